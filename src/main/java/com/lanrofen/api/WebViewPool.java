/*
 * Holds a fixed number of web views for one ad type that share one listener and load the same URL
 * together; AdsCache builds pools of size one.
 */
package com.lanrofen.api;

import android.content.Context;

class WebViewPool {

	private AdWebView[] webViews;
	private int cursor;
	
	
	public WebViewPool( Context context, String adType, int poolSize){
		webViews = new AdWebView[poolSize];
		cursor = 0;
		 for(int i = 0 ; i < webViews.length ; i++){
			 webViews[i] = new AdWebView(context, adType);
			 webViews[i].setAdType(adType);
			      
		}
	}
	

 
	public void setCallback( WebAdListener callback ){
		for(int i = 0 ; i < webViews.length ; i++){
			if(webViews[i] != null){
				webViews[i].setAdListener(callback);
			}
		}
	}
	
	
	public void loadUrl( String url ){
		cursor = 0;
		 for(int i = 0 ; i < webViews.length ; i++){
			 if(webViews[i] != null){
				webViews[i].loadUrl(url);
			 }
		 }
	}
	
	
	public AdWebView[] getWebViews(){
		return webViews;
	}

	
	/**
	 * Reads only the first view, so a pool built with size 0 throws here.
	 */
	public int getState(){
		//All webviews at same time have same state
		return webViews[0].getLoadState();
	}
	
}
