/*
 * Shows the season-end league prizes as eleven fixed rows: the top three of the first division,
 * then the top two of each of four more divisions. Each row reads a team at a fixed index of one
 * list that spans all divisions. It shows that team's name and the badge looked up by its id, and
 * prints a fixed prize amount. Row views are reused through a ViewHolder. A separator line appears
 * under every row except the last.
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

public class EndOfSeason_RewardsAdapter extends ArrayAdapter<Team> {
    private final Context context;
    private ArrayList<Team> teams;
    /**
     * Maps team id to badge. An id missing from the map gives null, and setImageDrawable(null)
     * leaves the badge empty.
     */
    private HashMap<Integer, Drawable> teambadges;

    /**
     * resourceId only goes to the superclass; getView inflates its own row layout.
     */
    EndOfSeason_RewardsAdapter(Context context, int resourceId, ArrayList<Team> teams, HashMap<Integer, Drawable> teamBadges) {
        super(context, resourceId, teams);
        this.context = context;
        this.teams = teams;
        this.teambadges = teamBadges;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        // A new formatter is made on each call. With zero fraction digits, 35000000 prints as
        // "35,000,000" in an English locale.
        NumberFormat formatterD = NumberFormat.getNumberInstance();
        formatterD.setMaximumFractionDigits(0);
        formatterD.setMinimumFractionDigits(0);
        ViewHolder holder;
        // A row view is inflated and its five views are looked up only once. Recycled views get
        // their holder back from the tag.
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

        // The rows read indexes 0, 1 and 2 for the first division, then pairs starting at 14, 28,
        // 42 and 56, a step of 14. So teams must hold at least 58 entries, with each winner and
        // runner-up at those indexes. A shorter list throws IndexOutOfBoundsException when those
        // rows are drawn.
        switch (position) {
            case 0:
                holder.label.setText(context.getResources().getString(R.string.firsDivisionChampion));
                holder.teamName.setText(teams.get(0).getName());
                holder.badge.setImageDrawable(teambadges.get(teams.get(0).getId()));
                // Prize amounts are literals in each case, 105,000,000 in total over the eleven
                // rows; this adapter only formats them for display.
                holder.prize.setText(formatterD.format(35000000));
                // Every case sets the line's visibility because recycled views keep their last
                // setting. A view first used for row 10 would otherwise keep its line hidden in
                // another row.
                holder.textViewLine.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.label.setText(context.getResources().getString(R.string.firstDivisionSecondplace));
                holder.teamName.setText(teams.get(1).getName());
                holder.badge.setImageDrawable(teambadges.get(teams.get(1).getId()));
                holder.prize.setText(formatterD.format(15000000));
                holder.textViewLine.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.label.setText(context.getResources().getString(R.string.firstDivision3rdplace));
                holder.teamName.setText(teams.get(2).getName());
                holder.badge.setImageDrawable(teambadges.get(teams.get(2).getId()));
                holder.prize.setText(formatterD.format(8000000));
                holder.textViewLine.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.label.setText(context.getResources().getString(R.string.secondDivisionChampion));
                // Index 14 starts the next block, 14 places after index 0. The runner-up of the
                // block sits right after it at 15.
                holder.teamName.setText(teams.get(14).getName());
                holder.badge.setImageDrawable(teambadges.get(teams.get(14).getId()));
                holder.prize.setText(formatterD.format(12000000));
                holder.textViewLine.setVisibility(View.VISIBLE);
                break;
            case 4:
                holder.label.setText(context.getResources().getString(R.string.secondDivision2ndplace));
                holder.teamName.setText(teams.get(15).getName());
                holder.badge.setImageDrawable(teambadges.get(teams.get(15).getId()));
                holder.prize.setText(formatterD.format(7500000));
                holder.textViewLine.setVisibility(View.VISIBLE);
                break;
            case 5:
                holder.label.setText(context.getResources().getString(R.string.thirdDivisionChampion));
                holder.teamName.setText(teams.get(28).getName());
                holder.badge.setImageDrawable(teambadges.get(teams.get(28).getId()));
                holder.prize.setText(formatterD.format(7500000));
                holder.textViewLine.setVisibility(View.VISIBLE);
                break;
            case 6:
                holder.label.setText(context.getResources().getString(R.string.thirdDivision2ndplace));
                holder.teamName.setText(teams.get(29).getName());
                holder.badge.setImageDrawable(teambadges.get(teams.get(29).getId()));
                holder.prize.setText(formatterD.format(4500000));
                holder.textViewLine.setVisibility(View.VISIBLE);
                break;
            case 7:
                holder.label.setText(context.getResources().getString(R.string.fourthDivisionChampion));
                holder.teamName.setText(teams.get(42).getName());
                holder.badge.setImageDrawable(teambadges.get(teams.get(42).getId()));
                holder.prize.setText(formatterD.format(5000000));
                holder.textViewLine.setVisibility(View.VISIBLE);
                break;
            case 8:
                holder.label.setText(context.getResources().getString(R.string.fourthDivision2ndplace));
                holder.teamName.setText(teams.get(43).getName());
                holder.badge.setImageDrawable(teambadges.get(teams.get(43).getId()));
                holder.prize.setText(formatterD.format(3250000));
                holder.textViewLine.setVisibility(View.VISIBLE);
                break;
            case 9:
                holder.label.setText(context.getResources().getString(R.string.fifthDivisionChampion));
                holder.teamName.setText(teams.get(56).getName());
                holder.badge.setImageDrawable(teambadges.get(teams.get(56).getId()));
                holder.prize.setText(formatterD.format(4250000));
                holder.textViewLine.setVisibility(View.VISIBLE);
                break;
            case 10:
                holder.label.setText(context.getResources().getString(R.string.fifthDivision2ndplace));
                holder.teamName.setText(teams.get(57).getName());
                holder.badge.setImageDrawable(teambadges.get(teams.get(57).getId()));
                holder.prize.setText(formatterD.format(3000000));
                // Only the final row hides its separator line.
                holder.textViewLine.setVisibility(View.INVISIBLE);
                break;
        }
        return convertView;
    }

    @Override
    public int getCount() {
        // Always eleven rows, one per switch case, whatever the size of teams.
        return 11;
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
