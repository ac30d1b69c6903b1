/*
 * Robolectric tests of the More tab's menu and the screens its rows open. Each test starts from a
 * freshly opened MoreActivity. The tap helper clicks one menu row and hands back the intent that
 * click started, which StartApp.open can turn into the next screen. The tests cover the menu
 * itself, lists read from the served feeds, alerts read back from the database when offline, feeds
 * broken after their valid text, and the injury list grouped by club.
 */
package com.solreria.more;

import static com.solreria.start.StartApp.rows;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.solreria.start.MoreActivity;
import com.solreria.start.R;
import com.solreria.start.StartApp;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MoreTest {

	private MoreActivity menu;

	@Before
	public void openMoreTab() throws Exception {
		menu = StartApp.open(StartApp.tab("More"));
	}

	/** Taps a menu row and returns the intent it starts. */
	private Intent tap(int position) {
		ListView list = menu.getListView();
		// The row view must already be a child of the list, and position doubles as the item id.
		// getNextStartedActivity takes the oldest recorded intent off the queue, so successive
		// taps are read back in the order they were made.
		list.performItemClick(list.getChildAt(position), position, position);
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void menuShowsFiveEntriesWithIconsAndEachStartsItsScreen() {
		ListView list = menu.getListView();
		int[] icons = { R.drawable.settingstates, R.drawable.settinginjuries, R.drawable.setting_feedback,
				R.drawable.setting_alert, R.drawable.tab_betting };
		List<String> labels = new ArrayList<String>();
		// Each row adds all of its texts, so the five-label check below holds only when every row
		// shows exactly one text.
		for (int i = 0; i < 5; i++) {
			labels.addAll(StartApp.texts(list.getChildAt(i)));
			ImageView icon = (ImageView) list.getChildAt(i).findViewById(R.id.setting_logo_img);
			assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
		}
		assertEquals(asList("Stats", "Injuries", "Contact", "Alerts", "Betting"), labels);

		assertEquals(MoreStatsActivity.class.getName(), tap(0).getComponent().getClassName());
		Intent injuries = tap(1);
		assertEquals("com.solreria.news.NewsWebView", injuries.getComponent().getClassName());
		assertEquals("http://www.afl.com.au/news/injury-news/injury-list", injuries.getStringExtra("url"));
		Intent chooser = tap(2);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Email:", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "info@contact.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Footy star", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(MoreAlertActivity.class.getName(), tap(3).getComponent().getClassName());
		Intent betting = tap(4);
		assertEquals("com.solreria.news.NewsWebView", betting.getComponent().getClassName());
		assertEquals("https://ad.doubleclick.net/ddm/clk/282226925;109022806;b", betting.getStringExtra("url"));
	}

	@Test
	public void statsRankEachTypeFromOneWithItsTitleOnTheFirstRowOfTheBlock() throws Exception {
		List<List<String>> rows = rows(StartApp.<ListActivity>open(tap(0)));
		assertEquals(20, rows.size());
		for (int i = 0; i < 20; i++) {
			List<String> row = rows.get(i);
			// Each type fills a block of ten rows, and the first row of a block carries an extra
			// title cell. Row 10 gives 10 % 10 == 0 and so five cells, while row 11 gives four.
			assertEquals("row " + i, i % 10 == 0 ? 5 : 4, row.size());
			// The rank sits fourth from the end of every row, so titled and untitled rows are read
			// alike. Row 19 gives 19 % 10 + 1 = "10".
			assertEquals("row " + i, "" + (i % 10 + 1), row.get(row.size() - 4));
		}
		assertEquals(asList("Goals", "1", "P. Tarrant", "Sydney", "6"), rows.get(0));
		assertEquals(asList("5", "J. Halloran", "W.Bulldogs", "4"), rows.get(4));
		assertEquals(asList("Kicks", "1", "A. Merriman", "Gold Coast", "24"), rows.get(10));
		assertEquals(asList("10", "L. Okafor", "Geelong", "16"), rows.get(19));
	}

	@Test
	public void alertsShowTheFeedsAlertsWithTheirDatesInFeedOrder() throws Exception {
		List<List<String>> rows = rows(StartApp.<ListActivity>open(tap(3)));
		assertEquals(asList(
				asList("Round 3 teams are out: five changes across the Friday and Saturday games.", "Thu 2 Apr 2026 6:15pm"),
				asList("Live scores now update every minute during games.", "Sat 4 Apr 2026 11:00am"),
				asList("Injury list updated after Round 3.", "Tue 7 Apr 2026 4:30pm")), rows);
	}

	@Test
	public void alertsOfflineShowTheStoredAlertsAfterTheDialogsOk() throws Exception {
		SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("AFL_DB", 0, null);
		// The table is created before the screen opens, so the offline path finds these two rows
		// to read.
		db.execSQL("CREATE TABLE More_Alert_Table(alert varchar,date varchar,id varchar)");
		for (String n : new String[] { "1", "2" }) {
			ContentValues row = new ContentValues();
			row.put("alert", "Stored alert " + n);
			row.put("date", "Mon " + n + " Mar 2026");
			row.put("id", n);
			db.insert("More_Alert_Table", null, row);
		}
		db.close();
		// With no active network the screen takes its offline path and shows a dialog first.
		shadowOf(menu.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		ListActivity alerts = StartApp.open(tap(3));
		assertEquals(0, alerts.getListView().getAdapter().getCount());

		// The stored rows appear only after OK and a settle, in the order they were inserted.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		StartApp.settle();
		assertEquals(asList(asList("Stored alert 1", "Mon 1 Mar 2026"), asList("Stored alert 2", "Mon 2 Mar 2026")),
				rows(alerts));
	}

	/** Opens a screen and gives its download up to ten seconds to fill the list. */
	private static List<List<String>> loaded(Intent screen) throws Exception {
		ListActivity shown = StartApp.open(screen);
		// Each settle lasts about a second (twenty 50 ms sleeps), so ten rounds give the ten
		// seconds. The loop stops early once a row appears.
		for (int i = 0; i < 10 && rows(shown).isEmpty(); i++)
			StartApp.settle();
		return rows(shown);
	}

	@Test
	public void aFeedThatBreaksMidwayLeavesTheRowsOfTheLastGoodDownload() throws Exception {
		String[] feeds = { "LiveRnd-Status", "alert", "injuries" };
		// Both menu taps happen here, before any other screen is opened, and the injury screen is
		// reached by its class. feeds[i] is the file that the screen at screens[i] reads.
		Intent[] screens = { tap(0), tap(3), new Intent(menu, MoreInjuryActivity.class) };
		for (int i = 0; i < 3; i++) {
			List<List<String>> good = loaded(screens[i]);
			Path feed = Paths.get("stubs/www/json_files/" + feeds[i] + ".json");
			byte[] saved = Files.readAllBytes(feed);
			try {
				// A newline and an unclosed root array are appended after the intact text, so
				// parsing fails only after the valid part has been read.
				Files.write(feed, (new String(saved, "UTF-8") + "\n{\"root\":[").getBytes("UTF-8"));
				assertEquals(feeds[i], good, loaded(screens[i]));
			} finally {
				// Restores the original bytes even when the assertion fails, so the next feed and
				// later tests read the intact file.
				Files.write(feed, saved);
			}
		}
	}

	@Test
	public void injuriesStandUnderOneHeaderPerClubBelowTheUpdateLine() throws Exception {
		ListActivity injuries = StartApp.open(new Intent(menu, MoreInjuryActivity.class));
		assertEquals("Updated Tue 7 Apr 2026", StartApp.texts(injuries.findViewById(R.id.injuryupdate)).get(0));
		List<String> header = asList("Player", "Injury", "Onset", "Return");
		List<List<String>> rows = rows(injuries);
		assertEquals(8, rows.size());
		// A null club marks a player who follows another of the same club. The first row of each
		// club starts with the club name and the four header labels, so row 0 expects nine cells
		// and row 1 expects four.
		String[][] expected = { { "Carlton", "W. Ilsley", "Hamstring", "Round 2", "2-3 weeks" },
				{ null, "J. Pellow", "Ankle", "Round 3", "Test" },
				{ "Geelong", "O. Brearley", "Knee", "Feb", "Round 9" },
				{ null, "T. Kinsella", "Concussion", "Round 3", "1 week" },
				{ null, "D. Mulvey", "Shoulder", "Round 1", "4-6 weeks" },
				{ "Nth Melbourne", "S. Harker", "Calf", "Round 3", "1-2 weeks" },
				{ "W.Bulldogs", "E. Varga", "Foot", "Round 2", "3-4 weeks" },
				{ null, "B. Coyle", "Back", "Round 3", "Test" } };
		for (int i = 0; i < 8; i++) {
			List<String> want = new ArrayList<String>();
			if (expected[i][0] != null) {
				want.add(expected[i][0]);
				want.addAll(header);
			}
			want.addAll(asList(expected[i]).subList(1, 5));
			assertEquals("row " + i, want, rows.get(i));
		}
	}
}
