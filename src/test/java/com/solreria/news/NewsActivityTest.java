/*
 * Checks that NewsActivity, built with no intent, inflates the news layout with its list, button1
 * and ad container.
 */
package com.solreria.news;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.solreria.start.NewsActivity;
import com.solreria.start.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

	@Test
	public void opensOnTheNewsLayout() {
		// setup() runs the create, start and resume steps, so the views exist when it returns.
		Activity screen = Robolectric.buildActivity(NewsActivity.class).setup().get();
		assertNotNull(screen.findViewById(R.id.list));
		assertNotNull(screen.findViewById(R.id.button1));
		assertNotNull(screen.findViewById(R.id.ad_linearLayout));
	}
}
