/*
 * Builds the end-of-season review screen from the save database: league outcome, cup run, season
 * finances, squad value with transfer activity, and board opinion of the manager. onCreate reads
 * the user id and season, then fills the activity's shared fields in a fixed order: team and badge
 * first, then manager data, then cup results, and only then the label builders that read them.
 * Each label method picks one localized sentence pattern from the values it reads and joins them
 * with numbers and names. The continue button moves on to EndOfSeason_updateValues, and the back
 * button is blocked.
 */
package com.bratatec.btm.bethemanager2019;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Every field is filled during onCreate, and the label methods read one another's fields, so they
 * only work in the order onCreate calls them.
 */
public class EndOfSeason_Summary extends AppCompatActivity implements View.OnClickListener {
    protected Button bt_continue;
    protected TextView champ_label;
    protected TextView cup_label;
    protected TextView finances_label;
    protected TextView teamValue_label;
    protected TextView boardConfidence_label;
    /**
     * Holds only finished cup matches of the user's team, sorted so the latest week comes first;
     * cupLabel reads only index 0.
     */
    private ArrayList<Result> cupResults;
    /**
     * Loaded by id_user in setTeamNameAndBadge; champLabel, cupLabel, financesLabel and
     * teamTransfersLabel all dereference it.
     */
    private Team team;
    private String userName;
    private int id_user;
    private int season;
    /**
     * Read from the manager table in getManagerInfo; boardConfidence maps it to one of five texts.
     */
    private int manobra;

    /**
     * Name and rank of the opponent in the latest cup match, set in cupLabel from whichever side
     * the user was not on.
     */
    private String teamNameRivalCupVar;
    private int rankRivalCup;

    /**
     * Season result in millions with three decimals, copied from the local value in financesLabel.
     */
    private double profit=0;

