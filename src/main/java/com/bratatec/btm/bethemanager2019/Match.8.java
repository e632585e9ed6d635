package com.bratatec.btm.bethemanager2019;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds both sides' state for one match: lineups, CPU flags, manager types, tactic values and the
 * harmony multipliers derived from the lineups.
 */
public class Match {

/**
 * After makeAllSomas these hold multipliers near 1.0, not raw harmony sums.
 */
private double percent_harmony_home, percent_harmony_away;
private boolean isHomeCPU, isAwayCPU;

private int managerType_home, id_playingStyle_home, id_passingStyle_home, id_pressure_home, id_shooting_home;
private boolean id_exploreflanks_home, offsidetrap_home;
private int setPieceTaker_home;
/**
 * Only the values of this map are read here, so its keys do not affect the harmony sums.
 */
private HashMap<Integer, Player> actualLineup_home;
/**
 * Compared as a ratio in setStrategy to choose the away CPU's tactic tables.
 */
private int playersValues_home;
private int managerType_away, id_playingStyle_away, id_passingStyle_away, id_pressure_away, id_shooting_away;
private boolean id_exploreflanks_away, offsidetrap_away;
private int setPieceTaker_away;
private HashMap<Integer, Player> actualLineup_away;
private int playersValues_away;


/**
 * Turns each lineup's squad harmony into a multiplier near 1.0. Both lineups must be set before
 * calling, and the result is rebuilt from zero on every call.
 */
public void makeAllSomas() {
        //Soma do Harmony
        percent_harmony_home = 0;
        percent_harmony_away = 0;


        // Every entry counts, whatever its key; an empty lineup leaves the sum at 0 and the
        // multiplier at 0.97.
        for (Map.Entry<Integer, Player> entry : actualLineup_home.entrySet()) {
            percent_harmony_home += entry.getValue().getSquad_harmony();
        }
        for (Map.Entry<Integer, Player> entry : actualLineup_away.entrySet()) {
            percent_harmony_away += entry.getValue().getSquad_harmony();
        }

        // The divisor is fixed at 11 rather than the lineup size, so a lineup with fewer entries
        // averages lower and one with more averages higher.
        percent_harmony_home /= 11.0d;
        percent_harmony_away /= 11.0d;

        // An average of 0 gives 0.97, an average of 50 gives about 1.00, and 100 gives about 1.03.
        percent_harmony_home = 0.97d + percent_harmony_home / 1666.6d;
        percent_harmony_away = 0.97d + percent_harmony_away / 1666.6d;
    }



