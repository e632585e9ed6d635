/*
 * Supplies the rows for one group of nationalities in the nationality dialog. The constructor
 * receives all four name and flag arrays plus the group index statOpt. getCount returns that
 * group's fixed size, and getView binds the name, flag and radio state for each row. The
 * superclass is given no items, so row count and content come only from the arrays.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

public class profileNationalityDialog_fragAdapter extends ArrayAdapter<Manager> {


    /**
     * Set by the dialog before notifyDataSetChanged; a row is checked exactly when its shown name
     * equals this value.
     */
    public String nation;

    private final Context context;


    private String[] nationsAD, nationsEL, nationsMR, nationsSZ;
    private Drawable[] nationsAD_image, nationsEL_image, nationsMR_image, nationsSZ_image;


    // selected tab (nation group)
    private int statOpt;


    profileNationalityDialog_fragAdapter(Context context, int statOpt, String[] nationsAD, String[] nationsEL, String[] nationsMR,
                                         String[] nationsSZ, Drawable[] nationsAD_image, Drawable[] nationsEL_image, Drawable[] nationsMR_image, Drawable[] nationsSZ_image, String nation) {
        super(context, 0);
        this.context = context;
        this.statOpt = statOpt;
        this.nationsAD = nationsAD;
        this.nationsEL = nationsEL;
        this.nationsMR = nationsMR;
        this.nationsSZ = nationsSZ;
        this.nationsAD_image = nationsAD_image;
        this.nationsEL_image = nationsEL_image;
        this.nationsMR_image = nationsMR_image;
        this.nationsSZ_image = nationsSZ_image;
        this.nation = nation;
    }

    /**
     * Counts equal the array lengths, so every position indexes within the chosen group's arrays.
     */
    public int getCount() {
        if(statOpt==0) {
            return 50;
        } else if(statOpt==1) {
            return 52;
        } else if(statOpt==2) {
            return 44;
        } else {
            return 53;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private void setNationName(String nation) {
        this.nation = nation;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A recycled row already carries the holder made at its first inflation, so only new rows
        // inflate and look up views.
        View row = view;
        // inflate once
        if (view == null)
        {
            LayoutInflater inflater  = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            row = inflater.inflate(R.layout.profile_nationality_dialog_listview , viewGroup , false);
            ViewHolder holder = new ViewHolder();
            holder.flag = (ImageView) row.findViewById(R.id.profile_flag);
            holder.nation_name = (TextView) row.findViewById(R.id.profile_nationality);
            holder.radio = (RadioButton) row.findViewById(R.id.radioButton_nation);
            row.setTag(holder);
        }
        // get the viewholder from the row
        ViewHolder holder = (ViewHolder) row.getTag();
        if (statOpt==0) {
            holder.nation_name.setText(nationsAD[i]);
            holder.flag.setImageDrawable(nationsAD_image[i]);

        } else if (statOpt==1) {
            holder.nation_name.setText(nationsEL[i]);
            holder.flag.setImageDrawable(nationsEL_image[i]);

        } else if (statOpt==2) {
            holder.nation_name.setText(nationsMR[i]);
            holder.flag.setImageDrawable(nationsMR_image[i]);
        } else {
            holder.nation_name.setText(nationsSZ[i]);
            holder.flag.setImageDrawable(nationsSZ_image[i]);
        }

        // Both branches are needed, because a recycled row keeps the checked state of the row it
        // showed before.
        if(holder.nation_name.getText().toString().equals(nation)) {
            holder.radio.setChecked(true);
        } else {
            holder.radio.setChecked(false);
        }



        return row;
    }


    private class ViewHolder {
        TextView nation_name;
        ImageView flag;
        RadioButton radio;
    }
}
