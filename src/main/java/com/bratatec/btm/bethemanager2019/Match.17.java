package com.bratatec.btm.bethemanager2019;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds both sides' live tactical values and lineups during a match, the computer's in-match
 * tactic changes, and a record of injuries taken.
 */
public class Match {

    /**
     * One flag per tactic window (minutes 46–64, 65–79, 80–87). They are shared by home and away,
     * so once either side's change fires in a window, later calls for either side in that window
     * do nothing.
     */
    private boolean isCPUchangingStrat_45;
    private boolean isCPUchangingStrat_65;
    private boolean isCPUchangingStrat_80;
    /**
     * Reset on every isInjuryFunc call, so they describe only the latest minute; at most one of
     * the two is true.
     */
    private boolean isInjury_home;
    private boolean isInjury_away;

    private int id_playingStyle_home;
    private int id_passingStyle_home;
    private int id_pressure_home;
    private int id_shooting_home;

    private HashMap <Integer, Player> actualLineup_home;

    //------------------------------------------------------------------ WHEN INJURY :
    private ArrayList<Integer> idInjuryPlayerHome;
    /**
     * The three home lists are appended together, one entry per injury, so the same index
     * describes the same injury.
     */
    private ArrayList<Integer> minutesInjuryHome;
    private ArrayList<Integer> fitnessInjuryLostHome;
    //------------------------------------------------------------------
    private int id_playingStyle_away;
    private int id_passingStyle_away;
    private int id_pressure_away;
    private int id_shooting_away;

    private HashMap <Integer, Player> actualLineup_away;

    //------------------------------------------------------------------ WHEN INJURY :
    private ArrayList<Integer> idInjuryPlayerAway;
    /**
     * Filled in step like the home lists: same index, same injury.
     */
    private ArrayList<Integer> minutesInjuryAway;
    private ArrayList<Integer> fitnessInjuryLostAway;
    //------------------------------------------------------------------

    public void isInjuryFunc (int minute) {
        // Stays 0 unless some lineup entry wins the draw below, so the lookup afterwards then uses
        // key 0.
        int minimum_player = 0;
        double minimum_await = 0;
        this.isInjury_home = false;
        this.isInjury_away = false;
        // Two independent draws: one picks the side, the other decides whether an injury happens
        // at all.
        double chooseTeamInjury = Math.random();
        double isInjury = Math.random();
        boolean isHome = false;

        // 40% home, 60% away.
        if (chooseTeamInjury < 0.4) isHome=true;

        // 0.5% per call overall, i.e. 0.2% home and 0.3% away.
        if (isInjury < 0.005) { if (isHome) this.isInjury_home = true; else this.isInjury_away = true; }

        if (this.isInjury_home){
            double valueInjuryHome = injuryValue();
            // Each entry gets a fresh random value and the highest wins, which picks a lineup
            // entry with equal chance.
            for (Map.Entry<Integer,Player> player : this.actualLineup_home.entrySet()) {
                double await = Math.random();
                if (await > minimum_await) {
                    minimum_await = await;
                    minimum_player = player.getKey();
                }
            }
            // The full double loss is applied, while the history below keeps it rounded, e.g. 14.8
            // is applied and 15 is recorded.
            this.actualLineup_home.get(minimum_player).addFitness(-valueInjuryHome);

            // The lineup key only locates the player; the recorded id comes from getId_jog().
            this.idInjuryPlayerHome.add(this.actualLineup_home.get(minimum_player).getId_jog());
            this.minutesInjuryHome.add(minute);
            this.fitnessInjuryLostHome.add((int) Math.round(valueInjuryHome));

        } else if (this.isInjury_away){
            double valueInjuryAway = injuryValue();
            for (Map.Entry<Integer,Player> player : this.actualLineup_away.entrySet()) {
                double await = Math.random();
                if (await > minimum_await) {
                    minimum_await = await;
                    minimum_player = player.getKey();
                }
            }
            this.actualLineup_away.get(minimum_player).addFitness(-valueInjuryAway);

            this.idInjuryPlayerAway.add(this.actualLineup_away.get(minimum_player).getId_jog());
            this.minutesInjuryAway.add(minute);
            this.fitnessInjuryLostAway.add((int) Math.round(valueInjuryAway));
        }
    }

