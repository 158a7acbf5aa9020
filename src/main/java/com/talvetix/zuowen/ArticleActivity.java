/*
 * Shows a menu of five text views that each open another screen, and on creation fills the local
 * database from bundled text assets when it is empty. onCreate opens the DBAdapter, wires the
 * views through initview, then starts a worker thread that checks the composition count, calls
 * loadData only when that count is zero, and closes the cursor and adapter. onClick dispatches on
 * the clicked view's id.
 */
package com.talvetix.zuowen;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.talvetix.zuowen.data.DBAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ArticleActivity extends BaseActivity implements View.OnClickListener {

	public Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.article_activity);
		// The adapter must be open before the worker thread starts, since that thread queries it
		// at once and is the one that closes it.
		db = new DBAdapter(this);
		db.open();
		initview();
		// Populate the database on first run, off the UI thread
		Thread thread = new Thread(new Runnable() {
			public void run() {
				Cursor cursor = db.getAllComposition();
				// Emptiness is judged from the composition table alone; loadData fills both tables
				// in one pass, so a non-zero count skips loading either.
				if(cursor.getCount()==0){
					loadData();
				}else{
					Log.i("ArticleActivity", "检测数据库有数据！！！！！！！！！！！！");
				}
				// db is used only here and in loadData(), so both are released once loading ends.
				cursor.close();
				db.close();
				// Signals completion to mHandler once the check or load finishes; the message
				// carries no what code or data.
				Message message = new Message();
				mHandler.sendMessage(message);
				
			}
		});
		thread.start();
	}

	private DBAdapter db;

	private TextView textView_primarySC;
	private TextView textView_middleSC;
	private TextView textView_highSC;
	private TextView textView_middle_exame;
	private TextView textView_senior_exame;

	@Override
	public void onClick(View v) {
		// Each case maps a view id wired in initview to a target activity; any other id falls to
		// default and does nothing.
		switch (v.getId()) {
		case R.id.tv_primarySC:
			Intent i1 = new Intent(this, PrimaryScActivity.class);
			this.startActivity(i1);
			break;
		case R.id.tv_middleSC:
			Intent i2 = new Intent(this, MiddleScActivity.class);
			this.startActivity(i2);
			break;
		case R.id.tv_highSC:
			Intent i3 = new Intent(this, HighScActivity.class);
			this.startActivity(i3);
			break;
		// Both exam entries open TitleShowActivity; the Level integer and titleName string in the
		// extras are the only difference between this case and the next.
		case R.id.tv_middle_exame:
			Intent i4 = new Intent(this, TitleShowActivity.class);
			Bundle mBundle = new Bundle(); 
			mBundle.putInt("Level", 1003);  
			mBundle.putString("titleName", "中考满分作文");	
			i4.putExtras(mBundle); 
			this.startActivity(i4);
			break;
		case R.id.tv_senior_exame:
			Intent i5 = new Intent(this, TitleShowActivity.class);
			Bundle mBundle1 = new Bundle(); 
			mBundle1.putInt("Level", 2003);  
			mBundle1.putString("titleName", "高考满分作文");	
			i5.putExtras(mBundle1); 
			this.startActivity(i5);
			break;
		default:
			break;
		}
	}

	private void initview() {
		// Each view gets this activity as its listener, so every click reaches onClick, which
		// switches on the view id.
		textView_primarySC = (TextView) this.findViewById(R.id.tv_primarySC);
		textView_primarySC.setOnClickListener(this);

		textView_middleSC = (TextView) this.findViewById(R.id.tv_middleSC);
		textView_middleSC.setOnClickListener(this);

		textView_highSC = (TextView) this.findViewById(R.id.tv_highSC);
		textView_highSC.setOnClickListener(this);

		textView_middle_exame = (TextView) this
				.findViewById(R.id.tv_middle_exame);
		textView_middle_exame.setOnClickListener(this);

		textView_senior_exame = (TextView) this
				.findViewById(R.id.tv_senior_exame);
		textView_senior_exame.setOnClickListener(this);
	}

	/**
	 * Fills the composition and source tables from the assets composition.txt and source.txt,
	 * one record a line: stored level, title and body, separated by tabs.
	 */
	private void loadData() {
		String[] files = { "composition.txt", "source.txt" };
		for (String file : files) {
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						getAssets().open(file), "UTF-8"));
				String line;
				while ((line = reader.readLine()) != null) {
					// For example, the line "5\tTitle\tBody" splits into ["5", "Title", "Body"],
					// giving level 5; a line with fewer than three fields or a non-numeric first
					// field throws an unchecked exception that the IOException catch does not
					// handle.
					String[] record = line.split("\t");
					int level = Integer.parseInt(record[0]);
					// The file name chooses the target table; any file other than composition.txt
					// goes to insertSource.
					if (file.equals("composition.txt")) {
						db.insertComposition(record[1], record[2], level);
					} else {
						db.insertSource(record[1], record[2], level);
					}
				}
				reader.close();
			} catch (IOException e) {
				// A failed read is logged and the loop moves to the next file, so rows already
				// inserted from this file stay.
				Log.e("ArticleActivity", "loadData " + file, e);
			}
		}
	}

}
