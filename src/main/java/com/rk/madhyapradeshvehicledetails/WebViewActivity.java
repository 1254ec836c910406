/*
 * Shows one web page inside the app, taking the title and the URL from the starting intent's
 * TITLEKEY and DATAKEY extras.
 */
package com.rk.madhyapradeshvehicledetails;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import utils.Constant;

public class WebViewActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra(Constant.TITLEKEY));
		WebView webView = new WebView(this);
		// Without a WebViewClient, link taps would leave the app for an external browser.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra(Constant.DATAKEY));
	}
}
