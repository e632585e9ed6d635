/*
 * Binds one championship week's seven fixtures to list rows, reading them from a flat results list
 * that holds seven matches per week in week order. getView picks out the chosen week's slice and
 * looks up each side's name and badge by team id in the supplied maps. Scores and attendance
 * appear once the week is played. Inflated rows are reused through a ViewHolder kept in each row's
 * tag.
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

public class Fixtures_champ_fragAdapter extends ArrayAdapter<Result> {

    private final Context context;
    private ArrayList<Result> results=new ArrayList<>();
    private HashMap<Integer, String> teamNames=new HashMap<>();
    private HashMap<Integer, Drawable> teamsBadges=new HashMap<>();
    /**
     * week is 1-based and picks a block of seven results: week 1 maps to indexes 0–6, week 2 to
     * 7–13.
     */
    private int div_id, week;

    public Fixtures_champ_fragAdapter(Context context, ArrayList<Result> results, HashMap<Integer, String> teamNames, int div_id, HashMap<Integer, Drawable> teamsBadges, int week) {
        super(context, 0, results);
        this.context=context;
        this.results=results;
        this.teamNames=teamNames;
        this.div_id=div_id;
        this.teamsBadges=teamsBadges;
        this.week=week;
    }

    /**
     * Caches the row's child views so that recycled rows skip the findViewById lookups; it is
     * stored as the row's tag.
     */
    private class ViewHolder {
        TextView resultHome;
        TextView resultAway;
        TextView nameHome;
        TextView nameAway;
        ImageView badgeHome;
        ImageView badgeAway;
        TextView attend;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // Whole numbers only, with the locale's grouping, so an attendance of 12345 shows as
        // 12,345 in an English locale.
        NumberFormat fmt = NumberFormat.getInstance();
        fmt.setMaximumFractionDigits(0);
        fmt.setMinimumFractionDigits(0);

        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.fragment_fixtures_champ_frag_listview, parent, false);

            holder = new ViewHolder();
            holder.resultHome = convertView.findViewById(R.id.fix_champ_resultHome);
            holder.resultAway = convertView.findViewById(R.id.fix_champ_resultAway);
            holder.nameHome=convertView.findViewById(R.id.fix_champ_homeName);
            holder.nameAway=convertView.findViewById(R.id.fix_champ_AwayName);
            holder.badgeHome=convertView.findViewById(R.id.fix_champ_badgeHome);
            holder.badgeAway=convertView.findViewById(R.id.fix_champ_badgeAway);
            holder.attend=convertView.findViewById(R.id.fix_champ_attendance);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        // The row index is offset by (week-1)*7: for week 3, position 2 reads results index 16.
        holder.nameHome.setText(teamNames.get(results.get(position + (week-1)*7).getId_home()));
        holder.nameAway.setText(teamNames.get(results.get(position + (week-1)*7).getId_away()));

        holder.badgeHome.setImageDrawable((teamsBadges.get(results.get(position + (week-1)*7).getId_home())));
        holder.badgeAway.setImageDrawable((teamsBadges.get(results.get(position + (week-1)*7).getId_away())));

        // Played status is taken from the week's first fixture only, so all seven rows show scores
        // or all seven show dashes together.
        if (results.get((week-1)*7).isDone()) {
            holder.resultHome.setText(fmt.format(results.get(position + (week-1)*7).getGoalsHome()));
            holder.resultAway.setText(fmt.format(results.get(position + (week-1)*7).getGoalsAway()));
            holder.attend.setText(fmt.format(results.get(position + (week-1)*7).getAttendance()));
        }
        else {
            // Unplayed fixtures show dashes and a blank attendance; setting these explicitly
            // clears values left over in a recycled row.
            holder.resultHome.setText("-");
            holder.resultAway.setText("-");
            holder.attend.setText("");
        }

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Fixed at seven rows per week, matching the seven-result stride used in getView.
     */
    @Override
    public int getCount() {
        return 7;
    }
}
