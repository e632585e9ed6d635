/*
 * Renders each row of the team picker: the team's name, badge and value in millions, plus
 * capacity, a comfort rating and a training rating taken from the stadium at the same position.
 * Inflated rows are reused, and a ViewHolder kept in each view's tag saves repeated findViewById
 * calls. The sign button opens a Yes/No confirmation, and Yes forwards the team's id and name to
 * the hosting Choose_team through app_interface. The teams and stadiums lists are the activity's
 * own and are read by position, so stadiums needs at least as many entries as teams, in matching
 * order.
 */
package com.bratatec.btm.bethemanager2019;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;

public class Choose_teamAdapter extends ArrayAdapter<Team> {

    private final Context context;
    private ArrayList<Team> teams;
    private ArrayList<Stadium> stadiums;
    /**
     * Caches a row's child views so they are looked up once, when the row is first inflated.
     */
    private class ViewHolder {
        ImageView teamBadge;
        TextView teamName,teamValue,teamStdCap,teamStadQuality,teamTraining;
        Button bt_sign;
    }
    private app_interface listener;

    /**
     * The cast only works when the context is a Choose_team; for any other context the exception
     * is swallowed and listener stays null.
     */
    Choose_teamAdapter(Context context, int textViewResourceId, ArrayList<Team> objects, ArrayList<Stadium> stadiums) {
        super(context, textViewResourceId,objects);
        this.context = context;
        teams = objects;
        this.stadiums = stadiums;

        try {
            listener = (Choose_team) context;
        } catch (Throwable e) {
            // Do nothing
        }
    }

    @Override
    public int getCount() {return teams.size();}

    public int getTeamId (int pos) {
        return teams.get(pos).getId();
    }

    public String getTeamSName (int pos) {
        return teams.get(pos).getName();
    }

    @Override
    public long getItemId(int pos) {return pos;}

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        ViewHolder holder;

        // Number Format * Team value
        final NumberFormat na = NumberFormat.getInstance();
        na.setMaximumFractionDigits(1);
        na.setMinimumFractionDigits(1);

        // Number Format * Stadium capacity
        final NumberFormat nz = NumberFormat.getInstance();
        nz.setMaximumFractionDigits(0);
        nz.setMinimumFractionDigits(0);

        // Icons
        Typeface font = Typeface.createFromAsset(context.getAssets(),"fonts/fontawesome-webfont.ttf");

        // A recycled row already holds its ViewHolder in the tag; only a new row is inflated and
        // looked up.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.activity_choose_team_listview, parent, false);

            holder = new ViewHolder();
            holder.teamName = view.findViewById(R.id.choose_team_TeamName);
            holder.teamValue = view.findViewById(R.id.choose_team_teamvalue);
            holder.teamStdCap = view.findViewById(R.id.choose_team_stadiumCapacity);
            holder.teamBadge = view.findViewById(R.id.choose_team_teamBadge);
            holder.teamTraining = view.findViewById(R.id.choose_team_training);
            holder.teamStadQuality = view.findViewById(R.id.choose_team_stadcomfort);
            holder.bt_sign = view.findViewById(R.id.bt_sign);
            view.setTag(holder);
        }
        else {
            holder = (Choose_teamAdapter.ViewHolder) view.getTag();
        }
        double team_value = teams.get(position).getTeamValue();
        // Rounds to tenths of a million: 12,345,678 / 100,000 = 123.46, rounds to 123, and the
        // next step shows 123 / 10 as "12.3M".
        team_value = (Math.round(team_value/100000));

        Resources res = context.getResources();
        // The team's badge field is a drawable resource name, resolved to a resource id at
        // runtime.
        final Drawable team_badge = res.getDrawable(res.getIdentifier(teams.get(position).getBadge(), "drawable", context.getPackageName()));

        holder.teamName.setText(teams.get(position).getName());
        holder.teamValue.setText(na.format(team_value/10) + "M");
        // Capacity comes from the stadium at the same position, shown with no decimals.
        holder.teamStdCap.setText(nz.format(stadiums.get(position).getLotacao_max()));
        holder.teamBadge.setImageDrawable(team_badge);
        holder.teamTraining.setTypeface(font);
        holder.teamStadQuality.setTypeface(font);
        // The listener is set again on every bind, so a recycled row confirms the team now at this
        // position.
        holder.bt_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopUp(position);
            }
        });

        // Star icons
        String emptyStar = context.getString(R.string.font_awesome_empty_stars_icon);
        String fullStar = context.getString(R.string.font_awesome_full_stars_icon);

        // Put Star images on Stadium
        if (stadiums.get(position).getConforto()==1) {
            // Comfort 1 to 4 shows that many filled stars out of five; any other value, including
            // 0, reaches the last branch and shows five.
            holder.teamStadQuality.setText(fullStar+emptyStar+emptyStar+emptyStar+emptyStar);
        } else if (stadiums.get(position).getConforto()==2) {
            holder.teamStadQuality.setText(fullStar+fullStar+emptyStar+emptyStar+emptyStar);
        } else if (stadiums.get(position).getConforto()==3) {
            holder.teamStadQuality.setText(fullStar+fullStar+fullStar+emptyStar+emptyStar);
        } else if (stadiums.get(position).getConforto()==4) {
            holder.teamStadQuality.setText(fullStar+fullStar+fullStar+fullStar+emptyStar);
        } else {
            holder.teamStadQuality.setText(fullStar+fullStar+fullStar+fullStar+fullStar);
        }

        // Put Star images on Training
        int team_training_value = stadiums.get(position).getTraining_goalkeeping() + stadiums.get(position).getTraining_defending() + stadiums.get(position).getTraining_passing() + stadiums.get(position).getTraining_skill() + stadiums.get(position).getTraining_attacking() + stadiums.get(position).getTraining_physical() + stadiums.get(position).getTraining_pace();

        // Sums seven training levels: under 11 gives one star, 11–17 two, 18–24 three, 25–32 four
        // and 33 or more five; a sum of 20 shows three.
        if (team_training_value<11) {
            holder.teamTraining.setText(fullStar + emptyStar + emptyStar + emptyStar + emptyStar);
        } else if (team_training_value<18) {
            holder.teamTraining.setText(fullStar + fullStar + emptyStar + emptyStar + emptyStar);
        } else if (team_training_value<25) {
            holder.teamTraining.setText(fullStar + fullStar + fullStar + emptyStar + emptyStar);
        } else if (team_training_value<33) {
            holder.teamTraining.setText(fullStar + fullStar + fullStar + fullStar + emptyStar);
        } else {
            holder.teamTraining.setText(fullStar+fullStar+fullStar+fullStar+fullStar);
        }
        return view;
    }

    /**
     * Builds a confirmation whose message puts the team name between two string resources. It
     * cannot be dismissed by tapping outside, so the player must choose No, which cancels, or Yes,
     * which reports the team.
     */
    private void showPopUp(final int pos){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(context.getString(R.string.Info));

        // set dialog message
        final String msg = context.getString(R.string.chooseteam_areyousure) + teams.get(pos).getName() + context.getString(R.string.chooseteam_areyousure2);

        alertDialogBuilder
                .setMessage(msg)
                .setNegativeButton(context.getString(R.string.No),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        dialog.cancel();
                    }
                })
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.Yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        // Reads the team at pos when Yes is tapped, from the list passed in at
                        // construction.
                        listener.onChooseTeamClick(teams.get(pos).getId(),teams.get(pos).getName());
                        dialog.dismiss();
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

}
