/*
 * AdWebView passes onPageFinished on at most once per view, but passes onReceivedError on every
 * time one is reported.
 */
package com.lanrofen.api;

import android.webkit.WebView;

/**
 * Told by an AdWebView when its page has finished loading or failed.
 */
interface WebAdListener {

	void onPageFinished(WebView view, String url);

	void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
}
