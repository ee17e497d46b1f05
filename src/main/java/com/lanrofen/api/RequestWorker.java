/*
 * Sends all of the SDK's network traffic through one daemon thread. enqueue may be called from any
 * thread and only adds to a blocking queue; run takes entries one at a time, and send posts each
 * body, then hands the parsed answer or the failure to that entry's callback on this thread.
 * Because sending is strictly one after another, each callback finishes before the next request
 * goes out.
 */
package com.lanrofen.api;

import android.content.Context;

import java.util.AbstractMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Background thread that posts the enqueued requests, in order, as JSON to the single entry point
 * and hands each answer to its callback.
 */
class RequestWorker extends Thread {

	/** onError reason when the request could not be sent or its answer read. */
	static final int REASON_FAILED = -1;

	/**
	 * Unbounded, so enqueue never blocks or rejects; each entry keeps a request with its own
	 * callback.
	 */
	private final BlockingQueue<Map.Entry<ApiRequest, ApiCallback>> queue = new LinkedBlockingQueue<Map.Entry<ApiRequest, ApiCallback>>();
	/** Used by this thread alone; each answer is read to its end, which hands the connection back. */
	private final DefaultHttpClient httpClient = new DefaultHttpClient();

	RequestWorker(Context context) {
		super("RequestWorker");
		// A daemon thread does not keep the JVM from exiting.
		setDaemon(true);
	}

	void enqueue(ApiRequest request, ApiCallback callback) {
		queue.add(new AbstractMap.SimpleImmutableEntry<ApiRequest, ApiCallback>(request, callback));
	}

	@Override
	public void run() {
		while (true) {
			Map.Entry<ApiRequest, ApiCallback> next;
			try {
				// Blocks while the queue is empty.
				next = queue.take();
			} catch (InterruptedException e) {
				AppLogger.logException("RequestWorker", "Interrupted", e);
				// Interruption ends the thread for good; requests still queued are never sent.
				return;
			}
			send(next.getKey(), next.getValue());
		}
	}

	/**
	 * An answer other than HTTP 200 is an error whose reason is the status code.
	 */
	private void send(ApiRequest request, ApiCallback callback) {
		JSONObject result;
		try {
			HttpPost httpPost = new HttpPost(ApiConfig.SINGLE_ENTRY_POINT_URL);
			httpPost.setEntity(new StringEntity(request.payload.toString(), "UTF-8"));
			httpPost.setHeader("Content-Type", "application/json");
			HttpResponse response = httpClient.execute(httpPost);
			int status = response.getStatusLine().getStatusCode();
			String body = EntityUtils.toString(response.getEntity(), "UTF-8");
			if (status != 200) {
				// A 500 answer, for example, calls onError with reason 500 and the raw body as its
				// text.
				callback.onError(request, status, body);
				return;
			}
			// A body that is not a JSON object throws here and is reported as REASON_FAILED.
			result = new JSONObject(body);
		} catch (Exception e) {
			AppLogger.logException("RequestWorker", "On request " + request.requestCode, e);
			// String.valueOf turns a null message into the text "null".
			callback.onError(request, REASON_FAILED, String.valueOf(e.getMessage()));
			return;
		}
		// Outside the try, so an exception thrown by onResult is not turned into an onError call.
		callback.onResult(request, result);
	}
}
