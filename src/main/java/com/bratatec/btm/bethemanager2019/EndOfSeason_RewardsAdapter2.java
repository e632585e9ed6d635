/*
 * Shows the season-end cup prizes as two fixed rows, winner and runner-up. Each row takes the team
 * id passed to the constructor, looks up the name and badge in the two maps, and prints a fixed
 * prize. An id of 0 or below shows "Error" with the badge hidden, but the prize still appears. Row
 * views are reused through a ViewHolder.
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

public class EndOfSeason_RewardsAdapter2 extends ArrayAdapter<Team> {
    private final Context context;
    /**
     * Passed to the superclass. getView builds the rows from the two id-keyed maps, not from this
     * list.
     */
    private ArrayList<Team> teams;
    private HashMap<Integer, String> teamNames;
    private HashMap<Integer, Drawable> teambadges;
    /**
     * Only values above 0 are shown as a team; any other value takes the "Error" branch in
     * getView.
     */
    private int id_cupWinner;
    private int id_cupRunnerUp;

    EndOfSeason_RewardsAdapter2(Context context, int resourceId, ArrayList<Team> teams, HashMap<Integer, String> teamNames,
                                HashMap<Integer, Drawable> teambadges, int id_cupWinner, int id_cupRunnerUp) {
        // resourceId only goes to the superclass; getView inflates its own row layout.
        super(context, resourceId, teams);
        this.context = context;
        this.teams = teams;
        this.teamNames = teamNames;
        this.teambadges = teambadges;
        this.id_cupWinner = id_cupWinner;
        this.id_cupRunnerUp = id_cupRunnerUp;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        // A new formatter is made on each call. With zero fraction digits, 18000000 prints as
        // "18,000,000" in an English locale.
        NumberFormat formatterD = NumberFormat.getNumberInstance();
        formatterD.setMaximumFractionDigits(0);
        formatterD.setMinimumFractionDigits(0);
        ViewHolder holder;
        // A row view is inflated and its views are looked up only once. Recycled views get their
        // holder back from the tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_end_of_season__rewards_listview, parent, false);
            holder = new ViewHolder();

            //keeps a link to a specific position list item
            holder.label = (TextView) convertView.findViewById(R.id.eos_reward_champ_label);
            holder.teamName = (TextView) convertView.findViewById(R.id.eos_reward_champ_name);
            holder.badge = (ImageView) convertView.findViewById(R.id.eos_reward_champ_badge);
            holder.prize = (TextView) convertView.findViewById(R.id.eos_reward_champ_money);
            holder.textViewLine = (TextView) convertView.findViewById(R.id.textViewLine);

            convertView.setTag(holder);
        }
////////////If view isn't new = reuse!:
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        switch (position) {
            case 0:
                holder.label.setText(context.getResources().getString(R.string.CupWinner));
                // A positive id counts as a real team. An id of 0, for example, goes to the else
                // branch.
                if (id_cupWinner > 0) {
                    holder.teamName.setText(teamNames.get(id_cupWinner));
                    // Visibility is set back explicitly because a recycled view may come from an
                    // error row that hid the badge.
                    holder.badge.setVisibility(View.VISIBLE);
                    holder.badge.setImageDrawable(teambadges.get(id_cupWinner));
                    holder.prize.setText(formatterD.format(18000000));
                    holder.textViewLine.setVisibility(View.VISIBLE);
                } else {
                    holder.teamName.setText("Error");
                    // The badge is hidden, not cleared, so an image left on a recycled view stays
                    // set but is not drawn.
                    holder.badge.setVisibility(View.INVISIBLE);
                    holder.prize.setText(formatterD.format(18000000));
                    holder.textViewLine.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                holder.label.setText(context.getResources().getString(R.string.CupRunnerup));
                if (id_cupRunnerUp > 0) {
                    holder.teamName.setText(teamNames.get(id_cupRunnerUp));
                    holder.badge.setVisibility(View.VISIBLE);
                    holder.badge.setImageDrawable(teambadges.get(id_cupRunnerUp));
                    holder.prize.setText(formatterD.format(8500000));
                    // The runner-up row is the last, so its separator is hidden in both branches.
                    holder.textViewLine.setVisibility(View.INVISIBLE);
                } else {
                    holder.teamName.setText("Error");
                    holder.badge.setVisibility(View.INVISIBLE);
                    holder.prize.setText(formatterD.format(8500000));
                    holder.textViewLine.setVisibility(View.INVISIBLE);
                }
                break;
            // getCount allows only positions 0 and 1, so normal list drawing never reaches this
            // case.
            default:
                break;
        }
        return convertView;
    }

    @Override
    public int getCount() {
        // Fixed at two rows, one for each switch case.
        return 2;
    }

    //Wrapper class
    private class ViewHolder {
        /**
         * label holds the prize title, and textViewLine is the separator that each case shows or
         * hides.
         */
        TextView label;
        TextView teamName;
        ImageView badge;
        TextView prize;
        TextView textViewLine;
    }
}
