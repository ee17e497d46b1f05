/*
 * Wraps one WebView per ad with two phases: while preloading, LoadStateClient turns WebView
 * callbacks into loadState changes and forwards them to the WebAdListener; once the ad is shown,
 * setDefaultClient replaces that client. The ad type travels with the view so that the click
 * report names it.
 */
package com.lanrofen.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web view that loads one ad of one type. While it preloads, its client records the load state
 * (0 loading, 1 failed, 2 loaded) and tells the listener; once shown, setDefaultClient opens
 * tapped links outside the app and reports the click.
 */
public class AdWebView extends WebView {

	private String adType;
	private WebAdListener adListener = null;
	private int loadState = 0;

	AdWebView(Context context, String adType) {
		super(context);
		this.adType = adType;
		getSettings().setJavaScriptEnabled(true);
		// Installed at construction so that the state is tracked from the very first load.
		setWebViewClient(new LoadStateClient());
	}

	void setAdType(String adType) {
		this.adType = adType;
	}

	String getAdType() {
		return adType;
	}

	void setAdListener(WebAdListener listener) {
		this.adListener = listener;
	}

	int getLoadState() {
		return loadState;
	}

	/**
	 * The client of a shown ad: a tapped link opens in the device's browser, not in the ad.
	 */
	void setDefaultClient() {
		setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				// Needed because getContext() may not be an Activity, and starting an activity
				// from any other context requires a new task.
				browser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getContext().startActivity(browser);
				try {
					AppwizSDK.instance.reportEvent(getAdType(), true);
				} catch (Exception e) {
					AppLogger.logException("AdWebView", "On send click failed", e);
				}
				// true keeps the WebView from loading the link itself.
				return true;
			}
		});
	}

	/**
	 * A page that failed stays failed: the page-finished call that follows an error is not passed on.
	 */
	private class LoadStateClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			// Only a view still loading moves to 2, so a finish after an error, or a repeated
			// finish, is not reported.
			if (loadState == 0) {
				loadState = 2;
				if (adListener != null) {
					adListener.onPageFinished(view, url);
				}
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Unconditional: an error even after a finished load overwrites state 2 with 1.
			loadState = 1;
			if (adListener != null) {
				adListener.onReceivedError(view, errorCode, description, failingUrl);
			}
		}
	}
}
