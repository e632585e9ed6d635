/*
 * Fills a list with news about stadium capacity increases: one row for each upgraded stadium, or a
 * single empty-state row when there are none. Four lists are read side by side by position: team
 * name, stadium name, capacity before and capacity after. Data rows use their own layout through a
 * ViewHolder. Capacities print as whole numbers with the default locale's grouping.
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

public class EndOfSeason_NewsAdapter3 extends ArrayAdapter<String> {

    private final Context context;
    private ArrayList<String> nameOfTeamsSeatsUPG;
    private ArrayList<String> nameOfStadiumsSeatsUPG ;
    /**
     * Shares its index with nameOfTeamsSeatsUPG and nameOfStadiumsSeatsUPG. Values are boxed
     * Integers that getView formats.
     */
    private ArrayList<Integer> oldCapacity ;
    private ArrayList<Integer> newCapacity ;

    public EndOfSeason_NewsAdapter3(Context context, ArrayList<String> teamNames, ArrayList<String> stadiumName, ArrayList<Integer> oldCapacity, ArrayList<Integer> newCapacity) {
        super(context, 0, teamNames);
        this.context = context;
        this.nameOfTeamsSeatsUPG = teamNames;
        this.nameOfStadiumsSeatsUPG = stadiumName;
        this.oldCapacity = oldCapacity;
        this.newCapacity = newCapacity;
    }

    public int getCount() {
        // The row count comes from the team names, so the stadium list and both capacity lists
        // need at least that many entries.
        if (nameOfTeamsSeatsUPG.size() > 0) {
            return nameOfTeamsSeatsUPG.size();
        } else {
            return 1;
        }
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A new formatter is made on each call. With zero fraction digits, a capacity of 25000
        // prints as "25,000" in an English locale.
        NumberFormat formatterD = NumberFormat.getNumberInstance();
        formatterD.setMaximumFractionDigits(0);
        formatterD.setMinimumFractionDigits(0);
/////////////If there's data:
        if (nameOfTeamsSeatsUPG.size() > 0) {

            ViewHolder holder;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.activity_end_of_season__news_listview2, parent, false);
                holder = new ViewHolder();

/////////////// Gets view holders:
                holder.title = (TextView) convertView.findViewById(R.id.eos_news_stadium_title);
                holder.body = (TextView) convertView.findViewById(R.id.eos_news_stadium_body);

///////////////Connects the holder to the tag (posterior)
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
////////////Define what will go to the head of this stadium upgrade news:
            String title = nameOfStadiumsSeatsUPG.get(position) + context.getString(R.string.endSeason_news_title0_3);
            holder.title.setText(title);
////////////Define what will go to the body of this stadium upgrade news:
            String body = nameOfTeamsSeatsUPG.get(position) + context.getString(R.string.endSeason_news_stad0)
                    + nameOfStadiumsSeatsUPG.get(position) + context.getString(R.string.endSeason_news_stad1)
                    + formatterD.format(oldCapacity.get(position)) + context.getString(R.string.to)
                    + formatterD.format(newCapacity.get(position)) + ".";
            holder.body.setText(body);

        } else {
///////////if there's no data, show_empty_view:
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With no upgrades, the single row is inflated fresh from the empty-state layout on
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
