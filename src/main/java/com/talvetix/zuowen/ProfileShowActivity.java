/*
 * Shows the static about-us page. Its only behaviour is setting the title-bar text and finishing
 * when the back control is tapped.
 */
package com.talvetix.zuowen;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ProfileShowActivity extends Activity implements OnClickListener {

	private TextView mtextView;
	private LinearLayout backBtn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile_show_activity);
		initview();
		
	}
	private void initview() {
		mtextView = (TextView) findViewById(R.id.tv_titlebar_name);
		mtextView.setText("关于我们");
		backBtn = (LinearLayout) findViewById(R.id.back);
		// The shared title bar's back control is made visible and wired to onClick, which finishes
		// the activity.
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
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
