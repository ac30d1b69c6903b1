/*
 * Shows the competition ladder. Every row of Ladder_Table in the local AFL_DB database is copied
 * into ten parallel string lists, one entry per row, and LadderAdapter renders them. The query has
 * no ORDER BY, so rows appear in whatever order SQLite returns them, not sorted by the pos column.
 */
package com.solreria.start;

import android.app.ListActivity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import java.util.ArrayList;

public class LadderActivity extends ListActivity{
	
	SQLiteDatabase db;
	private ArrayList<String> pos = new ArrayList<String>();
	private ArrayList<String> teamname = new ArrayList<String>();
	private ArrayList<String> played  = new ArrayList<String>();
	private ArrayList<String> wins  = new ArrayList<String>();
	private ArrayList<String> losses  = new ArrayList<String>();
	private ArrayList<String> draws  = new ArrayList<String>();
	private ArrayList<String> pointsFor  = new ArrayList<String>();
	private ArrayList<String> pointsAgainst   = new ArrayList<String>();
	private ArrayList<String> percentage   = new ArrayList<String>();
	private ArrayList<String> pts   = new ArrayList<String>();
	LadderAdapter adapter;
	
	
	public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 
		 setContentView(R.layout.ladder_second_xml);
		 
		// The database is opened and closed within onCreate, so the lists are a snapshot taken
		// each time the activity is created.
		db= openOrCreateDatabase("AFL_DB", MODE_PRIVATE, null);
		Cursor cr = db.rawQuery("select * from Ladder_Table", null);
		// Columns map to fields as follows: p_value to played, w_value to wins, l_value to losses,
		// d_value to draws, f_value to pointsFor and a_value to pointsAgainst. Index i across all
		// lists is the same team.
		while(cr.moveToNext()){
			pos.add(cr.getString( cr.getColumnIndex("pos")));
			teamname.add(cr.getString( cr.getColumnIndex("teamname")));
			played.add(cr.getString( cr.getColumnIndex("p_value")));
			wins.add(cr.getString( cr.getColumnIndex("w_value")));
			losses.add(cr.getString( cr.getColumnIndex("l_value")));
			draws.add(cr.getString( cr.getColumnIndex("d_value")));
			pointsFor.add(cr.getString( cr.getColumnIndex("f_value")));
			pointsAgainst.add(cr.getString( cr.getColumnIndex("a_value")));
			percentage.add( cr.getString( cr.getColumnIndex("percentage")));
			pts.add(cr.getString(cr.getColumnIndex("pts")));
		}
		// The cursor is closed before the database, after every value has been copied into the
		// lists, so the adapter does not depend on either of them.
		cr.close();
		db.close(); 

		System.out.println("inside the ladder activity");
		System.out.println(pos);
		System.out.println(teamname);
		System.out.println(played);
		System.out.println(wins);
		System.out.println(losses);
		System.out.println(draws);
		System.out.println(pointsFor);
		System.out.println(pointsAgainst);
		System.out.println(percentage);
		System.out.println(pts);
		String[] Array = new String[30]; 
	    for(int i=0;i<30;i++){
	    	Array[i]="a";
	    }
	  
		// The argument order must match LadderAdapter's parameter order. Every argument is a
		// String list, so a swapped pair would still compile.
		adapter = new LadderAdapter(this, pos, teamname,played,wins,losses,draws,pointsFor,pointsAgainst,percentage,pts);
		setListAdapter(adapter);
	}

}
