/*
 * Feeds a list of savegames plus one trailing row for adding a new save. getCount reports one more
 * row than there are saves, and getItemViewType marks that last row as the add row. getView then
 * inflates and binds one of two layouts for each row, reusing recycled rows through a ViewHolder
 * stored as the row's tag. The list passed in is shared with the ArrayAdapter superclass and is
 * read directly by position.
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

public class newSavegameAdapter extends ArrayAdapter<SavegameInfo> {
    /**
     * View type of the trailing add row.
     */
    public static final int FIRST_TYPE = 0;

    /**
     * View type of every savegame row.
     */
    public static final int SECOND_TYPE = 1;


    private final Context context;

    private ArrayList<SavegameInfo> saves = new ArrayList<>();


    public newSavegameAdapter(Context context, ArrayList<SavegameInfo> names) {
        super(context, 0, names);
        this.context = context;
        saves = names;
    }

    @Override
    public int getItemViewType(int position) {
        // the last row is the "add savegame" row
        if (position == getCount()-1) {

            return FIRST_TYPE;
        }

        return SECOND_TYPE;
    }


    @Override
    public int getViewTypeCount() {
        // Two types make the list hand getView a recycled row only of the same type, which getView
        // relies on when it reads holder fields that only the matching layout filled.
        return 2;
    }

    /**
     * With 3 saves this returns 4: positions 0–2 are saves and position 3 is the add row. With no
     * saves it returns 1, so position 0 is the add row.
     */
    public int getCount() {
        if (saves.size() > 0) {
            return saves.size()+1;
        } else {
            return 1;
        }
    }

    /**
     * Reads the list directly, so i must be below the number of saves; the add row's position has
     * no entry.
     */
    public String getTeamName(int i) {
        return saves.get(i).getTeamName();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        int type = getItemViewType(i);
        View row = null;
        Typeface TypeFace;
        // The font asset is loaded on each call and applied to the icon text view in both row
        // types.
        TypeFace = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");

        if (type == FIRST_TYPE) {
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = inflater.inflate(R.layout.activity_new_savegame_listview2, viewGroup, false);
                ViewHolder holder = new ViewHolder();
                holder.disquete_tv = (TextView) row.findViewById(R.id.savegameadd);

                row.setTag(holder);
            } else {
                row = view;
            }
            // get the viewholder from the row
            ViewHolder holder = (ViewHolder) row.getTag();
            holder.disquete_tv.setTypeface(TypeFace);

        } else {
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = inflater.inflate(R.layout.activity_new_savegame_listview1, viewGroup, false);
                ViewHolder holder = new ViewHolder();
                holder.disquete_tv = (TextView) row.findViewById(R.id.disquete_tv);
                holder.savegameNum = (TextView) row.findViewById(R.id.savegamename);
                holder.managerName = (TextView) row.findViewById(R.id.managername);
                holder.teamName = (TextView) row.findViewById(R.id.teamname);
                holder.seasonStatus = (TextView) row.findViewById(R.id.timestatus);

                row.setTag(holder);
            } else {
                row = view;
            }
            // get the viewholder from the row
            ViewHolder holder = (ViewHolder) row.getTag();

            holder.disquete_tv.setTypeface(TypeFace);
            // Labels count from 1, so position 0 shows the savegame string followed by "1".
            holder.savegameNum.setText(context.getString(R.string.loadgame_savegame) + Integer.toString(i+1));
            holder.managerName.setText(saves.get(i).getManagerName());
            holder.teamName.setText(saves.get(i).getTeamName());
            // Season and week are appended directly after their labels, so any spacing has to come
            // from the string resources.
            holder.seasonStatus.setText(context.getString(R.string.Season2) + saves.get(i).getSeason() + context.getString(R.string.Week2) + saves.get(i).getWeek());

        }

        return row;
    }

    private class ViewHolder {
        TextView disquete_tv;
        TextView savegameNum;
        TextView managerName;
        TextView teamName;
        TextView seasonStatus;
    }

}