    private TextView teamName;
    private ImageView teamBadge;
    /**
     * Squad value in whole millions after teamTransfersLabel rounds it.
     */
    private int userTeamValue=0;
    /**
     * Bought total minus sold total for the season in whole millions, so it is positive when more
     * was spent than received.
     */
    private int profitValue=0;
    /**
     * Set from team.bankruptIndex and combined with the team's cash to choose the bankruptcy
     * sentence.
     */
    private int bankIndex;
    /**
     * Season counts of bought and sold players, filled by setProfitTeamValue before
     * teamTransfersLabel reads them.
     */
    private int numPlayersIn=0;
    private int numPlayersOut=0;


    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks this screen to portrait before the layout is inflated.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_end_of_season__summary);

        champ_label = findViewById(R.id.review_champ);
        cup_label = findViewById(R.id.review_cup);
        finances_label = findViewById(R.id.review_finances);
        teamValue_label = findViewById(R.id.review_teamValue);
        teamName=findViewById(R.id.review_TeamName);
        teamBadge=findViewById(R.id.review_teamBadge);
        boardConfidence_label=findViewById(R.id.review_board);
        bt_continue = findViewById(R.id.bt_continue);

        bt_continue.setOnClickListener(this);


        // The info table supplies the user's team id and the current season; both are used as keys
        // by every later query.
        SQLHandler_info sqlHandler_info = new SQLHandler_info(this);
        id_user=sqlHandler_info.getPlayerId();
        season=sqlHandler_info.getSeason();
        sqlHandler_info.close();

        // setTeamNameAndBadge must run first because it assigns team. getManagerInfo supplies
        // userName, and loadCupResults supplies cupResults, before any label is composed.
        setTeamNameAndBadge(this,id_user);
        getManagerInfo();
        loadCupResults();
        champLabel();
        cupLabel();
        financesLabel();
        teamTransfersLabel();
        confidenceLabel();

    }



    /**
     * Reads name and badge by teamID but the Team object by id_user, so the two agree only when
     * onCreate passes id_user, as it does.
     */
    private void setTeamNameAndBadge(Context context, int teamID) {
        SQLHandler_team sqLiteDatabase_team = new SQLHandler_team(context);
        String teamN = sqLiteDatabase_team.getTeamNameByID(teamID);
        String teamB = sqLiteDatabase_team.getTeamBadgeByID(teamID);
        team = sqLiteDatabase_team.getTeamByID(id_user);
        sqLiteDatabase_team.close();

        Resources res = context.getResources();
        // The stored badge string is resolved as a drawable resource name; if nothing matches,
        // getIdentifier returns 0 and getDrawable throws Resources.NotFoundException.
        Drawable drawable = res.getDrawable(res.getIdentifier(teamB, "drawable",
                context.getPackageName()));
        teamBadge.setImageDrawable(drawable);
        teamName.setText(teamN);
    }

    /**
     * Fills userName and manobra for the champion, cup and board sentences.
     */
    private void getManagerInfo() {
        SQLHandler_manager sqLiteDatabase_manager = new SQLHandler_manager(this);
        userName = sqLiteDatabase_manager.getManagerNameByID(id_user);
        manobra = sqLiteDatabase_manager.getManagerManobraByID(id_user);
        sqLiteDatabase_manager.close();

    }
    /**
     * Sorting by r2 minus r1 puts the highest week first: weeks 2, 4, 8 become 8, 4, 2, so index 0
     * is the latest cup match the team played. Subtraction is enough here because week numbers are
     * small.
     */
    private void loadCupResults(){
        SQLHandler_resultCup handler_resultCup = new SQLHandler_resultCup(this);
        cupResults = handler_resultCup.getAllisDoneResultsByID(id_user);
        handler_resultCup.close();
        //order accordingly matchday
        Comparator<Result> cmp_md = new Comparator<Result>() {
            @Override
            public int compare(Result r1, Result r2) {
                return  r2.getWeek() - r1.getWeek() ;
            }
        };
        Collections.sort(cupResults, cmp_md);
    }

    @SuppressLint("SetTextI18n")
    private void champLabel() {
        // Zero fraction digits with the default locale, so counts and seasons get locale grouping
        // but no decimals.
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);


        // Branches by final place and division. Places 1 and 2 are handled per division, places
        // above 12 outside division 5 get the relegation checks, and everything else falls to the
        // last branch.
        if (team.getPlace() == 1 && team.getDivision() == 1) {

            // Ordinal suffix for the title count: 1 picks st, 2 nd, 3 rd, and any other count,
            // such as 4 or 21, keeps th.
            String suffix= getString(R.string.endSeason_summary_th);
            if(team.getChampionship_1div()==1) {
                suffix=getString(R.string.endSeason_summary_st);
            } else if(team.getChampionship_1div()==2){
                suffix=getString(R.string.endSeason_summary_nd);
            } else if(team.getChampionship_1div()==3){
                suffix=getString(R.string.endSeason_summary_rd);
            }
            String champ = getString(R.string.endSeason_summary_champion0)+team.getName()+getString(R.string.endSeason_summary_champion1)+team.getPoints()+getString(R.string.endSeason_summary_champion2)+formatter.format(team.getChampionship_1div())+suffix+getString(R.string.endSeason_summary_champion3)+formatter.format(season)+getString(R.string.endSeason_summary_champion4)+userName+getString(R.string.endSeason_summary_champion5);
            champ_label.setText(champ);

        } else if (team.getPlace() == 1 && team.getDivision() > 1) {
            //winning champ but not first div
            String champ = getString(R.string.endSeason_summary_champion6)+team.getName()+getString(R.string.endSeason_summary_champion7)+userName+getString(R.string.endSeason_summary_champion8)+formatter.format(team.getDivision() - 1)+".";
            champ_label.setText(champ);
        } else if (team.getPlace() == 2 && team.getDivision() > 1) {
            // The suffix follows division minus one, which is the number printed: division 2 gives
            // 1 with st, 3 gives 2 with nd, 4 gives 3 with rd, and 5 gives 4 with th.
            String suffix= getString(R.string.endSeason_summary_th);
            if(team.getDivision()==2) {
                suffix=getString(R.string.endSeason_summary_st);
            } else if(team.getDivision()==3){
                suffix=getString(R.string.endSeason_summary_nd);
            } else if(team.getDivision()==4){
                suffix=getString(R.string.endSeason_summary_rd);
            }
            String champ=formatter.format(team.getPoints())+getString(R.string.endSeason_summary_champion9)+team.getName()+getString(R.string.endSeason_summary_champion10)+formatter.format(team.getDivision())+getString(R.string.endSeason_summary_champion11)+formatter.format(team.getDivision()-1)+suffix+getString(R.string.endSeason_summary_champion12);
            champ_label.setText(champ);

        } else if (team.getPlace() == 2 && team.getDivision()==1) {
            // Runner-up in the top division: rank 1 gets one text, rank above 6 another, and ranks
            // 2 to 6 a third.
            if(team.getRank()==1){
                String champ = getString(R.string.endSeason_summary_champion13)+team.getName()+getString(R.string.endSeason_summary_champion14);
                champ_label.setText(champ);
            }else if(team.getRank()>6){
                String champ = getString(R.string.endSeason_summary_champion15)+team.getName()+getString(R.string.endSeason_summary_champion16);
                champ_label.setText(champ);
            }else {
                String champ = getString(R.string.endSeason_summary_champion17)+formatter.format(team.getPoints())+team.getName()+getString(R.string.endSeason_summary_champion18)+team.getName()+getString(R.string.endSeason_summary_champion19)+userName+getString(R.string.endSeason_summary_champion20);
                champ_label.setText(champ);
            }

        } else if (team.getPlace() > 12 && team.getDivision() < 5) {
            // Compares rank with place + (division - 1) * 14 - 4. For place 13 in division 2 the
            // limit is 23, so rank 22 takes the relegation text and rank 23 or more takes the
            // other one.
            if (team.getRank() < team.getPlace() + (team.getDivision() - 1) * 14 - 4) {
                //relegated
                String champ = getString(R.string.endSeason_summary_champion21)+ formatter.format(season) +getString(R.string.endSeason_summary_champion22)+team.getName()+getString(R.string.endSeason_summary_champion23)+formatter.format(team.getPoints())+getString(R.string.endSeason_summary_champion18)+team.getName()+ getString(R.string.endSeason_summary_champion25)+formatter.format(team.getPlace())+getString(R.string.endSeason_summary_champion26);
                champ_label.setText(champ);
            }else{
                // The suffix follows division plus one: division 1 gives 2 with nd, 2 gives 3 with
                // rd, and 3 or 4 give 4 or 5 with th.
                String suffix= getString(R.string.endSeason_summary_th);
                if(team.getDivision()==1) {
                    suffix=getString(R.string.endSeason_summary_nd);
                } else if(team.getDivision()==2){
                    suffix=getString(R.string.endSeason_summary_rd);
                }
                String champ = getString(R.string.endSeason_summary_champion0)+team.getName()+getString(R.string.endSeason_summary_champion28)+formatter.format(team.getDivision()+1)+suffix+getString(R.string.endSeason_summary_champion29)+formatter.format(team.getPoints())+getString(R.string.endSeason_summary_champion30);
                champ_label.setText(champ);
            }


        } else {
            // Covers places 3 to 12 in any division and places above 12 in division 5 or higher.
            // For place 5 in division 2 the lower limit is 15 and the upper is 21: rank 10 gives
            // the first text, rank 21 the second, and rank 17 the third.
            if (team.getRank() < team.getPlace() + (team.getDivision() - 1) * 14 - 4) {
                // performed below
                String champ = getString(R.string.endSeason_summary_champion31)+team.getName()+getString(R.string.endSeason_summary_champion32)+formatter.format(team.getPoints())+getString(R.string.endSeason_summary_champion18)+team.getName()+getString(R.string.endSeason_summary_champion34)+formatter.format(team.getPlace())+getString(R.string.endSeason_summary_champion35);
                champ_label.setText(champ);
            }else if(team.getRank()>=team.getPlace()+(team.getDivision()-1)*14+2){
                String suffix= getString(R.string.endSeason_summary_th);
                // Only place 3 gets rd; every other place in these branches keeps th.
                if(team.getPlace()==3) {
                    suffix=getString(R.string.endSeason_summary_rd);
                }
                String champ = getString(R.string.endSeason_summary_champion36)+team.getName()+getString(R.string.endSeason_summary_champion37)+formatter.format(team.getPoints())+ getString(R.string.endSeason_summary_champion18)+team.getName()+ getString(R.string.endSeason_summary_champion39)+team.getPlace()+suffix+getString(R.string.endSeason_summary_champion40);
                champ_label.setText(champ);
            } else {
                String suffix= getString(R.string.endSeason_summary_th);
                if(team.getPlace()==3) {
                    suffix=getString(R.string.endSeason_summary_rd);
                }
                String champ = getString(R.string.endSeason_summary_champion41)+formatter.format(team.getPoints())+getString(R.string.endSeason_summary_champion18)+team.getName()+getString(R.string.endSeason_summary_champion43)+formatter.format(team.getPlace())+suffix+getString(R.string.endSeason_summary_champion44);
                champ_label.setText(champ);
            }

        }
    }

    private void cupLabel() {
        // An empty list means no finished cup match, and a single fixed sentence is shown.
        if (cupResults.size() == 0) {
            cup_label.setText(getString(R.string.endSeason_summary_cup12));
        } else {
            boolean cupWinner;
            boolean casa;
            // The user is home when the id_home of the latest match equals id_user; the rival is
            // always the opposite side.
            if (cupResults.get(0).getId_home() == id_user) {
                casa = true;
            } else {
                casa = false;
            }

            if (casa) {
                SQLHandler_team sqLiteDatabase_team = new SQLHandler_team(this);
                teamNameRivalCupVar = sqLiteDatabase_team.getTeamNameByID(cupResults.get(0).getId_away());
                rankRivalCup = sqLiteDatabase_team.getTeamRankByID(cupResults.get(0).getId_away());
                sqLiteDatabase_team.close();
            } else {
                SQLHandler_team sqLiteDatabase_team = new SQLHandler_team(this);
                teamNameRivalCupVar = sqLiteDatabase_team.getTeamNameByID(cupResults.get(0).getId_home());
                rankRivalCup = sqLiteDatabase_team.getTeamRankByID(cupResults.get(0).getId_home());
                sqLiteDatabase_team.close();
            }
            // Maps the latest week to a round: 2, 4 and 8 are the early rounds, 12 and 16 both
            // give the quarter-final text, 20 the semi-final, and any other week the final.
            String round_="";
            if (cupResults.get(0).getWeek() == 2) {
                round_=getString(R.string.endSeason_summary_round1);
            } else if (cupResults.get(0).getWeek() == 4) {
                round_=getString(R.string.endSeason_summary_round2);
            } else if (cupResults.get(0).getWeek() == 8) {
                round_=getString(R.string.endSeason_summary_round3);
            } else if (cupResults.get(0).getWeek() == 12) {
                round_=getString(R.string.endSeason_summary_qf);
            } else if (cupResults.get(0).getWeek() == 16) {
                round_=getString(R.string.endSeason_summary_qf);
            } else if (cupResults.get(0).getWeek() == 20) {
                round_=getString(R.string.endSeason_summary_sf);
            } else  {
                //finals
                round_=getString(R.string.endSeason_summary_final);
            }

            // The cup counts as won only in week 26, when the user's side has more goals or more
            // penalties than the opponent.
            if ((casa && cupResults.get(0).getWeek() == 26 && cupResults.get(0).getGoalsHome() > cupResults.get(0).getGoalsAway()) || (casa && cupResults.get(0).getWeek() == 26 && cupResults.get(0).getPenaltiesHome() > cupResults.get(0).getPenaltiesAway())) {
                cupWinner = true;
            } else if ((!casa && cupResults.get(0).getWeek() == 26 && cupResults.get(0).getGoalsHome() < cupResults.get(0).getGoalsAway()) || (!casa && cupResults.get(0).getWeek() == 26 && cupResults.get(0).getPenaltiesHome() < cupResults.get(0).getPenaltiesAway())) {
                cupWinner = true;
            } else {
                cupWinner = false;
            }
            String vsTeam1="";
            // Picks a phrase from the team's rank band (up to 8, 9 to 28, 29 to 42, 43 and up) and
            // the week it went out. cup0 is for a week inside the band's window, cup1 for a week
            // at or past its upper bound, and cup2 for the rest. For rank 30 in week 16 the third
            // test fails on week < 16 and the fifth matches, giving cup1; for rank 5 in week 8
            // nothing matches and cup2 is used.
            if(team.getRank()<=8 && cupResults.get(0).getWeek()>12 && cupResults.get(0).getWeek()<26 ){
                vsTeam1=getString(R.string.endSeason_summary_cup0);
            }else if(team.getRank()>8 && team.getRank()<29 && cupResults.get(0).getWeek()>8 && cupResults.get(0).getWeek()<20){
                vsTeam1 = getString(R.string.endSeason_summary_cup0);
            }else if(team.getRank()>28 && team.getRank()<43 && cupResults.get(0).getWeek()>4 && cupResults.get(0).getWeek()<16){
                vsTeam1 = getString(R.string.endSeason_summary_cup0);
            }else if(team.getRank()>=43 && cupResults.get(0).getWeek()>2 && cupResults.get(0).getWeek()<12){
                vsTeam1 = getString(R.string.endSeason_summary_cup0);
            }else if(team.getRank()>28 && team.getRank()<43 && cupResults.get(0).getWeek()>=16) {
                vsTeam1 = getString(R.string.endSeason_summary_cup1);
            }else if(team.getRank()>=43 && cupResults.get(0).getWeek()>=12) {
                vsTeam1 = getString(R.string.endSeason_summary_cup1);
            }else if(team.getRank()>8 && team.getRank()<29 && cupResults.get(0).getWeek()>=20){
                vsTeam1 = getString(R.string.endSeason_summary_cup1);
            }else if(team.getRank()<=8 && cupResults.get(0).getWeek()==26){
                vsTeam1 = getString(R.string.endSeason_summary_cup1);
            }else {
                vsTeam1 = getString(R.string.endSeason_summary_cup2);
            }
            String cup=getString(R.string.endSeason_summary_cup3)+team.getName()+getString(R.string.endSeason_summary_cup4)+round_+vsTeam1;
            String cup2="";
            String cup3="";
            // Opponent details are added only up to week 20, so a final-week exit shows just the
            // round sentence.
            if (cupResults.get(0).getWeek()<=20) {
                if (casa) {
                    cup2=getString(R.string.endSeason_summary_cup5)+teamNameRivalCupVar+", ";
                } else {
                    cup2=getString(R.string.endSeason_summary_cup6)+teamNameRivalCupVar+", ";
                }
                // The first two tests together cover every case except rank + 8 == rankRivalCup.
                // Only then does home or away decide: for rank 10 against rival 18, cup7 when home
                // and cup8 when away.
                if(team.getRank()+8<rankRivalCup){
                    cup3=getString(R.string.endSeason_summary_cup7);
                } else if(team.getRank()>rankRivalCup-8){
                    cup3=getString(R.string.endSeason_summary_cup8);
                }else if(casa){
                    cup3=getString(R.string.endSeason_summary_cup7);
                }else {
                    cup3=getString(R.string.endSeason_summary_cup8);
                }
            }



            // A cup win replaces the whole round description with the winner sentence.
            if (cupWinner) {
                String cupN = getString(R.string.endSeason_summary_cup9)+userName+getString(R.string.endSeason_summary_cup10)+team.getName()+getString(R.string.endSeason_summary_cup11);
                cup_label.setText(cupN);
            } else {
                String cupN=cup+cup2+cup3;
                cup_label.setText(cupN);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void financesLabel() {
        NumberFormat formatter = NumberFormat.getInstance();
        // Three decimals, matching the thousand-unit rounding of profit below.
        formatter.setMaximumFractionDigits(3);
        formatter.setMinimumFractionDigits(3);

        SQLHandler_stadium sqLiteDatabase_stadium = new SQLHandler_stadium(this);
        double maintenance=sqLiteDatabase_stadium.getMaintenanceYear(id_user);
        sqLiteDatabase_stadium.close();
        // bankruptIndex is called with this activity as its Context and is kept in the field for
        // the bankruptcy test.
        bankIndex= team.bankruptIndex(this);

        // Income items are added, while incoming transfers, salaries, stadium maintenance and
        // upgrades are subtracted.
        double profit= team.getPrizesYear() + team.getBilheteiraYear() + team.getMerchadisingYear() + team.getSponsorYear_performance() - team.getTransfersIn() - team.getSalariesYear() - maintenance - team.getUpgradesYear() + team.getSponsorYear() + team.getTransfersOut() + team.getTvRightsYear() + team.getInjectionYear() + team.getTvRightsYear_prizes();
        // Rounds to thousands, then scales to millions: 2,345,678 becomes 2346 and then 2.346.
        profit=Math.round(profit/1000);
        profit=profit/1000;
        this.profit=profit;
        String finances = "";
        // Above 1 and below -1 get the gain and loss texts. Values in (0, 1] use the small-gain
        // wording, and [-1, 0] the small-loss wording with the sign flipped for display.
        if(profit>1){
            finances = getString(R.string.endSeason_summary_finances0) + team.getName() + getString(R.string.endSeason_summary_finances1) + formatter.format(this.profit) + "M. ";
        }else if(profit<-1){
            finances = getString(R.string.endSeason_summary_finances0) + team.getName() + getString(R.string.endSeason_summary_finances2) + formatter.format(-this.profit) + "M. ";
        }else if(profit>0){
            finances = getString(R.string.endSeason_summary_finances0) + team.getName() + getString(R.string.endSeason_summary_finances3)+ getString(R.string.endSeason_summary_finances4)+ formatter.format(this.profit)+ "M. " ;
        }else{
            finances = getString(R.string.endSeason_summary_finances0) + team.getName()+ getString(R.string.endSeason_summary_finances3)+ getString(R.string.endSeason_summary_finances5)+ formatter.format(-this.profit)+ "M. " ;
        }


        /* summary of bankrupt chances */
        String bankruptSummary;
        // Compares cash + bankIndex * 26 with cash + bankIndex * 52. Positive at 26 but negative
        // at 52 picks finances6; non-negative at 52 picks finances7; negative at 26 but positive
        // at 52 picks finances8; anything else, such as exactly 0 at 26 with negative at 52, picks
        // finances9. For bankIndex -1000 and cash 30000, the values are 4000 and -22000, giving
        // finances6.
        if(bankIndex*26+ team.getCash() > 0 && bankIndex*52+ team.getCash()<0) {
            bankruptSummary = getString(R.string.endSeason_summary_finances6);
        } else if(bankIndex*52+ team.getCash()>=0){
            bankruptSummary = getString(R.string.endSeason_summary_finances7);
        }else if(bankIndex*26+ team.getCash()<0 && bankIndex*52+ team.getCash()>0){
            bankruptSummary = getString(R.string.endSeason_summary_finances8);
        }else {
            bankruptSummary = getString(R.string.endSeason_summary_finances9);
        }

        finances=finances+bankruptSummary;
        finances_label.setText(finances);

    }
    @SuppressLint("SetTextI18n")
    private void teamTransfersLabel(){
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);
        SQLHandler_player sqLiteDatabase_player = new SQLHandler_player(this);
        userTeamValue=sqLiteDatabase_player.getTotalValue(id_user);
        sqLiteDatabase_player.close();
        // Rounds twice, first to thousands and then to millions: 12,499,600 gives 12500 and then
        // 13.
        userTeamValue=(int)Math.round(Math.round(userTeamValue/1000.0)/1000.0);
        // Must run before the texts below, since it fills profitValue, numPlayersIn and
        // numPlayersOut.
        setProfitTeamValue();

        String teamValue = team.getName()+getString(R.string.endSeason_summary_transfer0)+formatter.format(userTeamValue)+"M, ";
        String liquidoTransfers="";
        String bruteTransfersOut="";
        String bruteTransfersIn="";
        // A negative net amount is printed as its absolute value with its own leading phrase.
        if(profitValue>0){
            liquidoTransfers = getString(R.string.endSeason_summary_transfer1)+ formatter.format(profitValue)+ getString(R.string.endSeason_summary_transfer2);
        }else if(profitValue==0){
            liquidoTransfers = getString(R.string.endSeason_summary_transfer3);
        }else{
            liquidoTransfers = getString(R.string.endSeason_summary_transfer4)+formatter.format(-profitValue)+ getString(R.string.endSeason_summary_transfer2);
        }
        // Plural, singular and none wordings for players sold.
        if(numPlayersOut>1){
            bruteTransfersOut = getString(R.string.endSeason_summary_transfer6) + team.getName() + getString(R.string.endSeason_summary_transfer7)+formatter.format(numPlayersOut)+ getString(R.string.endSeason_summary_transfer8);
        }else if(numPlayersOut ==1){
            bruteTransfersOut = getString(R.string.endSeason_summary_transfer6) + team.getName() + getString(R.string.endSeason_summary_transfer9);
        }else{
            bruteTransfersOut = getString(R.string.endSeason_summary_transfer6) + team.getName() + getString(R.string.endSeason_summary_transfer10);
        }
        // The incoming phrase depends on whether a sold phrase came before it. When both counts
        // are zero, the sold text is replaced by a single "no transfers" sentence and the incoming
        // part is left empty.
        if(numPlayersIn>1 && numPlayersOut>0){
            bruteTransfersIn = ". "+formatter.format(numPlayersIn)+ getString(R.string.endSeason_summary_transfer11);
        }else if(numPlayersIn ==1 && numPlayersOut>0){
            bruteTransfersIn = ". "+formatter.format(numPlayersIn)+ getString(R.string.endSeason_summary_transfer12);
        }else if(numPlayersIn ==1 && numPlayersOut==0){
            bruteTransfersIn = getString(R.string.endSeason_summary_transfer13)+formatter.format(numPlayersIn)+ getString(R.string.endSeason_summary_transfer12);
        }else if(numPlayersIn >1 && numPlayersOut==0){
            bruteTransfersIn = getString(R.string.endSeason_summary_transfer13)+formatter.format(numPlayersIn) + getString(R.string.endSeason_summary_transfer11);
        }else if(numPlayersIn ==0 && numPlayersOut>0){
            bruteTransfersIn = getString(R.string.endSeason_summary_transfer14);
        }else if(numPlayersIn ==0 && numPlayersOut==0){
            bruteTransfersOut = getString(R.string.endSeason_summary_transfer6) + team.getName() + getString(R.string.endSeason_summary_transfer15);
            bruteTransfersIn = "";
        }
        teamValue=teamValue+liquidoTransfers+bruteTransfersOut+bruteTransfersIn;
        teamValue_label.setText(teamValue);
    }

    /**
     * Net transfer spend for this season only (bought minus sold), rounded to whole millions in
     * the same two steps as the squad value, together with both player counts.
     */
    private void setProfitTeamValue(){
        SQLHandler_transferHistory sqLiteDatabase_transfersHistory = new SQLHandler_transferHistory(this);
        int sell =sqLiteDatabase_transfersHistory.getTotalValueSold(id_user,season);
        int buy=sqLiteDatabase_transfersHistory.getTotalValueBought(id_user,season);
        numPlayersIn=sqLiteDatabase_transfersHistory.getNumBought(id_user,season);
        numPlayersOut=sqLiteDatabase_transfersHistory.getNumSold(id_user,season);
        sqLiteDatabase_transfersHistory.close();
        profitValue= buy-sell;
        profitValue=(int)Math.round(Math.round(profitValue/1000.0)/1000.0);

    }

    @SuppressLint("SetTextI18n")
    private void confidenceLabel(){
        // Inserts the board phrase and the manager name into a fixed frame.
        String board = getString(R.string.endSeason_summary_board0)+boardConfidence()+ getString(R.string.endSeason_summary_board1) + userName + getString(R.string.endSeason_summary_board2);
        boardConfidence_label.setText(board);
    }
    /**
     * Bands for manobra: below 8, 8 to 13, 14 to 29, 30 to 37, and 38 or more, each with its own
     * text.
     */
    private String boardConfidence(){
        if(manobra<8){
            return getString(R.string.endSeason_summary_board3);
        }else if(manobra<14){
            return getString(R.string.endSeason_summary_board4);
        }else if(manobra<30){
            return getString(R.string.endSeason_summary_board5);
        }else if(manobra<38){
            return getString(R.string.endSeason_summary_board6);
        }else {
            return getString(R.string.endSeason_summary_board7);
        }
    }



    @Override
    public void onClick(View view) {
        // Opens the next end-of-season step and finishes this screen so it cannot be returned to.
        if (view == bt_continue) {
            Intent importPlayerRatingsActivity = new Intent(this, EndOfSeason_updateValues.class);
            startActivity(importPlayerRatingsActivity);
            finish();
        }//fim if

    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back only shows a toast and the user must leave
        // through the continue button.
        Toast.makeText(getApplicationContext(),getString(R.string.backpressed),Toast.LENGTH_SHORT).show();

    }

}
