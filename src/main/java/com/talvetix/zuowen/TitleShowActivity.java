/*
 * Shows, for one level, a list of titles read from the database, with a back button that finishes
 * the activity. onCreate reads the "Level" and "titleName" extras, fills mArrayList from column 1
 * of the title cursor and binds it to the ListView through an ArrayAdapter on the item layout.
 * Tapping a row logs column 2 of each composition stored under that row's title, then opens
 * BodyShowActivity with that title under the key "title".
 */
package com.talvetix.zuowen;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetix.zuowen.data.DBAdapter;

import java.util.ArrayList;

public class TitleShowActivity extends Activity implements View.OnClickListener{
	private DBAdapter mAdapter;
	private ListView mListView;
	private Cursor mCursor,mmCursor;
	private static final String TAG="TitleShowActivity";
	private ArrayList<String> mArrayList;
	private ArrayAdapter<String> mArrayAdapter;
	private String titleName;
	private TextView mTextView;
	private LinearLayout backBtn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.titleshow_activity);
		// initview must run first because it assigns mTextView, which the title text is set on
		// just below.
		initview();
		Bundle mbBundle=this.getIntent().getExtras();
		int mlevel=mbBundle.getInt("Level");
		titleName=mbBundle.getString("titleName");
		mTextView.setText(titleName);
		// Must come before the adapter is built, since getData replaces mArrayList with a new list
		// and the adapter keeps whichever list it was given.
		getData(mlevel);
		mArrayAdapter=new ArrayAdapter<String>(this, 
				R.layout.item,R.id.textView1, mArrayList);
		mListView.setAdapter(mArrayAdapter);
		mListView.setOnItemClickListener(
				new android.widget.AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent mIntent=new Intent(TitleShowActivity.this,BodyShowActivity.class);
						Bundle bundle=new Bundle();
						// Rows appear in mArrayList order, so position indexes the tapped title
						// directly.
						bundle.putString("title", mArrayList.get(position));
						mIntent.putExtras(bundle);
						getData(mArrayList.get(position));
						startActivity(mIntent);
					}
				});
	}
	private void initview(){
		mListView=(ListView) findViewById(R.id.listViewforTitleShow);
		mTextView=(TextView) findViewById(R.id.tv_titlebar_name);
		mTextView.setText(titleName);
		backBtn=(LinearLayout) findViewById(R.id.back);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			TitleShowActivity.this.finish();
			break;

		default:
			break;
		}
	}
	// Logs the compositions stored under the given title.
	private void getData(String title){
		try{
			mAdapter=new DBAdapter(this).open();
			mmCursor=mAdapter.getComposition(title);
		}catch(Exception e){
			e.printStackTrace();
		}
		// Placing the cursor before row 0 lets the moveToNext loop visit every row, including the
		// first.
		mmCursor.moveToPosition(-1);
		while(mmCursor.moveToNext()){
			String word=mmCursor.getString(2);
			Log.i(TAG, word);
		}
		// Each call opens its own DBAdapter, so both the cursor and the database are closed before
		// returning.
		mmCursor.close();
		mAdapter.close();
	}
	/**
	 * Builds a fresh list from column 1 of every row for the level, stores it in mArrayList and
	 * returns it; with no rows the list is empty.
	 */
	private ArrayList<String>getData(int level){
		try{
			mAdapter=new DBAdapter(this).open();
			mCursor=mAdapter.getTitle(level);
		}catch(Exception e){
			e.printStackTrace();
		}
		mArrayList=new ArrayList<String>();
		mCursor.moveToPosition(-1);
		while(mCursor.moveToNext()){
			String strValue=mCursor.getString(1);
			mArrayList.add(strValue);
		}
		mCursor.close();
		mAdapter.close();
		return mArrayList;
	}
}
