/*
 * Renders one list row per stat from five index-aligned lists. The type list is passed to
 * ArrayAdapter, so its size sets the row count, and the other four lists must be at least that
 * long. Each row shows a readable label for its stat type, which is visible only on rows that
 * start a block.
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

public class MoreStatsAdapter extends ArrayAdapter<String>{
 
	private static final String ASSETS_DIR = "images/";
    private final Context context;
    private final ArrayList<String> TypeAry,IDAry,PlayerNameARY,TeamNameAry,ScoreAry;
    
	public MoreStatsAdapter(Context context,ArrayList<String> Type,ArrayList<String> idAry,ArrayList<String> playerNameAry,ArrayList<String> teamNameAry,ArrayList<String> scoreAry) {
		super(context, R.layout.more_stats_row_xml, Type);

		this.context = context;
		this.TypeAry = Type;
		this.IDAry = idAry;
		this.PlayerNameARY = playerNameAry;
		this.TeamNameAry = teamNameAry;     
		this.ScoreAry = scoreAry;  
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A new row is inflated on every call and convertView is ignored, so a header hidden by
		// GONE on one row never carries over to another.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.more_stats_row_xml, parent, false);
		TextView Headertxt 		= (TextView) rowView.findViewById(R.id.StatsHederTxt);		
		TextView TeamNametxt 	= (TextView) rowView.findViewById(R.id.TeamNameTxt);
		TextView PlayerNametxt 	= (TextView) rowView.findViewById(R.id.PlayernameTxt);
		TextView IDtxt 			= (TextView) rowView.findViewById(R.id.textView1);
		TextView Scoretxt 		= (TextView) rowView.findViewById(R.id.ScoreTxt); 
		
		/**-------sETTING THE VALUES TO THE APPROPRIATE FIELDS--*/
		String Type;
		// Maps feed type codes to display labels; an unrecognised code is shown raw.
		if(TypeAry.get(position).equals("goal")){
			Type = "Goals";
		}
		else if(TypeAry.get(position).equals("behind")){
			Type = "Behinds";
		}
		else if(TypeAry.get(position).equals("kick")){
			Type = "Kicks";
		}
		else if(TypeAry.get(position).equals("handball")){
			Type = "Handballs";
		}
		else if(TypeAry.get(position).equals("disposal")){
			Type = "Disposals";
		}
		else if(TypeAry.get(position).equals("mark")){
			Type = "Marks";
		}
		else if(TypeAry.get(position).equals("hitout")){
			Type = "Hitouts";
		}
		else if(TypeAry.get(position).equals("tackle")){
			Type = "Tackles";
		}
		else if(TypeAry.get(position).equals("freefor")){
			Type = "Free For";
		}
		else if(TypeAry.get(position).equals("freeagainst")){
			Type = "Free Against";
		}
		else{
			Type = TypeAry.get(position);
		}
		
		Headertxt     .setText(Type);
		
		// the header is shown only on the first row of each block of ten
		if((position > 0 && position < 10)||(position > 10 && position < 20)||
		   (position > 20 && position < 30)||(position > 30 && position < 40)||
		   (position > 40 && position < 50)||(position > 50 && position < 60)||
		   (position > 60 && position < 70)||(position > 70 && position < 80)||
		   (position > 80 && position < 90)||(position > 90 && position < 100)
				){
			// Positions 0, 10, 20 up to 90, and every position from 100 on, fall in none of the
			// ranges, so they keep the header; position 15, for example, lies in 10 to 20 and is
			// hidden.
			Headertxt.setVisibility(View.GONE);
			Headertxt.setBackgroundDrawable(null);
		}
		
        // The id string is the per-type rank written at download time.
        IDtxt         .setText(IDAry.get(position));
        TeamNametxt   .setText(TeamNameAry.get(position));        
        PlayerNametxt 		.setText(PlayerNameARY.get(position));
		Scoretxt 	  		.setText(ScoreAry.get(position));

		return rowView;
	}
}
