package com.bratatec.btm.bethemanager2019;

import java.util.HashMap;
import java.util.Map;

/**
 * Simulates one attacking move: picks the lineup slot that takes the shot and asks isGoal whether
 * it scores. Lineup keys are grouped by range: 1 to 5 for defence, 6 to 20 for midfield and 21 and
 * above for forwards.
 */
public class Match {

    private boolean goal;

    /**
     * Away-side checks use the mirror of this value, 26 - p. For example, ball 21 for home matches
     * ball 5 for away, and ball 20 matches 6.
     */
    private int pos_WhereIsTheBall;//position on the field where the ball is
    private boolean homeHasTheBall;//for Global Events, either if home has the ball (true) or the away (false)
    private int id_playingStyle_home;
    private int id_playingStyle_away;

    /**
     * Keys are lineup slots, not player ids. whoTriedGoal returns a key from one of these maps.
     */
    private HashMap<Integer, Player> actualLineup_home;//HashMap with the Actual Lineup_ID of the players and actual position (Home Team) [Lineup_ID, Player class]
    private HashMap<Integer, Player> actualLineup_away;//HashMap with the Actual Lineup_ID of the players and actual position (Away Team) [Lineup_ID, Player class]


    /**
     * Returns the lineup key of the shooter only when isGoal accepts the shot, and then sets goal
     * to true. A missed shot and a failed pick both return -1. The goal flag is never cleared
     * here.
     */
    public int whoTriedGoal() {

        int whoScoredGoal_player_id = -1;//player id who scored a goal

        // Always 1, 2 or 3, so one of the position branches below always runs.
        int positionGoalScorer = getPositionGoalScorer();

        double random1 = Math.random();

        // 75% of moves pick a shooter from the drawn position group with weights. The other 25%
        // pick any slot with a positive key at even odds.
        if (random1 < 0.75) {//75% probabilities when there is a goalScorer

            if (this.homeHasTheBall) {//home has the ball

                if (positionGoalScorer == 3) {//F

                    // Each eligible slot draws Math.random() times its weight, and the highest
                    // draw wins. Starting at 0 means that with no eligible key the result stays
                    // -1. With weights 1.35 and 1.0, the plain slot wins only 1/(2*1.35), about
                    // 37% of the time.
                    double highestProb = 0;
                    for (Map.Entry<Integer, Player> entry : actualLineup_home.entrySet()) {

                        double prob = 0;
                        // Only forward keys compete here. Each key takes the weight of the first
                        // branch it matches, so the order of the branches decides the weight.
                        if (entry.getKey() >= 21) {

                            if(entry.getKey() == 21 || (entry.getKey() == 16 && (this.pos_WhereIsTheBall == 16 || this.pos_WhereIsTheBall == 21))){
                                // A draw above 1.0 can only come from a boosted slot, and once
                                // that happens no slot weighted 1.0 can overtake it.
                                prob = Math.random() * 1.35;
                                if (prob > highestProb) {
                                    highestProb = prob;
                                    whoScoredGoal_player_id = entry.getKey();
                                }
                            }else if(entry.getKey() == 25 || (entry.getKey() == 20 && (this.pos_WhereIsTheBall == 25 || this.pos_WhereIsTheBall == 20))){
                                prob = Math.random() * 1.35;
                                if (prob > highestProb) {
                                    highestProb = prob;
                                    whoScoredGoal_player_id = entry.getKey();
                                }
                            }else if(entry.getKey() == 22 || entry.getKey() == 23 || (entry.getKey() == 24 && (this.pos_WhereIsTheBall == 22 || this.pos_WhereIsTheBall == 23 || this.pos_WhereIsTheBall == 24))){
                                prob = Math.random() * 1.35;
                                if (prob > highestProb) {
                                    highestProb = prob;
                                    whoScoredGoal_player_id = entry.getKey();
                                }
                            }else if(entry.getKey() == 21 && (this.pos_WhereIsTheBall == 25 || this.pos_WhereIsTheBall == 20)){
                                prob = Math.random() * 0.85;
                                if (prob > highestProb) {
                                    highestProb = prob;
                                    whoScoredGoal_player_id = entry.getKey();
                                }
                            }else if(entry.getKey() == 25 && (this.pos_WhereIsTheBall == 21 || this.pos_WhereIsTheBall == 16)){
                                prob = Math.random() * 0.85;
                                if (prob > highestProb) {
                                    highestProb = prob;
                                    whoScoredGoal_player_id = entry.getKey();
                                }
                            }else {
                                prob = Math.random();
                                if (prob > highestProb) {
                                    highestProb = prob;
                                    whoScoredGoal_player_id = entry.getKey();
                                }
                            }
                        }

                    }//end for

                } else if (positionGoalScorer == 1) {//Df

                    double highestProb = 0;
                    for (Map.Entry<Integer, Player> entry : actualLineup_home.entrySet()) {

                        double prob = 0;
                        // Only defence keys 1 to 5 compete. A key of 0 or below is never picked.
                        if (entry.getKey() <= 5 && entry.getKey() > 0) {

                            // Key 1 is weighted down when the home ball is at 25 or 20. The away
                            // branch checks the mirrored cells 1 and 6.
                            if(entry.getKey() == 1 && (this.pos_WhereIsTheBall == 25 || this.pos_WhereIsTheBall == 20)){
                                prob = Math.random() * 0.65;
                                if (prob > highestProb) {
                                    highestProb = prob;
                                    whoScoredGoal_player_id = entry.getKey();
                                }
                            }else if(entry.getKey() == 5 && (this.pos_WhereIsTheBall == 21 || this.pos_WhereIsTheBall == 16)){
                                    prob = Math.random() * 0.65;
                                    if (prob > highestProb) {
                                        highestProb = prob;
                                        whoScoredGoal_player_id = entry.getKey();
                                    }
                            }else {
                                prob = Math.random();
                                if (prob > highestProb) {
                                    highestProb = prob;
                                    whoScoredGoal_player_id = entry.getKey();
                                }
                            }
                        }

                    }//end for

                } else if (positionGoalScorer == 2) {//M

                    double highestProb = 0;
                    for (Map.Entry<Integer, Player> entry : actualLineup_home.entrySet()) {

                        double prob = 0;
                        // Only midfield keys 6 to 20 compete.
                        if (entry.getKey() < 21 && entry.getKey() >= 6) {

                            // A midfielder whose key equals the ball cell gets the strongest
                            // weight, 1.50, ahead of all the tiers below.
                            if ((entry.getKey() == 16 && this.pos_WhereIsTheBall == 16)||(entry.getKey() == 17 && this.pos_WhereIsTheBall == 17)||(entry.getKey() == 18 && this.pos_WhereIsTheBall == 18)||(entry.getKey() == 19 && this.pos_WhereIsTheBall == 19)||(entry.getKey() == 20 && this.pos_WhereIsTheBall == 20)) {
                                prob = Math.random() * 1.50;
                                if (prob > highestProb) {
                                    highestProb = prob;
                                    whoScoredGoal_player_id = entry.getKey();
                                }
                            } else if(entry.getKey() == 16 || entry.getKey() == 11 || (entry.getKey() == 6 && (this.pos_WhereIsTheBall == 20 || this.pos_WhereIsTheBall == 25))) {//A-M-Df
                                prob = Math.random() * 0.65;
                                if (prob > highestProb) {
                                    highestProb = prob;
                                    whoScoredGoal_player_id = entry.getKey();
                                }
                            }else if(entry.getKey() == 15 || entry.getKey() == 20 || (entry.getKey() == 10 && (this.pos_WhereIsTheBall == 21 || this.pos_WhereIsTheBall == 16))) {//M-A-F
                                prob = Math.random() * 0.65;
                                if (prob > highestProb) {
                                    highestProb = prob;
                                    whoScoredGoal_player_id = entry.getKey();
                                }
                            }else if(entry.getKey() >= 16) {//A-A-A
                                prob = Math.random() * 1.25;
                                if (prob > highestProb) {
                                    highestProb = prob;
                                    whoScoredGoal_player_id = entry.getKey();
                                }
                            }else if(entry.getKey() >= 11) {//M-M-M
                                prob = Math.random() * 1.05;
                                if (prob > highestProb) {
                                    highestProb = prob;
                                    whoScoredGoal_player_id = entry.getKey();
                                }
                            }else{//Df-D-M
                                prob = Math.random() * 0.95;
                                if (prob > highestProb) {
                                    highestProb = prob;
                                    whoScoredGoal_player_id = entry.getKey();
                                }
                            }

                        }

                    }//end for

                }//end if-elseif-else

            } else {//away has the ball

                if (positionGoalScorer == 3) {//F

                    double highestProb = 0;
                    for (Map.Entry<Integer, Player> entry : actualLineup_away.entrySet()) {

                        double prob = 0;
                        if (entry.getKey() >= 21) {

                            // Ball cells mirrored from the home branch by 26 - p: 21 and 16 become
                            // 5 and 10, 25 and 20 become 1 and 6, and 22 to 24 become 4 to 2.
                            if(entry.getKey() == 21 || (entry.getKey() == 16 && (this.pos_WhereIsTheBall == 5 || this.pos_WhereIsTheBall == 10))){
                                prob = Math.random() * 1.35;
                                if (prob > highestProb) {
                                    highestProb = prob;
                                    whoScoredGoal_player_id = entry.getKey();
                                }
                            }else if(entry.getKey() == 25 || (entry.getKey() == 20 && (this.pos_WhereIsTheBall == 1 || this.pos_WhereIsTheBall == 6))){
                                prob = Math.random() * 1.35;
                                if (prob > highestProb) {
                                    highestProb = prob;
                                    whoScoredGoal_player_id = entry.getKey();
                                }
                            }else if(entry.getKey() == 22 || entry.getKey() == 23 || (entry.getKey() == 24 && (this.pos_WhereIsTheBall == 2 || this.pos_WhereIsTheBall == 3 || this.pos_WhereIsTheBall == 4))){
                                prob = Math.random() * 1.35;
                                if (prob > highestProb) {
                                    highestProb = prob;
                                    whoScoredGoal_player_id = entry.getKey();
                                }
                            }else if(entry.getKey() == 21 && (this.pos_WhereIsTheBall == 1 || this.pos_WhereIsTheBall == 6)){
                                prob = Math.random() * 0.85;
                                if (prob > highestProb) {
                                    highestProb = prob;
                                    whoScoredGoal_player_id = entry.getKey();
                                }
                            }else if(entry.getKey() == 25 && (this.pos_WhereIsTheBall == 10 || this.pos_WhereIsTheBall == 5)){
                                prob = Math.random() * 0.85;
                                if (prob > highestProb) {
                                    highestProb = prob;
                                    whoScoredGoal_player_id = entry.getKey();
                                }
                            }else {
                                prob = Math.random();
                                if (prob > highestProb) {
                                    highestProb = prob;
                                    whoScoredGoal_player_id = entry.getKey();
                                }
                            }
                        }


                    }//end for

                } else if (positionGoalScorer == 1) {//D

                    double highestProb = 0;
                    for (Map.Entry<Integer, Player> entry : actualLineup_away.entrySet()) {

                        double prob = 0;
                        if (entry.getKey() <= 5 && entry.getKey() > 0) {

                            // Same pattern as the home defence branch, with the ball cells
                            // mirrored: 25 and 20 become 1 and 6, 21 and 16 become 5 and 10.
                            if(entry.getKey() == 1 && (this.pos_WhereIsTheBall == 1 || this.pos_WhereIsTheBall == 6)) {
                                prob = Math.random() * 0.65;
                                if (prob > highestProb) {
                                    highestProb = prob;
                                    whoScoredGoal_player_id = entry.getKey();
                                }
                            }else if(entry.getKey() == 5 && (this.pos_WhereIsTheBall == 5 || this.pos_WhereIsTheBall == 10)) {
                                prob = Math.random() * 0.65;
                                if (prob > highestProb) {
                                    highestProb = prob;
                                    whoScoredGoal_player_id = entry.getKey();
                                }
                            }else {
                                prob = Math.random();
                                if (prob > highestProb) {
                                    highestProb = prob;
                                    whoScoredGoal_player_id = entry.getKey();
                                }
                            }
                        }

                    }//end for

                } else if (positionGoalScorer == 2) {//M

                    double highestProb = 0;
                    for (Map.Entry<Integer, Player> entry : actualLineup_away.entrySet()) {

                        double prob = 0;
                        if (entry.getKey() < 21 && entry.getKey() >= 6) {

                            // The ball cells are mirrored as 26 - key, so key 16 matches cell 10
                            // and key 20 matches cell 6.
                            if ((entry.getKey() == 16 && this.pos_WhereIsTheBall == 10)||(entry.getKey() == 17 && this.pos_WhereIsTheBall == 9)||(entry.getKey() == 18 && this.pos_WhereIsTheBall == 8)||(entry.getKey() == 19 && this.pos_WhereIsTheBall == 7)||(entry.getKey() == 20 && this.pos_WhereIsTheBall == 6)) {
                                prob = Math.random() * 1.50;
                                if (prob > highestProb) {
                                    highestProb = prob;
                                    whoScoredGoal_player_id = entry.getKey();
                                }
                            } else if(entry.getKey() == 16 || entry.getKey() == 11 || (entry.getKey() == 6 && (this.pos_WhereIsTheBall == 10 || this.pos_WhereIsTheBall == 5))) {//A-M-Df
                                prob = Math.random() * 0.65;
                                if (prob > highestProb) {
                                    highestProb = prob;
                                    whoScoredGoal_player_id = entry.getKey();
                                }
                            }else if(entry.getKey() == 15 || entry.getKey() == 20 || (entry.getKey() == 10 && (this.pos_WhereIsTheBall == 1 || this.pos_WhereIsTheBall == 6))) {//M-A-F
                                prob = Math.random() * 0.65;
                                if (prob > highestProb) {
                                    highestProb = prob;
                                    whoScoredGoal_player_id = entry.getKey();
                                }
                            }else if(entry.getKey() <= 10) {//A-A-A
                                prob = Math.random() * 1.25;
                                if (prob > highestProb) {
                                    highestProb = prob;
                                    whoScoredGoal_player_id = entry.getKey();
                                }
                            }else if(entry.getKey() <= 15) {//M-M-M
                                prob = Math.random() * 1.05;
                                if (prob > highestProb) {
                                    highestProb = prob;
                                    whoScoredGoal_player_id = entry.getKey();
                                }
                            }else{//Df-D-M
                                prob = Math.random() * 0.95;
                                if (prob > highestProb) {
                                    highestProb = prob;
                                    whoScoredGoal_player_id = entry.getKey();
                                }
                            }
                        }

                    }//end for

                }//end if-elseif-else Df-M-F

            }//end if-else home-away

        }else{//25% probabilities when there is goal or not

            if (this.homeHasTheBall) {//home has the ball

                // Every slot with a positive key draws an unweighted value, so each of n such
                // slots wins with chance 1/n. With 11 slots that is about 9% each.
                double highestProb = 0;
                for (Map.Entry<Integer, Player> entry : actualLineup_home.entrySet()) {

                    double prob = 0;
                    if (entry.getKey() > 0) {

                        prob = Math.random();
                        if (prob > highestProb) {
                            highestProb = prob;
                            whoScoredGoal_player_id = entry.getKey();
                        }
                    }

                }//end for

            }else{//away has the ball

                double highestProb = 0;
                for (Map.Entry<Integer, Player> entry : actualLineup_away.entrySet()) {

                    double prob = 0;
                    if (entry.getKey() > 0) {

                        prob = Math.random();
                        if (prob > highestProb) {
                            highestProb = prob;
                            whoScoredGoal_player_id = entry.getKey();
                        }
                    }

                }//end for

            }//end if-else

        }//end if-else more or less prob.

        // Reached only when no entry passed the key filter of the chosen branch, for example an
        // empty lineup map.
        if(whoScoredGoal_player_id < 1){
            System.out.println("EERRRRRRROOOOOOOOOOOORRRRRRRRRRRRRRRRRRR    >>>> " + Integer.toString(whoScoredGoal_player_id));
        }

        // isGoal is evaluated before the key check, so it is also called with -1.
        if(isGoal(whoScoredGoal_player_id) && whoScoredGoal_player_id > 0){
            this.goal = true;
            return whoScoredGoal_player_id;
        }else{
            return -1;
        }

    }//End whoTriedGoal


