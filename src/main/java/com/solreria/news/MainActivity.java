/*
 * Downloads a gzip-compressed JSON news feed and splits each entry into title, link, date and
 * image URL strings kept in four parallel lists. These lists are then shown through LazyAdapter
 * with a banner ad. The download and parsing run inside onCreate before the adapter is built, so
 * the list shows only what was parsed by then. A button clears the adapter's image cache and
 * rebinds the rows. onDestroy detaches the adapter from the list.
 */
package com.solreria.news;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.solreria.start.R;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends Activity {
	InputStream in = null;
	GZIPInputStream gin = null;
	LazyAdapter adapter;
	private PublisherAdView adView;
	ArrayList<String> image = new ArrayList<String>();
	ArrayList<String> title = new ArrayList<String>();
	ArrayList<String> date = new ArrayList<String>();
	ArrayList<String> link = new ArrayList<String>();
	ListView list;
	URL website;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.news_main_xml);
		list = (ListView) findViewById(R.id.list);
		System.out.println("hiii1111");

		try {
			URI website = new URI(
					"http://news.sportsapp.example/json_files/news.json.gz");
			HttpClient client = new DefaultHttpClient();
			HttpGet request = new HttpGet(website);
			HttpResponse response = client.execute(request);
			gin = new GZIPInputStream(response.getEntity().getContent());
			BufferedReader in2 = new BufferedReader(new InputStreamReader(gin));
			String str;

			// Each line of the decompressed body is parsed as its own JSON object holding a "root"
			// array, so entries from several lines are appended to the same lists.
			while ((str = in2.readLine()) != null) {
				JSONObject obj = new JSONObject(str);

				JSONArray jArray = obj.getJSONArray("root");
				System.out.println("array length is" + jArray.length());

				for (int i = 0; i < jArray.length(); i++) {
					// Each array element wraps its fields in a "news" object; a missing key throws
					// and ends parsing in the catch below.
					JSONObject news = ((JSONObject) jArray.get(i))
							.getJSONObject("news");
					System.out.println("hai------" + news.getString("title"));

					// Title, link and date are appended before the image. If the image step
					// throws, those three lists end one longer than image, and the adapter still
					// works because its row count comes from image.size().
					title.add(news.getString("title"));
					link.add(news.getString("link"));
					date.add(news.getString("date"));
					// keep only the part of the image path after its first 12 characters
					String s = news.getString("image").substring(12);
					System.out.println(s);
					// The trimmed path is joined to a fixed image host; a 20-character path keeps
					// its last 8 characters. A path shorter than 12 characters makes substring
					// throw, which stops parsing.
					s = "http://news.sportsapp.example/feed_images/" + s;
					image.add(s);

				}
			}
			in2.close();

		} catch (Exception e) {

		}

		adsFuncton();

		// The adapter is built on whatever was parsed, which is nothing if the download failed at
		// the start.
		adapter = new LazyAdapter(this, image, date, link, title);
		list.setAdapter(adapter);
		Button b = (Button) findViewById(R.id.button1);
		b.setOnClickListener(listener);

	}

	/**
	 * Clearing the cache and then notifying sends every visible row back through getView, so each
	 * image is requested again.
	 */
	public View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			adapter.imageLoader.clearCache();
			adapter.notifyDataSetChanged();
		}
	};

	/**
	 * Builds a banner ad view in code, adds it to the layout's ad container and loads it with a
	 * default request.
	 */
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
	public void onDestroy() {
		list.setAdapter(null);
		super.onDestroy();

	}

}
