/*
 * Both calls pass the slot's whole view array, whether its load succeeded or failed.
 */
package com.lanrofen.api;

/**
 * Waits on an AdsCache slot: it gets the slot's views once they have loaded, or the error.
 */
interface AdPageListener {

	void onPageFinished(AdWebView[] views);

	void onReceivedError(AdWebView[] views);
}
