/*
 * Fills one row per alert with its text and date, taken from the parallel lists built in
 * MoreAlertActivity.
 */
package com.solreria.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solreria.start.R;

import java.util.ArrayList;

public class MoreAlertAdapter extends ArrayAdapter<String>  {
	private final Context context;
	private static final String ASSETS_DIR = "images/"; 
	private final ArrayList<String> dateARY;
	private final ArrayList<String> IDAry;
	private final ArrayList<String> alertAry;
	public MoreAlertAdapter(Context context,ArrayList<String> alert,ArrayList<String> id,ArrayList<String> date) {
		// ArrayAdapter gets the id list, so its size sets the row count. The alert and date lists
		// need at least as many entries, or getView throws IndexOutOfBoundsException.
		super(context, R.layout.alert_row_view,id);
		this.context = context;
		this.alertAry=alert;
		this.IDAry=id;
		this.dateARY=date;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row view is inflated on every call; convertView is not reused.
		View rowView = inflater.inflate(R.layout.alert_row_view, parent, false);
		
		TextView Alerttxt = (TextView) rowView.findViewById(R.id.alerttxt);
		TextView datetxt = (TextView) rowView.findViewById(R.id.datetxt);
		
		
		
		Alerttxt.setText(alertAry.get(position));
		datetxt.setText(dateARY.get(position));
		return rowView;
	}	

}
