/*
 * Fills each row of the cup results list with both teams' names, badges, division labels, the
 * score and attendance, and highlights the winner. All data comes from the result list and three
 * team-ID-keyed maps passed to the constructor. getView looks up each Result's home and away IDs
 * in those maps. A drawn score shows the penalty panel and lets the shoot-out totals decide which
 * name is highlighted, while a decided score hides that panel.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class PosMatchCupFixturesAdapter extends ArrayAdapter<Result> {

    private final Context context;
    private int week;
    private ArrayList<Result> results 				= new ArrayList<Result>();
    private HashMap<Integer, String> teamNames      = new HashMap<Integer, String>();
    private  HashMap<Integer, Integer> teamDivs     = new HashMap<Integer, Integer>();
    private HashMap<Integer, Drawable> teamsBadges  = new HashMap<Integer, Drawable>();

    /**
     * Keeps the caller's list and maps by reference; the same list also backs ArrayAdapter, and
     * week is stored alongside them.
     */
    public PosMatchCupFixturesAdapter(Context context,
                                  ArrayList<Result> arrayList,
                                  HashMap<Integer, String> teamNameList,
                                  HashMap<Integer, Drawable> teamBadgeList,
                                  int week,
                                  HashMap<Integer, Integer> teamDivList) {

        super(context, 0, arrayList);
        this.context        = context;
        this.results        = arrayList;
        this.teamNames      = teamNameList;
        this.teamsBadges    = teamBadgeList;
        this.week           = week;
        this.teamDivs       = teamDivList;

    }

    @Override
    public int getCount() {
        // Row count follows the result list that getView indexes.
        return results.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Whole-number formatter in the device locale, used for goals, penalties and attendance.
        // Grouping is on by default, so an attendance of 12345 shows as "12,345" in an English
        // locale.
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);
        numberFormat.setMinimumFractionDigits(0);

        ViewHolder holder;
        // Rows are inflated once and then recycled; the ViewHolder stored in the tag caches all
        // twelve child views.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_pos_matcg_cup_fixtures_listview, parent, false);

            holder                  = new ViewHolder();
            holder.resultHome       = convertView.findViewById(R.id.posmatchcup_resultHome);
            holder.resultAway       = convertView.findViewById(R.id.posmatchcup_resultAway);
            holder.nameHome         = convertView.findViewById(R.id.posmatchcup_homeName);
            holder.nameAway         = convertView.findViewById(R.id.posmatchcup_AwayName);
            holder.badgeHome        = convertView.findViewById(R.id.posmatchcup_badgeHome);
            holder.badgeAway        = convertView.findViewById(R.id.posmatchcup_badgeAway);
            holder.attend           = convertView.findViewById(R.id.posmatchcup_attendance);
            holder.divHome          = convertView.findViewById(R.id.posmatchcup_homeDiv);
            holder.divAway          = convertView.findViewById(R.id.posmatchcup_AwayDiv);
            holder.penaltiesHome    = convertView.findViewById(R.id.posmatchcup_penH);
            holder.penaltiesAway    = convertView.findViewById(R.id.posmatchcup_penA);
            holder.penaltiesLabel   = convertView.findViewById(R.id.posmatchcup_penalties_label);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Names and badges come from maps keyed by team ID; an ID missing from a map yields null.
        holder.nameHome.setText(this.teamNames.get(this.results.get(position).getId_home()));
        holder.nameAway.setText(this.teamNames.get(this.results.get(position).getId_away()));
        holder.badgeHome.setImageDrawable(this.teamsBadges.get(this.results.get(position).getId_home()));
        holder.badgeAway.setImageDrawable(this.teamsBadges.get(this.results.get(position).getId_away()));
        holder.resultHome.setText(numberFormat.format(this.results.get(position).getGoalsHome()));
        holder.resultAway.setText(numberFormat.format(this.results.get(position).getGoalsAway()));
        holder.attend.setText(numberFormat.format(this.results.get(position).getAttendance()));

        // The division label is the Division_a string followed by the team's division number taken
        // from teamDivs.
        holder.divHome.setText(context.getString(R.string.Division_a) + String.valueOf(this.teamDivs.get(this.results.get(position).getId_home())));
        holder.divAway.setText(context.getString(R.string.Division_a) + String.valueOf(this.teamDivs.get(this.results.get(position).getId_away())));

        // The winner's name gets primary_dark and the loser's colorBarDisable. Every branch sets
        // both colours, which matters because a recycled row still carries the colours of the row
        // it last showed.
        if((results.get(position).getGoalsHome())>(results.get(position).getGoalsAway())) {
            holder.penaltiesLabel.setVisibility(View.INVISIBLE);
            holder.nameAway.setTextColor(ContextCompat.getColor(context,R.color.colorBarDisable));
            holder.nameHome.setTextColor(ContextCompat.getColor(context,R.color.primary_dark));
        }
        else if((results.get(position).getGoalsHome())<(results.get(position).getGoalsAway())){
            holder.penaltiesLabel.setVisibility(View.INVISIBLE);
            holder.nameHome.setTextColor(ContextCompat.getColor(context,R.color.colorBarDisable));
            holder.nameAway.setTextColor(ContextCompat.getColor(context,R.color.primary_dark));
        }
        else{
            // Equal scores mean the tie went to penalties, so the panel is shown and both
            // shoot-out totals are written.
            holder.penaltiesLabel.setVisibility(View.VISIBLE);
            if(results.get(position).getPenaltiesHome() < results.get(position).getPenaltiesAway()) {
                holder.nameHome.setTextColor(ContextCompat.getColor(context, R.color.colorBarDisable));
                holder.nameAway.setTextColor(ContextCompat.getColor(context, R.color.primary_dark));
                holder.penaltiesHome.setText(numberFormat.format(results.get(position).getPenaltiesHome()));
                holder.penaltiesAway.setText(numberFormat.format(results.get(position).getPenaltiesAway()));
            }
            else{
                // Reached when the home penalty total is at least the away total, so equal totals
                // such as 4 and 4 highlight the home side.
                holder.nameAway.setTextColor(ContextCompat.getColor(context,R.color.colorBarDisable));
                holder.nameHome.setTextColor(ContextCompat.getColor(context,R.color.primary_dark));
                holder.penaltiesHome.setText(numberFormat.format(results.get(position).getPenaltiesHome()));
                holder.penaltiesAway.setText(numberFormat.format(results.get(position).getPenaltiesAway()));
            }
        }


        return convertView;
    }
    @Override
    public long getItemId(int position) {
        // Position doubles as the item ID.
        return position;
    }
    /**
     * Caches the row's child views so getView can skip findViewById on recycled rows.
     */
    private class ViewHolder {
        TextView resultHome;
        TextView resultAway;
        ImageView badgeHome;
        ImageView badgeAway;
        TextView nameHome;
        TextView nameAway;
        TextView attend;
        TextView divHome;
        TextView divAway;
        TextView penaltiesHome;
        TextView penaltiesAway;
        LinearLayout penaltiesLabel;
    }
}
