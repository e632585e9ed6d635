/*
 * Binds one cup round's fixtures to list rows, showing each side's name, badge and division, plus
 * scores and attendance once the match is played. Team data comes from id-keyed maps supplied by
 * the fragment. When the round has no fixtures, getCount reports one row and getView returns a
 * separate placeholder layout instead of a fixture row.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class Fixtures_cup_fragAdapter extends ArrayAdapter<Result> {

    private final Context context;
    private ArrayList<Result> results=new ArrayList<>();
    private HashMap<Integer, String> teamNames=new HashMap<>();
    private HashMap<Integer, Integer> teamDivs=new HashMap<>();
    private HashMap<Integer, Drawable> teamsBadges=new HashMap<>();

    //Constructor
    public Fixtures_cup_fragAdapter(Context context, ArrayList<Result> results, HashMap<Integer, String> teamNames, HashMap<Integer, Drawable> teamsBadges, HashMap<Integer, Integer> teamDivs) {
        super(context, 0, results);
        this.context=context;
        this.results=results;
        this.teamNames=teamNames;
        this.teamsBadges=teamsBadges;
        this.teamDivs=teamDivs;
    }

    /**
     * Holds the fixture row's child views; only fixture rows carry it as their tag, and the
     * placeholder never does.
     */
    private class ViewHolder {
        TextView resultHome;
        TextView resultAway;
        TextView nameHome;
        TextView nameAway;
        ImageView badgeHome;
        ImageView badgeAway;
        TextView attend;
        TextView divHome;
        TextView divAway;
    }

    /**
     * Returns 1 on an empty list so that the placeholder row is still requested.
     */
    @Override
    public int getCount() {
        if (results.size()>0) return results.size();
        else return 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // Zero fraction digits with locale grouping, so an attendance of 12345 becomes 12,345 in
        // an English locale.
        NumberFormat fmt = NumberFormat.getInstance();
        fmt.setMaximumFractionDigits(0);
        fmt.setMinimumFractionDigits(0);

        if (results.size()>0) {
            // A recycled placeholder view has no ViewHolder tag, so the instanceof check forces a
            // fresh fixture row instead of a failing cast.
            if (convertView==null || !(convertView.getTag() instanceof ViewHolder)) {
                LayoutInflater layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView=layoutInflater.inflate(R.layout.fragment_fixtures_cup_frag_listview, parent, false);

                holder=new ViewHolder();
                holder.resultHome=convertView.findViewById(R.id.fix_cup_resultHome);
                holder.resultAway=convertView.findViewById(R.id.fix_cup_resultAway);
                holder.nameHome=convertView.findViewById(R.id.fix_cup_homeName);
                holder.nameAway=convertView.findViewById(R.id.fix_cup_AwayName);
                holder.badgeHome=convertView.findViewById(R.id.fix_cup_badgeHome);
                holder.badgeAway=convertView.findViewById(R.id.fix_cup_badgeAway);
                holder.attend=convertView.findViewById(R.id.fix_cup_attendance);
                holder.divHome=convertView.findViewById(R.id.fix_cup_homeDiv);
                holder.divAway=convertView.findViewById(R.id.fix_cup_AwayDiv);
                convertView.setTag(holder);
            }
            else holder=(ViewHolder)convertView.getTag();

            holder.nameHome.setText(teamNames.get(results.get(position).getId_home()));
            holder.nameAway.setText(teamNames.get(results.get(position).getId_away()));

            holder.badgeHome.setImageDrawable((teamsBadges.get(results.get(position).getId_home())));
            holder.badgeAway.setImageDrawable((teamsBadges.get(results.get(position).getId_away())));

            // The division label joins the Division_a string with the team's division number,
            // looked up by team id.
            holder.divHome.setText(context.getResources().getString(R.string.Division_a)+String.valueOf(teamDivs.get(results.get(position).getId_home())));
            holder.divAway.setText(context.getResources().getString(R.string.Division_a)+String.valueOf(teamDivs.get(results.get(position).getId_away())));

            // Played status is checked per fixture, so one round can mix scores and dashes.
            if (results.get(position).isDone()) {
                holder.resultHome.setText(fmt.format(results.get(position).getGoalsHome()));
                holder.resultAway.setText(fmt.format(results.get(position).getGoalsAway()));
                holder.attend.setText(fmt.format(results.get(position).getAttendance()));
            }
            else {
                // Explicit dashes and a blank attendance overwrite values left over in a recycled
                // row.
                holder.resultHome.setText("-");
                holder.resultAway.setText("-");
                holder.attend.setText("");
            }

        } else {
            // No fixtures for this round: show a single placeholder row filling the list
            LayoutInflater layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The placeholder is inflated fresh on every call and never tagged, so it is never
            // reused as a fixture row.
            convertView=layoutInflater.inflate(R.layout.fragment_fixtures_cup_frag_listview2, parent, false);

            // Inflating with the parent as root gives the view layout params; its height becomes
            // the parent's height divided by getCount, which is 1 here.
            convertView.getLayoutParams().height=parent.getHeight()/getCount();
            convertView.requestLayout();
        }

        return convertView;
    }
}
