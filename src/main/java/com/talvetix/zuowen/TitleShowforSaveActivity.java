/*
 * Lists the titles stored in the save table; tapping one opens BodyShowActivity with that title in
 * a "title" extra, and the back control finishes the activity. onCreate loads the titles through
 * getData before wiring the views, and the list adapter is built over the same mArrayList, so a
 * tapped position indexes the matching title.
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

public class TitleShowforSaveActivity extends Activity  implements View.OnClickListener{
	private static final String TAG = "TitleShowforSaveActivity";  
	private ListView mListView;
	private ArrayAdapter<String> mArrayAdapter;
	private ArrayList<String> mArrayList = null;
	private Cursor mCursor;
	private DBAdapter mAdapter;
	private LinearLayout backBtn;
	private TextView mTextView;

	@Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        setContentView(R.layout.titleshow_activity);  
        // getData must run before the adapter is built, since it creates mArrayList.
        getData();
        initview();
        mArrayAdapter = new ArrayAdapter<String>(this, R.layout.item, R.id.textView1, mArrayList);    
        mListView.setAdapter(mArrayAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      		@Override
      		public void onItemClick(AdapterView<?> parent, View view,
      				int position, long id) {
      			Intent mIntent=new Intent(TitleShowforSaveActivity.this, BodyShowActivity.class);
				Bundle bundle = new Bundle();
				// The adapter shows mArrayList in order, so position picks the exact title that
				// was tapped.
				bundle.putString("title", mArrayList.get(position));
				mIntent.putExtras(bundle);
				startActivity(mIntent);
      		}
      	});
    } 
	
	private void initview(){
		mTextView=(TextView) findViewById(R.id.tv_titlebar_name);
		mTextView.setText("我的收藏");
		mListView=(ListView) findViewById(R.id.listViewforTitleShow);
		backBtn=(LinearLayout) findViewById(R.id.back);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
	}
   
    private ArrayList<String> getData() {
    	// Exceptions from opening the database or querying are printed and not rethrown.
    	try{
    		mAdapter=new DBAdapter(this).open();
        	mCursor=mAdapter.getSaveTitle();
        	}catch(Exception e){
        		e.printStackTrace();
        	}
       mArrayList =new ArrayList<String>();    
       // getSaveTitle() already moved to the first row; rewind so it is not skipped
       mCursor.moveToPosition(-1);
       while(mCursor.moveToNext()){	
    	   // Column 1 is the title, because getSaveTitle projects id, title and body in that
    	   // order.
    	   String strValue = mCursor.getString(1);
    	   mArrayList.add(strValue);
       }   
       // The titles are copied into plain strings first, so both the cursor and the database can
       // be closed here.
       mCursor.close();
       mAdapter.close();
       return mArrayList;
    } 

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		// Only the back control is handled; clicks from any other view do nothing.
		case R.id.back:
			finish();
			break;
		}
		
	}
    
}
