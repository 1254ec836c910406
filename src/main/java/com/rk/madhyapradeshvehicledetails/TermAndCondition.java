/*
 * Runs the first-launch screen. onCreate sets up Global and checks Play services. If preferences
 * hold both "agreed" and "isDataGet", it goes straight to MainActivity; otherwise it waits for the
 * Register button. A click checks the mobile number and email. When both are valid and the device
 * is online, it posts the entered details on a background thread and sets "isDataGet". When both
 * are valid it then runs login(), which sends the mobile number and the GCM registration id
 * through JSONUtils.InsertGCM, sets "agreed" and opens MainActivity.
 */
package com.rk.madhyapradeshvehicledetails;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import utils.Global;
import utils.JSONUtils;
import utils.RegisterResponse;

public class TermAndCondition extends Activity implements DialogInterface.OnKeyListener {
	SharedPreferences sharedPreferences;
	private Button register;
	private EditText email;
	private EditText mobileNo;
	String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
	RegisterResponse registerResponse;
	private ConnectionDetector connectionDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_termandcondition);
		Global.ClearNotification(getApplicationContext());
		Global.AssignGlobalVariables(getApplicationContext());
		// When Play services are unavailable, checkPlayServices shows a dialog or finishes the
		// activity. Nothing below then runs, so the Register button never gets a listener.
		if (Global.GcmRegistrar.checkPlayServices(TermAndCondition.this)) {

			// Turns off StrictMode thread checks for the main thread, so disk or network calls
			// made there are not flagged.
			if (Build.VERSION.SDK_INT > 9) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
						.permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}
			connectionDetector = new ConnectionDetector(getApplicationContext());
			sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(this);
			boolean agreed = sharedPreferences.getBoolean("agreed", false);
			boolean isDataGet = sharedPreferences.getBoolean("isDataGet", false);
			email = (EditText) findViewById(R.id.email);
			mobileNo = (EditText) findViewById(R.id.mobileNo);
			register = (Button) findViewById(R.id.register);

			// Both flags must be true to skip this screen. "isDataGet" alone, which a click sets,
			// is not enough.
			if (agreed && isDataGet) {
				startMainActivity();
			} else {
				register.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						boolean isValid = false;

						// Only the length is checked here, so any 10 characters pass.
						if (mobileNo.getText().toString().length() != 10) {
							Toast.makeText(getApplicationContext(),
									"Mobile no must be 10 digit value",
									Toast.LENGTH_SHORT).show();
						} else {
							isValid = true;
						}
						String mail = email.getText().toString().trim();
						if (!mail.matches(emailPattern)) {
							Toast.makeText(getApplicationContext(),
									"Enter Valid Email Id.", Toast.LENGTH_SHORT)
									.show();
							// The email check runs even when the mobile check failed, so both
							// toasts can appear. isValid ends true only when both checks pass.
							isValid = false;
						} else {
							if (isValid) {
								isValid = true;
							}
						}
						// "isDataGet" is saved as soon as the post thread starts, not when the
						// post succeeds.
						if (isValid && connectionDetector.isConnectingToInternet()) {
							OwnerInfoFind();
							SharedPreferences.Editor editor = sharedPreferences.edit();
							editor.putBoolean("isDataGet", true);
							editor.commit();
						}
						// login also runs on valid input without a connection. In that case only
						// the detail post is skipped.
						if(isValid){
							login();
						}
					}
				});
			}
		}
	}

	public void startMainActivity() {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Ends the whole process, not just this activity.
	 */
	@Override
	public void onBackPressed() {
		finish();
		System.exit(0);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	/**
	 * Puts the app name, entered email and mobile number in the query string of a POST made
	 * through CustomHttpClient. AppName is also sent as a form parameter, and the remaining fields
	 * are sent empty. The call runs on a new thread, and any failure is only printed.
	 */
	public void OwnerInfoFind() {
		String mobileNumber = mobileNo.getText().toString();
		String emailid = email.getText().toString();
		String os = "android";

		String url = "http://collector.example/apps_admin/DataCollection/GetDataFromApp.php?"
				+ "AppName="
				+ getResources().getString(R.string.app_name)
				+ "&ModelNumber="
				+ "&OperatorName="
				+ "&CountryCode="
				+ "&GoogleAccount="
				+ emailid
				+ "&MobileNumber="
				+ mobileNumber
				+ "&SimSerialNumber="
				+ "&MacID="
				+ "&IMEINumber="
				+ "&address="
				+ "&os="
				+ os;

		ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("AppName", getResources()
				.getString(R.string.app_name)));
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					CustomHttpClient.executeHttpPost(url,
							postParameters);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * A back key in a dialog that uses this listener ends the process. The method returns true for
	 * every key, so every key is consumed.
	 */
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			TermAndCondition.this.finish();
			System.exit(0);
			dialog.dismiss();
		}
		return true;
	}

	/**
	 * Shows a progress dialog that cannot be cancelled and calls InsertGCM off the main thread.
	 * Back on the main thread it stores "agreed" and opens MainActivity, whatever registerResponse
	 * holds.
	 */
	protected void login() {
		AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
			private ProgressDialog progressbar;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				try {
					progressbar = new ProgressDialog(TermAndCondition.this);
					progressbar.setMessage("User Authentication...");
					progressbar.setIndeterminate(false);
					progressbar.setCancelable(false);
					progressbar.show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			protected Void doInBackground(Void... params) {
				// The registration id can still be "" if the background GCM registration has not
				// finished yet.
				registerResponse = JSONUtils.InsertGCM(mobileNo.getText()
						.toString(), Global.GcmRegistrar.registrationId);
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				try {
					if (progressbar != null) {
						progressbar.dismiss();
					}
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putBoolean("agreed", true);
					editor.commit();
					startMainActivity();
					Toast.makeText(TermAndCondition.this, "Thank you",
							Toast.LENGTH_LONG).show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		task.execute();
	}
}
