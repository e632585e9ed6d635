/*
 * Holds one manager's identity, rating, CPU tactics and career record as plain mutable fields, all
 * filled by one positional constructor. Two methods turn numbers into text through a Context:
 * boardConfidence maps m_manobra to one of five strings, and description maps type to one of four.
 * type and the three formation codes have only getters, so they keep their constructed values. No
 * setter updates any other field, so stars, stars_indice, id_team, active and division must each
 * be kept in step by the caller.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.Context;

/**
 * A manager, employed (id_team = his team) or unemployed (id_team 0). The handlers key him by
 * id_team. stars is stars_indice rounded (0.5..5.5 gives 1..5); type 1..4 picks the CPU tactics
 * and the three formation codes the CPU formations; m_manobra is the board's confidence.
 */
public class Manager {
    /**
     * 0 means no team or the user's placeholder; setters elsewhere decide which applies.
     */
    private int id_team;
    private String name;
    private String nacionality;
    /**
     * Derived from stars_indice only where the caller computes it. Changing stars_indice later
     * leaves stars as it was.
     */
    private int stars;
    private double stars_indice;
    private int type;
    private int formation_standart;
    private int formation_offensive;
    private int formation_defensive;
    /**
     * Read by boardConfidence, where higher values fall in later bands.
     */
    private int m_manobra;
    private int division;
    /**
     * Set independently of id_team; nothing here checks that an active manager has a team.
     */
    private boolean active;
    /**
     * The loader starts this at 1 for a manager with a team and 0 otherwise; later changes come
     * only through the setter.
     */
    private int n_teams;
    private int n_wins;
    private int n_draws;
    private int n_losses;
    private int n_promovido;
    private int n_despromovido;
    private int n_fired;
    private int n_playersIn;
    private int n_playersOut;
    /**
     * Kept as doubles, unlike the int counters around them.
     */
    private double allTransferIn;
    private double allTransferOut;
    /**
     * Title counts, one field per division 1 to 5.
     */
    private int campeonatos_1div;
    private int campeonatos_2div;
    private int campeonatos_3div;
    private int campeonatos_4div;
    private int campeonatos_5div;
    private int tacas;

    /**
     * Twenty-nine parameters in field order, several of them neighbouring ints and doubles.
     * Swapped arguments of the same type compile silently, so callers must keep this exact order.
     */
    public Manager(int id_team, String name, String nacionality, int stars, double stars_indice, int type,
                   int formation_standart, int formation_offensive, int formation_defensive, int m_manobra,
                   int division, boolean active, int n_teams, int n_wins, int n_draws, int n_losses,
                   int n_promovido, int n_despromovido, int n_fired, int n_playersIn, int n_playersOut,
                   double allTransferIn, double allTransferOut, int campeonatos_1div, int campeonatos_2div,
                   int campeonatos_3div, int campeonatos_4div, int campeonatos_5div, int tacas) {
        this.id_team = id_team;
        this.name = name;
        this.nacionality = nacionality;
        this.stars = stars;
        this.stars_indice = stars_indice;
        this.type = type;
        this.formation_standart = formation_standart;
        this.formation_offensive = formation_offensive;
        this.formation_defensive = formation_defensive;
        this.m_manobra = m_manobra;
        this.division = division;
        this.active = active;
        this.n_teams = n_teams;
        this.n_wins = n_wins;
        this.n_draws = n_draws;
        this.n_losses = n_losses;
        this.n_promovido = n_promovido;
        this.n_despromovido = n_despromovido;
        this.n_fired = n_fired;
        this.n_playersIn = n_playersIn;
        this.n_playersOut = n_playersOut;
        this.allTransferIn = allTransferIn;
        this.allTransferOut = allTransferOut;
        this.campeonatos_1div = campeonatos_1div;
        this.campeonatos_2div = campeonatos_2div;
        this.campeonatos_3div = campeonatos_3div;
        this.campeonatos_4div = campeonatos_4div;
        this.campeonatos_5div = campeonatos_5div;
        this.tacas = tacas;
    }

    /**
     * The board's mood, in the bands EndOfSeason_Summary uses: below 8, 8 to 13, 14 to 29, 30 to
     * 37, and 38 or more.
     */
    public String boardConfidence(Context c) {
        // Band edges worked through: 7 gives board3, 8 and 13 give board4, 14 gives board5, 37
        // gives board6, and 38 gives board7. Any negative value also gives board3.
        if (m_manobra < 8) {
            return c.getString(R.string.endSeason_summary_board3);
        } else if (m_manobra < 14) {
            return c.getString(R.string.endSeason_summary_board4);
        } else if (m_manobra < 30) {
            return c.getString(R.string.endSeason_summary_board5);
        } else if (m_manobra < 38) {
            return c.getString(R.string.endSeason_summary_board6);
        } else {
            return c.getString(R.string.endSeason_summary_board7);
        }
    }

