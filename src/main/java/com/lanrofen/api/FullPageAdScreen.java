/*
 * Shows one full-page ad. It reads the ad type from the intent's _adad parameter and asks AdsCache
 * for that slot with itself as listener, showing a cancelable progress dialog meanwhile. A
 * delivered view becomes the content view and an impression is reported. A load error or a setup
 * failure dismisses the dialog and finishes the activity.
 */
package com.lanrofen.api;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class FullPageAdScreen extends Activity implements AdPageListener {

	private ProgressDialog progressDialog = null; 
	
	
	private void loadAd() {
        Uri adUri = getIntent().getData();
        String adType = adUri.getQueryParameter("_adad");
        if (adType != null && adType.length() == 0) {
        	
        }
        AppLogger.logDebug("FullPageAdScreen","Ad type: "+adType);
        // The listener may be called inside requestAd when the slot is already ready, or later
        // from the pool's load event.
        AdsCache.getInstance(this).requestAd(adType, this);
        AppLogger.logDebug("FullPageAdScreen","AdsCache.getInstance().getAd");
	}

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // requestFeature must run before any content is set, and setContentView only happens later
        // in onPageFinished.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        
        try {
            
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(true);
            progressDialog.setOnCancelListener(new ScreenCancelListener(this));
            progressDialog.show();
        }
        catch (Exception e) {
            AppLogger.logException("FullPageAdScreen", "On progress dialog initialization failed", e);
        }

        try {
        	// Ensures reportEvent in onPageFinished has an instance when the screen opens before
        	// init.
        	if(AppwizSDK.instance == null){
        		AppwizSDK.createInstance(this);
        	}
            loadAd();
        }
        catch (Throwable e) {
            AppLogger.logException("FullPageAdScreen", "onCreate", e);
            stopLoading();
            finish();
        }

	}

	 public void onPageFinished(AdWebView[] views) {
	    	try {
	    		// Pools hold one view, so the first entry is the whole delivery.
	    		AdWebView af = views[0];
		    	af.setDefaultClient();
		        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.FILL_PARENT);
		        lp.setMargins(0, 0, 0, 0);
		        af.setLayoutParams(lp);
	
				    af.setWebChromeClient(new ScreenChromeClient(this));
				
	            setContentView(af);
		        stopLoading();
		        
		        //send impression here
		        try {
		            // An impression failure is logged without closing the screen.
		            AppwizSDK.instance.reportEvent(af.getAdType(), false);
		            
		        }
		        catch (Exception e) {
		        	AppLogger.logException("FullPageAdScreen", "On send impression failed", e);        	
		        }
	    	}catch (Exception e) {
	    		e.printStackTrace();
	    		stopLoading();
	    		finish();

	    	}
	        
	    }

	    public void onReceivedError(AdWebView[] af) {
	    	stopLoading();
	    	finish();
	    }
	    
	    
	    protected void stopLoading() {
	        try {
	            if (progressDialog != null && progressDialog.isShowing()) {
	                progressDialog.dismiss();
	            }
	        }
	        catch (Exception e) {
	            AppLogger.logException("FullPageAdScreen", "On dialog stoploading", e);
	        }
	    }
	
}
