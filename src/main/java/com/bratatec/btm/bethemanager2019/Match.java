package com.bratatec.btm.bethemanager2019;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * State of one match between a home and an away side: result, events, tactics, lineups and the
 * per-side totals the engine uses. Most fields come in home/away pairs, so a change to one side's
 * field usually needs the same change to its twin.
 */
public class Match {

	//MATCH VARS:
	private int formation_now_away;
	/**
	 * This field and the ones down to typeOfPass_where (and formation_now_away above) are not set
	 * in the constructor. They start at Java's defaults, 0 for ints and 0.0 for doubles, until
	 * something assigns them.
	 */
	private int formation_now_home;
	private int numATK_away;
	private int numATK_home;
	private int numDEF_away;
	private int numDEF_home;
	private int numMED_away;
	private int numMED_home;
	private double percent_harmony_away;
	private double percent_harmony_home;
	private int typeOfPass_length;
	private int typeOfPass_where;
	private int id_home;
	private int id_away;
	private String name_home;
	private String name_away;
	private int home_goals;
	private int away_goals;
	private int penaltiesHome;
	private int penaltiesAway;
	private int attendance;
	private int season;
	private int week;
	private int division;
	private String lastScorer;
	private String chanceMissedPlayerName;
	private boolean chanceMissed;
	private boolean goal;
	private boolean freeckick;
	private boolean penalty;
	private boolean isCPUChanging;
	private boolean isCPUchangingStrat_45;
	private boolean isCPUchangingStrat_65;
	private boolean isCPUchangingStrat_80;
	private boolean isCPUChangingFormation;
	private boolean isCPUchangingFormation_60;
	private boolean isCPUchangingFormation_80;
	private boolean isCPUchangedAttackingFormation;
	private boolean isCPUchangedDefensiveFormation;
	private boolean isInjury_home;
	private boolean isInjury_away;
	private boolean isHomeCPU;
	private boolean isAwayCPU;
	private int  nAttackingPlays_home;
	private int  nAttackingPlays_away;
	private int  nChances_home;
	private int  nChances_away;
	private int  possHome;
	private boolean isOffside;
	private int  pos_WhereIsTheBall;
	private boolean homeHasTheBall;
	private int  numPlaysInMinute;
	private ArrayList<Integer> playersIDwhoScored_home;
	private ArrayList<Integer> playersIDwhoConceded_home;
	private ArrayList<Integer> playersIDwhoScored_away;
	private ArrayList<Integer> playersIDwhoConceded_away;
	private ArrayList<Integer> minutesScored_home;
	private ArrayList<Integer> minutesScored_away;

	//MATCH VARS:
	//HOME:
	private int formation_standart_home;
	private int formation_offensive_home;
	private int formation_defensive_home;
	/**
	 * These position flags are Boolean objects, not primitives. The constructor sets every one to
	 * false, so none starts as null. Any code that later stores null here will throw a
	 * NullPointerException wherever the value is unboxed into a boolean.
	 */
	private Boolean pos_1_active_home;
	private Boolean pos_2_active_home;
	private Boolean pos_3_active_home;
	private Boolean pos_4_active_home;
	private Boolean pos_5_active_home;
	private Boolean pos_6_active_home;
	private Boolean pos_7_active_home;
	private Boolean pos_8_active_home;
	private Boolean pos_9_active_home;
	private Boolean pos_10_active_home;
	private Boolean pos_11_active_home;
	private Boolean pos_12_active_home;
	private Boolean pos_13_active_home;
	private Boolean pos_14_active_home;
	private Boolean pos_15_active_home;
	private Boolean pos_16_active_home;
	private Boolean pos_17_active_home;
	private Boolean pos_18_active_home;
	private Boolean pos_19_active_home;
	private Boolean pos_20_active_home;
	private Boolean pos_21_active_home;
	private Boolean pos_22_active_home;
	private Boolean pos_23_active_home;
	private Boolean pos_24_active_home;
	private Boolean pos_25_active_home;
	private int managerType_home;
	private int id_playingStyle_home;
	private int id_passingStyle_home;
	private int  id_pressure_home;
	private int id_shooting_home;
	private boolean id_exploreflanks_home;
	private boolean offsidetrap_home;
	private int setPieceTaker_home;
	/**
	 * Starts empty and is keyed by an Integer. get() on a key that was never put returns null, so
	 * callers must check for it before using the Player.
	 */
	private HashMap<Integer, Player> actualLineup_home;
	private ArrayList<Player> subs_home;
	private int nSubs_home;
	private int playersValues_home;
	private int playersSalaries_home;
	private ArrayList<Integer> idSubsHomeIn;
	private ArrayList<Integer> idSubsHomeOut;
	private ArrayList<Integer> subsMinuteHome;
	private ArrayList<Integer> idInjuryPlayerHome;
	private ArrayList<Integer> minutesInjuryHome;
	private ArrayList<Integer> fitnessInjuryLostHome;

