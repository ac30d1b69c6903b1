/*
 * Shows the More menu: five labelled entries with icons, plus a banner ad in the layout. A tap is
 * routed by its position to the stats screen, the injury list in the in-app web view, an email
 * chooser, the alerts screen or the betting page in the web view. The label and icon arrays are
 * indexed together, so an entry added to one needs a matching entry in the other and a matching
 * branch in onListItemClick.
 */
package com.solreria.start;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.solreria.more.MoreAlertActivity;
import com.solreria.more.MoreMainAdapter;
import com.solreria.more.MoreStatsActivity;
import com.solreria.news.NewsWebView;
import com.solreria.news.Utils;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class MoreActivity extends ListActivity {
	
	 private PublisherAdView adView;
	
	public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 
		 setContentView(R.layout.more_main_xml);
		 
		  adsFuncton();
		String[] values = new String[] {"Stats","Injuries", "Contact", "Alerts","Betting" }; 
		 // Icons are looked up by name at run time; getIdentifier returns 0 for a name that has no
		 // drawable.
		 int[] _Imageid = new int[] {
				  this.getResources().getIdentifier("settingstates", "drawable", this.getPackageName()),
				  this.getResources().getIdentifier("settinginjuries", "drawable", this.getPackageName()),
				  this.getResources().getIdentifier("setting_feedback", "drawable", this.getPackageName()),
				  this.getResources().getIdentifier("setting_alert", "drawable", this.getPackageName()),
				  this.getResources().getIdentifier("tab_betting", "drawable", this.getPackageName()),
				};
		    MoreMainAdapter adapter = new MoreMainAdapter(this, values, _Imageid);
			 setListAdapter(adapter);	

		}	
		
		@Override
		protected void onListItemClick(ListView l, View v, int position, long id) {
			// The positions follow the order of values in onCreate, so reordering that array
			// changes which screen each row opens.
			if(position==0) {
				Intent i = new Intent(this, MoreStatsActivity.class);
				startActivity(i);
					}
			
			
if(position==1) {
	Intent in = new Intent(this, NewsWebView.class);
    Bundle b= new Bundle();
    // The page is passed under the key url; the betting entry below uses the same key for its
    // page.
    b.putString("url", "http://www.afl.com.au/news/injury-news/injury-list");
    in.putExtras(b);
    startActivity(in);

}		

if(position==2) {
	   Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
	    // ACTION_SEND wrapped in a chooser lets the user pick any app that accepts this type, with
	    // the recipient and subject already filled in.
	    emailIntent.setType("text/rfc822");
	    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "info@contact.example" });
	    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Footy star");
	    
	    startActivity(Intent.createChooser(emailIntent, "Email:"));

}

if(position==3) {

	Intent i = new Intent(this, MoreAlertActivity.class);
	startActivity(i);

}

if(position==4) {
	Intent in = new Intent(this, NewsWebView.class);
    Bundle b = new Bundle();
    b.putString("url", "https://ad.doubleclick.net/ddm/clk/282226925;109022806;b");
    in.putExtras(b);
    startActivity(in);

}

		}
		
		/**
		 * This must run after setContentView, because it adds the banner into the ad_linearLayout
		 * view of that layout.
		 */
		private void adsFuncton() {
	        adView = new PublisherAdView(this);
	        adView.setAdUnitId(Utils.ADS_ID);
	        adView.setAdSizes(AdSize.BANNER);
	        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ad_linearLayout);
	        linearLayout.addView(adView);
	        
	        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
	        adView.loadAd(adRequest);
		}
		
		/**
		 * Offers the paid version. Buy opens its store listing, and No Thanks closes this screen
		 * and opens TabbarViewClass.
		 */
		private void LiteAlert()
		{
			  AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		      alertDialog.setTitle("Uprgade");
		      alertDialog.setMessage("To Countinue the ongoing development of Footy Star in 2012 rather than displaying ads we are asking only $1.99 to BUY the full version of app.Please email any suggestion or feedback  you have to info@contact.example");
		      alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Buy",
		    	      new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
		            	  Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.solreria.start&feature=search_result#?t=W251bGwsMSwxLDEsImNvbS5mb290eS5zdGFydCJd"));
		            	  startActivity(browserIntent);
		                  return;   }
		             });
		      alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No Thanks",
		    	      new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
		            	  // finish() removes this screen from the back stack, so going back from
		            	  // TabbarViewClass does not return here.
		            	  finish();
		            	  Intent i = new Intent(MoreActivity.this, TabbarViewClass.class);
		            	  startActivity(i); 
		            	return;   }
		              });
				      	   
   					alertDialog.show();
		}

}
