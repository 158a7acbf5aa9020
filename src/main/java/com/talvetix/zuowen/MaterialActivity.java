/*
 * Runs the material tab, which shows a list of material titles read from the database plus four
 * category labels. getData copies column 1 of every row from getSourceTitle(5) into mArrayList,
 * then closes the cursor and adapter, so the ArrayAdapter works from memory alone. Tapping a title
 * opens BodyShowforMaterialActivity with that title, and that screen looks the body up by it.
 * Tapping a category opens TitleShowforMaterialActivity with a title-bar label and a level from 1
 * to 4.
 */
package com.talvetix.zuowen;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetix.zuowen.data.DBAdapter;

import java.util.ArrayList;

/*
 * 本类主要实现关于素材部分的操作。
 * 1.可查看素材标题
 * 2.点击标题可跳转到相应的bodyshow中进行显示。
 */
public class MaterialActivity extends Activity implements OnClickListener {

	private TextView tv_wordsPhrases;
	private TextView tv_famousQuotes;
	private TextView tv_storyCase;
	private TextView tv_currentEvent;
	private TextView mTextView;
	private ListView mListView;
	private ArrayAdapter<String> mArrayAdapter;
	/**
	 * Shared by the ArrayAdapter and the item listener. Its order is the cursor's row order, so a
	 * list position picks the matching title.
	 */
	private ArrayList<String> mArrayList;
	private Cursor mCursor;
	private DBAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.material_activity);
		initview();

		// Must come before the ArrayAdapter is built, because mArrayList is created only inside
		// getData.
		getData();

		mArrayAdapter = new ArrayAdapter<String>(this, R.layout.item, R.id.textView1,
				mArrayList);

		mListView.setAdapter(mArrayAdapter);
		
		mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent mIntent = new Intent(MaterialActivity.this,
						BodyShowforMaterialActivity.class);
				Bundle bundle = new Bundle();
				// Only the title string is passed on; the detail screen finds the body by it.
				bundle.putString("title", mArrayList.get(position));
				mIntent.putExtras(bundle);
				startActivity(mIntent);
			}
		});

	}

	private void initview() {
		mListView = (ListView) findViewById(R.id.listViewforMaterialTitle);
		mTextView = (TextView) findViewById(R.id.tv_titlebar_name);
		mTextView.setText("素材");

		tv_wordsPhrases = (TextView) findViewById(R.id.tv_wordsPhrases);
		tv_wordsPhrases.setOnClickListener(this);
		tv_famousQuotes = (TextView) findViewById(R.id.tv_famousQuotes);
		tv_famousQuotes.setOnClickListener(this);
		tv_storyCase = (TextView) findViewById(R.id.tv_storyCase);
		tv_storyCase.setOnClickListener(this);
		tv_currentEvent = (TextView) findViewById(R.id.tv_currentEvent);
		tv_currentEvent.setOnClickListener(this);
	}

	/*
	 * 点击事件监听器，跳转到titleshowforMaterial
	 * 通过bundle传递相关操作的flag数据
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_wordsPhrases:	
			Intent intent = new Intent(this,TitleShowforMaterialActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("titlebar", "好词好句");
			// Each label sends its own level: 1 here, then 2, 3 and 4 in the next three cases,
			// each with its own title-bar text.
			bundle.putInt("level", 1);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.tv_famousQuotes:
			Intent intent2 = new Intent(this,TitleShowforMaterialActivity.class);
			Bundle bundle2 = new Bundle();
			bundle2.putString("titlebar", "名人名言");
			bundle2.putInt("level", 2);
			intent2.putExtras(bundle2);
			startActivity(intent2);
			break;
		case R.id.tv_storyCase:
			Intent intent3 = new Intent(this,TitleShowforMaterialActivity.class);
			Bundle bundle3 = new Bundle();
			bundle3.putString("titlebar", "名人故事");
			bundle3.putInt("level", 3);
			intent3.putExtras(bundle3);
			startActivity(intent3);
			break;
		case R.id.tv_currentEvent:
			Intent intent4 = new Intent(this,TitleShowforMaterialActivity.class);
			Bundle bundle4 = new Bundle();
			bundle4.putString("titlebar", "时事热点");
			bundle4.putInt("level", 4);
			intent4.putExtras(bundle4);
			startActivity(intent4);
			break;
		default:
			break;
		}
	}
	
	/*
	 * 读取数据库中的素材标题，存储到Arraylist中
	 */
	private ArrayList<String> getData(){
		
		try {
			mAdapter = new DBAdapter(this).open();
			mCursor = mAdapter.getSourceTitle(5);
		} catch (Exception e) {
		
			e.printStackTrace();
		}
		mArrayList = new ArrayList<String>();
		String strValue = null;
		
		// Rewinds to before the first row so the loop visits every row, whatever the cursor's
		// starting position. An empty result leaves the list empty.
		mCursor.moveToPosition(-1);
		while(mCursor.moveToNext()){
			strValue = mCursor.getString(1);
			mArrayList.add(strValue);
		}
		// Both are closed once the titles have been copied; nothing later reads from them.
		mCursor.close();
		mAdapter.close();
		
		return mArrayList;
	}
}
