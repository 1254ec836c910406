// Stand-in for the support library's WakefulBroadcastReceiver, which no reachable registry serves:
// a partial wake lock is held from startWakefulService until completeWakefulIntent.
package android.support.v4.content;

import java.util.HashMap;
import java.util.Map;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

public abstract class WakefulBroadcastReceiver extends BroadcastReceiver {
	private static final String WAKE_LOCK_ID = "wakeLockId";
	private static final Map<Integer, PowerManager.WakeLock> wakeLocks = new HashMap<Integer, PowerManager.WakeLock>();
	private static int lastId = 0;

	public static synchronized void startWakefulService(Context context,
			Intent intent) {
		PowerManager.WakeLock wakeLock = ((PowerManager) context
				.getSystemService(Context.POWER_SERVICE)).newWakeLock(
				PowerManager.PARTIAL_WAKE_LOCK, "wakeful:" + intent.getComponent());
		// No timeout here, unlike the support library, which acquires for one minute.
		wakeLock.acquire();
		wakeLocks.put(++lastId, wakeLock);
		context.startService(intent.putExtra(WAKE_LOCK_ID, lastId));
	}

	/**
	 * Void here; the support library's returns a boolean.
	 */
	public static synchronized void completeWakefulIntent(Intent intent) {
		PowerManager.WakeLock wakeLock = wakeLocks.remove(intent.getIntExtra(
				WAKE_LOCK_ID, 0));
		if (wakeLock != null) {
			wakeLock.release();
		}
	}
}
