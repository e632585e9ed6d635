package com.bratatec.btm.bethemanager2019;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Fragment for the formation pitch: a spinner picks the formation, and 25 balls mark field
 * positions. Balls 21 to 25 also carry a player name, two work-rate labels and a status view.
 */
public class Squad_formation_frag extends Fragment implements AdapterView.OnItemSelectedListener, View.OnLongClickListener, View.OnClickListener {

    protected TextView formation_tv; //TextView da formação
    /**
     * Holds an index into formation_names rather than the spinner position, always a multiple of 7
     * from 0 to 49.
     */
    private int formation_chosed; //através do spinner
    private ArrayList<String> formation_names = new ArrayList<String>(); //lista de nomes de formações

    protected TextView ball_1; //cada número representa uma das 25 bolas disponíveis para escolher posições no campo
    protected TextView ball_2;
    protected TextView ball_3;
    protected TextView ball_4;
    protected TextView ball_5;
    protected TextView ball_6;
    protected TextView ball_7;
    protected TextView ball_8;
    protected TextView ball_9;
    protected TextView ball_10;
    protected TextView ball_11;
    protected TextView ball_12;
    protected TextView ball_13;
    protected TextView ball_14;
    protected TextView ball_15;
    protected TextView ball_16;
    protected TextView ball_17;
    protected TextView ball_18;
    protected TextView ball_19;
    protected TextView ball_20;
    protected TextView ball_21;
    protected TextView ball_22;
    protected TextView ball_23;
    protected TextView ball_24;
    protected TextView ball_25;

    protected TextView player_name_21;
    protected TextView def_wr_21;
    protected TextView attack_wr_21;
    protected View player_status_21;

    protected TextView player_name_22;
    protected TextView def_wr_22;
    protected TextView attack_wr_22;
    protected View player_status_22;

    protected TextView player_name_23;
    protected TextView def_wr_23;
    protected TextView attack_wr_23;
    protected View player_status_23;

    protected TextView player_name_24;
    protected TextView def_wr_24;
    protected TextView attack_wr_24;
    protected View player_status_24;

    protected TextView player_name_25;
    protected TextView def_wr_25;
    protected TextView attack_wr_25;
    protected View player_status_25;

    /**
     * Keys are ball numbers from 1 to 25. Entries with keys of 21 or above drive showPositionsFOR.
     */
    private HashMap<Integer, Player> lineup_hash_player = new HashMap<Integer, Player>(); //players lineup formato hash


    //BOOLEANS PARA SABER SE UMA POSIÇÃO ESTÁ ATIVA OU NÃO//
    protected Boolean pos_1_active;
    protected Boolean pos_2_active;
    protected Boolean pos_3_active;
    protected Boolean pos_4_active;
    protected Boolean pos_5_active;
    protected Boolean pos_6_active;
    protected Boolean pos_7_active;
    protected Boolean pos_8_active;
    protected Boolean pos_9_active;
    protected Boolean pos_10_active;
    protected Boolean pos_11_active;
    protected Boolean pos_12_active;
    protected Boolean pos_13_active;
    protected Boolean pos_14_active;
    protected Boolean pos_15_active;
    protected Boolean pos_16_active;
    protected Boolean pos_17_active;
    protected Boolean pos_18_active;
    protected Boolean pos_19_active;
    protected Boolean pos_20_active;
    protected Boolean pos_21_active;
    protected Boolean pos_22_active;
    protected Boolean pos_23_active;
    protected Boolean pos_24_active;
    protected Boolean pos_25_active;

