/*
 * Lets the user choose a DreamTeam or SuperCoach breakeven list, downloads that list into a local
 * SQLite table on a worker thread, then opens BreakEvenTeamList. Each button shows a progress
 * dialog and starts a thread that runs the matching network checker. A Handler made on the UI
 * thread then dismisses the dialog and launches the list with BEType 1 or 2. The checker replaces
 * the gzipped player table in AFL_DB, then stores the feed's header string under UpdateDate in the
 * MyPrefsFile preferences. The db field is shared by both loaders, and each load closes it after
 * reading its rows back.
 */
package com.solreria.start;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class BreakevenActivity extends Activity {
	/**
	 * Reassigned by whichever loader ran last. After a finished load it is closed, so it is not
	 * usable between loads.
	 */
	SQLiteDatabase db;
	/**
	 * Preferences file that BEUpdateChecker writes UpdateDate into. Because it is public static,
	 * other classes can name the same file.
	 */
	public static final String PREFS_NAME = "MyPrefsFile";
	/**
	 * Shared by both buttons. Each handler dismisses whatever dialog was stored here last.
	 */
	ProgressDialog progressbar;
	BreakevenAdapter adapter;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.breakeven_main_xml);
		
		Button BEDTBtn = (Button) findViewById(R.id.BE_DreamTeam_btn);
		Button BESCBtn = (Button) findViewById(R.id.BE_SuperCoach_btn);
		Button WebBtn = (Button) findViewById(R.id.webviewbtn);
		WebBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent i = new Intent(BreakevenActivity.this,BreakEvenWebview.class);
				startActivity(i);
		
			}
		});
		BEDTBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				progressbar=ProgressDialog.show(BreakevenActivity.this, "", "Loading...",true);
				// Created on the UI thread inside onClick, so handleMessage runs on that thread
				// too and may dismiss the dialog and start an activity.
				Handler handler = new Handler() 
				{
			         public void handleMessage(Message msg) 
			         {
			        	 progressbar.dismiss();
							Intent i = new Intent(BreakevenActivity.this,BreakEvenTeamList.class);
							Bundle b = new Bundle();
							// BEType 1 marks the DreamTeam list; the SuperCoach button passes 2.
							b.putInt("BEType", 1);
							i.putExtras(b);
							  
							startActivity(i);
			             
			         }
			    };
			    // Network and database work run here, off the UI thread, so the progress dialog
			    // stays responsive.
			    Thread checkUpdate = new Thread() 
			    {
			         public void run() 
			         {
			        	 // Returns after the download and the preference write, or after posting
			        	 // the offline alert. The empty message below is sent in both cases, so
			        	 // the list screen opens either way.
			        	 BEDTNetworkChecker();
			        	 			                
			              //Send empty message to indicate finished work.
			              handler.sendEmptyMessage(0);
			         }
			    };
			    checkUpdate.start();
			}
		});
		BESCBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				
				progressbar=ProgressDialog.show(BreakevenActivity.this, "", "Loading...",true);
				// Same flow as the DreamTeam button, except that the worker runs
				// BESCNetworkChecker and the list gets BEType 2.
				Handler handler = new Handler() 
				{
			         public void handleMessage(Message msg) 
			         {
			        	 progressbar.dismiss();
							Intent i = new Intent(BreakevenActivity.this,BreakEvenTeamList.class);
							Bundle b = new Bundle();
							b.putInt("BEType", 2);
							i.putExtras(b);
							  
							startActivity(i);
			             
			         }
			    };
			    Thread checkUpdate = new Thread() 
			    {
			         public void run() 
			         {
			        	 BESCNetworkChecker();
			        	 			                
			              //Send empty message to indicate finished work.
			              handler.sendEmptyMessage(0);
			         }
			    };
			    checkUpdate.start();
			
				
			}
		});
	
	}

//*********************Pro alertS*****************************//

private void LiteAlert(){
	AlertDialog alertDialog = new AlertDialog.Builder(this).create();
	alertDialog.setTitle("Uprgade");
	alertDialog.setMessage("To Countinue the ongoing development of Footy Star in 2012 rather than displaying ads we are asking only $1.99 to BUY the full version of app.Please email any suggestion or feedback  you have to info@sportsfeed.example");
	alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Buy",
	new DialogInterface.OnClickListener() {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.solreria.start&feature=search_result#?t=W251bGwsMSwxLDEsImNvbS5mb290eS5zdGFydCJd"));
			startActivity(browserIntent);
		
		}
	});
		
		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No Thanks",
				new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				finish();
				Intent i = new Intent(BreakevenActivity.this,TabbarViewClass.class);
				startActivity(i);	
				}
				});
		alertDialog.show();
	}	
