package com.cydetro.breakdance_tutorial;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class ExpertoActivity extends Activity {
	Bundle dataBundle = new Bundle(); //bundle que envia datos para saber que video mostrar en la siguiente actividad
	private Typeface belrosFont; //tipo de la letra
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_experto);
		
		// createFromAsset throws if fonts/gra.ttf is missing, so onCreate stops before any button
		// is set up.
		belrosFont = Typeface.createFromAsset(getAssets(), "fonts/gra.ttf");
		Button flare = (Button) findViewById(R.id.flare);
        flare.setTypeface(belrosFont);
        flare.setText("Flare");
        flare.setTextSize(40);
        Button windmill = (Button) findViewById(R.id.windmill);
        windmill.setTypeface(belrosFont);
        windmill.setText("Windmill");
        windmill.setTextSize(40);
        Button swipes = (Button) findViewById(R.id.swipes);
        swipes.setTypeface(belrosFont);
        swipes.setText("Swipes");
        swipes.setTextSize(40);
		//****Texto Fin***
	}
	
    public void irflare(View v){
		// LatValue 8 plays R.raw.flare. The method is public and takes a View, as an
		// android:onClick handler must.
		dataBundle.putInt("LatValue", 8);
		Intent i = new Intent(this,SegundaActivity.class);
		i.putExtras(dataBundle);
		startActivity(i);
		}
    
    public void irbabywindmill(View v){
		// LatValue 9 plays R.raw.widmill.
		dataBundle.putInt("LatValue", 9);
		Intent i = new Intent(this,SegundaActivity.class);
		i.putExtras(dataBundle);
		startActivity(i);
		}
	
	//funcion para ir a la segunda actividad y pasar el dato con el boton de swipe
	public void irSwipes(View v){
		// LatValue 0 plays R.raw.swipe. SegundaActivity also falls into this case when the key is
		// absent.
		dataBundle.putInt("LatValue", 0);
		Intent i = new Intent(this,SegundaActivity.class);
		i.putExtras(dataBundle);
		startActivity(i);
		}
}
