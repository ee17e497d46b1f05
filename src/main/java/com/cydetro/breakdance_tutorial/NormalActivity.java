/*
 * Lists three move buttons in the bundled font and opens SegundaActivity with "LatValue" set to 5,
 * 6 or 7, which picks the matching case of its video switch. The dataBundle field is reused, so
 * each tap overwrites the key before the Intent copies it.
 */
package com.cydetro.breakdance_tutorial;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class NormalActivity extends Activity {
	Bundle dataBundle = new Bundle(); //bundle que envia datos para saber que video mostrar en la siguiente actividad
	private Typeface belrosFont; //tipo de la letra
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_normal);
		
		belrosFont = Typeface.createFromAsset(getAssets(), "fonts/gra.ttf");
		// activity_normal must define turtle, chair and threestep; a missing id gives null and a
		// NullPointerException on setTypeface.
		Button turtle = (Button) findViewById(R.id.turtle);
        turtle.setTypeface(belrosFont);
        turtle.setText("Turtle");
        turtle.setTextSize(40);
        Button chair = (Button) findViewById(R.id.chair);
        chair.setTypeface(belrosFont);
        chair.setText("Chair");
        chair.setTextSize(40);
        Button threestep = (Button) findViewById(R.id.threestep);
        threestep.setTypeface(belrosFont);
        threestep.setText("Three Step");
        threestep.setTextSize(40);
		//****Texto Fin***
		
	}
	/**
	 * Public void with one View argument, the shape Android requires for a layout onClick handler.
	 */
	public void irBeabyfreez(View v){
		dataBundle.putInt("LatValue", 5);
		Intent i = new Intent(this,SegundaActivity.class);
		i.putExtras(dataBundle);
		startActivity(i);
		}

	public void irchair(View v){
		dataBundle.putInt("LatValue", 6);
		Intent i = new Intent(this,SegundaActivity.class);
		i.putExtras(dataBundle);
		startActivity(i);
		}

	public void irhreestep(View v){
		dataBundle.putInt("LatValue", 7);
		Intent i = new Intent(this,SegundaActivity.class);
		i.putExtras(dataBundle);
		startActivity(i);
		}

}
