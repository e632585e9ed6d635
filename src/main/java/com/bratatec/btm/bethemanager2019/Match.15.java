package com.bratatec.btm.bethemanager2019;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs the computer-controlled side's substitutions. isCPUchangingSubs decides by chance whether
 * to substitute at a given minute, and CPUsubs picks which lineup player goes off. Home and away
 * keep separate lineups, counters and lists of players who came on.
 */
public class Match {

    //CPU decisions
    private boolean isCPUChanging = false;

    //Lineups and benches
    private HashMap<Integer, Player> actualLineup_home;
    /**
     * Loop bound in isCPUchangingSubs: each unit gives one extra random roll per call. It also
     * picks the roll multiplier used there.
     */
    private int nSubs_home = 0;
    private int playersValues_home = 0;//CPU rules
    /**
     * Ids of players who came on for home. CPUsubs skips them so a substitute is not taken off
     * again.
     */
    private ArrayList<Integer> idSubsHomeIn;

    private HashMap<Integer, Player> actualLineup_away;
    private int nSubs_away = 0;
    private int playersValues_away = 0;//CPU rules
    private ArrayList<Integer> idSubsAwayIn;

    /**
     * Tactic bands as tested here: -1 relaxed, -2 and -3 flexible, -4 and below defensive, 0
     * balanced, 1 aggressive, 2 very aggressive. Any other tactic uses the generic time bands at
     * the end of each chain. CPUsubs runs at most once per call, however many rolls succeed.
     */
    public void isCPUchangingSubs (boolean isHome, int tactic, int time, Context context)
    {
        // Only whether this is zero matters. A count of 3 and a count of 1 both lead to one
        // CPUsubs call.
        int nSubsMade = 0;

        double changeLeash;

        if(isHome){

            // With nSubs_home at 0 the loop body never runs, so no substitution happens and
            // isCPUChanging is cleared.
            for (int subs = 0; subs < nSubs_home; subs++)
            {
                // Math.random gives a value in [0, 1), so each threshold below is roughly the
                // chance per roll. Example: 0.1 is about a 10% chance.
                changeLeash = Math.random();
                // Scaling the roll down makes every threshold easier to pass. Example: a roll of
                // 0.22 * 0.85 = 0.187 passes the 0.2 test, and 0.21 * 0.92 = 0.193 passes it too.
                // Other counts use the raw roll.
                if(nSubs_home == 3)
                    changeLeash *= 0.85;
                else if(nSubs_home == 2)
                    changeLeash *= 0.92;

                // Relaxed substitutes only from minute 50 up to 87; outside that band the roll is
                // ignored.
                if(tactic == -1)//RELAXED
                {
                    if(time >= 50 && time < 60)
                    {
                        if (changeLeash < 0.02) nSubsMade++;
                    }
                    else if(time >= 60 && time < 70)
                    {
                        if(changeLeash < 0.04) nSubsMade++;
                    }
                    else if(time >= 70 && time < 88)
                    {
                        if(changeLeash < 0.2) nSubsMade++;
                    }
                }
                else if(tactic < -1 && tactic > -4)//FLEXIBLE
                {
                    if(time < 45)//até 45min só substituições emergenciais
                    {
                        if(changeLeash < 0.005) nSubsMade++;
                    }
                    else if(time < 60)
                    {
                        if(changeLeash < 0.1) nSubsMade++;
                    }
                    else if(time < 70)
                    {
                        if(changeLeash < 0.18) nSubsMade++;
                    }
                    else if(time < 88)
                    {
                        if(changeLeash < 0.2) nSubsMade++;
                    }
                }
                else if(tactic < -3)//DEFENSIVE/BUNKER
                {
                    if(changeLeash < 0.1) nSubsMade++;
                }
                else if (tactic == 0) //BALANCED
                {

                    if(time >= 55 && time < 73)
                    {
                        if(changeLeash < 0.04) nSubsMade++;
                    }
                    else if(time >= 73 && time < 88)
                    {
                        if(changeLeash < 0.12) nSubsMade++;
                    }
                }
                else if (tactic == 1) //AGGRESSIVE - only after 65min
                {
                    if(time < 65)
                    {
                        // The roll is never negative, so this never succeeds. Aggressive makes no
                        // substitution before minute 65.
                        if(changeLeash < 0.0) nSubsMade++;
                    }
                    else if (time < 72)
                    {
                        if (changeLeash < 0.04) nSubsMade++;
                    }
                    else if (time < 87)
                    {
                        if(changeLeash < 0.1) nSubsMade++;
                    }
                }
                else if (tactic == 2)//VERYAGGRESSIVE
                {
                    if(time < 50)
                    {
                        if(changeLeash < 0.001) nSubsMade++;
                    }
                    else if (time < 60)
                    {
                        if(changeLeash < 0.04) nSubsMade++;
                    }
                    else if (time < 70)
                    {
                        if(changeLeash < 0.066) nSubsMade++;
                    }
                    else if(time < 87)
                    {
                        if(changeLeash < 0.15) nSubsMade++;
                    }
                }

                else if(time > 35 && time < 65 )//ONLY AFTER +-35min
                {
                    //"emergential substitution for critical performance"
                    if(changeLeash < 0.03) nSubsMade++;
                }
                else if(time >= 65 && time < 75)
                {
                    if(changeLeash < 0.12) nSubsMade++;
                }
                else if(time >= 75 && time < 88)
                {
                    // Late in the match this reaches a 50% chance per roll, the highest threshold
                    // in this method.
                    if(changeLeash < 0.5)
                    {
                        nSubsMade++;
                    }
                }
            }
        }

        else{

            // Mirrors the home loop, with away counters and some different minute bands and
            // thresholds.
            for (int subs = 0; subs < nSubs_away; subs++)
            {
                changeLeash = Math.random();
                if(nSubs_away == 3)
                    changeLeash *= 0.85;
                else if(nSubs_away == 2)
                    changeLeash *= 0.92;

                if(tactic == -1)//RELAXED
                {
                    if(time >= 50 && time < 60)
                    {
                        if(changeLeash < 0.02) nSubsMade++;
                    }
                    else if(time >= 60 && time < 70)
                    {
                        if(changeLeash < 0.04) nSubsMade++;
                    }
                    else if(time >= 70 && time < 88)
                    {
                        if(changeLeash < 0.2) nSubsMade++;
                    }
                }
                else if(tactic < -1 && tactic > -4)//FLEXIBLE
                {
                    // Flexible away waits until minute 50 for regular substitutions; home waits
                    // until 45.
                    if(time < 50)//até 50min só substituições emergenciais
                    {
                        if(changeLeash < 0.005) nSubsMade++;
                    }
                    else if(time < 60)
                    {
                        if(changeLeash < 0.1) nSubsMade++;
                    }
                    else if(time < 70)
                    {
                        if(changeLeash < 0.18) nSubsMade++;
                    }
                    else if(time < 88)
                    {
                        if(changeLeash < 0.2) nSubsMade++;
                    }
                }
                else if(tactic < -3)//DEFENSIVE/BUNKER
                {
                    if(changeLeash < 0.1) nSubsMade++;
                }
                else if (tactic == 0) //BALANCED
                {

                    if(time >= 55 && time < 73)
                    {
                        if(changeLeash < 0.04) nSubsMade++;
                    }
                    else if(time >= 73 && time < 88)
                    {
                        if(changeLeash < 0.12) nSubsMade++;
                    }
                }
                else if (tactic == 1) //AGGRESSIVE - only after 60min
                {
                    if(time < 60)
                    {
                        // Never succeeds, because the roll is never negative. Aggressive away
                        // makes no substitution before minute 60.
                        if(changeLeash < 0.0) nSubsMade++;
                    }
                    else if (time < 72)
                    {
                        if (changeLeash < 0.04) nSubsMade++;
                    }
                    else if (time >= 75 && time < 87)
                    {
                        if(changeLeash < 0.15) nSubsMade++;
                    }
                }
                else if (tactic == 2)//VERYAGGRESSIVE
                {
                    if(time < 50)
                    {
                        if(changeLeash < 0.001) nSubsMade++;
                    }
                    else if (time < 60)
                    {
                        if(changeLeash < 0.04) nSubsMade++;
                    }
                    else if (time < 70)
                    {
                        if(changeLeash < 0.066) nSubsMade++;
                    }
                    else if(time < 87)
                    {
                        if(changeLeash < 0.12) nSubsMade++;
                    }
                }

                else if(time > 35 && time < 65 )//ONLY AFTER +-35min
                {
                    //"emergential substitution for critical performance"
                    if(changeLeash < 0.03) nSubsMade++;
                }
                else if(time >= 65 && time < 75)
                {
                    if(changeLeash < 0.12) nSubsMade++;
                }
                else if(time >= 75 && time < 87)
                {
                    if(changeLeash < 0.5)
                    {
                        nSubsMade++;
                    }
                }
            }
        }


        // This method never sets isCPUChanging to true. It only clears the flag when every roll
        // fails.
        if(nSubsMade == 0)
            isCPUChanging = false;

        if(nSubsMade > 0)
            CPUsubs(isHome, tactic, time, context);

    }

