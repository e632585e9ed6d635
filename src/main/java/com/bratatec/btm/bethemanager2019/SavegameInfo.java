package com.bratatec.btm.bethemanager2019;

/**
 * One entry of the savegame list: the slot number and the labels the load and save screens show.
 */
public class SavegameInfo {

    private int id_savegame;
    private String teamName;
    private String managerName;
    private int week;
    private int season;

    SavegameInfo(int id_savegame, String teamName, String managerName, int week, int season) {
        this.id_savegame = id_savegame;
        this.teamName = teamName;
        this.managerName = managerName;
        this.week = week;
        this.season = season;
    }

    public int getId_savegame() {
        return id_savegame;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getManagerName() {
        return managerName;
    }

    public int getWeek() {
        return week;
    }

    public int getSeason() {
        return season;
    }
}
