/*
 * Keeps the ad Activity and finishes it from onCloseWindow; all other WebChromeClient callbacks
 * keep their default behaviour.
 */
package com.lanrofen.api;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The shown ad page closing its window (window.close()) closes the ad screen.
 */
class ScreenChromeClient extends WebChromeClient {

	private final Activity screen;

	ScreenChromeClient(Activity screen) {
		this.screen = screen;
	}

	@Override
	public void onCloseWindow(WebView window) {
		screen.finish();
	}
}
