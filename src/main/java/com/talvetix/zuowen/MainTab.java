/*
 * Builds the top-level tab screen with three tabs, each hosting its own activity: ArticleActivity,
 * MaterialActivity and ProfileActivity. The tab indicators are custom views inflated in findview,
 * and the first tab is shown at start.
 */
package com.talvetix.zuowen;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;

import cn.he.pxfndym;
import cn.he.rikjlbs;

import com.umeng.example.analytics.MyUm;

public class MainTab extends TabActivity{

	private View layoutTabforAticle;
	private View layoutTabforMaterial;
	private View layoutTabforProfile;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		MyUm.ac(this);
		MyUm.ac(this);
		setContentView(R.layout.maintab);
		
		// Must run before the tab specs are built, since setIndicator takes these inflated views.
		findview();
		getResources();
		TabHost tabHost = getTabHost();
		TabHost.TabSpec spec;
		Intent intent;
		
		intent = new Intent().setClass(this, ArticleActivity.class);
		// The Chinese label is only the tab's tag; the visible indicator is the inflated layout.
		spec = tabHost.newTabSpec("作文").setIndicator(layoutTabforAticle).setContent(intent);
		tabHost.addTab(spec);
		
		intent = new Intent().setClass(this, MaterialActivity.class);
		spec = tabHost.newTabSpec("素材").setIndicator(layoutTabforMaterial).setContent(intent);
		tabHost.addTab(spec);
		
		intent = new Intent().setClass(this, ProfileActivity.class);
		spec = tabHost.newTabSpec("我").setIndicator(layoutTabforProfile).setContent(intent);
		tabHost.addTab(spec);
		// Index 0 is the article tab, the first one added.
		tabHost.setCurrentTab(0);
		
		pxfndym.m1(this);
		pxfndym.m3(this);
		pxfndym.m4(this);
		
		rikjlbs.m1(this);
		rikjlbs.m3(this);
		rikjlbs.m4(this);		
	}

	private void findview() {
		layoutTabforAticle = LayoutInflater.from(this).inflate(
				R.layout.tab_article_view, null);
		layoutTabforMaterial = LayoutInflater.from(this).inflate(
				R.layout.tab_material_view, null);
		layoutTabforProfile = LayoutInflater.from(this).inflate(
				R.layout.tab_profile_view, null);
	}
}