/****************Network check************/
	private void BEDTNetworkChecker(){
		
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		System.out.println("Internet Connection");
		// getActiveNetworkInfo returns null when no network is active, so the null test must come
		// first. Each of the three calls reads the current state afresh.
		if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
			System.out.println("Internet Connection111111");
			
			// The table load runs before the header fetch and swallows its own errors. UpdateDate
			// is therefore written even when the load fails and rolls back.
			BEDTJsonFunction();
			
			BEUpdateChecker("http://app.sportsfeed.example/json_files/header_dt.json");
			
		}else {
			// Called from a worker thread; dialogs must be built on the UI thread
			runOnUiThread(new Runnable() {
			public void run() {
			AlertDialog alertDialog = new AlertDialog.Builder(BreakevenActivity.this).create();
			alertDialog.setTitle("Network unavailable");
			alertDialog.setMessage("Please check your internet connection");
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
			});
			alertDialog.show();
			}
			});
		}
	}
	
	/**
	 * Reads the header feed at url line by line. Each line is a JSON object whose root array holds
	 * objects with a header string, and the last header seen is kept. For example, root
	 * [{header:"A"},{header:"B"}] stores "B". Any exception stops the reading and is swallowed,
	 * leaving whatever was read before it, or the empty string if nothing was.
	 */
	private void BEUpdateChecker(String url){
		
		String UpdataDate="";
		System.out.println("++++++++++++++++++++++++UpdateDateJsonFun");
		
		try {
	        URL feedUrl = new URL(url);

	        InputStream in = feedUrl.openStream();
	        feedUrl.openConnection();
	        BufferedReader reader = new BufferedReader(
	                new InputStreamReader(in));
	        String line = null;
	        while ((line = reader.readLine()) != null) {
	        	System.out.println("++++++++++++++++++++++++indisde the while");
	        	JSONObject finalObject = new JSONObject(line);
	        	JSONArray jsonArray = finalObject.getJSONArray("root");
				for(int i=0;i<jsonArray.length();i++){
					
					JSONObject jo = (JSONObject) jsonArray.get(i);
					 UpdataDate 	= jo.getString("header");
					System.out.println("update date--"+UpdataDate);
	        }
			  } 
	        reader.close();
	    } catch (Exception e) {
	    	
	    }
		// This runs outside the try, so a failed fetch still overwrites UpdateDate, possibly with
		// the empty string.
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
	
		editor.putString("UpdateDate", UpdataDate);
		
		
		// commit writes synchronously, which does not block the UI because the caller runs on a
		// worker thread.
		editor.commit();
			
	}
	
	
	/**
	 * Same checks as BEDTNetworkChecker, but it loads the SuperCoach table and reads the
	 * SuperCoach header feed.
	 */
	private void BESCNetworkChecker(){
		
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		System.out.println("Internet Connection");
		if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
			System.out.println("Internet Connection111111");
			
			BESCJsonFunction();
			
			BEUpdateChecker("http://app.sportsfeed.example/json_files/header_sc.json");
			
		}else {
			// Called from a worker thread; dialogs must be built on the UI thread
			runOnUiThread(new Runnable() {
			public void run() {
			AlertDialog alertDialog = new AlertDialog.Builder(BreakevenActivity.this).create();
			alertDialog.setTitle("Network unavailable");
			alertDialog.setMessage("Please check your internet connection");
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
			});
			alertDialog.show();
			}
			});
		}
	}
	
