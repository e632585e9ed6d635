/*
 * Holds one team's yearly money totals, keyed by id_team and season, as fourteen ints fixed at
 * construction. There are no setters, so a record can only be read once built, and any change
 * means building a new one.
 */
package com.bratatec.btm.bethemanager2019;

/**
 * One team's money of one season, kept when the season ends: what each kind of income and expense
 * added up to over the year.
 */
public class Finances_History {
    /**
     * id_team and season together identify the record; nothing here stops two records sharing the
     * same pair.
     */
    private int id_team;
    private int season;
    private int tvprizes;
    private int sponsorperformance;
    private int upgrade;
    private int prizes;
    private int injection;
    private int merchadising;
    private int sponsor;
    private int tvrights;
    private int bilheteira;
    private int transferin;
    private int transferout;
    private int salaries;

    /**
     * Leaves every field at 0, and with no setters such a record stays all zero.
     */
    public Finances_History() {
    }

    /**
     * The fourteen int parameters run in the same order as the fields. Because they all share one
     * type, passing two amounts in swapped positions still compiles and silently stores each under
     * the wrong name.
     */
    public Finances_History(int id_team, int season, int tvprizes, int sponsorperformance, int upgrade, int prizes, int injection, int merchadising, int sponsor, int tvrights, int bilheteira, int transferin, int transferout, int salaries) {
        this.id_team = id_team;
        this.season = season;
        this.tvprizes = tvprizes;
        this.sponsorperformance = sponsorperformance;
        this.upgrade = upgrade;
        this.prizes = prizes;
        this.injection = injection;
        this.merchadising = merchadising;
        this.sponsor = sponsor;
        this.tvrights = tvrights;
        this.bilheteira = bilheteira;
        this.transferin = transferin;
        this.transferout = transferout;
        this.salaries = salaries;
    }

    /**
     * Only getters follow, each returning its field unchanged.
     */
    public int getId_team() {
        return id_team;
    }

    public int getSeason() {
        return season;
    }

    public int getTvprizes() {
        return tvprizes;
    }

    public int getSponsorperformance() {
        return sponsorperformance;
    }

    public int getUpgrade() {
        return upgrade;
    }

    public int getPrizes() {
        return prizes;
    }

    public int getInjection() {
        return injection;
    }

    public int getMerchadising() {
        return merchadising;
    }

    public int getSponsor() {
        return sponsor;
    }

    public int getTvrights() {
        return tvrights;
    }

    public int getBilheteira() {
        return bilheteira;
    }

    public int getTransferin() {
        return transferin;
    }

    public int getTransferout() {
        return transferout;
    }

    public int getSalaries() {
        return salaries;
    }
}
