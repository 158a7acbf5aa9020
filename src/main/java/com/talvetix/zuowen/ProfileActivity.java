/*
 * Drives the profile tab, where three rows open the saved-compositions list, the about screen, or
 * the Umeng feedback screen through FeedbackAgent. The about row's label also shows the installed
 * app's version name, which getVerName reads.
 */
package com.talvetix.zuowen;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.fb.FeedbackAgent;

public class ProfileActivity extends Activity implements OnClickListener {

	private TextView textViewforTitlebar;
	private TextView textViewforAboutus;
	private LinearLayout layout_save;
	private LinearLayout layout_about_us;
	private LinearLayout layout_feedback;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile_activity);

		initview();
	}

	private void initview() {
		textViewforTitlebar = (TextView) findViewById(R.id.tv_titlebar_name);
		textViewforTitlebar.setText("我");
		layout_save = (LinearLayout) findViewById(R.id.profile_save);
		layout_about_us = (LinearLayout) findViewById(R.id.profile_about_us);
		layout_feedback = (LinearLayout) findViewById(R.id.profile_feedback);
		layout_save.setOnClickListener(this);
		layout_about_us.setOnClickListener(this);
		layout_feedback.setOnClickListener(this);
		textViewforAboutus = (TextView) findViewById(R.id.aboutus_txt);
		// For a version name such as 1.0, the label reads "关于我们（版本号1.0）". If the lookup fails, it
		// shows "unknown" instead.
		textViewforAboutus.setText("关于我们（版本号"+getVerName()+"）");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.profile_save:
			Intent intent4 = new Intent(this,TitleShowforSaveActivity.class);
			startActivity(intent4);
			break;
		case R.id.profile_about_us:
			Intent mIntent = new Intent(this, ProfileShowActivity.class);
			startActivity(mIntent);
			break;
		case R.id.profile_feedback:
			// A new FeedbackAgent is built on each tap and starts the feedback screen directly.
			FeedbackAgent agent = new FeedbackAgent(this);
			agent.startFeedbackActivity();
			break;

		default:
			break;
		}
	}
	
	/*
	 * 获取apk的版本号
	 */
	private String getVerName() {
		// This default is returned when the package lookup throws, because the empty catch leaves
		// the value unchanged.
		String vername = "unknown";
		try {
			PackageManager pm = getPackageManager();
			PackageInfo pinfo = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
			vername = pinfo.versionName;

		} catch (Exception e) {
		}
		return vername;
	}

}
