package com.bratatec.btm.bethemanager2019;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * State of one match between a home and an away side: ids, names, score, styles, lineups, bench,
 * substitution and injury records, and the per-slot strength tables built from the current
 * formation. Most fields come in home/away pairs, and each method picks one side with an isHome
 * flag.
 */
public class Match {
    private int id_home, id_away, home_goals, away_goals, id_playingStyle_home, id_playingStyle_away, id_passingStyle_home, id_passingStyle_away, id_pressure_home, id_pressure_away,
            week, possHome,
            attendance, penaltiesHome, penaltiesAway, nSubs_home, nSubs_away,
            nAttackingPlays_home, nAttackingPlays_away, nChances_home, nChances_away;
    private int setPieceTaker_home, setPieceTaker_away, playersValues_home, playersValues_away, playersSalaries_home, playersSalaries_away;

    private String name_home, name_away, lastScorer;
    private boolean isCPUChanging, isHomeCPU, isAwayCPU, goal, isInjury_home, isInjury_away;

    //FORMACAO HOME

    private int formation_now_away, formation_now_home;
    private int numDEF_home, numMED_home, numATK_home;

    /**
     * Each flag switches on one position of the formation. A side flag also covers its mirror slot
     * in the same row of five, so 1 covers 1 and 5, 2 covers 2 and 4, and 3 is the row's single
     * centre slot. These are boxed Booleans: all fifteen must be set before
     * refreshFormationStrengh runs, or unboxing a null throws NullPointerException.
     */
    private Boolean pos_1_active_home, pos_2_active_home, pos_3_active_home, pos_6_active_home, pos_7_active_home,
            pos_8_active_home, pos_11_active_home, pos_12_active_home, pos_13_active_home, pos_16_active_home,
            pos_17_active_home, pos_18_active_home, pos_21_active_home, pos_22_active_home, pos_23_active_home;

    //FORMACAO AWAY

    private int numDEF_away, numMED_away, numATK_away;

    private Boolean pos_1_active_away, pos_2_active_away, pos_3_active_away, pos_6_active_away, pos_7_active_away,
            pos_8_active_away, pos_11_active_away, pos_12_active_away, pos_13_active_away, pos_16_active_away,
            pos_17_active_away, pos_18_active_away, pos_21_active_away, pos_22_active_away, pos_23_active_away;

    //ACTUAL LINE UP AND SUBS

    private HashMap<Integer, Player> actualLineup_home, actualLineup_away;
    private ArrayList<Player> subs_home, subs_away;

    private ArrayList<Integer> idSubsHomeIn, idSubsHomeOut, subsMinuteHome,
            idInjuryPlayerHome, minutesInjuryHome, fitnessInjuryLostHome;
    private ArrayList<Integer> idSubsAwayIn, idSubsAwayOut, subsMinuteAway,
            idInjuryPlayerAway, minutesInjuryAway, fitnessInjuryLostAway;

    private int soma_defence_home_now, soma_defence_away_now, soma_passing_home_now, soma_passing_away_now, soma_skill_home_now, soma_skill_away_now,
            soma_attack_home_now, soma_attack_away_now;
    private double soma_fitness_home_now, soma_fitness_away_now;

    private double soma_defence_home_DEF, soma_defence_home_MID;

    private double soma_defence_away_DEF, soma_defence_away_MID;

    /**
     * Per-slot tables keyed 1..25. refreshFormationStrengh only calls put on them, so the maps
     * must already exist before it is called.
     */
    private HashMap<Integer, Double> possession_attack_home, possession_defend_home,
            possession_attack_away, possession_defend_away,
            danger_attack_home, danger_defend_home,
            danger_attack_away, danger_defend_away;

