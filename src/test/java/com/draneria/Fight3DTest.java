/*
 * Robolectric tests that start the Fight3D activity beside a local BackendServer and check, end to
 * end, what the server receives and what reaches the Unity log. Each test starts a fresh server at
 * the KOO_SERVER address. await polls the server's record and the log while idling the main
 * looper, so that queued main-thread work, such as answer callbacks, gets to run. Orders go
 * through Purchase, which answers unpaid unless a test swaps MMPayAdapter.purchase.
 */
package com.draneria;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.quarovo.pay.MMPayAdapter;
import com.unity3d.player.UnityPlayer;

import kooframework.core.KooSysInfo;
import koomarket.export.ChannelExport;
import koomarket.export.Module;
import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class Fight3DTest {

	private ActivityController<Fight3D> controller;
	private Fight3D game;

	@Before
	public void setUp() throws Exception {
		// The server must be up before setup, because creating the activity already sends the
		// session and login reports.
		BackendServer.Start(KooSysInfo.GetMetaDataString(RuntimeEnvironment.getApplication(), "KOO_SERVER"));
		controller = Robolectric.buildActivity(Fight3D.class).setup();
		game = controller.get();
	}

	private void await(String part) throws InterruptedException {
		// Up to 100 rounds of 50 ms, about five seconds in all. Joining the list's text with the
		// log lets one search cover every request so far.
		for (int i = 0; i < 100 && !(BackendServer.received + logs("Unity")).contains(part); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// When the text never appears, the test fails and shows the awaited text as the message.
		assertTrue(part, (BackendServer.received + logs("Unity")).contains(part));
	}

	private String logs(String tag) {
		return String.valueOf(ShadowLog.getLogsForTag(tag));
	}

	@Test
	public void startShowsTheEngineAndReportsSessionAndLogin() throws Exception {
		assertTrue(shadowOf(game).getContentView() instanceof UnityPlayer);
		// The match depends on the body keeping keys in insertion order, as Android's JSONObject
		// does: appId, channelId and eventId, in the order KooTGAAdapter puts them.
		await("\"appId\":\"TDAPP01SAMPLE\",\"channelId\":\"sp_sample\",\"eventId\":\"session_start\"");
		await("{\"account\":\"-1\",\"accountType\":\"other\",\"loginType\":\"sp\",\"gameId\":\"1001\",\"version\":\"1.0.0\"");
	}

	@Test
	public void unpaidOrderFailsAndUnknownPointOrdersNothing() throws Exception {
		game.pay("23", "lv3");
		// By default the order comes back unpaid, so the pay callback reports isSucess false, with
		// the point id and the caller's args.
		await("payCallback {\"id\":\"23\",\"isSucess\":false,\"args\":\"lv3\"}");
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		// A failed order is still reported to the server, with payResult "0".
		await("\"payResult\":\"0\",\"pointInfo\":\"23\",\"price\":\"10\",\"payUse\":\"MM\",\"payMethod\":\"sms\"");
		game.pay("99", "lv9");
		shadowOf(Looper.getMainLooper()).idle();
		// Point 99 has no PayInfoArgs, so no order is placed, and the Purchase log still holds
		// only the order for point 23.
		assertTrue(logs("MMPayAdapter").contains("can't find PayInfoArgs by id :99"));
		assertEquals(1, ShadowLog.getLogsForTag("Purchase").size());
		assertTrue(logs("Purchase").contains("order YOUR_MM_PAYCODE_04 x1 ::1001,,,,sp_sam"));
	}

	@Test
	public void paidOrderSucceeds() throws Exception {
		// Swaps in a Purchase that answers at once with code 102, which the test expects to count
		// as paid.
		MMPayAdapter.purchase = new Purchase() {
			@Override
			public String order(Context context, String payCode, int count, String tradeId, boolean multi,
					OnPurchaseListener listener) {
				listener.onBillingFinish(102, null);
				return null;
			}
		};
		game.pay("23", "lv3");
		await("\"isSucess\":true");
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		await("\"payResult\":\"1\"");
	}

	@Test
	public void configParamsReachTheCallback() throws Exception {
		// Operator returns an empty string at once; the config answer, the properties value for
		// this package and version, arrives later in the Unity log.
		assertEquals("", game.Operator("briralix", "updateConfigParams", "", "onParams"));
		await("CodeCallback {\"callback\":\"onParams\",\"args\":\"{\\\"boss_hp\\\":\\\"500\\\"");
	}

	@Test
	public void exchangeCodeRewardsOrRefuses() throws Exception {
		game.Operator("kooexchange", "exchange", "GIFT100", "onCode");
		// GIFT100 is in the server's code list and NOPE is not, so the two answers are a reward
		// and an error.
		await("{\"callback\":\"onCode\",\"args\":\"{\\\"reward\\\":\\\"100 gold");
		game.Operator("kooexchange", "exchange", "NOPE", "onCode");
		await("{\"callback\":\"onCode\",\"args\":\"{\\\"error\\\":\\\"no such code");
	}

	@Test
	public void analyticsEventIsReported() throws Exception {
		// kootga ignores the callback, so an empty one is fine; args travels as a JSON string,
		// which is why its quotes appear escaped.
		assertEquals("", game.Operator("kootga", "level_up", "{\"level\":3}", ""));
		await("\"channelId\":\"sp_sample\",\"eventId\":\"level_up\",\"args\":\"{\\\"level\\\":3}\"}");
	}

	@Test
	public void emptyOrUnknownFunctionsAndModulesAnswerNull() {
		// An empty or unknown function, or an unregistered module, gives null rather than an empty
		// string.
		assertNull(game.Operator("briralix", "", "", "onParams"));
		assertNull(game.Operator("briralix", "noSuchFunction", "", "onParams"));
		assertNull(game.Operator("nosuch", "updateConfigParams", "", "cb"));
	}

	@Test
	public void lifecycleReachesEveryModule() {
		final StringBuilder calls = new StringBuilder();
		// Registers one more module on the shared ChannelExport so that its hooks record the order
		// of lifecycle calls.
		ChannelExport.SharedChannelExport().RegisterModule("recorder", new Module(null, "recorder") {
			public String Execute(String function, String args, String callback) {
				return null;
			}
			public void onPause(Activity activity) {
				calls.append("pause ");
			}
			public void onResume(Activity activity) {
				calls.append("resume ");
			}
			public void onDestroy() {
				calls.append("destroy");
			}
		});
		controller.pause().resume().pause().stop().destroy();
		// ChannelExport has no stop hook, so stop adds nothing to the record.
		assertEquals("pause resume pause destroy", calls.toString());
	}
}
