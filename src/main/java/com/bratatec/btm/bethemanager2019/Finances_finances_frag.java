/*
 * Builds a finances screen for one team. When the view is created it reads the current season, the
 * team, its stadium, transfer-market spend and total wages through separate SQLHandler objects,
 * closing each one right after its single query. It then fills a grid of text views with weekly
 * and season money figures, shown in millions. Two arrow buttons move a season counter between 1
 * and the current season, and switch each arrow's glyph and clickability at the ends. Two more
 * buttons open the TV-rights or sponsorship contract screen through onClick, which reads the team
 * loaded in onCreateView, so the view must be created first.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.NumberFormat;
import java.util.ArrayList;

public class Finances_finances_frag extends Fragment implements View.OnClickListener {

    /**
     * Returns a bare fragment with no arguments. The caller must still attach a Bundle holding an
     * int under "team_id", because onCreateView reads it unguarded.
     */
    public static Finances_finances_frag newInstance() {
        Finances_finances_frag frag = new Finances_finances_frag();
        return frag;
    }

    /**
     * Loaded in onCreateView and read later by onClick for the contract ids and the seasons left.
     */
    private Team team;
    /**
     * season is the one shown. season_max is fixed at the game's current season and bounds the
     * next arrow, while 1 bounds the back arrow.
     */
    private int season, season_max;
    protected TextView seasonTxt;
    protected Button bt_back, bt_next;
    private ArrayList<Finances_History> financesOfTeam;
    /**
     * Both open contract screens and share this fragment's onClick.
     */
    protected Button bt_tv_contract, bt_sponsor_contract;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup parent, Bundle savedInstanceState) {
        // Bundle.getInt yields 0 when the key is absent, so a missing id quietly loads whatever
        // the handlers return for id 0.
        int team_id = getArguments().getInt("team_id");

        // The current season is both the starting view and the upper limit for navigation.
        SQLHandler_info sql_info = new SQLHandler_info(getActivity());
        this.season = sql_info.getSeason();
        this.season_max = season;
        sql_info.close();

        SQLHandler_team sql_team = new SQLHandler_team(getActivity());
        this.team = sql_team.getTeamByID(team_id);
        sql_team.close();

        SQLHandler_stadium sql_stad = new SQLHandler_stadium(getActivity());
        // The stadium is fetched with the team id, so the team and stadium rows share one id. Its
        // maintenance costs feed the expenditure rows.
        Stadium stad = sql_stad.getStadiumByID(team_id);
        sql_stad.close();


        SQLHandler_transferCentre sql_trans = new SQLHandler_transferCentre(getActivity());
        int moneyInvestedOnMarket = sql_trans.getMoneyInvestedOnMarketById(team_id);
        sql_trans.close();

        SQLHandler_player sql_player = new SQLHandler_player(getActivity());
        int totalWages = sql_player.getTotalWages(team_id);
        sql_player.close();


        // Uses three fixed decimals for the figures scaled to millions. For example, 2,500,000
        // becomes 2.5 and prints as 2.500 before the M suffix; separators follow the default
        // locale.
        final NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(3);
        formatter.setMinimumFractionDigits(3);

        // Uses no decimals for the raw cash, market and wage totals. These are shown unscaled with
        // grouping, such as 2,500,000.
        final NumberFormat formatter_2 = NumberFormat.getInstance();
        formatter_2.setMaximumFractionDigits(0);
        formatter_2.setMinimumFractionDigits(0);

        final View rootView = inflater.inflate(R.layout.fragment_finances_finances_frag, parent, false);

        this.bt_back = (Button) rootView.findViewById(R.id.bt_back);
        this.bt_next = (Button) rootView.findViewById(R.id.bt_next);

        this.bt_tv_contract = (Button) rootView.findViewById(R.id.bt_tv_contract);
        this.bt_sponsor_contract = (Button) rootView.findViewById(R.id.bt_sponsor_contract);



        this.seasonTxt = (TextView) rootView.findViewById(R.id.season_textview);

        bt_tv_contract.setText(getResources().getString(R.string.View));
        bt_sponsor_contract.setText(getResources().getString(R.string.View));

        bt_tv_contract.setOnClickListener(this);
        bt_sponsor_contract.setOnClickListener(this);

        // The arrow texts set later are string resources meant for this icon font, so both
        // navigation buttons need it to show glyphs.
        Typeface myTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");
        bt_back.setTypeface(myTypeface);
        bt_next.setTypeface(myTypeface);

        // Both arrows start hidden. changeSeasonLayouts below changes only their text and
        // clickability, not their visibility.
        bt_back.setVisibility(View.INVISIBLE);
        bt_next.setVisibility(View.INVISIBLE);


        final TextView tvweektext = (TextView) rootView.findViewById(R.id.finances_tv_week);
        final TextView tvseasontext = (TextView) rootView.findViewById(R.id.finances_tv_season);
        final TextView tvseasontext_1 = (TextView) rootView.findViewById(R.id.finances_tv_season_1);
        final TextView sponsorweektext = (TextView) rootView.findViewById(R.id.finances_sponsor_week);
        final TextView sponsorseasontext = (TextView) rootView.findViewById(R.id.finances_sponsor_season);
        final TextView sponsorweektext_1 = (TextView) rootView.findViewById(R.id.finances_sponsor_week_1);
        final TextView sponsorseasontext_1 = (TextView) rootView.findViewById(R.id.finances_sponsor_season_1);
        final TextView merchaweektext = (TextView) rootView.findViewById(R.id.finances_mercha_week);
        final TextView merchaseasontext = (TextView) rootView.findViewById(R.id.finances_mercha_season);
        final TextView tickectsweektext = (TextView) rootView.findViewById(R.id.finances_tickets_week);
        final TextView tickectsseasontext = (TextView) rootView.findViewById(R.id.finances_tickets_season);
        final TextView playerssoldseasontext = (TextView) rootView.findViewById(R.id.finances_playerssold_season);
        final TextView injectionweektext = (TextView) rootView.findViewById(R.id.finances_injection_week);
        final TextView injectionseasontext = (TextView) rootView.findViewById(R.id.finances_injection_season);
        final TextView prizesseasontext = (TextView) rootView.findViewById(R.id.finances_prizes_season);
        final TextView incometotalweektext = (TextView) rootView.findViewById(R.id.finances_incometotal_week);
        final TextView incometotalseasontext = (TextView) rootView.findViewById(R.id.finances_incometotal_seson);
        final TextView wageweektext = (TextView) rootView.findViewById(R.id.finances_wages_week);
        final TextView wageseasontext = (TextView) rootView.findViewById(R.id.finances_wages_season);
        final TextView maintenanceweektext = (TextView) rootView.findViewById(R.id.finances_maintenance_week);
        final TextView maintenanceseasontext = (TextView) rootView.findViewById(R.id.finances_maintenance_season);
        final TextView playersboughtweektext = (TextView) rootView.findViewById(R.id.finances_playerbought_season);
        final TextView expendituretotalweektext = (TextView) rootView.findViewById(R.id.finances_expendituretotal_week);

        final TextView expendituretotalseasontext = (TextView) rootView.findViewById(R.id.finances_expendituretotal_season);

        final TextView upgradesweektext = (TextView) rootView.findViewById(R.id.finances_upgrades_week);
        final TextView upgradesseasontext = (TextView) rootView.findViewById(R.id.finances_upgrades_season);

        final TextView cashAv = (TextView) rootView.findViewById(R.id.finances_CashAvailable);
        final TextView cashAvTransfer = (TextView) rootView.findViewById(R.id.finances_CashTransferMarket);
        final TextView currentWages = (TextView) rootView.findViewById(R.id.finances_Curretwages);


        // Each row divides a raw amount by one million as a double so the fraction survives.
        // Integer division would drop it: 750,000 would show as 0.000M instead of 0.750M.
        merchaweektext.setText(formatter.format((double) (team.getMerchadisingWeek()) / 1000000) + "M");
        merchaseasontext.setText(formatter.format((double) (team.getMerchadisingYear())  / 1000000) + "M");
        tvweektext.setText(formatter.format((double) (team.getTvRightsWeek())  / 1000000) + "M");
        tvseasontext.setText(formatter.format((double) (team.getTvRightsYear())  / 1000000) + "M");
        tvseasontext_1.setText(formatter.format((double) (team.getTvRightsYear_prizes()) / 1000000) + "M");
        sponsorweektext.setText(formatter.format((double) (team.getSponsorWeek()) /1000000) + "M");
        sponsorseasontext.setText(formatter.format((double) (team.getSponsorYear()) /1000000) + "M");
        sponsorweektext_1.setText(formatter.format((double) (team.getSponsorWeek_performance()) /1000000) + "M");
        sponsorseasontext_1.setText(formatter.format((double) (team.getSponsorYear_performance()) /1000000) + "M");
        tickectsweektext.setText(formatter.format((double) (team.getBilheteiraWeek()) /1000000) + "M");
        tickectsseasontext.setText(formatter.format((double) (team.getBilheteiraYear()) /1000000) + "M");
        playerssoldseasontext.setText(formatter.format((double) (team.getTransfersOut()) /1000000) + "M");
        injectionweektext.setText(formatter.format((double) (team.getInjectionWeek()) / 1000000) + "M");
        injectionseasontext.setText(formatter.format((double) (team.getInjectionYear()) / 1000000) + "M");
        prizesseasontext.setText(formatter.format((double) (team.getPrizesYear()) / 1000000) + "M");
        wageweektext.setText(formatter.format((double) (team.getSalariesWeek()) / 1000000) + "M");
        wageseasontext.setText(formatter.format((double) (team.getSalariesYear()) / 1000000) + "M");
        playersboughtweektext.setText(formatter.format((double) (team.getTransfersIn()) / 1000000) + "M");
        maintenanceweektext.setText(formatter.format((double) (stad.getManutencao_week()) / 1000000) + "M");

        maintenanceseasontext.setText(formatter.format((double) (stad.getManutencao_year()) / 1000000) + "M");

        upgradesweektext.setText(formatter.format((double) (team.getUpgradesWeek()) / 1000000) + "M");
        upgradesseasontext.setText(formatter.format((double) (team.getUpgradesYear()) / 1000000) + "M");

        // Weekly expenditure adds wages, stadium maintenance and upgrades. The season total also
        // adds transfer purchases, which have no weekly row. For example, wages of 1,000,000,
        // maintenance of 200,000 and upgrades of 300,000 give 1.500M for the week.
        long expenditure_sum_weel = team.getSalariesWeek() + stad.getManutencao_week() + team.getUpgradesWeek();
        long expenditure_sum_season = team.getSalariesYear() + team.getTransfersIn() + stad.getManutencao_year() + team.getUpgradesYear();

        expendituretotalweektext.setText(formatter.format((double) (expenditure_sum_weel) / 1000000) + "M");
        expendituretotalseasontext.setText(formatter.format((double) (expenditure_sum_season) / 1000000) + "M");

        // Income totals come straight from the team record rather than from summing the income
        // rows above.
        long income_sum_weel = team.getIncomeWeek();
        long income_sum_season = team.getIncomeSeason();
        incometotalweektext.setText(formatter.format((double) (income_sum_weel) / 1000000) + "M");
        incometotalseasontext.setText(formatter.format((double) (income_sum_season) / 1000000) + "M");

        cashAv.setText(formatter_2.format(team.getCash()));
        cashAvTransfer.setText(formatter_2.format(moneyInvestedOnMarket));
        currentWages.setText(formatter_2.format(totalWages));

        // Stepping back lowers season by one and re-enables next. On reaching 1 the back arrow is
        // blanked and made unclickable, so season cannot drop below 1. With season_max 3, two
        // presses go from 3 to 2 to 1.
        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                season--;

                bt_next.setText(R.string.font_awesome_nextarrow_icon);
                bt_next.setClickable(true);

                if (season == 1) {
                    bt_back.setText("");
                    bt_back.setClickable(false);

                } else {
                    bt_back.setText(R.string.font_awesome_backarrow_icon);
                    bt_back.setClickable(true);
                }


            }
        });

        // Mirrors the back handler. It re-enables back and, once season equals season_max, blanks
        // next so the counter cannot pass the current season.
        bt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                season++;

                bt_back.setText(R.string.font_awesome_backarrow_icon);
                bt_back.setClickable(true);

                if (season == season_max) {
                    bt_next.setText("");
                    bt_next.setClickable(false);

                } else {
                    bt_next.setText(R.string.font_awesome_nextarrow_icon);
                    bt_next.setClickable(true);
                }
            }
        });

        // Called once after both fields are set, so the arrows match the starting season, which
        // equals season_max here.
        changeSeasonLayouts();


        return rootView;

    }

    /**
     * Sets both arrows and the season label from season and season_max in four cases. At season 1
     * with later seasons, only next works; when season 1 is the only season, neither works; at the
     * last of several seasons, only back works; in between, both work. On first display season
     * equals season_max, so with current season 4, back is enabled, next is blank and the label
     * ends in 4.
     */
    private void changeSeasonLayouts() {

        if (season == 1 && season_max > 1) {
            bt_back.setText("");
            bt_back.setClickable(false);

            bt_next.setText(getResources().getString(R.string.font_awesome_nextarrow_icon));
            bt_next.setClickable(true);

            // The label is the resource string followed directly by the number; the code adds no
            // separator between them.
            String seasonTxt_aux = getResources().getString(R.string.seasonCAPS) + Integer.toString(season);
            seasonTxt.setText(seasonTxt_aux);
        } else if (season == 1 && season_max == 1) {
            bt_back.setText("");
            bt_back.setClickable(false);

            bt_next.setText("");
            bt_next.setClickable(false);

            String seasonTxt_aux = getResources().getString(R.string.seasonCAPS) + Integer.toString(season);
            seasonTxt.setText(seasonTxt_aux);
        } else if (season == season_max) {
            bt_back.setText(getResources().getString(R.string.font_awesome_backarrow_icon));
            bt_back.setClickable(true);

            bt_next.setText("");
            bt_next.setClickable(false);

            String seasonTxt_aux = getResources().getString(R.string.seasonCAPS) + Integer.toString(season);
            seasonTxt.setText(seasonTxt_aux);
        } else {
            bt_back.setText(getResources().getString(R.string.font_awesome_backarrow_icon));
            bt_back.setClickable(true);

            bt_next.setText(getResources().getString(R.string.font_awesome_nextarrow_icon));
            bt_next.setClickable(true);
            String seasonTxt_aux = getResources().getString(R.string.seasonCAPS) + Integer.toString(season);
            seasonTxt.setText(seasonTxt_aux);
        }

    }

    /**
     * Identifies the pressed button by reference. Each branch starts a contract activity with the
     * team's contract id under "id_contract" and its remaining seasons under "num_seasons".
     */
    @Override
    public void onClick(View v) {
        if (v == bt_tv_contract) {
            Intent i = new Intent(getActivity(), Finances_TV_contract.class);
            i.putExtra("id_contract", team.getId_tvRights());
            i.putExtra("num_seasons", team.getNumSeasonsLeft_tvRights());
            startActivity(i);
        }
        if (v == bt_sponsor_contract) {
            Intent i = new Intent(getActivity(), Finances_Sponsor_contract.class);
            i.putExtra("id_contract", team.getId_sponsorship());
            i.putExtra("num_seasons", team.getNumSeasonsLeft_sponsorship());
            startActivity(i);
        }
    }
}
