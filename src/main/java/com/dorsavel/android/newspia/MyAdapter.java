/*
 * Binds a list of saved sites to rows of the given layout. Each row has a go button that opens the
 * URL in WebBrowser and a delete button that removes the site from the mysites table and from the
 * list. The list is held, not copied, so deletions also change the caller's list.
 */
package com.dorsavel.android.newspia;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import java.util.ArrayList;

public class MyAdapter extends BaseAdapter {
	private final ArrayList<SiteTO> list;
	private final LayoutInflater inflater;
	private final int layoutId;
	private Context context;
	private SQLiteDatabase db;
	private MyDBHelper dbHelper;

	public MyAdapter(Context context, ArrayList<SiteTO> list, int layoutId) {
		this.inflater = LayoutInflater.from(context);
		this.layoutId = layoutId;
		this.context = context;
		this.list = list;
		this.dbHelper = new MyDBHelper(context);
	}

	public int getCount() {
		return list.size();
	}

	/**
	 * Returns the site's database id rather than the SiteTO, while getItemId returns the position.
	 */
	public Object getItem(int position) {
		return list.get(position).get_id();
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		// Recycled rows are reused as they are, so every field below is rebound for each position.
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, parent, false);
		}

		final SiteTO bean = list.get(position);
		HorizontalScrollView buttonGroup = (HorizontalScrollView) convertView.findViewById(R.id.btn_group);
		// Hidden on every bind so that a recycled row does not keep buttons that a tap in MySite
		// revealed.
		buttonGroup.setVisibility(View.GONE);

		final TextView siteName = (TextView) convertView.findViewById(R.id.site_name);
		TextView siteURL = (TextView) convertView.findViewById(R.id.site_url);
		Button goBtn = (Button) convertView.findViewById(R.id.go_button);
		Button delBtn = (Button) convertView.findViewById(R.id.del_button);

		siteName.setText(bean.getSite_name());
		siteURL.setText(bean.getSite_url());

		goBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(context, WebBrowser.class);
				i.putExtra("url", bean.getSite_url());
				// Needed when context is not an Activity, as with the base context MySite passes.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
			}
		});

		delBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A writable database is opened on each click and closed after the delete.
				db = dbHelper.getWritableDatabase();
				// The row is removed by its database id, then by list position; position is the
				// one at bind time and is stale if the list changed since without a rebind.
				String[] whereArgs = { bean.get_id() + "" };

				db.delete(MyDBHelper.TABLE_NAME, "_id=?", whereArgs);
				list.remove(position);
				notifyDataSetChanged();
				db.close();
			}
		});

		return convertView;
	}
}
