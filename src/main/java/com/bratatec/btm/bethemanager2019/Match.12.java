package com.bratatec.btm.bethemanager2019;
import java.util.HashMap;

/**
 * Match state for one game. Danger() draws one random number per call and returns true when it is
 * below the computed chance.
 */
public class Match {

    private int numATK_away, numATK_home, numDEF_away, numDEF_home, numMED_away, numMED_home;
    private double percent_harmony_away, percent_harmony_home;
    private int home_goals, away_goals, attendance;
    private boolean isHomeCPU, isAwayCPU;
    private int nAttackingPlays_home, nAttackingPlays_away;
    private int pos_WhereIsTheBall; //posição onde está a bola
    private boolean homeHasTheBall;
    private int id_playingStyle_home, id_shooting_home;
    private boolean id_exploreflanks_home; //tática de explorar os flancos
    private int id_playingStyle_away, id_shooting_away;
    private boolean id_exploreflanks_away; //tática de explorar os flancos
    private HashMap<Integer, Double> danger_attack_home, danger_defend_home, danger_attack_away, danger_defend_away;

    /**
     * Possession flips, and the ball restarts at 3 when home gets it or at 23 when away gets it.
     */
    public void DangerNotSucessed() {
        homeHasTheBall = !homeHasTheBall;
        if (homeHasTheBall) {
            nAttackingPlays_away += 1;
            pos_WhereIsTheBall = 3;
        } else {
            nAttackingPlays_home += 1;
            pos_WhereIsTheBall = 23;
        }
    }

