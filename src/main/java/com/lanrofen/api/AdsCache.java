/*
 * requestAd maps an ad type to its slot. It either hands the ready pool to the listener at once,
 * or queues the listener until AdWebViewClient reports the load. Every handout replaces the slot
 * with a freshly loading pool through preloadAd. The single instance keeps the application context
 * and starts all five preloads in its constructor.
 */
package com.lanrofen.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * One preloaded pool per ad type, plus a queue of listeners waiting on each slot. Slots: offerwall
 * 0, premium 1, exitad 2, banner 3, carrieroffers 4.
 */
class AdsCache {

	private static AdsCache instance = null;
	private static int slotCount = 5;
	private static Object lock = new Object();
	private Context context = null;
	private WebViewPool[] webViews = null;
	ListenerQueue[] delegateQueues = null;

	
	private AdsCache( Context context) {
		this.context = context.getApplicationContext();
		
	    // The queues must exist before the preloads below, because each pool's client locks and
	    // polls delegateQueues[slot].
	    delegateQueues = new ListenerQueue[slotCount];
	    webViews = new WebViewPool[slotCount];
	    for(int slot = 0 ; slot < slotCount ; slot++){
	    		delegateQueues[slot] = new ListenerQueue( this );
	    }
	    preloadAd("offerwall");
	    preloadAd("premium");
	    preloadAd("exitad");
	    preloadAd("banner");
	    preloadAd("carrieroffers");
	}
	
	
    /**
     * If the constructor throws, the exception is logged, instance stays null and this call
     * returns null; the next call tries again.
     */
    public static AdsCache getInstance( Context context ){
		
		synchronized(lock){
			try {
				if(instance == null){
					instance = new AdsCache( context );
				}
			}catch (Throwable e) {
				AppLogger.logException("AdsCache", "On AdCache initialization", e);
			}
			
			return instance;
		}
    }
    
    
 
   
    private WebViewPool createWebViewPool( String adType, int slot, String url, int poolsize ){
    	WebViewPool pool = new WebViewPool( context, adType, poolsize);
    	pool.setCallback( new AdWebViewClient( this, slot, pool, adType));
    	pool.loadUrl(url);
		return pool;

    }
    
    /**
     * For "exitad", reads the URL stored under "exitadurl" or builds the default one, and strips
     * any "&_adad=exitad". It then installs a new one-view pool in that slot, replacing the
     * previous pool reference.
     */
    void preloadAd(String adType){
     	SharedPreferences preferences = AdUtils.getPreferences(context);
        String adKeyName = adType+"url";
        String url = preferences.getString(adKeyName, null);
        
        if (TextUtils.isEmpty(url)) {
        	url = AdUtils.buildDefaultProfileUrl(context, adKeyName);
        }
        
        url = url.replace("&_adad="+adType, "");
        
        AppLogger.logDebug("AdsCache", "----load"+adType);
        int index =  typeIndex(adType);
        webViews[index] = createWebViewPool( adType, index, url, 1);
    }
    
    private void getAd( String adType , int slot, AdPageListener delegate){
    	
		    AppLogger.logDebug("AdsCache", "Get ad: "+adType);
            //Initiate for request queue
		    synchronized (delegateQueues[slot]){
			    // Holds the same lock AdWebViewClient takes, so queueing here and polling there
			    // never interleave. For any state other than 0 or 2, the listener is neither
			    // queued nor called.
			    switch (webViews[slot].getState()) {
				        case 0://Still loading: wait for the first ad load
				        	AppLogger.logDebug("AdsCache", "Set delegate listner on "+adType);
				        	delegateQueues[slot].add(delegate);
				            break;
				        case 2://Send ad to listner
				        	AppLogger.logDebug("AdsCache", "Send delegate listner on WEBADVIEW_STATE_READY");
				        	delegate.onPageFinished(webViews[slot].getWebViews());
				        	preloadAd(adType);
				        	break;
			     }
			     
		    }
    }
    
    
    /**
     * Unknown types fall back to slot 0, the offerwall slot.
     */
    private int typeIndex(String adType){
    	int adSlotIndex = 0;
        //Get ad slot index by adType
        if (adType.equals("offerwall")) {//0
        	adSlotIndex = 0;
        }else if (adType.equals("premium")) {//1
        	adSlotIndex = 1;
        }else if (adType.equals("exitad")) {//2 
        	adSlotIndex = 2;
        }else if (adType.equals("banner")) {//3
        	adSlotIndex = 3;
        }else if (adType.equals("carrieroffers")) {//4
        	adSlotIndex = 4;
        }
        
        return adSlotIndex;
    }
    
    
    
    public void requestAd( String adType, AdPageListener delegate ){
    	AppLogger.logDebug("AdsCache", "Try to get ad: "+adType);
        getAd(adType,typeIndex(adType), delegate);
    }

   
	
    
   }
