/*
 * Renders each transfer history record as a list row showing season, week, destination team name
 * and two money amounts in millions. getView reuses recycled rows through a ViewHolder stored in
 * the row's tag. It reads from the list and team-name map handed to the constructor, so those
 * collections must be filled before the adapter is attached.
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
import java.util.HashMap;

public class PlayerTransferHistoryAdapter extends ArrayAdapter<TransferHistory> {

    private final Context context;
    private ArrayList<TransferHistory> transfers = new ArrayList<TransferHistory>();
    private HashMap<Integer, String> teamNames      = new HashMap<Integer, String>();

    /**
     * Passes the same list to ArrayAdapter and keeps it in transfers, so both see any change the
     * caller makes to it; teamNameList maps a team ID to its display name.
     */
    public PlayerTransferHistoryAdapter(Context context,
                                        ArrayList<TransferHistory> arrayList,
                                        HashMap<Integer, String> teamNameList) {

        super(context, 0, arrayList);
        this.context        = context;
        this.transfers = arrayList;
        this.teamNames = teamNameList;
    }

    @Override
    public int getCount() {

        // Row count comes straight from the stored list, the same list getView indexes by
        // position.
        return transfers.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Two formatters from the default locale are used: whole numbers for season and week, and
        // exactly one decimal for money. The decimal separator therefore follows the device
        // locale.
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);
        numberFormat.setMinimumFractionDigits(0);

        NumberFormat numberFormatDec = NumberFormat.getInstance();
        numberFormatDec.setMaximumFractionDigits(1);
        numberFormatDec.setMinimumFractionDigits(1);

        ViewHolder holder;
        // A null convertView means no recycled row is available; otherwise the holder saved in the
        // tag avoids repeated findViewById lookups.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_player__transfer_history_listview, parent, false);

            holder                  = new ViewHolder();
            holder.season           = convertView.findViewById(R.id.history_season);
            holder.week             = convertView.findViewById(R.id.history_week);
            holder.transferto       = convertView.findViewById(R.id.history_tranferto);
            holder.base             = convertView.findViewById(R.id.history_basevalue);
            holder.transferValue    = convertView.findViewById(R.id.history_transfervalue);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //display players values
        double valueM        = this.transfers.get(position).getPlayerValue();
        // Amounts are first rounded to units of 100,000 and later divided by ten, giving millions
        // to one decimal: 2,340,000 becomes 23 here and "2.3M" below.
        long s1      = Math.round((valueM/100000d));
        valueM      = Double.valueOf(s1) ;
        //display transfer value
        double valueMT        = this.transfers.get(position).getTransferValue();
        long s2      = Math.round((valueMT/100000d));
        valueMT      = Double.valueOf(s2) ;

        holder.season.setText(numberFormat.format(this.transfers.get(position).getSeason()));
        holder.week.setText(numberFormat.format(this.transfers.get(position).getWeek()));
        // The new team's ID is looked up in teamNames; an ID absent from the map yields null.
        holder.transferto.setText(this.teamNames.get(this.transfers.get(position).getNewTeamID()));
        holder.base.setText(numberFormatDec.format((valueM/10))+"M");
        holder.transferValue.setText(numberFormatDec.format((valueMT / 10))+"M");

        return convertView;
    }
    @Override
    public long getItemId(int position) {

        // Item IDs are simply row positions.
        return position;
    }
    private class ViewHolder {

        TextView season;
        TextView week;
        TextView transferto;
        TextView base;
        TextView transferValue;
    }
}
