/*
 * Holds one site's id, name and URL, each set once by the constructor and read back through its
 * getter, so a SiteTO never changes after it is built.
 */
package com.dorsavel.android.newspia;

/**
 * One saved site, a row of MyDBHelper.TABLE_NAME.
 */
public class SiteTO {

	private final int _id;
	private final String site_name;
	private final String site_url;

	public SiteTO(int _id, String site_name, String site_url) {
		this._id = _id;
		this.site_name = site_name;
		this.site_url = site_url;
	}

	public int get_id() {
		return _id;
	}

	public String getSite_name() {
		return site_name;
	}

	public String getSite_url() {
		return site_url;
	}
}