	//AWAY:
	private int formation_standart_away;
	private int formation_offensive_away;
	private int formation_defensive_away;
	private Boolean pos_1_active_away;
	private Boolean pos_2_active_away;
	private Boolean pos_3_active_away;
	private Boolean pos_4_active_away;
	private Boolean pos_5_active_away;
	private Boolean pos_6_active_away;
	private Boolean pos_7_active_away;
	private Boolean pos_8_active_away;
	private Boolean pos_9_active_away;
	private Boolean pos_10_active_away;
	private Boolean pos_11_active_away;
	private Boolean pos_12_active_away;
	private Boolean pos_13_active_away;
	private Boolean pos_14_active_away;
	private Boolean pos_15_active_away;
	private Boolean pos_16_active_away;
	private Boolean pos_17_active_away;
	private Boolean pos_18_active_away;
	private Boolean pos_19_active_away;
	private Boolean pos_20_active_away;
	private Boolean pos_21_active_away;
	private Boolean pos_22_active_away;
	private Boolean pos_23_active_away;
	private Boolean pos_24_active_away;
	private Boolean pos_25_active_away;
	private int managerType_away;
	private int id_playingStyle_away;
	private int id_passingStyle_away;
	private int id_pressure_away;
	private int id_shooting_away;
	private boolean id_exploreflanks_away;
	private boolean offsidetrap_away;
	private int setPieceTaker_away;
	private HashMap<Integer, Player> actualLineup_away;
	private ArrayList<Player> subs_away;
	private int nSubs_away;
	private int playersValues_away;
	private int playersSalaries_away;
	private ArrayList<Integer> idSubsAwayIn;
	private ArrayList<Integer> idSubsAwayOut;
	private ArrayList<Integer> subsMinuteAway;
	private ArrayList<Integer> idInjuryPlayerAway;
	private ArrayList<Integer> minutesInjuryAway;
	private ArrayList<Integer> fitnessInjuryLostAway;

	//ENGINE VARS:
	private int soma_defence_home_now;
	private int soma_defence_away_now;
	private int soma_passing_home_now;
	private int soma_passing_away_now;
	private int soma_skill_home_now;
	private int soma_skill_away_now;
	private int soma_attack_home_now;
	private int soma_attack_away_now;
	private int soma_physical_home_now;
	private int soma_physical_away_now;
	private int soma_pace_home_now;
	private int soma_pace_away_now;
	private double soma_fitness_home_now;
	private double soma_fitness_away_now;
	private double soma_defence_home_DEF;
	private double soma_defence_home_MID;
	private double soma_defence_away_DEF;
	private double soma_defence_away_MID;
	/**
	 * These eight maps start empty. get() on a missing key returns null, and assigning that to a
	 * double unboxes it and throws. Each key must be filled before it is read as a primitive.
	 */
	private HashMap<Integer, Double> possession_attack_home;
	private HashMap<Integer, Double> possession_defend_home;
	private HashMap<Integer, Double> possession_attack_away;
	private HashMap<Integer, Double> possession_defend_away;
	private HashMap<Integer, Double> danger_attack_home;
	private HashMap<Integer, Double> danger_defend_home;
	private HashMap<Integer, Double> danger_attack_away;
	private HashMap<Integer, Double> danger_defend_away;