    //verifica se vai ser feito um lance de perigo ou não
    public boolean Danger() {
        // This is the absolute goal difference, used only to damp the chance at the end.
        int difference_score;
        if (home_goals > away_goals) {
            difference_score = home_goals - away_goals;
        } else if (home_goals < away_goals) {
            difference_score = away_goals - home_goals;
        } else {
            difference_score = 0;
        }

        //vantagem de jogar em casa, consoante a assistência
        double homeAdvantage = 1.0;
        if (homeHasTheBall) {
            // The home advantage applies only when home attacks, and grows with attendance from
            // 1.14 up to 1.21 above 67000.
            homeAdvantage = attendance <= 35000 ? 1.14 : attendance <= 50000 ? 1.17 : attendance <= 67000 ? 1.19 : 1.21;
        }
        double random = Math.random();
        double val_1;

        if (homeHasTheBall) {
            //o atacante é o clube da casa e o defensor é o visitante
            double playerAttack_home = danger_attack_home.get(pos_WhereIsTheBall) * 1.1;
            int whereIsTheBall_away = whereIsTheBall_away();
            // The defending map must hold keys 1 to 5. A missing key unboxes null and throws
            // NullPointerException.
            double playerDefense_away = (danger_defend_away.get(1) + danger_defend_away.get(2)
                    + danger_defend_away.get(3) + danger_defend_away.get(4)
                    + danger_defend_away.get(5)) * 0.45;

            //somar os defensores à volta da posição da bola
            if (pos_WhereIsTheBall < 21) {
                if (pos_WhereIsTheBall == 16) {
                    playerDefense_away += 0.28 * danger_defend_away.get(whereIsTheBall_away);
                    playerDefense_away += 0.28 * danger_defend_away.get(whereIsTheBall_away - 1);
                    playerDefense_away += 0.28 * danger_defend_away.get(whereIsTheBall_away - 2);
                } else if (pos_WhereIsTheBall == 20) {
                    playerDefense_away += 0.28 * danger_defend_away.get(whereIsTheBall_away);
                    playerDefense_away += 0.28 * danger_defend_away.get(whereIsTheBall_away + 1);
                    playerDefense_away += 0.28 * danger_defend_away.get(whereIsTheBall_away + 2);
                } else {
                    playerDefense_away += 0.28 * danger_defend_away.get(whereIsTheBall_away);
                    playerDefense_away += 0.28 * danger_defend_away.get(whereIsTheBall_away + 1);
                    playerDefense_away += 0.28 * danger_defend_away.get(whereIsTheBall_away - 1);
                }
            }

            //se a posição do campo da bola está no flanco, dar o respetivo incentivo
            if (id_exploreflanks_home) {
                if (pos_WhereIsTheBall == 21 || pos_WhereIsTheBall == 25 || pos_WhereIsTheBall == 16
                        || pos_WhereIsTheBall == 20) {
                    playerAttack_home *= 1.07;
                }
            }

            // Intensity is style / 2.5 + 30 in double arithmetic. For example, style 50 gives
            // 50.0.
            double fator_intensity_home = id_playingStyle_home / 2.5 + 30.0;
            double fator_intensity_away = id_playingStyle_away / 2.5 + 30.0;

            double total_power_home = (numDEF_home * fator_intensity_home * playerAttack_home / 960.0
                    + numMED_home * fator_intensity_home * playerAttack_home / 640.0
                    + numATK_home * fator_intensity_home * playerAttack_home / 286.0)
                    * homeAdvantage * percent_harmony_home * 0.85;

            // Five defenders are weighted as four, and three defenders as only 1.5.
            double num_defenders = numDEF_away;
            if (num_defenders == 5.0) {
                num_defenders = 4.0;
            }
            // A more attacking style lowers the same side's defensive intensity.
            double defensive_intensity = 100.0 - fator_intensity_away;
            double total_power_away = (num_defenders == 3.0 ? 1.5 : num_defenders) * defensive_intensity * playerDefense_away / 400.0
                    + numMED_away * defensive_intensity * playerDefense_away / 700.0
                    + numATK_away * defensive_intensity * playerDefense_away / 1150.0;

            // If the defence power is 0, the ratio is Infinity, and the cap at 165 turns it into
            // 0.75.
            double ratio = total_power_home / (total_power_away * percent_harmony_away
                    * ((120.0 - fator_intensity_away) / 200.0 + 0.75));
            //influência da tática de remate
            val_1 = ratio * ((100.5 - id_shooting_home) / 700.0 + 0.95);
            // A side not run by the CPU gets a bonus, 3% at home and 2% away.
            if (!isHomeCPU) {
                val_1 *= 1.03;
            }
        } else {
            //ataque pelo visitante, o clube da casa defende o ataque
            int whereIsTheBall_away = whereIsTheBall_away();
            double playerAttack_away = danger_attack_away.get(whereIsTheBall_away) * 1.1;
            double playerDefense_home = (danger_defend_home.get(1) + danger_defend_home.get(2)
                    + danger_defend_home.get(3) + danger_defend_home.get(4)
                    + danger_defend_home.get(5)) * 0.45;

            //somar os defensores à volta da posição da bola
            if (pos_WhereIsTheBall >= 6) {
                if (pos_WhereIsTheBall == 6) {
                    playerDefense_home += 0.28 * danger_defend_home.get(pos_WhereIsTheBall);
                    playerDefense_home += 0.28 * danger_defend_home.get(pos_WhereIsTheBall + 1);
                    playerDefense_home += 0.28 * danger_defend_home.get(pos_WhereIsTheBall + 2);
                } else if (pos_WhereIsTheBall == 10) {
                    playerDefense_home += 0.28 * danger_defend_home.get(pos_WhereIsTheBall);
                    playerDefense_home += 0.28 * danger_defend_home.get(pos_WhereIsTheBall - 1);
                    playerDefense_home += 0.28 * danger_defend_home.get(pos_WhereIsTheBall - 2);
                } else {
                    playerDefense_home += 0.28 * danger_defend_home.get(pos_WhereIsTheBall);
                    playerDefense_home += 0.28 * danger_defend_home.get(pos_WhereIsTheBall + 1);
                    playerDefense_home += 0.28 * danger_defend_home.get(pos_WhereIsTheBall - 1);
                }
            }

            if (id_exploreflanks_away) {
                // These are the flank positions for away attacks, the mirror of 21, 25, 16 and 20.
                if (pos_WhereIsTheBall == 1 || pos_WhereIsTheBall == 5 || pos_WhereIsTheBall == 6
                        || pos_WhereIsTheBall == 10) {
                    playerAttack_away *= 1.07;
                }
            }

            double fator_intensity_home = id_playingStyle_home / 2.5 + 30.0;
            double fator_intensity_away = id_playingStyle_away / 2.5 + 30.0;

            double total_power_away = (numDEF_away * fator_intensity_away * playerAttack_away / 960.0
                    + numMED_away * fator_intensity_away * playerAttack_away / 640.0
                    + numATK_away * fator_intensity_away * playerAttack_away / 286.0)
                    * percent_harmony_away * 0.85;

            double num_defenders = numDEF_home;
            if (num_defenders == 5.0) {
                num_defenders = 4.0;
            }
            double defensive_intensity = 100.0 - fator_intensity_home;
            double total_power_home = (num_defenders == 3.0 ? 1.5 : num_defenders) * defensive_intensity * playerDefense_home / 400.0
                    + numMED_home * defensive_intensity * playerDefense_home / 700.0
                    + numATK_home * defensive_intensity * playerDefense_home / 1150.0;

            double ratio = total_power_away / (total_power_home * percent_harmony_home
                    * ((120.0 - fator_intensity_home) / 200.0 + 0.75));
            //influência da tática de remate
            val_1 = ratio * ((100.5 - id_shooting_away) / 700.0 + 0.95);
            if (!isAwayCPU) {
                val_1 *= 1.02;
            }
        }

        // The chance is capped at 0.75 before the damping below, so it never exceeds 0.75.
        if (val_1 >= 0.75) {
            val_1 = 0.75;
        }
        //menos lances de perigo quando já há muitos golos
        if (home_goals + away_goals > 6) {
            val_1 *= 0.8;
        }
        if (home_goals + away_goals > 7) {
            val_1 *= 0.7;
        }
        if (home_goals + away_goals > 8) {
            val_1 *= 0.5;
        }
        //menos lances de perigo quando a diferença no marcador é grande
        if (difference_score > 2) {
            val_1 /= 1.5;
        }
        if (difference_score > 4) {
            val_1 /= 2.0;
        }
        if (difference_score > 6) {
            val_1 /= 2.5;
        }
        return random < val_1;
    }
}
