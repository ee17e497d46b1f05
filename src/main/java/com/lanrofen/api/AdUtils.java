/*
 * Holds the SDK's storage and wire-format helpers: one private preferences file, the fallback ad
 * URL used before any profile exists, and the JSON request bodies, all built by request(), which
 * puts the method and SDK version first. saveProfileSettings writes the entry point's profile
 * answer into the same preferences that getPreferences returns.
 */
package com.lanrofen.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's preferences and the JSON bodies that RequestWorker posts to the single entry point.
 */
class AdUtils {

	/** The profile values that the SDK reads back from its preferences. */
	private static final String[] PROFILE_KEYS = { "offerwallurl", "premiumurl", "exitadurl",
			"bannerurl", "carrieroffersurl", "profileExperation" };

	/**
	 * Every SDK read and write goes through this one file name, so saved profile values and
	 * profileTS are seen by all callers in the process.
	 */
	static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences("lanrofen_api", Context.MODE_PRIVATE);
	}

	/**
	 * The ad URL for a key before a profile is stored. It already carries a query, so callers
	 * append "&_adad=...".
	 */
	static String buildDefaultProfileUrl(Context context, String keyName) {
		// Both parts are percent-encoded by Uri.encode; for the key "bannerurl" the result is the
		// entry point URL followed by ?app=<package>&key=bannerurl.
		return ApiConfig.SINGLE_ENTRY_POINT_URL + "?app=" + Uri.encode(context.getPackageName())
				+ "&key=" + Uri.encode(keyName);
	}

	/**
	 * A request body: the method, the SDK version, then the given name and value pairs.
	 */
	private static JSONObject request(String method, Object... fields) {
		JSONObject request = new JSONObject();
		try {
			request.put("method", method).put("sdkver", ApiConfig.getVersion());
			// fields alternate name then value, so buildInstallAuditRequest("10") adds the single
			// pair type "10"; an odd count reads past the end and throws
			// ArrayIndexOutOfBoundsException, which the JSONException catch does not cover.
			for (int i = 0; i < fields.length; i += 2) {
				request.put((String) fields[i], fields[i + 1]);
			}
		} catch (JSONException e) {
			// A JSON error is only logged, and the body filled so far is still returned and sent.
			AppLogger.logException("AdUtils", "On " + method + " request", e);
		}
		return request;
	}

	static JSONObject buildProfileRequest() {
		return request("profile");
	}

	static JSONObject buildInstallAuditRequest(String type) {
		return request("audit", "type", type);
	}

	static JSONObject buildImpressionRequest(Context context, String adType, boolean isClick) {
		// click goes in as a JSON boolean, giving "click":false for an impression and "click":true
		// for a click.
		return request("event", "app", context.getPackageName(), "adType", adType, "click", isClick);
	}

	/**
	 * Stores the profile answer's values under the keys that the SDK reads, and profileTS, the
	 * time of saving in milliseconds, which shouldRequestProfile compares with profileExperation.
	 */
	static void saveProfileSettings(Context context, JSONObject request, JSONObject result) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		// Only keys present in the answer are written, so a missing key keeps its earlier stored
		// value; every value is stored as a string through optString.
		for (String key : PROFILE_KEYS) {
			if (result.has(key)) {
				editor.putString(key, result.optString(key));
			}
		}
		// Written on every save, even when the answer held none of the profile keys.
		editor.putLong("profileTS", System.currentTimeMillis());
		// commit writes synchronously on the caller's thread.
		editor.commit();
	}
}
