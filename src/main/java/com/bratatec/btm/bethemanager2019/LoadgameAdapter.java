/*
 * Adapts the save summaries into list rows showing the slot label, manager name, team name, and
 * season and week. A row is inflated only when no recycled view is offered; its text views are
 * cached in a ViewHolder stored as the row's tag and reused on later calls.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class LoadgameAdapter extends ArrayAdapter<SavegameInfo> {

    private final Context context;
    /**
     * The same list instance given to super; getCount and getView read it, so both agree on the
     * row count.
     */
    private ArrayList<SavegameInfo> saves;

    public LoadgameAdapter(Context context, ArrayList<SavegameInfo> saves) {
        super(context, 0, saves);
        this.context = context;
        this.saves = saves;
    }

    @Override
    public int getCount() {
        return saves.size();
    }

    public String getTeamName(int pos){
        return saves.get(pos).getTeamName();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView;
        ViewHolder viewHolder = null;
        // A Typeface is created from the font asset on every getView call and applied to the
        // disquete_tv view of each row.
        final Typeface font = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        // Recycled rows already carry a ViewHolder in their tag, so the findViewById lookups run
        // only for newly inflated rows.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.activity_new_savegame_listview1, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.disquete_tv = rowView.findViewById(R.id.disquete_tv);
            viewHolder.savegameNum = rowView.findViewById(R.id.savegamename);
            viewHolder.managerName = rowView.findViewById(R.id.managername);
            viewHolder.teamName = rowView.findViewById(R.id.teamname);
            viewHolder.seasonStatus = rowView.findViewById(R.id.timestatus);
            rowView.setTag(viewHolder);
        } else {
            rowView = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.disquete_tv.setTypeface(font);
        // The label is one-based, e.g. position 0 shows slot 1, matching the dialog text and the
        // +1 used when loading.
        viewHolder.savegameNum.setText(context.getString(R.string.loadgame_savegame)+Integer.toString(position+1));
        viewHolder.managerName.setText(saves.get(position).getManagerName());
        viewHolder.teamName.setText(saves.get(position).getTeamName());
        viewHolder.seasonStatus.setText(context.getString(R.string.Season2)+saves.get(position).getSeason()+context.getString(R.string.Week2)+saves.get(position).getWeek());
        return rowView;
    }

    @Override
    public long getItemId(int position) {
        // Returning the position makes the id passed to item click listeners equal to the row
        // index.
        return position;
    }

    private class ViewHolder {
        TextView disquete_tv;
        TextView managerName;
        TextView savegameNum;
        TextView seasonStatus;
        TextView teamName;
    }
}
