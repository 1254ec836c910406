/*
 * Holds static state for the whole app. AssignGlobalVariables loads the font, the default
 * preferences and a GcmRegistrar, and it must run before sendNotification or any GcmRegistrar use,
 * because those read mcontext and sharedPreferences. sendNotification gathers every message since
 * the last ClearNotification into one inbox-style notification with a fixed id. ClearNotification
 * resets that count and history and cancels the app's notifications.
 */
package utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.rk.madhyapradeshvehicledetails.MainActivity;
import com.rk.madhyapradeshvehicledetails.R;

public class Global {
	private static NotificationManager mNotificationManager;
	static NotificationCompat.Builder mBuilder;
	public final static int NOTIFICATION_ID = 1;
	private static int numMessages = 0;
	private static NotificationCompat.InboxStyle inboxStyle;
	public static Typeface AppsFont;
	public static Context mcontext;
	public static String[] messagedata;
	public static SharedPreferences sharedPreferences;
	public static GcmRegistrar GcmRegistrar;

	/**
	 * Each call replaces the stored context and GcmRegistrar. It starts a new registration when no
	 * id is stored.
	 */
	public static void AssignGlobalVariables(Context context) {
		mcontext = context;
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		AppsFont = Typeface.createFromAsset(context.getAssets(),
				Constant.AppsFont);
		Resources res = context.getResources();
		res.getString(R.string.app_name);
		sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(context.getApplicationContext());
		GcmRegistrar = new GcmRegistrar(context);
		String regId = GcmRegistrar.getRegistrationId();
		if (regId.isEmpty()) {
			GcmRegistrar.registerInBackground();
		}
	}
	/**
	 * messagedata and numMessages are reset together because sendNotification writes to
	 * messagedata at index numMessages - 1.
	 */
	public static void ClearNotification(Context mContext) {
		mBuilder = null;
		inboxStyle = null;
		messagedata = null;
		numMessages = 0;
		NotificationManager mNotificationManager = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.cancelAll();
	}
	public static void sendNotification(String title, String msg,
			int Transactionperiod) {
		Bitmap icon = BitmapFactory.decodeResource(mcontext.getResources(),
				R.drawable.ic_notificatoin);
		mNotificationManager = (NotificationManager) mcontext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The builder is rebuilt on every call, so the title, icons and auto-cancel are set fresh
		// each time.
		mBuilder = null;
		if (mBuilder == null) {
			mBuilder = new NotificationCompat.Builder(mcontext);
			mBuilder.setContentTitle(mcontext.getResources().getString(
					R.string.app_name));
			mBuilder.setContentText(title + " : " + msg);
			mBuilder.setTicker("New Notification Alert!");
			mBuilder.setSmallIcon(R.drawable.ic_notificatoin);
			mBuilder.setLargeIcon(icon);
			mBuilder.setAutoCancel(true);
		}
		mBuilder.setDefaults(Notification.DEFAULT_SOUND
				| Notification.DEFAULT_VIBRATE);
		Intent resultIntent = new Intent(mcontext, MainActivity.class);
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(mcontext);
		resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		stackBuilder.addNextIntent(resultIntent);
		// FLAG_UPDATE_CURRENT updates an existing PendingIntent with request code 0 instead of
		// making another one.
		PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0,
				PendingIntent.FLAG_UPDATE_CURRENT);
		mBuilder.setContentIntent(resultPendingIntent);
		numMessages++;
		mBuilder.setNumber(numMessages);
		// The array grows by one for each message, so its length stays equal to numMessages. For
		// example, the third call copies two entries into a length-3 array and writes msg at index
		// 2.
		if (messagedata == null) {
			messagedata = new String[1];
		} else {
			String[] data_temp = new String[messagedata.length + 1];
			System.arraycopy(messagedata, 0, data_temp, 0, messagedata.length);
			messagedata = data_temp;
		}
		messagedata[numMessages - 1] = msg;
		inboxStyle = new NotificationCompat.InboxStyle();
		inboxStyle.setSummaryText(numMessages + " new messages");
		// Lines are added newest first.
		for (int i = messagedata.length - 1; i > -1; i--) {
			inboxStyle.addLine(messagedata[i]);
		}
		mBuilder.setStyle(inboxStyle);
		// Reusing NOTIFICATION_ID makes each post replace the one already shown instead of adding
		// another.
		mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
	}
}
