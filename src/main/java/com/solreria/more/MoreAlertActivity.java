/*
 * Shows a list of alerts kept in a local SQLite table and refreshes that table from a gzipped JSON
 * feed when a network is up. On the first pass, onCreate ensures the table exists. It then either
 * starts ProgressTask or, when offline, shows a dialog whose OK button reads the stored rows.
 * ProgressTask downloads in the background and replaces the table's rows in one transaction. Then,
 * on the UI thread, it calls ShowAlertDetails, which reloads three parallel lists, sets
 * CheckOnActivity to 1 and reruns onCreate so a new adapter shows them. The db field is shared by
 * all three paths, and each opens and closes the database itself.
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
import android.view.View;
import android.widget.Button;

import com.solreria.start.R;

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

public class MoreAlertActivity extends ListActivity {
	SQLiteDatabase db;
	/**
	 * 0 on the first pass through onCreate. ShowAlertDetails sets it to 1 and calls onCreate
	 * again, so the rebuilt screen skips the network check and download.
	 */
	int CheckOnActivity=0;
	int count =0;
	/**
	 * Alert, Date and id are parallel lists, so index i in each holds one table row.
	 * ShowAlertDetails replaces them with new instances rather than clearing them, so only an
	 * adapter built afterwards sees the new rows.
	 */
	private ArrayList<String> Alert = new ArrayList<String>();
	private ArrayList<String> Date = new ArrayList<String>();
	private ArrayList<String> id = new ArrayList<String>();
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.breakeven_team_list);

		Button headerround=(Button)findViewById(R.id.headerround);
		headerround.setVisibility(View.GONE);
		
		
		db = openOrCreateDatabase("AFL_DB", SQLiteDatabase.OPEN_READWRITE, null);
		// Creating the table here lets ShowAlertDetails query it even when offline or before any
		// download has run.
		db.execSQL("CREATE TABLE IF NOT EXISTS More_Alert_Table(alert varchar,date varchar,id varchar)");
		db.close();
		if(CheckOnActivity ==0)
		{
			ConnectivityManager cm = (ConnectivityManager) getSystemService
					(Context. CONNECTIVITY_SERVICE);
			System.out.println("Internet Connection");
			// No active network, or one that is not available or not connected, counts as offline.
			// The stored rows are then loaded only after the user taps OK.
			if (cm.getActiveNetworkInfo() == null
					|| !cm.getActiveNetworkInfo().isAvailable()
					|| !cm.getActiveNetworkInfo().isConnected()) {
				AlertDialog alertDialog = new AlertDialog.Builder(this).create();
				alertDialog.setTitle("Network unavailable");
				alertDialog.setMessage("Please check your internet connection");
				alertDialog.setButton("OK",
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						ShowAlertDetails();
					}

				});

				alertDialog.show();	

			} else {
				System.out.println("Internet Connection111111");
				String url="http://app.scoresfeed.example/json_files/alert.json.gz";		
				// The activity is passed for the progress dialog's context, and the URL arrives in
				// doInBackground as args[0].
				new ProgressTask(this).execute(url);
			}
		}

		// On the first pass these lists are still empty. ShowAlertDetails swaps in filled lists
		// and reruns onCreate, so the new adapter sees them.
		MoreAlertAdapter adapter;
		adapter = new MoreAlertAdapter(this,Alert,id,Date);
		setListAdapter(adapter);	
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 boolean ret;
		
		 // Back finishes the activity directly; every other key goes to the default handling.
		 if(keyCode == KeyEvent.KEYCODE_BACK ){
			finish();
			 ret = true;
		}
		else{
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
	protected void ShowAlertDetails() {
		
		Alert = new ArrayList<String>();
		Date = new ArrayList<String>();
		id = new ArrayList<String>();
		db = openOrCreateDatabase("AFL_DB", SQLiteDatabase.OPEN_READWRITE, null);
		// Columns are looked up by name with getColumnIndex, so the column order in the CREATE
		// statement does not matter. With no ORDER BY, rows come back in the table's own order.
		Cursor cr = db.rawQuery("select * from More_Alert_Table ",null);
		System.out.println("cursor=="+cr.getCount());
		while (cr.moveToNext()) {
			Alert.add(cr.getString(cr.getColumnIndex("alert")));
			Date.add(cr.getString(cr.getColumnIndex("date")));
			id.add(cr.getString(cr.getColumnIndex("id")));
		} 
		cr.close();

	
		db.close();
		// This must be set before calling onCreate; otherwise the rerun would start another
		// download, whose completion would rerun onCreate again, without end.
		CheckOnActivity=1;
		Bundle tempBundle = new Bundle(); 
		// Calling onCreate directly repeats setContentView and builds a fresh adapter over the
		// lists just filled. The Bundle passed is empty.
		onCreate(tempBundle);
	}
	
 
	
	/**
	 * onPreExecute shows the dialog, doInBackground fetches and stores the feed, and onPostExecute
	 * reloads the list and then dismisses the dialog.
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
				// If the body is not gzip, this constructor throws and control reaches the catch
				// before the table is touched.
				GZIPInputStream gin = new GZIPInputStream(responseGet.getEntity().getContent());
				System.out.println("enter    dbbbbbbb");
				db = openOrCreateDatabase("AFL_DB", SQLiteDatabase.OPEN_READWRITE, null);		
				// The drop and create run inside the transaction, so a failed download rolls back to
				// the earlier rows.
				db.beginTransaction();
				db.execSQL("DROP TABLE IF EXISTS More_Alert_Table");
				db.execSQL("CREATE TABLE IF NOT EXISTS More_Alert_Table(alert varchar,date varchar,id varchar)");		
				BufferedReader reader = new BufferedReader(new InputStreamReader(gin));		
				String line = null;
				System.out.println("enter  dbbbbbbb11");
				System.out.println("enter  dbbbbbbb22");
				// Each line of the feed is parsed as its own JSON object holding a "root" array.
				// Each element's "alert_det" object supplies id, alert and date. A missing key
				// throws, and the catch ends the transaction without marking it successful.
				while ((line = reader.readLine()) != null) {
					System.out.println("jjjjjjjjjjjjjjjjjj");
					JSONObject jObject  = new JSONObject(line);			
					JSONArray root = jObject.getJSONArray("root");			

					for(int i=0;i<root.length();i++){	
						JSONObject jo = (JSONObject) root.get(i);
						JSONObject itemRoot = jo.getJSONObject("alert_det");	
						String id = itemRoot.getString("id");
						String alerrt = itemRoot.getString("alert");
						String date = itemRoot.getString("date");
						ContentValues cContentValues = new ContentValues();
						cContentValues.put("id",id); 
						cContentValues.put("alert",alerrt); 
						cContentValues.put("date",date);
						
						db.insert("More_Alert_Table", null, cContentValues);
					}			
				} 	
				reader.close();
				db.setTransactionSuccessful();
				db.endTransaction();
			} catch(Exception e) {
				if(db.isOpen() && db.inTransaction()) db.endTransaction();
			}
			db.close();
			// True is returned whether or not the download worked, so onPostExecute always reloads
			// whatever the table now holds.
			return true;
		}

		@Override
		protected void onPreExecute () {
			dialog.setMessage(" Loading...");
			dialog.show();
		}

		@Override
		protected void onPostExecute (Boolean result) {

			ShowAlertDetails();

			if(dialog.isShowing()){
				dialog.dismiss();
			}
		}

	}
	
}
