/*
 * Shows a fixed breakeven stats page in a WebView with JavaScript and built-in zoom controls
 * turned on. The page's load progress drives the title-bar progress indicators. The back key
 * closes the activity rather than stepping back through page history.
 */
package com.solreria.start;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class BreakEvenWebview extends Activity {

	WebView webview;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, or the framework throws.
		this.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		this.requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.newswebview);

		setProgressBarIndeterminateVisibility(true);
		setProgressBarVisibility(true);

		System.out.println("inside");
		try {
			webview = (WebView) findViewById(R.id.webview_compontent);
			webview.getSettings().setJavaScriptEnabled(true);
			webview.getSettings().setBuiltInZoomControls(true);
			webview.setWebChromeClient(new WebChromeClient() {
				@Override
				public void onProgressChanged(WebView view, int progress) {

					// WebView reports progress from 0 to 100, while the window progress bar runs
					// from 0 to 10000, so 45 becomes 4500. At 100 both indicators are hidden.
					BreakEvenWebview.this.setProgress(progress * 100);
					if (progress == 100) {
						BreakEvenWebview.this
								.setProgressBarIndeterminateVisibility(false);
						BreakEvenWebview.this.setProgressBarVisibility(false);
					}
				}
			});

			webview.loadUrl("http://stats.breakeven.example/stats.php");
		}

		catch (Exception e) {

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			this.finish();

			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

}