    /**
     * Chooses the lineup player to take off according to tactic and, for balanced, team strength.
     * It then calls makeSub. If no player qualifies, it clears isCPUChanging instead.
     */
    private void CPUsubs (boolean isHome, int tactic, int time, Context context)
    {
        // 0 means no player was found. The check before makeSub depends on that.
        int playerOutId = 0;
        int playerOutPosition = 0;
        //values of each player in the lineup
        double valuePlayer = 0;
        //basis to take who is better to substitute
        double overallPlayer = 99;
        //form to substitute
        double formPlayer = 99;
        // Reset for every lineup entry, so one player's result does not carry over to the next.
        boolean isAlreadySubbed;

        if(isHome){

            // Tactics -1 and -2 take off the player with the lowest attacking value. Tactic -3
            // goes to the defensive branch below.
            if(tactic < 0 && tactic > -3) //flexible and relaxed = choose who is the worst period (attacking)
            {
                for(Map.Entry<Integer, Player> st : actualLineup_home.entrySet())
                {
                    // Entries with key 0 or below are never candidates.
                    if(st.getKey() > 0)
                    {
                        isAlreadySubbed = false;
                        // Linear scan, so the cost grows with the number of substitutes already
                        // made. This is small in practice.
                        for(int i = 0; i < idSubsHomeIn.size(); i++)
                        {
                            if(st.getValue().getId_jog() == idSubsHomeIn.get(i))
                            {
                                isAlreadySubbed = true;
                            }
                        }
                        // Strict comparison: on a tie the first entry seen stays chosen. HashMap
                        // iteration order is not defined, so which tied player goes off is not
                        // predictable. Only values below the starting 99 can be picked.
                        if(st.getValue().getAtacking_real() < formPlayer && !isAlreadySubbed)
                        {
                            formPlayer = st.getValue().getAtacking_real();
                            playerOutId = st.getKey();
                            playerOutPosition = st.getValue().getPosicao_id();
                        }
                    }

                }
            }
            else if (tactic <= -3) //defensive tactic or bunker - choose the highest overall to substitute
            {
                for(Map.Entry<Integer, Player> st : actualLineup_home.entrySet())
                {
                    if(st.getKey() > 0)
                    {
                        isAlreadySubbed = false;
                        for(int i = 0; i < idSubsHomeIn.size(); i++)
                        {
                            if(st.getValue().getId_jog() == idSubsHomeIn.get(i))
                            {
                                isAlreadySubbed = true;
                            }
                        }
                        if(st.getValue().getOverall_real() > valuePlayer && !isAlreadySubbed)
                        {
                            valuePlayer = st.getValue().getOverall_real();
                            playerOutId = st.getKey();
                            playerOutPosition = st.getValue().getPosicao_id();
                        }
                    }

                }
            }
            else if (tactic == 0)//"balanced" tactic
            {
                //(percenage give both advantages/penalties when compare players values)
                if((double) playersValues_home / playersValues_away > 1.25) //home have better players - choose who is the worst
                {
                    for(Map.Entry<Integer, Player> st : actualLineup_home.entrySet())
                    {
                        if(st.getKey() > 0)
                        {
                            isAlreadySubbed = false;
                            for(int i = 0; i < idSubsHomeIn.size(); i++)
                            {
                                if(st.getValue().getId_jog() == idSubsHomeIn.get(i))
                                {
                                    isAlreadySubbed = true;
                                }
                            }
                            if(st.getValue().getAtacking_real() < formPlayer && !isAlreadySubbed)
                            {
                                formPlayer = st.getValue().getAtacking_real();
                                playerOutId = st.getKey();
                                playerOutPosition = st.getValue().getPosicao_id();
                            }
                        }

                    }
                }
                else //home have worst players - choose who fell is the worst
                {
                    for(Map.Entry<Integer, Player> st : actualLineup_home.entrySet())
                    {
                        if(st.getKey() > 0)
                        {
                            isAlreadySubbed = false;
                            for(int i = 0; i < idSubsHomeIn.size(); i++)
                            {
                                if(st.getValue().getId_jog() == idSubsHomeIn.get(i))
                                {
                                    isAlreadySubbed = true;
                                }
                            }
                            if(st.getValue().getOverall_real() < overallPlayer && !isAlreadySubbed)
                            {
                                overallPlayer = st.getValue().getOverall_real();
                                playerOutId = st.getKey();
                                playerOutPosition = st.getValue().getPosicao_id();
                            }
                        }

                    }
                }
            }
            else //atk or very atk -  choose the worst player to substitute
            {
                for(Map.Entry<Integer, Player> st : actualLineup_home.entrySet())
                {
                    if(st.getKey() > 0)
                    {
                        isAlreadySubbed = false;
                        for(int i = 0; i < idSubsHomeIn.size(); i++)
                        {
                            if(st.getValue().getId_jog() == idSubsHomeIn.get(i))
                            {
                                isAlreadySubbed = true;
                            }
                        }
                        if(st.getValue().getOverall_real() < overallPlayer && !isAlreadySubbed)
                        {
                            overallPlayer = st.getValue().getOverall_real();
                            playerOutId = st.getKey();
                            playerOutPosition = st.getValue().getPosicao_id();
                        }
                    }

                }
            }
        }
        else {

            // Same tactic split as the home side, but it reads the away lineup and idSubsAwayIn.
            if(tactic < 0 && tactic > -3)//flexible and relaxed = choose who is the worst period (attacking)
            {
                for(Map.Entry<Integer, Player> st : actualLineup_away.entrySet())
                {
                    if(st.getKey() > 0)
                    {
                        isAlreadySubbed = false;
                        for(int i = 0; i < idSubsAwayIn.size(); i++)
                        {
                            if(st.getValue().getId_jog() == idSubsAwayIn.get(i))
                            {
                                isAlreadySubbed = true;
                            }
                        }
                        if(st.getValue().getAtacking_real() < formPlayer && !isAlreadySubbed)
                        {
                            formPlayer = st.getValue().getAtacking_real();
                            playerOutId = st.getKey();
                            playerOutPosition = st.getValue().getPosicao_id();
                        }
                    }

                }
            }
            else if (tactic <= -3) //defensive tactic or bunker - choose the highest overall to substitute
            {
                for(Map.Entry<Integer, Player> st : actualLineup_away.entrySet())
                {
                    if(st.getKey() > 0)
                    {
                        isAlreadySubbed = false;
                        for(int i = 0; i < idSubsAwayIn.size(); i++)
                        {
                            if(st.getValue().getId_jog() == idSubsAwayIn.get(i))
                            {
                                isAlreadySubbed = true;
                            }
                        }
                        if(st.getValue().getOverall_real() > valuePlayer && !isAlreadySubbed)
                        {
                            valuePlayer = st.getValue().getOverall_real();
                            playerOutId = st.getKey();
                            playerOutPosition = st.getValue().getPosicao_id();
                        }
                    }

                }
            }
            else if (tactic == 0)//"balanced" tactic
            {
                //(percenage give both advantages/penalties when compare players values)
                if((double) playersValues_away / playersValues_home > 1.25) //away have better players - choose the highest overall
                {
                    for(Map.Entry<Integer, Player> st : actualLineup_away.entrySet())
                    {
                        if(st.getKey() > 0)
                        {
                            isAlreadySubbed = false;
                            for(int i = 0; i < idSubsAwayIn.size(); i++)
                            {
                                if(st.getValue().getId_jog() == idSubsAwayIn.get(i))
                                {
                                    isAlreadySubbed = true;
                                }
                            }
                            if(st.getValue().getOverall_real() > overallPlayer && !isAlreadySubbed)
                            {
                                overallPlayer = st.getValue().getOverall_real();
                                playerOutId = st.getKey();
                                playerOutPosition = st.getValue().getPosicao_id();
                            }
                        }

                    }
                }
                else //away have worst players - choose the highest defence
                {
                    for(Map.Entry<Integer, Player> st : actualLineup_away.entrySet())
                    {
                        if(st.getKey() > 0)
                        {
                            isAlreadySubbed = false;
                            for(int i = 0; i < idSubsAwayIn.size(); i++)
                            {
                                if(st.getValue().getId_jog() == idSubsAwayIn.get(i))
                                {
                                    isAlreadySubbed = true;
                                }
                            }
                            if(st.getValue().getDefence_real() > formPlayer && !isAlreadySubbed)
                            {
                                formPlayer = st.getValue().getDefence_real();
                                playerOutId = st.getKey();
                                playerOutPosition = st.getValue().getPosicao_id();
                            }
                        }

                    }
                }
            }
            else //atk or very atk -  choose the highest defence to substitute
            {
                for(Map.Entry<Integer, Player> st : actualLineup_away.entrySet())
                {
                    if(st.getKey() > 0)
                    {
                        isAlreadySubbed = false;
                        for(int i = 0; i < idSubsAwayIn.size(); i++)
                        {
                            if(st.getValue().getId_jog() == idSubsAwayIn.get(i))
                            {
                                isAlreadySubbed = true;
                            }
                        }
                        if(st.getValue().getDefence_real() > formPlayer && !isAlreadySubbed)
                        {
                            formPlayer = st.getValue().getDefence_real();
                            playerOutId = st.getKey();
                            playerOutPosition = st.getValue().getPosicao_id();
                        }
                    }

                }
            }
        }

        // Both values must be non-zero to substitute. Otherwise no candidate was found and the CPU
        // stops changing for this call.
        if(playerOutId != 0 && playerOutPosition != 0)
            makeSub(isHome, playerOutId, tactic, time, context );
        else isCPUChanging = false;
    }

}
