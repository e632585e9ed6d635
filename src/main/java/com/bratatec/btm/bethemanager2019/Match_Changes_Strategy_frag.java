/*
 * Edits the user's match tactics and leaves the opponent's as they are. onCreateView copies all
 * fourteen home/away values from the arguments into fields, sets the controls from the user's side
 * and fills the set-piece spinner from that side's line-up. Only after that does it register
 * itself as listener. Any later change to a bar, check box or spinner leads to report, which
 * writes the controls into the user's fields and sends all fourteen values to the host.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * In-match tactics of the user's side: passing, playing style, pressure and shooting (0-100),
 * the flanks and offside-trap switches and the set-piece taker from the players on the pitch.
 * The other side's values go back unchanged; every change is reported to the host at once.
 */
public class Match_Changes_Strategy_frag extends Fragment implements SeekBar.OnSeekBarChangeListener,
        CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener {

    private OnChangeStrategyListener mListener;
    private boolean isHome;
    /**
     * Both sides' values are held here so that each report can send the full set. Only the user's
     * side is ever overwritten.
     */
    private int passingStyle_home, passingStyle_away, playingStyle_home, playingStyle_away, pressure_home, pressure_away,
            shooting_home, shooting_away, exploreFlanks_home, exploreFlanks_away, offsideTrap_home, offsideTrap_away,
            setPieceTaker_home, setPieceTaker_away;
    private SeekBar passing, playing, pressure, shooting;
    private CheckBox flanks, offside;
    /**
     * Player ids in spinner order: row i of the set-piece spinner is takers.get(i).
     */
    private ArrayList<Integer> takers = new ArrayList<>();

    public Match_Changes_Strategy_frag() {
    }

    public static Match_Changes_Strategy_frag newInstance() {
        return new Match_Changes_Strategy_frag();
    }

    /**
     * Reports both sides' tactics, each as a home/away pair, in this order.
     */
    public interface OnChangeStrategyListener {
        void OnChangeMade(int chosedH, int chosedA, int playingstyle_chosedH, int playingstyle_chosedA, int pressureH, int pressureA, int shootingH, int shootingA, int exploreFlanksH, int exploreFlanksA, int offsideTrapH, int offsideTrapA, int setPieceH, int setPieceA);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        isHome = args.getBoolean("isHome", true);
        passingStyle_home = args.getInt("passingStyle_home");
        passingStyle_away = args.getInt("passingStyle_away");
        playingStyle_home = args.getInt("playingStyle_home");
        playingStyle_away = args.getInt("playingStyle_away");
        pressure_home = args.getInt("pressure_home");
        pressure_away = args.getInt("pressure_away");
        shooting_home = args.getInt("shooting_home");
        shooting_away = args.getInt("shooting_away");
        exploreFlanks_home = args.getInt("exploreFlanks_home");
        exploreFlanks_away = args.getInt("exploreFlanks_away");
        offsideTrap_home = args.getInt("offsideTrap_home");
        offsideTrap_away = args.getInt("offsideTrap_away");
        setPieceTaker_home = args.getInt("setPieceTaker_home");
        setPieceTaker_away = args.getInt("setPieceTaker_away");
        // Only the user's own line-up is read, since the spinner lists that side's players.
        HashMap<Integer, Integer> lineup = (HashMap<Integer, Integer>) args.getSerializable(isHome ? "LineUpHomeID" : "LineUpAwayID");

        View rootView = inflater.inflate(R.layout.fragment_match_changes_strategy_frag, container, false);
        passing = rootView.findViewById(R.id.changesStrategy_passing);
        playing = rootView.findViewById(R.id.changesStrategy_playing);
        pressure = rootView.findViewById(R.id.changesStrategy_pressure);
        shooting = rootView.findViewById(R.id.changesStrategy_shooting);
        flanks = rootView.findViewById(R.id.changesStrategy_flanks);
        offside = rootView.findViewById(R.id.changesStrategy_offside);
        Spinner setPiece = rootView.findViewById(R.id.changesStrategy_setpiece);

        passing.setProgress(isHome ? passingStyle_home : passingStyle_away);
        playing.setProgress(isHome ? playingStyle_home : playingStyle_away);
        pressure.setProgress(isHome ? pressure_home : pressure_away);
        shooting.setProgress(isHome ? shooting_home : shooting_away);
        // Flags are stored as ints, and any non-zero value counts as on.
        flanks.setChecked((isHome ? exploreFlanks_home : exploreFlanks_away) != 0);
        offside.setChecked((isHome ? offsideTrap_home : offsideTrap_away) != 0);

        ArrayList<String> names = new ArrayList<>();
        SQLHandler_player sql_player = new SQLHandler_player(getActivity());
        // The TreeMap orders by slot key, so names and takers are filled in the same order and
        // stay index-aligned.
        for (int id : new TreeMap<>(lineup).values()) {
            takers.add(id);
            names.add(sql_player.getPlayerName(id));
        }
        sql_player.close();
        setPiece.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, names));
        // indexOf returns -1 when the stored taker is not on the pitch, and max turns that into
        // the first row. For example, with takers [12, 7, 30] and a stored taker of 99, row 0 is
        // selected. The false argument skips the selection animation.
        setPiece.setSelection(Math.max(0, takers.indexOf(isHome ? setPieceTaker_home : setPieceTaker_away)), false);

        // Listeners are registered last, so the setProgress and setChecked calls above do not
        // trigger a report.
        for (SeekBar bar : new SeekBar[]{passing, playing, pressure, shooting})
            bar.setOnSeekBarChangeListener(this);
        flanks.setOnCheckedChangeListener(this);
        offside.setOnCheckedChangeListener(this);
        setPiece.setOnItemSelectedListener(this);
        return rootView;
    }

    /**
     * Copies the controls into the user's side and reports both sides.
     */
    private void report() {
        // Copies only the user's side from the controls. The set-piece taker is not read here,
        // because onItemSelected stores it before calling report.
        if (isHome) {
            passingStyle_home = passing.getProgress();
            playingStyle_home = playing.getProgress();
            pressure_home = pressure.getProgress();
            shooting_home = shooting.getProgress();
            // Check boxes become 1 or 0, which matches how onCreateView reads the flags back.
            exploreFlanks_home = flanks.isChecked() ? 1 : 0;
            offsideTrap_home = offside.isChecked() ? 1 : 0;
        } else {
            passingStyle_away = passing.getProgress();
            playingStyle_away = playing.getProgress();
            pressure_away = pressure.getProgress();
            shooting_away = shooting.getProgress();
            exploreFlanks_away = flanks.isChecked() ? 1 : 0;
            offsideTrap_away = offside.isChecked() ? 1 : 0;
        }
        mListener.OnChangeMade(passingStyle_home, passingStyle_away, playingStyle_home, playingStyle_away, pressure_home, pressure_away,
                shooting_home, shooting_away, exploreFlanks_home, exploreFlanks_away, offsideTrap_home, offsideTrap_away,
                setPieceTaker_home, setPieceTaker_away);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Reports on every progress step, whether the change comes from the user or from code.
        report();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        report();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Turns the spinner row into a player id before reporting, since report sends the taker
        // fields exactly as stored.
        if (isHome)
            setPieceTaker_home = takers.get(position);
        else
            setPieceTaker_away = takers.get(position);
        report();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, or attaching fails straight away.
        if (context instanceof OnChangeStrategyListener) {
            mListener = (OnChangeStrategyListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnChangeStrategyListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment no longer points at the old activity.
        mListener = null;
    }
}
