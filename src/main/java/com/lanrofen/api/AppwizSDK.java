/*
 * The SDK's entry point. init keeps the application context and creates AdsCache; on the first
 * call it also starts the network worker, refreshes a stale profile and sends a one-time EULA
 * audit. The static show methods open FullPageAdScreen with the stored or default URL for a slot,
 * and reportEvent queues impressions or clicks. Every request goes through one lazily started
 * RequestWorker, and replies return to onResult, where only the profile is saved.
 */
package com.lanrofen.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONObject;

public final class AppwizSDK implements ApiCallback {   
  private static final String TAG = AppwizSDK.class.getSimpleName();
  
  
  
  static AppwizSDK instance = null;
  private RequestWorker networkService;
  private Context context = null;
  Context appContext = null;
  
  
  private AppwizSDK(){ }
  
  
  /**
   * Queues an install audit tagged with the given type as text, under request code 1.
   */
  private final void sendRequest(int type){
	   startNetworking();
	   JSONObject profileRequest = AdUtils.buildInstallAuditRequest(""+type);
	   networkService.enqueue(new ApiRequest(1, profileRequest), this);
  }
  
  
  /**
   * Requires an existing instance. With "premiumurl", the intent data becomes the URL plus
   * "&_adad=premium", which FullPageAdScreen reads back as the ad type.
   */
  static void showAd(Context context, String adKeyName){
	  
	  if(context != null){
		  if(AppwizSDK.instance != null){
			  String url = null;       
		      SharedPreferences prefs = AdUtils.getPreferences(context);
		      url = prefs.getString(adKeyName, null);
		      if (TextUtils.isEmpty(url)) {
		    	  url = AdUtils.buildDefaultProfileUrl(context,adKeyName);
		      }
		      if (url != null) {
		    	  Intent fpAdScreenIntent = new Intent(context, FullPageAdScreen.class);
		    	  
		    	  fpAdScreenIntent.setData(Uri.parse(url +"&_adad=" + adKeyName.replace("url", "")));
		    	  // NEW_TASK lets a non-activity context start the screen, and NO_HISTORY keeps
		    	  // the ad off the back stack once left.
		    	  fpAdScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
		    	  context.startActivity(fpAdScreenIntent);
		      } 
		  }else{
			  AppLogger.logError(TAG, "SDK not initializated yet, The Ad " + adKeyName + " will not be displayed. Please fix it first"); 
		  }
		  
	  }else{
		  AppLogger.logError(TAG, "Provided context == NULL, The Ad " + adKeyName + " will not be displayed. Please fix it first");
	  }
  }
  
  
  /**
   * Sets the contexts without starting networking, AdsCache or startLogic. If this runs before
   * init, init finds an instance and never calls startLogic.
   */
  final static void createInstance( Context context )
  {
    if ( instance == null )
    {
    	AppLogger.logDebug(TAG, "Appwiz Soft Init");
    	instance = new AppwizSDK();
    	instance.context = context.getApplicationContext();
        instance.appContext = context.getApplicationContext();
    }
    
  }
  
  private final void startLogic(){
	  AppLogger.logDebug(TAG, "startLogic");
	  startNetworking();
	  SharedPreferences prefs = AdUtils.getPreferences(appContext);
	
	  // we have settings, check freshness
	  shouldRequestProfile(prefs);
	  // The flag is committed right after queueing, so the audit is queued once while these
	  // preferences persist, whatever the response.
	  if(prefs.getBoolean("eula.audit.sent", false) == false){
		  	AppLogger.logDebug(TAG, "Send EULA status (AUDIT)");
		  	sendRequest(10);
		  	SharedPreferences.Editor e = prefs.edit();
		  	e.putBoolean("eula.audit.sent", true);
		  	e.commit();
		 }
  }
  private final void requestInfo() {
	    try {
	        JSONObject profileRequest = AdUtils.buildProfileRequest();
	        AppLogger.logDebug(TAG, "Request info");
	        networkService.enqueue(new ApiRequest(0, profileRequest), this);    
	    }
	    catch (Exception e) {
	        AppLogger.logException(TAG, "Error in requestInfo", e);
	    }
	}
  
