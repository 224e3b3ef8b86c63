/*
 * The base for payment channels. Start stores the context and the result listener, indexes the
 * price points by pointid, then calls the subclass's Init. A later entry with the same pointid
 * replaces the earlier one. The lifecycle hooks do nothing unless overridden.
 */
package koomarket.core.pay;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public abstract class PayBase {

	protected Context mContext;
	protected PayCallBackListener mPayCallBack;
	protected Map<String, PayInfoArgs> mPayArgsMap = new HashMap<String, PayInfoArgs>();

	public void Start(Context context, PayInfoArgs[] args, PayCallBackListener listener) {
		mContext = context;
		mPayCallBack = listener;
		for (PayInfoArgs payInfoArgs : args) {
			mPayArgsMap.put(payInfoArgs.pointid, payInfoArgs);
		}
		Init();
	}

	public abstract Boolean Pay(String pointid);

	public abstract Boolean Init();

	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
	}
}
