package com.bratatec.btm.bethemanager2019;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * State of one match between a home and an away side: result, events, tactics, lineups and the
 * per-side totals the engine uses. Most fields come in home/away pairs, so a change to one side's
 * field usually needs the same change to its twin.
 */
public class Match {

	//MATCH VARS:
    /**
     * Each code from 0 to 49 turns on exactly ten of positions 1-25 for its side. Both codes start
     * at 0 until assigned, and 0 maps like any other code. Any other value only reaches the final
     * else branches of the first and third chains. It gets positions 2, 3, 4 and 23 and nothing
     * from 6-20, so four flags instead of ten.
     */
    //FORMACAO HOME
	private int formation_now_away;
	/**
	 * This field and the ones down to typeOfPass_where (and formation_now_away above) are not set
	 * in the constructor. They start at Java's defaults, 0 for ints and 0.0 for doubles, until
	 * something assigns them.
	 */
	private int formation_now_home;
    /**
     * These counts are raised once per active position: defence for positions 1 to 5, midfield for
     * 6 to 20, attack for 21 to 25.
     */
    //FORMACAO AWAY
	private int numATK_away;
    /**
     * The attacker count the current lineup is compared against. If they differ, a change happens
     * at once; if they are equal, the change is left to chance.
     */
	private int numATK_home;
    /**
     * Number of players per field zones
     * DEFENCE, MIDFIELD, ATTACK
     */
	private int numDEF_away;
    /**
     * Number of players per field zones
     * DEFENCE, MIDFIELD, ATTACK
     */
    /**
     * Line counts, rebuilt on every refresh. Slots 1 to 5 count as DEF, 6 to 20 as MED and 21 to
     * 25 as ATK. The goalkeeper is never counted.
     */
	private int numDEF_home;
	private int numMED_away;
	private int numMED_home;
/**
 * After makeAllSomas these hold multipliers near 1.0, not raw harmony sums.
 */
	private double percent_harmony_away;
	private double percent_harmony_home;
    /**
     * posToPass reads this as 1, 2 or 3; each step moves the target one block of five further from
     * the ball's block, or further along the row when the direction is 2.
     */
	private int typeOfPass_length;
    /**
     * posToPass reads this as 1, 2 or 3: 1 moves to a higher-numbered block, 2 stays in the ball's
     * own block, 3 moves to a lower-numbered block. posToPass swaps 1 and 3 in place when the away
     * side has the ball.
     */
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
    //in game
    //CPU decisions
    /**
     * Set to true only when makeSub found a substitute, and it alone decides whether the lineup is
     * rebuilt.
     */
	private boolean isCPUChanging;
    /**
     * One flag per tactic window (minutes 46–64, 65–79, 80–87). They are shared by home and away,
     * so once either side's change fires in a window, later calls for either side in that window
     * do nothing.
     */
	private boolean isCPUchangingStrat_45;
	private boolean isCPUchangingStrat_65;
    /**
     * Marks the home side's 80-to-87 window as decided. Like the 60 flag, it stays set once
     * raised.
     */
	private boolean isCPUchangingStrat_80;
	private boolean isCPUChangingFormation;
    /**
     * Marks the 60-to-79 window as decided. The shown code never clears it, so once set that
     * window makes no further change for this instance.
     */
	private boolean isCPUchangingFormation_60;
    /**
     * Guards the away side's 80-to-87 window, which the home side guards with
     * isCPUchangingStrat_80 instead.
     */
	private boolean isCPUchangingFormation_80;
	private boolean isCPUchangedAttackingFormation;
	private boolean isCPUchangedDefensiveFormation;
    /**
     * Reset on every isInjuryFunc call, so they describe only the latest minute; at most one of
     * the two is true.
     */
	private boolean isInjury_home;
	private boolean isInjury_away;
	private boolean isHomeCPU;
	private boolean isAwayCPU;
    //controll
	private int  nAttackingPlays_home;
	private int  nAttackingPlays_away;
	private int  nChances_home;
	private int  nChances_away;
	private int  possHome;
	private boolean isOffside;
    //ball position on the pitch, 13 is the centre
    /**
     * posToPass handles 1 to 25; any other value skips every case and yields -1.
     */
    /**
     * Away-side checks use the mirror of this value, 26 - p. For example, ball 21 for home matches
     * ball 5 for away, and ball 20 matches 6.
     */
	private int  pos_WhereIsTheBall; //posição onde está a bola //position on the field where the ball is
    /**
     * Decides which flank flag applies and whether the pass direction is swapped before lookup.
     */
	private boolean homeHasTheBall;//for Global Events, either if home has the ball (true) or the away (false)
	private int  numPlaysInMinute;
    /**
     * Scorer and conceded lists are kept per side, and the getters below hand out these same list
     * objects.
     */
	private ArrayList<Integer> playersIDwhoScored_home;
	private ArrayList<Integer> playersIDwhoConceded_home;
	private ArrayList<Integer> playersIDwhoScored_away;
	private ArrayList<Integer> playersIDwhoConceded_away;
	private ArrayList<Integer> minutesScored_home;
	private ArrayList<Integer> minutesScored_away;

	//MATCH VARS:
	//HOME:
    /**
     * Each side keeps three formation values. formation_now_* is always set to one of these three
     * by the code below.
     */
	private int formation_standart_home;
	private int formation_offensive_home;
	private int formation_defensive_home;
    /**
     * These are boxed Boolean, so each flag is null until setPositionsActive runs. Unboxing one
     * before then, for example in an if condition, throws NullPointerException.
     */
    /**
     * These flags are unboxed in plain if tests, so each one must be non-null before
     * fillUserLineUp runs, or it throws NullPointerException.
     */
    //DEFINE ACTIVE POSITIONS
    /**
     * Boxed flags, each unboxed in an if, so a null value throws NullPointerException. There is
     * one flag per slot group. Flags 1, 2, 6, 7, 11, 12, 16, 17, 21 and 22 each cover a mirrored
     * pair of keys, and 3, 8, 13, 18 and 23 a single central key.
     */
    /**
     * Each flag switches on one central slot or one mirrored pair of slots. A pair flag fills the
     * named slot and its mirror: 1/5, 2/4, 6/10, 7/9, 11/15, 12/14, 16/20, 17/19, 21/25 and 22/24.
     */
    /**
     * Each flag switches on one position of the formation. A side flag also covers its mirror slot
     * in the same row of five, so 1 covers 1 and 5, 2 covers 2 and 4, and 3 is the row's single
     * centre slot. These are boxed Booleans: all fifteen must be set before
     * refreshFormationStrengh runs, or unboxing a null throws NullPointerException.
     */
	/**
	 * These position flags are Boolean objects, not primitives. The constructor sets every one to
	 * false, so none starts as null. Any code that later stores null here will throw a
	 * NullPointerException wherever the value is unboxed into a boolean.
	 */
	private Boolean pos_1_active_home; // FB
	private Boolean pos_2_active_home; // CB
	private Boolean pos_3_active_home; // CB
	private Boolean pos_4_active_home;
	private Boolean pos_5_active_home;
	private Boolean pos_6_active_home; // WM
	private Boolean pos_7_active_home; // MC
	private Boolean pos_8_active_home; // MC
	private Boolean pos_9_active_home;
	private Boolean pos_10_active_home;
	private Boolean pos_11_active_home; // WM
	private Boolean pos_12_active_home; // MC
	private Boolean pos_13_active_home; // MC
	private Boolean pos_14_active_home;
	private Boolean pos_15_active_home;
	private Boolean pos_16_active_home; // WM
	private Boolean pos_17_active_home; // MC
	private Boolean pos_18_active_home; // MC
	private Boolean pos_19_active_home;
	private Boolean pos_20_active_home;
	private Boolean pos_21_active_home; // WG
	private Boolean pos_22_active_home; // ST
	private Boolean pos_23_active_home; // ST
	private Boolean pos_24_active_home;
	private Boolean pos_25_active_home;
	private int managerType_home;
    /**
     * The playing style ids are used here only through progressive_factor. 50 is neutral (factor
     * 1.0), 0 gives 1.2 and 100 gives 0.8, and no range check is applied.
     */
	private int id_playingStyle_home;
	private int id_passingStyle_home;
	private int  id_pressure_home;
	private int id_shooting_home;
    /**
     * When true and the home side has the ball, passes get a 0.3 flank bonus in posToPass.
     */
    /**
     * This is a flag despite the id_ prefix. It is read and written through getExploreflanks_home
     * and setExploreflanks_home, so searching for the field name misses its callers.
     */
	private boolean id_exploreflanks_home; //tática de explorar os flancos
	private boolean offsidetrap_home;
	private int setPieceTaker_home;
    /**
     * Keys are slot numbers: 0 is the goalkeeper and 1 to 25 are positions. Only active positions
     * get an entry, so the map holds the goalkeeper plus one entry per active flag.
     */
    /**
     * Starting players keyed by slot: 0 is the goalkeeper and 1-25 are the outfield grid that
     * formation fills.
     */
/**
 * Only the values of this map are read here, so its keys do not affect the harmony sums.
 */
    /**
     * Keys are lineup slots, not player ids. whoTriedGoal returns a key from one of these maps.
     */
    //Lineups and benches
    /**
     * Slot number to the player filling it. This map is emptied and rebuilt whenever a side's
     * formation changes.
     */
    //ACTUAL LINE UP AND SUBS
	/**
	 * Starts empty and is keyed by an Integer. get() on a key that was never put returns null, so
	 * callers must check for it before using the Player.
	 */
	private HashMap<Integer, Player> actualLineup_home;//HashMap with the Actual Lineup_ID of the players and actual position (Home Team) [Lineup_ID, Player class]
	private ArrayList<Player> subs_home;
    /**
     * Loop bound in isCPUchangingSubs: each unit gives one extra random roll per call. It also
     * picks the roll multiplier used there.
     */
	private int nSubs_home;
/**
 * Compared as a ratio in setStrategy to choose the away CPU's tactic tables.
 */
	private int playersValues_home;//CPU rules
	private int playersSalaries_home;
    /**
     * Ids of players who came on for home. CPUsubs skips them so a substitute is not taken off
     * again.
     */
    /**
     * Parallel lists: entry i of In, Out and Minute belong to the same substitution.
     */
	private ArrayList<Integer> idSubsHomeIn;
	private ArrayList<Integer> idSubsHomeOut;
	private ArrayList<Integer> subsMinuteHome;
    //------------------------------------------------------------------ WHEN INJURY :
	private ArrayList<Integer> idInjuryPlayerHome;
    /**
     * The three home lists are appended together, one entry per injury, so the same index
     * describes the same injury.
     */
	private ArrayList<Integer> minutesInjuryHome;
	private ArrayList<Integer> fitnessInjuryLostHome;

	//AWAY:
	private int formation_standart_away;
	private int formation_offensive_away;
	private int formation_defensive_away;
    /**
     * The away flags use the same numbering as the home flags. setPositionsActive maps away codes
     * with the same table as home codes.
     */
    /**
     * The away flags follow the same rule: each must be non-null before fillUserLineUp reads it.
     */
    /**
     * Same layout and rules as the home flags above.
     */
    /**
     * Away counterparts of the home flags, with the same pairing and the same null rule.
     */
	private Boolean pos_1_active_away; // FB
	private Boolean pos_2_active_away; // CB
	private Boolean pos_3_active_away; // CB
	private Boolean pos_4_active_away;
	private Boolean pos_5_active_away;
	private Boolean pos_6_active_away; // WM
	private Boolean pos_7_active_away; // MC
	private Boolean pos_8_active_away; // MC
	private Boolean pos_9_active_away;
	private Boolean pos_10_active_away;
	private Boolean pos_11_active_away; // WM
	private Boolean pos_12_active_away; // MC
	private Boolean pos_13_active_away; // MC
	private Boolean pos_14_active_away;
	private Boolean pos_15_active_away;
	private Boolean pos_16_active_away; // WM
	private Boolean pos_17_active_away; // MC
	private Boolean pos_18_active_away; // MC
	private Boolean pos_19_active_away;
	private Boolean pos_20_active_away;
	private Boolean pos_21_active_away; // WG
	private Boolean pos_22_active_away; // ST
	private Boolean pos_23_active_away; // ST
	private Boolean pos_24_active_away;
	private Boolean pos_25_active_away;
	private int managerType_away;
    //------------------------------------------------------------------
	private int id_playingStyle_away;
	private int id_passingStyle_away;
	private int id_pressure_away;
	private int id_shooting_away;
    /**
     * When true and the away side has the ball, passes get a 0.3 flank bonus in posToPass.
     */
	private boolean id_exploreflanks_away; //tática de explorar os flancos
	private boolean offsidetrap_away;
	private int setPieceTaker_away;
	private HashMap<Integer, Player> actualLineup_away;//HashMap with the Actual Lineup_ID of the players and actual position (Away Team) [Lineup_ID, Player class]
	private ArrayList<Player> subs_away;
	private int nSubs_away;
	private int playersValues_away;//CPU rules
	private int playersSalaries_away;
	private ArrayList<Integer> idSubsAwayIn;
	private ArrayList<Integer> idSubsAwayOut;
	private ArrayList<Integer> subsMinuteAway;
    //------------------------------------------------------------------ WHEN INJURY :
	private ArrayList<Integer> idInjuryPlayerAway;
    /**
     * Filled in step like the home lists: same index, same injury.
     */
	private ArrayList<Integer> minutesInjuryAway;
	private ArrayList<Integer> fitnessInjuryLostAway;

	//ENGINE VARS:
    /**
     * Attribute sums of the lineups at this game
     */
	private int soma_defence_home_now;            //DEFENCE NOW MATCH
	private int soma_defence_away_now;            //DEFENCE NOW MATCH
	private int soma_passing_home_now;            //PASSING NOW MATCH
	private int soma_passing_away_now;            //PASSING NOW MATCH
	private int soma_skill_home_now;            //SKILL NOW MATCH
	private int soma_skill_away_now;            //SKILL NOW MATCH
	private int soma_attack_home_now;             //ATTACKING NOW MATCH
	private int soma_attack_away_now;             //ATTACKING NOW MATCH
    // physical and pace sums of each team at the current minute of the game
	private int soma_physical_home_now;           //PHYSICAL NOW MATCH
	private int soma_physical_away_now;           //PHYSICAL NOW MATCH
	private int soma_pace_home_now;               //PACE NOW MATCH
	private int soma_pace_away_now;               //PACE NOW MATCH
	private double soma_fitness_home_now;         //FITNESS FULL TEAM
	private double soma_fitness_away_now;         //FITNESS FULL TEAM
    /**
     * These are running totals of the raw hm_defencive_true_goleiro. DEF collects positions 1 to 5
     * and MID positions 6 to 20 of the matching side. They only grow, by one addition per player
     * call on those positions.
     */
    /**
     * These sums are zeroed at the start of a refresh, before any slot is filled again.
     */
	private double soma_defence_home_DEF;         //DEFENCE NOW MATCH WITHIN DEF ZONE
	private double soma_defence_home_MID;         //DEFENCE NOW MATCH WITHIN MIDD ZONE
	private double soma_defence_away_DEF;         //DEFENCE NOW MATCH WITHIN DEF ZONE
	private double soma_defence_away_MID;         //DEFENCE NOW MATCH WITHIN MIDD ZONE
    /**
     * Every key these maps are read at must already be present. A missing key makes get return
     * null, and unboxing that null into the double addition throws NullPointerException. The
     * possession maps are read at every key from 1 to 25, so the caller has to seed all 25 keys
     * (0.0 for an empty start) before the first player is added. Keys outside 1 to 25 are never
     * read or written here. A missing key part-way through a case leaves the puts already made in
     * that case applied, so the side is left half updated.
     */
    /**
     * Keyed by slot 1-25; formation seeds every key again each time it builds that side.
     */
    /**
     * Keyed by lineup position 1 to 25, and reset to their starting values whenever that side's
     * lineup is rebuilt.
     */
    /**
     * These eight maps are keyed by outfield slot 1 to 25. Every key is reset to a default at the
     * start of each formation refresh.
     */
    /**
     * Per-slot tables keyed 1..25. refreshFormationStrengh only calls put on them, so the maps
     * must already exist before it is called.
     */
	/**
	 * These eight maps start empty. get() on a missing key returns null, and assigning that to a
	 * double unboxes it and throws. Each key must be filled before it is read as a primitive.
	 */
	private HashMap<Integer, Double> possession_attack_home;
	private HashMap<Integer, Double> possession_defend_home;
	private HashMap<Integer, Double> possession_attack_away;
	private HashMap<Integer, Double> possession_defend_away;
    /**
     * The danger_attack maps are only ever read and written at keys 16 to 25, and the
     * danger_defend maps only at keys 1 to 10. Those ranges must be seeded before any player is
     * added. Positions 1 to 10 feed only danger_defend, positions 16 to 25 only danger_attack, and
     * positions 11 to 15 feed both, each through a key five away from their own.
     */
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

/**
 * State of one fixture between two teams: lineups, formations, tactics, score, ball position and
 * post-game stats. The constructor fills it from the database through the SQLHandler classes.
 */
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

/**
 * Holds each side's current formation code and, per side, one flag for each of positions 1 to 25.
 * setPositionsActive is the only shown code that derives the flags from the codes.
 */
    // Clears every position flag, then activates the positions used by the current home and away formations.
    public void setPositionsActive() {
        // The branches below only ever set flags to true. This reset is what turns off positions
        // left from a previous formation when the code changes, and it also replaces the initial
        // nulls. It has to run before the branches.
        pos_1_active_home=false;
        pos_2_active_home=false;
        pos_3_active_home=false;
        pos_4_active_home=false;
        pos_5_active_home=false;
        pos_6_active_home=false;
        pos_7_active_home=false;
        pos_8_active_home=false;
        pos_9_active_home=false;
        pos_10_active_home=false;
        pos_11_active_home=false;
        pos_12_active_home=false;
        pos_13_active_home=false;
        pos_14_active_home=false;
        pos_15_active_home=false;
        pos_16_active_home=false;
        pos_17_active_home=false;
        pos_18_active_home=false;
        pos_19_active_home=false;
        pos_20_active_home=false;
        pos_21_active_home=false;
        pos_22_active_home=false;
        pos_23_active_home=false;
        pos_24_active_home=false;
        pos_25_active_home=false;

        // The away reset must cover the same 25 flags as the home reset. A flag left out here
        // keeps its previous value, or stays null on the first call.
        pos_1_active_away=false;
        pos_2_active_away=false;
        pos_3_active_away=false;
        pos_4_active_away=false;
        pos_5_active_away=false;
        pos_6_active_away=false;
        pos_7_active_away=false;
        pos_8_active_away=false;
        pos_9_active_away=false;
        pos_10_active_away=false;
        pos_11_active_away=false;
        pos_12_active_away=false;
        pos_13_active_away=false;
        pos_14_active_away=false;
        pos_15_active_away=false;
        pos_16_active_away=false;
        pos_17_active_away=false;
        pos_18_active_away=false;
        pos_19_active_away=false;
        pos_20_active_away=false;
        pos_21_active_away=false;
        pos_22_active_away=false;
        pos_23_active_away=false;
        pos_24_active_away=false;
        pos_25_active_away=false;

        // The home mapping is three independent chains, over positions 1-5, 6-20 and 21-25. For
        // every code 0-49 their counts add to ten. For example, code 0 gives 4 + 4 + 2, code 21
        // gives 5 + 4 + 1, code 35 gives 3 + 5 + 2 and code 49 gives 4 + 2 + 4. Adding or removing
        // a position in one branch without offsetting it in another chain changes that total.
        if (formation_now_home == 0 ||
                formation_now_home == 1 ||
                formation_now_home == 2 ||
                formation_now_home == 3 ||
                formation_now_home == 4 ||
                formation_now_home == 5 ||
                formation_now_home == 6 ||
                formation_now_home == 7 ||
                formation_now_home == 8 ||
                formation_now_home == 9 ||
                formation_now_home == 10 ||
                formation_now_home == 11 ||
                formation_now_home == 12 ||
                formation_now_home == 13 ||
                formation_now_home == 14 ||
                formation_now_home == 15 ||
                formation_now_home == 16 ||
                formation_now_home == 17 ||
                formation_now_home == 18 ||
                formation_now_home == 19 ||
                formation_now_home == 20 ||
                formation_now_home == 49) {
            // Codes 0-20 and 49 use four of positions 1-5, leaving position 3 off.
            pos_1_active_home = true;
            pos_2_active_home = true;
            pos_4_active_home = true;
            pos_5_active_home = true;
        }
        else if (formation_now_home == 21 ||
                formation_now_home == 22 ||
                formation_now_home == 23 ||
                formation_now_home == 24 ||
                formation_now_home == 25 ||
                formation_now_home == 26 ||
                formation_now_home == 27 ||
                formation_now_home == 28 ||
                formation_now_home == 29 ||
                formation_now_home == 30 ||
                formation_now_home == 31 ||
                formation_now_home == 32 ||
                formation_now_home == 33 ||
                formation_now_home == 34 ) {
            // Codes 21-34 are the only ones that turn on all five of positions 1-5.
            pos_1_active_home = true;
            pos_2_active_home = true;
            pos_3_active_home = true;
            pos_4_active_home = true;
            pos_5_active_home = true;
        }
        else {
            // Reached by codes 35-48 and by every value outside 0-49.
            pos_2_active_home = true;
            pos_3_active_home = true;
            pos_4_active_home = true;
        }

        // Each code from 0 to 49 appears in exactly one branch of this chain, so branch order has
        // no effect. If a code were added to a second branch, only the earlier branch would apply.
        // No branch matches a value outside 0-49, which leaves positions 6-20 all false.
        if (formation_now_home == 49) {
            // Code 49 takes only two positions here and four from the third chain, which keeps its
            // total at ten.
            pos_12_active_home = true;
            pos_14_active_home = true;
        }
        else if (formation_now_home == 35) {
            pos_6_active_home = true;
            pos_7_active_home = true;
            pos_18_active_home = true;
            pos_9_active_home = true;
            pos_10_active_home = true;
        }
        else if (formation_now_home == 36) {
            pos_6_active_home = true;
            pos_12_active_home = true;
            pos_18_active_home = true;
            pos_14_active_home = true;
            pos_10_active_home = true;
        }
        else if (formation_now_home == 37) {
            pos_6_active_home = true;
            pos_12_active_home = true;
            pos_8_active_home = true;
            pos_14_active_home = true;
            pos_10_active_home = true;
        }
        else if (formation_now_home == 38) {
            pos_6_active_home = true;
            pos_17_active_home = true;
            pos_8_active_home = true;
            pos_19_active_home = true;
            pos_10_active_home = true;
        }
        else if (formation_now_home == 39 || formation_now_home == 18) {
            pos_11_active_home = true;
            pos_12_active_home = true;
            pos_18_active_home = true;
            pos_14_active_home = true;
            pos_15_active_home = true;
        }
        else if (formation_now_home == 40) {
            pos_11_active_home = true;
            pos_7_active_home = true;
            pos_18_active_home = true;
            pos_9_active_home = true;
            pos_15_active_home = true;
        }
        else if (formation_now_home == 41 || formation_now_home == 20) {
            pos_11_active_home = true;
            pos_17_active_home = true;
            pos_8_active_home = true;
            pos_19_active_home = true;
            pos_15_active_home = true;
        }
        else if (formation_now_home == 14) {
            pos_16_active_home = true;
            pos_7_active_home = true;
            pos_18_active_home = true;
            pos_9_active_home = true;
            pos_20_active_home = true;
        }
        else if (formation_now_home == 15) {
            pos_16_active_home = true;
            pos_12_active_home = true;
            pos_18_active_home = true;
            pos_14_active_home = true;
            pos_20_active_home = true;
        }
        else if (formation_now_home == 16) {
            pos_16_active_home = true;
            pos_12_active_home = true;
            pos_8_active_home = true;
            pos_14_active_home = true;
            pos_20_active_home = true;
        }
        else if (formation_now_home == 17) {
            pos_11_active_home = true;
            pos_12_active_home = true;
            pos_8_active_home = true;
            pos_14_active_home = true;
            pos_15_active_home = true;
        }
        else if (formation_now_home == 19) {
            pos_11_active_home = true;
            pos_7_active_home = true;
            pos_18_active_home = true;
            pos_9_active_home = true;
            pos_15_active_home = true;
        }
        else if (formation_now_home == 42 || formation_now_home == 0 || formation_now_home == 21) {
            pos_11_active_home = true;
            pos_12_active_home = true;
            pos_14_active_home = true;
            pos_15_active_home = true;
        }
        else if (formation_now_home == 43) {
            pos_17_active_home = true;
            pos_7_active_home = true;
            pos_9_active_home = true;
            pos_19_active_home = true;
        }
        else if (formation_now_home == 44 || formation_now_home == 2 || formation_now_home == 23) {
            pos_11_active_home = true;
            pos_8_active_home = true;
            pos_18_active_home = true;
            pos_15_active_home = true;
        }
        else if (formation_now_home == 45) {
            pos_6_active_home = true;
            pos_8_active_home = true;
            pos_18_active_home = true;
            pos_10_active_home = true;
        }
        else if (formation_now_home == 46) {
            pos_6_active_home = true;
            pos_12_active_home = true;
            pos_14_active_home = true;
            pos_10_active_home = true;
        }
        else if (formation_now_home == 47 || formation_now_home == 5 || formation_now_home == 26) {
            pos_11_active_home = true;
            pos_7_active_home = true;
            pos_9_active_home = true;
            pos_15_active_home = true;
        }
        else if (formation_now_home == 48 || formation_now_home == 6 || formation_now_home == 27) {
            pos_12_active_home = true;
            pos_8_active_home = true;
            pos_18_active_home = true;
            pos_14_active_home = true;
        }
        else if (formation_now_home == 1 || formation_now_home == 22) {
            pos_16_active_home = true;
            pos_7_active_home = true;
            pos_9_active_home = true;
            pos_20_active_home = true;
        }
        else if (formation_now_home == 3 || formation_now_home == 24) {
            pos_16_active_home = true;
            pos_8_active_home = true;
            pos_18_active_home = true;
            pos_20_active_home = true;
        }
        else if (formation_now_home == 4 || formation_now_home == 25) {
            pos_16_active_home = true;
            pos_12_active_home = true;
            pos_14_active_home = true;
            pos_20_active_home = true;
        }
        else if (formation_now_home == 7 || formation_now_home == 28) {
            // Branches from here down set three positions. The third chain then gives these codes
            // three more from 21-25 (7-13) or two (28-34).
            pos_12_active_home = true;
            pos_13_active_home = true;
            pos_14_active_home = true;
        }
        else if (formation_now_home == 8 || formation_now_home == 29) {
            pos_12_active_home = true;
            pos_8_active_home = true;
            pos_14_active_home = true;
        }
        else if (formation_now_home == 9 || formation_now_home == 30) {
            pos_12_active_home = true;
            pos_18_active_home = true;
            pos_14_active_home = true;
        }
        else if (formation_now_home == 10 || formation_now_home == 31) {
            pos_7_active_home = true;
            pos_18_active_home = true;
            pos_9_active_home = true;
        }
        else if (formation_now_home == 11 || formation_now_home == 32) {
            pos_7_active_home = true;
            pos_13_active_home = true;
            pos_9_active_home = true;
        }
        else if (formation_now_home == 12 || formation_now_home == 33) {
            pos_17_active_home = true;
            pos_13_active_home = true;
            pos_19_active_home = true;
        }
        else if (formation_now_home == 13 || formation_now_home == 34) {
            pos_17_active_home = true;
            pos_8_active_home = true;
            pos_19_active_home = true;
        }

        // Code 49 is the only code that turns on four of positions 21-25. Codes 14-27 and any
        // value outside 0-49 match none of the branches below and fall to the final else, which
        // sets position 23 alone.
        if (formation_now_home == 49) {
            pos_21_active_home = true;
            pos_22_active_home = true;
            pos_24_active_home = true;
            pos_25_active_home = true;
        }
        else if (formation_now_home == 0 ||
                formation_now_home == 1 ||
                formation_now_home == 2 ||
                formation_now_home == 3 ||
                formation_now_home == 4 ||
                formation_now_home == 5 ||
                formation_now_home == 6 ||
                formation_now_home == 28 ||
                formation_now_home == 29 ||
                formation_now_home == 30 ||
                formation_now_home == 31 ||
                formation_now_home == 32 ||
                formation_now_home == 33 ||
                formation_now_home == 34 ||
                formation_now_home == 35 ||
                formation_now_home == 36 ||
                formation_now_home == 37 ||
                formation_now_home == 38 ||
                formation_now_home == 39 ||
                formation_now_home == 40 ||
                formation_now_home == 41) {
            // Codes 0-6 and 28-41 get two positions here.
            pos_22_active_home = true;
            pos_24_active_home = true;
        }
        else if (formation_now_home == 7 ||
                formation_now_home == 8 ||
                formation_now_home == 9 ||
                formation_now_home == 10 ||
                formation_now_home == 11 ||
                formation_now_home == 12 ||
                formation_now_home == 13 ||
                formation_now_home == 42 ||
                formation_now_home == 43 ||
                formation_now_home == 44 ||
                formation_now_home == 45 ||
                formation_now_home == 46 ||
                formation_now_home == 47 ||
                formation_now_home == 48) {
            // Codes 7-13 and 42-48 get three positions here, matching the smaller sets they
            // receive in the first two chains.
            pos_21_active_home = true;
            pos_23_active_home = true;
            pos_25_active_home = true;
        }
        else
            pos_23_active_home = true;

        // The away chains repeat the home chains with the same codes and positions. A change to
        // one side's table has to be copied to the other, or the same code would turn on different
        // positions for home and away.
        if (formation_now_away == 0 ||
                formation_now_away == 1 ||
                formation_now_away == 2 ||
                formation_now_away == 3 ||
                formation_now_away == 4 ||
                formation_now_away == 5 ||
                formation_now_away == 6 ||
                formation_now_away == 7 ||
                formation_now_away == 8 ||
                formation_now_away == 9 ||
                formation_now_away == 10 ||
                formation_now_away == 11 ||
                formation_now_away == 12 ||
                formation_now_away == 13 ||
                formation_now_away == 14 ||
                formation_now_away == 15 ||
                formation_now_away == 16 ||
                formation_now_away == 17 ||
                formation_now_away == 18 ||
                formation_now_away == 19 ||
                formation_now_away == 20 ||
                formation_now_away == 49) {
            // As for home, codes 0-20 and 49 leave position 3 off.
            pos_1_active_away = true;
            pos_2_active_away = true;
            pos_4_active_away = true;
            pos_5_active_away = true;
        }
        else if (formation_now_away == 21 ||
                formation_now_away == 22 ||
                formation_now_away == 23 ||
                formation_now_away == 24 ||
                formation_now_away == 25 ||
                formation_now_away == 26 ||
                formation_now_away == 27 ||
                formation_now_away == 28 ||
                formation_now_away == 29 ||
                formation_now_away == 30 ||
                formation_now_away == 31 ||
                formation_now_away == 32 ||
                formation_now_away == 33 ||
                formation_now_away == 34 ) {
            pos_1_active_away = true;
            pos_2_active_away = true;
            pos_3_active_away = true;
            pos_4_active_away = true;
            pos_5_active_away = true;
        }
        else {
            pos_2_active_away = true;
            pos_3_active_away = true;
            pos_4_active_away = true;
        }

        // As in the home chain, each code 0-49 matches exactly one branch, and values outside that
        // range leave positions 6-20 false.
        if (formation_now_away == 49) {
            pos_12_active_away = true;
            pos_14_active_away = true;
        }
        else if (formation_now_away == 35) {
            pos_6_active_away = true;
            pos_7_active_away = true;
            pos_18_active_away = true;
            pos_9_active_away = true;
            pos_10_active_away = true;
        }
        else if (formation_now_away == 36) {
            pos_6_active_away = true;
            pos_12_active_away = true;
            pos_18_active_away = true;
            pos_14_active_away = true;
            pos_10_active_away = true;
        }
        else if (formation_now_away == 37) {
            pos_6_active_away = true;
            pos_12_active_away = true;
            pos_8_active_away = true;
            pos_14_active_away = true;
            pos_10_active_away = true;
        }
        else if (formation_now_away == 38) {
            pos_6_active_away = true;
            pos_17_active_away = true;
            pos_8_active_away = true;
            pos_19_active_away = true;
            pos_10_active_away = true;
        }
        else if (formation_now_away == 39 || formation_now_away == 18) {
            pos_11_active_away = true;
            pos_12_active_away = true;
            pos_18_active_away = true;
            pos_14_active_away = true;
            pos_15_active_away = true;
        }
        else if (formation_now_away == 40) {
            pos_11_active_away = true;
            pos_7_active_away = true;
            pos_18_active_away = true;
            pos_9_active_away = true;
            pos_15_active_away = true;
        }
        else if (formation_now_away == 41 || formation_now_away == 20) {
            pos_11_active_away = true;
            pos_17_active_away = true;
            pos_8_active_away = true;
            pos_19_active_away = true;
            pos_15_active_away = true;
        }
        else if (formation_now_away == 14) {
            pos_16_active_away = true;
            pos_7_active_away = true;
            pos_18_active_away = true;
            pos_9_active_away = true;
            pos_20_active_away = true;
        }
        else if (formation_now_away == 15) {
            pos_16_active_away = true;
            pos_12_active_away = true;
            pos_18_active_away = true;
            pos_14_active_away = true;
            pos_20_active_away = true;
        }
        else if (formation_now_away == 16) {
            pos_16_active_away = true;
            pos_12_active_away = true;
            pos_8_active_away = true;
            pos_14_active_away = true;
            pos_20_active_away = true;
        }
        else if (formation_now_away == 17) {
            pos_11_active_away = true;
            pos_12_active_away = true;
            pos_8_active_away = true;
            pos_14_active_away = true;
            pos_15_active_away = true;
        }
        else if (formation_now_away == 19) {
            pos_11_active_away = true;
            pos_7_active_away = true;
            pos_18_active_away = true;
            pos_9_active_away = true;
            pos_15_active_away = true;
        }
        else if (formation_now_away == 42 || formation_now_away == 0 || formation_now_away == 21) {
            pos_11_active_away = true;
            pos_12_active_away = true;
            pos_14_active_away = true;
            pos_15_active_away = true;
        }
        else if (formation_now_away == 43) {
            pos_17_active_away = true;
            pos_7_active_away = true;
            pos_9_active_away = true;
            pos_19_active_away = true;
        }
        else if (formation_now_away == 44 || formation_now_away == 2 || formation_now_away == 23) {
            pos_11_active_away = true;
            pos_8_active_away = true;
            pos_18_active_away = true;
            pos_15_active_away = true;
        }
        else if (formation_now_away == 45) {
            pos_6_active_away = true;
            pos_8_active_away = true;
            pos_18_active_away = true;
            pos_10_active_away = true;
        }
        else if (formation_now_away == 46) {
            pos_6_active_away = true;
            pos_12_active_away = true;
            pos_14_active_away = true;
            pos_10_active_away = true;
        }
        else if (formation_now_away == 47 || formation_now_away == 5 || formation_now_away == 26) {
            pos_11_active_away = true;
            pos_7_active_away = true;
            pos_9_active_away = true;
            pos_15_active_away = true;
        }
        else if (formation_now_away == 48 || formation_now_away == 6 || formation_now_away == 27) {
            pos_12_active_away = true;
            pos_8_active_away = true;
            pos_18_active_away = true;
            pos_14_active_away = true;
        }
        else if (formation_now_away == 1 || formation_now_away == 22) {
            pos_16_active_away = true;
            pos_7_active_away = true;
            pos_9_active_away = true;
            pos_20_active_away = true;
        }
        else if (formation_now_away == 3 || formation_now_away == 24) {
            pos_16_active_away = true;
            pos_8_active_away = true;
            pos_18_active_away = true;
            pos_20_active_away = true;
        }
        else if (formation_now_away == 4 || formation_now_away == 25) {
            pos_16_active_away = true;
            pos_12_active_away = true;
            pos_14_active_away = true;
            pos_20_active_away = true;
        }
        else if (formation_now_away == 7 || formation_now_away == 28) {
            pos_12_active_away = true;
            pos_13_active_away = true;
            pos_14_active_away = true;
        }
        else if (formation_now_away == 8 || formation_now_away == 29) {
            pos_12_active_away = true;
            pos_8_active_away = true;
            pos_14_active_away = true;
        }
        else if (formation_now_away == 9 || formation_now_away == 30) {
            pos_12_active_away = true;
            pos_18_active_away = true;
            pos_14_active_away = true;
        }
        else if (formation_now_away == 10 || formation_now_away == 31) {
            pos_7_active_away = true;
            pos_18_active_away = true;
            pos_9_active_away = true;
        }
        else if (formation_now_away == 11 || formation_now_away == 32) {
            pos_7_active_away = true;
            pos_13_active_away = true;
            pos_9_active_away = true;
        }
        else if (formation_now_away == 12 || formation_now_away == 33) {
            pos_17_active_away = true;
            pos_13_active_away = true;
            pos_19_active_away = true;
        }
        else if (formation_now_away == 13 || formation_now_away == 34) {
            pos_17_active_away = true;
            pos_8_active_away = true;
            pos_19_active_away = true;
        }

        // As for home, only code 49 turns on four positions here. Codes 14-27 and values outside
        // 0-49 fall to the final else and get position 23 alone.
        if (formation_now_away == 49) {
            pos_21_active_away = true;
            pos_22_active_away = true;
            pos_24_active_away = true;
            pos_25_active_away = true;
        }
        else if (formation_now_away == 0 ||
                formation_now_away == 1 ||
                formation_now_away == 2 ||
                formation_now_away == 3 ||
                formation_now_away == 4 ||
                formation_now_away == 5 ||
                formation_now_away == 6 ||
                formation_now_away == 28 ||
                formation_now_away == 29 ||
                formation_now_away == 30 ||
                formation_now_away == 31 ||
                formation_now_away == 32 ||
                formation_now_away == 33 ||
                formation_now_away == 34 ||
                formation_now_away == 35 ||
                formation_now_away == 36 ||
                formation_now_away == 37 ||
                formation_now_away == 38 ||
                formation_now_away == 39 ||
                formation_now_away == 40 ||
                formation_now_away == 41) {
            pos_22_active_away = true;
            pos_24_active_away = true;
        }
        else if (formation_now_away == 7 ||
                formation_now_away == 8 ||
                formation_now_away == 9 ||
                formation_now_away == 10 ||
                formation_now_away == 11 ||
                formation_now_away == 12 ||
                formation_now_away == 13 ||
                formation_now_away == 42 ||
                formation_now_away == 43 ||
                formation_now_away == 44 ||
                formation_now_away == 45 ||
                formation_now_away == 46 ||
                formation_now_away == 47 ||
                formation_now_away == 48) {
            pos_21_active_away = true;
            pos_23_active_away = true;
            pos_25_active_away = true;
        }
        else
            pos_23_active_away = true;


    }

/**
 * Holds each side's formation state: which of the 25 positions are active, the players in them,
 * the bench, and how many players sit in defence, midfield and attack.
 */
    /**
     * Builds one side's lineup from the user's saved lineup. Only team_id picks the side, and the
     * players always come from the user's saved lineup. Slot 0 is the goalkeeper; slots 1 to 25
     * are filled only when that side's position flag is set. The role counters are raised for each
     * filled slot, and bench players are added to the subs list.
     */
    private void fillUserLineUp (Context c, int team_id, ArrayList<Player> team_players) {
        SQLHandler_lineup sqlh_lineup = new SQLHandler_lineup(c);
        HashMap<Integer, Integer> user_lineup = sqlh_lineup.getLineup();
        // Each handler is closed right after its single read, so no database handle stays open
        // while the lineup is built.
        sqlh_lineup.close();
        SQLHandler_player sqlh_player = new SQLHandler_player(c);
        // The player map is keyed like the saved lineup: 1 is the goalkeeper, 2 onward are the
        // outfield players in order, and 12 onward are the bench. A key missing from it yields
        // null from HashMap.get, and that null is stored in the lineup as it is.
        HashMap<Integer, Player> user_lineup_players = sqlh_player.getLineup18PlayerHash(user_lineup);
        sqlh_player.close();

        // Any team_id other than id_home fills the away side.
        if (team_id == id_home){
            // index of the next player to take from the user's lineup
            int positioncounter;
            // clear home lineup
            actualLineup_home.clear();

            // add GK
            actualLineup_home.put(0, user_lineup_players.get(1));

            // Positions 1 to 5 count as defence, 6 to 20 as midfield and 21 to 25 as attack. The
            // goalkeeper in slot 0 is counted in none of them and is never passed to
            // setStrenghAttributes.
            if (pos_1_active_home){
                actualLineup_home.put(1, user_lineup_players.get(2));
                // The last argument is true for the home side and false for the away side.
                setStrenghAttributes(1, user_lineup_players.get(2), true);
                // The role counters are only incremented here, never reset, so each call adds to
                // whatever value they already hold.
                numDEF_home++;
                // Key 1 is the goalkeeper, so position 1 takes key 2 and the next active position
                // starts at key 3. When position 1 is off, the first active position takes key 2.
                // For example, with positions 1, 4 and 6 active they get keys 2, 3 and 4.
                positioncounter = 3;
            } else {
                positioncounter = 2;
            }
            if (pos_2_active_home){
                // Outfield players are taken from consecutive keys in position order. Ten active
                // positions use keys 2 to 11, which keeps them clear of the bench keys that start
                // at 12.
                actualLineup_home.put(2, user_lineup_players.get(positioncounter));
                setStrenghAttributes(2, user_lineup_players.get(positioncounter), true);
                positioncounter++;
                numDEF_home++;
            }
            if (pos_3_active_home){
                actualLineup_home.put(3, user_lineup_players.get(positioncounter));
                setStrenghAttributes(3, user_lineup_players.get(positioncounter), true);
                positioncounter++;
                numDEF_home++;
            }
            if (pos_4_active_home){
                actualLineup_home.put(4, user_lineup_players.get(positioncounter));
                setStrenghAttributes(4, user_lineup_players.get(positioncounter), true);
                positioncounter++;
                numDEF_home++;
            }
            if (pos_5_active_home){
                actualLineup_home.put(5, user_lineup_players.get(positioncounter));
                setStrenghAttributes(5, user_lineup_players.get(positioncounter), true);
                positioncounter++;
                numDEF_home++;
            }
            // Midfield starts here and runs to position 20.
            if (pos_6_active_home){
                actualLineup_home.put(6, user_lineup_players.get(positioncounter));
                setStrenghAttributes(6, user_lineup_players.get(positioncounter), true);
                positioncounter++;
                numMED_home++;
            }
            if (pos_7_active_home){
                actualLineup_home.put(7, user_lineup_players.get(positioncounter));
                setStrenghAttributes(7, user_lineup_players.get(positioncounter), true);
                positioncounter++;
                numMED_home++;
            }
            if (pos_8_active_home){
                actualLineup_home.put(8, user_lineup_players.get(positioncounter));
                setStrenghAttributes(8, user_lineup_players.get(positioncounter), true);
                positioncounter++;
                numMED_home++;
            }
            if (pos_9_active_home){
                actualLineup_home.put(9, user_lineup_players.get(positioncounter));
                setStrenghAttributes(9, user_lineup_players.get(positioncounter), true);
                positioncounter++;
                numMED_home++;
            }
            if (pos_10_active_home){
                actualLineup_home.put(10, user_lineup_players.get(positioncounter));
                setStrenghAttributes(10, user_lineup_players.get(positioncounter), true);
                positioncounter++;
                numMED_home++;
            }
            if (pos_11_active_home){
                actualLineup_home.put(11, user_lineup_players.get(positioncounter));
                setStrenghAttributes(11, user_lineup_players.get(positioncounter), true);
                positioncounter++;
                numMED_home++;
            }
            if (pos_12_active_home){
                actualLineup_home.put(12, user_lineup_players.get(positioncounter));
                setStrenghAttributes(12, user_lineup_players.get(positioncounter), true);
                positioncounter++;
                numMED_home++;
            }
            if (pos_13_active_home){
                actualLineup_home.put(13, user_lineup_players.get(positioncounter));
                setStrenghAttributes(13, user_lineup_players.get(positioncounter), true);
                positioncounter++;
                numMED_home++;
            }
            if (pos_14_active_home){
                actualLineup_home.put(14, user_lineup_players.get(positioncounter));
                setStrenghAttributes(14, user_lineup_players.get(positioncounter), true);
                positioncounter++;
                numMED_home++;
            }
            if (pos_15_active_home){
                actualLineup_home.put(15, user_lineup_players.get(positioncounter));
                setStrenghAttributes(15, user_lineup_players.get(positioncounter), true);
                positioncounter++;
                numMED_home++;
            }
            if (pos_16_active_home){
                actualLineup_home.put(16, user_lineup_players.get(positioncounter));
                setStrenghAttributes(16, user_lineup_players.get(positioncounter), true);
                positioncounter++;
                numMED_home++;
            }
            if (pos_17_active_home){
                actualLineup_home.put(17, user_lineup_players.get(positioncounter));
                setStrenghAttributes(17, user_lineup_players.get(positioncounter), true);
                positioncounter++;
                numMED_home++;
            }
            if (pos_18_active_home){
                actualLineup_home.put(18, user_lineup_players.get(positioncounter));
                setStrenghAttributes(18, user_lineup_players.get(positioncounter), true);
                positioncounter++;
                numMED_home++;
            }
            if (pos_19_active_home){
                actualLineup_home.put(19, user_lineup_players.get(positioncounter));
                setStrenghAttributes(19, user_lineup_players.get(positioncounter), true);
                positioncounter++;
                numMED_home++;
            }
            if (pos_20_active_home){
                actualLineup_home.put(20, user_lineup_players.get(positioncounter));
                setStrenghAttributes(20, user_lineup_players.get(positioncounter), true);
                positioncounter++;
                numMED_home++;
            }
            // Attack starts here and runs to position 25.
            if (pos_21_active_home){
                actualLineup_home.put(21, user_lineup_players.get(positioncounter));
                setStrenghAttributes(21, user_lineup_players.get(positioncounter), true);
                positioncounter++;
                numATK_home++;
            }
            if (pos_22_active_home){
                actualLineup_home.put(22, user_lineup_players.get(positioncounter));
                setStrenghAttributes(22, user_lineup_players.get(positioncounter), true);
                positioncounter++;
                numATK_home++;
            }
            if (pos_23_active_home){
                actualLineup_home.put(23, user_lineup_players.get(positioncounter));
                setStrenghAttributes(23, user_lineup_players.get(positioncounter), true);
                positioncounter++;
                numATK_home++;
            }
            if (pos_24_active_home){
                actualLineup_home.put(24, user_lineup_players.get(positioncounter));
                setStrenghAttributes(24, user_lineup_players.get(positioncounter), true);
                positioncounter++;
                numATK_home++;
            }
            // This is the last position, so positioncounter is not advanced.
            if (pos_25_active_home){
                actualLineup_home.put(25, user_lineup_players.get(positioncounter));
                setStrenghAttributes(25, user_lineup_players.get(positioncounter), true);
                numATK_home++;
            }
            int sub_pos = 0;
            // The bench holds min(team_players.size() - 11, 7) players, read from keys 12 upward.
            // A squad of 15 gives 4 subs (keys 12 to 15), a squad of 20 gives 7 (keys 12 to 18),
            // and 11 or fewer gives none because the bound is zero or negative. team_players is
            // used only for its size.
            while (sub_pos < team_players.size() - 11  && sub_pos < 7){
                // subs_home is appended to and not cleared here, unlike actualLineup_home, so
                // anything already in it stays in front of these players.
                subs_home.add(user_lineup_players.get(sub_pos +12));
                sub_pos++;
            }

        } else {
            // index of the next player to take from the user's lineup
            int positioncounter;
            // clear away lineup
            actualLineup_away.clear();
            // add GK
            actualLineup_away.put(0, user_lineup_players.get(1));
            if (pos_1_active_away){
                actualLineup_away.put(1, user_lineup_players.get(2));
                // false marks these attributes as belonging to the away side.
                setStrenghAttributes(1, user_lineup_players.get(2), false);
                numDEF_away++;
                // The away side uses the same key offsets as the home side: key 1 is the
                // goalkeeper and the first active outfield position takes key 2.
                positioncounter = 3;
            } else {
                positioncounter = 2;
            }
            if (pos_2_active_away){
                actualLineup_away.put(2, user_lineup_players.get(positioncounter));
                setStrenghAttributes(2, user_lineup_players.get(positioncounter), false);
                positioncounter++;
                numDEF_away++;
            }
            if (pos_3_active_away){
                actualLineup_away.put(3, user_lineup_players.get(positioncounter));
                setStrenghAttributes(3, user_lineup_players.get(positioncounter), false);
                positioncounter++;
                numDEF_away++;
            }
            if (pos_4_active_away){
                actualLineup_away.put(4, user_lineup_players.get(positioncounter));
                setStrenghAttributes(4, user_lineup_players.get(positioncounter), false);
                positioncounter++;
                numDEF_away++;
            }
            // Position 5 is the last defensive slot; from position 6 on, the away midfield count
            // is raised instead.
            if (pos_5_active_away){
                actualLineup_away.put(5, user_lineup_players.get(positioncounter));
                setStrenghAttributes(5, user_lineup_players.get(positioncounter), false);
                positioncounter++;
                numDEF_away++;
            }
            if (pos_6_active_away){
                actualLineup_away.put(6, user_lineup_players.get(positioncounter));
                setStrenghAttributes(6, user_lineup_players.get(positioncounter), false);
                positioncounter++;
                numMED_away++;
            }
            if (pos_7_active_away){
                actualLineup_away.put(7, user_lineup_players.get(positioncounter));
                setStrenghAttributes(7, user_lineup_players.get(positioncounter), false);
                positioncounter++;
                numMED_away++;
            }
            if (pos_8_active_away){
                actualLineup_away.put(8, user_lineup_players.get(positioncounter));
                setStrenghAttributes(8, user_lineup_players.get(positioncounter), false);
                positioncounter++;
                numMED_away++;
            }
            if (pos_9_active_away){
                actualLineup_away.put(9, user_lineup_players.get(positioncounter));
                setStrenghAttributes(9, user_lineup_players.get(positioncounter), false);
                positioncounter++;
                numMED_away++;
            }
            if (pos_10_active_away){
                actualLineup_away.put(10, user_lineup_players.get(positioncounter));
                setStrenghAttributes(10, user_lineup_players.get(positioncounter), false);
                positioncounter++;
                numMED_away++;
            }
            if (pos_11_active_away){
                actualLineup_away.put(11, user_lineup_players.get(positioncounter));
                setStrenghAttributes(11, user_lineup_players.get(positioncounter), false);
                positioncounter++;
                numMED_away++;
            }
            if (pos_12_active_away){
                actualLineup_away.put(12, user_lineup_players.get(positioncounter));
                setStrenghAttributes(12, user_lineup_players.get(positioncounter), false);
                positioncounter++;
                numMED_away++;
            }
            if (pos_13_active_away){
                actualLineup_away.put(13, user_lineup_players.get(positioncounter));
                setStrenghAttributes(13, user_lineup_players.get(positioncounter), false);
                positioncounter++;
                numMED_away++;
            }
            if (pos_14_active_away){
                actualLineup_away.put(14, user_lineup_players.get(positioncounter));
                setStrenghAttributes(14, user_lineup_players.get(positioncounter), false);
                positioncounter++;
                numMED_away++;
            }
            if (pos_15_active_away){
                actualLineup_away.put(15, user_lineup_players.get(positioncounter));
                setStrenghAttributes(15, user_lineup_players.get(positioncounter), false);
                positioncounter++;
                numMED_away++;
            }
            if (pos_16_active_away){
                actualLineup_away.put(16, user_lineup_players.get(positioncounter));
                setStrenghAttributes(16, user_lineup_players.get(positioncounter), false);
                positioncounter++;
                numMED_away++;
            }
            if (pos_17_active_away){
                actualLineup_away.put(17, user_lineup_players.get(positioncounter));
                setStrenghAttributes(17, user_lineup_players.get(positioncounter), false);
                positioncounter++;
                numMED_away++;
            }
            if (pos_18_active_away){
                actualLineup_away.put(18, user_lineup_players.get(positioncounter));
                setStrenghAttributes(18, user_lineup_players.get(positioncounter), false);
                positioncounter++;
                numMED_away++;
            }
            if (pos_19_active_away){
                actualLineup_away.put(19, user_lineup_players.get(positioncounter));
                setStrenghAttributes(19, user_lineup_players.get(positioncounter), false);
                positioncounter++;
                numMED_away++;
            }
            if (pos_20_active_away){
                actualLineup_away.put(20, user_lineup_players.get(positioncounter));
                setStrenghAttributes(20, user_lineup_players.get(positioncounter), false);
                positioncounter++;
                numMED_away++;
            }
            if (pos_21_active_away){
                actualLineup_away.put(21, user_lineup_players.get(positioncounter));
                setStrenghAttributes(21, user_lineup_players.get(positioncounter), false);
                positioncounter++;
                numATK_away++;
            }
            if (pos_22_active_away){
                actualLineup_away.put(22, user_lineup_players.get(positioncounter));
                setStrenghAttributes(22, user_lineup_players.get(positioncounter), false);
                positioncounter++;
                numATK_away++;
            }
            if (pos_23_active_away){
                actualLineup_away.put(23, user_lineup_players.get(positioncounter));
                setStrenghAttributes(23, user_lineup_players.get(positioncounter), false);
                positioncounter++;
                numATK_away++;
            }
            if (pos_24_active_away){
                actualLineup_away.put(24, user_lineup_players.get(positioncounter));
                setStrenghAttributes(24, user_lineup_players.get(positioncounter), false);
                positioncounter++;
                numATK_away++;
            }
            // This is the last position, so positioncounter is not advanced.
            if (pos_25_active_away){
                actualLineup_away.put(25, user_lineup_players.get(positioncounter));
                setStrenghAttributes(25, user_lineup_players.get(positioncounter), false);
                numATK_away++;
            }

            int sub_pos = 0;
            // Same bench rule as the home side: min(team_players.size() - 11, 7) players from keys
            // 12 upward.
            while (sub_pos < team_players.size() - 11  && sub_pos < 7){
                // subs_away is appended to and not cleared here.
                subs_away.add(user_lineup_players.get(sub_pos +12));
                sub_pos++;
            }
        }
    }

    /**
     * Rebuilds one side's on-pitch lineup from the given lineup, copying only the slots whose
     * active flag is set. Any teamId that does not equal id_home fills the away side, so an
     * unknown id silently overwrites the away lineup. Entries of the given lineup at inactive
     * slots are ignored.
     */
    public void fillUserLineUpFromSubs(int teamId, HashMap<Integer, Player> lineup) {
        // Every pos_N_active flag read on the chosen side must be non-null: each is a boxed
        // Boolean unboxed by the if, and a null one throws NullPointerException partway through.
        // The counters and the cleared map are then left part-filled.
        if(teamId==id_home){
            // The counters are reset rather than adjusted, so repeated calls with a new lineup
            // never add onto the previous totals.
            numDEF_home=0;numMED_home=0;numATK_home=0;
            // Clearing first drops slots that were active in an earlier call but are not now.
            // Otherwise a player left over from the last lineup would stay on the pitch.
            actualLineup_home.clear();

            // Slot 0 is always copied, with no active check, no strength update and no line
            // counter. It is the only slot that is not conditional.
            actualLineup_home.put(0,lineup.get(0));

            // Slots 1 to 5 count as defenders, 6 to 20 as midfielders and 21 to 25 as attackers.
            // For example, with slots 1-4, 6-9 and 21-22 active, the counts are numDEF 4, numMED 4
            // and numATK 2, and the map holds 11 entries including slot 0.
            if (pos_1_active_home) {
                // If the given lineup has no entry for an active slot, get returns null. That null
                // is stored under the key and passed on to setStrenghAttributes.
                actualLineup_home.put(1, lineup.get(1));
                // The third argument is true on the home side and false on the away side. This
                // must match the branch, or the strength values land on the wrong team.
                setStrenghAttributes(1,lineup.get(1),true);
                numDEF_home++;
            }
            if (pos_2_active_home) {
                actualLineup_home.put(2, lineup.get(2));
                setStrenghAttributes(2,lineup.get(2),true);
                numDEF_home++;
            }
            if (pos_3_active_home) {
                actualLineup_home.put(3, lineup.get(3));
                setStrenghAttributes(3,lineup.get(3),true);
                numDEF_home++;
            }
            if (pos_4_active_home) {
                actualLineup_home.put(4, lineup.get(4));
                setStrenghAttributes(4,lineup.get(4),true);
                numDEF_home++;
            }
            if (pos_5_active_home) {
                actualLineup_home.put(5, lineup.get(5));
                setStrenghAttributes(5,lineup.get(5),true);
                numDEF_home++;
            }
            if (pos_6_active_home) {
                actualLineup_home.put(6, lineup.get(6));
                setStrenghAttributes(6,lineup.get(6),true);
                numMED_home++;
            }
            if (pos_7_active_home) {
                actualLineup_home.put(7, lineup.get(7));
                setStrenghAttributes(7,lineup.get(7),true);
                numMED_home++;
            }
            if (pos_8_active_home) {
                actualLineup_home.put(8, lineup.get(8));
                setStrenghAttributes(8,lineup.get(8),true);
                numMED_home++;
            }
            if (pos_9_active_home) {
                actualLineup_home.put(9, lineup.get(9));
                setStrenghAttributes(9,lineup.get(9),true);
                numMED_home++;
            }
            if (pos_10_active_home) {
                actualLineup_home.put(10, lineup.get(10));
                setStrenghAttributes(10,lineup.get(10),true);
                numMED_home++;
            }
            if (pos_11_active_home) {
                actualLineup_home.put(11, lineup.get(11));
                setStrenghAttributes(11,lineup.get(11),true);
                numMED_home++;
            }
            if (pos_12_active_home) {
                actualLineup_home.put(12, lineup.get(12));
                setStrenghAttributes(12,lineup.get(12),true);
                numMED_home++;
            }
            if (pos_13_active_home) {
                actualLineup_home.put(13, lineup.get(13));
                setStrenghAttributes(13,lineup.get(13),true);
                numMED_home++;
            }
            if (pos_14_active_home) {
                actualLineup_home.put(14, lineup.get(14));
                setStrenghAttributes(14,lineup.get(14),true);
                numMED_home++;
            }
            if (pos_15_active_home) {
                actualLineup_home.put(15, lineup.get(15));
                setStrenghAttributes(15,lineup.get(15),true);
                numMED_home++;
            }
            if (pos_16_active_home) {
                actualLineup_home.put(16, lineup.get(16));
                setStrenghAttributes(16,lineup.get(16),true);
                numMED_home++;
            }
            if (pos_17_active_home) {
                actualLineup_home.put(17, lineup.get(17));
                setStrenghAttributes(17,lineup.get(17),true);
                numMED_home++;
            }
            if (pos_18_active_home) {
                actualLineup_home.put(18, lineup.get(18));
                setStrenghAttributes(18,lineup.get(18),true);
                numMED_home++;
            }
            if (pos_19_active_home) {
                actualLineup_home.put(19, lineup.get(19));
                setStrenghAttributes(19,lineup.get(19),true);
                numMED_home++;
            }
            if (pos_20_active_home) {
                actualLineup_home.put(20, lineup.get(20));
                setStrenghAttributes(20,lineup.get(20),true);
                numMED_home++;
            }
            // From here on the slots count toward numATK_home instead of numMED_home.
            if (pos_21_active_home) {
                actualLineup_home.put(21, lineup.get(21));
                setStrenghAttributes(21,lineup.get(21),true);
                numATK_home++;
            }
            if (pos_22_active_home) {
                actualLineup_home.put(22, lineup.get(22));
                setStrenghAttributes(22,lineup.get(22),true);
                numATK_home++;
            }
            if (pos_23_active_home) {
                actualLineup_home.put(23, lineup.get(23));
                setStrenghAttributes(23,lineup.get(23),true);
                numATK_home++;
            }
            if (pos_24_active_home) {
                actualLineup_home.put(24, lineup.get(24));
                setStrenghAttributes(24,lineup.get(24),true);
                numATK_home++;
            }
            if (pos_25_active_home) {
                actualLineup_home.put(25, lineup.get(25));
                setStrenghAttributes(25,lineup.get(25),true);
                numATK_home++;
            }
        }
        else{
            // The away branch mirrors the home one slot for slot. A change to the slot ranges or
            // the counters has to be made in both branches.
            numDEF_away=0;numMED_away=0;numATK_away=0;
            actualLineup_away.clear();

            actualLineup_away.put(0,lineup.get(0));

            // Same precondition as the home side: each pos_N_active_away flag must be non-null
            // before this method runs.
            if (pos_1_active_away) {
                actualLineup_away.put(1, lineup.get(1));
                // false marks the away side for the strength update.
                setStrenghAttributes(1,lineup.get(1),false);
                numDEF_away++;
            }
            if (pos_2_active_away) {
                actualLineup_away.put(2, lineup.get(2));
                setStrenghAttributes(2,lineup.get(2),false);
                numDEF_away++;
            }
            if (pos_3_active_away) {
                actualLineup_away.put(3, lineup.get(3));
                setStrenghAttributes(3,lineup.get(3),false);
                numDEF_away++;
            }
            if (pos_4_active_away) {
                actualLineup_away.put(4, lineup.get(4));
                setStrenghAttributes(4,lineup.get(4),false);
                numDEF_away++;
            }
            if (pos_5_active_away) {
                actualLineup_away.put(5, lineup.get(5));
                setStrenghAttributes(5,lineup.get(5),false);
                numDEF_away++;
            }
            if (pos_6_active_away) {
                actualLineup_away.put(6, lineup.get(6));
                setStrenghAttributes(6,lineup.get(6),false);
                numMED_away++;
            }
            if (pos_7_active_away) {
                actualLineup_away.put(7, lineup.get(7));
                setStrenghAttributes(7,lineup.get(7),false);
                numMED_away++;
            }
            if (pos_8_active_away) {
                actualLineup_away.put(8, lineup.get(8));
                setStrenghAttributes(8,lineup.get(8),false);
                numMED_away++;
            }
            if (pos_9_active_away) {
                actualLineup_away.put(9, lineup.get(9));
                setStrenghAttributes(9,lineup.get(9),false);
                numMED_away++;
            }
            if (pos_10_active_away) {
                actualLineup_away.put(10, lineup.get(10));
                setStrenghAttributes(10,lineup.get(10),false);
                numMED_away++;
            }
            if (pos_11_active_away) {
                actualLineup_away.put(11, lineup.get(11));
                setStrenghAttributes(11,lineup.get(11),false);
                numMED_away++;
            }
            if (pos_12_active_away) {
                actualLineup_away.put(12, lineup.get(12));
                setStrenghAttributes(12,lineup.get(12),false);
                numMED_away++;
            }
            if (pos_13_active_away) {
                actualLineup_away.put(13, lineup.get(13));
                setStrenghAttributes(13,lineup.get(13),false);
                numMED_away++;
            }
            if (pos_14_active_away) {
                actualLineup_away.put(14, lineup.get(14));
                setStrenghAttributes(14,lineup.get(14),false);
                numMED_away++;
            }
            if (pos_15_active_away) {
                actualLineup_away.put(15, lineup.get(15));
                setStrenghAttributes(15,lineup.get(15),false);
                numMED_away++;
            }
            if (pos_16_active_away) {
                actualLineup_away.put(16, lineup.get(16));
                setStrenghAttributes(16,lineup.get(16),false);
                numMED_away++;
            }
            if (pos_17_active_away) {
                actualLineup_away.put(17, lineup.get(17));
                setStrenghAttributes(17,lineup.get(17),false);
                numMED_away++;
            }
            if (pos_18_active_away) {
                actualLineup_away.put(18, lineup.get(18));
                setStrenghAttributes(18,lineup.get(18),false);
                numMED_away++;
            }
            if (pos_19_active_away) {
                actualLineup_away.put(19, lineup.get(19));
                setStrenghAttributes(19,lineup.get(19),false);
                numMED_away++;
            }
            if (pos_20_active_away) {
                actualLineup_away.put(20, lineup.get(20));
                setStrenghAttributes(20,lineup.get(20),false);
                numMED_away++;
            }
            // From here on the slots count toward numATK_away instead of numMED_away.
            if (pos_21_active_away) {
                actualLineup_away.put(21, lineup.get(21));
                setStrenghAttributes(21,lineup.get(21),false);
                numATK_away++;
            }
            if (pos_22_active_away) {
                actualLineup_away.put(22, lineup.get(22));
                setStrenghAttributes(22,lineup.get(22),false);
                numATK_away++;
            }
            if (pos_23_active_away) {
                actualLineup_away.put(23, lineup.get(23));
                setStrenghAttributes(23,lineup.get(23),false);
                numATK_away++;
            }
            if (pos_24_active_away) {
                actualLineup_away.put(24, lineup.get(24));
                setStrenghAttributes(24,lineup.get(24),false);
                numATK_away++;
            }
            if (pos_25_active_away) {
                actualLineup_away.put(25, lineup.get(25));
                setStrenghAttributes(25,lineup.get(25),false);
                numATK_away++;
            }
        }

    }

/**
 * Match keeps, for each side, the playing style id, two running defence totals and eight maps
 * keyed by field position 1 to 25. setStrenghAttributes only adds to the maps and totals and never
 * resets them. A new match therefore needs freshly seeded maps and zeroed totals, or the previous
 * values carry over. The maps are plain HashMaps with no synchronisation, so feeding one Match
 * from several threads at once would race on the same keys.
 */
    // Works out the player's passing, defending and attacking strengths and adds them to the
    // per-position possession and danger maps of the home (house == true) or away side, for the
    // field position i the player stands on.
    private void setStrenghAttributes(int i, Player player_temp, boolean house) {
                // hm_passing_true is a weighted sum of squares: passing 0.1, skill 0.04, physical
                // 0.02, pace 0.02. Passing 50, skill 40, physical 30 and pace 20 give 250 + 64 +
                // 18 + 8 = 340. Because each attribute is squared, doubling all four quadruples
                // the result, and a negative attribute counts the same as its positive. A null
                // player throws NullPointerException here, before any map or total is touched, so
                // the match stays unchanged.
                double hm_passing_true = ( (player_temp.getPassing_real() * 0.1) * player_temp.getPassing_real() ) +  ((player_temp.getSkill_real() * 0.04) * player_temp.getSkill_real()) + ((player_temp.getPhysical_real() * 0.02) * player_temp.getPhysical_real()) + ((player_temp.getPace_real() * 0.02) * player_temp.getPace_real());
                // The defensive value is computed term by term as written. Defence 50, physical 30
                // and pace 20 give 250 + 36 + 8 + 18 = 312. It drives possession_defend only; the
                // danger maps use the goleiro value instead.
                double hm_defencive_true = ( (player_temp.getDefence_real() * 0.1) * player_temp.getDefence_real() ) +  ((player_temp.getPhysical_real() * 0.04) * player_temp.getPhysical_real()) + ((player_temp.getPace_real() * 0.02) * player_temp.getPace_real()) + ((player_temp.getPhysical_real() * 0.02) * player_temp.getPhysical_real());
                // The attacking value weights the attacking attribute squared at 0.12, higher than
                // passing at 0.1. Attacking 50, skill 40, physical 30 and pace 20 give 300 + 64 +
                // 18 + 8 = 390. It is the only value written to danger_attack.
                double hm_attacking_true =  ( (player_temp.getAtacking_real() * 0.12) * player_temp.getAtacking_real() ) +  ((player_temp.getSkill_real() * 0.04) * player_temp.getSkill_real()) + ((player_temp.getPhysical_real() * 0.02) * player_temp.getPhysical_real()) + ((player_temp.getPace_real() * 0.02) * player_temp.getPace_real());
                // Half of the attacking value is the unit for every danger_attack share to
                // neighbouring keys. Multipliers such as 1.25, 1.67 and 2.5 scale this half, not
                // the full value. Example: 390 gives 195.
                double hm_attacking_true_half = 0.5 * hm_attacking_true;
                // The goleiro value has no skill term: defence 0.12, physical 0.05, pace 0.03.
                // Defence 50, physical 30 and pace 20 give 300 + 45 + 12 = 357. It feeds every
                // danger_defend write and both soma_defence totals, for every position and not
                // only position 1.
                double hm_defencive_true_goleiro = ( (player_temp.getDefence_real() * 0.12) * player_temp.getDefence_real() ) +  ((player_temp.getPhysical_real() * 0.05) * player_temp.getPhysical_real()) + ((player_temp.getPace_real() * 0.03) * player_temp.getPace_real());

                // These two ids are used only to choose position_factor below. They change no
                // other weight.
                int pos1 = player_temp.getPosicao_id();
                int pos2 = player_temp.getPosicao_id_2();

                // This half is the unit for the danger_defend shares. Multipliers of 1.66 and 2.0
                // act on it, so 1.66 × half is 0.83 of the full value. Example: 357 gives 178.5,
                // so a 1.66 share is 296.31 and a 2.0 share is 357.
                double hm_defencive_true_goleiro_half = 0.5 * hm_defencive_true_goleiro;

                // passing weight on the player's own position and on the neighbouring ones
                double passing_main, passing_near, defencive_near;
                // These are zone weights. 12, 13 and 14 take twice the base on their own key and
                // 1.25 times on neighbours. Every other position starts at the base and may then
                // be scaled by the two blocks below. The three blocks test disjoint sets of i, so
                // no position is scaled twice. Example: hm_passing_true 340 on position 13 gives
                // passing_main 680 and passing_near 425.
                if (i == 12  || i == 13  || i == 14 ) {
                    passing_main = 2.0 * hm_passing_true;
                    // This must stay above the doubling on the next line. The neighbour share is
                    // 1.25 times the undoubled defensive value, and swapping the two lines would
                    // make it 2.5 times. Example: a base of 312 gives defencive_near 390 and
                    // hm_defencive_true 624.
                    defencive_near = hm_defencive_true * 1.25;
                    hm_defencive_true = 2.0 * hm_defencive_true;
                    passing_near = hm_passing_true * 1.25;
                } else {
                    passing_main = hm_passing_true;
                    passing_near = passing_main;
                    defencive_near = hm_defencive_true;
                }

                // Positions 16 to 20 are outside 12 to 14, so they start from the plain base. The
                // result is 0.8 of the base on the player's own key and 0.75 on the neighbours.
                // Example: a passing base of 340 gives passing_main 272 and passing_near 255, and
                // a defensive base of 312 gives 249.6 and 234.
                if (i == 17  || i == 18  || i == 19  || i == 20 || i == 16  ) {
                    passing_main *= 0.8;
                    hm_defencive_true *= 0.8;
                    passing_near *= 0.75;
                    defencive_near *= 0.75;
                }

                // 11 and 15 are also outside 12 to 14, so these multipliers act on the plain base
                // as well. The own-position weight is doubled as in 12 to 14, but the neighbours
                // get 1.5 times instead of 1.25 times. Example: 340 gives passing_main 680 and
                // passing_near 510.
                if (i == 11  || i == 15  ) {
                    passing_main *= 2.0;
                    hm_defencive_true *= 2.0;
                    passing_near *= 1.5;
                    defencive_near *= 1.5;
                }

                // the more defensive the playing style, the higher the defensive weights
                double progressive_factor;
                // progressive_factor is 0.8 + (100 − style) / 250.0. The subtraction is done in
                // int, and only the division by 250.0 is in double, so nothing is truncated. Style
                // 50 gives 1.0, style 0 gives 1.2, style 100 gives 0.8 and style 25 gives 1.1.
                // Nothing clamps the style: 300 gives 0.0, which zeroes every defending weight
                // this player adds, and above 300 the factor turns negative and subtracts from the
                // maps. house == false uses the away style and true the home style, so a swapped
                // flag scores the player with the other team's style.
                if (house == false ){
                    progressive_factor =   0.8 +  ((100-id_playingStyle_away)/250.0);
                } else {
                    progressive_factor =   0.8 +  ((100-id_playingStyle_home)/250.0);
                }
                // This is computed after the zone blocks, so defend_main carries their ×2.0, ×0.8
                // or ×2.0 scaling. Unlike passing_main it is not later multiplied by
                // position_factor, so a player out of position loses passing but keeps his full
                // defending weight on his own key. Example: a base of 312 on position 13 at style
                // 50 gives 624 × 1.0 = 624.
                double defend_main = hm_defencive_true * progressive_factor;
                double defend_aux_progressive = defencive_near * progressive_factor;

                /*The effect of each player depends on the formation (pos1, pos2) and on the position he plays.
                A player on a position that suits the formation keeps his full strength, the others lose part of it.
                 */
                double position_factor;
                // pos1 and pos2 are read from the player, not from the team. A pos1 of 0 or below
                // gives full strength on every position and ignores pos2. pos2 only matters when
                // pos1 is 1, 2 or 3. Every other pairing, such as pos1 of 1 with pos2 of 2, or any
                // pos1 above 3, drops to the last table. Every table ends in 0.7, so an i outside
                // 1 to 25 gets 0.7 whenever pos1 is positive. position_factor multiplies only the
                // value a player adds to his own key: passing_main, the main danger_defend value
                // and the main danger_attack value. The neighbour shares, defend_main and the soma
                // totals do not use it. Example: passing_main 340 with a factor of 0.83 adds
                // 282.2.
                if (pos1 <= 0) {
                    position_factor = 1.0;
                } else if (pos1 == 1 && pos2 == 0) {
                    // pos1 1, pos2 0: 2–4 full, 1 and 5 at 0.9, 7–9 at 0.85, 12–14 at 0.83, 17–19
                    // at 0.81, everything else (the wide columns from 6 up and the whole row
                    // 21–25) at 0.7. Strength fades the further up the centre a player is placed.
                    if (i == 2 || i == 3 || i == 4) {
                        position_factor = 1.0;
                    } else if (i == 1 || i == 5) {
                        position_factor = 0.9;
                    } else if (i == 7 || i == 8 || i == 9) {
                        position_factor = 0.85;
                    } else if (i == 12 || i == 13 || i == 14) {
                        position_factor = 0.83;
                    } else if (i == 17 || i == 18 || i == 19) {
                        position_factor = 0.81;
                    } else {
                        position_factor = 0.7;
                    }
                } else if (pos1 == 1 && pos2 == 1) {
                    // pos1 1, pos2 1: only 1 and 5 are full strength. 2–4 and the wide keys 6, 10,
                    // 11, 15, 16 and 20 get 0.9, and the centre from 7 upward plus 21–25 get 0.7.
                    if (i == 1 || i == 5) {
                        position_factor = 1.0;
                    } else if (i == 2 || i == 3 || i == 4 || i == 6 || i == 11 || i == 16 || i == 10 || i == 15 || i == 20) {
                        position_factor = 0.9;
                    } else {
                        position_factor = 0.7;
                    }
                } else if (pos1 == 2 && pos2 == 0) {
                    // pos1 2, pos2 0: the central block 7–9, 12–14 and 17–19 is full strength, the
                    // wide middle keys get 0.9, and 2–4 and 22–24 get 0.83. The corners 1, 5, 21
                    // and 25 fall to 0.7.
                    if (i == 7 || i == 8 || i == 9 || i == 12 || i == 13 || i == 14 || i == 17 || i == 18 || i == 19) {
                        position_factor = 1.0;
                    } else if (i == 2 || i == 3 || i == 4 || i == 22 || i == 23 || i == 24) {
                        position_factor = 0.83;
                    } else if (i == 6 || i == 11 || i == 16 || i == 20 || i == 15 || i == 10) {
                        position_factor = 0.9;
                    } else {
                        position_factor = 0.7;
                    }
                } else if (pos1 == 2 && pos2 == 1) {
                    // pos1 2, pos2 1 reverses the previous table. The wide keys 6, 10, 11, 15, 16
                    // and 20 are full and the central block drops to 0.9. Corners get 0.83, while
                    // 2–4 and 22–24 fall to 0.7.
                    if (i == 7 || i == 8 || i == 9 || i == 12 || i == 13 || i == 14 || i == 17 || i == 18 || i == 19) {
                        position_factor = 0.9;
                    } else if (i == 21 || i == 25 || i == 1 || i == 5) {
                        position_factor = 0.83;
                    } else if (i == 6 || i == 11 || i == 16 || i == 20 || i == 15 || i == 10) {
                        position_factor = 1.0;
                    } else {
                        position_factor = 0.7;
                    }
                } else if (pos1 == 3 && pos2 == 0) {
                    // pos1 3, pos2 0: 22–24 full, 21 and 25 at 0.9. Moving backwards down the
                    // centre the factor goes 0.85 at 17–19, 0.83 at 12–14 and 0.81 at 7–9, and the
                    // rest is 0.7.
                    if (i == 22 || i == 23 || i == 24) {
                        position_factor = 1.0;
                    } else if (i == 21 || i == 25) {
                        position_factor = 0.9;
                    } else if (i == 7 || i == 8 || i == 9) {
                        position_factor = 0.81;
                    } else if (i == 12 || i == 13 || i == 14) {
                        position_factor = 0.83;
                    } else if (i == 17 || i == 18 || i == 19) {
                        position_factor = 0.85;
                    } else {
                        position_factor = 0.7;
                    }
                } else {
                    // This is the catch-all for every pairing not matched above, including pos1 3
                    // with any pos2 other than 0. 21 and 25 are full, 22–24 get 0.9, and the wide
                    // keys step down through 0.85 (16, 20), 0.83 (11, 15) and 0.81 (6, 10). The
                    // rest is 0.7.
                    if (i == 21 || i == 25) {
                        position_factor = 1.0;
                    } else if (i == 22 || i == 23 || i == 24) {
                        position_factor = 0.9;
                    } else if (i == 6 || i == 10) {
                        position_factor = 0.81;
                    } else if (i == 11 || i == 15) {
                        position_factor = 0.83;
                    } else if (i == 16 || i == 20) {
                        position_factor = 0.85;
                    } else {
                        position_factor = 0.7;
                    }
                }

                //adjustment of the player's weight on the other positions by his attacking work rate
                double attack_second;
                // With attacking work rate 1 the neighbours keep half of passing_near and with
                // rate 2 they keep 0.7. Any other value, including 3 but also 0 or a negative,
                // keeps 0.9. The higher the rate, the more this player helps the positions around
                // his own. Example: passing_near 255 with rate 2 gives attack_second 178.5.
                if (player_temp.getAttacking_work_rate() == 1) {
                    attack_second = passing_near * 0.5;
                } else   if (player_temp.getAttacking_work_rate() == 2) {
                    attack_second = passing_near * 0.7;
                } else {
                    attack_second = passing_near * 0.9;
                }
                // The outer ring gets 0.7 of the second share, so rate 1 leaves 0.35, rate 2
                // leaves 0.49 and any other rate leaves 0.63 of passing_near. Example:
                // attack_second 178.5 gives attack_third 124.95.
                double attack_third = 0.7 * attack_second;

                //adjustment by the defensive work rate
                double defend_second;
                // This is the same scheme for defending, applied to the style-scaled neighbour
                // value: rate 1 gives 0.5, rate 2 gives 0.7 and any other value gives 0.9.
                // Example: defencive_near 125 at style 50 (factor 1.0) with rate 1 gives
                // defend_second 62.5.
                if (player_temp.getDefensive_work_rate() == 1){
                    defend_second = defend_aux_progressive * 0.5;
                } else   if (player_temp.getDefensive_work_rate() == 2){
                    defend_second = defend_aux_progressive * 0.7;
                } else {
                    defend_second = defend_aux_progressive * 0.9;
                }
                // The outer defending ring also gets 0.7 of the second share. Example:
                // defend_second 62.5 gives defend_third 43.75.
                double defend_third = 0.7 * defend_second;

             // house false writes only the away maps and the away totals, and true writes only the
             // home ones. A player is added to exactly one side per call. The home switch repeats
             // the away pattern of keys and share multipliers. A weight changed in one switch
             // needs the same change in the other, or the same player counts differently depending
             // on which side he plays for.
             if ( house == false ) {
                // i picks the field position. Cases 1 to 24 are explicit. Every other value,
                // including 0, negatives and anything above 25, falls to default and is scored as
                // position 25. The targets read as five rows of five: 1–5, 6–10, 11–15, 16–20 and
                // 21–25. Each case adds its main value to its own key, the second share to three
                // adjacent keys and the third share to two keys one step further away. A player
                // therefore spreads 3 + 2 × 0.7 = 4.4 times attack_second (and likewise
                // defend_second) around his own position.
                switch(i)
                 {

                         // The danger_defend spread gives three keys 1.66 × the half value each,
                         // 4.98 halves in total. That is within 0.02 of the five halves (2.5 ×
                         // hm_defencive_true_goleiro) spread by cases 2 to 4 and 7 to 9. With 357:
                         // key 1 gets 357 × position_factor, and keys 6, 3 and 2 get 296.31 each.
                         case 1:
                             possession_attack_away.put( 1, possession_attack_away.get(1) + passing_main * position_factor );
                             possession_attack_away.put( 2, possession_attack_away.get(2) + attack_second );
                             possession_attack_away.put( 6, possession_attack_away.get(6) + attack_second );
                             possession_attack_away.put( 7, possession_attack_away.get(7) + attack_second );
                             possession_attack_away.put( 11, possession_attack_away.get(11) + attack_third );
                             possession_attack_away.put( 16, possession_attack_away.get(16) + attack_third );

                             possession_defend_away.put( 1, possession_defend_away.get(1) + defend_main );
                             possession_defend_away.put( 2, possession_defend_away.get(2) + defend_second );
                             possession_defend_away.put( 6, possession_defend_away.get(6) + defend_second );
                             possession_defend_away.put( 7, possession_defend_away.get(7) + defend_second );
                             possession_defend_away.put( 11, possession_defend_away.get(11) + defend_third );
                             possession_defend_away.put( 16, possession_defend_away.get(16) + defend_third );

                             danger_defend_away.put(1, danger_defend_away.get(1) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_away.put(6, danger_defend_away.get(6) + hm_defencive_true_goleiro_half * 1.66);
                             danger_defend_away.put(3, danger_defend_away.get(3) + hm_defencive_true_goleiro_half * 1.66);
                             danger_defend_away.put(2, danger_defend_away.get(2) + hm_defencive_true_goleiro_half * 1.66);

                             // The total takes the raw hm_defencive_true_goleiro. No
                             // position_factor, progressive_factor, zone multiplier or work rate
                             // reaches it, so it measures defensive quality regardless of where or
                             // how the player is set up. Positions 1 to 5 add to the DEF total,
                             // positions 6 to 20 to the MID total, and 21 to 25 add to neither.
                             // Example: 357 from this player raises soma_defence_away_DEF by
                             // exactly 357.
                             soma_defence_away_DEF = soma_defence_away_DEF + hm_defencive_true_goleiro;
                             break;

                         // The danger_defend shares are a half each to 1, 4 and 7 and a full value
                         // to 3: five halves in all. With 357, key 3 gets 357 and the others 178.5
                         // each.
                         case 2:
                             possession_attack_away.put( 2, possession_attack_away.get(2) + passing_main * position_factor );
                             possession_attack_away.put( 1, possession_attack_away.get(1) + attack_second );
                             possession_attack_away.put( 7, possession_attack_away.get(7) + attack_second );
                             possession_attack_away.put( 3, possession_attack_away.get(3) + attack_second );
                             possession_attack_away.put( 4, possession_attack_away.get(4) + attack_third );
                             possession_attack_away.put( 8, possession_attack_away.get(8) + attack_third );

                             possession_defend_away.put( 2, possession_defend_away.get(2) + defend_main );
                             possession_defend_away.put( 1, possession_defend_away.get(1) + defend_second );
                             possession_defend_away.put( 7, possession_defend_away.get(7) + defend_second );
                             possession_defend_away.put( 3, possession_defend_away.get(3) + defend_second );
                             possession_defend_away.put( 4, possession_defend_away.get(4) + defend_third );
                             possession_defend_away.put( 8, possession_defend_away.get(8) + defend_third );

                             danger_defend_away.put(2, danger_defend_away.get(2) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_away.put(1, danger_defend_away.get(1) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(4, danger_defend_away.get(4) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(7, danger_defend_away.get(7) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(3, danger_defend_away.get(3) + hm_defencive_true_goleiro_half * 2.0);

                             soma_defence_away_DEF = soma_defence_away_DEF + hm_defencive_true_goleiro;
                             break;
                         // The danger_defend shares are a full value each to 2 and 4 and a half to
                         // 8: five halves, split over only three keys.
                         case 3:
                             possession_attack_away.put( 3, possession_attack_away.get(3) + passing_main * position_factor );
                             possession_attack_away.put( 2, possession_attack_away.get(2) + attack_second );
                             possession_attack_away.put( 4, possession_attack_away.get(4) + attack_second );
                             possession_attack_away.put( 8, possession_attack_away.get(8) + attack_second );
                             possession_attack_away.put( 1, possession_attack_away.get(1) + attack_third );
                             possession_attack_away.put( 5, possession_attack_away.get(5) + attack_third );

                             possession_defend_away.put( 3, possession_defend_away.get(3) + defend_main );
                             possession_defend_away.put( 2, possession_defend_away.get(2) + defend_second );
                             possession_defend_away.put( 4, possession_defend_away.get(4) + defend_second );
                             possession_defend_away.put( 8, possession_defend_away.get(8) + defend_second );
                             possession_defend_away.put( 1, possession_defend_away.get(1) + defend_third );
                             possession_defend_away.put( 5, possession_defend_away.get(5) + defend_third );

                             danger_defend_away.put(3, danger_defend_away.get(3) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_away.put(2, danger_defend_away.get(2) + hm_defencive_true_goleiro_half * 2.0);
                             danger_defend_away.put(8, danger_defend_away.get(8) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(4, danger_defend_away.get(4) + hm_defencive_true_goleiro_half * 2.0);

                             soma_defence_away_DEF = soma_defence_away_DEF + hm_defencive_true_goleiro;
                             break;
                         // The danger_defend shares are a half each to 5, 9 and 2 and a full value
                         // to 3: five halves. This mirrors case 2 across the centre.
                         case 4:
                             possession_attack_away.put( 4, possession_attack_away.get(4) + passing_main * position_factor );
                             possession_attack_away.put( 5, possession_attack_away.get(5) + attack_second );
                             possession_attack_away.put( 9, possession_attack_away.get(9) + attack_second );
                             possession_attack_away.put( 3, possession_attack_away.get(3) + attack_second );
                             possession_attack_away.put( 2, possession_attack_away.get(2) + attack_third );
                             possession_attack_away.put( 8, possession_attack_away.get(8) + attack_third );

                             possession_defend_away.put( 4, possession_defend_away.get(4) + defend_main );
                             possession_defend_away.put( 5, possession_defend_away.get(5) + defend_second );
                             possession_defend_away.put( 9, possession_defend_away.get(9) + defend_second );
                             possession_defend_away.put( 3, possession_defend_away.get(3) + defend_second );
                             possession_defend_away.put( 2, possession_defend_away.get(2) + defend_third );
                             possession_defend_away.put( 8, possession_defend_away.get(8) + defend_third );

                             danger_defend_away.put(4, danger_defend_away.get(4) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_away.put(5, danger_defend_away.get(5) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(9, danger_defend_away.get(9) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(2, danger_defend_away.get(2) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(3, danger_defend_away.get(3) + hm_defencive_true_goleiro_half * 2.0);

                             soma_defence_away_DEF = soma_defence_away_DEF + hm_defencive_true_goleiro;
                             break;
                         // This mirrors case 1 on the other flank: three shares of 1.66 × half to
                         // 10, 3 and 4, 4.98 halves in total.
                         case 5:
                             possession_attack_away.put( 5, possession_attack_away.get(5) + passing_main * position_factor );
                             possession_attack_away.put( 4, possession_attack_away.get(4) + attack_second );
                             possession_attack_away.put( 6, possession_attack_away.get(6) + attack_second );
                             possession_attack_away.put( 10, possession_attack_away.get(10) + attack_second );
                             possession_attack_away.put( 15, possession_attack_away.get(15) + attack_third );
                             possession_attack_away.put( 20, possession_attack_away.get(20) + attack_third );

                             possession_defend_away.put( 5, possession_defend_away.get(5) + defend_main );
                             possession_defend_away.put( 4, possession_defend_away.get(4) + defend_second );
                             possession_defend_away.put( 6, possession_defend_away.get(6) + defend_second );
                             possession_defend_away.put( 10, possession_defend_away.get(10) + defend_second );
                             possession_defend_away.put( 15, possession_defend_away.get(15) + defend_third );
                             possession_defend_away.put( 20, possession_defend_away.get(20) + defend_third );

                             danger_defend_away.put(5, danger_defend_away.get(5) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_away.put(10, danger_defend_away.get(10) + hm_defencive_true_goleiro_half * 1.66);
                             danger_defend_away.put(3, danger_defend_away.get(3) + hm_defencive_true_goleiro_half * 1.66);
                             danger_defend_away.put(4, danger_defend_away.get(4) + hm_defencive_true_goleiro_half * 1.66);

                             soma_defence_away_DEF = soma_defence_away_DEF + hm_defencive_true_goleiro;
                             break;
                         // This is the first position that adds to the MID total instead of DEF.
                         // Its danger_defend spread again uses three shares of 1.66 × half, to 7,
                         // 2 and 1.
                         case 6:
                             possession_attack_away.put( 6, possession_attack_away.get(6) + passing_main * position_factor );
                             possession_attack_away.put( 1, possession_attack_away.get(1) + attack_second );
                             possession_attack_away.put( 11, possession_attack_away.get(11) + attack_second );
                             possession_attack_away.put( 7, possession_attack_away.get(7) + attack_second );
                             possession_attack_away.put( 16, possession_attack_away.get(16) + attack_third );
                             possession_attack_away.put( 21, possession_attack_away.get(21) + attack_third );

                             possession_defend_away.put( 6, possession_defend_away.get(6) + defend_main );
                             possession_defend_away.put( 1, possession_defend_away.get(1) + defend_second );
                             possession_defend_away.put( 11, possession_defend_away.get(11) + defend_second );
                             possession_defend_away.put( 7, possession_defend_away.get(7) + defend_second );
                             possession_defend_away.put( 16, possession_defend_away.get(16) + defend_third );
                             possession_defend_away.put( 21, possession_defend_away.get(21) + defend_third );

                             danger_defend_away.put(6, danger_defend_away.get(6) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_away.put(7, danger_defend_away.get(7) + hm_defencive_true_goleiro_half * 1.66);
                             danger_defend_away.put(2, danger_defend_away.get(2) + hm_defencive_true_goleiro_half * 1.66);
                             danger_defend_away.put(1, danger_defend_away.get(1) + hm_defencive_true_goleiro_half * 1.66);

                             soma_defence_away_MID = soma_defence_away_MID + hm_defencive_true_goleiro;
                             break;
                         // The danger_defend shares are five keys at a half each (6, 8, 1, 2 and
                         // 3), five halves in total, the same as cases 2 to 4.
                         case 7:
                             possession_attack_away.put( 7, possession_attack_away.get(7) + passing_main * position_factor );
                             possession_attack_away.put( 2, possession_attack_away.get(2) + attack_second );
                             possession_attack_away.put( 6, possession_attack_away.get(6) + attack_second );
                             possession_attack_away.put( 8, possession_attack_away.get(8) + attack_second );
                             possession_attack_away.put( 12, possession_attack_away.get(12) + attack_third );
                             possession_attack_away.put( 13, possession_attack_away.get(13) + attack_third );

                             possession_defend_away.put( 7, possession_defend_away.get(7) + defend_main );
                             possession_defend_away.put( 2, possession_defend_away.get(2) + defend_second );
                             possession_defend_away.put( 6, possession_defend_away.get(6) + defend_second );
                             possession_defend_away.put( 8, possession_defend_away.get(8) + defend_second );
                             possession_defend_away.put( 12, possession_defend_away.get(12) + defend_third );
                             possession_defend_away.put( 13, possession_defend_away.get(13) + defend_third );

                             danger_defend_away.put(7, danger_defend_away.get(7) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_away.put(6, danger_defend_away.get(6) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(8, danger_defend_away.get(8) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(1, danger_defend_away.get(1) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(2, danger_defend_away.get(2) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(3, danger_defend_away.get(3) + hm_defencive_true_goleiro_half);

                             soma_defence_away_MID = soma_defence_away_MID + hm_defencive_true_goleiro;
                             break;
                         // Five half shares go to 7, 9, 4, 2 and 3. The third possession share
                         // reaches 18 two rows up and 3 one row down.
                         case 8:
                             possession_attack_away.put( 8, possession_attack_away.get(8) + passing_main * position_factor );
                             possession_attack_away.put( 7, possession_attack_away.get(7) + attack_second );
                             possession_attack_away.put( 9, possession_attack_away.get(9) + attack_second );
                             possession_attack_away.put( 13, possession_attack_away.get(13) + attack_second );
                             possession_attack_away.put( 18, possession_attack_away.get(18) + attack_third );
                             possession_attack_away.put( 3, possession_attack_away.get(3) + attack_third );

                             possession_defend_away.put( 8, possession_defend_away.get(8) + defend_main );
                             possession_defend_away.put( 7, possession_defend_away.get(7) + defend_second );
                             possession_defend_away.put( 9, possession_defend_away.get(9) + defend_second );
                             possession_defend_away.put( 13, possession_defend_away.get(13) + defend_second );
                             possession_defend_away.put( 18, possession_defend_away.get(18) + defend_third );
                             possession_defend_away.put( 3, possession_defend_away.get(3) + defend_third );

                             danger_defend_away.put(8, danger_defend_away.get(8) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_away.put(7, danger_defend_away.get(7) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(9, danger_defend_away.get(9) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(4, danger_defend_away.get(4) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(2, danger_defend_away.get(2) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(3, danger_defend_away.get(3) + hm_defencive_true_goleiro_half);

                             soma_defence_away_MID = soma_defence_away_MID + hm_defencive_true_goleiro;
                             break;
                         // Five half shares go to 10, 8, 4, 5 and 3. This mirrors case 7.
                         case 9:
                             possession_attack_away.put( 9, possession_attack_away.get(9) + passing_main * position_factor );
                             possession_attack_away.put( 4, possession_attack_away.get(4) + attack_second );
                             possession_attack_away.put( 10, possession_attack_away.get(10) + attack_second );
                             possession_attack_away.put( 8, possession_attack_away.get(8) + attack_second );
                             possession_attack_away.put( 14, possession_attack_away.get(14) + attack_third );
                             possession_attack_away.put( 13, possession_attack_away.get(13) + attack_third );

                             possession_defend_away.put( 9, possession_defend_away.get(9) + defend_main );
                             possession_defend_away.put( 4, possession_defend_away.get(4) + defend_second );
                             possession_defend_away.put( 10, possession_defend_away.get(10) + defend_second );
                             possession_defend_away.put( 8, possession_defend_away.get(8) + defend_second );
                             possession_defend_away.put( 14, possession_defend_away.get(14) + defend_third );
                             possession_defend_away.put( 13, possession_defend_away.get(13) + defend_third );

                             danger_defend_away.put(9, danger_defend_away.get(9) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_away.put(10, danger_defend_away.get(10) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(8, danger_defend_away.get(8) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(4, danger_defend_away.get(4) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(5, danger_defend_away.get(5) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(3, danger_defend_away.get(3) + hm_defencive_true_goleiro_half);

                             soma_defence_away_MID = soma_defence_away_MID + hm_defencive_true_goleiro;
                             break;

                         // This mirrors case 6 on the other flank: 1.66 × half each to 9, 4 and 5.
                         case 10:
                             possession_attack_away.put( 10, possession_attack_away.get(10) + passing_main * position_factor );
                             possession_attack_away.put( 9, possession_attack_away.get(9) + attack_second );
                             possession_attack_away.put( 5, possession_attack_away.get(5) + attack_second );
                             possession_attack_away.put( 15, possession_attack_away.get(15) + attack_second );
                             possession_attack_away.put( 20, possession_attack_away.get(20) + attack_third );
                             possession_attack_away.put( 25, possession_attack_away.get(25) + attack_third );

                             possession_defend_away.put( 10, possession_defend_away.get(10) + defend_main );
                             possession_defend_away.put( 9, possession_defend_away.get(9) + defend_second );
                             possession_defend_away.put( 5, possession_defend_away.get(5) + defend_second );
                             possession_defend_away.put( 15, possession_defend_away.get(15) + defend_second );
                             possession_defend_away.put( 20, possession_defend_away.get(20) + defend_third );
                             possession_defend_away.put( 25, possession_defend_away.get(25) + defend_third );

                             danger_defend_away.put(10, danger_defend_away.get(10) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_away.put(9, danger_defend_away.get(9) + hm_defencive_true_goleiro_half * 1.66);
                             danger_defend_away.put(4, danger_defend_away.get(4) + hm_defencive_true_goleiro_half * 1.66);
                             danger_defend_away.put(5, danger_defend_away.get(5) + hm_defencive_true_goleiro_half * 1.66);

                             soma_defence_away_MID = soma_defence_away_MID + hm_defencive_true_goleiro;
                             break;

                         // Positions 11 to 15 never touch their own danger keys. The attacking
                         // values go to the key five above (16 to 20) and the defending values to
                         // the key five below (6 to 10). Repeated puts on the same key add up, so
                         // here key 16 receives both the main value and a half share. In this case
                         // the main attacking value is halved before position_factor is applied.
                         // With hm_attacking_true 390 and a factor of 1.0, key 16 gains 195 + 195
                         // = 390, key 17 gains 195 and key 21 gains 97.5.
                         case 11:
                             possession_attack_away.put( 11, possession_attack_away.get(11) + passing_main * position_factor );
                             possession_attack_away.put( 12, possession_attack_away.get(12) + attack_second );
                             possession_attack_away.put( 6, possession_attack_away.get(6) + attack_second );
                             possession_attack_away.put( 16, possession_attack_away.get(16) + attack_second );
                             possession_attack_away.put( 21, possession_attack_away.get(21) + attack_third );
                             possession_attack_away.put( 1, possession_attack_away.get(1) + attack_third );

                             possession_defend_away.put( 11, possession_defend_away.get(11) + defend_main );
                             possession_defend_away.put( 12, possession_defend_away.get(12) + defend_second );
                             possession_defend_away.put( 6, possession_defend_away.get(6) + defend_second );
                             possession_defend_away.put( 16, possession_defend_away.get(16) + defend_second );
                             possession_defend_away.put( 21, possession_defend_away.get(21) + defend_third );
                             possession_defend_away.put( 1, possession_defend_away.get(1) + defend_third );

                             danger_attack_away.put(16, danger_attack_away.get(16) + hm_attacking_true / 2.0 * position_factor);
                             danger_attack_away.put(16, danger_attack_away.get(16) + hm_attacking_true_half);
                             danger_attack_away.put(17, danger_attack_away.get(17) + hm_attacking_true_half);
                             danger_attack_away.put(21, danger_attack_away.get(21) + hm_attacking_true_half / 2.0);

                             // Key 6 gets the full value × position_factor plus a half, and 7 and
                             // 1 get a half each. That is three halves beyond the main value,
                             // against five for positions 1 to 10. Example with 357 and a factor
                             // of 1.0: 535.5 to key 6 and 178.5 to each of 7 and 1.
                             danger_defend_away.put(6, danger_defend_away.get(6) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_away.put(6, danger_defend_away.get(6) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(7, danger_defend_away.get(7) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(1, danger_defend_away.get(1) + hm_defencive_true_goleiro_half);

                             soma_defence_away_MID = soma_defence_away_MID + hm_defencive_true_goleiro;
                             break;
                         // The attacking main value lands on 17 and a half share on 17 as well, so
                         // key 17 collects full × position_factor + half. With 390 and a factor of
                         // 0.9 that is 351 + 195 = 546. The danger_defend main value goes to 7,
                         // which also takes a second half.
                         case 12:
                             possession_attack_away.put( 12, possession_attack_away.get(12) + passing_main * position_factor );
                             possession_attack_away.put( 17, possession_attack_away.get(17) + attack_second );
                             possession_attack_away.put( 7, possession_attack_away.get(7) + attack_second );
                             possession_attack_away.put( 13, possession_attack_away.get(13) + attack_second );
                             possession_attack_away.put( 18, possession_attack_away.get(18) + attack_third );
                             possession_attack_away.put( 8, possession_attack_away.get(8) + attack_third );

                             possession_defend_away.put( 12, possession_defend_away.get(12) + defend_main );
                             possession_defend_away.put( 17, possession_defend_away.get(17) + defend_second );
                             possession_defend_away.put( 7, possession_defend_away.get(7) + defend_second );
                             possession_defend_away.put( 13, possession_defend_away.get(13) + defend_second );
                             possession_defend_away.put( 18, possession_defend_away.get(18) + defend_third );
                             possession_defend_away.put( 8, possession_defend_away.get(8) + defend_third );

                             danger_attack_away.put(17, danger_attack_away.get(17) + hm_attacking_true * position_factor);
                             danger_attack_away.put(16, danger_attack_away.get(16) + hm_attacking_true_half);
                             danger_attack_away.put(17, danger_attack_away.get(17) + hm_attacking_true_half);
                             danger_attack_away.put(18, danger_attack_away.get(18) + hm_attacking_true_half);

                             danger_defend_away.put(7, danger_defend_away.get(7) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_away.put(8, danger_defend_away.get(8) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(6, danger_defend_away.get(6) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(7, danger_defend_away.get(7) + hm_defencive_true_goleiro_half);

                             soma_defence_away_MID = soma_defence_away_MID + hm_defencive_true_goleiro;
                             break;

                         // The danger_attack main value goes to 18 with halves to 19, 17 and 18,
                         // and the danger_defend main value goes to 8 with halves to 8, 9 and 7.
                         // As with 11, 12, 14 and 15, nothing is written to the danger keys 13 or
                         // 13 ± 5 beyond these.
                         case 13:
                             possession_attack_away.put( 13, possession_attack_away.get(13) + passing_main * position_factor );
                             possession_attack_away.put( 18, possession_attack_away.get(18) + attack_second );
                             possession_attack_away.put( 12, possession_attack_away.get(12) + attack_second );
                             possession_attack_away.put( 14, possession_attack_away.get(14) + attack_second );
                             possession_attack_away.put( 8, possession_attack_away.get(8) + attack_third * 2.0 );

                             possession_defend_away.put( 13, possession_defend_away.get(13) + defend_main );
                             possession_defend_away.put( 18, possession_defend_away.get(18) + defend_second );
                             possession_defend_away.put( 12, possession_defend_away.get(12) + defend_second );
                             possession_defend_away.put( 14, possession_defend_away.get(14) + defend_second );
                             possession_defend_away.put( 8, possession_defend_away.get(8) + defend_third * 2.0 );

                             danger_attack_away.put(18, danger_attack_away.get(18) + hm_attacking_true * position_factor);
                             danger_attack_away.put(19, danger_attack_away.get(19) + hm_attacking_true_half);
                             danger_attack_away.put(17, danger_attack_away.get(17) + hm_attacking_true_half);
                             danger_attack_away.put(18, danger_attack_away.get(18) + hm_attacking_true_half);

                             danger_defend_away.put(8, danger_defend_away.get(8) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_away.put(8, danger_defend_away.get(8) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(9, danger_defend_away.get(9) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(7, danger_defend_away.get(7) + hm_defencive_true_goleiro_half);

                             soma_defence_away_MID = soma_defence_away_MID + hm_defencive_true_goleiro;
                             break;
                         // Keys 19 and 9 each take the main value plus a half share. The other
                         // halves go to 20 and 18 on the attacking side and to 8 and 10 on the
                         // defending side.
                         case 14:
                             possession_attack_away.put( 14, possession_attack_away.get(14) + passing_main * position_factor );
                             possession_attack_away.put( 19, possession_attack_away.get(19) + attack_second );
                             possession_attack_away.put( 9, possession_attack_away.get(9) + attack_second );
                             possession_attack_away.put( 13, possession_attack_away.get(13) + attack_second );
                             possession_attack_away.put( 18, possession_attack_away.get(18) + attack_third );
                             possession_attack_away.put( 8, possession_attack_away.get(8) + attack_third );

                             possession_defend_away.put( 14, possession_defend_away.get(14) + defend_main );
                             possession_defend_away.put( 19, possession_defend_away.get(19) + defend_second );
                             possession_defend_away.put( 9, possession_defend_away.get(9) + defend_second );
                             possession_defend_away.put( 13, possession_defend_away.get(13) + defend_second );
                             possession_defend_away.put( 18, possession_defend_away.get(18) + defend_third );
                             possession_defend_away.put( 8, possession_defend_away.get(8) + defend_third );

                             danger_attack_away.put(19, danger_attack_away.get(19) + hm_attacking_true * position_factor);
                             danger_attack_away.put(19, danger_attack_away.get(19) + hm_attacking_true_half);
                             danger_attack_away.put(20, danger_attack_away.get(20) + hm_attacking_true_half);
                             danger_attack_away.put(18, danger_attack_away.get(18) + hm_attacking_true_half);

                             danger_defend_away.put(9, danger_defend_away.get(9) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_away.put(8, danger_defend_away.get(8) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(9, danger_defend_away.get(9) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(10, danger_defend_away.get(10) + hm_defencive_true_goleiro_half);

                             soma_defence_away_MID = soma_defence_away_MID + hm_defencive_true_goleiro;
                             break;
                         // Key 20 takes the main attacking value plus a half, 19 a half and 25 a
                         // quarter, 2.5 halves beyond the main value. On the defending side key 10
                         // takes the main value plus a half, and 9 and 5 a half each.
                         case 15:
                             possession_attack_away.put( 15, possession_attack_away.get(15) + passing_main * position_factor );
                             possession_attack_away.put( 10, possession_attack_away.get(10) + attack_second );
                             possession_attack_away.put( 20, possession_attack_away.get(20) + attack_second );
                             possession_attack_away.put( 14, possession_attack_away.get(14) + attack_second );
                             possession_attack_away.put( 25, possession_attack_away.get(25) + attack_third );
                             possession_attack_away.put( 5, possession_attack_away.get(5) + attack_third );

                             possession_defend_away.put( 15, possession_defend_away.get(15) + defend_main );
                             possession_defend_away.put( 10, possession_defend_away.get(10) + defend_second );
                             possession_defend_away.put( 20, possession_defend_away.get(20) + defend_second );
                             possession_defend_away.put( 14, possession_defend_away.get(14) + defend_second );
                             possession_defend_away.put( 25, possession_defend_away.get(25) + defend_third );
                             possession_defend_away.put( 5, possession_defend_away.get(5) + defend_third );

                             danger_attack_away.put(20, danger_attack_away.get(20) + hm_attacking_true * position_factor);
                             danger_attack_away.put(25, danger_attack_away.get(25) + hm_attacking_true_half / 2.0);
                             danger_attack_away.put(20, danger_attack_away.get(20) + hm_attacking_true_half);
                             danger_attack_away.put(19, danger_attack_away.get(19) + hm_attacking_true_half);

                             danger_defend_away.put(10, danger_defend_away.get(10) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_away.put(10, danger_defend_away.get(10) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(9, danger_defend_away.get(9) + hm_defencive_true_goleiro_half);
                             danger_defend_away.put(5, danger_defend_away.get(5) + hm_defencive_true_goleiro_half);

                             soma_defence_away_MID = soma_defence_away_MID + hm_defencive_true_goleiro;
                             break;
                         // From here on no danger_defend is written; the player's defending shows
                         // only in possession_defend and the MID total. The four shares of 1.25 ×
                         // the half value make five halves, the same total that positions 17 to 25
                         // spread. With 390: 243.75 to each of 21, 17, 22 and 18, 975 in all, or
                         // 2.5 × 390.
                         case 16:
                             possession_attack_away.put( 16, possession_attack_away.get(16) + passing_main * position_factor );
                             possession_attack_away.put( 21, possession_attack_away.get(21) + attack_second );
                             possession_attack_away.put( 22, possession_attack_away.get(22) + attack_second );
                             possession_attack_away.put( 11, possession_attack_away.get(11) + attack_second );
                             possession_attack_away.put( 6, possession_attack_away.get(6) + attack_third );
                             possession_attack_away.put( 17, possession_attack_away.get(17) + attack_third );

                             possession_defend_away.put( 16, possession_defend_away.get(16) + defend_main );
                             possession_defend_away.put( 21, possession_defend_away.get(21) + defend_second );
                             possession_defend_away.put( 22, possession_defend_away.get(22) + defend_second );
                             possession_defend_away.put( 11, possession_defend_away.get(11) + defend_second );
                             possession_defend_away.put( 6, possession_defend_away.get(6) + defend_third );
                             possession_defend_away.put( 17, possession_defend_away.get(17) + defend_third );

                             danger_attack_away.put(16, danger_attack_away.get(16) + hm_attacking_true * position_factor);
                             danger_attack_away.put(21, danger_attack_away.get(21) + hm_attacking_true_half * 1.25);
                             danger_attack_away.put(17, danger_attack_away.get(17) + hm_attacking_true_half * 1.25);
                             danger_attack_away.put(22, danger_attack_away.get(22) + hm_attacking_true_half * 1.25);
                             danger_attack_away.put(18, danger_attack_away.get(18) + hm_attacking_true_half * 1.25);

                             soma_defence_away_MID = soma_defence_away_MID + hm_defencive_true_goleiro;
                             break;

                         // Five keys get a half share each (24, 21, 22, 23 and 18), five halves in
                         // total. Key 24 is reached two columns away.
                         case 17:
                             possession_attack_away.put( 17, possession_attack_away.get(17) + passing_main * position_factor );
                             possession_attack_away.put( 22, possession_attack_away.get(22) + attack_second );
                             possession_attack_away.put( 18, possession_attack_away.get(18) + attack_second );
                             possession_attack_away.put( 12, possession_attack_away.get(12) + attack_second );
                             possession_attack_away.put( 23, possession_attack_away.get(23) + attack_third );
                             possession_attack_away.put( 13, possession_attack_away.get(13) + attack_third );

                             possession_defend_away.put( 17, possession_defend_away.get(17) + defend_main );
                             possession_defend_away.put( 22, possession_defend_away.get(22) + defend_second );
                             possession_defend_away.put( 18, possession_defend_away.get(18) + defend_second );
                             possession_defend_away.put( 12, possession_defend_away.get(12) + defend_second );
                             possession_defend_away.put( 23, possession_defend_away.get(23) + defend_third );
                             possession_defend_away.put( 13, possession_defend_away.get(13) + defend_third );

                             danger_attack_away.put(17, danger_attack_away.get(17) + hm_attacking_true * position_factor);
                             danger_attack_away.put(24, danger_attack_away.get(24) + hm_attacking_true_half);
                             danger_attack_away.put(21, danger_attack_away.get(21) + hm_attacking_true_half);
                             danger_attack_away.put(22, danger_attack_away.get(22) + hm_attacking_true_half);
                             danger_attack_away.put(23, danger_attack_away.get(23) + hm_attacking_true_half);
                             danger_attack_away.put(18, danger_attack_away.get(18) + hm_attacking_true_half);

                             soma_defence_away_MID = soma_defence_away_MID + hm_defencive_true_goleiro;
                             break;
                         // Five half shares go to 17, 24, 22, 23 and 19, so the whole row above
                         // plus the two side neighbours.
                         case 18:
                             possession_attack_away.put( 18, possession_attack_away.get(18) + passing_main * position_factor );
                             possession_attack_away.put( 23, possession_attack_away.get(23) + attack_second );
                             possession_attack_away.put( 17, possession_attack_away.get(17) + attack_second );
                             possession_attack_away.put( 19, possession_attack_away.get(19) + attack_second );
                             possession_attack_away.put( 12, possession_attack_away.get(12) + attack_third );
                             possession_attack_away.put( 14, possession_attack_away.get(14) + attack_third );

                             possession_defend_away.put( 18, possession_defend_away.get(18) + defend_main );
                             possession_defend_away.put( 23, possession_defend_away.get(23) + defend_second );
                             possession_defend_away.put( 17, possession_defend_away.get(17) + defend_second );
                             possession_defend_away.put( 19, possession_defend_away.get(19) + defend_second );
                             possession_defend_away.put( 12, possession_defend_away.get(12) + defend_third );
                             possession_defend_away.put( 14, possession_defend_away.get(14) + defend_third );

                             danger_attack_away.put(18, danger_attack_away.get(18) + hm_attacking_true * position_factor);
                             danger_attack_away.put(17, danger_attack_away.get(17) + hm_attacking_true_half);
                             danger_attack_away.put(24, danger_attack_away.get(24) + hm_attacking_true_half);
                             danger_attack_away.put(22, danger_attack_away.get(22) + hm_attacking_true_half);
                             danger_attack_away.put(23, danger_attack_away.get(23) + hm_attacking_true_half);
                             danger_attack_away.put(19, danger_attack_away.get(19) + hm_attacking_true_half);

                             soma_defence_away_MID = soma_defence_away_MID + hm_defencive_true_goleiro;
                             break;
                         // Five half shares go to 18, 24, 25, 23 and 22. This mirrors case 17.
                         case 19:
                             possession_attack_away.put( 19, possession_attack_away.get(19) + passing_main * position_factor );
                             possession_attack_away.put( 24, possession_attack_away.get(24) + attack_second );
                             possession_attack_away.put( 18, possession_attack_away.get(18) + attack_second );
                             possession_attack_away.put( 14, possession_attack_away.get(14) + attack_second );
                             possession_attack_away.put( 23, possession_attack_away.get(23) + attack_third );
                             possession_attack_away.put( 13, possession_attack_away.get(13) + attack_third );

                             possession_defend_away.put( 19, possession_defend_away.get(19) + defend_main );
                             possession_defend_away.put( 24, possession_defend_away.get(24) + defend_second );
                             possession_defend_away.put( 18, possession_defend_away.get(18) + defend_second );
                             possession_defend_away.put( 14, possession_defend_away.get(14) + defend_second );
                             possession_defend_away.put( 23, possession_defend_away.get(23) + defend_third );
                             possession_defend_away.put( 13, possession_defend_away.get(13) + defend_third );

                             danger_attack_away.put(19, danger_attack_away.get(19) + hm_attacking_true * position_factor);
                             danger_attack_away.put(18, danger_attack_away.get(18) + hm_attacking_true_half);
                             danger_attack_away.put(24, danger_attack_away.get(24) + hm_attacking_true_half);
                             danger_attack_away.put(25, danger_attack_away.get(25) + hm_attacking_true_half);
                             danger_attack_away.put(23, danger_attack_away.get(23) + hm_attacking_true_half);
                             danger_attack_away.put(22, danger_attack_away.get(22) + hm_attacking_true_half);

                             soma_defence_away_MID = soma_defence_away_MID + hm_defencive_true_goleiro;
                             break;
                         // This mirrors case 16: four shares of 1.25 × half to 19, 24, 25 and 18,
                         // five halves in all. It is the last position that adds to the MID total.
                         case 20:
                             possession_attack_away.put( 20, possession_attack_away.get(20) + passing_main * position_factor );
                             possession_attack_away.put( 25, possession_attack_away.get(25) + attack_second );
                             possession_attack_away.put( 24, possession_attack_away.get(24) + attack_second );
                             possession_attack_away.put( 15, possession_attack_away.get(15) + attack_second );
                             possession_attack_away.put( 19, possession_attack_away.get(19) + attack_third );
                             possession_attack_away.put( 10, possession_attack_away.get(10) + attack_third );

                             possession_defend_away.put( 20, possession_defend_away.get(20) + defend_main );
                             possession_defend_away.put( 25, possession_defend_away.get(25) + defend_second );
                             possession_defend_away.put( 24, possession_defend_away.get(24) + defend_second );
                             possession_defend_away.put( 15, possession_defend_away.get(15) + defend_second );
                             possession_defend_away.put( 19, possession_defend_away.get(19) + defend_third );
                             possession_defend_away.put( 10, possession_defend_away.get(10) + defend_third );

                             danger_attack_away.put(20, danger_attack_away.get(20) + hm_attacking_true * position_factor);
                             danger_attack_away.put(19, danger_attack_away.get(19) + hm_attacking_true_half * 1.25);
                             danger_attack_away.put(24, danger_attack_away.get(24) + hm_attacking_true_half * 1.25);
                             danger_attack_away.put(25, danger_attack_away.get(25) + hm_attacking_true_half * 1.25);
                             danger_attack_away.put(18, danger_attack_away.get(18) + hm_attacking_true_half * 1.25);

                             soma_defence_away_MID = soma_defence_away_MID + hm_defencive_true_goleiro;
                             break;

                         // Position 21 and position 25 (default) both use 1.67 + 1.67 + 1.66,
                         // which makes exactly 5.0 halves. This matches the five halves of the
                         // central forward positions despite the split into three keys. No soma
                         // total is updated for positions 21 to 25, and these positions add
                         // nothing to danger_defend.
                         case 21:
                             possession_attack_away.put( 21, possession_attack_away.get(21) + passing_main * position_factor );
                             possession_attack_away.put( 22, possession_attack_away.get(22) + attack_second );
                             possession_attack_away.put( 23, possession_attack_away.get(23) + attack_second );
                             possession_attack_away.put( 16, possession_attack_away.get(16) + attack_second );
                             possession_attack_away.put( 11, possession_attack_away.get(11) + attack_third );
                             possession_attack_away.put( 17, possession_attack_away.get(17) + attack_third );

                             possession_defend_away.put( 21, possession_defend_away.get(21) + defend_main );
                             possession_defend_away.put( 22, possession_defend_away.get(22) + defend_second );
                             possession_defend_away.put( 23, possession_defend_away.get(23) + defend_second );
                             possession_defend_away.put( 16, possession_defend_away.get(16) + defend_second );
                             possession_defend_away.put( 11, possession_defend_away.get(11) + defend_third );
                             possession_defend_away.put( 17, possession_defend_away.get(17) + defend_third );

                             danger_attack_away.put(21, danger_attack_away.get(21) + hm_attacking_true * position_factor);
                             danger_attack_away.put(22, danger_attack_away.get(22) + hm_attacking_true_half * 1.67);
                             danger_attack_away.put(23, danger_attack_away.get(23) + hm_attacking_true_half * 1.67);
                             danger_attack_away.put(24, danger_attack_away.get(24) + hm_attacking_true_half * 1.66);
                             break;

                         // Key 23 gets a doubled half and 21, 24 and 17 a half each: five halves.
                         // Example with 390: 390 to key 23 and 195 to each of the other three.
                         case 22:
                             possession_attack_away.put( 22, possession_attack_away.get(22) + passing_main * position_factor );
                             possession_attack_away.put( 24, possession_attack_away.get(24) + attack_second );
                             possession_attack_away.put( 23, possession_attack_away.get(23) + attack_second );
                             possession_attack_away.put( 21, possession_attack_away.get(21) + attack_second );
                             possession_attack_away.put( 17, possession_attack_away.get(17) + attack_third );
                             possession_attack_away.put( 18, possession_attack_away.get(18) + attack_third );

                             possession_defend_away.put( 22, possession_defend_away.get(22) + defend_main );
                             possession_defend_away.put( 24, possession_defend_away.get(24) + defend_second );
                             possession_defend_away.put( 23, possession_defend_away.get(23) + defend_second );
                             possession_defend_away.put( 21, possession_defend_away.get(21) + defend_second );
                             possession_defend_away.put( 17, possession_defend_away.get(17) + defend_third );
                             possession_defend_away.put( 18, possession_defend_away.get(18) + defend_third );

                             danger_attack_away.put(22, danger_attack_away.get(22) + hm_attacking_true * position_factor);
                             danger_attack_away.put(21, danger_attack_away.get(21) + hm_attacking_true_half);
                             danger_attack_away.put(24, danger_attack_away.get(24) + hm_attacking_true_half);
                             danger_attack_away.put(17, danger_attack_away.get(17) + hm_attacking_true_half);
                             danger_attack_away.put(23, danger_attack_away.get(23) + hm_attacking_true_half * 2.0);
                             break;

                         // There are only two neighbour keys, 22 and 24, each getting 2.5 × half
                         // (1.25 of the full value). That still makes five halves in total. With
                         // 390 each gets 487.5.
                         case 23:
                             possession_attack_away.put( 23, possession_attack_away.get(23) + passing_main * position_factor );
                             possession_attack_away.put( 22, possession_attack_away.get(22) + attack_second );
                             possession_attack_away.put( 24, possession_attack_away.get(24) + attack_second );
                             possession_attack_away.put( 18, possession_attack_away.get(18) + attack_second );
                             possession_attack_away.put( 21, possession_attack_away.get(21) + attack_third );
                             possession_attack_away.put( 25, possession_attack_away.get(25) + attack_third );

                             possession_defend_away.put( 23, possession_defend_away.get(23) + defend_main );
                             possession_defend_away.put( 22, possession_defend_away.get(22) + defend_second );
                             possession_defend_away.put( 24, possession_defend_away.get(24) + defend_second );
                             possession_defend_away.put( 18, possession_defend_away.get(18) + defend_second );
                             possession_defend_away.put( 21, possession_defend_away.get(21) + defend_third );
                             possession_defend_away.put( 25, possession_defend_away.get(25) + defend_third );

                             danger_attack_away.put(23, danger_attack_away.get(23) + hm_attacking_true * position_factor);
                             danger_attack_away.put(22, danger_attack_away.get(22) + hm_attacking_true_half * 2.5);
                             danger_attack_away.put(24, danger_attack_away.get(24) + hm_attacking_true_half * 2.5);
                             break;

                         // Key 23 gets a doubled half and 19, 22 and 25 a half each: five halves.
                         // This mirrors case 22.
                         case 24:
                             possession_attack_away.put( 24, possession_attack_away.get(24) + passing_main * position_factor );
                             possession_attack_away.put( 22, possession_attack_away.get(22) + attack_second );
                             possession_attack_away.put( 23, possession_attack_away.get(23) + attack_second );
                             possession_attack_away.put( 25, possession_attack_away.get(25) + attack_second );
                             possession_attack_away.put( 19, possession_attack_away.get(19) + attack_third );
                             possession_attack_away.put( 18, possession_attack_away.get(18) + attack_third );

                             possession_defend_away.put( 24, possession_defend_away.get(24) + defend_main );
                             possession_defend_away.put( 22, possession_defend_away.get(22) + defend_second );
                             possession_defend_away.put( 23, possession_defend_away.get(23) + defend_second );
                             possession_defend_away.put( 25, possession_defend_away.get(25) + defend_second );
                             possession_defend_away.put( 19, possession_defend_away.get(19) + defend_third );
                             possession_defend_away.put( 18, possession_defend_away.get(18) + defend_third );

                             danger_attack_away.put(24, danger_attack_away.get(24) + hm_attacking_true * position_factor);
                             danger_attack_away.put(23, danger_attack_away.get(23) + hm_attacking_true_half * 2.0);
                             danger_attack_away.put(19, danger_attack_away.get(19) + hm_attacking_true_half);
                             danger_attack_away.put(22, danger_attack_away.get(22) + hm_attacking_true_half);
                             danger_attack_away.put(25, danger_attack_away.get(25) + hm_attacking_true_half);
                             break;

                         // This covers position 25 and every i outside 1 to 24. An out-of-range i
                         // is scored as 25 here, while position_factor treats it as unmatched (0.7
                         // whenever pos1 is positive).
                         default:
                             possession_attack_away.put( 25, possession_attack_away.get(25) + passing_main * position_factor );
                             possession_attack_away.put( 24, possession_attack_away.get(24) + attack_second );
                             possession_attack_away.put( 23, possession_attack_away.get(23) + attack_second );
                             possession_attack_away.put( 20, possession_attack_away.get(20) + attack_second );
                             possession_attack_away.put( 15, possession_attack_away.get(15) + attack_third );
                             possession_attack_away.put( 19, possession_attack_away.get(19) + attack_third );

                             possession_defend_away.put( 25, possession_defend_away.get(25) + defend_main );
                             possession_defend_away.put( 24, possession_defend_away.get(24) + defend_second );
                             possession_defend_away.put( 23, possession_defend_away.get(23) + defend_second );
                             possession_defend_away.put( 20, possession_defend_away.get(20) + defend_second );
                             possession_defend_away.put( 15, possession_defend_away.get(15) + defend_third );
                             possession_defend_away.put( 19, possession_defend_away.get(19) + defend_third );

                             danger_attack_away.put(25, danger_attack_away.get(25) + hm_attacking_true * position_factor);
                             danger_attack_away.put(24, danger_attack_away.get(24) + hm_attacking_true_half * 1.67);
                             danger_attack_away.put(23, danger_attack_away.get(23) + hm_attacking_true_half * 1.67);
                             danger_attack_away.put(22, danger_attack_away.get(22) + hm_attacking_true_half * 1.66);
                             break;
                 }
             } else {
                // This is the home switch. It writes only the home maps and home totals, and uses
                // the same share multipliers and per-case totals as the away switch: five
                // danger_defend halves for 2–4 and 7–9, 4.98 for 1, 5, 6 and 10, and five
                // danger_attack halves for 16 to 25.
                switch(i) {

                         // Home position 1: key 1 gets the main danger_defend value ×
                         // position_factor, and keys 6, 3 and 2 get 1.66 × half each.
                         case 1:
                             possession_attack_home.put( 1, possession_attack_home.get(1) + passing_main * position_factor );
                             possession_attack_home.put( 2, possession_attack_home.get(2) + attack_second );
                             possession_attack_home.put( 6, possession_attack_home.get(6) + attack_second );
                             possession_attack_home.put( 7, possession_attack_home.get(7) + attack_second );
                             possession_attack_home.put( 11, possession_attack_home.get(11) + attack_third );
                             possession_attack_home.put( 16, possession_attack_home.get(16) + attack_third );

                             possession_defend_home.put( 1, possession_defend_home.get(1) + defend_main );
                             possession_defend_home.put( 2, possession_defend_home.get(2) + defend_second );
                             possession_defend_home.put( 6, possession_defend_home.get(6) + defend_second );
                             possession_defend_home.put( 7, possession_defend_home.get(7) + defend_second );
                             possession_defend_home.put( 11, possession_defend_home.get(11) + defend_third );
                             possession_defend_home.put( 16, possession_defend_home.get(16) + defend_third );

                             danger_defend_home.put(1, danger_defend_home.get(1) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_home.put(6, danger_defend_home.get(6) + hm_defencive_true_goleiro_half * 1.66);
                             danger_defend_home.put(3, danger_defend_home.get(3) + hm_defencive_true_goleiro_half * 1.66);
                             danger_defend_home.put(2, danger_defend_home.get(2) + hm_defencive_true_goleiro_half * 1.66);

                             // As on the away side, the home DEF total takes the raw goleiro
                             // value, unaffected by position, style, zone or work rate.
                             soma_defence_home_DEF = soma_defence_home_DEF + hm_defencive_true_goleiro;
                             break;

                         case 2:
                             possession_attack_home.put( 2, possession_attack_home.get(2) + passing_main * position_factor );
                             possession_attack_home.put( 1, possession_attack_home.get(1) + attack_second );
                             possession_attack_home.put( 7, possession_attack_home.get(7) + attack_second );
                             possession_attack_home.put( 3, possession_attack_home.get(3) + attack_second );
                             possession_attack_home.put( 4, possession_attack_home.get(4) + attack_third );
                             possession_attack_home.put( 8, possession_attack_home.get(8) + attack_third );

                             possession_defend_home.put( 2, possession_defend_home.get(2) + defend_main );
                             possession_defend_home.put( 1, possession_defend_home.get(1) + defend_second );
                             possession_defend_home.put( 7, possession_defend_home.get(7) + defend_second );
                             possession_defend_home.put( 3, possession_defend_home.get(3) + defend_second );
                             possession_defend_home.put( 4, possession_defend_home.get(4) + defend_third );
                             possession_defend_home.put( 8, possession_defend_home.get(8) + defend_third );

                             danger_defend_home.put(2, danger_defend_home.get(2) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_home.put(1, danger_defend_home.get(1) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(4, danger_defend_home.get(4) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(7, danger_defend_home.get(7) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(3, danger_defend_home.get(3) + hm_defencive_true_goleiro_half * 2.0);

                             soma_defence_home_DEF = soma_defence_home_DEF + hm_defencive_true_goleiro;
                             break;
                         case 3:
                             possession_attack_home.put( 3, possession_attack_home.get(3) + passing_main * position_factor );
                             possession_attack_home.put( 2, possession_attack_home.get(2) + attack_second );
                             possession_attack_home.put( 4, possession_attack_home.get(4) + attack_second );
                             possession_attack_home.put( 8, possession_attack_home.get(8) + attack_second );
                             possession_attack_home.put( 1, possession_attack_home.get(1) + attack_third );
                             possession_attack_home.put( 5, possession_attack_home.get(5) + attack_third );

                             possession_defend_home.put( 3, possession_defend_home.get(3) + defend_main );
                             possession_defend_home.put( 2, possession_defend_home.get(2) + defend_second );
                             possession_defend_home.put( 4, possession_defend_home.get(4) + defend_second );
                             possession_defend_home.put( 8, possession_defend_home.get(8) + defend_second );
                             possession_defend_home.put( 1, possession_defend_home.get(1) + defend_third );
                             possession_defend_home.put( 5, possession_defend_home.get(5) + defend_third );

                             danger_defend_home.put(3, danger_defend_home.get(3) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_home.put(2, danger_defend_home.get(2) + hm_defencive_true_goleiro_half * 2.0);
                             danger_defend_home.put(7, danger_defend_home.get(7) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(4, danger_defend_home.get(4) + hm_defencive_true_goleiro_half * 2.0);

                             soma_defence_home_DEF = soma_defence_home_DEF + hm_defencive_true_goleiro;
                             break;
                         case 4:
                             possession_attack_home.put( 4, possession_attack_home.get(4) + passing_main * position_factor );
                             possession_attack_home.put( 5, possession_attack_home.get(5) + attack_second );
                             possession_attack_home.put( 9, possession_attack_home.get(9) + attack_second );
                             possession_attack_home.put( 3, possession_attack_home.get(3) + attack_second );
                             possession_attack_home.put( 2, possession_attack_home.get(2) + attack_third );
                             possession_attack_home.put( 8, possession_attack_home.get(8) + attack_third );

                             possession_defend_home.put( 4, possession_defend_home.get(4) + defend_main );
                             possession_defend_home.put( 5, possession_defend_home.get(5) + defend_second );
                             possession_defend_home.put( 9, possession_defend_home.get(9) + defend_second );
                             possession_defend_home.put( 3, possession_defend_home.get(3) + defend_second );
                             possession_defend_home.put( 2, possession_defend_home.get(2) + defend_third );
                             possession_defend_home.put( 8, possession_defend_home.get(8) + defend_third );

                             danger_defend_home.put(4, danger_defend_home.get(4) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_home.put(5, danger_defend_home.get(5) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(9, danger_defend_home.get(9) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(2, danger_defend_home.get(2) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(3, danger_defend_home.get(3) + hm_defencive_true_goleiro_half * 2.0);

                             soma_defence_home_DEF = soma_defence_home_DEF + hm_defencive_true_goleiro;
                             break;
                         case 5:
                             possession_attack_home.put( 5, possession_attack_home.get(5) + passing_main * position_factor );
                             possession_attack_home.put( 4, possession_attack_home.get(4) + attack_second );
                             possession_attack_home.put( 6, possession_attack_home.get(6) + attack_second );
                             possession_attack_home.put( 10, possession_attack_home.get(10) + attack_second );
                             possession_attack_home.put( 15, possession_attack_home.get(15) + attack_third );
                             possession_attack_home.put( 20, possession_attack_home.get(20) + attack_third );

                             possession_defend_home.put( 5, possession_defend_home.get(5) + defend_main );
                             possession_defend_home.put( 4, possession_defend_home.get(4) + defend_second );
                             possession_defend_home.put( 6, possession_defend_home.get(6) + defend_second );
                             possession_defend_home.put( 10, possession_defend_home.get(10) + defend_second );
                             possession_defend_home.put( 15, possession_defend_home.get(15) + defend_third );
                             possession_defend_home.put( 20, possession_defend_home.get(20) + defend_third );

                             danger_defend_home.put(5, danger_defend_home.get(5) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_home.put(10, danger_defend_home.get(10) + hm_defencive_true_goleiro_half * 1.66);
                             danger_defend_home.put(3, danger_defend_home.get(3) + hm_defencive_true_goleiro_half * 1.66);
                             danger_defend_home.put(4, danger_defend_home.get(4) + hm_defencive_true_goleiro_half * 1.66);

                             soma_defence_home_DEF = soma_defence_home_DEF + hm_defencive_true_goleiro;
                             break;
                         case 6:
                             possession_attack_home.put( 6, possession_attack_home.get(6) + passing_main * position_factor );
                             possession_attack_home.put( 1, possession_attack_home.get(1) + attack_second );
                             possession_attack_home.put( 11, possession_attack_home.get(11) + attack_second );
                             possession_attack_home.put( 7, possession_attack_home.get(7) + attack_second );
                             possession_attack_home.put( 16, possession_attack_home.get(16) + attack_third );
                             possession_attack_home.put( 21, possession_attack_home.get(21) + attack_third );

                             possession_defend_home.put( 6, possession_defend_home.get(6) + defend_main );
                             possession_defend_home.put( 1, possession_defend_home.get(1) + defend_second );
                             possession_defend_home.put( 11, possession_defend_home.get(11) + defend_second );
                             possession_defend_home.put( 7, possession_defend_home.get(7) + defend_second );
                             possession_defend_home.put( 16, possession_defend_home.get(16) + defend_third );
                             possession_defend_home.put( 21, possession_defend_home.get(21) + defend_third );

                             danger_defend_home.put(6, danger_defend_home.get(6) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_home.put(7, danger_defend_home.get(7) + hm_defencive_true_goleiro_half * 1.66);
                             danger_defend_home.put(2, danger_defend_home.get(2) + hm_defencive_true_goleiro_half * 1.66);
                             danger_defend_home.put(1, danger_defend_home.get(1) + hm_defencive_true_goleiro_half * 1.66);

                             // From position 6 to 20 the home contributions go to
                             // soma_defence_home_MID instead of the DEF total.
                             soma_defence_home_MID = soma_defence_home_MID + hm_defencive_true_goleiro;
                             break;
                         case 7:
                             possession_attack_home.put( 7, possession_attack_home.get(7) + passing_main * position_factor );
                             possession_attack_home.put( 2, possession_attack_home.get(2) + attack_second );
                             possession_attack_home.put( 6, possession_attack_home.get(6) + attack_second );
                             possession_attack_home.put( 8, possession_attack_home.get(8) + attack_second );
                             possession_attack_home.put( 12, possession_attack_home.get(12) + attack_third );
                             possession_attack_home.put( 13, possession_attack_home.get(13) + attack_third );

                             possession_defend_home.put( 7, possession_defend_home.get(7) + defend_main );
                             possession_defend_home.put( 2, possession_defend_home.get(2) + defend_second );
                             possession_defend_home.put( 6, possession_defend_home.get(6) + defend_second );
                             possession_defend_home.put( 8, possession_defend_home.get(8) + defend_second );
                             possession_defend_home.put( 12, possession_defend_home.get(12) + defend_third );
                             possession_defend_home.put( 13, possession_defend_home.get(13) + defend_third );

                             danger_defend_home.put(7, danger_defend_home.get(7) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_home.put(6, danger_defend_home.get(6) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(8, danger_defend_home.get(8) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(1, danger_defend_home.get(1) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(2, danger_defend_home.get(2) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(3, danger_defend_home.get(3) + hm_defencive_true_goleiro_half);

                             soma_defence_home_MID = soma_defence_home_MID + hm_defencive_true_goleiro;
                             break;
                         case 8:
                             possession_attack_home.put( 8, possession_attack_home.get(8) + passing_main * position_factor );
                             possession_attack_home.put( 7, possession_attack_home.get(7) + attack_second );
                             possession_attack_home.put( 9, possession_attack_home.get(9) + attack_second );
                             possession_attack_home.put( 13, possession_attack_home.get(13) + attack_second );
                             possession_attack_home.put( 18, possession_attack_home.get(18) + attack_third );
                             possession_attack_home.put( 3, possession_attack_home.get(3) + attack_third );

                             possession_defend_home.put( 8, possession_defend_home.get(8) + defend_main );
                             possession_defend_home.put( 7, possession_defend_home.get(7) + defend_second );
                             possession_defend_home.put( 9, possession_defend_home.get(9) + defend_second );
                             possession_defend_home.put( 13, possession_defend_home.get(13) + defend_second );
                             possession_defend_home.put( 18, possession_defend_home.get(18) + defend_third );
                             possession_defend_home.put( 3, possession_defend_home.get(3) + defend_third );

                             danger_defend_home.put(8, danger_defend_home.get(8) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_home.put(7, danger_defend_home.get(7) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(9, danger_defend_home.get(9) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(4, danger_defend_home.get(4) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(2, danger_defend_home.get(2) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(3, danger_defend_home.get(3) + hm_defencive_true_goleiro_half);

                             soma_defence_home_MID = soma_defence_home_MID + hm_defencive_true_goleiro;
                             break;
                         case 9:
                             possession_attack_home.put( 9, possession_attack_home.get(9) + passing_main * position_factor );
                             possession_attack_home.put( 4, possession_attack_home.get(4) + attack_second );
                             possession_attack_home.put( 10, possession_attack_home.get(10) + attack_second );
                             possession_attack_home.put( 8, possession_attack_home.get(8) + attack_second );
                             possession_attack_home.put( 14, possession_attack_home.get(14) + attack_third );
                             possession_attack_home.put( 13, possession_attack_home.get(13) + attack_third );

                             possession_defend_home.put( 9, possession_defend_home.get(9) + defend_main );
                             possession_defend_home.put( 4, possession_defend_home.get(4) + defend_second );
                             possession_defend_home.put( 10, possession_defend_home.get(10) + defend_second );
                             possession_defend_home.put( 8, possession_defend_home.get(8) + defend_second );
                             possession_defend_home.put( 14, possession_defend_home.get(14) + defend_third );
                             possession_defend_home.put( 13, possession_defend_home.get(13) + defend_third );

                             danger_defend_home.put(9, danger_defend_home.get(9) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_home.put(10, danger_defend_home.get(10) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(8, danger_defend_home.get(8) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(4, danger_defend_home.get(4) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(5, danger_defend_home.get(5) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(3, danger_defend_home.get(3) + hm_defencive_true_goleiro_half);

                             soma_defence_home_MID = soma_defence_home_MID + hm_defencive_true_goleiro;
                             break;
                         case 10:
                             possession_attack_home.put( 10, possession_attack_home.get(10) + passing_main * position_factor );
                             possession_attack_home.put( 9, possession_attack_home.get(9) + attack_second );
                             possession_attack_home.put( 5, possession_attack_home.get(5) + attack_second );
                             possession_attack_home.put( 15, possession_attack_home.get(15) + attack_second );
                             possession_attack_home.put( 20, possession_attack_home.get(20) + attack_third );
                             possession_attack_home.put( 25, possession_attack_home.get(25) + attack_third );

                             possession_defend_home.put( 10, possession_defend_home.get(10) + defend_main );
                             possession_defend_home.put( 9, possession_defend_home.get(9) + defend_second );
                             possession_defend_home.put( 5, possession_defend_home.get(5) + defend_second );
                             possession_defend_home.put( 15, possession_defend_home.get(15) + defend_second );
                             possession_defend_home.put( 20, possession_defend_home.get(20) + defend_third );
                             possession_defend_home.put( 25, possession_defend_home.get(25) + defend_third );

                             danger_defend_home.put(10, danger_defend_home.get(10) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_home.put(9, danger_defend_home.get(9) + hm_defencive_true_goleiro_half * 1.66);
                             danger_defend_home.put(4, danger_defend_home.get(4) + hm_defencive_true_goleiro_half * 1.66);
                             danger_defend_home.put(5, danger_defend_home.get(5) + hm_defencive_true_goleiro_half * 1.66);

                             soma_defence_home_MID = soma_defence_home_MID + hm_defencive_true_goleiro;
                             break;

                         // Home position 11 sends its attacking values to 16, 17 and 21 and its
                         // defending values to 6, 7 and 1. Key 16 gains hm_attacking_true / 2 ×
                         // position_factor plus a half.
                         case 11:
                             possession_attack_home.put( 11, possession_attack_home.get(11) + passing_main * position_factor );
                             possession_attack_home.put( 12, possession_attack_home.get(12) + attack_second );
                             possession_attack_home.put( 6, possession_attack_home.get(6) + attack_second );
                             possession_attack_home.put( 16, possession_attack_home.get(16) + attack_second );
                             possession_attack_home.put( 21, possession_attack_home.get(21) + attack_third );
                             possession_attack_home.put( 1, possession_attack_home.get(1) + attack_third );

                             possession_defend_home.put( 11, possession_defend_home.get(11) + defend_main );
                             possession_defend_home.put( 12, possession_defend_home.get(12) + defend_second );
                             possession_defend_home.put( 6, possession_defend_home.get(6) + defend_second );
                             possession_defend_home.put( 16, possession_defend_home.get(16) + defend_second );
                             possession_defend_home.put( 21, possession_defend_home.get(21) + defend_third );
                             possession_defend_home.put( 1, possession_defend_home.get(1) + defend_third );

                             danger_attack_home.put(16, danger_attack_home.get(16) + hm_attacking_true / 2.0 * position_factor);
                             danger_attack_home.put(16, danger_attack_home.get(16) + hm_attacking_true_half);
                             danger_attack_home.put(17, danger_attack_home.get(17) + hm_attacking_true_half);
                             danger_attack_home.put(21, danger_attack_home.get(21) + hm_attacking_true_half / 2.0);

                             danger_defend_home.put(6, danger_defend_home.get(6) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_home.put(6, danger_defend_home.get(6) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(7, danger_defend_home.get(7) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(1, danger_defend_home.get(1) + hm_defencive_true_goleiro_half);

                             soma_defence_home_MID = soma_defence_home_MID + hm_defencive_true_goleiro;
                             break;
                         case 12:
                             possession_attack_home.put( 12, possession_attack_home.get(12) + passing_main * position_factor );
                             possession_attack_home.put( 17, possession_attack_home.get(17) + attack_second );
                             possession_attack_home.put( 7, possession_attack_home.get(7) + attack_second );
                             possession_attack_home.put( 13, possession_attack_home.get(13) + attack_second );
                             possession_attack_home.put( 18, possession_attack_home.get(18) + attack_third );
                             possession_attack_home.put( 8, possession_attack_home.get(8) + attack_third );

                             possession_defend_home.put( 12, possession_defend_home.get(12) + defend_main );
                             possession_defend_home.put( 17, possession_defend_home.get(17) + defend_second );
                             possession_defend_home.put( 7, possession_defend_home.get(7) + defend_second );
                             possession_defend_home.put( 13, possession_defend_home.get(13) + defend_second );
                             possession_defend_home.put( 18, possession_defend_home.get(18) + defend_third );
                             possession_defend_home.put( 8, possession_defend_home.get(8) + defend_third );

                             danger_attack_home.put(17, danger_attack_home.get(17) + hm_attacking_true * position_factor);
                             danger_attack_home.put(16, danger_attack_home.get(16) + hm_attacking_true_half);
                             danger_attack_home.put(17, danger_attack_home.get(17) + hm_attacking_true_half);
                             danger_attack_home.put(18, danger_attack_home.get(18) + hm_attacking_true_half);

                             danger_defend_home.put(7, danger_defend_home.get(7) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_home.put(8, danger_defend_home.get(8) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(6, danger_defend_home.get(6) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(7, danger_defend_home.get(7) + hm_defencive_true_goleiro_half);

                             soma_defence_home_MID = soma_defence_home_MID + hm_defencive_true_goleiro;
                             break;
                         case 13:
                             possession_attack_home.put( 13, possession_attack_home.get(13) + passing_main * position_factor );
                             possession_attack_home.put( 18, possession_attack_home.get(18) + attack_second );
                             possession_attack_home.put( 12, possession_attack_home.get(12) + attack_second );
                             possession_attack_home.put( 14, possession_attack_home.get(14) + attack_second );
                             possession_attack_home.put( 8, possession_attack_home.get(8) + attack_third * 2.0 );

                             possession_defend_home.put( 13, possession_defend_home.get(13) + defend_main );
                             possession_defend_home.put( 18, possession_defend_home.get(18) + defend_second );
                             possession_defend_home.put( 12, possession_defend_home.get(12) + defend_second );
                             possession_defend_home.put( 14, possession_defend_home.get(14) + defend_second );
                             possession_defend_home.put( 8, possession_defend_home.get(8) + defend_third * 2.0 );

                             danger_attack_home.put(18, danger_attack_home.get(18) + hm_attacking_true * position_factor);
                             danger_attack_home.put(19, danger_attack_home.get(19) + hm_attacking_true_half);
                             danger_attack_home.put(17, danger_attack_home.get(17) + hm_attacking_true_half);
                             danger_attack_home.put(18, danger_attack_home.get(18) + hm_attacking_true_half);

                             danger_defend_home.put(8, danger_defend_home.get(8) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_home.put(8, danger_defend_home.get(8) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(9, danger_defend_home.get(9) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(7, danger_defend_home.get(7) + hm_defencive_true_goleiro_half);

                             soma_defence_home_MID = soma_defence_home_MID + hm_defencive_true_goleiro;
                             break;
                         case 14:
                             possession_attack_home.put( 14, possession_attack_home.get(14) + passing_main * position_factor );
                             possession_attack_home.put( 19, possession_attack_home.get(19) + attack_second );
                             possession_attack_home.put( 9, possession_attack_home.get(9) + attack_second );
                             possession_attack_home.put( 13, possession_attack_home.get(13) + attack_second );
                             possession_attack_home.put( 18, possession_attack_home.get(18) + attack_third );
                             possession_attack_home.put( 8, possession_attack_home.get(8) + attack_third );

                             possession_defend_home.put( 14, possession_defend_home.get(14) + defend_main );
                             possession_defend_home.put( 19, possession_defend_home.get(19) + defend_second );
                             possession_defend_home.put( 9, possession_defend_home.get(9) + defend_second );
                             possession_defend_home.put( 13, possession_defend_home.get(13) + defend_second );
                             possession_defend_home.put( 18, possession_defend_home.get(18) + defend_third );
                             possession_defend_home.put( 8, possession_defend_home.get(8) + defend_third );

                             danger_attack_home.put(19, danger_attack_home.get(19) + hm_attacking_true * position_factor);
                             danger_attack_home.put(19, danger_attack_home.get(19) + hm_attacking_true_half);
                             danger_attack_home.put(20, danger_attack_home.get(20) + hm_attacking_true_half);
                             danger_attack_home.put(18, danger_attack_home.get(18) + hm_attacking_true_half);

                             danger_defend_home.put(9, danger_defend_home.get(9) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_home.put(8, danger_defend_home.get(8) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(9, danger_defend_home.get(9) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(10, danger_defend_home.get(10) + hm_defencive_true_goleiro_half);

                             soma_defence_home_MID = soma_defence_home_MID + hm_defencive_true_goleiro;
                             break;
                         case 15:
                             possession_attack_home.put( 15, possession_attack_home.get(15) + passing_main * position_factor );
                             possession_attack_home.put( 10, possession_attack_home.get(10) + attack_second );
                             possession_attack_home.put( 20, possession_attack_home.get(20) + attack_second );
                             possession_attack_home.put( 14, possession_attack_home.get(14) + attack_second );
                             possession_attack_home.put( 25, possession_attack_home.get(25) + attack_third );
                             possession_attack_home.put( 5, possession_attack_home.get(5) + attack_third );

                             possession_defend_home.put( 15, possession_defend_home.get(15) + defend_main );
                             possession_defend_home.put( 10, possession_defend_home.get(10) + defend_second );
                             possession_defend_home.put( 20, possession_defend_home.get(20) + defend_second );
                             possession_defend_home.put( 14, possession_defend_home.get(14) + defend_second );
                             possession_defend_home.put( 25, possession_defend_home.get(25) + defend_third );
                             possession_defend_home.put( 5, possession_defend_home.get(5) + defend_third );

                             danger_attack_home.put(20, danger_attack_home.get(20) + hm_attacking_true * position_factor);
                             danger_attack_home.put(20, danger_attack_home.get(20) + hm_attacking_true_half);
                             danger_attack_home.put(19, danger_attack_home.get(19) + hm_attacking_true_half);
                             danger_attack_home.put(25, danger_attack_home.get(25) + hm_attacking_true_half / 2.0);

                             danger_defend_home.put(10, danger_defend_home.get(10) + hm_defencive_true_goleiro * position_factor);
                             danger_defend_home.put(10, danger_defend_home.get(10) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(9, danger_defend_home.get(9) + hm_defencive_true_goleiro_half);
                             danger_defend_home.put(5, danger_defend_home.get(5) + hm_defencive_true_goleiro_half);

                             soma_defence_home_MID = soma_defence_home_MID + hm_defencive_true_goleiro;
                             break;
                         // Home position 16 is the first with no danger_defend write. It spreads
                         // four 1.25 × half shares, five halves in total.
                         case 16:
                             possession_attack_home.put( 16, possession_attack_home.get(16) + passing_main * position_factor );
                             possession_attack_home.put( 21, possession_attack_home.get(21) + attack_second );
                             possession_attack_home.put( 22, possession_attack_home.get(22) + attack_second );
                             possession_attack_home.put( 11, possession_attack_home.get(11) + attack_second );
                             possession_attack_home.put( 6, possession_attack_home.get(6) + attack_third );
                             possession_attack_home.put( 17, possession_attack_home.get(17) + attack_third );

                             possession_defend_home.put( 16, possession_defend_home.get(16) + defend_main );
                             possession_defend_home.put( 21, possession_defend_home.get(21) + defend_second );
                             possession_defend_home.put( 22, possession_defend_home.get(22) + defend_second );
                             possession_defend_home.put( 11, possession_defend_home.get(11) + defend_second );
                             possession_defend_home.put( 6, possession_defend_home.get(6) + defend_third );
                             possession_defend_home.put( 17, possession_defend_home.get(17) + defend_third );

                             danger_attack_home.put(16, danger_attack_home.get(16) + hm_attacking_true * position_factor);
                             danger_attack_home.put(21, danger_attack_home.get(21) + hm_attacking_true_half * 1.25);
                             danger_attack_home.put(17, danger_attack_home.get(17) + hm_attacking_true_half * 1.25);
                             danger_attack_home.put(22, danger_attack_home.get(22) + hm_attacking_true_half * 1.25);
                             danger_attack_home.put(18, danger_attack_home.get(18) + hm_attacking_true_half * 1.25);

                             soma_defence_home_MID = soma_defence_home_MID + hm_defencive_true_goleiro;
                             break;

                         case 17:
                             possession_attack_home.put( 17, possession_attack_home.get(17) + passing_main * position_factor );
                             possession_attack_home.put( 22, possession_attack_home.get(22) + attack_second );
                             possession_attack_home.put( 18, possession_attack_home.get(18) + attack_second );
                             possession_attack_home.put( 12, possession_attack_home.get(12) + attack_second );
                             possession_attack_home.put( 23, possession_attack_home.get(23) + attack_third );
                             possession_attack_home.put( 13, possession_attack_home.get(13) + attack_third );

                             possession_defend_home.put( 17, possession_defend_home.get(17) + defend_main );
                             possession_defend_home.put( 22, possession_defend_home.get(22) + defend_second );
                             possession_defend_home.put( 18, possession_defend_home.get(18) + defend_second );
                             possession_defend_home.put( 12, possession_defend_home.get(12) + defend_second );
                             possession_defend_home.put( 23, possession_defend_home.get(23) + defend_third );
                             possession_defend_home.put( 13, possession_defend_home.get(13) + defend_third );

                             danger_attack_home.put(17, danger_attack_home.get(17) + hm_attacking_true * position_factor);
                             danger_attack_home.put(24, danger_attack_home.get(24) + hm_attacking_true_half);
                             danger_attack_home.put(21, danger_attack_home.get(21) + hm_attacking_true_half);
                             danger_attack_home.put(22, danger_attack_home.get(22) + hm_attacking_true_half);
                             danger_attack_home.put(23, danger_attack_home.get(23) + hm_attacking_true_half);
                             danger_attack_home.put(18, danger_attack_home.get(18) + hm_attacking_true_half);

                             soma_defence_home_MID = soma_defence_home_MID + hm_defencive_true_goleiro;
                             break;
                         case 18:
                             possession_attack_home.put( 18, possession_attack_home.get(18) + passing_main * position_factor );
                             possession_attack_home.put( 23, possession_attack_home.get(23) + attack_second );
                             possession_attack_home.put( 17, possession_attack_home.get(17) + attack_second );
                             possession_attack_home.put( 19, possession_attack_home.get(19) + attack_second );
                             possession_attack_home.put( 12, possession_attack_home.get(12) + attack_third );
                             possession_attack_home.put( 14, possession_attack_home.get(14) + attack_third );

                             possession_defend_home.put( 18, possession_defend_home.get(18) + defend_main );
                             possession_defend_home.put( 23, possession_defend_home.get(23) + defend_second );
                             possession_defend_home.put( 17, possession_defend_home.get(17) + defend_second );
                             possession_defend_home.put( 19, possession_defend_home.get(19) + defend_second );
                             possession_defend_home.put( 12, possession_defend_home.get(12) + defend_third );
                             possession_defend_home.put( 14, possession_defend_home.get(14) + defend_third );

                             danger_attack_home.put(18, danger_attack_home.get(18) + hm_attacking_true * position_factor);
                             danger_attack_home.put(17, danger_attack_home.get(17) + hm_attacking_true_half);
                             danger_attack_home.put(24, danger_attack_home.get(24) + hm_attacking_true_half);
                             danger_attack_home.put(22, danger_attack_home.get(22) + hm_attacking_true_half);
                             danger_attack_home.put(23, danger_attack_home.get(23) + hm_attacking_true_half);
                             danger_attack_home.put(19, danger_attack_home.get(19) + hm_attacking_true_half);

                             soma_defence_home_MID = soma_defence_home_MID + hm_defencive_true_goleiro;
                             break;
                         case 19:
                             possession_attack_home.put( 19, possession_attack_home.get(19) + passing_main * position_factor );
                             possession_attack_home.put( 24, possession_attack_home.get(24) + attack_second );
                             possession_attack_home.put( 18, possession_attack_home.get(18) + attack_second );
                             possession_attack_home.put( 14, possession_attack_home.get(14) + attack_second );
                             possession_attack_home.put( 23, possession_attack_home.get(23) + attack_third );
                             possession_attack_home.put( 13, possession_attack_home.get(13) + attack_third );

                             possession_defend_home.put( 19, possession_defend_home.get(19) + defend_main );
                             possession_defend_home.put( 24, possession_defend_home.get(24) + defend_second );
                             possession_defend_home.put( 18, possession_defend_home.get(18) + defend_second );
                             possession_defend_home.put( 14, possession_defend_home.get(14) + defend_second );
                             possession_defend_home.put( 23, possession_defend_home.get(23) + defend_third );
                             possession_defend_home.put( 13, possession_defend_home.get(13) + defend_third );

                             danger_attack_home.put(19, danger_attack_home.get(19) + hm_attacking_true * position_factor);
                             danger_attack_home.put(18, danger_attack_home.get(18) + hm_attacking_true_half);
                             danger_attack_home.put(24, danger_attack_home.get(24) + hm_attacking_true_half);
                             danger_attack_home.put(25, danger_attack_home.get(25) + hm_attacking_true_half);
                             danger_attack_home.put(23, danger_attack_home.get(23) + hm_attacking_true_half);
                             danger_attack_home.put(22, danger_attack_home.get(22) + hm_attacking_true_half);

                             soma_defence_home_MID = soma_defence_home_MID + hm_defencive_true_goleiro;
                             break;
                         case 20:
                             possession_attack_home.put( 20, possession_attack_home.get(20) + passing_main * position_factor );
                             possession_attack_home.put( 25, possession_attack_home.get(25) + attack_second );
                             possession_attack_home.put( 24, possession_attack_home.get(24) + attack_second );
                             possession_attack_home.put( 15, possession_attack_home.get(15) + attack_second );
                             possession_attack_home.put( 19, possession_attack_home.get(19) + attack_third );
                             possession_attack_home.put( 10, possession_attack_home.get(10) + attack_third );

                             possession_defend_home.put( 20, possession_defend_home.get(20) + defend_main );
                             possession_defend_home.put( 25, possession_defend_home.get(25) + defend_second );
                             possession_defend_home.put( 24, possession_defend_home.get(24) + defend_second );
                             possession_defend_home.put( 15, possession_defend_home.get(15) + defend_second );
                             possession_defend_home.put( 19, possession_defend_home.get(19) + defend_third );
                             possession_defend_home.put( 10, possession_defend_home.get(10) + defend_third );

                             danger_attack_home.put(20, danger_attack_home.get(20) + hm_attacking_true * position_factor);
                             danger_attack_home.put(19, danger_attack_home.get(19) + hm_attacking_true_half * 1.25);
                             danger_attack_home.put(24, danger_attack_home.get(24) + hm_attacking_true_half * 1.25);
                             danger_attack_home.put(25, danger_attack_home.get(25) + hm_attacking_true_half * 1.25);
                             danger_attack_home.put(18, danger_attack_home.get(18) + hm_attacking_true_half * 1.25);

                             soma_defence_home_MID = soma_defence_home_MID + hm_defencive_true_goleiro;
                             break;

                         // Home position 21 uses 1.67 + 1.67 + 1.66 = 5.0 halves and updates no
                         // soma total.
                         case 21:
                             possession_attack_home.put( 21, possession_attack_home.get(21) + passing_main * position_factor );
                             possession_attack_home.put( 22, possession_attack_home.get(22) + attack_second );
                             possession_attack_home.put( 23, possession_attack_home.get(23) + attack_second );
                             possession_attack_home.put( 16, possession_attack_home.get(16) + attack_second );
                             possession_attack_home.put( 11, possession_attack_home.get(11) + attack_third );
                             possession_attack_home.put( 17, possession_attack_home.get(17) + attack_third );

                             possession_defend_home.put( 21, possession_defend_home.get(21) + defend_main );
                             possession_defend_home.put( 22, possession_defend_home.get(22) + defend_second );
                             possession_defend_home.put( 23, possession_defend_home.get(23) + defend_second );
                             possession_defend_home.put( 16, possession_defend_home.get(16) + defend_second );
                             possession_defend_home.put( 11, possession_defend_home.get(11) + defend_third );
                             possession_defend_home.put( 17, possession_defend_home.get(17) + defend_third );

                             danger_attack_home.put(21, danger_attack_home.get(21) + hm_attacking_true * position_factor);
                             danger_attack_home.put(22, danger_attack_home.get(22) + hm_attacking_true_half * 1.67);
                             danger_attack_home.put(23, danger_attack_home.get(23) + hm_attacking_true_half * 1.67);
                             danger_attack_home.put(24, danger_attack_home.get(24) + hm_attacking_true_half * 1.66);
                             break;

                         case 22:
                             possession_attack_home.put( 22, possession_attack_home.get(22) + passing_main * position_factor );
                             possession_attack_home.put( 24, possession_attack_home.get(24) + attack_second );
                             possession_attack_home.put( 23, possession_attack_home.get(23) + attack_second );
                             possession_attack_home.put( 21, possession_attack_home.get(21) + attack_second );
                             possession_attack_home.put( 17, possession_attack_home.get(17) + attack_third );
                             possession_attack_home.put( 18, possession_attack_home.get(18) + attack_third );

                             possession_defend_home.put( 22, possession_defend_home.get(22) + defend_main );
                             possession_defend_home.put( 24, possession_defend_home.get(24) + defend_second );
                             possession_defend_home.put( 23, possession_defend_home.get(23) + defend_second );
                             possession_defend_home.put( 21, possession_defend_home.get(21) + defend_second );
                             possession_defend_home.put( 17, possession_defend_home.get(17) + defend_third );
                             possession_defend_home.put( 18, possession_defend_home.get(18) + defend_third );

                             danger_attack_home.put(22, danger_attack_home.get(22) + hm_attacking_true * position_factor);
                             danger_attack_home.put(21, danger_attack_home.get(21) + hm_attacking_true_half);
                             danger_attack_home.put(24, danger_attack_home.get(24) + hm_attacking_true_half);
                             danger_attack_home.put(17, danger_attack_home.get(17) + hm_attacking_true_half);
                             danger_attack_home.put(23, danger_attack_home.get(23) + hm_attacking_true_half * 2.0);
                             break;

                         case 23:
                             possession_attack_home.put( 23, possession_attack_home.get(23) + passing_main * position_factor );
                             possession_attack_home.put( 22, possession_attack_home.get(22) + attack_second );
                             possession_attack_home.put( 24, possession_attack_home.get(24) + attack_second );
                             possession_attack_home.put( 18, possession_attack_home.get(18) + attack_second );
                             possession_attack_home.put( 21, possession_attack_home.get(21) + attack_third );
                             possession_attack_home.put( 25, possession_attack_home.get(25) + attack_third );

                             possession_defend_home.put( 23, possession_defend_home.get(23) + defend_main );
                             possession_defend_home.put( 22, possession_defend_home.get(22) + defend_second );
                             possession_defend_home.put( 24, possession_defend_home.get(24) + defend_second );
                             possession_defend_home.put( 18, possession_defend_home.get(18) + defend_second );
                             possession_defend_home.put( 21, possession_defend_home.get(21) + defend_third );
                             possession_defend_home.put( 25, possession_defend_home.get(25) + defend_third );

                             danger_attack_home.put(23, danger_attack_home.get(23) + hm_attacking_true * position_factor);
                             danger_attack_home.put(22, danger_attack_home.get(22) + hm_attacking_true_half * 2.5);
                             danger_attack_home.put(24, danger_attack_home.get(24) + hm_attacking_true_half * 2.5);
                             break;

                         case 24:
                             possession_attack_home.put( 24, possession_attack_home.get(24) + passing_main * position_factor );
                             possession_attack_home.put( 22, possession_attack_home.get(22) + attack_second );
                             possession_attack_home.put( 23, possession_attack_home.get(23) + attack_second );
                             possession_attack_home.put( 25, possession_attack_home.get(25) + attack_second );
                             possession_attack_home.put( 19, possession_attack_home.get(19) + attack_third );
                             possession_attack_home.put( 18, possession_attack_home.get(18) + attack_third );

                             possession_defend_home.put( 24, possession_defend_home.get(24) + defend_main );
                             possession_defend_home.put( 22, possession_defend_home.get(22) + defend_second );
                             possession_defend_home.put( 23, possession_defend_home.get(23) + defend_second );
                             possession_defend_home.put( 25, possession_defend_home.get(25) + defend_second );
                             possession_defend_home.put( 19, possession_defend_home.get(19) + defend_third );
                             possession_defend_home.put( 18, possession_defend_home.get(18) + defend_third );

                             danger_attack_home.put(24, danger_attack_home.get(24) + hm_attacking_true * position_factor);
                             danger_attack_home.put(23, danger_attack_home.get(23) + hm_attacking_true_half * 2.0);
                             danger_attack_home.put(22, danger_attack_home.get(22) + hm_attacking_true_half);
                             danger_attack_home.put(25, danger_attack_home.get(25) + hm_attacking_true_half);
                             danger_attack_home.put(19, danger_attack_home.get(19) + hm_attacking_true_half);
                             break;

                         // On the home side, too, position 25 and every i outside 1 to 24 are
                         // scored here.
                         default:
                             possession_attack_home.put( 25, possession_attack_home.get(25) + passing_main * position_factor );
                             possession_attack_home.put( 24, possession_attack_home.get(24) + attack_second );
                             possession_attack_home.put( 23, possession_attack_home.get(23) + attack_second );
                             possession_attack_home.put( 20, possession_attack_home.get(20) + attack_second );
                             possession_attack_home.put( 15, possession_attack_home.get(15) + attack_third );
                             possession_attack_home.put( 19, possession_attack_home.get(19) + attack_third );

                             possession_defend_home.put( 25, possession_defend_home.get(25) + defend_main );
                             possession_defend_home.put( 24, possession_defend_home.get(24) + defend_second );
                             possession_defend_home.put( 23, possession_defend_home.get(23) + defend_second );
                             possession_defend_home.put( 20, possession_defend_home.get(20) + defend_second );
                             possession_defend_home.put( 15, possession_defend_home.get(15) + defend_third );
                             possession_defend_home.put( 19, possession_defend_home.get(19) + defend_third );

                             danger_attack_home.put(25, danger_attack_home.get(25) + hm_attacking_true * position_factor);
                             danger_attack_home.put(24, danger_attack_home.get(24) + hm_attacking_true_half * 1.67);
                             danger_attack_home.put(23, danger_attack_home.get(23) + hm_attacking_true_half * 1.67);
                             danger_attack_home.put(22, danger_attack_home.get(22) + hm_attacking_true_half * 1.66);
                             break;
                 }
             }
    }

/**
 * Holds both sides of one match: the starting players keyed by field slot, the bench, head counts
 * per zone and attribute sums taken from the lineups. Every home field has an away twin, and the
 * same code fills either side as chosen by the isHome flag.
 */
    //picks the lineup and the substitutes of one team, keyed by field position
    private void formation(boolean isHome, ArrayList<Player> lineup) {

        // formation consumes the list it is given: every pick is removed from it, so afterwards it
        // holds only the players not started. It must hold the goalkeeper plus one player per
        // active slot, or a get call throws IndexOutOfBoundsException. For example, flags 1, 2, 7,
        // 11 and 22 need 1 + 10 = 11 players, and all flags on need 1 + 25 = 26. Every comparator
        // compares o2 against o1, so a sort puts the highest rating for that role at index 0.
        Comparator<Player> comparator_GK = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_gk_real(), o1.getOverall_gk_real());
            }
        };
        Comparator<Player> comparator_CB = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_cb_real(), o1.getOverall_cb_real());
            }
        };
        Comparator<Player> comparator_FB = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_fb_real(), o1.getOverall_fb_real());
            }
        };
        Comparator<Player> comparator_CM_ATTACK = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_cm_attack_real(), o1.getOverall_cm_attack_real());
            }
        };
        Comparator<Player> comparator_CM_CENTER = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_cm_center_real(), o1.getOverall_cm_center_real());
            }
        };
        Comparator<Player> comparator_CM_DEFEND = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_cm_defend_real(), o1.getOverall_cm_defend_real());
            }
        };

        Comparator<Player> comparator_WM_ATTACK = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_wm_attack_real(), o1.getOverall_wm_attack_real());
            }
        };
        Comparator<Player> comparator_WM_CENTER = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_wm_center_real(), o1.getOverall_wm_center_real());
            }
        };
        Comparator<Player> comparator_WM_DEFEND = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_wm_defend_real(), o1.getOverall_wm_defend_real());
            }
        };
        Comparator<Player> comparator_ST = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_st_real(), o1.getOverall_st_real());
            }
        };
        Comparator<Player> comparator_WG = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_wg_real(), o1.getOverall_wg_real());
            }
        };

        // Keys for the defensive row; the other rows use the numbers 6-25 directly.
        final int GK_id = 0;
        final int RB_id = 1;
        final int CBR_id = 2;
        final int CB_id = 3;
        final int CBL_id = 4;
        final int LB_id = 5;

        if (isHome) {
            this.numDEF_home = 0;
            this.numMED_home = 0;
            this.numATK_home = 0;

            //cria atributos base dos jogadores
            for (int i = 1; i <= 25; ++i) {
                // Every slot 1-25 gets its seed before any pick, so slots left inactive in this
                // call still hold the seed rather than a value from an earlier call.
                this.possession_attack_home.put(i, 3000.0);
                this.possession_defend_home.put(i, 3000.0);
                this.danger_attack_home.put(i, 30000.0);
                this.danger_defend_home.put(i, 3000.0);
            }
            // Zeroed before the first setStrenghAttributes call, so each call starts these totals
            // fresh.
            this.soma_defence_home_DEF = 0.0;
            this.soma_defence_home_MID = 0.0;


            //PICK GOALKEEPER
            Collections.sort(lineup, comparator_GK);
            // The goalkeeper is always picked first. He gets no setStrenghAttributes call and is
            // not counted in any zone.
            this.actualLineup_home.put(GK_id, lineup.get(0));
            lineup.remove(0);

            // The blocks run in a fixed order and each one re-sorts only the players still left,
            // so earlier slots get first choice. Reordering the blocks changes who plays where.
            // Because Collections.sort is stable, players with equal ratings keep the order left
            // by the previous sort.
            if (this.pos_1_active_home) {
                Collections.sort(lineup, comparator_FB);
                this.actualLineup_home.put(RB_id, lineup.get(0));
                this.actualLineup_home.put(LB_id, lineup.get(1));
                setStrenghAttributes(RB_id, lineup.get(0), true);
                setStrenghAttributes(LB_id, lineup.get(1), true);

                // Removing index 0 twice drops both picks, because the second pick moves to the
                // front after the first is removed.
                lineup.remove(0);
                lineup.remove(0);
                ++this.numDEF_home;
                ++this.numDEF_home;
            }

            if (this.pos_2_active_home) {
                Collections.sort(lineup, comparator_CB);
                this.actualLineup_home.put(CBR_id, lineup.get(0));
                this.actualLineup_home.put(CBL_id, lineup.get(1));
                setStrenghAttributes(CBR_id, lineup.get(0), true);
                setStrenghAttributes(CBL_id, lineup.get(1), true);

                lineup.remove(0);
                lineup.remove(0);
                ++this.numDEF_home;
                ++this.numDEF_home;
            }

            // Uses the same CB rating as slots 2 and 4, so the central slot gets the best centre
            // back left after those two are taken.
            if (this.pos_3_active_home) {
                Collections.sort(lineup, comparator_CB);
                this.actualLineup_home.put(CB_id, lineup.get(0));
                setStrenghAttributes(CB_id, lineup.get(0), true);

                lineup.remove(0);
                ++this.numDEF_home;
            }

            if (this.pos_6_active_home) {
                Collections.sort(lineup, comparator_WM_DEFEND);
                this.actualLineup_home.put(6, lineup.get(0));
                this.actualLineup_home.put(10, lineup.get(1));
                setStrenghAttributes(6, lineup.get(0), true);
                setStrenghAttributes(10, lineup.get(1), true);

                lineup.remove(0);
                lineup.remove(0);
                ++this.numMED_home;
                ++this.numMED_home;
            }

            if (this.pos_7_active_home) {
                // Slots 7 and 9 take the two best defensive-centre ratings, and slot 8 below gets
                // the third best.
                Collections.sort(lineup, comparator_CM_DEFEND);
                this.actualLineup_home.put(7, lineup.get(0));
                this.actualLineup_home.put(9, lineup.get(1));
                setStrenghAttributes(7, lineup.get(0), true);
                setStrenghAttributes(9, lineup.get(1), true);

                lineup.remove(0);
                lineup.remove(0);
                ++this.numMED_home;
                ++this.numMED_home;
            }

            if (this.pos_8_active_home) {
                Collections.sort(lineup, comparator_CM_DEFEND);
                this.actualLineup_home.put(8, lineup.get(0));
                setStrenghAttributes(8, lineup.get(0), true);

                lineup.remove(0);
                ++this.numMED_home;
            }

            if (this.pos_11_active_home) {
                Collections.sort(lineup, comparator_WM_CENTER);
                this.actualLineup_home.put(11, lineup.get(0));
                this.actualLineup_home.put(15, lineup.get(1));
                setStrenghAttributes(11, lineup.get(0), true);
                setStrenghAttributes(15, lineup.get(1), true);

                lineup.remove(0);
                lineup.remove(0);
                ++this.numMED_home;
                ++this.numMED_home;
            }

            if (this.pos_12_active_home) {
                Collections.sort(lineup, comparator_CM_CENTER);
                this.actualLineup_home.put(12, lineup.get(0));
                this.actualLineup_home.put(14, lineup.get(1));
                setStrenghAttributes(12, lineup.get(0), true);
                setStrenghAttributes(14, lineup.get(1), true);

                lineup.remove(0);
                lineup.remove(0);
                ++this.numMED_home;
                ++this.numMED_home;
            }

            if (this.pos_13_active_home) {
                Collections.sort(lineup, comparator_CM_CENTER);
                this.actualLineup_home.put(13, lineup.get(0));
                setStrenghAttributes(13, lineup.get(0), true);

                lineup.remove(0);
                ++this.numMED_home;
            }

            if (this.pos_16_active_home) {
                Collections.sort(lineup, comparator_WM_ATTACK);
                this.actualLineup_home.put(16, lineup.get(0));
                this.actualLineup_home.put(20, lineup.get(1));
                setStrenghAttributes(16, lineup.get(0), true);
                setStrenghAttributes(20, lineup.get(1), true);

                lineup.remove(0);
                lineup.remove(0);
                ++this.numMED_home;
                ++this.numMED_home;
            }

            if (this.pos_17_active_home) {
                Collections.sort(lineup, comparator_CM_ATTACK);
                this.actualLineup_home.put(17, lineup.get(0));
                this.actualLineup_home.put(19, lineup.get(1));
                setStrenghAttributes(17, lineup.get(0), true);
                setStrenghAttributes(19, lineup.get(1), true);

                lineup.remove(0);
                lineup.remove(0);
                ++this.numMED_home;
                ++this.numMED_home;
            }

            if (this.pos_18_active_home) {
                Collections.sort(lineup, comparator_CM_ATTACK);
                this.actualLineup_home.put(18, lineup.get(0));
                setStrenghAttributes(18, lineup.get(0), true);

                lineup.remove(0);
                ++this.numMED_home;
            }

            if (this.pos_21_active_home) {
                Collections.sort(lineup, comparator_WG);
                this.actualLineup_home.put(21, lineup.get(0));
                this.actualLineup_home.put(25, lineup.get(1));
                setStrenghAttributes(21, lineup.get(0), true);
                setStrenghAttributes(25, lineup.get(1), true);

                lineup.remove(0);
                lineup.remove(0);
                ++this.numATK_home;
                ++this.numATK_home;
            }

            if (this.pos_22_active_home) {
                Collections.sort(lineup, comparator_ST);
                this.actualLineup_home.put(22, lineup.get(0));
                this.actualLineup_home.put(24, lineup.get(1));
                setStrenghAttributes(22, lineup.get(0), true);
                setStrenghAttributes(24, lineup.get(1), true);

                lineup.remove(0);
                lineup.remove(0);
                ++this.numATK_home;
                ++this.numATK_home;
            }

            if (this.pos_23_active_home) {
                Collections.sort(lineup, comparator_ST);
                this.actualLineup_home.put(23, lineup.get(0));
                setStrenghAttributes(23, lineup.get(0), true);

                lineup.remove(0);
                ++this.numATK_home;
            }

            Comparator<Player> comparator_ALL_LINEUP = new Comparator<Player>() {
                @Override
                public int compare(Player o1, Player o2) {
                    return Double.compare(o2.getOverall_real(), o1.getOverall_real());
                }
            };
            // The players not started are ranked by overall rating, so the bench is filled from
            // the best down.
            Collections.sort(lineup, comparator_ALL_LINEUP);
            int countGk = 0;
            for (int repo = 0; repo < lineup.size(); ++repo) {
                if (lineup.get(repo).getPosicao_id() == GK_id) {
                    // This test must stay ahead of the countGk == 0 test. If the two were swapped,
                    // the first keeper would pass both and be added twice whenever fewer than 7
                    // players are left. Extra keepers join the bench only when fewer than 7
                    // players remain after the picks.
                    if (countGk >= 1 && lineup.size() < 7) {
                        this.subs_home.add(lineup.get(repo));
                        ++countGk;
                    }
                    // The first keeper found is always benched, even when the bench already holds
                    // 7, so the bench can reach 8. For example, with 7 outfielders ranked above
                    // him, he becomes the 8th entry.
                    if (countGk == 0) {
                        this.subs_home.add(lineup.get(repo));
                        ++countGk;
                    }
                } else {
                    // Outfield players are added only while the bench has fewer than 7 entries,
                    // and a keeper already on the bench counts toward that 7.
                    if (this.subs_home.size() < 7)
                        this.subs_home.add(lineup.get(repo));
                }
            }
            Comparator<Player> comparator_POSITID = new Comparator<Player>() {
                @Override
                public int compare(Player o1, Player o2) {
                    return o1.getPosicao_id() - o2.getPosicao_id();
                }
            };
            // Collections.sort is stable, so bench players who share a position id keep the
            // overall-rating order from the sort above.
            Collections.sort(this.subs_home, comparator_POSITID);

        } //final do caso TEAM HOME

        // Mirrors the home branch field for field, with false passed to setStrenghAttributes. A
        // change to one branch must also be made to the other.
        if (!isHome) {

            this.numDEF_away = 0;
            this.numMED_away = 0;
            this.numATK_away = 0;

            // Same seeds as the home side, reset on every away call before any pick.
            for (int i = 1; i <= 25; ++i) {
                this.possession_attack_away.put(i, 3000.0);
                this.possession_defend_away.put(i, 3000.0);
                this.danger_attack_away.put(i, 30000.0);
                this.danger_defend_away.put(i, 3000.0);
            }
            this.soma_defence_away_DEF = 0.0;
            this.soma_defence_away_MID = 0.0;


            //PICK GOALKEEPER
            Collections.sort(lineup, comparator_GK);
            // As on the home side, the keeper takes no setStrenghAttributes call and no zone
            // count.
            this.actualLineup_away.put(GK_id, lineup.get(0));
            lineup.remove(0);

            // Same fixed order as the home blocks. Earlier slots pick first from the players still
            // left.
            if (this.pos_1_active_away) {
                Collections.sort(lineup, comparator_FB);
                this.actualLineup_away.put(RB_id, lineup.get(0));
                this.actualLineup_away.put(LB_id, lineup.get(1));
                setStrenghAttributes(RB_id, lineup.get(0), false);
                setStrenghAttributes(LB_id, lineup.get(1), false);

                // The second removal at index 0 drops the second pick, which shifted to the front.
                lineup.remove(0);
                lineup.remove(0);
                ++this.numDEF_away;
                ++this.numDEF_away;
            }

            if (this.pos_2_active_away) {
                Collections.sort(lineup, comparator_CB);
                this.actualLineup_away.put(CBR_id, lineup.get(0));
                this.actualLineup_away.put(CBL_id, lineup.get(1));
                setStrenghAttributes(CBR_id, lineup.get(0), false);
                setStrenghAttributes(CBL_id, lineup.get(1), false);

                lineup.remove(0);
                lineup.remove(0);
                ++this.numDEF_away;
                ++this.numDEF_away;
            }

            if (this.pos_3_active_away) {
                Collections.sort(lineup, comparator_CB);
                this.actualLineup_away.put(CB_id, lineup.get(0));
                setStrenghAttributes(CB_id, lineup.get(0), false);

                lineup.remove(0);
                ++this.numDEF_away;
            }

            if (this.pos_6_active_away) {
                Collections.sort(lineup, comparator_WM_DEFEND);
                this.actualLineup_away.put(6, lineup.get(0));
                this.actualLineup_away.put(10, lineup.get(1));
                setStrenghAttributes(6, lineup.get(0), false);
                setStrenghAttributes(10, lineup.get(1), false);

                lineup.remove(0);
                lineup.remove(0);
                ++this.numMED_away;
                ++this.numMED_away;
            }

            if (this.pos_7_active_away) {
                Collections.sort(lineup, comparator_CM_DEFEND);
                this.actualLineup_away.put(7, lineup.get(0));
                this.actualLineup_away.put(9, lineup.get(1));
                setStrenghAttributes(7, lineup.get(0), false);
                setStrenghAttributes(9, lineup.get(1), false);

                lineup.remove(0);
                lineup.remove(0);
                ++this.numMED_away;
                ++this.numMED_away;
            }

            if (this.pos_8_active_away) {
                Collections.sort(lineup, comparator_CM_DEFEND);
                this.actualLineup_away.put(8, lineup.get(0));
                setStrenghAttributes(8, lineup.get(0), false);

                lineup.remove(0);
                ++this.numMED_away;
            }

            if (this.pos_11_active_away) {
                Collections.sort(lineup, comparator_WM_CENTER);
                this.actualLineup_away.put(11, lineup.get(0));
                this.actualLineup_away.put(15, lineup.get(1));
                setStrenghAttributes(11, lineup.get(0), false);
                setStrenghAttributes(15, lineup.get(1), false);

                lineup.remove(0);
                lineup.remove(0);
                ++this.numMED_away;
                ++this.numMED_away;
            }

            if (this.pos_12_active_away) {
                Collections.sort(lineup, comparator_CM_CENTER);
                this.actualLineup_away.put(12, lineup.get(0));
                this.actualLineup_away.put(14, lineup.get(1));
                setStrenghAttributes(12, lineup.get(0), false);
                setStrenghAttributes(14, lineup.get(1), false);

                lineup.remove(0);
                lineup.remove(0);
                ++this.numMED_away;
                ++this.numMED_away;
            }

            if (this.pos_13_active_away) {
                Collections.sort(lineup, comparator_CM_CENTER);
                this.actualLineup_away.put(13, lineup.get(0));
                setStrenghAttributes(13, lineup.get(0), false);

                lineup.remove(0);
                ++this.numMED_away;
            }

            if (this.pos_16_active_away) {
                Collections.sort(lineup, comparator_WM_ATTACK);
                this.actualLineup_away.put(16, lineup.get(0));
                this.actualLineup_away.put(20, lineup.get(1));
                setStrenghAttributes(16, lineup.get(0), false);
                setStrenghAttributes(20, lineup.get(1), false);

                lineup.remove(0);
                lineup.remove(0);
                ++this.numMED_away;
                ++this.numMED_away;
            }

            if (this.pos_17_active_away) {
                Collections.sort(lineup, comparator_CM_ATTACK);
                this.actualLineup_away.put(17, lineup.get(0));
                this.actualLineup_away.put(19, lineup.get(1));
                setStrenghAttributes(17, lineup.get(0), false);
                setStrenghAttributes(19, lineup.get(1), false);

                lineup.remove(0);
                lineup.remove(0);
                ++this.numMED_away;
                ++this.numMED_away;
            }

            if (this.pos_18_active_away) {
                Collections.sort(lineup, comparator_CM_ATTACK);
                this.actualLineup_away.put(18, lineup.get(0));
                setStrenghAttributes(18, lineup.get(0), false);

                lineup.remove(0);
                ++this.numMED_away;
            }

            if (this.pos_21_active_away) {
                Collections.sort(lineup, comparator_WG);
                this.actualLineup_away.put(21, lineup.get(0));
                this.actualLineup_away.put(25, lineup.get(1));
                setStrenghAttributes(21, lineup.get(0), false);
                setStrenghAttributes(25, lineup.get(1), false);

                lineup.remove(0);
                lineup.remove(0);
                ++this.numATK_away;
                ++this.numATK_away;
            }

            if (this.pos_22_active_away) {
                Collections.sort(lineup, comparator_ST);
                this.actualLineup_away.put(22, lineup.get(0));
                this.actualLineup_away.put(24, lineup.get(1));
                setStrenghAttributes(22, lineup.get(0), false);
                setStrenghAttributes(24, lineup.get(1), false);

                lineup.remove(0);
                lineup.remove(0);
                ++this.numATK_away;
                ++this.numATK_away;
            }

            if (this.pos_23_active_away) {
                Collections.sort(lineup, comparator_ST);
                this.actualLineup_away.put(23, lineup.get(0));
                setStrenghAttributes(23, lineup.get(0), false);

                lineup.remove(0);
                ++this.numATK_away;
            }

            Comparator<Player> comparator_ALL_LINEUP = new Comparator<Player>() {
                @Override
                public int compare(Player o1, Player o2) {
                    return Double.compare(o2.getOverall_real(), o1.getOverall_real());
                }
            };
            Collections.sort(lineup, comparator_ALL_LINEUP);
            int countGk = 0;
            for (int repo = 0; repo < lineup.size(); ++repo) {
                if (lineup.get(repo).getPosicao_id() == GK_id) {
                    // Must stay ahead of the countGk == 0 test, or the first keeper would be added
                    // twice when fewer than 7 players are left.
                    if (countGk >= 1 && lineup.size() < 7) {
                        this.subs_away.add(lineup.get(repo));
                        ++countGk;
                    }
                    // The first keeper is benched even when the bench is already full, so the away
                    // bench can also reach 8.
                    if (countGk == 0) {
                        this.subs_away.add(lineup.get(repo));
                        ++countGk;
                    }
                } else {
                    if (this.subs_away.size() < 7)
                        this.subs_away.add(lineup.get(repo));
                }
            }
            Comparator<Player> comparator_POSITID = new Comparator<Player>() {
                @Override
                public int compare(Player o1, Player o2) {
                    return o1.getPosicao_id() - o2.getPosicao_id();
                }
            };
            // A stable sort, so players who share a position id keep their overall-rating order.
            Collections.sort(this.subs_away, comparator_POSITID);

        } //final do caso TEAM AWAY

    }

    /**
     * Sums values, salaries and attributes of the outfield players
     * of both lineups (the goalkeeper at key 0 is left out)
     */
    private void makeSomaAttributes() {
        // Adds onto the current totals and never zeroes them, so a second call on the same lineups
        // counts every player twice. It reads the lineup maps, so formation must have filled both
        // sides first. Fitness is added into a double, while the other sums are ints.
        for (Map.Entry<Integer, Player> entry_home : this.actualLineup_home.entrySet()) {
            if (entry_home.getKey() > 0) {
                this.playersValues_home += entry_home.getValue().getValor();
                this.playersSalaries_home += entry_home.getValue().getSalario();
                this.soma_defence_home_now += entry_home.getValue().getDefence_now();
                this.soma_passing_home_now += entry_home.getValue().getPassing_now();
                this.soma_attack_home_now += entry_home.getValue().getAttacking_now();
                this.soma_skill_home_now += entry_home.getValue().getSkill_now();
                this.soma_fitness_home_now += entry_home.getValue().getFitness();
                this.soma_pace_home_now += entry_home.getValue().getPace_now();
                this.soma_physical_home_now += entry_home.getValue().getPhysical_now();
            }
        }
        // Same rules as the home loop: only keys above 0 are added, and nothing here resets the
        // totals.
        for (Map.Entry<Integer, Player> entry_away : this.actualLineup_away.entrySet()) {
            if (entry_away.getKey() > 0) {
                this.playersValues_away += entry_away.getValue().getValor();
                this.playersSalaries_away += entry_away.getValue().getSalario();
                this.soma_defence_away_now += entry_away.getValue().getDefence_now();
                this.soma_passing_away_now += entry_away.getValue().getPassing_now();
                this.soma_attack_away_now += entry_away.getValue().getAttacking_now();
                this.soma_skill_away_now += entry_away.getValue().getSkill_now();
                this.soma_fitness_away_now += entry_away.getValue().getFitness();
                this.soma_pace_away_now += entry_away.getValue().getPace_now();
                this.soma_physical_away_now += entry_away.getValue().getPhysical_now();
            }
        }

    }

/**
 * Holds both sides' state for one match: lineups, CPU flags, manager types, tactic values and the
 * harmony multipliers derived from the lineups.
 */
/**
 * Turns each lineup's squad harmony into a multiplier near 1.0. Both lineups must be set before
 * calling, and the result is rebuilt from zero on every call.
 */
public void makeAllSomas() {
        //Soma do Harmony
        percent_harmony_home = 0;
        percent_harmony_away = 0;


        // Every entry counts, whatever its key; an empty lineup leaves the sum at 0 and the
        // multiplier at 0.97.
        for (Map.Entry<Integer, Player> entry : actualLineup_home.entrySet()) {
            percent_harmony_home += entry.getValue().getSquad_harmony();
        }
        for (Map.Entry<Integer, Player> entry : actualLineup_away.entrySet()) {
            percent_harmony_away += entry.getValue().getSquad_harmony();
        }

        // The divisor is fixed at 11 rather than the lineup size, so a lineup with fewer entries
        // averages lower and one with more averages higher.
        percent_harmony_home /= 11.0d;
        percent_harmony_away /= 11.0d;

        // An average of 0 gives 0.97, an average of 50 gives about 1.00, and 100 gives about 1.03.
        percent_harmony_home = 0.97d + percent_harmony_home / 1666.6d;
        percent_harmony_away = 0.97d + percent_harmony_away / 1666.6d;
    }



    /**
     * Picks tactic values for each CPU side from its manager type, loads the stored tactics for a
     * non CPU side, then calls defineSetPiece. The context is only used to open the tactics
     * database.
     */
    private void setStrategy(Context context) {

        // One draw per tactic family: myRand picks the passing band and myRand1 the playing band.
        // myRand2 is reused for both pressure and shooting, so those two always land in matching
        // branches.
        double myRand = Math.random();
        double myRand1 = Math.random();
        double myRand2 = Math.random();


        // Home CPU tables ignore squad values; only the away side reacts to the value ratio.
        // Manager types other than 1 to 4 leave that side's values unchanged.
        if (isHomeCPU) {
            if (this.managerType_home == 1) {
                if (myRand < 0.2) {
                    // Math.round(Math.random() * 20) yields 0 to 20 inclusive, with both endpoints
                    // half as likely. Each band is therefore 21 values wide and neighbouring bands
                    // share an edge: 20 can come from this band or from the +20 one.
                    this.id_passingStyle_home = (int) Math.round(Math.random() * 20);
                } else {
                    this.id_passingStyle_home = (int) Math.round(Math.random() * 20) + 20;
                }
            } else if (this.managerType_home == 2) {
                if (myRand < 0.2) {
                    this.id_passingStyle_home = (int) Math.round(Math.random() * 20) + 80;
                } else {
                    this.id_passingStyle_home = (int) Math.round(Math.random() * 20) + 60;
                }
            } else if (this.managerType_home == 3) {
                if (myRand < 0.1) {
                    this.id_passingStyle_home = (int) Math.round(Math.random() * 20) + 20;
                } else if (myRand > 0.7) {
                    this.id_passingStyle_home = (int) Math.round(Math.random() * 20) + 60;
                } else {
                    this.id_passingStyle_home = (int) Math.round(Math.random() * 20) + 40;
                }
            } else if (this.managerType_home == 4) {
                // Three way split: below 0.3 gives 20 to 40, above 0.7 gives 60 to 80, and the
                // middle 40% gives 40 to 60.
                if (myRand < 0.3) {
                    this.id_passingStyle_home = (int) Math.round(Math.random() * 20) + 20;
                } else if (myRand > 0.7) {
                    this.id_passingStyle_home = (int) Math.round(Math.random() * 20) + 60;
                } else {
                    this.id_passingStyle_home = (int) Math.round(Math.random() * 20) + 40;
                }
            }

            if (this.managerType_home == 1) {
                if (myRand1 < 0.2) {
                    this.id_playingStyle_home = (int) Math.round(Math.random() * 20) + 60;
                } else {
                    this.id_playingStyle_home = (int) Math.round(Math.random() * 20) + 40;
                }
            } else if (this.managerType_home == 2) {
                if (myRand1 < 0.1) {
                    this.id_playingStyle_home = (int) Math.round(Math.random() * 20) + 60;
                } else {
                    this.id_playingStyle_home = (int) Math.round(Math.random() * 20) + 40;
                }
            } else if (this.managerType_home == 3) {
                if (myRand1 < 0.2) {
                    this.id_playingStyle_home = (int) Math.round(Math.random() * 20) + 40;
                } else {
                    this.id_playingStyle_home = (int) Math.round(Math.random() * 20) + 60;
                }
            } else if (this.managerType_home == 4) {
                if (myRand1 < 0.3) {
                    this.id_playingStyle_home = (int) Math.round(Math.random() * 20) + 20;
                } else if (myRand1 > 0.7) {
                    this.id_playingStyle_home = (int) Math.round(Math.random() * 20) + 60;
                } else {
                    this.id_playingStyle_home = (int) Math.round(Math.random() * 20) + 40;
                }
            }

            // Pressure bands are 33 or 23 wide. For type 1, 30% of draws give 30 to 63 and the
            // rest give 43 to 66.
            if (this.managerType_home == 1) {
                if (myRand2 < 0.3) {
                    this.id_pressure_home = (int) Math.round(Math.random() * 33) + 30;
                } else {
                    this.id_pressure_home = (int) Math.round(Math.random() * 23) + 43;
                }
            } else if (this.managerType_home == 2) {
                if (myRand2 < 0.3) {
                    this.id_pressure_home = (int) Math.round(Math.random() * 23) + 33;
                } else {
                    this.id_pressure_home = (int) Math.round(Math.random() * 23) + 43;
                }
            } else if (this.managerType_home == 3) {
                if (myRand2 < 0.66) {
                    this.id_pressure_home = (int) Math.round(Math.random() * 23) + 50;
                } else {
                    this.id_pressure_home = (int) Math.round(Math.random() * 33) + 50;
                }
            } else if (this.managerType_home == 4) {
                if (myRand2 < 0.35) {
                    this.id_pressure_home = (int) Math.round(Math.random() * 23) + 43;
                } else if (myRand2 > 0.65) {
                    this.id_pressure_home = (int) Math.round(Math.random() * 23) + 33;
                } else {
                    this.id_pressure_home = (int) Math.round(Math.random() * 33) + 50;
                }
            }

            // Uses the same myRand2 as pressure, so for type 1 a draw under 0.3 gives both the
            // wider pressure band and shooting from 0 to 33 in the same match.
            if (this.managerType_home == 1) {
                if (myRand2 < 0.3) {
                    this.id_shooting_home = (int) Math.round(Math.random() * 33);
                } else {
                    this.id_shooting_home = (int) Math.round(Math.random() * 23);
                }
            } else if (this.managerType_home == 2) {
                if (myRand2 < 0.3) {
                    this.id_shooting_home = (int) Math.round(Math.random() * 23) + 33;
                } else {
                    this.id_shooting_home = (int) Math.round(Math.random() * 23) + 43;
                }
            } else if (this.managerType_home == 3) {
                if (myRand2 < 0.66) {
                    this.id_shooting_home = (int) Math.round(Math.random() * 23) + 33;
                } else {
                    this.id_shooting_home = (int) Math.round(Math.random() * 33) + 50;
                }
            } else if (this.managerType_home == 4) {
                if (myRand2 < 0.35) {
                    this.id_shooting_home = (int) Math.round(Math.random() * 23) + 23;
                } else if (myRand2 > 0.65) {
                    this.id_shooting_home = (int) Math.round(Math.random() * 23) + 33;
                } else {
                    this.id_shooting_home = (int) Math.round(Math.random() * 33) + 10;
                }
            }
        }


        if (isAwayCPU) {
            // The away CPU uses a separate set of tables when home's squad value is more than 1.35
            // times its own. For example, 1400 against 1000 gives 1.4 and takes this branch, while
            // 1350 against 1000 does not. Casting to double avoids integer division, which would
            // turn 1.4 into 1. A zero away value with a positive home value gives Infinity and
            // takes this branch; 0 against 0 gives NaN and falls to the else.
            if ((double) playersValues_home / (double) playersValues_away > 1.35) {
                if (this.managerType_away == 1) {
                    if (myRand < 0.2) {
                        this.id_passingStyle_away = (int) Math.round(Math.random() * 20) + 20;
                    } else {
                        this.id_passingStyle_away = (int) Math.round(Math.random() * 20) + 40;
                    }
                } else if (this.managerType_away == 2) {
                    if (myRand < 0.2) {
                        this.id_passingStyle_away = (int) Math.round(Math.random() * 20) + 80;
                    } else {
                        this.id_passingStyle_away = (int) Math.round(Math.random() * 20) + 60;
                    }
                } else if (this.managerType_away == 3) {
                    if (myRand < 0.1) {
                        this.id_passingStyle_away = (int) Math.round(Math.random() * 20) + 40;
                    } else if (myRand > 0.7) {
                        this.id_passingStyle_away = (int) Math.round(Math.random() * 20) + 80;
                    } else {
                        this.id_passingStyle_away = (int) Math.round(Math.random() * 20) + 60;
                    }
                } else if (this.managerType_away == 4) {
                    if (myRand < 0.3) {
                        this.id_passingStyle_away = (int) Math.round(Math.random() * 20) + 40;
                    } else if (myRand > 0.7) {
                        this.id_passingStyle_away = (int) Math.round(Math.random() * 20) + 80;
                    } else {
                        this.id_passingStyle_away = (int) Math.round(Math.random() * 20) + 60;
                    }
                }

                if (this.managerType_away == 1) {
                    if (myRand1 < 0.2) {
                        this.id_playingStyle_away = (int) Math.round(Math.random() * 20) + 40;
                    } else {
                        this.id_playingStyle_away = (int) Math.round(Math.random() * 20) + 20;
                    }
                } else if (this.managerType_away == 2) {
                    if (myRand1 < 0.1) {
                        this.id_playingStyle_away = (int) Math.round(Math.random() * 20) + 40;
                    } else {
                        this.id_playingStyle_away = (int) Math.round(Math.random() * 20) + 20;
                    }
                } else if (this.managerType_away == 3) {
                    if (myRand1 < 0.2) {
                        this.id_playingStyle_away = (int) Math.round(Math.random() * 20) + 20;
                    } else {
                        this.id_playingStyle_away = (int) Math.round(Math.random() * 20) + 40;
                    }
                } else if (this.managerType_away == 4) {
                    if (myRand1 < 0.3) {
                        this.id_playingStyle_away = (int) Math.round(Math.random() * 20);
                    } else if (myRand1 > 0.7) {
                        this.id_playingStyle_away = (int) Math.round(Math.random() * 20) + 40;
                    } else {
                        this.id_playingStyle_away = (int) Math.round(Math.random() * 20) + 20;
                    }
                }

                if (this.managerType_away == 1) {
                    if (myRand2 < 0.3) {
                        this.id_pressure_away = (int) Math.round(Math.random() * 33) + 50;
                    } else {
                        this.id_pressure_away = (int) Math.round(Math.random() * 23) + 40;
                    }
                } else if (this.managerType_away == 2) {
                    if (myRand2 < 0.3) {
                        this.id_pressure_away = (int) Math.round(Math.random() * 23) + 33;
                    } else {
                        this.id_pressure_away = (int) Math.round(Math.random() * 23) + 43;
                    }
                } else if (this.managerType_away == 3) {
                    if (myRand2 < 0.62) {
                        this.id_pressure_away = (int) Math.round(Math.random() * 23) + 33;
                    } else {
                        this.id_pressure_away = (int) Math.round(Math.random() * 33) + 50;
                    }
                } else if (this.managerType_away == 4) {
                    if (myRand2 < 0.4) {
                        this.id_pressure_away = (int) Math.round(Math.random() * 23) + 43;
                    } else if (myRand2 > 0.7) {
                        this.id_pressure_away = (int) Math.round(Math.random() * 23) + 33;
                    } else {
                        this.id_pressure_away = (int) Math.round(Math.random() * 33) + 50;
                    }
                }

                if (this.managerType_away == 1) {
                    if (myRand2 < 0.3) {
                        this.id_shooting_away = (int) Math.round(Math.random() * 33) + 20;
                    } else {
                        this.id_shooting_away = (int) Math.round(Math.random() * 23) + 15;
                    }
                } else if (this.managerType_away == 2) {
                    if (myRand2 < 0.3) {
                        this.id_shooting_away = (int) Math.round(Math.random() * 23) + 38;
                    } else {
                        this.id_shooting_away = (int) Math.round(Math.random() * 23) + 45;
                    }
                } else if (this.managerType_away == 3) {
                    if (myRand2 < 0.66) {
                        this.id_shooting_away = (int) Math.round(Math.random() * 23) + 38;
                    } else {
                        this.id_shooting_away = (int) Math.round(Math.random() * 33) + 50;
                    }
                } else if (this.managerType_away == 4) {
                    if (myRand2 < 0.35) {
                        this.id_shooting_away = (int) Math.round(Math.random() * 23) + 43;
                    } else if (myRand2 > 0.65) {
                        this.id_shooting_away = (int) Math.round(Math.random() * 23) + 33;
                    } else {
                        this.id_shooting_away = (int) Math.round(Math.random() * 33) + 10;
                    }
                }
            } else {
                // Reached when the ratio is at most 1.35, or is NaN.
                if (this.managerType_away == 1) {
                    if (myRand < 0.4) {
                        this.id_passingStyle_away = (int) Math.round(Math.random() * 20) + 20;
                    } else {
                        this.id_passingStyle_away = (int) Math.round(Math.random() * 20) + 40;
                    }
                } else if (this.managerType_away == 2) {
                    if (myRand < 0.4) {
                        this.id_passingStyle_away = (int) Math.round(Math.random() * 20) + 80;
                    } else {
                        this.id_passingStyle_away = (int) Math.round(Math.random() * 20) + 60;
                    }
                } else if (this.managerType_away == 3) {
                    if (myRand < 0.1) {
                        this.id_passingStyle_away = (int) Math.round(Math.random() * 20) + 20;
                    } else if (myRand > 0.6) {
                        this.id_passingStyle_away = (int) Math.round(Math.random() * 20) + 60;
                    } else {
                        this.id_passingStyle_away = (int) Math.round(Math.random() * 20) + 40;
                    }
                } else if (this.managerType_away == 4) {
                    if (myRand < 0.3) {
                        this.id_passingStyle_away = (int) Math.round(Math.random() * 20) + 20;
                    } else if (myRand > 0.7) {
                        this.id_passingStyle_away = (int) Math.round(Math.random() * 20) + 60;
                    } else {
                        this.id_passingStyle_away = (int) Math.round(Math.random() * 20) + 40;
                    }
                }

                if (this.managerType_away == 1) {
                    if (myRand1 < 0.3) {
                        this.id_playingStyle_away = (int) Math.round(Math.random() * 20) + 60;
                    } else {
                        this.id_playingStyle_away = (int) Math.round(Math.random() * 20) + 40;
                    }
                } else if (this.managerType_away == 2) {
                    if (myRand1 < 0.3) {
                        this.id_playingStyle_away = (int) Math.round(Math.random() * 20) + 60;
                    } else {
                        this.id_playingStyle_away = (int) Math.round(Math.random() * 20) + 40;
                    }
                } else if (this.managerType_away == 3) {
                    if (myRand1 < 0.5) {
                        this.id_playingStyle_away = (int) Math.round(Math.random() * 20) + 40;
                    } else {
                        this.id_playingStyle_away = (int) Math.round(Math.random() * 20) + 60;
                    }
                } else if (this.managerType_away == 4) {
                    if (myRand1 < 0.1) {
                        this.id_playingStyle_away = (int) Math.round(Math.random() * 20) + 20;
                    } else if (myRand1 > 0.6) {
                        this.id_playingStyle_away = (int) Math.round(Math.random() * 20) + 60;
                    } else {
                        this.id_playingStyle_away = (int) Math.round(Math.random() * 20) + 40;
                    }
                }

                if (this.managerType_away == 1) {
                    if (myRand2 < 0.3) {
                        this.id_pressure_away = (int) Math.round(Math.random() * 33) + 50;
                    } else {
                        this.id_pressure_away = (int) Math.round(Math.random() * 23) + 43;
                    }
                } else if (this.managerType_away == 2) {
                    if (myRand2 < 0.3) {
                        this.id_pressure_away = (int) Math.round(Math.random() * 23) + 33;
                    } else {
                        this.id_pressure_away = (int) Math.round(Math.random() * 23) + 43;
                    }
                } else if (this.managerType_away == 3) {
                    if (myRand2 < 0.63) {
                        this.id_pressure_away = (int) Math.round(Math.random() * 23) + 33;
                    } else {
                        this.id_pressure_away = (int) Math.round(Math.random() * 33) + 50;
                    }
                } else if (this.managerType_away == 4) {
                    if (myRand2 < 0.35) {
                        this.id_pressure_away = (int) Math.round(Math.random() * 23) + 43;
                    } else if (myRand2 > 0.65) {
                        this.id_pressure_away = (int) Math.round(Math.random() * 23) + 33;
                    } else {
                        this.id_pressure_away = (int) Math.round(Math.random() * 33) + 50;
                    }
                }

                if (this.managerType_away == 1) {
                    if (myRand2 < 0.3) {
                        this.id_shooting_away = (int) Math.round(Math.random() * 33) + 10;
                    } else {
                        this.id_shooting_away = (int) Math.round(Math.random() * 23) + 5;
                    }
                } else if (this.managerType_away == 2) {
                    if (myRand2 < 0.3) {
                        this.id_shooting_away = (int) Math.round(Math.random() * 23) + 28;
                    } else {
                        this.id_shooting_away = (int) Math.round(Math.random() * 23) + 25;
                    }
                } else if (this.managerType_away == 3) {
                    if (myRand2 < 0.66) {
                        this.id_shooting_away = (int) Math.round(Math.random() * 23) + 28;
                    } else {
                        this.id_shooting_away = (int) Math.round(Math.random() * 33) + 40;
                    }
                } else if (this.managerType_away == 4) {
                    if (myRand2 < 0.35) {
                        this.id_shooting_away = (int) Math.round(Math.random() * 23) + 33;
                    } else if (myRand2 > 0.65) {
                        this.id_shooting_away = (int) Math.round(Math.random() * 23) + 23;
                    } else {
                        this.id_shooting_away = (int) Math.round(Math.random() * 33);
                    }
                }
            }
        }


        // Runs whenever at least one side is not CPU, but the stored tactics fill only one side.
        if (!isHomeCPU || !isAwayCPU) {

            SQLHandler_tactics DBTactics = new SQLHandler_tactics(context);
            // With home under CPU the stored tactics go to away; otherwise they go to home,
            // including when neither side is CPU.
            if (this.isHomeCPU) {
                this.id_passingStyle_away = DBTactics.getPassingStyle();
                this.id_playingStyle_away = DBTactics.getPlayingStyle();
                this.id_pressure_away = DBTactics.getPressure();
                int i_id_exploreflanks = DBTactics.getExploreFlanks();
                int i_offsidetrap = DBTactics.getOffsideTrap();
                this.id_shooting_away = DBTactics.getShooting();
                // The set piece taker is assigned only here, and only for the side that receives
                // stored tactics.
                this.setPieceTaker_away = DBTactics.getSetPieces();

                // Stored as ints; any nonzero value means enabled.
                this.id_exploreflanks_away = i_id_exploreflanks != 0;
                this.offsidetrap_away = i_offsidetrap != 0;

            } else {
                this.id_passingStyle_home = DBTactics.getPassingStyle();
                this.id_playingStyle_home = DBTactics.getPlayingStyle();
                this.id_pressure_home = DBTactics.getPressure();
                int i_id_exploreflanks = DBTactics.getExploreFlanks();
                int i_offsidetrap = DBTactics.getOffsideTrap();
                this.id_shooting_home = DBTactics.getShooting();
                this.setPieceTaker_home = DBTactics.getSetPieces();

                this.id_exploreflanks_home = i_id_exploreflanks != 0;
                this.offsidetrap_home = i_offsidetrap != 0;

            }

            // Closed only after every getter above has been read.
            DBTactics.close();
        }

        // Called last, after all tactic assignments above, on every path through this method,
        // including when both sides are CPU.
        defineSetPiece();
    }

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
                    spectators=(spectators*1);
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
            spectators = maxAtt;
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

/**
 * Holds what posToPass needs to pick where a pass lands: the ball's position, which side has it,
 * the pass length and direction, and each side's flank flag.
 */
    /**
     * Returns the position a pass lands on, from 1 to 25, or -1 when the ball position, length and
     * direction match no branch. Each call draws one random number, so the same inputs can give
     * different targets. When the away side has the ball, the call also changes typeOfPass_where,
     * so it is not free of side effects.
     */
    public int posToPass() {

        // Only ever 0 or 0.3. This is why the branches below can test it with == 0 exactly: there
        // is no arithmetic on it before the test.
        double exploreFlankValue = 0;
        // One draw in [0, 1) serves every threshold in the chosen branch. Each if/else-if chain
        // cuts this single number into bands, so thresholds within a chain must keep rising or a
        // later target can never be picked.
        double random = Math.random();

        if (homeHasTheBall) {
            // Only the flag of the side in possession counts; the other side's flag has no effect
            // on this pass.
            if (id_exploreflanks_home)
                exploreFlankValue = 0.3;
        } else {
            // The swap below writes back to the field rather than to a local. The change lasts
            // past this call, and a second call for the same away pass sees the direction flipped
            // back. Length and ball position are not mirrored; only the direction is.
            if (id_exploreflanks_away)
                exploreFlankValue = 0.3;
            // for the away team, pass directions 1 and 3 are swapped
            if (typeOfPass_where == 3)
                typeOfPass_where = 1;
            else if (typeOfPass_where == 1)
                typeOfPass_where = 3;
        }

        // Every branch below reads the direction after the away swap, so both sides share one
        // table. The targets follow blocks of five (1-5, 6-10, 11-15, 16-20, 21-25). The ball's
        // block decides which directions exist: the lowest block has no direction-3 branches and
        // the highest has no direction-1 branches. Any unlisted pair breaks out to the final -1.
        switch (pos_WhereIsTheBall) {

            // Lowest block: no direction-3 branch exists here, so such passes return -1.
            case 1:
                if (typeOfPass_length == 1 && typeOfPass_where == 1) {
                    // Worked numbers: with no bonus the threshold is 0.5, a 50/50 split between 6
                    // and 7. With the 0.3 bonus it is 0.65: 65% to 6 and 35% to 7.
                    if (random < exploreFlankValue / 2 + 0.5)
                        return 6;
                    else return 7;
                } else if (typeOfPass_length == 1 && typeOfPass_where == 2)
                    return 2;
                else if (typeOfPass_length == 2 && typeOfPass_where == 1) {
                    // With no bonus the cut points are 0.33 and 0.67, giving 33%, 34% and 33%.
                    // With the bonus they are 0.43 and about 0.715 (0.3 / 6.66 is about 0.045),
                    // giving 43% to 11 and about 28.5% each to 12 and 13.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 11;
                    else if (random < 0.67 + exploreFlankValue / 6.66)
                        return 12;
                    else return 13;
                } else if (typeOfPass_length == 2 && typeOfPass_where == 2)
                    return 3;
                else if (typeOfPass_length == 3 && typeOfPass_where == 1) {
                    // An exact compare is enough because the value is either the literal 0 or 0.3.
                    if (exploreFlankValue == 0){
                        // Four equal bands of 25% each.
                        if (random<0.25)
                            return 16;
                        else if (random<0.5)
                            return 17;
                        else if (random<0.75)
                            return 18;
                        else return 19;
                    }
                    else {
                        // With the bonus, the first band widens to 32.5% and the other three
                        // shrink to 22.5% each; the bands still cover [0, 1).
                        if (random<0.325)
                            return 16;
                        else if (random<0.55)
                            return 17;
                        else if (random<0.775)
                            return 18;
                        else return 19;
                    }


                } else if (typeOfPass_length == 3 && typeOfPass_where == 2)
                    return 4;
                // Uses break rather than a return, so pairs with no branch reach the shared -1 at
                // the end.
                break;

            // Same shape as position 1, but short direction-1 passes fan out over three targets
            // because 2 is not on the edge of its block.
            case 2:
                if (typeOfPass_length == 1 && typeOfPass_where == 1) {
                    // The divisor 6.67 gives nearly the same second cut as 6.66: 0.67 + 0.045 is
                    // about 0.715 with the bonus.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 6;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 7;
                    else return 8;
                } else if (typeOfPass_length == 1 && typeOfPass_where == 2) {
                    // A sideways pass from 2 goes to either neighbour: 50/50 without the bonus,
                    // and 65% to 1 with it.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 1;
                    else return 3;
                } else if (typeOfPass_length == 2 && typeOfPass_where == 1) {
                    // 25% each without the bonus. With it, 32.5% to 11 and 22.5% each to the rest.
                    if (exploreFlankValue == 0){
                        if (random<0.25)
                            return 11;
                        else if (random<0.5)
                            return 12;
                        else if (random<0.75)
                            return 13;
                        else return 14;
                    }
                    else {
                        if (random<0.325)
                            return 11;
                        else if (random<0.55)
                            return 12;
                        else if (random<0.775)
                            return 13;
                        else return 14;
                    }
                } else if (typeOfPass_length == 2 && typeOfPass_where == 2)
                    return 4;
                else if (typeOfPass_length == 3 && typeOfPass_where == 1) {
                    // Same bands and targets as the long direction-1 pass from 1.
                    if (exploreFlankValue == 0){
                        if (random<0.25)
                            return 16;
                        else if (random<0.5)
                            return 17;
                        else if (random<0.75)
                            return 18;
                        else return 19;
                    }
                    else {
                        if (random<0.325)
                            return 16;
                        else if (random<0.55)
                            return 17;
                        else if (random<0.775)
                            return 18;
                        else return 19;
                    }
                } else if (typeOfPass_length == 3 && typeOfPass_where == 2)
                    return 5;
                break;

            // From 3, the short direction-1 and direction-2 passes use fixed thresholds, so the
            // flank flag does not change them. There is no branch for length 3 with direction 2,
            // which therefore returns -1.
            case 3:
                if (typeOfPass_length == 1 && typeOfPass_where == 1) {
                    // Fixed split: 33% to 9, 34% to 7, 33% to 8, with or without the bonus.
                    if (random < 0.33)
                        return 9;
                    else if (random < 0.67)
                        return 7;
                    else return 8;
                } else if (typeOfPass_length == 1 && typeOfPass_where == 2) {
                    // Fixed 50/50 between the two neighbours 2 and 4.
                    if (random < 0.5)
                        return 2;
                    else return 4;
                } else if (typeOfPass_length == 2 && typeOfPass_where == 1) {
                    // Five equal bands of 20% over 11 to 15.
                    if (exploreFlankValue == 0) {
                        if (random < 0.2)
                            return 11;
                        else if (random < 0.4)
                            return 12;
                        else if (random < 0.6)
                            return 13;
                        else if (random < 0.8)
                            return 14;
                        else return 15;
                    } else {
                        // With the bonus the outer bands grow: 23% to 11, 18% each to 12, 13 and
                        // 14, and 23% to 15 (0.77 up to 1). Unlike the four-way splits, the extra
                        // share goes to both ends.
                        if (random < 0.23)
                            return 11;
                        else if (random < 0.41)
                            return 12;
                        else if (random < 0.59)
                            return 13;
                        else if (random < 0.77)
                            return 14;
                        else return 15;
                    }
                } else if (typeOfPass_length == 2 && typeOfPass_where == 2) {
                    // A length-2 sideways pass from the middle reaches either end of the block,
                    // 50/50.
                    if (random < 0.5)
                        return 1;
                    else return 5;
                } else if (typeOfPass_length == 3 && typeOfPass_where == 1) {
                    // 20% each to 16 through 20 without the bonus.
                    if (exploreFlankValue == 0){
                        if (random < 0.2)
                            return 16;
                        else if (random < 0.4)
                            return 17;
                        else if (random < 0.6)
                            return 18;
                        else if (random < 0.8)
                            return 19;
                        else return 20;
                    } else {
                        // With the bonus, 23% each to 16 and 20 and 18% each to 17, 18 and 19.
                        if (random < 0.23)
                            return 16;
                        else if (random < 0.41)
                            return 17;
                        else if (random < 0.59)
                            return 18;
                        else if (random < 0.77)
                            return 19;
                        else return 20;
                    }
                }
                break;
            // Mirror of position 2: targets are listed from the far end, so the bonus favours 10,
            // 15 or 20 rather than the low-numbered ones.
            case 4:
                if (typeOfPass_length==1 && typeOfPass_where==1){
                    // 33/34/33 without the bonus. With it, about 43% to 10 and 28.5% each to 9 and
                    // 8.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 10;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 9;
                    else return 8;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 2) {
                    // 50/50 without the bonus, 65% to 5 with it.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 5;
                    else return 3;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 1) {
                    // 25% each, or 32.5% to 15 and 22.5% each to 14, 13 and 12 with the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.25)
                            return 15;
                        else if (random<0.5)
                            return 14;
                        else if (random<0.75)
                            return 13;
                        else return 12;
                    }
                    else {
                        if (random<0.325)
                            return 15;
                        else if (random<0.55)
                            return 14;
                        else if (random<0.775)
                            return 13;
                        else return 12;
                    }
                } else if (typeOfPass_length==2 && typeOfPass_where==2)
                    return 2;
                else if (typeOfPass_length==3 && typeOfPass_where==1){
                    // 20 comes first here, so the bonus raises it to 32.5% and 17, 18 and 19 get
                    // 22.5% each.
                    if (exploreFlankValue == 0){
                        if (random<0.25)
                            return 20;
                        else if (random<0.5)
                            return 17;
                        else if (random<0.75)
                            return 18;
                        else return 19;
                    }
                    else {
                        if (random<0.325)
                            return 20;
                        else if (random<0.55)
                            return 17;
                        else if (random<0.775)
                            return 18;
                        else return 19;
                    }
                } else if (typeOfPass_length==3 && typeOfPass_where==2)
                    return 1;
                break;

            // Mirror of position 1 at the other end of the lowest block.
            case 5:
                if (typeOfPass_length==1 && typeOfPass_where==1){
                    // 50/50 between 10 and 9, or 65% to 10 with the bonus.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 10;
                    else return 9;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 2)
                    return 4;
                else if (typeOfPass_length == 2 && typeOfPass_where == 1) {
                    // About 43% to 15 with the bonus, otherwise 33%.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 15;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 14;
                    else return 13;
                }
                else if (typeOfPass_length==2 && typeOfPass_where==2)
                    return 3;
                else if (typeOfPass_length==3 && typeOfPass_where==1){
                    // 25% each, or 32.5% to 20 with the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.25)
                            return 20;
                        else if (random<0.5)
                            return 17;
                        else if (random<0.75)
                            return 18;
                        else return 19;
                    }
                    else {
                        if (random<0.325)
                            return 20;
                        else if (random<0.55)
                            return 17;
                        else if (random<0.775)
                            return 18;
                        else return 19;
                    }
                }
                else if (typeOfPass_length==3 && typeOfPass_where==2)
                    return 2;
                break;

            // From the second block on, direction 3 exists and reaches the block below.
            case 6:
                if (typeOfPass_length==1 && typeOfPass_where==1){
                    // 65% to 11 with the bonus, otherwise 50/50 with 12.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 11;
                    else return 12;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 2)
                    return 7;
                else if (typeOfPass_length == 1 && typeOfPass_where == 3){
                    // A backward short pass to 1 or 2, 65% to 1 with the bonus.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 1;
                    else return 2;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 1) {
                    // About 43% to 16 with the bonus, 28.5% each to 17 and 18.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 16;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 17;
                    else return 18;
                }
                else if (typeOfPass_length==2 && typeOfPass_where==2)
                    return 8;
                else if (typeOfPass_length==3 && typeOfPass_where==1){
                    // 25% each across 21 to 24, or 32.5% to 21 with the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.25)
                            return 21;
                        else if (random<0.5)
                            return 22;
                        else if (random<0.75)
                            return 23;
                        else return 24;
                    }
                    else {
                        if (random<0.325)
                            return 21;
                        else if (random<0.55)
                            return 22;
                        else if (random<0.775)
                            return 23;
                        else return 24;
                    }
                }
                else if (typeOfPass_length==3 && typeOfPass_where==2)
                    return 9;
                break;

            // From 7, no branch covers length 2 or 3 with direction 3, so those return -1.
            case 7:
                if (typeOfPass_length==1 && typeOfPass_where==1){
                    if (random < 0.33 + exploreFlankValue / 2)
                        return 11;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 12;
                    else return 13;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 2){
                    // Sideways to 6 or 8: 65% to 6 with the bonus.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 6;
                    else return 8;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 3){
                    // Backward to 1, 2 or 3: about 43% to 1 with the bonus.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 1;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 2;
                    else return 3;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 1) {
                    // 25% each, or 32.5% to 16 with the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.25)
                            return 16;
                        else if (random<0.5)
                            return 17;
                        else if (random<0.75)
                            return 18;
                        else return 19;
                    }
                    else {
                        if (random<0.325)
                            return 16;
                        else if (random<0.55)
                            return 17;
                        else if (random<0.775)
                            return 18;
                        else return 19;
                    }
                }
                else if (typeOfPass_length==2 && typeOfPass_where==2)
                    return 9;
                else if (typeOfPass_length==3 && typeOfPass_where==1){
                    if (exploreFlankValue == 0){
                        if (random<0.2)
                            return 21;
                        else if (random<0.4)
                            return 22;
                        else if (random<0.6)
                            return 23;
                        else if (random<0.8)
                            return 25;
                        else return 24;
                    }
                    else {
                        // With the bonus, 23% each to 21 and 25 and 18% each to 22, 23 and 24.
                        if (random<0.23)
                            return 21;
                        else if (random<0.41)
                            return 22;
                        else if (random<0.59)
                            return 23;
                        else if (random<0.77)
                            return 24;
                        else return 25;
                    }
                }
                else if (typeOfPass_length==3 && typeOfPass_where==2)
                    return 10;
                break;

            // Middle of the second block: the three short passes use fixed thresholds, so the
            // flank flag does not change them. There is no branch for length 3 with direction 2,
            // which returns -1.
            case 8:
                if (typeOfPass_length==1 && typeOfPass_where==1){
                    // Fixed 33% to 14, 34% to 12, 33% to 13.
                    if (random < 0.33)
                        return 14;
                    else if (random < 0.67)
                        return 12;
                    else return 13;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 2) {
                    if (random < 0.5)
                        return 7;
                    else return 9;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 3){
                    // Fixed 33% to 4, 34% to 2, 33% to 3.
                    if (random<0.33)
                        return 4;
                    else if (random<0.67)
                        return 2;
                    else return 3;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 1) {
                    // 20% each across 16 to 20 without the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.2)
                            return 16;
                        else if (random<0.4)
                            return 17;
                        else if (random<0.6)
                            return 18;
                        else if (random<0.8)
                            return 19;
                        else return 20;
                    }
                    else {
                        // With the bonus, 23% each to 16 and 20, 18% each to the middle three.
                        if (random<0.23)
                            return 16;
                        else if (random<0.41)
                            return 17;
                        else if (random<0.59)
                            return 18;
                        else if (random<0.77)
                            return 19;
                        else return 20;
                    }
                }
                else if (typeOfPass_length==2 && typeOfPass_where==2) {
                    // The length-2 sideways pass uses the bonus: 65% to 6 with it, 50/50 with 10
                    // without it.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 6;
                    else return 10;
                }
                else if (typeOfPass_length==3 && typeOfPass_where==1){
                    if (exploreFlankValue == 0){
                        if (random<0.2)
                            return 21;
                        else if (random<0.4)
                            return 22;
                        else if (random<0.6)
                            return 23;
                        else if (random<0.8)
                            return 25;
                        else return 24;
                    }
                    else {
                        if (random<0.23)
                            return 21;
                        else if (random<0.41)
                            return 22;
                        else if (random<0.59)
                            return 23;
                        else if (random<0.77)
                            return 24;
                        else return 25;
                    }
                }
                break;
            // From 9, no branch covers length 2 or 3 with direction 3, so those return -1.
            case 9:
                if (typeOfPass_length==1 && typeOfPass_where==1){
                    // About 43% to 15 with the bonus, 28.5% each to 14 and 13.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 15;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 14;
                    else return 13;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 2){
                    // 65% to 10 with the bonus, otherwise 50/50 with 8.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 10;
                    else return 8;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 3){
                    // Backward to 5, 4 or 3, favouring 5 with the bonus.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 5;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 4;
                    else return 3;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 1){
                    if (exploreFlankValue == 0){
                        if (random<0.25)
                            return 20;
                        else if (random<0.5)
                            return 17;
                        else if (random<0.75)
                            return 18;
                        else return 19;
                    }
                    else {
                        if (random<0.25)
                            return 20;
                        else if (random<0.5)
                            return 17;
                        else if (random<0.75)
                            return 18;
                        else return 19;
                    }
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 2)
                    return 7;
                else if (typeOfPass_length==3 && typeOfPass_where==1){
                    if (exploreFlankValue == 0){
                        if (random<0.2)
                            return 21;
                        else if (random<0.4)
                            return 22;
                        else if (random<0.6)
                            return 23;
                        else if (random<0.8)
                            return 25;
                        else return 24;
                    }
                    else {
                        // With the bonus, 23% each to 21 and 25, 18% each to 22, 23 and 24.
                        if (random<0.23)
                            return 21;
                        else if (random<0.41)
                            return 22;
                        else if (random<0.59)
                            return 23;
                        else if (random<0.77)
                            return 24;
                        else return 25;
                    }
                }
                else if (typeOfPass_length==3 && typeOfPass_where==2)
                    return 6;
                break;

            // Edge of the second block, mirror of 6: the bonus favours the high-numbered edge
            // targets.
            case 10:
                if (typeOfPass_length==1 && typeOfPass_where==1){
                    // 65% to 15 with the bonus.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 15;
                    else return 14;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 2)
                    return 9;
                else if (typeOfPass_length == 1 && typeOfPass_where == 3){
                    // 65% to 5 with the bonus.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 5;
                    else return 4;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 1){
                    // About 43% to 20 with the bonus.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 20;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 19;
                    else return 18;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 2)
                    return 8;
                else if (typeOfPass_length==3 && typeOfPass_where==1){
                    // 25% each, or 32.5% to 25 with the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.25)
                            return 25;
                        else if (random<0.5)
                            return 22;
                        else if (random<0.75)
                            return 23;
                        else return 24;
                    }
                    else {
                        if (random<0.325)
                            return 25;
                        else if (random<0.55)
                            return 22;
                        else if (random<0.775)
                            return 23;
                        else return 24;
                    }
                }
                else if (typeOfPass_length==3 && typeOfPass_where==2)
                    return 7;
                break;

            // Middle block: both directions exist. There is no length-3 direction-1 or direction-3
            // branch, so those return -1.
            case 11:
                if (typeOfPass_length == 1 && typeOfPass_where == 1){
                    // 65% to 16 with the bonus, otherwise 50/50 with 17.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 16;
                    else return 17;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 2)
                    return 12;
                else if (typeOfPass_length == 1 && typeOfPass_where == 3){
                    // 65% to 6 with the bonus.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 6;
                    else return 7;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 1){
                    // About 43% to 21 with the bonus, 28.5% each to 22 and 23.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 21;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 22;
                    else return 23;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 2)
                    return 13;
                else if (typeOfPass_length == 2 && typeOfPass_where == 3){
                    // About 43% to 1 with the bonus, 28.5% each to 2 and 3.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 1;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 2;
                    else return 3;
                }
                else if (typeOfPass_length == 3 && typeOfPass_where == 2)
                    return 14;
                break;

            // Every pair is handled except length 3 with direction 1, which returns -1.
            case 12:
                if (typeOfPass_length == 1 && typeOfPass_where == 1){
                    // About 43% to 16 with the bonus.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 16;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 17;
                    else return 18;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 2){
                    // 65% to 11 with the bonus, otherwise 50/50 with 13.
                    if (random < 0.50 + exploreFlankValue / 2)
                        return 11;
                    else return 13;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 3){
                    // About 43% to 6 with the bonus.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 6;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 7;
                    else return 8;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 1){
                    // 25% each, or 32.5% to 21 with the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.25)
                            return 21;
                        else if (random<0.5)
                            return 22;
                        else if (random<0.75)
                            return 23;
                        else return 24;
                    }
                    else {
                        if (random<0.325)
                            return 21;
                        else if (random<0.55)
                            return 22;
                        else if (random<0.775)
                            return 23;
                        else return 24;
                    }
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 2)
                    return 14;
                else if (typeOfPass_length==2 && typeOfPass_where==3){
                    // 25% each, or 32.5% to 1 with the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.25)
                            return 1;
                        else if (random<0.5)
                            return 2;
                        else if (random<0.75)
                            return 3;
                        else return 4;
                    }
                    else {
                        if (random<0.325)
                            return 1;
                        else if (random<0.55)
                            return 2;
                        else if (random<0.775)
                            return 3;
                        else return 4;
                    }
                }
                else if (typeOfPass_length==3 && typeOfPass_where==2)
                    return 15;
                else if (typeOfPass_length==3 && typeOfPass_where==3){
                    // 20% each across 1 to 5 without the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.2)
                            return 1;
                        else if (random<0.4)
                            return 2;
                        else if (random<0.6)
                            return 3;
                        else if (random<0.8)
                            return 4;
                        else return 5;
                    }
                    else {
                        // With the bonus, 23% each to 1 and 5 and 18% each to 2, 3 and 4.
                        if (random<0.23)
                            return 1;
                        else if (random<0.41)
                            return 2;
                        else if (random<0.59)
                            return 3;
                        else if (random<0.77)
                            return 4;
                        else return 5;
                    }
                }
                break;

            // The short passes and the length-2 sideways pass use fixed thresholds, so the flag
            // does not change them. No length-3 branch exists here, so every length-3 pass returns
            // -1.
            case 13:
                if (typeOfPass_length == 1 && typeOfPass_where == 1){
                    // Fixed 33% to 19, 34% to 17, 33% to 18.
                    if (random < 0.33)
                        return 19;
                    else if (random < 0.67)
                        return 17;
                    else return 18;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 2){
                    // Fixed 50/50 between 12 and 14.
                    if (random < 0.5)
                        return 12;
                    else return 14;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 3){
                    // Fixed 33% to 7, 34% to 8, 33% to 9.
                    if (random < 0.33)
                        return 7;
                    else if (random < 0.67)
                        return 8;
                    else return 9;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 1){
                    // 20% each across 21 to 25 without the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.2)
                            return 21;
                        else if (random<0.4)
                            return 22;
                        else if (random<0.6)
                            return 23;
                        else if (random<0.8)
                            return 24;
                        else return 25;
                    }
                    else {
                        // With the bonus, 23% each to 21 and 25 and 18% to each middle target.
                        if (random<0.23)
                            return 21;
                        else if (random<0.41)
                            return 22;
                        else if (random<0.59)
                            return 23;
                        else if (random<0.77)
                            return 24;
                        else return 25;
                    }
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 2){
                    // Fixed 50/50 between the two ends of the block, 11 and 15.
                    if (random < 0.5)
                        return 11;
                    else return 15;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 3){
                    // 20% each across 1 to 5 without the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.2)
                            return 1;
                        else if (random<0.4)
                            return 2;
                        else if (random<0.6)
                            return 3;
                        else if (random<0.8)
                            return 4;
                        else return 5;
                    }
                    else {
                        // With the bonus, 23% each to 1 and 5, 18% each to 2, 3 and 4.
                        if (random<0.23)
                            return 1;
                        else if (random<0.41)
                            return 2;
                        else if (random<0.59)
                            return 3;
                        else if (random<0.77)
                            return 4;
                        else return 5;
                    }
                }
                break;

            // Mirror of 12: targets are listed high end first, so the bonus favours 20, 25, 10 and
            // 5.
            case 14:
                if (typeOfPass_length == 1 && typeOfPass_where == 1){
                    // About 43% to 20 with the bonus.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 20;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 19;
                    else return 18;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 2){
                    if (random < 0.5)
                        return 14;
                    else return 13;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 3){
                    // About 43% to 10 with the bonus.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 10;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 9;
                    else return 8;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 1){
                    // 25% each, or 32.5% to 25 with the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.25)
                            return 25;
                        else if (random<0.5)
                            return 22;
                        else if (random<0.75)
                            return 23;
                        else return 24;
                    }
                    else {
                        if (random<0.325)
                            return 25;
                        else if (random<0.55)
                            return 22;
                        else if (random<0.775)
                            return 23;
                        else return 24;
                    }
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 2)
                    return 12;
                else if (typeOfPass_length==2 && typeOfPass_where==3){
                    // 25% each, or 32.5% to 5 with the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.25)
                            return 5;
                        else if (random<0.5)
                            return 2;
                        else if (random<0.75)
                            return 3;
                        else return 4;
                    }
                    else {
                        if (random<0.325)
                            return 5;
                        else if (random<0.55)
                            return 2;
                        else if (random<0.775)
                            return 3;
                        else return 4;
                    }
                }
                else if (typeOfPass_length == 3 && typeOfPass_where == 2)
                    return 11;
                else if (typeOfPass_length==3 && typeOfPass_where==3){
                    // 20% each without the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.2)
                            return 1;
                        else if (random<0.4)
                            return 2;
                        else if (random<0.6)
                            return 3;
                        else if (random<0.8)
                            return 4;
                        else return 5;
                    }
                    else {
                        // With the bonus, 23% each to 1 and 5, 18% each to 2, 3 and 4.
                        if (random<0.23)
                            return 1;
                        else if (random<0.41)
                            return 2;
                        else if (random<0.59)
                            return 3;
                        else if (random<0.77)
                            return 4;
                        else return 5;
                    }
                }
                break;

            // Mirror of 11; length-3 passes other than sideways return -1.
            case 15:
                if (typeOfPass_length == 1 && typeOfPass_where == 1){
                    // 65% to 20 with the bonus.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 20;
                    else return 19;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 2)
                    return 14;
                else if (typeOfPass_length == 1 && typeOfPass_where == 3){
                    // 65% to 10 with the bonus.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 10;
                    else return 9;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 1){
                    // About 43% to 25 with the bonus.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 25;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 24;
                    else return 23;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 2)
                    return 13;
                else if (typeOfPass_length == 2 && typeOfPass_where == 3){
                    // About 43% to 5 with the bonus.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 5;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 4;
                    else return 3;
                }
                else if (typeOfPass_length == 3 && typeOfPass_where == 2)
                    return 12;
                break;

            // Fourth block: a forward pass longer than one block has no target, so length 2 or 3
            // with direction 1 returns -1.
            case 16:
                if (typeOfPass_length == 1 && typeOfPass_where == 1){
                    // 65% to 21 with the bonus.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 21;
                    else return 22;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 2)
                    return 17;
                else if (typeOfPass_length == 1 && typeOfPass_where == 3){
                    // 65% to 11 with the bonus.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 11;
                    else return 12;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 3){
                    // About 43% to 6 with the bonus.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 6;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 7;
                    else return 8;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 2)
                    return 18;
                else if (typeOfPass_length==3 && typeOfPass_where==3){
                    // 25% each, or 32.5% to 1 with the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.25)
                            return 1;
                        else if (random<0.5)
                            return 2;
                        else if (random<0.75)
                            return 3;
                        else return 4;
                    }
                    else {
                        if (random<0.325)
                            return 1;
                        else if (random<0.55)
                            return 2;
                        else if (random<0.775)
                            return 3;
                        else return 4;
                    }
                }
                else if (typeOfPass_length == 3 && typeOfPass_where == 2)
                    return 19;
                break;

            // As at 16, length 2 or 3 with direction 1 returns -1.
            case 17:
                if (typeOfPass_length == 1 && typeOfPass_where == 1){
                    // About 43% to 21 with the bonus.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 21;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 22;
                    else return 23;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 2){
                    // 65% to 16 with the bonus.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 16;
                    else return 18;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 3){
                    // About 43% to 11 with the bonus.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 11;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 12;
                    else return 13;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 3){
                    // 25% each, or 32.5% to 6 with the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.25)
                            return 6;
                        else if (random<0.5)
                            return 7;
                        else if (random<0.75)
                            return 8;
                        else return 9;
                    }
                    else {
                        if (random<0.325)
                            return 6;
                        else if (random<0.55)
                            return 7;
                        else if (random<0.775)
                            return 8;
                        else return 9;
                    }
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 2)
                    return 19;
                else if (typeOfPass_length==3 && typeOfPass_where==3){
                    if (exploreFlankValue == 0){
                        if (random<0.2)
                            return 1;
                        else if (random<0.4)
                            return 2;
                        else if (random<0.6)
                            return 3;
                        else if (random<0.8)
                            return 4;
                        else return 5;
                    }
                    else {
                        // With the bonus, 23% each to 1 and 5, 18% each to 2, 3 and 4.
                        if (random<0.23)
                            return 1;
                        else if (random<0.41)
                            return 2;
                        else if (random<0.59)
                            return 3;
                        else if (random<0.77)
                            return 4;
                        else return 5;
                    }
                }
                else if (typeOfPass_length == 3 && typeOfPass_where == 2)
                    return 20;
                break;

            // The three short passes and the length-2 sideways pass use fixed thresholds. There is
            // no branch for length 3 with direction 2, which returns -1.
            case 18:
                if (typeOfPass_length==1 && typeOfPass_where==1){
                    // Fixed 33% to 24, 34% to 22, 33% to 23.
                    if (random < 0.33)
                        return 24;
                    else if (random < 0.67)
                        return 22;
                    else return 23;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 2){
                    // Fixed 50/50 between 17 and 19.
                    if (random < 0.5)
                        return 17;
                    else return 19;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 3){
                    // Fixed 33% to 14, 34% to 12, 33% to 13.
                    if (random < 0.33)
                        return 14;
                    else if (random < 0.67)
                        return 12;
                    else return 13;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 3){
                    // 20% each across 6 to 10 without the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.2)
                            return 6;
                        else if (random<0.4)
                            return 7;
                        else if (random<0.6)
                            return 8;
                        else if (random<0.8)
                            return 9;
                        else return 10;
                    }
                    else {
                        // With the bonus, 23% each to 6 and 10, 18% each to 7, 8 and 9.
                        if (random<0.23)
                            return 6;
                        else if (random<0.41)
                            return 7;
                        else if (random<0.59)
                            return 8;
                        else if (random<0.77)
                            return 9;
                        else return 10;
                    }
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 2){
                    // Fixed 50/50 between the ends of the block, 16 and 20.
                    if (random < 0.5)
                        return 16;
                    else return 20;
                }
                else if (typeOfPass_length == 3 && typeOfPass_where == 3){
                    if (exploreFlankValue == 0){
                        if (random<0.2)
                            return 1;
                        else if (random<0.4)
                            return 2;
                        else if (random<0.6)
                            return 3;
                        else if (random<0.8)
                            return 5;
                        else return 4;
                    }
                    else {
                        // With the bonus, 23% each to 1 and 5, 18% each to 2, 3 and 4.
                        if (random<0.23)
                            return 1;
                        else if (random<0.41)
                            return 2;
                        else if (random<0.59)
                            return 3;
                        else if (random<0.77)
                            return 4;
                        else return 5;
                    }
                }
                break;

            // From 19, length 2 or 3 with direction 1 returns -1.
            case 19:
                if (typeOfPass_length == 1 && typeOfPass_where == 1){
                    // About 43% to 25 with the bonus.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 25;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 24;
                    else return 23;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 2){
                    // 65% to 20 with the bonus.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 20;
                    else return 18;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 3){
                    // About 43% to 15 with the bonus.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 15;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 14;
                    else return 13;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 3){
                    // 25% each, or 32.5% to 10 with the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.25)
                            return 10;
                        else if (random<0.5)
                            return 7;
                        else if (random<0.75)
                            return 8;
                        else return 9;
                    }
                    else {
                        if (random<0.325)
                            return 10;
                        else if (random<0.55)
                            return 7;
                        else if (random<0.775)
                            return 8;
                        else return 9;
                    }
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 2){
                        // A single target, so no draw is compared here.
                        return 17;
                }
                else if (typeOfPass_length == 3 && typeOfPass_where == 3){
                    if (exploreFlankValue == 0){
                        if (random<0.2)
                            return 1;
                        else if (random < 0.4)
                            return 2;
                        else if (random < 0.6)
                            return 3;
                        else if (random < 0.8)
                            return 5;
                        else return 4;
                    }
                    else {
                        if (random<0.2)
                            return 1;
                        else if (random<0.4)
                            return 2;
                        else if (random<0.6)
                            return 3;
                        else if (random<0.8)
                            return 5;
                        else return 4;
                    }
                }
                else if (typeOfPass_length == 3 && typeOfPass_where == 2){
                    return 16;
                }
                break;

            // Mirror of 16: the bonus favours the high-numbered edge targets 25, 15, 10 and 5.
            case 20:
                if (typeOfPass_length == 1 && typeOfPass_where == 1){
                    // 65% to 25 with the bonus.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 25;
                    else return 24;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 2){
                    return 19;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 3){
                    // 65% to 15 with the bonus.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 15;
                    else return 14;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 3){
                    // About 43% to 10 with the bonus.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 10;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 9;
                    else return 8;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 2){
                    return 18;
                }
                else if (typeOfPass_length == 3 && typeOfPass_where == 3){
                    // 25% each, or 32.5% to 5 with the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.25)
                            return 5;
                        else if (random<0.5)
                            return 2;
                        else if (random<0.75)
                            return 3;
                        else return 4;
                    }
                    else {
                        if (random<0.325)
                            return 5;
                        else if (random<0.55)
                            return 2;
                        else if (random<0.775)
                            return 3;
                        else return 4;
                    }
                }
                else if (typeOfPass_length == 3 && typeOfPass_where == 2){
                    return 17;
                }
                break;

            // Highest block: no direction-1 branch exists here, so any forward pass returns -1.
            case 21:
                if (typeOfPass_length == 1 && typeOfPass_where == 3){
                    // 65% to 16 with the bonus.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 16;
                    else return 17;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 2){
                    return 22;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 3){
                    // About 43% to 11 with the bonus.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 11;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 12;
                    else return 13;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 2){
                    return 23;
                }
                else if (typeOfPass_length == 3 && typeOfPass_where == 3){
                    // 25% each, or 32.5% to 6 with the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.25)
                            return 6;
                        else if (random<0.5)
                            return 7;
                        else if (random<0.75)
                            return 8;
                        else return 9;
                    }
                    else {
                        if (random<0.325)
                            return 6;
                        else if (random<0.55)
                            return 7;
                        else if (random<0.775)
                            return 8;
                        else return 9;
                    }
                }
                else if (typeOfPass_length == 3 && typeOfPass_where == 2){
                    return 24;
                }
                break;

            // As at 21, forward passes return -1.
            case 22:
                if (typeOfPass_length == 1 && typeOfPass_where == 3){
                    // About 43% to 16 with the bonus.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 16;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 17;
                    else return 18;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 2){
                    // 65% to 21 with the bonus.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 21;
                    else return 23;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 3){
                    // 25% each, or 32.5% to 11 with the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.25)
                            return 11;
                        else if (random<0.5)
                            return 12;
                        else if (random<0.75)
                            return 13;
                        else return 14;
                    }
                    else {
                        if (random<0.325)
                            return 11;
                        else if (random<0.55)
                            return 12;
                        else if (random<0.775)
                            return 13;
                        else return 14;
                    }
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 2){
                    return 24;
                }
                else if (typeOfPass_length == 3 && typeOfPass_where == 3){
                    // 25% each, or 32.5% to 6 with the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.25)
                            return 6;
                        else if (random<0.5)
                            return 7;
                        else if (random<0.75)
                            return 8;
                        else return 9;
                    }
                    else {
                        if (random<0.325)
                            return 6;
                        else if (random<0.55)
                            return 7;
                        else if (random<0.775)
                            return 8;
                        else return 9;
                    }
                }
                else if (typeOfPass_length == 3 && typeOfPass_where == 2){
                    return 25;
                }
                break;

            // The short passes and the length-2 sideways pass use fixed thresholds. No length-3
            // sideways branch exists, so it returns -1.
            case 23:
                if (typeOfPass_length == 1 && typeOfPass_where == 3){
                    // Fixed 33% to 19, 34% to 17, 33% to 18.
                    if (random < 0.33)
                        return 19;
                    else if (random < 0.67)
                        return 17;
                    else return 18;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 2){
                    // Fixed 50/50 between 22 and 24.
                    if (random < 0.5)
                        return 22;
                    else return 24;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 3){
                    // 20% each across 11 to 15 without the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.2)
                            return 11;
                        else if (random<0.4)
                            return 12;
                        else if (random<0.6)
                            return 13;
                        else if (random<0.8)
                            return 14;
                        else return 15;
                    }
                    else {
                        // With the bonus, 23% each to 11 and 15, 18% each to the middle three.
                        if (random<0.23)
                            return 11;
                        else if (random<0.41)
                            return 12;
                        else if (random<0.59)
                            return 13;
                        else if (random<0.77)
                            return 14;
                        else return 15;
                    }
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 2){
                    // Fixed 50/50 between the block ends 21 and 25.
                    if (random < 0.5)
                        return 21;
                    else return 25;
                }
                else if (typeOfPass_length == 3 && typeOfPass_where == 3){
                    if (exploreFlankValue == 0){
                        if (random<0.2)
                            return 6;
                        else if (random<0.4)
                            return 7;
                        else if (random<0.6)
                            return 8;
                        else if (random<0.8)
                            return 9;
                        else return 10;
                    }
                    else {
                        // With the bonus, 23% each to 6 and 10, 18% each to 7, 8 and 9.
                        if (random<0.23)
                            return 6;
                        else if (random<0.41)
                            return 7;
                        else if (random<0.59)
                            return 8;
                        else if (random<0.77)
                            return 9;
                        else return 10;
                    }
                }
                break;

            // Mirror of 22: targets are listed high end first, so the bonus favours 20, 25, 15 and
            // 10.
            case 24:
                if (typeOfPass_length == 1 && typeOfPass_where == 3){
                    // About 43% to 20 with the bonus.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 20;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 19;
                    else return 18;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 2){
                    // 65% to 25 with the bonus.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 25;
                    else return 23;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 3){
                    // 25% each, or 32.5% to 15 with the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.25)
                            return 15;
                        else if (random<0.5)
                            return 14;
                        else if (random<0.75)
                            return 13;
                        else return 12;
                    }
                    else {
                        if (random<0.325)
                            return 15;
                        else if (random<0.55)
                            return 14;
                        else if (random<0.775)
                            return 13;
                        else return 12;
                    }
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 2){
                    return 22;
                }
                else if (typeOfPass_length == 3 && typeOfPass_where == 3){
                    // 25% each, or 32.5% to 10 with the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.25)
                            return 10;
                        else if (random<0.5)
                            return 7;
                        else if (random<0.75)
                            return 8;
                        else return 9;
                    }
                    else {
                        if (random<0.325)
                            return 10;
                        else if (random<0.55)
                            return 7;
                        else if (random<0.775)
                            return 8;
                        else return 9;
                    }
                }
                else if (typeOfPass_length == 3 && typeOfPass_where == 2){
                    return 21;
                }
                break;

            // Corner of the highest block: only sideways and backward passes are handled.
            case 25:
                if (typeOfPass_length == 1 && typeOfPass_where == 3){
                    // 65% to 20 with the bonus.
                    if (random < 0.5 + exploreFlankValue / 2)
                        return 20;
                    else return 19;
                }
                else if (typeOfPass_length == 1 && typeOfPass_where == 2){
                    return 24;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 3){
                    // About 43% to 15 with the bonus.
                    if (random < 0.33 + exploreFlankValue / 3)
                        return 15;
                    else if (random < 0.67 + exploreFlankValue / 6.67)
                        return 14;
                    else return 13;
                }
                else if (typeOfPass_length == 2 && typeOfPass_where == 2){
                    return 23;
                }
                else if (typeOfPass_length == 3 && typeOfPass_where == 3){
                    // 25% each, or 32.5% to 10 with the bonus.
                    if (exploreFlankValue == 0){
                        if (random<0.25)
                            return 10;
                        else if (random<0.5)
                            return 7;
                        else if (random<0.75)
                            return 8;
                        else return 9;
                    }
                    else {
                        if (random<0.325)
                            return 10;
                        else if (random<0.55)
                            return 7;
                        else if (random<0.775)
                            return 8;
                        else return 9;
                    }
                }
                else if (typeOfPass_length == 3 && typeOfPass_where == 2){
                    return 22;
                }
                // Falls through to the shared -1 when no pair matched at 25.
                break;
        }
        // no target position for this ball position and pass type
        return -1;
    }

/**
 * Match state for one game. Danger() draws one random number per call and returns true when it is
 * below the computed chance.
 */
    /**
     * Possession flips, and the ball restarts at 3 when home gets it or at 23 when away gets it.
     */
    public void DangerNotSucessed() {
        homeHasTheBall = !homeHasTheBall;
        if (homeHasTheBall) {
            nAttackingPlays_away += 1;
            pos_WhereIsTheBall = 3;
        } else {
            nAttackingPlays_home += 1;
            pos_WhereIsTheBall = 23;
        }
    }

    //verifica se vai ser feito um lance de perigo ou não
    public boolean Danger() {
        // This is the absolute goal difference, used only to damp the chance at the end.
        int difference_score;
        if (home_goals > away_goals) {
            difference_score = home_goals - away_goals;
        } else if (home_goals < away_goals) {
            difference_score = away_goals - home_goals;
        } else {
            difference_score = 0;
        }

        //vantagem de jogar em casa, consoante a assistência
        double homeAdvantage = 1.0;
        if (homeHasTheBall) {
            // The home advantage applies only when home attacks, and grows with attendance from
            // 1.14 up to 1.21 above 67000.
            homeAdvantage = attendance <= 35000 ? 1.14 : attendance <= 50000 ? 1.17 : attendance <= 67000 ? 1.19 : 1.21;
        }
        double random = Math.random();
        double val_1;

        if (homeHasTheBall) {
            //o atacante é o clube da casa e o defensor é o visitante
            double playerAttack_home = danger_attack_home.get(pos_WhereIsTheBall) * 1.1;
            int whereIsTheBall_away = whereIsTheBall_away();
            // The defending map must hold keys 1 to 5. A missing key unboxes null and throws
            // NullPointerException.
            double playerDefense_away = (danger_defend_away.get(1) + danger_defend_away.get(2)
                    + danger_defend_away.get(3) + danger_defend_away.get(4)
                    + danger_defend_away.get(5)) * 0.45;

            //somar os defensores à volta da posição da bola
            if (pos_WhereIsTheBall < 21) {
                if (pos_WhereIsTheBall == 16) {
                    playerDefense_away += 0.28 * danger_defend_away.get(whereIsTheBall_away);
                    playerDefense_away += 0.28 * danger_defend_away.get(whereIsTheBall_away - 1);
                    playerDefense_away += 0.28 * danger_defend_away.get(whereIsTheBall_away - 2);
                } else if (pos_WhereIsTheBall == 20) {
                    playerDefense_away += 0.28 * danger_defend_away.get(whereIsTheBall_away);
                    playerDefense_away += 0.28 * danger_defend_away.get(whereIsTheBall_away + 1);
                    playerDefense_away += 0.28 * danger_defend_away.get(whereIsTheBall_away + 2);
                } else {
                    playerDefense_away += 0.28 * danger_defend_away.get(whereIsTheBall_away);
                    playerDefense_away += 0.28 * danger_defend_away.get(whereIsTheBall_away + 1);
                    playerDefense_away += 0.28 * danger_defend_away.get(whereIsTheBall_away - 1);
                }
            }

            //se a posição do campo da bola está no flanco, dar o respetivo incentivo
            if (id_exploreflanks_home) {
                if (pos_WhereIsTheBall == 21 || pos_WhereIsTheBall == 25 || pos_WhereIsTheBall == 16
                        || pos_WhereIsTheBall == 20) {
                    playerAttack_home *= 1.07;
                }
            }

            // Intensity is style / 2.5 + 30 in double arithmetic. For example, style 50 gives
            // 50.0.
            double fator_intensity_home = id_playingStyle_home / 2.5 + 30.0;
            double fator_intensity_away = id_playingStyle_away / 2.5 + 30.0;

            double total_power_home = (numDEF_home * fator_intensity_home * playerAttack_home / 960.0
                    + numMED_home * fator_intensity_home * playerAttack_home / 640.0
                    + numATK_home * fator_intensity_home * playerAttack_home / 286.0)
                    * homeAdvantage * percent_harmony_home * 0.85;

            // Five defenders are weighted as four, and three defenders as only 1.5.
            double num_defenders = numDEF_away;
            if (num_defenders == 5.0) {
                num_defenders = 4.0;
            }
            // A more attacking style lowers the same side's defensive intensity.
            double defensive_intensity = 100.0 - fator_intensity_away;
            double total_power_away = (num_defenders == 3.0 ? 1.5 : num_defenders) * defensive_intensity * playerDefense_away / 400.0
                    + numMED_away * defensive_intensity * playerDefense_away / 700.0
                    + numATK_away * defensive_intensity * playerDefense_away / 1150.0;

            // If the defence power is 0, the ratio is Infinity, and the cap at 165 turns it into
            // 0.75.
            double ratio = total_power_home / (total_power_away * percent_harmony_away
                    * ((120.0 - fator_intensity_away) / 200.0 + 0.75));
            //influência da tática de remate
            val_1 = ratio * ((100.5 - id_shooting_home) / 700.0 + 0.95);
            // A side not run by the CPU gets a bonus, 3% at home and 2% away.
            if (!isHomeCPU) {
                val_1 *= 1.03;
            }
        } else {
            //ataque pelo visitante, o clube da casa defende o ataque
            int whereIsTheBall_away = whereIsTheBall_away();
            double playerAttack_away = danger_attack_away.get(whereIsTheBall_away) * 1.1;
            double playerDefense_home = (danger_defend_home.get(1) + danger_defend_home.get(2)
                    + danger_defend_home.get(3) + danger_defend_home.get(4)
                    + danger_defend_home.get(5)) * 0.45;

            //somar os defensores à volta da posição da bola
            if (pos_WhereIsTheBall >= 6) {
                if (pos_WhereIsTheBall == 6) {
                    playerDefense_home += 0.28 * danger_defend_home.get(pos_WhereIsTheBall);
                    playerDefense_home += 0.28 * danger_defend_home.get(pos_WhereIsTheBall + 1);
                    playerDefense_home += 0.28 * danger_defend_home.get(pos_WhereIsTheBall + 2);
                } else if (pos_WhereIsTheBall == 10) {
                    playerDefense_home += 0.28 * danger_defend_home.get(pos_WhereIsTheBall);
                    playerDefense_home += 0.28 * danger_defend_home.get(pos_WhereIsTheBall - 1);
                    playerDefense_home += 0.28 * danger_defend_home.get(pos_WhereIsTheBall - 2);
                } else {
                    playerDefense_home += 0.28 * danger_defend_home.get(pos_WhereIsTheBall);
                    playerDefense_home += 0.28 * danger_defend_home.get(pos_WhereIsTheBall + 1);
                    playerDefense_home += 0.28 * danger_defend_home.get(pos_WhereIsTheBall - 1);
                }
            }

            if (id_exploreflanks_away) {
                // These are the flank positions for away attacks, the mirror of 21, 25, 16 and 20.
                if (pos_WhereIsTheBall == 1 || pos_WhereIsTheBall == 5 || pos_WhereIsTheBall == 6
                        || pos_WhereIsTheBall == 10) {
                    playerAttack_away *= 1.07;
                }
            }

            double fator_intensity_home = id_playingStyle_home / 2.5 + 30.0;
            double fator_intensity_away = id_playingStyle_away / 2.5 + 30.0;

            double total_power_away = (numDEF_away * fator_intensity_away * playerAttack_away / 960.0
                    + numMED_away * fator_intensity_away * playerAttack_away / 640.0
                    + numATK_away * fator_intensity_away * playerAttack_away / 286.0)
                    * percent_harmony_away * 0.85;

            double num_defenders = numDEF_home;
            if (num_defenders == 5.0) {
                num_defenders = 4.0;
            }
            double defensive_intensity = 100.0 - fator_intensity_home;
            double total_power_home = (num_defenders == 3.0 ? 1.5 : num_defenders) * defensive_intensity * playerDefense_home / 400.0
                    + numMED_home * defensive_intensity * playerDefense_home / 700.0
                    + numATK_home * defensive_intensity * playerDefense_home / 1150.0;

            double ratio = total_power_away / (total_power_home * percent_harmony_home
                    * ((120.0 - fator_intensity_home) / 200.0 + 0.75));
            //influência da tática de remate
            val_1 = ratio * ((100.5 - id_shooting_away) / 700.0 + 0.95);
            if (!isAwayCPU) {
                val_1 *= 1.02;
            }
        }

        // The chance is capped at 0.75 before the damping below, so it never exceeds 0.75.
        if (val_1 >= 0.75) {
            val_1 = 0.75;
        }
        //menos lances de perigo quando já há muitos golos
        if (home_goals + away_goals > 6) {
            val_1 *= 0.8;
        }
        if (home_goals + away_goals > 7) {
            val_1 *= 0.7;
        }
        if (home_goals + away_goals > 8) {
            val_1 *= 0.5;
        }
        //menos lances de perigo quando a diferença no marcador é grande
        if (difference_score > 2) {
            val_1 /= 1.5;
        }
        if (difference_score > 4) {
            val_1 /= 2.0;
        }
        if (difference_score > 6) {
            val_1 /= 2.5;
        }
        return random < val_1;
    }

/**
 * Simulates one attacking move: picks the lineup slot that takes the shot and asks isGoal whether
 * it scores. Lineup keys are grouped by range: 1 to 5 for defence, 6 to 20 for midfield and 21 and
 * above for forwards.
 */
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

/**
 * Lineups are keyed by position, and key 0 is each side's goalkeeper, used as the defender on
 * every shot.
 */
    /**
     * Returns whether this attack scores, rolling one random number against a chance capped at
     * 0.7. A roll below the chance is a goal and an attacking play. A roll between the chance and
     * the chance plus 0.3 counts only as a chance and records a miss. It also sets isOffside, but
     * the returned value never depends on it.
     */
    private boolean isGoal(int key) {
        double randomGoal = Math.random();

        boolean isGoal = false;
        double attackRating, defenceRating;
        String nome_do_jogador;

        if (homeHasTheBall) {
            if (key > 0) {
                nome_do_jogador = actualLineup_home.get(key).getName();
                attackRating = 4.85*actualLineup_home.get(key).getAtacking_real()*actualLineup_home.get(key).getAtacking_real()
                        + 2.25*actualLineup_home.get(key).getSkill_real()*actualLineup_home.get(key).getSkill_real()
                        + actualLineup_home.get(key).getPace_real()*actualLineup_home.get(key).getPace_real()
                        + actualLineup_home.get(key).getPhysical_real()*actualLineup_home.get(key).getPhysical_real();
                defenceRating = 3*actualLineup_away.get(0).getHandling_real()*actualLineup_away.get(0).getHandling_real()
                        + 1.85*actualLineup_away.get(0).getConcentration_real()*actualLineup_away.get(0).getConcentration_real()
                        + 2.5*actualLineup_away.get(0).getAerial_real()*actualLineup_away.get(0).getAerial_real();
            }
            else {
                nome_do_jogador = "";
                attackRating = 1;
                defenceRating = 1;
            }
        }
        else {
            if (key > 0) {
                nome_do_jogador = actualLineup_away.get(key).getName();
                attackRating = 4.85*actualLineup_away.get(key).getAtacking_real()*actualLineup_away.get(key).getAtacking_real()
                        + 2.25*actualLineup_away.get(key).getSkill_real()*actualLineup_away.get(key).getSkill_real()
                        + actualLineup_away.get(key).getPace_real()*actualLineup_away.get(key).getPace_real()
                        + actualLineup_away.get(key).getPhysical_real()*actualLineup_away.get(key).getPhysical_real();
                defenceRating = 3*actualLineup_home.get(0).getHandling_real()*actualLineup_home.get(0).getHandling_real()
                        + 1.85*actualLineup_home.get(0).getConcentration_real()*actualLineup_home.get(0).getConcentration_real()
                        + 2.5*actualLineup_home.get(0).getAerial_real()*actualLineup_home.get(0).getAerial_real();
            }
            else {
                nome_do_jogador = "";
                attackRating = 1;
                defenceRating = 1;
            }
        }

        double Xgoal = 0.42;
        double Xdef = 0.15;

        // Example: a raw rating of 66645 becomes 680 * 0.42 = 285.6, and a raw defence of 96050
        // becomes 970 * 0.15 = 145.5.
        attackRating = 680 * attackRating / 66645 * Xgoal;
        defenceRating = 970 * defenceRating / 96050 * Xdef;

        //Check for Offside
        isOffside = isPlayerOffside();

        double chance = 0;

        // the offside bonus only applies when the attacker is onside
        double d = 0;
        // When the attacker is offside, d stays 0, so the offside-trap bonus is only added to
        // onside attacks.
        if (!isOffside) {
            d = offsideFactor();
        }

        if (homeHasTheBall) {

            // Home attacks toward high positions and gets its full rating only from 21 upward.
            // Away mirrors this at 5 or below.
            double goalKick = (pos_WhereIsTheBall >= 21) ? 1 : 0.75;

            double atk_bonus_rating = attackRating * percent_harmony_home * (goalKick);
            double def_bonus_rating = defenceRating * percent_harmony_away;
            // Example: style 100 gives 6.31 / 10 + 0.18 ≈ 0.81. A negative style makes Math.pow
            // return NaN.
            double atkBonus = Math.pow(id_playingStyle_home,0.4)/10 + 0.18;
            // The base 150 - id_playingStyle must not go negative, or Math.pow returns NaN.
            // Example: style 50, 4 defenders and 4 midfielders gives 63.1 / 50 * 16 / 11 + 0.4 ≈
            // 2.24.
            double tacticBonus = Math.pow((150-id_playingStyle_away),0.90)/50 * ((double) numDEF_away * numMED_away) / 11 + 0.4;
            double hits = atkBonus + (double) (numATK_home)/20;
            double t = atk_bonus_rating*hits;

            // Defenders weigh twice as much as midfielders in resisting the attack.
            double miss = tacticBonus*(soma_defence_away_DEF*0.038+soma_defence_away_MID*0.019);
            double b = def_bonus_rating + miss;

            double c = 0.7;

            // If b is 0, t/b becomes infinite and the cap below turns it into 0.7.
            chance = (t/b) + d;

            // The boost for a human-controlled side is applied before the cap, so it can never
            // push the chance past 0.7.
            if (!isHomeCPU) {
                chance *= 1.05;
            }

            if (chance > c) {
                System.out.println(chance + " |" + homeHasTheBall);
                chance = c;
            }

            // Example: with chance 0.2, a roll below 0.2 scores, 0.2 to 0.5 is a missed chance,
            // and above 0.5 nothing is counted. nChances counts goals and misses alike.
            if (randomGoal < 0.3+chance) {
                if (randomGoal > chance) { chanceMissed = true; chanceMissedPlayerName = nome_do_jogador; }
                nChances_home++;
            }
            if (randomGoal < chance) nAttackingPlays_home++;

            if (randomGoal < chance) {
                isGoal = true;
            }
        }
        else {

            double goalKick = (pos_WhereIsTheBall <= 5) ? 1 : 0.75;

            double atk_bonus_rating = attackRating * percent_harmony_away * (goalKick);
            double def_bonus_rating = defenceRating * percent_harmony_home;
            double atkBonus = Math.pow(id_playingStyle_away,0.4)/10 + 0.18;
            double tacticBonus = Math.pow((150-id_playingStyle_home),0.90)/50 * ((double) numDEF_home * numMED_home) / 11 + 0.4;

            double hits = atkBonus + (double) numATK_away/20;
            double t = atk_bonus_rating*hits;

            double miss = tacticBonus*(soma_defence_home_DEF*0.038+soma_defence_home_MID*0.019);
            double b = def_bonus_rating + miss;

            double c = 0.7;

            chance = (t/b) + d;

            if (!isAwayCPU) {
                chance *= 1.035;
            }

            if (chance > c) {
                System.out.println(chance + " |" + homeHasTheBall);
                chance = c;
            }

            if (randomGoal < 0.3+chance) {
                if (randomGoal > chance) { chanceMissed = true; chanceMissedPlayerName = nome_do_jogador; }
                nChances_away++;
            }
            if (randomGoal < chance) nAttackingPlays_away++;

            if (randomGoal < chance) {
                isGoal = true;
            }
        }

        return isGoal;

    }

    /**
     * Finds the taker by matching setPieceTaker against getId_jog, and the last match wins. If
     * nothing matches, key stays 0 and the keeper takes it. Each penalty counts as one chance and
     * one attacking play, and the result goes into the goal or chanceMissed fields rather than a
     * return value.
     */
    public void isGoalPenalty() {
        double randomGoal = Math.random();
        int key = 0;
        double attackRating, defenceRating;
        String nome_do_jogador;

        if (homeHasTheBall) {
            for (Integer i : actualLineup_home.keySet()) {
                if (actualLineup_home.get(i).getId_jog() == setPieceTaker_home) {
                    key = i;
                }
            }
            nome_do_jogador = actualLineup_home.get(key).getName();
            attackRating = 2.5*actualLineup_home.get(key).getAtacking_real()*actualLineup_home.get(key).getAtacking_real()
                    + 5.5*actualLineup_home.get(key).getSkill_real()*actualLineup_home.get(key).getSkill_real()
                    + 1.5*actualLineup_home.get(key).getPassing_real()*actualLineup_home.get(key).getPassing_real();
            defenceRating = actualLineup_away.get(0).getHandling_real()*actualLineup_away.get(0).getHandling_real()
                    + 1.5*actualLineup_away.get(0).getAerial_real()*actualLineup_away.get(0).getAerial_real();
        }
        else {
            for (Integer i : actualLineup_away.keySet()) {
                if (actualLineup_away.get(i).getId_jog() == setPieceTaker_away) {
                    key = i;
                }
            }
            nome_do_jogador = actualLineup_away.get(key).getName();
            attackRating = 2.5*actualLineup_away.get(key).getAtacking_real()*actualLineup_away.get(key).getAtacking_real()
                    + 5.5*actualLineup_away.get(key).getSkill_real()*actualLineup_away.get(key).getSkill_real()
                    + 1.5*actualLineup_away.get(key).getPassing_real()*actualLineup_away.get(key).getPassing_real();
            defenceRating = actualLineup_home.get(0).getHandling_real()*actualLineup_home.get(0).getHandling_real()
                    + 1.5*actualLineup_home.get(0).getAerial_real()*actualLineup_home.get(0).getAerial_real();
        }

        // goalkeeper against taker: the better the keeper, the lower the scoring chance
        double ratio = defenceRating / ((attackRating == 0) ? 1 : attackRating);
        double chance;
        // The bounds are strict. Ratio exactly 0.9 falls to the 0.85 branch, giving 0.27.
        if (ratio > 1.3) chance = 0;
        else if (ratio > 1.2) chance = 0.05;
        else if (ratio > 1.1) chance = 0.08;
        else if (ratio > 1.1) chance = 0.11;
        else if (ratio > 1.0) chance = 0.15;
        else if (ratio > 0.95) chance = 0.19;
        else if (ratio > 0.9) chance = 0.23;
        else if (ratio > 0.85) chance = 0.27;
        else if (ratio > 0.8) chance = 0.32;
        else if (ratio > 0.75) chance = 0.35;
        else if (ratio > 0.7) chance = 0.4;
        else if (ratio > 0.65) chance = 0.44;
        else if (ratio > 0.6) chance = 0.47;
        else if (ratio > 0.55) chance = 0.51;
        else if (ratio > 0.5) chance = 0.54;
        else if (ratio > 0.45) chance = 0.57;
        else chance = 0.6;
        // Final penalty chances lie between 0.3 and 0.9.
        chance += 0.3;

        if (homeHasTheBall) {
            if (randomGoal > chance) {
                chanceMissed = true;
                nChances_home++;
                chanceMissedPlayerName = nome_do_jogador;
            }
            else {
                goal = true;
                nChances_home++;
            }
            nAttackingPlays_home++;
        }
        else {
            if (randomGoal > chance) {
                nChances_away++;
                chanceMissed = true;
                chanceMissedPlayerName = nome_do_jogador;
            }
            else {
                goal = true;
                nChances_away++;
            }
            nAttackingPlays_away++;
        }
    }

    /**
     * Uses the same taker lookup and ratio table as penalties with smaller values. A miss band of
     * 0.15 sits above the chance, and every free kick counts as an attacking play. The result is
     * returned, not written to goal.
     */
    public boolean isGoalFreekick() {
        double randomGoal = Math.random();
        double attackRating, defenceRating;
        String nome_do_jogador;

        if (homeHasTheBall) {
            int key = 0;
            for (Integer i : actualLineup_home.keySet()) {
                if (actualLineup_home.get(i).getId_jog() == setPieceTaker_home) {
                    key = i;
                }
            }
            // Key 0 means no lineup player matched setPieceTaker_home. This shot is still taken
            // with the player at key 0.
            if (key == 0) {
                defineSetPiece(true);
            }
            nome_do_jogador = actualLineup_home.get(key).getName();
            attackRating = 2.5*actualLineup_home.get(key).getAtacking_real()*actualLineup_home.get(key).getAtacking_real()
                    + 5.5*actualLineup_home.get(key).getSkill_real()*actualLineup_home.get(key).getSkill_real()
                    + 1.5*actualLineup_home.get(key).getPassing_real()*actualLineup_home.get(key).getPassing_real();
            defenceRating = actualLineup_away.get(0).getHandling_real()*actualLineup_away.get(0).getHandling_real()
                    + 1.5*actualLineup_away.get(0).getAerial_real()*actualLineup_away.get(0).getAerial_real();
        }
        else {
            int key = 0;
            for (Integer i : actualLineup_away.keySet()) {
                if (actualLineup_away.get(i).getId_jog() == setPieceTaker_away) {
                    key = i;
                }
            }
            if (key == 0) {
                defineSetPiece(false);
            }
            nome_do_jogador = actualLineup_away.get(key).getName();
            attackRating = 2.5*actualLineup_away.get(key).getAtacking_real()*actualLineup_away.get(key).getAtacking_real()
                    + 5.5*actualLineup_away.get(key).getSkill_real()*actualLineup_away.get(key).getSkill_real()
                    + 1.5*actualLineup_away.get(key).getPassing_real()*actualLineup_away.get(key).getPassing_real();
            defenceRating = actualLineup_home.get(0).getHandling_real()*actualLineup_home.get(0).getHandling_real()
                    + 1.5*actualLineup_home.get(0).getAerial_real()*actualLineup_home.get(0).getAerial_real();
        }

        // goalkeeper against taker: the better the keeper, the lower the scoring chance
        double ratio = defenceRating / ((attackRating == 0) ? 1 : attackRating);
        double chance;
        if (ratio > 1.3) chance = 0.03;
        else if (ratio > 1.2) chance = 0.05;
        else if (ratio > 1.1) chance = 0.06;
        else if (ratio > 1.1) chance = 0.07;
        else if (ratio > 1.0) chance = 0.08;
        else if (ratio > 0.95) chance = 0.09;
        else if (ratio > 0.9) chance = 0.1;
        else if (ratio > 0.85) chance = 0.11;
        else if (ratio > 0.8) chance = 0.12;
        else if (ratio > 0.75) chance = 0.13;
        else if (ratio > 0.7) chance = 0.14;
        else if (ratio > 0.65) chance = 0.15;
        else if (ratio > 0.6) chance = 0.16;
        else if (ratio > 0.55) chance = 0.17;
        else if (ratio > 0.5) chance = 0.18;
        else if (ratio > 0.45) chance = 0.19;
        else chance = 0.2;
        // Final free-kick chances lie between 0.05 and 0.22.
        chance += 0.02;

        if (homeHasTheBall) {
            if (randomGoal < 0.15+chance) {
                if (randomGoal > chance) { chanceMissed = true; chanceMissedPlayerName = nome_do_jogador; }
                nChances_home++;
            }
            nAttackingPlays_home++;
        }
        else {
            if (randomGoal < 0.15+chance) {
                if (randomGoal > chance) { chanceMissed = true; chanceMissedPlayerName = nome_do_jogador; }
                nChances_away++;
            }
            nAttackingPlays_away++;
        }

        return randomGoal < chance;
    }

    /**
     * The probability comes from the defending side's harmony. Harmony 1.0 gives factor 50.0, so
     * 0.05 with a trap and 0.02 without. Below 0.97 the factor is negative and offside never
     * happens. Pass length 1 halves it, 3 doubles it, and other lengths leave it unchanged.
     */
    private boolean isPlayerOffside() {

        double def_line = (homeHasTheBall) ? percent_harmony_away : percent_harmony_home;
        //positive factor - def line too high
        double factor = (def_line-0.97)*1666.6;

        double randomOffside = Math.random();
        // offside trap of the defending team
        boolean tacticOffside = (homeHasTheBall) ? offsidetrap_away : offsidetrap_home;
        double OffsideFactor = 0;

        if (tacticOffside) {
            OffsideFactor = factor/1000;
        }
        else {
            OffsideFactor = factor/2500;
        }

        if (typeOfPass_length==1) { OffsideFactor *= 0.5; }
        if (typeOfPass_length==3) { OffsideFactor *= 2; }

        boolean valuePercent = randomOffside < (OffsideFactor);

        return valuePercent;
    }

    /**
     * This is added to the goal chance. With a trap, harmony 1.0 gives 50.0/1650 ≈ 0.030, and
     * harmony below 0.97 gives a negative value that lowers the chance. Without a trap it is a
     * flat 0.01.
     */
    private double offsideFactor() {

        double def_line = (homeHasTheBall) ? percent_harmony_away : percent_harmony_home;
        double factor = (def_line-0.97)*1666.6;
        boolean tacticOffside = (homeHasTheBall) ? offsidetrap_away : offsidetrap_home;

        if (tacticOffside) {
            factor = factor/1650;
        }
        else {
            factor = 0.01;
        }

        return factor;
    }

    /**
     * For a penalty or free kick, the passed key is replaced by the set-piece taker's key, or 0 if
     * none matches. The opposing player at key 0 is recorded as conceding, and the minute is
     * stored one higher than passed.
     */
    public void updateMatchWithGoal(int key, int minute) {

        int playerIdUpdate;
        String goalByWho = "";

        if (penalty || freeckick) {
            if (homeHasTheBall) {
                key = 0;
                for (Integer i : actualLineup_home.keySet()) {
                    if (actualLineup_home.get(i).getId_jog() == setPieceTaker_home) {
                        key = i;
                    }
                }
            }
            else {
                key = 0;
                for (Integer i : actualLineup_away.keySet()) {
                    if (actualLineup_away.get(i).getId_jog() == setPieceTaker_away) {
                        key = i;
                    }
                }
            }
        }

        if (homeHasTheBall) {
            home_goals += 1;

            playerIdUpdate = actualLineup_home.get(key).getId_jog();

            playersIDwhoScored_home.add(playerIdUpdate);
            playersIDwhoConceded_away.add(actualLineup_away.get(0).getId_jog());

            //Add moral globally
            actualLineup_home.get(key).addMoralGolo();

            goalByWho = actualLineup_home.get(key).getName();

            lastScorer = goalByWho;

            minutesScored_home.add(minute+1);
        }
        else {
            away_goals += 1;

            playerIdUpdate = actualLineup_away.get(key).getId_jog();

            playersIDwhoScored_away.add(playerIdUpdate);
            playersIDwhoConceded_home.add(actualLineup_home.get(0).getId_jog());

            //Add moral globally
            actualLineup_away.get(key).addMoralGolo();

            goalByWho = actualLineup_away.get(key).getName();

            lastScorer = goalByWho;

            minutesScored_away.add(minute+1);

        }

        goal = true;

    }

    /**
     * The side that conceded restarts from position 13.
     */
    public void resetAfterGoal() {
        homeHasTheBall = !homeHasTheBall;
        pos_WhereIsTheBall = 13;
    }

    /**
     * The restarting side begins at the end away from its own attacking zone: home at 3, away at
     * 23.
     */
    public void resetAfterGoalOffside() {
        homeHasTheBall = !homeHasTheBall;
        if (homeHasTheBall) {
            pos_WhereIsTheBall = 3;
        } else {
            pos_WhereIsTheBall = 23;
        }

    }

    /**
     * Outfield players, key above 0, lose (100.5 - physical_now) / 1000 + pressure / 100 * 0.057
     * per call. Example: physical 80 and pressure 50 gives 0.0205 + 0.0285 = 0.049. Keepers lose a
     * flat 0.04.
     */
    public void updateFitness() {
        //update health home
        for (Integer i : actualLineup_home.keySet()) {
            //No GK
            if (i>0) {
                //Player fitness with tactic Pressure
                actualLineup_home.get(i).addFitness(-(100.5-actualLineup_home.get(i).getPhysical_now())/1000 - (double)(id_pressure_home)/100 * 0.057);
            }
        }

        //update health away
        for (Integer i : actualLineup_away.keySet()) {
            //No GK
            if (i>0) {
                actualLineup_away.get(i).addFitness(-(100.5-actualLineup_away.get(i).getPhysical_now())/1000 - (double)(id_pressure_away)/100 * 0.057);
            }
        }

        actualLineup_home.get(0).addFitness(-0.04);
        actualLineup_away.get(0).addFitness(-0.04);

    }

/**
 * Runs the computer-controlled side's substitutions. isCPUchangingSubs decides by chance whether
 * to substitute at a given minute, and CPUsubs picks which lineup player goes off. Home and away
 * keep separate lineups, counters and lists of players who came on.
 */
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
                            if(st.getValue().getOverall_real() > valuePlayer && !isAlreadySubbed)
                            {
                                valuePlayer = st.getValue().getOverall_real();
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

/**
 * Match state for a home and an away side: lineups keyed by position, bench lists, substitution
 * records, active-slot flags and per-position possession and danger maps.
 */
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
                array_players=p.getArrayPlayers_Lineup(actualLineup_home,id_home);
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
                array_players=p.getArrayPlayers_Lineup(actualLineup_away,id_away);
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

/**
 * Holds both sides' live tactical values and lineups during a match, the computer's in-match
 * tactic changes, and a record of injuries taken.
 */
    //------------------------------------------------------------------

    public void isInjuryFunc (int minute) {
        // Stays 0 unless some lineup entry wins the draw below, so the lookup afterwards then uses
        // key 0.
        int minimum_player = 0;
        double minimum_await = 0;
        this.isInjury_home = false;
        this.isInjury_away = false;
        // Two independent draws: one picks the side, the other decides whether an injury happens
        // at all.
        double chooseTeamInjury = Math.random();
        double isInjury = Math.random();
        boolean isHome = false;

        // 40% home, 60% away.
        if (chooseTeamInjury < 0.4) isHome=true;

        // 0.5% per call overall, i.e. 0.2% home and 0.3% away.
        if (isInjury < 0.005) { if (isHome) this.isInjury_home = true; else this.isInjury_away = true; }

        if (this.isInjury_home){
            double valueInjuryHome = injuryValue();
            // Each entry gets a fresh random value and the highest wins, which picks a lineup
            // entry with equal chance.
            for (Map.Entry<Integer,Player> player : this.actualLineup_home.entrySet()) {
                double await = Math.random();
                if (await > minimum_await) {
                    minimum_await = await;
                    minimum_player = player.getKey();
                }
            }
            // The full double loss is applied, while the history below keeps it rounded, e.g. 14.8
            // is applied and 15 is recorded.
            this.actualLineup_home.get(minimum_player).addFitness(-valueInjuryHome);

            // The lineup key only locates the player; the recorded id comes from getId_jog().
            this.idInjuryPlayerHome.add(this.actualLineup_home.get(minimum_player).getId_jog());
            this.minutesInjuryHome.add(minute);
            this.fitnessInjuryLostHome.add((int) Math.round(valueInjuryHome));

        } else if (this.isInjury_away){
            double valueInjuryAway = injuryValue();
            for (Map.Entry<Integer,Player> player : this.actualLineup_away.entrySet()) {
                double await = Math.random();
                if (await > minimum_await) {
                    minimum_await = await;
                    minimum_player = player.getKey();
                }
            }
            this.actualLineup_away.get(minimum_player).addFitness(-valueInjuryAway);

            this.idInjuryPlayerAway.add(this.actualLineup_away.get(minimum_player).getId_jog());
            this.minutesInjuryAway.add(minute);
            this.fitnessInjuryLostAway.add((int) Math.round(valueInjuryAway));
        }
    }

    /**
     * Returns a fitness loss in one of three bands, with factor scaled into [0.5, 1): 40% light
     * [3.5, 7), 30% medium [9.25, 18.5), 30% heavy [22.5, 45). Example: factor 0.6 becomes 0.8, so
     * a medium injury costs 0.8 × 18.5 = 14.8.
     */
    private double injuryValue(){
        double rand = Math.random();
        double factor = Math.random();
        double injuryValue = 0;
        if (rand < 0.4) {
            factor = factor/2 + 0.5;
            injuryValue = factor * 7;
        } else if (rand > 0.7) {
            factor = factor/2 + 0.5;
            injuryValue = factor * 45;
        } else {
            factor = factor/2 + 0.5;
            injuryValue = factor * 18.5;
        }

        return injuryValue;
    }

    /**
     * Outside minutes 46–87 nothing changes. Each window's flag is set only when its random check
     * passes, so a window can be retried on later calls until it fires once.
     */
    public void isCPUchangingStrat(boolean isHome, int diff, int minute){ // to see changing of strategy to the CPU during the match
        double x = Math.random();

        if (isHome) {
            // Every threshold below tests the values as they were on entry, not values already
            // changed in this call.
            int passingTmp = this.id_passingStyle_home;
            int playingTmp = this.id_playingStyle_home;
            int pressureTmp = this.id_pressure_home;
            int shootingTmp = this.id_shooting_home;
            if (minute > 45 && minute <= 64 && !this.isCPUchangingStrat_45) {
                // Checked before diff < 0, so the diff < 0 branch below covers only -2 and -1.
                if (diff <= -3) {
                    if (x < 0.06) {
                        if (playingTmp > 35) this.id_playingStyle_home = playingTmp - 20;
                        if (passingTmp > 40) this.id_passingStyle_home = passingTmp - 20;
                        if (shootingTmp > 40) this.id_shooting_home = shootingTmp - 20;
                        if (pressureTmp > 75) this.id_pressure_home = pressureTmp - 20;
                        this.isCPUchangingStrat_45 = true;
                    }
                } else if (diff == 0) {
                    if (x < 0.06) {
                        this.isCPUchangingStrat_45 = true;
                    }
                } else if (diff < 0) {
                    if (x < 0.06) {
                        if (playingTmp < 60) this.id_playingStyle_home = playingTmp + 15;
                        if (pressureTmp < 75) this.id_pressure_home = pressureTmp + 10;
                        this.isCPUchangingStrat_45 = true;
                    }
                } else if (diff >= 3) {
                    if (x < 0.06) {
                        if (playingTmp < 60) this.id_playingStyle_home = playingTmp - 15;
                        if (passingTmp < 60) this.id_passingStyle_home = passingTmp - 10;
                        if (pressureTmp > 40) this.id_pressure_home = pressureTmp - 30;
                        if (shootingTmp > 40) this.id_shooting_home = shootingTmp - 20;
                        this.isCPUchangingStrat_45 = true;
                    }
                } else { // 1 <= diff <= 2
                    if (x < 0.2) {
                        this.isCPUchangingStrat_45 = true;
                    }
                }
            } else if (minute > 64 && minute <= 79 && !this.isCPUchangingStrat_65) {
                // diff of -3 or lower; the diff < 0 branch below then covers -2 and -1.
                if (diff < -2) {
                    if (x < 0.095) {
                        if (playingTmp > 33) this.id_playingStyle_home = playingTmp - 20;
                        if (passingTmp > 40) this.id_passingStyle_home = passingTmp - 20;
                        if (pressureTmp > 38) this.id_pressure_home = pressureTmp - 35;
                        this.isCPUchangingStrat_65 = true;
                    }
                } else if (diff == 0) {
                    if (x < 0.05) {
                        if (playingTmp < 66) this.id_playingStyle_home = playingTmp + 10;
                        if (pressureTmp < 60) this.id_pressure_home = pressureTmp + 25;
                        if (shootingTmp < 50) this.id_shooting_home = shootingTmp + 10;
                        this.isCPUchangingStrat_65 = true;
                    }
                } else if (diff < 0) {
                    if (x < 0.095) {
                        if (playingTmp < 70) this.id_playingStyle_home = playingTmp + 16;
                        if (passingTmp < 66) this.id_passingStyle_home = passingTmp + 18;
                        if (pressureTmp < 50) this.id_pressure_home = pressureTmp + 20;
                        if (shootingTmp < 50) this.id_shooting_home = shootingTmp + 10;
                        this.isCPUchangingStrat_65 = true;
                    }
                } else if (diff > 3) {
                    if (x < 0.125) {
                        // Set to a fixed value instead of being adjusted, whatever it was before.
                        this.id_pressure_home = 5;
                        this.isCPUchangingStrat_65 = true;
                    }
                } else { // 1 <= diff <= 3
                    if (x < 0.11) {
                        this.isCPUchangingStrat_65 = true;
                    }
                }
            } else if (minute > 79 && minute <= 87 && !this.isCPUchangingStrat_80) {
                // The last window has the largest per-call chances (13%–33%).
                if (diff < -2) {
                    if (x < 0.33) {
                        if (playingTmp > 33) this.id_playingStyle_home = playingTmp - 20;
                        this.id_pressure_home = 5;
                        this.id_shooting_home = 5;
                        this.isCPUchangingStrat_80 = true;
                    }
                } else if (diff == 0) {
                    if (x < 0.15) {
                        if (playingTmp < 75) this.id_playingStyle_home = playingTmp + 10;
                        if (pressureTmp < 75) this.id_pressure_home = pressureTmp + 20;
                        if (shootingTmp < 65) this.id_shooting_home = shootingTmp + 15;
                        this.isCPUchangingStrat_80 = true;
                    }
                } else if (diff < 0) {
                    if (x < 0.2) {
                        if (playingTmp < 75) this.id_playingStyle_home = playingTmp + 20;
                        if (passingTmp < 70) this.id_passingStyle_home = passingTmp + 20;
                        if (shootingTmp < 65) this.id_shooting_home = shootingTmp + 15;
                        if (pressureTmp < 75) this.id_pressure_home = pressureTmp + 25;
                        this.isCPUchangingStrat_80 = true;
                    }
                } else if (diff > 2) {
                    if (x < 0.22) {
                        if (passingTmp > 50) this.id_passingStyle_home = passingTmp - 25;
                        if (playingTmp > 40) this.id_playingStyle_home = playingTmp - 25;
                        // Fixed values, not offsets, when diff is above 2.
                        this.id_pressure_home = 1;
                        this.id_shooting_home = 5;
                        this.isCPUchangingStrat_80 = true;
                    }
                } else {// 1 <= diff <= 2
                    if (x < 0.13) {
                        if (playingTmp > 70) this.id_playingStyle_home = playingTmp - 20;
                        if (passingTmp > 65) this.id_passingStyle_home = passingTmp - 20;
                        if (shootingTmp > 40) this.id_shooting_home = shootingTmp - 25;
                        this.isCPUchangingStrat_80 = true;
                    }
                }
            }
        } else {
            // The away branch uses the same thresholds and shares the window flags with home.
            // Where away differs from home, as noted at its level-diff branches, only the flag
            // changes.
            int passingTmp = this.id_passingStyle_away;
            int playingTmp = this.id_playingStyle_away;
            int pressureTmp = this.id_pressure_away;
            int shootingTmp = this.id_shooting_away;
            if (minute > 45 && minute <= 64 && !this.isCPUchangingStrat_45) {
                if (diff <= -3) {
                    if (x < 0.06) {
                        if (playingTmp > 35) this.id_playingStyle_away = playingTmp - 20;
                        if (passingTmp > 40) this.id_passingStyle_away = passingTmp - 20;
                        if (shootingTmp > 40) this.id_shooting_away = shootingTmp - 20;
                        if (pressureTmp > 75) this.id_pressure_away = pressureTmp - 20;
                        this.isCPUchangingStrat_45 = true;
                    }
                } else if (diff == 0) {
                    if (x < 0.06) {
                        this.isCPUchangingStrat_45 = true;
                    }
                } else if (diff < 0) {
                    if (x < 0.06) {
                        if (playingTmp < 60) this.id_playingStyle_away = playingTmp + 15;
                        if (pressureTmp < 75) this.id_pressure_away = pressureTmp + 10;
                        this.isCPUchangingStrat_45 = true;
                    }
                } else if (diff >= 3) {
                    if (x < 0.06) {
                        if (playingTmp < 60) this.id_playingStyle_away = playingTmp - 15;
                        if (passingTmp < 60) this.id_passingStyle_away = passingTmp - 10;
                        if (pressureTmp > 40) this.id_pressure_away = pressureTmp - 30;
                        if (shootingTmp > 40) this.id_shooting_away = shootingTmp - 20;
                        this.isCPUchangingStrat_45 = true;
                    }
                } else { // 1 <= diff <= 2
                    if (x < 0.2) {
                        this.isCPUchangingStrat_45 = true;
                    }
                }
            } else if (minute > 64 && minute <= 79 && !this.isCPUchangingStrat_65) {
                if (diff < -2) {
                    if (x < 0.095) {
                        if (playingTmp > 33) this.id_playingStyle_away = playingTmp - 20;
                        if (passingTmp > 40) this.id_passingStyle_away = passingTmp - 20;
                        if (pressureTmp > 38) this.id_pressure_away = pressureTmp - 35;
                        this.isCPUchangingStrat_65 = true;
                    }
                } else if (diff == 0) {
                    // For away, a level diff here uses up the window without changing any value.
                    if (x < 0.05) {
                        this.isCPUchangingStrat_65 = true;
                    }
                } else if (diff < 0) {
                    if (x < 0.095) {
                        if (playingTmp < 70) this.id_playingStyle_away = playingTmp + 16;
                        if (passingTmp < 66) this.id_passingStyle_away = passingTmp + 18;
                        if (pressureTmp < 50) this.id_pressure_away = pressureTmp + 20;
                        if (shootingTmp < 50) this.id_shooting_away = shootingTmp + 10;
                        this.isCPUchangingStrat_65 = true;
                    }
                } else if (diff > 3) {
                    if (x < 0.125) {
                        this.id_pressure_away = 5;
                        this.isCPUchangingStrat_65 = true;
                    }
                } else { // 1 <= diff <= 3
                    if (x < 0.11) {
                        this.isCPUchangingStrat_65 = true;
                    }
                }
            } else if (minute > 79 && minute <= 87 && !this.isCPUchangingStrat_80) {
                if (diff < -2) {
                    if (x < 0.33) {
                        if (playingTmp > 33) this.id_playingStyle_away = playingTmp - 20;
                        this.id_pressure_away = 5;
                        this.id_shooting_away = 5;
                        this.isCPUchangingStrat_80 = true;
                    }
                } else if (diff == 0) {
                    // Same as above: for away, a level diff in the last window only sets the flag.
                    if (x < 0.15) {
                        this.isCPUchangingStrat_80 = true;
                    }
                } else if (diff < 0) {
                    if (x < 0.2) {
                        if (playingTmp < 75) this.id_playingStyle_away = playingTmp + 20;
                        if (passingTmp < 70) this.id_passingStyle_away = passingTmp + 20;
                        if (shootingTmp < 65) this.id_shooting_away = shootingTmp + 15;
                        if (pressureTmp < 75) this.id_pressure_away = pressureTmp + 25;
                        this.isCPUchangingStrat_80 = true;
                    }
                } else if (diff > 2) {
                    if (x < 0.22) {
                        if (passingTmp > 50) this.id_passingStyle_away = passingTmp - 25;
                        if (playingTmp > 40) this.id_playingStyle_away = playingTmp - 25;
                        this.id_pressure_away = 1;
                        this.id_shooting_away = 5;
                        this.isCPUchangingStrat_80 = true;
                    }
                } else {// 1 <= diff <= 2
                    if (x< 0.13) {
                        if (playingTmp > 70) this.id_playingStyle_away= playingTmp - 20;
                        if (passingTmp > 65) this.id_passingStyle_away= passingTmp - 20;
                        if (shootingTmp > 40) this.id_shooting_away= shootingTmp - 25;
                        this.isCPUchangingStrat_80 = true;
                    }
                }
            }
        }
    }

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

/**
 * Holds one match's state for both sides. Each side has a lineup keyed by slot (0 is the
 * goalkeeper, 1 to 25 are the outfield slots), per-slot strength maps, a set of active-position
 * flags and line counts.
 */
    /**
     * Rebuilds one side's lineup from scratch after its formation flags change. A greedy pass
     * fills slots in a fixed order, always taking the best remaining player for each slot's role.
     * Earlier slots get first pick, so the keeper and defenders are chosen before midfielders and
     * attackers. Reordering the if blocks changes who plays where.
     */
    private void refreshFormationStrenghAfterChangingFormation(boolean _home, Context _context){

        // Every comparator compares the second argument with the first, so sorting puts the
        // highest rating at index 0.
        Comparator cm_attack_comparison = new Comparator() {
            public int compare(Object cm1, Object cm2) {
                Double cm1_valor_attack = ((Player) cm1).getOverall_cm_attack_real();
                Double cm2_valor_attack = ((Player) cm2).getOverall_cm_attack_real();
                return cm2_valor_attack.compareTo(cm1_valor_attack);
            }
        };

        Comparator cm_center_Comparison = new Comparator() {
            public int compare(Object cm1, Object cm2) {
                Double cm1_valor_center = ((Player) cm1).getOverall_cm_center_real();
                Double cm2_valor_center = ((Player) cm2).getOverall_cm_center_real();
                return cm2_valor_center.compareTo(cm1_valor_center);
            }
        };

        Comparator cm_defend_Comparison = new Comparator() {
            public int compare(Object cm1, Object cm2) {
                Double cm1_valor_defend = ((Player) cm1).getOverall_cm_defend_real();
                Double cm2_valor_defend = ((Player) cm2).getOverall_cm_defend_real();
                return cm2_valor_defend.compareTo(cm1_valor_defend);
            }
        };

        Comparator wm_attack_comparison = new Comparator() {
            public int compare(Object wm1, Object wm2) {
                Double wm1_valor_attack = ((Player) wm1).getOverall_wm_attack_real();
                Double wm2_valor_attack = ((Player) wm2).getOverall_wm_attack_real();
                return wm2_valor_attack.compareTo(wm1_valor_attack);
            }
        };

        Comparator wm_center_Comparison = new Comparator() {
            public int compare(Object wm1, Object wm2) {
                Double wm1_valor_center = ((Player) wm1).getOverall_wm_center_real();
                Double wm2_valor_center = ((Player) wm2).getOverall_wm_center_real();
                return wm2_valor_center.compareTo(wm1_valor_center);
            }
        };

        Comparator wm_defend_Comparison = new Comparator() {
            public int compare(Object wm1, Object wm2) {
                Double wm1_valor_defend = ((Player) wm1).getOverall_wm_defend_real();
                Double wm2_valor_defend = ((Player) wm2).getOverall_wm_defend_real();
                return wm2_valor_defend.compareTo(wm1_valor_defend);
            }
        };

        Comparator wg_Comparison = new Comparator() {
            public int compare(Object wg1, Object wg2) {
                Double wg1_valor = ((Player) wg1).getOverall_wg_real();
                Double wg2_valor = ((Player) wg2).getOverall_wg_real();
                return wg2_valor.compareTo(wg1_valor);
            }
        };

        Comparator st_Comparison = new Comparator() {
            public int compare(Object st1, Object st2) {
                Double st1_valor = ((Player) st1).getOverall_st_real();
                Double st2_valor = ((Player) st2).getOverall_st_real();
                return st2_valor.compareTo(st1_valor);
            }
        };

        Comparator cb_Comparison = new Comparator() {
            public int compare(Object cb1, Object cb2) {
                Double cb1_valor = ((Player) cb1).getOverall_cb_real();
                Double cb2_valor = ((Player) cb2).getOverall_cb_real();
                return cb2_valor.compareTo(cb1_valor);
            }
        };

        Comparator fb_Comparison = new Comparator() {
            public int compare(Object fb1, Object fb2) {
                Double fb1_valor = ((Player) fb1).getOverall_fb_real();
                Double fb2_valor = ((Player) fb2).getOverall_fb_real();
                return fb2_valor.compareTo(fb1_valor);
            }
        };

        Comparator gk_Comparison = new Comparator() {
            public int compare(Object gk1, Object gk2) {
                Double gk1_valor = ((Player) gk1).getOverall_gk_real();
                Double gk2_valor = ((Player) gk2).getOverall_gk_real();
                return gk2_valor.compareTo(gk1_valor);
            }
        };

        // The home and away branches are mirror copies. A change to one must be made in the other,
        // and the boolean passed to setStrenghAttributes must match the branch.
        if (_home) {

            // The current lineup is passed to updatePlayersMatch and used to fetch the player list
            // before the lineup map is cleared below. Clearing it first would hand both calls an
            // empty map.
            SQLHandler_player mSQLHandler_player7 = new SQLHandler_player(_context);
            mSQLHandler_player7.updatePlayersMatch(actualLineup_home);
            final ArrayList< Player > arrayPlayers_Lineup = mSQLHandler_player7.getArrayPlayers_Lineup(actualLineup_home, id_home);
            mSQLHandler_player7.close();

            // Counts restart at zero because the increments below only ever add.
            numDEF_home = 0;
            numMED_home = 0;
            numATK_home = 0;

            // Slot 0 is not reset here. Any outfield slot the new formation leaves empty is not
            // overwritten again in this method, so it keeps this default.
            for (int i=1;i<=25;i++) {
                possession_attack_home.put(i, 3000.0);
                possession_defend_home.put(i, 3000.0);
                danger_attack_home.put(i, 30000.0);
                danger_defend_home.put(i, 3000.0);
            }

            // Zeroed before the slot calls below, so anything added to these sums during the calls
            // starts from nothing.
            soma_defence_home_DEF = 0.0;
            soma_defence_home_MID = 0.0;

            actualLineup_home.clear();


            // The goalkeeper is always placed, whatever the flags say. This needs at least one
            // player in the list, otherwise get(0) throws IndexOutOfBoundsException.
            Collections.sort(arrayPlayers_Lineup, gk_Comparison);
            actualLineup_home.put(0,arrayPlayers_Lineup.get(0));
            // Every pick is removed from the list straight away, so no player can fill two slots.
            arrayPlayers_Lineup.remove(0);

            // These Boolean flags are unboxed here. A null flag throws NullPointerException.
            if (pos_1_active_home) {
                // The list is re-sorted before each pick because each slot ranks players by a
                // different rating. Collections.sort is stable, so players with equal ratings keep
                // the order left by the previous sort.
                Collections.sort(arrayPlayers_Lineup, fb_Comparison);
                actualLineup_home.put(1, arrayPlayers_Lineup.get(0));
                // A pair flag takes the top two players. The better one goes to the lower slot and
                // the runner-up to its mirror.
                actualLineup_home.put(5, arrayPlayers_Lineup.get(1));
                setStrenghAttributes(1,arrayPlayers_Lineup.get(0), true);
                setStrenghAttributes(5,arrayPlayers_Lineup.get(1), true);
                // The second remove(0) is correct. After the first removal the runner-up has
                // shifted to index 0.
                arrayPlayers_Lineup.remove(0); arrayPlayers_Lineup.remove(0);
                // Worked example: flags 1, 2, 7, 12 and 22 place 1 + 2 + 2 + 2 + 2 + 2 = 11
                // players. That gives numDEF 4, numMED 4 and numATK 2, and the list must hold at
                // least 11 players. With fewer, a later get(0) or get(1) throws
                // IndexOutOfBoundsException.
                numDEF_home++; numDEF_home++;
            }
            // Slots 2/4 take their pair before single slot 3. Both use the cb rating, so the two
            // best centre backs always land on the mirrored pair.
            if (pos_2_active_home) {
                Collections.sort(arrayPlayers_Lineup, cb_Comparison);
                actualLineup_home.put(2, arrayPlayers_Lineup.get(0));
                actualLineup_home.put(4, arrayPlayers_Lineup.get(1));
                setStrenghAttributes(2,arrayPlayers_Lineup.get(0), true);
                setStrenghAttributes(4,arrayPlayers_Lineup.get(1), true);
                arrayPlayers_Lineup.remove(0); arrayPlayers_Lineup.remove(0);
                numDEF_home++; numDEF_home++;
            }
            if (pos_3_active_home) {
                Collections.sort(arrayPlayers_Lineup, cb_Comparison);
                actualLineup_home.put(3, arrayPlayers_Lineup.get(0));
                setStrenghAttributes(3,arrayPlayers_Lineup.get(0), true);
                arrayPlayers_Lineup.remove(0);
                numDEF_home++;
            }
            // Wide midfield slots 6/10 are ranked by wm_defend, 11/15 by wm_center and 16/20 by
            // wm_attack. The same kind of player is judged differently depending on depth.
            if (pos_6_active_home) {
                Collections.sort(arrayPlayers_Lineup, wm_defend_Comparison);
                actualLineup_home.put(6, arrayPlayers_Lineup.get(0));
                actualLineup_home.put(10, arrayPlayers_Lineup.get(1));
                setStrenghAttributes(6,arrayPlayers_Lineup.get(0), true);
                setStrenghAttributes(10,arrayPlayers_Lineup.get(1), true);
                arrayPlayers_Lineup.remove(0); arrayPlayers_Lineup.remove(0);
                numMED_home++; numMED_home++;
            }
            // Central slots 7 to 9 use cm_defend, 12 to 14 cm_center and 17 to 19 cm_attack.
            // Within each depth band the pair is filled before the single central slot.
            if (pos_7_active_home) {
                Collections.sort(arrayPlayers_Lineup, cm_defend_Comparison);
                actualLineup_home.put(7, arrayPlayers_Lineup.get(0));
                actualLineup_home.put(9, arrayPlayers_Lineup.get(1));
                setStrenghAttributes(7,arrayPlayers_Lineup.get(0), true);
                setStrenghAttributes(9,arrayPlayers_Lineup.get(1), true);
                arrayPlayers_Lineup.remove(0); arrayPlayers_Lineup.remove(0);
                numMED_home++; numMED_home++;
            }
            if (pos_8_active_home) {
                Collections.sort(arrayPlayers_Lineup, cm_defend_Comparison);
                actualLineup_home.put(8, arrayPlayers_Lineup.get(0));
                setStrenghAttributes(8,arrayPlayers_Lineup.get(0), true);
                arrayPlayers_Lineup.remove(0);
                numMED_home++;
            }
            if (pos_11_active_home) {
                Collections.sort(arrayPlayers_Lineup, wm_center_Comparison);
                actualLineup_home.put(11, arrayPlayers_Lineup.get(0));
                actualLineup_home.put(15, arrayPlayers_Lineup.get(1));
                setStrenghAttributes(11,arrayPlayers_Lineup.get(0), true);
                setStrenghAttributes(15,arrayPlayers_Lineup.get(1), true);
                arrayPlayers_Lineup.remove(0); arrayPlayers_Lineup.remove(0);
                numMED_home++; numMED_home++;
            }
            if (pos_12_active_home) {
                Collections.sort(arrayPlayers_Lineup, cm_center_Comparison);
                actualLineup_home.put(12, arrayPlayers_Lineup.get(0));
                actualLineup_home.put(14, arrayPlayers_Lineup.get(1));
                setStrenghAttributes(12,arrayPlayers_Lineup.get(0), true);
                setStrenghAttributes(14,arrayPlayers_Lineup.get(1), true);
                arrayPlayers_Lineup.remove(0); arrayPlayers_Lineup.remove(0);
                numMED_home++; numMED_home++;
            }
            if (pos_13_active_home) {
                Collections.sort(arrayPlayers_Lineup,cm_center_Comparison);
                actualLineup_home.put(13, arrayPlayers_Lineup.get(0));
                setStrenghAttributes(13,arrayPlayers_Lineup.get(0), true);
                arrayPlayers_Lineup.remove(0);
                numMED_home++;
            }
            if (pos_16_active_home) {
                Collections.sort(arrayPlayers_Lineup, wm_attack_comparison);
                actualLineup_home.put(16, arrayPlayers_Lineup.get(0));
                actualLineup_home.put(20, arrayPlayers_Lineup.get(1));
                setStrenghAttributes(16,arrayPlayers_Lineup.get(0), true);
                setStrenghAttributes(20,arrayPlayers_Lineup.get(1), true);
                arrayPlayers_Lineup.remove(0); arrayPlayers_Lineup.remove(0);
                numMED_home++; numMED_home++;
            }
            if (pos_17_active_home) {
                Collections.sort(arrayPlayers_Lineup, cm_attack_comparison);
                actualLineup_home.put(17, arrayPlayers_Lineup.get(0));
                actualLineup_home.put(19, arrayPlayers_Lineup.get(1));
                setStrenghAttributes(17,arrayPlayers_Lineup.get(0), true);
                setStrenghAttributes(19,arrayPlayers_Lineup.get(1), true);
                arrayPlayers_Lineup.remove(0); arrayPlayers_Lineup.remove(0);
                numMED_home++; numMED_home++;
            }
            if (pos_18_active_home) {
                Collections.sort(arrayPlayers_Lineup, cm_attack_comparison);
                actualLineup_home.put(18, arrayPlayers_Lineup.get(0));
                setStrenghAttributes(18,arrayPlayers_Lineup.get(0), true);
                arrayPlayers_Lineup.remove(0);
                numMED_home++;
            }
            // Attacking slots come last, so they only ever choose from players not already taken
            // by the defence or midfield.
            if (pos_21_active_home) {
                Collections.sort(arrayPlayers_Lineup, wg_Comparison);
                actualLineup_home.put(21, arrayPlayers_Lineup.get(0));
                actualLineup_home.put(25, arrayPlayers_Lineup.get(1));
                setStrenghAttributes(21,arrayPlayers_Lineup.get(0), true);
                setStrenghAttributes(25,arrayPlayers_Lineup.get(1), true);
                arrayPlayers_Lineup.remove(0); arrayPlayers_Lineup.remove(0);
                numATK_home++; numATK_home++;
            }
            // Slots 22/24 take the two best strikers before slot 23 gets the next one.
            if (pos_22_active_home) {
                Collections.sort(arrayPlayers_Lineup, st_Comparison);
                actualLineup_home.put(22, arrayPlayers_Lineup.get(0));
                actualLineup_home.put(24, arrayPlayers_Lineup.get(1));
                setStrenghAttributes(22,arrayPlayers_Lineup.get(0), true);
                setStrenghAttributes(24,arrayPlayers_Lineup.get(1), true);
                arrayPlayers_Lineup.remove(0); arrayPlayers_Lineup.remove(0);
                numATK_home++; numATK_home++;
            }
            if (pos_23_active_home) {
                Collections.sort(arrayPlayers_Lineup,st_Comparison);
                actualLineup_home.put(23, arrayPlayers_Lineup.get(0));
                setStrenghAttributes(23,arrayPlayers_Lineup.get(0), true);
                arrayPlayers_Lineup.remove(0);
                numATK_home++;
            }

        } else {

            // The away side follows the same order and preconditions as the home side. The only
            // difference is that the lineup is cleared before the counts and maps are reset. Both
            // still happen after the player list has been read.
            SQLHandler_player mSQLHandler_player7 = new SQLHandler_player(_context);
            mSQLHandler_player7.updatePlayersMatch(actualLineup_away);
            final ArrayList< Player > arrayPlayers_Lineup = mSQLHandler_player7.getArrayPlayers_Lineup(actualLineup_away, id_away);
            mSQLHandler_player7.close();

            actualLineup_away.clear();
            numDEF_away = 0;
            numMED_away = 0;
            numATK_away = 0;

            for (int i=1;i<=25;i++) {
                possession_attack_away.put(i, 3000.0);
                possession_defend_away.put(i, 3000.0);
                danger_attack_away.put(i, 30000.0);
                danger_defend_away.put(i, 3000.0);
            }
            soma_defence_away_DEF = 0.0;
            soma_defence_away_MID = 0.0;

            // As for home, at least one player must remain for the goalkeeper, plus one or two
            // more for each active flag.
            Collections.sort(arrayPlayers_Lineup, gk_Comparison);
            actualLineup_away.put(0,arrayPlayers_Lineup.get(0));
            arrayPlayers_Lineup.remove(0);

            if (pos_1_active_away) {
                Collections.sort(arrayPlayers_Lineup,fb_Comparison);
                actualLineup_away.put(1, arrayPlayers_Lineup.get(0));
                actualLineup_away.put(5, arrayPlayers_Lineup.get(1));
                // Passing false keeps these calls on the away side. Passing true here would point
                // them at the home side.
                setStrenghAttributes(1,arrayPlayers_Lineup.get(0), false);
                setStrenghAttributes(5,arrayPlayers_Lineup.get(1), false);
                arrayPlayers_Lineup.remove(0); arrayPlayers_Lineup.remove(0);
                numDEF_away++; numDEF_away++;
            }
            if (pos_2_active_away) {
                Collections.sort(arrayPlayers_Lineup,cb_Comparison);
                actualLineup_away.put(2, arrayPlayers_Lineup.get(0));
                actualLineup_away.put(4, arrayPlayers_Lineup.get(1));
                setStrenghAttributes(2,arrayPlayers_Lineup.get(0), false);
                setStrenghAttributes(4,arrayPlayers_Lineup.get(1), false);
                arrayPlayers_Lineup.remove(0); arrayPlayers_Lineup.remove(0);
                numDEF_away++; numDEF_away++;
            }
            if (pos_3_active_away) {
                Collections.sort(arrayPlayers_Lineup,cb_Comparison);
                actualLineup_away.put(3, arrayPlayers_Lineup.get(0));
                setStrenghAttributes(3,arrayPlayers_Lineup.get(0), false);
                arrayPlayers_Lineup.remove(0);
                numDEF_away++;
            }
            if (pos_6_active_away) {
                Collections.sort(arrayPlayers_Lineup,wm_defend_Comparison);
                actualLineup_away.put(6, arrayPlayers_Lineup.get(0));
                actualLineup_away.put(10, arrayPlayers_Lineup.get(1));
                setStrenghAttributes(6,arrayPlayers_Lineup.get(0), false);
                setStrenghAttributes(10,arrayPlayers_Lineup.get(1), false);
                arrayPlayers_Lineup.remove(0); arrayPlayers_Lineup.remove(0);
                numMED_away++; numMED_away++;
            }
            if (pos_7_active_away) {
                Collections.sort(arrayPlayers_Lineup,cm_defend_Comparison);
                actualLineup_away.put(7, arrayPlayers_Lineup.get(0));
                actualLineup_away.put(9, arrayPlayers_Lineup.get(1));
                setStrenghAttributes(7,arrayPlayers_Lineup.get(0), false);
                setStrenghAttributes(9,arrayPlayers_Lineup.get(1), false);
                arrayPlayers_Lineup.remove(0); arrayPlayers_Lineup.remove(0);
                numMED_away++; numMED_away++;
            }
            if (pos_8_active_away) {
                Collections.sort(arrayPlayers_Lineup,cm_defend_Comparison);
                actualLineup_away.put(8, arrayPlayers_Lineup.get(0));
                setStrenghAttributes(8,arrayPlayers_Lineup.get(0), false);
                arrayPlayers_Lineup.remove(0);
                numMED_away++;
            }
            if (pos_11_active_away) {
                Collections.sort(arrayPlayers_Lineup,wm_center_Comparison);
                actualLineup_away.put(11, arrayPlayers_Lineup.get(0));
                actualLineup_away.put(15, arrayPlayers_Lineup.get(1));
                setStrenghAttributes(11,arrayPlayers_Lineup.get(0), false);
                setStrenghAttributes(15,arrayPlayers_Lineup.get(1), false);
                arrayPlayers_Lineup.remove(0); arrayPlayers_Lineup.remove(0);
                numMED_away++; numMED_away++;
            }
            if (pos_12_active_away) {
                Collections.sort(arrayPlayers_Lineup,cm_center_Comparison);
                actualLineup_away.put(12, arrayPlayers_Lineup.get(0));
                actualLineup_away.put(14, arrayPlayers_Lineup.get(1));
                setStrenghAttributes(12,arrayPlayers_Lineup.get(0), false);
                setStrenghAttributes(14,arrayPlayers_Lineup.get(1), false);
                arrayPlayers_Lineup.remove(0); arrayPlayers_Lineup.remove(0);
                numMED_away++; numMED_away++;
            }
            if (pos_13_active_away) {
                Collections.sort(arrayPlayers_Lineup,cm_center_Comparison);
                actualLineup_away.put(13, arrayPlayers_Lineup.get(0));
                setStrenghAttributes(13,arrayPlayers_Lineup.get(0), false);
                arrayPlayers_Lineup.remove(0);
                numMED_away++;
            }
            if (pos_16_active_away) {
                Collections.sort(arrayPlayers_Lineup,wm_attack_comparison);
                actualLineup_away.put(16, arrayPlayers_Lineup.get(0));
                actualLineup_away.put(20, arrayPlayers_Lineup.get(1));
                setStrenghAttributes(16,arrayPlayers_Lineup.get(0), false);
                setStrenghAttributes(20,arrayPlayers_Lineup.get(1), false);
                arrayPlayers_Lineup.remove(0); arrayPlayers_Lineup.remove(0);
                numMED_away++; numMED_away++;
            }
            if (pos_17_active_away) {
                Collections.sort(arrayPlayers_Lineup,cm_attack_comparison);
                actualLineup_away.put(17, arrayPlayers_Lineup.get(0));
                actualLineup_away.put(19, arrayPlayers_Lineup.get(1));
                setStrenghAttributes(17,arrayPlayers_Lineup.get(0), false);
                setStrenghAttributes(19,arrayPlayers_Lineup.get(1), false);
                arrayPlayers_Lineup.remove(0); arrayPlayers_Lineup.remove(0);
                numMED_away++; numMED_away++;
            }
            if (pos_18_active_away) {
                Collections.sort(arrayPlayers_Lineup,cm_attack_comparison);
                actualLineup_away.put(18, arrayPlayers_Lineup.get(0));
                setStrenghAttributes(18,arrayPlayers_Lineup.get(0), false);
                arrayPlayers_Lineup.remove(0);
                numMED_away++;
            }
            if (pos_21_active_away) {
                Collections.sort(arrayPlayers_Lineup,wg_Comparison);
                actualLineup_away.put(21, arrayPlayers_Lineup.get(0));
                actualLineup_away.put(25, arrayPlayers_Lineup.get(1));
                setStrenghAttributes(21,arrayPlayers_Lineup.get(0), false);
                setStrenghAttributes(25,arrayPlayers_Lineup.get(1), false);
                arrayPlayers_Lineup.remove(0); arrayPlayers_Lineup.remove(0);
                numATK_away++; numATK_away++;
            }
            if (pos_22_active_away) {
                Collections.sort(arrayPlayers_Lineup,st_Comparison);
                actualLineup_away.put(22, arrayPlayers_Lineup.get(0));
                actualLineup_away.put(24, arrayPlayers_Lineup.get(1));
                setStrenghAttributes(22,arrayPlayers_Lineup.get(0), false);
                setStrenghAttributes(24,arrayPlayers_Lineup.get(1), false);
                arrayPlayers_Lineup.remove(0); arrayPlayers_Lineup.remove(0);
                numATK_away++; numATK_away++;
            }
            // The last pick leaves any extra players in the local list, which is discarded when
            // the method returns. Only the slots placed in actualLineup_away remain in the lineup.
            if (pos_23_active_away) {
                Collections.sort(arrayPlayers_Lineup,st_Comparison);
                actualLineup_away.put(23, arrayPlayers_Lineup.get(0));
                setStrenghAttributes(23,arrayPlayers_Lineup.get(0), false);
                arrayPlayers_Lineup.remove(0);
                numATK_away++;
            }
        }
    }

/**
 * State of one match between a home and an away side: ids, names, score, styles, lineups, bench,
 * substitution and injury records, and the per-slot strength tables built from the current
 * formation. Most fields come in home/away pairs, and each method picks one side with an isHome
 * flag.
 */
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

/**
 * Holds the state of one match. Each side keeps its own tactic settings, and every accessor stores
 * or returns a field as is, with no checks or side effects.
 */
    public int getSoma_physical_home_now(){
        return soma_physical_home_now;
    }
    public int getSoma_physical_away_now(){
        return soma_physical_away_now;
    }

    public int getSoma_pace_home_now() {
        return soma_pace_home_now;
    }

    public int getSoma_pace_away_now() {
        return soma_pace_away_now;
    }

    public int getId_shooting_home() {
        return id_shooting_home;
    }

    public void setId_shooting_home(int id_shooting_home) {
        this.id_shooting_home = id_shooting_home;
    }

    public boolean getOffsidetrap_home() {
        return offsidetrap_home;
    }

    public void setOffsidetrap_home(boolean offsidetrap_home) {
        this.offsidetrap_home = offsidetrap_home;
    }

    public boolean getExploreflanks_home() {
        return id_exploreflanks_home;
    }

    public void setExploreflanks_home(boolean id_exploreflanks_home) {
        this.id_exploreflanks_home = id_exploreflanks_home;
    }

    public int getId_shooting_away() {
        return id_shooting_away;
    }

    public void setId_shooting_away(int id_shooting_away) {
        this.id_shooting_away = id_shooting_away;
    }

    public boolean getExploreflanks_away() {
        return id_exploreflanks_away;
    }

    public void setExploreflanks_away(boolean id_exploreflanks_away) {
        this.id_exploreflanks_away = id_exploreflanks_away;
    }

    public boolean getOffsidetrap_away() {
        return offsidetrap_away;
    }

    public void setOffsidetrap_away(boolean offsidetrap_away) {
        this.offsidetrap_away = offsidetrap_away;
    }

    public int getPos_WhereIsTheBall() {
        return pos_WhereIsTheBall;
    }

    /**
     * Any int is accepted with no range check, so callers must keep the position within the bounds
     * the pitch logic expects.
     */
    public void setPos_WhereIsTheBall(int pos_WhereIsTheBall) {
        this.pos_WhereIsTheBall = pos_WhereIsTheBall;
    }

    public boolean isHomeHasTheBall() {
        return homeHasTheBall;
    }

    public int getNumPlaysInMinute() {
        return numPlaysInMinute;
    }

    /**
     * Stored as given. Nothing here resets it, so any per-minute reset has to come from the
     * caller.
     */
    public void setNumPlaysInMinute(int numPlaysInMinute) {
        this.numPlaysInMinute = numPlaysInMinute;
    }

    public int getSeason() {
        return season;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    public boolean isChanceMissed() {
        return chanceMissed;
    }

    public String getChanceMissedPlayerName() {
        return chanceMissedPlayerName;
    }


    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the result changes this
     * match's state.
     */
    public ArrayList<Integer> getPlayersIDwhoScored_home() {
        return playersIDwhoScored_home;
    }

    public ArrayList<Integer> getPlayersIDwhoScored_away() {
        return playersIDwhoScored_away;
    }

    public ArrayList<Integer> getPlayersIDwhoConceded_home() {
        return playersIDwhoConceded_home;
    }

    public ArrayList<Integer> getPlayersIDwhoConceded_away() {
        return playersIDwhoConceded_away;
    }

    public int getSetPieceTaker_home() {
        return setPieceTaker_home;
    }

    public void setSetPieceTaker_home(int setPieceTaker_home) {
        this.setPieceTaker_home = setPieceTaker_home;
    }

    public int getSetPieceTaker_away() {
        return setPieceTaker_away;
    }

    public void setSetPieceTaker_away(int setPieceTaker_away) {
        this.setPieceTaker_away = setPieceTaker_away;
    }

    public boolean isCPUchangedAttackingFormation() {
        return isCPUchangedAttackingFormation;
    }

    public boolean isCPUChangingFormation() {
        return isCPUChangingFormation;
    }

    /**
     * Changes only the possession flag. The ball position is a separate field and does not move
     * here.
     */
    public void setHomeHasTheBall(boolean homeHasTheBall) {
        this.homeHasTheBall = homeHasTheBall;
    }

    public boolean isOffside() {
        return isOffside;
    }

    public void setIsOffside(boolean isOffside) {
        this.isOffside = isOffside;
    }

    public boolean isFreeckick() {
        return freeckick;
    }

    public void setFreeckick(boolean freeckick) {
        this.freeckick = freeckick;
    }

    public boolean isPenalty() {
        return penalty;
    }

    public void setPenalty(boolean penalty) {
        this.penalty = penalty;
    }

}
