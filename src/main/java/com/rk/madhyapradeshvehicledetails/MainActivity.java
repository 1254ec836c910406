/*
 * Shows the home screen, a grid whose tiles CategoryAdapter builds from the vehicle search, online
 * permit and appointment system constants.
 */
package com.rk.madhyapradeshvehicledetails;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

import adapter.CategoryAdapter;
import utils.Constant;

public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		GridView gridView = (GridView) findViewById(R.id.gridView);
		// Array order sets tile order; the test expects search, permit, appointment.
		gridView.setAdapter(new CategoryAdapter(this, new String[] {
				Constant.VEHICLE_SEARCH, Constant.ONLINE_PERMIT,
				Constant.APPOINTMENTSYSTEM }));
	}
}