    /**
     * Rebuilds one side's formation counts and strength tables from its active position flags and
     * current lineup. Slots run in rows of five: 1..5 defence, 6..20 midfield (three rows), 21..25
     * attack. Call it again after any change to the flags or the lineup, because everything is
     * recomputed from scratch.
     */
    public void refreshFormationStrengh(boolean isHome)  {
        if (isHome){
            numDEF_home = 0;
            numMED_home = 0;
            numATK_home = 0;
            // All 25 slots are overwritten, not only the active ones. A slot left out of the new
            // formation then holds the initial value instead of a stale one from the previous
            // shape.
            final Double INITIAL_STRENGTH=3000.0;
            soma_defence_home_DEF = 0.0;
            soma_defence_home_MID = 0.0;
            for (int i=1;i<=25;i++){
                possession_attack_home.put(i,INITIAL_STRENGTH);
                possession_defend_home.put(i,INITIAL_STRENGTH);
                // The attacking danger table starts at 30000.0, ten times INITIAL_STRENGTH, unlike
                // the other three tables.
                danger_attack_home.put(i, 30000.0);
                danger_defend_home.put(i,INITIAL_STRENGTH);
            }

            //DEFENSORES
            if (pos_1_active_home){
                // A mirrored pair fills two slots, so the count goes up by two. With pos_1 and
                // pos_3 active, numDEF_home ends at 3.
                setStrenghAttributes(1,actualLineup_home.get(1), true);
                setStrenghAttributes(5,actualLineup_home.get(5), true);
                numDEF_home++;
                numDEF_home++;
            }
            if (pos_2_active_home){
                setStrenghAttributes(2,actualLineup_home.get(2),true);
                setStrenghAttributes(4,actualLineup_home.get(4),true);
                numDEF_home++;
                numDEF_home++;
            }
            if (pos_3_active_home){
                // The centre slot of a row has no mirror and adds one.
                setStrenghAttributes(3,actualLineup_home.get(3),true);
                numDEF_home++;
            }

            //MEDIOS
            if (pos_6_active_home){
                // All three middle rows (6..10, 11..15, 16..20) count toward numMED. For example,
                // pos_7 plus pos_13 plus pos_17 gives numMED_home = 5.
                setStrenghAttributes(6,actualLineup_home.get(6),true);
                setStrenghAttributes(10,actualLineup_home.get(10),true);
                numMED_home++;
                numMED_home++;
            }
            if (pos_7_active_home){
                setStrenghAttributes(7,actualLineup_home.get(7),true);
                setStrenghAttributes(9,actualLineup_home.get(9),true);
                numMED_home++;
                numMED_home++;
            }
            if (pos_8_active_home){
                setStrenghAttributes(8,actualLineup_home.get(8),true);
                numMED_home++;
            }
            if (pos_11_active_home){
                setStrenghAttributes(11,actualLineup_home.get(11),true);
                setStrenghAttributes(15,actualLineup_home.get(15),true);
                numMED_home++;
                numMED_home++;
            }
            if (pos_12_active_home){
                setStrenghAttributes(12,actualLineup_home.get(12),true);
                setStrenghAttributes(14,actualLineup_home.get(14),true);
                numMED_home++;
                numMED_home++;
            }
            if (pos_13_active_home){
                setStrenghAttributes(13,actualLineup_home.get(13),true);
                numMED_home++;
            }
            if (pos_16_active_home){
                setStrenghAttributes(16,actualLineup_home.get(16),true);
                setStrenghAttributes(20,actualLineup_home.get(20),true);
                numMED_home++;
                numMED_home++;
            }
            if (pos_17_active_home){
                setStrenghAttributes(17,actualLineup_home.get(17),true);
                setStrenghAttributes(19,actualLineup_home.get(19),true);
                numMED_home++;
                numMED_home++;
            }
            if (pos_18_active_home){
                setStrenghAttributes(18,actualLineup_home.get(18),true);
                numMED_home++;
            }
            //ATACANTES HOME
            if (pos_21_active_home){
                // The top row, 21..25, counts toward numATK.
                setStrenghAttributes(21,actualLineup_home.get(21),true);
                setStrenghAttributes(25,actualLineup_home.get(25),true);
                numATK_home++;
                numATK_home++;
            }
            if (pos_22_active_home){
                setStrenghAttributes(22,actualLineup_home.get(22),true);
                setStrenghAttributes(24,actualLineup_home.get(24),true);
                numATK_home++;
                numATK_home++;
            }
            if (pos_23_active_home){
                setStrenghAttributes(23,actualLineup_home.get(23), true);
                numATK_home++;
            }
        }else{
            numDEF_away = 0;
            numMED_away = 0;
            numATK_away = 0;

            // The away branch clears the soma_defence totals after refilling the maps rather than
            // before. Both steps still finish before any setStrenghAttributes call, so the result
            // matches the home branch.
            final Double INITIAL_STRENGTH = 3000.0;
            for (int i=1;i<=25;i++){
                possession_attack_away.put(i,INITIAL_STRENGTH);
                possession_defend_away.put(i,INITIAL_STRENGTH);
                danger_attack_away.put(i, 30000.0);
                danger_defend_away.put(i,INITIAL_STRENGTH);
            }
            soma_defence_away_DEF = 0.0;
            soma_defence_away_MID = 0.0;
            //DEFENSORES
            if (pos_1_active_away){
                setStrenghAttributes(1,actualLineup_away.get(1), false);
                setStrenghAttributes(5,actualLineup_away.get(5), false);
                numDEF_away++;
                numDEF_away++;
            }
            if (pos_2_active_away){
                setStrenghAttributes(2,actualLineup_away.get(2),false);
                setStrenghAttributes(4,actualLineup_away.get(4),false);
                numDEF_away++;
                numDEF_away++;
            }
            if (pos_3_active_away){
                setStrenghAttributes(3,actualLineup_away.get(3),false);
                numDEF_away++;
            }
            //MEDIOS
            if (pos_6_active_away){
                setStrenghAttributes(6,actualLineup_away.get(6),false);
                setStrenghAttributes(10,actualLineup_away.get(10),false);
                numMED_away++;
                numMED_away++;
            }
            if (pos_7_active_away){
                setStrenghAttributes(7,actualLineup_away.get(7),false);
                setStrenghAttributes(9,actualLineup_away.get(9),false);
                numMED_away++;
                numMED_away++;
            }
            if (pos_8_active_away){
                setStrenghAttributes(8,actualLineup_away.get(8),false);
                numMED_away++;
            }
            if (pos_11_active_away){
                setStrenghAttributes(11,actualLineup_away.get(11),false);
                setStrenghAttributes(15,actualLineup_away.get(15),false);
                numMED_away++;
                numMED_away++;
            }
            if (pos_12_active_away){
                setStrenghAttributes(12,actualLineup_away.get(12),false);
                setStrenghAttributes(14,actualLineup_away.get(14),false);
                numMED_away++;
                numMED_away++;
            }
            if (pos_13_active_away){
                setStrenghAttributes(13,actualLineup_away.get(13),false);
                numMED_away++;
            }
            if (pos_16_active_away){
                setStrenghAttributes(16,actualLineup_away.get(16),false);
                setStrenghAttributes(20,actualLineup_away.get(20),false);
                numMED_away++;
                numMED_away++;
            }
            if (pos_17_active_away){
                setStrenghAttributes(17,actualLineup_away.get(17),false);
                setStrenghAttributes(19,actualLineup_away.get(19),false);
                numMED_away++;
                numMED_away++;
            }
            if (pos_18_active_away){
                setStrenghAttributes(18,actualLineup_away.get(18),false);
                numMED_away++;
            }
            //ATACANTES AWAY
            if (pos_21_active_away){
                setStrenghAttributes(21,actualLineup_away.get(21),false);
                setStrenghAttributes(25,actualLineup_away.get(25),false);
                numATK_away++;
                numATK_away++;
            }
            if (pos_22_active_away){
                setStrenghAttributes(22,actualLineup_away.get(22),false);
                setStrenghAttributes(24,actualLineup_away.get(24),false);
                numATK_away++;
                numATK_away++;
            }
            if (pos_23_active_away){
                setStrenghAttributes(23,actualLineup_away.get(23),false);
                numATK_away++;
            }
        }
    }

