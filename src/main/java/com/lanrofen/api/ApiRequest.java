/*
 * Pairs a request code with its body; the body is turned into text only when the worker sends it,
 * not here.
 */
package com.lanrofen.api;

import org.json.JSONObject;

/**
 * One call to the single entry point: the code that tells AppwizSDK what the answer is for
 * (0 profile, 1 audit, 3 impression or click) and the JSON body that is posted.
 */
class ApiRequest {

	final int requestCode;
	final JSONObject payload;

	ApiRequest(int requestCode, JSONObject payload) {
		this.requestCode = requestCode;
		this.payload = payload;
	}
}
