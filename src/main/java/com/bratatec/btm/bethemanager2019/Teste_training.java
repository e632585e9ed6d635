/*
 * Runs the player-training draw 2600 times for the user's team and prints how often each attribute
 * would have gone up or down. Each trainingUser call opens SQLHandler_player and loads the team's
 * players. For each player it picks one attribute as the highest of seven random draws, then rolls
 * an improve chance and a worsen chance for it. A counter moves up or down only when exactly one
 * of the two rolls hits and the player is within the limits. The counters persist across calls, so
 * the printed values are net totals over every pass, and the list is written back with
 * updateAttributes after each pass.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class Teste_training extends AppCompatActivity {

        /**
         * Team id read from SQLHandler_info in onCreate; the initial 0 is replaced before
         * trainingUser runs.
         */
        private int user_id = 0;
    /**
     * Net counters, one per trained attribute: +1 for each allowed increase and -1 for each
     * allowed decrease, summed over every player and every pass; the hand, aer and conc counters
     * cover goalkeeper attributes only.
     */
    private int training_pace;
    private int training_phy;
    private int training_hand;
    private int training_atk;
    private int training_skl;
    private int training_def;
    private int training_conc;
    private int training_pass;
    private int training_aer;
        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                setContentView(R.layout.activity_teste);

                //userTeam
                SQLHandler_info database_info = new SQLHandler_info(this);
                this.user_id = database_info.getPlayerId();
                database_info.close();

                // 2600 passes; each one reopens the database, reloads the roster and writes it
                // back, so the work grows with roster size times 2600.
                for (int i=0;i<2600;i++){
                        trainingUser();
                }


                // The totals go only to standard output.
                System.out.println("training_hand| " + training_hand);
                System.out.println("training_conc| " + training_conc);
                System.out.println("training_aerh| " + training_aer);
                System.out.println("training_def| " + training_def);
                System.out.println("training_pass| " + training_pass);
                System.out.println("training_atk| " + training_atk);
                System.out.println("training_skl| " + training_skl);
                System.out.println("training_phy| " + training_phy);
                System.out.println("training_pace| " + training_pace);
        }

    private void trainingUser() {

        SQLHandler_player database_player = new SQLHandler_player(this);
        // Roster of the team with id user_id, reloaded on every pass.
        ArrayList<Player> players = database_player.getPlayers(user_id);

        for (int i=0; i < players.size(); i++){
            boolean hand, defence, passing, attacking, skill, pace, physical;

            //pick the attribute to train: the highest of 7 random draws
            double pr_rnd = 0.00, pr_first = 0.00;
            // Index map used below: 0 goalkeeper attributes, 1 defence, 2 passing, 3 attacking, 4
            // skill, 5 pace, 6 physical.
            int first_att = 0;
            // Strict > means a tie keeps the earlier index. For a goalkeeper (position id 0) the
            // first draw is scaled by 1.3, so index 0 wins more often than 1 in 7; a 0.8 draw
            // becomes 1.04 and beats every other draw, which all stay below 1.0.
            for(int cont=0; cont<7; cont++){
                pr_first = 1.0 * Math.random();
                if(players.get(i).getPosicao_id() == 0 && cont==0) pr_first = pr_first*1.3;

                if (pr_first > pr_rnd) {
                    pr_rnd = pr_first;
                    first_att = cont;
                }
            }

            // Exactly one of the seven flags is true, so only one block below runs per player.
            if(first_att == 1) defence = true; else defence = false;
            if(first_att == 6) physical = true; else physical = false;
            if(first_att == 3) attacking = true; else attacking = false;
            if(first_att == 2) passing = true; else passing = false;
            if(first_att == 4) skill = true; else skill = false;
            if(first_att == 5) pace = true; else pace = false;
            if(first_att == 0) hand = true; else hand = false;

            //defence
            if (defence){
                // ale1 is in [0, 1/3), so it falls below 0.10 with chance 0.30; ale is in [0, 3),
                // so it is at most 0.10 with chance about 0.033; increase is about 0.29 and
                // decrease about 0.023 per selection.
                double ale1 = Math.random() / 3.0; //player getting better
                double ale = 3.0 * Math.random(); //player getting worse

                //both or neither: no change
                if ((ale1 < 0.10) == (ale <= 0.10)) continue;
                //increasing defence
                else if(ale1 < 0.10 && ale > 0.10) {
                    // Increase only for outfield players (position id above 0) whose current value
                    // is at most 7 above the base and below 99.
                    if(players.get(i).getPosicao_id()  > 0 && (players.get(i).getDefence_now() - players.get(i).getDefence()) <= 7  && players.get(i).getDefence_now() < 99)
                        training_def++;
                }
                //decreasing defence
                else{
                    // Decrease needs base minus current of at least -7, that is current at most 7
                    // above base, and current above 1; goalkeepers are excluded as above.
                    if(players.get(i).getPosicao_id() > 0 && (players.get(i).getDefence() - players.get(i).getDefence_now()) >= -7 && players.get(i).getDefence_now() > 1 )
                        training_def--;
                }
            }

            //physical
            if (physical){
                // ale1 in [0, 2) hits below 0.10 with chance 0.05, and ale in [0, 0.5) hits at or
                // below 0.10 with chance 0.20, so increase is about 0.04 and decrease about 0.19.
                double ale1 = 2.0 * Math.random(); //player getting better
                double ale = Math.random() / 2.0; //player getting worse

                //both or neither: no change
                if ((ale1 < 0.10) == (ale <= 0.10)) continue;
                    //increasing physical
                else if(ale1 < 0.10 && ale > 0.10) {
                    if(players.get(i).getPosicao_id() > 0 && (players.get(i).getPhysical_now() - players.get(i).getPhysical()) <= 7  && players.get(i).getPhysical_now() < 99)
                        training_phy++;
                }
                //decreasing physical
                else{
                    if(players.get(i).getPosicao_id()  > 0 && (players.get(i).getPhysical() - players.get(i).getPhysical_now()) >= -7 && players.get(i).getPhysical_now() > 1 )
                        training_phy--;
                }
            }

            //attacking
            if (attacking){
                // Mirror of physical: increase chance 0.20 × 0.95 = 0.19, decrease 0.80 × 0.05 =
                // 0.04.
                double ale1 = Math.random() / 2.0; //player getting better
                double ale = 2.0 * Math.random(); //player getting worse

                //both or neither: no change
                if ((ale1 < 0.10) == (ale <= 0.10)) continue;
                    //increasing attacking
                else if(ale1 < 0.10 && ale > 0.10) {
                    if(players.get(i).getPosicao_id()  > 0 && (players.get(i).getAttacking_now() - players.get(i).getAttacking()) <= 7  && players.get(i).getAttacking_now() < 99)
                        training_atk++;
                }
                //decreasing attacking
                else{
                    if(players.get(i).getPosicao_id()  > 0 && (players.get(i).getAttacking() - players.get(i).getAttacking_now()) >= -7 && players.get(i).getAttacking_now() > 1 )
                        training_atk--;
                }
            }

            //skill
            if (skill){
                // Same scaling as defence: increase about 0.29, decrease about 0.023.
                double ale1 = Math.random() / 3.0; //player getting better
                double ale = 3.0 * Math.random(); //player getting worse

                //both or neither: no change
                if ((ale1 < 0.10) == (ale <= 0.10)) continue;
                    //increasing skill
                else if(ale1 < 0.10 && ale > 0.10) {
                    if(players.get(i).getPosicao_id() > 0 && (players.get(i).getSkill_now() - players.get(i).getSkill()) <= 7  && players.get(i).getSkill_now() < 99)
                        training_skl++;
                }
                //decreasing skill
                else{
                    if(players.get(i).getPosicao_id() > 0 && (players.get(i).getSkill() - players.get(i).getSkill_now()) >= -7 && players.get(i).getSkill_now() > 1 )
                        training_skl--;
                }
            }

            //passing
            if (passing){
                // Both rolls are plain [0, 1), so increase and decrease each have chance 0.10 ×
                // 0.90 = 0.09.
                double ale1 = 1.0 * Math.random(); //player getting better
                double ale = 1.0 * Math.random(); //player getting worse

                //both or neither: no change
                if ((ale1 < 0.10) == (ale <= 0.10)) continue;
                    //increasing passing
                else if(ale1 < 0.10 && ale > 0.10) {
                    if(players.get(i).getPosicao_id() > 0 && (players.get(i).getPassing_now() - players.get(i).getPassing()) <= 7  && players.get(i).getPassing_now() < 99)
                        training_pass++;
                }
                //decreasing passing
                else{
                    if(players.get(i).getPosicao_id() > 0 && (players.get(i).getPassing() - players.get(i).getPassing_now()) >= -7 && players.get(i).getPassing_now() > 1 )
                        training_pass--;
                }
            }

            //pace
            if (pace){
                // Same scaling as physical: increase about 0.04, decrease about 0.19.
                double ale1 = 2.0 * Math.random(); //player getting better
                double ale = Math.random() / 2.0; //player getting worse

                //both or neither: no change
                if ((ale1 < 0.10) == (ale <= 0.10)) continue;
                    //increasing pace
                else if(ale1 < 0.10 && ale > 0.10) {
                    if(players.get(i).getPosicao_id()  > 0 && (players.get(i).getPace_now() - players.get(i).getPace()) <= 7  && players.get(i).getPace_now() < 99)
                        training_pace++;
                }
                //decreasing pace
                else{
                    if(players.get(i).getPosicao_id()  > 0 && (players.get(i).getPace() - players.get(i).getPace_now()) >= -7 && players.get(i).getPace_now() > 1 )
                        training_pace--;
                }
            }

            //hand
            if (hand){
                // ale1 in [0, 8) hits with chance 0.0125 and ale in [0, 0.125) hits with chance
                // 0.80, so increase is about 0.0025 and decrease about 0.79.
                double ale1 = 8.0 * Math.random(); //player getting better
                double ale = Math.random() / 8.0; //player getting worse

                //both or neither: no change
                if ((ale1 < 0.10) == (ale <= 0.10)) continue;
                    //increasing goalkeeper attributes
                else if(ale1 < 0.10 && ale > 0.10) {
                    // A fresh draw picks the goalkeeper attribute: above 0.67 handling, below 0.33
                    // aerial, otherwise concentration, about a third each.
                    pr_first = 1.0 * Math.random();
                    // Only position id 0 is affected; an outfield player who drew index 0 gets no
                    // change.
                    if(players.get(i).getPosicao_id() == 0) {
                        if (pr_first > 0.67){
                            if((players.get(i).getHandling_now() - players.get(i).getHandling()) <= 7 && players.get(i).getHandling_now() < 99)
                                training_hand++;
                        }else if (pr_first < 0.33) {
                            if((players.get(i).getAerial_now() - players.get(i).getAerial()) <= 7 && players.get(i).getAerial_now() < 99)
                                training_aer++;
                        }else{
                            if((players.get(i).getConcentration_now() - players.get(i).getConcentration()) <= 7 && players.get(i).getConcentration_now() < 99)
                                training_conc++;
                        }
                    }
                }
                //decreasing goalkeeper attributes
                else{
                    pr_first = 1.0 * Math.random();
                    if(players.get(i).getPosicao_id() == 0) {

                        if (pr_first > 0.67){
                            // Same limits as the outfield decreases: current no more than 7 above
                            // base, and above 1.
                            if((players.get(i).getHandling() - players.get(i).getHandling_now()) >= -7 && players.get(i).getHandling_now() > 1)
                                training_hand--;
                        }else if (pr_first < 0.33) {
                            if((players.get(i).getAerial() - players.get(i).getAerial_now()) >= -7 && players.get(i).getAerial_now() > 1)
                                training_aer--;
                        }else{
                            if((players.get(i).getConcentration() - players.get(i).getConcentration_now()) >= -7 && players.get(i).getConcentration_now() > 1)
                                training_conc--;
                        }
                    }
                }
            }
        }



        // Writes the loaded list back before the handler is closed; the list is then cleared
        // because the next pass reloads it.
        database_player.updateAttributes(players);
        players.clear();
        database_player.close();
    }
}
