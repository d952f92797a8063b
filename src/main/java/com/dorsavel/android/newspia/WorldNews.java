package com.dorsavel.android.newspia;

/**
 * Tab showing a fixed list of world news site names from resources; a tap opens the matching URL
 * in WebBrowser, as in LocalNews.
 */
public class WorldNews extends LocalNews {

	public static final String TAG = "WorldNews";

	public WorldNews() {
		// The two arrays pair by index, so keep their order and length matched.
		sitesId = R.array.world_sites;
		urlsId = R.array.world_urls;
	}
}
