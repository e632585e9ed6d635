/*
 * Builds a new game's starting data from asset text files into in-memory maps and lists that
 * callers read through the getters. The constructor only records the set number, so every
 * container stays empty until load runs. load clears all six containers and reads players first,
 * because each team's value and salary totals are summed from the loaded players. Teams come
 * before managers, since a manager's division is looked up from his team.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The starting world of a new game, in memory. databaseNum picks the data set: 0 September, 1
 * February. Both sets share the teams, stadiums and contracts of the assets; managers_*.txt and
 * players_*.txt differ. Every file is '|'-separated ISO-8859-1, one record a line:
 * teams.txt: id|name|colorPrincipal|colorSecundary|division|place|rank|cash|badge|id_tvRights|
 *     numSeasonsLeft_tvRights|id_sponsorship|numSeasonsLeft_sponsorship
 * stadiums.txt: id_e|name|city|capacity|conforto|nivel|media_assistencia|then the training levels
 *     goalkeeping|defending|passing|attacking|skill|physical|pace
 * managers: id_team|name|nacionality|stars_indice|type|formation_standart|formation_offensive|
 *     formation_defensive|m_manobra (id_team 0 is the user's placeholder)
 * players: id_team|id_jog|name|position|posicao_id_2|the nine attributes as Player's new-player
 *     constructor takes them|defensive_work_rate|attacking_work_rate|nacionality
 * contracts_tv.txt and contracts_sponsor.txt: the ints of Contract_TV and Contract_Sponsor.
 */
public class Load_db {

    /**
     * Overwritten by load, so it always names the set last loaded.
     */
    private int databaseNum;
    private final HashMap<Integer, Team> teams = new HashMap<>();
    private final HashMap<Integer, Stadium> stadiums = new HashMap<>();
    private final HashMap<Integer, Manager> managers = new HashMap<>();
    private final HashMap<Integer, Player> players = new HashMap<>();
    private final ArrayList<Contract_TV> contracts_tv = new ArrayList<>();
    private final ArrayList<Contract_Sponsor> contracts_sponsor = new ArrayList<>();

    /**
     * Stores only the set number; nothing is read here.
     */
    public Load_db(Context context, int databaseNum) {
        this.databaseNum = databaseNum;
    }

