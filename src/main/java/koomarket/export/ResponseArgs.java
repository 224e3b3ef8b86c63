/*
 * Packs the callback name and the answer as JSON strings, for example
 * {"callback":"onCode","args":"{\"reward\":\"100 gold\"}"}.
 */
package koomarket.export;

import org.json.JSONObject;

public class ResponseArgs {

	private String mArgs;

	public ResponseArgs(String callback, String answer) {
		mArgs = "{\"callback\":" + JSONObject.quote(callback) + ",\"args\":" + JSONObject.quote(answer) + "}";
	}

	public String getArgs() {
		return mArgs;
	}
}
