package com.solreria.start;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.solreria.fixture.FixtureActivity;
import com.solreria.news.MainActivity;

/**
 * The start screen: one tab for each top screen, each holding its activity through an intent.
 * The fixture and match screens return here by finishing and starting this class again.
 */
public class TabbarViewClass extends TabActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TabHost tabHost = getTabHost();
		addTab(tabHost, "News", MainActivity.class);
		addTab(tabHost, "Fixture", FixtureActivity.class);
		addTab(tabHost, "Ladder", samplepageinsteadoftabladder.class);
		addTab(tabHost, "Breakeven", BreakevenActivity.class);
		addTab(tabHost, "More", MoreActivity.class);
		tabHost.setCurrentTab(0);
	}

	private void addTab(TabHost tabHost, String name, Class<?> screen) {
		tabHost.addTab(tabHost.newTabSpec(name).setIndicator(name)
				.setContent(new Intent(this, screen)));
	}
}
