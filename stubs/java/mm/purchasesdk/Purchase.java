// Stand-in for the MM billing SDK: it logs each order and answers every one unpaid.
// No key, setting or start makes it pay.
package mm.purchasesdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class Purchase {

	private static final String TAG = "Purchase";
	private static final int BILL_UNPAID = 401;

	public static Purchase getInstance() {
		return new Purchase();
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(0);
	}

	/**
	 * Logs and answers every order unpaid; the MM SDK runs real billing.
	 */
	public String order(Context context, String payCode, int count, String tradeId, boolean multi,
			OnPurchaseListener listener) {
		Log.i(TAG, "order " + payCode + " x" + count + " " + tradeId);
		listener.onBillingFinish(BILL_UNPAID, new HashMap());
		return null;
	}
}
