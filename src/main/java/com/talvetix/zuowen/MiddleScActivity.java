/*
 * Lists the three junior high grade categories and opens TitleShowActivity for the one that is
 * tapped, passing a Level code and the grade name. The rows come from midleLevelName through
 * data_list, and a SimpleAdapter maps the "text" key to R.id.textView1.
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

public class MiddleScActivity extends Activity implements OnClickListener {
	private String titleName = "初中作文";

	private ListView mListView;
	private TextView mTextView;
	private LinearLayout backBtn;
	private SimpleAdapter mSimpleAdapter;
	private List<Map<String, Object>> data_list;
	

	/**
	 * Row positions index this array directly, so its order is the list order.
	 */
	private String[] midleLevelName = { "初一优秀作文", "初二优秀作文", "初三优秀作文" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pri_mid_hig_sc_activity);

		initview();

		// Created before getData, which only appends to it.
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
				
				Intent intent = new Intent(MiddleScActivity.this,TitleShowActivity.class);
				Bundle mBundle = new Bundle();
				
				// The offset of 1000 keeps junior codes apart from primary (0 to 5) and senior
				// (2000 to 2002). For example, the last row, position 2, sends Level 1002 with
				// "初三优秀作文".
				mBundle.putInt("Level", position+1000);
				mBundle.putString("titleName", midleLevelName[position]);
				intent.putExtras(mBundle);
				startActivity(intent);
			}
		});

	}

	private void initview() {
		mTextView = (TextView) findViewById(R.id.tv_titlebar_name);
		mTextView.setText(titleName);
		// The back control is made visible here and finishes this screen when tapped.
		backBtn = (LinearLayout) findViewById(R.id.back);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
		mListView = (ListView) findViewById(R.id.listViewforPrimarySc);
	}

	/*
	 * 向list送数据，显示标题
	 */
	private List<Map<String, Object>> getData() {

		// Each map holds one entry under the key "text", which matches the from array in onCreate.
		for(int i=0;i<midleLevelName.length;i++){
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("text", midleLevelName[i]);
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