    /**
     * The style of play of his type (Match.setStrategy): 1 short passing, 2 long balls, 3 attacking,
     * 4 balanced.
     */
    public String description(Context c) {
        // Any type other than 1, 2 or 3, including 0 or 5, falls through to the fourth
        // description.
        if (type == 1) {
            return c.getString(R.string.manager_description_1);
        } else if (type == 2) {
            return c.getString(R.string.manager_description_2);
        } else if (type == 3) {
            return c.getString(R.string.manager_description_3);
        } else {
            return c.getString(R.string.manager_description_4);
        }
    }

    public int getId_team() {
        return id_team;
    }

    /**
     * A map keyed by id_team, as in Load_db, keeps its old key; re-keying is up to the caller.
     */
    public void setId_team(int id_team) {
        this.id_team = id_team;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNacionality() {
        return nacionality;
    }

    public void setNacionality(String nacionality) {
        this.nacionality = nacionality;
    }

    public int getStars() {
        return stars;
    }

    /**
     * No range check, so a value outside 1 to 5 is stored as given.
     */
    public void setStars(int stars) {
        this.stars = stars;
    }

    public double getStars_indice() {
        return stars_indice;
    }

    /**
     * Does not recompute stars; call setStars with the new rounding if both should match.
     */
    public void setStars_indice(double stars_indice) {
        this.stars_indice = stars_indice;
    }

    /**
     * No setter exists for type or the formation codes, so a manager's CPU style stays as
     * constructed.
     */
    public int getType() {
        return type;
    }

    public int getFormation_standart() {
        return formation_standart;
    }

    public int getFormation_offensive() {
        return formation_offensive;
    }

    public int getFormation_defensive() {
        return formation_defensive;
    }

    public int getM_manobra() {
        return m_manobra;
    }

    /**
     * Stored as given with no bounds, so boardConfidence handles any int, with the lowest and
     * highest bands open-ended.
     */
    public void setM_manobra(int m_manobra) {
        this.m_manobra = m_manobra;
    }

    public int getDivision() {
        return division;
    }

    /**
     * Independent of any team's own division; moving a team does not update this.
     */
    public void setDivision(int division) {
        this.division = division;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Does not touch id_team or n_teams.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    public int getN_teams() {
        return n_teams;
    }

    /**
     * Plain overwrite; counters here are never incremented internally, so callers read, add and
     * set.
     */
    public void setN_teams(int n_teams) {
        this.n_teams = n_teams;
    }

    public int getN_wins() {
        return n_wins;
    }

    public void setN_wins(int n_wins) {
        this.n_wins = n_wins;
    }

    public int getN_draws() {
        return n_draws;
    }

    public void setN_draws(int n_draws) {
        this.n_draws = n_draws;
    }

    public int getN_losses() {
        return n_losses;
    }

    public void setN_losses(int n_losses) {
        this.n_losses = n_losses;
    }

    public int getN_promovido() {
        return n_promovido;
    }

    public void setN_promovido(int n_promovido) {
        this.n_promovido = n_promovido;
    }

    public int getN_despromovido() {
        return n_despromovido;
    }

    public void setN_despromovido(int n_despromovido) {
        this.n_despromovido = n_despromovido;
    }

    public int getN_fired() {
        return n_fired;
    }

    /**
     * Same read-add-set pattern as the other counters.
     */
    public void setN_fired(int n_fired) {
        this.n_fired = n_fired;
    }

    public int getN_playersIn() {
        return n_playersIn;
    }

    public void setN_playersIn(int n_playersIn) {
        this.n_playersIn = n_playersIn;
    }

    public int getN_playersOut() {
        return n_playersOut;
    }

    public void setN_playersOut(int n_playersOut) {
        this.n_playersOut = n_playersOut;
    }

    public double getAllTransferIn() {
        return allTransferIn;
    }

    /**
     * Overwrites the running total; add to getAllTransferIn first to accumulate.
     */
    public void setAllTransferIn(double allTransferIn) {
        this.allTransferIn = allTransferIn;
    }

    public double getAllTransferOut() {
        return allTransferOut;
    }

    public void setAllTransferOut(double allTransferOut) {
        this.allTransferOut = allTransferOut;
    }

    public int getCampeonatos_1div() {
        return campeonatos_1div;
    }

    public void setCampeonatos_1div(int campeonatos_1div) {
        this.campeonatos_1div = campeonatos_1div;
    }

    public int getCampeonatos_2div() {
        return campeonatos_2div;
    }

    public void setCampeonatos_2div(int campeonatos_2div) {
        this.campeonatos_2div = campeonatos_2div;
    }

    public int getCampeonatos_3div() {
        return campeonatos_3div;
    }

    public void setCampeonatos_3div(int campeonatos_3div) {
        this.campeonatos_3div = campeonatos_3div;
    }

    public int getCampeonatos_4div() {
        return campeonatos_4div;
    }

    public void setCampeonatos_4div(int campeonatos_4div) {
        this.campeonatos_4div = campeonatos_4div;
    }

    public int getCampeonatos_5div() {
        return campeonatos_5div;
    }

    public void setCampeonatos_5div(int campeonatos_5div) {
        this.campeonatos_5div = campeonatos_5div;
    }

    public int getTacas() {
        return tacas;
    }

    /**
     * Overwritten like the division title counts; nothing here adds to it.
     */
    public void setTacas(int tacas) {
        this.tacas = tacas;
    }
}
