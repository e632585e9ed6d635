/*
 * Lists goalkeepers for the lineup picker, one row per Player with handling, concentration, aerial
 * and fitness, and colors each row's position circle by that player's place in the lineup. The
 * lineup map, slot number to player id, is read once from SQLHandler_lineup in the constructor and
 * can later be replaced through newSelection, which redraws the list. getView reads that map for
 * every row it binds, so a new selection shows on the next redraw without building a new adapter.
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

public class Squad_lineup_addGKadapter extends ArrayAdapter<Player> {
    private final Context context;
    private ArrayList<Player> goalkeepers;

    /**
     * Maps lineup slot number to player id; getView treats slots up to 11 as starters and higher
     * slots as bench.
     */
    private HashMap<Integer, Integer> lineup;

    Squad_lineup_addGKadapter(Context context, ArrayList<Player> goalkeepers) {
        super(context, 0, goalkeepers);
        this.context = context;
        this.goalkeepers = goalkeepers;

        SQLHandler_lineup sqlHandler_lineup = new SQLHandler_lineup(context);
        // The map is read once and the handler closed at once; later lineup changes reach this
        // adapter only through newSelection.
        this.lineup = sqlHandler_lineup.getLineup();
        sqlHandler_lineup.close();
    }

    @Override
    public int getCount() {
        // The row count follows the goalkeepers list given to the constructor.
        return goalkeepers.size();
    }

    void newSelection(HashMap<Integer, Integer> lineup) {
        // Keeps the caller's map as given and redraws the visible rows so their circle colors
        // match it.
        this.lineup = lineup;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just row positions, so an id changes when the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // With zero fraction digits every attribute prints as a whole number, e.g. 14.6 shows as
        // 15.
        final NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        ViewHolder holder;
        // Rows are inflated and their views looked up only when no recycled row is offered; the
        // holder is stored as the row's tag so recycled rows skip findViewById.
        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_squad_lineup_add_gk_listview,parent, false);

            holder = new ViewHolder();

            holder.ball_pos = convertView.findViewById(R.id.addgk_circle);
            holder.name = convertView.findViewById(R.id.addgk_name);
            holder.handling = convertView.findViewById(R.id.addgk_hand);
            holder.concentration = convertView.findViewById(R.id.addgk_conc);
            holder.aerial = convertView.findViewById(R.id.addgk_aerial);
            holder.fitness = convertView.findViewById(R.id.addgk_fit);


            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        holder.ball_pos.setText(goalkeepers.get(position).getPosicao_description_resume(getContext()));
        holder.name.setText(goalkeepers.get(position).getName());
        holder.handling.setText(formatter.format(goalkeepers.get(position).getHandling_now()));
        holder.concentration.setText(formatter.format(goalkeepers.get(position).getConcentration_now()));
        holder.aerial.setText(formatter.format(goalkeepers.get(position).getAerial_now()));
        // Fitness is rounded to the nearest whole number first, e.g. 87.6 becomes 88 and shows as
        // 88%.
        holder.fitness.setText(formatter.format((int) Math.round(goalkeepers.get(position).getFitness())) + "%");


        //change circle color
        //0 - starting eleven, 1 - bench, 2 - not selected
        int pos_ballon;
        pos_ballon = 2;

        // Every lineup entry is checked against this player's id; if the id appears more than
        // once, the entry met last in the HashMap's iteration order decides. With no match the
        // state stays 2, not selected.
        for (Map.Entry<Integer, Integer> entry : lineup.entrySet()) {
            if (entry.getValue() == goalkeepers.get(position).getId_jog() && entry.getKey() > 11) {
                // bench
                pos_ballon = 1;
            }else if (entry.getValue() == goalkeepers.get(position).getId_jog() && entry.getKey() <= 11) {
                pos_ballon = 0;
            }
        }


        // Each of the three branches sets text color, fill, stroke color and width, so a recycled
        // row does not keep the colors of the player it showed before.
        if (pos_ballon == 0) {
            //STARTER, BLUE
            holder.ball_pos.setTextColor(ContextCompat.getColor(context, R.color.primary));
            holder.ball_pos.setSolidColor(ContextCompat.getColor(context, R.color.bluegk));
            holder.ball_pos.setStrokeColor(ContextCompat.getColor(context, R.color.bluegk));
            holder.ball_pos.setStrokeWidth(1);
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

    private class ViewHolder {
        TextView name;
        CircularTextView ball_pos;
        TextView handling;
        TextView concentration;
        TextView aerial;
        TextView fitness;
    }

}
