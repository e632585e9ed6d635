/*
 * Fills a list with news about managers hired by new clubs: one row for each hired manager, or a
 * single empty-state row when there are none. Three name lists are read side by side by position:
 * the manager's old team, the new team and the manager. Data rows use the same row layout and view
 * ids as the sacking news, through a ViewHolder, and the empty row has its own layout.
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

public class EndOfSeason_NewsAdapter2 extends ArrayAdapter<String> {

    private ArrayList<String> namesOfOldTeamOfPromoted = new ArrayList<String>();
    private ArrayList<String> namesOfNewTeamOfPromoted = new ArrayList<String>();
    private ArrayList<String> namesOfManagersPromoted = new ArrayList<String>();
    private final Context context;

    public EndOfSeason_NewsAdapter2(Context context, ArrayList<String> oldTeams, ArrayList<String> newTeams, ArrayList<String> managers) {
        // The superclass gets oldTeams, but getCount and getView work from the three fields.
        super(context, 0, oldTeams);
        this.context = context;
        this.namesOfOldTeamOfPromoted = oldTeams;
        this.namesOfNewTeamOfPromoted = newTeams;
        this.namesOfManagersPromoted = managers;
    }

    public int getCount() {
        // The row count comes from the managers list, so newTeams and oldTeams need at least as
        // many entries. Otherwise get throws IndexOutOfBoundsException.
        if (namesOfManagersPromoted.size() > 0) {
            return namesOfManagersPromoted.size();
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
        if (namesOfManagersPromoted.size() > 0) {

            ViewHolder holder;
            // Each new row view is inflated once. A recycled view gets its holder back from the
            // tag.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.activity_end_of_season__news_listview, parent, false);
                holder = new ViewHolder();

/////////////// Gets view holders:
                holder.title = (TextView) convertView.findViewById(R.id.eos_news_sacked_title);
                holder.body = (TextView) convertView.findViewById(R.id.eos_news_sacked_body);

///////////////Connects the holder to the tag (posterior)
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
////////////Define what will go to the head of this hiring news:
            String title = namesOfManagersPromoted.get(position) + context.getString(R.string.endSeason_news_title0_2);
            holder.title.setText(title);
////////////Define what will go to the body of this hiring news:
            String body = namesOfNewTeamOfPromoted.get(position) + context.getString(R.string.endSeason_news_hire0)
                    + namesOfManagersPromoted.get(position) + context.getString(R.string.endSeason_news_hire1)
                    + namesOfOldTeamOfPromoted.get(position) + context.getString(R.string.endSeason_news_hire2);
            holder.body.setText(body);

        } else {
///////////if there's no data, show_empty_view:
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With no promotions, the single row is inflated fresh from the empty-state layout on
            // every call.
            convertView = inflater.inflate(R.layout.activity_end_of_season__news_listview_empty, parent, false);
        }

        return convertView;
    }

    /**
     * Caches the title and body TextViews, so findViewById runs only when a row is first inflated.
     */
    private class ViewHolder {
        TextView title;
        TextView body;
    }
}