    /**
     * Picks tactic values for each CPU side from its manager type, loads the stored tactics for a
     * non CPU side, then calls defineSetPiece. The context is only used to open the tactics
     * database.
     */
    private void setStrategy(Context context) {

        // One draw per tactic family: myRand picks the passing band and myRand1 the playing band.
        // myRand2 is reused for both pressure and shooting, so those two always land in matching
        // branches.
        double myRand = Math.random();
        double myRand1 = Math.random();
        double myRand2 = Math.random();


        // Home CPU tables ignore squad values; only the away side reacts to the value ratio.
        // Manager types other than 1 to 4 leave that side's values unchanged.
        if (isHomeCPU) {
            if (this.managerType_home == 1) {
                if (myRand < 0.2) {
                    // Math.round(Math.random() * 20) yields 0 to 20 inclusive, with both endpoints
                    // half as likely. Each band is therefore 21 values wide and neighbouring bands
                    // share an edge: 20 can come from this band or from the +20 one.
                    this.id_passingStyle_home = (int) Math.round(Math.random() * 20);
                } else {
                    this.id_passingStyle_home = (int) Math.round(Math.random() * 20) + 20;
                }
            } else if (this.managerType_home == 2) {
                if (myRand < 0.2) {
                    this.id_passingStyle_home = (int) Math.round(Math.random() * 20) + 80;
                } else {
                    this.id_passingStyle_home = (int) Math.round(Math.random() * 20) + 60;
                }
            } else if (this.managerType_home == 3) {
                if (myRand < 0.1) {
                    this.id_passingStyle_home = (int) Math.round(Math.random() * 20) + 20;
                } else if (myRand > 0.7) {
                    this.id_passingStyle_home = (int) Math.round(Math.random() * 20) + 60;
                } else {
                    this.id_passingStyle_home = (int) Math.round(Math.random() * 20) + 40;
                }
            } else if (this.managerType_home == 4) {
                // Three way split: below 0.3 gives 20 to 40, above 0.7 gives 60 to 80, and the
                // middle 40% gives 40 to 60.
                if (myRand < 0.3) {
                    this.id_passingStyle_home = (int) Math.round(Math.random() * 20) + 20;
                } else if (myRand > 0.7) {
                    this.id_passingStyle_home = (int) Math.round(Math.random() * 20) + 60;
                } else {
                    this.id_passingStyle_home = (int) Math.round(Math.random() * 20) + 40;
                }
            }

            if (this.managerType_home == 1) {
                if (myRand1 < 0.2) {
                    this.id_playingStyle_home = (int) Math.round(Math.random() * 20) + 60;
                } else {
                    this.id_playingStyle_home = (int) Math.round(Math.random() * 20) + 40;
                }
            } else if (this.managerType_home == 2) {
                if (myRand1 < 0.1) {
                    this.id_playingStyle_home = (int) Math.round(Math.random() * 20) + 60;
                } else {
                    this.id_playingStyle_home = (int) Math.round(Math.random() * 20) + 40;
                }
            } else if (this.managerType_home == 3) {
                if (myRand1 < 0.2) {
                    this.id_playingStyle_home = (int) Math.round(Math.random() * 20) + 40;
                } else {
                    this.id_playingStyle_home = (int) Math.round(Math.random() * 20) + 60;
                }
            } else if (this.managerType_home == 4) {
                if (myRand1 < 0.3) {
                    this.id_playingStyle_home = (int) Math.round(Math.random() * 20) + 20;
                } else if (myRand1 > 0.7) {
                    this.id_playingStyle_home = (int) Math.round(Math.random() * 20) + 60;
                } else {
                    this.id_playingStyle_home = (int) Math.round(Math.random() * 20) + 40;
                }
            }

            // Pressure bands are 33 or 23 wide. For type 1, 30% of draws give 30 to 63 and the
            // rest give 43 to 66.
            if (this.managerType_home == 1) {
                if (myRand2 < 0.3) {
                    this.id_pressure_home = (int) Math.round(Math.random() * 33) + 30;
                } else {
                    this.id_pressure_home = (int) Math.round(Math.random() * 23) + 43;
                }
            } else if (this.managerType_home == 2) {
                if (myRand2 < 0.3) {
                    this.id_pressure_home = (int) Math.round(Math.random() * 23) + 33;
                } else {
                    this.id_pressure_home = (int) Math.round(Math.random() * 23) + 43;
                }
            } else if (this.managerType_home == 3) {
                if (myRand2 < 0.66) {
                    this.id_pressure_home = (int) Math.round(Math.random() * 23) + 50;
                } else {
                    this.id_pressure_home = (int) Math.round(Math.random() * 33) + 50;
                }
            } else if (this.managerType_home == 4) {
                if (myRand2 < 0.35) {
                    this.id_pressure_home = (int) Math.round(Math.random() * 23) + 43;
                } else if (myRand2 > 0.65) {
                    this.id_pressure_home = (int) Math.round(Math.random() * 23) + 33;
                } else {
                    this.id_pressure_home = (int) Math.round(Math.random() * 33) + 50;
                }
            }

            // Uses the same myRand2 as pressure, so for type 1 a draw under 0.3 gives both the
            // wider pressure band and shooting from 0 to 33 in the same match.
            if (this.managerType_home == 1) {
                if (myRand2 < 0.3) {
                    this.id_shooting_home = (int) Math.round(Math.random() * 33);
                } else {
                    this.id_shooting_home = (int) Math.round(Math.random() * 23);
                }
            } else if (this.managerType_home == 2) {
                if (myRand2 < 0.3) {
                    this.id_shooting_home = (int) Math.round(Math.random() * 23) + 33;
                } else {
                    this.id_shooting_home = (int) Math.round(Math.random() * 23) + 43;
                }
            } else if (this.managerType_home == 3) {
                if (myRand2 < 0.66) {
                    this.id_shooting_home = (int) Math.round(Math.random() * 23) + 33;
                } else {
                    this.id_shooting_home = (int) Math.round(Math.random() * 33) + 50;
                }
            } else if (this.managerType_home == 4) {
                if (myRand2 < 0.35) {
                    this.id_shooting_home = (int) Math.round(Math.random() * 23) + 23;
                } else if (myRand2 > 0.65) {
                    this.id_shooting_home = (int) Math.round(Math.random() * 23) + 33;
                } else {
                    this.id_shooting_home = (int) Math.round(Math.random() * 33) + 10;
                }
            }
        }


        if (isAwayCPU) {
            // The away CPU uses a separate set of tables when home's squad value is more than 1.35
            // times its own. For example, 1400 against 1000 gives 1.4 and takes this branch, while
            // 1350 against 1000 does not. Casting to double avoids integer division, which would
            // turn 1.4 into 1. A zero away value with a positive home value gives Infinity and
            // takes this branch; 0 against 0 gives NaN and falls to the else.
            if ((double) playersValues_home / (double) playersValues_away > 1.35) {
                if (this.managerType_away == 1) {
                    if (myRand < 0.2) {
                        this.id_passingStyle_away = (int) Math.round(Math.random() * 20) + 20;
                    } else {
                        this.id_passingStyle_away = (int) Math.round(Math.random() * 20) + 40;
                    }
                } else if (this.managerType_away == 2) {
                    if (myRand < 0.2) {
                        this.id_passingStyle_away = (int) Math.round(Math.random() * 20) + 80;
                    } else {
                        this.id_passingStyle_away = (int) Math.round(Math.random() * 20) + 60;
                    }
                } else if (this.managerType_away == 3) {
                    if (myRand < 0.1) {
                        this.id_passingStyle_away = (int) Math.round(Math.random() * 20) + 40;
                    } else if (myRand > 0.7) {
                        this.id_passingStyle_away = (int) Math.round(Math.random() * 20) + 80;
                    } else {
                        this.id_passingStyle_away = (int) Math.round(Math.random() * 20) + 60;
                    }
                } else if (this.managerType_away == 4) {
                    if (myRand < 0.3) {
                        this.id_passingStyle_away = (int) Math.round(Math.random() * 20) + 40;
                    } else if (myRand > 0.7) {
                        this.id_passingStyle_away = (int) Math.round(Math.random() * 20) + 80;
                    } else {
                        this.id_passingStyle_away = (int) Math.round(Math.random() * 20) + 60;
                    }
                }

                if (this.managerType_away == 1) {
                    if (myRand1 < 0.2) {
                        this.id_playingStyle_away = (int) Math.round(Math.random() * 20) + 40;
                    } else {
                        this.id_playingStyle_away = (int) Math.round(Math.random() * 20) + 20;
                    }
                } else if (this.managerType_away == 2) {
                    if (myRand1 < 0.1) {
                        this.id_playingStyle_away = (int) Math.round(Math.random() * 20) + 40;
                    } else {
                        this.id_playingStyle_away = (int) Math.round(Math.random() * 20) + 20;
                    }
                } else if (this.managerType_away == 3) {
                    if (myRand1 < 0.2) {
                        this.id_playingStyle_away = (int) Math.round(Math.random() * 20) + 20;
                    } else {
                        this.id_playingStyle_away = (int) Math.round(Math.random() * 20) + 40;
                    }
                } else if (this.managerType_away == 4) {
                    if (myRand1 < 0.3) {
                        this.id_playingStyle_away = (int) Math.round(Math.random() * 20);
                    } else if (myRand1 > 0.7) {
                        this.id_playingStyle_away = (int) Math.round(Math.random() * 20) + 40;
                    } else {
                        this.id_playingStyle_away = (int) Math.round(Math.random() * 20) + 20;
                    }
                }

                if (this.managerType_away == 1) {
                    if (myRand2 < 0.3) {
                        this.id_pressure_away = (int) Math.round(Math.random() * 33) + 50;
                    } else {
                        this.id_pressure_away = (int) Math.round(Math.random() * 23) + 40;
                    }
                } else if (this.managerType_away == 2) {
                    if (myRand2 < 0.3) {
                        this.id_pressure_away = (int) Math.round(Math.random() * 23) + 33;
                    } else {
                        this.id_pressure_away = (int) Math.round(Math.random() * 23) + 43;
                    }
                } else if (this.managerType_away == 3) {
                    if (myRand2 < 0.62) {
                        this.id_pressure_away = (int) Math.round(Math.random() * 23) + 33;
                    } else {
                        this.id_pressure_away = (int) Math.round(Math.random() * 33) + 50;
                    }
                } else if (this.managerType_away == 4) {
                    if (myRand2 < 0.4) {
                        this.id_pressure_away = (int) Math.round(Math.random() * 23) + 43;
                    } else if (myRand2 > 0.7) {
                        this.id_pressure_away = (int) Math.round(Math.random() * 23) + 33;
                    } else {
                        this.id_pressure_away = (int) Math.round(Math.random() * 33) + 50;
                    }
                }

                if (this.managerType_away == 1) {
                    if (myRand2 < 0.3) {
                        this.id_shooting_away = (int) Math.round(Math.random() * 33) + 20;
                    } else {
                        this.id_shooting_away = (int) Math.round(Math.random() * 23) + 15;
                    }
                } else if (this.managerType_away == 2) {
                    if (myRand2 < 0.3) {
                        this.id_shooting_away = (int) Math.round(Math.random() * 23) + 38;
                    } else {
                        this.id_shooting_away = (int) Math.round(Math.random() * 23) + 45;
                    }
                } else if (this.managerType_away == 3) {
                    if (myRand2 < 0.66) {
                        this.id_shooting_away = (int) Math.round(Math.random() * 23) + 38;
                    } else {
                        this.id_shooting_away = (int) Math.round(Math.random() * 33) + 50;
                    }
                } else if (this.managerType_away == 4) {
                    if (myRand2 < 0.35) {
                        this.id_shooting_away = (int) Math.round(Math.random() * 23) + 43;
                    } else if (myRand2 > 0.65) {
                        this.id_shooting_away = (int) Math.round(Math.random() * 23) + 33;
                    } else {
                        this.id_shooting_away = (int) Math.round(Math.random() * 33) + 10;
                    }
                }
            } else {
                // Reached when the ratio is at most 1.35, or is NaN.
                if (this.managerType_away == 1) {
                    if (myRand < 0.4) {
                        this.id_passingStyle_away = (int) Math.round(Math.random() * 20) + 20;
                    } else {
                        this.id_passingStyle_away = (int) Math.round(Math.random() * 20) + 40;
                    }
                } else if (this.managerType_away == 2) {
                    if (myRand < 0.4) {
                        this.id_passingStyle_away = (int) Math.round(Math.random() * 20) + 80;
                    } else {
                        this.id_passingStyle_away = (int) Math.round(Math.random() * 20) + 60;
                    }
                } else if (this.managerType_away == 3) {
                    if (myRand < 0.1) {
                        this.id_passingStyle_away = (int) Math.round(Math.random() * 20) + 20;
                    } else if (myRand > 0.6) {
                        this.id_passingStyle_away = (int) Math.round(Math.random() * 20) + 60;
                    } else {
                        this.id_passingStyle_away = (int) Math.round(Math.random() * 20) + 40;
                    }
                } else if (this.managerType_away == 4) {
                    if (myRand < 0.3) {
                        this.id_passingStyle_away = (int) Math.round(Math.random() * 20) + 20;
                    } else if (myRand > 0.7) {
                        this.id_passingStyle_away = (int) Math.round(Math.random() * 20) + 60;
                    } else {
                        this.id_passingStyle_away = (int) Math.round(Math.random() * 20) + 40;
                    }
                }

                if (this.managerType_away == 1) {
                    if (myRand1 < 0.3) {
                        this.id_playingStyle_away = (int) Math.round(Math.random() * 20) + 60;
                    } else {
                        this.id_playingStyle_away = (int) Math.round(Math.random() * 20) + 40;
                    }
                } else if (this.managerType_away == 2) {
                    if (myRand1 < 0.3) {
                        this.id_playingStyle_away = (int) Math.round(Math.random() * 20) + 60;
                    } else {
                        this.id_playingStyle_away = (int) Math.round(Math.random() * 20) + 40;
                    }
                } else if (this.managerType_away == 3) {
                    if (myRand1 < 0.5) {
                        this.id_playingStyle_away = (int) Math.round(Math.random() * 20) + 40;
                    } else {
                        this.id_playingStyle_away = (int) Math.round(Math.random() * 20) + 60;
                    }
                } else if (this.managerType_away == 4) {
                    if (myRand1 < 0.1) {
                        this.id_playingStyle_away = (int) Math.round(Math.random() * 20) + 20;
                    } else if (myRand1 > 0.6) {
                        this.id_playingStyle_away = (int) Math.round(Math.random() * 20) + 60;
                    } else {
                        this.id_playingStyle_away = (int) Math.round(Math.random() * 20) + 40;
                    }
                }

                if (this.managerType_away == 1) {
                    if (myRand2 < 0.3) {
                        this.id_pressure_away = (int) Math.round(Math.random() * 33) + 50;
                    } else {
                        this.id_pressure_away = (int) Math.round(Math.random() * 23) + 43;
                    }
                } else if (this.managerType_away == 2) {
                    if (myRand2 < 0.3) {
                        this.id_pressure_away = (int) Math.round(Math.random() * 23) + 33;
                    } else {
                        this.id_pressure_away = (int) Math.round(Math.random() * 23) + 43;
                    }
                } else if (this.managerType_away == 3) {
                    if (myRand2 < 0.63) {
                        this.id_pressure_away = (int) Math.round(Math.random() * 23) + 33;
                    } else {
                        this.id_pressure_away = (int) Math.round(Math.random() * 33) + 50;
                    }
                } else if (this.managerType_away == 4) {
                    if (myRand2 < 0.35) {
                        this.id_pressure_away = (int) Math.round(Math.random() * 23) + 43;
                    } else if (myRand2 > 0.65) {
                        this.id_pressure_away = (int) Math.round(Math.random() * 23) + 33;
                    } else {
                        this.id_pressure_away = (int) Math.round(Math.random() * 33) + 50;
                    }
                }

                if (this.managerType_away == 1) {
                    if (myRand2 < 0.3) {
                        this.id_shooting_away = (int) Math.round(Math.random() * 33) + 10;
                    } else {
                        this.id_shooting_away = (int) Math.round(Math.random() * 23) + 5;
                    }
                } else if (this.managerType_away == 2) {
                    if (myRand2 < 0.3) {
                        this.id_shooting_away = (int) Math.round(Math.random() * 23) + 28;
                    } else {
                        this.id_shooting_away = (int) Math.round(Math.random() * 23) + 25;
                    }
                } else if (this.managerType_away == 3) {
                    if (myRand2 < 0.66) {
                        this.id_shooting_away = (int) Math.round(Math.random() * 23) + 28;
                    } else {
                        this.id_shooting_away = (int) Math.round(Math.random() * 33) + 40;
                    }
                } else if (this.managerType_away == 4) {
                    if (myRand2 < 0.35) {
                        this.id_shooting_away = (int) Math.round(Math.random() * 23) + 33;
                    } else if (myRand2 > 0.65) {
                        this.id_shooting_away = (int) Math.round(Math.random() * 23) + 23;
                    } else {
                        this.id_shooting_away = (int) Math.round(Math.random() * 33);
                    }
                }
            }
        }


        // Runs whenever at least one side is not CPU, but the stored tactics fill only one side.
        if (!isHomeCPU || !isAwayCPU) {

            SQLHandler_tactics DBTactics = new SQLHandler_tactics(context);
            // With home under CPU the stored tactics go to away; otherwise they go to home,
            // including when neither side is CPU.
            if (this.isHomeCPU) {
                this.id_passingStyle_away = DBTactics.getPassingStyle();
                this.id_playingStyle_away = DBTactics.getPlayingStyle();
                this.id_pressure_away = DBTactics.getPressure();
                int i_id_exploreflanks = DBTactics.getExploreFlanks();
                int i_offsidetrap = DBTactics.getOffsideTrap();
                this.id_shooting_away = DBTactics.getShooting();
                // The set piece taker is assigned only here, and only for the side that receives
                // stored tactics.
                this.setPieceTaker_away = DBTactics.getSetPieces();

                // Stored as ints; any nonzero value means enabled.
                this.id_exploreflanks_away = i_id_exploreflanks != 0;
                this.offsidetrap_away = i_offsidetrap != 0;

            } else {
                this.id_passingStyle_home = DBTactics.getPassingStyle();
                this.id_playingStyle_home = DBTactics.getPlayingStyle();
                this.id_pressure_home = DBTactics.getPressure();
                int i_id_exploreflanks = DBTactics.getExploreFlanks();
                int i_offsidetrap = DBTactics.getOffsideTrap();
                this.id_shooting_home = DBTactics.getShooting();
                this.setPieceTaker_home = DBTactics.getSetPieces();

                this.id_exploreflanks_home = i_id_exploreflanks != 0;
                this.offsidetrap_home = i_offsidetrap != 0;

            }

            // Closed only after every getter above has been read.
            DBTactics.close();
        }

        // Called last, after all tactic assignments above, on every path through this method,
        // including when both sides are CPU.
        defineSetPiece();
    }
}
