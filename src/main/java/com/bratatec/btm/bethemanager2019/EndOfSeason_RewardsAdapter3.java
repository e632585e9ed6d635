/*
 * Feeds a ListView a single reward row for the season's top goalscorer. The constructor stores the
 * scorer's name, goal and appearance counts and team id, along with the team-name and badge maps.
 * getView reads all of these to fill one inflated row, and getCount fixes the row count at one
 * whatever the backing list holds.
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
import java.util.Collections;
import java.util.HashMap;

/**
 * Shows one fixed prize row, the season's top goalscorer: name, goals and appearances, the team's
 * name and badge from the maps keyed by team id, and the 7,000,000 prize paid in
 * EndOfSeason_Rewards.update().
 */
public class EndOfSeason_RewardsAdapter3 extends ArrayAdapter<String> {
    private final Context context;
    private HashMap<Integer, String> teamNames;
    private HashMap<Integer, Drawable> teambadges;
    private int id_team_goalscorer;
    private String nameTopGoalscorer;
    private int numGoals;
    private int numAppearances;

    EndOfSeason_RewardsAdapter3(Context context, int id_team_goalscorer, HashMap<Integer, String> teamNames,
                                HashMap<Integer, Drawable> teambadges, String nameTopGoalscorer, int numGoals, int numAppearances) {
        // The backing list holds only the scorer's name, which may be null. getView never reads
        // that list and works from the fields instead.
        super(context, 0, new ArrayList<>(Collections.singletonList(nameTopGoalscorer)));
        this.context = context;
        this.id_team_goalscorer = id_team_goalscorer;
        this.teamNames = teamNames;
        this.teambadges = teambadges;
        this.nameTopGoalscorer = nameTopGoalscorer;
        this.numGoals = numGoals;
        this.numAppearances = numAppearances;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        // A new formatter is built on each call, with locale grouping and no decimals, so 7000000
        // prints as 7,000,000 in an English locale.
        NumberFormat formatterD = NumberFormat.getNumberInstance();
        formatterD.setMaximumFractionDigits(0);
        formatterD.setMinimumFractionDigits(0);
        // A recycled row skips inflation, but no holder is cached, so each of the four views is
        // looked up by id again on every call.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_end_of_season__rewards_listview, parent, false);
        }
        TextView label = (TextView) convertView.findViewById(R.id.eos_reward_champ_label);
        TextView name = (TextView) convertView.findViewById(R.id.eos_reward_champ_name);
        ImageView badge = (ImageView) convertView.findViewById(R.id.eos_reward_champ_badge);
        TextView prize = (TextView) convertView.findViewById(R.id.eos_reward_champ_money);

        // As in Adapter2, no scorer (no name or team id 0) shows "Error" with the badge hidden.
        if (nameTopGoalscorer != null && id_team_goalscorer > 0) {
            // The label is spliced from three strings with the counts between them. For example,
            // 21 goals in 30 games puts 21 after the first string and 30 after the second.
            label.setText(context.getResources().getString(R.string.TopScorer) + numGoals
                    + context.getResources().getString(R.string.TopScorer_goals) + numAppearances
                    + context.getResources().getString(R.string.TopScorer_games));
            // The name and badge both come from the maps keyed by the same team id. If an id has
            // no entry, get returns null, so the text reads "null" inside the brackets and
            // setImageDrawable clears the badge.
            name.setText(nameTopGoalscorer + " (" + teamNames.get(id_team_goalscorer) + ")");
            badge.setVisibility(View.VISIBLE);
            badge.setImageDrawable(teambadges.get(id_team_goalscorer));
        } else {
            label.setText(context.getResources().getString(R.string.TopScorer));
            name.setText("Error");
            badge.setVisibility(View.INVISIBLE);
        }
        prize.setText(formatterD.format(7000000));
        // The only row is the last one, so its separator line is hidden.
        convertView.findViewById(R.id.textViewLine).setVisibility(View.INVISIBLE);
        return convertView;
    }

    @Override
    public int getCount() {
        // Fixed at one, so exactly one row is shown no matter how many items the adapter's list
        // holds.
        return 1;
    }
}
