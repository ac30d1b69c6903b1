/*
 * Robolectric tests of the Ladder tab and of LadderActivity. An online open loads the feed and
 * stores the ladder. Later opens in the same test read that stored ladder, either offline after a
 * warning dialog or through LadderActivity, which shows full club names where the tab shows short
 * ones. A first open offline, or with the feed file missing, shows no rows.
 */
package com.solreria.start;

import static com.solreria.start.StartApp.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LadderTest {
	Intent ladderTab;

	@Before
	public void setUp() throws Exception {
		// Only the intent is fetched here. Each test opens the screen itself, so it can first
		// change the network or the feed.
		ladderTab = StartApp.tab("Ladder");
	}

	static List<String> column(List<List<String>> rows, int c) {
		List<String> column = new ArrayList<String>();
		for (List<String> row : rows)
			column.add(row.get(c));
		return column;
	}

	@Test
	public void ladderTabLoadsTheFeedAndShowsShortNamesInFeedOrder() throws Exception {
		List<List<String>> rows = rows(StartApp.open(ladderTab));
		// The latest dialog is the loading one, which is already dismissed when open returns.
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Loading...", shadowOf(loading).getMessage().toString());
		assertFalse(loading.isShowing());
		// Cells run position, then the name with a leading space, then eight figures. 553 / 448 ×
		// 100 rounds to the 123.4 shown.
		assertEquals(Arrays.asList("1", " Sydney", "5", "5", "0", "0", "553", "448", "123.4", "20"), rows.get(0));
		assertEquals(Arrays.asList(" Sydney", " Geelong", " W.Bulldogs", " GWS", " Collingwood", " Brisbane",
				" Melbourne", " Pt Adelaide", " Carlton", " Fremantle", " St.Kilda", " Hawthorn", " Adelaide",
				" Richmond", " Gold Coast", " Essendon", " Nth Melbourne", " West Coast"), column(rows, 1));
		assertEquals("18", rows.get(17).get(0));
	}

	@Test
	public void offlineTheLadderTabWarnsThenShowsTheStoredLadder() throws Exception {
		// This online open fills the stored ladder that the offline open below reads.
		StartApp.open(ladderTab);
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		Activity screen = StartApp.open(ladderTab);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Network unavailable", shadowOf(dialog).getTitle().toString());
		// The stored rows appear only after OK is pressed and the looper settles.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		StartApp.settle();
		assertFalse(dialog.isShowing());
		assertEquals(18, rows(screen).size());
		assertEquals(" West Coast", rows(screen).get(17).get(1));
	}

	@Test
	public void ladderActivityListsTheStoredLadderWithTheFeedsNames() throws Exception {
		StartApp.open(ladderTab);
		List<List<String>> rows = rows(Robolectric.buildActivity(LadderActivity.class).setup().get());
		assertEquals(Arrays.asList("1", " Sydney Swans", "5", "5", "0", "0", "553", "448", "123.4", "20"), rows.get(0));
		assertEquals(" West Coast Eagles", rows.get(17).get(1));
	}

	@Test
	public void aFirstOpenOfflineOrWithAFailedFetchShowsAnEmptyLadder() throws Exception {
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		// The online network info is kept so it can be restored halfway through the test.
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		Activity screen = StartApp.open(ladderTab);
		assertEquals("Network unavailable", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// Nothing has been stored yet, so there are no rows to show.
		assertEquals(0, rows(screen).size());

		shadowOf(cm).setActiveNetworkInfo(online);
		Path feed = Paths.get("stubs/www/json_files/teamdetails.json");
		byte[] saved = Files.readAllBytes(feed);
		try {
			// Without the feed file the fetch fails, and the loading dialog must still close. The
			// restore in finally keeps later tests working.
			Files.delete(feed);
			screen = StartApp.open(ladderTab);
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			assertEquals(0, rows(screen).size());
		} finally {
			Files.write(feed, saved);
		}
	}
}
