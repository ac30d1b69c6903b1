/*
 * Shows the distinct team names from the SC breakeven table in AFL_DB through BreakevenAdapterSC.
 * The names are read once in onCreate, and the database is closed before the adapter is built on
 * the same list.
 */
package com.solreria.start;

import android.app.ListActivity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;

public class BreakEvenTeamListSC extends ListActivity {
	BreakevenAdapterSC adapter;
	SQLiteDatabase db;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.breakeven_team_list);

		db = openOrCreateDatabase("AFL_DB", SQLiteDatabase.OPEN_READWRITE, null);
		String sql = "select DISTINCT team from Breakeven_SC_Table";
		Cursor cr = db.rawQuery(sql, null);
		while (cr.moveToNext()) {
			teamAry.add(cr.getString(cr.getColumnIndex("team")));
		}
		cr.close();
		db.close();
		// The array copy only feeds the printed listing of the names; the adapter uses teamAry.
		String[] Array = new String[teamAry.size()];
		for (int i = 0; i < teamAry.size(); i++)
			Array[i] = teamAry.get(i);
		System.out.println(Arrays.toString(Array));
		adapter = new BreakevenAdapterSC(this, teamAry);
		setListAdapter(adapter);
	}

	private ArrayList<String> teamAry = new ArrayList<String>();
}
