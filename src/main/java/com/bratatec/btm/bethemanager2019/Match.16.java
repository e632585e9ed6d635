package com.bratatec.btm.bethemanager2019;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Match state for a home and an away side: lineups keyed by position, bench lists, substitution
 * records, active-slot flags and per-position possession and danger maps.
 */
public class Match {
    private int numATK_away;
    private int numATK_home;
    private int numDEF_away;
    private int numDEF_home;
    private int numMED_away;
    private int numMED_home;
    private int id_home;
    private int id_away;


    private int home_goals;
    private int away_goals;
    /**
     * Set to true only when makeSub found a substitute, and it alone decides whether the lineup is
     * rebuilt.
     */
    private boolean isCPUChanging;
    /**
     * Boxed flags, each unboxed in an if, so a null value throws NullPointerException. There is
     * one flag per slot group. Flags 1, 2, 6, 7, 11, 12, 16, 17, 21 and 22 each cover a mirrored
     * pair of keys, and 3, 8, 13, 18 and 23 a single central key.
     */
    private Boolean pos_1_active_home, pos_2_active_home, pos_3_active_home;
    private Boolean pos_6_active_home,pos_7_active_home,pos_8_active_home;
    private Boolean pos_11_active_home,pos_12_active_home,pos_13_active_home;
    private Boolean pos_16_active_home,pos_17_active_home,pos_18_active_home;
    private Boolean pos_21_active_home,pos_22_active_home,pos_23_active_home;

    private HashMap<Integer,Player> actualLineup_home;
    private ArrayList<Player> subs_home;
    private int nSubs_home;

    /**
     * Parallel lists: entry i of In, Out and Minute belong to the same substitution.
     */
    private ArrayList<Integer> idSubsHomeIn;
    private ArrayList<Integer> idSubsHomeOut;
    private ArrayList<Integer> subsMinuteHome;

    /**
     * Away counterparts of the home flags, with the same pairing and the same null rule.
     */
    private Boolean pos_1_active_away, pos_2_active_away, pos_3_active_away;
    private Boolean pos_6_active_away,pos_7_active_away,pos_8_active_away;
    private Boolean pos_11_active_away,pos_12_active_away,pos_13_active_away;
    private Boolean pos_16_active_away,pos_17_active_away,pos_18_active_away;
    private Boolean pos_21_active_away,pos_22_active_away,pos_23_active_away;

    private HashMap<Integer,Player> actualLineup_away;
    private ArrayList<Player> subs_away;
    private int nSubs_away;
    private ArrayList<Integer> idSubsAwayIn;
    private ArrayList<Integer> idSubsAwayOut;
    private ArrayList<Integer> subsMinuteAway;

    private double soma_defence_home_DEF,soma_defence_home_MID;
    private double soma_defence_away_DEF,soma_defence_away_MID;

    /**
     * Keyed by lineup position 1 to 25, and reset to their starting values whenever that side's
     * lineup is rebuilt.
     */
    private HashMap<Integer,Double> possession_attack_home;
    private HashMap<Integer,Double> possession_defend_home;

    private HashMap<Integer,Double> possession_attack_away;
    private HashMap<Integer,Double> possession_defend_away;

    private HashMap<Integer,Double> danger_attack_home;
    private HashMap<Integer,Double> danger_defend_home;

    private HashMap<Integer,Double> danger_attack_away;
    private HashMap<Integer,Double> danger_defend_away;


