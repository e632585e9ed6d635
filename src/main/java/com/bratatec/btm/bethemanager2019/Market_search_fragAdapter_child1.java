/*
 * A filterable adapter for a player list. Each row shows position, name, market value in millions
 * and a five-icon star rating, and a text query narrows the rows by name. The list given at
 * construction stays in mStringFilterList. The players field holds the rows currently shown.
 * getCount, getItem and getView all read players, and the filter replaces it when it publishes
 * results. Matching ignores case and accents, and a null or empty query brings back the full list.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.text.Normalizer;
import java.text.NumberFormat;
import java.util.ArrayList;

public class Market_search_fragAdapter_child1 extends ArrayAdapter<Player> implements Filterable {
    private final Context context;
    /**
     * Rows are drawn from this list. It starts as the same list as mStringFilterList and is
     * replaced by each filter result.
     */
    private ArrayList<Player> players;
    /**
     * The unfiltered source that every query searches, so a new query never works on the result of
     * an earlier one.
     */
    private ArrayList<Player> mStringFilterList;
    private ValueFilter valueFilter;


    /**
     * Resource id 0 is passed because getView inflates its own row layout. Both list fields refer
     * to the caller's list itself.
     */
    Market_search_fragAdapter_child1(Context context, ArrayList<Player> players) {
        super(context, 0, players);

        this.context = context;
        this.players = players;
        this.mStringFilterList = this.players;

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
        // The row position serves as the id, so ids move when filtering changes the rows.
        return position;
    }

    @Override
    public Filter getFilter() {
        // Created on first request and then reused, so every caller gets the same filter.
        if(valueFilter==null) {
            valueFilter=new ValueFilter();
        }
        return valueFilter;
    }

    public static String removeDiacriticalMarks(String string) {
        // NFD splits an accented letter into a base letter plus combining marks, and the regex
        // then strips the marks. For example, "José" becomes "Jose".
        return Normalizer.normalize(string, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }


    private class ValueFilter extends Filter {

        //Invoked in a worker thread to filter the data according to the constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results=new FilterResults();
            // A null or zero-length query skips matching and takes the else branch.
            if (constraint != null && constraint.length() > 0) {
                ArrayList<Player> filterList=new ArrayList<>();
                for (int i=0; i<mStringFilterList.size(); i++) {
                    // Both the player's name and the query have their accents removed and are
                    // upper-cased before the substring test.
                    if (removeDiacriticalMarks((mStringFilterList.get(i).getName())).toUpperCase().contains(removeDiacriticalMarks(constraint.toString()).toUpperCase())) {
                        // Each match is added as a new Player built from seven getters of the
                        // source player, not as the source object itself.
                        Player comp = new Player(mStringFilterList.get(i).getId_team(),mStringFilterList.get(i).getId_jog(),
                                mStringFilterList.get(i).getName(),
                                mStringFilterList.get(i).getPosicao(),
                                mStringFilterList.get(i).getPosicao_id_2(),
                                mStringFilterList.get(i).getStars(),
                                mStringFilterList.get(i).getValor());

                        filterList.add(comp);
                    }
                }
                results.count=filterList.size();
                results.values=filterList;
            }
            else {
                results.count=mStringFilterList.size();
                // The source list itself is published here, so after an empty query players points
                // to the same list as mStringFilterList again.
                results.values=mStringFilterList;
            }
            return results;
        }


        //Invoked in the UI thread to publish the filtering results in the user interface.
        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint,FilterResults results) {
            // Runs on the UI thread after performFiltering. The reference is swapped first, and
            // the notify call then makes the list redraw from the new rows.
            players=(ArrayList<Player>) results.values;
            notifyDataSetChanged();
        }
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The icon font supplies the glyphs for the star and arrow strings set below.
        Typeface font = Typeface.createFromAsset(this.context .getAssets(), "fontawesome-webfont.ttf");
        NumberFormat formatter = NumberFormat.getInstance();
        // Exactly one decimal digit is shown, with the decimal separator of the default locale.
        formatter.setMaximumFractionDigits(1);
        formatter.setMinimumFractionDigits(1);


        // A reused row already carries its holder in its tag, so the view lookups by id happen
        // only when a new row is inflated.
        if (convertView == null ){
            LayoutInflater inflater = (LayoutInflater) this.context .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.fragment_squad_players_frag_listview, parent, false);
            holder = new ViewHolder();
            holder.pos = (TextView) convertView.findViewById(R.id.squad_listview_pos);
            holder.name = (TextView) convertView.findViewById(R.id.squad_listview_name);
            holder.value = (TextView) convertView.findViewById(R.id.squad_listview_value);
            holder.overall = (TextView) convertView.findViewById(R.id.squad_listview_overall);
            holder.bt_next = (TextView) convertView.findViewById(R.id.squad_listview_button);



            convertView.setTag(holder);
        } else {
            // view already defined, retrieve view holder
            holder = (ViewHolder) convertView.getTag();
        }

        String bt_next = this.context .getString(R.string.font_awesome_rightarrow_icon);
        String empty = this.context .getString(R.string.font_awesome_empty_stars_icon);
        String full = this.context .getString(R.string.font_awesome_full_stars_icon);
        String half = this.context .getString(R.string.font_awesome_half_stars_icon);

        // The value is divided by one million as a double. For example, 3,200,000 gives 3.2, which
        // is shown as "3.2M".
        double valor = players.get(position).getValor()/1000000d;
        holder.value.setText(formatter.format(valor)+"M");

        holder.overall.setTypeface(font);
        holder.bt_next.setTypeface(font);


        // Ratings are compared against whole and half values from 1 to 5. For example, 3.5 gives
        // three full icons, one half icon and one empty icon. A value such as 0 or 0.5 matches no
        // branch, so no rating text is set for that row.
        if (players.get(position).getStars() == 1){
            holder.overall.setText(full + empty + empty + empty + empty);}
        else if (players.get(position).getStars() == 2 ) {
            holder.overall.setText(full + full+ empty + empty + empty);}
        else if (players.get(position).getStars() == 3 ) {
            holder.overall.setText(full + full + full + empty + empty);}
        else if (players.get(position).getStars() == 4 ) {
            holder.overall.setText(full + full + full+ full + empty);}
        else if (players.get(position).getStars() == 5 ) {
            holder.overall.setText(full + full + full+ full + full);}
        else if (players.get(position).getStars() == 1.5 ) {
            holder.overall.setText(full + half + empty + empty + empty);}
        else if (players.get(position).getStars() == 2.5 ) {
            holder.overall.setText(full + full + half + empty + empty);}
        else if (players.get(position).getStars() == 3.5 ) {
            holder.overall.setText(full + full + full + half + empty);}
        else if (players.get(position).getStars() == 4.5 ) {
            holder.overall.setText(full + full + full + full + half);

        }

        // The player builds its position text using the adapter's context.
        holder.pos.setText(players.get(position).getPosicao_description(getContext()));
        holder.name.setText(players.get(position).getName());
        holder.bt_next.setText(bt_next);


        return convertView;
    }

    /**
     * Holds the five text views of one row and is stored in the row's tag.
     */
    private class ViewHolder {
        TextView  pos;
        TextView   name;
        TextView    value;
        TextView    overall;
        TextView   bt_next;

    }


}
