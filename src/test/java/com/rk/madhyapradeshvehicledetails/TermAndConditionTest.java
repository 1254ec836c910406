/*
 * Tests the registration screen with a local CollectorServer serving as this JVM's HTTP proxy. The
 * first test launches the app, waits for a registration id, checks both validation toasts, then
 * registers and checks what reached the collector, the saved flags, and that a later launch goes
 * straight to MainActivity. The second test aims the proxy at a socket that stalls, to show the
 * register tap still returns within a second.
 */
package com.rk.madhyapradeshvehicledetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import collector.CollectorServer;

@RunWith(RobolectricTestRunner.class)
public class TermAndConditionTest {
	private CollectorServer collector;

	/**
	 * Each test gets a fresh server; useAsProxy sets JVM-wide system properties, so requests to
	 * the app's collector URLs reach it.
	 */
	@Before
	public void startCollector() throws Exception {
		collector = new CollectorServer();
		collector.useAsProxy();
	}

	/**
	 * Stopping frees the server's port, but the proxy properties stay set.
	 */
	@After
	public void stopCollector() {
		collector.stop();
	}

	@Test
	public void registersFromTheLauncherThenSkipsTheForm() throws Exception {
		// Resolves the launcher entry from the manifest, which also checks that TermAndCondition
		// is the launch activity.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.rk.madhyapradeshvehicledetails");
		assertEquals(TermAndCondition.class.getName(), launch.getComponent().getClassName());
		TermAndCondition activity = Robolectric.buildActivity(TermAndCondition.class, launch).setup().get();
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		// Polls until a registration id is stored before the form is used.
		waitFor(() -> preferences.contains("RegisterId"));

		// Nine digits with a valid email must give the mobile-length toast.
		fill(activity, "owner@mail.com", "987654321");
		assertEquals("Mobile no must be 10 digit value", ShadowToast.getTextOfLatestToast());
		fill(activity, "", "9876543210");
		assertEquals("Enter Valid Email Id.", ShadowToast.getTextOfLatestToast());
		// Neither invalid attempt may leave the screen.
		assertNull(shadowOf(activity).getNextStartedActivity());

		fill(activity, "owner@mail.com", "9876543210");
		// The toast and the collector's record can both arrive after the click, so wait for both.
		waitFor(() -> "Thank you".equals(ShadowToast.getTextOfLatestToast()) && !collector.ownerInfo.isEmpty());
		assertEquals(MainActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		Map<String, String> owner = collector.ownerInfo.get(collector.ownerInfo.size() - 1);
		assertEquals("owner@mail.com", owner.get("GoogleAccount"));
		assertEquals("9876543210", owner.get("MobileNumber"));
		assertEquals("android", owner.get("os"));
		assertEquals("Vehicle Details", owner.get("AppName"));
		// The posted AppName comes from the request body, kept by CollectorServer apart from the
		// query's AppName.
		assertEquals("Vehicle Details", owner.get("posted AppName"));
		// The id saved on the device must match the one the collector stored for this number.
		assertEquals(preferences.getString("RegisterId", null), collector.registrations.get("9876543210"));
		assertTrue(preferences.getBoolean("agreed", false) && preferences.getBoolean("isDataGet", false));

		// A second launch, with agreed and isDataGet now saved, must forward to MainActivity and
		// finish itself.
		TermAndCondition later = Robolectric.buildActivity(TermAndCondition.class, launch).setup().get();
		assertEquals(MainActivity.class.getName(),
				shadowOf(later).getNextStartedActivity().getComponent().getClassName());
		assertTrue(later.isFinishing());
	}

	@Test
	public void registerDoesNotWaitOnTheCollectorOnTheScreen() throws Exception {
		// Port 0 picks a free port; the thread accepts one connection and holds it two seconds
		// without answering.
		ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
		new Thread(() -> {
			try {
				Socket caller = silent.accept();
				Thread.sleep(2000);
				caller.close();
				silent.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}).start();
		TermAndCondition activity = Robolectric.buildActivity(TermAndCondition.class).setup().get();
		long start = System.nanoTime();
		fill(activity, "owner@mail.com", "9876543210");
		// The click must return in under one second, well inside the two-second stall, so the
		// upload cannot block the calling thread.
		assertTrue(System.nanoTime() - start < 1_000_000_000L);
	}

	private static void fill(TermAndCondition activity, String email, String mobileNo) {
		((EditText) activity.findViewById(R.id.email)).setText(email);
		((EditText) activity.findViewById(R.id.mobileNo)).setText(mobileNo);
		activity.findViewById(R.id.register).performClick();
	}

	/**
	 * Polls up to 400 times, 25 ms apart (about 10 seconds), idling the main looper each round so
	 * posted UI work runs, then fails if the condition still does not hold.
	 */
	static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}
}
