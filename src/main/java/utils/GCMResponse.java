/*
 * The Gson target for a GCM message payload, holding a type and a message text.
 */
package utils;

import com.google.gson.annotations.SerializedName;

public class GCMResponse {
	@SerializedName("type")
	public String type;
	public String message;
}
