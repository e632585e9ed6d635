/*
 * Runs the new-game setup screen, where the player enters a manager name, a nationality and a team
 * and switches between the February and September data sets. onCreate builds Load_db and
 * Estrutura, loads February data into memory and at once copies teams, stadiums and managers into
 * the SQL tables. Players are copied each time the team chooser opens and each time the data set
 * is switched. The chosen team comes back through onActivityResult with request code 1. The done
 * button works only after check_bt_done finds every field valid. It then starts MyAsyncTask_end,
 * which writes the remaining tables, updates the manager for the chosen team and moves on to
 * ChooseTVContract.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class InsertName extends AppCompatActivity implements OnClickListener {

	/**
	 * Set in onCreate. Every load*ToSQL method reads from est.db, and loadFebruary/loadSeptember
	 * fill it again with the other data set.
	 */
	private Load_db db = null;
	private Estrutura est = null;

	protected Button bt_change_name;
	protected Button bt_nationality;
	protected Button bt_choose_team;
	protected Button bt_database;
	protected Button bt_done;

	protected TextView managerName;
	protected TextView nationalityName;
	protected TextView teamName;
	protected TextView databaseName;
	/**
	 * The name starts from a resource default, while nationality and team start empty, so done
	 * stays disabled until both are chosen.
	 */
	private String name = "";
	private String nationality = "";
	private String team = "";
	private String stringSeptember = "";
	private String stringFebruary = "";
	protected LinearLayout linlaHeaderProgress;

	private int id_team;
	/**
	 * The default is overwritten in the background task from the team id before the manager's
	 * stars are written.
	 */
	private double starsIndice = 2.0;

	/**
	 * Starts at 1 to match the February load done in onCreate. Each tap on the database button
	 * flips it.
	 */
	private int databaseNum=1;// 0->September , 1->February

	private profileNameDialog cdd_name;
	private profileNationalityDialog cdd_nation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_insert_name);

		name = getResources().getString(R.string.insertmanager_thenewmister);
		stringSeptember = getResources().getString(R.string.September);
		stringFebruary = getResources().getString(R.string.February);

		linlaHeaderProgress = (LinearLayout) findViewById(R.id.linlaHeaderProgress);

		bt_change_name = (Button) findViewById(R.id.bt_change_name);
		bt_change_name.setOnClickListener(this);

		bt_nationality = (Button) findViewById(R.id.bt_nationality);
		bt_nationality.setOnClickListener(this);

		bt_database = (Button) findViewById(R.id.bt_choose_db);
		bt_database.setOnClickListener(this);

		bt_choose_team = (Button) findViewById(R.id.bt_choose_team);
		bt_choose_team.setOnClickListener(this);

		managerName = (TextView) findViewById(R.id.managerName);
		managerName.setText(name);

		nationalityName = (TextView) findViewById(R.id.nation_name);
		nationalityName.setText(nationality);

		teamName = (TextView) findViewById(R.id.team_name);
		teamName.setText(team);

		databaseName = (TextView) findViewById(R.id.db_name);
		databaseName.setText(stringFebruary);

		bt_done = (Button) findViewById(R.id.bt_done);
		bt_done.setOnClickListener(this);
		// The button is disabled twice over, by clickable and by a greyed background, until
		// check_bt_done enables it.
		bt_done.setClickable(false);
		bt_done.setBackground(getResources().getDrawable(R.drawable.bt_disabled));

		db = new Load_db(this,0);
		est = new Estrutura(db);

		// A failed load is only printed, and setup goes on with whatever est already holds.
		try {
			est.loadFebruary(this);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Teams, stadiums and managers are written before any choice is made. Players wait until
		// the team chooser opens.
		loadTeamsToSQL();
		loadStadiumsToSQL();
		loadManagersToSQL();


	}
	
	private void goToChooseTeam(){
		// Players are written again just before Choose_team opens, so each visit replaces the
		// earlier rows.
		loadPlayersToSQL();
		Intent intent_chooseLeague = new Intent(this,Choose_team.class);
		// Request code 1 is the one onActivityResult checks.
		startActivityForResult(intent_chooseLeague, 1);
	}

	/**
	 * Like every load method here, it clears the table first so that repeated calls replace rows
	 * rather than add duplicates, then closes the handler. The loop reads entries 1 through
	 * size(), so each index in that range must be present.
	 */
	public void loadTeamsToSQL(){
		SQLHandler_team sqlHandler_team = new SQLHandler_team(this);
		sqlHandler_team.deleteAll();
		for(int i=1;i<=est.db.getTeams().size();i++){
			sqlHandler_team.addTeam(
					est.db.getTeams().get(i).getId(),est.db.getTeams().get(i).getName(),est.db.getTeams().get(i).getColorPrincipal(),
					est.db.getTeams().get(i).getColorSecundary(),est.db.getTeams().get(i).getRank(),est.db.getTeams().get(i).getPlace(),
					est.db.getTeams().get(i).getDivision(),est.db.getTeams().get(i).getGoalScored(),est.db.getTeams().get(i).getGoalConceded(),
					est.db.getTeams().get(i).getChampionship_1div(),est.db.getTeams().get(i).getChampionship_2div(),est.db.getTeams().get(i).getChampionship_3div(),
					est.db.getTeams().get(i).getChampionship_4div(),est.db.getTeams().get(i).getChampionship_5div(),est.db.getTeams().get(i).getCups(),
					est.db.getTeams().get(i).getPoints(),est.db.getTeams().get(i).getWins(),est.db.getTeams().get(i).getDraws(),
					est.db.getTeams().get(i).getLosses(),est.db.getTeams().get(i).isCPU,est.db.getTeams().get(i).isCup(),
					est.db.getTeams().get(i).getCash(),est.db.getTeams().get(i).getMerchadisingWeek(),est.db.getTeams().get(i).getMerchadisingYear(),
					est.db.getTeams().get(i).getSponsorWeek(),est.db.getTeams().get(i).getSponsorYear(),est.db.getTeams().get(i).getTvRightsWeek(),
					est.db.getTeams().get(i).getTvRightsYear(),est.db.getTeams().get(i).getBilheteiraWeek(),est.db.getTeams().get(i).getBilheteiraYear(),
					est.db.getTeams().get(i).getTransfersIn(),est.db.getTeams().get(i).getTransfersOut(),est.db.getTeams().get(i).getSalariesWeek(),
					est.db.getTeams().get(i).getSalariesYear(),est.db.getTeams().get(i).getTopTransferIn(),
					est.db.getTeams().get(i).getTopTransferIn_id(),est.db.getTeams().get(i).getTopTransferOut(),est.db.getTeams().get(i).getTopTransferOut_id(),
					est.db.getTeams().get(i).getAllTransferIn(),est.db.getTeams().get(i).getAllTransferOut(),est.db.getTeams().get(i).getId_sponsorship(),
					est.db.getTeams().get(i).getId_tvRights(),est.db.getTeams().get(i).getNumSeasonsLeft_sponsorship(),est.db.getTeams().get(i).getNumSeasonsLeft_tvRights(),
					est.db.getTeams().get(i).getTeamValue(),est.db.getTeams().get(i).getTeamSalaries(),est.db.getTeams().get(i).getBadge(),
					est.db.getTeams().get(i).getInjectionWeek(),est.db.getTeams().get(i).getInjectionYear());
		}
		sqlHandler_team.close();
	}
	
	public void loadManagersToSQL(){
		SQLHandler_manager sqlHandler_manager = new SQLHandler_manager(this);
		sqlHandler_manager.deleteAll();
		sqlHandler_manager.addManager(est.db.getManagers());
		sqlHandler_manager.close();
	}

	public void loadStadiumsToSQL(){
		SQLHandler_stadium sql = new SQLHandler_stadium(this);
		sql.deleteAll();
		sql.addStadium(est.db.getStadiums());
		sql.close();
	}

	public void loadResultsToSQL(){
		SQLHandler_result sql = new SQLHandler_result(this);
		sql.deleteAll();
		sql.addResult(est.getResults());
		sql.close();
	}

	/**
	 * Only clears cup results. Nothing is inserted, so a new game starts with no cup results.
	 */
	public void loadResultsCupToSQL(){
		SQLHandler_resultCup sql = new SQLHandler_resultCup(this);
		sql.deleteAll();
		sql.close();
	}

	public void loadTacticsToSQL(){
		SQLHandler_tactics sql = new SQLHandler_tactics(this);
		sql.deleteAll();
		sql.addTactic();
		sql.close();
	}

	public void loadContractsToSQL(){
		SQLHandler_contracts_tv sqlHandler_contracts_tv = new SQLHandler_contracts_tv(this);
		sqlHandler_contracts_tv.deleteAll();
		sqlHandler_contracts_tv.addContracts(est.db.getContracts_tv());
		sqlHandler_contracts_tv.close();
		SQLHandler_contracts_sponsor sqlHandler_contracts_sponsor = new SQLHandler_contracts_sponsor(this);
		sqlHandler_contracts_sponsor.deleteAll();
		sqlHandler_contracts_sponsor.addContracts(est.db.getContracts_sponsor());
		sqlHandler_contracts_sponsor.close();
	}

	public void loadInfoToSQL(){
		SQLHandler_info sql = new SQLHandler_info(this);
		sql.deleteAll();
		// Resets the info row with zeros. giveInfoDBaID later stores the chosen team id in it.
		sql.addInfo(0, 0);
		sql.close();
	}

	public void loadLineupToSQL() {
		SQLHandler_lineup lineup = new SQLHandler_lineup(this);
		lineup.deleteAll();
		lineup.createLineup();
		lineup.close();
	}

	/**
	 * Both transfer tables are only emptied, so a new game starts with no transfers.
	 */
	public void deleteTransfers(){
		SQLHandler_transferCentre sqLHandler_transferCentre = new SQLHandler_transferCentre(this);
		SQLHandler_transferHistory sqLHandler_transferHistory = new SQLHandler_transferHistory(this);
		sqLHandler_transferCentre.deleteAll();
		sqLHandler_transferHistory.deleteAll();
		sqLHandler_transferCentre.close();
		sqLHandler_transferHistory.close();
	}

	public void loadPlayerHistoryToSQL(){
		SQLHandler_player_history sql = new SQLHandler_player_history(this);
		sql.deleteAll();
		sql.newGameAddHistory(est.db.getPlayers());
		sql.close();
	}

	public void loadPlayersToSQL(){
		SQLHandler_player sqlHandler_player = new SQLHandler_player(this);
		sqlHandler_player.deleteAll();
		sqlHandler_player.addPlayer(est.db.getPlayers());
		sqlHandler_player.close();
	}

	/**
	 * The clicked view is matched against each button in turn, and only the matching block runs.
	 */
	@Override
	public void onClick(View v) {
		if(v==bt_change_name){
			// The dialog opens on the current name and cannot be cancelled, so only its bt_close
			// button closes it. That button's listener copies the edited name back and checks the
			// done button again.
			cdd_name = new profileNameDialog(this, name);
			cdd_name.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
			cdd_name.show();
			cdd_name.setCancelable(false);
			final Button ok = (Button) cdd_name.findViewById(R.id.bt_close);
			ok.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View view) {
					name = cdd_name.name;
					managerName.setText(name);
					check_bt_done();
					cdd_name.dismiss();
				}
			});
		}
		if(v==bt_nationality){
			cdd_nation = new profileNationalityDialog(this, nationality);
			cdd_nation.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
			cdd_nation.show();
			cdd_nation.setCancelable(false);
			final Button ok = (Button) cdd_nation.findViewById(R.id.bt_close);
			ok.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View view) {
					nationality = cdd_nation.nation;
					nationalityName.setText(nationality);
					check_bt_done();
					cdd_nation.dismiss();
				}
			});
		}
		if(v==bt_choose_team){
			goToChooseTeam();
		}
		// Switching loads the other data set into est, for example from 1 (February) to 0
		// (September). Only managers and players are rewritten here; teams and stadiums keep what
		// onCreate wrote.
		if(v==bt_database){
			if(databaseNum==0){
				databaseNum=1;
				databaseName.setText(stringFebruary);
				try {
					est.loadFebruary(this);
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
			else{
				databaseNum=0;
				databaseName.setText(stringSeptember);
				try {
					est.loadSeptember(this);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			loadManagersToSQL();
			loadPlayersToSQL();
		}
		if(v==bt_done){
			// db and est are already set in onCreate, so these branches run only if either is
			// null. A new Load_db would then use the current data set number.
			if(db==null){
				db = new Load_db(this,databaseNum);
			}
			if(est==null){
				est = new Estrutura(db);
			}
			new MyAsyncTask_end(InsertName.this).execute();
		}
	}

	private void check_bt_done(){
		// Done is enabled only when name is non-empty, nationality has at least two characters and
		// a positive team id is set. A nationality of "P" keeps it disabled.
		if(nationality==null || id_team<=0 || name==null ||  nationality.length()<=1 || name.length()<=0){
			bt_done.setClickable(false);
			bt_done.setBackground(getResources().getDrawable(R.drawable.bt_disabled));
		}
		else{
			bt_done.setClickable(true);
			bt_done.setBackground(getResources().getDrawable(R.drawable.bt_brown));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Checks again on each resume, including the return from Choose_team.
		check_bt_done();
	}

	/**
	 * Updates the manager rows for the chosen team id, then opens ChooseTVContract and finishes,
	 * so Back does not return to setup. It is called from doInBackground.
	 */
	private void giveManageraTeam(int id_team){
		SQLHandler_manager sqlHandler_manager = new SQLHandler_manager(this);
		sqlHandler_manager.changeTeamID(id_team, 0);
		sqlHandler_manager.setNteams(1.0, id_team);
		sqlHandler_manager.setName(name,id_team);
		sqlHandler_manager.setStars(starsIndice,id_team);
		sqlHandler_manager.setNationality(nationality, id_team);
		sqlHandler_manager.close();

		Intent intent_transferWindow = new Intent(this,ChooseTVContract.class);
		startActivity(intent_transferWindow);
		finish();
	}
	private void giveInfoDBaID(int id_team){
		SQLHandler_info sql = new SQLHandler_info(this);
		sql.changePlayerID(id_team);
		sql.close();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Check which request we're responding to
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			team = data.getStringExtra("teamName");
			id_team = data.getIntExtra("teamID", 0);
			// A team id of 0, which is also the default when the extra is missing, falls back to
			// looking the id up by team name in the SQL team table.
			if(id_team==0){
				findIdbyName(team);
			}
			Crashlytics.setInt("KEY_INSERTNAME",id_team);
			teamName.setText(team);
			check_bt_done();
		}

	}

	private void findIdbyName(String teamName){
		SQLHandler_team sql = new SQLHandler_team(this);
		id_team = sql.getId_byName(teamName);
		sql.close();
	}

	/**
	 * Static and holding only a WeakReference, so the task does not keep the activity alive. Each
	 * step returns early if the activity is gone or finishing.
	 */
	private static class MyAsyncTask_end extends AsyncTask<Void, Void, Void> {
		private WeakReference<InsertName> activityReference;
		MyAsyncTask_end(InsertName context)
		{
			activityReference = new WeakReference<>(context);
		}

		@Override
		protected void onPreExecute() {
			InsertName activity = activityReference.get();
			if (activity == null || activity.isFinishing()) return;

			// Every button is disabled and the progress bar shown while the tables are rewritten,
			// so the user cannot start the setup twice.
			activity.linlaHeaderProgress.setVisibility(View.VISIBLE);
			activity.bt_change_name.setClickable(false);
			activity.bt_nationality.setClickable(false);
			activity.bt_choose_team.setClickable(false);
			activity.bt_database.setClickable(false);
			activity.bt_done.setClickable(false);
		}

		@Override
		protected Void doInBackground(Void... strings) {
			InsertName activity = activityReference.get();
			if (activity == null || activity.isFinishing()) return null;

			System.out.println(activity.name);
			// The entered name and nationality go to the first manager in the in-memory list.
			activity.db.getManagers().get(0).setName(activity.name);
			activity.db.getManagers().get(0).setNacionality(activity.nationality);

			// Stars come in bands by team id: below 25 gives 4, 25 to 42 gives 3, 43 to 56 gives
			// 2, and 57 or more gives 1. For example, id 30 gives 3.0. This must run before
			// giveManageraTeam writes starsIndice.
			if(activity.id_team<25){
				activity.starsIndice = 4.0;
			}
			else if(activity.id_team<43){
				activity.starsIndice = 3.0;
			}
			else if(activity.id_team<57){
				activity.starsIndice = 2.0;
			}
			else{
				activity.starsIndice = 1.0;
			}

			activity.loadResultsToSQL();
			activity.loadResultsCupToSQL();
			activity.loadTacticsToSQL();
			activity.loadContractsToSQL();
			activity.loadInfoToSQL();
			activity.loadLineupToSQL();
			activity.deleteTransfers();
			activity.loadPlayerHistoryToSQL();
			// The info row gets its team id after loadInfoToSQL has reset it. giveManageraTeam
			// comes last because it starts the next screen and finishes this one.
			activity.giveInfoDBaID(activity.id_team);

			activity.giveManageraTeam(activity.id_team);
			Crashlytics.setInt("KEY_INSERTNAME_ASYNCTASK",activity.id_team);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			InsertName activity = activityReference.get();
			// After giveManageraTeam has called finish(), isFinishing() is true, so the buttons
			// are re-enabled only if this activity is still running.
			if (activity == null || activity.isFinishing()) return;


			activity.bt_change_name.setClickable(true);
			activity.bt_nationality.setClickable(true);
			activity.bt_choose_team.setClickable(true);
			activity.bt_database.setClickable(true);
			activity.bt_done.setClickable(true);
			activity.linlaHeaderProgress.setVisibility(View.GONE);

		}
	}
}
