/*
 * Holds one match fixture and its outcome: both team ids, season, division, week, goals,
 * penalties, attendance and whether it has been played. An unplayed fixture keeps -1 for goals and
 * attendance with isDone false, while played results are built with their scores. Penalty counts
 * default to 0 unless the eleven-argument constructor or the setters change them.
 */
package com.bratatec.btm.bethemanager2019;

public class Result {

    private int id_home = 0;
    private int id_away = 0;
    private int week = 0;
    private int season = 0;
    private boolean isDone;
    private int division = 0;
    private int goalsHome, goalsAway, penaltiesHome = 0, penaltiesAway = 0;
    private int attendance;



    /**
     * Parameter order is season, division, week, which differs from the field order; penalties
     * keep their 0 default.
     */
    public Result(int id_home, int id_away, int season, int division, int week, int goalsHome,
                  int goalsAway, int attendance, boolean isDone) {
        this.isDone = isDone;
        this.id_home = id_home;
        this.id_away = id_away;
        this.week = week;
        this.season = season;
        this.goalsHome = goalsHome;
        this.goalsAway = goalsAway;
        this.attendance = attendance;
        this.division = division;
    }

    /**
     * Same as the constructor above but also stores the home and away penalty counts.
     */
    public Result(int id_home, int id_away, int season, int division, int week, int goalsHome,
                  int goalsAway, int attendance, boolean isDone, int penaltiesHome, int penaltiesAway) {
        this.isDone = isDone;
        this.id_home = id_home;
        this.id_away = id_away;
        this.week = week;
        this.season = season;
        this.goalsHome = goalsHome;
        this.goalsAway = goalsAway;
        this.attendance = attendance;
        this.division = division;
        this.penaltiesHome = penaltiesHome;
        this.penaltiesAway = penaltiesAway;
    }

    /**
     * The -1 goals and attendance mark a result with no score yet; ids, week, season and division
     * stay 0.
     */
    public Result() {
        this.isDone = false;
        this.goalsHome = -1;
        this.goalsAway = -1;
        this.attendance = -1;
    }//Result Empty construtor

    /**
     * Builds a scheduled fixture: teams and calendar slot are set, while score and attendance stay
     * -1 until the match is played.
     */
    public Result(int id_home, int id_away, int season, int division, int week) {
        this.isDone = false;
        this.id_home = id_home;
        this.id_away = id_away;
        this.week = week;
        this.season = season;
        this.goalsHome = -1;
        this.goalsAway = -1;
        this.attendance = -1;
        this.division = division;
    }

    public int getId_home() {
        return this.id_home;
    }

    public void setId_home(int id_home) {
        this.id_home = id_home;
    }

    public int getId_away() {
        return this.id_away;
    }

    public void setId_away(int id_away) {
        this.id_away = id_away;
    }

    /**
     * Stored on its own; no constructor or setter changes it together with the goals.
     */
    public boolean isDone() {
        return this.isDone;
    }

    public void setDone(boolean done) {
        this.isDone = done;
    }

    public int getWeek() {
        return this.week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getSeason() {
        return this.season;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    public int getDivision() {
        return division;
    }

    public void setDivision(int division) {
        this.division = division;
    }

    public int getGoalsHome() {
        return this.goalsHome;
    }

    public void setGoalsHome(int goalsHome) {
        this.goalsHome = goalsHome;
    }

    public int getGoalsAway() {
        return this.goalsAway;
    }

    public void setGoalsAway(int goalsAway) {
        this.goalsAway = goalsAway;
    }

    public int getAttendance() {
        return attendance;
    }

    public void setAttendance(int attendance) {
        this.attendance = attendance;
    }

    /**
     * Stays 0 unless set by the eleven-argument constructor or the setter.
     */
    public int getPenaltiesHome() {return penaltiesHome;}

    public void setPenaltiesHome(int penaltiesHome) {this.penaltiesHome = penaltiesHome;}

    public int getPenaltiesAway() { return penaltiesAway;}

    public void setPenaltiesAway(int penaltiesAway) { this.penaltiesAway = penaltiesAway;}
}
