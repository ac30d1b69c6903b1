/*
 * Builds ladder table rows from ten parallel lists, one per column, where row i shows index i of
 * each list plus a position number starting at 1. The superclass is given the pos list, so its
 * size sets the row count and every other list must be at least that long. Each getView inflates a
 * fresh row and fills it, so the TextView fields only hold the views of the last row built.
 */
package com.solreria.start;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class LadderAdapter extends ArrayAdapter<String> {
	private final Context context;
	private final ArrayList<String> teamnamevalues;
	private final ArrayList<String> posvalues;
	private final ArrayList<String> pvalues;
	private final ArrayList<String> wvalues;
	private final ArrayList<String> lvalues;
	private final ArrayList<String> dvalues;
	private final ArrayList<String> fvalues;
	private final ArrayList<String> avalues;
	private final ArrayList<String> percentagevalues;
	private final ArrayList<String> ptsvalues;
	/**
	 * Shared across calls and reassigned by each getView, so they mean something only within that
	 * call.
	 */
	TextView underpercent, underf, undera, underd, underl, underp, underw,
			underpts;
	TextView underteamname;
	TextView positioncount;

	private static final String ASSETS_DIR = "images/";

	public LadderAdapter(Context context, ArrayList<String> pos,
			ArrayList<String> teamname, ArrayList<String> pvalues,
			ArrayList<String> wvalues, ArrayList<String> lvalues,
			ArrayList<String> dvalues, ArrayList<String> fvalues,
			ArrayList<String> avalues, ArrayList<String> percentage,
			ArrayList<String> pts) {
		// Passing pos means the inherited count and item lookups come from the pos list.
		super(context, R.layout.listrow, pos);
		this.context = context;
		this.posvalues = pos;
		this.teamnamevalues = teamname;
		this.pvalues = pvalues;
		this.wvalues = wvalues;
		this.lvalues = lvalues;
		this.dvalues = dvalues;
		this.fvalues = fvalues;
		this.avalues = avalues;
		this.percentagevalues = percentage;
		this.ptsvalues = pts;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		System.out.println("Enetr lisy view..............: ");
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// convertView is never reused; each call inflates a new row using parent for layout params
		// without adding it.
		final View rowView = inflater.inflate(R.layout.listrow, parent, false);

		underpts = (TextView) rowView.findViewById(R.id.underptsid);
		underpercent = (TextView) rowView.findViewById(R.id.underperctageid);
		undera = (TextView) rowView.findViewById(R.id.underAid);
		underf = (TextView) rowView.findViewById(R.id.underFid);
		underd = (TextView) rowView.findViewById(R.id.underDid);
		underl = (TextView) rowView.findViewById(R.id.underLid);
		underw = (TextView) rowView.findViewById(R.id.underWid);
		underp = (TextView) rowView.findViewById(R.id.underPid);
		underteamname = (TextView) rowView.findViewById(R.id.teamname);
		positioncount = (TextView) rowView.findViewById(R.id.count);

		underpts.setText(ptsvalues.get(position));
		underpercent.setText(percentagevalues.get(position));
		undera.setText(avalues.get(position));
		underf.setText(fvalues.get(position));
		underd.setText(dvalues.get(position));
		underl.setText(lvalues.get(position));
		underw.setText(wvalues.get(position));
		underp.setText(pvalues.get(position));
		underteamname.setText(" " + teamnamevalues.get(position));
		// Numbers start at 1, so row 0 shows "1" and row 9 shows "10"; the pos list's own values
		// are never displayed.
		int count = position + 1;
		positioncount.setText("" + count);
		return rowView;
	}
}
