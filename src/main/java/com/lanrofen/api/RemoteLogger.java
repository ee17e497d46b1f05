/*
 * A background thread that sends log reports to a remote endpoint. report fills the device
 * parameters on first use, wraps the data and a caller method name in a LogEntry and queues it.
 * run waits on the queue and posts each entry as a form together with those parameters, one HTTP
 * request per entry. The single instance starts its thread when constructed.
 */
package com.lanrofen.api;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class RemoteLogger extends Thread {

	/**
	 * Guards both singleton creation and the filling of the device parameters.
	 */
	private static Object lock = new Object();
	private static RemoteLogger instance = null;
	// The system property lanrofen.logUrl, where set, replaces the default.
	private String logUrl = System.getProperty("lanrofen.logUrl", "https://logs.vendor.example/Service/Mobile.svc/ClientLog");
	private BlockingQueue queue = null;
	private volatile List deviceParams = null;

	
	
	private RemoteLogger(){
		
		
		AppLogger.logDebug("Debug", "cnst");
		queue = new LinkedBlockingQueue();
		start();
	}
	
	
	/**
	 * Takes the method name at stack index 4, a fixed depth above this call, so the name depends
	 * on how report was reached. A shorter stack throws; the error is logged and the name stays
	 * empty.
	 */
	private String getEntryName(){
		String entryName = "";
		try {
			entryName = Thread.currentThread().getStackTrace()[4].getMethodName();
		}catch (Exception e) {
			AppLogger.logError("Debug", "On methode name extraction failed");
		}
		return entryName;
	}
	
	
	public static RemoteLogger getInstance(){

		synchronized(lock){
			if(instance == null){
				instance = new RemoteLogger();
			}
			return instance;
		}
	}

	
	
	private void init(Context context){
		
		synchronized(lock){
			
			// Filled before it is published, so report and the sender never see a partial list.
			List params = new ArrayList();
			try {
				
				// Sent with every entry: the SDK version, the TelephonyManager device ID and the
				// Android ID. A lookup that throws is logged and left out.
				params.add( new BasicNameValuePair("sdkver", ApiConfig.getVersion()));
				try {
					TelephonyManager mTelephonyMgr;
					mTelephonyMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
					params.add( new BasicNameValuePair("imei", mTelephonyMgr.getDeviceId()));
				}catch (Exception e) {
					AppLogger.logException("Debug", "Failded on imei fetch", e);
				}
				
				
				try {
					params.add( new BasicNameValuePair("androidid", Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID)));
				}catch (Exception e) {
					AppLogger.logException("Debug", "Failded on androidid fetch", e);
				}
				
			}catch (Exception e) {
				AppLogger.logException("Debug", "On start", e);
			}
			deviceParams = params;
			
			
			
		}
	}
	
	
	
	
	
	public void report(Context context, String data){
		
		try {
			
			// Two threads can both see null; init is serialized by lock, so the later call just
			// republishes a fresh list.
			if(deviceParams == null){
				init(context);
			}
			LogEntry singleEntry = new LogEntry();
			singleEntry.data = data;
			singleEntry.entryName = getEntryName();
			
			// Adding and notifying under the queue's monitor pairs with the wait loop in run, so
			// the sender wakes for each entry.
			synchronized (queue) {
				queue.add(singleEntry);
				queue.notifyAll();
			}
			
			
		}catch (Exception e) {
			AppLogger.logException("Debug", "On report", e);
		}
	}
	
	
	@Override
	public void run() {
		
		// Only exceptions that escape the inner catches reach the outer handler, which logs them
		// and ends the thread; later entries stay queued unsent.
		try {
			
			while (true) {
				
				
				LogEntry entry = null;
				
				synchronized (queue) {
					
					while (queue.isEmpty()) {
						try {
							// An interrupt is logged and the loop waits again.
							queue.wait();
						} catch (InterruptedException e) {
							AppLogger.logException("Debug", "InterruptedException", e);
						}
					}
					
					entry = (LogEntry)queue.poll();
				}
				
			    // Copied per entry so adding entry and data never changes the shared list. report
			    // sets deviceParams before queueing, so it is non-null here.
			    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(deviceParams);  
			    nameValuePairs.add(new BasicNameValuePair("entry", entry.entryName));
			    nameValuePairs.add(new BasicNameValuePair("data", entry.data));

			    // Encoding, protocol and I/O failures are logged, the entry is dropped and the
			    // loop continues.
			    try {  
			    	DefaultHttpClient httpClient = new DefaultHttpClient();  
			        HttpPost httpPost = new HttpPost(logUrl);  
			        httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));  
			        HttpResponse response = httpClient.execute(httpPost);   
			        int status = response.getStatusLine().getStatusCode();  
			        AppLogger.logDebug("Debug", "Report send: "+entry.data+" status code: "+status);
			        httpClient.getConnectionManager().shutdown();
			    }catch (UnsupportedEncodingException e) {  
			    	AppLogger.logException("Debug", "UnsupportedEncodingException", e);
			    }catch (ClientProtocolException e) {  
			    	AppLogger.logException("Debug", "ClientProtocolException", e);
			    	e.printStackTrace();
			    }catch (IOException e) {  
			    	AppLogger.logException("Debug", "IOException", e);
			    }
			    
			}
		
			
		} catch (Exception e) {
			AppLogger.logException("Debug", "On send", e);
		}
	}
	
}