/*******************JSON*************************************/
	private void BEDTJsonFunction(){
		System.out.println("oneeeeeeeeeeeeeeeeee");
		try {
			
			// Each line of the decompressed body is a JSON object with a root array. Every
			// element's teamdetails object becomes one row of Breakeven_DT_Table.
			URI website = new URI("http://app.sportsfeed.example/json_files/breakeven_dt.json.gz");
			HttpClient client = new DefaultHttpClient();
			HttpGet request = new HttpGet(website);
			HttpResponse response = client.execute(request);
		
			// The body is gzip-compressed. A body that is not gzip throws here, before the
			// database opens, so the old table is left untouched.
			GZIPInputStream gin = new GZIPInputStream(response.getEntity().getContent());
			
		       // Same database as the SuperCoach loader; only the table name differs.
		       db = openOrCreateDatabase("AFL_DB", Context.MODE_PRIVATE, null);
		       // The drop and create run inside the transaction, so a failed load rolls back to the
		       // old rows.
		       db.beginTransaction();
		       db.execSQL("DROP TABLE IF EXISTS Breakeven_DT_Table");
		       // dt_be has float affinity, so SQLite stores numeric text bound into it as REAL.
		       // The other columns keep the text as given.
		       db.execSQL("CREATE TABLE IF NOT EXISTS Breakeven_DT_Table(id varchar, team varchar,playername varchar,dt_value varchar,ave varchar,total varchar,gp varchar,dt_be float,firstname varchar)");
		       
		       DatabaseUtils.InsertHelper iHelp = new DatabaseUtils.InsertHelper(db, "Breakeven_DT_Table");
			
				System.out.println("twneeeeeeeeeeeeeeeeee");
				// Indexes are looked up once from the table's columns and reused for every row.
				final int index1 = iHelp.getColumnIndex("id");
				final int index2 = iHelp.getColumnIndex("team");
			    final int index3 = iHelp.getColumnIndex("playername");
			    final int index4 = iHelp.getColumnIndex("dt_value");
			    final int index5 = iHelp.getColumnIndex("ave");
			    final int index6 = iHelp.getColumnIndex("total");
			    final int index7 = iHelp.getColumnIndex("gp");
			    final int index8 = iHelp.getColumnIndex("dt_be");
			    final int index9 = iHelp.getColumnIndex("firstname");
			  
			   
			    BufferedReader reader = new BufferedReader(new InputStreamReader(gin));
				String line = "";
				// All inserts commit together. Any exception skips setTransactionSuccessful, so
				// endTransaction rolls back the drop and every row, and the old rows stay.
				while((line = reader.readLine()) != null){
					JSONObject obj = new JSONObject(line);
					JSONArray array = obj.getJSONArray("root");
					System.out.println("3neeeeeeeeeeeeeeeeee");
					System.out.println(array.length());
					for (int i = 0; i < array.length(); i++) {
						 JSONObject jo = (JSONObject)array.get(i);
						 JSONObject root = jo.getJSONObject("teamdetails");
						 System.out.println("4neeeeeeeeeeeeeeeeee");
						 // Starts a fresh row. The bind calls fill its columns and execute inserts
						 // it into the open transaction.
						 iHelp.prepareForInsert();
							iHelp.bind(index1, root.getString("id"));
							iHelp.bind(index2, root.getString("team"));
							
							// first part goes to firstname, second part to playername
							String [] items = root.getString("playername").split(",");
							// A playername with no comma splits into one element, so items[1]
							// throws; the catch swallows it and the whole load rolls back.
							// "Smith,John" stores "John" here and "Smith" as firstname. Spaces are
							// kept, so "Smith, John" stores " John".
							iHelp.bind(index3, items[1]);
							iHelp.bind(index4, root.getString("dt_value"));
							iHelp.bind(index5, root.getString("ave"));
							iHelp.bind(index6, root.getString("total"));
						    iHelp.bind(index7, root.getString("gp"));
						    iHelp.bind(index8, root.getString("dt_be"));
						     iHelp.bind(index9, items[0]);
						    iHelp.execute();
					}
					
				}
				// Reached only when every line parsed and every row was inserted. Marking the
				// transaction here lets endTransaction in the finally block commit rather than
				// roll back.
				db.setTransactionSuccessful();
				reader.close();
			}
			catch (Exception e) {
			}
			finally{
				// A download that fails before the database opens leaves db null or last load's
				// closed one, with no transaction to end and nothing to read back.
				if (db != null && db.isOpen() && db.inTransaction())
					db.endTransaction();
			}
			// Returns here if the database never opened in this call. Otherwise it reads back the
			// new rows, or the old ones after a rollback.
			if (db == null || !db.isOpen())
				return;
			// Prints each row's team to standard output, then closes the cursor before the
			// database.
			Cursor cr = db.rawQuery("select * from Breakeven_DT_Table", null);
			while (cr.moveToNext()) {
				System.out.println("@@@@@@@@@@@@@@@@@@@@@@@@@@@"+cr.getString(cr.getColumnIndex("team")));
			}
			cr.close();
			// This leaves db closed, which the finally guard of the next load relies on.
			db.close();	
		
	}
	
	/**
	 * Same flow as BEDTJsonFunction, but it reads breakeven_sc.json.gz into Breakeven_SC_Table
	 * with the same schema. A failure likewise rolls back to the old rows.
	 */
	private void BESCJsonFunction(){
		System.out.println("oneeeeeeeeeeeeeeeeee");
			try {
				
				URI website = new URI("http://app.sportsfeed.example/json_files/breakeven_sc.json.gz");
				HttpClient client = new DefaultHttpClient();
				HttpGet request = new HttpGet(website);
				HttpResponse response = client.execute(request);
			
				GZIPInputStream gin = new GZIPInputStream(response.getEntity().getContent());
				
			       db = openOrCreateDatabase("AFL_DB", Context.MODE_PRIVATE, null);
			       db.beginTransaction();
			       db.execSQL("DROP TABLE IF EXISTS Breakeven_SC_Table");
			       db.execSQL("CREATE TABLE IF NOT EXISTS Breakeven_SC_Table(id varchar, team varchar,playername varchar,dt_value varchar,ave varchar,total varchar,gp varchar,dt_be float,firstname varchar)");
			       
			       DatabaseUtils.InsertHelper iHelp = new DatabaseUtils.InsertHelper(db, "Breakeven_SC_Table");
				
					System.out.println("twneeeeeeeeeeeeeeeeee");
					final int index1 = iHelp.getColumnIndex("id");
					final int index2 = iHelp.getColumnIndex("team");
				    final int index3 = iHelp.getColumnIndex("playername");
				    final int index4 = iHelp.getColumnIndex("dt_value");
				    final int index5 = iHelp.getColumnIndex("ave");
				    final int index6 = iHelp.getColumnIndex("total");
				    final int index7 = iHelp.getColumnIndex("gp");
				    final int index8 = iHelp.getColumnIndex("dt_be");
				    final int index9 = iHelp.getColumnIndex("firstname");
				    
				   
				    BufferedReader reader = new BufferedReader(new InputStreamReader(gin));
					String line = "";
					while((line = reader.readLine()) != null){
						JSONObject obj = new JSONObject(line);
						JSONArray array = obj.getJSONArray("root");
						System.out.println("3neeeeeeeeeeeeeeeeee");
						System.out.println(array.length());
						for (int i = 0; i < array.length(); i++) {
							 JSONObject jo = (JSONObject)array.get(i);
							 JSONObject root = jo.getJSONObject("teamdetails");
							 System.out.println("4neeeeeeeeeeeeeeeeee");
							 iHelp.prepareForInsert();
								iHelp.bind(index1, root.getString("id"));
								iHelp.bind(index2, root.getString("team"));
								String [] items = root.getString("playername").split(",");
								// items[1] is read before binding, so a name with no comma throws
								// here and rolls back the load.
								System.out.println("hello--"+items[1]);
								iHelp.bind(index3, items[1]);
								// SuperCoach values share the dt_value/dt_be columns
								iHelp.bind(index4, root.getString("sc_value"));
								iHelp.bind(index5, root.getString("ave"));
								iHelp.bind(index6, root.getString("total"));
							    iHelp.bind(index7, root.getString("gp"));
							    // sc_be goes into the dt_be column and is stored as REAL, like the
							    // DreamTeam breakeven.
							    iHelp.bind(index8, root.getString("sc_be"));
							    iHelp.bind(index9, items[0]);
							    iHelp.execute();
						}
						
					}
					// Only reached after every row was inserted; without it the finally block
					// rolls back the drop and the inserts.
					db.setTransactionSuccessful();
					reader.close();
				}
				catch (Exception e) {
				}
				finally{
					if (db != null && db.isOpen() && db.inTransaction())
						db.endTransaction();
				}
				// Returns here if the download failed before the database opened. Otherwise the
				// rows are printed and the database is closed.
				if (db == null || !db.isOpen())
					return;
				Cursor cr = db.rawQuery("select * from Breakeven_SC_Table", null);
				while (cr.moveToNext()) {
					System.out.println("@@@@@@@@@@@@@@@@@@@@@@@@@@@"+cr.getString(cr.getColumnIndex("team")));
				}
				cr.close();
				db.close();	
	}
	
	
}
