package com.lanrofen.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.cydetro.breakdance_tutorial.MainActivity;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The ad SDK, started as the app starts it, against the ad service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {

	private static final String BASE = System.getProperty("lanrofen.baseUrl");
	private static final String[] SLOTS = { "offerwall", "premium", "exitad", "banner", "carrieroffers" };
	private Application app;
	private int seen;

	/** A new process: no SDK instance, no cache; the preferences stay (Robolectric makes new ones each test). */
	@Before
	public void newProcess() throws Exception {
		app = RuntimeEnvironment.getApplication();
		AppwizSDK.instance = null;
		// AdsCache's instance field cannot be reached otherwise, so it is cleared by reflection.
		field(AdsCache.class, "instance").set(null, null);
		seen = received().size();
	}

	/** The test's requests reach the stand-in before the next test counts its own. */
	@After
	public void requestsSent() throws Exception {
		if (AppwizSDK.instance != null) {
			// settle needs an SDK instance to send its marker, so tests that made none skip it.
			settle();
		}
	}

	private static Field field(Class<?> type, String name) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	private AdWebView slotView(int slot) throws Exception {
		// The pools are indexed by slot in the order of SLOTS, as the first test checks; as these
		// tests use it, the view at index 0 is the one a screen takes next.
		WebViewPool[] pools = (WebViewPool[]) field(AdsCache.class, "webViews").get(AdsCache.getInstance(app));
		return pools[slot].getWebViews()[0];
	}

	private static List<String> received() throws Exception {
		try (InputStream in = new URL(BASE + "/received").openStream()) {
			// An empty record still splits into one empty line, so the count starts at 1, the same
			// way for seen and for every later read.
			return Arrays.asList(new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n"));
		}
	}

	/** The stand-in's lines since the test began, once one of them matches. */
	private List<String> awaitLine(Predicate<String> match) throws Exception {
		// Polls every 50 ms for up to 15 s.
		for (long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(15); System.nanoTime() < end; Thread.sleep(50)) {
			List<String> all = received();
			// Math.min keeps subList's bounds legal should fewer lines come back than seen.
			List<String> since = all.subList(Math.min(seen, all.size()), all.size());
			if (since.stream().anyMatch(match)) {
				// Returns every line since the start, not only the match, so callers can count
				// other lines.
				return since;
			}
		}
		throw new AssertionError("the stand-in got no such request");
	}

	/** Every request enqueued so far has reached the stand-in: the worker sends in order. */
	private List<String> settle() throws Exception {
		String marker = "marker-" + System.nanoTime();
		// The marker goes out as the adType of an impression event, queued after everything the
		// test has caused.
		AppwizSDK.instance.reportEvent(marker, false);
		return awaitLine(l -> l.contains(marker));
	}

	/** The host's part of a page load: WebView's client is told that the page has finished. */
	private static void pageLoads(AdWebView view) {
		// Robolectric's WebView loads nothing, so the test calls the installed client itself with
		// the last URL requested; with the preload client this moves a view from state 0 to 2.
		shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl());
	}

	private static long count(List<String> lines, String part) {
		return lines.stream().filter(l -> l.contains(part)).count();
	}

	private FullPageAdScreen openOfferWall() {
		AppwizSDK.startAppWall(app);
		// startAppWall starts the screen from the application context, and Robolectric only
		// records that intent, so the screen is built from it here.
		Intent shown = shadowOf(app).getNextStartedActivity();
		return Robolectric.buildActivity(FullPageAdScreen.class, shown).setup().get();
	}

	@Test
	public void initPreloadsEachSlotAndReachesTheService() throws Exception {
		AppwizSDK.init(app);
		for (int slot = 0; slot < SLOTS.length; slot++) {
			AdWebView view = slotView(slot);
			assertEquals(SLOTS[slot], view.getAdType());
			// No profile is stored yet, so each slot loads the default entry-point URL for its
			// key, such as offerwallurl.
			assertEquals(AdUtils.buildDefaultProfileUrl(app, SLOTS[slot] + "url"), shadowOf(view).getLastLoadedUrl());
			assertEquals(0, view.getLoadState());
		}
		List<String> lines = settle();
		assertEquals(1, count(lines, "\"method\":\"profile\""));
		// The audit of type "10" carries sdkver 3.0.0 and goes out only once.
		assertEquals(1, count(lines, "\"method\":\"audit\",\"sdkver\":\"3.0.0\",\"type\":\"10\""));
	}

	@Test
	public void profileIsStoredKeptWhileFreshAndAuditGoesOutOnce() throws Exception {
		// Starting the menu is what initializes the SDK here, as it does in the app.
		Robolectric.buildActivity(MainActivity.class).setup();
		SharedPreferences prefs = AdUtils.getPreferences(app);
		awaitLine(l -> l.contains("\"method\":\"profile\""));
		// The profile is saved on the worker thread after the answer arrives, so the test waits
		// until profileTS is set.
		for (long end = System.currentTimeMillis() + 15000; prefs.getLong("profileTS", 0) == 0 && System.currentTimeMillis() < end;) {
			Thread.sleep(50);
		}
		for (String slot : SLOTS) {
			assertEquals(BASE + "/ad?slot=" + slot, prefs.getString(slot + "url", null));
		}
		assertEquals("604800", prefs.getString("profileExperation", null));
		assertTrue(System.currentTimeMillis() - prefs.getLong("profileTS", 0) < 60000);

		// The app starts again: a fresh profile is not asked for, and the audit is not sent again.
		newProcess();
		// newProcess cleared the singletons but not the preferences, so init finds the fresh
		// profile.
		AppwizSDK.init(app);
		List<String> lines = settle();
		assertEquals(0, count(lines, "\"method\":\"profile\""));
		assertEquals(0, count(lines, "\"method\":\"audit\""));
		// The offer wall now loads the stored URL instead of the default one.
		assertEquals(BASE + "/ad?slot=offerwall", shadowOf(slotView(0)).getLastLoadedUrl());

		// A profile past its expiry is asked for again.
		prefs.edit().putLong("profileTS", System.currentTimeMillis() - 604801000L).commit();
		// The 604801000 ms written above is 604801 s, one second past the stored 604800.
		assertTrue(AppwizSDK.instance.shouldRequestProfile(prefs));
	}

	private static View shownContent(Activity screen) {
		// The content's first child is the view the screen set, which is the ad view once it has
		// loaded.
		return ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void offerWallShowsTheAdOnceLoadedAndReportsAnImpression() throws Exception {
		AppwizSDK.init(app);
		// Taken before opening, because it is the view the screen will wait on.
		AdWebView waited = slotView(0);
		FullPageAdScreen screen = openOfferWall();
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Loading...", shadowOf(loading).getMessage().toString());
		// The dialog shows while the ad is still loading.
		assertTrue(loading.isShowing());
		pageLoads(waited);
		// Finishing the load puts that very view into the screen and hides the dialog.
		assertSame(waited, shownContent(screen));
		assertFalse(loading.isShowing());

		AdWebView ready = slotView(0);
		// The slot was refilled with a new view after the first one was shown.
		assertTrue(ready != waited);
		pageLoads(ready);
		// Opened with a view that has already loaded, the screen shows it at once.
		assertSame(ready, shownContent(openOfferWall()));

		// Carrier offers show their own slot's ad and leave the offer wall's slot alone.
		AdWebView carrier = slotView(4);
		AppwizSDK.instance.startCarrierOffers(app);
		FullPageAdScreen offers = Robolectric.buildActivity(FullPageAdScreen.class, shadowOf(app).getNextStartedActivity()).setup().get();
		pageLoads(carrier);
		assertSame(carrier, shownContent(offers));
		// The offer wall's slot still holds an offerwall view.
		assertEquals("offerwall", slotView(0).getAdType());
		List<String> lines = settle();
		// One impression for each shown offer wall; the carrier offers screen's impression carries
		// its own type.
		assertEquals(2, count(lines, "\"adType\":\"offerwall\",\"click\":false"));
	}

	@Test
	public void offerWallClosesOnErrorCancelOrNoData() throws Exception {
		AppwizSDK.init(app);
		AdWebView failing = slotView(0);
		FullPageAdScreen onError = openOfferWall();
		// Error code -2 is reported through the preload client.
		shadowOf(failing).getWebViewClient().onReceivedError(failing, -2, "host lookup", "http://ad");
		assertTrue(onError.isFinishing());
		// The error also hides the loading dialog.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		FullPageAdScreen onCancel = openOfferWall();
		ShadowDialog.getLatestDialog().cancel();
		// A dialog's cancel reaches its listener through the main looper, so the looper is run
		// before the check.
		ShadowLooper.idleMainLooper();
		assertTrue(onCancel.isFinishing());

		Intent noData = new Intent(app, FullPageAdScreen.class);
		// An intent with no data URI makes the screen finish itself at once.
		assertTrue(Robolectric.buildActivity(FullPageAdScreen.class, noData).setup().get().isFinishing());
	}

	@Test
	public void nothingOpensBeforeInitOrWithoutContext() {
		AppwizSDK.startAppWall(app);
		AppwizSDK.startExitAds(app);
		AppwizSDK.startPremiumAd(app);
		AppwizSDK.init(app);
		AppwizSDK.startAppWall(null);
		// Before init, and with a null context after init, no screen is started.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void tappedLinkOpensOutsideAndReportsAClick() throws Exception {
		AppwizSDK.init(app);
		AdWebView ad = slotView(0);
		openOfferWall();
		pageLoads(ad);
		String link = BASE + "/offer";
		// true means the WebView does not load the link itself.
		assertTrue(shadowOf(ad).getWebViewClient().shouldOverrideUrlLoading(ad, link));
		Intent outside = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, outside.getAction());
		assertEquals(link, outside.getDataString());
		// Exactly one click event is sent for the offer wall.
		assertEquals(1, count(settle(), "\"adType\":\"offerwall\",\"click\":true"));
	}

	@Test
	public void bannerShowsLoadedAdsInTurnAndReportsOnce() throws Exception {
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		AdsBanner banner = menu.findViewById(com.cydetro.breakdance_tutorial.R.id.adsbanner);
		// Runs the main-thread work the banner posted as the menu came up.
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		AdWebView first = slotView(3);
		pageLoads(first);
		// Five seconds of main-looper time pass, after which the first loaded ad shows.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertEquals(View.VISIBLE, first.getVisibility());
		AdWebView second = slotView(3);
		pageLoads(second);
		// Both loaded views are now children of the banner.
		assertEquals(2, banner.getChildCount());
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertEquals(View.VISIBLE, second.getVisibility());
		// After the next turn the second ad shows and the first is hidden.
		assertEquals(View.GONE, first.getVisibility());

		// A second banner in the same screen sends no initial impression of its own.
		AdsBanner other = new AdsBanner(menu);
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		// Fed a loaded view directly; the banner count at the end still stays at 1.
		other.onPageFinished(new AdWebView[] { new AdWebView(app, "banner") });

		// Taken out of its layout and put back, the banner shows only the ads it holds again.
		ViewGroup parent = (ViewGroup) banner.getParent();
		// Removed and added back in the same parent, which detaches and reattaches the banner.
		parent.removeView(banner);
		parent.addView(banner);
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		AdWebView again = slotView(3);
		pageLoads(again);
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		// After reattaching, the child count matches bannerCount again.
		assertEquals(banner.bannerCount, banner.getChildCount());
		assertEquals(View.VISIBLE, again.getVisibility());
		// Only one banner impression over the whole test, despite the rotations, the second banner
		// and the reattach.
		assertEquals(1, count(settle(), "\"adType\":\"banner\",\"click\":false"));
	}

	@Test
	public void remoteLogReachesTheService() throws Exception {
		String data = "log-" + System.nanoTime();
		RemoteLogger.getInstance().report(app, data);
		String line = awaitLine(l -> l.contains(data)).stream().filter(l -> l.contains(data)).findFirst().get();
		assertTrue(line, line.startsWith("POST /Service/Mobile.svc/ClientLog sdkver=3.0.0"));
		// data comes last, after an entry field.
		assertTrue(line, line.contains("&entry=") && line.endsWith("&data=" + data));
	}
}
