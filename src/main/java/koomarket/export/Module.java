/*
 * The base for services reached through ChannelExport. Subclasses implement Execute, and the
 * lifecycle hooks do nothing unless overridden. The name passed in is only read back by
 * GetModuleName.
 */
package koomarket.export;

import android.app.Activity;
import android.content.Context;

public abstract class Module {

	protected Context mContext;
	private String mModuleName;

	public Module(Context context, String moduleName) {
		mContext = context;
		mModuleName = moduleName;
	}

	public String GetModuleName() {
		return mModuleName;
	}

	public abstract String Execute(String function, String args, String callback);

	public void onResume(Activity activity) {
	}

	public void onPause(Activity activity) {
	}

	public void onDestroy() {
	}
}
