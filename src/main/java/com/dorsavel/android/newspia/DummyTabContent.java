package com.dorsavel.android.newspia;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * Gives TabHost an empty view for each tab; the visible page is the fragment that Main puts into
 * realtabcontent.
 */
public class DummyTabContent implements TabHost.TabContentFactory {

	/**
	 * Only the blank views from createTabContent use this context; it never reaches a visible
	 * page.
	 */
	private final Context context;

	public DummyTabContent(Context context) {
		this.context = context;
	}

	@Override
	public View createTabContent(String tag) {
		return new View(context);
	}
}