    /**
     * Chooses the set-piece taker as the lineup player with the highest 2 × skill_now +
     * attacking_now. Skill counts double.
     */
    private void defineSetPiece(boolean isHome){
        if (isHome){
            int max=0;
            int id_max=0;
            for (Map.Entry<Integer,Player> player:actualLineup_home.entrySet()){
                // For example, skill 70 and attacking 60 give 200, which beats skill 60 and
                // attacking 90 at 210? No: 60 × 2 + 90 = 210, so that player wins by 10.
                int soma = player.getValue().getSkill_now()*2+player.getValue().getAttacking_now();
                // A strict comparison keeps the first of tied players. HashMap iteration order is
                // not defined, so which tied player wins is not fixed.
                if (soma>max){
                    max = soma;
                    id_max = player.getValue().getId_jog();
                }
            }
            // Stays 0 when the lineup is empty or no player scores above 0.
            setPieceTaker_home = id_max;
        } else{
            int max=0;
            int id_max=0;
            for (Map.Entry<Integer,Player> player:actualLineup_away.entrySet()){
                int soma = player.getValue().getSkill_now()*2+player.getValue().getAttacking_now();
                if (soma>max){
                    max = soma;
                    id_max = player.getValue().getId_jog();
                }
            }
            setPieceTaker_away = id_max;
        }
    }

