package com.bratatec.btm.bethemanager2019;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Lineups are keyed by position, and key 0 is each side's goalkeeper, used as the defender on
 * every shot.
 */
public class Match {
    private int numATK_away;
    private int numATK_home;
    private int numDEF_away;
    private int numDEF_home;
    private int numMED_away;
    private int numMED_home;
    private double percent_harmony_away;
    private double percent_harmony_home;
    private int typeOfPass_length;
    private int home_goals;
    private int away_goals;
    private String lastScorer;
    private String chanceMissedPlayerName;
    private boolean chanceMissed;
    private boolean goal;
    private boolean freeckick;
    private boolean penalty;
    private boolean isHomeCPU;
    private boolean isAwayCPU;
    private int nAttackingPlays_home;
    private int nAttackingPlays_away;
    private int nChances_home;
    private int nChances_away;
    private boolean isOffside;
    private int pos_WhereIsTheBall;
    private boolean homeHasTheBall;
    private ArrayList<Integer> playersIDwhoScored_home;
    private ArrayList<Integer> playersIDwhoConceded_home;
    private ArrayList<Integer> playersIDwhoScored_away;
    private ArrayList<Integer> playersIDwhoConceded_away;
    private ArrayList<Integer> minutesScored_home;
    private ArrayList<Integer> minutesScored_away;
    private int id_playingStyle_home;
    private int id_pressure_home;
    private boolean offsidetrap_home;
    private int setPieceTaker_home;
    private HashMap<Integer, Player> actualLineup_home;
    private int id_playingStyle_away;
    private int id_pressure_away;
    private boolean offsidetrap_away;
    private int setPieceTaker_away;
    private HashMap<Integer, Player> actualLineup_away;
    private double soma_defence_home_DEF;
    private double soma_defence_home_MID;
    private double soma_defence_away_DEF;
    private double soma_defence_away_MID;

