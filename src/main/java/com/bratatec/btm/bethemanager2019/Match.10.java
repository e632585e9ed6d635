package com.bratatec.btm.bethemanager2019;
import java.util.HashMap;

public class Match {

    private boolean homeHasTheBall, isOffside, chanceMissed, freeckick, penalty;
    private int pos_WhereIsTheBall, numPlaysInMinute;
    private int typeOfPass_length, typeOfPass_where, attendance;
    private int numMED_home, numMED_away;
    private double percent_harmony_home, percent_harmony_away;

    private int id_playingStyle_home, id_passingStyle_home, id_pressure_home, id_shooting_home;
    private int id_playingStyle_away, id_passingStyle_away, id_pressure_away, id_shooting_away;

    private HashMap<Integer, Double> possession_attack_home;
    private HashMap<Integer, Double> possession_defend_home;
    private HashMap<Integer, Double> possession_attack_away;
    private HashMap<Integer, Double> possession_defend_away;


    /**
     * Runs once per play. It decides whether the team with the ball keeps it, and it clears the
     * chance, offside, penalty and free-kick flags so that none of them carries over from the
     * previous play.
     */
    private void possessionTeam() {

        chanceMissed = false;
        isOffside = false;
        penalty = false;
        freeckick = false;

        double effectofattendencebymultiply, effectofwhereistheball;
        if (attendance <= 35000) {
            effectofattendencebymultiply = 1.14;
        } else if (attendance <= 50000) {
            effectofattendencebymultiply = 1.16;
        }else if (attendance <= 67000) {
            effectofattendencebymultiply = 1.18;
        } else {
            effectofattendencebymultiply = 1.21;
        }


        // محل توپ در زمین روی فاکتورها تاثیر دارد
        if (!homeHasTheBall) {
            // This factor scales only the defending team's weight. It is 1.33 at positions up to
            // 10 when away has the ball and at positions from 21 when home has it. Elsewhere it is
            // 1 or 0.67.
            if (pos_WhereIsTheBall <= 10) {
                effectofwhereistheball = 1.33;

            } else if (pos_WhereIsTheBall <= 20) {
                effectofwhereistheball = 1;
            } else {
                effectofwhereistheball = 0.67;
            }
        } else {
            if (pos_WhereIsTheBall <= 10) {
                effectofwhereistheball = 0.67;
            } else if (pos_WhereIsTheBall <= 20) {
                effectofwhereistheball = 1;
            } else {
                effectofwhereistheball = 1.33;
            }
        }

        // A pressure of 50 gives 0.93 + 0.18 * 0.5 = 1.02.
        double effectofpressinghome = 0.93 + (0.18 * (((double) id_pressure_home) / 100.0)); // from 0.93 - 1.11
        double effectofpressingaway = 0.93 + (0.18 * (((double) id_pressure_away) / 100.0)); // from 0.93 - 1.11

        double effectoftypeofpass = 1;

        // The lookup below reads typeOfPass_length and typeOfPass_where. Calling this later would
        // price the pass chosen on the previous play.
        typeOfPass(); // پاس رو اول چک کن ببین چیه بعد حمله رو اجرا کن

        if (typeOfPass_length == 1 && typeOfPass_where == 1) {
            effectoftypeofpass = 1.45;
        } else if (typeOfPass_length == 1 && typeOfPass_where == 2) {
            effectoftypeofpass = 1.75;
        } else if (typeOfPass_length == 1 && typeOfPass_where == 3) {
            effectoftypeofpass = 2.5;
        } else if (typeOfPass_length == 2 && typeOfPass_where == 1) {
            effectoftypeofpass = 0.85;
        } else if (typeOfPass_length == 2 && typeOfPass_where == 2) {
            effectoftypeofpass = 1.55;
        } else if (typeOfPass_length == 2 && typeOfPass_where == 3) {
            effectoftypeofpass = 3;
        } else if (typeOfPass_length == 3 && typeOfPass_where == 1) {
            effectoftypeofpass = 0.55;
        } else if (typeOfPass_length == 3 && typeOfPass_where == 2) {
            effectoftypeofpass = 1.25;
        } else {
            effectoftypeofpass = 4;
        }


        // the passing style of the team with the ball favours short or long passes
        if (homeHasTheBall) {
            if (typeOfPass_length == 1) {
                // A passing style of 50 is neutral here (1.125 - 0.125 = 1). Style 0 gives short
                // passes 1.125 and long passes 0.875, and style 100 reverses that.
                effectoftypeofpass *= 1.125 - ((double) id_passingStyle_home) / 400.0;
            } else if (typeOfPass_length == 3) {
                effectoftypeofpass *= 0.875 + ((double) id_passingStyle_home) / 400.0;
            }
        } else {
            if (typeOfPass_length == 1) {
                effectoftypeofpass *= 1.125 - ((double) id_passingStyle_away) / 400.0;
            } else if (typeOfPass_length == 3) {
                effectoftypeofpass *= 0.875 + ((double) id_passingStyle_away) / 400.0;
            }
        }


        double attack; // weight of the team with the ball keeping it
        double defence; // weight of the other team winning it

        if (homeHasTheBall) {
            // Every position the ball can reach needs an entry in these maps. A missing key makes
            // get return null, and unboxing that throws NullPointerException.
            double possession_attack_home = this.possession_attack_home.get(pos_WhereIsTheBall) * effectoftypeofpass;
            double possession_defend_away = this.possession_defend_away.get(whereIsTheBall_away()) * effectofwhereistheball;
            // The base weight is doubled, then scaled by midfielder count. Zero midfielders gives
            // 0.9, and four give 0.9 + 4/9 ≈ 1.34.
            possession_attack_home = (possession_attack_home + possession_attack_home) * (0.9 + ((double) numMED_home / 9.0));
            // the home crowd only boosts the home team
            possession_attack_home = possession_attack_home + ((effectofpressinghome * possession_attack_home) * effectofattendencebymultiply * percent_harmony_home); // ضریب هارمونی تیم حمله
            //play style
            possession_attack_home = possession_attack_home * (0.66 + ((double) id_playingStyle_home / 150.0));
            // In this expression the midfielder factor multiplies only the pressing and harmony
            // term, not the base weight.
            possession_defend_away = (possession_defend_away + ((effectofpressingaway * possession_defend_away) * percent_harmony_away) * (0.9 + ((double) numMED_away / 9.0)));
            // Exactly five midfielders adds a bonus on top of the earlier scaling.
            if (numMED_home == 5)
                possession_attack_home *= 1.12;
            if (numMED_away == 5)
                possession_defend_away *= 1.15;
            attack = possession_attack_home;
            defence = possession_defend_away;
        } else {
            double possession_attack_away = this.possession_attack_away.get(whereIsTheBall_away()) * effectoftypeofpass;
            double possession_defend_home = this.possession_defend_home.get(pos_WhereIsTheBall) * effectofwhereistheball;
            possession_attack_away = (possession_attack_away + possession_attack_away) * (0.9 + ((double) numMED_away / 9.0));
            possession_attack_away = possession_attack_away + ((effectofpressingaway * possession_attack_away) * percent_harmony_away); // ضریب هارمونی تیم حمله
            //play style
            possession_attack_away = possession_attack_away * (0.66 + ((double) id_playingStyle_away / 150.0));
            possession_defend_home = (possession_defend_home + ((effectofpressinghome * possession_defend_home) * percent_harmony_home) * (0.9 + ((double) numMED_home / 9.0)));
            if (numMED_away == 5)
                possession_attack_away *= 1.12;
            if (numMED_home == 5)
                possession_defend_home *= 1.15;
            attack = possession_attack_away;
            defence = possession_defend_home;
        }


        // The team with the ball keeps it with probability attack / (attack + defence). Attack 3
        // against defence 1 keeps it 75% of the time.
        double randomshotmin = attack + defence; // total weight of both teams


        double random = Math.random();

        // Counts every play, whether the ball changes hands or not.
        numPlaysInMinute++;


        if (homeHasTheBall) {
            if (random * randomshotmin > attack) {
                homeHasTheBall = false;
            }

        } else {
            if (random * randomshotmin > attack) {
                homeHasTheBall = true;
            }

        }
    }

