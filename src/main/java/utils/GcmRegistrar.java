/*
 * Wraps a GoogleCloudMessaging instance and the device registration id. getRegistrationId reads
 * the id from Global.sharedPreferences. registerInBackground gets a new id on an AsyncTask and
 * stores it back under Constant.RegisterId. Global.sharedPreferences must be set before either
 * call, and Global.AssignGlobalVariables sets it before it builds this object. checkPlayServices
 * tells callers whether Play services can be used at all.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public class GcmRegistrar {
	private final static int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
	public GoogleCloudMessaging gcm;
	private Context context;
	private AtomicInteger msgId;
	/**
	 * Starts as "" and stays so until it is read from preferences or a registration succeeds.
	 * Other classes read this field directly.
	 */
	public String registrationId = "";

	public GcmRegistrar(Context context) {
		this.context = context;
		if (gcm == null) {
			gcm = GoogleCloudMessaging.getInstance(context);
		}
		msgId = new AtomicInteger();
		msgId.set(0);
	}

	/**
	 * Also caches the stored value in registrationId. The result is "" when nothing is stored.
	 */
	public String getRegistrationId() {
		registrationId = Global.sharedPreferences.getString(
				Constant.RegisterId, "");
		if (registrationId.isEmpty()) {
			return "";
		}
		return registrationId;
	}

	public void registerInBackground() {
		AsyncTask<Void, Void, Object> task = new AsyncTask<Void, Void, Object>() {

			@Override
			protected Object doInBackground(Void... params) {
				String msg = "";
				try {
					if (gcm == null) {
						gcm = GoogleCloudMessaging.getInstance(context);
					}
					// register blocks on the network, which is why it runs in the background task.
					// An IOException keeps the old id and is reported by a toast in onPostExecute.
					registrationId = gcm.register(Constant.SENDER_ID);
					storeRegistrationId(registrationId);
				} catch (IOException ex) {
					msg = "Error :" + ex.getMessage();

				}
				return msg;
			}

			@Override
			protected void onPostExecute(Object msg) {
				// Only the catch branch returns text containing "Error". A successful run returns
				// "".
				if (msg.toString().contains("Error")) {
					toast("Registration Id Error : " + msg.toString());
				}
			};
		};
		task.execute(null, null, null);
	}

	private void storeRegistrationId(String regId) {
		registrationId = regId;
		SharedPreferences.Editor editor = Global.sharedPreferences.edit();
		editor.putString(Constant.RegisterId, regId);
		editor.apply();
	}

	public boolean checkPlayServices(Activity activity) {
		int resultCode = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(context);
		// Any failure returns false. For an error the user can fix, the dialog leaves the activity
		// open; for any other error the activity is finished.
		if (resultCode != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				GooglePlayServicesUtil.getErrorDialog(resultCode, activity,
						PLAY_SERVICES_RESOLUTION_REQUEST).show();
			} else {
				Toast.makeText(activity, "This device is not supported.",
						Toast.LENGTH_LONG).show();
				activity.finish();
			}
			return false;
		}
		return true;
	}
	public void toast(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}
}
