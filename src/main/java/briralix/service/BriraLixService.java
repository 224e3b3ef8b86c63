/*
 * Asks the server's /config path for the settings of one package version; the answer goes to the
 * named callback.
 */
package briralix.service;

import koomarket.export.ChannelExport;

public class BriraLixService {

	public static void getBriraLix(String version, String packageName, String callback) {
		ChannelExport.SharedChannelExport().Request("/config", callback, "version", version,
				"packageName", packageName);
	}
}
