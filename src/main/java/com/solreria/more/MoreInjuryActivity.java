/*
 * Shows injured players grouped under team headers, kept in a local SQLite table that is refreshed
 * from a gzipped JSON feed, with a header text from a second feed. On the first pass, onCreate
 * ensures the table exists. It then either starts ProgressTask or, when offline, shows a dialog
 * whose OK button loads the stored rows. After the download, onPostExecute first reads the header
 * text into UpdataDate, then calls ShowInjuryDetails. That method rebuilds the parallel lists plus
 * the team section indices, sets CheckOnActivity to 1 and reruns onCreate. The rerun shows the new
 * header and builds a new MoreInjuryAdapter over the lists.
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
import android.widget.TextView;

import com.solreria.start.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class MoreInjuryActivity extends ListActivity {
	SQLiteDatabase db;
	int CheckOnActivity=0;
	int count =0;
	/**
	 * This is the header text shown in injuryupdate. It stays empty until UpdateDateJsonFun reads
	 * the header feed.
	 */
	String UpdataDate="";
	/**
	 * The first five lists are parallel, one entry per table row. CheckerAry holds, as decimal
	 * strings, the row indices where a new team section begins.
	 */
	private ArrayList<String> InjuryAry = new ArrayList<String>();
	private ArrayList<String> PlayerNameAry = new ArrayList<String>();
	private ArrayList<String> OnsetAry = new ArrayList<String>();
	private ArrayList<String> ReturnAry = new ArrayList<String>();
	private ArrayList<String> TeamNameAry = new ArrayList<String>();
	private ArrayList<String> CheckerAry = new ArrayList<String>();
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.injury_main_xml);
		TextView update = (TextView) findViewById(R.id.injuryupdate);
		
		update.setText(UpdataDate);
		db = openOrCreateDatabase("AFL_DB", SQLiteDatabase.OPEN_READWRITE, null);
		// Created here so the select in ShowInjuryDetails works even before any download.
		db.execSQL("CREATE TABLE IF NOT EXISTS More_Injury_Table(team varchar,player varchar,injury varchar,onset varchar,return varchar)");
		db.close();
		if(CheckOnActivity ==0)
		{
			ConnectivityManager cm = (ConnectivityManager) getSystemService
					(Context. CONNECTIVITY_SERVICE);
			System.out.println("Internet Connection");
			// When offline, the screen stays empty until OK is tapped, and then only previously
			// stored rows are shown.
			if (cm.getActiveNetworkInfo() == null
					|| !cm.getActiveNetworkInfo().isAvailable()
					|| !cm.getActiveNetworkInfo().isConnected()) {
				AlertDialog alertDialog = new AlertDialog.Builder(this).create();
				alertDialog.setTitle("Network unavailable");
				alertDialog.setMessage("Please check your internet connection");
				alertDialog.setButton("OK",
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						ShowInjuryDetails();
					}

				});

				alertDialog.show();	

			} else {
				System.out.println("Internet Connection111111");

				String url = "http://app.scoresfeed.example/json_files/injuries.json.gz";		
          		  new ProgressTask(this).execute(url);
				
			}
		}
		MoreInjuryAdapter adapter;
	    // The arguments go in the constructor's parameter order: teams, players, injuries, onsets,
	    // returns, then section starts.
	    adapter = new MoreInjuryAdapter(this,TeamNameAry,PlayerNameAry,InjuryAry,OnsetAry,ReturnAry,
		        		   CheckerAry);
		setListAdapter(adapter);	
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 boolean ret;
		
		 if(keyCode == KeyEvent.KEYCODE_BACK ){
			finish();
			 ret = true;
		}
		else{
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
	protected void ShowInjuryDetails() {
		// This starting value only has to differ from the first row's team, so that row 0 opens a
		// section unless the team is literally this text.
		String TeamChecker="ggg";
		
		InjuryAry = new ArrayList<String>();
		PlayerNameAry = new ArrayList<String>();
		OnsetAry = new ArrayList<String>();
		ReturnAry = new ArrayList<String>();
		TeamNameAry = new ArrayList<String>();
		CheckerAry = new ArrayList<String>();
		db = openOrCreateDatabase("AFL_DB", SQLiteDatabase.OPEN_READWRITE, null);
		// With no ORDER BY, rows come back in the table's own order. Because sections are found by
		// comparing neighbouring rows, a team whose rows are not consecutive gets more than one
		// header. For example, teams A, A, B, A give CheckerAry ["0","2","3"].
		Cursor cr = db.rawQuery("select * from More_Injury_Table ",null);
		System.out.println("cursor=="+cr.getCount());
		while (cr.moveToNext()) {
			InjuryAry.add(cr.getString(cr.getColumnIndex("injury")));
			PlayerNameAry.add(cr.getString(cr.getColumnIndex("player")));
			OnsetAry.add(cr.getString(cr.getColumnIndex("onset")));
			ReturnAry.add(cr.getString(cr.getColumnIndex("return")));
			TeamNameAry.add(cr.getString(cr.getColumnIndex("team")));
			// remember the row index where each new team section starts
			if(!TeamChecker.equals(cr.getString(cr.getColumnIndex("team"))))
			{
			// TeamNameAry already holds the current row, so size minus one is that row's index.
			// For example, the third row gives "2".
			String s=""+(TeamNameAry.size()-1);
			CheckerAry.add(s);
			
			
			}
			// The next row is compared against this one, so only a change of team between
			// consecutive rows starts a section.
			TeamChecker=cr.getString(cr.getColumnIndex("team"));
		}
		System.out.println("---"+CheckerAry);
		cr.close();

	
		db.close();
		// This is set before onCreate runs so that the rerun skips the network check and does not
		// start another download.
		CheckOnActivity=1;
		Bundle tempBundle = new Bundle(); 
		onCreate(tempBundle);
	}
	
	/**
	 * Maps the full team names from the feed to shorter display names by exact, case-sensitive
	 * match; for example, "North Melbourne" becomes "Nth Melbourne". Any name not listed is
	 * returned unchanged.
	 */
	private String TeamNameConverstion(String string)	{	
		String TName;
		if(string.equals("Adelaide Crows"))
		{
			TName="Adelaide";
		}
		else if(string.equals("Brisbane Lions"))
		{
			TName="Brisbane";
		}
		else if(string.equals("Carlton"))
		{
			TName="Carlton";
		}
		else if(string.equals("Collingwood"))
		{
			TName="Collingwood";
		}
		else if(string.equals("Essendon"))
		{
			TName="Essendon";
		}
		else if(string.equals("Fremantle"))
		{
			TName="Fremantle";
		}
		else if(string.equals("Geelong Cats"))
		{
			TName="Geelong";
		}
		else if(string.equals("Gold Coast Suns"))
		{
			TName="Gold Coast";
		}
		else if(string.equals("GWS Giants"))
		{
			TName="GWS";
		}
		else if(string.equals("Hawthorn"))
		{
			TName="Hawthorn";
		}
		else if(string.equals("Melbourne"))
		{
			TName="Melbourne";
		}
		else if(string.equals("North Melbourne"))
		{
			TName="Nth Melbourne";
		}
		else if(string.equals("Port Adelaide"))
		{
			TName="Pt Adelaide";
		}
		else if(string.equals("Richmond"))
		{
			TName="Richmond";
		}
		else if(string.equals("St Kilda"))
		{
			TName="St.Kilda";
		}
		else if(string.equals("Sydney Swans"))
		{
			TName="Sydney";
		}
		else if(string.equals("Western Bulldogs"))
		{
			TName="W.Bulldogs";
		}
		else if(string.equals("West Coast Eagles"))
		{
			TName="West Coast";
		}

		else
		{
			TName=string;
		}

		return TName;	
	}	
	
	/**
	 * onPreExecute shows the dialog, doInBackground replaces the injury table, and onPostExecute
	 * reads the header, reloads the list and dismisses the dialog.
	 */
	private class ProgressTask extends AsyncTask<String, Void,Boolean>{

		private ProgressDialog dialog;
		private ListActivity activity;
		private Context context;
		public ProgressTask(ListActivity activity){
			this.activity = activity;
			context = activity;
			dialog = new ProgressDialog(context);
		}

		@Override
		protected Boolean doInBackground(final String... args) {
			try {

				HttpClient client = new DefaultHttpClient();
				HttpGet get = new HttpGet(args[0]);
				HttpResponse responseGet = client.execute(get);
				GZIPInputStream gin = new GZIPInputStream(responseGet.getEntity().getContent());
				System.out.println("enter    dbbbbbbb");
				db = openOrCreateDatabase("AFL_DB", SQLiteDatabase.OPEN_READWRITE, null);	
		
				// Each download replaces all rows. The drop runs inside the transaction that groups
				// the inserts, so a failed download rolls back to the earlier rows.
				db.beginTransaction();
				db.execSQL("DROP TABLE IF EXISTS More_Injury_Table");
				db.execSQL("CREATE TABLE IF NOT EXISTS More_Injury_Table(team varchar,player varchar,injury varchar,onset varchar,return varchar)");		
				BufferedReader reader = new BufferedReader(new InputStreamReader(gin));		
				String line = null;
				System.out.println("enter  dbbbbbbb11");
				System.out.println("enter  dbbbbbbb22");
				while ((line = reader.readLine()) != null) {
					System.out.println("jjjjjjjjjjjjjjjjjj");
					JSONObject jObject  = new JSONObject(line);			
					JSONArray root = jObject.getJSONArray("root");			

					for(int i=0;i<root.length();i++){	
						JSONObject jo = (JSONObject) root.get(i);
						// Each line is a JSON object with a "root" array, and each element's
						// "injuries" object holds capitalised keys. The team is shortened before
						// it is stored, so the table and the section headers hold display names. A
						// missing key throws and rolls back the whole replacement.
						JSONObject itemRoot = jo.getJSONObject("injuries");	
						System.out.println("hai------"+itemRoot.getString("Team"));
						String injury = itemRoot.getString("Injury");
						String player = itemRoot.getString("Name");
						String onset = itemRoot.getString("Onset");
						String team=TeamNameConverstion(itemRoot.getString("Team"));
						String estimatedReturn = itemRoot.getString("Estimated_Return");
						
						System.out.println("insode cContentValues");
					 
						ContentValues cContentValues = new ContentValues();
						cContentValues.put("onset",onset); 
						cContentValues.put("return",estimatedReturn); 
						cContentValues.put("player",player); 
						cContentValues.put("injury",injury); 
						cContentValues.put("team",team); 
						db.insert("More_Injury_Table", null, cContentValues);
					}			
				} 	
				reader.close();
				db.setTransactionSuccessful();
				db.endTransaction();
			} catch(Exception e) {
				// Ending without setTransactionSuccessful discards the drop and the inserts,
				// leaving the earlier rows in place.
				if(db.isOpen() && db.inTransaction()) db.endTransaction();
			}
			db.close();
			// True is returned on success and on failure alike, so onPostExecute always reloads
			// from the table.
			return true;
		}

		@Override
		protected void onPreExecute () {
			dialog.setMessage(" Loading...");
			dialog.show();
		}

		@Override
		protected void onPostExecute (Boolean result) {
			 // Runs before ShowInjuryDetails so the rebuilt onCreate displays the new header text.
			 // Both run on the UI thread here.
			 UpdateDateJsonFun();
			ShowInjuryDetails();

			if(dialog.isShowing()){
				dialog.dismiss();
			}
		}
		/**
		 * Reads the header feed, which is plain rather than gzipped, line by line as JSON objects,
		 * each holding a "root" array of objects with a "header" key. Any exception is swallowed,
		 * so UpdataDate keeps its previous value.
		 */
		private void UpdateDateJsonFun() {
			System.out.println("++++++++++++++++++++++++UpdateDateJsonFun");
			try{ 
				BufferedReader reader;
				URL feedUrl = new URL("http://app.scoresfeed.example/json_files/header_injuries.json");

				InputStream in =feedUrl.openStream();

				feedUrl.openConnection();
				reader=new BufferedReader(new InputStreamReader(in));
				String line;
				while((line=reader.readLine())!=null){
					System.out.println("++++++++++++++++++++++++indisde the while");
					JSONObject jObject  = new JSONObject(line);

					JSONArray root = jObject.getJSONArray("root");
					for(int i=0;i<root.length();i++){	
						JSONObject itemRoot = (JSONObject) root.get(i);
						// Each element overwrites the last, so the last "header" read is what is
						// shown. For example, if root holds two elements, the second one's text
						// appears.
						UpdataDate = itemRoot.getString("header");
						
						System.out.println("update date--"+UpdataDate);
					}
				}
				reader.close();

			}
			catch(Exception e){

			}
		}	
	}
}
