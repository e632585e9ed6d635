package com.bratatec.btm.bethemanager2019;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * State of one fixture between two teams: lineups, formations, tactics, score, ball position and
 * post-game stats. The constructor fills it from the database through the SQLHandler classes.
 */
public class Match {
    private int id_home, id_away, away_goals, home_goals, penaltiesHome, penaltiesAway, attendance,
            season, week, division;
    private String name_home, name_away;
    private String lastScorer;
    private ArrayList<Integer> playersIDwhoScored_home, playersIDwhoConceded_home;
    private ArrayList<Integer> playersIDwhoScored_away, playersIDwhoConceded_away;
    private ArrayList<Integer> minutesScored_home, minutesScored_away;

    //controll
    private int nAttackingPlays_home;
    private int nAttackingPlays_away;
    private int nChances_home;
    private int nChances_away;
    private int possHome;
    private boolean isOffside;
    //ball position on the pitch, 13 is the centre
    private int pos_WhereIsTheBall;
    private boolean homeHasTheBall;

    private int formation_standart_home, formation_offensive_home, formation_defensive_home;
    private Boolean pos_1_active_home, pos_2_active_home, pos_3_active_home, pos_4_active_home, pos_5_active_home,
            pos_6_active_home, pos_7_active_home, pos_8_active_home, pos_9_active_home, pos_10_active_home, pos_11_active_home, pos_12_active_home, pos_13_active_home,
            pos_14_active_home, pos_15_active_home, pos_16_active_home, pos_17_active_home, pos_18_active_home, pos_19_active_home,
            pos_20_active_home, pos_21_active_home, pos_22_active_home, pos_23_active_home, pos_24_active_home, pos_25_active_home;

    private int managerType_home;
    private int id_playingStyle_home, id_passingStyle_home, id_pressure_home,
            id_shooting_home;
    private boolean id_exploreflanks_home, offsidetrap_home;
    private int setPieceTaker_home;
    private ArrayList<Player> subs_home;
    private int nSubs_home;
    private int playersValues_home, playersSalaries_home;
    private ArrayList<Integer> idSubsHomeIn, idSubsHomeOut, subsMinuteHome,idInjuryPlayerHome, minutesInjuryHome, fitnessInjuryLostHome;

    private HashMap<Integer, Player> actualLineup_home;

    private int formation_standart_away, formation_offensive_away, formation_defensive_away;
    private Boolean pos_1_active_away, pos_2_active_away, pos_3_active_away, pos_4_active_away, pos_5_active_away,
            pos_6_active_away, pos_7_active_away, pos_8_active_away, pos_9_active_away, pos_10_active_away, pos_11_active_away, pos_12_active_away, pos_13_active_away,
            pos_14_active_away, pos_15_active_away, pos_16_active_away, pos_17_active_away, pos_18_active_away, pos_19_active_away,
            pos_20_active_away, pos_21_active_away, pos_22_active_away, pos_23_active_away, pos_24_active_away, pos_25_active_away;

    private int managerType_away;
    private int id_playingStyle_away, id_passingStyle_away, id_pressure_away,
            id_shooting_away;
    private boolean id_exploreflanks_away, offsidetrap_away;
    private int setPieceTaker_away;
    private HashMap<Integer, Player> actualLineup_away;

    //in game
    private boolean isCPUChanging, isCPUChangingFormation;
    private boolean isCPUchangingStrat_45, isCPUchangingStrat_65, isCPUchangingStrat_80,
            isCPUchangingFormation_60, isCPUchangingFormation_80;
    private boolean isCPUchangedAttackingFormation, isCPUchangedDefensiveFormation;
    private boolean isInjury_home, isInjury_away;
    private boolean isHomeCPU, isAwayCPU;
    private int numPlaysInMinute;
    private boolean chanceMissed;
    private String chanceMissedPlayerName;
    private boolean goal, freeckick, penalty;

