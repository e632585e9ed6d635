/*
 * Holds one club's identity, league standing, honours and money counters, and derives a few
 * figures from them. Most members are plain getters and setters. bankruptIndex reads the club's
 * players, stadium and all TV and sponsor contracts through the SQL handlers, then combines them
 * with merchadising into one balance figure. getIncomeWeek and getIncomeSeason add up the weekly
 * and season revenue fields. reset zeroes the season counters and ticks both contract countdowns
 * down by one on each call, so calling it twice in one season shortens both contracts by two.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.Context;

import java.util.ArrayList;

/**
 * Mutable record of one club; within this class the Week/Year money pairs are combined only by
 * getIncomeWeek and getIncomeSeason and cleared only by reset, everything else goes through
 * setters.
 */
public class Team {
    /**
     * Database key for this club: bankruptIndex, getNumPlayer and getTeamSalaries(Context) pass it
     * to the handlers to select this club's players and stadium.
     */
    private int id;
    private String name;
    private String colorPrincipal;
    private String colorSecundary;
    /**
     * Lower values earn more in merchadising: ranks below 8 get the smallest divisor and the
     * largest wage bonus multiplier, while ranks from 71 on get a zero rate and a zero tax.
     */
    private int rank;
    private int place = 0;
    /**
     * Zero until set; bankruptIndex uses its own contract column for 1 to 4 and treats every other
     * value, including this default 0, as division 5.
     */
    private int division = 0;
    private int goalScored = 0;
    private int goalConceded = 0;
    private int championship_1div = 0;
    private int championship_2div = 0;
    private int championship_3div = 0;
    private int championship_4div = 0;
    private int championship_5div = 0;
    private int cups = 0;
    private int points = 0;
    private int wins = 0;
    private int draws = 0;
    private int losses = 0;
    /**
     * Public and defaulting to true, so a club built with the short constructor counts as
     * CPU-controlled until this field is changed.
     */
    public boolean isCPU = true;
    private boolean isCup = true; // Team still alive in CUP
    /**
     * Held as a long while every revenue counter is an int; nothing in this class adds income to
     * it, only setCash replaces it.
     */
    private long cash;
    /**
     * reset sets each Week/Year pair from here down to zero; getIncomeWeek sums the Week halves
     * and getIncomeSeason the Year halves.
     */
    private int merchadisingWeek = 0;
    private int merchadisingYear = 0;
    private int sponsorWeek = 0;
    private int sponsorYear = 0;
    private int tvRightsWeek = 0;
    private int tvRightsYear = 0;
    private int bilheteiraWeek = 0;
    private int bilheteiraYear = 0;
    /**
     * transfersOut counts toward getIncomeSeason, while transfersIn appears in neither income sum.
     */
    private int transfersIn = 0;
    private int transfersOut = 0;
    private int salariesWeek = 0;
    private int salariesYear = 0;
    private int injectionWeek = 0;
    private int injectionYear = 0;
    private int topTransferIn = 0;
    private int topTransferIn_id = 0;
    private int topTransferOut = 0;
    private int topTransferOut_id = 0;
    private double allTransferIn = 0;
    private double allTransferOut = 0;
    /**
     * Matched against Contract_Sponsor and Contract_TV ids in bankruptIndex; when no contract
     * carries the id, that income stays 0.
     */
    private int id_sponsorship = 0;
    private int id_tvRights = 0;
    /**
     * Season countdowns that each reset call lowers by one with no lower bound, so they go
     * negative if reset keeps running after they reach zero.
     */
    private int numSeasonsLeft_sponsorship = 0;
    private int numSeasonsLeft_tvRights = 0;
    private int teamValue = 0;
    /**
     * Not a constructor parameter; it stays 0 until setTeamSalaries or getTeamSalaries(Context)
     * fills it.
     */
    private int teamSalaries = 0;
    private String badge;
    private int sponsorWeek_performance = 0;
    private int sponsorYear_performance = 0;
    private int tvRightsWeek_prizes = 0;
    private int tvRightsYear_prizes = 0;
    private int prizesWeek = 0;
    private int prizesYear = 0;
    private int upgradesWeek = 0;
    private int upgradesYear = 0;