    /**
     * Returns 1 for defence, 2 for midfield or 3 for forward. The odds depend on the playing style
     * of the side in possession: up to 25, 26 to 50, 51 to 75, and above 75.
     */
    private int getPositionGoalScorer() {

        //1 --> Defense
        //2 --> Midfield
        //3 --> Forward

        int positionToReturn;
        double random1 = Math.random();

        if (this.homeHasTheBall) {

            // The forward share is what is left over: 62% for style up to 25, 60% up to 50, 53% up
            // to 75 and 51% above 75.
            if (this.id_playingStyle_home <= 25) {//defensive +
                // random1 lies in [0, 1). Values exactly at the thresholds fall through to the
                // forward case.
                if (random1 < 0.13) {//13%
                    positionToReturn = 1;//defense position goalScorer
                    return positionToReturn;
                } else if (random1 > 0.75) {//25%
                    positionToReturn = 2;//midfield position goalScorer
                    return positionToReturn;
                } else {
                    positionToReturn = 3;//forward position goalScorer
                    return positionToReturn;
                }
            } else if (this.id_playingStyle_home <= 50) {//defensive
                if (random1 < 0.15) {//15%
                    positionToReturn = 1;//defense position goalScorer
                    return positionToReturn;
                } else if (random1 > 0.75) {//25%
                    positionToReturn = 2;//midfield position goalScorer
                    return positionToReturn;
                } else {
                    positionToReturn = 3;//forward position goalScorer
                    return positionToReturn;
                }
            } else if (this.id_playingStyle_home <= 75) {//attack
                if (random1 < 0.17) {//17%
                    positionToReturn = 1;//defense position goalScorer
                    return positionToReturn;
                } else if (random1 > 0.7) {//30%
                    positionToReturn = 2;//midfield position goalScorer
                    return positionToReturn;
                } else {
                    positionToReturn = 3;//forward position goalScorer
                    return positionToReturn;
                }
            } else {//attack +
                if (random1 < 0.19) {//19%
                    positionToReturn = 1;//defense position goalScorer
                    return positionToReturn;
                } else if (random1 > 0.7) {//30%
                    positionToReturn = 2;//midfield position goalScorer
                    return positionToReturn;
                } else {
                    positionToReturn = 3;//forward position goalScorer
                    return positionToReturn;
                }
            }

        } else {

            // The away side uses the same table as home, keyed on the away style.
            if (this.id_playingStyle_away <= 25) {//defensive +
                if (random1 < 0.13) {//13%
                    positionToReturn = 1;//defense position goalScorer
                    return positionToReturn;
                } else if (random1 > 0.75) {//25%
                    positionToReturn = 2;//midfield position goalScorer
                    return positionToReturn;
                } else {
                    positionToReturn = 3;//forward position goalScorer
                    return positionToReturn;
                }
            } else if (this.id_playingStyle_away <= 50) {//defensive
                if (random1 < 0.15) {//15%
                    positionToReturn = 1;//defense position goalScorer
                    return positionToReturn;
                } else if (random1 > 0.75) {//25%
                    positionToReturn = 2;//midfield position goalScorer
                    return positionToReturn;
                } else {
                    positionToReturn = 3;//forward position goalScorer
                    return positionToReturn;
                }
            } else if (this.id_playingStyle_away <= 75) {//attack
                if (random1 < 0.17) {//17%
                    positionToReturn = 1;//defense position goalScorer
                    return positionToReturn;
                } else if (random1 > 0.7) {//30%
                    positionToReturn = 2;//midfield position goalScorer
                    return positionToReturn;
                } else {
                    positionToReturn = 3;//forward position goalScorer
                    return positionToReturn;
                }
            } else {//attack +
                if (random1 < 0.19) {//19%
                    positionToReturn = 1;//defense position goalScorer
                    return positionToReturn;
                } else if (random1 > 0.7) {//30%
                    positionToReturn = 2;//midfield position goalScorer
                    return positionToReturn;
                } else {
                    positionToReturn = 3;//forward position goalScorer
                    return positionToReturn;
                }
            }

        }

    }




}