    // -1 - the team with the ball shoots
    // 0 - the team with the ball keeps moving it
    public int movePositionOrShoot() {
        // Home shoots only from position 16 upward and away only from position 10 downward. Every
        // other position leaves shoot at 0, so the method returns 0.
        double shoot = 0;

        double random = Math.random();

        if (homeHasTheBall) {
            if (pos_WhereIsTheBall >= 16) {
                if (pos_WhereIsTheBall >= 21) {
                    if (pos_WhereIsTheBall == 21 || pos_WhereIsTheBall == 25) {
                        // A shooting style of 50 gives 0.15 + 0.35 = 0.5 at these two positions.
                        // Positions 16 to 20 give 0.1 + 0.3 = 0.4.
                        shoot = (0.15 + (0.007 * (double) id_shooting_home));
                    } else {
                        shoot = 0.75;
                    }
                } else {
                    shoot = (0.1 + (0.006 * (double) id_shooting_home));
                }
            }
        } else {

            if (pos_WhereIsTheBall <= 10) {
                if (pos_WhereIsTheBall <= 5) {
                    if (pos_WhereIsTheBall == 5 || pos_WhereIsTheBall == 1) {
                        shoot = (0.15 + (0.007 * (double) id_shooting_away));
                    } else {
                        shoot = 0.75;
                    }
                } else {
                    shoot = (0.1 + (0.006 * (double) id_shooting_away));
                }
            }

        }


        if (random < shoot) {
            return -1;// shoot
        }
        return 0;
    }