    /**
     * Returns whether this attack scores, rolling one random number against a chance capped at
     * 0.7. A roll below the chance is a goal and an attacking play. A roll between the chance and
     * the chance plus 0.3 counts only as a chance and records a miss. It also sets isOffside, but
     * the returned value never depends on it.
     */
    private boolean isGoal(int key) {
        double randomGoal = Math.random();

        boolean isGoal = false;
        double attackRating, defenceRating;
        String nome_do_jogador;

        if (homeHasTheBall) {
            if (key > 0) {
                nome_do_jogador = actualLineup_home.get(key).getName();
                attackRating = 4.85*actualLineup_home.get(key).getAtacking_real()*actualLineup_home.get(key).getAtacking_real()
                        + 2.25*actualLineup_home.get(key).getSkill_real()*actualLineup_home.get(key).getSkill_real()
                        + actualLineup_home.get(key).getPace_real()*actualLineup_home.get(key).getPace_real()
                        + actualLineup_home.get(key).getPhysical_real()*actualLineup_home.get(key).getPhysical_real();
                defenceRating = 3*actualLineup_away.get(0).getHandling_real()*actualLineup_away.get(0).getHandling_real()
                        + 1.85*actualLineup_away.get(0).getConcentration_real()*actualLineup_away.get(0).getConcentration_real()
                        + 2.5*actualLineup_away.get(0).getAerial_real()*actualLineup_away.get(0).getAerial_real();
            }
            else {
                nome_do_jogador = "";
                attackRating = 1;
                defenceRating = 1;
            }
        }
        else {
            if (key > 0) {
                nome_do_jogador = actualLineup_away.get(key).getName();
                attackRating = 4.85*actualLineup_away.get(key).getAtacking_real()*actualLineup_away.get(key).getAtacking_real()
                        + 2.25*actualLineup_away.get(key).getSkill_real()*actualLineup_away.get(key).getSkill_real()
                        + actualLineup_away.get(key).getPace_real()*actualLineup_away.get(key).getPace_real()
                        + actualLineup_away.get(key).getPhysical_real()*actualLineup_away.get(key).getPhysical_real();
                defenceRating = 3*actualLineup_home.get(0).getHandling_real()*actualLineup_home.get(0).getHandling_real()
                        + 1.85*actualLineup_home.get(0).getConcentration_real()*actualLineup_home.get(0).getConcentration_real()
                        + 2.5*actualLineup_home.get(0).getAerial_real()*actualLineup_home.get(0).getAerial_real();
            }
            else {
                nome_do_jogador = "";
                attackRating = 1;
                defenceRating = 1;
            }
        }

        double Xgoal = 0.42;
        double Xdef = 0.15;

        // Example: a raw rating of 66645 becomes 680 * 0.42 = 285.6, and a raw defence of 96050
        // becomes 970 * 0.15 = 145.5.
        attackRating = 680 * attackRating / 66645 * Xgoal;
        defenceRating = 970 * defenceRating / 96050 * Xdef;

        //Check for Offside
        isOffside = isPlayerOffside();

        double chance = 0;

        // the offside bonus only applies when the attacker is onside
        double d = 0;
        // When the attacker is offside, d stays 0, so the offside-trap bonus is only added to
        // onside attacks.
        if (!isOffside) {
            d = offsideFactor();
        }

        if (homeHasTheBall) {

            // Home attacks toward high positions and gets its full rating only from 21 upward.
            // Away mirrors this at 5 or below.
            double goalKick = (pos_WhereIsTheBall >= 21) ? 1 : 0.75;

            double atk_bonus_rating = attackRating * percent_harmony_home * (goalKick);
            double def_bonus_rating = defenceRating * percent_harmony_away;
            // Example: style 100 gives 6.31 / 10 + 0.18 ≈ 0.81. A negative style makes Math.pow
            // return NaN.
            double atkBonus = Math.pow(id_playingStyle_home,0.4)/10 + 0.18;
            // The base 150 - id_playingStyle must not go negative, or Math.pow returns NaN.
            // Example: style 50, 4 defenders and 4 midfielders gives 63.1 / 50 * 16 / 11 + 0.4 ≈
            // 2.24.
            double tacticBonus = Math.pow((150-id_playingStyle_away),0.90)/50 * ((double) numDEF_away * numMED_away) / 11 + 0.4;
            double hits = atkBonus + (double) (numATK_home)/20;
            double t = atk_bonus_rating*hits;

            // Defenders weigh twice as much as midfielders in resisting the attack.
            double miss = tacticBonus*(soma_defence_away_DEF*0.038+soma_defence_away_MID*0.019);
            double b = def_bonus_rating + miss;

            double c = 0.7;

            // If b is 0, t/b becomes infinite and the cap below turns it into 0.7.
            chance = (t/b) + d;

            // The boost for a human-controlled side is applied before the cap, so it can never
            // push the chance past 0.7.
            if (!isHomeCPU) {
                chance *= 1.05;
            }

            if (chance > c) {
                System.out.println(chance + " |" + homeHasTheBall);
                chance = c;
            }

            // Example: with chance 0.2, a roll below 0.2 scores, 0.2 to 0.5 is a missed chance,
            // and above 0.5 nothing is counted. nChances counts goals and misses alike.
            if (randomGoal < 0.3+chance) {
                if (randomGoal > chance) { chanceMissed = true; chanceMissedPlayerName = nome_do_jogador; }
                nChances_home++;
            }
            if (randomGoal < chance) nAttackingPlays_home++;

            if (randomGoal < chance) {
                isGoal = true;
            }
        }
        else {

            double goalKick = (pos_WhereIsTheBall <= 5) ? 1 : 0.75;

            double atk_bonus_rating = attackRating * percent_harmony_away * (goalKick);
            double def_bonus_rating = defenceRating * percent_harmony_home;
            double atkBonus = Math.pow(id_playingStyle_away,0.4)/10 + 0.18;
            double tacticBonus = Math.pow((150-id_playingStyle_home),0.90)/50 * ((double) numDEF_home * numMED_home) / 11 + 0.4;

            double hits = atkBonus + (double) numATK_away/20;
            double t = atk_bonus_rating*hits;

            double miss = tacticBonus*(soma_defence_home_DEF*0.038+soma_defence_home_MID*0.019);
            double b = def_bonus_rating + miss;

            double c = 0.7;

            chance = (t/b) + d;

            if (!isAwayCPU) {
                chance *= 1.035;
            }

            if (chance > c) {
                System.out.println(chance + " |" + homeHasTheBall);
                chance = c;
            }

            if (randomGoal < 0.3+chance) {
                if (randomGoal > chance) { chanceMissed = true; chanceMissedPlayerName = nome_do_jogador; }
                nChances_away++;
            }
            if (randomGoal < chance) nAttackingPlays_away++;

            if (randomGoal < chance) {
                isGoal = true;
            }
        }

        return isGoal;

    }

