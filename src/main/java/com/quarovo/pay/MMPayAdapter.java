/*
 * PayBase implementation that forwards purchases to the mm.purchasesdk Purchase SDK. Init stores
 * the SDK singleton in the static purchase field, sets the app id and key, and initialises the
 * SDK. Pay needs this first because it orders through purchase. Pay finds the MMPayInfoArgs for a
 * point id, keeps it in infoArgs and orders its payId with quantity 1. IAPListener turns the
 * result code into 1 or 0 and passes the money from infoArgs to mPayCallBack.
 */
package com.quarovo.pay;

import android.util.Log;

import java.util.HashMap;

import kooframework.core.KooSysInfo;

import koomarket.core.pay.PayBase;
import koomarket.core.pay.PayInfoArgs;

import mm.purchasesdk.OnPurchaseListener;

public class MMPayAdapter extends PayBase {
	
	public static mm.purchasesdk.Purchase purchase;
	
	private String sdkName = "MM";
	private String appId;
	private String appKey;
	private static final String TAG = MMPayAdapter.class.getSimpleName();
	/**
	 * Arguments of the most recent Pay call; the listener reads its money, so the price reported
	 * is that of the last order.
	 */
	private MMPayInfoArgs infoArgs;
	public MMPayAdapter(String id, String key){
		appId = id;
		appKey = key;
		}
	
	@Override
	public Boolean Pay(String pointid) {
		// For an unknown id the error is logged and no callback is made, yet Pay still returns
		// true.
		infoArgs = (MMPayInfoArgs) mPayArgsMap.get(pointid);
		if (infoArgs != null) {
			purchase.order(mContext, infoArgs.payId,
				1, formatOrderInfo(), true, new IAPListener());
		} else {
			Log.e(TAG, " can't find PayInfoArgs by id :" +pointid);
		}
		return true;
	}
	
	@Override
	public Boolean Init() {
		purchase = mm.purchasesdk.Purchase.getInstance();
		try {
			purchase.setAppInfo(appId, appKey); 
			purchase.init(mContext, new IAPListener());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	public static class MMPayInfoArgs extends PayInfoArgs{
		private String payId;
		/**
		 * payId is the SDK pay code that Pay orders for this billing point.
		 */
		public MMPayInfoArgs(String pointid, String money, String payId) {
			super(pointid, money);
			this.payId = payId;
		}
	}
	
	/**
	 * Builds the order extra info, cut to at most 16 characters.
	 */
	public String formatOrderInfo() {
        // For example, game id "G1" and channel "C9" give "::G1,,,,C9,,,,,::" (17 characters),
        // which the cut below turns into "::G1,,,,C9,,,,,:".
        StringBuffer sb = new StringBuffer();
        sb.append(":");
        sb.append(":");
        sb.append(KooSysInfo.GetGameID(mContext, "GAME_ID"));
        sb.append(",,,,");
        sb.append(KooSysInfo.GetChannelID(mContext, "TD_CHANNEL_ID"));
        sb.append(",,,,,:");
        sb.append(":");
        String tempInfo = sb.toString();

        if (tempInfo.length() > 16) {
            tempInfo = tempInfo.substring(0, 16);
        }

        return tempInfo;
    }
	
	private class IAPListener implements OnPurchaseListener {

		@Override
		public void onBillingFinish(int code, HashMap arg1) {
			// Codes 102, 104, 1001 and 242 are reported as success (1); every other code is
			// reported as failure (0) and logged.
			if (code == 102 || code == 104 || code == 1001) {
				mPayCallBack.HandlePayResult(sdkName, infoArgs.money, 1, "支付成功");
			} else if (code == 242) {
				mPayCallBack.HandlePayResult(sdkName, infoArgs.money, 1, "道具已发");
			} else {
				mPayCallBack.HandlePayResult(sdkName, infoArgs.money, 0, "支付失败");
				Log.e(TAG, "支付失败 :错误代码-> " +code);
			}
			
		}

		@Override
		public void onInitFinish(int arg0) {
			
		}

		@Override
		public void onAfterApply() {
			
		}

		@Override
		public void onAfterDownload() {
			
		}

		@Override
		public void onBeforeApply() {
			
		}

		@Override
		public void onBeforeDownload() {
			
		}

		@Override
		public void onQueryFinish(int arg0, HashMap arg1) {
			
		}

		@Override
		public void onUnsubscribeFinish(int arg0) {
			
		}
		
	}

}
