/*
 * Wraps one Load_db that a load call fills and getResults reads. getResults copies the loaded
 * teams into a list ordered by key and hands it to createCalendar, which appends the season's
 * fixtures to a list the caller supplies. The calendar is pure index arithmetic on that team list.
 * So it needs at least 70 teams, set out in blocks of 14 per division in ascending division order.
 * Calling getResults before any load finds no teams and fails at the first get.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Builds a new game's world: loads one of the two starting data sets into its Load_db and draws
 * the first season's league calendar, the same fixed double round robin every later season gets
 * (EndOfSeason_News).
 */
public class Estrutura {

    /**
     * Shared state for every method: the two loaders fill it and getResults reads its teams, so
     * one of the loaders must run first.
     */
    Load_db db;

    public Estrutura(Load_db db) {
        this.db = db;
    }

    /**
     * The two loaders differ only in the flag handed to Load_db.load, 1 here and 0 in
     * loadSeptember. An IOException from the load passes straight to the caller.
     */
    public void loadFebruary(Context c) throws IOException {
        db.load(c, 1);
    }

    public void loadSeptember(Context c) throws IOException {
        db.load(c, 0);
    }

    /**
     * The 910 fixtures of season 1: the loaded teams in id order, which is division order.
     */
    public ArrayList<Result> getResults() {
        // Fetches keys 1 up to size() inclusive, so list index k holds the team fetched with key
        // k+1. With 70 teams, key 70 lands at index 69, the last index createCalendar reads.
        ArrayList<Team> teams = new ArrayList<>();
        for (int i = 1; i <= db.getTeams().size(); i++) {
            teams.add(db.getTeams().get(i));
        }
        ArrayList<Result> results = new ArrayList<>();
        // The season is fixed at 1 here; createCalendar accepts any season number and stamps it on
        // every Result it adds.
        createCalendar(teams, 1, results);
        return results;
    }

