/*
 * Shows the end-of-season finance report for the user's team and credits league-position TV
 * prizes. On first creation, getTVprizeUserInfo reads the team's league place and TV contract,
 * computes the prize and adds it to the team's stored cash. When the activity is recreated, pos
 * and prize come from the saved state instead, so the prize is not credited twice. A dialog shows
 * the place and prize while the breakdown is filled from the team and stadium records. Pressing
 * continue runs update on a background task, which credits every other team's bonus and rewrites
 * the team table, then opens the summary screen.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;

public class EndOfSeason_Finances extends AppCompatActivity implements View.OnClickListener {

    /**
     * Made unclickable while the background update runs, so a second press cannot start another
     * update.
     */
    protected Button bt_continue;

    /**
     * Progress indicator; hidden at start and shown only while MyAsyncTask runs.
     */
    protected LinearLayout linlaHeaderProgress;

    private EndOfSeason_FinancesDialog cdd;
    /**
     * Id of the user's team, read from the info store in onCreate and reused by update.
     */
    private int id_team;
    /**
     * League place and TV prize in currency units; both are kept across recreation so the dialog
     * can be rebuilt without touching the database.
     */
    private int pos;
    private int prize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_end_of_season_finances);

        bt_continue = findViewById(R.id.bt_continue);
        bt_continue.setOnClickListener(this);

        linlaHeaderProgress = findViewById(R.id.linlaHeaderProgress);
        linlaHeaderProgress.setVisibility(View.GONE);

        SQLHandler_info infoHandler = new SQLHandler_info(this);
        id_team = infoHandler.getPlayerId();
        infoHandler.close();

        // Only a fresh start writes the prize to the database; after a rotation or process
        // restore, the saved values are reused.
        if (savedInstanceState == null) {
            getTVprizeUserInfo(id_team);
        } else {
            pos = savedInstanceState.getInt("pos");
            prize = savedInstanceState.getInt("prize");
        }

        // Built after pos and prize are known, whether they were just computed or restored.
        cdd = new EndOfSeason_FinancesDialog(EndOfSeason_Finances.this, pos, prize);
        // requireNonNull throws if the dialog has no window instead of failing later on a null.
        Objects.requireNonNull(cdd.getWindow()).getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        // show() runs the dialog's onCreate, which sets its layout; bt_close can only be found
        // after this call.
        cdd.show();
        // Back and outside touches cannot dismiss the dialog, so the close button is the only way
        // out.
        cdd.setCancelable(false);
        Button bt_close = cdd.findViewById(R.id.bt_close);
        bt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cdd.dismiss();
            }
        });

        // Amounts below are divided by 1,000,000 and shown with exactly three decimals, e.g.
        // 2,500,000 becomes "2.500M" (separators follow the device locale).
        java.text.NumberFormat formatter = java.text.NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(3);
        formatter.setMinimumFractionDigits(3);

        // Whole-number formatter for the cash and balance totals, which are shown in full units
        // rather than millions.
        java.text.NumberFormat formatter2 = java.text.NumberFormat.getInstance();
        formatter2.setMaximumFractionDigits(0);
        formatter2.setMinimumFractionDigits(0);

        // get team
        SQLHandler_team team_sql = new SQLHandler_team(this);
        // Loaded after getTVprizeUserInfo has run, so the cash shown already includes this
        // season's TV prize.
        Team team = team_sql.getTeamByID(id_team);
        team_sql.close();
        //get stadium
        SQLHandler_stadium stadium_sql = new SQLHandler_stadium(this);
        // The stadium is looked up by the team id; only its yearly maintenance is used.
        Stadium stadium = stadium_sql.getStadiumByID(id_team);
        stadium_sql.close();

        // Text Views
        TextView tv_tvrights_season             = findViewById(R.id.finances_tv_season);
        TextView tv_tvrights_season_prizes      = findViewById(R.id.finances_tv_season_1);
        TextView tv_sponsor_season              = findViewById(R.id.finances_sponsor_season);
        TextView tv_sponsor_season_performance  = findViewById(R.id.finances_sponsor_season_1);
        TextView tv_merchandising_season        = findViewById(R.id.finances_mercha_season);
        TextView tv_tickets_season              = findViewById(R.id.finances_tickets_season);
        TextView tv_players_sold_season         = findViewById(R.id.finances_playerssold_season);
        TextView tv_injection_season            = findViewById(R.id.finances_injection_season);
        TextView tv_prizes_season               = findViewById(R.id.finances_prizes_season);
        TextView tv_total_income_season         = findViewById(R.id.finances_incometotal_seson);
        TextView tv_wages_season                = findViewById(R.id.finances_wages_season);
        TextView tv_maintenance_season          = findViewById(R.id.finances_maintenance_season);
        TextView tv_players_sign_season         = findViewById(R.id.finances_playerbought_season);
        TextView tv_total_expenditure           = findViewById(R.id.finances_expendituretotal_season);
        TextView tv_upgrades_season             = findViewById(R.id.finances_upgrades_season);
        TextView tv_cash_available              = findViewById(R.id.finances_CashAvailable);
        TextView tv_annual_balance              = findViewById(R.id.finances_annualbalance);

        //set text
        tv_merchandising_season.setText(formatter.format((team.getMerchadisingYear() / 1000000.0)) + "M");
        tv_tvrights_season.setText(formatter.format((team.getTvRightsYear() / 1000000.0)) + "M");
        tv_tvrights_season_prizes.setText(formatter.format((team.getTvRightsYear_prizes() / 1000000.0)) + "M");
        tv_sponsor_season.setText(formatter.format((team.getSponsorYear() / 1000000.0)) + "M");
        tv_sponsor_season_performance.setText(formatter.format((team.getSponsorYear_performance() / 1000000.0)) + "M");
        tv_tickets_season.setText(formatter.format((team.getBilheteiraYear() / 1000000.0)) + "M");
        tv_players_sold_season.setText(formatter.format((team.getTransfersOut() / 1000000.0)) + "M");
        tv_injection_season.setText(formatter.format((team.getInjectionYear() / 1000000.0)) + "M");
        tv_prizes_season.setText(formatter.format((team.getPrizesYear() / 1000000.0)) + "M");
        tv_wages_season.setText(formatter.format((team.getSalariesYear() / 1000000.0)) + "M");
        tv_players_sign_season.setText(formatter.format((team.getTransfersIn() / 1000000.0)) + "M");
        tv_maintenance_season.setText(formatter.format((stadium.getManutencao_year() / 1000000.0)) + "M");
        tv_upgrades_season.setText(formatter.format((team.getUpgradesYear() / 1000000.0)) + "M");


        // Total expenditure is the sum of four rows: wages, players bought, stadium maintenance
        // and upgrades. For example, 8M + 3M + 1M + 0.5M = 12.5M.
        long current_expenditure = team.getSalariesYear() + team.getTransfersIn() + stadium.getManutencao_year() + team.getUpgradesYear();
        tv_total_expenditure.setText(formatter.format(current_expenditure / 1000000.0) + "M");

        // Income comes from a single stored season total, not from adding up the income rows shown
        // above.
        long current_income = team.getIncomeSeason();
        tv_total_income_season.setText(formatter.format(current_income  / 1000000.0) + "M");
        // A negative balance turns red. For example, income 10,000,000 minus expenditure
        // 12,500,000 gives -2,500,000.
        long current_annual_balance = current_income - current_expenditure;
        if (current_annual_balance < 0) {
            tv_annual_balance.setTextColor(getResources().getColor(R.color.ball_red));
        }
        if (team.getCash() < 0) {
            tv_cash_available.setTextColor(getResources().getColor(R.color.ball_red));
        }
        tv_cash_available.setText(formatter2.format(team.getCash()));
        tv_annual_balance.setText(formatter2.format(current_annual_balance));

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the computed place and prize so a recreated activity can show the dialog again
        // without re-crediting.
        outState.putInt("pos", pos);
        outState.putInt("prize", prize);
    }

    // add the TV prize for the league position to the user's team
    private void getTVprizeUserInfo(int id_team) {
        // This handler stays open through the whole method and is closed only at the end, after
        // cash is written.
        SQLHandler_team team = new SQLHandler_team(this);
        int id_contract = team.getId_tvcontract(id_team);
        pos = team.getTeamPlaceByID(id_team);
        // if still not initialized
        if (id_contract == 0) {
            // Initialize TV contracts
            team.setId_tvcontract(id_team);
            // The lookup below then uses contract 20, without reading back the value just stored.
            id_contract = 20;
        }

        // Recorded as crash-report keys so that a failure in the contract lookup or the place
        // switch can be traced to these values.
        Crashlytics.setInt("KEY_EOS_FINANCES_POS", pos);
        Crashlytics.setInt("KEY_EOS_FINANCES_ID_C", id_contract);
        Crashlytics.setInt("KEY_EOS_FINANCES_ID_TEAM", id_team);

        SQLHandler_contracts_tv c_tv = new SQLHandler_contracts_tv(this);
        Contract_TV tv;

        // get TV contract
        tv = c_tv.getTVcontract(id_contract);
        // The full list is fetched only so its size can be recorded for crash reports.
        ArrayList<Contract_TV> contract = c_tv.getAllContracts();
        c_tv.close();

        Crashlytics.setInt("KEY_EOS_FINANCES_NUMBER", contract.size());

        // add tv prize to team; any other position gets the 14th place prize
        if(pos == 1){
            prize = tv.getPlace_1() * 1000;
        }
        else if(pos == 2){
            prize = tv.getPlace_2() * 1000;
        }
        else if(pos == 3){
            prize = tv.getPlace_3() * 1000;
        }
        else if(pos == 4){
            prize = tv.getPlace_4() * 1000;
        }
        else if(pos == 5){
            prize = tv.getPlace_5() * 1000;
        }
        else if(pos == 6){
            prize = tv.getPlace_6() * 1000;
        }
        else if(pos == 7){
            prize = tv.getPlace_7() * 1000;
        }
        else if(pos == 8){
            prize = tv.getPlace_8() * 1000;
        }
        else if(pos == 9){
            prize = tv.getPlace_9() * 1000;
        }
        else if(pos == 10){
            prize = tv.getPlace_10() * 1000;
        }
        else if(pos == 11){
            prize = tv.getPlace_11() * 1000;
        }
        else if(pos == 12){
            prize = tv.getPlace_12() * 1000;
        }
        else if(pos == 13){
            prize = tv.getPlace_13() * 1000;
        }
        else {
            prize = tv.getPlace_14() * 1000;
        }

        // Cash is read fresh from the database and the prize is added to it, so each call raises
        // the stored cash by the prize.
        long current_cash = team.getTeamCashByID(id_team);

        // The prize is stored as the team's yearly TV rights figure, separately from the cash
        // update.
        team.setTvrightsyear(prize, id_team); // save it to team

        team.setCash(current_cash + prize,id_team); // save cash to team

        team.close();
    }

    // UPDATE LEAGUE POSITIONS TV BONUS FOR ALL OTHER TEAMS IN LEAGUE
    private void update(int id_team) {
        SQLHandler_team team_sql = new SQLHandler_team(this);
        ArrayList<Team> team = team_sql.getAllTeamData();
        SQLHandler_contracts_tv contracts_sql = new SQLHandler_contracts_tv(this);
        ArrayList<Contract_TV> contracts = contracts_sql.getAllContracts();
        contracts_sql.close();

        int bonus = 0;
        int p_index = 0;
        int tv_index = 0;
        // The whole team table is loaded into memory, changed, and written back in one pass at the
        // end.
        for (int ii = 0; ii < team.size(); ii++) {

            if (team.get(ii).getId() == id_team) continue;

            // Reset for every team, so a team whose TV contract id matches no contract gets a
            // bonus of 0: its cash is unchanged and its TV prizes are set to 0.
            p_index = team.get(ii).getPlace();
            bonus = 0;
            for (int jj = 0; jj < contracts.size(); jj++) { // find tv index

                    if (team.get(ii).getId_tvRights() == contracts.get(jj).getId_contract()) { // find the team's tv contract
                        tv_index = jj;
                        // Uses the same place-to-prize mapping as getTVprizeUserInfo: place n
                        // reads getPlace_n times 1000, and any place other than 1 to 13 reads
                        // getPlace_14.
                        bonus = p_index == 1 ? contracts.get(tv_index).getPlace_1() * 1000 :
                                p_index == 2 ? contracts.get(tv_index).getPlace_2() * 1000 :
                                        p_index == 3 ? contracts.get(tv_index).getPlace_3() * 1000 :
                                                p_index == 4 ? contracts.get(tv_index).getPlace_4() * 1000 :
                                                        p_index == 5 ? contracts.get(tv_index).getPlace_5() * 1000 :
                                                                p_index == 6 ? contracts.get(tv_index).getPlace_6() * 1000 :
                                                                        p_index == 7 ? contracts.get(tv_index).getPlace_7() * 1000 :
                                                                                p_index == 8 ? contracts.get(tv_index).getPlace_8() * 1000 :
                                                                                        p_index == 9 ? contracts.get(tv_index).getPlace_9() * 1000 :
                                                                                                p_index == 10 ? contracts.get(tv_index).getPlace_10() * 1000 :
                                                                                                        p_index == 11 ? contracts.get(tv_index).getPlace_11() * 1000 :
                                                                                                                p_index == 12 ? contracts.get(tv_index).getPlace_12() * 1000 :
                                                                                                                        p_index == 13 ? contracts.get(tv_index).getPlace_13() * 1000 :
                                                                                                                                contracts.get(tv_index).getPlace_14() * 1000;
                    }
            }
            team.get(ii).setCash(team.get(ii).getCash() + bonus);
            // Other teams record the bonus as TV prizes, while the user's team records its prize
            // as TV rights.
            team.get(ii).setTvRightsYear_prizes(bonus);
        }

        // The table is emptied and refilled from the list. The list also holds the user's team as
        // it was loaded at the top of this method, so its earlier credit is kept.
        team_sql.deleteAll();
        team_sql.add(team);
        team_sql.close();

    }

    /**
     * Static, so it holds no strong reference to the activity. Each callback returns early when
     * the activity is gone or finishing.
     */
    private static class MyAsyncTask extends AsyncTask<Void, Void, Void> {

        // Weak references will still allow the Activity to be garbage-collected
        private WeakReference<EndOfSeason_Finances> activityReference;

        MyAsyncTask(EndOfSeason_Finances context) {
            activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            EndOfSeason_Finances activity = activityReference.get();
            if (activity == null || activity.isFinishing()) return;

            // Runs on the UI thread before the work, showing the progress bar and locking the
            // continue button.
            activity.linlaHeaderProgress.setVisibility(View.VISIBLE);
            activity.bt_continue.setClickable(false);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            EndOfSeason_Finances activity = activityReference.get();
            if (activity == null || activity.isFinishing()) return null;

            // The database rewrite runs off the UI thread.
            activity.update(activity.id_team);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            EndOfSeason_Finances activity = activityReference.get();
            if (activity == null || activity.isFinishing()) return;

            activity.bt_continue.setClickable(true);
            activity.linlaHeaderProgress.setVisibility(View.GONE);

            // Navigation happens only after update has finished, so the summary screen reads the
            // rewritten teams.
            activity.goToSummary();
        }
    }

    private void goToSummary() {
        Intent i = new Intent(this, EndOfSeason_Summary.class);
        startActivity(i);
        // finish() removes this screen from the back stack, so it cannot be returned to and update
        // cannot be repeated.
        finish();
    }


    @Override
    public void onClick(View v) {
        if (v == bt_continue) {
            new MyAsyncTask(EndOfSeason_Finances.this).execute();
        }
    }

    @Override
    public void onBackPressed() {
        // going back is disabled on this screen
        Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.backpressed), Toast.LENGTH_SHORT);
        toast.show();
    }
}
