/*
 * Posts a mobile number and push registration id to the collector's InsertGCM endpoint, then
 * parses the JSON reply into a RegisterResponse with Gson.
 */
package utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.google.gson.Gson;
import com.rk.madhyapradeshvehicledetails.CustomHttpClient;

public class JSONUtils {
	private static final String INSERT_GCM_URL = "http://collector.example/apps_admin/DataCollection/InsertGCM.php";

	public static RegisterResponse InsertGCM(String mobileNo,
			String registrationId) {
		ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("MobileNumber", mobileNo));
		postParameters.add(new BasicNameValuePair("RegistrationId",
				registrationId));
		try {
			return new Gson().fromJson(
					CustomHttpClient.executeHttpPost(INSERT_GCM_URL,
							postParameters), RegisterResponse.class);
		} catch (Exception e) {
			// Any failure, network or parsing, ends as null, so callers must check the result.
			e.printStackTrace();
			return null;
		}
	}
}
