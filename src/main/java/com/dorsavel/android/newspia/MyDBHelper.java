/*
 * Creates and versions the SQLite database site.db, which has one table, mysites, holding an
 * auto-numbered _id, a site name, a URL and a lang code. On first creation it seeds the table with
 * three sites. The lang column decides where a row shows: MySite lists rows whose lang is 'all' or
 * equals the device language.
 */
package com.dorsavel.android.newspia;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDBHelper extends SQLiteOpenHelper {

	public static final String TABLE_NAME = "mysites";
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "site.db";

	public MyDBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase _db) {

		final StringBuilder createTableSql = new StringBuilder();
		createTableSql.append("create table " + TABLE_NAME + "(");
		createTableSql.append("_id INTEGER PRIMARY KEY AUTOINCREMENT,");
		createTableSql.append("site_name text not null,");
		createTableSql.append("site_url text not null,");
		createTableSql.append("lang text not null");
		createTableSql.append(");");

		_db.execSQL(createTableSql.toString());

		// insert data while creating table.
		ContentValues first = new ContentValues();
		first.put("site_name", "facebook");
		first.put("site_url", "http://m.facebook.com/");
		first.put("lang", "all");
		_db.insert(TABLE_NAME, null, first);

		first = new ContentValues();
		first.put("site_name", "me2day");
		first.put("site_url", "http://me2day.net/n/");
		first.put("lang", "ko");
		_db.insert(TABLE_NAME, null, first);
		
		first = new ContentValues();
		first.put("site_name", "mixi");
		first.put("site_url", "http://mixi.jp/");
		first.put("lang", "ja");
		_db.insert(TABLE_NAME, null, first);

	}

	@Override
	public void onUpgrade(SQLiteDatabase _db, int _oldVersion, int _newVersion) {
		// Any version change drops the table and rebuilds it with only the seed rows, so sites
		// that users added are lost.
		_db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(_db);
	}
}
