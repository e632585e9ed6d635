/*
 * Builds the post-match injury news list, one row per injured player, each with a headline and a
 * sentence whose wording depends on how long the injury lasts. Two parallel lists are read at the
 * same position: player IDs and injury lengths, with the ID also looked up in a name map. When
 * there are no injuries the adapter reports one row and fills it from a separate placeholder
 * layout.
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
import java.util.HashMap;

public class PosMatchNews_injuriesAdapter extends ArrayAdapter<Integer> {

	private final Context context;
	private HashMap<Integer, String> playersNames       = new HashMap<Integer, String>();

    private ArrayList<Double> injuryUserPlayers = new ArrayList<Double>();
    private ArrayList<Integer> injuryUserPlayers_id = new ArrayList<Integer>();

    /**
     * id_players backs ArrayAdapter and injuryUserPlayers holds the matching lengths, so both
     * lists must share the same order and size.
     */
    public PosMatchNews_injuriesAdapter(Context context, ArrayList<Integer> id_players,
                                        ArrayList<Double> injuryUserPlayers,
                                        HashMap<Integer, String> playersNames,
                                        int week) {

		super(context, 0, id_players);
		this.context 		 	= context;
        this.injuryUserPlayers_id    = id_players;
        this.injuryUserPlayers       = injuryUserPlayers;
		this.playersNames		= playersNames;
	}

	@Override
	public int getCount() {
        // Returns 1 for an empty list so the ListView still draws the placeholder row. The count
        // is driven by the lengths list, not the ID list.
        if(injuryUserPlayers.size()>0)
		    return injuryUserPlayers.size();
        else
            return 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		NumberFormat numberFormat = NumberFormat.getInstance();
		numberFormat.setMaximumFractionDigits(0);
		numberFormat.setMinimumFractionDigits(0);

		ViewHolder holder;

		// The same emptiness test as getCount decides which layout the row uses.
		if(injuryUserPlayers.size()>0) {
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.activity_pos_match_news_injuries_listview, parent, false);

                holder = new ViewHolder();
                holder.title = convertView.findViewById(R.id.news_injury_title);
                holder.body = convertView.findViewById(R.id.news_injury_body);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The headline is the player's name with the news_injury_title text appended.
            String titlesString = this.playersNames.get(this.injuryUserPlayers_id.get(position)) + context.getString(R.string.news_injury_title);
            holder.title.setText(titlesString);

            String injuryString = "";
            // Tiers are chosen on the unrounded length: under 6, 6 up to 13, 13 up to 20, 20 up to
            // 30, and 30 or more pick news_injury_0 to news_injury_4. For example, 14.0 picks
            // news_injury_2, and the player's name is appended after the chosen text.
            if (injuryUserPlayers.get(position)<6) {
                injuryString = context.getString(R.string.news_injury_0);
                injuryString += this.playersNames.get(this.injuryUserPlayers_id.get(position));
            } else if (injuryUserPlayers.get(position)>=6 && injuryUserPlayers.get(position)<13) {
                injuryString = context.getString(R.string.news_injury_1);
                injuryString += this.playersNames.get(this.injuryUserPlayers_id.get(position));
            } else if (injuryUserPlayers.get(position)>=13 && injuryUserPlayers.get(position)<20) {
                injuryString = context.getString(R.string.news_injury_2);
                injuryString += this.playersNames.get(this.injuryUserPlayers_id.get(position));
            } else if (injuryUserPlayers.get(position)>=20 && injuryUserPlayers.get(position)<30) {
                injuryString = context.getString(R.string.news_injury_3);
                injuryString += this.playersNames.get(this.injuryUserPlayers_id.get(position));
            } else {
                injuryString = context.getString(R.string.news_injury_4);
                injuryString += this.playersNames.get(this.injuryUserPlayers_id.get(position));
            }

            // The length is printed with no decimals, so 12.6 shows as "13" even though it was
            // tiered under news_injury_1 for being below 13.
            String daysString = context.getString(R.string.news_injury_5)
                                + numberFormat.format(this.injuryUserPlayers.get(position))
                                + context.getString(R.string.news_injury_6);

            injuryString += daysString;

            holder.body.setText(injuryString);

        }
        else{
            // The placeholder row is inflated fresh on every call, has no holder, and nothing is
            // set on it in code.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_pos_match_news_injuries_listview2, parent, false);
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
