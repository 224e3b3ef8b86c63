/*
 * Reads app and device facts from Android: manifest meta-data values, the package version name,
 * and the telephony IMEI and IMSI. Every reader logs a failure and returns null instead of
 * throwing, so callers must be ready for null.
 */
package kooframework.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.util.Log;

public class KooSysInfo {

	private static final String TAG = KooSysInfo.class.getSimpleName();

	public static String GetMetaDataString(Context context, String key) {
		try {
			// metaData is null when the manifest declares no meta-data at all; the
			// NullPointerException that follows is caught below and gives null.
			Object value = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.get(key);
			// A value goes through toString, so a numeric manifest value such as 1001 comes back
			// as the string "1001".
			return value == null ? null : value.toString();
		} catch (Exception e) {
			Log.e(TAG, "can't read meta-data " + key, e);
			return null;
		}
	}

	/**
	 * Same lookup as GetMetaDataString; the caller picks the meta-data key.
	 */
	public static String GetChannelID(Context context, String key) {
		return GetMetaDataString(context, key);
	}

	public static String GetGameID(Context context, String key) {
		return GetMetaDataString(context, key);
	}

	public static String GameVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "can't read the version name", e);
			return null;
		}
	}

	public static String getIMEI(Context context) {
		return Phone(context, true);
	}

	public static String getIMSI(Context context) {
		return Phone(context, false);
	}

	private static String Phone(Context context, boolean imei) {
		try {
			TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Both ids need the phone state permission; without it the call throws
			// SecurityException, which is logged and turned into null.
			return imei ? phone.getDeviceId() : phone.getSubscriberId();
		} catch (SecurityException e) {
			Log.e(TAG, "no phone state permission", e);
			return null;
		}
	}
}
