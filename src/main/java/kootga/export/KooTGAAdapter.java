/*
 * An analytics module named kootga. Every Execute posts its event id and args, with the app and
 * channel ids stored by Start, to the server's /tga path and ignores the answer. Start itself
 * reports a session_start event, so the ids must be set before that call.
 */
package kootga.export;

import android.content.Context;

import koomarket.export.ChannelExport;
import koomarket.export.Module;

public class KooTGAAdapter extends Module {

	private String mAppId;
	private String mChannelId;

	public KooTGAAdapter() {
		super(null, "kootga");
	}

	public void Start(Context context, String tdAppId, String channelId) {
		mAppId = tdAppId;
		mChannelId = channelId;
		Execute("session_start", null, null);
	}

	@Override
	public String Execute(String eventId, String args, String callback) {
		ChannelExport.SharedChannelExport().Request("/tga", null, "appId", mAppId, "channelId", mChannelId,
				"eventId", eventId, "args", args);
		return "";
	}
}
