/*
 * Turns the parallel lists from the break-even screen into list rows, inflating one row layout per
 * position that shows name, price, average, total, games played and break-even. Only the team list
 * is handed to ArrayAdapter, so its size sets the row count and every other list must be at least
 * that long.
 */
package com.solreria.start;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class BreakevenTeamDetailsAdapter extends ArrayAdapter<String> {
	private final Context context;
	private static final String ASSETS_DIR = "images/";

	private ArrayList<String> teamnamearr;
	private ArrayList<String> playernamearr;
	private ArrayList<String> dt_valueAry;
	private ArrayList<String> aveAry;
	private ArrayList<String> totalAry;
	private ArrayList<String> gpAry;
	private ArrayList<String> dt_beAry;
	private ArrayList<String> first_name;
	
	public BreakevenTeamDetailsAdapter(Context context, ArrayList<String> teamAry, ArrayList<String> playernamearr,ArrayList<String> dt_valueAry,ArrayList<String> aveAry,ArrayList<String> totalAry,
			ArrayList<String> gpAry,ArrayList<String> dt_beAry,ArrayList<String> first_name) {

		super(context, R.layout.breakeven_second_row_xml, teamAry);
		
		this.context = context;
		this.teamnamearr =teamAry;
		this.playernamearr =playernamearr;
		this.dt_valueAry =dt_valueAry;
		this.aveAry = aveAry;
		this.totalAry =totalAry;
		this.gpAry =gpAry;
		this.dt_beAry =dt_beAry;
		this.first_name=first_name;

		System.out.println("Enetr dfgxdhjgfjk..............: ");

	}

	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call; convertView is not reused.
		View rowView = inflater.inflate(R.layout.breakeven_second_row_xml, parent, false);

		TextView nametxt = (TextView) rowView.findViewById(R.id.t_name);
		TextView pricetxt = (TextView) rowView.findViewById(R.id.t_price);
		TextView avgtxt = (TextView) rowView.findViewById(R.id.t_avg);
		TextView totaltxt = (TextView) rowView.findViewById(R.id.t_total);
		TextView gptxt = (TextView) rowView.findViewById(R.id.t_gp);
		TextView betxt = (TextView) rowView.findViewById(R.id.t_be);
		
		// Shows the first name, a comma, then the playername column. For example, Dan and Smith
		// give Dan,Smith.
		nametxt.setText(first_name.get(position)+","+playernamearr.get(position));

		// Each column reads the same position and relies on the lists having been filled together,
		// row by row.
		pricetxt.setText(dt_valueAry.get(position));
		
		avgtxt.setText(aveAry.get(position));

		totaltxt.setText(totalAry.get(position));

		gptxt.setText(gpAry.get(position));
		
		betxt.setText(dt_beAry.get(position));

		return rowView;
	}

}