    private void typeOfPass() {
        double typeOfPass_length_prob = 0;
        double typeOfPass_where_prob = 0;

        double random_durst = Math.random();
        double random_chap = Math.random();

        if (homeHasTheBall) {
            // Despite its name, this is the chance of direction 1. With playing style 50 the split
            // is 0.43 for direction 1, 0.19 for direction 3 and 0.38 for direction 2.
            typeOfPass_length_prob = 0.1 + ((double) id_playingStyle_home * 0.0066);
            typeOfPass_where_prob = ((100.0 - (double) id_playingStyle_home) * 0.0018 + 0.1);

        } else {
            typeOfPass_length_prob = 0.1 + ((double) id_playingStyle_away * 0.0066);
            typeOfPass_where_prob = ((100.0 - (double) id_playingStyle_away) * 0.0018 + 0.1);
        }

        if (random_durst < typeOfPass_length_prob) {
            typeOfPass_where = 1;
        } else if (random_durst < (typeOfPass_length_prob + typeOfPass_where_prob)) {
            typeOfPass_where = 3;
        } else {
            typeOfPass_where = 2;
        }

        // some directions are not possible from the current position
        if (homeHasTheBall) {
            // With the home ball, direction 3 is never kept below position 11 and direction 1 is
            // never kept from 21 upward.
            if (typeOfPass_where == 1 && pos_WhereIsTheBall >= 21) {
                typeOfPass_where = 2;
            } else if (typeOfPass_where == 3 && pos_WhereIsTheBall <= 5) {
                typeOfPass_where = 2;
            } else if (typeOfPass_where == 3 && pos_WhereIsTheBall < 11) {
                typeOfPass_where = 2;
            }
        } else {
            if (typeOfPass_where == 1 && pos_WhereIsTheBall <= 5) {
                typeOfPass_where = 2;
            } else if (typeOfPass_where == 3 && pos_WhereIsTheBall >= 21) {
                typeOfPass_where = 2;
            } else if (typeOfPass_where == 3 && pos_WhereIsTheBall > 15) {
                typeOfPass_where = 2;
            }
        }

        //type of pass
        double typeofpass_length = 0;
        // Passing style 0 gives 0.8 here. Adding 0.3 for length 2 then reaches 1.1, so length 3
        // can never be drawn. Style 100 gives 0.2.
        typeofpass_length = isHomeHasTheBall() ? (0.2 + ((100.0 - (double) id_passingStyle_home) * 0.006)) : (0.2 + ((100.0 - (double) id_passingStyle_away) * 0.006));

        if (random_chap < typeofpass_length) {
            typeOfPass_length = 1;
        } else if (random_chap < (typeofpass_length + 0.3)) {
            typeOfPass_length = 2;
        } else {
            typeOfPass_length = 3;
        }

        // shorten passes that are too long for the current position
        if (isHomeHasTheBall()) {
            // Only the first matching rule in this chain applies. Its order sets which shortening
            // wins.
            if (typeOfPass_length == 3 && (pos_WhereIsTheBall == 22 || pos_WhereIsTheBall == 24)) {
                typeOfPass_length = 2;
            } else if (typeOfPass_length >= 2 && (pos_WhereIsTheBall == 23)) {
                typeOfPass_length = 1;
            } else if (typeOfPass_length >= 2 && typeOfPass_where == 3 && pos_WhereIsTheBall <= 10) {
                typeOfPass_length = 1;
            } else if (typeOfPass_length == 3 && typeOfPass_where == 3 && pos_WhereIsTheBall <= 15) {
                typeOfPass_length = 2;
            } else if (typeOfPass_length >= 2 && typeOfPass_where == 1 && pos_WhereIsTheBall >= 16) {
                typeOfPass_length = 1;
            } else if (typeOfPass_length == 3 && typeOfPass_where == 1 && pos_WhereIsTheBall >= 11) {
                typeOfPass_length = 2;
            } else if (typeOfPass_length == 3 && typeOfPass_where == 2 && (pos_WhereIsTheBall == 13
                    || pos_WhereIsTheBall == 8 || pos_WhereIsTheBall == 3 || pos_WhereIsTheBall == 18)) {
                typeOfPass_length = 2;
            }
        } else {
            if (typeOfPass_length == 3 && (pos_WhereIsTheBall == 2 || pos_WhereIsTheBall == 4)) {
                typeOfPass_length = 2;
            } else if (typeOfPass_length >= 2 && pos_WhereIsTheBall == 3) {
                typeOfPass_length = 1;
            } else if (typeOfPass_length >= 2 && typeOfPass_where == 3 && pos_WhereIsTheBall >= 16) {
                typeOfPass_length = 1;
            } else if (typeOfPass_length == 3 && typeOfPass_where == 3 && pos_WhereIsTheBall >= 11) {
                typeOfPass_length = 2;
            } else if (typeOfPass_length >= 2 && typeOfPass_where == 1 && pos_WhereIsTheBall <= 10) {
                typeOfPass_length = 1;
            } else if (typeOfPass_length == 3 && typeOfPass_where == 1 && pos_WhereIsTheBall <= 15) {
                typeOfPass_length = 2;
            } else if (typeOfPass_length == 3 && typeOfPass_where == 2 && (pos_WhereIsTheBall == 13
                    || pos_WhereIsTheBall == 8 || pos_WhereIsTheBall == 23 || pos_WhereIsTheBall == 18)) {
                typeOfPass_length = 2;
            }

        }

        // This runs after the team-specific rules and for both teams. In positions 11 to 15,
        // direction 3 always ends with length 1.
        if (pos_WhereIsTheBall >= 11 && pos_WhereIsTheBall <= 15 && typeOfPass_where == 3 && typeOfPass_length > 1) {
            typeOfPass_length = 1;
        }
    }
}
