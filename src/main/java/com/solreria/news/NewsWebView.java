/*
 * Displays a web page in a WebView with JavaScript and built-in zoom controls switched on, loading
 * the address that the starting intent carries in its "url" extra.
 */
package com.solreria.news;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.solreria.start.R;

/**
 * Shows the page whose address comes in the "url" extra.
 */
public class NewsWebView extends Activity {

	WebView webview;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newswebview);

		webview = (WebView) findViewById(R.id.webview_compontent);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setBuiltInZoomControls(true);
		// The starting intent must carry extras, because getExtras() returns null when it has
		// none.
		webview.loadUrl(getIntent().getExtras().getString("url"));
	}
}