    /**
     * Finds the taker by matching setPieceTaker against getId_jog, and the last match wins. If
     * nothing matches, key stays 0 and the keeper takes it. Each penalty counts as one chance and
     * one attacking play, and the result goes into the goal or chanceMissed fields rather than a
     * return value.
     */
    public void isGoalPenalty() {
        double randomGoal = Math.random();
        int key = 0;
        double attackRating, defenceRating;
        String nome_do_jogador;

        if (homeHasTheBall) {
            for (Integer i : actualLineup_home.keySet()) {
                if (actualLineup_home.get(i).getId_jog() == setPieceTaker_home) {
                    key = i;
                }
            }
            nome_do_jogador = actualLineup_home.get(key).getName();
            attackRating = 2.5*actualLineup_home.get(key).getAtacking_real()*actualLineup_home.get(key).getAtacking_real()
                    + 5.5*actualLineup_home.get(key).getSkill_real()*actualLineup_home.get(key).getSkill_real()
                    + 1.5*actualLineup_home.get(key).getPassing_real()*actualLineup_home.get(key).getPassing_real();
            defenceRating = actualLineup_away.get(0).getHandling_real()*actualLineup_away.get(0).getHandling_real()
                    + 1.5*actualLineup_away.get(0).getAerial_real()*actualLineup_away.get(0).getAerial_real();
        }
        else {
            for (Integer i : actualLineup_away.keySet()) {
                if (actualLineup_away.get(i).getId_jog() == setPieceTaker_away) {
                    key = i;
                }
            }
            nome_do_jogador = actualLineup_away.get(key).getName();
            attackRating = 2.5*actualLineup_away.get(key).getAtacking_real()*actualLineup_away.get(key).getAtacking_real()
                    + 5.5*actualLineup_away.get(key).getSkill_real()*actualLineup_away.get(key).getSkill_real()
                    + 1.5*actualLineup_away.get(key).getPassing_real()*actualLineup_away.get(key).getPassing_real();
            defenceRating = actualLineup_home.get(0).getHandling_real()*actualLineup_home.get(0).getHandling_real()
                    + 1.5*actualLineup_home.get(0).getAerial_real()*actualLineup_home.get(0).getAerial_real();
        }

        // goalkeeper against taker: the better the keeper, the lower the scoring chance
        double ratio = defenceRating / ((attackRating == 0) ? 1 : attackRating);
        double chance;
        // The bounds are strict. Ratio exactly 0.9 falls to the 0.85 branch, giving 0.27.
        if (ratio > 1.3) chance = 0;
        else if (ratio > 1.2) chance = 0.05;
        else if (ratio > 1.1) chance = 0.08;
        else if (ratio > 1.1) chance = 0.11;
        else if (ratio > 1.0) chance = 0.15;
        else if (ratio > 0.95) chance = 0.19;
        else if (ratio > 0.9) chance = 0.23;
        else if (ratio > 0.85) chance = 0.27;
        else if (ratio > 0.8) chance = 0.32;
        else if (ratio > 0.75) chance = 0.35;
        else if (ratio > 0.7) chance = 0.4;
        else if (ratio > 0.65) chance = 0.44;
        else if (ratio > 0.6) chance = 0.47;
        else if (ratio > 0.55) chance = 0.51;
        else if (ratio > 0.5) chance = 0.54;
        else if (ratio > 0.45) chance = 0.57;
        else chance = 0.6;
        // Final penalty chances lie between 0.3 and 0.9.
        chance += 0.3;

        if (homeHasTheBall) {
            if (randomGoal > chance) {
                chanceMissed = true;
                nChances_home++;
                chanceMissedPlayerName = nome_do_jogador;
            }
            else {
                goal = true;
                nChances_home++;
            }
            nAttackingPlays_home++;
        }
        else {
            if (randomGoal > chance) {
                nChances_away++;
                chanceMissed = true;
                chanceMissedPlayerName = nome_do_jogador;
            }
            else {
                goal = true;
                nChances_away++;
            }
            nAttackingPlays_away++;
        }
    }