    /**
     * Returns a fitness loss in one of three bands, with factor scaled into [0.5, 1): 40% light
     * [3.5, 7), 30% medium [9.25, 18.5), 30% heavy [22.5, 45). Example: factor 0.6 becomes 0.8, so
     * a medium injury costs 0.8 × 18.5 = 14.8.
     */
    private double injuryValue(){
        double rand = Math.random();
        double factor = Math.random();
        double injuryValue = 0;
        if (rand < 0.4) {
            factor = factor/2 + 0.5;
            injuryValue = factor * 7;
        } else if (rand > 0.7) {
            factor = factor/2 + 0.5;
            injuryValue = factor * 45;
        } else {
            factor = factor/2 + 0.5;
            injuryValue = factor * 18.5;
        }

        return injuryValue;
    }

    /**
     * Outside minutes 46–87 nothing changes. Each window's flag is set only when its random check
     * passes, so a window can be retried on later calls until it fires once.
     */
    public void isCPUchangingStrat(boolean isHome, int diff, int minute){ // to see changing of strategy to the CPU during the match
        double x = Math.random();

        if (isHome) {
            // Every threshold below tests the values as they were on entry, not values already
            // changed in this call.
            int passingTmp = this.id_passingStyle_home;
            int playingTmp = this.id_playingStyle_home;
            int pressureTmp = this.id_pressure_home;
            int shootingTmp = this.id_shooting_home;
            if (minute > 45 && minute <= 64 && !this.isCPUchangingStrat_45) {
                // Checked before diff < 0, so the diff < 0 branch below covers only -2 and -1.
                if (diff <= -3) {
                    if (x < 0.06) {
                        if (playingTmp > 35) this.id_playingStyle_home = playingTmp - 20;
                        if (passingTmp > 40) this.id_passingStyle_home = passingTmp - 20;
                        if (shootingTmp > 40) this.id_shooting_home = shootingTmp - 20;
                        if (pressureTmp > 75) this.id_pressure_home = pressureTmp - 20;
                        this.isCPUchangingStrat_45 = true;
                    }
                } else if (diff == 0) {
                    if (x < 0.06) {
                        this.isCPUchangingStrat_45 = true;
                    }
                } else if (diff < 0) {
                    if (x < 0.06) {
                        if (playingTmp < 60) this.id_playingStyle_home = playingTmp + 15;
                        if (pressureTmp < 75) this.id_pressure_home = pressureTmp + 10;
                        this.isCPUchangingStrat_45 = true;
                    }
                } else if (diff >= 3) {
                    if (x < 0.06) {
                        if (playingTmp < 60) this.id_playingStyle_home = playingTmp - 15;
                        if (passingTmp < 60) this.id_passingStyle_home = passingTmp - 10;
                        if (pressureTmp > 40) this.id_pressure_home = pressureTmp - 30;
                        if (shootingTmp > 40) this.id_shooting_home = shootingTmp - 20;
                        this.isCPUchangingStrat_45 = true;
                    }
                } else { // 1 <= diff <= 2
                    if (x < 0.2) {
                        this.isCPUchangingStrat_45 = true;
                    }
                }
            } else if (minute > 64 && minute <= 79 && !this.isCPUchangingStrat_65) {
                // diff of -3 or lower; the diff < 0 branch below then covers -2 and -1.
                if (diff < -2) {
                    if (x < 0.095) {
                        if (playingTmp > 33) this.id_playingStyle_home = playingTmp - 20;
                        if (passingTmp > 40) this.id_passingStyle_home = passingTmp - 20;
                        if (pressureTmp > 38) this.id_pressure_home = pressureTmp - 35;
                        this.isCPUchangingStrat_65 = true;
                    }
                } else if (diff == 0) {
                    if (x < 0.05) {
                        if (playingTmp < 66) this.id_playingStyle_home = playingTmp + 10;
                        if (pressureTmp < 60) this.id_pressure_home = pressureTmp + 25;
                        if (shootingTmp < 50) this.id_shooting_home = shootingTmp + 10;
                        this.isCPUchangingStrat_65 = true;
                    }
                } else if (diff < 0) {
                    if (x < 0.095) {
                        if (playingTmp < 70) this.id_playingStyle_home = playingTmp + 16;
                        if (passingTmp < 66) this.id_passingStyle_home = passingTmp + 18;
                        if (pressureTmp < 50) this.id_pressure_home = pressureTmp + 20;
                        if (shootingTmp < 50) this.id_shooting_home = shootingTmp + 10;
                        this.isCPUchangingStrat_65 = true;
                    }
                } else if (diff > 3) {
                    if (x < 0.125) {
                        // Set to a fixed value instead of being adjusted, whatever it was before.
                        this.id_pressure_home = 5;
                        this.isCPUchangingStrat_65 = true;
                    }
                } else { // 1 <= diff <= 3
                    if (x < 0.11) {
                        this.isCPUchangingStrat_65 = true;
                    }
                }
            } else if (minute > 79 && minute <= 87 && !this.isCPUchangingStrat_80) {
                // The last window has the largest per-call chances (13%–33%).
                if (diff < -2) {
                    if (x < 0.33) {
                        if (playingTmp > 33) this.id_playingStyle_home = playingTmp - 20;
                        this.id_pressure_home = 5;
                        this.id_shooting_home = 5;
                        this.isCPUchangingStrat_80 = true;
                    }
                } else if (diff == 0) {
                    if (x < 0.15) {
                        if (playingTmp < 75) this.id_playingStyle_home = playingTmp + 10;
                        if (pressureTmp < 75) this.id_pressure_home = pressureTmp + 20;
                        if (shootingTmp < 65) this.id_shooting_home = shootingTmp + 15;
                        this.isCPUchangingStrat_80 = true;
                    }
                } else if (diff < 0) {
                    if (x < 0.2) {
                        if (playingTmp < 75) this.id_playingStyle_home = playingTmp + 20;
                        if (passingTmp < 70) this.id_passingStyle_home = passingTmp + 20;
                        if (shootingTmp < 65) this.id_shooting_home = shootingTmp + 15;
                        if (pressureTmp < 75) this.id_pressure_home = pressureTmp + 25;
                        this.isCPUchangingStrat_80 = true;
                    }
                } else if (diff > 2) {
                    if (x < 0.22) {
                        if (passingTmp > 50) this.id_passingStyle_home = passingTmp - 25;
                        if (playingTmp > 40) this.id_playingStyle_home = playingTmp - 25;
                        // Fixed values, not offsets, when diff is above 2.
                        this.id_pressure_home = 1;
                        this.id_shooting_home = 5;
                        this.isCPUchangingStrat_80 = true;
                    }
                } else {// 1 <= diff <= 2
                    if (x < 0.13) {
                        if (playingTmp > 70) this.id_playingStyle_home = playingTmp - 20;
                        if (passingTmp > 65) this.id_passingStyle_home = passingTmp - 20;
                        if (shootingTmp > 40) this.id_shooting_home = shootingTmp - 25;
                        this.isCPUchangingStrat_80 = true;
                    }
                }
            }
        } else {
            // The away branch uses the same thresholds and shares the window flags with home.
            // Where away differs from home, as noted at its level-diff branches, only the flag
            // changes.
            int passingTmp = this.id_passingStyle_away;
            int playingTmp = this.id_playingStyle_away;
            int pressureTmp = this.id_pressure_away;
            int shootingTmp = this.id_shooting_away;
            if (minute > 45 && minute <= 64 && !this.isCPUchangingStrat_45) {
                if (diff <= -3) {
                    if (x < 0.06) {
                        if (playingTmp > 35) this.id_playingStyle_away = playingTmp - 20;
                        if (passingTmp > 40) this.id_passingStyle_away = passingTmp - 20;
                        if (shootingTmp > 40) this.id_shooting_away = shootingTmp - 20;
                        if (pressureTmp > 75) this.id_pressure_away = pressureTmp - 20;
                        this.isCPUchangingStrat_45 = true;
                    }
                } else if (diff == 0) {
                    if (x < 0.06) {
                        this.isCPUchangingStrat_45 = true;
                    }
                } else if (diff < 0) {
                    if (x < 0.06) {
                        if (playingTmp < 60) this.id_playingStyle_away = playingTmp + 15;
                        if (pressureTmp < 75) this.id_pressure_away = pressureTmp + 10;
                        this.isCPUchangingStrat_45 = true;
                    }
                } else if (diff >= 3) {
                    if (x < 0.06) {
                        if (playingTmp < 60) this.id_playingStyle_away = playingTmp - 15;
                        if (passingTmp < 60) this.id_passingStyle_away = passingTmp - 10;
                        if (pressureTmp > 40) this.id_pressure_away = pressureTmp - 30;
                        if (shootingTmp > 40) this.id_shooting_away = shootingTmp - 20;
                        this.isCPUchangingStrat_45 = true;
                    }
                } else { // 1 <= diff <= 2
                    if (x < 0.2) {
                        this.isCPUchangingStrat_45 = true;
                    }
                }
            } else if (minute > 64 && minute <= 79 && !this.isCPUchangingStrat_65) {
                if (diff < -2) {
                    if (x < 0.095) {
                        if (playingTmp > 33) this.id_playingStyle_away = playingTmp - 20;
                        if (passingTmp > 40) this.id_passingStyle_away = passingTmp - 20;
                        if (pressureTmp > 38) this.id_pressure_away = pressureTmp - 35;
                        this.isCPUchangingStrat_65 = true;
                    }
                } else if (diff == 0) {
                    // For away, a level diff here uses up the window without changing any value.
                    if (x < 0.05) {
                        this.isCPUchangingStrat_65 = true;
                    }
                } else if (diff < 0) {
                    if (x < 0.095) {
                        if (playingTmp < 70) this.id_playingStyle_away = playingTmp + 16;
                        if (passingTmp < 66) this.id_passingStyle_away = passingTmp + 18;
                        if (pressureTmp < 50) this.id_pressure_away = pressureTmp + 20;
                        if (shootingTmp < 50) this.id_shooting_away = shootingTmp + 10;
                        this.isCPUchangingStrat_65 = true;
                    }
                } else if (diff > 3) {
                    if (x < 0.125) {
                        this.id_pressure_away = 5;
                        this.isCPUchangingStrat_65 = true;
                    }
                } else { // 1 <= diff <= 3
                    if (x < 0.11) {
                        this.isCPUchangingStrat_65 = true;
                    }
                }
            } else if (minute > 79 && minute <= 87 && !this.isCPUchangingStrat_80) {
                if (diff < -2) {
                    if (x < 0.33) {
                        if (playingTmp > 33) this.id_playingStyle_away = playingTmp - 20;
                        this.id_pressure_away = 5;
                        this.id_shooting_away = 5;
                        this.isCPUchangingStrat_80 = true;
                    }
                } else if (diff == 0) {
                    // Same as above: for away, a level diff in the last window only sets the flag.
                    if (x < 0.15) {
                        this.isCPUchangingStrat_80 = true;
                    }
                } else if (diff < 0) {
                    if (x < 0.2) {
                        if (playingTmp < 75) this.id_playingStyle_away = playingTmp + 20;
                        if (passingTmp < 70) this.id_passingStyle_away = passingTmp + 20;
                        if (shootingTmp < 65) this.id_shooting_away = shootingTmp + 15;
                        if (pressureTmp < 75) this.id_pressure_away = pressureTmp + 25;
                        this.isCPUchangingStrat_80 = true;
                    }
                } else if (diff > 2) {
                    if (x < 0.22) {
                        if (passingTmp > 50) this.id_passingStyle_away = passingTmp - 25;
                        if (playingTmp > 40) this.id_playingStyle_away = playingTmp - 25;
                        this.id_pressure_away = 1;
                        this.id_shooting_away = 5;
                        this.isCPUchangingStrat_80 = true;
                    }
                } else {// 1 <= diff <= 2
                    if (x< 0.13) {
                        if (playingTmp > 70) this.id_playingStyle_away= playingTmp - 20;
                        if (passingTmp > 65) this.id_passingStyle_away= passingTmp - 20;
                        if (shootingTmp > 40) this.id_shooting_away= shootingTmp - 25;
                        this.isCPUchangingStrat_80 = true;
                    }
                }
            }
        }
    }
}