    //BOOLEANS PARA VER SE O UTILIZADOR CARREGOU NUMA POSIÇÃO//
    protected Boolean pos_1_active_longpressed;
    protected Boolean pos_2_active_longpressed;
    protected Boolean pos_3_active_longpressed;
    protected Boolean pos_4_active_longpressed;
    protected Boolean pos_5_active_longpressed;
    protected Boolean pos_6_active_longpressed;
    protected Boolean pos_7_active_longpressed;
    protected Boolean pos_8_active_longpressed;
    protected Boolean pos_9_active_longpressed;
    protected Boolean pos_10_active_longpressed;
    protected Boolean pos_11_active_longpressed;
    protected Boolean pos_12_active_longpressed;
    protected Boolean pos_13_active_longpressed;
    protected Boolean pos_14_active_longpressed;
    protected Boolean pos_15_active_longpressed;
    protected Boolean pos_16_active_longpressed;
    protected Boolean pos_17_active_longpressed;
    protected Boolean pos_18_active_longpressed;
    protected Boolean pos_19_active_longpressed;
    protected Boolean pos_20_active_longpressed;
    protected Boolean pos_21_active_longpressed;
    protected Boolean pos_22_active_longpressed;
    protected Boolean pos_23_active_longpressed;
    protected Boolean pos_24_active_longpressed;
    protected Boolean pos_25_active_longpressed;


