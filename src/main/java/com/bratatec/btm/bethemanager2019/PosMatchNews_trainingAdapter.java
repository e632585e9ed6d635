/*
 * Builds the post-match training news list, one row per trained player, describing which attribute
 * was worked on, whether it went up, and its current value. Four lists passed in are read at the
 * same position: attribute code, player name, an improved flag and the attribute's value now. An
 * empty name list makes the adapter report a single row drawn from a placeholder layout.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;

public class PosMatchNews_trainingAdapter extends ArrayAdapter<Integer> {

	private final Context context;
	private ArrayList<String> trainedUserPlayers_name = new ArrayList<String>();

    private ArrayList<Integer> trainedUserPlayers_attribute = new ArrayList<Integer>();
    private ArrayList<Boolean> trainedUserPlayers_improved = new ArrayList<Boolean>();
    private ArrayList<Integer> trainedUserPlayers_attribute_now = new ArrayList<Integer>();

	/**
	 * The attribute list backs ArrayAdapter while getCount uses the name list, so all four lists
	 * must share order and length.
	 */
	PosMatchNews_trainingAdapter(Context context, ArrayList<Integer> trainedUserPlayers_attribute,
                                 ArrayList<String> trainedUserPlayers_name,
                                 ArrayList<Boolean> trainedUserPlayers_improved,
                                 ArrayList<Integer> trainedUserPlayers_attribute_now) {
		super(context, 0, trainedUserPlayers_attribute);
		this.context 		 				= context;
        this.trainedUserPlayers_attribute    = trainedUserPlayers_attribute;
        this.trainedUserPlayers_name         = trainedUserPlayers_name;
		this.trainedUserPlayers_improved     = trainedUserPlayers_improved;
        this.trainedUserPlayers_attribute_now= trainedUserPlayers_attribute_now;
	}

	@Override
	public int getCount() {
        // Returns 1 when no player trained, so the placeholder row is still shown.
        if(trainedUserPlayers_name.size()>0)
		    return trainedUserPlayers_name.size();
        else
            return 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		NumberFormat numberFormat = NumberFormat.getInstance();
		numberFormat.setMaximumFractionDigits(0);
		numberFormat.setMinimumFractionDigits(0);

		ViewHolder holder;

		if(trainedUserPlayers_name.size()>0) {
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.activity_pos_match_news_training_listview, parent, false);

                holder = new ViewHolder();
                holder.title = convertView.findViewById(R.id.news_training_title);
                holder.body = convertView.findViewById(R.id.news_training_body);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The headline is the player's name followed by the news_training_title text.
            String titlesString = trainedUserPlayers_name.get(position) + context.getString(R.string.news_training_title);
            holder.title.setText(titlesString);

            // Sentence fragments are loaded up front. injuryString9 starts as news_training_7 and
            // is then overwritten with the label for the trained attribute.
            String injuryString = context.getString(R.string.news_training_1);
            String injuryString2 = context.getString(R.string.to);
            String injuryString3 = context.getString(R.string.news_training_3);
            String injuryString4 = context.getString(R.string.news_training_4);
            String injuryString5 = context.getString(R.string.news_training_5);
            String injuryString6 = context.getString(R.string.news_training_6);
            String injuryString7 = context.getString(R.string.news_training_12);
            String injuryString9 = context.getString(R.string.news_training_7);
            String injuryString10 = context.getString(R.string.news_training_8);
            String injuryString11 = context.getString(R.string.news_training_9);
            String injuryString12 = context.getString(R.string.news_training_10);
            String injuryString13 = context.getString(R.string.news_training_14);
            String injuryString14 = context.getString(R.string.news_training_13);

            // pick the label of the trained attribute
            if(trainedUserPlayers_attribute.get(position)==0){
                // Attribute codes map to labels as follows: 0 uses news_training_5, 1
                // news_training_6, 2 news_training_12, 3 news_training_7, 4 news_training_8, 5
                // news_training_9, 6 news_training_10 and 7 news_training_14.
                injuryString9 = injuryString5;
            }
            else if(trainedUserPlayers_attribute.get(position)==1){
                injuryString9 = injuryString6;
            }
            else if(trainedUserPlayers_attribute.get(position)==2){
                injuryString9 = injuryString7;
            }
            else if(trainedUserPlayers_attribute.get(position)==3){
                // Code 3 keeps the news_training_7 text loaded above.
                injuryString9 = injuryString9;
            }
            else if(trainedUserPlayers_attribute.get(position)==4){
                injuryString9 = injuryString10;
            }
            else if(trainedUserPlayers_attribute.get(position)==5){
                injuryString9 = injuryString11;
            }
            else if(trainedUserPlayers_attribute.get(position)==6){
                injuryString9 = injuryString12;
            }
            else if(trainedUserPlayers_attribute.get(position)==7){
                injuryString9 = injuryString13;
            }
            else{
                // Any code outside 0 to 7, such as 8 or -1, falls here and uses news_training_13.
                injuryString9 = injuryString14;
            }

            // The improved flag chooses the sentence form. True gives name, news_training_1,
            // label, the "to" text and the new value; false gives name, news_training_3, label,
            // news_training_4 and the new value. For example, code 4 when improved reads name,
            // news_training_1, news_training_8, "to" text, then the value.
            if(this.trainedUserPlayers_improved.get(position)) {

                injuryString = trainedUserPlayers_name.get(position) + injuryString  + injuryString9 + injuryString2 +String.valueOf(this.trainedUserPlayers_attribute_now.get(position));
                
                holder.body.setText(injuryString);

            }
            else{
                injuryString = trainedUserPlayers_name.get(position) + injuryString3 + injuryString9 + injuryString4 + String.valueOf(this.trainedUserPlayers_attribute_now.get(position));

                holder.body.setText(injuryString);

            }
        }
        else{
            // The placeholder row for an empty list is inflated fresh on every call, with no
            // holder and no text set in code.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_pos_match_news_training_listview2, parent, false);
        }

		return convertView;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}
	
	private class ViewHolder {

        TextView title;
        TextView body;
	}
}
