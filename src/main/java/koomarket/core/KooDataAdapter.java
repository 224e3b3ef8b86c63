/*
 * A process-wide singleton that keeps the game and device ids given to Start, then reports login
 * and payment events to the server through ChannelExport. Each report is the event's JSON plus
 * those five stored fields, sent without waiting for an answer. Start must come first: until then
 * the fields are null, and org.json leaves null values out of the body.
 */
package koomarket.core;

import android.content.Context;
import android.util.Log;

import koomarket.export.ChannelExport;

import org.json.JSONException;
import org.json.JSONObject;

public class KooDataAdapter {

	private static final String TAG = KooDataAdapter.class.getSimpleName();
	private static KooDataAdapter mKooDataAdapter = null;
	private String mGameId;
	private String mVersion;
	private String mChannelId;
	private String mImei;
	private String mImsi;

	public static synchronized KooDataAdapter SharedKooDataAdapter() {
		if (null == mKooDataAdapter) {
			mKooDataAdapter = new KooDataAdapter();
		}
		return mKooDataAdapter;
	}

	public void Start(Context context, String gameId, String version, String channelId, String imei, String imsi) {
		mGameId = gameId;
		mVersion = version;
		mChannelId = channelId;
		mImei = imei;
		mImsi = imsi;
	}

	public void onLogin(String account, String accountType, String loginType) {
		try {
			Report("/data/login", new JSONObject().put("account", account).put("accountType", accountType)
					.put("loginType", loginType));
		} catch (JSONException e) {
			Log.e(TAG, "login report", e);
		}
	}

	public void onPay(String payData) {
		try {
			// payData must be the text of a JSON object; otherwise the JSONException is logged and
			// nothing is sent.
			Report("/data/pay", new JSONObject(payData));
		} catch (JSONException e) {
			Log.e(TAG, "pay report", e);
		}
	}

	private void Report(String path, JSONObject data) throws JSONException {
		// The ids are written into the caller's object itself and overwrite any event key of the
		// same name; the null callback means the server's answer is dropped.
		ChannelExport.SharedChannelExport().Request(path, data.put("gameId", mGameId).put("version", mVersion)
				.put("channelId", mChannelId).put("imei", mImei).put("imsi", mImsi), null);
	}
}
