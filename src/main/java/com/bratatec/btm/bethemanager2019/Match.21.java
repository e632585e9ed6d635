package com.bratatec.btm.bethemanager2019;

import java.util.ArrayList;

/**
 * Holds the state of one match. Each side keeps its own tactic settings, and every accessor stores
 * or returns a field as is, with no checks or side effects.
 */
public class Match {

    private String chanceMissedPlayerName;
    private boolean chanceMissed;
    private boolean freeckick;
    private boolean penalty;
    private boolean isCPUChangingFormation;
    private boolean isCPUchangedAttackingFormation;
    private boolean isOffside;

    private int pos_WhereIsTheBall;
    private boolean homeHasTheBall;
    private int season;

    // physical and pace sums of each team at the current minute of the game
    private int soma_physical_home_now;
    private int soma_physical_away_now;

    private int soma_pace_home_now;
    private int soma_pace_away_now;

    private int numPlaysInMinute;

    /**
     * Scorer and conceded lists are kept per side, and the getters below hand out these same list
     * objects.
     */
    private ArrayList<Integer> playersIDwhoScored_home;
    private ArrayList<Integer> playersIDwhoConceded_home;
    private ArrayList<Integer> playersIDwhoScored_away;
    private ArrayList<Integer> playersIDwhoConceded_away;

    private int id_shooting_home;
    /**
     * This is a flag despite the id_ prefix. It is read and written through getExploreflanks_home
     * and setExploreflanks_home, so searching for the field name misses its callers.
     */
    private boolean id_exploreflanks_home;
    private boolean offsidetrap_home;
    private int setPieceTaker_home;

    private int id_shooting_away;
    private boolean id_exploreflanks_away;
    private boolean offsidetrap_away;
    private int setPieceTaker_away;

    public int getSoma_physical_home_now(){
        return soma_physical_home_now;
    }
    public int getSoma_physical_away_now(){
        return soma_physical_away_now;
    }

    public int getSoma_pace_home_now() {
        return soma_pace_home_now;
    }

    public int getSoma_pace_away_now() {
        return soma_pace_away_now;
    }

    public int getId_shooting_home() {
        return id_shooting_home;
    }

    public void setId_shooting_home(int id_shooting_home) {
        this.id_shooting_home = id_shooting_home;
    }

    public boolean getOffsidetrap_home() {
        return offsidetrap_home;
    }

    public void setOffsidetrap_home(boolean offsidetrap_home) {
        this.offsidetrap_home = offsidetrap_home;
    }

    public boolean getExploreflanks_home() {
        return id_exploreflanks_home;
    }

    public void setExploreflanks_home(boolean id_exploreflanks_home) {
        this.id_exploreflanks_home = id_exploreflanks_home;
    }

    public int getId_shooting_away() {
        return id_shooting_away;
    }

    public void setId_shooting_away(int id_shooting_away) {
        this.id_shooting_away = id_shooting_away;
    }

    public boolean getExploreflanks_away() {
        return id_exploreflanks_away;
    }

    public void setExploreflanks_away(boolean id_exploreflanks_away) {
        this.id_exploreflanks_away = id_exploreflanks_away;
    }

    public boolean getOffsidetrap_away() {
        return offsidetrap_away;
    }

    public void setOffsidetrap_away(boolean offsidetrap_away) {
        this.offsidetrap_away = offsidetrap_away;
    }

    public int getPos_WhereIsTheBall() {
        return pos_WhereIsTheBall;
    }

    /**
     * Any int is accepted with no range check, so callers must keep the position within the bounds
     * the pitch logic expects.
     */
    public void setPos_WhereIsTheBall(int pos_WhereIsTheBall) {
        this.pos_WhereIsTheBall = pos_WhereIsTheBall;
    }

    public boolean isHomeHasTheBall() {
        return homeHasTheBall;
    }

    public int getNumPlaysInMinute() {
        return numPlaysInMinute;
    }

    /**
     * Stored as given. Nothing here resets it, so any per-minute reset has to come from the
     * caller.
     */
    public void setNumPlaysInMinute(int numPlaysInMinute) {
        this.numPlaysInMinute = numPlaysInMinute;
    }

    public int getSeason() {
        return season;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    public boolean isChanceMissed() {
        return chanceMissed;
    }

    public String getChanceMissedPlayerName() {
        return chanceMissedPlayerName;
    }


    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the result changes this
     * match's state.
     */
    public ArrayList<Integer> getPlayersIDwhoScored_home() {
        return playersIDwhoScored_home;
    }

    public ArrayList<Integer> getPlayersIDwhoScored_away() {
        return playersIDwhoScored_away;
    }

    public ArrayList<Integer> getPlayersIDwhoConceded_home() {
        return playersIDwhoConceded_home;
    }

    public ArrayList<Integer> getPlayersIDwhoConceded_away() {
        return playersIDwhoConceded_away;
    }

    public int getSetPieceTaker_home() {
        return setPieceTaker_home;
    }

    public void setSetPieceTaker_home(int setPieceTaker_home) {
        this.setPieceTaker_home = setPieceTaker_home;
    }

    public int getSetPieceTaker_away() {
        return setPieceTaker_away;
    }

    public void setSetPieceTaker_away(int setPieceTaker_away) {
        this.setPieceTaker_away = setPieceTaker_away;
    }

    public boolean isCPUchangedAttackingFormation() {
        return isCPUchangedAttackingFormation;
    }

    public boolean isCPUChangingFormation() {
        return isCPUChangingFormation;
    }

    /**
     * Changes only the possession flag. The ball position is a separate field and does not move
     * here.
     */
    public void setHomeHasTheBall(boolean homeHasTheBall) {
        this.homeHasTheBall = homeHasTheBall;
    }

    public boolean isOffside() {
        return isOffside;
    }

    public void setIsOffside(boolean isOffside) {
        this.isOffside = isOffside;
    }

    public boolean isFreeckick() {
        return freeckick;
    }

    public void setFreeckick(boolean freeckick) {
        this.freeckick = freeckick;
    }

    public boolean isPenalty() {
        return penalty;
    }

    public void setPenalty(boolean penalty) {
        this.penalty = penalty;
    }

}