    /**
     * Removes from each bench any player whose getId_jog matches a player now in that side's
     * lineup. Run it after moving players into the lineup so nobody is listed in both places.
     */
    public void refreshSubsMatch(){
        for (Map.Entry<Integer,Player> player:actualLineup_home.entrySet()){
            for (int i=0;i<subs_home.size();i++){
                if (player.getValue().getId_jog() == subs_home.get(i).getId_jog()){
                    subs_home.remove(i);
                }
            }
        }
        for (Map.Entry<Integer,Player> player:actualLineup_away.entrySet()){
            for (int i=0;i<subs_away.size();i++){
                if (player.getValue().getId_jog() == subs_away.get(i).getId_jog()){
                    subs_away.remove(i);
                }
            }
        }
    }

    /**
     * Counts bench players of one side whose getPosicao_id is above 0. Entries with position id 0
     * or below are not counted. An empty bench gives 0.
     */
    public int countFPSubs(boolean isHome){
        int count = 0;
        if (isHome){
            for (int i=0;i<subs_home.size();i++){
                if (subs_home.get(i).getPosicao_id()>0){
                    count++;
                }
            }
        } else{
            for (int i=0;i<subs_away.size();i++){
                if (subs_away.get(i).getPosicao_id()>0){
                    count++;
                }
            }
        }
        return count;
    }

    public int getId_home() {
        return id_home;
    }

    public int getId_away() {
        return id_away;
    }

    /**
     * Returns the map held by this match, not a copy. Changes made by the caller change the live
     * lineup that refreshFormationStrengh and defineSetPiece read.
     */
    public HashMap<Integer, Player> getActualLineup_home() {
        return actualLineup_home;
    }

    public HashMap<Integer, Player> getActualLineup_away() {
        return actualLineup_away;
    }

    /**
     * Returns the live bench list. Callers that add or remove entries change what countFPSubs and
     * refreshSubsMatch see.
     */
    public ArrayList<Player> getSubs_home() {
        return subs_home;
    }

    public ArrayList<Player> getSubs_away() {
        return subs_away;
    }

    public int getSoma_defence_home_now() {
        return soma_defence_home_now;
    }

    public int getSoma_passing_home_now() {
        return soma_passing_home_now;
    }

    public int getSoma_attack_home_now() {
        return soma_attack_home_now;
    }

    public int getSoma_skill_home_now() {
        return soma_skill_home_now;
    }

    public double getSoma_fitness_home_now() {
        return soma_fitness_home_now;
    }

    public int getSoma_defence_away_now() {
        return soma_defence_away_now;
    }

    public int getSoma_passing_away_now() {
        return soma_passing_away_now;
    }

    public int getSoma_attack_away_now() {
        return soma_attack_away_now;
    }

    public int getSoma_skill_away_now() {
        return soma_skill_away_now;
    }

    public double getSoma_fitness_away_now() {
        return soma_fitness_away_now;
    }

    public int getPlayersValues_home() {
        return playersValues_home;
    }

    public int getPlayersValues_away() {
        return playersValues_away;
    }

    public int getPlayersSalaries_home() {
        return playersSalaries_home;
    }

    public int getPlayersSalaries_away() {
        return playersSalaries_away;
    }

    public int getWeek() {
        return week;
    }

    public int getAttendance() {
        return attendance;
    }

    public void setName_home(String name_home) {
        this.name_home = name_home;
    }

    public void setName_away(String name_away) {
        this.name_away = name_away;
    }

    public int getPossHome() {
        return possHome;
    }

    public int getHome_goals() {
        return home_goals;
    }

    public int getAway_goals() {
        return away_goals;
    }

    public boolean isGoal() {
        return goal;
    }

    public String getLastScorer() {
        return lastScorer;
    }

    public int getnAttackingPlays_home() {
        return nAttackingPlays_home;
    }

    public int getnAttackingPlays_away() {
        return nAttackingPlays_away;
    }

    public int getnChances_home() {
        return nChances_home;
    }

    public int getnChances_away() {
        return nChances_away;
    }

