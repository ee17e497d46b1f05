/*
 * A frame layout that collects banner web views from AdsCache and shows them one at a time. A
 * repeating runnable requests another banner while fewer than three are held, and rotates
 * visibility every five seconds. Each delivered view arrives through onPageFinished and is added
 * hidden. A static per-context registry lets only the first banner of a context report the initial
 * impression. Detaching leaves that registry, stops the timer and drops all views.
 */
package com.lanrofen.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class AdsBanner extends FrameLayout implements AdPageListener {
	
	/**
	 * Maps each Context to the banners attached under it; every access is synchronized on this
	 * map.
	 */
	private static HashMap bannersByContext = new HashMap();
	
	private ArrayList banners = null;
	int bannerCount = 0;
	private int currentIndex = 0;
	
	
	Handler handler = new Handler();
	Runnable rotateRunnable = new BannerUpdater( this );
	
	public AdsBanner(Context context) {
		super(context);
	}

	public AdsBanner(Context context, AttributeSet attrs) { 
		super(context, attrs);
	}

	public AdsBanner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	
	/**
	 * Returns true if the context already had a list, adding the banner only once. Returns false
	 * if this banner created the entry, which is the caller's cue to report an impression.
	 */
	static Boolean addToContext( AdsBanner banner ){
		synchronized(bannersByContext){
			ArrayList contextBanners = (ArrayList)bannersByContext.get(banner.getContext());

			if(contextBanners != null){
					AppLogger.logDebug("AdsBanner", "Context exist");
					if(contextBanners.indexOf(banner) == -1){
						AppLogger.logDebug("AdsBanner", "Adding webAdView to exist Context ");
						contextBanners.add(banner);
						
					}
					return true;
				}else{
					AppLogger.logDebug("AdsBanner", "NEW Context");
					ArrayList list = new ArrayList();
					AppLogger.logDebug("AdsBanner", "Add reference of webAdsView to Context");
					list.add(banner);
					bannersByContext.put(banner.getContext(), list);
					return false;
				}
		}
	}
	
	
	final void loadAd(){
		try{
			String adKeyName = "bannerurl";
			SharedPreferences prefs = AdUtils.getPreferences(getContext());
			String url = prefs.getString(adKeyName, null);
			if (TextUtils.isEmpty(url)) {
				url = AdUtils.buildDefaultProfileUrl(getContext(),adKeyName);
			}
			// The key "bannerurl" becomes "banner", which is the _adad value read back on the next
			// line and used to pick the cache slot.
			url = url +"&_adad=" + adKeyName.replace("url", "");
			String bnAdType = Uri.parse(url).getQueryParameter("_adad");
			//Check ad valid
			if (bnAdType != null && bnAdType.length() == 0) {
				
			}
			
			AppLogger.logDebug("AdsBanner", "Ad type: "+bnAdType);
			AdsCache.getInstance(getContext()).requestAd(bnAdType, this);
			AppLogger.logDebug("AdsBanner", "AdsCache.getInstance().getAd");

			
		}catch (Throwable e) {
			AppLogger.logException("AdsBanner", "On banner init", e);
		}
	}
	
	
	final void rotateBanner(){
		
		try{
			
			if(banners != null){
				// With three banners and currentIndex 2, next is 0. bannerCount is nonzero here
				// because the list is only created just before a view is added.
				int nextIndex = (currentIndex + 1) % bannerCount;
				AppLogger.logWarning("AdsBanner", "Setting banner "+nextIndex+" visible");
				((AdWebView)banners.get(nextIndex)).setVisibility(View.VISIBLE);
				// With a single banner nextIndex equals currentIndex, so hiding would blank the
				// view just shown.
				if(bannerCount > 1){
					AppLogger.logDebug("AdsBanner", "Hiding banner "+currentIndex);
					((AdWebView)banners.get(currentIndex)).setVisibility(View.GONE);
				}
				
				currentIndex = nextIndex;
			}
			
		}catch (Throwable e) {
			AppLogger.logException("AdsBanner", "on updateBanner", e); 
		}
		
		// Clearing first leaves exactly one pending rotation after each pass.
		handler.removeCallbacks( rotateRunnable );
		handler.postDelayed(rotateRunnable, 5*1000);
	}
	
	

	/**
	 * When the last banner of a context leaves, the entry is dropped, so the next banner under
	 * that context reports the impression again.
	 */
	static void removeFromContext( AdsBanner banner ) {
		synchronized(bannersByContext){
			try{
				AppLogger.logDebug("AdsBanner", "Start remove initial impression");
				ArrayList contextBanners = (ArrayList)bannersByContext.get(banner.getContext());
				AppLogger.logDebug("AdsBanner", "Get Webviews belongs current context");
				if(contextBanners != null){
					AppLogger.logDebug("AdsBanner", "Object removed from ref context");
					contextBanners.remove(banner);
					if (contextBanners.size() == 0){
						AppLogger.logDebug("AdsBanner", "No more ref to current context remove current context");
						bannersByContext.remove(banner.getContext());
					}
				}
			}catch(Exception ex){
				AppLogger.logException("AdsBanner", "On RemoveInitialImpression", ex);
			}
		}
	}
	
	

	/**
	 * The first run comes 200 ms after attach; from then on rotateBanner reschedules itself every
	 * 5 s.
	 */
	protected void onAttachedToWindow() {
		 super.onAttachedToWindow();
		 //kickoff
		 handler.postDelayed(rotateRunnable, 200);
		
	 }
	
	
	protected void onDetachedFromWindow() {
		 try{
			 removeFromContext(this);
			 
			//Remove handler
			 handler.removeCallbacks( rotateRunnable );
			 removeAllViews();
			 // The removed views leave the list too, so the next delivery starts it again.
			 banners = null;
			 bannerCount = 0;
			 super.onDetachedFromWindow();
		 }catch (Throwable e) {
			 AppLogger.logException("AdsBanner", "Banner onDetachedFromWindow", e);
		 }
	}
	
	
	/**
	 * Pools hold one view, so index 0 is the whole delivery. A null list marks the first delivery
	 * since creation or detach, which also registers the banner in its context.
	 */
	public void onPageFinished(AdWebView[] views) {
		AdWebView af = views[0];
		if(banners == null){
			banners = new ArrayList();
			currentIndex = 0;
			try{
				//Send initial impression only for the first banner of this context
				if(addToContext(this) == false){
					AppwizSDK.instance.reportEvent(af.getAdType(), false);
				}
				
				
				AppLogger.logDebug("AdsBanner", "Send impression from banner");
			}catch (Exception ex) {
				AppLogger.logException("AdsBanner", "On send impression on banner failed", ex);
			}
		}
		
		synchronized(banners){
			af.setDefaultClient();
			LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.FILL_PARENT);
			lp.setMargins(0, 0,0 , 0);
			af.setLayoutParams(lp);
			af.setFocusable(false);
			af.setClickable(false);
			// Views start hidden; rotateBanner shows them one at a time.
			af.setVisibility(View.GONE);
			banners.add(af);
			// bannerCount drives both the modulo in rotateBanner and the under-three check that
			// keeps requesting more banners.
			bannerCount = banners.size();
			addView(af);
		}
	}

	
	public void onReceivedError(AdWebView[] af) {
		AppLogger.logDebug("AdsBanner", "onReceivedError");
	}
	
	
}
