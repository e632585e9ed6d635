package com.bratatec.btm.bethemanager2019;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds both sides of one match: the starting players keyed by field slot, the bench, head counts
 * per zone and attribute sums taken from the lineups. Every home field has an away twin, and the
 * same code fills either side as chosen by the isHome flag.
 */
public class Match {

    /**
     * Number of players per field zones
     * DEFENCE, MIDFIELD, ATTACK
     */
    private int numDEF_home;
    private int numMED_home;
    private int numATK_home;

    /**
     * Number of players per field zones
     * DEFENCE, MIDFIELD, ATTACK
     */
    private int numDEF_away;
    private int numMED_away;
    private int numATK_away;

    //DEFINE ACTIVE POSITIONS
    private Boolean pos_1_active_home;
    private Boolean pos_2_active_home;
    private Boolean pos_3_active_home;

    private Boolean pos_6_active_home;
    private Boolean pos_7_active_home;
    private Boolean pos_8_active_home;

    private Boolean pos_11_active_home;
    private Boolean pos_12_active_home;
    private Boolean pos_13_active_home;

    private Boolean pos_16_active_home;
    private Boolean pos_17_active_home;
    private Boolean pos_18_active_home;

    private Boolean pos_21_active_home;
    private Boolean pos_22_active_home;
    private Boolean pos_23_active_home;

    /**
     * Starting players keyed by slot: 0 is the goalkeeper and 1-25 are the outfield grid that
     * formation fills.
     */
    private HashMap<Integer, Player> actualLineup_home;
    private ArrayList<Player> subs_home;

    private int playersValues_home;
    private int playersSalaries_home;

    /**
     * Same layout and rules as the home flags above.
     */
    private Boolean pos_1_active_away;
    private Boolean pos_2_active_away;
    private Boolean pos_3_active_away;

    private Boolean pos_6_active_away;
    private Boolean pos_7_active_away;
    private Boolean pos_8_active_away;

    private Boolean pos_11_active_away;
    private Boolean pos_12_active_away;
    private Boolean pos_13_active_away;

    private Boolean pos_16_active_away;
    private Boolean pos_17_active_away;
    private Boolean pos_18_active_away;

    private Boolean pos_21_active_away;
    private Boolean pos_22_active_away;
    private Boolean pos_23_active_away;

    private HashMap<Integer, Player> actualLineup_away;
    private ArrayList<Player> subs_away;

    private int playersValues_away;
    private int playersSalaries_away;

    /**
     * Attribute sums of the lineups at this game
     */
    private int soma_defence_home_now;            //DEFENCE NOW MATCH
    private int soma_defence_away_now;            //DEFENCE NOW MATCH
    private int soma_passing_home_now;            //PASSING NOW MATCH
    private int soma_passing_away_now;            //PASSING NOW MATCH
    private int soma_skill_home_now;            //SKILL NOW MATCH
    private int soma_skill_away_now;            //SKILL NOW MATCH
    private int soma_attack_home_now;             //ATTACKING NOW MATCH
    private int soma_attack_away_now;             //ATTACKING NOW MATCH
    private int soma_physical_home_now;           //PHYSICAL NOW MATCH
    private int soma_physical_away_now;           //PHYSICAL NOW MATCH
    private int soma_pace_home_now;               //PACE NOW MATCH
    private int soma_pace_away_now;               //PACE NOW MATCH
    private double soma_fitness_home_now;         //FITNESS FULL TEAM
    private double soma_fitness_away_now;         //FITNESS FULL TEAM
    private double soma_defence_home_DEF;         //DEFENCE NOW MATCH WITHIN DEF ZONE
    private double soma_defence_home_MID;         //DEFENCE NOW MATCH WITHIN MIDD ZONE
    private double soma_defence_away_DEF;         //DEFENCE NOW MATCH WITHIN DEF ZONE
    private double soma_defence_away_MID;         //DEFENCE NOW MATCH WITHIN MIDD ZONE
    /**
     * Keyed by slot 1-25; formation seeds every key again each time it builds that side.
     */
    private HashMap<Integer, Double> possession_attack_home;
    private HashMap<Integer, Double> possession_defend_home;
    private HashMap<Integer, Double> possession_attack_away;
    private HashMap<Integer, Double> possession_defend_away;
    private HashMap<Integer, Double> danger_attack_home;
    private HashMap<Integer, Double> danger_defend_home;
    private HashMap<Integer, Double> danger_attack_away;
    private HashMap<Integer, Double> danger_defend_away;


