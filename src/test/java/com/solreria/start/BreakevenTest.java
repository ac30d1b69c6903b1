/*
 * Robolectric tests of the Breakeven tab. Each of its two buttons leads, once the click's download
 * settles, to a list of teams, and a tapped team leads to its players' rows, which two buttons
 * re-sort. The stored SuperCoach teams, a failed first download and the web button are checked
 * too. The helpers chain screens: click and tap open whatever intent the last action started,
 * shown reads every text of a screen, and column picks one field from the flat player texts.
 */
package com.solreria.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BreakevenTest {
	Activity tab;

	@Before
	public void setUp() throws Exception {
		tab = StartApp.open(StartApp.tab("Breakeven"));
	}

	/** Clicks a view, lets its work finish and opens the activity the click starts. */
	static Activity click(Activity screen, int id) throws Exception {
		screen.findViewById(id).performClick();
		// Settling first lets the work behind the click finish and start its next screen before
		// the intent is read.
		StartApp.settle();
		return StartApp.open(shadowOf(screen).getNextStartedActivity());
	}

	/** Taps a row of a team list and opens the details it starts. */
	static Activity tap(Activity teams, int position) throws Exception {
		ListView list = (ListView) teams.findViewById(android.R.id.list);
		list.performItemClick(list.getChildAt(position), position, position);
		return StartApp.open(shadowOf(teams).getNextStartedActivity());
	}

	static List<String> shown(Activity screen) {
		// android.R.id.content covers the whole layout, so headers are read along with the list.
		return StartApp.texts(screen.findViewById(android.R.id.content));
	}

	/** Column c (0 name, 1 price, 2 average, 3 total, 4 games, 5 breakeven) of the player rows. */
	static List<String> column(Activity players, int c) {
		List<String> rows = StartApp.texts(players.findViewById(android.R.id.list)), column = new ArrayList<String>();
		// Each player row shows six texts in one flat list, so column c takes indexes c, c + 6, c
		// + 12 and so on. For c = 5 that is indexes 5, 11, 17 and 23.
		for (int i = c; i < rows.size(); i += 6)
			column.add(rows.get(i));
		return column;
	}

	@Test
	public void dreamTeamListsEachTeamOnceThenATeamsPlayersByNameAndByBreakeven() throws Exception {
		Activity teams = click(tab, R.id.BE_DreamTeam_btn);
		assertEquals(Arrays.asList("DreamTeam breakevens updated Tue 21 Apr 2026", "St.Kilda", "Geelong", "Sydney",
				"W.Bulldogs"), shown(teams));
		ImageView logo = (ImageView) ((ListView) teams.findViewById(android.R.id.list)).getChildAt(0)
				.findViewById(R.id.logo_img);
		assertEquals(R.drawable.stkilda, shadowOf(logo.getDrawable()).getCreatedFromResId());

		Activity players = tap(teams, 0);
		assertEquals(Arrays.asList("Ari,Penfold", "257000", "56.8", "284", "5", "76", "Callum,Reeve", "581000", "88.6",
				"443", "5", "112", "Jesse,Moorland", "565000", "98.0", "490", "5", "-14", "Owen,Hartley", "422000",
				"59.2", "296", "5", "9"), StartApp.texts(players.findViewById(android.R.id.list)));
		// b orders by breakeven from highest to lowest, so 76, 112, -14, 9 become 112, 76, 9, -14.
		// b_name then restores alphabetical order.
		players.findViewById(R.id.b).performClick();
		StartApp.settle();
		assertEquals(Arrays.asList("112", "76", "9", "-14"), column(players, 5));
		assertEquals(Arrays.asList("Callum,Reeve", "Ari,Penfold", "Owen,Hartley", "Jesse,Moorland"), column(players, 0));
		players.findViewById(R.id.b_name).performClick();
		StartApp.settle();
		assertEquals(Arrays.asList("Ari,Penfold", "Callum,Reeve", "Jesse,Moorland", "Owen,Hartley"), column(players, 0));
	}

	@Test
	public void superCoachListsEachTeamOnceWithScValuesAndTheTeamListScShowsTheStoredTeams() throws Exception {
		Activity teams = click(tab, R.id.BE_SuperCoach_btn);
		assertEquals(Arrays.asList("SuperCoach breakevens updated Tue 21 Apr 2026", "St.Kilda", "Geelong", "Sydney",
				"W.Bulldogs"), shown(teams));
		Activity players = tap(teams, 2);
		assertEquals(Arrays.asList("Fraser,Quill", "456000", "81.6", "408", "5", "-8"),
				StartApp.texts(players.findViewById(android.R.id.list)).subList(0, 6));
		// These breakevens stay in feed order, since no sort button was pressed.
		assertEquals(Arrays.asList("-8", "108", "61", "32"), column(players, 5));

		// Built with no intent, this screen lists the teams stored by the download above.
		Activity sc = Robolectric.buildActivity(BreakEvenTeamListSC.class).setup().get();
		assertEquals(Arrays.asList("St.Kilda", "Geelong", "Sydney", "W.Bulldogs"), shown(sc));
	}

	@Test
	public void aFailedFirstDownloadStillClosesTheLoadingDialogAndOpensTheTeamList() throws Exception {
		// an empty reply for either list fails the download before the database opens
		Path dt = Paths.get("stubs/www/json_files/breakeven_dt.json.gz");
		Path sc = Paths.get("stubs/www/json_files/breakeven_sc.json.gz");
		try {
			// Zero-byte files replace both compressed lists, and the finally block deletes them
			// rather than restoring any content.
			Files.write(dt, new byte[0]);
			Files.write(sc, new byte[0]);
			for (int id : new int[] { R.id.BE_DreamTeam_btn, R.id.BE_SuperCoach_btn }) {
				tab.findViewById(id).performClick();
				StartApp.settle();
				// Even after a failed download the loading dialog must be closed and the team list
				// still started.
				assertFalse(ShadowDialog.getLatestDialog().isShowing());
				assertEquals(BreakEvenTeamList.class.getName(),
						shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
			}
		} finally {
			Files.deleteIfExists(dt);
			Files.deleteIfExists(sc);
		}
	}

	@Test
	public void webButtonOpensTheStatsPage() throws Exception {
		// The click's started intent opens the web screen, which must load the stats address.
		Activity web = click(tab, R.id.webviewbtn);
		assertEquals("http://stats.breakeven.example/stats.php",
				shadowOf((WebView) web.findViewById(R.id.webview_compontent)).getLastLoadedUrl());
	}
}
