/*
 * Fills news rows in a list from four parallel lists handed in by the activity. Each row shows the
 * title, date and image for one index. A tap on the row opens NewsWebView with that index's link
 * as the "url" extra. The adapter keeps the caller's lists by reference, so anything the caller
 * appends shows up after the next notifyDataSetChanged. Images go through an ImageLoader that the
 * adapter owns and exposes, so the host can clear its cache.
 */
package com.solreria.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solreria.start.R;

import java.util.ArrayList;

/**
 * Adapter over four parallel lists, where row i shows index i of each. images' size sets the row
 * count, so title, date and link must be at least that long.
 */
public class LazyAdapter extends BaseAdapter {
	ArrayList<String> images = new ArrayList<String>();
	ArrayList<String> title = new ArrayList<String>();
	ArrayList<String> date = new ArrayList<String>();
	ArrayList<String> link = new ArrayList<String>();
	private Activity activity;
	/**
	 * The inflater of this adapter's activity.
	 */
	private LayoutInflater inflater = null;
	/**
	 * Public so the hosting activity can clear its cache before asking the list to rebind its
	 * rows.
	 */
	public ImageLoader imageLoader;

	public LazyAdapter(Activity a, ArrayList<String> images, ArrayList<String> date,
			ArrayList<String> link, ArrayList<String> title) {
		this.activity = a;
		// The caller's lists replace the empty lists from the field initializers and are kept by
		// reference.
		this.images = images;
		this.date = date;
		this.link = link;
		this.title = title;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader(activity);
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not a row's data; code that needs the data indexes the
		// lists directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		System.out.println("in listview");

		// A recycled row still holds the previous row's text, image and listener until they are
		// overwritten below, so each of them must be set again on every call.
		View vi = convertView;
		if (convertView == null)
			vi = inflater.inflate(R.layout.news_row_xml, null);
		System.out.println("here");

		final RelativeLayout nws = (RelativeLayout) vi.findViewById(R.id.news);
		final TextView title_tv = (TextView) vi.findViewById(R.id.text);
		final TextView date_tv = (TextView) vi.findViewById(R.id.date);
		final ImageView image = (ImageView) vi.findViewById(R.id.image);

		// A new listener is set on every bind and captures this call's position, so a recycled row
		// opens the link of the row it now shows.
		nws.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				System.out.println(link.get(position));
				Intent in = new Intent(activity, NewsWebView.class);
				Bundle b = new Bundle();
				b.putString("url", link.get(position));
				in.putExtras(b);
				activity.startActivity(in);
			}
		});

		title_tv.setText(title.get(position));
		date_tv.setText(date.get(position));
		imageLoader.DisplayImage(images.get(position), image);
		return vi;
	}

}
