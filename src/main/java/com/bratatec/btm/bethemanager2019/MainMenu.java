/*
 * Runs the season's main menu screen. Each time it resumes, it reloads the user's team id,
 * savegame id, week and season from the info table. It then repairs the lineup, decides whether
 * this week is a cup week, validates the lineup, draws cup fixtures when fewer exist than the week
 * needs, seeds or restores player history, and fills the header and records panel through setUI.
 * Clicks open other screens with extras, and the match button chooses a cup match, league match or
 * end-of-season screen from isCup, isLineUpOK and week. The save button runs MyAsyncTask, which
 * copies the working game tables into save tables keyed by id_savegame on a worker thread. While
 * that task runs, its flag makes onResume skip the reload.
 */
package com.bratatec.btm.bethemanager2019;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;
import com.dxjia.library.ImageTextButton;
import com.github.martarodriguezm.rateme.RateMeDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The activity is its own click listener, so one onClick method handles every button by comparing
 * the clicked view against the button fields.
 */
public class MainMenu extends AppCompatActivity implements View.OnClickListener{

	/**
	 * Both names are loaded in onResume and written into the savegame file entry by
	 * saveInfoAndFileDB.
	 */
	private String managerName, userTeamName;
	/**
	 * id_user is used as a team id in every team, player and result lookup; id_savegame keys every
	 * save table; week and season come from the info table on each resume.
	 */
	private int id_user, id_savegame, week, div_user, season;
	/**
	 * These flags are shared state between the check methods and their readers:
	 * checkCreateCalendarCup sets isCreateCalendarCup and createCalendarCup clears it,
	 * checkLineUpforMatch sets isLineUpOK, and checkCupWeek sets isCup, which setUI and onClick
	 * both read.
	 */
	boolean  isCreateCalendarCup = false, isLineUpOK = false, isCup = false;
    /**
     * This is true from MyAsyncTask.onPreExecute to onPostExecute; onResume skips its whole reload
     * while it is set.
     */
    private boolean isAsysnkTaskRunning = false;

	/**
	 * This progress header is visible only while the save task runs.
	 */
	protected LinearLayout linlaHeaderProgress;

	/**
	 * These labels show the records panel; setUI fills them as a player or team name followed by a
	 * count or a value in millions.
	 */
	protected TextView  for_label, nextMatch_txt, arrival, departure,  appearances, goalscorer, goalscorer_world, accumulated, transfersMade
			, vs_label;

	protected TextView userTeam, rivalTeam, forDivisionOrCup, calendarTextView;

	/**
	 * These drawer containers are tinted with the user team's primary and secondary colours in
	 * setUI.
	 */
	protected LinearLayout  LL_drawer_mainmenu, LL_drawer_mainmenu_bt_match;

	protected Button  bt_achievments, bt_vote, bt_exit, bt_rankings;

	/**
	 * These are the grid buttons from the ImageTextButton library; setUI reaches into each
	 * button's icon and text views to tint them.
	 */
	protected ImageTextButton bt_league,bt_fixtures,bt_stadiums, bt_manager, bt_squad, bt_finances, bt_statistics, bt_training
			, bt_store, bt_save,bt_market,bt_match;

	protected View mainMenu_separator, viewBottom;

	protected ImageView userBadge, rivalBadge ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The screen is locked to portrait before the layout is inflated.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// No game data is read here; onResume runs after onCreate and on every return to this
		// screen, so all loading lives there.
		setContentView(R.layout.activity_main_menu_2);

		//------------------------------------------------------------------HEADER

		linlaHeaderProgress = findViewById(R.id.linlaHeaderProgress);

		calendarTextView =  findViewById(R.id.main_week);
		userTeam = findViewById(R.id.main_UserTeamName);
		rivalTeam = findViewById(R.id.main_RivalName);

		//------------------------------------------------------------------DRAWABLES
		userBadge = findViewById(R.id.main_UserTeamBadge);
		rivalBadge = findViewById(R.id.main_badgeRival);
		//------------------------------------------------------------------TEXTVIEWS
		LL_drawer_mainmenu = findViewById(R.id.LL_drawer_mainmenu);
		LL_drawer_mainmenu_bt_match = findViewById(R.id.LL_drawer_mainmenu_bt_match);
		viewBottom = findViewById(R.id.viewBottom);
		mainMenu_separator= findViewById(R.id.mainMenu_separator);

		forDivisionOrCup = findViewById(R.id.division);
		for_label = findViewById(R.id.for_label);
		vs_label = findViewById(R.id.main_vs);

		appearances = findViewById(R.id.appearances);

		arrival = findViewById(R.id.arrival);
		departure = findViewById(R.id.departure);
		goalscorer = findViewById(R.id.goalscorer);
		goalscorer_world = findViewById(R.id.goalscorer_world);
		accumulated = findViewById(R.id.accumulated);
		transfersMade = findViewById(R.id.transfersMade);

		nextMatch_txt = findViewById(R.id.nextmatch_txt);

		//------------------------------------------------------------------WIDGETS

		bt_achievments = findViewById(R.id.bt_achievments);
		bt_vote = findViewById(R.id.bt_vote);
		bt_exit = findViewById(R.id.bt_exit);
		bt_rankings = findViewById(R.id.bt_rankings);
 
		//------------------------------------------------------------------LISTENER
		bt_achievments.setOnClickListener(this);
		bt_vote.setOnClickListener(this);
		bt_exit.setOnClickListener(this);
		bt_rankings.setOnClickListener(this);
 
		//------------------------------------------------------------------BUTTONS GRID
		bt_fixtures = (ImageTextButton) findViewById(R.id.bt_fixtures);
		bt_fixtures.setOnClickListener(this);
		bt_league = (ImageTextButton) findViewById(R.id.bt_league);
		bt_league.setOnClickListener(this);
		bt_stadiums = (ImageTextButton) findViewById(R.id.bt_stadium);
		bt_stadiums.setOnClickListener(this);
		bt_manager = (ImageTextButton) findViewById(R.id.bt_manager);
		bt_manager.setOnClickListener(this);
		bt_squad = (ImageTextButton) findViewById(R.id.bt_squad);
		bt_squad.setOnClickListener(this);
		bt_store = (ImageTextButton) findViewById(R.id.bt_store);
		bt_store.setOnClickListener(this);
		bt_finances = (ImageTextButton) findViewById(R.id.bt_finances);
		bt_finances.setOnClickListener(this);
		bt_statistics = (ImageTextButton) findViewById(R.id.bt_statistics);
		bt_statistics.setOnClickListener(this);
		bt_training = (ImageTextButton) findViewById(R.id.bt_training);
		bt_training.setOnClickListener(this);
		bt_save = (ImageTextButton) findViewById(R.id.bt_save);
		bt_save.setOnClickListener(this);
		bt_market = (ImageTextButton) findViewById(R.id.bt_market);
		bt_market.setOnClickListener(this);
		bt_match = (ImageTextButton) findViewById(R.id.bt_match);
		bt_match.setOnClickListener(this);

