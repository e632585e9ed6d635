/*
 * Lists the substitutes from the stored lineup for a squad screen, or shows an add-player button
 * when there are none. On construction the adapter reads the lineup map from SQLHandler_lineup and
 * keeps each given player whose id matches slots 12 to 18. That scan fills the substitute list and
 * sets the flag that switches the adapter between its two modes. getCount, getItemViewType and
 * getView all read that flag, so the mode stays fixed for the adapter's lifetime.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class Squad_lineup_frag_subadapter extends ArrayAdapter<Player> {

    private final Context context;
    private ArrayList<Player> allPlayers;
    /**
     * Set only by checkSUBLineup, when at least one player matches a substitute slot; nothing
     * shown resets it.
     */
    private boolean isOneSUBChoosen = false;
    /**
     * Filled in allPlayers order, so a player whose id sits in several substitute slots appears
     * once per matching slot.
     */
    private ArrayList<Player> subs = new ArrayList<Player>();
    private static final int FIRST_TYPE = 0;
    private static final int SECOND_TYPE = 1;
    /**
     * Maps each lineup slot number to a player id, as returned by SQLHandler_lineup.getLineup.
     */
    private HashMap<Integer, Integer> lineup;

    public Squad_lineup_frag_subadapter(Context context, ArrayList<Player> players) {
        super(context, 0, players);
        this.context = context;
        allPlayers = players;
        // Runs before the list is first drawn, so the counts reported to the list view already
        // reflect the stored lineup.
        checkSUBLineup();
    }

    private class ViewHolder {
        TextView pos;
        TextView name;
        TextView fitness;
        TextView morale;
        Button bt_addPlayer;
    }

    @Override
    public int getItemViewType(int position)
    {
        // The type depends only on the mode, not on position, so every row in one adapter uses the
        // same layout.
        if(isOneSUBChoosen)
        {
            return FIRST_TYPE;
        }else
        {
            return SECOND_TYPE;
        }
    }

    @Override
    public int getCount() {

        // With no substitute the list shows a single row holding the add-player button, however
        // many players were passed in.
        if(isOneSUBChoosen)
        {
            return subs.size();
        }else
        {
            return 1;
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        int type = getItemViewType(position);
        // Loaded on each getView call and applied to the icon glyphs appended to the fitness,
        // morale and button texts.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        if(type == FIRST_TYPE) {
            // A recycled view already carries its ViewHolder as its tag, which saves repeating the
            // findViewById lookups.
            if (convertView == null) {

                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.fragment_squad_lineup_frag_listview, parent, false);

                holder = new ViewHolder();
                holder.pos = (TextView) convertView.findViewById(R.id.lineup_pos);
                holder.name = (TextView) convertView.findViewById(R.id.lineup_name);
                holder.fitness = (TextView) convertView.findViewById(R.id.lineup_fitness);
                holder.morale = (TextView) convertView.findViewById(R.id.lineup_morale);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.fitness.setTypeface(font);
            holder.morale.setTypeface(font);

            holder.pos.setText(subs.get(position).getPosicao_description_midresume(context));
            holder.name.setText(subs.get(position).getName());

            // Fitness is rounded to the nearest whole number, so 87.6 becomes 88 and shows as "88%
            // " followed by the icon.
            int fitnessValue = (int)Math.round(subs.get(position).getFitness());

            holder.fitness.setText(Integer.toString(fitnessValue) +"% "+ context.getString(R.string.font_awesome_fitness_icon));

            // maps morale from the 0.8..1.2 range to a percentage
            int moralValue = (int)Math.round(((subs.get(position).getMoral() - 0.8) * 100) / 0.4);

            // A morale of 1.0 gives (0.2 * 100) / 0.4 = 50, while 0.8 shows 0% and 1.2 shows 100%.
            holder.morale.setText(Integer.toString(moralValue) + "% " + context.getString(R.string.font_awesome_morale_icon));

        }else{
            if (convertView == null) {

                LayoutInflater inflater = (LayoutInflater)
                        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.fragment_squad_lineup_frag_addplayer_listview, parent, false);

                holder = new ViewHolder();
                holder.bt_addPlayer = (Button) convertView.findViewById(R.id.bt_lineup_addplayer);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.bt_addPlayer.setTypeface(font);
            holder.bt_addPlayer.setText(context.getString(R.string.bt_addplayers));

            holder.bt_addPlayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent it = new Intent(context, Squad_lineup_addSUB.class);
                    // Requires allPlayers to be non-empty; the value passed under "id_user" is the
                    // team id of the first player, not a player id.
                    it.putExtra("id_user",allPlayers.get(0).getId_team());
                    context.startActivity(it);
                }
            });
        }

        return convertView;
    }

    // lineup slots 12 to 18 hold the substitutes
    private void checkSUBLineup()
    {
        // The handler is closed as soon as getLineup returns, and only the returned map is kept.
        SQLHandler_lineup ms = new SQLHandler_lineup(context);
        lineup = ms.getLineup();
        ms.close();

        for(int i = 0; i < allPlayers.size() ; i++) {

            // The upper bound 19 is exclusive, so the seven slots 12 through 18 are checked for
            // each player.
            for (int j=12; j<19;j++) {

                // Each player is compared against all seven slots, so the substitutes keep
                // allPlayers order rather than slot order.
                if(allPlayers.get(i).getId_jog() == lineup.get(j))
                {
                    subs.add(allPlayers.get(i));
                    isOneSUBChoosen = true;
                }
            }
        }
    }

}
