/*
 * A module named kooexchange that sends a redeem code, with the device, game, channel and version
 * ids stored by Start, to the server's /exchange path.
 */
package koomarket.core;

import koomarket.export.ChannelExport;
import koomarket.export.Module;

public class KooExchangeAdapter extends Module {

	private String mImei;
	private String mGameId;
	private String mChannelId;
	private String mVersionName;

	public KooExchangeAdapter() {
		super(null, "kooexchange");
	}

	public void Start(String imei, String gameId, String channelId, String versionName) {
		mImei = imei;
		mGameId = gameId;
		mChannelId = channelId;
		mVersionName = versionName;
	}

	@Override
	public String Execute(String function, String args, String callback) {
		// The function name is ignored and args is always sent as the code; the answer comes later
		// through callback, so the return value is always empty.
		ChannelExport.SharedChannelExport().Request("/exchange", callback, "code", args, "imei", mImei,
				"gameId", mGameId, "channelId", mChannelId, "version", mVersionName);
		return "";
	}
}
