/*
 * Plain mutable record of one player's per-season entry, holding nine int fields with a getter and
 * setter for each and no logic of its own.
 */
package com.bratatec.btm.bethemanager2019;

public class Player_History {

    private int id_line;
    private int id_team;
    private int id_jog;
    private int season;
    private int appearances;
    private int goals;
    private int value;
    private int actual;
    private int pos_id;

    /**
     * Leaves every field at zero; values are then filled through the setters.
     */
    public Player_History() {
    }


    /**
     * Argument order differs from field order: id_line, season, id_jog, id_team, then appearances,
     * goals, value, actual and pos_id. Callers must therefore pass season second and the team ID
     * fourth.
     */
    Player_History(int id_line, int season, int id_jog, int id_team, int appearances, int goals, int value, int actual, int pos_id) {

        this.id_team = id_team;
        this.id_jog = id_jog;
        this.appearances = appearances;
        this.id_line = id_line;
        this.season = season;
        this.goals = goals;
        this.value = value;
        this.actual = actual;
        this.pos_id = pos_id;
    }
    /**
     * Unlike the other accessors this getter is package-private, so only classes in this package
     * can read id_line.
     */
    int getId_line() {
        return id_line;
    }

    public void setId_line(int id_line) {
        this.id_line = id_line;
    }

    public int getId_team() {
        return id_team;
    }

    public void setId_team(int id_team) {
        this.id_team = id_team;
    }

    public int getId_jog() {
        return id_jog;
    }

    public void setId_jog(int id_jog) {
        this.id_jog = id_jog;
    }

    public int getSeason() {
        return season;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    public int getAppearances() {
        return appearances;
    }

    public void setAppearances(int appearances) {
        this.appearances = appearances;
    }

    public int getGoals() {
        return goals;
    }

    public void setGoals(int goals) {
        this.goals = goals;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getActual() {
        return actual;
    }

    public void setActual(int actual) {
        this.actual = actual;
    }

    public int getPos_id() {
        return pos_id;
    }

    public void setPos_id(int pos_id) {
        this.pos_id = pos_id;
    }
}
