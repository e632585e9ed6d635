package com.bratatec.btm.bethemanager2019;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The teams of every savegame: the columns of SQLHandler_team plus the slot (id_savegame).
 */
public class SQLHandler_save_teams extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_save_teams_db";
    private static final String TABLE_SAVE_TEAMS = "save_teams";

    private static final String KEY_ID_SAVEGAME = "id_savegame";
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_COLORPRINCIPAL = "colorPrincipal";
    private static final String KEY_COLORSECUNDARY = "colorSecundary";
    private static final String KEY_RANK = "rank";
    private static final String KEY_PLACE = "place";
    private static final String KEY_DIVISION = "division";
    private static final String KEY_GOALSCORED = "goalScored";
    private static final String KEY_GOALCONCEDED = "goalConceded";
    private static final String KEY_CHAMPIONSHIP_1DIV = "championship_1div";
    private static final String KEY_CHAMPIONSHIP_2DIV = "championship_2div";
    private static final String KEY_CHAMPIONSHIP_3DIV = "championship_3div";
    private static final String KEY_CHAMPIONSHIP_4DIV = "championship_4div";
    private static final String KEY_CHAMPIONSHIP_5DIV = "championship_5div";
    private static final String KEY_CUPS = "cups";
    private static final String KEY_POINTS = "points";
    private static final String KEY_WINS = "wins";
    private static final String KEY_DRAWS = "draws";
    private static final String KEY_LOSSES = "losses";
    private static final String KEY_ISCPU = "isCPU";
    private static final String KEY_ISCUP = "isCup";
    private static final String KEY_CASH = "cash";
    private static final String KEY_MERCHADISINGWEEK = "merchadisingWeek";
    private static final String KEY_MERCHADISINGYEAR = "merchadisingYear";
    private static final String KEY_SPONSORWEEK = "sponsorWeek";
    private static final String KEY_SPONSORYEAR = "sponsorYear";
    private static final String KEY_TVRIGHTSWEEK = "tvRightsWeek";
    private static final String KEY_TVRIGHTSYEAR = "tvRightsYear";
    private static final String KEY_BILHETEIRAWEEK = "bilheteiraWeek";
    private static final String KEY_BILHETEIRAYEAR = "bilheteiraYear";
    private static final String KEY_TRANSFERSIN = "transfersIn";
    private static final String KEY_TRANSFERSOUT = "transfersOut";
    private static final String KEY_SALARIESWEEK = "salariesWeek";
    private static final String KEY_SALARIESYEAR = "salariesYear";
    private static final String KEY_TOPTRANSFERIN = "topTransferIn";
    private static final String KEY_TOPTRANSFERIN_ID = "topTransferIn_id";
    private static final String KEY_TOPTRANSFEROUT = "topTransferOut";
    private static final String KEY_TOPTRANSFEROUT_ID = "topTransferOut_id";
    private static final String KEY_ALLTRANSFERIN = "allTransferIn";
    private static final String KEY_ALLTRANSFEROUT = "allTransferOut";
    private static final String KEY_ID_SPONSORSHIP = "id_sponsorship";
    private static final String KEY_ID_TVRIGHTS = "id_tvRights";
    private static final String KEY_NUMSEASONSLEFT_SPONSORSHIP = "numSeasonsLeft_sponsorship";
    private static final String KEY_NUMSEASONSLEFT_TVRIGHTS = "numSeasonsLeft_tvRights";
    private static final String KEY_TEAMVALUE = "teamValue";
    private static final String KEY_TEAMSALARIES = "teamSalaries";
    private static final String KEY_BADGE = "badge";
    private static final String KEY_INJECTIONWEEK = "injectionWeek";
    private static final String KEY_INJECTIONYEAR = "injectionYear";
    private static final String KEY_SPONSORWEEK_PERFORMANCE = "sponsorWeek_performance";
    private static final String KEY_SPONSORYEAR_PERFORMANCE = "sponsorYear_performance";
    private static final String KEY_TVRIGHTSWEEK_PRIZES = "tvRightsWeek_prizes";
    private static final String KEY_TVRIGHTSYEAR_PRIZES = "tvRightsYear_prizes";
    private static final String KEY_PRIZESWEEK = "prizesWeek";
    private static final String KEY_PRIZESYEAR = "prizesYear";
    private static final String KEY_UPGRADESWEEK = "upgradesWeek";
    private static final String KEY_UPGRADESYEAR = "upgradesYear";

    public SQLHandler_save_teams(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SAVE_TEAMS);
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_SAVE_TEAMS + "("
                + KEY_ID_SAVEGAME + " INTEGER,"
                + KEY_ID + " INTEGER," + KEY_NAME + " TEXT," + KEY_COLORPRINCIPAL + " TEXT," + KEY_COLORSECUNDARY + " TEXT,"
                + KEY_RANK + " INTEGER," + KEY_PLACE + " INTEGER," + KEY_DIVISION + " INTEGER,"
                + KEY_GOALSCORED + " INTEGER," + KEY_GOALCONCEDED + " INTEGER,"
                + KEY_CHAMPIONSHIP_1DIV + " INTEGER," + KEY_CHAMPIONSHIP_2DIV + " INTEGER," + KEY_CHAMPIONSHIP_3DIV + " INTEGER,"
                + KEY_CHAMPIONSHIP_4DIV + " INTEGER," + KEY_CHAMPIONSHIP_5DIV + " INTEGER," + KEY_CUPS + " INTEGER,"
                + KEY_POINTS + " INTEGER," + KEY_WINS + " INTEGER," + KEY_DRAWS + " INTEGER," + KEY_LOSSES + " INTEGER,"
                + KEY_ISCPU + " INTEGER," + KEY_ISCUP + " INTEGER," + KEY_CASH + " INTEGER,"
                + KEY_MERCHADISINGWEEK + " INTEGER," + KEY_MERCHADISINGYEAR + " INTEGER,"
                + KEY_SPONSORWEEK + " INTEGER," + KEY_SPONSORYEAR + " INTEGER,"
                + KEY_TVRIGHTSWEEK + " INTEGER," + KEY_TVRIGHTSYEAR + " INTEGER,"
                + KEY_BILHETEIRAWEEK + " INTEGER," + KEY_BILHETEIRAYEAR + " INTEGER,"
                + KEY_TRANSFERSIN + " INTEGER," + KEY_TRANSFERSOUT + " INTEGER,"
                + KEY_SALARIESWEEK + " INTEGER," + KEY_SALARIESYEAR + " INTEGER,"
                + KEY_TOPTRANSFERIN + " INTEGER," + KEY_TOPTRANSFERIN_ID + " INTEGER,"
                + KEY_TOPTRANSFEROUT + " INTEGER," + KEY_TOPTRANSFEROUT_ID + " INTEGER,"
                + KEY_ALLTRANSFERIN + " REAL," + KEY_ALLTRANSFEROUT + " REAL,"
                + KEY_ID_SPONSORSHIP + " INTEGER," + KEY_ID_TVRIGHTS + " INTEGER,"
                + KEY_NUMSEASONSLEFT_SPONSORSHIP + " INTEGER," + KEY_NUMSEASONSLEFT_TVRIGHTS + " INTEGER,"
                + KEY_TEAMVALUE + " INTEGER," + KEY_TEAMSALARIES + " INTEGER," + KEY_BADGE + " TEXT,"
                + KEY_INJECTIONWEEK + " INTEGER," + KEY_INJECTIONYEAR + " INTEGER,"
                + KEY_SPONSORWEEK_PERFORMANCE + " INTEGER," + KEY_SPONSORYEAR_PERFORMANCE + " INTEGER,"
                + KEY_TVRIGHTSWEEK_PRIZES + " INTEGER," + KEY_TVRIGHTSYEAR_PRIZES + " INTEGER,"
                + KEY_PRIZESWEEK + " INTEGER," + KEY_PRIZESYEAR + " INTEGER,"
                + KEY_UPGRADESWEEK + " INTEGER," + KEY_UPGRADESYEAR + " INTEGER)");
    }

    void deleteSave(int id_savegame) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_SAVE_TEAMS, KEY_ID_SAVEGAME + " = ?", new String[]{String.valueOf(id_savegame)});
    }

    void addTeams(ArrayList<Team> teams, int id_savegame) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        for (int i = 0; i < teams.size(); i++) {
            Team t = teams.get(i);
            values.put(KEY_ID_SAVEGAME, id_savegame);
            values.put(KEY_NAME, t.getName());
            values.put(KEY_COLORPRINCIPAL, t.getColorPrincipal());
            values.put(KEY_COLORSECUNDARY, t.getColorSecundary());
            values.put(KEY_RANK, t.getRank());
            values.put(KEY_PLACE, t.getPlace());
            values.put(KEY_DIVISION, t.getDivision());
            values.put(KEY_GOALSCORED, t.getGoalScored());
            values.put(KEY_GOALCONCEDED, t.getGoalConceded());
            values.put(KEY_CHAMPIONSHIP_1DIV, t.getChampionship_1div());
            values.put(KEY_CHAMPIONSHIP_2DIV, t.getChampionship_2div());
            values.put(KEY_CHAMPIONSHIP_3DIV, t.getChampionship_3div());
            values.put(KEY_CHAMPIONSHIP_4DIV, t.getChampionship_4div());
            values.put(KEY_CHAMPIONSHIP_5DIV, t.getChampionship_5div());
            values.put(KEY_CUPS, t.getCups());
            values.put(KEY_POINTS, t.getPoints());
            values.put(KEY_WINS, t.getWins());
            values.put(KEY_DRAWS, t.getDraws());
            values.put(KEY_LOSSES, t.getLosses());
            values.put(KEY_ISCPU, t.isCPU ? 1 : 0);
            values.put(KEY_ISCUP, t.isCup() ? 1 : 0);
            values.put(KEY_CASH, t.getCash());
            values.put(KEY_MERCHADISINGWEEK, t.getMerchadisingWeek());
            values.put(KEY_MERCHADISINGYEAR, t.getMerchadisingYear());
            values.put(KEY_SPONSORWEEK, t.getSponsorWeek());
            values.put(KEY_SPONSORYEAR, t.getSponsorYear());
            values.put(KEY_TVRIGHTSWEEK, t.getTvRightsWeek());
            values.put(KEY_TVRIGHTSYEAR, t.getTvRightsYear());
            values.put(KEY_BILHETEIRAWEEK, t.getBilheteiraWeek());
            values.put(KEY_BILHETEIRAYEAR, t.getBilheteiraYear());
            values.put(KEY_TRANSFERSIN, t.getTransfersIn());
            values.put(KEY_TRANSFERSOUT, t.getTransfersOut());
            values.put(KEY_SALARIESWEEK, t.getSalariesWeek());
            values.put(KEY_SALARIESYEAR, t.getSalariesYear());
            values.put(KEY_TOPTRANSFERIN, t.getTopTransferIn());
            values.put(KEY_TOPTRANSFERIN_ID, t.getTopTransferIn_id());
            values.put(KEY_TOPTRANSFEROUT, t.getTopTransferOut());
            values.put(KEY_TOPTRANSFEROUT_ID, t.getTopTransferOut_id());
            values.put(KEY_ALLTRANSFERIN, t.getAllTransferIn());
            values.put(KEY_ALLTRANSFEROUT, t.getAllTransferOut());
            values.put(KEY_ID_SPONSORSHIP, t.getId_sponsorship());
            values.put(KEY_ID_TVRIGHTS, t.getId_tvRights());
            values.put(KEY_NUMSEASONSLEFT_SPONSORSHIP, t.getNumSeasonsLeft_sponsorship());
            values.put(KEY_NUMSEASONSLEFT_TVRIGHTS, t.getNumSeasonsLeft_tvRights());
            values.put(KEY_TEAMVALUE, t.getTeamValue());
            values.put(KEY_TEAMSALARIES, t.getTeamSalaries());
            values.put(KEY_BADGE, t.getBadge());
            values.put(KEY_INJECTIONWEEK, t.getInjectionWeek());
            values.put(KEY_INJECTIONYEAR, t.getInjectionYear());
            values.put(KEY_SPONSORWEEK_PERFORMANCE, t.getSponsorWeek_performance());
            values.put(KEY_SPONSORYEAR_PERFORMANCE, t.getSponsorYear_performance());
            values.put(KEY_TVRIGHTSWEEK_PRIZES, t.getTvRightsWeek_prizes());
            values.put(KEY_TVRIGHTSYEAR_PRIZES, t.getTvRightsYear_prizes());
            values.put(KEY_PRIZESWEEK, t.getPrizesWeek());
            values.put(KEY_PRIZESYEAR, t.getPrizesYear());
            values.put(KEY_UPGRADESWEEK, t.getUpgradesWeek());
            values.put(KEY_UPGRADESYEAR, t.getUpgradesYear());
            values.put(KEY_ID, t.getId());
            db.insert(TABLE_SAVE_TEAMS, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    ArrayList<Team> getAllTeamData(int id_savegame) {
        ArrayList<Team> teams = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM " + TABLE_SAVE_TEAMS + " WHERE " + KEY_ID_SAVEGAME + " = ?", new String[]{String.valueOf(id_savegame)});
        while (c.moveToNext()) {
            Team t = new Team(c.getInt(c.getColumnIndex(KEY_ID)), c.getString(c.getColumnIndex(KEY_NAME)),
                    c.getString(c.getColumnIndex(KEY_COLORPRINCIPAL)), c.getString(c.getColumnIndex(KEY_COLORSECUNDARY)),
                    c.getInt(c.getColumnIndex(KEY_RANK)), c.getLong(c.getColumnIndex(KEY_CASH)),
                    c.getInt(c.getColumnIndex(KEY_PLACE)), c.getInt(c.getColumnIndex(KEY_DIVISION)),
                    c.getInt(c.getColumnIndex(KEY_GOALSCORED)), c.getInt(c.getColumnIndex(KEY_GOALCONCEDED)),
                    c.getInt(c.getColumnIndex(KEY_CHAMPIONSHIP_1DIV)), c.getInt(c.getColumnIndex(KEY_CHAMPIONSHIP_2DIV)),
                    c.getInt(c.getColumnIndex(KEY_CHAMPIONSHIP_3DIV)), c.getInt(c.getColumnIndex(KEY_CHAMPIONSHIP_4DIV)),
                    c.getInt(c.getColumnIndex(KEY_CHAMPIONSHIP_5DIV)), c.getInt(c.getColumnIndex(KEY_CUPS)),
                    c.getInt(c.getColumnIndex(KEY_POINTS)), c.getInt(c.getColumnIndex(KEY_WINS)),
                    c.getInt(c.getColumnIndex(KEY_DRAWS)), c.getInt(c.getColumnIndex(KEY_LOSSES)),
                    c.getInt(c.getColumnIndex(KEY_ISCPU)) == 1, c.getInt(c.getColumnIndex(KEY_ISCUP)) == 1,
                    c.getInt(c.getColumnIndex(KEY_MERCHADISINGWEEK)), c.getInt(c.getColumnIndex(KEY_MERCHADISINGYEAR)),
                    c.getInt(c.getColumnIndex(KEY_TVRIGHTSWEEK)), c.getInt(c.getColumnIndex(KEY_TVRIGHTSYEAR)),
                    c.getInt(c.getColumnIndex(KEY_BILHETEIRAWEEK)), c.getInt(c.getColumnIndex(KEY_BILHETEIRAYEAR)),
                    c.getInt(c.getColumnIndex(KEY_TRANSFERSIN)), c.getInt(c.getColumnIndex(KEY_TRANSFERSOUT)),
                    c.getInt(c.getColumnIndex(KEY_SALARIESWEEK)), c.getInt(c.getColumnIndex(KEY_SALARIESYEAR)),
                    c.getInt(c.getColumnIndex(KEY_TOPTRANSFERIN)), c.getInt(c.getColumnIndex(KEY_TOPTRANSFERIN_ID)),
                    c.getInt(c.getColumnIndex(KEY_TOPTRANSFEROUT)), c.getInt(c.getColumnIndex(KEY_TOPTRANSFEROUT_ID)),
                    c.getDouble(c.getColumnIndex(KEY_ALLTRANSFERIN)), c.getDouble(c.getColumnIndex(KEY_ALLTRANSFEROUT)),
                    c.getInt(c.getColumnIndex(KEY_ID_SPONSORSHIP)), c.getInt(c.getColumnIndex(KEY_ID_TVRIGHTS)),
                    c.getInt(c.getColumnIndex(KEY_NUMSEASONSLEFT_SPONSORSHIP)), c.getInt(c.getColumnIndex(KEY_NUMSEASONSLEFT_TVRIGHTS)),
                    c.getInt(c.getColumnIndex(KEY_TEAMVALUE)), c.getInt(c.getColumnIndex(KEY_SPONSORWEEK)),
                    c.getInt(c.getColumnIndex(KEY_SPONSORYEAR)), c.getString(c.getColumnIndex(KEY_BADGE)),
                    c.getInt(c.getColumnIndex(KEY_INJECTIONWEEK)), c.getInt(c.getColumnIndex(KEY_INJECTIONYEAR)),
                    c.getInt(c.getColumnIndex(KEY_SPONSORWEEK_PERFORMANCE)), c.getInt(c.getColumnIndex(KEY_SPONSORYEAR_PERFORMANCE)),
                    c.getInt(c.getColumnIndex(KEY_TVRIGHTSWEEK_PRIZES)), c.getInt(c.getColumnIndex(KEY_TVRIGHTSYEAR_PRIZES)),
                    c.getInt(c.getColumnIndex(KEY_PRIZESWEEK)), c.getInt(c.getColumnIndex(KEY_PRIZESYEAR)),
                    c.getInt(c.getColumnIndex(KEY_UPGRADESWEEK)), c.getInt(c.getColumnIndex(KEY_UPGRADESYEAR)));
            t.setTeamSalaries(c.getInt(c.getColumnIndex(KEY_TEAMSALARIES)));
            teams.add(t);
        }
        c.close();
        return teams;
    }
}
