/*
 * Lists the three senior high grade categories and opens TitleShowActivity for the one that is
 * tapped. onCreate fills data_list from highLevelName. A SimpleAdapter binds each map's "text"
 * value to R.id.textView1 in R.layout.item. The item listener turns the row position into a Level
 * code and a title.
 */
package com.talvetix.zuowen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HighScActivity extends Activity implements OnClickListener {
	private String titleName = "高中作文";

	private ListView mListView;
	private TextView mTextView;
	private LinearLayout backBtn;
	private SimpleAdapter mSimpleAdapter;
	private List<Map<String, Object>> data_list;

	/**
	 * Row order matches this array, so a list position indexes it directly in the click handler.
	 */
	private String[] highLevelName = { "高一优秀作文", "高二优秀作文", "高三优秀作文" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pri_mid_hig_sc_activity);

		initview();

		// data_list must exist before getData, which appends to it rather than creating it.
		data_list = new ArrayList<Map<String, Object>>();
		getData();
		String[] from = { "text" };
		int[] to = { R.id.textView1 };
		mSimpleAdapter = new SimpleAdapter(this, data_list, R.layout.item, from,
				to);
		mListView.setAdapter(mSimpleAdapter);

		mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				Intent intent = new Intent(HighScActivity.this,
						TitleShowActivity.class);
				Bundle mBundle = new Bundle();

				// The offset of 2000 keeps these codes apart from the primary (0 to 5) and junior
				// (1000 to 1002) screens. For example, the second row, position 1, sends Level
				// 2001 with "高二优秀作文".
				mBundle.putInt("Level", position + 2000);
				mBundle.putString("titleName", highLevelName[position]);
				intent.putExtras(mBundle);
				startActivity(intent);
			}
		});

	}

	private void initview() {
		mTextView = (TextView) findViewById(R.id.tv_titlebar_name);
		mTextView.setText(titleName);
		backBtn = (LinearLayout) findViewById(R.id.back);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
		mListView = (ListView) findViewById(R.id.listViewforPrimarySc);
	}

	/*
	 * 向list送数据，显示标题
	 */
	private List<Map<String, Object>> getData() {

		for (int i = 0; i < highLevelName.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("text", highLevelName[i]);
			data_list.add(map);
		}
		return data_list;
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
