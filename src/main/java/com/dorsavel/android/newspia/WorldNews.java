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
 * Tab showing a fixed list of world news site names from resources; a tap opens the matching URL
 * in WebBrowser.
 */
public class WorldNews extends ListFragment{

	public static final String TAG = "WorldNews";
	ArrayAdapter<CharSequence> sites;
	String[] urls;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.local_news, container, false);
		makeListView();
		return v;
	}

	// sites list; R.array.world_urls holds the same count and order as R.array.world_sites.
	private void makeListView() {
		sites = ArrayAdapter.createFromResource(getActivity().getBaseContext(), R.array.world_sites,
				android.R.layout.simple_list_item_1);
		setListAdapter(sites);
		urls = getResources().getStringArray(R.array.world_urls);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		Intent newI = new Intent(getActivity().getBaseContext(), WebBrowser.class);
		newI.putExtra("url", urls[position]);
		startActivity(newI);
	}
}
