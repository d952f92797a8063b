/*
 * A form that saves a user-entered site name and URL into the mysites table through MyDBHelper.
 * makeView looks up the two fields and the button, and the button's listener checks the input,
 * inserts a row and reports the outcome in a toast.
 */
package com.dorsavel.android.newspia;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class MySiteAdd extends Fragment {
	
	private MyDBHelper dbHelper;
	SQLiteDatabase db;
	
	EditText siteName = null;
	EditText siteURL = null;
	Button addBtn = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.my_site_add, container, false);
		
		makeView(v);
		
		return v;
	}

	private void makeView(View v) {
		siteName = (EditText) v.findViewById(R.id.site_name_form);
		siteURL = (EditText) v.findViewById(R.id.site_url_form);
		addBtn = (Button) v.findViewById(R.id.add_button);
		dbHelper = new MyDBHelper(getActivity().getBaseContext());
		
		//add button onclick listener
		addBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// get site_name, site_url input data;
				if(siteName.getText().toString().length() == 0 || siteURL.getText().toString().length() == 0){
					Toast.makeText(getActivity().getBaseContext(), R.string.fail_addto_mysite, Toast.LENGTH_LONG).show();
				}else{
					db = dbHelper.getWritableDatabase();
					ContentValues content = new ContentValues();
					content.put("site_name", siteName.getText().toString());
					content.put("site_url", siteURL.getText().toString());
					// Stored with lang 'all' so that MySite lists it whatever the device language.
					content.put("lang", "all");
					
					// insert returns the new row id, or -1 on failure, so a positive id means
					// success.
					if(db.insert(MyDBHelper.TABLE_NAME, null, content) > 0){
						siteName.setText("");
						// The URL field is reset to a prefix for the next entry rather than
						// emptied.
						siteURL.setText("http://");
						Toast.makeText(getActivity().getBaseContext(), R.string.success_addto_mysite, Toast.LENGTH_LONG).show();
					}else{
						Toast.makeText(getActivity().getBaseContext(), R.string.fail2_addto_mysite, Toast.LENGTH_LONG).show();
					}
					// Closing the helper after each attempt also closes the database opened above.
					dbHelper.close();
				}
			}	
		});
	}
}
