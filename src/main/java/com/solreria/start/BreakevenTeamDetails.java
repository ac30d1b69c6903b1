/*
 * Lists one team's players and their break-even figures from the local AFL_DB database, read from
 * the DT or the SC break-even table depending on the BEType extra. Two buttons switch between
 * sorting by first name and sorting by break-even, highest first; the active button is tinted
 * green and the other red. DatabaseFuction fills eight parallel lists, one entry per row, then
 * calls onCreate again to rebuild the screen and a new adapter over those lists. StartChecker
 * stops that nested onCreate from querying again, so it must be 1 before onCreate is re-entered.
 */
package com.solreria.start;

import android.app.ListActivity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solreria.news.Utils;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;

public class BreakevenTeamDetails extends ListActivity {
	
	PublisherAdView adView;
	 String teamname;
	 /**
	  * 1 selects Breakeven_DT_Table; any other value selects Breakeven_SC_Table.
	  */
	 int BEType;
	 Button NameList,BEList;
	 SQLiteDatabase db;
	 
	 
	    private ArrayList<String> teamAry = new ArrayList<String>();	
		private ArrayList<String> playernameAry = new ArrayList<String>();
		private ArrayList<String> dt_valueAry  = new ArrayList<String>();
		private ArrayList<String> aveAry  = new ArrayList<String>();
		private ArrayList<String> totalAry  = new ArrayList<String>();
		private ArrayList<String> gpAry  = new ArrayList<String>();
		private ArrayList<String> dt_beAry  = new ArrayList<String>();
		private ArrayList<String> first_name  = new ArrayList<String>();
		BreakevenTeamDetailsAdapter adapter;
		
		/**
		 * Stays 0 only until the first load. Once it is 1, onCreate builds the screen without
		 * querying, which ends the DatabaseFuction to onCreate recursion.
		 */
		int StartChecker=0;
		/**
		 * 0 sorts by firstname and 1 sorts by dt_be, descending. No other value is ever set, and
		 * any other value would leave the cursor null.
		 */
		int DisplayType=0;
	
	
	 public void onCreate(Bundle savedInstanceState) {
		  super.onCreate(savedInstanceState);
		  setContentView(R.layout.breakeven_second_teamlist);
		  
		  
		  adsFuncton();
		  NameList = (Button) findViewById(R.id.b_name);
		  BEList = (Button) findViewById(R.id.b);
		  Bundle bundle = getIntent().getExtras();
		  teamname = bundle.getString("teamname");
		  BEType= bundle.getInt("BEType");
		  // On the first pass this loads the data and re-enters onCreate, which builds the
		  // adapter. Control then returns here, and the outer call sets up the listeners and the
		  // adapter a second time over the same lists.
		  if(StartChecker==0)   DatabaseFuction();
		  NameList.getBackground().setColorFilter(Color.GREEN, PorterDuff.Mode.MULTIPLY);
			 BEList.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
		  
		  NameList.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v)
					{
						StartChecker =1;
						DisplayType =0;
						DatabaseFuction();
						 NameList.getBackground().setColorFilter(Color.GREEN, PorterDuff.Mode.MULTIPLY);
						 BEList.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
					}
				});
		  
		  BEList.setOnClickListener(new OnClickListener() {
				
				public void onClick(View v)
				{
					StartChecker =1;
					DisplayType =1;
					DatabaseFuction();
					// This runs after DatabaseFuction returns, so it overrides the green name
					// button that the reload and the re-entered onCreate both set.
					BEList.getBackground().setColorFilter(Color.GREEN, PorterDuff.Mode.MULTIPLY);
					 NameList.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
				}
			});
		  
		  // The adapter is built over whatever lists the fields hold now. DatabaseFuction replaces
		  // the lists instead of clearing them, so an older adapter keeps showing old rows and
		  // only this new one sees the reload.
		  adapter = new BreakevenTeamDetailsAdapter(this, teamAry,playernameAry,dt_valueAry,aveAry,totalAry,gpAry,dt_beAry,first_name);
		  setListAdapter(adapter);
		 }
	
	private void adsFuncton() {
        adView = new PublisherAdView(this);
        adView.setAdUnitId(Utils.ADS_ID);
        adView.setAdSizes(AdSize.BANNER);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ad_linearLayout);
        linearLayout.addView(adView);
        
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        adView.loadAd(adRequest);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	   
	    boolean result = false;

	    // Back closes the screen and reports the key as handled; other keys get the default
	    // handling.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {

	        finish();

	        result = true;

	    } else {

	        result = super.onKeyDown(keyCode, event);
	    }

	    return result;
	}
	   
	protected void DatabaseFuction()
	{
		 // These are fresh lists rather than clear(): the current adapter keeps the previous rows
		 // until the re-entered onCreate builds a new one.
		 teamAry = new ArrayList<String>();	
		 playernameAry = new ArrayList<String>();
		 dt_valueAry  = new ArrayList<String>();
		 aveAry  = new ArrayList<String>();
		 totalAry   = new ArrayList<String>();
		 gpAry   = new ArrayList<String>();
		 dt_beAry   = new ArrayList<String>();
		 first_name   = new ArrayList<String>();
		
		 StartChecker = 1;
		 NameList.getBackground().setColorFilter(Color.GREEN, PorterDuff.Mode.MULTIPLY);
		 BEList.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
		db= openOrCreateDatabase("AFL_DB", MODE_PRIVATE, null);
		Cursor cr = null;
		
		if(DisplayType==0)
		  {
		   if(BEType==1)
		   {
		    cr = db.rawQuery("select * from Breakeven_DT_Table where team=? ORDER BY firstname", new String[] { teamname });
		   }
		   else
		   {
		    cr = db.rawQuery("select * from Breakeven_SC_Table where team=? ORDER BY firstname", new String[] { teamname });
		   }
		  }
		  
		  if(DisplayType==1)
		  {
		   if(BEType==1)
		   {
		    cr = db.rawQuery("select * from Breakeven_DT_Table where team=? ORDER BY dt_be DESC", new String[] { teamname });
		   }
		   else
		   {
		    cr = db.rawQuery("select * from Breakeven_SC_Table where team=? ORDER BY dt_be DESC", new String[] { teamname });
		   }
		  }
		
		// Each row appends one value to every list, so index i in all eight lists describes the
		// same player. Values are read as strings whatever their column type.
		while(cr.moveToNext()){
		teamAry.add(cr.getString(cr.getColumnIndex("team")));
		playernameAry.add( cr.getString(cr.getColumnIndex("playername")));
		dt_valueAry.add(cr.getString(cr.getColumnIndex("dt_value")));
		aveAry.add(cr.getString(cr.getColumnIndex("ave")));
		totalAry.add(cr.getString(cr.getColumnIndex("total")));
		gpAry.add(cr.getString(cr.getColumnIndex("gp")));
		dt_beAry.add(cr.getString(cr.getColumnIndex("dt_be")));
		first_name.add(cr.getString(cr.getColumnIndex("firstname")));
		}
		cr.close();
		db.close();
		System.out.println(playernameAry);
		// Rebuild the screen so the list adapter picks up the reloaded data
		{
		   Bundle bundle =new Bundle();
		   // The empty bundle only fills the savedInstanceState slot; teamname and BEType are read
		   // again from the activity's intent.
		   onCreate(bundle);
		  }
		}
	}
