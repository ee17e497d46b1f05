/*
 * Thin static wrappers that add no formatting; warnings, errors and exceptions are written
 * whatever debugMode says.
 */
package com.lanrofen.api;

import android.util.Log;

/**
 * The SDK's log lines, onto android.util.Log. Debug lines are written only while
 * ApiConfig.debugMode is true.
 */
class AppLogger {

	static void logDebug(String tag, String text) {
		// Read on every call, so changing debugMode takes effect at once.
		if (ApiConfig.debugMode) {
			Log.d(tag, text);
		}
	}

	static void logWarning(String tag, String text) {
		Log.w(tag, text);
	}

	static void logError(String tag, String text) {
		Log.e(tag, text);
	}

	static void logException(String tag, String text, Throwable e) {
		Log.e(tag, text, e);
	}
}
