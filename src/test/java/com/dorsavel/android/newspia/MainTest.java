/*
 * Drives Main end to end under Robolectric. Each test starts it from the package's launch Intent,
 * taps tabs through their indicator views, and checks the fragments, lists, toasts, started
 * Intents and database rows that follow. The helpers share the main field that startMain sets, so
 * every helper except idle needs startMain to run first. Each start and each tap is followed by
 * idling the main looper, so work posted by Main has run before any assertion. Tab indexes follow
 * the order of TAGS.
 */
package com.dorsavel.android.newspia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The app's jobs, run from the launcher. Robolectric's TabHost shadow is put aside, so the real
 * TabHost draws its tabs and a tap on a tab fires Main's listener as on a device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MainTest.RealTabHost.class, MainTest.RealTabSpec.class})
public class MainTest {

	// Neither shadow declares any method, so every TabHost and TabSpec call goes to the
	// framework's own code.
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	// Tab tags in tab order; the constants below index into this array and into the tab widget's
	// children.
	private static final String[] TAGS = { "localNews", "worldNews", "mySite", "mySiteAdd" };
	private static final int LOCAL_NEWS = 0, WORLD_NEWS = 1, MY_SITE = 2, MY_SITE_ADD = 3;

	private Main main;

	@Test
	public void startsFromTheLauncherWithFourTabs() {
		startMain();
		TabHost tabHost = (TabHost) main.findViewById(android.R.id.tabhost);
		TabWidget tabs = tabHost.getTabWidget();
		int[] labels = { R.string.local_news, R.string.world_news, R.string.my_site, R.string.my_site_add };
		Class<?>[] pages = { LocalNews.class, WorldNews.class, MySite.class, MySiteAdd.class };
		// Each pass taps tab i, then checks the current tag, the title text, and the fragment
		// class found under the same tag. It also checks that the fragment's view hangs directly
		// from realtabcontent.
		assertEquals(4, tabs.getTabCount());
		for (int i = 0; i < 4; i++) {
			tap(i);
			assertEquals(TAGS[i], tabHost.getCurrentTabTag());
			TextView title = (TextView) tabs.getChildTabViewAt(i).findViewById(android.R.id.title);
			assertEquals(main.getString(labels[i]), title.getText().toString());
			Fragment page = main.getSupportFragmentManager().findFragmentByTag(TAGS[i]);
			assertTrue(pages[i].isInstance(page));
			assertSame(main.findViewById(R.id.realtabcontent), page.getView().getParent());
		}
		// The banner must be the first child of adLayout.
		assertTrue(((ViewGroup) main.findViewById(R.id.adLayout)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void backExitsOnlyOnASecondPressWithinTwoSeconds() {
		startMain();
		// First press: a toast appears and Main keeps running.
		pressBack();
		assertEquals(main.getString(R.string.sign_check_end), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// The clock is moved 2.1 s on, past the two-second window, so this press counts as a first
		// press again and does not finish Main.
		ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
		pressBack();
		assertFalse(main.isFinishing());
		// Only 1 s after that press, the third press falls inside the window and finishes Main.
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		pressBack();
		assertTrue(main.isFinishing());
	}

	@Test
	public void localNewsOpensTheTappedSite() {
		startMain();
		assertListOpensItsUrls(R.array.sites, R.array.urls);
	}

	@Test
	public void worldNewsOpensTheTappedSite() {
		startMain();
		tap(WORLD_NEWS);
		assertListOpensItsUrls(R.array.world_sites, R.array.world_urls);
	}

	@Test
	public void webBrowserLoadsTheUrlExtraAndKeepsLinksInside() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebBrowser.class)
				.putExtra("url", "https://example.org/");
		WebBrowser browser = Robolectric.buildActivity(WebBrowser.class, intent).setup().get();
		// Reads the package-private webView field directly. A non-null client shows that links
		// stay in this WebView.
		assertEquals("https://example.org/", shadowOf(browser.webView).getLastLoadedUrl());
		assertNotNull(shadowOf(browser.webView).getWebViewClient());
	}

	@Test
	public void mySitesShowsSitesForAllAndForTheDeviceLanguage() {
		// Each call restarts Main under one language: facebook shows for all three, me2day is
		// added for ko and mixi for ja.
		assertEquals(Arrays.asList("facebook"), mySiteNames("en"));
		assertEquals(Arrays.asList("facebook", "me2day"), mySiteNames("ko"));
		assertEquals(Arrays.asList("facebook", "mixi"), mySiteNames("ja"));
	}

	@Test
	@Config(qualifiers = "ko")
	public void tappingARowShowsOnlyItsButtons() {
		startMain();
		tap(MY_SITE);
		ListView list = list();
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals(View.VISIBLE, buttons(0).getVisibility());
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals(View.GONE, buttons(0).getVisibility());
		assertEquals(View.VISIBLE, buttons(1).getVisibility());
	}

	@Test
	public void goOpensTheSavedSite() {
		startMain();
		tap(MY_SITE);
		list().getChildAt(0).findViewById(R.id.go_button).performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(WebBrowser.class.getName(), started.getComponent().getClassName());
		// Row 0 under the default language is facebook, and go passes its saved URL as the "url"
		// extra.
		assertEquals("http://m.facebook.com/", started.getStringExtra("url"));
	}

	@Test
	@Config(qualifiers = "ko")
	public void deleteRemovesTheSiteForGood() {
		startMain();
		tap(MY_SITE);
		list().getChildAt(0).findViewById(R.id.del_button).performClick();
		// Idling lets the delete and the list refresh run before the checks.
		idle();
		assertEquals(Arrays.asList("me2day"), shownNames());
		// A null lang means the row is gone from the table, not just from the list. Leaving the
		// tab and coming back rebuilds the list, which must still lack it.
		assertEquals(null, savedLang("facebook"));
		tap(MY_SITE_ADD);
		tap(MY_SITE);
		assertEquals(Arrays.asList("me2day"), shownNames());
	}

	@Test
	public void addSiteSavesOnlyAFilledFormForEveryLanguage() {
		startMain();
		tap(MY_SITE_ADD);
		EditText name = (EditText) main.findViewById(R.id.site_name_form);
		EditText url = (EditText) main.findViewById(R.id.site_url_form);
		View add = main.findViewById(R.id.add_button);
		// An empty form and a name without a URL both fail, and neither one writes a row.
		add.performClick();
		assertEquals(main.getString(R.string.fail_addto_mysite), ShadowToast.getTextOfLatestToast());
		name.setText("Example");
		url.setText("");
		add.performClick();
		assertEquals(main.getString(R.string.fail_addto_mysite), ShadowToast.getTextOfLatestToast());
		assertEquals(null, savedLang("Example"));

		url.setText("https://example.org/");
		add.performClick();
		assertEquals(main.getString(R.string.success_addto_mysite), ShadowToast.getTextOfLatestToast());
		assertEquals("", name.getText().toString());
		assertEquals("http://", url.getText().toString());
		assertEquals("all", savedLang("Example"));
		tap(MY_SITE);
		assertEquals(Arrays.asList("facebook", "Example"), shownNames());
	}

	private void startMain() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Confirms that Main is the launcher activity before building it with that Intent.
		assertEquals(Main.class.getName(), launch.getComponent().getClassName());
		main = Robolectric.buildActivity(Main.class, launch).setup().get();
		idle();
	}

	private void tap(int tab) {
		((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(tab).performClick();
		idle();
	}

	private void pressBack() {
		// A full press, sent as down then up, the way a device delivers it.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private static void idle() {
		// Runs every task already due on the main looper without moving the clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private ListView list() {
		return (ListView) main.findViewById(android.R.id.list);
	}

	private View buttons(int row) {
		return list().getChildAt(row).findViewById(R.id.btn_group);
	}

	private void assertListOpensItsUrls(int sitesId, int urlsId) {
		String[] sites = main.getResources().getStringArray(sitesId);
		String[] urls = main.getResources().getStringArray(urlsId);
		ListView list = list();
		// Names are compared by position with the resource array. For n names, the last row
		// clicked is index n - 1.
		assertEquals(sites.length, list.getAdapter().getCount());
		for (int i = 0; i < sites.length; i++) {
			assertEquals(sites[i], list.getAdapter().getItem(i).toString());
		}
		int last = sites.length - 1;
		// The clicked view is null, so this passes only if the list's click handling uses the
		// position or id.
		list.performItemClick(null, last, last);
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(WebBrowser.class.getName(), started.getComponent().getClassName());
		assertEquals(urls[last], started.getStringExtra("url"));
	}

	private List<String> mySiteNames(String language) {
		// Qualifiers are set before startMain, so the new activity resolves its resources for that
		// language.
		RuntimeEnvironment.setQualifiers(language);
		startMain();
		tap(MY_SITE);
		return shownNames();
	}

	private List<String> shownNames() {
		List<String> names = new ArrayList<String>();
		ListView list = list();
		// Counts only child views that have been laid out, not the adapter's items, so rows
		// scrolled off screen are not read.
		for (int i = 0; i < list.getChildCount(); i++) {
			names.add(((TextView) list.getChildAt(i).findViewById(R.id.site_name)).getText().toString());
		}
		return names;
	}

	private String savedLang(String siteName) {
		// Opens its own helper on Main's database for each call, and closes both the cursor and
		// the helper before returning.
		MyDBHelper helper = new MyDBHelper(main);
		Cursor c = helper.getReadableDatabase()
				.rawQuery("SELECT lang FROM mysites WHERE site_name=?", new String[] { siteName });
		// Returns the first matching row's lang, or null when no row has that name.
		String lang = c.moveToFirst() ? c.getString(0) : null;
		c.close();
		helper.close();
		return lang;
	}
}