    /**
     * Only ever turns views on and sets flags to true, so a position that left the lineup stays
     * visible unless it is hidden before this runs.
     */
    private void showPositionsFOR() {
        //mostra as posições 21 a 25 ocupadas no lineup, com nome, workrates e estado do jogador
        final int ball_red_int = ContextCompat.getColor(getActivity(), R.color.ball_red);
        // The green used for work rate 2 and for the green status comes from R.color.subscolor2.
        final int ball_green_int =  ContextCompat.getColor(getActivity(), R.color.subscolor2);
        final int ball_darkgreen_int =  ContextCompat.getColor(getActivity(), R.color.ball_darkgreen);
        final int ball_lessgreen_int = ContextCompat.getColor(getActivity(), R.color.ball_lessgreen);

        // A HashMap gives no iteration order, but each key sets only its own flag, so the order
        // does not matter here.
        for (Map.Entry<Integer, Player> entry : lineup_hash_player.entrySet()) {
            // Any key from 21 upward reaches this chain, so a key above 24 falls into the final
            // else and is shown as position 25. Keys below 21 are left to the DEF and MID methods.
            if (entry.getKey() >= 21) {

                if (entry.getKey() == 21) {
                    pos_21_active = true;
                    this.ball_21.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 22) {
                    pos_22_active = true;
                    this.ball_22.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 23) {
                    pos_23_active = true;
                    this.ball_23.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 24) {
                    pos_24_active = true;
                    this.ball_24.setVisibility(View.VISIBLE);
                } else {
                    pos_25_active = true;
                    this.ball_25.setVisibility(View.VISIBLE);
                }
            }
        }

        // The pos_2x_active fields are Boolean objects, so each must be non-null before this
        // point, or unboxing throws. A true flag also needs a matching key in lineup_hash_player,
        // or get() returns null and getName() throws.
        if (pos_21_active) {
            this.def_wr_21.setVisibility(View.VISIBLE);
            this.attack_wr_21.setVisibility(View.VISIBLE);
            this.player_name_21.setVisibility(View.VISIBLE);
            this.player_status_21.setVisibility(View.VISIBLE);

            this.player_name_21.setText(lineup_hash_player.get(21).getName());

            // workrates
            //attack_wr 21
            if (lineup_hash_player.get(21).getAttacking_work_rate() == 1) {
                attack_wr_21.setTextColor(ball_red_int);
            } else if (lineup_hash_player.get(21).getAttacking_work_rate() == 2) {
                attack_wr_21.setTextColor(ball_green_int);
            } else {
                attack_wr_21.setTextColor(ball_darkgreen_int);
            }
            //def_wr 21
            if (lineup_hash_player.get(21).getDefensive_work_rate() == 1) {
                def_wr_21.setTextColor(ball_red_int);
            } else if (lineup_hash_player.get(21).getDefensive_work_rate() == 2) {
                def_wr_21.setTextColor(ball_green_int);
            } else {
                def_wr_21.setTextColor(ball_darkgreen_int);
            }

            //cor do estado conforme as posições do jogador
            if (lineup_hash_player.get(21).getPosicao_id() == 3 && lineup_hash_player.get(21).getPosicao_id_2() == 1) {
                player_status_21.setBackgroundColor(ball_darkgreen_int);
            } else if (lineup_hash_player.get(21).getPosicao_id() == 3 && lineup_hash_player.get(21).getPosicao_id_2() == 0) {
                player_status_21.setBackgroundColor(ball_lessgreen_int);
            } else if (lineup_hash_player.get(21).getPosicao_id() == 2 && lineup_hash_player.get(21).getPosicao_id_2() == 1) {
                player_status_21.setBackgroundColor(ball_green_int);
            } else {
                player_status_21.setBackgroundColor(ball_red_int);
            }

        }

        if (pos_22_active) {
            this.def_wr_22.setVisibility(View.VISIBLE);
            this.attack_wr_22.setVisibility(View.VISIBLE);
            this.player_name_22.setVisibility(View.VISIBLE);
            this.player_status_22.setVisibility(View.VISIBLE);

            this.player_name_22.setText(lineup_hash_player.get(22).getName());

            // workrates
            //attack_wr 22
            if (lineup_hash_player.get(22).getAttacking_work_rate() == 1) {
                attack_wr_22.setTextColor(ball_red_int);
            } else if (lineup_hash_player.get(22).getAttacking_work_rate() == 2) {
                attack_wr_22.setTextColor(ball_green_int);
            } else {
                attack_wr_22.setTextColor(ball_darkgreen_int);
            }
            //def_wr 22
            if (lineup_hash_player.get(22).getDefensive_work_rate() == 1) {
                def_wr_22.setTextColor(ball_red_int);
            } else if (lineup_hash_player.get(22).getDefensive_work_rate() == 2) {
                def_wr_22.setTextColor(ball_green_int);
            } else {
                def_wr_22.setTextColor(ball_darkgreen_int);
            }

            // For 22 the status colour is dark green when posicao_id is 3 and posicao_id_2 is 0,
            // lighter green for 3 and 1, green for 2 and 0, and red otherwise. Positions 23 and 24
            // follow this same mapping.
            if (lineup_hash_player.get(22).getPosicao_id() == 3 && lineup_hash_player.get(22).getPosicao_id_2() == 0) {
                player_status_22.setBackgroundColor(ball_darkgreen_int);
            } else if (lineup_hash_player.get(22).getPosicao_id() == 3 && lineup_hash_player.get(22).getPosicao_id_2() == 1) {
                player_status_22.setBackgroundColor(ball_lessgreen_int);
            } else if (lineup_hash_player.get(22).getPosicao_id() == 2 && lineup_hash_player.get(22).getPosicao_id_2() == 0) {
                player_status_22.setBackgroundColor(ball_green_int);
            } else {
                player_status_22.setBackgroundColor(ball_red_int);
            }
        }

        if (pos_23_active) {
            this.def_wr_23.setVisibility(View.VISIBLE);
            this.attack_wr_23.setVisibility(View.VISIBLE);
            this.player_name_23.setVisibility(View.VISIBLE);
            this.player_status_23.setVisibility(View.VISIBLE);

            this.player_name_23.setText(lineup_hash_player.get(23).getName());

            // workrates
            //attack_wr 23
            if (lineup_hash_player.get(23).getAttacking_work_rate() == 1) {
                attack_wr_23.setTextColor(ball_red_int);
            } else if (lineup_hash_player.get(23).getAttacking_work_rate() == 2) {
                attack_wr_23.setTextColor(ball_green_int);
            } else {
                attack_wr_23.setTextColor(ball_darkgreen_int);
            }
            //def_wr 23
            if (lineup_hash_player.get(23).getDefensive_work_rate() == 1) {
                def_wr_23.setTextColor(ball_red_int);
            } else if (lineup_hash_player.get(23).getDefensive_work_rate() == 2) {
                def_wr_23.setTextColor(ball_green_int);
            } else {
                def_wr_23.setTextColor(ball_darkgreen_int);
            }

            if (lineup_hash_player.get(23).getPosicao_id() == 3 && lineup_hash_player.get(23).getPosicao_id_2() == 0) {
                player_status_23.setBackgroundColor(ball_darkgreen_int);
            } else if (lineup_hash_player.get(23).getPosicao_id() == 3 && lineup_hash_player.get(23).getPosicao_id_2() == 1) {
                player_status_23.setBackgroundColor(ball_lessgreen_int);
            } else if (lineup_hash_player.get(23).getPosicao_id() == 2 && lineup_hash_player.get(23).getPosicao_id_2() == 0) {
                player_status_23.setBackgroundColor(ball_green_int);
            } else {
                player_status_23.setBackgroundColor(ball_red_int);
            }
        }

        if (pos_24_active) {
            this.def_wr_24.setVisibility(View.VISIBLE);
            this.attack_wr_24.setVisibility(View.VISIBLE);
            this.player_name_24.setVisibility(View.VISIBLE);
            this.player_status_24.setVisibility(View.VISIBLE);

            this.player_name_24.setText(lineup_hash_player.get(24).getName());

            // workrates
            //attack_wr 24
            if (lineup_hash_player.get(24).getAttacking_work_rate() == 1) {
                attack_wr_24.setTextColor(ball_red_int);
            } else if (lineup_hash_player.get(24).getAttacking_work_rate() == 2) {
                attack_wr_24.setTextColor(ball_green_int);
            } else {
                attack_wr_24.setTextColor(ball_darkgreen_int);
            }
            //def_wr 24
            if (lineup_hash_player.get(24).getDefensive_work_rate() == 1) {
                def_wr_24.setTextColor(ball_red_int);
            } else if (lineup_hash_player.get(24).getDefensive_work_rate() == 2) {
                def_wr_24.setTextColor(ball_green_int);
            } else {
                def_wr_24.setTextColor(ball_darkgreen_int);
            }

            if (lineup_hash_player.get(24).getPosicao_id() == 3 && lineup_hash_player.get(24).getPosicao_id_2() == 0) {
                player_status_24.setBackgroundColor(ball_darkgreen_int);
            } else if (lineup_hash_player.get(24).getPosicao_id() == 3 && lineup_hash_player.get(24).getPosicao_id_2() == 1) {
                player_status_24.setBackgroundColor(ball_lessgreen_int);
            } else if (lineup_hash_player.get(24).getPosicao_id() == 2 && lineup_hash_player.get(24).getPosicao_id_2() == 0) {
                player_status_24.setBackgroundColor(ball_green_int);
            } else {
                player_status_24.setBackgroundColor(ball_red_int);
            }
        }

        if (pos_25_active) {
            this.def_wr_25.setVisibility(View.VISIBLE);
            this.attack_wr_25.setVisibility(View.VISIBLE);
            this.player_name_25.setVisibility(View.VISIBLE);
            this.player_status_25.setVisibility(View.VISIBLE);

            this.player_name_25.setText(lineup_hash_player.get(25).getName());

            // workrates
            //attack_wr 25
            if (lineup_hash_player.get(25).getAttacking_work_rate() == 1) {
                attack_wr_25.setTextColor(ball_red_int);
            } else if (lineup_hash_player.get(25).getAttacking_work_rate() == 2) {
                attack_wr_25.setTextColor(ball_green_int);
            } else {
                attack_wr_25.setTextColor(ball_darkgreen_int);
            }
            //def_wr 25
            if (lineup_hash_player.get(25).getDefensive_work_rate() == 1) {
                def_wr_25.setTextColor(ball_red_int);
            } else if (lineup_hash_player.get(25).getDefensive_work_rate() == 2) {
                def_wr_25.setTextColor(ball_green_int);
            } else {
                def_wr_25.setTextColor(ball_darkgreen_int);
            }

            // Position 25 uses the same status mapping as 21: dark green for 3 and 1, lighter
            // green for 3 and 0, green for 2 and 1, red otherwise.
            if (lineup_hash_player.get(25).getPosicao_id() == 3 && lineup_hash_player.get(25).getPosicao_id_2() == 1) {
                player_status_25.setBackgroundColor(ball_darkgreen_int);
            } else if (lineup_hash_player.get(25).getPosicao_id() == 3 && lineup_hash_player.get(25).getPosicao_id_2() == 0) {
                player_status_25.setBackgroundColor(ball_lessgreen_int);
            } else if (lineup_hash_player.get(25).getPosicao_id() == 2 && lineup_hash_player.get(25).getPosicao_id_2() == 1) {
                player_status_25.setBackgroundColor(ball_green_int);
            } else {
                player_status_25.setBackgroundColor(ball_red_int);
            }


        }

    }


