/*
 * Lists the source titles for one level and opens BodyShowforMaterialActivity for the tapped
 * title. initview reads the "titlebar" and "level" extras from the launching intent, sets the
 * title bar and wires the back button to finish. onCreate then loads column 1 of the
 * getSourceTitle cursor into mArrayList and binds it to the list. Each tap passes that row's text
 * under the key "title".
 */
package com.talvetix.zuowen;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetix.zuowen.data.DBAdapter;

import java.util.ArrayList;

public class TitleShowforMaterialActivity extends Activity implements
		View.OnClickListener {
	private DBAdapter mAdapter;
	private ListView mListView;
	private Cursor mCursor;
	private static final String TAG = "TitleShowforMaterialActivity";
	private ArrayList<String> mArrayList = null;
	private ArrayAdapter<String> mArrayAdapter;
	private TextView mTextView;
	private LinearLayout backBtn;
	private String titleBar;
	/**
	 * Set from the "level" extra in initview; defaults to 0 when the extra is absent.
	 */
	private int level;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.titleshow_activity);
		initview();
		// Relies on initview having already set level, and it must run before the adapter is
		// created because it assigns a new mArrayList.
		getData(level);
		mArrayAdapter = new ArrayAdapter<String>(this, R.layout.item,
				R.id.textView1, mArrayList);
		mListView.setAdapter(mArrayAdapter);
		mListView
				.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent mIntent = new Intent(
								TitleShowforMaterialActivity.this,
								BodyShowforMaterialActivity.class);
						Bundle bundle = new Bundle();
						// The adapter is backed by mArrayList, so the row position matches the
						// list index.
						bundle.putString("title", mArrayList.get(position));
						mIntent.putExtras(bundle);
						startActivity(mIntent);
					}
				});
	}

	private void initview() {
		Bundle mbBundle = this.getIntent().getExtras();
		titleBar = mbBundle.getString("titlebar");
		level = mbBundle.getInt("level");
		mTextView = (TextView) findViewById(R.id.tv_titlebar_name);
		mTextView.setText(titleBar);
		mListView = (ListView) findViewById(R.id.listViewforTitleShow);
		backBtn = (LinearLayout) findViewById(R.id.back);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
	}

	/**
	 * The parameter hides the field of the same name; onCreate passes the field in.
	 */
	private ArrayList<String> getData(int level) {
		try {
			mAdapter = new DBAdapter(this).open();
			mCursor = mAdapter.getSourceTitle(level);
		} catch (Exception e) {
			e.printStackTrace();
		}
		mArrayList = new ArrayList<String>();
		// Rewinds to before the first row so the loop reads row 0 onward.
		mCursor.moveToPosition(-1);
		while (mCursor.moveToNext()) {
			String strValue = mCursor.getString(1);
			mArrayList.add(strValue);
		}
		// The cursor and the adapter's database are closed once all titles are copied into the
		// list.
		mCursor.close();
		mAdapter.close();
		return mArrayList;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			TitleShowforMaterialActivity.this.finish();
			break;

		default:
			break;
		}
	}
}
