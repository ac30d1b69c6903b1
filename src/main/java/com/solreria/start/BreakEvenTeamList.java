/*
 * Lists the distinct team names from one of two breakeven tables in the local AFL_DB database,
 * chosen by the BEType extra. The names appear under a header showing the stored update date, with
 * a banner ad. Tapping a team opens BreakevenTeamDetails with the team name and the same BEType,
 * so the details screen can use the matching table. The names are read once in onCreate into
 * teamAry, which both the adapter and the click handler index by position.
 */
package com.solreria.start;

import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.solreria.news.Utils;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;

public class BreakEvenTeamList extends ListActivity {
	public static final String PREFS_NAME = "MyPrefsFile";
	BreakevenAdapter adapter;
	SQLiteDatabase db;
	int BEType;
	PublisherAdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.breakeven_team_list);

		adsFuncton();

		// The launching intent must carry extras; BEType 1 selects the DT table and 2 the SC
		// table.
		BEType = getIntent().getExtras().getInt("BEType");

		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		// The header shows the value saved under "UpdateDate" in MyPrefsFile, or an empty string
		// when none was saved.
		String RoundName = settings.getString("UpdateDate", "");
		Button RoundBtn = (Button) findViewById(R.id.headerround);
		RoundBtn.setText(RoundName);

		System.out.println("ssssssssssss");
		db = openOrCreateDatabase("AFL_DB", SQLiteDatabase.OPEN_READWRITE, null);
		Cursor cr = null;
		if (BEType == 1) {
			String sql = "select DISTINCT team from Breakeven_DT_Table";
			cr = db.rawQuery(sql, null);
		}
		if (BEType == 2) {
			String sql = "select DISTINCT team from Breakeven_SC_Table";
			cr = db.rawQuery(sql, null);
		}

		// Every name is copied into teamAry before the cursor and database are closed, so the
		// adapter never reads from the database.
		while (cr.moveToNext()) {
			teamAry.add(cr.getString(cr.getColumnIndex("team")));
		}
		cr.close();
		db.close();
		String[] Array = new String[30];
		for (int i = 0; i < 30; i++)
			Array[i] = "a";
		adapter = new BreakevenAdapter(this, teamAry);
		setListAdapter(adapter);
		ListView lv = getListView();
		lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				// position indexes teamAry directly, which holds because the adapter was built on
				// this same list in the same order.
				String teamname = teamAry.get(position);
				System.out.println(position);

				Intent i = new Intent(BreakEvenTeamList.this,
						BreakevenTeamDetails.class);
				Bundle b = new Bundle();
				b.putString("teamname", teamname);
				b.putInt("BEType", BEType);
				i.putExtras(b);
				startActivity(i);
			}
		});

	}

	/**
	 * Initialized with the object, so it exists before onCreate appends to it even though it is
	 * declared later in the class.
	 */
	private ArrayList<String> teamAry = new ArrayList<String>();
	private ArrayList<String> idAry = new ArrayList<String>();

	private void adsFuncton() {

		adView = new PublisherAdView(this);

		adView.setAdUnitId(Utils.ADS_ID);
		adView.setAdSizes(AdSize.BANNER);

		LinearLayout layout = (LinearLayout) findViewById(R.id.ad_linearLayout);
		layout.addView(adView);
		PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this activity and consumes the key; every other key goes to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			this.finish();

			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

}