    /**
     * Uses the same taker lookup and ratio table as penalties with smaller values. A miss band of
     * 0.15 sits above the chance, and every free kick counts as an attacking play. The result is
     * returned, not written to goal.
     */
    public boolean isGoalFreekick() {
        double randomGoal = Math.random();
        double attackRating, defenceRating;
        String nome_do_jogador;

        if (homeHasTheBall) {
            int key = 0;
            for (Integer i : actualLineup_home.keySet()) {
                if (actualLineup_home.get(i).getId_jog() == setPieceTaker_home) {
                    key = i;
                }
            }
            // Key 0 means no lineup player matched setPieceTaker_home. This shot is still taken
            // with the player at key 0.
            if (key == 0) {
                defineSetPiece(true);
            }
            nome_do_jogador = actualLineup_home.get(key).getName();
            attackRating = 2.5*actualLineup_home.get(key).getAtacking_real()*actualLineup_home.get(key).getAtacking_real()
                    + 5.5*actualLineup_home.get(key).getSkill_real()*actualLineup_home.get(key).getSkill_real()
                    + 1.5*actualLineup_home.get(key).getPassing_real()*actualLineup_home.get(key).getPassing_real();
            defenceRating = actualLineup_away.get(0).getHandling_real()*actualLineup_away.get(0).getHandling_real()
                    + 1.5*actualLineup_away.get(0).getAerial_real()*actualLineup_away.get(0).getAerial_real();
        }
        else {
            int key = 0;
            for (Integer i : actualLineup_away.keySet()) {
                if (actualLineup_away.get(i).getId_jog() == setPieceTaker_away) {
                    key = i;
                }
            }
            if (key == 0) {
                defineSetPiece(false);
            }
            nome_do_jogador = actualLineup_away.get(key).getName();
            attackRating = 2.5*actualLineup_away.get(key).getAtacking_real()*actualLineup_away.get(key).getAtacking_real()
                    + 5.5*actualLineup_away.get(key).getSkill_real()*actualLineup_away.get(key).getSkill_real()
                    + 1.5*actualLineup_away.get(key).getPassing_real()*actualLineup_away.get(key).getPassing_real();
            defenceRating = actualLineup_home.get(0).getHandling_real()*actualLineup_home.get(0).getHandling_real()
                    + 1.5*actualLineup_home.get(0).getAerial_real()*actualLineup_home.get(0).getAerial_real();
        }

        // goalkeeper against taker: the better the keeper, the lower the scoring chance
        double ratio = defenceRating / ((attackRating == 0) ? 1 : attackRating);
        double chance;
        if (ratio > 1.3) chance = 0.03;
        else if (ratio > 1.2) chance = 0.05;
        else if (ratio > 1.1) chance = 0.06;
        else if (ratio > 1.1) chance = 0.07;
        else if (ratio > 1.0) chance = 0.08;
        else if (ratio > 0.95) chance = 0.09;
        else if (ratio > 0.9) chance = 0.1;
        else if (ratio > 0.85) chance = 0.11;
        else if (ratio > 0.8) chance = 0.12;
        else if (ratio > 0.75) chance = 0.13;
        else if (ratio > 0.7) chance = 0.14;
        else if (ratio > 0.65) chance = 0.15;
        else if (ratio > 0.6) chance = 0.16;
        else if (ratio > 0.55) chance = 0.17;
        else if (ratio > 0.5) chance = 0.18;
        else if (ratio > 0.45) chance = 0.19;
        else chance = 0.2;
        // Final free-kick chances lie between 0.05 and 0.22.
        chance += 0.02;

        if (homeHasTheBall) {
            if (randomGoal < 0.15+chance) {
                if (randomGoal > chance) { chanceMissed = true; chanceMissedPlayerName = nome_do_jogador; }
                nChances_home++;
            }
            nAttackingPlays_home++;
        }
        else {
            if (randomGoal < 0.15+chance) {
                if (randomGoal > chance) { chanceMissed = true; chanceMissedPlayerName = nome_do_jogador; }
                nChances_away++;
            }
            nAttackingPlays_away++;
        }

        return randomGoal < chance;
    }

    /**
     * The probability comes from the defending side's harmony. Harmony 1.0 gives factor 50.0, so
     * 0.05 with a trap and 0.02 without. Below 0.97 the factor is negative and offside never
     * happens. Pass length 1 halves it, 3 doubles it, and other lengths leave it unchanged.
     */
    private boolean isPlayerOffside() {

        double def_line = (homeHasTheBall) ? percent_harmony_away : percent_harmony_home;
        //positive factor - def line too high
        double factor = (def_line-0.97)*1666.6;

        double randomOffside = Math.random();
        // offside trap of the defending team
        boolean tacticOffside = (homeHasTheBall) ? offsidetrap_away : offsidetrap_home;
        double OffsideFactor = 0;

        if (tacticOffside) {
            OffsideFactor = factor/1000;
        }
        else {
            OffsideFactor = factor/2500;
        }

        if (typeOfPass_length==1) { OffsideFactor *= 0.5; }
        if (typeOfPass_length==3) { OffsideFactor *= 2; }

        boolean valuePercent = randomOffside < (OffsideFactor);

        return valuePercent;
    }

