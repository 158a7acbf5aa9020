/*
 * Creates the app's SQLite schema the first time article.db is opened. It makes three tables with
 * an identical layout, building each one in a single loop from DBAdapter's name constants.
 */
package com.talvetix.zuowen.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens article.db and creates its three tables, composition, source and save, which share the
 * columns id, title, body and level.
 */
public class DBHelper extends SQLiteOpenHelper {
	private static final int DATABASE_VERSION = 1;

	public DBHelper(Context context) {
		super(context, DBAdapter.DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String[] tables = { DBAdapter.DATABASE_TABLE, DBAdapter.DATABASE_TABLE_source,
				DBAdapter.DATABASE_TABLE_save };
		for (String table : tables) {
			// The id column autoincrements, so SQLite never hands a deleted row's id to a new
			// insert. Title and body are text, and level is an integer.
			db.execSQL("create table " + table + " (" + DBAdapter.KEY_ROWID
					+ " integer primary key autoincrement, " + DBAdapter.KEY_TITLE + " text, "
					+ DBAdapter.KEY_BODY + " text, " + DBAdapter.KEY_LEVEL + " integer)");
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
