package com.talvetix.zuowen;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvetix.zuowen.data.DBAdapter;

/*
 * 本类主要展示素材的内容
 */
public class BodyShowforMaterialActivity extends Activity implements
		OnClickListener {

	private LinearLayout backBtn;
	private TextView mTextView;
	private TextView textView_title_name;
	private DBAdapter mAdapter;
	private Cursor mCursor;
	private Intent mIntent;
	private String title;
	private String newflag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bodyshow_activity);
		initview();

		title = getIntent().getExtras().getString("title");
		Log.i("BodyShowforSourceActivity", title);
		// getData looks the body up by title, so title has to be read from the extras first.
		getData();

	}

	private void initview() {
		mTextView = (TextView) findViewById(R.id.textView1);
		textView_title_name = (TextView) findViewById(R.id.tv_titlebar_name);
		textView_title_name.setText("素材详情");
		backBtn = (LinearLayout) findViewById(R.id.back);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
	}

	/**
	 * Opens its own adapter and loads the material row stored under title. Column 2 of that row
	 * becomes the displayed text.
	 */
	private void getData() {

		try {
			mAdapter = new DBAdapter(this).open();
			mCursor = mAdapter.getSourceBody(title);
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
		// If the query throws, mCursor stays null, setText is skipped, and the view keeps whatever
		// the layout gave it.
		if (mCursor != null) {
			mTextView.setText(mCursor.getString(2));
			mCursor.close();
			mAdapter.close();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}

}
