/*
 * Immutable record of one completed transfer: the season and week it took place, the player, the
 * team he left and the team he joined, his value at that time and the fee paid. The constructor
 * sets every value once and the getters only read them back; nothing here checks or changes them.
 */
package com.bratatec.btm.bethemanager2019;

/**
 * A transfer that took place: when, from which team to which, the player's value then and the fee.
 */
public class TransferHistory {
    private int season;
    private int week;
    private int id_team_old;
    private int id_team_new;
    private int playerValue;
    private int transferValue;
    private int id_player;

    /**
     * Arguments come in the order season, week, old team, new team, player value, fee, and then
     * the player's ID last. A caller that passes the player first will silently shift every value
     * one place along.
     */
    public TransferHistory(int season, int week, int id_team_old, int id_team_new, int playerValue, int transferValue, int id_player) {
        this.season = season;
        this.week = week;
        this.id_team_old = id_team_old;
        this.id_team_new = id_team_new;
        this.playerValue = playerValue;
        this.transferValue = transferValue;
        this.id_player = id_player;
    }

    public int getSeason() {
        return season;
    }

    public int getWeek() {
        return week;
    }

    public int getOldTeamID() {
        return id_team_old;
    }

    public int getNewTeamID() {
        return id_team_new;
    }

    public int getPlayerValue() {
        return playerValue;
    }

    public int getTransferValue() {
        return transferValue;
    }

    public int getPlayerID() {
        return id_player;
    }
}
