package com.dorsavel.android.newspia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Tab showing a fixed list of site names from resources; a tap opens the matching URL in
 * WebBrowser.
 */
public class LocalNews extends ListFragment{

	public static final String TAG = "LocalNews";
	ArrayAdapter<CharSequence> sites;
	String[] urls;
	// The list's site names and their URLs; WorldNews sets its own.
	int sitesId = R.array.sites;
	int urlsId = R.array.urls;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.local_news, container, false);
		// init list
		makeListView();
		return v;
	}

	// sites list
	private void makeListView() {
		sites = ArrayAdapter.createFromResource(getActivity().getBaseContext(), sitesId,
				android.R.layout.simple_list_item_1);
		setListAdapter(sites);
		// The urls array is indexed by list position, so urlsId must hold the same count and
		// order as sitesId.
		urls = getResources().getStringArray(urlsId);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Position maps straight into urls; a shorter urls array throws
		// ArrayIndexOutOfBoundsException here.
		String url = urls[position];
		Intent newI = new Intent(getActivity().getBaseContext(), WebBrowser.class);
		newI.putExtra("url", url);
		startActivity(newI);
	}
}