    //picks the lineup and the substitutes of one team, keyed by field position
    private void formation(boolean isHome, ArrayList<Player> lineup) {

        // formation consumes the list it is given: every pick is removed from it, so afterwards it
        // holds only the players not started. It must hold the goalkeeper plus one player per
        // active slot, or a get call throws IndexOutOfBoundsException. For example, flags 1, 2, 7,
        // 11 and 22 need 1 + 10 = 11 players, and all flags on need 1 + 25 = 26. Every comparator
        // compares o2 against o1, so a sort puts the highest rating for that role at index 0.
        Comparator<Player> comparator_GK = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_gk_real(), o1.getOverall_gk_real());
            }
        };
        Comparator<Player> comparator_CB = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_cb_real(), o1.getOverall_cb_real());
            }
        };
        Comparator<Player> comparator_FB = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_fb_real(), o1.getOverall_fb_real());
            }
        };
        Comparator<Player> comparator_CM_ATTACK = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_cm_attack_real(), o1.getOverall_cm_attack_real());
            }
        };
        Comparator<Player> comparator_CM_CENTER = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_cm_center_real(), o1.getOverall_cm_center_real());
            }
        };
        Comparator<Player> comparator_CM_DEFEND = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_cm_defend_real(), o1.getOverall_cm_defend_real());
            }
        };

        Comparator<Player> comparator_WM_ATTACK = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_wm_attack_real(), o1.getOverall_wm_attack_real());
            }
        };
        Comparator<Player> comparator_WM_CENTER = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_wm_center_real(), o1.getOverall_wm_center_real());
            }
        };
        Comparator<Player> comparator_WM_DEFEND = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_wm_defend_real(), o1.getOverall_wm_defend_real());
            }
        };
        Comparator<Player> comparator_ST = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_st_real(), o1.getOverall_st_real());
            }
        };
        Comparator<Player> comparator_WG = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_wg_real(), o1.getOverall_wg_real());
            }
        };

        // Keys for the defensive row; the other rows use the numbers 6-25 directly.
        final int GK_id = 0;
        final int RB_id = 1;
        final int CBR_id = 2;
        final int CB_id = 3;
        final int CBL_id = 4;
        final int LB_id = 5;

        if (isHome) {
            this.numDEF_home = 0;
            this.numMED_home = 0;
            this.numATK_home = 0;

            //cria atributos base dos jogadores
            for (int i = 1; i <= 25; ++i) {
                // Every slot 1-25 gets its seed before any pick, so slots left inactive in this
                // call still hold the seed rather than a value from an earlier call.
                this.possession_attack_home.put(i, 3000.0);
                this.possession_defend_home.put(i, 3000.0);
                this.danger_attack_home.put(i, 30000.0);
                this.danger_defend_home.put(i, 3000.0);
            }
            // Zeroed before the first setStrenghAttributes call, so each call starts these totals
            // fresh.
            this.soma_defence_home_DEF = 0.0;
            this.soma_defence_home_MID = 0.0;


            //PICK GOALKEEPER
            Collections.sort(lineup, comparator_GK);
            // The goalkeeper is always picked first. He gets no setStrenghAttributes call and is
            // not counted in any zone.
            this.actualLineup_home.put(GK_id, lineup.get(0));
            lineup.remove(0);

            // The blocks run in a fixed order and each one re-sorts only the players still left,
            // so earlier slots get first choice. Reordering the blocks changes who plays where.
            // Because Collections.sort is stable, players with equal ratings keep the order left
            // by the previous sort.
            if (this.pos_1_active_home) {
                Collections.sort(lineup, comparator_FB);
                this.actualLineup_home.put(RB_id, lineup.get(0));
                this.actualLineup_home.put(LB_id, lineup.get(1));
                setStrenghAttributes(RB_id, lineup.get(0), true);
                setStrenghAttributes(LB_id, lineup.get(1), true);

                // Removing index 0 twice drops both picks, because the second pick moves to the
                // front after the first is removed.
                lineup.remove(0);
                lineup.remove(0);
                ++this.numDEF_home;
                ++this.numDEF_home;
            }

            if (this.pos_2_active_home) {
                Collections.sort(lineup, comparator_CB);
                this.actualLineup_home.put(CBR_id, lineup.get(0));
                this.actualLineup_home.put(CBL_id, lineup.get(1));
                setStrenghAttributes(CBR_id, lineup.get(0), true);
                setStrenghAttributes(CBL_id, lineup.get(1), true);

                lineup.remove(0);
                lineup.remove(0);
                ++this.numDEF_home;
                ++this.numDEF_home;
            }

            // Uses the same CB rating as slots 2 and 4, so the central slot gets the best centre
            // back left after those two are taken.
            if (this.pos_3_active_home) {
                Collections.sort(lineup, comparator_CB);
                this.actualLineup_home.put(CB_id, lineup.get(0));
                setStrenghAttributes(CB_id, lineup.get(0), true);

                lineup.remove(0);
                ++this.numDEF_home;
            }

            if (this.pos_6_active_home) {
                Collections.sort(lineup, comparator_WM_DEFEND);
                this.actualLineup_home.put(6, lineup.get(0));
                this.actualLineup_home.put(10, lineup.get(1));
                setStrenghAttributes(6, lineup.get(0), true);
                setStrenghAttributes(10, lineup.get(1), true);

                lineup.remove(0);
                lineup.remove(0);
                ++this.numMED_home;
                ++this.numMED_home;
            }

            if (this.pos_7_active_home) {
                // Slots 7 and 9 take the two best defensive-centre ratings, and slot 8 below gets
                // the third best.
                Collections.sort(lineup, comparator_CM_DEFEND);
                this.actualLineup_home.put(7, lineup.get(0));
                this.actualLineup_home.put(9, lineup.get(1));
                setStrenghAttributes(7, lineup.get(0), true);
                setStrenghAttributes(9, lineup.get(1), true);

                lineup.remove(0);
                lineup.remove(0);
                ++this.numMED_home;
                ++this.numMED_home;
            }

            if (this.pos_8_active_home) {
                Collections.sort(lineup, comparator_CM_DEFEND);
                this.actualLineup_home.put(8, lineup.get(0));
                setStrenghAttributes(8, lineup.get(0), true);

                lineup.remove(0);
                ++this.numMED_home;
            }

            if (this.pos_11_active_home) {
                Collections.sort(lineup, comparator_WM_CENTER);
                this.actualLineup_home.put(11, lineup.get(0));
                this.actualLineup_home.put(15, lineup.get(1));
                setStrenghAttributes(11, lineup.get(0), true);
                setStrenghAttributes(15, lineup.get(1), true);

                lineup.remove(0);
                lineup.remove(0);
                ++this.numMED_home;
                ++this.numMED_home;
            }

            if (this.pos_12_active_home) {
                Collections.sort(lineup, comparator_CM_CENTER);
                this.actualLineup_home.put(12, lineup.get(0));
                this.actualLineup_home.put(14, lineup.get(1));
                setStrenghAttributes(12, lineup.get(0), true);
                setStrenghAttributes(14, lineup.get(1), true);

                lineup.remove(0);
                lineup.remove(0);
                ++this.numMED_home;
                ++this.numMED_home;
            }

            if (this.pos_13_active_home) {
                Collections.sort(lineup, comparator_CM_CENTER);
                this.actualLineup_home.put(13, lineup.get(0));
                setStrenghAttributes(13, lineup.get(0), true);

                lineup.remove(0);
                ++this.numMED_home;
            }

            if (this.pos_16_active_home) {
                Collections.sort(lineup, comparator_WM_ATTACK);
                this.actualLineup_home.put(16, lineup.get(0));
                this.actualLineup_home.put(20, lineup.get(1));
                setStrenghAttributes(16, lineup.get(0), true);
                setStrenghAttributes(20, lineup.get(1), true);

                lineup.remove(0);
                lineup.remove(0);
                ++this.numMED_home;
                ++this.numMED_home;
            }

            if (this.pos_17_active_home) {
                Collections.sort(lineup, comparator_CM_ATTACK);
                this.actualLineup_home.put(17, lineup.get(0));
                this.actualLineup_home.put(19, lineup.get(1));
                setStrenghAttributes(17, lineup.get(0), true);
                setStrenghAttributes(19, lineup.get(1), true);

                lineup.remove(0);
                lineup.remove(0);
                ++this.numMED_home;
                ++this.numMED_home;
            }

            if (this.pos_18_active_home) {
                Collections.sort(lineup, comparator_CM_ATTACK);
                this.actualLineup_home.put(18, lineup.get(0));
                setStrenghAttributes(18, lineup.get(0), true);

                lineup.remove(0);
                ++this.numMED_home;
            }

            if (this.pos_21_active_home) {
                Collections.sort(lineup, comparator_WG);
                this.actualLineup_home.put(21, lineup.get(0));
                this.actualLineup_home.put(25, lineup.get(1));
                setStrenghAttributes(21, lineup.get(0), true);
                setStrenghAttributes(25, lineup.get(1), true);

                lineup.remove(0);
                lineup.remove(0);
                ++this.numATK_home;
                ++this.numATK_home;
            }

            if (this.pos_22_active_home) {
                Collections.sort(lineup, comparator_ST);
                this.actualLineup_home.put(22, lineup.get(0));
                this.actualLineup_home.put(24, lineup.get(1));
                setStrenghAttributes(22, lineup.get(0), true);
                setStrenghAttributes(24, lineup.get(1), true);

                lineup.remove(0);
                lineup.remove(0);
                ++this.numATK_home;
                ++this.numATK_home;
            }

            if (this.pos_23_active_home) {
                Collections.sort(lineup, comparator_ST);
                this.actualLineup_home.put(23, lineup.get(0));
                setStrenghAttributes(23, lineup.get(0), true);

                lineup.remove(0);
                ++this.numATK_home;
            }

            Comparator<Player> comparator_ALL_LINEUP = new Comparator<Player>() {
                @Override
                public int compare(Player o1, Player o2) {
                    return Double.compare(o2.getOverall_real(), o1.getOverall_real());
                }
            };
            // The players not started are ranked by overall rating, so the bench is filled from
            // the best down.
            Collections.sort(lineup, comparator_ALL_LINEUP);
            int countGk = 0;
            for (int repo = 0; repo < lineup.size(); ++repo) {
                if (lineup.get(repo).getPosicao_id() == GK_id) {
                    // This test must stay ahead of the countGk == 0 test. If the two were swapped,
                    // the first keeper would pass both and be added twice whenever fewer than 7
                    // players are left. Extra keepers join the bench only when fewer than 7
                    // players remain after the picks.
                    if (countGk >= 1 && lineup.size() < 7) {
                        this.subs_home.add(lineup.get(repo));
                        ++countGk;
                    }
                    // The first keeper found is always benched, even when the bench already holds
                    // 7, so the bench can reach 8. For example, with 7 outfielders ranked above
                    // him, he becomes the 8th entry.
                    if (countGk == 0) {
                        this.subs_home.add(lineup.get(repo));
                        ++countGk;
                    }
                } else {
                    // Outfield players are added only while the bench has fewer than 7 entries,
                    // and a keeper already on the bench counts toward that 7.
                    if (this.subs_home.size() < 7)
                        this.subs_home.add(lineup.get(repo));
                }
            }
            Comparator<Player> comparator_POSITID = new Comparator<Player>() {
                @Override
                public int compare(Player o1, Player o2) {
                    return o1.getPosicao_id() - o2.getPosicao_id();
                }
            };
            // Collections.sort is stable, so bench players who share a position id keep the
            // overall-rating order from the sort above.
            Collections.sort(this.subs_home, comparator_POSITID);

        } //final do caso TEAM HOME

        // Mirrors the home branch field for field, with false passed to setStrenghAttributes. A
        // change to one branch must also be made to the other.
        if (!isHome) {

            this.numDEF_away = 0;
            this.numMED_away = 0;
            this.numATK_away = 0;

            // Same seeds as the home side, reset on every away call before any pick.
            for (int i = 1; i <= 25; ++i) {
                this.possession_attack_away.put(i, 3000.0);
                this.possession_defend_away.put(i, 3000.0);
                this.danger_attack_away.put(i, 30000.0);
                this.danger_defend_away.put(i, 3000.0);
            }
            this.soma_defence_away_DEF = 0.0;
            this.soma_defence_away_MID = 0.0;


            //PICK GOALKEEPER
            Collections.sort(lineup, comparator_GK);
            // As on the home side, the keeper takes no setStrenghAttributes call and no zone
            // count.
            this.actualLineup_away.put(GK_id, lineup.get(0));
            lineup.remove(0);

            // Same fixed order as the home blocks. Earlier slots pick first from the players still
            // left.
            if (this.pos_1_active_away) {
                Collections.sort(lineup, comparator_FB);
                this.actualLineup_away.put(RB_id, lineup.get(0));
                this.actualLineup_away.put(LB_id, lineup.get(1));
                setStrenghAttributes(RB_id, lineup.get(0), false);
                setStrenghAttributes(LB_id, lineup.get(1), false);

                // The second removal at index 0 drops the second pick, which shifted to the front.
                lineup.remove(0);
                lineup.remove(0);
                ++this.numDEF_away;
                ++this.numDEF_away;
            }

            if (this.pos_2_active_away) {
                Collections.sort(lineup, comparator_CB);
                this.actualLineup_away.put(CBR_id, lineup.get(0));
                this.actualLineup_away.put(CBL_id, lineup.get(1));
                setStrenghAttributes(CBR_id, lineup.get(0), false);
                setStrenghAttributes(CBL_id, lineup.get(1), false);

                lineup.remove(0);
                lineup.remove(0);
                ++this.numDEF_away;
                ++this.numDEF_away;
            }

            if (this.pos_3_active_away) {
                Collections.sort(lineup, comparator_CB);
                this.actualLineup_away.put(CB_id, lineup.get(0));
                setStrenghAttributes(CB_id, lineup.get(0), false);

                lineup.remove(0);
                ++this.numDEF_away;
            }

            if (this.pos_6_active_away) {
                Collections.sort(lineup, comparator_WM_DEFEND);
                this.actualLineup_away.put(6, lineup.get(0));
                this.actualLineup_away.put(10, lineup.get(1));
                setStrenghAttributes(6, lineup.get(0), false);
                setStrenghAttributes(10, lineup.get(1), false);

                lineup.remove(0);
                lineup.remove(0);
                ++this.numMED_away;
                ++this.numMED_away;
            }

            if (this.pos_7_active_away) {
                Collections.sort(lineup, comparator_CM_DEFEND);
                this.actualLineup_away.put(7, lineup.get(0));
                this.actualLineup_away.put(9, lineup.get(1));
                setStrenghAttributes(7, lineup.get(0), false);
                setStrenghAttributes(9, lineup.get(1), false);

                lineup.remove(0);
                lineup.remove(0);
                ++this.numMED_away;
                ++this.numMED_away;
            }

            if (this.pos_8_active_away) {
                Collections.sort(lineup, comparator_CM_DEFEND);
                this.actualLineup_away.put(8, lineup.get(0));
                setStrenghAttributes(8, lineup.get(0), false);

                lineup.remove(0);
                ++this.numMED_away;
            }

            if (this.pos_11_active_away) {
                Collections.sort(lineup, comparator_WM_CENTER);
                this.actualLineup_away.put(11, lineup.get(0));
                this.actualLineup_away.put(15, lineup.get(1));
                setStrenghAttributes(11, lineup.get(0), false);
                setStrenghAttributes(15, lineup.get(1), false);

                lineup.remove(0);
                lineup.remove(0);
                ++this.numMED_away;
                ++this.numMED_away;
            }

            if (this.pos_12_active_away) {
                Collections.sort(lineup, comparator_CM_CENTER);
                this.actualLineup_away.put(12, lineup.get(0));
                this.actualLineup_away.put(14, lineup.get(1));
                setStrenghAttributes(12, lineup.get(0), false);
                setStrenghAttributes(14, lineup.get(1), false);

                lineup.remove(0);
                lineup.remove(0);
                ++this.numMED_away;
                ++this.numMED_away;
            }

            if (this.pos_13_active_away) {
                Collections.sort(lineup, comparator_CM_CENTER);
                this.actualLineup_away.put(13, lineup.get(0));
                setStrenghAttributes(13, lineup.get(0), false);

                lineup.remove(0);
                ++this.numMED_away;
            }

            if (this.pos_16_active_away) {
                Collections.sort(lineup, comparator_WM_ATTACK);
                this.actualLineup_away.put(16, lineup.get(0));
                this.actualLineup_away.put(20, lineup.get(1));
                setStrenghAttributes(16, lineup.get(0), false);
                setStrenghAttributes(20, lineup.get(1), false);

                lineup.remove(0);
                lineup.remove(0);
                ++this.numMED_away;
                ++this.numMED_away;
            }

            if (this.pos_17_active_away) {
                Collections.sort(lineup, comparator_CM_ATTACK);
                this.actualLineup_away.put(17, lineup.get(0));
                this.actualLineup_away.put(19, lineup.get(1));
                setStrenghAttributes(17, lineup.get(0), false);
                setStrenghAttributes(19, lineup.get(1), false);

                lineup.remove(0);
                lineup.remove(0);
                ++this.numMED_away;
                ++this.numMED_away;
            }

            if (this.pos_18_active_away) {
                Collections.sort(lineup, comparator_CM_ATTACK);
                this.actualLineup_away.put(18, lineup.get(0));
                setStrenghAttributes(18, lineup.get(0), false);

                lineup.remove(0);
                ++this.numMED_away;
            }

            if (this.pos_21_active_away) {
                Collections.sort(lineup, comparator_WG);
                this.actualLineup_away.put(21, lineup.get(0));
                this.actualLineup_away.put(25, lineup.get(1));
                setStrenghAttributes(21, lineup.get(0), false);
                setStrenghAttributes(25, lineup.get(1), false);

                lineup.remove(0);
                lineup.remove(0);
                ++this.numATK_away;
                ++this.numATK_away;
            }

            if (this.pos_22_active_away) {
                Collections.sort(lineup, comparator_ST);
                this.actualLineup_away.put(22, lineup.get(0));
                this.actualLineup_away.put(24, lineup.get(1));
                setStrenghAttributes(22, lineup.get(0), false);
                setStrenghAttributes(24, lineup.get(1), false);

                lineup.remove(0);
                lineup.remove(0);
                ++this.numATK_away;
                ++this.numATK_away;
            }

            if (this.pos_23_active_away) {
                Collections.sort(lineup, comparator_ST);
                this.actualLineup_away.put(23, lineup.get(0));
                setStrenghAttributes(23, lineup.get(0), false);

                lineup.remove(0);
                ++this.numATK_away;
            }

            Comparator<Player> comparator_ALL_LINEUP = new Comparator<Player>() {
                @Override
                public int compare(Player o1, Player o2) {
                    return Double.compare(o2.getOverall_real(), o1.getOverall_real());
                }
            };
            Collections.sort(lineup, comparator_ALL_LINEUP);
            int countGk = 0;
            for (int repo = 0; repo < lineup.size(); ++repo) {
                if (lineup.get(repo).getPosicao_id() == GK_id) {
                    // Must stay ahead of the countGk == 0 test, or the first keeper would be added
                    // twice when fewer than 7 players are left.
                    if (countGk >= 1 && lineup.size() < 7) {
                        this.subs_away.add(lineup.get(repo));
                        ++countGk;
                    }
                    // The first keeper is benched even when the bench is already full, so the away
                    // bench can also reach 8.
                    if (countGk == 0) {
                        this.subs_away.add(lineup.get(repo));
                        ++countGk;
                    }
                } else {
                    if (this.subs_away.size() < 7)
                        this.subs_away.add(lineup.get(repo));
                }
            }
            Comparator<Player> comparator_POSITID = new Comparator<Player>() {
                @Override
                public int compare(Player o1, Player o2) {
                    return o1.getPosicao_id() - o2.getPosicao_id();
                }
            };
            // A stable sort, so players who share a position id keep their overall-rating order.
            Collections.sort(this.subs_away, comparator_POSITID);

        } //final do caso TEAM AWAY

    }

    /**
     * Sums values, salaries and attributes of the outfield players
     * of both lineups (the goalkeeper at key 0 is left out)
     */
    private void makeSomaAttributes() {
        // Adds onto the current totals and never zeroes them, so a second call on the same lineups
        // counts every player twice. It reads the lineup maps, so formation must have filled both
        // sides first. Fitness is added into a double, while the other sums are ints.
        for (Map.Entry<Integer, Player> entry_home : this.actualLineup_home.entrySet()) {
            if (entry_home.getKey() > 0) {
                this.playersValues_home += entry_home.getValue().getValor();
                this.playersSalaries_home += entry_home.getValue().getSalario();
                this.soma_defence_home_now += entry_home.getValue().getDefence_now();
                this.soma_passing_home_now += entry_home.getValue().getPassing_now();
                this.soma_attack_home_now += entry_home.getValue().getAttacking_now();
                this.soma_skill_home_now += entry_home.getValue().getSkill_now();
                this.soma_fitness_home_now += entry_home.getValue().getFitness();
                this.soma_pace_home_now += entry_home.getValue().getPace_now();
                this.soma_physical_home_now += entry_home.getValue().getPhysical_now();
            }
        }
        // Same rules as the home loop: only keys above 0 are added, and nothing here resets the
        // totals.
        for (Map.Entry<Integer, Player> entry_away : this.actualLineup_away.entrySet()) {
            if (entry_away.getKey() > 0) {
                this.playersValues_away += entry_away.getValue().getValor();
                this.playersSalaries_away += entry_away.getValue().getSalario();
                this.soma_defence_away_now += entry_away.getValue().getDefence_now();
                this.soma_passing_away_now += entry_away.getValue().getPassing_now();
                this.soma_attack_away_now += entry_away.getValue().getAttacking_now();
                this.soma_skill_away_now += entry_away.getValue().getSkill_now();
                this.soma_fitness_away_now += entry_away.getValue().getFitness();
                this.soma_pace_away_now += entry_away.getValue().getPace_now();
                this.soma_physical_away_now += entry_away.getValue().getPhysical_now();
            }
        }

    }


}
