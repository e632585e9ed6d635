package com.bratatec.btm.bethemanager2019;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class Match {

    private int pos_WhereIsTheBall;
    private boolean isCPUChangingFormation;

    /**
     * Marks the 60-to-79 window as decided. The shown code never clears it, so once set that
     * window makes no further change for this instance.
     */
    private boolean isCPUchangingFormation_60;
    /**
     * Marks the home side's 80-to-87 window as decided. Like the 60 flag, it stays set once
     * raised.
     */
    private boolean isCPUchangingStrat_80;
    
    /**
     * Guards the away side's 80-to-87 window, which the home side guards with
     * isCPUchangingStrat_80 instead.
     */
    private boolean isCPUchangingFormation_80;
    

    private boolean isCPUchangedDefensiveFormation;
    private boolean isCPUchangedAttackingFormation;

    /**
     * Each side keeps three formation values. formation_now_* is always set to one of these three
     * by the code below.
     */
    private int formation_standart_home;
    private int formation_defensive_home;
    private int formation_offensive_home;

    private HashMap<Integer, Player> actualLineup_home;
    /**
     * The attacker count the current lineup is compared against. If they differ, a change happens
     * at once; if they are equal, the change is left to chance.
     */
    private int numATK_home;
    private int formation_now_home;

    private int formation_standart_away;
    private int formation_defensive_away;
    private int formation_offensive_away;

    private HashMap<Integer, Player> actualLineup_away;
    private int numATK_away;
    private int formation_now_away;

    /**
     * Lets the CPU side reconsider its formation. goalDiff is read from the CPU's view: negative
     * means it is losing. Only the 60-to-79 and 80-to-87 windows can act; any other time changes
     * nothing.
     */
    public void isCPUchangingFormation(boolean isHome, int goalDiff, int time, Context context){

        // Drawn once per call and reused by every branch, so each branch's threshold is the chance
        // of acting on this call.
        double random = Math.random();

        // These three report only this call's outcome, so they are reset before any branch can set
        // them.
        isCPUChangingFormation = false;
        isCPUchangedAttackingFormation = false;
        isCPUchangedDefensiveFormation = false;

        if(isHome) {

            // Counts lineup entries whose getPosicao_id() is 3. An empty lineup gives 0, which
            // then takes the "fewer than numATK" branches.
            int qntATK = 0;

            //COMPUTER
            if (time > 60 && time <= 79 && !isCPUchangingFormation_60) {

                for (Map.Entry<Integer, Player> entry : actualLineup_home.entrySet()) {
                    if (entry.getValue().getPosicao_id() == 3) {
                        qntATK = qntATK + 1;
                    }
                }

                // When the attacker count differs from numATK_home, the first matching branch
                // applies with no random draw. More attackers while losing moves one step toward
                // offensive. Fewer attackers while leading by 2 or more moves one step toward
                // defensive.
                if (qntATK > numATK_home && formation_now_home == formation_defensive_home && goalDiff < 0 ) {
                    formation_now_home = formation_standart_home;
                    isCPUchangedAttackingFormation = true;
                    isCPUchangingFormation_60 = true;
                    isCPUChangingFormation = true;
                }else if(qntATK > numATK_home && formation_now_home == formation_standart_home && goalDiff < 0 ) {
                    formation_now_home = formation_offensive_home;
                    isCPUchangedAttackingFormation = true;
                    isCPUchangingFormation_60 = true;
                    isCPUChangingFormation = true;
                }else if(qntATK < numATK_home && formation_now_home == formation_standart_home && goalDiff > 1){
                    formation_now_home = formation_defensive_home;
                    isCPUchangedDefensiveFormation = true;
                    isCPUchangingFormation_60 = true;
                    isCPUChangingFormation = true;
                }else if(qntATK < numATK_home && formation_now_home == formation_offensive_home && goalDiff > 1){
                    formation_now_home = formation_standart_home;
                    isCPUchangedDefensiveFormation = true;
                    isCPUchangingFormation_60 = true;
                    isCPUChangingFormation = true;
                }
                else if (qntATK == numATK_home) {


                    //3+ DE DIFERENÇA
                    if (goalDiff <= -3 && formation_now_home != formation_defensive_home) {
                        if(random < 0.06){
                            formation_now_home = formation_defensive_home;
                            isCPUchangedDefensiveFormation = true;
                            isCPUchangingFormation_60 = true;
                            isCPUChangingFormation = true;
                        }
                        //COMPUTADOR EMPATANDO
                    } else if (goalDiff == 0) {
                        if(random < 0.06){
                            isCPUchangingFormation_60 = true;
                            isCPUChangingFormation = true;
                        }
                        //COMPUTADOR PERDENDO
                    } else if (goalDiff < 0 && formation_now_home == formation_defensive_home) {
                        if(random < 0.06){
                            formation_now_home = formation_standart_home;
                            isCPUchangedAttackingFormation = true;
                            isCPUchangingFormation_60 = true;
                            isCPUChangingFormation = true;
                        }
                    } else if (goalDiff < 0 && formation_now_home == formation_standart_home) {
                        if(random < 0.06){
                            formation_now_home = formation_offensive_home;
                            isCPUchangedAttackingFormation = true;
                            isCPUchangingFormation_60 = true;
                            isCPUChangingFormation = true;
                        }
                        //COMPUTADOR GANHANDO POR 3+
                    } else if (goalDiff >= 3) {
                        if(random < 0.06){
                            if(formation_now_home == formation_defensive_home) {
                                formation_now_home = formation_defensive_home;
                                isCPUchangedDefensiveFormation = true;
                                isCPUchangingFormation_60 = true;
                                isCPUChangingFormation = true;
                            }
                        }
                    }

                    else if (random < 0.2) {
                        isCPUchangingFormation_60 = true;
                    }
                }

            } else if (time > 79 && time <= 87 && !isCPUchangingStrat_80) {
                for (Map.Entry<Integer, Player> entry : actualLineup_home.entrySet()) {
                    if (entry.getValue().getPosicao_id() == 3) {
                        qntATK = qntATK + 1;
                    }
                }
                // Applies only when level or losing by 1 or 2 (goalDiff -2..0). A bigger deficit
                // is handled by the defensive cases instead.
                if (qntATK > numATK_home && formation_now_home == formation_defensive_home && goalDiff <= 0 && goalDiff > -3  ) {
                    formation_now_home = formation_standart_home;
                    isCPUchangedAttackingFormation = true;
                    isCPUchangingStrat_80 = true;
                    isCPUChangingFormation = true;

                }  else if(qntATK > numATK_home && formation_now_home == formation_standart_home && goalDiff <= 0 && goalDiff > -3  ) {
                    formation_now_home = formation_offensive_home;
                    isCPUchangedAttackingFormation = true;
                    isCPUchangingStrat_80 = true;
                    isCPUChangingFormation = true;
                }else if(qntATK < numATK_home && formation_now_home == formation_standart_home && goalDiff > 1){
                    formation_now_home = formation_defensive_home;
                    isCPUchangedDefensiveFormation = true;
                    isCPUchangingStrat_80 = true;
                    isCPUChangingFormation = true;
                }else if(qntATK < numATK_home && formation_now_home == formation_offensive_home && (goalDiff > 1 || goalDiff < -2)){
                    formation_now_home = formation_standart_home;
                    isCPUchangedDefensiveFormation = true;
                    isCPUchangingStrat_80 = true;
                    isCPUChangingFormation = true;
                }
                else if (qntATK == numATK_home) {

                    //COMPUTADOR 3+ DE DIFERENCA
                    if (goalDiff <= -3 && formation_now_home != formation_defensive_home) {
                        if(random < 0.1){
                            formation_now_home = formation_defensive_home;
                            isCPUchangedDefensiveFormation = true;
                            isCPUchangingStrat_80 = true;
                            isCPUChangingFormation = true;
                        }
                        //COMPUTADOR EMPATANDO
                    } else if (goalDiff == 0 && formation_now_home == formation_defensive_home) {
                        if(random < 0.1){
                            formation_now_home = formation_standart_home;
                            isCPUchangedAttackingFormation = true;
                            isCPUchangingStrat_80 = true;
                            isCPUChangingFormation = true;
                        }
                    } else if (goalDiff == 0 && formation_now_home == formation_standart_home) {
                        if(random < 0.1){
                            formation_now_home = formation_offensive_home;
                            isCPUchangedAttackingFormation = true;
                            isCPUchangingStrat_80 = true;
                            isCPUChangingFormation = true;
                        }
                        //COMPUTADOR PERDENDO
                    } else if (goalDiff < 0 && formation_now_home == formation_defensive_home) {
                        if(random < 0.1){
                            formation_now_home = formation_standart_home;
                            isCPUchangedAttackingFormation = true;
                            isCPUchangingStrat_80 = true;
                            isCPUChangingFormation = true;
                        }
                    } else if (goalDiff < 0 && formation_now_home == formation_standart_home) {
                        if(random < 0.1){
                            formation_now_home = formation_offensive_home;
                            isCPUchangedAttackingFormation = true;
                            isCPUchangingStrat_80 = true;
                            isCPUChangingFormation = true;
                        }
                        //COMPUTADOR GANHANDO POR 3+
                    } else if (goalDiff >= 3) {
                        if(random < 0.1){
                            if(formation_now_home == formation_defensive_home) {
                                formation_now_home = formation_defensive_home;
                                isCPUchangedDefensiveFormation = true;
                                isCPUchangingStrat_80 = true;
                                isCPUChangingFormation = true;
                            }
                        }
                    } else if (random < 0.2) {
                        if(formation_now_home == formation_offensive_home){
                            formation_now_home = formation_standart_home;
                            isCPUchangedDefensiveFormation = true;
                            isCPUchangingStrat_80 = true;
                            isCPUChangingFormation = true;
                        }
                    }
                }
            }

        }
        else{

            //COMPUTER
            if (time > 59 && time <= 79 && !isCPUchangingFormation_60) {
                int qntATK = 0;

                for (Map.Entry<Integer, Player> entry : actualLineup_away.entrySet()) {
                    if (entry.getValue().getPosicao_id() == 3) {
                        qntATK = qntATK + 1;
                    }
                }

                if (qntATK > numATK_away && formation_now_away == formation_defensive_away && goalDiff < 0 ) {
                    formation_now_away = formation_standart_away;
                    isCPUchangedAttackingFormation = true;
                    isCPUchangingFormation_60 = true;
                    isCPUChangingFormation = true;
                }else if(qntATK > numATK_away && formation_now_away == formation_standart_away && goalDiff < 0 ) {
                    formation_now_away = formation_offensive_away;
                    isCPUchangedAttackingFormation = true;
                    isCPUchangingFormation_60 = true;
                    isCPUChangingFormation = true;
                }else if(qntATK < numATK_away && formation_now_away == formation_standart_away && goalDiff > 1){
                    formation_now_away = formation_defensive_away;
                    isCPUchangedDefensiveFormation = true;
                    isCPUchangingFormation_60 = true;
                    isCPUChangingFormation = true;
                }else if(qntATK < numATK_away && formation_now_away == formation_offensive_away && goalDiff > 1){
                    formation_now_away = formation_standart_away;
                    isCPUchangedDefensiveFormation = true;
                    isCPUchangingFormation_60 = true;
                    isCPUChangingFormation = true;
                }

                //MUDA SOMENTE SE OS ATAQUANTES FOREM IGUAIS
                else if (qntATK == numATK_away) {

                    if(goalDiff <= -3 && formation_now_away != formation_defensive_away) {
                        if(random < 0.06){
                            formation_now_away = formation_defensive_away;
                            isCPUchangedDefensiveFormation = true;
                            isCPUchangingFormation_60 = true;
                            isCPUChangingFormation = true;
                        }
                        //COMPUTADOR EMPATANDO
                    } else if (goalDiff == 0) {
                        if(random < 0.06){
                            isCPUchangingFormation_60 = true;
                        }

                        //COMPUTADOR PERDENDO
                    } else if (goalDiff < 0 && formation_now_away == formation_defensive_away) {
                        if(random < 0.06){
                            formation_now_away = formation_standart_away;
                            isCPUchangedAttackingFormation = true;
                            isCPUchangingFormation_60 = true;
                            isCPUChangingFormation = true;
                        }
                    } else if (goalDiff < 0 && formation_now_away == formation_standart_away) {
                        if(random < 0.06){
                            formation_now_away = formation_offensive_away;
                            isCPUchangedAttackingFormation = true;
                            isCPUchangingFormation_60 = true;
                            isCPUChangingFormation = true;
                        }
                        //COMPUTADOR GANHANDO POR 3+
                    } else if (goalDiff >= 3) {
                        if(random < 0.06){
                            if(formation_now_away == formation_defensive_away) {
                                formation_now_away = formation_defensive_away;
                                isCPUchangedDefensiveFormation = true;
                                isCPUchangingFormation_60 = true;
                                isCPUChangingFormation = true;
                            }
                        }
                    }


                    else if (random < 0.2) {
                        isCPUchangingFormation_60 = true;
                    }


                }

            } else if (time > 79 && time <= 87 && !isCPUchangingFormation_80) {
                int qntATK = 0;
                for (Map.Entry<Integer, Player> entry : actualLineup_away.entrySet()) {
                    if (entry.getValue().getPosicao_id() == 3) {
                        qntATK = qntATK + 1;
                    }
                }

                // Here the range is losing by 1 or 2 (goalDiff -2..-1). A draw does not trigger
                // these deterministic attacking steps.
                if (qntATK > numATK_away && formation_now_away == formation_defensive_away && goalDiff < 0 && goalDiff > -3  ) {
                    formation_now_away = formation_standart_away;
                    isCPUchangedAttackingFormation = true;
                    isCPUchangingStrat_80 = true;
                    isCPUChangingFormation = true;
                }else if(qntATK > numATK_away && formation_now_away == formation_standart_away && goalDiff < 0 && goalDiff > -3 ) {
                     formation_now_away = formation_offensive_away;
                     isCPUchangedAttackingFormation = true;
                     isCPUchangingStrat_80 = true;
                     isCPUChangingFormation = true;
                }else if(qntATK < numATK_away && formation_now_away == formation_standart_away && goalDiff > 1){
                     formation_now_away = formation_defensive_away;
                     isCPUchangedDefensiveFormation = true;
                     isCPUchangingStrat_80 = true;
                     isCPUChangingFormation = true;
                }else if(qntATK < numATK_away && formation_now_away == formation_offensive_away && (goalDiff > 1 || goalDiff < -2)){
                     formation_now_away = formation_standart_away;
                     isCPUchangedDefensiveFormation = true;
                     isCPUchangingStrat_80 = true;
                     isCPUChangingFormation = true;
                }
                else if (qntATK == numATK_away) {


                    //3+ DE DIFERENÇA
                    if (goalDiff <= -3 && formation_now_away!= formation_defensive_away) {
                        if(random < 0.1){
                            formation_now_away = formation_defensive_away;
                            isCPUchangedDefensiveFormation = true;
                            isCPUchangingFormation_80 = true;
                            isCPUChangingFormation = true;
                        }
                    //COMPUTADOR EMPATANDO
                    } else if (goalDiff == 0 && formation_now_away == formation_defensive_away) {
                        if(random < 0.1){
                            formation_now_away = formation_standart_away;
                            isCPUchangedAttackingFormation = true;
                            isCPUchangingFormation_80 = true;
                            isCPUChangingFormation = true;
                        }
                    }
                    else if (goalDiff == 0){
                        if(random < 0.06){
                            isCPUchangingFormation_80 = true;
                        }
                    //COMPUTADOR PERDENDO
                    }else if (goalDiff < 0 && formation_now_away == formation_defensive_away) {
                        if(random < 0.1){
                            formation_now_away = formation_standart_away;
                            isCPUchangedAttackingFormation = true;
                            isCPUchangingFormation_80 = true;
                            isCPUChangingFormation = true;
                        }
                    } else if (goalDiff < 0 && formation_now_away == formation_standart_away) {
                        if(random < 0.1){
                            formation_now_away = formation_offensive_away;
                            isCPUchangedAttackingFormation = true;
                            isCPUchangingFormation_80 = true;
                            isCPUChangingFormation = true;
                        }
                    //COMPUTADOR GANHANDO POR 3+
                    } else if (goalDiff >= 3) {
                        if(random < 0.1){
                            if(formation_now_away == formation_defensive_away) {
                                formation_now_away = formation_defensive_away;
                                isCPUchangedDefensiveFormation = true;
                                isCPUchangingFormation_80 = true;
                                isCPUChangingFormation = true;
                            }
                        }
                    } else if (random < 0.2) {
                        if (formation_now_away == formation_offensive_away){
                            formation_now_away = formation_standart_away;
                            isCPUchangedDefensiveFormation = true;
                            isCPUchangingFormation_80 = true;
                            isCPUChangingFormation = true;
                        }
                    }
                }
            }

        }

        //Atualiza posicoes e forcas
        if(isCPUChangingFormation) {
            setPositionsActive();
            refreshFormationStrenghAfterChangingFormation(isHome, context);
        }

    }

    /**
     * Mirrors the ball position for the away side: 25 maps to 1 and 2 maps to 24, i.e. 26 minus
     * the position (e.g. 20 gives 6). Any value outside 2..25, including 1, gives 25.
     */
    private int whereIsTheBall_away(){
        if(pos_WhereIsTheBall == 25){
            return 1;
        }else if(pos_WhereIsTheBall == 24){
            return 2;
        }else if(pos_WhereIsTheBall == 23){
            return 3;
        }else if(pos_WhereIsTheBall == 22){
            return 4;
        }else if(pos_WhereIsTheBall == 21){
            return 5;
        }else if(pos_WhereIsTheBall == 20){
            return 6;
        }else if(pos_WhereIsTheBall == 19){
            return 7;
        }else if(pos_WhereIsTheBall == 18){
            return 8;
        }else if(pos_WhereIsTheBall == 17){
            return 9;
        }else if(pos_WhereIsTheBall == 16){
            return 10;
        }else if(pos_WhereIsTheBall == 15){
            return 11;
        }else if(pos_WhereIsTheBall == 14){
            return 12;
        }else if(pos_WhereIsTheBall == 13){
            return 13;
        }else if(pos_WhereIsTheBall == 12){
            return 14;
        }else if(pos_WhereIsTheBall == 11){
            return 15;
        }else if(pos_WhereIsTheBall == 10){
            return 16;
        }else if(pos_WhereIsTheBall == 9){
            return 17;
        }else if(pos_WhereIsTheBall == 8){
            return 18;
        }else if(pos_WhereIsTheBall == 7){
            return 19;
        }else if(pos_WhereIsTheBall == 6){
            return 20;
        }else if(pos_WhereIsTheBall == 5){
            return 21;
        }else if(pos_WhereIsTheBall == 4){
            return 22;
        }else if(pos_WhereIsTheBall == 3){
            return 23;
        }else if(pos_WhereIsTheBall == 2){
            return 24;
        }else {
            return 25;
        }

    }

}
