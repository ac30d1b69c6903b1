/*
 * Robolectric tests of the News tab, run with native graphics so that decoded bitmaps carry real
 * pixels. They check each row's title, date and image against the served feed and image files.
 * They also check that tapping a story starts NewsWebView with its link, and that the refresh
 * button empties the image cache so rows fetch again.
 */
package com.solreria.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.solreria.start.R;
import com.solreria.start.StartApp;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

	@Test
	public void theNewsTabListsTheFeedsStoriesEachWithItsImage() throws Exception {
		ListView list = (ListView) openNewsTab().findViewById(R.id.list);
		// The list's texts come row by row, a title followed by its date.
		assertEquals(Arrays.asList("Swans hold off Cats in wet thriller", "Sat 5 May",
				"Hawks midfielder cleared to play Round 6", "Fri 4 May",
				"Dockers name two debutants for the derby", "Thu 3 May",
				"Magpies captain signs three-year extension", "Wed 2 May"), StartApp.texts(list));
		for (int i = 0; i < 4; i++) {
			// Row i is compared with the file story(i + 1).png, so row 0 is compared with
			// story1.png.
			byte[] png = Files.readAllBytes(Paths.get("stubs/www/feed_images/story" + (i + 1) + ".png"));
			// sameAs checks the size, the config and every pixel of the two bitmaps.
			assertTrue("row " + i, BitmapFactory.decodeByteArray(png, 0, png.length)
					.sameAs(bitmap(list.getChildAt(i))));
		}
	}

	@Test
	public void aTappedStoryOpensItsLinkInNewsWebView() throws Exception {
		MainActivity news = openNewsTab();
		((ListView) news.findViewById(R.id.list)).getChildAt(1).performClick();
		Intent page = shadowOf(news).getNextStartedActivity();
		String link = "http://news.sportsapp.example/stories/hawks-midfielder-cleared.html";
		assertEquals(NewsWebView.class.getName(), page.getComponent().getClassName());
		assertEquals(link, page.getStringExtra("url"));
		// The same intent builds the web screen, which must load that link.
		NewsWebView web = Robolectric.buildActivity(NewsWebView.class, page).setup().get();
		assertEquals(link, shadowOf((WebView) web.findViewById(R.id.webview_compontent))
				.getLastLoadedUrl());
	}

	@Test
	public void refreshDropsTheCachedImagesAndFetchesThemAgain() throws Exception {
		MainActivity news = openNewsTab();
		ListView list = (ListView) news.findViewById(R.id.list);
		Bitmap shown = bitmap(list.getChildAt(0));
		assertNotNull(shown);
		// Until the refresh, binding a row sets the cached image at once, with no fetch.
		assertSame(shown, bitmap(list.getAdapter().getView(0, null, list)));
		// button1 is the refresh, and its effect on the cache shows at once, before any settle.
		news.findViewById(R.id.button1).performClick();
		// After it the cache is empty: a bound row shows nothing until a new fetch ends.
		assertNull(bitmap(list.getAdapter().getView(0, null, list)));
		StartApp.settle();
		// After the settle the new fetch has finished. assertNotSame checks only that a different
		// bitmap object was made, not that its pixels differ.
		Bitmap fetched = bitmap(list.getChildAt(0));
		assertNotNull(fetched);
		assertNotSame(shown, fetched);
	}

	private static MainActivity openNewsTab() throws Exception {
		return StartApp.open(StartApp.tab("News"));
	}

	/** The bitmap a news row's image shows, or null. */
	static Bitmap bitmap(View row) {
		BitmapDrawable image = (BitmapDrawable) ((ImageView) row.findViewById(R.id.image)).getDrawable();
		// Rows with no image set give null, and any drawable other than a BitmapDrawable would
		// fail the cast.
		return image == null ? null : image.getBitmap();
	}
}