		// The progress header stays hidden until a save starts.
		linlaHeaderProgress.setVisibility(View.GONE);

	}

	/**
	 * setUI fills the header and records panel from the team, result, cup result, player, player
	 * history and transfer history tables. It needs id_user, week, season and isCup to be set
	 * first, which onResume does before calling it. The four handlers opened at the top are closed
	 * at the end, and the cup and league handlers are closed as soon as they are used.
	 */
	public void setUI(){
		SQLHandler_team handler_team = new SQLHandler_team(this);
		SQLHandler_resultCup handler_cup;
		SQLHandler_result handler;
		Result result;
		SQLHandler_player_history handler_player_history = new SQLHandler_player_history(this);
		SQLHandler_transferHistory handler_transfer_history = new SQLHandler_transferHistory(this);
		SQLHandler_player handler_player = new SQLHandler_player(this);
		Resources res;
		int record_goals, record_appearences;
		int record_departure_value, record_arrival_value, record_departure_playerId, record_arrival_playerId;
		Map<Integer, Integer> record_transfers;
		int keyMax = 0;
		int max = 0;
		// f shows whole numbers and f2 shows exactly one decimal; both use the default locale, so
		// 12,000,000/1,000,000 prints as "12.0" in some locales and "12,0" in others.
		NumberFormat f = NumberFormat.getInstance();
		f.setMaximumFractionDigits(0);
		f.setMinimumFractionDigits(0);
		NumberFormat f2 = NumberFormat.getInstance();
		f2.setMaximumFractionDigits(1);
		f2.setMinimumFractionDigits(1);

		// The division and team name are read with id_user as it stands on entry, before the zero
		// fallback below.
		div_user = handler_team.getDivByID(id_user);
		userTeamName = handler_team.getTeamNameByID(id_user);

		// An id of 0 is treated as not loaded and is re-read from the info table; the re-read id
		// is then used for every later lookup in this method.
		if(id_user == 0){
			SQLHandler_info handler_info = new SQLHandler_info(this);
			id_user = handler_info.getPlayerId();
			handler_info.close();
		}

		// These Crashlytics custom keys attach the user and savegame ids to any later crash
		// report.
		Crashlytics.setInt("KEY_MAINMEU", id_user);				//crashlytics
		Crashlytics.setInt("KEY_MAINMEU_SAVEGAME", id_savegame);	//crashlytics

		userTeam.setText(userTeamName);
		String result_local;
		//set team photo.
		String mDrawableNameHome;
		res = getResources();
		mDrawableNameHome = handler_team.getTeamBadgeByID(id_user);

		Crashlytics.setString("KEY_mDrawableNameHome",mDrawableNameHome);	//crashlytics

		// An empty badge name is paired with the team count in the crash keys, to help diagnose a
		// crash on the drawable lookup below.
		if(mDrawableNameHome.isEmpty()){
			Crashlytics.setString("KEY_NTEAMSDATABASE", Integer.toString(handler_team.getTeamsCount()));	//crashlytics
		}

		// getIdentifier returns 0 when no drawable has this name, and getDrawable(0) then throws
		// Resources.NotFoundException.
		int drawableResourceId = res.getIdentifier(mDrawableNameHome, "drawable", this.getPackageName());

		Drawable d = res.getDrawable(drawableResourceId);
		userBadge.setImageDrawable(d);

		String colorP,colorS;
		int colorPrimary,colorSecond;

		colorP = handler_team.getColorPrincipal(id_user);
		colorS = handler_team.getColorSecundary(id_user);

		// Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a known colour name and throws
		// IllegalArgumentException for anything else.
		colorSecond = Color.parseColor(colorS);
		colorPrimary = Color.parseColor(colorP);

		// Grid icons and labels use the secondary colour. The match button uses the primary colour
		// because its drawer is painted with the secondary colour.
		bt_fixtures.getIconView().setColorFilter(colorSecond);
		bt_league.getIconView().setColorFilter(colorSecond);
		bt_stadiums.getIconView().setColorFilter(colorSecond);
		bt_manager.getIconView().setColorFilter(colorSecond);
		bt_store.getIconView().setColorFilter(colorSecond);
		bt_finances.getIconView().setColorFilter(colorSecond);
		bt_market.getIconView().setColorFilter(colorSecond);
		bt_statistics.getIconView().setColorFilter(colorSecond);
		bt_training.getIconView().setColorFilter(colorSecond);
		bt_save.getIconView().setColorFilter(colorSecond);
		bt_squad.getIconView().setColorFilter(colorSecond);
		bt_match.getIconView().setColorFilter(colorPrimary);

		viewBottom.setBackgroundColor(colorSecond);
		mainMenu_separator.setBackgroundColor(colorSecond);
		userTeam.setTextColor(colorSecond);
		LL_drawer_mainmenu.setBackgroundColor(colorPrimary);
		LL_drawer_mainmenu_bt_match.setBackgroundColor(colorSecond);
		bt_match.getButtonTextView().setTextColor(colorPrimary);

		bt_fixtures.getButtonTextView().setTextColor(colorSecond);
		bt_league.getButtonTextView().setTextColor(colorSecond);
		bt_stadiums.getButtonTextView().setTextColor(colorSecond);
		bt_manager.getButtonTextView().setTextColor(colorSecond);
		bt_store.getButtonTextView().setTextColor(colorSecond);
		bt_finances.getButtonTextView().setTextColor(colorSecond);
		bt_market.getButtonTextView().setTextColor(colorSecond);
		bt_statistics.getButtonTextView().setTextColor(colorSecond);
		bt_training.getButtonTextView().setTextColor(colorSecond);
		bt_save.getButtonTextView().setTextColor(colorSecond);
		bt_squad.getButtonTextView().setTextColor(colorSecond);


		// The header has three modes: a pending cup match, a league match before week 27, or no
		// fixture, in which case the match button turns into "finalize season". isPlayerInCup
		// queries the database again here, so a user knocked out of the cup falls to the last
		// branch even in a cup week.
		if(isCup && isPlayerInCup()){
			handler_cup = new SQLHandler_resultCup(this);
			result = handler_cup.getResult(week,id_user);
			handler_cup.close();

			String result_round;

			// Each cup week maps to a round label: 2 gives round 1, 4 round 2, 8 round 3, 12 round
			// 4, 16 the quarter-final and 20 the semi-final. Any other week, such as 26, falls
			// through to the final label.
			if(week == 2){result_round = getResources().getString(R.string.endSeason_summary_round1);}
			else if(week == 4){result_round = getResources().getString(R.string.endSeason_summary_round2);}
			else if(week == 8){result_round = getResources().getString(R.string.endSeason_summary_round3);}
			else if(week == 12){result_round = getResources().getString(R.string.endSeason_summary_round4);}
			else if(week == 16){result_round = getResources().getString(R.string.endSeason_summary_qf);}
			else if(week == 20){result_round = getResources().getString(R.string.endSeason_summary_sf);}
			else {result_round = getResources().getString(R.string.endSeason_summary_final);}

			// The rival is whichever side is not the user. The suffix names the user's own venue:
			// if the user's id is the home id, the away team is shown with the home label.
			if(result.getId_home() == id_user){
				result_local = handler_team.getTeamNameByID(result.getId_away());

				Drawable drawable = res.getDrawable(res.getIdentifier(handler_team.getTeamBadgeByID(result.getId_away()),"drawable", this.getPackageName()));

				rivalBadge.setImageDrawable(drawable);

				result_local = result_local + " ("+getResources().getString(R.string.home_2)+")";
				rivalTeam.setText(result_local);
			}else{
				result_local = handler_team.getTeamNameByID(result.getId_home());

				Drawable drawable = res.getDrawable(res.getIdentifier(handler_team.getTeamBadgeByID(result.getId_home()),"drawable", this.getPackageName()));

				rivalBadge.setImageDrawable(drawable);

				result_local = result_local + " ("+getResources().getString(R.string.away_2)+")";
				rivalTeam.setText(result_local);
			}

			for_label.setText(res.getString(R.string.For));
			forDivisionOrCup.setVisibility(View.VISIBLE);

			vs_label.setText("VS");
			rivalBadge.setVisibility(View.VISIBLE);

			// The cup label is joined directly to the round label, and the calendar text reads
			// like "Season2" + season + " " + "Week2" + week, for example season 3 week 8.
			result_local = res.getString(R.string.Cup2)+result_round;
			String tw = res.getString(R.string.Season2)+season+" "+res.getString(R.string.Week2)+week;
			calendarTextView .setText(tw);
			forDivisionOrCup.setText(result_local);

			bt_match.setButtonText(res.getString(R.string.mainmenu_gotomatch));
		}else if(!isCup && week < 27){
			handler = new SQLHandler_result(this);
			result = handler.getResult(week,id_user);
			handler.close();

			if(result.getId_home() == id_user){
				result_local = handler_team.getTeamNameByID(result.getId_away());

				Drawable drawable = res.getDrawable(res.getIdentifier(handler_team.getTeamBadgeByID(result.getId_away()),"drawable", this.getPackageName()));

				rivalBadge.setImageDrawable(drawable);

				result_local = result_local + " ("+getResources().getString(R.string.home_2)+")";
				rivalTeam.setText(result_local);
			}else{
				result_local = handler_team.getTeamNameByID(result.getId_home());

				Drawable drawable = res.getDrawable(res.getIdentifier(handler_team.getTeamBadgeByID(result.getId_home()),"drawable", this.getPackageName()));

				rivalBadge.setImageDrawable(drawable);

				result_local = result_local + " ("+getResources().getString(R.string.away_2)+")";
				rivalTeam.setText(result_local);
			}

			for_label.setText(res.getString(R.string.For));
			forDivisionOrCup.setVisibility(View.VISIBLE);

			vs_label.setText("VS");
			rivalBadge.setVisibility(View.VISIBLE);

			// The division label has div_user appended directly, for example the Division_a string
			// followed by 2.
			result_local = res.getString(R.string.Division_a)+div_user;
			String tw = res.getString(R.string.Season2)+season+" "+res.getString(R.string.Week2)+week;
			calendarTextView .setText(tw);
			forDivisionOrCup.setText(result_local);

			bt_match.setButtonText(res.getString(R.string.mainmenu_gotomatch));
		}else{
			// This branch clears the rival widgets and sets the match button to finalize the
			// season. It is reached in week 27 or later, or in a cup week the user is no longer
			// in.
			vs_label.setText("");
			for_label.setText("");
			rivalBadge.setVisibility(View.INVISIBLE);
			forDivisionOrCup.setVisibility(View.INVISIBLE);
			rivalTeam.setText("");

			String tw = res.getString(R.string.Season2)+season+" "+res.getString(R.string.Week2)+week;
			calendarTextView .setText(tw);

			bt_match.setButtonText(res.getString(R.string.mainmenu_finalizeseason));
		}

		// Voting is offered only from the second season on.
		if(season > 1){
			bt_vote.setVisibility(View.VISIBLE);
		}else{
			bt_vote.setVisibility(View.INVISIBLE);
		}

		//*********RECORDS********
		record_appearences =handler_player_history.getRecordAppearences_byTeam(id_user);
		appearances.setText(handler_player.getPlayerName(handler_player_history
				.getRecordAppearencesPlayer_byTeam(id_user))
				+ " ("+f.format(record_appearences)+")");

		record_goals =handler_player_history.getRecordGoals_byTeam(id_user);
		goalscorer.setText(handler_player.getPlayerName(handler_player_history
				.getRecordGoalsPlayer_byTeam(id_user))
				+ " ("+f.format(record_goals)+")");

		// A player id above 0 marks an existing record. The value is divided by 1,000,000 and
		// shown with one decimal, so 12,000,000 prints as "12.0M"; with no record the label shows
		// "-".
		record_arrival_value = handler_transfer_history.getRecordArrivalPlayerValue_byTeam(id_user);
		record_arrival_playerId = handler_transfer_history.getRecordArrivalPlayerID_byTeam(id_user);

		if(record_arrival_playerId > 0){
			arrival.setText(handler_player.getPlayerName(record_arrival_playerId)
					+ " ("+f2.format((double)record_arrival_value/1000000)+"M)");
		}else{
			arrival.setText("-");
		}

		record_departure_value = handler_transfer_history.getRecordDeparturePlayerValue_byTeam(id_user);
		record_departure_playerId = handler_transfer_history.getRecordDeparturePlayerID_byTeam(id_user);

		if(record_departure_playerId > 0){
			departure.setText(handler_player.getPlayerName(record_departure_playerId)
					+ " ("+f2.format((double)record_departure_value/1000000)+"M)");
		}else{
			departure.setText("-");
		}

		// The world goal record is read across all teams rather than by id_user.
		record_goals =handler_player_history.getRecordGoals_World();
		goalscorer_world.setText(handler_player.getPlayerName(handler_player_history.getRecordGoalsPlayerID_World()) + " ("+f.format(record_goals)+")");

		// This value uses f, with no decimals, not f2, so 2,600,000 is rounded and shows as "3M".
		accumulated.setText(handler_player.getPlayerName(handler_transfer_history.getRecordTransfersValuesPlayerID()) + " ("+f.format((double)handler_transfer_history.getRecordTransfersValues()/1000000)+"M)");

		// This finds the team with the most transfers. The strict > keeps the first team met on a
		// tie, so the returned map's iteration order decides ties. An empty map leaves keyMax and
		// max at 0, and the label shows "-".
		record_transfers = handler_transfer_history.getRecordNumTransfs();
		for(Map.Entry<Integer, Integer> entry: record_transfers.entrySet()){
			if(entry.getValue()>max){
				max = entry.getValue();
				keyMax = entry.getKey();
			}
		}
		if(keyMax != 0 && max != 0){
			transfersMade.setText(handler_team.getTeamNameByID(keyMax) + " ("+f.format(max)+")");
		}else transfersMade.setText("-");

		handler_player.close();
		handler_player_history.close();
		handler_team.close();
		handler_transfer_history.close();
	}

	/**
	 * checkPlayerHistory compares the save copy's row count for this savegame (players_history)
	 * with the working table's count (players_history_save).
	 */
	private void checkPlayerHistory(){
		SQLHandler_save_players_history handler_save_player_history;
		SQLHandler_player_history handler_player_history = new SQLHandler_player_history(this);
		int players_history, players_history_save;

		handler_save_player_history = new SQLHandler_save_players_history(this);
		players_history = handler_save_player_history.count(id_savegame);

		players_history_save = handler_player_history.getPlayersHistoryCount();

		// If the save copy is empty and the working table has at least 1540 rows, the working rows
		// are copied into the save.
		if(players_history == 0 && players_history_save >= 1540){
			handler_save_player_history.addPlayersHistory(handler_player_history.getPlayersHistory(),id_savegame);
		}else if (players_history >= 1540 && players_history_save == 0){
			handler_player_history.addPlayersHistory(handler_save_player_history.getAllPlayersHistory(id_savegame));
		}else if(players_history == 0 && players_history_save == 0){
			ArrayList<Player> players_data;
			SQLHandler_player handler_players = new SQLHandler_player(this);
			players_data = handler_players.getPlayers();
			handler_player_history.addHistoryArray(players_data, season);
			handler_players.close();
		}

		handler_player_history.close();
		handler_save_player_history.close();
	}

	/**
	 * The lineup map goes from place to player id, with 0 marking an empty place. Both passes
	 * below write changes to the database only; the map read here is not updated.
	 */
	private void checkLineUP(){
		SQLHandler_player handler_player = new SQLHandler_player(this);
		ArrayList<Integer> players_data = handler_player.getPlayerIdsByTeam(id_user);
		handler_player.close();

		SQLHandler_lineup handler_lineup = new SQLHandler_lineup(this);
		HashMap<Integer, Integer> lineup = handler_lineup.getLineup();

		boolean isInLineup;

		for(Map.Entry<Integer, Integer> entry: lineup.entrySet()){

			isInLineup = false;
			// This is a linear scan of the user's squad ids; intValue() on both sides compares
			// numbers rather than Integer identity.
			for(int i=0;i<players_data.size();i++){
				if(entry.getValue().intValue() == players_data.get(i).intValue()){
					isInLineup = true;
				}
			}

			// Only non-empty places holding a player outside the squad are cleared.
			if(!(isInLineup)&&(entry.getValue() > 0)){
				handler_lineup.changeLineupPlace(entry.getKey(), 0);
			}
		}
		// This pass looks for one player id held by two places. Each of those places finds the
		// other, so both are cleared, not just one. Places already set to 0 above still hold their
		// old id in this map, so they take part too.
		for(Map.Entry<Integer, Integer> i: lineup.entrySet()){
			int place = i.getKey();
			int id = i.getValue();
			for(Map.Entry<Integer, Integer> b: lineup.entrySet()){
				if((place != b.getKey())&&(b.getValue() == id)){
					handler_lineup.changeLineupPlace(place, 0);
				}
			}
		}

		handler_lineup.close();
	}

	/**
	 * isPlayerInCup reports whether the user still has an unplayed cup result. getTeamRankByID is
	 * stored in the variable named division.
	 */
	private boolean isPlayerInCup(){
		boolean res = false;
		SQLHandler_resultCup handler_resultCup;
		SQLHandler_team handler_team = new SQLHandler_team(this);
		int division = handler_team.getTeamRankByID(id_user);
		handler_team.close();

		handler_resultCup = new SQLHandler_resultCup(this);
		int count_resultCup = handler_resultCup.getCupCountisNotDone(id_user);
		handler_resultCup.close();

		// Any count above 0 means at least one cup tie for the user is not done yet.
		if(count_resultCup > 0){
			res = true;
		}
		// Week 2 is the first round, which createCalendarCup fills only with teams ranked above
		// 58. A team ranked, say, 40 is therefore out that week even with pending cup rows.
		if(week == 2 && division < 59){
			res = false;
		}
		return res;
	}

	/**
	 * createCalendarCup draws cup ties from getAllTeamDataToCup and stores them through
	 * addResultCup. The constructor's last argument is the cup week the ties are played in; the
	 * fourth argument is passed as 99.
	 */
	private void createCalendarCup(){
		SQLHandler_team handler_team;
		ArrayList<Team> team_data, teamsCup = new ArrayList<>();
		ArrayList<Result> results = new ArrayList<>();
		SQLHandler_resultCup handler_resultCup = new SQLHandler_resultCup(this);
		Result resultCup;
		int phase = 0;

		handler_team = new SQLHandler_team(this);
		team_data = handler_team.getAllTeamDataToCup();
		handler_team.close();

		// For the first round, ties are drawn only when the cup table is empty.
		if(week <= 2){
			if(handler_resultCup.getResultsCupCount() == 0){
				for(int i=0; i< team_data.size();i++){
					if(team_data.get(i).getRank() > 58){
						teamsCup.add(team_data.get(i));
					}
				}

				// The teams ranked above 58 are shuffled and the first twelve are paired into six
				// ties for week 2. Fewer than twelve such teams makes get() throw
				// IndexOutOfBoundsException.
				Collections.shuffle(teamsCup);
				resultCup = new Result(teamsCup.get(0).getId(),teamsCup.get(1).getId(),season,99,2);
				results.add(resultCup);
				resultCup = new Result(teamsCup.get(2).getId(),teamsCup.get(3).getId(),season,99,2);
				results.add(resultCup);
				resultCup = new Result(teamsCup.get(4).getId(),teamsCup.get(5).getId(),season,99,2);
				results.add(resultCup);
				resultCup = new Result(teamsCup.get(6).getId(),teamsCup.get(7).getId(),season,99,2);
				results.add(resultCup);
				resultCup = new Result(teamsCup.get(8).getId(),teamsCup.get(9).getId(),season,99,2);
				results.add(resultCup);
				resultCup = new Result(teamsCup.get(10).getId(),teamsCup.get(11).getId(),season,99,2);
				results.add(resultCup);

				handler_resultCup.addResultCup(results);
				handler_resultCup.close();
			}
		}else if(week > 2){
			// The week after each cup week draws the next round: 3 draws for week 4, 5 for 8, 9
			// for 12, 13 for 16, 17 for 20 and 21 for 26. Any other week leaves phase at 0.
			if(week == 3){
				phase = 4;
			}else if (week == 5){
				phase = 8;
			}else if (week == 9){
				phase = 12;
			}else if (week == 13){
				phase = 16;
			}else if (week == 17){
				phase = 20;
			}else if (week == 21){
				phase = 26;
			}

			// The week is recorded in the crash keys before the draw, which can throw if the list
			// has an odd size.
			Crashlytics.setInt("KEY_MAINMENU_WEEK", week);

			// The teams still in the cup are shuffled, and topped up to the round's field size
			// when short. For example, week 5 with 30 teams gets 2 more added.
			Collections.shuffle(team_data);
			if(week == 3 && team_data.size() < 64){
				team_data = repairCupAddingTeams(team_data);
			}else if(week == 5 && team_data.size() < 32){
				team_data = repairCupAddingTeams(team_data);
			}else if(week == 9 && team_data.size() < 16){
				team_data = repairCupAddingTeams(team_data);
			}else if(week == 13 && team_data.size() < 8){
				team_data = repairCupAddingTeams(team_data);
			}else if(week == 17 && team_data.size() < 4){
				team_data = repairCupAddingTeams(team_data);
			}else if(week == 21 && team_data.size() < 2){
				team_data = repairCupAddingTeams(team_data);
			}

			// Consecutive teams are paired (0 with 1, 2 with 3 and so on), so the list must have
			// an even size. In week 5, 32 teams give 16 ties for week 8.
			for(int i=0;i<team_data.size();i=i+2){
				resultCup = new Result(team_data.get(i).getId(),team_data.get(i+1).getId(),season,99,phase);
				results.add(resultCup);
			}
			handler_resultCup.addResultCup(results);
		}
		// The flag is cleared so only a new checkCreateCalendarCup call can request another draw.
		isCreateCalendarCup = false;
	}

	/**
	 * checkCreateCalendarCup compares the total cup rows with the running total each stage should
	 * have. Six first-round ties give 6, then 32 more make 38, then 16 make 54, 8 make 62, 4 make
	 * 66, 2 make 68 and the final makes 69.
	 */
	private void checkCreateCalendarCup(){
		SQLHandler_resultCup handler_resultCup = new SQLHandler_resultCup(this);
		int cup_results;

		cup_results = handler_resultCup.getResultsCupCount();
		handler_resultCup.close();

		// Weeks above 26 match no branch and leave the flag false.
		isCreateCalendarCup = false;

		if((week <= 2) && (cup_results < 6)){
			isCreateCalendarCup = true;
		}else if ((week > 2 && week <= 4) && (cup_results < 38)){
			isCreateCalendarCup = true;
		}else if ((week > 4&& week <= 8) && (cup_results < 54)){
			isCreateCalendarCup = true;
		}else if ((week > 8 && week <= 12) && (cup_results < 62)){
			isCreateCalendarCup = true;
		}else if ((week > 12 && week <= 16) && (cup_results < 66)){
			isCreateCalendarCup = true;
		}else if ((week > 16 && week <= 20) && (cup_results < 68)){
			isCreateCalendarCup = true;
		}else if ((week > 20 && week <= 26) && (cup_results < 69)){
			isCreateCalendarCup = true;
		}
	}

	/**
	 * Tops data up to the week's field size, from 64 in week 3 down to 2 in week 21. It picks
	 * random teams whose isCup is false and sets isCup on each, in the list and in the database.
	 * Each pass re-reads all teams and adds at most one. The loop ends only when aux reaches 0, so
	 * enough teams with isCup false must remain.
	 */
	private ArrayList<Team> repairCupAddingTeams(ArrayList<Team> data){
		int aux=0;

		SQLHandler_team handler_team = new SQLHandler_team(this);

		ArrayList<Team> team_data;

		// The shortfall is the round's field size minus the current count. Week 9 with 13 teams
		// gives aux 3; a count at or above the target gives aux of 0 or less, and the loop below
		// is skipped.
		if(week == 3){
			aux = 64 - data.size();
		}else if(week == 5){
			aux = 32 - data.size();
		}else if(week == 9){
			aux = 16 - data.size();
		}else if(week == 13){
			aux = 8 - data.size();
		}else if(week == 17){
			aux = 4 - data.size();
		}else if(week == 21){
			aux = 2 - data.size();
		}

		while(aux > 0){
			// All teams are re-read on each pass, so a team flagged on an earlier pass is seen as
			// already in the cup.
			team_data = handler_team.getAllTeamData();
			Collections.shuffle(team_data);
			for(int pos=0;pos<team_data.size();pos++){
				if(!team_data.get(pos).isCup()){
					team_data.get(pos).setIsCup(true);
					data.add(team_data.get(pos));
					// The flag is written to the database as well as to the list, so later reads
					// of the team table see it.
					handler_team.setIsCup(true, team_data.get(pos).getId());
					aux--;
					break;
				}
			}
		}

		handler_team.close();
		return data;
	}

	/**
	 * checkCupWeek sets isCup only in the weeks 2, 4, 8, 12, 16, 20 and 26. In any other week
	 * isFalseResult stays false, so isCup stays false.
	 */
	private void checkCupWeek(){
		SQLHandler_result handler_result;
		SQLHandler_resultCup handler_resultCup;
		boolean isFalseResult = false, isFalseResultCup = false;

		isCup = false;
		if(week == 2 || week == 4 || week == 8 || week == 12 || week == 16 || week == 20 || week == 26){
			handler_result = new SQLHandler_result(this);
			isFalseResult = handler_result.isDone(week, id_user);
			handler_result.close();
		}

		handler_resultCup = new SQLHandler_resultCup(this);
		isFalseResultCup = handler_resultCup.isDone(week, id_user);
		handler_resultCup.close();

		// A cup week counts as a cup match when the league isDone check returns true and the cup
		// isDone check returns false. For example, in week 8, league true and cup false sets
		// isCup.
		if(isFalseResult){
			if(!isFalseResultCup){
				isCup = true;
			}
		}
	}

	/**
	 * checkLineUpforMatch counts how many starter places (1 to 11) and substitute places (12 to
	 * 18) hold a player who is in the user's squad.
	 */
	private void checkLineUpforMatch(){
		SQLHandler_player handler_player;
		SQLHandler_lineup handler_lineup;
		ArrayList<Integer> players_data;
		HashMap<Integer, Integer> lineup;
		isLineUpOK = false;
		int counter_lineup=0, player_id, counter_lineup_subs=0;

		handler_player = new SQLHandler_player(this);
		players_data = handler_player.getPlayerIdsByTeam(id_user);
		handler_player.close();

		handler_lineup = new SQLHandler_lineup(this);
		lineup = handler_lineup.getLineup();

		for(Map.Entry<Integer, Integer> entry: lineup.entrySet()){
			player_id = entry.getValue();
			if(entry.getKey() >= 1 && entry.getKey() <= 11){
				for(int i=0;i<players_data.size();i++){
					// players_data.get(i) is unboxed against the int player_id, so this compares
					// numbers.
					if(player_id == players_data.get(i)){
						counter_lineup++;
					}
				}
			}
		}

		for(Map.Entry<Integer, Integer> entry: lineup.entrySet()){
			player_id = entry.getValue();
			if(entry.getKey() >= 12 && entry.getKey() <= 18){
				for(int i=0;i<players_data.size();i++){
					if(player_id == players_data.get(i)){
						counter_lineup_subs++;
					}
				}
			}
		}

		// The bench must be exactly as large as the squad allows, up to seven: 16 players need 5
		// substitutes, 17 need 6, and 18 or more need 7. For example, 17 players with 11 starters
		// and 6 substitutes pass. Squads below 16 never pass.
		if(counter_lineup == 11 && (counter_lineup_subs == 5) && players_data.size() == 16){
			isLineUpOK = true;
		}
		if(counter_lineup == 11 && (counter_lineup_subs == 6) && players_data.size() == 17){
			isLineUpOK = true;
		}
		if(counter_lineup == 11 && (counter_lineup_subs == 7) && players_data.size() >= 18){
			isLineUpOK = true;
		}

		handler_lineup.close();
	}

	@Override
	public void onClick(View v) {
		Intent intent;

		// Exit goes through the same confirm dialog as the back key.
		if(v == bt_exit){onBackPressed();}

		// The RateMeDialog builder is coloured from the app's theme resources and shown through
		// the fragment manager.
		if(v == bt_vote){
			new RateMeDialog.Builder("com.bratatec.btm.bethemanager2019",getString(R.string.app_name))
					.enableFeedbackByEmail("feedback@mail.example")
					.setHeaderBackgroundColor(getResources().getColor(R.color.primary_dark))
					.setBodyBackgroundColor(getResources().getColor(R.color.primary))
					.setBodyTextColor(getResources().getColor(R.color.primary_dark))
					.setRateButtonBackgroundColor(getResources().getColor(R.color.primary_dark))
					.setRateButtonTextColor(getResources().getColor(R.color.primary))
					.showAppIcon(R.mipmap.ic_launcher)
					.setShowShareButton(true)
					.build()
					.show(getFragmentManager(), "custom-dialog");

		}
		if(v == bt_rankings){
			startActivity(new Intent(this, Rankings.class));
		}
		if(v == bt_achievments){
			startActivity(new Intent(this, Achievements_2.class));
		}
		// Saving runs on a worker thread; MyAsyncTask blocks clicks and the onResume reload until
		// it finishes.
		if(v == bt_save){
			new MyAsyncTask(this).execute();
		}

		if(v == bt_fixtures){
			intent = new Intent(this, Fixtures.class);
			intent.putExtra("id_user", id_user);
			startActivity(intent);
		}
		if(v == bt_league){
			intent =  new Intent(this, League.class);
			intent.putExtra("div_user", div_user);
			startActivity(intent);
		}
		if(v == bt_stadiums){
			intent =  new Intent(this, Stadiums.class);
			intent.putExtra("id_user", id_user);
			intent.putExtra("div_user", div_user);
			startActivity(intent);
		}

		if(v == bt_manager){
			intent =  new Intent(this, userManager.class);
			intent.putExtra("id_user", id_user);
			startActivity(intent);
		}
		if(v == bt_squad){
			intent =  new Intent(this, Squad.class);
			intent.putExtra("id_user", id_user);
			intent.putExtra("week", week);
			startActivity(intent);
		}
		if(v == bt_finances){
			intent =  new Intent(this, Finances.class);
			intent.putExtra("id_user", id_user);
			startActivity(intent);
		}
		if(v == bt_statistics){
			startActivity(new Intent(this, Statistics.class));
		}
		if(v == bt_training){
			intent =  new Intent(this, Training.class);
			intent.putExtra("id_user", id_user);
			startActivity(intent);
		}
		if(v == bt_market){
			intent =  new Intent(this, Market.class);
			intent.putExtra("id_user", id_user);
			startActivity(intent);
		}
		if(v == bt_store){
			startActivity(new Intent(this, Store.class));
		}
		if(v == bt_match){
			// Clicking the match button clears the save-running flag, so the next onResume reloads
			// the data.
			isAsysnkTaskRunning = false;
			// Cup is checked first. The match button is disabled to stop a second launch, and
			// onResume enables it again.
			if(isCup && isLineUpOK && isPlayerInCup()){
				bt_match.setEnabled(false);
				intent = new Intent(this, PreMatchCup.class);
				intent.putExtra("id_user", id_user);
				intent.putExtra("div_user", div_user);
				startActivity(intent);
			}else if(!isCup && week < 27 && isLineUpOK){
				bt_match.setEnabled(false);
				intent =  new Intent(this, PreMatch.class);
				intent.putExtra("id_user", id_user);
				intent.putExtra("div_user", div_user);
				startActivity(intent);
			}else if(week == 27){
				bt_match.setEnabled(false);
				intent =  new Intent(this, EndOfSeason_League.class);
				intent.putExtra("div_user", div_user);
				startActivity(intent);
			}else{
				showPopUp();
			}
		}
	}

	/**
	 * showPopUp builds a squad alert that can be dismissed only with its OK button, because
	 * setCancelable(false) blocks back and outside taps.
	 */
	public void showPopUp() {
		AlertDialog.Builder helpBuilder = new AlertDialog.Builder(this);
		helpBuilder.setTitle(getResources().getString(R.string.Alert));
		helpBuilder.setMessage(getResources().getString(R.string.mainmenu_alertsquad));
		helpBuilder.setNegativeButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});

		//Remember, create doesn't show the dialog
		helpBuilder.setCancelable(false);
		AlertDialog helpDialog = helpBuilder.create();
		helpDialog.show();
	}//END popup alert

	private void saveInfoAndFileDB(){
		SQLHandler_info handler_info = new SQLHandler_info(this);
		// These locals shadow the week and season fields, so the save takes the values freshly
		// read from the info table.
		int week = handler_info.getWeek();
		int season = handler_info.getSeason();
		handler_info.close();

		SQLHandler_save_info handler_saveinfo;
		handler_saveinfo = new SQLHandler_save_info(this);
		// One save info row is updated for this savegame, with 0 as its last argument.
		handler_saveinfo.updateInfo(id_user,week,season,id_savegame,0);
		handler_saveinfo.close();

		SQLHandler_savegamesInfo handler_savegamesInfo = new SQLHandler_savegamesInfo(this);
		// The savegame file entry records team name, manager name, week and season, so it reflects
		// the save just made.
		handler_savegamesInfo.updateSavegameFile(id_savegame,userTeamName,managerName,week,season);
		handler_savegamesInfo.close();
	}

	/**
	 * Each save method follows the same order: read all working rows and close that handler,
	 * delete the rows already saved for id_savegame, then insert the fresh rows. Deleting first
	 * means a repeated save replaces the savegame's copy instead of adding to it.
	 */
	private void savePlayerDB(){
		ArrayList<Player> players;
		SQLHandler_save_players handler_save_player;
		SQLHandler_player handler_player = new SQLHandler_player(this);

		players = handler_player.getPlayers();
		handler_player.close();

		handler_save_player = new SQLHandler_save_players(this);
		handler_save_player.deleteSave(id_savegame);
		handler_save_player.addPlayer(players,id_savegame);
		handler_save_player.close();
	}

	/**
	 * Player history is copied the same way, with one delete then one insert per save.
	 */
	private void savePlayerHistoryDB(){
		ArrayList<Player_History> players_data_history;
		SQLHandler_save_players_history handler_save_players_history;
		SQLHandler_player_history handler_player_history = new SQLHandler_player_history(this);
		players_data_history = handler_player_history.getPlayersHistory();
		handler_player_history.close();

		handler_save_players_history = new SQLHandler_save_players_history(this);
		handler_save_players_history.deleteSave(id_savegame);
		handler_save_players_history.addPlayersHistory(players_data_history,id_savegame);
		handler_save_players_history.close();
	}

	/**
	 * Finance history is copied with the same delete-then-insert pattern.
	 */
	private void saveFinancesHistoryDB(){
		ArrayList<Finances_History> finances_data;
		SQLHandler_save_finances_history handler_save_finances_history;
		SQLHandler_finances_history handler_finances_history = new SQLHandler_finances_history(this);
		finances_data = handler_finances_history.getFinancesHistory();
		handler_finances_history.close();

		handler_save_finances_history = new SQLHandler_save_finances_history(this);
		handler_save_finances_history.deleteSave(id_savegame);
		handler_save_finances_history.addFinances(finances_data,id_savegame);
		handler_save_finances_history.close();
	}

	/**
	 * All team rows, including each cup flag set by repairCupAddingTeams, are copied into the
	 * save.
	 */
	private void saveTeamsDB(){
        ArrayList<Team> teams;
        SQLHandler_save_teams handler_save_teams;
        SQLHandler_team handler_team = new SQLHandler_team(this);
        teams = handler_team.getAllTeamData();
        handler_team.close();

        handler_save_teams = new SQLHandler_save_teams(this);
        handler_save_teams.deleteSave(id_savegame);
        handler_save_teams.addTeams(teams,id_savegame);
        handler_save_teams.close();
	}

	/**
	 * Manager rows are copied with the same delete-then-insert pattern.
	 */
	private void saveManagersDB(){
		ArrayList<Manager> managers;
		SQLHandler_save_managers handler_save_managers;
		SQLHandler_manager handler_manager = new SQLHandler_manager(this);
		managers = handler_manager.getAllManagerData();
		handler_manager.close();

		handler_save_managers = new SQLHandler_save_managers(this);
		handler_save_managers.deleteSave(id_savegame);
		handler_save_managers.addManagers(managers,id_savegame);
		handler_save_managers.close();
	}

	/**
	 * Stadium rows are copied with the same delete-then-insert pattern.
	 */
	private void saveStadiumsDB(){
		ArrayList<Stadium> stadiums;
		SQLHandler_save_stadiums handler_save_stadiums;
		SQLHandler_stadium handler_stadium = new SQLHandler_stadium(this);
		stadiums = handler_stadium.getAllStadiumData();
		handler_stadium.close();

		handler_save_stadiums = new SQLHandler_save_stadiums(this);
        handler_save_stadiums.deleteSave(id_savegame);
        handler_save_stadiums.addStadiums(stadiums,id_savegame);
        handler_save_stadiums.close();
	}

	/**
	 * League results are copied with the same delete-then-insert pattern.
	 */
	private void saveResultsDB(){
		ArrayList<Result> results;
		SQLHandler_save_results handler_save_results;
		SQLHandler_result handler_results = new SQLHandler_result(this);
		results = handler_results.getAllResultsData();
		handler_results.close();

		handler_save_results = new SQLHandler_save_results(this);
		handler_save_results.deleteSave(id_savegame);
		handler_save_results.addResults(results,id_savegame);
		handler_save_results.close();
	}

	/**
	 * Cup results, including draws made by createCalendarCup, are copied with the same
	 * delete-then-insert pattern.
	 */
	private void saveResultsCupDB(){
		ArrayList<Result> results_cup;
		SQLHandler_save_resultsCup handler_save_results_cup;
		SQLHandler_resultCup handler_results_cup = new SQLHandler_resultCup(this);
		results_cup = handler_results_cup.getAllResultsCupData();
		handler_results_cup.close();

		handler_save_results_cup = new SQLHandler_save_resultsCup(this);
		handler_save_results_cup.deleteSave(id_savegame);
		handler_save_results_cup.addResultsCup(results_cup,id_savegame);
		handler_save_results_cup.close();
	}

	/**
	 * Transfer centre rows are copied with the same delete-then-insert pattern.
	 */
	private void saveTransfersDB(){
		ArrayList<TransferCentre> tc;
		SQLHandler_save_transferCentre handler_save_transfers;
		SQLHandler_transferCentre handler_transfers = new SQLHandler_transferCentre(this);
		tc = handler_transfers.getAllTransfers();
		handler_transfers.close();

		handler_save_transfers = new SQLHandler_save_transferCentre(this);
		handler_save_transfers.deleteSave(id_savegame);
		handler_save_transfers.add(tc,id_savegame);
		handler_save_transfers.close();
	}

	/**
	 * Transfer history rows are copied with the same delete-then-insert pattern.
	 */
	private void saveTransferHistoryDB(){
		ArrayList<TransferHistory> th;
		SQLHandler_save_transferHistory handler_save_transfers;
		SQLHandler_transferHistory handler_transfers = new SQLHandler_transferHistory(this);
		th = handler_transfers.getAllTransfers();
		handler_transfers.close();

		handler_save_transfers = new SQLHandler_save_transferHistory(this);
		handler_save_transfers.deleteSave(id_savegame);
		handler_save_transfers.add(th,id_savegame);
		handler_save_transfers.close();
	}

	/**
	 * The lineup map is copied as it stands in the database, after the onResume repairs.
	 */
	public void saveLineup(){
		SQLHandler_lineup handler_lineup;
		SQLHandler_save_lineup handler_save_lineup;
		HashMap<Integer, Integer> lineup;

		handler_lineup = new SQLHandler_lineup(this);
		lineup = handler_lineup.getLineup();
		handler_lineup.close();

		handler_save_lineup = new SQLHandler_save_lineup(this);
		handler_save_lineup.deleteSave(id_savegame);
		handler_save_lineup.addLineup(lineup, id_savegame);
		handler_save_lineup.close();
	}

	/**
	 * The eight tactic values are read one at a time and written as a single replaced save row.
	 */
	public void saveTactics(){
		SQLHandler_tactics handler_tactic = new SQLHandler_tactics(this);
		SQLHandler_save_tactics handlet_save_tactic = new SQLHandler_save_tactics(this);

		int playingStyle, passingStyle, pressure, shooting, exploreFlanks, offsideTrap, setPieces, formation;

		playingStyle = handler_tactic.getPlayingStyle();
		passingStyle = handler_tactic.getPassingStyle();
		pressure = handler_tactic.getPressure();
		shooting = handler_tactic.getShooting();
		exploreFlanks = handler_tactic.getExploreFlanks();
		offsideTrap = handler_tactic.getOffsideTrap();
		setPieces = handler_tactic.getSetPieces();
		formation = handler_tactic.getFormation();

		handlet_save_tactic.deleteSave(id_savegame);
		handlet_save_tactic.addTactic(playingStyle, passingStyle, pressure, shooting, exploreFlanks, offsideTrap, setPieces, formation, id_savegame);

		handlet_save_tactic.close();
		handler_tactic.close();
	}

	//CONTRACTS FUNCTIONS
	public void checkContracts() throws IOException{
		// checkContracts seeds the TV contract table from assets when it is empty, then does the
		// same for sponsors. An IOException from the TV file skips the sponsor step and reaches
		// the caller.
		SQLHandler_contracts_tv handler_contracts_tv = new SQLHandler_contracts_tv(this);

		// deleteAll runs only when the count is already 0, just before the table is filled.
		if(handler_contracts_tv.getContractsCount() == 0){
			handler_contracts_tv.deleteAll();

			ArrayList<Contract_TV> contracts_data_tv;
			contracts_data_tv = loadContracts_tv(this);
			handler_contracts_tv.addContracts(contracts_data_tv);
		}

		handler_contracts_tv.close();

		SQLHandler_contracts_sponsor handler_contracts_sponsor = new SQLHandler_contracts_sponsor(this);

		if(handler_contracts_sponsor.getContractsCount() == 0){
			handler_contracts_sponsor.deleteAll();

			ArrayList<Contract_Sponsor> contracts_data_sponsor;
			contracts_data_sponsor = loadContracts_sponsor(this);
			handler_contracts_sponsor.addContracts(contracts_data_sponsor);
		}

		handler_contracts_sponsor.close();
	}

	/**
	 * loadContracts_tv reads contracts_tv.txt as ISO-8859-1, one contract per line with 21 integer
	 * fields separated by "|". The pipe is escaped because split takes a regular expression.
	 */
	private ArrayList<Contract_TV> loadContracts_tv(Context context) throws IOException {
		ArrayList<Contract_TV> contracts_data = new ArrayList<>();
		String data;
		BufferedReader teamsReader = new BufferedReader(new InputStreamReader(context.getAssets().open("contracts_tv.txt"), "ISO-8859-1"));
		String []info;

		while((data = teamsReader.readLine()) != null){
			info = data.split("\\|");

			// A line with fewer than 21 fields throws ArrayIndexOutOfBoundsException, and a
			// non-numeric field throws NumberFormatException. Neither is an IOException.
			Contract_TV contract_data = new Contract_TV(Integer.parseInt(info[0]),
					Integer.parseInt(info[1]),
					Integer.parseInt(info[2]),
					Integer.parseInt(info[3]),
					Integer.parseInt(info[4]),
					Integer.parseInt(info[5]),
					Integer.parseInt(info[6]),
					Integer.parseInt(info[7]),
					Integer.parseInt(info[8]),
					Integer.parseInt(info[9]),
					Integer.parseInt(info[10]),
					Integer.parseInt(info[11]),
					Integer.parseInt(info[12]),
					Integer.parseInt(info[13]),
					Integer.parseInt(info[14]),
					Integer.parseInt(info[15]),
					Integer.parseInt(info[16]),
					Integer.parseInt(info[17]),
					Integer.parseInt(info[18]),
					Integer.parseInt(info[19]),
					Integer.parseInt(info[20]));

			contracts_data.add(contract_data);
		}
		teamsReader.close();
		return contracts_data;
	}

	/**
	 * loadContracts_sponsor reads contracts_sponsor.txt the same way, with 10 integer fields per
	 * line.
	 */
	private ArrayList<Contract_Sponsor> loadContracts_sponsor(Context context) throws IOException {
		ArrayList<Contract_Sponsor> contracts_data = new ArrayList<>();
		String data;
		BufferedReader teamsReader = new BufferedReader(new InputStreamReader(context.getAssets().open("contracts_sponsor.txt"), "ISO-8859-1"));
		String [] info;

		while((data = teamsReader.readLine()) != null){
			info = data.split("\\|");

			Contract_Sponsor contract_sponsor = new Contract_Sponsor(Integer.parseInt(info[0]),
					Integer.parseInt(info[1]),
					Integer.parseInt(info[2]),
					Integer.parseInt(info[3]),
					Integer.parseInt(info[4]),
					Integer.parseInt(info[5]),
					Integer.parseInt(info[6]),
					Integer.parseInt(info[7]),
					Integer.parseInt(info[8]),
					Integer.parseInt(info[9]));

			contracts_data.add(contract_sponsor);
		}
		teamsReader.close();

		return contracts_data;
	}

    @Override
	public void onResume(){
		super.onResume();
		// The match button is enabled again here because onClick disables it when it opens a match
		// screen.
		bt_match.setEnabled(true);

		// The reload is skipped while a save is running, and onPostExecute clears the flag.
		if(!isAsysnkTaskRunning){
			SQLHandler_manager handler_manager;

			SQLHandler_team handler_team;

			SQLHandler_info handler_info;

			// The ids, week and season are re-read on each resume, because the screens opened from
			// here can change them.
			handler_info = new SQLHandler_info(this);
			id_user = handler_info.getPlayerId();
			id_savegame = handler_info.getIdSavegame();
			week = handler_info.getWeek();
			season = handler_info.getSeason();
			handler_info.close();

			handler_team = new SQLHandler_team(this);
			div_user = handler_team.getDivByID(id_user);
			userTeamName = handler_team.getTeamNameByID(id_user);
			handler_team.close();

			handler_manager = new SQLHandler_manager(this);
			managerName = handler_manager.getManagerNameByID(id_user);
			handler_manager.close();

			checkLineUP();//delete player from lineup from my own team that has been sold
			// The order matters. Unowned players are removed before the lineup is validated, isCup
			// is set before setUI reads it, and the draw check runs before the draw.
			checkCupWeek();
			checkLineUpforMatch();

			checkCreateCalendarCup();
			checkPlayerHistory();
			setUI();

			// The draw runs after setUI, so the header shows cup results as they were before this
			// draw.
			if(isCreateCalendarCup){
				createCalendarCup();
			}
		}
	}

	@Override
	public void onBackPressed() {
		AlertDialog.Builder helpBuilder = new AlertDialog.Builder(this);
		helpBuilder.setTitle(getResources().getString(R.string.Info));
		helpBuilder.setMessage(getResources().getString(R.string.mainmenu_exitalert));
		helpBuilder.setNegativeButton(getResources().getString(R.string.No),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		helpBuilder.setPositiveButton(getResources().getString(R.string.Yes),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						finish();
					}
				});

		//Remember, create doesn't show the dialog
		helpBuilder.setCancelable(false);
		AlertDialog helpDialog = helpBuilder.create();
		helpDialog.show();
	}

	/**
	 * MyAsyncTask is static and holds the activity through a WeakReference, so the task does not
	 * keep the activity alive. Each callback returns early if the activity is gone or finishing.
	 */
	private static class MyAsyncTask extends AsyncTask<Void, Void, Void> {

		private WeakReference<MainMenu> activityReference;

		MyAsyncTask(MainMenu context) {
			activityReference = new WeakReference<>(context);

		}

		@Override
		protected void onPreExecute() {

			MainMenu activity = activityReference.get();
			if (activity == null || activity.isFinishing()) {
				return;
			}
			// onPreExecute runs on the UI thread: it shows the progress header, makes all sixteen
			// buttons unclickable and sets the flag that onResume checks.
			activity.linlaHeaderProgress.setVisibility(View.VISIBLE);
			activity.bt_fixtures.setClickable(false);
			activity.bt_league.setClickable(false);
			activity.bt_stadiums.setClickable(false);
			activity.bt_manager.setClickable(false);
			activity.bt_squad.setClickable(false);
			activity.bt_finances.setClickable(false);
			activity.bt_statistics.setClickable(false);
			activity.bt_training.setClickable(false);
			activity.bt_store.setClickable(false);
			activity.bt_save.setClickable(false);
			activity.bt_market.setClickable(false);
			activity.bt_match.setClickable(false);
			activity.bt_achievments.setClickable(false);
			activity.bt_vote.setClickable(false);
			activity.bt_exit.setClickable(false);
			activity.bt_rankings.setClickable(false);

			activity.isAsysnkTaskRunning = true;

		}

		@Override
		protected Void doInBackground(Void... params) {
			MainMenu activity = activityReference.get();
			if (activity == null || activity.isFinishing()) {
				return null;
			}

			// The save steps run in a fixed order on the worker thread. Only checkContracts
			// declares IOException, so this catch covers just that last step; unchecked exceptions
			// from the other steps are not caught here.
			try {

				activity.saveInfoAndFileDB();
				activity.savePlayerDB();
				activity.saveTeamsDB();
				activity.saveManagersDB();
				activity.saveStadiumsDB();
				activity.saveResultsDB();
				activity.saveResultsCupDB();
				activity.saveTransfersDB();
				activity.saveTransferHistoryDB();
				activity.saveLineup();
				activity.saveTactics();
				activity.savePlayerHistoryDB();
				activity.saveFinancesHistoryDB();
				activity.checkContracts();
			} catch (IOException e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			MainMenu activity = activityReference.get();
			if (activity == null || activity.isFinishing()) {
				return;
			}

			// onPostExecute runs on the UI thread: it makes the same sixteen buttons clickable
			// again, hides the progress header and clears the flag so the next onResume reloads.
			activity.bt_fixtures.setClickable(true);
			activity.bt_league.setClickable(true);
			activity.bt_stadiums.setClickable(true);
			activity.bt_manager.setClickable(true);
			activity.bt_squad.setClickable(true);
			activity.bt_finances.setClickable(true);
			activity.bt_statistics.setClickable(true);
			activity.bt_training.setClickable(true);
			activity.bt_store.setClickable(true);
			activity.bt_save.setClickable(true);
			activity.bt_market.setClickable(true);
			activity.bt_match.setClickable(true);
			activity.bt_achievments.setClickable(true);
			activity.bt_vote.setClickable(true);
			activity.bt_exit.setClickable(true);
			activity.bt_rankings.setClickable(true);

			activity.linlaHeaderProgress.setVisibility(View.GONE);

			activity.isAsysnkTaskRunning = false;
		}
	}
}
