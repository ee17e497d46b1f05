/*
 * Unlike AdBuddiz, cacheAds loads nothing and showAd displays nothing.
 */
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the outside AdBuddiz ad SDK, which is not to be had here. It has only the two calls
 * that MainActivity makes, shows no ad and only logs each call.
 */
public final class AdBuddiz {

	private static final String TAG = "AdBuddiz stand-in";

	private AdBuddiz() {
	}

	public static void cacheAds(Activity activity) {
		Log.i(TAG, "cacheAds: no ads cached");
	}

	public static void showAd(Activity activity) {
		Log.i(TAG, "showAd: no ad shown");
	}
}
