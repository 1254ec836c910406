/*
 * Drives push handling end to end: a broadcast with the GCM receive action reaches the app's
 * receiver, and the service it starts is then run directly. It checks that two messages share one
 * notification under Global.NOTIFICATION_ID, with newest line first, a count of two and a summary,
 * and that opening TermAndCondition removes every notification.
 */
package com.rk.madhyapradeshvehicledetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import utils.Global;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	@Test
	public void messagesStackInOneNotificationThatOpeningTheAppClears() {
		Global.GcmRegistrar = null; // a push that starts the process: no screen has set Global up
		Global.mcontext = null;
		Application app = RuntimeEnvironment.getApplication();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

		push(app, "Road tax due");
		Notification notification = shadowOf(manager).getNotification(Global.NOTIFICATION_ID);
		assertEquals("Vehicle Details", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Vehicle Details : Road tax due", notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(MainActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

		push(app, "Permit expires");
		// Still one notification: the second push replaced the first rather than adding another.
		assertEquals(1, shadowOf(manager).size());
		notification = shadowOf(manager).getNotification(Global.NOTIFICATION_ID);
		assertEquals(2, notification.number);
		assertEquals("2 new messages", notification.extras.getString(Notification.EXTRA_SUMMARY_TEXT));
		CharSequence[] lines = notification.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
		assertEquals("Permit expires", lines[0].toString());
		assertEquals("Road tax due", lines[1].toString());

		// Only the act of opening this screen is what clears the notifications here.
		Robolectric.setupActivity(TermAndCondition.class);
		assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
	}

	/**
	 * Delivers one push as the platform would, then runs the service by hand, since Robolectric
	 * records a started service without running it.
	 */
	private static void push(Application app, String message) {
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
				.putExtra("message", "{\"type\":\"1\",\"message\":\"" + message + "\"}"));
		// Lets the broadcast reach the receiver, which starts the service.
		shadowOf(Looper.getMainLooper()).idle();
		Intent service = shadowOf(app).getNextStartedService();
		Robolectric.buildIntentService(GcmIntentService.class, service).create().handleIntent();
	}
}
