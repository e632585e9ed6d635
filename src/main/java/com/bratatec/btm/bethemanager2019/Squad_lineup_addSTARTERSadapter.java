/*
 * Lists outfield players for choosing starters, one row per Player with six attributes and
 * fitness, and colors each row's position circle from a lineup map of slot number to player id.
 * The map and the formation counts of defenders, midfielders and forwards come from the caller;
 * newSelection swaps the map and redraws. For a starter, getView keeps the slot number it found
 * and getPositionID turns that slot, the player's posicao_id and the formation counts into a color
 * group: 1 red, 2 subscolor2, 3 dark green. Bench players are gray, and players absent from the
 * map get the unselected style.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Squad_lineup_addSTARTERSadapter extends ArrayAdapter<Player> {
    private final Context context;
    private ArrayList<Player> fieldplayers;

    private HashMap<Integer, Integer> lineup;

    /**
     * Formation counts that getPositionID uses to decide which slot numbers belong to which line;
     * nothing here reassigns them after construction.
     */
    private int nDEF_formation, nMID_formation, nFOR_formation;

    Squad_lineup_addSTARTERSadapter(Context context, ArrayList<Player> fieldplayers,
                                    HashMap<Integer, Integer> lineup, int nDEF_formation, int nMID_formation, int nFOR_formation) {
        super(context, 0, fieldplayers);
        this.context = context;
        this.fieldplayers = fieldplayers;
        // The caller's map is kept as is, not copied, so later changes the caller makes to that
        // same map appear on the next redraw.
        this.lineup = lineup;
        this.nDEF_formation = nDEF_formation;
        this.nMID_formation = nMID_formation;
        this.nFOR_formation = nFOR_formation;

    }

    @Override
    public int getCount() {
        return fieldplayers.size();
    }

    /**
     * Replaces the map and redraws the visible rows so their circles follow the new selection.
     */
    public void newSelection(HashMap<Integer, Integer> lineup) {
        this.lineup = lineup;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the row positions themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Zero fraction digits make each attribute print as a whole number.
        final NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        ViewHolder holder;
        // Views are inflated and looked up only for a new row; recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_squad_lineup_add_fp_listview,parent, false);

            holder = new ViewHolder();

            holder.ball_pos = convertView.findViewById(R.id.addfp_circle);
            holder.name = convertView.findViewById(R.id.addfp_name);
            holder.defend = convertView.findViewById(R.id.addfp_def);
            holder.pass = convertView.findViewById(R.id.addfp_pass);
            holder.attack = convertView.findViewById(R.id.addfp_fatk);
            holder.skill = convertView.findViewById(R.id.addfp_skl);
            holder.physical = convertView.findViewById(R.id.addfp_phy);
            holder.pace = convertView.findViewById(R.id.addfp_pace);
            holder.fitness = convertView.findViewById(R.id.addfp_fit);

            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        holder.ball_pos.setText(fieldplayers.get(position).getPosicao_description_resume(getContext()));
        holder.name.setText(fieldplayers.get(position).getName());
        holder.defend.setText(formatter.format(fieldplayers.get(position).getDefence_now()));
        holder.pass.setText(formatter.format(fieldplayers.get(position).getPassing_now()));
        holder.attack.setText(formatter.format(fieldplayers.get(position).getAttacking_now()));
        holder.skill.setText(formatter.format(fieldplayers.get(position).getSkill_now()));
        holder.physical.setText(formatter.format(fieldplayers.get(position).getPhysical_now()));
        holder.pace.setText(formatter.format(fieldplayers.get(position).getPace_now()));
        // Fitness is rounded before formatting, e.g. 59.4 becomes 59 and shows as 59%.
        holder.fitness.setText(formatter.format((int) Math.round(fieldplayers.get(position).getFitness())) + "%");


        //change circle color
        //0 - starting eleven, 1 - bench, 2 - not selected
        int pos_ballon, pos_ballon_target;
        pos_ballon = 2;
        pos_ballon_target = 0;


        // Besides the state, a starter match records its slot number in pos_ballon_target, read
        // only when pos_ballon ends at 0; with no match it stays 0. If the id appears in several
        // entries, the one met last in iteration order decides.
        for (Map.Entry<Integer, Integer> entry : lineup.entrySet()) {
            if (entry.getValue() == fieldplayers.get(position).getId_jog() && entry.getKey() > 11) {
                // bench
                pos_ballon = 1;
            }else if (entry.getValue() == fieldplayers.get(position).getId_jog() && entry.getKey() <= 11){
                pos_ballon = 0;
                pos_ballon_target = entry.getKey();
            }
        }


        if (pos_ballon == 0) {

            // getPositionID reads only fields and its arguments, so each of these calls returns
            // the same value; a result of -1 matches none of the three tests.
            if (getPositionID(position, pos_ballon_target) == 1){
                holder.ball_pos.setTextColor(ContextCompat.getColor(context, R.color.primary));
                holder.ball_pos.setSolidColor(ContextCompat.getColor(context, R.color.ball_red));
                holder.ball_pos.setStrokeColor(ContextCompat.getColor(context, R.color.ball_red));
                holder.ball_pos.setStrokeWidth(1);
            }else if (getPositionID(position, pos_ballon_target) == 2){
                holder.ball_pos.setTextColor(ContextCompat.getColor(context, R.color.primary));
                holder.ball_pos.setSolidColor(ContextCompat.getColor(context, R.color.subscolor2));
                holder.ball_pos.setStrokeColor(ContextCompat.getColor(context, R.color.subscolor2));
                holder.ball_pos.setStrokeWidth(1);
            }else if (getPositionID(position, pos_ballon_target) == 3){
                holder.ball_pos.setTextColor(ContextCompat.getColor(context, R.color.primary));
                holder.ball_pos.setSolidColor(ContextCompat.getColor(context, R.color.ball_darkgreen));
                holder.ball_pos.setStrokeColor(ContextCompat.getColor(context, R.color.ball_darkgreen));
                holder.ball_pos.setStrokeWidth(1);
            }
        }else if (pos_ballon == 1){
            //BENCH, GRAY
            holder.ball_pos.setTextColor(ContextCompat.getColor(context, R.color.primary));
            holder.ball_pos.setSolidColor(ContextCompat.getColor(context, R.color.darkgray));
            holder.ball_pos.setStrokeColor(ContextCompat.getColor(context, R.color.darkgray));
            holder.ball_pos.setStrokeWidth(1);
        }else{
            // NOT SELECTED
            holder.ball_pos.setTextColor(ContextCompat.getColor(context, R.color.accent));
            holder.ball_pos.setSolidColor(ContextCompat.getColor(context, R.color.primary));
            holder.ball_pos.setStrokeColor(ContextCompat.getColor(context, R.color.accent));
            holder.ball_pos.setStrokeWidth(1);
        }

        return convertView;
    }

    // maps the player's position and his lineup slot to a circle color group
    private int getPositionID(int position, int pos_ballon_target) {

        // posicao_id 1 takes the defender branch, 2 the midfielder branch and any other value the
        // forward branch.
        if (fieldplayers.get(position).getPosicao_id() == 1) {

            //Defensor

            if (pos_ballon_target <= nDEF_formation + 1) {
                // A defender in any slot up to nDEF_formation + 1 gets 1; with nDEF_formation 4
                // that is slots 1 to 5.
                return 1;
            } else if (
                            (nDEF_formation == 3 && pos_ballon_target == 5) ||
                                    (nDEF_formation <= 4 && pos_ballon_target == 6) ||
                                    (nDEF_formation <= 5 && pos_ballon_target == 7) ||
                                    (nFOR_formation <= 3 && pos_ballon_target == 8) ||
                                    (nFOR_formation <= 2 && pos_ballon_target == 9) ||
                                    (nFOR_formation <= 1 && pos_ballon_target == 10)) {
                // Reached for defender slots past the back line, e.g. nDEF_formation 4 and slot 6
                // fail the first test, pass nDEF_formation <= 4 && slot 6, and give 2. A slot
                // matching none of these tests goes on to the last test, whose body is empty, and
                // ends at the final return of 3.
                return 2;
            } else if (
                            (nFOR_formation == 4 && pos_ballon_target == 8) ||
                                    (nFOR_formation >= 3 && pos_ballon_target == 9)
            ){
            }
        }else if (fieldplayers.get(position).getPosicao_id() == 2) {

            //Medio

            if (pos_ballon_target <= (nMID_formation + nDEF_formation) + 1 && pos_ballon_target > nDEF_formation + 1) {
                // Midfield slots come right after the back line: with 4 defenders and 4
                // midfielders, slots 6 to 9 satisfy 5 < slot <= 9 and give 2.
                return 2;
            } else if (pos_ballon_target == 2 || pos_ballon_target == 3 || pos_ballon_target == 4) {
                // A midfielder in slot 2, 3 or 4 gets the defender group.
                return 1;
            } else if (
                            (nDEF_formation <= 5 && nDEF_formation >= 4 && pos_ballon_target == 5) ||
                                    (nDEF_formation == 5 && pos_ballon_target == 6)) {
                // Slot 5 counts as defensive with 4 or 5 defenders and slot 6 only with 5, so a
                // midfielder there gets 1; other slots pass through the empty last test to the
                // final return of 3.
                return 1;
            } else if (
                            (nFOR_formation == 4 && pos_ballon_target == 8) ||
                                    (nFOR_formation >= 3 && pos_ballon_target == 9)
            ){
            }
        }else {
            //FORWARD

            if (pos_ballon_target <= (nMID_formation + nDEF_formation) + 1) {
                // Only slots up to nDEF_formation + nMID_formation + 1 reach these tests, the same
                // midfield and defence tests used above; e.g. in a 4-4-2, slot 7 passes
                // nDEF_formation <= 5 && slot 7 and gives 2.
                if (
                                (nDEF_formation == 3 && pos_ballon_target == 5) ||
                                        (nDEF_formation <= 4 && pos_ballon_target == 6) ||
                                        (nDEF_formation <= 5 && pos_ballon_target == 7) ||
                                        (nFOR_formation <= 3 && pos_ballon_target == 8) ||
                                        (nFOR_formation <= 2 && pos_ballon_target == 9) ||
                                        (nFOR_formation <= 1 && pos_ballon_target == 10)) {
                    return 2;
                } else if (pos_ballon_target == 2 || pos_ballon_target == 3 || pos_ballon_target == 4) {
                    return 1;
                } else if (
                                (nDEF_formation <= 5 && nDEF_formation >= 4 && pos_ballon_target == 5) ||
                                        (nDEF_formation == 5 && pos_ballon_target == 6)) {
                    return 1;
                }
                // A forward in a slot inside that range that matches none of the tests gets -1.
                return -1;
            } else {
                // Slots past defence and midfield give a forward 3, e.g. slots 10 and 11 in a
                // 4-4-2, where the range ends at 9.
                return 3;
            }
        }

        // Defenders and midfielders whose slot matched none of the returning tests end here with
        // 3.
        return 3;
    }

    private class ViewHolder {
        TextView name;
        CircularTextView ball_pos;
        TextView defend;
        TextView pass;
        TextView attack;
        TextView skill;
        TextView physical;
        TextView pace;
        TextView fitness;
    }
}
