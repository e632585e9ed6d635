package com.bratatec.btm.bethemanager2019;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * The team's training facilities: the stars, 1 to 5, of each of the seven training areas that the
 * weekly training in PosMatchNews rolls its odds on.
 */
public class Training_training_frag extends Fragment {

    public Training_training_frag() {
        // Required empty public constructor
    }

    /**
     * Sets no arguments. The caller attaches a Bundle holding "team_id".
     */
    public static Training_training_frag newInstance() {
        return new Training_training_frag();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        int team_id = getArguments().getInt("team_id");
        final View rootView = inflater.inflate(R.layout.fragment_training_training_frag, parent, false);

        SQLHandler_stadium sql_stadium = new SQLHandler_stadium(getActivity());
        int[] stars = {sql_stadium.getStadiumTrainingStarsByID_goalkeeping(team_id),
                sql_stadium.getStadiumTrainingStarsByID_defending(team_id),
                sql_stadium.getStadiumTrainingStarsByID_passing(team_id),
                sql_stadium.getStadiumTrainingStarsByID_attacking(team_id),
                sql_stadium.getStadiumTrainingStarsByID_skill(team_id),
                sql_stadium.getStadiumTrainingStarsByID_physical(team_id),
                sql_stadium.getStadiumTrainingStarsByID_pace(team_id)};
        sql_stadium.close();

        int[] views = {R.id.training_goalkeeping, R.id.training_defending, R.id.training_passing,
                R.id.training_attacking, R.id.training_skill, R.id.training_physical, R.id.training_pace};

        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");
        String full = getString(R.string.font_awesome_full_stars_icon);
        String empty = getString(R.string.font_awesome_empty_stars_icon);

        // One full star per level and empty stars up to five, e.g. level 2 shows two full, three empty.
        for (int i = 0; i < views.length; i++) {
            StringBuilder text = new StringBuilder();
            for (int k = 1; k <= 5; k++) {
                text.append(k <= stars[i] ? full : empty);
            }
            TextView tv = (TextView) rootView.findViewById(views[i]);
            tv.setTypeface(font);
            tv.setText(text.toString());
        }
        return rootView;
    }
}
