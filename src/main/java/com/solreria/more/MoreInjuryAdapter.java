/*
 * Builds one injury row per player from the parallel lists built in MoreInjuryActivity. It shows a
 * team header and column headings only on rows whose index appears in the section-start list.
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

public class MoreInjuryAdapter extends ArrayAdapter<String> {
	private final Context context;
	private static final String ASSETS_DIR = "images/";
	private final ArrayList<String> InjuryAry;
	private final ArrayList<String> PlayerNameARY;
	private final ArrayList<String> OnsetAry;
	private final ArrayList<String> ReturnAry;
	private final ArrayList<String> TeamNameAry;
	private final ArrayList<String> CheckerAry;
	public MoreInjuryAdapter(Context context,ArrayList<String> teamname,ArrayList<String> player,ArrayList<String> injury,ArrayList<String> onset,ArrayList<String> retur,ArrayList<String> checker) {
		// The player list goes to ArrayAdapter, so its size sets the row count. The other four
		// per-row lists need at least as many entries.
		super(context, R.layout.more_injury_row_xml,player);
		this.context = context;
		this.InjuryAry=injury;
		this.ReturnAry=retur;
		this.PlayerNameARY=player;
		this.TeamNameAry=teamname;
		this.OnsetAry=onset;
		this.CheckerAry=checker;
		System.out.println("rrr");		
		System.out.println("Enetr dfgxdhjgfjk..............: " + checker+TeamNameAry);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row view is inflated for every position; convertView is not reused.
		View rowView = inflater.inflate(R.layout.more_injury_row_xml, parent, false);
	
		TextView Headertxt = (TextView) rowView.findViewById(R.id.InjuryHederTxt);
		TextView InjuryTxt = (TextView) rowView.findViewById(R.id.injuryTxt);
		TextView PlayerNametxt = (TextView) rowView.findViewById(R.id.PlayerNameTxt);
		TextView OnsetTxt = (TextView) rowView.findViewById(R.id.OnsetTxt);
		TextView ReturnTxt = (TextView) rowView.findViewById(R.id.ReturnTxt);
		
		TextView HedInjuryTxt = (TextView) rowView.findViewById(R.id.textView1);
		TextView HedPlayerNametxt = (TextView) rowView.findViewById(R.id.nameheader);
		TextView hedOnsetTxt = (TextView) rowView.findViewById(R.id.textView2);
		TextView hedReturnTxt = (TextView) rowView.findViewById(R.id.ReturnHeader);


		
		Headertxt.setText(TeamNameAry.get(position));
		// The team header and the four column headings start hidden on every row and are shown
		// only when the loop below finds this position in CheckerAry. For example, with CheckerAry
		// ["0","2"], row 2 shows a header with TeamNameAry.get(2) and row 1 shows none.
		Headertxt.setVisibility(View.GONE);
		HedInjuryTxt.setVisibility(View.GONE);
		HedPlayerNametxt.setVisibility(View.GONE);		
		hedOnsetTxt.setVisibility(View.GONE);
		hedReturnTxt.setVisibility(View.GONE);
		
		// show the team header only on the first row of each team
		for(int i=0;i<CheckerAry.size();i++)
		{
			// Entries come from ShowInjuryDetails as decimal indices. Any other text throws
			// NumberFormatException. The whole list is scanned for each row.
			int checkerPosition=Integer.parseInt(CheckerAry.get(i));
			if(checkerPosition==position)
			{

				System.out.println("checka aryyyyy----"+checkerPosition+"---"+position);
				Headertxt.setVisibility(View.VISIBLE);
				HedInjuryTxt.setVisibility(View.VISIBLE);
				HedPlayerNametxt.setVisibility(View.VISIBLE);		
				hedOnsetTxt.setVisibility(View.VISIBLE);
				hedReturnTxt.setVisibility(View.VISIBLE);
			}
			
		}
		InjuryTxt.setText(InjuryAry.get(position));
		OnsetTxt.setText(OnsetAry.get(position));
		PlayerNametxt.setText(PlayerNameARY.get(position));
		ReturnTxt.setText(ReturnAry.get(position));
		
		return rowView;
	}

}
