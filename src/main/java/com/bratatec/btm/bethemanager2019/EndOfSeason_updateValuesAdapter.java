/*
 * Binds one ListView row per player name and pairs each name with the old and new salary and value
 * at the same index in the other four lists. getView inflates a row only when none is recycled and
 * caches its three text views in a ViewHolder tag. It then writes each amount as old, the "to"
 * string, then new, and colours each amount by comparing new with old.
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

/**
 * Lists the user's players that will be re-rated: name, salary old to new and value old to new,
 * green when it goes up and red when it goes down. The five lists are parallel and read at the
 * same position, in the order EndOfSeason_updateValues passes them.
 */
public class EndOfSeason_updateValuesAdapter extends ArrayAdapter<String> {

    private final Context context;
    private ArrayList<String> namesOfPlayers;
    private ArrayList<Integer> newSalOfPlayers;
    private ArrayList<Integer> oldSalOfPlayers;
    private ArrayList<Integer> newValOfPlayers;
    private ArrayList<Integer> oldValOfPlayers;

    public EndOfSeason_updateValuesAdapter(Context context, ArrayList<String> namesOfPlayers, ArrayList<Integer> newSalOfPlayers,
                                           ArrayList<Integer> oldSalOfPlayers, ArrayList<Integer> newValOfPlayers, ArrayList<Integer> oldValOfPlayers) {
        // Only the name list backs the adapter, so its size sets the row count. The other four
        // lists must hold at least as many entries, or get(position) throws
        // IndexOutOfBoundsException.
        super(context, 0, namesOfPlayers);
        this.context = context;
        this.namesOfPlayers = namesOfPlayers;
        this.newSalOfPlayers = newSalOfPlayers;
        this.oldSalOfPlayers = oldSalOfPlayers;
        this.newValOfPlayers = newValOfPlayers;
        this.oldValOfPlayers = oldValOfPlayers;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Rebuilt on every call, showing whole numbers with locale grouping, so 1500000 prints as
        // 1,500,000 in an English locale.
        NumberFormat formatterD = NumberFormat.getNumberInstance();
        formatterD.setMaximumFractionDigits(0);
        formatterD.setMinimumFractionDigits(0);

        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_end_of_season_update_values_listview, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.update_player_name);
            holder.salary = (TextView) convertView.findViewById(R.id.update_player_salary);
            holder.value = (TextView) convertView.findViewById(R.id.update_player_value);
            // The holder rides on the view's tag, so a recycled row reuses its three TextViews
            // without searching the view tree again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.name.setText(namesOfPlayers.get(position));
        holder.salary.setText(formatterD.format(oldSalOfPlayers.get(position)) + context.getString(R.string.to)
                + formatterD.format(newSalOfPlayers.get(position)));
        holder.value.setText(formatterD.format(oldValOfPlayers.get(position)) + context.getString(R.string.to)
                + formatterD.format(newValOfPlayers.get(position)));
        // Only a strict drop picks red. An unchanged amount, such as 500 to 500, counts as up and
        // gets the update_up colour, as does any rise.
        holder.salary.setTextColor(context.getResources().getColor(
                newSalOfPlayers.get(position) < oldSalOfPlayers.get(position) ? R.color.ball_red : R.color.update_up));
        holder.value.setTextColor(context.getResources().getColor(
                newValOfPlayers.get(position) < oldValOfPlayers.get(position) ? R.color.ball_red : R.color.update_up));
        return convertView;
    }

    /**
     * Caches the three TextViews of one inflated row so recycled rows skip findViewById.
     */
    private class ViewHolder {
        TextView name;
        TextView salary;
        TextView value;
    }
}
