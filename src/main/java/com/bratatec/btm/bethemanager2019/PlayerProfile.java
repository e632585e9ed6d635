/*
 * Shows one player's profile, loaded from the id passed in the intent, and handles buying that
 * player from another club or putting a user-owned player up for sale. onCreate reads the user's
 * team, season and week, loads the player and his club, fills the per-team overalls and then sets
 * the buy/sell button. checkIfBuy and checkIfsell share the position-count fields and availability
 * flags. A confirmed buy runs buyPlayerNow, which moves the player, settles both clubs' cash and
 * records and closes the screen. A confirmed sale runs MyAsyncTask: setProposalsToPlayers writes
 * CPU offers in the background, then openDialog shows them. The tab strip swaps three fragments
 * into container_playerProfile, and each fragment gets the player id.
 */
package com.bratatec.btm.bethemanager2019;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gigamole.navigationtabstrip.NavigationTabStrip;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Registered as the click listener for bt_buysell only; onClick ignores every other view.
 */
public class PlayerProfile extends AppCompatActivity implements View.OnClickListener {

    protected TextView namePlayer, teamName, posPlayer, playerStars, nationality,
            playerValue, playerSalary, info_BuySell;
    protected ImageView teamBadge, flag;
    protected LinearLayout linlaHeaderProgress;
    protected Button bt_buysell;
    private int id_player;
    /**
     * priceTobuy is the asking price in whole currency units. defineButton_buy sets it, and
     * checkIfBuy, the buy dialog and buyPlayerNow read it.
     */
    int numBuysUser = 0, numSellsCPU = 0, priceTobuy = 0;
    private Drawable playerTeamBadge;
    private String playerTeamName;
    private int  playerTeam_id, userTeam_id;
    /**
     * Counts how many times openDialog has run in this activity. checkIfsell stops further sales
     * once it exceeds 2, and openDialog allows refreshing while it is below 3.
     */
    private int nOffersToUserPlayer = 0;
    private boolean isOffersLessThan3 = true;
    /**
     * All flags start true. The checks only ever set userHaveCash, userHaveSpace and
     * rivalHaveSpace to false, so once one of them is cleared it stays false for the life of the
     * activity. teamInfoUSer resets playerIsNotTransferMarket to true before it re-scans the
     * listings.
     */
    boolean userHaveCash = true, userHaveSpace = true, playerIsNotTransferMarket=true, rivalHaveSpace=true;
    /**
     * Filled by teamInfoRival with the cash of userTeam_id, not of the player's club, and compared
     * with priceTobuy in checkIfBuy.
     */
    long playerTeamCash = 0;
    /**
     * Squad counts for userTeam_id by position, with the user's players already listed for sale
     * subtracted (see teamInfoUSer).
     */
    int playerTeamNGK=0, playerTeamNDEF=0, playerTeamNMED=0, playerTeamNATK=0;
    /**
     * Squad counts by position for the club that currently owns the player (playerTeam_id), with
     * no listed players subtracted.
     */
    int  rivalTeamNGK=0, rivalTeamNDEF=0, rivalTeamNMED=0, rivalTeamNATK=0;
    private Player player;
    private PlayerProfile_offer_dialog cdd;
    /**
     * Maps team id to the team overall returned by overallByTeam. setProposalsToPlayers divides by
     * these values, so every team it visits needs an entry here.
     */
    private HashMap<Integer,Integer> allTeamsOVR = new HashMap<Integer, Integer>();
    private FragmentManager fragmentManager;
    int season, week;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_player_profile);

        namePlayer = findViewById(R.id.player_name);
        teamName = findViewById(R.id.player_team_name);
        posPlayer = findViewById(R.id.player_position);
        playerStars = findViewById(R.id.player_stars);
        nationality = findViewById(R.id.player_nation);
        teamBadge = findViewById(R.id.player_teamBadge);
        flag = findViewById(R.id.player_flag);
        playerValue = findViewById(R.id.player_value);
        playerSalary = findViewById(R.id.player_salary);
        info_BuySell = findViewById(R.id.buySell_info);
        linlaHeaderProgress = findViewById(R.id.linlaHeaderProgress);
        NavigationTabStrip nav = findViewById(R.id.playerprofile_tabstrip);
        // Index 0 is selected before the listener is attached further down, so the first fragment
        // is loaded by the explicit block at the end of onCreate rather than by this call.
        nav.setTabIndex(0, true);
        linlaHeaderProgress.setVisibility(View.GONE);

        bt_buysell = findViewById(R.id.bt_buy_sell);
        bt_buysell.setOnClickListener(this);

        // Defaults to 0 when the intent carries no "player_id".
        id_player = getIntent().getIntExtra("player_id", 0);

        // Whole-number formatting for the value and salary labels; defineButton_buy uses its own
        // one-decimal format for the price.
        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(0);
        format.setMinimumFractionDigits(0);
        Typeface custom_font=Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");

        String star0 = getString(R.string.font_awesome_empty_stars_icon);
        String star1 = getString(R.string.font_awesome_full_stars_icon);
        String star2 = getString(R.string.font_awesome_half_stars_icon);
        playerStars.setTypeface(custom_font);

        // The info table's getPlayerId value is kept as userTeam_id and compared with team ids
        // from here on. week and season feed the week-27 checks and the transfer history rows.
        SQLHandler_info info = new SQLHandler_info(this);
        userTeam_id = info.getPlayerId();
        week = info.getWeek();
        season = info.getSeason();
        info.close();

        // Order matters: getPlayer sets player, which getInfoTeam reads to set playerTeam_id.
        // defineButton_buy then compares playerTeam_id with userTeam_id and relies on week having
        // been read above.
        getPlayer();
        getInfoTeam();
        fillOverallbyTeam();
        defineButton_buy();

        namePlayer.setText(player.getName());
        nationality.setText(player.getNacionality());
        posPlayer.setText(player.getPosicao_description2(this));
        teamBadge.setImageDrawable(playerTeamBadge);
        teamName.setText(playerTeamName);
        playerValue.setText(format.format(player.getValor()));
        playerSalary.setText(format.format(player.getSalario()));

        // Exact comparisons on the star rating map whole and half values to five glyphs. For
        // example, 3.5 gives three full stars, one half star and one empty star. Any value not
        // listed leaves the text as it was laid out.
        if (player.getStars() == 1) {
            playerStars.setText(star1+star0+star0+star0+star0);
        } else if (player.getStars() == 2) {
            playerStars.setText(star1+star1+star0+star0+star0);
        } else if (player.getStars() == 3) {
            playerStars.setText(star1+star1+star1+star0+star0);
        } else if (player.getStars() == 4) {
            playerStars.setText(star1+star1+star1+star1+star0);
        } else if (player.getStars() == 5) {
            playerStars.setText(star1+star1+star1+star1+star1);
        } else if (player.getStars() == 1.5) {
            playerStars.setText(star1+star2+star0+star0+star0);
        } else if (player.getStars() == 2.5) {
            playerStars.setText(star1+star1+star2+star0+star0);
        } else if (player.getStars() == 3.5) {
            playerStars.setText(star1+star1+star1+star2+star0);
        } else if (player.getStars() == 4.5) {
            playerStars.setText(star1+star1+star1+star1+star2);
        }

        // The nationality table gives a drawable name, which is resolved at runtime. The name must
        // match a drawable resource, because getIdentifier returns 0 otherwise and getDrawable
        // then throws Resources.NotFoundException.
        SQLHandler_nacionality SQLnaci = new SQLHandler_nacionality(this);
        String png = SQLnaci.getPNG(player.getNacionality());
        SQLnaci.close();
        Resources res = this.getResources();
        final Drawable flag_place = res.getDrawable(res.getIdentifier(png, "drawable", this.getPackageName()));
        flag.setVisibility(View.VISIBLE);
        flag.setImageDrawable(flag_place);


        fragmentManager = getSupportFragmentManager();
        // Each selection builds a new fragment with id_player in its arguments and replaces
        // whatever is in container_playerProfile. Index 0 picks the goalkeeper fragment when
        // getPosicao_id is 0 and the outfield one otherwise; index 1 loads frag2; any other index
        // loads frag3.
        nav.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onStartTabSelected(String title, int index) {
                if (index == 0) {
                    if (player.getPosicao_id() > 0) {
                        FragmentTransaction fragmentTransaction0 = fragmentManager.beginTransaction();
                        PlayerProfile_frag1 frag_player1_top = PlayerProfile_frag1.newInstance();
                        Bundle args_frag0_top = new Bundle();
                        args_frag0_top.putInt("id_player", id_player);
                        frag_player1_top.setArguments(args_frag0_top);
                        fragmentTransaction0.replace(R.id.container_playerProfile, frag_player1_top).commit();
                    } else {
                        FragmentTransaction fragmentTransaction0 = fragmentManager.beginTransaction();
                        PlayerProfile_frag1_gk frag_player1_top = PlayerProfile_frag1_gk.newInstance();
                        Bundle args_frag0_top = new Bundle();
                        args_frag0_top.putInt("id_player", id_player);
                        frag_player1_top.setArguments(args_frag0_top);
                        fragmentTransaction0.replace(R.id.container_playerProfile, frag_player1_top).commit();
                    }
                } else if (index == 1) {
                    FragmentTransaction fragmentTransaction1 = fragmentManager.beginTransaction();
                    PlayerProfile_frag2 frag_player2_top = PlayerProfile_frag2.newInstance();
                    Bundle args_frag1_top = new Bundle();
                    args_frag1_top.putInt("id_player", id_player);
                    frag_player2_top.setArguments(args_frag1_top);
                    fragmentTransaction1.replace(R.id.container_playerProfile, frag_player2_top).commit();
                } else {
                    FragmentTransaction fragmentTransaction2 = fragmentManager.beginTransaction();
                    PlayerProfile_frag3 frag_player3_top = PlayerProfile_frag3.newInstance();
                    Bundle args_frag2_top = new Bundle();
                    args_frag2_top.putInt("id_player", id_player);
                    frag_player3_top.setArguments(args_frag2_top);
                    fragmentTransaction2.replace(R.id.container_playerProfile,frag_player3_top).commit();
                }
            }

            @Override
            public void onEndTabSelected(String title, int index) {
            }

        });

        //inicialização para evitar q o frag não seja criado
        if (player.getPosicao_id() > 0) {
            FragmentTransaction fragmentTransaction0 = fragmentManager.beginTransaction();
            PlayerProfile_frag1 frag_player1_top = PlayerProfile_frag1.newInstance();
            Bundle args_frag0_top = new Bundle();
            args_frag0_top.putInt("id_player", id_player);
            frag_player1_top.setArguments(args_frag0_top);
            fragmentTransaction0.replace(R.id.container_playerProfile, frag_player1_top).commit();
        } else {
            FragmentTransaction fragmentTransaction0 = fragmentManager.beginTransaction();
            PlayerProfile_frag1_gk frag_player1_top = PlayerProfile_frag1_gk.newInstance();
            Bundle args_frag0_top = new Bundle();
            args_frag0_top.putInt("id_player", id_player);
            frag_player1_top.setArguments(args_frag0_top);
            fragmentTransaction0.replace(R.id.container_playerProfile, frag_player1_top).commit();
        }
    }

    /**
     * Loads the Player row for id_player. Every later step reads the player field, so this must
     * run first.
     */
    private void getPlayer() {
        SQLHandler_player sqlHandler = new SQLHandler_player(this);
        player = sqlHandler.getPlayerByID(id_player);
        sqlHandler.close();
    }

    /**
     * Reads the club name and badge drawable for the player's current team and stores that team id
     * as playerTeam_id. The badge name must resolve to a drawable resource, just as the flag's
     * does.
     */
    private void getInfoTeam(){
        SQLHandler_team SQLteam= new SQLHandler_team(this);
        playerTeamName = SQLteam.getTeamNameByID(player.getId_team());
        String png = SQLteam.getTeamBadgeByID(player.getId_team());
        Resources res = this.getResources();
        playerTeamBadge = res.getDrawable(res.getIdentifier(png, "drawable", this.getPackageName()));
        playerTeam_id = player.getId_team();
        SQLteam.close();
    }

    /**
     * A player from the user's own team gets the sell checks. Any other player gets a price and
     * the buy checks. The price rounds value × 3.824 to one decimal of a million. For example, a
     * value of 10,000,000 gives 38,240,000, then 382.4, rounded to 382, then 38.2, so the button
     * reads "38.2M" and priceTobuy is 38,200,000. MyAsyncTask calls this again after generating
     * offers, so the button state is recomputed.
     */
    private void defineButton_buy(){
        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(1);
        format.setMinimumFractionDigits(1);

        if (playerTeam_id == userTeam_id) {
            checkIfsell();
        } else {
            double priceDB = player.getValor()*3.824;
            priceDB = Math.round(priceDB / 100000);
            priceDB = priceDB/10;
            priceTobuy = (int) Math.round(priceDB*1000000);
            bt_buysell.setText(getResources().getString(R.string.playerprofile_bt_buy)+format.format(priceDB)+"M");
            checkIfBuy();
        }
    }

    /**
     * Decides whether the user may list this player. Each failing rule overwrites info, so the
     * message shown comes from the last rule that failed. The order is squad size, then week 27,
     * then the position minimum. The counts come from teamInfoUSer, exclude players already listed
     * and include this player himself.
     */
    private void checkIfsell(){
        teamInfoUSer();
        String info="";
        // Sums the non-listed players. A total of 18 or fewer blocks the sale, so at least 19 must
        // remain before listing.
        if (playerTeamNATK+playerTeamNGK+playerTeamNMED+playerTeamNDEF<=18) {
            userHaveSpace = false;
            info =getResources().getString(R.string.SellNow_0);
        }

        if (week==27){
            userHaveSpace=false;
            info = getResources().getString(R.string.BuyNow_9);
        }

        // Minimum non-listed players per position before one more can be listed: 3 goalkeepers, 6
        // in position 1, 6 in position 2 and 4 in position 3. For example, 3 keepers with one
        // already listed count as 2, which is below 3, so no other keeper can be listed.
        if (player.getPosicao_id()==0){ //GK
            if (playerTeamNGK < 3) {
                userHaveSpace = false;
                info = getResources().getString(R.string.SellNow_1);
            }
        } else if (player.getPosicao_id()==1){ //DEF
            if (playerTeamNDEF < 6) {
                userHaveSpace = false;
                info = getResources().getString(R.string.SellNow_2);
            }
        } else  if (player.getPosicao_id()==2){ //MED
            if (playerTeamNMED < 6) {
                info = getResources().getString(R.string.SellNow_3);
                userHaveSpace = false;
            }
        } else  if (player.getPosicao_id()==3){ //ATK
            if (playerTeamNATK < 4) {
                info = getResources().getString(R.string.SellNow_4);
                userHaveSpace = false;
            }
        }

        // Reached when openDialog has already run three times. It writes a row for the player with
        // buyer 0 and offer 0, the same form the reject button writes, and the sale is then
        // blocked.
        if (nOffersToUserPlayer>2) {
            isOffersLessThan3=false;
            SQLHandler_transferCentre SQLTransfC = new SQLHandler_transferCentre(this);
            SQLTransfC.addTransfer(player.getId_jog(),0,0,player.getId_team());
            SQLTransfC.close();
        }

        // The button stays active only if all three conditions hold. Otherwise it gets the
        // disabled background and stops taking clicks.
        if (playerIsNotTransferMarket && userHaveSpace && isOffersLessThan3){
            info = player.getName()+getResources().getString(R.string.SellNow_5);
            info_BuySell.setText(info);
        }
        else {
            info_BuySell.setText(info);
            bt_buysell.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
            bt_buysell.setClickable(false);
        }
    }

    /**
     * Recounts the user's squad from scratch on every call; the counters are reset because
     * checkIfsell and checkIfBuy can run it more than once. Any position id other than 0, 1 or 2
     * counts toward ATK. Players on the user's selling list are then subtracted by position. For
     * example, 8 players in position 1 with 2 listed leaves playerTeamNDEF at 6.
     */
    private void teamInfoUSer(){
        int index = 0, k = 0;
        playerTeamNGK=0;
        playerTeamNDEF=0;
        playerTeamNMED=0;
        playerTeamNATK=0;

        SQLHandler_player sql = new SQLHandler_player(this);
        ArrayList<Player> players = sql.getPlayers(userTeam_id);
        while (index < players.size()) {
            if (players.get(index).getPosicao_id() == 0) {
                playerTeamNGK++;
            } else if (players.get(index).getPosicao_id() == 1) {
                playerTeamNDEF++;
            } else if (players.get(index).getPosicao_id() == 2) {
                playerTeamNMED++;
            } else {
                playerTeamNATK++;
            }
            index++;
        }

        SQLHandler_transferCentre SQLtransfer = new SQLHandler_transferCentre(this);
        ArrayList<Integer> playersSelling = SQLtransfer.getUserPlayersSellingIds(userTeam_id);
        SQLtransfer.close();

        // The player handler stays open for this second lookup and is closed only afterwards.
        ArrayList<Player> playerToSell = sql.getPlayers(playersSelling);
        //numb players in transfer market
        sql.close();

        // Set to false if id_player appears among the user's listed ids, so the player cannot be
        // listed twice.
        playerIsNotTransferMarket = true;
        for (int i =0; i<playersSelling.size(); i++){
            if (playersSelling.get(i)==id_player){
                playerIsNotTransferMarket=false;
            }
        }

        while (k < playerToSell.size()) {
            if (playerToSell.get(k).getPosicao_id() == 0) {
                playerTeamNGK--;
            } else if (playerToSell.get(k).getPosicao_id() == 1) {
                playerTeamNDEF--;
            } else if (playerToSell.get(k).getPosicao_id() == 2) {
                playerTeamNMED--;
            } else {
                playerTeamNATK--;
            }
            k++;
        }
    }

    /**
     * Counts the selling club's whole squad by position, with nothing subtracted for its listings.
     * It also loads the user's cash into playerTeamCash, which checkIfBuy needs for the cash
     * check.
     */
    private void teamInfoRival(){
        int index = 0;
        rivalTeamNGK=0;
        rivalTeamNDEF=0;
        rivalTeamNMED=0;
        rivalTeamNATK=0;

        SQLHandler_player sql = new SQLHandler_player(this);
        ArrayList <Player> players = sql.getPlayers(playerTeam_id);
        sql.close();
        while (index<players.size()){
            if (players.get(index).getPosicao_id()==0){ //GK
                rivalTeamNGK++;
            } else if (players.get(index).getPosicao_id()==1){ //DEF
                rivalTeamNDEF++;
            } else if (players.get(index).getPosicao_id()==2){ //MED
                rivalTeamNMED++;
            } else {  //ATK
                rivalTeamNATK++;
            }
            index++;
        }

        SQLHandler_team sql1 = new SQLHandler_team(this);
        playerTeamCash=sql1.getTeamCashByID(userTeam_id);
        sql1.close();
    }

    /**
     * numBuysUser is the number of ids getPlayersBuyingIds returns for the user's team.
     * checkIfBuy adds it to the squad size.
     */
    private void getNumBuysUser(){
        SQLHandler_transferCentre SQLtransfer = new SQLHandler_transferCentre(this);
        ArrayList <Integer> playersBuying = SQLtransfer.getPlayersBuyingIds(userTeam_id);
        numBuysUser = playersBuying.size();
        SQLtransfer.close();
    }

    /**
     * Decides whether the user may buy this player. The three helper calls must run first because
     * the checks read the counts, the cash and numBuysUser they fill. Later failing rules
     * overwrite info, so the message priority rises in this order: week 27, the user's squad size,
     * the rival's position minimum, the rival's squad size, missing cash, and finally the player
     * already being on the market.
     */
    private void checkIfBuy(){
        getNumBuysUser();
        teamInfoUSer();
        teamInfoRival();
        String info="";
        int index = 0;

        SQLHandler_transferCentre SQLtransferCentre = new SQLHandler_transferCentre(this);
        // Every row is scanned for id_player below. Any match marks the player as already on the
        // market, whatever the offer in that row.
        ArrayList<TransferCentre> allTransfers = SQLtransferCentre.getAllUniqueTransfers();

        SQLtransferCentre.close();

        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(0);
        format.setMinimumFractionDigits(0);

        if (week==27){
            userHaveSpace=false;
            info = getResources().getString(R.string.BuyNow_9);
        }

        if (playerTeamCash<priceTobuy)
            userHaveCash =false;

        // Non-listed players plus pending buys must stay below 25. For example, 22 players with 3
        // pending buys reach 25 and block the purchase.
        if ((playerTeamNGK+playerTeamNDEF+playerTeamNMED+playerTeamNATK+numBuysUser)>=25) {
            userHaveSpace=false;
            info = getResources().getString(R.string.BuyNow_8);
        }


        // Uses the same per-position minimums as checkIfsell, but checks them against the selling
        // club's squad: 3, 6, 6 and 4.
        if (player.getPosicao_id()==0){ //GK
            if (rivalTeamNGK < 3) {
                rivalHaveSpace =false;
                info = playerTeamName+getResources().getString(R.string.BuyNow_4);
            }
        } else if (player.getPosicao_id()==1){ //DEF
            if (rivalTeamNDEF < 6) {
                rivalHaveSpace =false;
                info = playerTeamName+getResources().getString(R.string.BuyNow_5);
            }
        } else  if (player.getPosicao_id()==2){ //MED
            if (rivalTeamNMED < 6) {
                rivalHaveSpace =false;
                info = playerTeamName+getResources().getString(R.string.BuyNow_6);
            }
        } else if (player.getPosicao_id()==3){ //ATK
            if (rivalTeamNATK < 4) {
                rivalHaveSpace =false;
                info = playerTeamName+getResources().getString(R.string.BuyNow_7);
            }
        }

        // The selling club must keep at least 19 players in total before the sale; a squad of 18
        // blocks it.
        if ((rivalTeamNGK+rivalTeamNDEF+rivalTeamNMED+rivalTeamNATK-numSellsCPU)<19){
            info=playerTeamName+getResources().getString(R.string.BuyNow_10);
            rivalHaveSpace=false;
        }

        if (!userHaveCash)
            info = getResources().getString(R.string.BuyNow_3);

        while (index<allTransfers.size()){
            if (allTransfers.get(index).getId_player()==id_player){
                playerIsNotTransferMarket=false;
                info = player.getName()+getResources().getString(R.string.BuyNow_2);
            }
            index++;
        }

        // Buying needs all four flags. The prompt shows priceTobuy as a whole number, while the
        // button shows it in millions.
        if (playerIsNotTransferMarket && userHaveCash && userHaveSpace && rivalHaveSpace) {
            info = getResources().getString(R.string.BuyNow_0)+ player.getName() +
                    getResources().getString(R.string.BuyNow_1)+format.format(priceTobuy);
            info_BuySell.setText(info);
        } else {
            bt_buysell.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
            bt_buysell.setClickable(false);
            info_BuySell.setText(info);
        }
    }

    /**
     * Asks for confirmation before acting. Neither dialog can be cancelled, so only Yes or No
     * closes it. For the user's own player, Yes starts MyAsyncTask to generate offers. For any
     * other player, Yes buys at priceTobuy.
     */
    private void definePopUp_buy_sell() {
        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(0);
        format.setMinimumFractionDigits(0);
        if (playerTeam_id == userTeam_id){
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(getResources().getString(R.string.Info));
            alert.setMessage(getResources().getString(R.string.playerprofile_areyousuresell)+ player.getName()+"?");
            alert.setNegativeButton(getResources().getString(R.string.No),new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                }
            });

            alert.setPositiveButton(getResources().getString(R.string.Yes),new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    new MyAsyncTask(PlayerProfile.this).execute();
                    dialogInterface.cancel();
                }
            });

            alert.setCancelable(false);
            alert.create().show();
        }
        else {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(getResources().getString(R.string.Info));
            alert.setMessage(getResources().getString(R.string.playerprofile_areyousurebuy)+ player.getName()+ getResources().getString(R.string.negotiations_popup_3) +format.format(priceTobuy)+"?");
            alert.setNegativeButton(getResources().getString(R.string.No),new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                }
            });

            alert.setPositiveButton(getResources().getString(R.string.Yes),new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Set before the purchase, so the player counts as no longer available.
                    playerIsNotTransferMarket=false;
                    buyPlayerNow();
                    dialogInterface.cancel();
                }
            });

            alert.setCancelable(false);
            alert.create().show();
        }
    }

    /**
     * Moves the player to userTeam_id, credits the seller with priceTobuy and debits the user the
     * same amount. It also updates both clubs' fee totals, their record fee and record player id
     * when this fee beats the stored maximum, the manager counts, the transfer history and the
     * player history, and resets harmony. The player object in memory is not reloaded, so
     * playerTeam_id still names the seller throughout. No cash check happens here; checkIfBuy
     * gating the button is what prevents overspending.
     */
    private void buyPlayerNow(){
        SQLHandler_player sql = new SQLHandler_player(this);
        SQLHandler_team sql1 = new SQLHandler_team(this);
        SQLHandler_manager sql2 = new SQLHandler_manager(this);
        SQLHandler_transferHistory sql3 = new SQLHandler_transferHistory(this);
        SQLHandler_info sql4 = new SQLHandler_info(this);
        SQLHandler_player_history sql5 = new SQLHandler_player_history(this);
        sql.setIdTeam(player.getId_jog(),userTeam_id);

        //aumentar dinheiro equipa que vendeu
        long cashTeamPlayer = sql1.getTeamCashByID(playerTeam_id);
        cashTeamPlayer = cashTeamPlayer + priceTobuy;
        sql1.setCash(cashTeamPlayer,playerTeam_id);

        // Three different totals: the raw integer sum of fees, a running total in millions with
        // one decimal, and the largest single fee with its player.
        int max = sql1.getTopTransferOut(playerTeam_id);
        int in = sql1.getTransferOut(playerTeam_id);
        double all_in =sql1.getAllTransferOut(playerTeam_id);
        // Converts the fee to millions rounded to one decimal. For example, 38,250,000 gives
        // 382.5, rounded to 383, then 38.3. The same conversion is repeated for the buyer and for
        // both managers.
        double transfer_out = ((double)priceTobuy)/100000;
        transfer_out = Math.round(transfer_out)/10.;
        sql1.setTransferOut(in+priceTobuy,playerTeam_id);
        sql1.setAllTransferOut(all_in+transfer_out,playerTeam_id);
        if (priceTobuy>max) {
            sql1.setTopTransferOut(priceTobuy,playerTeam_id);
            sql1.setTopTransferOut_id(player.getId_jog(),playerTeam_id);
        }

        //diminuir dinheiro equipa do jogador
        cashTeamPlayer =sql1.getTeamCashByID(userTeam_id);
        cashTeamPlayer= cashTeamPlayer - priceTobuy;
        sql1.setCash(cashTeamPlayer,userTeam_id);

        max = sql1.getTopTransferIn(userTeam_id);
        in = sql1.getTransferIn(userTeam_id);
        all_in =sql1.getAllTransferIn(userTeam_id);
        double tranfer_in = ((double)priceTobuy)/100000;
        tranfer_in = Math.round(tranfer_in)/10.;
        sql1.setTransferIn(in+priceTobuy,userTeam_id);
        sql1.setAllTransferIn(all_in+tranfer_in,userTeam_id);
        if (priceTobuy>max) {
            sql1.setTopTransferIn(priceTobuy,userTeam_id);
            sql1.setTopTransferIn_id(player.getId_jog(),userTeam_id);
        }

        //Atualiza historico do manager
        double manager_all_in = sql2.getAllTransferIn(userTeam_id);
        double transf_in = ((double)priceTobuy)/100000;
        transf_in  = Math.round(transf_in) / 10.;
        // The manager records are keyed by team id. The buyer's incoming count and the seller's
        // outgoing count each go up by one.
        sql2.setNPlayersIn(sql2.getNPlayersIn(userTeam_id)+1,userTeam_id);
        sql2.setAllTransferIn(manager_all_in+transf_in,userTeam_id);

        double manager_all_out = sql2.getAllTransferOut(playerTeam_id);
        double transf_out = ((double)priceTobuy)/100000;
        transf_out  = Math.round(transf_out) / 10.;
        sql2.setNPlayersOut(sql2.getNPlayersOut(playerTeam_id)+1,playerTeam_id);
        sql2.setAllTransferOut(manager_all_out+transf_out,playerTeam_id);

        //atualiza tansferHistorico
        sql3.addTransfer(season,week,playerTeam_id,userTeam_id,sql.getPlayerValor(player.getId_jog()),priceTobuy,player.getId_jog());

        //atualiza historico do jogador
        sql5.setActualToZero(id_player);
        sql5.addHistoryAfterTransfer(userTeam_id,id_player, season, priceTobuy,player.getPosicao_id());

        sql.setHarmony(id_player,0d);  //coloca a harmonia do jogador a 0

        // All handlers are closed before finish() returns the user to the previous screen.
        sql3.close();
        sql2.close();
        sql.close();
        sql1.close();
        sql4.close();
        sql5.close();
        finish();
    }

    /**
     * Runs on MyAsyncTask's background thread and writes CPU offers for this player. Only clubs
     * other than the user's and the player's own, whose 80% of cash exceeds the player's value,
     * are eligible. Pass one only finds the best offer and stores its ratio to the value. Pass two
     * writes offers if that ratio exceeds 0.95. Pass three runs only when the player still has no
     * offer, with looser thresholds. If nothing is written, a row with buyer 0 and offer 0 is
     * added. The cash held by offers is deducted in memory and saved for all teams at the end.
     */
    private void setProposalsToPlayers(){
        HashMap<Integer,Integer> n_players = new HashMap<Integer,Integer>();
        HashMap<Integer,Integer> n_GK = new HashMap<Integer,Integer>();
        HashMap<Integer,Integer> n_CB = new HashMap<Integer,Integer>();
        HashMap<Integer,Integer> n_FB = new HashMap<Integer,Integer>();
        HashMap<Integer,Integer> n_MC = new HashMap<Integer,Integer>();
        HashMap<Integer,Integer> n_WM = new HashMap<Integer,Integer>();
        HashMap<Integer,Integer> n_ST = new HashMap<Integer,Integer>();
        HashMap<Integer,Integer> n_WG = new HashMap<Integer,Integer>();

        int index=0, team_counter=0;
        SQLHandler_transferCentre sql_transfer = new SQLHandler_transferCentre(this);
        SQLHandler_player sql2 = new SQLHandler_player(this);
        HashMap<Integer,Double> valorPlayerHash =  new HashMap<Integer,Double>();

        SQLHandler_team SQLteam3= new SQLHandler_team(this);
        ArrayList<Team> team2 = SQLteam3.getAllTeamData();
        SQLteam3.close();

        //numero de jogadores nas equipas
        while (team_counter<team2.size()){
            int num_players = sql2.getPlayersCountByID(team2.get(team_counter).getId());
            int num_gk = sql2.getNumGKbyTeamID(team2.get(team_counter).getId());
            int num_cb = sql2.getNumCBbyTeamID(team2.get(team_counter).getId());
            int num_fb = sql2.getNumFBbyTeamID(team2.get(team_counter).getId());
            int num_mc = sql2.getNumMCbyTeamID(team2.get(team_counter).getId());
            int num_wm = sql2.getNumWMbyTeamID(team2.get(team_counter).getId());
            int num_st = sql2.getNumSTbyTeamID(team2.get(team_counter).getId());
            int num_wg = sql2.getNumWGbyTeamID(team2.get(team_counter).getId());

            n_players.put(team2.get(team_counter).getId(), num_players);
            n_GK.put(team2.get(team_counter).getId(), num_gk);
            n_CB.put(team2.get(team_counter).getId(), num_cb);
            n_FB.put(team2.get(team_counter).getId(), num_fb);
            n_MC.put(team2.get(team_counter).getId(), num_mc);
            n_WM.put(team2.get(team_counter).getId(), num_wm);
            n_ST.put(team2.get(team_counter).getId(), num_st);
            n_WG.put(team2.get(team_counter).getId(), num_wg);

            team_counter++;
        }
        sql2.close();

        //maior proposta para jogador
        index = 0;
        int offers_max = 0; //offers_max serve para ver qual a maior oferta a um jogador
        // Pass one computes each eligible club's offer and keeps only the largest; nothing is
        // written to the database here.
        while (index<team2.size()) {
            if (team2.get(index).getId() != userTeam_id && team2.get(index).getId() != player.getId_team()) {
                if (team2.get(index).getCash()*0.80 > player.getValor()) {
                    int num_players = team2.get(index).getNumPlayer(this);
                    double factor_random = (Math.random() / 5);

                    double cash_rand = (double) team2.get(index).bankruptIndex(this);
                    // The bankruptIndex result minus the player's salary, scaled by 26 /
                    // 50,000,000. For example, 3,000,000 and a salary of 1,000,000 give 26 ×
                    // 2,000,000 / 50,000,000 = 1.04.
                    double cash_index = 26d*(cash_rand-player.getSalario())/(double)(100000000/2);

                    // Player overall divided by the team's overall, e.g. 72 / 80 = 0.9.
                    double ovr_differ_cor = player.getOverall_now()/allTeamsOVR.get(team2.get(index).getId());

                    ArrayList<Integer> numPlayersBuying = new ArrayList<>();
                    SQLHandler_transferCentre sqlTrr = new SQLHandler_transferCentre(this);
                    numPlayersBuying = sqlTrr.getPlayersBuyingIds(team2.get(index).getId());

                    sqlTrr.close();
                    // Pending buys count toward the club's squad size, so a club about to fill up
                    // offers less.
                    num_players = num_players + numPlayersBuying.size();

                    double constant_valor = 0;
                    // Maps cash_index to a multiplier in bands. Below -0.12 it gives 0, which
                    // zeroes the offer. For example, 0.07 gives 1, and 1.04 gives 1.65.
                    if (cash_index<-0.12)                                                  constant_valor = 0;
                    else if (cash_index>=-0.12 && cash_index<-0.05)                        constant_valor = 0.4;
                    else if (cash_index>=-0.05 && cash_index<0)                            constant_valor = 0.5;
                    else if (cash_index>=0 && cash_index<0.05)                             constant_valor = 0.8;
                    else if (cash_index>=0.05 && cash_index<0.10)                          constant_valor = 1;
                    else if (cash_index>=0.10 && cash_index<0.20)                          constant_valor = 1.3;
                    else if (cash_index>=0.2 && cash_index<0.5)                            constant_valor = 1.53;
                    else if (cash_index >= 0.5)                                            constant_valor = 1.65;


                    double factor_ovr_differ = 0;
                    // Maps the overall ratio to a factor. For example, 0.92 falls in [0.9, 0.95)
                    // and gives 0.85.
                    if (ovr_differ_cor < 0.6)                                                                   factor_ovr_differ = 0.4;
                    else if (ovr_differ_cor >= 0.6 && ovr_differ_cor < 0.8)                                    factor_ovr_differ = 0.6;
                    else if (ovr_differ_cor >= 0.8 && ovr_differ_cor < 0.9)                                    factor_ovr_differ = 0.75;
                    else if (ovr_differ_cor >= 0.9 && ovr_differ_cor < 0.95)                                   factor_ovr_differ = 0.85;
                    else if (ovr_differ_cor >= 0.95 && ovr_differ_cor < 1)                                     factor_ovr_differ = 0.9;
                    else if (ovr_differ_cor >= 1 && ovr_differ_cor < 1.05)                                     factor_ovr_differ = 1.04;
                    else if (ovr_differ_cor >= 1.05 && ovr_differ_cor < 1.10)                                   factor_ovr_differ = 1.25;
                    else if (ovr_differ_cor >= 1.1 && ovr_differ_cor < 1.2)                                    factor_ovr_differ = 1.45;
                    else if (ovr_differ_cor >= 1.2)                                                             factor_ovr_differ = 1.5;

                    int offer = 0;
                    // Worked through with a ratio of 0.92, giving a band factor of 0.85 and a
                    // constant of 1: 0.85 + 0.92/4.2 ≈ 1.069, then 1.069 × 0.9 − 0.1 ≈ 0.862, plus
                    // a random part in [0, 0.2), so the factor lands between about 0.86 and 1.06
                    // times the value.
                    factor_ovr_differ = factor_ovr_differ + ovr_differ_cor/4.2;
                    double offer_factor =  factor_ovr_differ * constant_valor;
                    offer_factor = offer_factor*0.9-0.1+factor_random;

                    // Squad-size adjustments: below 19 ×1.05, exactly 19 ×1.02, 24 ×0.95, 25
                    // ×0.85, and 26 or more zeroes the offer. Sizes 20 to 23 leave it unchanged.
                    if (num_players<19) offer_factor = offer_factor*1.05;
                    if (num_players==19) offer_factor = offer_factor*1.02;
                    if (num_players==24) offer_factor = offer_factor*0.95;
                    if (num_players==25) offer_factor = offer_factor*0.85;
                    if (num_players>=26) offer_factor = 0;
                    // Clubs with more than 180,000,000 cash, fewer than 21 players and a factor
                    // above 1.025 get 0.35 added after the squad adjustments.
                    if (team2.get(index).getCash()>180000000 && num_players<21 && factor_ovr_differ>1.025) offer_factor = offer_factor + 0.35;
                    offer = (int) Math.round(offer_factor*(double)player.getValor());

                    // An offer above 80% of cash is replaced by 80% of cash times 1 plus up to
                    // 0.1, so the capped offer can go slightly past 80%. For example, with
                    // 50,000,000 cash and a random value of 0.1 it becomes 40,000,000 × 1.05 =
                    // 42,000,000.
                    if (offer>team2.get(index).getCash()*0.80){
                        int offer_factor2 = (int)Math.round(team2.get(index).getCash()*0.80*(1+factor_random/2));
                        offer = offer_factor2;
                    }

                    if (offer>offers_max)  offers_max = offer;
                }
            }
            index++;
        }

        // Stores the best pass-one offer as a ratio of the value. For example, 9,600,000 on a
        // 10,000,000 value gives 0.96, which clears the 0.95 gate below. With no eligible club,
        // offers_max stays 0 and both later gates fail.
        valorPlayerHash.put(player.getId_jog(),((double)offers_max/player.getValor()));

        index = 0;
        while (index<team2.size()) {
            if (team2.get(index).getId() != userTeam_id && team2.get(index).getId() != player.getId_team()) {
                if (team2.get(index).getCash()*0.80 > player.getValor()) {
                    // Pass two: only when the best pass-one offer reached more than 95% of the
                    // value do clubs make recorded offers.
                    if (((double)valorPlayerHash.get(player.getId_jog()))>0.95) {
                        int num_players = team2.get(index).getNumPlayer(this);

                        double factor_random = (Math.random() / 5);
                        double cash_rand = (double) team2.get(index).bankruptIndex(this);
                        double cash_index = 26d*(cash_rand-player.getSalario())/(double)(100000000/2);

                        double ovr_differ_cor = player.getOverall_now()/allTeamsOVR.get(team2.get(index).getId());

                        double constant_valor = 0;
                        // Special case: a negative bankruptIndex result still gives 1.1 when the
                        // club's cash exceeds six times the value and it has fewer than 20
                        // players. This case takes precedence over the cash_index bands, and its
                        // factor table below has no band under 1.0.
                        if (cash_rand<0 && ((team2.get(index).getCash()>player.getValor()*6 && num_players < 20)))          constant_valor = 1.1;
                        else if (cash_index<-0.12)                                                  constant_valor = 0;
                        else if (cash_index>=-0.12 && cash_index<-0.05)                        constant_valor = 0.4;
                        else if (cash_index>=-0.05 && cash_index<0)                            constant_valor = 0.5;
                        else if (cash_index>=0 && cash_index<0.05)                             constant_valor = 0.8;
                        else if (cash_index>=0.05 && cash_index<0.10)                          constant_valor = 1.0;
                        else if (cash_index>=0.10 && cash_index<0.20)                          constant_valor = 1.2;
                        else if (cash_index>=0.2 && cash_index<0.3)                            constant_valor = 1.33;
                        else if (cash_index>=0.3 && cash_index<0.4)                            constant_valor = 1.43;
                        else if (cash_index>=0.4 && cash_index<0.5)                            constant_valor = 1.53;
                        else if (cash_index >= 0.5)                                            constant_valor = 1.6;

                        // Every pass-two constant is scaled by 1.08. For example, 1.0 becomes
                        // 1.08.
                        constant_valor = constant_valor*1.08;

                        double factor_ovr_differ = 0;
                        if (cash_rand<0 && ((team2.get(index).getCash()>player.getValor()*6 && num_players < 20))){
                            if (ovr_differ_cor < 1)                                         factor_ovr_differ = 1.0;
                            else if (ovr_differ_cor >= 1 && ovr_differ_cor < 1.05)          factor_ovr_differ = 1.1;
                            else if (ovr_differ_cor >= 1.05 && ovr_differ_cor < 1.10)       factor_ovr_differ = 1.25;
                            else if (ovr_differ_cor >= 1.1 && ovr_differ_cor < 1.2)        factor_ovr_differ = 1.45;
                            else if (ovr_differ_cor >= 1.2)                                 factor_ovr_differ = 1.5;
                        }else {
                            if (ovr_differ_cor < 0.6)                                                                   factor_ovr_differ = 0.4;
                            else if (ovr_differ_cor >= 0.6 && ovr_differ_cor < 0.8)                                    factor_ovr_differ = 0.6;
                            else if (ovr_differ_cor >= 0.8 && ovr_differ_cor < 0.9)                                    factor_ovr_differ = 0.75;
                            else if (ovr_differ_cor >= 0.9 && ovr_differ_cor < 0.95)                                   factor_ovr_differ = 0.95;
                            else if (ovr_differ_cor >= 0.95 && ovr_differ_cor < 1)                                     factor_ovr_differ = 1.0;
                            else if (ovr_differ_cor >= 1 && ovr_differ_cor < 1.05)                                     factor_ovr_differ = 1.1;
                            else if (ovr_differ_cor >= 1.05 && ovr_differ_cor < 1.10)                                   factor_ovr_differ = 1.25;
                            else if (ovr_differ_cor >= 1.1 && ovr_differ_cor < 1.2)                                    factor_ovr_differ = 1.45;
                            else if (ovr_differ_cor >= 1.2)                                                             factor_ovr_differ = 1.5;
                        }

                        // Division-1 clubs bidding on players worth at least 15,000,000 get a
                        // factor × 1.04. If that factor exceeds 1.1, the value is at least
                        // 35,000,000 and the club holds over 500,000,000, the constant is raised
                        // to 1.0 when lower, or otherwise multiplied by 1.15.
                        if (team2.get(index).getDivision()==1 && player.getValor()>=15000000) {
                            factor_ovr_differ = factor_ovr_differ * 1.04;
                            if ((factor_ovr_differ > 1.1) && (player.getValor() >= 35000000 && team2.get(index).getCash()>500000000)) {
                                if (constant_valor < 1.0) {
                                    constant_valor = 1.0;
                                } else constant_valor = constant_valor * 1.15;
                            }
                        }

                        // Clubs below division 3 have a factor above 1.4 cut to 1.25 for players
                        // worth over 8,000,000.
                        if (team2.get(index).getDivision()>3 && factor_ovr_differ>1.4 && player.getValor()>8000000)   factor_ovr_differ=1.25;

                        if (team2.get(index).getDivision()==2 && factor_ovr_differ>1.4 && player.getValor()>8000000 && player.getValor()<20000000)   factor_ovr_differ*=1.04;


                        double offer_factor2 = factor_ovr_differ;
                        offer_factor2 = offer_factor2+(ovr_differ_cor/4.2);
                        // A second 1.08 multiplies on top of the one already in constant_valor.
                        // For example, 1.2 with a constant of 1.08 gives 1.2 × 1.08 × 1.08 × 0.9 −
                        // 0.1 ≈ 1.16 before the random part.
                        double offer_factor = offer_factor2 * 1.08 * constant_valor * 0.9 - 0.1;

                        offer_factor = offer_factor + factor_random;

                        if (num_players<19) offer_factor = offer_factor*1.05;
                        if (num_players==19) offer_factor = offer_factor*1.02;
                        if (num_players==24) offer_factor = offer_factor*0.95;
                        if (num_players==25) offer_factor = offer_factor*0.85;
                        if (num_players>=26) offer_factor = 0;

                        // Crowding penalty by position and getPosicao_id_2: a goalkeeper bid from
                        // a club with more than 2 keepers is zeroed. Any other position loses 30%
                        // when the club already has more than 5 in the matching map.
                        if (player.getPosicao_id()==0 && n_GK.get(team2.get(index).getId())>2)
                            offer_factor = 0;
                        else if (player.getPosicao_id()==1 && player.getPosicao_id_2()==0 && n_CB.get(team2.get(index).getId())>5)
                            offer_factor = offer_factor*0.7;
                        else if (player.getPosicao_id()==1 && player.getPosicao_id_2()==1 && n_FB.get(team2.get(index).getId())>5)
                            offer_factor = offer_factor*0.7;
                        else if (player.getPosicao_id()==2 && player.getPosicao_id_2()==0 && n_MC.get(team2.get(index).getId())>5)
                            offer_factor = offer_factor*0.7;
                        else if (player.getPosicao_id()==2 && player.getPosicao_id_2()==1 && n_WM.get(team2.get(index).getId())>5)
                            offer_factor = offer_factor*0.7;
                        else if (player.getPosicao_id()==3 && player.getPosicao_id_2()==0 && n_ST.get(team2.get(index).getId())>5)
                            offer_factor = offer_factor*0.7;
                        else if (player.getPosicao_id()==3 && player.getPosicao_id_2()==1 && n_WG.get(team2.get(index).getId())>5)
                            offer_factor = offer_factor*0.7;

                        int offer = 0;
                        offer = (int) Math.round(offer_factor*(double)player.getValor());

                        if (offer > team2.get(index).getCash()*0.80){
                            int offer_factor3 = (int)Math.round(team2.get(index).getCash()*0.80*(1+factor_random/2));
                            offer = offer_factor3;
                        }

                        // offer / 1000 is integer division, so the offer is cut down to whole
                        // thousands before Math.round. For example, 10,456,789 becomes 10,456,000.
                        offer = Math.round(offer/1000)*1000;

                        // An offer is written only if it reaches 0.8 × ratio × value and also the
                        // full value. For example, with a ratio of 1.05 and a value of 10,000,000,
                        // the first bound is 8,400,000, so the 10,000,000 bound is the one that
                        // decides.
                        double a = ((double)valorPlayerHash.get(player.getId_jog())*0.8);
                        if (offer>=a*player.getValor()) {
                            //insercao na DB
                            if (offer>=player.getValor()) {
                                sql_transfer.addTransfer(player.getId_jog(), team2.get(index).getId(), offer, player.getId_team());
                                // The offer's amount is taken from the club's cash in memory,
                                // which lowers its cash for the 80% check in pass three.
                                // updateTeamsCashWithArrayCup saves this at the end.
                                team2.get(index).setCash(team2.get(index).getCash() - offer);
                            }
                        }
                    }
                }
            }
            index++;
        }

        //ultimas oportunidades
        ArrayList<Integer> getIDsOfJogadores = sql_transfer.getIDsOffers();
        int flag =0, index_IDs=0;

        while (index_IDs<getIDsOfJogadores.size()){
            if (player.getId_jog()==getIDsOfJogadores.get(index_IDs))
                flag=1;
            index_IDs++;
        }

        index=0;
        // Pass three runs only when pass two wrote nothing. It gates on a ratio above 0.9 and uses
        // n_players without pending buys as the squad size.
        if (flag==0) {
            while (index < team2.size()) {
                if (team2.get(index).getId() != userTeam_id && team2.get(index).getId() != player.getId_team()) {
                    if (team2.get(index).getCash() * 0.80 > player.getValor()) {
                        if (((double) valorPlayerHash.get(player.getId_jog())) > 0.9) {
                            double factor_random = (Math.random() / 5);
                            int num_players = n_players.get(team2.get(index).getId());
                            double cash_rand = (double) team2.get(index).bankruptIndex(this);
                            double cash_index = 26d * (cash_rand - player.getSalario()) / (double) (100000000 / 2);
                            double ovr_differ_cor = player.getOverall_now() / allTeamsOVR.get(team2.get(index).getId());


                            double constant_valor = 0;
                            if (cash_index < -0.12) constant_valor = 0;
                            else if (cash_index >= -0.12 && cash_index < -0.05)
                                constant_valor = 0.4;
                            else if (cash_index >= -0.05 && cash_index < 0) constant_valor = 0.5;
                            else if (cash_index >= 0 && cash_index < 0.05) constant_valor = 0.8;
                            else if (cash_index >= 0.05 && cash_index < 0.10)
                                constant_valor = 1.0;
                            else if (cash_index >= 0.10 && cash_index < 0.20)
                                constant_valor = 1.2;
                            else if (cash_index >= 0.2 && cash_index < 0.3)
                                constant_valor = 1.33;
                            else if (cash_index >= 0.3 && cash_index < 0.4)
                                constant_valor = 1.43;
                            else if (cash_index >= 0.4 && cash_index < 0.5)
                                constant_valor = 1.53;
                            else if (cash_index >= 0.5) constant_valor = 1.6;

                            double factor_ovr_differ = 0;
                            if (ovr_differ_cor < 0.6)
                                factor_ovr_differ = 0.4;
                            else if (ovr_differ_cor >= 0.6 && ovr_differ_cor < 0.8)
                                factor_ovr_differ = 0.6;
                            else if (ovr_differ_cor >= 0.8 && ovr_differ_cor < 0.9)
                                factor_ovr_differ = 0.75;
                            else if (ovr_differ_cor >= 0.9 && ovr_differ_cor < 0.95)
                                factor_ovr_differ = 0.95;
                            else if (ovr_differ_cor >= 0.95 && ovr_differ_cor < 1)
                                factor_ovr_differ = 1.0;
                            else if (ovr_differ_cor >= 1 && ovr_differ_cor < 1.05)
                                factor_ovr_differ = 1.1;
                            else if (ovr_differ_cor >= 1.05 && ovr_differ_cor < 1.10)
                                factor_ovr_differ = 1.25;
                            else if (ovr_differ_cor >= 1.1 && ovr_differ_cor < 1.2)
                                factor_ovr_differ = 1.45;
                            else if (ovr_differ_cor >= 1.2)
                                factor_ovr_differ = 1.5;

                            int offer = 0;
                            // Differs from pass two: the overall ratio is divided by 4.0, there is
                            // no 1.08 scaling or division adjustment, there is no step for exactly
                            // 25 players, and an extra ×1.1 is applied just before the offer is
                            // computed.
                            double offer_factor = (factor_ovr_differ + ovr_differ_cor / 4.0) * constant_valor;
                            offer_factor = offer_factor * 0.9 - 0.1 + factor_random;

                            if (num_players < 19) offer_factor = offer_factor * 1.05;
                            if (num_players == 19) offer_factor = offer_factor * 1.02;
                            if (num_players == 24) offer_factor = offer_factor * 0.95;
                            if (num_players >= 26) offer_factor = 0;

                            if (player.getPosicao_id()==0 && n_GK.get(team2.get(index).getId())>2)
                                offer_factor = 0;
                            else if (player.getPosicao_id()==1 && player.getPosicao_id_2()==0 && n_CB.get(team2.get(index).getId())>5)
                                offer_factor = offer_factor*0.7;
                            else if (player.getPosicao_id()==1 && player.getPosicao_id_2()==1 && n_FB.get(team2.get(index).getId())>5)
                                offer_factor = offer_factor*0.7;
                            else if (player.getPosicao_id()==2 && player.getPosicao_id_2()==0 && n_MC.get(team2.get(index).getId())>5)
                                offer_factor = offer_factor*0.7;
                            else if (player.getPosicao_id()==2 && player.getPosicao_id_2()==1 && n_WM.get(team2.get(index).getId())>5)
                                offer_factor = offer_factor*0.7;
                            else if (player.getPosicao_id()==3 && player.getPosicao_id_2()==0 && n_ST.get(team2.get(index).getId())>5)
                                offer_factor = offer_factor*0.7;
                            else if (player.getPosicao_id()==3 && player.getPosicao_id_2()==1 && n_WG.get(team2.get(index).getId())>5)
                                offer_factor = offer_factor*0.7;


                            offer_factor = offer_factor*1.1;
                            offer = (int) Math.round(offer_factor * (double) player.getValor());

                            if (offer > team2.get(index).getCash() * 0.80) {
                                int offer_factor2 = (int) Math.round(team2.get(index).getCash() * 0.80 * (1 + factor_random / 2));
                                offer = offer_factor2;
                            }

                            offer = Math.round(offer / 1000) * 1000;
                            // The lower bound drops to 0.5 × ratio × value, but an offer must
                            // still reach the full value to be written.
                            double factory = ((double) valorPlayerHash.get(player.getId_jog())*0.5);

                            //insercao na DB
                            if (offer >= factory * player.getValor()) {
                                if (offer>=player.getValor()) {
                                    sql_transfer.addTransfer(player.getId_jog(), team2.get(index).getId(), offer, player.getId_team());
                                    team2.get(index).setCash(team2.get(index).getCash() - offer);
                                }
                            }
                        }
                    }
                }
                index++;
            }
        }

        // Re-checks after pass three. If the player still has no offer, the buyer-0, offer-0 row
        // is written so the player is recorded as listed.
        flag =0;
        index_IDs=0;
        getIDsOfJogadores.clear();
        ArrayList<Integer> getIDsOfJogadores_1 = sql_transfer.getIDsOffers();
        while (index_IDs<getIDsOfJogadores_1.size()){
            if (player.getId_jog()==getIDsOfJogadores_1.get(index_IDs))
                flag=1;
            index_IDs++;
        }

        if (flag==0){
            sql_transfer.addTransfer(player.getId_jog(),0,0,player.getId_team());
         }

        sql_transfer.close();

        //diminuir cash
        SQLHandler_team SQLteam1 = new SQLHandler_team(this);
        // Saves the in-memory cash of every team, including the amounts taken for written offers.
        SQLteam1.updateTeamsCashWithArrayCup(team2);
        SQLteam1.close();
    }

    /**
     * Replaces allTeamsOVR with the per-team overall map. It must run before setProposalsToPlayers
     * reads that map.
     */
    private void fillOverallbyTeam(){
        SQLHandler_player sql = new SQLHandler_player(this);
        allTeamsOVR = sql.overallByTeam();
        sql.close();
    }

    /**
     * Counts this opening, then scans the player's transfer rows. Only positive offers are
     * counted, so buyer-0, offer-0 rows are ignored. The highest offer and its buyer are kept, and
     * the first one wins on ties because the comparison is strict. The dialog cannot be cancelled,
     * so one of its buttons must close it.
     */
    public void openDialog() {
        SQLHandler_transferCentre SQLtransferC = new SQLHandler_transferCentre(this);
        ArrayList<TransferCentre> transferC = SQLtransferC.getTransfersById(id_player);
        SQLtransferC.close();
        nOffersToUserPlayer++;
        int offers=0, id_offer=0, max_offer=0;

        int n_offers=0;
        while (offers<transferC.size()){
            if (transferC.get(offers).getofferValue()>0) {
                n_offers++;
                if (transferC.get(offers).getofferValue() > max_offer) {
                    max_offer = transferC.get(offers).getofferValue();
                    id_offer = transferC.get(offers).getId_team_buyer();
                }
            }
            offers++;
        }

        cdd = new PlayerProfile_offer_dialog(PlayerProfile.this, nOffersToUserPlayer, n_offers, id_offer, player.getValor(), max_offer);
        cdd.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        cdd.show();
        cdd.setCancelable(false); //obriga a clicar em no ou yes

        //o utilizador não quer nenhuma das ofertas
        Button bt_no = (Button) cdd.findViewById(R.id.bt_no);
        // Rejecting: the rows are read before they are deleted, each buyer gets its offer amount
        // back, and a buyer-0, offer-0 row is written. checkIfsell then re-evaluates the button
        // with that row in place.
        bt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SQLHandler_transferCentre SQLtransfer = new SQLHandler_transferCentre(getApplicationContext());
                ArrayList<TransferCentre> transfers = SQLtransfer.getTransfersById(id_player);
                SQLtransfer.deleteByIDplayer(id_player);
                SQLHandler_team SQLteam = new SQLHandler_team(getApplicationContext());
                long money;
                int offers=0;
                while (offers<transfers.size()){
                    money = SQLteam.getTeamCashByID(transfers.get(offers).getId_team_buyer());
                    money = money+transfers.get(offers).getofferValue();
                    SQLteam.setCash(money,transfers.get(offers).getId_team_buyer());
                    offers++;
                }
                SQLteam.close();
                SQLtransfer.addTransfer(player.getId_jog(),0,0,player.getId_team());
                SQLtransfer.close();
                checkIfsell();
                cdd.dismiss();
            }
        });

        Button bt_yes = (Button) cdd.findViewById(R.id.bt_yes);
        // With at least one offer, this listener only dismisses the dialog. With none, Yes is
        // greyed out and stops taking clicks.
        if (n_offers>0) {
            bt_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cdd.dismiss();
                }
            });
        } else { //modificar a cor do texto
            bt_yes.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.primary));
            bt_yes.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bt_disabled));
            bt_yes.setClickable(false);
        }

        Button bt_refresh = (Button) cdd.findViewById(R.id.bt_refresh);
        // Refresh is allowed on the first two openings. It refunds and deletes the current offers,
        // then reruns MyAsyncTask, which opens the dialog again and increments the counter. On the
        // third opening the counter is 3 and refresh is disabled.
        if (nOffersToUserPlayer<3) {
            bt_refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SQLHandler_transferCentre SQLtransfer = new SQLHandler_transferCentre(getApplicationContext());
                    ArrayList<TransferCentre> transfers = SQLtransfer.getTransfersById(id_player);
                    SQLtransfer.deleteByIDplayer(id_player);
                    SQLHandler_team SQLteam = new SQLHandler_team(getApplicationContext());
                    long money;
                    int offers = 0;
                    while (offers < transfers.size()) {
                        money = SQLteam.getTeamCashByID(transfers.get(offers).getId_team_buyer());
                        money = money + transfers.get(offers).getofferValue();
                        SQLteam.setCash(money, transfers.get(offers).getId_team_buyer());
                        offers++;
                    }
                    SQLteam.close();
                    cdd.dismiss();
                    new MyAsyncTask(PlayerProfile.this).execute();
                }
            });
        } else { //nao permite obter mais ofertas
            bt_refresh.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.primary));
            bt_refresh.setBackground(ContextCompat.getDrawable(getApplicationContext(),R.drawable.bt_disabled));
            bt_refresh.setClickable(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the buy/sell button is routed here, to the confirmation dialog.
        if (v == bt_buysell){ definePopUp_buy_sell();}
    }

    /**
     * Generates offers off the main thread. It holds the activity through a WeakReference so a
     * pending task does not keep a closed screen in memory. Each step does nothing once the
     * activity is gone or finishing.
     */
    private static class MyAsyncTask extends AsyncTask<Void, Void, Void>{
        private WeakReference<PlayerProfile> activityReference;

        MyAsyncTask(PlayerProfile context) {
            activityReference = new WeakReference<>(context);
        }

        /**
         * Runs on the main thread before the work starts. It blocks repeat clicks and shows the
         * progress header. It overrides AsyncTask's method even without the annotation.
         */
        protected void onPreExecute() {
            PlayerProfile activity = activityReference.get();

            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.bt_buysell.setClickable(false);
            activity.linlaHeaderProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            PlayerProfile activity = activityReference.get();
            if (activity != null && !activity.isFinishing()) {
                // setProposalsToPlayers only uses the database handlers and changes no views, so
                // it can run on this worker thread.
                activity.setProposalsToPlayers();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void param) {
            PlayerProfile activity = activityReference.get();
            if (activity != null && !activity.isFinishing()) {
                // Skips the UI updates if the activity was destroyed while the work ran.
                if (activity.isDestroyed()) {
                    return;
                }
                activity.bt_buysell.setClickable(true);
                // Clickability is restored first, then defineButton_buy re-runs the checks against
                // the rows just written, which may disable the button again. The dialog opens
                // last.
                activity.defineButton_buy();
                activity.linlaHeaderProgress.setVisibility(View.GONE);
                activity.openDialog();
            }
        }
    }
}
