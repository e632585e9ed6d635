/*
 * Fills a ListView with a division table from the list it is given, in list order. Each row view
 * is inflated once, and its child views are cached in a ViewHolder kept in the view's tag. Each
 * call to getView rebinds every field from the Team at that position. The division number passed
 * in decides whether the place cell is coloured for promotion, for relegation, or left clear.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists the table of one division, one row per team in the order given (by place): place, badge,
 * name, played, wins, draws, losses, goal difference and points. Places 1-2 go up (not in
 * division 1) and 13-14 go down (not in division 5), so those places are coloured.
 */
public class LeagueAdapter extends ArrayAdapter<Team> {

    /**
     * Used both to inflate rows and to reach resources and the package name for badge lookup.
     */
    private final Context context;
    /**
     * The same list handed to super, so teams.get(position) matches the rows the adapter counts.
     */
    private ArrayList<Team> teams;
    /**
     * Division number, expected 1 to 5, read only by the colouring test at the end of getView.
     */
    private int div;

    /**
     * The layout id passed to super is 0 because getView inflates rows itself.
     */
    public LeagueAdapter(Context context, ArrayList<Team> teams, int div) {
        super(context, 0, teams);
        this.context = context;
        this.teams = teams;
        this.div = div;
    }

    /**
     * Caches the row's child views so a recycled row skips the findViewById calls.
     */
    private class ViewHolder {
        TextView place, name, played, wins, draws, losses, difference, points;
        ImageView badge;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row to reuse. The new row is inflated against parent for its
        // layout params, but not attached, since the ListView adds it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_league_listview, parent, false);
            holder = new ViewHolder();
            holder.place = convertView.findViewById(R.id.league_place);
            holder.badge = convertView.findViewById(R.id.league_badge);
            holder.name = convertView.findViewById(R.id.league_name);
            holder.played = convertView.findViewById(R.id.league_played);
            holder.wins = convertView.findViewById(R.id.league_wins);
            holder.draws = convertView.findViewById(R.id.league_draws);
            holder.losses = convertView.findViewById(R.id.league_losses);
            holder.difference = convertView.findViewById(R.id.league_difference);
            holder.points = convertView.findViewById(R.id.league_points);
            convertView.setTag(holder);
        } else {
            // A reused row already carries its holder in the tag set when it was first built.
            holder = (ViewHolder) convertView.getTag();
        }

        Team team = teams.get(position);
        Resources res = context.getResources();
        holder.place.setText(String.valueOf(team.getPlace()));
        // The badge is a drawable name looked up at run time. An unknown name gives identifier 0,
        // and getDrawable then throws Resources.NotFoundException.
        holder.badge.setImageDrawable(res.getDrawable(res.getIdentifier(team.getBadge(), "drawable", context.getPackageName())));
        holder.name.setText(team.getName());
        // Games played is derived, not stored: 5 wins, 3 draws and 2 losses show 10.
        holder.played.setText(String.valueOf(team.getWins() + team.getDraws() + team.getLosses()));
        holder.wins.setText(String.valueOf(team.getWins()));
        holder.draws.setText(String.valueOf(team.getDraws()));
        holder.losses.setText(String.valueOf(team.getLosses()));
        // Can be negative: 12 scored and 15 conceded shows -3.
        holder.difference.setText(String.valueOf(team.getGoalScored() - team.getGoalConceded()));
        holder.points.setText(String.valueOf(team.getPoints()));

        // The promotion test runs first. In division 1, place 2 gets no colour, place 13 gets the
        // relegation colour, and in division 5 place 14 gets none.
        if (div > 1 && team.getPlace() <= 2) {
            holder.place.setBackgroundColor(res.getColor(R.color.league_promotion));
        } else if (div < 5 && team.getPlace() >= 13) {
            holder.place.setBackgroundColor(res.getColor(R.color.league_relegation));
        } else {
            // Clearing is needed because a recycled row would otherwise keep the colour of the
            // team it showed before.
            holder.place.setBackgroundColor(0);
        }
        return convertView;
    }
}