    public boolean isCPUChanging() {
        return isCPUChanging;
    }

    public void setCPUChanging(boolean CPUChanging) {
        isCPUChanging = CPUChanging;
    }

    public boolean isHomeCPU() {
        return isHomeCPU;
    }

    public boolean isAwayCPU() {
        return isAwayCPU;
    }

    /**
     * Like the other list getters, this hands out the field itself, so entries appended by the
     * caller become part of the match record.
     */
    public ArrayList<Integer> getSubsMinuteHome() {
        return subsMinuteHome;
    }

    public ArrayList<Integer> getSubsMinuteAway() {
        return subsMinuteAway;
    }

    public ArrayList<Integer> getIdSubsHomeIn() {
        return idSubsHomeIn;
    }

    public ArrayList<Integer> getIdSubsHomeOut() {
        return idSubsHomeOut;
    }

    public ArrayList<Integer> getIdSubsAwayIn() {
        return idSubsAwayIn;
    }

    public ArrayList<Integer> getIdSubsAwayOut() {
        return idSubsAwayOut;
    }

    public boolean isInjury_home() {
        return isInjury_home;
    }

    public boolean isInjury_away() {
        return isInjury_away;
    }

    public ArrayList<Integer> getMinutesInjuryHome() {
        return minutesInjuryHome;
    }

    public ArrayList<Integer> getMinutesInjuryAway() {
        return minutesInjuryAway;
    }

    public ArrayList<Integer> getIdInjuryPlayerHome() {
        return idInjuryPlayerHome;
    }

    public ArrayList<Integer> getIdInjuryPlayerAway() {
        return idInjuryPlayerAway;
    }

    public ArrayList<Integer> getFitnessInjuryLostHome() {
        return fitnessInjuryLostHome;
    }

    public ArrayList<Integer> getFitnessInjuryLostAway() {
        return fitnessInjuryLostAway;
    }

    public String getName_home() {
        return name_home;
    }

    public String getName_away() {
        return name_away;
    }

    public int getId_playingStyle_home() {
        return id_playingStyle_home;
    }

    public int getId_passingStyle_home() {
        return id_passingStyle_home;
    }

    public int getId_pressure_home() {
        return id_pressure_home;
    }

    public int getId_playingStyle_away() {
        return id_playingStyle_away;
    }

    public int getId_passingStyle_away() {
        return id_passingStyle_away;
    }

    public int getId_pressure_away() {
        return id_pressure_away;
    }

    public void setId_playingStyle_home(int id_playingStyle_home) {
        this.id_playingStyle_home = id_playingStyle_home;
    }

    public void setId_playingStyle_away(int id_playingStyle_away) {
        this.id_playingStyle_away = id_playingStyle_away;
    }

    public void setId_passingStyle_home(int id_passingStyle_home) {
        this.id_passingStyle_home = id_passingStyle_home;
    }

    public void setId_passingStyle_away(int id_passingStyle_away) {
        this.id_passingStyle_away = id_passingStyle_away;
    }

    public void setId_pressure_home(int id_pressure_home) {
        this.id_pressure_home = id_pressure_home;
    }

    public void setId_pressure_away(int id_pressure_away) {
        this.id_pressure_away = id_pressure_away;
    }

    public int getnSubs_home() {
        return nSubs_home;
    }

    public int getnSubs_away() {
        return nSubs_away;
    }

    public void setnSubs_home(int nSubs_home) {
        this.nSubs_home = nSubs_home;
    }

    public void setnSubs_away(int nSubs_away) {
        this.nSubs_away = nSubs_away;
    }

    public void setHome_goals(int home_goals) {
        this.home_goals = home_goals;
    }

    public void setPenaltiesHome(int penaltiesHome) {
        this.penaltiesHome = penaltiesHome;
    }

    public void setPenaltiesAway(int penaltiesAway) {
        this.penaltiesAway = penaltiesAway;
    }

    public int getPenaltiesHome() {
        return penaltiesHome;
    }

    public int getPenaltiesAway() {
        return penaltiesAway;
    }

    public int getFormation_now_home() {
        return formation_now_home;
    }

    public int getFormation_now_away() {
        return formation_now_away;
    }

    public void setFormation_now_home(int formation_now_home) {
        this.formation_now_home = formation_now_home;
    }

    public void setFormation_now_away(int formation_now_away) {
        this.formation_now_away = formation_now_away;
    }
}