    /**
     * Builds a fixed double round robin for five divisions of 14 teams, reading allTeams by index.
     * Division i uses indices (i-1)*14 to (i-1)*14+13. So allTeams needs at least 70 teams grouped
     * by ascending division, or get() throws IndexOutOfBoundsException. Each week adds 7 matches,
     * in which every team of the block plays once. That gives 5 × 26 × 7 = 910 results, each
     * carrying the season, the division i and the week w. Example: for division 2 the offset
     * is 14, so allTeams.get(4 + 14) reads index 18.
     */
    static void createCalendar(ArrayList<Team> allTeams, int season, ArrayList<Result> results) {
        //5 divisions of 14 teams each, 26 weeks per division
        for(int i = 1; i <= 5; i++) {
            // Only weeks 1 to 26 have a branch; a week number without one adds no matches.
            for(int w = 1; w <= 26; w++) {
                // Results are appended division by division and, within a division, week by week,
                // seven per week. When the list starts empty, division i week w takes positions
                // (i-1)*182 + (w-1)*7 through that start plus 6. For example, division 2 week 3
                // starts at 182 + 14 = 196.
                if(w == 1) {
                    //Here, in the first week, 7 matches are played
                    results.add(new Result(allTeams.get(4 + (i-1)*14).getId(), allTeams.get(3 + (i-1)*14).getId(), season, i, 1));
                    // Division 5 adds 56 to every index, so this pairing reads list positions 67
                    // and 69. Position 69 is the last of the 70 teams the calendar needs.
                    results.add(new Result(allTeams.get(11 + (i-1)*14).getId(), allTeams.get(13 + (i-1)*14).getId(), season, i, 1));
                    results.add(new Result(allTeams.get(9 + (i-1)*14).getId(), allTeams.get(2 + (i-1)*14).getId(), season, i, 1));
                    results.add(new Result(allTeams.get(0 + (i-1)*14).getId(), allTeams.get(6 + (i-1)*14).getId(), season, i, 1));
                    results.add(new Result(allTeams.get(5 + (i-1)*14).getId(), allTeams.get(7 + (i-1)*14).getId(), season, i, 1));
                    results.add(new Result(allTeams.get(10 + (i-1)*14).getId(), allTeams.get(8 + (i-1)*14).getId(), season, i, 1));
                    // Index 1 is named first against index 12 here, and week 14 names them the
                    // other way round. In division 4 the offset of 42 makes these positions 43 and
                    // 54.
                    results.add(new Result(allTeams.get(1 + (i-1)*14).getId(), allTeams.get(12 + (i-1)*14).getId(), season, i, 1));
                } else if(w == 2) {
                    // Index 4 is in every week. It is named first in odd weeks and second in even
                    // weeks, as here after being first in week 1. The swapped copy keeps that
                    // alternation through week 26 because it shifts by 13 weeks, an odd count.
                    results.add(new Result(allTeams.get(13 + (i-1)*14).getId(), allTeams.get(4 + (i-1)*14).getId(), season, i, 2));
                    results.add(new Result(allTeams.get(2 + (i-1)*14).getId(), allTeams.get(3 + (i-1)*14).getId(), season, i, 2));
                    results.add(new Result(allTeams.get(6 + (i-1)*14).getId(), allTeams.get(11 + (i-1)*14).getId(), season, i, 2));
                    results.add(new Result(allTeams.get(7 + (i-1)*14).getId(), allTeams.get(9 + (i-1)*14).getId(), season, i, 2));
                    // Index 0, the first team of each block, meets index 8 here and is named
                    // second. In division 3 the offset of 28 turns this into positions 36 and 28.
                    results.add(new Result(allTeams.get(8 + (i-1)*14).getId(), allTeams.get(0 + (i-1)*14).getId(), season, i, 2));
                    results.add(new Result(allTeams.get(12 + (i-1)*14).getId(), allTeams.get(5 + (i-1)*14).getId(), season, i, 2));
                    results.add(new Result(allTeams.get(1 + (i-1)*14).getId(), allTeams.get(10 + (i-1)*14).getId(), season, i, 2));
                } else if(w == 3) {
                    // In division 1, the seven Results of week 3 take list positions 14 to 20 when
                    // the list starts empty. Week 16 returns this pairing with index 2 named
                    // first.
                    results.add(new Result(allTeams.get(4 + (i-1)*14).getId(), allTeams.get(2 + (i-1)*14).getId(), season, i, 3));
                    results.add(new Result(allTeams.get(13 + (i-1)*14).getId(), allTeams.get(6 + (i-1)*14).getId(), season, i, 3));
                    results.add(new Result(allTeams.get(3 + (i-1)*14).getId(), allTeams.get(7 + (i-1)*14).getId(), season, i, 3));
                    results.add(new Result(allTeams.get(11 + (i-1)*14).getId(), allTeams.get(8 + (i-1)*14).getId(), season, i, 3));
                    results.add(new Result(allTeams.get(9 + (i-1)*14).getId(), allTeams.get(12 + (i-1)*14).getId(), season, i, 3));
                    // The first two teams of a block meet here, and they meet again in week 16
                    // with index 1 named first.
                    results.add(new Result(allTeams.get(0 + (i-1)*14).getId(), allTeams.get(1 + (i-1)*14).getId(), season, i, 3));
                    results.add(new Result(allTeams.get(5 + (i-1)*14).getId(), allTeams.get(10 + (i-1)*14).getId(), season, i, 3));
                } else if(w == 4) {
                    // Across weeks 1 to 13, index 4 meets 3, 13, 2, 6, 7, 8, 12, 1, 10, 5, 0, 9
                    // and 11 in that order, each other index of the block exactly once. Week 17
                    // repeats this pairing with 4 named first.
                    results.add(new Result(allTeams.get(6 + (i-1)*14).getId(), allTeams.get(4 + (i-1)*14).getId(), season, i, 4));
                    results.add(new Result(allTeams.get(7 + (i-1)*14).getId(), allTeams.get(2 + (i-1)*14).getId(), season, i, 4));
                    results.add(new Result(allTeams.get(8 + (i-1)*14).getId(), allTeams.get(13 + (i-1)*14).getId(), season, i, 4));
                    results.add(new Result(allTeams.get(12 + (i-1)*14).getId(), allTeams.get(3 + (i-1)*14).getId(), season, i, 4));
                    results.add(new Result(allTeams.get(1 + (i-1)*14).getId(), allTeams.get(11 + (i-1)*14).getId(), season, i, 4));
                    results.add(new Result(allTeams.get(10 + (i-1)*14).getId(), allTeams.get(9 + (i-1)*14).getId(), season, i, 4));
                    // Index 0 does not alternate the way index 4 does. It is named second here and
                    // again in week 5, after being named first in weeks 1 and 3.
                    results.add(new Result(allTeams.get(5 + (i-1)*14).getId(), allTeams.get(0 + (i-1)*14).getId(), season, i, 4));
                } else if(w == 5) {
                    // getId turns each list position into that team's own id, so a Result stores
                    // ids and never positions. Reordering the team list changes who meets whom,
                    // but the offsets here stay the same.
                    results.add(new Result(allTeams.get(4 + (i-1)*14).getId(), allTeams.get(7 + (i-1)*14).getId(), season, i, 5));
                    results.add(new Result(allTeams.get(6 + (i-1)*14).getId(), allTeams.get(8 + (i-1)*14).getId(), season, i, 5));
                    results.add(new Result(allTeams.get(2 + (i-1)*14).getId(), allTeams.get(12 + (i-1)*14).getId(), season, i, 5));
                    results.add(new Result(allTeams.get(13 + (i-1)*14).getId(), allTeams.get(1 + (i-1)*14).getId(), season, i, 5));
                    results.add(new Result(allTeams.get(3 + (i-1)*14).getId(), allTeams.get(10 + (i-1)*14).getId(), season, i, 5));
                    results.add(new Result(allTeams.get(11 + (i-1)*14).getId(), allTeams.get(5 + (i-1)*14).getId(), season, i, 5));
                    results.add(new Result(allTeams.get(9 + (i-1)*14).getId(), allTeams.get(0 + (i-1)*14).getId(), season, i, 5));
                } else if(w == 6) {
                    // Index 4 is named second in this even week, facing index 8, and week 19 gives
                    // the return with 4 named first. In division 2 these are positions 22 and 18.
                    results.add(new Result(allTeams.get(8 + (i-1)*14).getId(), allTeams.get(4 + (i-1)*14).getId(), season, i, 6));
                    results.add(new Result(allTeams.get(12 + (i-1)*14).getId(), allTeams.get(7 + (i-1)*14).getId(), season, i, 6));
                    results.add(new Result(allTeams.get(1 + (i-1)*14).getId(), allTeams.get(6 + (i-1)*14).getId(), season, i, 6));
                    results.add(new Result(allTeams.get(10 + (i-1)*14).getId(), allTeams.get(2 + (i-1)*14).getId(), season, i, 6));
                    results.add(new Result(allTeams.get(5 + (i-1)*14).getId(), allTeams.get(13 + (i-1)*14).getId(), season, i, 6));
                    results.add(new Result(allTeams.get(0 + (i-1)*14).getId(), allTeams.get(3 + (i-1)*14).getId(), season, i, 6));
                    results.add(new Result(allTeams.get(9 + (i-1)*14).getId(), allTeams.get(11 + (i-1)*14).getId(), season, i, 6));
                } else if(w == 7) {
                    // In division 2 this pairing reads positions 18 and 26. Week 20 brings it back
                    // with index 12 named first.
                    results.add(new Result(allTeams.get(4 + (i-1)*14).getId(), allTeams.get(12 + (i-1)*14).getId(), season, i, 7));
                    results.add(new Result(allTeams.get(8 + (i-1)*14).getId(), allTeams.get(1 + (i-1)*14).getId(), season, i, 7));
                    results.add(new Result(allTeams.get(7 + (i-1)*14).getId(), allTeams.get(10 + (i-1)*14).getId(), season, i, 7));
                    results.add(new Result(allTeams.get(6 + (i-1)*14).getId(), allTeams.get(5 + (i-1)*14).getId(), season, i, 7));
                    results.add(new Result(allTeams.get(2 + (i-1)*14).getId(), allTeams.get(0 + (i-1)*14).getId(), season, i, 7));
                    results.add(new Result(allTeams.get(13 + (i-1)*14).getId(), allTeams.get(9 + (i-1)*14).getId(), season, i, 7));
                    results.add(new Result(allTeams.get(3 + (i-1)*14).getId(), allTeams.get(11 + (i-1)*14).getId(), season, i, 7));
                } else if(w == 8) {
                    // In division 1, week 8 fills list positions 49 to 55 when the list starts
                    // empty. Week 21 returns this pairing with index 4 named first.
                    results.add(new Result(allTeams.get(1 + (i-1)*14).getId(), allTeams.get(4 + (i-1)*14).getId(), season, i, 8));
                    results.add(new Result(allTeams.get(10 + (i-1)*14).getId(), allTeams.get(12 + (i-1)*14).getId(), season, i, 8));
                    results.add(new Result(allTeams.get(5 + (i-1)*14).getId(), allTeams.get(8 + (i-1)*14).getId(), season, i, 8));
                    results.add(new Result(allTeams.get(0 + (i-1)*14).getId(), allTeams.get(7 + (i-1)*14).getId(), season, i, 8));
                    results.add(new Result(allTeams.get(9 + (i-1)*14).getId(), allTeams.get(6 + (i-1)*14).getId(), season, i, 8));
                    results.add(new Result(allTeams.get(11 + (i-1)*14).getId(), allTeams.get(2 + (i-1)*14).getId(), season, i, 8));
                    results.add(new Result(allTeams.get(3 + (i-1)*14).getId(), allTeams.get(13 + (i-1)*14).getId(), season, i, 8));
                } else if(w == 9) {
                    // In division 3 the offset of 28 makes this pairing positions 32 and 38, and
                    // week 22 swaps the order.
                    results.add(new Result(allTeams.get(4 + (i-1)*14).getId(), allTeams.get(10 + (i-1)*14).getId(), season, i, 9));
                    results.add(new Result(allTeams.get(1 + (i-1)*14).getId(), allTeams.get(5 + (i-1)*14).getId(), season, i, 9));
                    results.add(new Result(allTeams.get(12 + (i-1)*14).getId(), allTeams.get(0 + (i-1)*14).getId(), season, i, 9));
                    results.add(new Result(allTeams.get(8 + (i-1)*14).getId(), allTeams.get(9 + (i-1)*14).getId(), season, i, 9));
                    results.add(new Result(allTeams.get(7 + (i-1)*14).getId(), allTeams.get(11 + (i-1)*14).getId(), season, i, 9));
                    results.add(new Result(allTeams.get(6 + (i-1)*14).getId(), allTeams.get(3 + (i-1)*14).getId(), season, i, 9));
                    results.add(new Result(allTeams.get(2 + (i-1)*14).getId(), allTeams.get(13 + (i-1)*14).getId(), season, i, 9));
                } else if(w == 10) {
                    // In division 4 this reads positions 47 and 46. Index 4 is second again in
                    // this even week, and week 23 names it first against index 5.
                    results.add(new Result(allTeams.get(5 + (i-1)*14).getId(), allTeams.get(4 + (i-1)*14).getId(), season, i, 10));
                    results.add(new Result(allTeams.get(0 + (i-1)*14).getId(), allTeams.get(10 + (i-1)*14).getId(), season, i, 10));
                    results.add(new Result(allTeams.get(9 + (i-1)*14).getId(), allTeams.get(1 + (i-1)*14).getId(), season, i, 10));
                    results.add(new Result(allTeams.get(11 + (i-1)*14).getId(), allTeams.get(12 + (i-1)*14).getId(), season, i, 10));
                    results.add(new Result(allTeams.get(3 + (i-1)*14).getId(), allTeams.get(8 + (i-1)*14).getId(), season, i, 10));
                    results.add(new Result(allTeams.get(13 + (i-1)*14).getId(), allTeams.get(7 + (i-1)*14).getId(), season, i, 10));
                    results.add(new Result(allTeams.get(2 + (i-1)*14).getId(), allTeams.get(6 + (i-1)*14).getId(), season, i, 10));
                } else if(w == 11) {
                    // Index 4 meets index 0 here. In division 5 the offset of 56 makes them
                    // positions 60 and 56, and week 24 names index 0 first.
                    results.add(new Result(allTeams.get(4 + (i-1)*14).getId(), allTeams.get(0 + (i-1)*14).getId(), season, i, 11));
                    results.add(new Result(allTeams.get(5 + (i-1)*14).getId(), allTeams.get(9 + (i-1)*14).getId(), season, i, 11));
                    results.add(new Result(allTeams.get(10 + (i-1)*14).getId(), allTeams.get(11 + (i-1)*14).getId(), season, i, 11));
                    results.add(new Result(allTeams.get(1 + (i-1)*14).getId(), allTeams.get(3 + (i-1)*14).getId(), season, i, 11));
                    results.add(new Result(allTeams.get(12 + (i-1)*14).getId(), allTeams.get(13 + (i-1)*14).getId(), season, i, 11));
                    results.add(new Result(allTeams.get(8 + (i-1)*14).getId(), allTeams.get(2 + (i-1)*14).getId(), season, i, 11));
                    results.add(new Result(allTeams.get(7 + (i-1)*14).getId(), allTeams.get(6 + (i-1)*14).getId(), season, i, 11));
                } else if(w == 12) {
                    // In division 2 this pairing reads positions 23 and 18. Week 25 gives the
                    // return with index 4 named first.
                    results.add(new Result(allTeams.get(9 + (i-1)*14).getId(), allTeams.get(4 + (i-1)*14).getId(), season, i, 12));
                    results.add(new Result(allTeams.get(11 + (i-1)*14).getId(), allTeams.get(0 + (i-1)*14).getId(), season, i, 12));
                    results.add(new Result(allTeams.get(3 + (i-1)*14).getId(), allTeams.get(5 + (i-1)*14).getId(), season, i, 12));
                    results.add(new Result(allTeams.get(13 + (i-1)*14).getId(), allTeams.get(10 + (i-1)*14).getId(), season, i, 12));
                    results.add(new Result(allTeams.get(2 + (i-1)*14).getId(), allTeams.get(1 + (i-1)*14).getId(), season, i, 12));
                    results.add(new Result(allTeams.get(6 + (i-1)*14).getId(), allTeams.get(12 + (i-1)*14).getId(), season, i, 12));
                    results.add(new Result(allTeams.get(7 + (i-1)*14).getId(), allTeams.get(8 + (i-1)*14).getId(), season, i, 12));
                } else if(w == 13) {
                    // Week 13 completes the first half: 13 weeks of 7 matches give 91 pairings,
                    // which equals 14 × 13 / 2, so every pair of the block has met once.
                    results.add(new Result(allTeams.get(4 + (i-1)*14).getId(), allTeams.get(11 + (i-1)*14).getId(), season, i, 13));
                    results.add(new Result(allTeams.get(9 + (i-1)*14).getId(), allTeams.get(3 + (i-1)*14).getId(), season, i, 13));
                    results.add(new Result(allTeams.get(0 + (i-1)*14).getId(), allTeams.get(13 + (i-1)*14).getId(), season, i, 13));
                    results.add(new Result(allTeams.get(5 + (i-1)*14).getId(), allTeams.get(2 + (i-1)*14).getId(), season, i, 13));
                    results.add(new Result(allTeams.get(10 + (i-1)*14).getId(), allTeams.get(6 + (i-1)*14).getId(), season, i, 13));
                    results.add(new Result(allTeams.get(1 + (i-1)*14).getId(), allTeams.get(7 + (i-1)*14).getId(), season, i, 13));
                    results.add(new Result(allTeams.get(12 + (i-1)*14).getId(), allTeams.get(8 + (i-1)*14).getId(), season, i, 13));
                } else if(w == 14) {
                    // Weeks 14 to 26 repeat weeks 1 to 13 in the same order with the two teams
                    // swapped, so every pair meets once each way.
                    results.add(new Result(allTeams.get(3 + (i-1)*14).getId(), allTeams.get(4 + (i-1)*14).getId(), season, i, 14));
                    // This is week 1's second pairing with the order reversed. In division 5 it
                    // reads positions 69 and 67, the reverse of the 67 and 69 read there.
                    results.add(new Result(allTeams.get(13 + (i-1)*14).getId(), allTeams.get(11 + (i-1)*14).getId(), season, i, 14));
                    results.add(new Result(allTeams.get(2 + (i-1)*14).getId(), allTeams.get(9 + (i-1)*14).getId(), season, i, 14));
                    results.add(new Result(allTeams.get(6 + (i-1)*14).getId(), allTeams.get(0 + (i-1)*14).getId(), season, i, 14));
                    results.add(new Result(allTeams.get(7 + (i-1)*14).getId(), allTeams.get(5 + (i-1)*14).getId(), season, i, 14));
                    results.add(new Result(allTeams.get(8 + (i-1)*14).getId(), allTeams.get(10 + (i-1)*14).getId(), season, i, 14));
                    results.add(new Result(allTeams.get(12 + (i-1)*14).getId(), allTeams.get(1 + (i-1)*14).getId(), season, i, 14));
                } else if(w == 15) {
                    // Returns week 2's pairing with index 4 named first, as in every odd week. In
                    // division 4 this reads positions 46 and 55.
                    results.add(new Result(allTeams.get(4 + (i-1)*14).getId(), allTeams.get(13 + (i-1)*14).getId(), season, i, 15));
                    results.add(new Result(allTeams.get(3 + (i-1)*14).getId(), allTeams.get(2 + (i-1)*14).getId(), season, i, 15));
                    results.add(new Result(allTeams.get(11 + (i-1)*14).getId(), allTeams.get(6 + (i-1)*14).getId(), season, i, 15));
                    results.add(new Result(allTeams.get(9 + (i-1)*14).getId(), allTeams.get(7 + (i-1)*14).getId(), season, i, 15));
                    results.add(new Result(allTeams.get(0 + (i-1)*14).getId(), allTeams.get(8 + (i-1)*14).getId(), season, i, 15));
                    results.add(new Result(allTeams.get(5 + (i-1)*14).getId(), allTeams.get(12 + (i-1)*14).getId(), season, i, 15));
                    results.add(new Result(allTeams.get(10 + (i-1)*14).getId(), allTeams.get(1 + (i-1)*14).getId(), season, i, 15));
                } else if(w == 16) {
                    // Returns week 3's opening pairing with index 4 named second. In division 1,
                    // week 16 fills positions 105 to 111 when the list starts empty.
                    results.add(new Result(allTeams.get(2 + (i-1)*14).getId(), allTeams.get(4 + (i-1)*14).getId(), season, i, 16));
                    results.add(new Result(allTeams.get(6 + (i-1)*14).getId(), allTeams.get(13 + (i-1)*14).getId(), season, i, 16));
                    results.add(new Result(allTeams.get(7 + (i-1)*14).getId(), allTeams.get(3 + (i-1)*14).getId(), season, i, 16));
                    results.add(new Result(allTeams.get(8 + (i-1)*14).getId(), allTeams.get(11 + (i-1)*14).getId(), season, i, 16));
                    results.add(new Result(allTeams.get(12 + (i-1)*14).getId(), allTeams.get(9 + (i-1)*14).getId(), season, i, 16));
                    // The second meeting of the first two teams of a block, swapped from week 3,
                    // so index 1 is named first this time.
                    results.add(new Result(allTeams.get(1 + (i-1)*14).getId(), allTeams.get(0 + (i-1)*14).getId(), season, i, 16));
                    results.add(new Result(allTeams.get(10 + (i-1)*14).getId(), allTeams.get(5 + (i-1)*14).getId(), season, i, 16));
                } else if(w == 17) {
                    results.add(new Result(allTeams.get(4 + (i-1)*14).getId(), allTeams.get(6 + (i-1)*14).getId(), season, i, 17));
                    results.add(new Result(allTeams.get(2 + (i-1)*14).getId(), allTeams.get(7 + (i-1)*14).getId(), season, i, 17));
                    results.add(new Result(allTeams.get(13 + (i-1)*14).getId(), allTeams.get(8 + (i-1)*14).getId(), season, i, 17));
                    results.add(new Result(allTeams.get(3 + (i-1)*14).getId(), allTeams.get(12 + (i-1)*14).getId(), season, i, 17));
                    results.add(new Result(allTeams.get(11 + (i-1)*14).getId(), allTeams.get(1 + (i-1)*14).getId(), season, i, 17));
                    results.add(new Result(allTeams.get(9 + (i-1)*14).getId(), allTeams.get(10 + (i-1)*14).getId(), season, i, 17));
                    results.add(new Result(allTeams.get(0 + (i-1)*14).getId(), allTeams.get(5 + (i-1)*14).getId(), season, i, 17));
                } else if(w == 18) {
                    // Returns week 5's opening pairing with index 7 named first. In division 3
                    // these are positions 35 and 32.
                    results.add(new Result(allTeams.get(7 + (i-1)*14).getId(), allTeams.get(4 + (i-1)*14).getId(), season, i, 18));
                    results.add(new Result(allTeams.get(8 + (i-1)*14).getId(), allTeams.get(6 + (i-1)*14).getId(), season, i, 18));
                    results.add(new Result(allTeams.get(12 + (i-1)*14).getId(), allTeams.get(2 + (i-1)*14).getId(), season, i, 18));
                    results.add(new Result(allTeams.get(1 + (i-1)*14).getId(), allTeams.get(13 + (i-1)*14).getId(), season, i, 18));
                    results.add(new Result(allTeams.get(10 + (i-1)*14).getId(), allTeams.get(3 + (i-1)*14).getId(), season, i, 18));
                    results.add(new Result(allTeams.get(5 + (i-1)*14).getId(), allTeams.get(11 + (i-1)*14).getId(), season, i, 18));
                    results.add(new Result(allTeams.get(0 + (i-1)*14).getId(), allTeams.get(9 + (i-1)*14).getId(), season, i, 18));
                } else if(w == 19) {
                    // Returns week 6's pairing with index 4 named first. In division 2 this reads
                    // positions 18 and 22.
                    results.add(new Result(allTeams.get(4 + (i-1)*14).getId(), allTeams.get(8 + (i-1)*14).getId(), season, i, 19));
                    results.add(new Result(allTeams.get(7 + (i-1)*14).getId(), allTeams.get(12 + (i-1)*14).getId(), season, i, 19));
                    results.add(new Result(allTeams.get(6 + (i-1)*14).getId(), allTeams.get(1 + (i-1)*14).getId(), season, i, 19));
                    results.add(new Result(allTeams.get(2 + (i-1)*14).getId(), allTeams.get(10 + (i-1)*14).getId(), season, i, 19));
                    results.add(new Result(allTeams.get(13 + (i-1)*14).getId(), allTeams.get(5 + (i-1)*14).getId(), season, i, 19));
                    results.add(new Result(allTeams.get(3 + (i-1)*14).getId(), allTeams.get(0 + (i-1)*14).getId(), season, i, 19));
                    results.add(new Result(allTeams.get(11 + (i-1)*14).getId(), allTeams.get(9 + (i-1)*14).getId(), season, i, 19));
                } else if(w == 20) {
                    // Returns week 7's opening pairing. In division 2, week 20 starts at position
                    // 182 + 133 = 315, so this Result sits at 315 when the list starts empty.
                    results.add(new Result(allTeams.get(12 + (i-1)*14).getId(), allTeams.get(4 + (i-1)*14).getId(), season, i, 20));
                    results.add(new Result(allTeams.get(1 + (i-1)*14).getId(), allTeams.get(8 + (i-1)*14).getId(), season, i, 20));
                    results.add(new Result(allTeams.get(10 + (i-1)*14).getId(), allTeams.get(7 + (i-1)*14).getId(), season, i, 20));
                    results.add(new Result(allTeams.get(5 + (i-1)*14).getId(), allTeams.get(6 + (i-1)*14).getId(), season, i, 20));
                    results.add(new Result(allTeams.get(0 + (i-1)*14).getId(), allTeams.get(2 + (i-1)*14).getId(), season, i, 20));
                    results.add(new Result(allTeams.get(9 + (i-1)*14).getId(), allTeams.get(13 + (i-1)*14).getId(), season, i, 20));
                    results.add(new Result(allTeams.get(11 + (i-1)*14).getId(), allTeams.get(3 + (i-1)*14).getId(), season, i, 20));
                } else if(w == 21) {
                    // Returns week 8's opening pairing with index 4 named first. In division 3
                    // this reads positions 32 and 29.
                    results.add(new Result(allTeams.get(4 + (i-1)*14).getId(), allTeams.get(1 + (i-1)*14).getId(), season, i, 21));
                    results.add(new Result(allTeams.get(12 + (i-1)*14).getId(), allTeams.get(10 + (i-1)*14).getId(), season, i, 21));
                    results.add(new Result(allTeams.get(8 + (i-1)*14).getId(), allTeams.get(5 + (i-1)*14).getId(), season, i, 21));
                    results.add(new Result(allTeams.get(7 + (i-1)*14).getId(), allTeams.get(0 + (i-1)*14).getId(), season, i, 21));
                    results.add(new Result(allTeams.get(6 + (i-1)*14).getId(), allTeams.get(9 + (i-1)*14).getId(), season, i, 21));
                    results.add(new Result(allTeams.get(2 + (i-1)*14).getId(), allTeams.get(11 + (i-1)*14).getId(), season, i, 21));
                    results.add(new Result(allTeams.get(13 + (i-1)*14).getId(), allTeams.get(3 + (i-1)*14).getId(), season, i, 21));
                } else if(w == 22) {
                    // Returns week 9's opening pairing with index 10 named first. In division 4
                    // this reads positions 52 and 46.
                    results.add(new Result(allTeams.get(10 + (i-1)*14).getId(), allTeams.get(4 + (i-1)*14).getId(), season, i, 22));
                    results.add(new Result(allTeams.get(5 + (i-1)*14).getId(), allTeams.get(1 + (i-1)*14).getId(), season, i, 22));
                    results.add(new Result(allTeams.get(0 + (i-1)*14).getId(), allTeams.get(12 + (i-1)*14).getId(), season, i, 22));
                    results.add(new Result(allTeams.get(9 + (i-1)*14).getId(), allTeams.get(8 + (i-1)*14).getId(), season, i, 22));
                    results.add(new Result(allTeams.get(11 + (i-1)*14).getId(), allTeams.get(7 + (i-1)*14).getId(), season, i, 22));
                    results.add(new Result(allTeams.get(3 + (i-1)*14).getId(), allTeams.get(6 + (i-1)*14).getId(), season, i, 22));
                    results.add(new Result(allTeams.get(13 + (i-1)*14).getId(), allTeams.get(2 + (i-1)*14).getId(), season, i, 22));
                } else if(w == 23) {
                    // Returns week 10's pairing with index 4 named first. In division 4, week 23
                    // starts at 546 + 154 = 700 when the list starts empty.
                    results.add(new Result(allTeams.get(4 + (i-1)*14).getId(), allTeams.get(5 + (i-1)*14).getId(), season, i, 23));
                    results.add(new Result(allTeams.get(10 + (i-1)*14).getId(), allTeams.get(0 + (i-1)*14).getId(), season, i, 23));
                    results.add(new Result(allTeams.get(1 + (i-1)*14).getId(), allTeams.get(9 + (i-1)*14).getId(), season, i, 23));
                    results.add(new Result(allTeams.get(12 + (i-1)*14).getId(), allTeams.get(11 + (i-1)*14).getId(), season, i, 23));
                    results.add(new Result(allTeams.get(8 + (i-1)*14).getId(), allTeams.get(3 + (i-1)*14).getId(), season, i, 23));
                    results.add(new Result(allTeams.get(7 + (i-1)*14).getId(), allTeams.get(13 + (i-1)*14).getId(), season, i, 23));
                    results.add(new Result(allTeams.get(6 + (i-1)*14).getId(), allTeams.get(2 + (i-1)*14).getId(), season, i, 23));
                } else if(w == 24) {
                    // Returns week 11's pairing with index 0 named first. In division 2 this reads
                    // positions 14 and 18.
                    results.add(new Result(allTeams.get(0 + (i-1)*14).getId(), allTeams.get(4 + (i-1)*14).getId(), season, i, 24));
                    results.add(new Result(allTeams.get(9 + (i-1)*14).getId(), allTeams.get(5 + (i-1)*14).getId(), season, i, 24));
                    results.add(new Result(allTeams.get(11 + (i-1)*14).getId(), allTeams.get(10 + (i-1)*14).getId(), season, i, 24));
                    results.add(new Result(allTeams.get(3 + (i-1)*14).getId(), allTeams.get(1 + (i-1)*14).getId(), season, i, 24));
                    results.add(new Result(allTeams.get(13 + (i-1)*14).getId(), allTeams.get(12 + (i-1)*14).getId(), season, i, 24));
                    results.add(new Result(allTeams.get(2 + (i-1)*14).getId(), allTeams.get(8 + (i-1)*14).getId(), season, i, 24));
                    results.add(new Result(allTeams.get(6 + (i-1)*14).getId(), allTeams.get(7 + (i-1)*14).getId(), season, i, 24));
                } else if(w == 25) {
                    // Returns week 12's opening pairing with index 4 named first. In division 5,
                    // week 25 takes positions 896 to 902 when the list starts empty.
                    results.add(new Result(allTeams.get(4 + (i-1)*14).getId(), allTeams.get(9 + (i-1)*14).getId(), season, i, 25));
                    results.add(new Result(allTeams.get(0 + (i-1)*14).getId(), allTeams.get(11 + (i-1)*14).getId(), season, i, 25));
                    results.add(new Result(allTeams.get(5 + (i-1)*14).getId(), allTeams.get(3 + (i-1)*14).getId(), season, i, 25));
                    results.add(new Result(allTeams.get(10 + (i-1)*14).getId(), allTeams.get(13 + (i-1)*14).getId(), season, i, 25));
                    results.add(new Result(allTeams.get(1 + (i-1)*14).getId(), allTeams.get(2 + (i-1)*14).getId(), season, i, 25));
                    results.add(new Result(allTeams.get(12 + (i-1)*14).getId(), allTeams.get(6 + (i-1)*14).getId(), season, i, 25));
                    results.add(new Result(allTeams.get(8 + (i-1)*14).getId(), allTeams.get(7 + (i-1)*14).getId(), season, i, 25));
                } else if(w == 26) {
                    // Returns week 13's opening pairing with index 4 named second. With this week,
                    // index 4 has been named first 13 times and second 13 times.
                    results.add(new Result(allTeams.get(11 + (i-1)*14).getId(), allTeams.get(4 + (i-1)*14).getId(), season, i, 26));
                    results.add(new Result(allTeams.get(3 + (i-1)*14).getId(), allTeams.get(9 + (i-1)*14).getId(), season, i, 26));
                    results.add(new Result(allTeams.get(13 + (i-1)*14).getId(), allTeams.get(0 + (i-1)*14).getId(), season, i, 26));
                    results.add(new Result(allTeams.get(2 + (i-1)*14).getId(), allTeams.get(5 + (i-1)*14).getId(), season, i, 26));
                    results.add(new Result(allTeams.get(6 + (i-1)*14).getId(), allTeams.get(10 + (i-1)*14).getId(), season, i, 26));
                    results.add(new Result(allTeams.get(7 + (i-1)*14).getId(), allTeams.get(1 + (i-1)*14).getId(), season, i, 26));
                    // In division 5 this is the last Result added. When the list started empty it
                    // sits at position 909, so the list holds 910 entries.
                    results.add(new Result(allTeams.get(8 + (i-1)*14).getId(), allTeams.get(12 + (i-1)*14).getId(), season, i, 26));
                }
            }
        }
    }
}
