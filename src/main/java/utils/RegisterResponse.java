/*
 * Holds the "result" field of the reply that JSONUtils.InsertGCM returns.
 */
package utils;

import com.google.gson.annotations.SerializedName;

public class RegisterResponse {
	@SerializedName("result")
	public String result;
}
