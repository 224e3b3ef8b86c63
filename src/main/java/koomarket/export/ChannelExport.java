/*
 * A process-wide hub between the game and its services. Modules register by name and game calls
 * are routed to them, lifecycle events go out to every module, and Request posts JSON to the
 * server named by the KOO_SERVER meta-data. Start must run before any Request, because it sets the
 * server address and the Handler that receives answers. Each request runs on its own thread, and
 * an answer for a callback returns to that Handler as a CHANNEL_RESPONSE message holding
 * ResponseArgs.
 */
package koomarket.export;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import kooframework.core.KooSysInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelExport {

	private static final String TAG = ChannelExport.class.getSimpleName();
	public static final int CHANNEL_RESPONSE = 1000;
	private static ChannelExport mChannelExport = null;
	private String mServer;
	private Handler mHandler;
	/**
	 * Keyed by the name given to RegisterModule, not by the module's own GetModuleName;
	 * registering the same name again replaces the earlier module.
	 */
	private Map<String, Module> mModules = new HashMap<String, Module>();

	public static synchronized ChannelExport SharedChannelExport() {
		if (null == mChannelExport) {
			mChannelExport = new ChannelExport();
		}
		return mChannelExport;
	}

	public void Start(Context context, Handler handler) {
		mServer = KooSysInfo.GetMetaDataString(context, "KOO_SERVER");
		mHandler = handler;
	}

	public void RegisterModule(String name, Module module) {
		mModules.put(name, module);
	}

	/**
	 * Returns whatever the module's Execute returns, or null when no module is registered under
	 * that name.
	 */
	public String RequestChannel(String module, String function, String args, String callback) {
		Module channel = mModules.get(module);
		if (channel == null) {
			Log.e(TAG, "no module registered as " + module);
			return null;
		}
		return channel.Execute(function, args, callback);
	}

	// Sends fields, as key, value, key, value..., in a JSON body to path.
	public void Request(String path, String callback, String... fields) {
		JSONObject body = new JSONObject();
		try {
			// Fields must come in pairs, because an odd count makes fields[i + 1] run past the
			// end. A null value, such as the null args that KooTGAAdapter sends, leaves its key
			// out of the body.
			for (int i = 0; i < fields.length; i += 2) {
				body.put(fields[i], fields[i + 1]);
			}
		} catch (JSONException e) {
			Log.e(TAG, "bad request fields", e);
		}
		Request(path, body, callback);
	}

	// Posts to the server that KOO_SERVER names; a callback gets the answer, or null if it failed.
	public void Request(final String path, final JSONObject body, final String callback) {
		new Thread() {
			@Override
			public void run() {
				String answer = null;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(mServer + path).openConnection();
					// Turning on output makes HttpURLConnection send a POST.
					conn.setDoOutput(true);
					conn.getOutputStream().write(body.toString().getBytes("UTF-8"));
					// Reading the reply completes the exchange; an error status throws IOException
					// here, so answer stays null.
					answer = new String(conn.getInputStream().readAllBytes(), "UTF-8");
				} catch (IOException e) {
					Log.e(TAG, "request failed: " + mServer + path, e);
				}
				if (callback != null) {
					// This is sent even when answer is null, so a callback always hears back; the
					// Handler runs it on the Handler's own thread, not on this one.
					mHandler.obtainMessage(CHANNEL_RESPONSE, new ResponseArgs(callback, answer)).sendToTarget();
				}
			}
		}.start();
	}

	public void onPause(Activity activity) {
		for (Module module : mModules.values()) {
			module.onPause(activity);
		}
	}

	public void onResume(Activity activity) {
		for (Module module : mModules.values()) {
			module.onResume(activity);
		}
	}

	public void onDestroy() {
		for (Module module : mModules.values()) {
			module.onDestroy();
		}
	}
}
