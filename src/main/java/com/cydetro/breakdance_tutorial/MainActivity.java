/*
 * Opens the start menu. It starts the ad SDKs, styles the three level buttons with the bundled
 * font and labels them from string resources. Each button routes to BasicoActivity, NormalActivity
 * or ExpertoActivity. Every route first calls AppwizSDK.startAppWall, and leaving with Back first
 * calls startExitAds.
 */
package com.cydetro.breakdance_tutorial;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lanrofen.api.AppwizSDK;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;

public class MainActivity extends Activity {
	private Typeface belrosFont; //tipo de la letra
	/**
	 * Passed as the Activity argument to every SDK call in this class.
	 */
	final Activity activity = this;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		//****Anuncio de Main***
		AppwizSDK.init(activity);
		AdBuddiz.cacheAds(activity); // this = current Activity
		AdBuddiz.cacheAds(activity); // this = current Activity
		AdBuddiz.showAd(activity); // this = current Activity 
		//****Anuncio Fin****
		belrosFont = Typeface.createFromAsset(getAssets(), "fonts/gra.ttf");
		// Layout ids button3, button2 and button4 carry the Experto, Normal and Basico labels;
		// renaming ids in activity_main breaks this mapping.
		Button experto = (Button) findViewById(R.id.button3);
        experto.setTypeface(belrosFont);
        experto.setText(R.string.Experto);
        experto.setTextSize(45);
        Button medio = (Button) findViewById(R.id.button2);
        medio.setTypeface(belrosFont);
        medio.setText(R.string.Normal);
        medio.setTextSize(45);
        Button basico = (Button) findViewById(R.id.button4);
        basico.setTypeface(belrosFont);
        basico.setText(R.string.Basico);
        basico.setTextSize(45);
		//****Texto Fin***
	}

	
	public void irBasico(View v){
		AppwizSDK.startAppWall(activity);
		Intent intent = new Intent(this, BasicoActivity.class);
		startActivity(intent);
		}
	private void playSoundEffect(int click) {
		
	}
	public void irNormal(View v){
		AppwizSDK.startAppWall(activity);
		Intent intent = new Intent(this,NormalActivity.class);
		startActivity(intent);
	}

	public void irExperto(View v){
		AppwizSDK.startAppWall(activity);
		Intent intent = new Intent(this,ExpertoActivity.class);
		startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		// Runs before super.onBackPressed, which by default finishes the activity, so the exit ad
		// call still gets a live activity.
		AppwizSDK.startExitAds(activity);
		super.onBackPressed();

	}
	
}
