/*
 * Robolectric tests of the tutorial app's navigation: the launcher menu, the three level screens,
 * the video screen and the back key. Each test builds activities directly and inspects, through
 * shadowOf, the intents they started, so screens never actually launch one another.
 * startFromLauncher finds the start screen from the manifest's launch intent, and assertOpens and
 * assertOpensAd each consume one started intent.
 */
package com.cydetro.breakdance_tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.VideoView;


import com.lanrofen.api.FullPageAdScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

/** The app's own screens, as the manifest joins them. */
@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {

	private static MainActivity startFromLauncher() throws Exception {
		android.content.Context app = RuntimeEnvironment.getApplication();
		// Reads the launcher entry from the manifest, so the test fails at the cast below if the
		// launcher screen is not MainActivity.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// setup runs create, start and resume, so the menu's views exist.
		return (MainActivity) Robolectric.buildActivity(launcher, launch).setup().get();
	}

	private static void assertOpens(Activity from, Class<?> screen) {
		// Each call removes one recorded intent; when none is left it returns null, and the next
		// line then fails with a NullPointerException.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
	}

	private static void assertOpensAd(Activity from, String adType) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(FullPageAdScreen.class.getName(), next.getComponent().getClassName());
		// The ad type rides in the _adad query parameter of the ad screen's data URI.
		assertEquals(adType, next.getData().getQueryParameter("_adad"));
	}

	@Test
	public void menuComesUpFromLauncherWithLabelsAndFont() throws Exception {
		MainActivity menu = startFromLauncher();
		// Pairs of view id and expected label resource.
		int[][] buttons = { { R.id.button4, R.string.Basico }, { R.id.button2, R.string.Normal }, { R.id.button3, R.string.Experto } };
		for (int[] b : buttons) {
			Button button = menu.findViewById(b[0]);
			assertEquals(menu.getString(b[1]), button.getText().toString());
			assertEquals(45f, button.getTextSize(), 0.01f);
			// The typeface is identified by the asset path it was loaded from.
			assertEquals("fonts/gra.ttf", shadowOf(button.getTypeface()).getFontDescription().getFamilyName());
			System.out.println("menu button: " + button.getText());
		}
	}

	@Test
	public void levelButtonsOpenOfferWallThenTheirLevel() throws Exception {
		MainActivity menu = startFromLauncher();
		Object[][] levels = { { R.id.button4, BasicoActivity.class }, { R.id.button2, NormalActivity.class },
				{ R.id.button3, ExpertoActivity.class } };
		for (Object[] level : levels) {
			// One click starts two intents, and both are consumed below, so the next level begins
			// with an empty list.
			menu.findViewById((Integer) level[0]).performClick();
			// Started intents come back newest first: the level screen, then the offer wall before it.
			assertOpens(menu, (Class<?>) level[1]);
			assertOpensAd(menu, "offerwall");
		}
	}

	@Test
	public void moveButtonsOpenTheVideoWithTheirValue() {
		// Each row holds the screen, the button id, the label and the LatValue the button must
		// send; Swipes, for example, sends 0.
		Object[][] moves = {
				{ BasicoActivity.class, R.id.sixstep, "Sixstep", 2 }, { BasicoActivity.class, R.id.beabyfreez, "BabyFreeze", 1 },
				{ BasicoActivity.class, R.id.salsa, "Salsarock", 3 }, { BasicoActivity.class, R.id.indian, "Indian Step", 4 },
				{ NormalActivity.class, R.id.turtle, "Turtle", 5 }, { NormalActivity.class, R.id.chair, "Chair", 6 },
				{ NormalActivity.class, R.id.threestep, "Three Step", 7 }, { ExpertoActivity.class, R.id.flare, "Flare", 8 },
				{ ExpertoActivity.class, R.id.windmill, "Windmill", 9 }, { ExpertoActivity.class, R.id.swipes, "Swipes", 0 } };
		for (Object[] move : moves) {
			// A fresh screen for each move leaves exactly one started intent per click.
			Activity level = Robolectric.buildActivity(((Class<?>) move[0]).asSubclass(Activity.class)).setup().get();
			Button button = level.findViewById((Integer) move[1]);
			assertEquals(move[2], button.getText().toString());
			assertEquals(40f, button.getTextSize(), 0.01f);
			assertEquals("fonts/gra.ttf", shadowOf(button.getTypeface()).getFontDescription().getFamilyName());
			button.performClick();
			Intent next = shadowOf(level).getNextStartedActivity();
			assertEquals(SegundaActivity.class.getName(), next.getComponent().getClassName());
			// The default of -1 makes a missing extra fail the check.
			assertEquals(move[3], next.getIntExtra("LatValue", -1));
		}
	}

	private static SegundaActivity video(int latValue) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SegundaActivity.class).putExtra("LatValue", latValue);
		return Robolectric.buildActivity(SegundaActivity.class, intent).setup().get();
	}

	@Test
	public void videoScreenPlaysTheClipOfItsValue() {
		// Indexed by LatValue: value 0 must play R.raw.swipe and value 2 R.raw.sixstep, matching
		// the values the move buttons send.
		int[] clips = { R.raw.swipe, R.raw.bebabyfreez, R.raw.sixstep, R.raw.salsarock, R.raw.indian, R.raw.turtel,
				R.raw.chair, R.raw.theestep, R.raw.flare, R.raw.widmill };
		for (int value = 0; value < clips.length; value++) {
			ShadowVideoView player = shadowOf((VideoView) video(value).findViewById(R.id.videoView_video));
			// The expected URI uses the android.resource scheme with the package name and the raw
			// resource id.
			assertEquals("android.resource://com.cydetro.breakdance_tutorial/" + clips[value], player.getVideoURIString());
			assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
			// The screen made a loading dialog and had already hidden it by the end of setup.
			Dialog loading = ShadowDialog.getLatestDialog();
			assertEquals("Cargando...", shadowOf((android.app.ProgressDialog) loading).getMessage().toString());
			assertFalse(loading.isShowing());
		}
		// Clears the recorded dialogs so that the check below sees only the value-10 screen's.
		ShadowDialog.reset();
		// 10 is past the last clip, so no URI is set and no dialog is made.
		ShadowVideoView none = shadowOf((VideoView) video(10).findViewById(R.id.videoView_video));
		assertNull(none.getVideoURIString());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void backOnTheMenuOpensTheExitAdAndCloses() throws Exception {
		MainActivity menu = startFromLauncher();
		menu.onBackPressed();
		// Back starts the exit ad and also finishes the menu.
		assertOpensAd(menu, "exitad");
		assertTrue(menu.isFinishing());
	}
}
