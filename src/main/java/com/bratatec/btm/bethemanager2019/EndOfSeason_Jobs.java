/*
 * Shows the end-of-season job screen. It displays the user's manager and current team, offers jobs
 * from two other teams, and lets the user keep the current job or sign for one of the offers.
 * onCreate loads the manager records, then setJobTeams loads every team, filters the teams by the
 * manager's star rating, picks two offering teams at random from the managers of those teams, and
 * fills the offer panels. setUIUser then fills the user panel from the team list that setJobTeams
 * loaded. Each button opens a confirmation dialog; confirming a move calls updateNewJob to rewrite
 * the manager, info and team records, and every confirmation then goes to EndOfSeason_News.
 */
package com.bratatec.btm.bethemanager2019;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class EndOfSeason_Jobs extends AppCompatActivity implements View.OnClickListener {
	
	
	protected TextView managerName, teamName, managerStars, teamCash_txt, teamValue_txt;
	protected TextView teamCash2_txt, teamCash3_txt, teamValue2_txt, teamValue3_txt, teamName2_txt, teamName3_txt;
	protected TextView teamDiv2_txt, teamDiv3_txt, capacity2_txt, capacity3_txt, training2_txt, training3_txt;
	protected TextView boardConfidence;
	protected TextView nationality;
	protected Button bt_keep, bt_sign_team1, bt_sign_team2;
	protected ImageView teamBadge, teamBadge2, teamBadge3, flag;
	/**
	 * Filled and sorted by id in setJobTeams, so the team with id n is expected at index n - 1.
	 * Lookups in every method use teams.get(id - 1).
	 */
	private ArrayList<Team> teams;
	/**
	 * Loaded in onCreate. updateNewJob edits these objects in place and then writes the whole list
	 * back to the manager table.
	 */
	private ArrayList<Manager> allManagers = new ArrayList<>();
	private Manager userManager;
	/**
	 * Teams other than the user's whose rank meets the star threshold, sorted by descending rank.
	 */
	private ArrayList<Team> teamsToApply = new ArrayList<>();
	/**
	 * Managers whose team is in teamsToApply; both offers are drawn from this list in its sorted
	 * order.
	 */
	private ArrayList<Manager> managersToApply = new ArrayList<>();
	
	/**
	 * Read from the "user_id" extra (default 0) and used as the user's team id in every lookup and
	 * comparison. A value of 0 is shown as unemployed.
	 */
	private int id_manager;
	/**
	 * Team ids of the two offers; 0 means no team has been picked yet, and the selection loops
	 * test for that.
	 */
	int id_offer1 = 0, id_offer2 = 0;
	String teamNameOffer1 = "", teamNameOffer2 = "";
	/**
	 * Offer cash in millions with one decimal, already rounded in setJobTeams.
	 */
	double teamCashOffer1 = 0, teamCashOffer2 = 0;
	int divisionOffer1 = 0, divisionOffer2 = 0;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		setContentView(R.layout.activity_end_of_season_jobs);
		
		managerName = findViewById(R.id.eos_jobs_name);
		teamName = findViewById(R.id.eos_jobs_team_name);
		managerStars = findViewById(R.id.eos_jobs_stars);
		nationality = findViewById(R.id.eos_jobs_nation);
		teamBadge = findViewById(R.id.eos_jobs_teamBadge);
		teamBadge2 = findViewById(R.id.eos_jobs_teamBadge2);
		teamBadge3 = findViewById(R.id.eos_jobs_teamBadge3);
		flag = findViewById(R.id.eos_jobs_flag);
		boardConfidence = findViewById(R.id.eos_jobs_BoardconfidenceStatus);
		teamCash_txt = findViewById(R.id.eos_jobs_cash);
		teamName2_txt = findViewById(R.id.eos_jobs_TeamName2);
		teamName3_txt = findViewById(R.id.eos_jobs_TeamName3);
		teamCash2_txt = findViewById(R.id.eos_jobs_cash2);
		teamCash3_txt = findViewById(R.id.eos_jobs_cash3);
		teamValue_txt = findViewById(R.id.eos_jobs_teamvalue);
		teamValue2_txt = findViewById(R.id.eos_jobs_teamvalue2);
		teamValue3_txt = findViewById(R.id.eos_jobs_teamvalue3);
		teamDiv2_txt = findViewById(R.id.eos_jobs_div2);
		teamDiv3_txt = findViewById(R.id.eos_jobs_div3);
		capacity2_txt = findViewById(R.id.eos_jobs_stadiumCapacity2);
		capacity3_txt = findViewById(R.id.eos_jobs_stadiumCapacity3);
		training2_txt = findViewById(R.id.eos_jobs_training2);
		training3_txt = findViewById(R.id.eos_jobs_training3);
		
		bt_keep = findViewById(R.id.bt_continue);
		bt_sign_team1 = findViewById(R.id.bt_sign2);
		bt_sign_team2 = findViewById(R.id.bt_sign3);
		
		bt_keep.setOnClickListener(this);
		bt_sign_team1.setOnClickListener(this);
		bt_sign_team2.setOnClickListener(this);
		
		id_manager = getIntent().getIntExtra("user_id", 0);
		
		SQLHandler_manager sql_manager = new SQLHandler_manager(this);
		userManager = sql_manager.getManagerByID(id_manager);
		allManagers = sql_manager.getAllManagerData();
		sql_manager.close();
		
		// setJobTeams must run before setUIUser, because setUIUser reads teams, which stays null
		// until setJobTeams loads it.
		setJobTeams();
		
		setUIUser();
	}
	
	private void setUIUser() {
		
		NumberFormat formatter = NumberFormat.getInstance();
		formatter.setMaximumFractionDigits(1);
		formatter.setMinimumFractionDigits(1);
		
		Typeface font = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
		managerStars.setTypeface(font);
		
		managerName.setText(userManager.getName());
		nationality.setText(userManager.getNacionality());
		
		// teams.get(id_manager - 1) relies on teams being sorted by id, with ids starting at 1 and
		// no gaps. The badge name is resolved to a drawable resource by its name.
		if (id_manager > 0) {
			teamName.setText(teams.get(id_manager - 1).getName());
			Resources res1 = getResources();
			Drawable badge = res1.getDrawable(res1.getIdentifier(teams.get(id_manager - 1).getBadge(), "drawable", getPackageName()));
			teamBadge.setVisibility(View.VISIBLE);
			teamBadge.setImageDrawable(badge);
		} else {
			teamName.setText(R.string.Unemployed);
			teamBadge.setVisibility(View.INVISIBLE);
		}
		
		
		SQLHandler_nacionality sql_nacionality = new SQLHandler_nacionality(this);
		String flag_name = sql_nacionality.getPNG(userManager.getNacionality());
		sql_nacionality.close();
		
		Resources res = getResources();
		Drawable drawable = res.getDrawable(res.getIdentifier(flag_name, "drawable", getPackageName()));
		
		flag.setVisibility(View.VISIBLE);
		flag.setImageDrawable(drawable);
		
		
		boardConfidence.setText(userManager.boardConfidence(this));
		
		// Set stars of the manager (full or empty, 1 to 5)
		String half_star = getString(R.string.font_awesome_empty_stars_icon);
		String full_star = getString(R.string.font_awesome_full_stars_icon);
		
		// Star values 1 to 4 get that many full stars; any other value, including 0 or anything
		// above 5, shows five full stars.
		if (userManager.getStars() == 1) {
			managerStars.setText(full_star + half_star + half_star + half_star + half_star);
		} else if (userManager.getStars() == 2) {
			managerStars.setText(full_star + full_star + half_star + half_star + half_star);
		} else if (userManager.getStars() == 3) {
			managerStars.setText(full_star + full_star + full_star + half_star + half_star);
		} else if (userManager.getStars() == 4) {
			managerStars.setText(full_star + full_star + full_star + full_star + half_star);
		} else {
			managerStars.setText(full_star + full_star + full_star + full_star + full_star);
		}
		
		
		// Reads the team name back from the view, so this must come after the branch above has set
		// either the team name or the unemployed text.
		String keep = getResources().getString(R.string.endSeason_jobs_keep) + teamName.getText();
		bt_keep.setText(keep);
		
		
		// setOnClickListener in onCreate already made the button clickable, so this later
		// setClickable(false) is what disables it. The listener stays attached.
		if (userManager.getM_manobra() < 1) {
			bt_keep.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
			bt_keep.setClickable(false);
		}
		
		
	}
	
	
	private void setJobTeams() {
		
		
		Typeface font = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
		training2_txt.setTypeface(font);
		training3_txt.setTypeface(font);
		
		
		// Star icons for the training facilities (full or empty, 1 to 5)
		String half_star = getString(R.string.font_awesome_empty_stars_icon);
		String full_star = getString(R.string.font_awesome_full_stars_icon);
		// format of the numbers
		NumberFormat formatter = NumberFormat.getInstance();
		formatter.setMaximumFractionDigits(1);
		formatter.setMinimumFractionDigits(1);
		NumberFormat formatter2 = NumberFormat.getInstance();
		formatter2.setMaximumFractionDigits(0);
		formatter2.setMinimumFractionDigits(0);
		
		
		// Get list and data of all teams from Local DB
		SQLHandler_team sql_team = new SQLHandler_team(this);
		teams = sql_team.getAllTeamData();
		// Cash for the user's own team, shown in the user panel further down.
		double _teamCash = sql_team.getTeamCashByID(id_manager);
		sql_team.close();
		
		// Get team value
		SQLHandler_player sql_player = new SQLHandler_player(this);
		// sql_player stays open until the squad values of both offer teams have been read below.
		double _teamValue = sql_player.getTotalValue(id_manager);
		
		
		// Order by ID
		Comparator<Team> compar = new Comparator<Team>() {
			public int compare(Team p1, Team p2) {
				// Ascending id. The team list is sorted with this comparator so that teams.get(id
				// - 1) finds a team by id here, in setUIUser and in definePopUp.
				return p1.getId() - p2.getId();
			}
		};
		
		// Order by rank (best teams first)
		Comparator<Team> sort_rank = new Comparator<Team>() {
			public int compare(Team p1, Team p2) {
				return p2.getRank() - p1.getRank();
			}
		};
		
		
		// sort by id
		Collections.sort(teams, compar);
		
		
		// Teams the user can apply to, depending on the manager's stars
		
		for (int i = 0; i < teams.size(); i++) {
			// The user's own team is always skipped, so it can never be offered. Thresholds by
			// star count: 1 star needs rank 60 or more, 2 needs 46, 3 needs 32, 4 needs 18 and 5
			// needs 4. Any other star value adds no team.
			if (teams.get(i).getId() != id_manager) {
				if ((userManager.getStars() == 1) && (teams.get(i).getRank() >= 60))
					teamsToApply.add(teams.get(i));
				else if ((userManager.getStars() == 2) && (teams.get(i).getRank() >= 46))
					teamsToApply.add(teams.get(i));
				else if ((userManager.getStars() == 3) && (teams.get(i).getRank() >= 32))
					teamsToApply.add(teams.get(i));
				else if ((userManager.getStars() == 4) && (teams.get(i).getRank() >= 18))
					teamsToApply.add(teams.get(i));
				else if ((userManager.getStars() == 5) && (teams.get(i).getRank() >= 4))
					teamsToApply.add(teams.get(i));
			}
		}
		
		// sort teams by rank
		Collections.sort(teamsToApply, sort_rank);
		
		
		// A manager is added once for each eligible team whose id equals that manager's team id.
		// Unemployed managers (team 0) and managers of ineligible teams are left out.
		for (int i = 0; i < allManagers.size(); i++) {
			for (int j = 0; j < teamsToApply.size(); j++) {
				if (allManagers.get(i).getId_team() == teamsToApply.get(j).getId()) {
					managersToApply.add(allManagers.get(i));
				}
			}
		}
		
		// Order by division
		Comparator<Manager> compDistance = new Comparator<Manager>() {
			public int compare(Manager p1, Manager p2) {
				return (p1.getDivision() - p2.getDivision());
			}
		};
		
		
		// Order by division and Manobra
		Comparator<Manager> sort_Manobra = new Comparator<Manager>() {
			// Orders managers by division, higher division number first, and within the same
			// division with the higher getM_manobra() first.
			public int compare(Manager p1, Manager p2) {
				if (p1.getDivision() == p2.getDivision())
					return p2.getM_manobra() - p1.getM_manobra();
				else
					return p2.getDivision() - p1.getDivision();
			}
		};
		
		// Reversing sort_Manobra gives the lower division number first and, within a division, the
		// lower getM_manobra() first. This comparator orders every pair that differs in division
		// or manobra, so the earlier sort by division only decides the order of managers tied on
		// both. Example: (div 2, 5), (div 1, 10), (div 1, 3) end up as (div 1, 3), (div 1, 10),
		// (div 2, 5).
		Comparator<Manager> sort_Manobra_rev = Collections.reverseOrder(sort_Manobra);
		// Order by division
		// Order by Manobra
		Collections.sort(managersToApply, compDistance);
		Collections.sort(managersToApply, sort_Manobra_rev);
		
		
		// Walks the sorted managers and takes each one's team with probability 0.5 until one is
		// taken. The first manager has a 1/2 chance, the second 1/4, the third 1/8, and so on.
		for (int i = 0; i < managersToApply.size(); i++) {
			if ((id_offer1 == 0) && ((Math.random() < 0.5))) {
				id_offer1 = managersToApply.get(i).getId_team();
				
				for (int j = 0; j < teamsToApply.size(); j++) {
					if (teamsToApply.get(j).getId() == managersToApply.get(i).getId_team()) {
						teamNameOffer1 = teamsToApply.get(j).getName();
						teamCashOffer1 = teamsToApply.get(j).getCash();
						// Converts cash to millions with one decimal. Example: 12,345,678 / 100000
						// = 123.46, which rounds to 123, and 123 / 10.0 gives 12.3.
						teamCashOffer1 = (Math.round(teamCashOffer1 / (100000))) / 10.0;
						divisionOffer1 = teamsToApply.get(j).getDivision();
					}
				}
			}
		}
		
		// If no coin flip succeeded, the first manager in the sorted list supplies offer 1. This
		// needs managersToApply to be non-empty, because get(0) throws on an empty list.
		if (id_offer1 == 0) {
			
			id_offer1 = managersToApply.get(0).getId_team();
			
			for (int i = 0; i < teamsToApply.size(); i++) {
				if (teamsToApply.get(i).getId() == managersToApply.get(0).getId_team()) {
					teamNameOffer1 = teamsToApply.get(i).getName();
					teamCashOffer1 = teamsToApply.get(i).getCash();
					teamCashOffer1 = (Math.round(teamCashOffer1 / (100000))) / 10.0;
					divisionOffer1 = teamsToApply.get(i).getDivision();
				}
			}
			
		}
		
		for (int i = 0; i < managersToApply.size(); i++) {
			// Same coin-flip walk as for offer 1, but skipping managers whose team is already
			// offer 1.
			if ((id_offer2 == 0) && (managersToApply.get(i).getId_team() != id_offer1) && ((Math.random() < 0.5))) {
				id_offer2 = managersToApply.get(i).getId_team();
				for (int j = 0; j < teamsToApply.size(); j++) {
					if (teamsToApply.get(j).getId() == managersToApply.get(i).getId_team()) {
						teamNameOffer2 = teamsToApply.get(j).getName();
						teamCashOffer2 = teamsToApply.get(j).getCash();
						teamCashOffer2 = (Math.round(teamCashOffer2 / (100000))) / 10.0;
						divisionOffer2 = teamsToApply.get(j).getDivision();
					}
				}
			}
		}
		
		
		// Without a successful flip, this takes the first manager whose team differs from offer 1.
		// The detail copy runs for each manager visited while id_offer2 is still 0 at the start of
		// the iteration, and the last copy made is the one shown.
		if (id_offer2 == 0) {
			
			for (int i = 0; i < managersToApply.size(); i++) {
				if (id_offer2 == 0) {
					if ((id_offer2 == 0) && (managersToApply.get(i).getId_team() != id_offer1)) {
						id_offer2 = managersToApply.get(i).getId_team();
					}
					for (int j = 0; j < teamsToApply.size(); j++) {
						if (teamsToApply.get(j).getId() == managersToApply.get(i).getId_team()) {
							teamNameOffer2 = teamsToApply.get(j).getName();
							teamCashOffer2 = teamsToApply.get(j).getCash();
							teamCashOffer2 = (Math.round(teamCashOffer2 / (100000))) / 10.0;
							divisionOffer2 = teamsToApply.get(j).getDivision();
						}
					}
				}
			}
		}
		
		
		// Same million conversion as for the offers. The formatter always shows exactly one
		// decimal place in the default locale's format.
		_teamCash = (Math.round(_teamCash / (100000))) / 10.0;
		String _teamCash_string = formatter.format(_teamCash) + getResources().getString(R.string.MInCash);
		teamCash_txt.setText(_teamCash_string);
		
		_teamValue = (Math.round(_teamValue / (100000))) / 10.0;
		String _teamValue_string = formatter.format(_teamValue) + getResources().getString(R.string.MInSquadValue);
		teamValue_txt.setText(_teamValue_string);
		
		// Reuses _teamValue for the squad value of offer 1, after the user's own value has been
		// shown.
		_teamValue = sql_player.getTotalValue(id_offer1);
		double _teamValue2 = sql_player.getTotalValue(id_offer2);
		sql_player.close();
		
		_teamValue = (Math.round(_teamValue / (100000))) / 10.0;
		_teamValue_string = formatter.format(_teamValue) + "M";
		teamValue2_txt.setText(_teamValue_string);
		
		_teamValue2 = (Math.round(_teamValue2 / (100000))) / 10.0;
		String _teamValue2_string = formatter.format(_teamValue2) + "M";
		teamValue3_txt.setText(_teamValue2_string);
		
		String _teamCashOffer1_string = formatter.format(teamCashOffer1) + "M";
		teamCash2_txt.setText(_teamCashOffer1_string);
		
		String _teamCashOffer2_string = formatter.format(teamCashOffer2) + "M";
		teamCash3_txt.setText(_teamCashOffer2_string);
		
		String _division1 = getResources().getString(R.string.Division) + divisionOffer1;
		teamDiv2_txt.setText(_division1);
		String _division2 = getResources().getString(R.string.Division) + divisionOffer2;
		teamDiv3_txt.setText(_division2);
		
		
		SQLHandler_stadium sql_stadium = new SQLHandler_stadium(this);
		int stadCap1 = sql_stadium.getStadiumCapacityByID(id_offer1);
		int stadCap2 = sql_stadium.getStadiumCapacityByID(id_offer2);
		
		// Adds up the seven training facility star values of the offer 1 team; the total is mapped
		// to 1 to 5 icons below.
		int training1_stars = sql_stadium.getStadiumTrainingStarsByID_goalkeeping(id_offer1) +
				sql_stadium.getStadiumTrainingStarsByID_defending(id_offer1) +
				sql_stadium.getStadiumTrainingStarsByID_passing(id_offer1) +
				sql_stadium.getStadiumTrainingStarsByID_attacking(id_offer1) +
				sql_stadium.getStadiumTrainingStarsByID_skill(id_offer1) +
				sql_stadium.getStadiumTrainingStarsByID_physical(id_offer1) +
				sql_stadium.getStadiumTrainingStarsByID_pace(id_offer1);
		int training2_stars = sql_stadium.getStadiumTrainingStarsByID_goalkeeping(id_offer2) +
				sql_stadium.getStadiumTrainingStarsByID_defending(id_offer2) +
				sql_stadium.getStadiumTrainingStarsByID_passing(id_offer2) +
				sql_stadium.getStadiumTrainingStarsByID_attacking(id_offer2) +
				sql_stadium.getStadiumTrainingStarsByID_skill(id_offer2) +
				sql_stadium.getStadiumTrainingStarsByID_physical(id_offer2) +
				sql_stadium.getStadiumTrainingStarsByID_pace(id_offer2);
		sql_stadium.close();
		
		
		// Total thresholds: below 11 gives one full star, 11 to 17 two, 18 to 24 three, 25 to 32
		// four, and 33 or more five. For example, a total of 20 shows three full and two empty
		// stars.
		if (training1_stars < 11) {
			training2_txt.setText(full_star + half_star + half_star + half_star + half_star);
		} else if (training1_stars < 18) {
			training2_txt.setText(full_star + full_star + half_star + half_star + half_star);
		} else if (training1_stars < 25) {
			training2_txt.setText(full_star + full_star + full_star + half_star + half_star);
		} else if (training1_stars < 33) {
			training2_txt.setText(full_star + full_star + full_star + full_star + half_star);
		} else {
			training2_txt.setText(full_star + full_star + full_star + full_star + full_star);
		}
		
		if (training2_stars < 11) {
			training3_txt.setText(full_star + half_star + half_star + half_star + half_star);
		} else if (training2_stars < 18) {
			training3_txt.setText(full_star + full_star + half_star + half_star + half_star);
		} else if (training2_stars < 25) {
			training3_txt.setText(full_star + full_star + full_star + half_star + half_star);
		} else if (training2_stars < 33) {
			training3_txt.setText(full_star + full_star + full_star + full_star + half_star);
		} else {
			training3_txt.setText(full_star + full_star + full_star + full_star + full_star);
		}
		
		
		teamName2_txt.setText(teamNameOffer1);
		teamName3_txt.setText(teamNameOffer2);
		
		
		Resources res2 = getResources();
		// The badge lookups index teams by id - 1, so id_offer1 and id_offer2 must be valid team
		// ids here; an id of 0 would give index -1.
		Drawable badge2 = res2.getDrawable(res2.getIdentifier(teams.get(id_offer1 - 1).getBadge(), "drawable", getPackageName()));
		teamBadge2.setVisibility(View.VISIBLE);
		teamBadge2.setImageDrawable(badge2);
		
		Resources res3 = getResources();
		Drawable badge3 = res3.getDrawable(res3.getIdentifier(teams.get(id_offer2 - 1).getBadge(), "drawable", getPackageName()));
		teamBadge3.setVisibility(View.VISIBLE);
		teamBadge3.setImageDrawable(badge3);
		
		// formatter2 shows capacities as whole numbers with the default locale's grouping.
		capacity2_txt.setText(formatter2.format(stadCap1));
		capacity3_txt.setText(formatter2.format(stadCap2));
		
	}
	
	
	@Override
	public void onClick(View v) {
		
		// Compares view references, so each button maps to one dialog code: 0 for keep, 1 for
		// offer 1 and 2 for offer 2.
		if (v == bt_keep)
			definePopUp(0);
		if (v == bt_sign_team1)
			definePopUp(1);
		if (v == bt_sign_team2)
			definePopUp(2);
	}
	
	
	/**
	 * Builds a Yes/No dialog for the given button code; any code other than 1 or 2 is treated as
	 * keeping the current job. Every message names the current team through teams.get(id_manager -
	 * 1), so id_manager must be a team id of at least 1.
	 */
	private void definePopUp(int bt) {
		
		if (bt == 1) {
			AlertDialog.Builder adb = new AlertDialog.Builder(this);
			adb.setTitle(getResources().getString(R.string.Pleaseconfirm));
			adb.setMessage(getResources().getString(R.string.endSeason_jobs_areyousurequit) + teams.get(id_manager - 1).getName() + getResources().getString(R.string.endSeason_jobs_areyousurequit2) + teams.get(id_offer1 - 1).getName() + "?");
			adb.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
			adb.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// The move is saved to the database before goToNews starts the next screen and
					// finishes this one.
					updateNewJob(id_offer1);
					goToNews();
					dialog.cancel();
				}
			});
			// The dialog cannot be dismissed with back or by tapping outside it; only Yes or No
			// closes it.
			adb.setCancelable(false);
			adb.create().show();
		} else if (bt == 2) {
			AlertDialog.Builder adb = new AlertDialog.Builder(this);
			adb.setTitle(getResources().getString(R.string.Pleaseconfirm));
			adb.setMessage(getResources().getString(R.string.endSeason_jobs_areyousurequit) + teams.get(id_manager - 1).getName() + getResources().getString(R.string.endSeason_jobs_areyousurequit2) + teams.get(id_offer2 - 1).getName() + "?");
			adb.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
			adb.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					updateNewJob(id_offer2);
					goToNews();
					dialog.cancel();
				}
			});
			adb.setCancelable(false);
			adb.create().show();
		} else {
			AlertDialog.Builder adb = new AlertDialog.Builder(this);
			adb.setTitle(getResources().getString(R.string.Pleaseconfirm));
			adb.setMessage(getResources().getString(R.string.endSeason_jobs_keep2) + teams.get(id_manager - 1).getName() + "?");
			adb.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
			adb.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Keeping the job changes no stored data; the screen just moves on to the
					// news.
					goToNews();
					dialog.cancel();
				}
			});
			adb.setCancelable(false);
			adb.create().show();
		}
	}
	
	
	/**
	 * Finishing after starting the news screen removes this activity from the back stack, so the
	 * job choice cannot be reached again with back.
	 */
	private void goToNews() {
		Intent i = new Intent(this, EndOfSeason_News.class);
		startActivity(i);
		finish();
	}
	
	
	/**
	 * Moves the user's manager to the given team. The team's current manager is released: team 0,
	 * inactive, manobra 13, and one more firing and one more team. The manager whose team is
	 * id_manager gets the new team, manobra 20 and one more team. The stored player team id is
	 * then switched, the CPU flags of the old and new teams are swapped, and the manager table is
	 * replaced with the edited list.
	 */
	private void updateNewJob(int team) {
		
		for (int i = 0; i < allManagers.size(); i++) {
			
			// These are two separate checks on the same manager. The first sets a released
			// manager's team to 0 before the second check compares against id_manager.
			if (allManagers.get(i).getId_team() == team) {
				allManagers.get(i).setId_team(0);
				allManagers.get(i).setActive(false);
				allManagers.get(i).setM_manobra(13);
				allManagers.get(i).setN_fired(allManagers.get(i).getN_fired() + 1);
				allManagers.get(i).setN_teams(allManagers.get(i).getN_teams() + 1);
			}
			
			
			if (allManagers.get(i).getId_team() == id_manager) {
				allManagers.get(i).setId_team(team);
				allManagers.get(i).setActive(false);
				allManagers.get(i).setM_manobra(20);
				allManagers.get(i).setN_teams(allManagers.get(i).getN_teams() + 1);
			}
			
		}
		
		SQLHandler_info sql_info = new SQLHandler_info(this);
		// The previous player team id must be read before setIdPlayer overwrites it, because it is
		// needed to hand the old team back to CPU control.
		int id_player = sql_info.getPlayerId();
		sql_info.setIdPlayer(team);
		sql_info.close();
		
		SQLHandler_team sql_team = new SQLHandler_team(this);
		sql_team.setIsCPU(true, id_player);
		sql_team.setIsCPU(false, team);
		sql_team.close();
		
		SQLHandler_manager sql_manager = new SQLHandler_manager(this);
		// The table is cleared and refilled from allManagers, so every manager row is rewritten,
		// including the ones this method did not change.
		sql_manager.deleteAll();
		sql_manager.addManagers(allManagers);
		sql_manager.close();
		
		
	}
	
	@Override
	public void onBackPressed() {
		// Since super.onBackPressed() is not called, the back button only shows a toast and the
		// screen stays open.
		Toast.makeText(getApplicationContext(), getString(R.string.backpressed), Toast.LENGTH_SHORT).show();
	}
	
}
