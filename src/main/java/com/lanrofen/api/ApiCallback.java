/*
 * Invoked from RequestWorker's background thread, not the main thread, for each request it sends.
 */
package com.lanrofen.api;

import org.json.JSONObject;

/**
 * Receives the outcome of each request that RequestWorker sends.
 */
interface ApiCallback {

	void onResult(ApiRequest ar, JSONObject result);

	void onError(ApiRequest ar, int reason, String errorText);
}
