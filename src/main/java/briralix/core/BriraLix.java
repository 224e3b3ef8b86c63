/*
 * Routes string-named operations to registered Method handlers through one shared, lazily created
 * instance. The constructor registers the only handler, "updateconfigparams". Init must run first,
 * because that handler passes the version and package name stored by Init to
 * BriraLixService.getBriraLix. onEvent lowercases the requested name, looks up the handler and
 * returns its result, or null when the name is empty or unknown.
 */
package briralix.core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import koomarket.export.Method;

import briralix.service.BriraLixService;

public class BriraLix {

	private static final String TAG = BriraLix.class.getSimpleName();
	public static BriraLix mBriraLix = null;
	private Context mContext;
	private Map<String, Method> mMethod = null;
	private String mCallback;
	private String mVersion;
	private String mPackageName;

	public BriraLix() {
		if (null == mMethod) {
			mMethod = new HashMap<String, Method>();
		}
		// The key is lowercase because onEvent lowercases the request, so "UpdateConfigParams" and
		// "UPDATECONFIGPARAMS" both find this handler.
		mMethod.put("updateconfigparams", new UpdateConfigParams());
	}

	public static BriraLix getInstance() {
		if (null == mBriraLix) {
			// The second null check inside the lock stops two threads that both saw null from each
			// building an instance.
			synchronized (BriraLix.class) {
				if (null == mBriraLix) {
					mBriraLix = new BriraLix();
				}
			}
		}
		return mBriraLix;
	}

	public void Init(Context mContext, String version, String packageName) {
		this.mContext = mContext;
		mVersion = version;
		mPackageName = packageName;
	}

	public String onEvent(String mFunction, String mKey, String mOperatorCallback) {
		this.mCallback = mOperatorCallback;
		if (mFunction == null || mFunction.equals("")) {
			Log.e(TAG, "Operator function addess is null or value is null");
			return null;
		} else {
			// For example, "UpdateConfigParams" becomes "updateconfigparams" and finds its
			// handler; "foo" finds nothing and returns null.
			Method method = mMethod.get(mFunction.toLowerCase());
			if (method == null) {
				Log.e(TAG, "Operator method is null ----->" + mFunction);
				return null;
			}
			return method.Execute(mKey, mOperatorCallback);
		}
	}
	public void onResume(Activity mActivity) {

	}
	public void onPause(Activity mActivity) {
	}

	public void onDestroy() {
	}
	public class UpdateConfigParams implements Method {

		@Override
		public String Execute(String key, String mOperatorCallback) {
			mCallback = mOperatorCallback;
			Log.i("TAG", "mCallback--->" + mCallback);
			// mVersion and mPackageName come from Init and are still null if Init was never
			// called. An empty string marks success, unlike the null returned on lookup errors.
			BriraLixService.getBriraLix(mVersion, mPackageName, mCallback);
			return "";
		}

	}
}
