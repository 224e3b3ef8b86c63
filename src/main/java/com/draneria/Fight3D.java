/*
 * Unity activity that sets up channel modules and a pay SDK, then reports each purchase back to
 * Unity and to the data adapter. onCreate starts and registers the analytics, exchange and
 * online-config modules with ChannelExport, then starts MMPayAdapter with the InfoArgs billing
 * table and the result listener. Unity calls pay(), which stores the point id and script args and
 * posts OPERATOR_PAY, so that mOperatorHandler calls paySDK. The SDK result arrives in callback,
 * which calls onPay; onPay sends JSON to Unity and calls payDataUp. pointid, scriptArgs, mMoney
 * and sdkName carry one purchase's data across these steps, so a second pay() before the first
 * result overwrites them.
 */
package com.draneria;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.quarovo.pay.MMPayAdapter;
import com.unity3d.player.UnityPlayer;

import briralix.export.BriraLixAdapter;

import kooframework.core.KooSysInfo;

import koomarket.core.KooDataAdapter;
import koomarket.core.KooExchangeAdapter;
import koomarket.core.pay.PayBase;
import koomarket.core.pay.PayCallBackListener;
import koomarket.export.ChannelExport;
import koomarket.export.ResponseArgs;

import kootga.export.KooTGAAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class Fight3D extends UnityPlayerActivity {

	static final String TAG = Fight3D.class.getSimpleName();
	private static final int OPERATOR_PAY = 0x1;
	/**
	 * Null until onCreate, which is why every lifecycle method checks it first.
	 */
	PayBase payBase = null;
	// 上报额度
	private String mMoney = "0";
	/**
	 * Holds "-1" until the first pay result sets it; payDataUp reports it as payUse.
	 */
	private String sdkName = "-1";
	private String sdkMethod = "sms";

	private String pointid = null;
	private String scriptArgs = null;
	/**
	 * Result 1 counts as success and any other value as failure. Money and PaySDK are stored
	 * before onPay runs, so payDataUp reports this result's price and SDK.
	 */
	final PayCallBackListener callback = new PayCallBackListener() {
		@Override
		public Boolean HandlePayResult(String PaySDK, String Money,
				int Result, String Exts) {
			mMoney = Money;
			sdkName = PaySDK;
			if (Result == 1) {
				onPay(pointid, true, null);
				Toast.makeText(Fight3D.this, "支付成功", Toast.LENGTH_LONG).show();
			} else {
				onPay(pointid, false, null);
				Toast.makeText(Fight3D.this, "支付失败", Toast.LENGTH_LONG).show();
			}
			return null;
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		koodataUP();
		payBase = new MMPayAdapter("YOUR_MM_APP_ID",
				"YOUR_MM_APP_KEY");
		// Passes the billing point table, whose ids MMPayAdapter.Pay looks up, together with the
		// listener that receives every result.
		payBase.Start(this, InfoArgs.mmInfoArgs, callback);
	}

	private void koodataUP() {
		String mTDAppID = KooSysInfo.GetMetaDataString(this, "TD_APP_ID");
		String mAppChannelId = KooSysInfo.GetChannelID(this, "TD_CHANNEL_ID");
		String mGameId = KooSysInfo.GetGameID(this, "GAME_ID");
		String mVersionName = KooSysInfo.GameVersion(this);
		String imei = KooSysInfo.getIMEI(this);
		String imsi = KooSysInfo.getIMSI(this);

		// Starting with mOperatorHandler makes channel replies come back as CHANNEL_RESPONSE
		// messages, which the handler below forwards to Unity.
		ChannelExport.SharedChannelExport().Start(this, mOperatorHandler);
		KooTGAAdapter tgaAdapter = new KooTGAAdapter();
		// Each module is registered under its own GetModuleName, which is the module string that
		// Operator() later passes to RequestChannel.
		ChannelExport.SharedChannelExport().RegisterModule(
				tgaAdapter.GetModuleName(), tgaAdapter);
		tgaAdapter.Start(this, mTDAppID, mAppChannelId);

		KooExchangeAdapter exchangeAdapter = new KooExchangeAdapter();
		ChannelExport.SharedChannelExport().RegisterModule(exchangeAdapter.GetModuleName(),
				exchangeAdapter);
		exchangeAdapter.Start(imei, mGameId, mAppChannelId, mVersionName);
		BriraLixAdapter onlineConfig = new BriraLixAdapter();
		ChannelExport.SharedChannelExport().RegisterModule(
				onlineConfig.GetModuleName(), onlineConfig);
		onlineConfig.Start(this, mVersionName, getPackageName());
		KooDataAdapter.SharedKooDataAdapter().Start(this, mGameId,
				mVersionName, mAppChannelId, imei, imsi);

		// Logs a login with fixed values, since no account is known at startup.
		KooDataAdapter.SharedKooDataAdapter().onLogin("-1", "other", "sp");
	}

	/**
	 * 计费点请求
	 * 
	 * @param id
	 * @param args
	 */
	public void pay(String id, String args) {
		pointid = id;
		scriptArgs = args;
		// The order is posted rather than made directly, so paySDK runs on the thread that owns
		// mOperatorHandler and not on the caller's thread.
		Message msg = mOperatorHandler.obtainMessage();
		msg.obj = id;
		msg.what = OPERATOR_PAY;
		mOperatorHandler.sendMessage(msg);
	}

	/**
	 * Hands the pending billing point to the pay SDK.
	 */
	private void paySDK() {
		if (payBase != null) {
			payBase.Pay(pointid);
		} else {
			// With no pay adapter the purchase fails at once, so Unity still gets a callback.
			onPay(pointid, false, null);
		}
	}

	/**
	 * 付费回调
	 * 
	 * @param id
	 *            // 计费点
	 * @param isSucess
	 *            // 是否成功 true false 分别代表 "成功", "失败"
	 * @param args
	 */
	private void onPay(String id, boolean isSucess, String args) {
		// The args sent to Unity are the scriptArgs stored by pay(), not the args parameter. For
		// example, pay("23","x") followed by success sends {"id":"23","isSucess":true,"args":"x"}
		// and then calls payDataUp("1"). Exceptions are swallowed, so the report below still runs.
		try {
			JSONObject root = new JSONObject();
			root.put("id", id);
			root.put("isSucess", isSucess);
			root.put("args", scriptArgs);
			UnityPlayer.UnitySendMessage("PluginsManager", "payCallback",
					root.toString());
		} catch (Exception e) {
		}
		if (isSucess) {
			payDataUp("1");
		} else {
			payDataUp("0");
		}
	}

	/**
	 * 上报付费信息
	 * 
	 * @param payResult
	 *            支付结果标志。0失败，1成功
	 */
	private void payDataUp(String payResult) {
		// price is mMoney from the latest pay result, or "0" if no result has come in yet.
		JSONObject PayData = new JSONObject();
		try {
			// 支付结果标志。0失败，1成功
			PayData.put("payResult", payResult);
			// 付费点信息
			PayData.put("pointInfo", this.pointid);
			// 金额
			PayData.put("price", mMoney);
			// 支付渠道
			PayData.put("payUse", this.sdkName);
			// 支付类型
			PayData.put("payMethod", this.sdkMethod);
			KooDataAdapter.SharedKooDataAdapter().onPay(PayData.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		ChannelExport.SharedChannelExport().onPause(this);
		if(payBase != null){
			payBase.onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		ChannelExport.SharedChannelExport().onResume(this);
		if(payBase != null){
			payBase.onResume();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ChannelExport.SharedChannelExport().onDestroy();
		if(payBase != null){
			payBase.onDestroy();
		}
	}

	/**
	 * Forwards a request to the registered channel module.
	 */
	public String Operator(String module, String function, String args,
			String callback) {
		return ChannelExport.SharedChannelExport().RequestChannel(module,
				function, args, callback);
	}

	/**
	 * The Handler is built at field initialisation without a Looper, so it is bound to the thread
	 * that creates the activity.
	 */
	private Handler mOperatorHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ChannelExport.CHANNEL_RESPONSE:// 渠道回调回来的结果，通过UNITY的UnitySendMessage 接口将数据回调过去
			{
				ResponseArgs responseArgs = (ResponseArgs) msg.obj;
				Log.i("mini", "responseArgs.getArgs()" + responseArgs.getArgs());
				UnityPlayer.UnitySendMessage("PluginsManager", "CodeCallback",
						responseArgs.getArgs());
				break;
			}
			// OPERATOR_PAY must differ from ChannelExport.CHANNEL_RESPONSE, because both are case
			// labels in this switch.
			case OPERATOR_PAY: {
				paySDK();
			}
			}
		}
	};

	/**
	 * Plain holder of a key, a value and an extra string, each set once in the constructor.
	 */
	class LogEventData {
		public String mKey;
		public String mVal;
		public String mExt;

		public LogEventData(String key, String val, String ext) {
			mKey = key;
			mVal = val;
			mExt = ext;
		}
	}
}