  /**
   * Only the call that creates the instance runs startLogic; later calls just replace the
   * contexts. AdsCache construction preloads all five slots.
   */
  public static final void init(Context context) 
  {
	  try {
	      // Captured before creation so the branch below can still tell whether this call made the
	      // instance.
	      boolean firstLaunch = instance == null;
	      if ( instance == null )
	        {
	            instance = new AppwizSDK();
	            
	        }
	        AppLogger.logDebug(TAG, "Init SDK called");
	        // initialize context
	        instance.context = context.getApplicationContext();
	        instance.appContext = context.getApplicationContext();
	        AdsCache.getInstance(instance.context);
	        if ( firstLaunch )
	        {
	        	AppLogger.logDebug(TAG, "SDK reference was null, starting service");
	            
	            instance.startLogic();
	            
	           
	        }
	     }catch(Exception ex) {
	        AppLogger.logException(TAG, "Something goes wrong on sdk init", ex);
	     }
	
  }
   
  
  public static final void startAppWall(Context context) {
	  showAd(context, "offerwallurl");
  }

  
  public static final void startExitAds(Context context) {
	  showAd(context, "exitadurl");
  }
  
  
  public static final void startPremiumAd(Context context) {
	  showAd(context, "premiumurl");
  }
  
 
  
  

  final void reportEvent(String type,  boolean is_campaign_click)
  {
	  // Starts the worker if nothing else has; later calls only log.
	  startNetworking();
	  if(is_campaign_click == true){
		  AppLogger.logWarning(TAG, "Sending click");
	  }else{
		  AppLogger.logWarning(TAG, "Sending impression"); 
	  }
	  
	  JSONObject impressionRequest = AdUtils.buildImpressionRequest(appContext, type, is_campaign_click);
	      
	  networkService.enqueue(new ApiRequest(3, impressionRequest), this);
  }
  
 
  /**
   * Returns true and queues a profile request unless both the timestamp and the expiry are nonzero
   * and the timestamp is still within the expiry. With the default 604800 s, a profile 3 days old
   * is kept and one 8 days old is refetched. A non-numeric expiry throws NumberFormatException to
   * the caller.
   */
  final boolean shouldRequestProfile(SharedPreferences prefs)
  {
    boolean shouldRequest = true;
    if ( prefs != null )
    {
      long ts = prefs.getLong("profileTS", 0L);
      int exp = Integer.parseInt(prefs.getString("profileExperation", "604800"));//7 days in seconds
      
      if ( ts != 0 && exp != 0 )
      {
        // profileTS is compared with currentTimeMillis, so it is in milliseconds, while the expiry
        // is in seconds.
        if ( System.currentTimeMillis() - ts < exp*1000L )
        {
          shouldRequest = false;
        }
      }
    }
    
    if ( shouldRequest )
    {
      requestInfo();
    }
    
    return shouldRequest;
  }
    
  final void startNetworking()
  {
      try{
    	  if ( networkService == null ) {
    		     networkService = new RequestWorker(appContext);
    		     networkService.start();
    	  } else { 
    		  AppLogger.logDebug(TAG, "startNetworking called for already running network service. This should not happen"); 
    	  }
    	  	        
      }catch(Exception ex){
    	  AppLogger.logException(TAG, "Something go wrong on startNetworking", ex);
      }
      
    
  }
  
  

  /**
   * Errors are ignored for every request code.
   */
  @Override
  public final void onError(ApiRequest ar, int reason, String errorText) {
    switch ( ar.requestCode )
    {
      case 0:
      {
        break;
      }
    }
  }

  @Override
  public final void onResult( ApiRequest ar, JSONObject result ) {
    
    try
    {
    
    switch ( ar.requestCode )
    {
      case 0:
      {
         // Only the profile reply (code 0) is stored, together with its request payload; replies
         // to other codes are dropped.
         AdUtils.saveProfileSettings(appContext, ar.payload, result);
        break;
      }
      
    }
    
    
  }catch(Exception ex){
	  AppLogger.logException(TAG, "Something go wrong on onResult", ex);
  }
  }

  /**
   * Unlike the other show methods this is an instance method, so the caller needs an AppwizSDK
   * reference.
   */
  public final void startCarrierOffers(Context context) {
	  showAd(context, "carrieroffersurl");
  }
  
}
