/*
 * Routes page-load events from one slot's pooled web views to the listeners waiting in that slot's
 * queue in AdsCache. Each event goes to at most one listener, and the slot is then preloaded again
 * with a fresh pool.
 */
package com.lanrofen.api;

import android.webkit.WebView;

class AdWebViewClient implements WebAdListener {

	final AdsCache cache;
  	final int slot;
  	final WebViewPool pool;
  	final String adType;
  	
  	
  	AdWebViewClient( AdsCache cache, int slot, WebViewPool pool, String adType ){
  		this.cache = cache;
  		this.slot = slot;
  		this.pool = pool;
  		this.adType = adType;
  	}
  	

	public void onPageFinished(WebView view, String url) {
		AppLogger.logDebug("AdsCache", "On success load page: "+url);
		synchronized (cache.delegateQueues[slot]){
			// Only the oldest waiting listener is served. Any others stay queued for the next
			// pool's load, whose client uses this same slot queue.
			AdPageListener delegate = (AdPageListener) cache.delegateQueues[slot].poll();
			if(delegate != null){
				AppLogger.logDebug("AdsCache", "Delegate event onPageFinished: "+url);
				delegate.onPageFinished(pool.getWebViews());
				cache.preloadAd(adType);
			}
		}
	}
	
	
	public void onReceivedError( WebView view, int errorCode, String description, String failingUrl) {
		AppLogger.logDebug("AdsCache", " onReceivedError: "+failingUrl);
		synchronized (cache.delegateQueues[slot]){
			AdPageListener delegate = (AdPageListener) cache.delegateQueues[slot].poll();
			if(delegate != null){
				AppLogger.logDebug("AdsCache", "Delegate event onReceivedError: "+failingUrl);
				delegate.onReceivedError(pool.getWebViews());
			}
		}
		// Unlike a successful load, an error starts a new preload even when no listener was
		// waiting.
		cache.preloadAd(adType);
		 
  }
  
  
}