	/**
	 * Builds a match with neutral defaults. Counters and scores are 0, event flags are false, and
	 * every list and map is a new empty instance, so callers can add to them without null checks.
	 * All 25 position flags per side are false.
	 */
	public Match() {
		id_home = 0;
		id_away =  0;
		name_home =  "";
		name_away =  "";
		home_goals =  0;
		away_goals =  0;
		penaltiesHome = 0;
		penaltiesAway = 0;
		attendance = 0;
		season =  0;
		week =  0;
		division =  0;
		lastScorer =  "";
		chanceMissedPlayerName =  "";
		chanceMissed =  false;
		goal =  false;
		freeckick = false;
		penalty =  false;
		isCPUChanging =  false;
		isCPUchangingStrat_45 =  false;
		isCPUchangingStrat_65 =  false;
		isCPUchangingStrat_80 =  false;
		isCPUChangingFormation =  false;
		isCPUchangingFormation_60 =  false;
		isCPUchangingFormation_80 =  false;
		isCPUchangedAttackingFormation =  false;
		isCPUchangedDefensiveFormation =  false;
		isInjury_home =  false;
		isInjury_away =  false;
		// Both sides start as CPU-controlled. Whatever represents a human side has to set its flag
		// to false after construction.
		isHomeCPU =  true;
		isAwayCPU =  true;
		nAttackingPlays_home =  0;
		nAttackingPlays_away =  0;
		nChances_home =  0;
		nChances_away =  0;
		possHome =  0;
		isOffside =  false;
		// The ball starts at position 13 with the home side in possession.
		pos_WhereIsTheBall =  13;
		homeHasTheBall =  true;
		numPlaysInMinute =  0;
		// These lists grow one entry per event. Because they are created here, size() is 0, not a
		// null dereference, before the first goal.
		playersIDwhoScored_home =  new ArrayList<Integer>();
		playersIDwhoConceded_home =  new ArrayList<Integer>();
		playersIDwhoScored_away =  new ArrayList<Integer>();
		playersIDwhoConceded_away =  new ArrayList<Integer>();
		minutesScored_home =  new ArrayList<Integer>();
		minutesScored_away =  new ArrayList<Integer>();
		formation_standart_home =  0;
		formation_offensive_home = 0;
		formation_defensive_home = 0;
		pos_1_active_home =  false;
		pos_2_active_home =  false;
		pos_3_active_home =  false;
		pos_4_active_home =  false;
		pos_5_active_home =  false;
		pos_6_active_home =  false;
		pos_7_active_home =  false;
		pos_8_active_home =  false;
		pos_9_active_home =  false;
		pos_10_active_home =  false;
		pos_11_active_home =  false;
		pos_12_active_home =  false;
		pos_13_active_home =  false;
		pos_14_active_home =  false;
		pos_15_active_home =  false;
		pos_16_active_home =  false;
		pos_17_active_home =  false;
		pos_18_active_home =  false;
		pos_19_active_home =  false;
		pos_20_active_home =  false;
		pos_21_active_home =  false;
		pos_22_active_home =  false;
		pos_23_active_home =  false;
		pos_24_active_home =  false;
		pos_25_active_home =  false;
		managerType_home =  0;
		// The style and pressure settings for both sides start at 50.
		id_playingStyle_home =  50;
		id_passingStyle_home =  50;
		id_pressure_home =  50;
		id_shooting_home =  50;
		id_exploreflanks_home =  false;
		offsidetrap_home =  false;
		setPieceTaker_home =  0;
		actualLineup_home = new HashMap<Integer, Player>();
		subs_home =  new ArrayList<Player>();
		// Each side starts with 3 substitutions available.
		nSubs_home =  3;
		playersValues_home =  0;
		playersSalaries_home =  0;
		idSubsHomeIn =  new ArrayList<Integer>();
		idSubsHomeOut =  new ArrayList<Integer>();
		subsMinuteHome =  new ArrayList<Integer>();
		idInjuryPlayerHome =  new ArrayList<Integer>();
		minutesInjuryHome =  new ArrayList<Integer>();
		fitnessInjuryLostHome =  new ArrayList<Integer>();
		formation_standart_away =  0;
		formation_offensive_away =  0;
		formation_defensive_away =  0;
		pos_1_active_away =  false;
		pos_2_active_away =  false;
		pos_3_active_away =  false;
		pos_4_active_away =  false;
		pos_5_active_away =  false;
		pos_6_active_away =  false;
		pos_7_active_away =  false;
		pos_8_active_away =  false;
		pos_9_active_away =  false;
		pos_10_active_away =  false;
		pos_11_active_away =  false;
		pos_12_active_away =  false;
		pos_13_active_away =  false;
		pos_14_active_away =  false;
		pos_15_active_away =  false;
		pos_16_active_away =  false;
		pos_17_active_away =  false;
		pos_18_active_away =  false;
		pos_19_active_away =  false;
		pos_20_active_away =  false;
		pos_21_active_away =  false;
		pos_22_active_away =  false;
		pos_23_active_away =  false;
		pos_24_active_away =  false;
		pos_25_active_away =  false;
		managerType_away =  0;
		id_playingStyle_away =  50;
		id_passingStyle_away =  50;
		id_pressure_away =  50;
		id_shooting_away =  50;
		id_exploreflanks_away =  false;
		offsidetrap_away =  false;
		setPieceTaker_away =  0;
		actualLineup_away = new HashMap<Integer, Player>();
		subs_away =  new ArrayList<Player>();
		nSubs_away =  3;
		playersValues_away =  0;
		playersSalaries_away =  0;
		idSubsAwayIn =  new ArrayList<Integer>();
		idSubsAwayOut =  new ArrayList<Integer>();
		subsMinuteAway =  new ArrayList<Integer>();
		idInjuryPlayerAway =  new ArrayList<Integer>();
		minutesInjuryAway =  new ArrayList<Integer>();
		fitnessInjuryLostAway =  new ArrayList<Integer>();
		soma_defence_home_now =  0;
		soma_defence_away_now =  0;
		soma_passing_home_now =  0;
		soma_passing_away_now =  0;
		soma_skill_home_now =  0;
		soma_skill_away_now =  0;
		soma_attack_home_now =  0;
		soma_attack_away_now =  0;
		soma_physical_home_now =  0;
		soma_physical_away_now =  0;
		soma_pace_home_now =  0;
		soma_pace_away_now =  0;
		// These fields are doubles, so the int literal 0 is widened to 0.0.
		soma_fitness_home_now = 0;
		soma_fitness_away_now = 0;
		soma_defence_home_DEF = 0;
		soma_defence_home_MID = 0;
		soma_defence_away_DEF = 0;
		soma_defence_away_MID = 0;
		possession_attack_home = new HashMap<Integer, Double>();
		possession_defend_home = new HashMap<Integer, Double>();
		possession_attack_away = new HashMap<Integer, Double>();
		possession_defend_away = new HashMap<Integer, Double>();
		danger_attack_home = new HashMap<Integer, Double>();
		danger_defend_home = new HashMap<Integer, Double>();
		danger_attack_away = new HashMap<Integer, Double>();
		danger_defend_away = new HashMap<Integer, Double>();
	}

}
