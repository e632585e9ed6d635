package com.bratatec.btm.bethemanager2019;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class Match {
    private int id_home;
    private int id_away;
    private String name_home;
    private String name_away;
    private int week;
    private int division;

    private boolean isAwayCPU;
    private boolean isHomeCPU;


    private int id_playingStyle_home;
    private int id_passingStyle_home;
    private int setPieceTaker_home;
    private HashMap<Integer, Player> actualLineup_home;

    private int id_playingStyle_away;
    private int id_passingStyle_away;
    private int setPieceTaker_away;
    private HashMap<Integer, Player> actualLineup_away;

    private boolean isCPUChanging;

    private boolean goal;

    private int possHome;
    private boolean homeHasTheBall;


    /**
     * Keeps each side's chosen set-piece taker if that player is in the current lineup. Otherwise
     * it picks the player with the highest skill + attacking + passing sum.
     */
    private void defineSetPiece() {


        boolean boolexist= false;

        for (Map.Entry<Integer, Player> entry : actualLineup_home.entrySet()) {
            if(setPieceTaker_home == entry.getValue().getId_jog()){

                boolexist = true;
                break;
            }
        }

        if (!boolexist) { //Si ese jugador no esta en el lineup, lo cogemos de mayor nivel

            int bestRating = 0;
            for (Map.Entry<Integer, Player> entry : actualLineup_home.entrySet()) {
                int playerRating = entry.getValue().getSkill_now()+entry.getValue().getAttacking_now()+entry.getValue().getPassing_now(); //Cogemos la mayor suma
                // The comparison is strict, so on a tie the first player in HashMap iteration
                // order wins, and that order is not defined. If the lineup is empty or every sum
                // is 0, the old taker is kept even though that player is not in the lineup.
                if (playerRating > bestRating) {
                    setPieceTaker_home = entry.getValue().getId_jog();
                    bestRating = playerRating;

                }
            }
        }

        // The flag must be cleared here. Otherwise a home match would skip the away check and keep
        // an away taker who is not in the lineup.
        boolexist = false; //Reseteamos para el equipo visitante


        for (Map.Entry<Integer, Player> entry : actualLineup_away.entrySet()) {
            if (setPieceTaker_away == entry.getValue().getId_jog()) {

                boolexist = true;
                break;
            }
        }

        if (!boolexist) { //Si ese jugador no esta en el lineup, lo cogemos de mayor nivel

            int bestRating = 0;
            for (Map.Entry<Integer, Player> entry : actualLineup_away.entrySet()) {
                int playerRating = entry.getValue().getSkill_now()+entry.getValue().getAttacking_now()+entry.getValue().getPassing_now(); //Cogemos la mayor suma
                if (playerRating > bestRating) {
                    setPieceTaker_away = entry.getValue().getId_jog();
                    bestRating = playerRating;

                }
            }
        }
    }

    /**
     * Estimates a home gate. Division 99 applies week-specific multipliers; other divisions use
     * rank sums up to week 13 and place sums after that. The result is capped at stadium capacity
     * but has no lower bound.
     */
    private int attendanceCalculus(Context context){
        SQLHandler_stadium db = new SQLHandler_stadium(context);
        int maxAtt = db.getStadiumCapacityByID(id_home);
        int avgAtt = db.getStadiumAVGattendanceByID(id_home);
        db.close();
        SQLHandler_team db2 = new SQLHandler_team(context);
        int rankHome = db2.getTeamRankByID(id_home);
        int placeHome = db2.getTeamPlaceByID(id_home);
        int rankaway = db2.getTeamRankByID(id_away);
        int placeaway = db2.getTeamPlaceByID(id_away);
        db2.close();

        // random2 is in [0,1), so (1 + random2/5) lies in [1, 1.2). With avgAtt 10000 that gives
        // 10000 to 11999 before the other factors.
        double random2 = Math.random();
        int spectators=0;
        // Division 99 matches none of the division factors further down, so only the stadium cap
        // applies to it afterwards.
        if (division==99){
             spectators = (int)(avgAtt * (1 + (random2/5)));
            if (week==2) {
                spectators = (int) (spectators * 0.67);
            }
            else if(week==4){
                if (rankaway<15){
                    spectators=(int)(spectators*1.25);
                }
                else if (rankaway<29){
                    spectators=(int)(spectators*1.10);
                }
                else if (rankaway<43){
                    spectators=(int)(spectators*0.9);
                }
                else {
                    spectators=(int)(spectators*0.85);
                }
            }
            else if(week==8){
                if (rankaway<15){
                    spectators=(int)(spectators*1.25);
                }
                else if (rankaway<29){
                    spectators=(int)(spectators*1.15);
                }
                else if (rankaway<43){
                    spectators=(int)(spectators*0.96);
                }
                else {
                    spectators=(int)(spectators*0.89);
                }
            }
            else if(week==12){
                if (rankaway<15){
                    spectators=(int)(spectators*1.35);
                }
                else if (rankaway<29){
                    spectators=(int)(spectators*1.15);
                }
                else if (rankaway<43){
                    spectators=(int)(spectators*1.08);
                }
                else {
                    spectators=(int)(spectators*1);
                }
            }
            else if(week==16){
                if (rankaway<15){
                    spectators=(int)(spectators*1.45);
                }
                else if (rankaway<29){
                    spectators=(int)(spectators*1.35);
                }
                else if (rankaway<43){
                    spectators=(int)(spectators*1.28);
                }
                else {
                    spectators=(int)(spectators*1.2);
                }
            }

            else if(week==20){
                if (spectators<20000){
                    spectators=20000;
                }
                spectators=(int)(spectators*1.55);

            }
            // This is a plain if rather than else-if, but week has a single value, so only one
            // week rule ever applies. Week 26 draws at least 30000 × 1.85 = 55500 before the cap.
            if(week==26){
                if (spectators<30000){
                    spectators=30000;
                }
                spectators=(int)(spectators*1.85);

            }

        }
        else if(week <= 2){
            spectators=(int)(avgAtt*1.3*(1+(random2/5))); //Aumentamos
        }
        else if(week > 2 && (week <=13 && division==1)){
            if (rankaway + rankHome <= 5) {
                spectators=(int)(avgAtt*1.2*(1+(random2/5))); //Aumentamos
            }else if (rankaway + rankHome > 5 && rankaway + rankHome <= 12){
                spectators = (int)(avgAtt * (1 + (random2/5))); //Mantenemos
            }else if (rankaway + rankHome > 12 && rankaway + rankHome <= 17){
                spectators = (int)(avgAtt * (0.95 + (random2/5))); //Reducimos un poco
            }else{
                spectators = (int)(avgAtt *0.9* (0.9 + (random2/5))); //Reducimos
            }
        }else if (week > 2 && (week <=13 && division==2)){
            if (rankaway + rankHome <= 34) {
                spectators=(int)(avgAtt*1.2*(1+(random2/5))); //Aumentamos
            }else if (rankaway + rankHome > 34 && rankaway + rankHome <= 40){
                spectators =(int)( avgAtt * (1 + (random2/5))); //Mantenemos
            }else if (rankaway + rankHome > 40 && rankaway + rankHome <= 46){
                spectators = (int)(avgAtt * (0.95 +(random2/5))); //Reducimos un poco
            }else{
                spectators = (int)(avgAtt *0.9* (0.9 + (random2/5))); //Reducimos
            }
        }else if(week > 2 && (week <=13 && division==3)){
            if (rankaway + rankHome <= 66) {
                spectators=(int)(avgAtt*1.2*(1+(random2/5))); //Aumentamos
            }else if (rankaway + rankHome > 66 && rankaway + rankHome <= 72){
                spectators =(int) ( avgAtt * (1 +(random2/5))); //Mantenemos
            }else if (rankaway + rankHome > 72 && rankaway + rankHome <= 78){
                spectators = (int)(avgAtt * (0.95 +(random2/5))); //Reducimos un poco
            }else{
                spectators = (int)(avgAtt *0.9* (0.9 + (random2/5))); //Reducimos
            }
        }else if(week > 2 && (week <=13 && division==4)){
            if (rankaway + rankHome <= 93) {
                spectators=(int)(avgAtt*1.2*(1+(random2/5))); //Aumentamos
            }else if (rankaway + rankHome > 93 && rankaway + rankHome <= 99){
                spectators =(int) ( avgAtt * (1 + (random2/5))); //Mantenemos
            }else if (rankaway + rankHome > 99 && rankaway + rankHome <= 106){
                spectators = (int)(avgAtt * (0.95 + (random2/5))); //Reducimos un poco
            }else{
                spectators = (int)(avgAtt *0.9* (0.9 + (random2/5))); //Reducimos
            }
        }else if(week > 2 && (week <=13 && division==5)){
            if (rankaway + rankHome <= 120) {
                spectators=(int)(avgAtt*1.2*(1+(random2/5))); //Aumentamos
            }else if (rankaway + rankHome > 120 && rankaway + rankHome <= 126){
                spectators = (int)(avgAtt * (1 + (random2/5))); //Mantenemos
            }else if (rankaway + rankHome > 126 && rankaway + rankHome <= 133){
                spectators =(int)( avgAtt * (0.95 + (random2/5))); //Reducimos un poco
            }else{
                spectators = (int)(avgAtt *0.9* (0.9 + (random2/5))); //Reducimos
            }
        }
        else if(week>13 && week<26){
            if (placeHome + placeaway <=5) {
                spectators=(int)(avgAtt*1.5*(1+(random2/5))); //Aumentamos
            }else if (placeHome + placeaway > 5 && placeHome + placeaway <= 12){
                spectators = (int)(avgAtt *1.2* (1 + (random2/5))); //Aumentamos
            }else if (placeHome + placeaway > 12 && placeHome + placeaway <= 19){
                spectators = (int)(avgAtt * (0.95 +(random2/5))); //Reducimos un poco
            }else{
                spectators = (int)(avgAtt *0.9* (0.9 + (random2/5))); //Reducimos
            }
        }else if(week==26){
            if (placeHome + placeaway <=5) {
                spectators=(int)(avgAtt*1.5*(1+(random2/5))); //Aumentamos
            }else if (placeHome + placeaway > 5 && placeHome + placeaway <= 12){
                spectators = (int)(avgAtt *1.2* (1 + (random2/5))); //Aumentamos
            }else if (placeHome + placeaway > 12 && placeHome + placeaway <= 19){
                spectators = (int)(avgAtt * (0.95 +(random2/5))); //Reducimos un poco
            }else{
                spectators = (int)(avgAtt *0.9* (0.95 + (random2/5))); //Reducimos
            }
        }
        // This factor multiplies whatever the week rules produced. Each (int) cast truncates, so
        // rounding loss adds up over the steps. Example: avgAtt 10000, random2 0.5, week 1,
        // division 2 gives 10000 × 1.3 × 1.1 = 14300, then × 1.1 = 15730. Division 3 is left
        // unchanged.
        if(division == 1){
            if(rankHome==1){
                spectators=(int)(spectators*1.4);
            }else if (rankHome==2||rankHome==3){
                spectators=(int)(spectators*1.22);
            }
            else{
                spectators=(int)(spectators*1.2);

            }
        }else if (division==2){
            spectators=(int)(spectators*1.1);
        }
        else if (division==4){
            spectators=(int)(spectators*0.9);
        }
        else if (division==5){
            spectators=(int)(spectators*0.8);
        }
        // This cap is the last step, so no multiplier can push the gate above the stadium
        // capacity.
        if(spectators > maxAtt){ //Limitado a la capacidad del estadio
            spectators = (int)maxAtt;
        }
        return spectators;
    }

    /**
     * Returns a remark on the CPU rival's tactic only when exactly one side is CPU. If both or
     * neither are CPU, the empty string is returned.
     */
    String getCommentRivalTactic(Context context){
        String string ="";
        String Aleg = context.getString(R.string.match_comment_0);
        String Alegcp = context.getString(R.string.match_comment_1);
        String Sobrec = context.getString(R.string.match_comment_2);
        String Sobrecbp = context.getString(R.string.match_comment_3);
        String Sobrecbp2 = context.getString(R.string.match_comment_4);

        if (isAwayCPU&&!isHomeCPU){ //Jugamos como local
            // The order of these checks matters because the ranges overlap. A playing style of 75
            // or more always gets the first remark, even when the passing style is 25 or less.
            if (id_playingStyle_away>=75){
                string=name_away+Aleg;
            }else if (id_passingStyle_away<=25&&id_playingStyle_away>=60){
                string=name_away+Alegcp;
            }else if (id_playingStyle_away<=25){
                string=name_away+Sobrec;
            }else if (id_passingStyle_away>=75&&id_playingStyle_away<60){
                string=name_away+Sobrecbp;
            }else {
                string=name_away+Sobrecbp2;
            }
        } else if (isHomeCPU&&!isAwayCPU){ //Jugamos como visitante
            if (id_playingStyle_home>=75){
                string=name_home+Aleg;
            }else if (id_passingStyle_home<=25&&id_playingStyle_home>=60){
                string=name_home+Alegcp;
            }else if (id_playingStyle_home<=25){
                string=name_home+Sobrec;
            }else if (id_passingStyle_home>=75&&id_playingStyle_home<60){
                string=name_home+Sobrecbp;
            }else {
                string=name_home+Sobrecbp2;
            }
        }
        return string;
    }

    /**
     * Same classification as getCommentRivalTactic with the mid-game strings. When no side
     * qualifies it returns the Nothingreport text instead of an empty string.
     */
    String getCommentRivalTactic_middleGame(Context context){
        String string =context.getString(R.string.Nothingreport);
        String Aleg = context.getString(R.string.match_comment_5);
        String Alegcp = context.getString(R.string.match_comment_6);
        String Sobrec = context.getString(R.string.match_comment_7);
        String Sobrecbp = context.getString(R.string.match_comment_8);
        String Sobrecbp2 = context.getString(R.string.match_comment_9);

        if (isAwayCPU&&!isHomeCPU){ //Jugamos como local
            if (id_playingStyle_away>=75){
                string=name_away+Aleg;
            }else if (id_passingStyle_away<=25&&id_playingStyle_away>=60){
                string=name_away+Alegcp;
            }else if (id_playingStyle_away<=25){
                string=name_away+Sobrec;
            }else if (id_passingStyle_away>=75&&id_playingStyle_away<60){
                string=name_away+Sobrecbp;
            }else {
                string=name_away+Sobrecbp2;
            }
        } else if (isHomeCPU&&!isAwayCPU){ //Jugamos como visitante
            if (id_playingStyle_home>=75){
                string=name_home+Aleg;
            }else if (id_passingStyle_home<=25&&id_playingStyle_home>=60){
                string=name_home+Alegcp;
            }else if (id_playingStyle_home<=25){
                string=name_home+Sobrec;
            }else if (id_passingStyle_home>=75&&id_playingStyle_home<60){
                string=name_home+Sobrecbp;
            }else {
                string=name_home+Sobrecbp2;
            }
        }
        return string;
    }


    public void runPossession(){

        // The goal and CPU-change flags are cleared at the start of every possession, so earlier
        // values never carry over into this one.
        this.goal = false;
        this.isCPUChanging=false;
        //Comprobamos posesion
        possessionTeam();
        // This check runs only after possessionTeam(), so possHome counts the possessions the home
        // side held in this step.
        if (homeHasTheBall){
            possHome++;
        }

    }

}
