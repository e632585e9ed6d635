/*
 * Fills a list with news about sacked managers: one row for each sacked team, or a single
 * empty-state row when there are none. The team ids and manager names are read side by side by
 * position, and each team's name is looked up by its id in the map. Data rows reuse recycled views
 * through a ViewHolder, while the empty row is inflated from its own layout.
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

public class EndOfSeason_NewsAdapter extends ArrayAdapter<Integer> {

    private final Context context;
    /**
     * Runs parallel to namesOfManagersSacked: the id at each index is the team left by the manager
     * at the same index.
     */
    private ArrayList<Integer> idTeamsWhickSacked;
    private ArrayList<String> namesOfManagersSacked;
    /**
     * Maps team id to team name. An id missing from the map shows up as "null" in the body text.
     */
    private HashMap<Integer, String> allTeamsNames;

    public EndOfSeason_NewsAdapter(Context context, ArrayList<Integer> teams, ArrayList<String> managers, HashMap<Integer, String> teamsHashMap) {
        super(context, 0, teams);
        this.context = context;
        this.idTeamsWhickSacked = teams;
        this.namesOfManagersSacked = managers;
        this.allTeamsNames = teamsHashMap;
    }

    public int getCount() {
        // Returns 1 for an empty list so the ListView still asks for one row, which getView turns
        // into the empty-state layout.
        if (idTeamsWhickSacked.size() > 0) {
            return idTeamsWhickSacked.size();
        } else {
            return 1;
        }
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        NumberFormat formatterD = NumberFormat.getNumberInstance();
        formatterD.setMaximumFractionDigits(0);
        formatterD.setMinimumFractionDigits(0);
/////////////If there's data:
        if(idTeamsWhickSacked.size()>0){
            ViewHolder holder;
            // Each new row view is inflated once and its TextViews are looked up once. A recycled
            // view gets its holder back from the tag.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.activity_end_of_season__news_listview, parent, false);
                holder = new ViewHolder();

///////////////Desbloqueia o textView do title do post:
                holder.title = (TextView) convertView.findViewById(R.id.eos_news_sacked_title);
///////////////Desbloqueia o textView do corpo do post
                holder.body =  (TextView) convertView.findViewById(R.id.eos_news_sacked_body);

///////////////Connects the holder to the tag (posterior)
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
////////////Define what will go to the head og this "declaração de despedimento":
            String title = namesOfManagersSacked.get(position) + context.getString(R.string.endSeason_news_title0_1);
            holder.title.setText(title);
////////////Define what will go to the body of this "declaração de despedimento":
            String body = context.getString(R.string.endSeason_news_badResults0)
                    + allTeamsNames.get(idTeamsWhickSacked.get(position)) + context.getString(R.string.endSeason_news_badResults1)
                    + namesOfManagersSacked.get(position) + context.getString(R.string.endSeason_news_badResults2);
            holder.body.setText(body);

        } else {
///////////if there's no data, show_empty_view:
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The empty row is inflated fresh on every call; convertView is not reused.
            convertView = inflater.inflate(R.layout.activity_end_of_season__news_listview_empty, parent, false);
        }

        return convertView;
    }

    /**
     * Caches the two TextViews of a data row, so findViewById runs only when a row is first
     * inflated.
     */
    private class ViewHolder{
        TextView title;
        TextView body;
    }
}
