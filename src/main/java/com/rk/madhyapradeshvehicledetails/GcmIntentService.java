/*
 * Handles incoming GCM intents. It first makes sure Global state exists. For a data message it
 * parses the "message" extra as JSON into a GCMResponse and posts that response's message text
 * through Global.sendNotification. Send-error and deleted message types are recognised but do
 * nothing. At the end of normal handling it releases the wakeful intent.
 */
package com.rk.madhyapradeshvehicledetails;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;

import utils.Constant;
import utils.GCMResponse;
import utils.Global;

public class GcmIntentService extends IntentService {
	public GcmIntentService() {
		super("GcmIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// The service can run when no activity has set up Global yet, and then GcmRegistrar is
		// still null.
		if (Global.GcmRegistrar == null) {
			Global.AssignGlobalVariables(getApplicationContext());
		}
		String messageType = Global.GcmRegistrar.gcm.getMessageType(intent);
		Bundle extras = intent.getExtras();

		if (!extras.isEmpty()) {
			if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
					.equals(messageType)) {
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
					.equals(messageType)) {

			} else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
					.equals(messageType)) {
				Log.i(Constant.TAG,
						" Received: " + intent.getStringExtra("message"));
				String msg = intent.getStringExtra("message");
				GCMResponse gcmResponse = new Gson().fromJson(msg, GCMResponse.class);
				Integer.parseInt(gcmResponse.type.trim());
				Global.sendNotification(getApplicationContext().getResources()
						.getString(R.string.app_name), gcmResponse.message,
						0);
			}
		} else {
			Log.i(Constant.TAG, "empty Received: " + extras.toString());
		}
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}
}