    //SPINNER methods
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        //spinner é selecionado
        if (position == 0) {
            formation_chosed = 0;
        } else if (position == 1) {
            formation_chosed = 7;
        } else if (position == 2) {
            formation_chosed = 14;
        } else if (position == 3) {
            formation_chosed = 21;
        } else if (position == 4) {
            formation_chosed = 28;
        } else if (position == 5) {
            formation_chosed = 35;
        } else if (position == 6) {
            formation_chosed = 42;
        } else {
            formation_chosed = 49;
        }

        // get() throws if formation_names is shorter than formation_chosed + 1.
        this.formation_tv.setText(formation_names.get(formation_chosed));

        //alterar na bd também
        SQLHandler_tactics sqlHandler_tactics = new SQLHandler_tactics(getActivity());
        sqlHandler_tactics.setFormation(formation_chosed);
        sqlHandler_tactics.close();

        // Balls from the previous formation are hidden first, so only positions in the new lineup
        // end up visible.
        hideAllPostions();
        // showPositionsFOR reads lineup_hash_player, so the hash must be rebuilt for the new
        // formation before the show methods run.
        changeLineupHash();
        showPositionsDEF();
        showPositionsMID();
        showPositionsFOR();
    }

    /**
     * Long press marks the pressed position as selected, then shakes the balls and disables other
     * buttons. The flag is set first so anything reading it during those steps sees the selection.
     */
    @Override
    public boolean onLongClick(View v) {

        // Views are matched by reference, and at most one ball can equal v. A long press only
        // starts the shake and disables buttons when that ball's position is active.
        if (v == this.ball_1) {
            if (pos_1_active) {
                this.pos_1_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        if (v == this.ball_2) {
            if (pos_2_active) {
                this.pos_2_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        if (v == this.ball_3) {
            if (pos_3_active) {
                this.pos_3_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        if (v == this.ball_4) {
            if (pos_4_active) {
                this.pos_4_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        if (v == this.ball_5) {
            if (pos_5_active) {
                this.pos_5_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        if (v == this.ball_6) {
            if (pos_6_active) {
                this.pos_6_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        if (v == this.ball_7) {
            if (pos_7_active) {
                this.pos_7_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        if (v == this.ball_8) {
            if (pos_8_active) {
                this.pos_8_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        if (v == this.ball_9) {
            if (pos_9_active) {
                this.pos_9_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        if (v == this.ball_10) {
            if (pos_10_active) {
                this.pos_10_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        if (v == this.ball_11) {
            if (pos_11_active) {
                this.pos_11_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        if (v == this.ball_12) {
            if (pos_12_active) {
                this.pos_12_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        if (v == this.ball_13) {
            if (pos_13_active) {
                this.pos_13_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        if (v == this.ball_14) {
            if (pos_14_active) {
                this.pos_14_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        if (v == this.ball_15) {
            if (pos_15_active) {
                this.pos_15_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        if (v == this.ball_16) {
            if (pos_16_active) {
                this.pos_16_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        if (v == this.ball_17) {
            if (pos_17_active) {
                this.pos_17_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        if (v == this.ball_18) {
            if (pos_18_active) {
                this.pos_18_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        if (v == this.ball_19) {
            if (pos_19_active) {
                this.pos_19_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        if (v == this.ball_20) {
            if (pos_20_active) {
                this.pos_20_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        if (v == this.ball_21) {
            if (pos_21_active) {
                this.pos_21_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        if (v == this.ball_22) {
            if (pos_22_active) {
                this.pos_22_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        if (v == this.ball_23) {
            if (pos_23_active) {
                this.pos_23_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        if (v == this.ball_24) {
            if (pos_24_active) {
                this.pos_24_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        if (v == this.ball_25) {
            if (pos_25_active) {
                this.pos_25_active_longpressed = true;
                shakeBallsAnimation();
                disableButtonsOnLongPress();
            }
        }
        // Always returns true, which consumes every long press, even on an inactive ball where
        // nothing else happens. The click listener therefore does not also fire for the same
        // touch.
        return true;
    }

}