    /**
     * USER_MANAGER_SIDE picks the side the user manages. All database reads happen here, so a
     * valid Context is needed for the whole call.
     */
    public Match(int USER_MANAGER_SIDE, int homeTeamID, int awayTeamID,
                 int season, int week, int division, Context context) {

        this.away_goals = 0;
        this.home_goals = 0;
        this.penaltiesHome = 0;
        this.penaltiesAway = 0;
        this.attendance = 0;
        this.id_home = 0;
        this.id_away = 0;
        this.name_home = "";
        this.name_away = "";
        this.lastScorer = "";
        this.chanceMissedPlayerName = "";
        this.chanceMissed = false;
        this.goal = false;
        this.freeckick = false;
        this.penalty = false;
        this.season = 0;
        this.week = 0;
        this.division = 0;
        // cpu changes
        isCPUChanging = false;
        isCPUchangingStrat_45 = false;
        isCPUchangingStrat_65 = false;
        isCPUchangingStrat_80 = false;
        isCPUChangingFormation = false;
        isCPUchangingFormation_60 = false;
        isCPUchangingFormation_80 = false;
        isCPUchangedAttackingFormation = false;
        isCPUchangedDefensiveFormation = false;

        //injury
        this.isInjury_home = false;
        this.isInjury_away = false;

        //cpu changes
        this.isHomeCPU=true;
        this.isAwayCPU=true;
        this.nAttackingPlays_home = 0;
        this.nAttackingPlays_away = 0;
        this.nChances_away = 0;
        this.nChances_home = 0;

        //ball starts at the centre of the pitch
        this.possHome = 0;
        this.isOffside = false;
        // 13 is the centre of the 25 positions, so every match kicks off with the ball in the
        // middle and home in possession.
        this.pos_WhereIsTheBall = 13;
        this.homeHasTheBall = true;
        this.numPlaysInMinute = 0;

        //postgame STATS
        playersIDwhoScored_home = new ArrayList<Integer>();
        playersIDwhoConceded_home = new ArrayList<Integer>();
        playersIDwhoScored_away = new ArrayList<Integer>();
        playersIDwhoConceded_away = new ArrayList<Integer>();
        minutesScored_home = new ArrayList<Integer>();
        minutesScored_away = new ArrayList<Integer>();

        this.formation_standart_home = 0;
        this.formation_offensive_home = 0;
        this.formation_defensive_home = 0;

        this.pos_1_active_home = false;
        this.pos_2_active_home = false;
        this.pos_3_active_home = false;
        this.pos_4_active_home = false;
        this.pos_5_active_home = false;
        this.pos_6_active_home = false;
        this.pos_7_active_home = false;
        this.pos_8_active_home = false;
        this.pos_9_active_home = false;
        this.pos_10_active_home = false;
        this.pos_11_active_home = false;
        this.pos_12_active_home = false;
        this.pos_13_active_home = false;
        this.pos_14_active_home = false;
        this.pos_15_active_home = false;
        this.pos_16_active_home = false;
        this.pos_17_active_home = false;
        this.pos_18_active_home = false;
        this.pos_19_active_home = false;
        this.pos_20_active_home = false;
        this.pos_21_active_home = false;
        this.pos_22_active_home = false;
        this.pos_23_active_home = false;
        this.pos_24_active_home = false;
        this.pos_25_active_home = false;

        this.managerType_home = 0;
        this.id_playingStyle_home = 50;
        this.id_passingStyle_home = 50;
        this.id_pressure_home = 50;
        this.id_shooting_home = 50;
        this.id_exploreflanks_home = false;
        this.offsidetrap_home = false;
        setPieceTaker_home = 0;
        actualLineup_home = new HashMap<Integer, Player>();
        this.subs_home = new ArrayList<Player>();
        // Each side starts with 3 substitutions.
        this.nSubs_home=3;
        this.playersValues_home=0;
        this.playersSalaries_home =0;
        idSubsHomeIn = new ArrayList<Integer>();
        idSubsHomeOut = new ArrayList<Integer>();
        subsMinuteHome = new ArrayList<Integer>();
        idInjuryPlayerHome = new ArrayList<Integer>();
        minutesInjuryHome = new ArrayList<Integer>();
        fitnessInjuryLostHome = new ArrayList<Integer>();

        this.formation_standart_away = 0;
        this.formation_offensive_away = 0;
        this.formation_defensive_away = 0;

        this.pos_1_active_away = false;
        this.pos_2_active_away = false;
        this.pos_3_active_away = false;
        this.pos_4_active_away = false;
        this.pos_5_active_away = false;
        this.pos_6_active_away = false;
        this.pos_7_active_away = false;
        this.pos_8_active_away = false;
        this.pos_9_active_away = false;
        this.pos_10_active_away = false;
        this.pos_11_active_away = false;
        this.pos_12_active_away = false;
        this.pos_13_active_away = false;
        this.pos_14_active_away = false;
        this.pos_15_active_away = false;
        this.pos_16_active_away = false;
        this.pos_17_active_away = false;
        this.pos_18_active_away = false;
        this.pos_19_active_away = false;
        this.pos_20_active_away = false;
        this.pos_21_active_away = false;
        this.pos_22_active_away = false;
        this.pos_23_active_away = false;
        this.pos_24_active_away = false;
        this.pos_25_active_away = false;

        this.managerType_away = 0;
        this.id_playingStyle_away = 50;
        this.id_passingStyle_away = 50;
        this.id_pressure_away = 50;
        this.id_shooting_away = 50;
        this.id_exploreflanks_away = false;
        this.offsidetrap_away = false;
        setPieceTaker_away = 0;
        actualLineup_away = new HashMap<Integer, Player>();
        this.subs_away = new ArrayList<Player>();
        this.nSubs_away=3;
        this.playersValues_away=0;
        this.playersSalaries_away =0;
        idSubsAwayIn = new ArrayList<Integer>();
        idSubsAwayOut = new ArrayList<Integer>();
        subsMinuteAway = new ArrayList<Integer>();
        idInjuryPlayerAway = new ArrayList<Integer>();
        minutesInjuryAway = new ArrayList<Integer>();
        fitnessInjuryLostAway = new ArrayList<Integer>();


        this.soma_defence_home_now = 0;
        this.soma_defence_away_now = 0;
        this.soma_passing_home_now = 0;
        this.soma_passing_away_now = 0;
        this.soma_skill_home_now = 0;
        this.soma_skill_away_now = 0;
        this.soma_attack_home_now = 0;
        this.soma_attack_away_now = 0;
        this.soma_physical_home_now = 0;
        this.soma_physical_away_now = 0;
        this.soma_pace_home_now = 0;
        this.soma_pace_away_now = 0;

        this.soma_fitness_home_now = 0.0;
        this.soma_fitness_away_now = 0.0;
        this.soma_defence_home_DEF = 0.0;
        this.soma_defence_home_MID = 0.0;
        this.soma_defence_away_DEF = 0.0;
        this.soma_defence_away_MID = 0.0;

        //set posesion
        possession_attack_home = new HashMap<Integer, Double>();
        possession_defend_home = new HashMap<Integer, Double>();
        possession_attack_away = new HashMap<Integer, Double>();
        possession_defend_away = new HashMap<Integer, Double>();
        danger_attack_home = new HashMap<Integer, Double>();
        danger_defend_home = new HashMap<Integer, Double>();
        danger_attack_away = new HashMap<Integer, Double>();
        danger_defend_away = new HashMap<Integer, Double>();

        //seting contructor variables
        this.season = season;
        this.division = division;
        this.week = week;
        //the rest
        if(USER_MANAGER_SIDE==1){
            //meaning home is me
            this.isHomeCPU=false;
        }else if(USER_MANAGER_SIDE==2){
            //meaning away is me
            this.isAwayCPU=false;
        }

        //STATS IDS

        this.id_home = homeTeamID;
        this.id_away = awayTeamID;
        this.name_home = teamName(homeTeamID, context);
        this.name_away = teamName(awayTeamID, context);

        //set POSSESSIONS
        soma_defence_away_MID=0.0;
        soma_defence_away_DEF=0.0;
        soma_defence_home_MID=0.0;
        soma_defence_home_DEF=0.0;

        // Every pitch position 1 to 25 gets a baseline entry, so later lookups by position never
        // hit a missing key. Danger in attack starts ten times higher than the other maps.
        for (int pos=1; pos<=25; pos++){
            possession_attack_home.put(pos, 3000.0);
            possession_attack_away.put(pos, 3000.0);
            possession_defend_home.put(pos, 3000.0);
            possession_defend_away.put(pos, 3000.0);
            danger_attack_home.put(pos, 30000.0);
            danger_attack_away.put(pos, 30000.0);
            danger_defend_home.put(pos, 3000.0);
            danger_defend_away.put(pos, 3000.0);
        }

        // Order matters here: setManagersInfo needs id_home and id_away, set above, and
        // setFormation reads the three formations per team that it loads.
        setManagersInfo(context);

        setFormation(context);

        makeSomaAttributes();

        Comparator positionsort = new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Player p1 = (Player) o1;
                Player p2 = (Player) o2;
                // Ascending by position id. Subtraction is fine while ids stay small ints.
                return p1.getPosicao_id()-p2.getPosicao_id();
            }
        };
        // Returns 0 for players in different positions, so it only orders names within one
        // position. It is applied after positionsort, and Collections.sort is stable, so players
        // it treats as equal keep the position order from that first sort.
        Comparator nameapha = new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Player p1 = (Player) o1;
                Player p2 = (Player) o2;
                if(p1.getPosicao_id()==p2.getPosicao_id()){
                    return p1.getName().compareTo(p2.getName());
                }else{
                    return 0;
                }
            }
        };
        Collections.sort(subs_away, positionsort);
        Collections.sort(subs_away, nameapha);
        Collections.sort(subs_home, positionsort);
        Collections.sort(subs_home, nameapha);

        setStrategy(context);

        attendance = attendanceCalculus(context);
        makeAllSomas();
    }

    /**
     * Opens and closes its own handler on each call, so it is called once per team.
     */
    public String teamName(int blankID, Context context) {
        String name = "";
        SQLHandler_team dbcarrier = new SQLHandler_team(context);
        name = dbcarrier.getTeamNameByID(blankID);
        dbcarrier.close();
        return name;
    }
    /**
     * Loads the manager type and the standard, offensive and defensive formations of each team,
     * keyed by team id.
     */
    private void setManagersInfo(Context context) {
        SQLHandler_manager dbcarrier = new SQLHandler_manager(context);
        this.managerType_home = dbcarrier.getManagerTypeByID(id_home);
        this.managerType_away = dbcarrier.getManagerTypeByID(id_away);

        this.formation_standart_home = dbcarrier.getManagerFormationStandartByID(id_home);
        this.formation_standart_away = dbcarrier.getManagerFormationStandartByID(id_away);

        this.formation_offensive_home = dbcarrier.getManagerFormationOffensiveByID(id_home);
        this.formation_offensive_away = dbcarrier.getManagerFormationOffensiveByID(id_away);

        this.formation_defensive_home = dbcarrier.getManagerFormationDefensiveyID(id_home);
        this.formation_defensive_away = dbcarrier.getManagerFormationDefensiveyID(id_away);

        dbcarrier.close();
    }

    /**
     * The user side takes its stored formation. A CPU side picks one by comparing its total squad
     * value with the opponent's.
     */
    private void setFormation(Context context) {

        int sumTeamValueHome=0,
                sumTeamValueAway=0;

        ArrayList<Player> plauers_home_form = new ArrayList<Player>();
        ArrayList<Player> plauers_away_form = new ArrayList<Player>();
        SQLHandler_player dbcarrier = new SQLHandler_player(context);
        sumTeamValueHome = dbcarrier.getTotalValue(id_home);
        sumTeamValueAway = dbcarrier.getTotalValue(id_away);
        // Both squads are read before the handler is closed and then passed on, so formation and
        // fillUserLineUp do not open the player table again.
        plauers_home_form = dbcarrier.getPlayers(id_home);
        plauers_away_form = dbcarrier.getPlayers(id_away);
        dbcarrier.close();

        //FORMATIONS HOME
        if (!isHomeCPU) {
            //user select formation
            SQLHandler_tactics dbtactics = new SQLHandler_tactics(context);
            formation_now_home = dbtactics.getFormation();
            dbtactics.close();

        }
        //FORMATIONS AWAY
        if (!isAwayCPU) {
            SQLHandler_tactics dbtactics = new SQLHandler_tactics(context);
            formation_now_away = dbtactics.getFormation();
            dbtactics.close();

        }


        if (isHomeCPU) {
            // A double division never throws. If the away total is 0 the rate is Infinity, which
            // picks the offensive formation; if both totals are 0 it is NaN, which fails both
            // tests and falls to the standard formation. For example, 30000000 against 10000000
            // gives 3.0, which is offensive.
            double rate = (double) sumTeamValueHome / (double) sumTeamValueAway;
            //home cpu
            if (rate > 2) {
                formation_now_home = formation_offensive_home;
            } else if (rate < 0.4) {
                formation_now_home = formation_defensive_home;
            } else {
                //more or less around value of away team
                formation_now_home = formation_standart_home;
            }
        }
        if (isAwayCPU) {
            // The away thresholds are 2.5 and 0.65, not the home 2 and 0.4. For example, with away
            // 6000000 and home 10000000, away gets 0.6, which is defensive, while home gets about
            // 1.67, which is standard.
            double rate = (double) sumTeamValueAway / (double) sumTeamValueHome;
            //away cpu
            if (rate > 2.5) {
                formation_now_away = formation_offensive_away;
            } else if (rate < 0.65) {
                formation_now_away = formation_defensive_away;
            } else {
                //more or less around value of home team
                formation_now_away = formation_standart_away;
            }
        }

        // Runs only after both formation_now values are set, user or CPU, because the active
        // positions follow from them.
        setPositionsActive();

        // Only CPU sides get an automatic lineup; the user side is filled by fillUserLineUp below.
        if (isHomeCPU) {
            formation(true, plauers_home_form);
        }
        if (isAwayCPU) {
            formation(false, plauers_away_form);
        }

        //one side is managed by the user
        if ((!isHomeCPU)||(!isAwayCPU)) {
            // Only one side can be the user here, so a CPU home means the user manages away.
            if (isHomeCPU) {
                fillUserLineUp(context, id_away, plauers_away_form);
            } else {
                //its home as user
                fillUserLineUp(context, id_home, plauers_home_form);
            }
        }


    }
}
