/*
 * Lists the saved sites for the device language. onCreateView reads the locale's language, and
 * getList queries mysites, turns the rows into SiteTO items and hands them to MyAdapter. Tapping a
 * row reveals that row's button group. Main detaches and reattaches this fragment on tab switches,
 * so the list is rebuilt each time the tab is shown and picks up newly added sites.
 */
package com.dorsavel.android.newspia;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Locale;

public class MySite extends ListFragment {

	private MyDBHelper dbHelper;
	private SQLiteDatabase db;
	private Cursor cursor;

	private Locale locale;
	private String lang;
	private MyAdapter adapter;
	 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.my_site, container, false);

		locale = getResources().getConfiguration().locale;
		lang = locale.getLanguage();

		getList(lang);

		return v;
	}

	// Get user's local language and get Site data which mapped user's local
	// language
	public void getList(String lang) {

		dbHelper = new MyDBHelper(getActivity().getBaseContext());
		db = dbHelper.getReadableDatabase();

		// Example: with language 'ja', the seed rows facebook (all) and mixi (ja) match but me2day
		// (ko) does not, and rows added by MySiteAdd carry 'all' and always match.
		String query = "SELECT _id, site_name, site_url FROM mysites" + " WHERE lang='all' or lang=?";
		cursor = db.rawQuery(query, new String[] { lang });
	
		ArrayList<SiteTO> list = new ArrayList<SiteTO>();
		SiteTO to;
		while (cursor.moveToNext()) {
			to = new SiteTO(cursor.getInt(0), cursor.getString(1), cursor.getString(2));
			list.add(to);
		}
		
		adapter = new MyAdapter(getActivity().getBaseContext(), list, R.layout.my_item);
		//Add each item to a listview
		setListAdapter(adapter);
		cursor.close();
	}

	@Override
	public void onDestroyView() {
		if (db != null) {
			db.close();
		}
		if (dbHelper != null) {
			dbHelper.close();
		}
		super.onDestroyView();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		LinearLayout root;
		HorizontalScrollView buttonGroup;
		// Only the visible child rows are walked, and every one hides its buttons before the
		// tapped row's are shown.
		for (int i = 0; i < l.getChildCount(); i++) {
			root = (LinearLayout) l.getChildAt(i);
			buttonGroup = (HorizontalScrollView) root.findViewById(R.id.btn_group);

			buttonGroup.setVisibility(View.GONE);
		}
		
		buttonGroup = (HorizontalScrollView) v.findViewById(R.id.btn_group);
		buttonGroup.setVisibility(View.VISIBLE);
	}
}
