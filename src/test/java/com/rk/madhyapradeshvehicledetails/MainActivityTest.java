/*
 * Builds the home screen, then for each of the three tiles checks its title, taps it, builds
 * WebViewActivity from the intent the tap started, and checks that page's title and loaded URL.
 */
package com.rk.madhyapradeshvehicledetails;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;
import utils.Constant;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void eachTileOpensItsPageInTheApp() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// Runs pending main-looper work so the grid has laid out its children before they are
		// counted.
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = (GridView) main.findViewById(R.id.gridView);
		String[] titles = { "Vehicle Search", "Online Permit", "Appointment System" };
		String[] urls = { Constant.VEHICLE_SEARCH_URL, Constant.ONLINE_PERMIT_URL, Constant.APPOINTMENTSYSTEM_URL };
		assertEquals(3, grid.getChildCount());
		for (int i = 0; i < 3; i++) {
			TextView title = (TextView) grid.getChildAt(i).findViewById(R.id.inf_gird_tvTitle);
			assertEquals(titles[i], title.getText().toString());
			grid.getChildAt(i).findViewById(R.id.inf_gird_Parent).performClick();
			Intent tap = shadowOf(main).getNextStartedActivity();
			// Builds the page from the captured intent rather than letting it launch, so the
			// tile's extras decide the title and URL.
			WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, tap).setup().get();
			assertEquals(titles[i], page.getTitle().toString());
			// The WebView is the only child of the content frame, as setContentView put it there.
			WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
			assertEquals(urls[i], shadowOf(webView).getLastLoadedUrl());
		}
	}
}