    /**
     * This is added to the goal chance. With a trap, harmony 1.0 gives 50.0/1650 ≈ 0.030, and
     * harmony below 0.97 gives a negative value that lowers the chance. Without a trap it is a
     * flat 0.01.
     */
    private double offsideFactor() {

        double def_line = (homeHasTheBall) ? percent_harmony_away : percent_harmony_home;
        double factor = (def_line-0.97)*1666.6;
        boolean tacticOffside = (homeHasTheBall) ? offsidetrap_away : offsidetrap_home;

        if (tacticOffside) {
            factor = factor/1650;
        }
        else {
            factor = 0.01;
        }

        return factor;
    }

    /**
     * For a penalty or free kick, the passed key is replaced by the set-piece taker's key, or 0 if
     * none matches. The opposing player at key 0 is recorded as conceding, and the minute is
     * stored one higher than passed.
     */
    public void updateMatchWithGoal(int key, int minute) {

        int playerIdUpdate;
        String goalByWho = "";

        if (penalty || freeckick) {
            if (homeHasTheBall) {
                key = 0;
                for (Integer i : actualLineup_home.keySet()) {
                    if (actualLineup_home.get(i).getId_jog() == setPieceTaker_home) {
                        key = i;
                    }
                }
            }
            else {
                key = 0;
                for (Integer i : actualLineup_away.keySet()) {
                    if (actualLineup_away.get(i).getId_jog() == setPieceTaker_away) {
                        key = i;
                    }
                }
            }
        }

        if (homeHasTheBall) {
            home_goals += 1;

            playerIdUpdate = actualLineup_home.get(key).getId_jog();

            playersIDwhoScored_home.add(playerIdUpdate);
            playersIDwhoConceded_away.add(actualLineup_away.get(0).getId_jog());

            //Add moral globally
            actualLineup_home.get(key).addMoralGolo();

            goalByWho = actualLineup_home.get(key).getName();

            lastScorer = goalByWho;

            minutesScored_home.add(minute+1);
        }
        else {
            away_goals += 1;

            playerIdUpdate = actualLineup_away.get(key).getId_jog();

            playersIDwhoScored_away.add(playerIdUpdate);
            playersIDwhoConceded_home.add(actualLineup_home.get(0).getId_jog());

            //Add moral globally
            actualLineup_away.get(key).addMoralGolo();

            goalByWho = actualLineup_away.get(key).getName();

            lastScorer = goalByWho;

            minutesScored_away.add(minute+1);

        }

        goal = true;

    }

    /**
     * The side that conceded restarts from position 13.
     */
    public void resetAfterGoal() {
        homeHasTheBall = !homeHasTheBall;
        pos_WhereIsTheBall = 13;
    }

    /**
     * The restarting side begins at the end away from its own attacking zone: home at 3, away at
     * 23.
     */
    public void resetAfterGoalOffside() {
        homeHasTheBall = !homeHasTheBall;
        if (homeHasTheBall) {
            pos_WhereIsTheBall = 3;
        } else {
            pos_WhereIsTheBall = 23;
        }

    }

    /**
     * Outfield players, key above 0, lose (100.5 - physical_now) / 1000 + pressure / 100 * 0.057
     * per call. Example: physical 80 and pressure 50 gives 0.0205 + 0.0285 = 0.049. Keepers lose a
     * flat 0.04.
     */
    public void updateFitness() {
        //update health home
        for (Integer i : actualLineup_home.keySet()) {
            //No GK
            if (i>0) {
                //Player fitness with tactic Pressure
                actualLineup_home.get(i).addFitness(-(double)(100.5-actualLineup_home.get(i).getPhysical_now())/1000 - (double)(id_pressure_home)/100 * 0.057);
            }
        }

        //update health away
        for (Integer i : actualLineup_away.keySet()) {
            //No GK
            if (i>0) {
                actualLineup_away.get(i).addFitness(-(double)(100.5-actualLineup_away.get(i).getPhysical_now())/1000 - (double)(id_pressure_away)/100 * 0.057);
            }
        }

        actualLineup_home.get(0).addFitness(-0.04);
        actualLineup_away.get(0).addFitness(-0.04);

    }

}
