/*
 * Shows per-type player stat lists for the live round, backed by the local SQLite table
 * More_Stats_Table. On the first pass onCreate makes sure the table exists and checks
 * connectivity. When online, a ProgressTask downloads a gzip JSON feed and replaces the table
 * inside one transaction. When offline, the dialog's OK button loads whatever the table already
 * holds. ShowStatsDetails reads the table into five parallel lists and calls onCreate again with
 * CheckOnActivity set to 1, so that second pass skips the download and binds MoreStatsAdapter to
 * the filled lists.
 */
package com.solreria.more;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.solreria.news.Utils;
import com.solreria.start.R;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class MoreStatsActivity extends ListActivity {
	SQLiteDatabase db;
	/**
	 * CheckOnActivity stays 0 until ShowStatsDetails runs and is never reset, so the download
	 * branch runs once per instance. count is the running row number within the current stat type
	 * and is written from the worker thread.
	 */
	int CheckOnActivity = 0,count = 0;
	/**
	 * These five lists are index-aligned: the same index in each describes one table row, and the
	 * adapter reads one entry from every list per position.
	 */
	private ArrayList<String> TypeAry = new ArrayList<String>();
	private ArrayList<String> PlayerNameAry = new ArrayList<String>();
	private ArrayList<String> IDAry = new ArrayList<String>(); 
	private ArrayList<String> ScoreAry = new ArrayList<String>();
	private ArrayList<String> TeamNameAry = new ArrayList<String>(); 
	private PublisherAdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.more_main_xml); 
		adsFuncton();
		db = openOrCreateDatabase("AFL_DB", Context.MODE_PRIVATE , null);
		// This schema must match the one recreated in doInBackground, because the download drops
		// and rebuilds the table with those columns.
		db.execSQL("CREATE TABLE IF NOT EXISTS More_Stats_Table(id varchar, type varchar,playerid varchar,player varchar,teamid varchar,team varchar,score varchar)");
		db.close();
		if(CheckOnActivity == 0){
			String url = "http://app.stats-feed.example/json_files/LiveRnd-Status.json.gz";
			ConnectivityManager cm = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
			System.out.println("Internet Connection");
			// getActiveNetworkInfo returns null when no network is active, so the null check has
			// to come first.
			if (cm.getActiveNetworkInfo() != null &&
					cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) 
			{
				System.out.println("Internet Connection111111");
				/*****calling the parsing class*******/
				ProgressTask task = new ProgressTask(MoreStatsActivity.this );
				task.execute(new String[] { url });
			}
			else{
				AlertDialog alertDialog = new AlertDialog.Builder(this).create();
				alertDialog.setTitle("Network unavailable");
				alertDialog.setMessage("Please check your internet connection");
				alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Offline, the list falls back to rows kept from the last successful
						// download; an empty table yields an empty list.
						ShowStatsDetails();
					}
				});
				alertDialog.show();
			}
		}
		// On the first pass the lists are still empty, so the list stays blank until
		// ShowStatsDetails re-enters onCreate with filled lists.
		MoreStatsAdapter adapter = new MoreStatsAdapter(this,TypeAry,IDAry,PlayerNameAry,TeamNameAry,ScoreAry);
		setListAdapter(adapter);
	}
	private void adsFuncton() {
		/*  Ads Banner  */
		adView = new PublisherAdView(this);
		adView.setAdUnitId(Utils.ADS_ID);
		adView.setAdSizes(AdSize.BANNER);
		LinearLayout layout = (LinearLayout) findViewById(R.id.ad_linearLayout);
		layout.addView(adView);
		PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
		.build();
		adView.loadAd(adRequest);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			// Finishing directly makes Back close the screen even while the progress dialog is
			// showing.
			finish();
			return true;
		} 
		else 
		{
			return super.onKeyDown(keyCode, event);
		}
	}
	protected void ShowStatsDetails() {
		// Fresh lists are created rather than cleared, so an adapter built earlier keeps its old
		// lists; the re-entered onCreate builds a new adapter over these.
		TypeAry = new ArrayList<String>();
		PlayerNameAry = new ArrayList<String>();
		IDAry = new ArrayList<String>(); 
		ScoreAry = new ArrayList<String>(); 
		TeamNameAry = new ArrayList<String>(); 
		/**SHOWING THE STATS DETAILS IN LIST VIEW**/
		db = openOrCreateDatabase("AFL_DB", Context.MODE_PRIVATE, null);
		Cursor cr = db.rawQuery("select * from More_Stats_Table ", null);
		System.out.println("cursor=="+cr.getCount() );
		while(cr.moveToNext()){	//More_Stats_Table(id varchar, type varchar,playerid varchar,player varchar,teamid varchar,team varchar,score varchar)
			TypeAry.add(cr.getString(cr.getColumnIndex("type") ));
			PlayerNameAry.add(cr.getString(cr.getColumnIndex("player") ));
			IDAry.add(cr.getString(cr.getColumnIndex("id") ));
			ScoreAry.add(cr.getString(cr.getColumnIndex("score") ));
			TeamNameAry.add(cr.getString(cr.getColumnIndex("team") ));
		}
		cr.close();
		db.close();
		// The flag must be set before re-entering onCreate; with it still 0 the second pass would
		// start another download, whose onPostExecute would call back here again without end.
		// Re-entering onCreate also inflates the layout and attaches a new ad view.
		CheckOnActivity = 1;
		Bundle tempBundle = new Bundle();
		onCreate(tempBundle);
	}
	//----------Stats download Async Task-----------------------
	private class ProgressTask extends AsyncTask<String, Void, Boolean> { 
		private ListActivity activity;
		private ProgressDialog dialog;
		HttpResponse response;
		private Context context;
		public ProgressTask(ListActivity activity) {
			this.activity = activity;
			context = activity;
			dialog = new ProgressDialog(context);
		}
		@Override
		protected Boolean doInBackground(final String... args) {
			String scoreType = null ;
			boolean success = true;
			try {	
				HttpClient client = new DefaultHttpClient();
				HttpGet request = new HttpGet(args[0]);
				response = client.execute(request);
				// The response body is treated as gzip and decompressed on the fly; a body that is
				// not gzip throws and takes the rollback path.
				GZIPInputStream gin = new GZIPInputStream(response.getEntity().getContent());
				System.out.println("enter  dbbbbbbb");
				db =  openOrCreateDatabase("AFL_DB", Context.MODE_PRIVATE, null);
				/***-----Begining the transaction--------------*/
				db.beginTransaction();
				// Dropping and recreating the table makes each download replace the previous rows
				// completely. Both run inside the transaction, so a failed download keeps them.
				db.execSQL("DROP TABLE IF EXISTS More_Stats_Table");
				db.execSQL("CREATE TABLE IF NOT EXISTS More_Stats_Table(id varchar, type varchar,playerid varchar,player varchar,teamid varchar,team varchar,score varchar)");
				
				
				BufferedReader reader = new BufferedReader(new InputStreamReader(gin));
				System.out.println("enter  dbbbbbbb11");
				System.out.println("enter  dbbbbbbb22");
				// Each line of the decompressed body must be a complete JSON object with a "root"
				// array, and every element must carry a player_game_stats object.
				for(;;){
					String temStr = reader.readLine();
					if(temStr == null){						
						break;
					}	
					JSONObject lResponce = new JSONObject(temStr);
					
					JSONArray jArray = lResponce.getJSONArray("root"); 
					for(int i =0; i < jArray.length(); i++){
						String score = null;
						JSONObject jo = (JSONObject)jArray.get(i);
						JSONObject rt = jo.getJSONObject("player_game_stats");                      
						System.out.println("hai------"+rt.getString("type"));
						String type = rt.getString("type");
						// rows are numbered within each stat type
						if(!type.equals(scoreType)){
							count = 0;
						}
						count ++;
						String idFromJson 	 = rt.getString("playerid");
						String playerFromJson= rt.getString("player");
						String teamid 		 = rt.getString("teamid");
						String team			 = rt.getString("team");
						team				 = TeamNameConverstion(team);
						// Score is null for a type not listed here, and that null is stored as-is
						// in the score column.
						if(type.equals("behind")){
							score = rt.getString("tot_behind");	//tot_goals::tot_kicks::tot_handballs::tot_disposals::tot_marks::tot_tackles::tot_hitouts::tot_freeagainst::tot_freefor
						}
						if(type.equals("goal")){
							score = rt.getString("tot_goals");
						}
						if(type.equals("kick")){
							score = rt.getString("tot_kicks");
						}
						if(type.equals("handball")){
							score = rt.getString("tot_handballs");
						}
						if(type.equals("disposal")){
							score = rt.getString("tot_disposals");
						}
						if(type.equals("mark")){
							score = rt.getString("tot_marks");
						}
						if(type.equals("tackle")){
							score = rt.getString("tot_tackles");
						}
						if(type.equals("hitout")){
							score = rt.getString("tot_hitouts");
						}
						if(type.equals("freeagainst")){
							score = rt.getString("tot_freeagainst");
						}
						if(type.equals("freefor")){
							score = rt.getString("tot_freefor");
						}
						scoreType = type;
						/**--DATABASE INSERTION OPERATION--*/
						System.out.println("insode cContentValues");
						ContentValues args1 = new ContentValues();
						// The id column stores this per-type row number, not the player id, and
						// the adapter shows it as the rank.
						args1.put("id", count);
						args1.put("type",type);
						args1.put("playerid",idFromJson);
						args1.put("player",playerFromJson);
						args1.put("teamid",teamid);
						args1.put("team",team);
						args1.put("score",score);
						db.insert("More_Stats_Table", null, args1);
						
					}
				}
				reader.close();
				db.setTransactionSuccessful();
				db.endTransaction(); 
			}catch(Exception e){ 
				// Rolls the drop and the inserts back.
				if(db.isOpen() && db.inTransaction()) db.endTransaction();
				success = false;
			}
			/*--Closing the database connection--*/
			try{
				// A failure while closing is ignored so that the result can still be returned.
				db.close();
			}
			catch(Exception e){
				
			}
			// False when the download or the parsing threw. onPostExecute reloads whatever the
			// table holds either way.
			return success;
			
		}
		@Override
		protected void onPreExecute() {   	
			dialog.setMessage(" Loading...");        
			dialog.show();
		}
		@Override
		protected void onPostExecute(final Boolean success) {		
			// Runs on the UI thread, so it can reload the lists and rebuild the screen before
			// dismissing the dialog.
			ShowStatsDetails();
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			if ( success ) {
				System.out.println("okeeee");
			}
			else {
				System.out.println("error");
			}
		}
	}
	/**
	 * Shortens full team names for display, for example "North Melbourne" becomes "Nth Melbourne";
	 * an unrecognised name is returned unchanged.
	 */
	private String TeamNameConverstion(String team) {
		String TName;
		if(team.equals("Adelaide Crows")){
			TName = "Adelaide";
		}
		else if(team.equals("Brisbane Lions")){
			TName = "Brisbane";
		}
		else if(team.equals("Carlton")){
			TName = "Carlton";
		}
		else if(team.equals("Collingwood")){
			TName = "Collingwood";
		} 
		else if(team.equals("Essendon")){
			TName = "Essendon";
		} 
		else if(team.equals("Fremantle")){
			TName = "Fremantle";
		} 
		else if(team.equals("Geelong Cats")){
			TName = "Geelong";
		} 
		else if(team.equals("Gold Coast Suns")){
			TName = "Gold Coast";
		} 
		else if(team.equals("GWS Giants")){
			TName = "GWS";
		} 
		else if(team.equals("Hawthorn")){
			TName = "Hawthorn";
		} 
		else if(team.equals("Melbourne")){
			TName = "Melbourne";
		} 
		else if(team.equals("North Melbourne")){
			TName = "Nth Melbourne";
		} 
		else if(team.equals("Port Adelaide")){
			TName = "Pt Adelaide";
		} 
		else if(team.equals("Richmond")){
			TName = "Richmond";
		} 
		else if(team.equals("St Kilda")){
			TName = "St.Kilda";
		}
		else if(team.equals("Sydney Swans")){
			TName = "Sydney" ;
		}
		else if(team.equals("Western Bulldogs")){
			TName = "W.Bulldogs";
		}
		else if(team.equals("West Coast Eagles")){
			TName = "West Coast";
		}
		else{
			TName = team;
		}
		return TName;
	}
}
