/*
 * Renders a list of team names as rows of breakeven_main_row_xml, each showing the name and a team
 * logo. getView inflates a new row for each position and sets the text from the list passed to the
 * constructor. It then calls fn_logo1, which picks the logo by exact name match.
 */
package com.solreria.start;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class BreakevenAdapter extends ArrayAdapter<String> {

    private final Context context;
    private final ArrayList<String> values;
    private static final String ASSETS_DIR = "images/";
    private ArrayList<String> gameId;
   
    public BreakevenAdapter(Context context, ArrayList<String> teamAry) {
		super(context, R.layout.breakeven_main_row_xml, teamAry);
        this.context = context;
		this.values = teamAry;
	
	}
	
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
		
     	// Inflates with attachToRoot false, so the returned row is not yet added to parent; the
     	// list view adds it itself.
     	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.breakeven_main_row_xml, parent, false);
		TextView TeamNametxt = (TextView) rowView.findViewById(R.id.t_name_txt);
		ImageView logoimg = (ImageView)rowView.findViewById(R.id.logo_img);
		
        // The name is set before the logo lookup, so a name with no logo still shows as text.
        TeamNametxt.setText(values.get(position));
        fn_logo1(values.get(position),logoimg);
            
      
		return rowView;
	}
   
 
    
   /**
    * Compares lname with each known team name using exact, case-sensitive equals and sets the
    * matching drawable. Every test runs, but the names differ, so at most one matches. A name not
    * listed here, such as "North Melbourne", sets nothing, and the row keeps the layout's own
    * image.
    */
   private void fn_logo1(String lname,ImageView imgViewl){
    	
    	if(lname.equals("Collingwood")){
    		
    		imgViewl.setImageResource(R.drawable.collingwood);
    	
    	}
    	if(lname.equals("Geelong")){
    		imgViewl.setImageResource(R.drawable.geelong);
    	}
    	if(lname.equals("St.Kilda")){
    		imgViewl.setImageResource(R.drawable.stkilda);
    	}
    	if(lname.equals("W.Bulldogs")){
    		imgViewl.setImageResource(R.drawable.wbulldogs);
    	}
    	if(lname.equals("Sydney")){
    		imgViewl.setImageResource(R.drawable.sydney);
    	}
    	if(lname.equals("Fremantle")){
    		imgViewl.setImageResource(R.drawable.freamantle);
    	}
    	if(lname.equals("Hawthorn")){
    		imgViewl.setImageResource(R.drawable.hawthorn);
    	}
    	if(lname.equals("Carlton")){
    		imgViewl.setImageResource(R.drawable.carlton);
    	}
    	if(lname.equals("Nth Melbourne")){
    		imgViewl.setImageResource(R.drawable.nthmelbourne);
    	}
    	if(lname.equals("Pt Adelaide")){
    		imgViewl.setImageResource(R.drawable.ptadelaide);
    	}
    	// Both "Adelaide" and "Adelaide Crows" map to the same adelaide drawable.
    	if((lname.equals("Adelaide"))||(lname.equals("Adelaide Crows"))){
    		imgViewl.setImageResource(R.drawable.adelaide);
    	}
    	
    	if(lname.equals("Melbourne")){
    		imgViewl.setImageResource(R.drawable.melbourne);
    	}
    	if(lname.equals("Brisbane")){
    		imgViewl.setImageResource(R.drawable.brisbane);
    	}
    	if(lname.equals("Essendon")){
    		imgViewl.setImageResource(R.drawable.essendon);
    	}
    	if(lname.equals("Richmond")){
    		imgViewl.setImageResource(R.drawable.richmond);
    	}
    	if(lname.equals("West Coast")){
    		imgViewl.setImageResource(R.drawable.westcoast);
    	}
    	if(lname.equals("Gold Coast")){
    		imgViewl.setImageResource(R.drawable.goldcoast);
    	}
    	if(lname.equals("GWS")){
    		imgViewl.setImageResource(R.drawable.gws);
    	}
  
    	
    }

   
  
}
