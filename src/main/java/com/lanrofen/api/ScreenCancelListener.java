/*
 * Holds the ad screen Activity and finishes it when the dialog it is set on is cancelled, not when
 * that dialog is merely dismissed.
 */
package com.lanrofen.api;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Cancelling the loading dialog closes the ad screen.
 */
class ScreenCancelListener implements DialogInterface.OnCancelListener {

	private final Activity screen;

	ScreenCancelListener(Activity screen) {
		this.screen = screen;
	}

	public void onCancel(DialogInterface dialog) {
		screen.finish();
	}
}
