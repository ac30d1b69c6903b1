/*
 * Shows a sports ladder in a list: it downloads the ladder as JSON, stores it in an SQLite table,
 * then reads the table back into a list adapter. onCreate shows a banner ad and a progress dialog,
 * then starts a worker thread. That thread checks connectivity and, when a network is up, runs the
 * download. When it finishes, it sends a message to a Handler. The Handler dismisses the dialog
 * and builds the list from whatever the table then holds. The database field is shared by the
 * download and display steps; each step opens its own handle and closes it before finishing.
 */
package com.solreria.start;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solreria.news.Utils;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class samplepageinsteadoftabladder extends ListActivity {
	Button bt1;
	SQLiteDatabase db;
	ProgressDialog  progressbar;
	private PublisherAdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.ladder_first_page);
		// The ad is placed in the first layout's ad container and is replaced when
		// LadderActivityFuction sets the second layout.
		adsFuncton();
		// Indeterminate and not cancelable here, so it stays until the Handler dismisses it after
		// the worker thread ends.
		progressbar = ProgressDialog.show(samplepageinsteadoftabladder.this,
				"", "Loading...", true);

		// Created in onCreate on the UI thread, so handleMessage runs there, where views may be
		// changed; the message's contents are ignored.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				progressbar.dismiss();

				LadderActivityFuction();
			}
		};

		Thread checkUpdate = new Thread() {
			public void run() {

				// The message below is sent however this returns: after a download, after a failed
				// download, or after the offline alert. The list is then built from the table's
				// current contents.
				LadderNetworkChecker();

				// Tell the UI thread that loading has finished
				handler.sendEmptyMessage(0);
			}
		};
		checkUpdate.start();

	}

	private void adsFuncton() {
				// Create the adView.
				adView = new PublisherAdView(this);
				adView.setAdUnitId(Utils.ADS_ID);
				adView.setAdSizes(AdSize.BANNER);

				// Add the adView to it's layout.
				LinearLayout layout = (LinearLayout) findViewById(R.id.ad_linearLayout);
				layout.addView(adView);

				// Create an ad request.
				PublisherAdRequest.Builder adRequestBuilder = new PublisherAdRequest.Builder();

				// Start loading the ad.
				adView.loadAd(adRequestBuilder.build());
				
	}

	/**
	 * Runs on the UI thread after loading and swaps in the list layout. It reads every
	 * Ladder_Table row into ten parallel lists, so index i of each list belongs to row i, and
	 * hands them to LadderAdapter.
	 */
	protected void LadderActivityFuction() {
		setContentView(R.layout.ladder_second_xml);
      // setContentView discarded the earlier ad view, so a new one is added; the second layout
      // must also contain R.id.ad_linearLayout.
      adsFuncton();

		ArrayList<String> pos = new ArrayList<String>();
		ArrayList<String> teamname = new ArrayList<String>();
		ArrayList<String> p = new ArrayList<String>();
		ArrayList<String> w = new ArrayList<String>();
		ArrayList<String> l = new ArrayList<String>();
		ArrayList<String> d = new ArrayList<String>();
		ArrayList<String> f = new ArrayList<String>();
		ArrayList<String> a = new ArrayList<String>();
		ArrayList<String> percentage = new ArrayList<String>();
		ArrayList<String> pts = new ArrayList<String>();

		db = openOrCreateDatabase("AFL_DB", SQLiteDatabase.OPEN_READWRITE, null);
		// A first run offline or with a failed fetch has no table yet: show an empty ladder.
		db.execSQL("CREATE TABLE IF NOT EXISTS Ladder_Table(pos varchar,teamname varchar,p_value varchar,w_value varchar,l_value varchar,d_value varchar,f_value varchar,a_value varchar,percentage varchar,pts varchar)");

		// No ORDER BY is used, so the adapter gets rows in the order the cursor returns them, not
		// sorted by pos.
		Cursor cr = db.rawQuery("select * from Ladder_Table", null);
		while (cr.moveToNext()) {
			pos.add(cr.getString(cr.getColumnIndex("pos")));
			// Only the displayed name is shortened; the table keeps the feed's full team names.
			teamname.add(TeamNameConverstion(cr.getString(cr.getColumnIndex("teamname"))));
			p.add(cr.getString(cr.getColumnIndex("p_value")));
			w.add(cr.getString(cr.getColumnIndex("w_value")));
			l.add(cr.getString(cr.getColumnIndex("l_value")));
			d.add(cr.getString(cr.getColumnIndex("d_value")));
			f.add(cr.getString(cr.getColumnIndex("f_value")));
			a.add(cr.getString(cr.getColumnIndex("a_value")));
			percentage.add(cr.getString(cr.getColumnIndex("percentage")));
			pts.add(cr.getString(cr.getColumnIndex("pts")));
		}
		cr.close();
		db.close();

		 System.out.println("inside the ladder activity");
		 System.out.println(pos);
		 System.out.println(teamname);
		 System.out.println(p);
		 System.out.println(w);
		 System.out.println(l);
		 System.out.println(d);
		 System.out.println(f);
		 System.out.println(a);
		 System.out.println(percentage);
		 System.out.println(pts);

		String[] Array = new String[30];

		for (int i = 0; i < 30; i++) {
			Array[i] = "a";
		}
		
		 LadderAdapter adapter=new LadderAdapter(samplepageinsteadoftabladder.this,pos,teamname,p,w,l,d,f,a,percentage,pts);
        setListAdapter(adapter);
	}

	/**
	 * Runs on the worker thread. It downloads only when there is an active network that is both
	 * available and connected; otherwise it shows an alert and leaves the stored ladder untouched.
	 */
	private void LadderNetworkChecker() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		System.out.println("Internet Connection");
		if ((cm.getActiveNetworkInfo() != null)
				&& (cm.getActiveNetworkInfo().isAvailable())
				&& (cm.getActiveNetworkInfo().isConnected())) {
			System.out.println("Internet Connection111111");
			LadderJsonFunction();
		}
		else{
			// Called from a worker thread; dialogs must be built on the UI thread
			runOnUiThread(new Runnable() {
			public void run() {
			AlertDialog alertDialog = new AlertDialog.Builder(
					samplepageinsteadoftabladder.this).create();
			alertDialog.setTitle("Network unavailable");
			alertDialog.setMessage("Please check your internet connection");
			// The listener does nothing; tapping the button only closes the dialog.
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
	 * Fetches the ladder feed, rewrites Ladder_Table from it, and then reads the table back only
	 * to print each team name to the console.
	 */
	private void LadderJsonFunction() {
		System.out.println("oneeeeeeeeeeeeeeeeee");
		
		URL feedUrl;
		System.out.println("++++++++++++++++++++++++++++++++++++1");
		try {
			feedUrl = new URL("http://app.ladder-feed.example/json_files/teamdetails.json");
			InputStream in = feedUrl.openStream();
			URLConnection tc = feedUrl.openConnection();
			@SuppressWarnings("unused")
			BufferedReader tbir = new BufferedReader(new InputStreamReader(tc.getInputStream()));
			
			
			db = openOrCreateDatabase("AFL_DB", SQLiteDatabase.OPEN_READWRITE, null);
			
			 // The old ladder is dropped before the new rows are written, so the table never mixes
			 // two downloads; both run in one transaction, so a failed load keeps the old ladder.
			 db.beginTransaction();
			 db.execSQL("DROP TABLE IF EXISTS Ladder_Table");
	            
	            db.execSQL("CREATE TABLE IF NOT EXISTS Ladder_Table(pos varchar,teamname varchar,p_value varchar,w_value varchar,l_value varchar,d_value varchar,f_value varchar,a_value varchar,percentage varchar,pts varchar)");
			
			// The helper prepares one insert for Ladder_Table; the column indexes below are looked
			// up once and reused for every row.
			android.database.DatabaseUtils.InsertHelper iHelp = new android.database.DatabaseUtils.InsertHelper(db, "Ladder_Table");
			
			
			System.out.println("twneeeeeeeeeeeeeeeeee");
            int index1 = iHelp.getColumnIndex("pos");
            int index2 = iHelp.getColumnIndex("teamname");
            int index3 = iHelp.getColumnIndex("p_value");
            int index4 = iHelp.getColumnIndex("w_value");
            int index5 = iHelp.getColumnIndex("l_value");
            int index6 = iHelp.getColumnIndex("d_value");
            int index7 = iHelp.getColumnIndex("f_value");
            int index8 = iHelp.getColumnIndex("a_value");
            int index9 = iHelp.getColumnIndex("percentage");
            int index10 = iHelp.getColumnIndex("pts");
			BufferedReader reader = new BufferedReader(new InputStreamReader(in));
			String line;
			// Each response line is parsed as a complete JSON object. For example, a line
			// {"root":[{"teamdetails":{"pos":"1","teamname":"Sydney Swans",...}}]} yields one row.
			// Feed keys p, w, l, d, f and a go into the columns with the _value suffix.
			while ((line = reader.readLine()) != null) {
				System.out.println("++++++++++++++++++++++++indisde the while");
				
				JSONObject obj = new JSONObject(line);
				JSONArray array = obj.getJSONArray("root");
				for (int i = 0; i < array.length(); i++) {
					JSONObject jo = (JSONObject) array.get(i);
					JSONObject root = jo.getJSONObject("teamdetails");
					

					// prepareForInsert starts a fresh row for each team and execute writes it. A
					// missing key makes getString throw, which ends the load before the commit.
					iHelp.prepareForInsert();
					iHelp.bind(index1, root.getString("pos"));
					iHelp.bind(index2, root.getString("teamname"));
					iHelp.bind(index3, root.getString("p"));
					iHelp.bind(index4, root.getString("w"));
					iHelp.bind(index5, root.getString("l"));
					iHelp.bind(index6, root.getString("d"));
					iHelp.bind(index7, root.getString("f"));
					iHelp.bind(index8, root.getString("a"));
					iHelp.bind(index9, root.getString("percentage"));
					iHelp.bind(index10, root.getString("pts"));
					iHelp.execute();
			       }
			}
			// The transaction is committed once for the whole response.
			db.setTransactionSuccessful();
			reader.close();
			tbir.close();
		} catch (Exception e) {}
		finally {
		    System.out.println("++++++++++++++++++++++++++++++++++++99");
		    // A fetch that fails before the database opens leaves db null and no transaction.
		    if (db != null && db.inTransaction())
		    	db.endTransaction();
		}
		System.out.println("++++++++++++++++++++++++++++++++++++999");
		// Reached after both success and failure; the finally block has already committed or
		// rolled back the transaction.
		if (db == null)
			return;
		// This read-back only logs team names; the UI reads the table again in
		// LadderActivityFuction.
		Cursor cr=db.rawQuery("select * from Ladder_Table", null);
		System.out.println("++++++++++++++++++++++++++++++++++++999111");
		while(cr.moveToNext()){
			System.out.println("++++++++++++++++++++++++++++++++++++9900000");
			System.out.println("@@@@@@@@@@@@@@@@@@@@@@@@@@@"+cr.getString(cr.getColumnIndex("teamname")));
		}
		cr.close();
		db.close();


	}

	// Maps the full team names from the feed to the short names shown in the ladder
	private String TeamNameConverstion(String string) {
		// Matching is exact and case-sensitive, so "North Melbourne" becomes "Nth Melbourne" but
		// "north melbourne" passes through unchanged. Several names, such as "Carlton", map to
		// themselves.
		String TName;
        if(string.equals("Adelaide Crows")){
        	TName="Adelaide";
        }
        else if(string.equals("Brisbane Lions")){
        	TName="Brisbane";
        }
        else if(string.equals("Carlton")){
        	TName="Carlton";
        }
        else if(string.equals("Collingwood")){
        	TName="Collingwood";
        }
        else if(string.equals("Essendon")){
        	TName="Essendon";
        }
        else if(string.equals("Fremantle")){
        	TName="Fremantle";
        }
        else if(string.equals("Geelong Cats")){
        	TName="Geelong";
        }
        else if(string.equals("Gold Coast Suns")){
        	TName="Gold Coast";
        }
        else if(string.equals("GWS Giants")){
        	TName="GWS";
        }
        else if(string.equals("Hawthorn")){
        	TName="Hawthorn";
        }
        else if(string.equals("Melbourne")){
        	TName="Melbourne";
        }
        else if(string.equals("North Melbourne")){
        	TName="Nth Melbourne";
        }
        else if(string.equals("Port Adelaide")){
        	TName="Pt Adelaide";
        }
        else if(string.equals("Richmond")){
        	TName="Richmond";
        }
        else if(string.equals("St Kilda")){
        	TName="St.Kilda";
        }
        else if(string.equals("Sydney Swans")){
        	TName="Sydney";
        }
        else if(string.equals("Western Bulldogs")){
        	TName="W.Bulldogs";
        }
        else if(string.equals("West Coast Eagles")){
        	TName="West Coast";
        }else{
        	// Any name not listed, including new or differently spelled teams, is shown as the
        	// feed gives it.
        	TName=string;
        }
		return TName;
	}

}