    /**
     * Sets every field except teamSalaries; the argument order differs from the field order
     * (teamValue, sponsorWeek, sponsorYear and badge come after the contract counters), so callers
     * must follow the parameter list exactly.
     */
    public Team(int id, String name, String colorPrincipal, String colorSecundary, int rank, long cash,
                int place, int division, int goalScored, int goalConceded, int championship_1div, int championship_2div,
                int championship_3div, int championship_4div, int championship_5div, int cups, int points, int wins,
                int draws, int losses, boolean isCPU, boolean isCup, int merchadisingWeek, int merchadisingYear,
                int tvRightsWeek, int tvRightsYear, int bilheteiraWeek, int bilheteiraYear, int transfersIn,
                int transfersOut, int salariesWeek, int salariesYear, int topTransferIn, int topTransferIn_id, int topTransferOut,
                int topTransferOut_id, double allTransferIn, double allTransferOut, int id_sponsorship,
                int id_tvRights, int numSeasonsLeft_sponsorship, int numSeasonsLeft_tvRights, int teamValue, int sponsorWeek,
                int sponsorYear, String badge, int injectionWeek, int injectionYear, int sponsorWeek_performance,
                int sponsorYear_performance, int tvRightsWeek_prizes, int tvRightsYear_prizes, int prizesWeek, int prizesYear,
                int upgradesWeek, int upgradesYear){

        this.id = id;
        this.name = name;
        this.colorPrincipal = colorPrincipal;
        this.colorSecundary = colorSecundary;
        this.rank = rank;
        this.cash = cash;
        this.place = place;
        this.division = division;
        this.goalScored = goalScored;
        this.goalConceded = goalConceded;
        this.championship_1div = championship_1div;
        this.championship_2div = championship_2div;
        this.championship_3div = championship_3div;
        this.championship_4div = championship_4div;
        this.championship_5div = championship_5div;
        this.cups = cups;
        this.points = points;
        this.wins = wins;
        this.draws = draws;
        this.losses = losses;
        this.isCPU = isCPU;
        this.isCup = isCup;
        this.merchadisingWeek = merchadisingWeek;
        this.merchadisingYear = merchadisingYear;
        this.tvRightsWeek = tvRightsWeek;
        this.tvRightsYear = tvRightsYear;
        this.bilheteiraWeek = bilheteiraWeek;
        this.bilheteiraYear = bilheteiraYear;
        this.transfersIn = transfersIn;
        this.transfersOut = transfersOut;
        this.salariesWeek = salariesWeek;
        this.salariesYear = salariesYear;
        this.topTransferIn = topTransferIn;
        this.topTransferIn_id = topTransferIn_id;
        this.topTransferOut = topTransferOut;
        this.topTransferOut_id = topTransferOut_id;
        this.allTransferIn = allTransferIn;
        this.allTransferOut = allTransferOut;
        this.id_sponsorship = id_sponsorship;
        this.id_tvRights = id_tvRights;
        this.numSeasonsLeft_sponsorship = numSeasonsLeft_sponsorship;
        this.numSeasonsLeft_tvRights = numSeasonsLeft_tvRights;
        this.teamValue = teamValue;
        this.sponsorWeek = sponsorWeek;
        this.sponsorYear = sponsorYear;
        this.badge = badge;
        this.injectionWeek = injectionWeek;
        this.injectionYear = injectionYear;
        this.sponsorWeek_performance = sponsorWeek_performance;
        this.sponsorYear_performance = sponsorYear_performance;
        this.tvRightsWeek_prizes = tvRightsWeek_prizes;
        this.tvRightsYear_prizes = tvRightsYear_prizes;
        this.prizesWeek = prizesWeek;
        this.prizesYear = prizesYear;
        this.upgradesYear = upgradesYear;
        this.upgradesWeek = upgradesWeek;
    }

    /**
     * Minimal form: every counter keeps its field default of 0, division stays 0 and both isCPU
     * and isCup start true.
     */
    public Team(int id, String name, String colorPrincipal, String colorSecundary, int rank, long cash, String badge){
        this.id = id;
        this.name = name;
        this.colorPrincipal = colorPrincipal;
        this.colorSecundary = colorSecundary;
        this.rank = rank;
        this.cash = cash;
        this.badge = badge;
    }

