/*
 * Wraps an SQLite database reached through DBHelper, with insert, query, update and delete helpers
 * for three tables, composition, source and save, which share the title, body and level column
 * names and an id key. Callers construct it, call open to get a writable database, use the
 * helpers, then close. Every method that takes a title or level selector moves its cursor to the
 * first row before returning, so a caller that loops with moveToNext must first rewind to position
 * -1.
 */
package com.talvetix.zuowen.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class DBAdapter {  
    static final String KEY_ROWID = "id";   
    static final String KEY_TITLE = "title";  
    static final String KEY_BODY = "body";
    static final String KEY_LEVEL="level";
    static final String DATABASE_TABLE = "composition"; 
    static final String DATABASE_TABLE_source = "source";
    static final String DATABASE_TABLE_save = "save";
    static final String DATABASE_NAME = "article.db"; 
    static final String TAG = "DBAdapter";   
    DBHelper mDBHelper;  
    SQLiteDatabase db;   
    final Context context;

    public DBAdapter(Context cxt) {   
        this.context = cxt;   
        mDBHelper = new DBHelper(context);   
    }  
    /**
     * Must come before any other helper, since they all use db, which this assigns; returns this
     * so a call can be chained after the constructor.
     */
    public DBAdapter open() throws SQLException {   
        db = mDBHelper.getWritableDatabase();   
        return this;   
    }  
    /**
     * Closing the helper also closes the database it opened, so db must not be used afterwards.
     */
    public void close() {   
        mDBHelper.close();   
    }  
    public long insertComposition(String title, String body,int level) {
        ContentValues initialValues = new ContentValues();   
        initialValues.put(KEY_TITLE, title);   
        initialValues.put(KEY_BODY, body);
        initialValues.put(KEY_LEVEL, level);
        // SQLiteDatabase.insert returns the new row id, or -1 if the insert failed.
        return db.insert(DATABASE_TABLE, null, initialValues);   
    }  
    public long insertSource(String title, String body,int level) {  
        ContentValues initialValues = new ContentValues();   
        initialValues.put(KEY_TITLE, title);   
        initialValues.put(KEY_BODY, body);
        initialValues.put(KEY_LEVEL, level);
        return db.insert(DATABASE_TABLE_source, null, initialValues);  
    } 
    public long insertSave(String title, String body,int level) {
        ContentValues initialValues = new ContentValues();   
        initialValues.put(KEY_TITLE, title);   
        initialValues.put(KEY_BODY, body);
        initialValues.put(KEY_LEVEL, level);
        return db.insert(DATABASE_TABLE_save, null, initialValues);   
    } 
    public boolean deleteSave(String title) { 
        // Removes every save row whose title matches exactly, and returns true when at least one
        // row went.
        return db.delete(DATABASE_TABLE_save, KEY_TITLE + "=?", new String[]{title}) > 0;   
    } 
    public boolean deleteComposition(long rowId) {  
        return db.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0;   
    }  
    public Cursor getAllComposition() {   
        return db.query(DATABASE_TABLE, new String[] { KEY_ROWID, KEY_TITLE,   
                KEY_BODY,KEY_LEVEL }, null, null, null, null, null);   
    } 
    public Cursor getAllSource() {   
        return db.query(DATABASE_TABLE_source, new String[] { KEY_ROWID, KEY_TITLE,   
                KEY_BODY,KEY_LEVEL }, null, null, null, null, null);   
    } 
    public Cursor getTitle(int level) {
    	// Stored levels are offset by 1001, so getTitle(2) selects rows where level is 1003.
    	Cursor mCursor= db.query(true, DATABASE_TABLE, new String[] { KEY_ROWID, KEY_TITLE,   
                KEY_BODY,KEY_LEVEL }, KEY_LEVEL+"="+(level+1001), null,null, null, null, null);
    	if (mCursor != null) {   
            // On an empty result moveToFirst returns false and the cursor stays before the first
            // row.
            mCursor.moveToFirst();   
        }   
        return mCursor;
    }
    public Cursor getSourceTitle(int level) throws SQLException {   
        // Unlike getTitle, the level is matched as given, with no offset, and the level column is
        // not returned.
        Cursor mCursor =   
                db.query(true, DATABASE_TABLE_source, new String[] { KEY_ROWID,KEY_TITLE,KEY_BODY},   
                        KEY_LEVEL +"="+ level, null, null, null,null , null);   
        if (mCursor != null) {   
            mCursor.moveToFirst();   
        }   
        return mCursor;   
    }
    public Cursor getSaveTitle() throws SQLException {   
        Cursor mCursor =   
                db.query(true, DATABASE_TABLE_save, new String[] { KEY_ROWID,KEY_TITLE,KEY_BODY},   
                        null, null, null, null,null , null);   
        if (mCursor != null) {   
            mCursor.moveToFirst();   
        }   
        return mCursor;   
    }
    public Cursor searchSave(String title) throws SQLException {   
        Cursor mCursor =   
                db.query(true, DATABASE_TABLE_save, new String[] { KEY_ROWID,KEY_TITLE,KEY_BODY},   
                        KEY_TITLE+"=?", new String[]{title}, null, null,null , null);   
        if (mCursor != null) {   
            mCursor.moveToFirst();   
        }   
        return mCursor;   
    }
    
    public Cursor getComposition(String title) throws SQLException {   
        Cursor mCursor =   
                db.query(true, DATABASE_TABLE, new String[] { KEY_ROWID,KEY_TITLE,   
                        KEY_BODY,KEY_LEVEL }, KEY_TITLE+"=?", new String[]{title},  
                        null, null, null, null);   
        if (mCursor != null) {   
            mCursor.moveToFirst();   
        }   
        return mCursor;   
    }
    public Cursor getSourceBody(String title) throws SQLException {   
        Cursor mCursor =   
                db.query(true, DATABASE_TABLE_source, new String[] { KEY_ROWID,KEY_TITLE,KEY_BODY},   
                        KEY_TITLE+"=?", new String[]{title}, null, null,null , null);   
        if (mCursor != null) {   
            mCursor.moveToFirst();   
        }   
        return mCursor;   
    }
    /**
     * All three columns are overwritten; the result is true when a row with this id was changed.
     */
    public boolean updateComposition(long rowId, String title, String body, int level) {  
        ContentValues args = new ContentValues();   
        args.put(KEY_TITLE, title);   
        args.put(KEY_BODY, body);
        args.put(KEY_LEVEL,level);
        return db.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;   
    }  
    
}
