/*
 * Shows one composition, looked up by the title in the intent extras, and lets the user add it to
 * or remove it from the saved list. onCreate opens a DBAdapter, then initview reads the title and
 * sets the save icon, then getData loads the composition cursor. The save tap reads columns 1 to 3
 * from that cursor, so mCursor stays open while the screen is visible. onStop closes it along with
 * the adapter, and onRestart reloads both.
 */
package com.talvetix.zuowen;

import android.app.Activity;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvetix.zuowen.data.DBAdapter;

public class BodyShowActivity extends Activity implements OnClickListener {

	private TextView textView_title_name;
	private TextView textView_body;
	private LinearLayout backBtn;
	private ImageView iv_Save;

	private String aTitle;

	private Cursor mCursor;
	private DBAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bodyshow_activity);
		// Opened before initview, because initview already queries saved rows through this
		// adapter.
		mAdapter = new DBAdapter(this).open();

		initview();
		// Runs after initview, which is where aTitle is read from the extras.
		getData(aTitle);
	}

	private void initview() {

		aTitle = getIntent().getExtras().getString("title");
		Log.i("BodyShowActivity", aTitle);
		textView_body = (TextView) findViewById(R.id.textView1);
		textView_title_name = (TextView) findViewById(R.id.tv_titlebar_name);
		textView_title_name.setText("文章详情");
		backBtn = (LinearLayout) findViewById(R.id.back);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);

		iv_Save = (ImageView) findViewById(R.id.save_image);
		iv_Save.setVisibility(View.VISIBLE);
		// The icon shows whether any saved row matches the title. The cursor is used only for its
		// count and is closed right after.
		Cursor saved = mAdapter.searchSave(aTitle);
		if (saved.getCount() > 0)
			iv_Save.setImageResource(R.drawable.icon_titlebar_save_selector);
		else
			iv_Save.setImageResource(R.drawable.icon_titlebar_save);
		saved.close();
		iv_Save.setOnClickListener(this);
	}

	private void getData(String title) {
		try {

			// If the query throws, mCursor keeps its previous value, so the body text is set only
			// when a cursor exists.
			mCursor = mAdapter.getComposition(title);
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
		if (mCursor != null) {
			textView_body.setText(mCursor.getString(2));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.save_image:
			Cursor saved = mAdapter.searchSave(aTitle);
			// The saved state is queried again on every tap rather than read from the icon, so the
			// toggle follows the database.
			if (saved.getCount() == 0) {
				//存储
				mAdapter.insertSave(mCursor.getString(1),mCursor.getString(2),mCursor.getInt(3));
				iv_Save.setImageResource(R.drawable.icon_titlebar_save_selector);
				Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
			} else {
				//删除
				mAdapter.deleteSave(aTitle);
				iv_Save.setImageResource(R.drawable.icon_titlebar_save);
				Toast.makeText(this, "取消收藏", Toast.LENGTH_SHORT).show();
			}	
			saved.close();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// onStop closed both, so they are opened again for the save icon's taps.
		mAdapter.open();
		getData(aTitle);
	}

	@Override
	protected void onStop() {
		mCursor.close();
		mAdapter.close();
		super.onStop();
	}

}