    public int getId() {
        return id;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getDivision() {
        return division;
    }

    public void setDivision(int division) {
        this.division = division;
    }

    public int getPlace() {
        return place;
    }

    public void setPlace(int place) {
        this.place = place;
    }

    public void setTeamValue(int teamValue) {
        this.teamValue = teamValue;
    }

    public int getGoalScored() {
        return goalScored;
    }

    public void setGoalScored(int goalScored) {
        this.goalScored = goalScored;
    }

    public int getGoalConceded() {
        return goalConceded;
    }

    public void setGoalConceded(int goalConceded) {
        this.goalConceded = goalConceded;
    }

    public int getChampionship_1div() {
        return championship_1div;
    }

    public void setChampionship_1div(int championship_1div) {
        this.championship_1div = championship_1div;
    }

    public int getChampionship_2div() {
        return championship_2div;
    }

    public void setChampionship_2div(int championship_2div) {
        this.championship_2div = championship_2div;
    }

    public int getChampionship_3div() {
        return championship_3div;
    }

    public void setChampionship_3div(int championship_3div) {
        this.championship_3div = championship_3div;
    }

    public int getChampionship_4div() {
        return championship_4div;
    }

    public void setChampionship_4div(int championship_4div) {
        this.championship_4div = championship_4div;
    }

    public int getChampionship_5div() {
        return championship_5div;
    }

    public void setChampionship_5div(int championship_5div) {
        this.championship_5div = championship_5div;
    }

    public int getCups() {
        return cups;
    }

    public void setCups(int cups) {
        this.cups = cups;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getWins() {
        return wins;
    }

    public void setWins(int wins) {
        this.wins = wins;
    }

    public int getDraws() {
        return draws;
    }

    public void setDraws(int draws) {
        this.draws = draws;
    }

    public int getLosses() {
        return losses;
    }

    public void setLosses(int losses) {
        this.losses = losses;
    }

    public boolean isCup() {
        return isCup;
    }

    public void setCup(boolean cup) {
        isCup = cup;
    }

    public long getCash() {
        return cash;
    }

    public void setCash(long cash) {
        this.cash = cash;
    }

    public int getMerchadisingWeek() {
        return merchadisingWeek;
    }

    public void setMerchadisingWeek(int merchadisingWeek) {
        this.merchadisingWeek = merchadisingWeek;
    }

    public int getMerchadisingYear() {
        return merchadisingYear;
    }

    public void setMerchadisingYear(int merchadisingYear) {
        this.merchadisingYear = merchadisingYear;
    }

    public int getSponsorWeek() {
        return sponsorWeek;
    }

    public void setSponsorWeek(int sponsorWeek) {
        this.sponsorWeek = sponsorWeek;
    }

    public int getSponsorYear() {
        return sponsorYear;
    }

    public void setSponsorYear(int sponsorYear) {
        this.sponsorYear = sponsorYear;
    }

    public int getTvRightsWeek() {
        return tvRightsWeek;
    }

    public void setTvRightsWeek(int tvRightsWeek) {
        this.tvRightsWeek = tvRightsWeek;
    }

    public int getTvRightsYear() {
        return tvRightsYear;
    }

    public void setTvRightsYear(int tvRightsYear) {
        this.tvRightsYear = tvRightsYear;
    }

    public int getBilheteiraWeek() {
        return bilheteiraWeek;
    }

    public void setBilheteiraWeek(int bilheteiraWeek) {
        this.bilheteiraWeek = bilheteiraWeek;
    }

    public int getBilheteiraYear() {
        return bilheteiraYear;
    }

    public void setBilheteiraYear(int bilheteiraYear) {
        this.bilheteiraYear = bilheteiraYear;
    }

    public int getTransfersIn() {
        return transfersIn;
    }

    public void setTransfersIn(int transfersIn) {
        this.transfersIn = transfersIn;
    }

    public int getTransfersOut() {
        return transfersOut;
    }

    public void setTransfersOut(int transfersOut) {
        this.transfersOut = transfersOut;
    }

    public int getSalariesWeek() {
        return salariesWeek;
    }

    public void setSalariesWeek(int salariesWeek) {
        this.salariesWeek = salariesWeek;
    }

    public int getSalariesYear() {
        return salariesYear;
    }

    public void setSalariesYear(int salariesYear) {
        this.salariesYear = salariesYear;
    }

    public int getTopTransferIn() {
        return topTransferIn;
    }

    public void setTopTransferIn(int topTransferIn) {
        this.topTransferIn = topTransferIn;
    }

    public int getTopTransferIn_id() {
        return topTransferIn_id;
    }

    public void setTopTransferIn_id(int topTransferIn_id) {
        this.topTransferIn_id = topTransferIn_id;
    }

    public int getTopTransferOut() {
        return topTransferOut;
    }

    public void setTopTransferOut(int topTransferOut) {
        this.topTransferOut = topTransferOut;
    }

    public int getTopTransferOut_id() {
        return topTransferOut_id;
    }

    public void setTopTransferOut_id(int topTransferOut_id) {
        this.topTransferOut_id = topTransferOut_id;
    }

    public double getAllTransferIn() {
        return allTransferIn;
    }

    public void setAllTransferIn(double allTransferIn) {
        this.allTransferIn = allTransferIn;
    }

    public double getAllTransferOut() {
        return allTransferOut;
    }

    public void setAllTransferOut(double allTransferOut) {
        this.allTransferOut = allTransferOut;
    }

    public int getId_sponsorship() {
        return id_sponsorship;
    }

    public void setId_sponsorship(int id_sponsorship) {
        this.id_sponsorship = id_sponsorship;
    }

    public int getId_tvRights() {
        return id_tvRights;
    }

    public void setId_tvRights(int id_tvRights) {
        this.id_tvRights = id_tvRights;
    }

    public int getNumSeasonsLeft_sponsorship() {
        return numSeasonsLeft_sponsorship;
    }

    public void setNumSeasonsLeft_sponsorship(int numSeasonsLeft_sponsorship) {
        this.numSeasonsLeft_sponsorship = numSeasonsLeft_sponsorship;
    }

    public int getNumSeasonsLeft_tvRights() {
        return numSeasonsLeft_tvRights;
    }

    public void setNumSeasonsLeft_tvRights(int numSeasonsLeft_tvRights) {
        this.numSeasonsLeft_tvRights = numSeasonsLeft_tvRights;
    }

    public int getTeamValue() {
        return teamValue;
    }

    /**
     * Returns the stored value only; the overload that takes a Context recomputes it from the
     * player table.
     */
    public int getTeamSalaries() {
        return teamSalaries;
    }

    public void setTeamSalaries(int teamSalaries) {
        this.teamSalaries = teamSalaries;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColorPrincipal() {
        return colorPrincipal;
    }

    public void setColorPrincipal(String colorPrincipal) {
        this.colorPrincipal = colorPrincipal;
    }

    public String getColorSecundary() {
        return colorSecundary;
    }

    public void setColorSecundary(String colorSecundary) {
        this.colorSecundary = colorSecundary;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public int getInjectionWeek() {
        return injectionWeek;
    }

    public void setInjectionWeek(int injectionWeek) {
        this.injectionWeek = injectionWeek;
    }

    public int getInjectionYear() {
        return injectionYear;
    }

    public void setInjectionYear(int injectionYear) {
        this.injectionYear = injectionYear;
    }

    /**
     * Same effect as setCup; both write isCup.
     */
    public void setIsCup(boolean isCup) {
        this.isCup = isCup;
    }


    /**
     * Returns an estimated net balance: sponsor and TV contract income plus stadium bilheteira
     * plus merchadising, minus the squad's total wages and the stadium maintenance average. Each
     * call opens four SQL handlers and reads the squad and every contract. The stadium list must
     * be non-empty, or get(0) throws IndexOutOfBoundsException.
     */
    int bankruptIndex(Context context){
        SQLHandler_player dbPlayer = new SQLHandler_player(context);
        ArrayList<Player> teamPlayers = dbPlayer.getPlayers(id);
        // index first holds the game-wide wage total, which is passed to merchadising as wagesAVG
        // at the end before being overwritten with the result.
        int index = dbPlayer.getTotalWagesGame();
        int teamWages = dbPlayer.getTotalWages(id);
        SQLHandler_stadium dbStadium = new SQLHandler_stadium(context);
        ArrayList<Stadium> stadium = dbStadium.getStadiumData(id);
        SQLHandler_contracts_tv dbContracts = new SQLHandler_contracts_tv(context);
        ArrayList<Contract_TV> contracts_tv = dbContracts.getAllContracts();
        SQLHandler_contracts_sponsor dbSponsor = new SQLHandler_contracts_sponsor(context);
        ArrayList<Contract_Sponsor> contracts_sponsor = dbSponsor.getAllContracts_sponsor();
        int best1 = 0, best2 = 0, best3 = 0, incomeSponsor = 0, incomeTV = 0;

        // Three highest distinct skills of the squad
        for(int i = 0; i < teamPlayers.size(); i++){
            int playerSkill = teamPlayers.get(i).getSkill_now();
            // Equal skills are counted once. For skills 70, 80, 80, 60: 70 fills best1; 80 shifts
            // 70 into best2; the second 80 matches no branch; 60 lands in best3, so the sum is
            // 210. With fewer than three distinct skills, the missing slots stay 0.
            if (playerSkill > best1){
                best3 = best2;
                best2 = best1;
                best1 = playerSkill;
            }
            // Once the first branch has fired, best1 equals playerSkill, so this test and the next
            // one fail and one value never fills two slots.
            if (playerSkill > best2 && playerSkill < best1){
                best3 = best2;
                best2 = playerSkill;
            }
            if (playerSkill > best3 && playerSkill < best2){
                best3 = playerSkill;
            }
        }

        int playerSkillCumulate = best1 + best2 + best3;

        int bilheteira = stadium.get(0).bilheteiraAVG(division);
        int sLevel = stadium.get(0).maintenanceStadiumAVG();

        // Income from TV Contract
        for(int i = 0; i < contracts_tv.size(); i++){
            // Every contract whose id equals id_tvRights adds to incomeTV, so several matches
            // would add up. Divisions other than 1 to 4 use getDivision5. Example: a division-2
            // column of 3 and a place_7 of 52 give 3000 plus round(52/26)=2 times 1000, so 5000.
            if(contracts_tv.get(i).getId_contract() == id_tvRights){
                if (division == 1) {
                    incomeTV += Math.round(contracts_tv.get(i).getDivision1() * 1000);
                    incomeTV += Math.round(Math.round(contracts_tv.get(i).getPlace_7() / 26) * 1000);
                }else if (division == 2) {
                    incomeTV += Math.round(contracts_tv.get(i).getDivision2() * 1000);
                    incomeTV += Math.round(Math.round(contracts_tv.get(i).getPlace_7() / 26) * 1000);
                }else if (division == 3) {
                    incomeTV += Math.round(contracts_tv.get(i).getDivision3() * 1000);
                    incomeTV += Math.round(Math.round(contracts_tv.get(i).getPlace_7() / 26) * 1000);
                }else if (division == 4) {
                    incomeTV += Math.round(contracts_tv.get(i).getDivision4() * 1000);
                    incomeTV += Math.round(Math.round(contracts_tv.get(i).getPlace_7() / 26) * 1000);
                }else {
                    incomeTV += Math.round(contracts_tv.get(i).getDivision5() * 1000);
                    incomeTV += Math.round(Math.round(contracts_tv.get(i).getPlace_7() / 26) * 1000);
                }
            }
        }

        // Income from Sponsor Contract
        for(int i = 0; i < contracts_sponsor.size(); i++){
            // Each matching contract adds (division column + base + victory/3 + 2 × goal) × 1000.
            // In divisions 1 and 2 the inner Math.round covers victory/3 plus 2 × goal; in
            // divisions 3 to 5 it covers victory/3 alone. Example: division 1 column 4, base 2,
            // victory 9, goal 1 gives 4+2+round(3+2)=11, so 11000.
            if(contracts_sponsor.get(i).getId_contract() == id_sponsorship){
                if (division == 1) {
                    incomeSponsor += Math.round((contracts_sponsor.get(i).getDivision1() + contracts_sponsor.get(i).getBase() + Math.round(contracts_sponsor.get(i).getVictory() / 3 + contracts_sponsor.get(i).getGoal() * 2)) * 1000);
                }else if (division == 2) {
                    incomeSponsor += Math.round((contracts_sponsor.get(i).getDivision2() + contracts_sponsor.get(i).getBase() + Math.round(contracts_sponsor.get(i).getVictory() / 3 + contracts_sponsor.get(i).getGoal() * 2)) * 1000);
                }else if (division == 3) {
                    incomeSponsor += Math.round((contracts_sponsor.get(i).getDivision3() + contracts_sponsor.get(i).getBase() + Math.round(contracts_sponsor.get(i).getVictory() / 3) + contracts_sponsor.get(i).getGoal() * 2) * 1000);
                }else if (division == 4) {
                    incomeSponsor += Math.round((contracts_sponsor.get(i).getDivision4() + contracts_sponsor.get(i).getBase() + Math.round(contracts_sponsor.get(i).getVictory() / 3) + contracts_sponsor.get(i).getGoal() * 2) * 1000);
                }else {
                    incomeSponsor += Math.round((contracts_sponsor.get(i).getDivision5() + contracts_sponsor.get(i).getBase() + Math.round(contracts_sponsor.get(i).getVictory() / 3) + contracts_sponsor.get(i).getGoal() * 2) * 1000);
                }
            }
        }

        // Positive when the listed income exceeds wages plus maintenance. merchadising gets the
        // three-skill sum and the game-wide wage total, and its random factor makes repeated calls
        // return different values.
        index = incomeSponsor + incomeTV - teamWages - sLevel + bilheteira + merchadising(playerSkillCumulate, index);

        dbPlayer.close();
        dbStadium.close();
        dbContracts.close();
        dbSponsor.close();
        teamPlayers.clear();
        contracts_tv.clear();
        stadium.clear();

        return index;
    }

    /**
     * Returns a merchandising amount in whole thousands and never below 10000. The base is
     * initialAVG cubed over a rank-based divisor, scaled by a random factor; a bonus from wagesAVG
     * is added only when wagesAVG is far enough above 2.3E08.
     */
    public int merchadising(int initialAVG, int wagesAVG){
        double rate;

        // A wagesAVG of 2.3E08 gives a factor of 0, and 240,000,000 gives 1.0E07/70 ≈ 142857. The
        // factor passes the 50000 threshold below only when wagesAVG exceeds 233,500,000.
        double wagesFactor = (wagesAVG - 2.3E08) / 70.0;

        // Math.random lies in [0, 1), so the later multiplier randomNumber/5 + 0.95 lies in [0.95,
        // 1.15).
        double randomNumber = Math.random();

        // Example: rank 10 with a factor of 142857 gives a rate ≈ 164286, which adds 164000 after
        // rounding to thousands.
        if (wagesFactor > 50000) {
            if (rank < 8) {
                rate = 1.25 * wagesFactor;
            }else if (rank < 15) {
                rate = 1.15 * wagesFactor;
            }else if (rank < 22) {
                rate = 1.09 * wagesFactor;
            }else if (rank < 29) {
                rate = 1.02 * wagesFactor;
            }else if (rank < 48) {
                rate = .97 * wagesFactor;
            }else if (rank < 57) {
                rate = .9 * wagesFactor;
            }else if (rank < 71) {
                rate = .85 * wagesFactor;
            }else {
                // Ranks from 71 on get zero
                rate = 0;
            }
        }else {
            // Below 50K wages factor does not count
            rate = 0;
        }
        double initialTax;

        // These tax bands split differently from the rate bands above (22–35 and 36–44 here,
        // against 22–28 and 29–47 there), so changing one ladder does not move the other.
        if (rank < 8) {
            initialTax = 1.7;
        }else if (rank < 15) {
            initialTax = 1.9;
        }else if (rank < 22) {
            initialTax = 2.05;
        }else if (rank < 36) {
            initialTax = 2.3;
        }else if (rank < 45) {
            initialTax = 2.8;
        }else if (rank < 57) {
            initialTax = 3.1;
        }else if (rank < 71) {
            initialTax = 3.4;
        }else {
            // Ranks from 71 on get zero
            initialTax = 0;
        }

        // The product is computed in int before widening to double, so it is exact only while
        // initialAVG is at most 1290; larger sums wrap.
        double cube = initialAVG * initialAVG * initialAVG;

        // Wages far below the reference (a factor under -250000, meaning wagesAVG under
        // 212,500,000) raise the divisor by a quarter, which shrinks the base.
        double divisor = (wagesFactor < -250000 ? initialTax * 1.25 : initialTax) * 20.0;

        // Example: initialAVG 150, rank 10, random 0.25, wagesAVG 2.3E08. The cube 3,375,000 over
        // 1.9 × 20 = 38 gives 88815.8; times 1.0 and divided by 1000 it rounds to 89, so 89000,
        // plus a rate part of 0.
        int result = (int) (Math.round(cube / divisor * (randomNumber / 5.0 + 0.95) / 1000.0) * 1000L)
                + (int) Math.round(rate / 1000.0) * 1000;

        // Floor: any smaller or negative sum is lifted to 10000.
        if (result < 10000) {
            result =  10000;
        }

        return result;
    }

    /**
     * Reads the count from the player table on every call; nothing is stored on the object.
     */
    int getNumPlayer(Context context){

        SQLHandler_player teamHandler = new SQLHandler_player(context);

        // Count players of this team
        int count = teamHandler.getPlayersCountByID(id);
        teamHandler.close();
        return count;
    }

    /**
     * Recomputes teamSalaries from the players' wages and stores it, unlike getTeamSalaries(),
     * which only returns the stored value.
     */
    void getTeamSalaries(Context context){
        SQLHandler_player dbPlayer = new SQLHandler_player(context);
        teamSalaries = dbPlayer.getTotalWages(id);
        dbPlayer.close();
    }

    /**
     * Season income includes transfer sales and TV prizes. The int fields are added as int before
     * widening to long, so the sum wraps if it passes Integer.MAX_VALUE.
     */
    long getIncomeSeason(){
        return merchadisingYear + bilheteiraYear + tvRightsYear + sponsorYear + transfersOut + injectionYear + prizesYear + sponsorYear_performance + tvRightsYear_prizes;
    }

    /**
     * The weekly sum leaves out transfer sales and tvRightsWeek_prizes, whose season counterparts
     * getIncomeSeason includes.
     */
    long getIncomeWeek(){
        return merchadisingWeek + bilheteiraWeek + tvRightsWeek + sponsorWeek + injectionWeek + prizesWeek + sponsorWeek_performance;
    }

    /**
     * Clears the season's results, goals and every Week/Year money pair, and makes the club
     * eligible for the cup again. Place, division, rank, cash, honours, top and all-time transfer
     * figures, and team value are kept.
     */
    void reset(){
        points = 0;
        losses = 0;
        draws = 0;
        wins = 0;
        bilheteiraWeek = 0;
        bilheteiraYear = 0;
        merchadisingWeek = 0;
        merchadisingYear = 0;
        transfersIn = 0;
        transfersOut = 0;
        tvRightsWeek = 0;
        tvRightsYear = 0;
        sponsorWeek = 0;
        sponsorYear = 0;
        salariesWeek = 0;
        salariesYear = 0;
        injectionWeek = 0;
        injectionYear = 0;
        upgradesYear = 0;
        upgradesWeek = 0;
        tvRightsWeek_prizes = 0;
        tvRightsYear_prizes = 0;
        prizesYear = 0;
        prizesWeek = 0;
        sponsorWeek_performance = 0;
        sponsorYear_performance = 0;
        isCup = true;
        goalScored = 0;
        goalConceded = 0;

        // Reduce contracts counters
        numSeasonsLeft_sponsorship--;
        numSeasonsLeft_tvRights--;
    }

    /**
     * Upgrade spending is cleared by reset but is part of neither income sum.
     */
    public int getUpgradesYear() {
        return upgradesYear;
    }

    public void setUpgradesYear(int upgradesYear) {
        this.upgradesYear = upgradesYear;
    }

    public int getUpgradesWeek() {
        return upgradesWeek;
    }

    public void setUpgradesWeek(int upgradesWeek) { this.upgradesWeek = upgradesWeek; }

    public int getSponsorWeek_performance() {
        return sponsorWeek_performance;
    }

    public void setSponsorWeek_performance(int sponsorWeek_performance) {
        this.sponsorWeek_performance = sponsorWeek_performance;
    }

    public int getSponsorYear_performance() {
        return sponsorYear_performance;
    }

    public void setSponsorYear_performance(int sponsorYear_performance) {
        this.sponsorYear_performance = sponsorYear_performance;
    }

    public int getTvRightsYear_prizes() {
        return tvRightsYear_prizes;
    }

    public void setTvRightsYear_prizes(int tvRightsYear_prizes) {
        this.tvRightsYear_prizes = tvRightsYear_prizes;
    }

    public int getTvRightsWeek_prizes() {
        return tvRightsWeek_prizes;
    }

    public void setTvRightsWeek_prizes(int tvRightsWeek_prizes) {
        this.tvRightsWeek_prizes = tvRightsWeek_prizes;
    }

    public int getPrizesYear() {
        return prizesYear;
    }

    public void setPrizesYear(int prizesYear) {
        this.prizesYear = prizesYear;
    }

    public int getPrizesWeek() {
        return prizesWeek;
    }

    public void setPrizesWeek(int prizesWeek) {
        this.prizesWeek = prizesWeek;
    }
}
