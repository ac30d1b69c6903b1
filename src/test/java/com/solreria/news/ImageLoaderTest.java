/*
 * Checks that a view rebound to a cached url keeps that url's image when the download started by
 * its earlier binding finishes later.
 */
package com.solreria.news;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.solreria.start.StartApp;
import com.solreria.stubs.FeedServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
	private static final String IMAGES = "http://news.sportsapp.example/feed_images/";

	@Test
	public void aRecycledViewKeepsTheImageOfItsLastUrlWhenAnEarlierFetchEndsLate() throws Exception {
		FeedServer.start();
		// Binding and settling another view first puts story2 in the cache, and second keeps that
		// exact bitmap object.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ImageLoader loader = new ImageLoader(activity);
		ImageView other = new ImageView(activity);
		loader.DisplayImage(IMAGES + "story2.png", other);
		StartApp.settle();
		Bitmap second = ((BitmapDrawable) other.getDrawable()).getBitmap();

		ImageView row = new ImageView(activity);
		loader.DisplayImage(IMAGES + "story1.png", row); // fetch starts
		loader.DisplayImage(IMAGES + "story2.png", row); // rebound: cached, shown at once
		StartApp.settle(); // story1's fetch ends now
		assertNotNull(row.getDrawable());
		// assertSame compares object identity, so the row must still hold the cached story2 bitmap
		// rather than the late-decoded story1 one.
		assertSame(second, ((BitmapDrawable) row.getDrawable()).getBitmap());
	}
}
