/*
 * Starts the tab activity under Robolectric, then checks that each tab's tag opens the expected
 * activity class and that the News tab is selected at launch.
 */
package com.solreria.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabbarViewClassTest {

	@Test
	public void opensWithTheFiveTopScreensAsTabs() {
		TabHost tabHost = Robolectric.buildActivity(TabbarViewClass.class).setup().get().getTabHost();
		String[][] tabs = { { "News", "com.solreria.news.MainActivity" },
				{ "Fixture", "com.solreria.fixture.FixtureActivity" },
				{ "Ladder", "com.solreria.start.samplepageinsteadoftabladder" },
				{ "Breakeven", "com.solreria.start.BreakevenActivity" },
				{ "More", "com.solreria.start.MoreActivity" } };
		// Each pair is a tag, then the expected class: the tab is looked up by its tag, and the
		// component of its content intent names the activity it launches.
		for (String[] tab : tabs)
			assertEquals(tab[1], shadowOf(shadowOf(tabHost).getSpecByTag(tab[0]))
					.getContentAsIntent().getComponent().getClassName());
		assertEquals("News", tabHost.getCurrentTabTag());
	}
}