    /**
     * Reads a whole asset into memory, one String[] per line. The delimiter is escaped because
     * split takes a regex. String.split drops trailing empty fields, so a line ending in "||"
     * yields fewer entries. An empty file gives an empty list.
     */
    private static ArrayList<String[]> read(Context c, String file) throws IOException {
        ArrayList<String[]> lines = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(c.getAssets().open(file), "ISO-8859-1"));
        String line;
        while ((line = reader.readLine()) != null) {
            lines.add(line.split("\\|"));
        }
        reader.close();
        return lines;
    }

    /**
     * Parses count consecutive fields starting at from: (f, 5, 11) reads f[5] to f[15]. A
     * non-numeric field throws NumberFormatException, and a short line throws
     * ArrayIndexOutOfBoundsException.
     */
    private static int[] ints(String[] fields, int from, int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = Integer.parseInt(fields[from + i]);
        }
        return values;
    }

    /** Clears the containers and fills them with data set databaseNum (0 September, 1 February). */
    void load(Context c, int databaseNum) throws IOException {
        this.databaseNum = databaseNum;
        // Only 1 picks the February files; any other number reads the September ones.
        String set = databaseNum == 1 ? "feb" : "sep";
        // Clearing first makes load repeatable without mixing two sets.
        teams.clear();
        stadiums.clear();
        managers.clear();
        players.clear();
        contracts_tv.clear();
        contracts_sponsor.clear();

        for (String[] f : read(c, "players_" + set + ".txt")) {
            // The eleven ints are the nine attributes plus the two work rates, so nacionality sits
            // at f[16].
            int[] v = ints(f, 5, 11);
            Player p = new Player(Integer.parseInt(f[0]), Integer.parseInt(f[1]), f[2], f[3], Integer.parseInt(f[4]),
                    v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10]);
            p.setNacionality(f[16]);
            // Keyed by id_jog, so a repeated id keeps only the last line read.
            players.put(p.getId_jog(), p);
        }
        for (String[] f : read(c, "teams.txt")) {
            // The constructor takes id, name, both colours, rank (f[6]), cash as a long (f[7]) and
            // badge (f[8]). Division and place are set afterwards.
            Team t = new Team(Integer.parseInt(f[0]), f[1], f[2], f[3], Integer.parseInt(f[6]), Long.parseLong(f[7]), f[8]);
            t.setDivision(Integer.parseInt(f[4]));
            t.setPlace(Integer.parseInt(f[5]));
            t.setId_tvRights(Integer.parseInt(f[9]));
            t.setNumSeasonsLeft_tvRights(Integer.parseInt(f[10]));
            t.setId_sponsorship(Integer.parseInt(f[11]));
            t.setNumSeasonsLeft_sponsorship(Integer.parseInt(f[12]));
            // Scans every player for every team. Two players worth 100 and 50 give a team value of
            // 150, and a team with no players gets 0.
            int value = 0, salaries = 0;
            for (Player p : players.values()) {
                if (p.getId_team() == t.getId()) {
                    value += p.getValor();
                    salaries += p.getSalario();
                }
            }
            t.setTeamValue(value);
            t.setTeamSalaries(salaries);
            teams.put(t.getId(), t);
        }
        for (String[] f : read(c, "stadiums.txt")) {
            // v holds capacity, conforto, nivel and media_assistencia, then the seven training
            // levels. The five constructor arguments between them are zeros.
            int[] v = ints(f, 3, 11);
            stadiums.put(Integer.parseInt(f[0]), new Stadium(Integer.parseInt(f[0]), f[1], f[2], v[0], v[1], v[2], v[3],
                    0, 0, 0, 0, 0, v[4], v[5], v[6], v[7], v[8], v[9], v[10]));
        }
        for (String[] f : read(c, "managers_" + set + ".txt")) {
            int id_team = Integer.parseInt(f[0]);
            double stars_indice = Double.parseDouble(f[3]);
            int[] v = ints(f, 4, 5);
            // Rounds half up into 1 to 5: 2.5 gives 3 and 1.49 gives 1, and anything from 4.5 up
            // gives 5.
            int stars = stars_indice < 1.5 ? 1 : stars_indice < 2.5 ? 2 : stars_indice < 3.5 ? 3 : stars_indice < 4.5 ? 4 : 5;
            // A team id not in the map, such as the user's placeholder 0, gets division 0. This
            // relies on the teams loop above.
            int division = teams.containsKey(id_team) ? teams.get(id_team).getDivision() : 0;
            // Only managers with a team start active with one club counted. Every career count and
            // title starts at 0.
            managers.put(id_team, new Manager(id_team, f[1], f[2], stars, stars_indice, v[0], v[1], v[2], v[3], v[4],
                    division, id_team > 0, id_team > 0 ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0));
        }
        for (String[] f : read(c, "contracts_tv.txt")) {
            // Each contract line must hold at least 21 ints. Contracts are kept in file order, not
            // keyed.
            int[] v = ints(f, 0, 21);
            contracts_tv.add(new Contract_TV(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11],
                    v[12], v[13], v[14], v[15], v[16], v[17], v[18], v[19], v[20]));
        }
        for (String[] f : read(c, "contracts_sponsor.txt")) {
            // Each sponsor line must hold at least 10 ints.
            int[] v = ints(f, 0, 10);
            contracts_sponsor.add(new Contract_Sponsor(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9]));
        }
    }

    // Keys 1..70 = team id
    public HashMap<Integer, Team> getTeams() {
        // Returns the live map, so callers' changes alter Load_db's own data.
        return teams;
    }

    // Keyed by team id
    public HashMap<Integer, Stadium> getStadiums() {
        return stadiums;
    }

    // Keyed by team id; 0 is the user's placeholder
    public HashMap<Integer, Manager> getManagers() {
        return managers;
    }

    // Keys 1..N = id_jog
    public HashMap<Integer, Player> getPlayers() {
        return players;
    }

    /**
     * The live list in file order, with the same sharing as the maps.
     */
    public ArrayList<Contract_TV> getContracts_tv() {
        return contracts_tv;
    }

    public ArrayList<Contract_Sponsor> getContracts_sponsor() {
        return contracts_sponsor;
    }
}
