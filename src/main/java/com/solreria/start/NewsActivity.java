/*
 * Shows the news_main_xml layout and adds no behaviour of its own.
 */
package com.solreria.start;

import android.app.Activity;
import android.os.Bundle;

public class NewsActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_main_xml);
	}
}
