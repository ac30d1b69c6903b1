/*
 * Fills each row with a text label and an image, taken from two arrays matched by index.
 */
package com.solreria.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solreria.start.R;

public class MoreMainAdapter extends ArrayAdapter<String> {
	private final Context context;
	private static final String ASSETS_DIR = "images/";
	private final String[] values;
	private final int[] imageIds;

	public MoreMainAdapter(Context context, String[] values,int[] imageIds) {
		// The values array sets the row count, so imageIds must be at least as long, or getView
		// throws ArrayIndexOutOfBoundsException.
		super(context, R.layout.more_main_row_xml, values);
		this.context = context;
		this.values = values;
		this.imageIds=imageIds;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.more_main_row_xml, parent, false);
		TextView name = (TextView) rowView.findViewById(R.id.setting_name_txt);
		ImageView logo = (ImageView) rowView.findViewById(R.id.setting_logo_img);
		
		name.setText(values[position]);
		// Each imageIds entry is passed as a drawable resource id, and a new row is inflated on
		// every call.
		logo.setImageResource(imageIds[position]);
		return rowView;
	}

}
