/*
 * Hosts the app's four tabs and a banner ad, and handles the back key. onCreate builds a TabHost
 * whose change listener swaps fragments into R.id.realtabcontent by tag, so the tab ids must match
 * those tags. It then adds a banner AdView to R.id.adLayout and requests an ad, which the
 * lifecycle methods pause, resume and destroy. A back press shows a toast and starts a CntTimer,
 * and a second press before the timer clears backPressCount finishes the activity.
 */
package com.dorsavel.android.newspia;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Main extends FragmentActivity {

	public static final String TAG = "MainActivity";
	private AdView adView;
	private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";

	TabHost tHost;
	FragmentManager fm;
	FragmentTransaction ft;
	/**
	 * Back presses counted within the current two-second window; CntTimer resets it to 0.
	 */
	public int backPressCount;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		tHost = (TabHost) findViewById(android.R.id.tabhost);
		tHost.setup();
		
		// tab switching event
		TabHost.OnTabChangeListener tabChangeListener = new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				// 자식 fragment 설정
				fm = getSupportFragmentManager();
				LocalNews f1  = (LocalNews) fm.findFragmentByTag("localNews");
				WorldNews f2 = (WorldNews) fm.findFragmentByTag("worldNews");
				MySite f3 = (MySite) fm.findFragmentByTag("mySite");
				MySiteAdd f4 = (MySiteAdd) fm.findFragmentByTag("mySiteAdd");
				
				// Every known fragment is detached; the chosen tab's fragment is attached again,
				// or added the first time, so each tab keeps one instance under its tag.
				ft = fm.beginTransaction();
				
				if (f1 != null) {
					ft.detach(f1);
				}
				if (f2 != null) {
					ft.detach(f2);
				}
				if (f3 != null) {
					ft.detach(f3);
				}
				if (f4 != null) {
					ft.detach(f4);
				}

				// Tab ids are compared case-insensitively with the tags used above, and an id
				// matching none falls to the LocalNews case.
				if (tabId.equalsIgnoreCase("localNews")) {
					if (f1 == null) {
						ft.add(R.id.realtabcontent, new LocalNews(), "localNews");
					} else {
						ft.attach(f1);
					}
				} else if (tabId.equalsIgnoreCase("worldNews")) {
					if (f2 == null) {
						ft.add(R.id.realtabcontent, new WorldNews(), "worldNews");
					} else {
						ft.attach(f2);
					}
				} else if (tabId.equalsIgnoreCase("mySite")) {
					if (f3 == null) {
						ft.add(R.id.realtabcontent, new MySite(), "mySite");
					} else {
						ft.attach(f3);
					}
				} else if (tabId.equalsIgnoreCase("mySiteAdd")) {
					if (f4 == null) {
						ft.add(R.id.realtabcontent, new MySiteAdd(), "mySiteAdd");
					} else {
						ft.attach(f4);
					}
				} else {
					if (f1 == null) {
						ft.add(R.id.realtabcontent, new LocalNews(), "localNews");
					} else {
						ft.attach(f1);
					}
				}
				ft.commit();
			}
		};
		// Registered before any addTab call, so it also runs when TabHost selects the first tab as
		// that tab is added, which places LocalNews on startup.
		tHost.setOnTabChangedListener(tabChangeListener);

		TabHost.TabSpec tSpecLocalNews = tHost.newTabSpec("localNews");
		tSpecLocalNews.setIndicator(getString(R.string.local_news), getResources().getDrawable(R.drawable.list));
		// The listener places each tab's fragment into R.id.realtabcontent, not through this tab
		// content.
		tSpecLocalNews.setContent(new DummyTabContent(getBaseContext()));
		tHost.addTab(tSpecLocalNews);
		
		TabHost.TabSpec tSpecWorldNews = tHost.newTabSpec("worldNews");
		tSpecWorldNews.setIndicator(getString(R.string.world_news), getResources().getDrawable(R.drawable.list));
		tSpecWorldNews.setContent(new DummyTabContent(getBaseContext()));
		tHost.addTab(tSpecWorldNews);

		TabHost.TabSpec tSpecMySite = tHost.newTabSpec("mySite");
		tSpecMySite.setIndicator(getString(R.string.my_site), getResources().getDrawable(R.drawable.my_favorite));
		tSpecMySite.setContent(new DummyTabContent(getBaseContext()));
		tHost.addTab(tSpecMySite);
		
		TabHost.TabSpec tSpecMySiteAdd = tHost.newTabSpec("mySiteAdd");
		tSpecMySiteAdd.setIndicator(getString(R.string.my_site_add),  getResources().getDrawable(R.drawable.recommand));
		tSpecMySiteAdd.setContent(new DummyTabContent(getBaseContext()));
		tHost.addTab(tSpecMySiteAdd);
		
		// Create an ad
		LinearLayout layout = (LinearLayout) findViewById(R.id.adLayout);
		adView = new AdView(this);
		adView.setAdUnitId(AD_UNIT_ID);
		adView.setAdSize(AdSize.BANNER);
		layout.addView(adView);

		AdRequest adRequest = new AdRequest.Builder().build();

		// Start loading the ad.
		adView.loadAd(adRequest);

	}
	@Override
	protected void onPause() {
		// The ad is paused before the activity pauses and resumed only after super.onResume; the
		// null check covers an ad view that was never built.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onDestroy() {
		// Releases the ad view before the activity is torn down.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
	
	// Exit a application, only when double backKey pressed;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		//Back key
		if (keyCode == KeyEvent.KEYCODE_BACK){
			//백키를 두번 클릭하면, 어플 종료
			if(++backPressCount >= 2){
				// Example: a press at 0 ms makes the count 1 and starts a 2000 ms timer, and a
				// second press at 1500 ms makes it 2 and finishes. A press at 2500 ms instead
				// finds the count already reset and counts only 1.
				finish();
				return true;
			}
			//종료 메시지 출력
			Toast.makeText(getApplicationContext(), getString(R.string.sign_check_end), Toast.LENGTH_SHORT).show();
			// Each counted first press starts a fresh 2000 ms timer. Ticks do nothing, and only
			// onFinish matters.
			new CntTimer(2000, 1).start();
		}
		// Other keys and a first back press are reported as not handled.
		return false;
	}
	/**
	 * A countdown whose only effect is clearing the back press count when it expires.
	 */
	private class CntTimer extends CountDownTimer {

		public CntTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		@Override
	    public void onFinish() {
	  		backPressCount = 0;
	    }

	    @Override
	    public void onTick(long millisUntilFinished) {
	    }
	}
}
