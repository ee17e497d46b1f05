package com.cydetro.breakdance_tutorial;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays one bundled clip chosen by the LatValue extra: 0 swipe, 1 bebabyfreez, 2 sixstep, 3
 * salsarock, 4 indian, 5 turtel, 6 chair, 7 theestep, 8 flare, 9 widmill.
 */
public class SegundaActivity extends Activity {

/**
 * Each case creates a new dialog here. It stays null when LatValue is outside 0–9.
 */
ProgressDialog pDialog;

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// The layout is set first because findViewById below searches only the current content view.
	setContentView(R.layout.activity_segunda);
// Find your VideoView in the activity_segunda layout
VideoView videoView = (VideoView) findViewById(R.id.videoView_video);


//Recibo el dato del bundle
Bundle datosRecibidos = getIntent().getExtras();
//Obtengo los valores por su Tag o Identification value
int latValue = datosRecibidos.getInt("LatValue");
// getExtras() returns null when the intent has no extras, and getInt above then throws. A bundle
// without LatValue gives 0, so the swipe clip plays. Values outside 0–9 match no case, so nothing
// plays and no dialog appears.
switch (latValue){
case 0:
	//Ventana de Progreso
	pDialog = new ProgressDialog(this);
	pDialog.setTitle("Android Video Streaming Tutorial");
	pDialog.setMessage("Cargando...");
	pDialog.setIndeterminate(false);
	// Because it is not cancelable, the back key cannot close the dialog. Only the dismiss call
	// further down in this case closes it.
	pDialog.setCancelable(false);
	pDialog.show();
	//**************
	
	try {
		// Start the MediaController
	Uri path = Uri.parse("android.resource://com.cydetro.breakdance_tutorial/"+R.raw.swipe);
			MediaController mc = new MediaController(this);
			// The controller is attached before start so play, pause and seek controls are
			// available during playback.
			videoView.setMediaController(mc);
			//Mata la ventana de Progreso
			pDialog.dismiss();

			// Start the VideoView
			videoView.setVideoURI(path);
			// The URI is set before start. start is accepted while the clip is still preparing,
			// and playback begins once it is ready.
			videoView.start();

			

	} catch (Exception e) {
		// Only exceptions thrown in this block are caught. Errors while decoding the clip are
		// reported later by VideoView, not here.
		Log.e("Error en el video", e.getMessage());
		e.printStackTrace();
	}
	break;
// Cases 1 to 9 repeat case 0 step for step and differ only in the R.raw resource, so a change to
// one case belongs in all ten.
case 1:
	//Ventana de Progreso
	pDialog = new ProgressDialog(this);
	pDialog.setTitle("Android Video Streaming Tutorial");
	pDialog.setMessage("Cargando...");
	pDialog.setIndeterminate(false);
	pDialog.setCancelable(false);
	pDialog.show();
	//**************
	
	try {
		// Start the MediaController
	Uri path = Uri.parse("android.resource://com.cydetro.breakdance_tutorial/"+R.raw.bebabyfreez);
			MediaController mc = new MediaController(this);
			videoView.setMediaController(mc);
			//Mata la ventana de Progreso
			pDialog.dismiss();

			// Start the VideoView
			videoView.setVideoURI(path);
			videoView.start();

			

	} catch (Exception e) {
		Log.e("Error en el video", e.getMessage());
		e.printStackTrace();
	}
	break;
case 2:
	
	//Ventana de Progreso
	pDialog = new ProgressDialog(this);
	pDialog.setTitle("Android Video Streaming Tutorial");
	pDialog.setMessage("Cargando...");
	pDialog.setIndeterminate(false);
	pDialog.setCancelable(false);
	pDialog.show();
	//**************
	
	try {
		// Start the MediaController
	Uri path = Uri.parse("android.resource://com.cydetro.breakdance_tutorial/"+R.raw.sixstep);
			MediaController mc = new MediaController(this);
			videoView.setMediaController(mc);
			//Mata la ventana de Progreso
			pDialog.dismiss();

			// Start the VideoView
			videoView.setVideoURI(path);
			videoView.start();

			

	} catch (Exception e) {
		Log.e("Error en el video", e.getMessage());
		e.printStackTrace();
	}
	break;
case 3:
	//Ventana de Progreso
	pDialog = new ProgressDialog(this);
	pDialog.setTitle("Android Video Streaming Tutorial");
	pDialog.setMessage("Cargando...");
	pDialog.setIndeterminate(false);
	pDialog.setCancelable(false);
	pDialog.show();
	//**************
	
	try {
		// Start the MediaController
	Uri path = Uri.parse("android.resource://com.cydetro.breakdance_tutorial/"+R.raw.salsarock);
			MediaController mc = new MediaController(this);
			videoView.setMediaController(mc);
			//Mata la ventana de Progreso
			pDialog.dismiss();

			// Start the VideoView
			videoView.setVideoURI(path);
			videoView.start();

			

	} catch (Exception e) {
		Log.e("Error en el video", e.getMessage());
		e.printStackTrace();
	}
	break;
case 4:
	//Ventana de Progreso
	pDialog = new ProgressDialog(this);
	pDialog.setTitle("Android Video Streaming Tutorial");
	pDialog.setMessage("Cargando...");
	pDialog.setIndeterminate(false);
	pDialog.setCancelable(false);
	pDialog.show();
	//**************
	
	try {
		// Start the MediaController
	Uri path = Uri.parse("android.resource://com.cydetro.breakdance_tutorial/"+R.raw.indian);
			MediaController mc = new MediaController(this);
			videoView.setMediaController(mc);
			//Mata la ventana de Progreso
			pDialog.dismiss();

			// Start the VideoView
			videoView.setVideoURI(path);
			videoView.start();

			

	} catch (Exception e) {
		Log.e("Error en el video", e.getMessage());
		e.printStackTrace();
	}
	break;
case 5:
	//Ventana de Progreso
	pDialog = new ProgressDialog(this);
	pDialog.setTitle("Android Video Streaming Tutorial");
	pDialog.setMessage("Cargando...");
	pDialog.setIndeterminate(false);
	pDialog.setCancelable(false);
	pDialog.show();
	//**************
	
	try {
		// Start the MediaController
	Uri path = Uri.parse("android.resource://com.cydetro.breakdance_tutorial/"+R.raw.turtel);
			MediaController mc = new MediaController(this);
			videoView.setMediaController(mc);
			//Mata la ventana de Progreso
			pDialog.dismiss();

			// Start the VideoView
			videoView.setVideoURI(path);
			videoView.start();

			

	} catch (Exception e) {
		Log.e("Error en el video", e.getMessage());
		e.printStackTrace();
	}
	break;
case 6:
	//Ventana de Progreso
	pDialog = new ProgressDialog(this);
	pDialog.setTitle("Android Video Streaming Tutorial");
	pDialog.setMessage("Cargando...");
	pDialog.setIndeterminate(false);
	pDialog.setCancelable(false);
	pDialog.show();
	//**************
	
	try {
		// Start the MediaController
	Uri path = Uri.parse("android.resource://com.cydetro.breakdance_tutorial/"+R.raw.chair);
			MediaController mc = new MediaController(this);
			videoView.setMediaController(mc);
			//Mata la ventana de Progreso
			pDialog.dismiss();

			// Start the VideoView
			videoView.setVideoURI(path);
			videoView.start();

			

	} catch (Exception e) {
		Log.e("Error en el video", e.getMessage());
		e.printStackTrace();
	}
	break;
case 7:
	//Ventana de Progreso
	pDialog = new ProgressDialog(this);
	pDialog.setTitle("Android Video Streaming Tutorial");
	pDialog.setMessage("Cargando...");
	pDialog.setIndeterminate(false);
	pDialog.setCancelable(false);
	pDialog.show();
	//**************
	
	try {
		// Start the MediaController
	Uri path = Uri.parse("android.resource://com.cydetro.breakdance_tutorial/"+R.raw.theestep);
			MediaController mc = new MediaController(this);
			videoView.setMediaController(mc);
			//Mata la ventana de Progreso
			pDialog.dismiss();

			// Start the VideoView
			videoView.setVideoURI(path);
			videoView.start();

			

	} catch (Exception e) {
		Log.e("Error en el video", e.getMessage());
		e.printStackTrace();
	}
	break;
case 8:
	//Ventana de Progreso
	pDialog = new ProgressDialog(this);
	pDialog.setTitle("Android Video Streaming Tutorial");
	pDialog.setMessage("Cargando...");
	pDialog.setIndeterminate(false);
	pDialog.setCancelable(false);
	pDialog.show();
	//**************
	
	try {
		// Start the MediaController
	Uri path = Uri.parse("android.resource://com.cydetro.breakdance_tutorial/"+R.raw.flare);
			MediaController mc = new MediaController(this);
			videoView.setMediaController(mc);
			//Mata la ventana de Progreso
			pDialog.dismiss();

			// Start the VideoView
			videoView.setVideoURI(path);
			videoView.start();

			

	} catch (Exception e) {
		Log.e("Error en el video", e.getMessage());
		e.printStackTrace();
	}
	break;
case 9:
	//Ventana de Progreso
	pDialog = new ProgressDialog(this);
	pDialog.setTitle("Android Video Streaming Tutorial");
	pDialog.setMessage("Cargando...");
	pDialog.setIndeterminate(false);
	pDialog.setCancelable(false);
	pDialog.show();
	//**************
	
	try {
		// Start the MediaController
	Uri path = Uri.parse("android.resource://com.cydetro.breakdance_tutorial/"+R.raw.widmill);
			MediaController mc = new MediaController(this);
			videoView.setMediaController(mc);
			//Mata la ventana de Progreso
			pDialog.dismiss();

			// Start the VideoView
			videoView.setVideoURI(path);
			videoView.start();

			

	} catch (Exception e) {
		Log.e("Error en el video", e.getMessage());
		e.printStackTrace();
	}
	break;
}

}


}
