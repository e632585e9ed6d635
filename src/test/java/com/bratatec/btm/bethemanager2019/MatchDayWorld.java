package com.bratatec.btm.bethemanager2019;

import android.content.Context;
import android.content.Intent;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Test fixture: a new game as InsertName leaves it (TestWorld, the league calendar, an empty cup,
 * neutral tactics) with the user's squad in a valid line-up, as Squad's line-up screens save it.
 */
final class MatchDayWorld {

    private MatchDayWorld() {
    }

    static void newSeason(Context c, int idTeam) throws IOException {
        Estrutura est = TestWorld.newGame(c, 0, idTeam);
        SQLHandler_result results = new SQLHandler_result(c);
        results.deleteAll();
        results.addResult(est.getResults());
        results.close();
        SQLHandler_resultCup cup = new SQLHandler_resultCup(c);
        cup.deleteAll();
        cup.close();
        SQLHandler_tactics tactics = new SQLHandler_tactics(c);
        tactics.deleteAll();
        tactics.addTactic();
        tactics.close();
        setLineup(c, idTeam);
    }

    /**
     * Plays the current week's league matches and saves them as MatchDiv does at full time, the
     * user's match with it.
     */
    static void playWeek(Context c, int idTeam) {
        SQLHandler_info info = new SQLHandler_info(c);
        int week = info.getWeek();
        info.close();
        Intent intent = new Intent(c, MatchDiv.class).putExtra("id_user", idTeam).putExtra("week", week)
                .putExtra("div_user", (idTeam - 1) / 14 + 1);
        MatchDiv screen = Robolectric.buildActivity(MatchDiv.class, intent).setup().get();
        MatchClock.attach(screen);
        screen.doInBackgroundDoThings();
    }

    /**
     * Place 1 the best keeper; places 2-11 four defenders, four midfielders and two forwards (the
     * default 4-4-2), best first; places 12-18 seven of the rest.
     */
    static void setLineup(Context c, int idTeam) {
        SQLHandler_player players = new SQLHandler_player(c);
        ArrayList<Player> squad = players.getPlayers(idTeam);
        players.close();
        Collections.sort(squad, new Comparator<Player>() {
            @Override
            public int compare(Player a, Player b) {
                return a.getPosicao_id() != b.getPosicao_id() ? a.getPosicao_id() - b.getPosicao_id()
                        : Double.compare(b.getOverall_now(), a.getOverall_now());
            }
        });
        int[] wanted = {1, 4, 4, 2};
        HashMap<Integer, Integer> lineup = new HashMap<>();
        ArrayList<Player> rest = new ArrayList<>();
        int place = 1;
        for (Player p : squad) {
            if (wanted[p.getPosicao_id()] > 0) {
                wanted[p.getPosicao_id()]--;
                lineup.put(place++, p.getId_jog());
            } else {
                rest.add(p);
            }
        }
        for (int i = 0; i < 7; i++)
            lineup.put(12 + i, rest.get(i).getId_jog());
        SQLHandler_lineup db = new SQLHandler_lineup(c);
        db.deleteAll();
        db.addLineup(lineup);
        db.close();
    }
}
