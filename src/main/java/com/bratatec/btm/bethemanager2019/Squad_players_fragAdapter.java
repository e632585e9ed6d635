/*
 * Turns each Player into a list row with position, name, a right-arrow icon and two columns whose
 * content depends on a mode fixed at construction. The rows are built in getView with the
 * view-holder pattern, so recycled rows only get their texts and fonts reset. The player list
 * passed in is read directly by getCount, getItem and getView. When stats are shown, the history
 * map may be null.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists a team's squad. With showStats false each row shows value and stars; with it true it
 * shows this season's appearances and goals from the history map, keyed by player id.
 */
public class Squad_players_fragAdapter extends ArrayAdapter<Player> {
    private final Context context;
    private ArrayList<Player> players;
    private boolean showStats;
    private HashMap<Integer, Player_History> history;

    Squad_players_fragAdapter(Context context, ArrayList<Player> players, boolean showStats, HashMap<Integer, Player_History> history) {
        // Resource 0 is passed because getView inflates its own layout and never uses the
        // ArrayAdapter default.
        super(context, 0, players);
        this.context = context;
        this.players = players;
        this.showStats = showStats;
        this.history = history;
    }

    @Override
    public int getCount() {
        return players.size();
    }

    @Override
    public Player getItem(int position) {
        return players.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes if the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The icon font and the formatter are created again on every getView call.
        Typeface font = Typeface.createFromAsset(this.context.getAssets(), "fontawesome-webfont.ttf");
        NumberFormat formatter = NumberFormat.getInstance();
        // With both limits at 1, the value always shows one decimal, for example 12,000,000 gives
        // "12.0M" in an English locale.
        formatter.setMaximumFractionDigits(1);
        formatter.setMinimumFractionDigits(1);

        // Only fresh rows are inflated and have their views looked up; recycled rows reuse the
        // holder stored in the tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.fragment_squad_players_frag_listview, parent, false);
            holder = new ViewHolder();
            holder.pos = (TextView) convertView.findViewById(R.id.squad_listview_pos);
            holder.name = (TextView) convertView.findViewById(R.id.squad_listview_name);
            holder.value = (TextView) convertView.findViewById(R.id.squad_listview_value);
            holder.overall = (TextView) convertView.findViewById(R.id.squad_listview_overall);
            holder.bt_next = (TextView) convertView.findViewById(R.id.squad_listview_button);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Player player = players.get(position);
        holder.pos.setText(player.getPosicao_description(getContext()));
        holder.name.setText(player.getName());
        holder.bt_next.setTypeface(font);
        holder.bt_next.setText(this.context.getString(R.string.font_awesome_rightarrow_icon));

        if (showStats) {
            // Players with no history row this season show 0.
            Player_History h = history == null ? null : history.get(player.getId_jog());
            // The overall column uses the icon font in the other mode, so the plain font is set
            // here on every call.
            holder.overall.setTypeface(Typeface.DEFAULT);
            holder.value.setText(Integer.toString(h == null ? 0 : h.getAppearances()));
            holder.overall.setText(Integer.toString(h == null ? 0 : h.getGoals()));
        } else {
            holder.value.setText(formatter.format(player.getValor() / 1000000d) + "M");
            holder.overall.setTypeface(font);
            String empty = this.context.getString(R.string.font_awesome_empty_stars_icon);
            String full = this.context.getString(R.string.font_awesome_full_stars_icon);
            String half = this.context.getString(R.string.font_awesome_half_stars_icon);
            StringBuilder stars = new StringBuilder();
            for (int i = 1; i <= 5; i++) {
                // A full star needs stars ≥ i and a half star needs stars ≥ i − 0.5. For example,
                // 3.5 gives full, full, full, half, empty, while 2.2 gives two full stars and
                // three empty ones.
                stars.append(player.getStars() >= i ? full : (player.getStars() >= i - 0.5 ? half : empty));
            }
            holder.overall.setText(stars.toString());
        }

        return convertView;
    }

    private class ViewHolder {
        TextView pos;
        TextView name;
        TextView value;
        TextView overall;
        TextView bt_next;
    }
}