    /**
     * Replaces the player in slot pos of one side with the best eligible bench player, chosen by
     * attacking, overall or defence rating according to the sign of decisionValue. pos must be a
     * key of that side's lineup, since get(pos) is dereferenced. On success it sets isCPUChanging,
     * persists the outgoing player's state and rebuilds that side's whole lineup. On failure it
     * only sets isCPUChanging to false.
     */
    private void makeSub(boolean isHome,int pos,int decisionValue,int minute,Context context){
        double overall_real;
        double atacking_real;
        // decisionValue < 0: ATK; = 0: OVERALL; > 0: DEF
        SQLHandler_player_history ph;
        SQLHandler_player p;
        int indexMax = -1;
        if(isHome){
            atacking_real=0;
            overall_real=0;

            if(decisionValue<0){
                // Only players with getPosicao_id() above 0 are candidates. The comparison is
                // strict against a start of 0, so a candidate must rate above 0, and on equal
                // ratings the earliest in subs_home wins. If none qualifies, indexMax stays -1 and
                // no substitution happens.
                for(int i=0;i<subs_home.size();i++){
                    if(subs_home.get(i).getPosicao_id()>0 && subs_home.get(i).getAtacking_real()>atacking_real){
                        atacking_real=subs_home.get(i).getAtacking_real();
                        indexMax=i;
                    }
                }
            }
            else if(decisionValue==0){
                for(int i=0;i<subs_home.size();i++){
                    if(subs_home.get(i).getPosicao_id()>0 && subs_home.get(i).getOverall_real()>overall_real){
                        overall_real=subs_home.get(i).getOverall_real();
                        indexMax=i;
                    }
                }

            }
            else{
                double defence_real=0;
                for(int i=0;i<subs_home.size();i++){
                    if(subs_home.get(i).getPosicao_id()>0 && subs_home.get(i).getDefence_real()>defence_real){
                        defence_real=subs_home.get(i).getDefence_real();
                        indexMax=i;
                    }
                }
            }
            if(indexMax!=-1){
                isCPUChanging=true;
                p = new SQLHandler_player(context);
                // Moral changes only on a non-draw, by the goal margin; for example, leading 3-1
                // passes 2 to addMoralVitoria. Harmony is written through the handler as the
                // current value plus 0.5; this line does not change the Player object itself.
                actualLineup_home.get(pos).addFitness(4.5);
                if(home_goals>away_goals)
                    actualLineup_home.get(pos).addMoralVitoria(home_goals-away_goals,true);
                else if(home_goals<away_goals)
                    actualLineup_home.get(pos).addMoralLoss(away_goals-home_goals,true);
                p.setFitness(actualLineup_home.get(pos).getId_jog(),actualLineup_home.get(pos).getFitness());
                p.setMoral(actualLineup_home.get(pos).getId_jog(),actualLineup_home.get(pos).getMoral());
                p.setHarmony(actualLineup_home.get(pos).getId_jog(),actualLineup_home.get(pos).getSquad_harmony()+0.5);
                p.close();
                ph=new SQLHandler_player_history(context);
                ph.setAppearances(actualLineup_home.get(pos).getId_jog());
                ph.close();
                // Record the incoming id before subs_home.remove(indexMax), because the removal
                // shifts later indices. idSubsHomeIn, idSubsHomeOut and subsMinuteHome grow
                // together, so the same index in all three describes one substitution.
                idSubsHomeIn.add(subs_home.get(indexMax).getId_jog());
                idSubsHomeOut.add(actualLineup_home.get(pos).getId_jog());
                // The outgoing player's fitness, moral, harmony and appearance are written above
                // while get(pos) still returns him. After this remove and put, get(pos) returns
                // the incoming player, so those writes must stay before this step.
                actualLineup_home.remove(pos);
                actualLineup_home.put(pos,subs_home.get(indexMax));
                subs_home.remove(indexMax);
                // nSubs_home drops by one for each substitution made here.
                nSubs_home--;
                subsMinuteHome.add(minute);
                refreshFormationStrengh(true);
            }
            else isCPUChanging=false;
        }
        else{
            atacking_real=0;
            overall_real=0;
            if(decisionValue<0){
                for(int i=0;i<subs_away.size();i++){
                    if(subs_away.get(i).getPosicao_id()>0 && subs_away.get(i).getAtacking_real()>atacking_real){
                        atacking_real=subs_away.get(i).getAtacking_real();
                        indexMax=i;
                    }
                }
            }
            else if(decisionValue==0){
                for(int i=0;i<subs_away.size();i++){
                    if(subs_away.get(i).getPosicao_id()>0 && subs_away.get(i).getOverall_real()>overall_real){
                        overall_real=subs_away.get(i).getOverall_real();
                        indexMax=i;
                    }
                }
            }
            else{
                double defence_real=0;
                for(int i=0;i<subs_away.size();i++){
                    if(subs_away.get(i).getPosicao_id()>0 && subs_away.get(i).getDefence_real()>defence_real){
                        defence_real=subs_away.get(i).getDefence_real();
                        indexMax=i;
                    }
                }
            }
            if(indexMax!=-1){
                isCPUChanging=true;
                p = new SQLHandler_player(context);
                actualLineup_away.get(pos).addFitness(4.5);
                // Winning and losing are judged from the away side here: a win means away_goals
                // above home_goals.
                if(away_goals>home_goals)
                    actualLineup_away.get(pos).addMoralVitoria(away_goals-home_goals,false);
                else if(away_goals<home_goals)
                    actualLineup_away.get(pos).addMoralLoss(home_goals-away_goals,false);
                p.setFitness(actualLineup_away.get(pos).getId_jog(),actualLineup_away.get(pos).getFitness());
                p.setMoral(actualLineup_away.get(pos).getId_jog(),actualLineup_away.get(pos).getMoral());
                p.setHarmony(actualLineup_away.get(pos).getId_jog(),actualLineup_away.get(pos).getSquad_harmony()+0.5);
                p.close();
                ph=new SQLHandler_player_history(context);
                ph.setAppearances(actualLineup_away.get(pos).getId_jog());
                ph.close();
                idSubsAwayIn.add(subs_away.get(indexMax).getId_jog());
                idSubsAwayOut.add(actualLineup_away.get(pos).getId_jog());
                actualLineup_away.remove(pos);
                actualLineup_away.put(pos,subs_away.get(indexMax));
                subs_away.remove(indexMax);
                nSubs_away--;
                subsMinuteAway.add(minute);
                refreshFormationStrengh(false);
            }
            else isCPUChanging=false;
        }
        if(isCPUChanging){
            ArrayList<Player> array_players;

            // Each comparator sorts in descending order of one positional rating (p2 compared with
            // p1), so index 0 after sorting is the best for that role. Collections.sort is stable,
            // so equal ratings keep their earlier list order.
            Comparator OvGK = new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    Player p1=(Player)o1;
                    Player p2=(Player)o2;
                    return Double.compare(p2.getOverall_gk_real(),p1.getOverall_gk_real());
                }
            };
            Comparator OvCB = new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    Player p1=(Player)o1;
                    Player p2=(Player)o2;
                    return Double.compare(p2.getOverall_cb_real(),p1.getOverall_cb_real());
                }
            };
            Comparator OvFB = new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    Player p1=(Player)o1;
                    Player p2=(Player)o2;
                    return Double.compare(p2.getOverall_fb_real(),p1.getOverall_fb_real());
                }
            };
            Comparator OvCM_A = new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    Player p1=(Player)o1;
                    Player p2=(Player)o2;
                    return Double.compare(p2.getOverall_cm_attack_real(),p1.getOverall_cm_attack_real());
                }
            };
            Comparator OvCM_C = new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    Player p1=(Player)o1;
                    Player p2=(Player)o2;
                    return Double.compare(p2.getOverall_cm_center_real(),p1.getOverall_cm_center_real());
                }
            };
            Comparator OvCM_D = new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    Player p1=(Player)o1;
                    Player p2=(Player)o2;
                    return Double.compare(p2.getOverall_cm_defend_real(),p1.getOverall_cm_defend_real());
                }
            };
            Comparator OvWM_A = new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    Player p1=(Player)o1;
                    Player p2=(Player)o2;
                    return Double.compare(p2.getOverall_wm_attack_real(),p1.getOverall_wm_attack_real());
                }
            };
            Comparator OvWM_C = new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    Player p1=(Player)o1;
                    Player p2=(Player)o2;
                    return Double.compare(p2.getOverall_wm_center_real(),p1.getOverall_wm_center_real());
                }
            };
            Comparator OvWM_D = new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    Player p1=(Player)o1;
                    Player p2=(Player)o2;
                    return Double.compare(p2.getOverall_wm_defend_real(),p1.getOverall_wm_defend_real());
                }
            };
            Comparator OvST = new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    Player p1=(Player)o1;
                    Player p2=(Player)o2;
                    return Double.compare(p2.getOverall_st_real(),p1.getOverall_st_real());
                }
            };
            Comparator OvWG = new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    Player p1=(Player)o1;
                    Player p2=(Player)o2;
                    return Double.compare(p2.getOverall_wg_real(),p1.getOverall_wg_real());
                }
            };

            // Rebuild the lineup, giving each active position the best-suited remaining player
            if(isHome){
                p = new SQLHandler_player(context);
                // The lineup, now holding the incoming player, is saved before the player list is
                // fetched. The handler is closed before that list is used.
                p.updatePlayersMatch(actualLineup_home);
                array_players=(ArrayList<Player>)p.getArrayPlayers_Lineup(actualLineup_home,id_home);
                p.close();
                // Counts are rebuilt from the active flags. For example, with flags 1, 2, 7, 12
                // and 22 active, numDEF is 4, numMED is 4 and numATK is 2, which with the
                // goalkeeper makes 11 players.
                numDEF_home=0;
                numMED_home=0;
                numATK_home=0;
                int i;
                // Reset the per-position values for keys 1 to 25 before setStrenghAttributes is
                // called on the new placements. Key 0 (goalkeeper) is not touched here.
                // danger_attack starts at 30000.0, while the other three maps start at 3000.0.
                for(i=1;i<=25;i++){
                    possession_attack_home.put(i,3000.0);
                    possession_defend_home.put(i,3000.0);
                    danger_attack_home.put(i,30000.0);
                    danger_defend_home.put(i,3000.0);
                }
                soma_defence_home_DEF=0;
                soma_defence_home_MID=0;
                // Clearing discards the put(pos, ...) made above. Every slot, including the one
                // just substituted, is reassigned from array_players below.
                actualLineup_home.clear();
                // Lineup keys: 0 is the goalkeeper, 1 to 5 defence, 6 to 20 midfield, 21 to 25
                // attack. Paired slots mirror around the middle (1/5, 2/4, 6/10, 7/9, 11/15,
                // 12/14, 16/20, 17/19, 21/25, 22/24), and the first key of each pair gets the
                // higher-rated player. The goalkeeper gets no setStrenghAttributes call.
                Collections.sort(array_players,OvGK);
                actualLineup_home.put(0,array_players.get(0));
                array_players.remove(0);
                // Positions are filled in a fixed, greedy order: full-backs, then centre-backs,
                // then midfield from the defensive line up, then attack. Each block sorts what is
                // left and takes the top. A player rated well in two roles therefore lands in the
                // earlier block, so reordering these blocks changes who plays where. Each active
                // pair needs two players left in array_players and each single slot needs one,
                // otherwise get throws IndexOutOfBoundsException.
                if(pos_1_active_home){
                    Collections.sort(array_players,OvFB);
                    actualLineup_home.put(1,array_players.get(0));
                    actualLineup_home.put(5,array_players.get(1));
                    setStrenghAttributes(1,array_players.get(0),true);
                    setStrenghAttributes(5,array_players.get(1),true);
                    array_players.remove(0);
                    array_players.remove(0);
                    numDEF_home++;
                    numDEF_home++;
                }
                if(pos_2_active_home){
                    Collections.sort(array_players,OvCB);
                    actualLineup_home.put(2,array_players.get(0));
                    actualLineup_home.put(4,array_players.get(1));
                    setStrenghAttributes(2,array_players.get(0),true);
                    setStrenghAttributes(4,array_players.get(1),true);
                    array_players.remove(0);
                    array_players.remove(0);
                    numDEF_home++;
                    numDEF_home++;
                }
                if(pos_3_active_home){
                    Collections.sort(array_players,OvCB);
                    actualLineup_home.put(3,array_players.get(0));
                    setStrenghAttributes(3,array_players.get(0),true);
                    array_players.remove(0);
                    numDEF_home++;
                }
                if(pos_6_active_home){
                    Collections.sort(array_players,OvWM_D);
                    actualLineup_home.put(6,array_players.get(0));
                    actualLineup_home.put(10,array_players.get(1));
                    setStrenghAttributes(6,array_players.get(0),true);
                    setStrenghAttributes(10,array_players.get(1),true);
                    array_players.remove(0);
                    array_players.remove(0);
                    numMED_home++;
                    numMED_home++;
                }
                if(pos_7_active_home){
                    Collections.sort(array_players,OvCM_D);
                    actualLineup_home.put(7,array_players.get(0));
                    actualLineup_home.put(9,array_players.get(1));
                    setStrenghAttributes(7,array_players.get(0),true);
                    setStrenghAttributes(9,array_players.get(1),true);
                    array_players.remove(0);
                    array_players.remove(0);
                    numMED_home++;
                    numMED_home++;
                }
                // Each central single slot uses the same rating as its neighbouring pair: 8 with
                // 7/9 (defending midfield), 13 with 12/14 (centre), 18 with 17/19 (attacking).
                // Slot 3 uses the centre-back rating like 2/4, and 23 the striker rating like
                // 22/24.
                if(pos_8_active_home){
                    Collections.sort(array_players,OvCM_D);
                    actualLineup_home.put(8,array_players.get(0));
                    setStrenghAttributes(8,array_players.get(0),true);
                    array_players.remove(0);
                    numMED_home++;
                }
                if(pos_11_active_home){
                    Collections.sort(array_players,OvWM_C);
                    actualLineup_home.put(11,array_players.get(0));
                    actualLineup_home.put(15,array_players.get(1));
                    setStrenghAttributes(11,array_players.get(0),true);
                    setStrenghAttributes(15,array_players.get(1),true);
                    array_players.remove(0);
                    array_players.remove(0);
                    numMED_home++;
                    numMED_home++;
                }
                if(pos_12_active_home){
                    Collections.sort(array_players,OvCM_C);
                    actualLineup_home.put(12,array_players.get(0));
                    actualLineup_home.put(14,array_players.get(1));
                    setStrenghAttributes(12,array_players.get(0),true);
                    setStrenghAttributes(14,array_players.get(1),true);
                    array_players.remove(0);
                    array_players.remove(0);
                    numMED_home++;
                    numMED_home++;
                }
                if(pos_13_active_home){
                    Collections.sort(array_players,OvCM_C);
                    actualLineup_home.put(13,array_players.get(0));
                    setStrenghAttributes(13,array_players.get(0),true);
                    array_players.remove(0);
                    numMED_home++;
                }
                if(pos_16_active_home){
                    Collections.sort(array_players,OvWM_A);
                    actualLineup_home.put(16,array_players.get(0));
                    actualLineup_home.put(20,array_players.get(1));
                    setStrenghAttributes(16,array_players.get(0),true);
                    setStrenghAttributes(20,array_players.get(1),true);
                    array_players.remove(0);
                    array_players.remove(0);
                    numMED_home++;
                    numMED_home++;
                }
                if(pos_17_active_home){
                    Collections.sort(array_players,OvCM_A);
                    actualLineup_home.put(17,array_players.get(0));
                    actualLineup_home.put(19,array_players.get(1));
                    setStrenghAttributes(17,array_players.get(0),true);
                    setStrenghAttributes(19,array_players.get(1),true);
                    array_players.remove(0);
                    array_players.remove(0);
                    numMED_home++;
                    numMED_home++;
                }
                if(pos_18_active_home){
                    Collections.sort(array_players,OvCM_A);
                    actualLineup_home.put(18,array_players.get(0));
                    setStrenghAttributes(18,array_players.get(0),true);
                    array_players.remove(0);
                    numMED_home++;
                }
                if(pos_21_active_home){
                    Collections.sort(array_players,OvWG);
                    actualLineup_home.put(21,array_players.get(0));
                    actualLineup_home.put(25,array_players.get(1));
                    setStrenghAttributes(21,array_players.get(0),true);
                    setStrenghAttributes(25,array_players.get(1),true);
                    array_players.remove(0);
                    array_players.remove(0);
                    numATK_home++;
                    numATK_home++;
                }
                if(pos_22_active_home){
                    Collections.sort(array_players,OvST);
                    actualLineup_home.put(22,array_players.get(0));
                    actualLineup_home.put(24,array_players.get(1));
                    setStrenghAttributes(22,array_players.get(0),true);
                    setStrenghAttributes(24,array_players.get(1),true);
                    array_players.remove(0);
                    array_players.remove(0);
                    numATK_home++;
                    numATK_home++;
                }
                if(pos_23_active_home){
                    Collections.sort(array_players,OvST);
                    actualLineup_home.put(23,array_players.get(0));
                    setStrenghAttributes(23,array_players.get(0),true);
                    array_players.remove(0);
                    numATK_home++;
                }
            }
            else{
                // Same rebuild as the home side, using the away flags, maps, sums and counters.
                p = new SQLHandler_player(context);
                p.updatePlayersMatch(actualLineup_away);
                array_players=(ArrayList<Player>)p.getArrayPlayers_Lineup(actualLineup_away,id_away);
                p.close();
                actualLineup_away.clear();
                numDEF_away=0;
                numMED_away=0;
                numATK_away=0;
                int i;
                for(i=1;i<=25;i++){
                    possession_attack_away.put(i,3000.0);
                    possession_defend_away.put(i,3000.0);
                    danger_attack_away.put(i,30000.0);
                    danger_defend_away.put(i,3000.0);
                }
                soma_defence_away_DEF=0;
                soma_defence_away_MID=0;
                Collections.sort(array_players,OvGK);
                actualLineup_away.put(0,array_players.get(0));
                array_players.remove(0);
                if(pos_1_active_away){
                    Collections.sort(array_players,OvFB);
                    actualLineup_away.put(1,array_players.get(0));
                    actualLineup_away.put(5,array_players.get(1));
                    setStrenghAttributes(1,array_players.get(0),false);
                    setStrenghAttributes(5,array_players.get(1),false);
                    array_players.remove(0);
                    array_players.remove(0);
                    numDEF_away++;
                    numDEF_away++;
                }
                if(pos_2_active_away){
                    Collections.sort(array_players,OvCB);
                    actualLineup_away.put(2,array_players.get(0));
                    actualLineup_away.put(4,array_players.get(1));
                    setStrenghAttributes(2,array_players.get(0),false);
                    setStrenghAttributes(4,array_players.get(1),false);
                    array_players.remove(0);
                    array_players.remove(0);
                    numDEF_away++;
                    numDEF_away++;
                }
                if(pos_3_active_away){
                    Collections.sort(array_players,OvCB);
                    actualLineup_away.put(3,array_players.get(0));
                    setStrenghAttributes(3,array_players.get(0),false);
                    array_players.remove(0);
                    numDEF_away++;
                }
                if(pos_6_active_away){
                    Collections.sort(array_players,OvWM_D);
                    actualLineup_away.put(6,array_players.get(0));
                    actualLineup_away.put(10,array_players.get(1));
                    setStrenghAttributes(6,array_players.get(0),false);
                    setStrenghAttributes(10,array_players.get(1),false);
                    array_players.remove(0);
                    array_players.remove(0);
                    numMED_away++;
                    numMED_away++;
                }
                if(pos_7_active_away){
                    Collections.sort(array_players,OvCM_D);
                    actualLineup_away.put(7,array_players.get(0));
                    actualLineup_away.put(9,array_players.get(1));
                    setStrenghAttributes(7,array_players.get(0),false);
                    setStrenghAttributes(9,array_players.get(1),false);
                    array_players.remove(0);
                    array_players.remove(0);
                    numMED_away++;
                    numMED_away++;
                }
                if(pos_8_active_away){
                    Collections.sort(array_players,OvCM_D);
                    actualLineup_away.put(8,array_players.get(0));
                    setStrenghAttributes(8,array_players.get(0),false);
                    array_players.remove(0);
                    numMED_away++;
                }
                if(pos_11_active_away){
                    Collections.sort(array_players,OvWM_C);
                    actualLineup_away.put(11,array_players.get(0));
                    actualLineup_away.put(15,array_players.get(1));
                    setStrenghAttributes(11,array_players.get(0),false);
                    setStrenghAttributes(15,array_players.get(1),false);
                    array_players.remove(0);
                    array_players.remove(0);
                    numMED_away++;
                    numMED_away++;
                }
                if(pos_12_active_away){
                    Collections.sort(array_players,OvCM_C);
                    actualLineup_away.put(12,array_players.get(0));
                    actualLineup_away.put(14,array_players.get(1));
                    setStrenghAttributes(12,array_players.get(0),false);
                    setStrenghAttributes(14,array_players.get(1),false);
                    array_players.remove(0);
                    array_players.remove(0);
                    numMED_away++;
                    numMED_away++;
                }
                if(pos_13_active_away){
                    Collections.sort(array_players,OvCM_C);
                    actualLineup_away.put(13,array_players.get(0));
                    setStrenghAttributes(13,array_players.get(0),false);
                    array_players.remove(0);
                    numMED_away++;
                }
                if(pos_16_active_away){
                    Collections.sort(array_players,OvWM_A);
                    actualLineup_away.put(16,array_players.get(0));
                    actualLineup_away.put(20,array_players.get(1));
                    setStrenghAttributes(16,array_players.get(0),false);
                    setStrenghAttributes(20,array_players.get(1),false);
                    array_players.remove(0);
                    array_players.remove(0);
                    numMED_away++;
                    numMED_away++;
                }
                if(pos_17_active_away){
                    Collections.sort(array_players,OvCM_A);
                    actualLineup_away.put(17,array_players.get(0));
                    actualLineup_away.put(19,array_players.get(1));
                    setStrenghAttributes(17,array_players.get(0),false);
                    setStrenghAttributes(19,array_players.get(1),false);
                    array_players.remove(0);
                    array_players.remove(0);
                    numMED_away++;
                    numMED_away++;
                }
                if(pos_18_active_away){
                    Collections.sort(array_players,OvCM_A);
                    actualLineup_away.put(18,array_players.get(0));
                    setStrenghAttributes(18,array_players.get(0),false);
                    array_players.remove(0);
                    numMED_away++;
                }
                if(pos_21_active_away){
                    Collections.sort(array_players,OvWG);
                    actualLineup_away.put(21,array_players.get(0));
                    actualLineup_away.put(25,array_players.get(1));
                    setStrenghAttributes(21,array_players.get(0),false);
                    setStrenghAttributes(25,array_players.get(1),false);
                    array_players.remove(0);
                    array_players.remove(0);
                    numATK_away++;
                    numATK_away++;
                }
                if(pos_22_active_away){
                    Collections.sort(array_players,OvST);
                    actualLineup_away.put(22,array_players.get(0));
                    actualLineup_away.put(24,array_players.get(1));
                    setStrenghAttributes(22,array_players.get(0),false);
                    setStrenghAttributes(24,array_players.get(1),false);
                    array_players.remove(0);
                    array_players.remove(0);
                    numATK_away++;
                    numATK_away++;
                }
                if(pos_23_active_away){
                    Collections.sort(array_players,OvST);
                    actualLineup_away.put(23,array_players.get(0));
                    setStrenghAttributes(23,array_players.get(0),false);
                    array_players.remove(0);
                    numATK_away++;
                }
            }
        }
    }




}
