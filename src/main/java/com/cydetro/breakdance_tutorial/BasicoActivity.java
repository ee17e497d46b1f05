/*
 * Shows four move buttons in a bundled font. A tap opens SegundaActivity with an int under
 * "LatValue" (1 to 4 here), and its switch maps that number to one raw video. All handlers share
 * the dataBundle field and overwrite the same key, so each Intent carries only the number just
 * set.
 */
package com.cydetro.breakdance_tutorial;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class BasicoActivity extends Activity {
	Bundle dataBundle = new Bundle(); //bundle que envia datos para saber que video mostrar en la siguiente actividad
	private Typeface belrosFont; //tipo de la letra
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_basico);
		
		belrosFont = Typeface.createFromAsset(getAssets(), "fonts/gra.ttf");
		// activity_basico must contain each of these four ids; a missing one returns null and the
		// following setTypeface call throws.
		Button sixstep = (Button) findViewById(R.id.sixstep);
        sixstep.setTypeface(belrosFont);
        sixstep.setText("Sixstep");
        sixstep.setTextSize(40);
        Button babyFreeze = (Button) findViewById(R.id.beabyfreez);
        babyFreeze.setTypeface(belrosFont);
        babyFreeze.setText("BabyFreeze");
        babyFreeze.setTextSize(40);
        Button salsarock = (Button) findViewById(R.id.salsa);
        salsarock.setTypeface(belrosFont);
        salsarock.setText("Salsarock");
        salsarock.setTextSize(40);
        Button indi = (Button) findViewById(R.id.indian);
        indi.setTypeface(belrosFont);
        indi.setText("Indian Step");
        indi.setTextSize(40);
		//****Texto Fin***
	}
	
	//funcion para ir a la segunda actividad y pasar el dato
	public void irActivity2(View v){
		// The number must match a case in SegundaActivity's switch (0 to 9); any other value opens
		// that screen without starting a video.
		dataBundle.putInt("LatValue", 2);
		Intent i = new Intent(this,SegundaActivity.class);
		i.putExtras(dataBundle);
		startActivity(i);
		}

	public void irSixstep(View v){
		dataBundle.putInt("LatValue", 1);
		Intent i = new Intent(this,SegundaActivity.class);
		i.putExtras(dataBundle);
		startActivity(i);
		}
	public void irSalsa(View v){
		dataBundle.putInt("LatValue", 3);
		Intent i = new Intent(this,SegundaActivity.class);
		i.putExtras(dataBundle);
		startActivity(i);
		}
	
	public void irIndian(View v){
		dataBundle.putInt("LatValue", 4);
		Intent i = new Intent(this,SegundaActivity.class);
		i.putExtras(dataBundle);
		startActivity(i);
		}

}
