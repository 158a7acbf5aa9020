/*
 * Lists the six primary grade categories; tapping one opens TitleShowActivity with a Level code
 * and the grade name. initview binds the views, and getData fills data_list from primaryLevelName.
 * A SimpleAdapter then shows each map's "text" value in R.id.textView1 of R.layout.item.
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

/*
 * 本类的功能有两个：
 * 1.显示各个年级的优秀作文列表
 * 2.点击任意一个年级，跳转到相应的界面进行显示
 */
public class PrimaryScActivity extends Activity implements OnClickListener {

	private String titleName = "小学作文";

	private ListView mListView;
	private TextView mTextView;
	private LinearLayout backBtn;
	private SimpleAdapter mSimpleAdapter;
	private List<Map<String, Object>> data_list;

	/**
	 * There are six entries, so positions run from 0 to 5 and index this array in the click
	 * handler.
	 */
	private String[] primaryLevelName = { "一年级优秀作文", "二年级优秀作文", "三年级优秀作文", "四年级优秀作文",
			"五年级优秀作文", "六年级优秀作文" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pri_mid_hig_sc_activity);
		initview();
		
		// Must exist before getData, which appends into it.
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
				
				Intent intent = new Intent(PrimaryScActivity.this,TitleShowActivity.class);
				Bundle mBundle = new Bundle();
				
				// Here the raw position is the Level, unlike the 1000 and 2000 offsets used by the
				// junior and senior screens. For example, the fourth row, position 3, sends Level
				// 3 with "四年级优秀作文".
				mBundle.putInt("Level", position);
				mBundle.putString("titleName", primaryLevelName[position]);
				intent.putExtras(mBundle);
				startActivity(intent);
			}
		});

	}

	private void initview() {
		mTextView = (TextView) findViewById(R.id.tv_titlebar_name);
		mTextView.setText(titleName);
		mListView = (ListView) findViewById(R.id.listViewforPrimarySc);
		backBtn = (LinearLayout) findViewById(R.id.back);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
	}

	/*
	 * 向list送数据，显示标题
	 */
	private List<Map<String, Object>> getData() {
		
		// One single-key map per grade, in array order, so list rows and array indices line up.
		for(int i=0;i<primaryLevelName.length;i++){
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("text", primaryLevelName[i]);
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
