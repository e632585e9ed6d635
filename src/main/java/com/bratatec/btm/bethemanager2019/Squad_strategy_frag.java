/*
 * Loads the stored tactics into seek bars, switches and a set-piece spinner, and saves the whole
 * set again whenever any of them changes. The spinner's choices come from the team's current
 * starters, and takerIds maps each spinner position to a player id. Values are loaded before any
 * listener is attached, so filling the controls does not trigger a save. Each save reads the
 * formation, deletes the tactics rows and inserts a single new row.
 */
package com.bratatec.btm.bethemanager2019;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Strategy tab of Squad: the team tactics that the match reads for the user's side. Playing
 * style, passing style, pressure and shooting run 0 to 100; explore flanks and offside trap are
 * 0/1; the set-piece taker is a starter's id, or 0 to let the match pick. Every change is stored
 * at once through SQLHandler_tactics, keeping the formation.
 */
public class Squad_strategy_frag extends Fragment implements SeekBar.OnSeekBarChangeListener,
        CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener {

    private int team_id;
    private SeekBar playingStyle, passingStyle, pressure, shooting;
    private Switch exploreFlanks, offsideTrap;
    private Spinner setPieces;
    /**
     * Player ids in spinner order; index 0 is the automatic choice, id 0.
     */
    private ArrayList<Integer> takerIds = new ArrayList<>();

    public Squad_strategy_frag() {
    }

    public static Squad_strategy_frag newInstance() {
        return new Squad_strategy_frag();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must put "team_id" in the arguments; newInstance sets none.
        team_id = getArguments().getInt("team_id");
        View view = inflater.inflate(R.layout.fragment_squad_strategy_frag, container, false);
        playingStyle = view.findViewById(R.id.strategy_playingStyle);
        passingStyle = view.findViewById(R.id.strategy_passingStyle);
        pressure = view.findViewById(R.id.strategy_pressure);
        shooting = view.findViewById(R.id.strategy_shooting);
        exploreFlanks = view.findViewById(R.id.strategy_exploreFlanks);
        offsideTrap = view.findViewById(R.id.strategy_offsideTrap);
        setPieces = view.findViewById(R.id.strategy_setPieces);

        SQLHandler_tactics sqlHandler_tactics = new SQLHandler_tactics(getActivity());
        playingStyle.setProgress(sqlHandler_tactics.getPlayingStyle());
        passingStyle.setProgress(sqlHandler_tactics.getPassingStyle());
        pressure.setProgress(sqlHandler_tactics.getPressure());
        shooting.setProgress(sqlHandler_tactics.getShooting());
        exploreFlanks.setChecked(sqlHandler_tactics.getExploreFlanks() != 0);
        offsideTrap.setChecked(sqlHandler_tactics.getOffsideTrap() != 0);
        int taker = sqlHandler_tactics.getSetPieces();
        sqlHandler_tactics.close();

        // The taker is offered from the starters, lineup keys 1 to 11.
        SQLHandler_player sqlHandler_player = new SQLHandler_player(getActivity());
        ArrayList<Player> players = sqlHandler_player.getPlayers(team_id);
        sqlHandler_player.close();
        SQLHandler_lineup sqlHandler_lineup = new SQLHandler_lineup(getActivity());
        HashMap<Integer, Integer> lineup = sqlHandler_lineup.getLineup();
        sqlHandler_lineup.close();

        ArrayList<String> names = new ArrayList<>();
        // onCreateView can run again on the same instance, so the old ids are cleared to keep them
        // aligned with the new names list.
        takerIds.clear();
        takerIds.add(0);
        names.add(getString(R.string.strategy_setPieces_auto));
        // Choices follow lineup keys 1 to 11, so the spinner lists starters in slot order after
        // "auto".
        for (int key = 1; key <= 11; key++) {
            for (Player p : players) {
                if (lineup.get(key) != null && p.getId_jog() == lineup.get(key)) {
                    takerIds.add(p.getId_jog());
                    names.add(p.getName());
                }
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setPieces.setAdapter(adapter);
        // If the stored taker is not a starter now, indexOf gives −1 and the spinner shows "auto".
        // For example, a stored id 57 that has left the eleven shows as auto, and the next save
        // writes 0. The false argument selects without animating.
        setPieces.setSelection(Math.max(0, takerIds.indexOf(taker)), false);

        // Listeners are attached only after every control holds its stored value; attached
        // earlier, each setProgress or setChecked call above would save a half-filled set.
        playingStyle.setOnSeekBarChangeListener(this);
        passingStyle.setOnSeekBarChangeListener(this);
        pressure.setOnSeekBarChangeListener(this);
        shooting.setOnSeekBarChangeListener(this);
        exploreFlanks.setOnCheckedChangeListener(this);
        offsideTrap.setOnCheckedChangeListener(this);
        setPieces.setOnItemSelectedListener(this);
        return view;
    }

    /**
     * Rewrites the single tactics row with the values shown, keeping the stored formation.
     */
    private void saveTactics() {
        SQLHandler_tactics sqlHandler_tactics = new SQLHandler_tactics(getActivity());
        // The formation is read before deleteAll, because deleteAll would erase it and addTactic
        // needs it again.
        int formation = sqlHandler_tactics.getFormation();
        sqlHandler_tactics.deleteAll();
        sqlHandler_tactics.addTactic(playingStyle.getProgress(), passingStyle.getProgress(), pressure.getProgress(),
                shooting.getProgress(), exploreFlanks.isChecked() ? 1 : 0, offsideTrap.isChecked() ? 1 : 0,
                takerIds.get(Math.max(0, setPieces.getSelectedItemPosition())), formation);
        sqlHandler_tactics.close();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This runs for every step of a drag and also for changes made in code, since fromUser is
        // not checked; each call is a full delete and insert.
        saveTactics();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        saveTactics();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        saveTactics();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
