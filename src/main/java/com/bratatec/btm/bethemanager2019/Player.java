/*
 * Models one footballer: base and current attributes, per-role ratings, match-ready values scaled
 * by moral and fitness, a star grade, a transfer value and a wage. Each constructor with arguments
 * maps the position string to posicao_id (GK 0, DEF 1, MED 2, anything else 3). The full and
 * generating constructors then run calculate_OverallNow, calculate_real_atributes and
 * calculateStars in that order, because the real values scale the role ratings the first call
 * writes. Only the generating constructor prices the player; the others take value and wage as
 * given. The add… methods clamp moral, fitness and harmony, and after construction only
 * addMoralGolo, addFitness and resetPlayer refresh the real values.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.Context;

/**
 * Derived fields (overall_*, *_real, stars, and in the generating constructor valor and salario)
 * are cached results, valid only as of the last call that computed them.
 */
public class Player {

    //Player Overall
    private double overall_real;
    /**
     * Rating in the player's own role, copied by calculate_OverallNow from the matching role
     * field; overall_real is this value after the moral and fitness scaling.
     */
    private double overall_now;

    /**
     * Match-ready role ratings, each the matching *_now rating times the moral and fitness
     * factors. A goalkeeper only gets overall_gk_real, so the outfield fields stay 0 for him, and
     * an outfield player never gets overall_gk_real.
     */
    private double overall_gk_real;
    private double overall_fb_real;
    private double overall_cb_real;
    private double overall_wg_real;
    private double overall_st_real;


    /**
     * Attacking, centre and defending variants of the wide and central midfield ratings, scaled
     * the same way as the fields above.
     */
    private double overall_wm_attack_real;
    private double overall_wm_center_real;
    private double overall_wm_defend_real;
    private double overall_cm_attack_real;
    private double overall_cm_center_real;
    private double overall_cm_defend_real;


    /**
     * Role ratings from current attributes, filled by calculate_OverallNow. An outfield player
     * gets all ten non-goalkeeper fields, each cut by a factor when the role is not his own; a
     * goalkeeper only gets overall_gk_now.
     */
    private double overall_gk_now;
    private double overall_fb_now;
    private double overall_cb_now;
    private double overall_wg_now;
    private double overall_st_now;


    private double overall_wm_attack_now;
    private double overall_wm_center_now;
    private double overall_wm_defend_now;
    private double overall_cm_attack_now;
    private double overall_cm_center_now;
    private double overall_cm_defend_now;

    private String name;
    /**
     * Position string as passed in. "GK", "DEF" and "MED" are recognised by exact, case-sensitive
     * match; any other value counts as a forward.
     */
    private String posicao;
    /**
     * Sub-role within the position: 0 picks the central variant (centre back, centre midfielder,
     * striker) and 1 the wide one (full back, wide midfielder). For outfield players any other
     * pairing falls to the winger formulas and labels.
     */
    private int posicao_id_2;
    /**
     * 0 goalkeeper, 1 defender, 2 midfielder, 3 everything else. Derived from the position string
     * in each constructor with arguments and never set anywhere else; the no-argument constructor
     * leaves it 0.
     */
    private int posicao_id;
    /**
     * Base attributes. The full constructor takes them separately from the *_now values, and the
     * generating one sets both from the same numbers. No calculation in this class reads them.
     */
    private int handling;  //defesas
    private int concentration; //defesa/passes
    private int aerial;  //jogo aereo
    private int physical;  //fisico
    private int defence; //desarme
    private int passing; //passes
    private int attacking; //Cabeceamento, remate
    private int skill;  //finalização
    private int pace;  //velocidade

    /**
     * Current attribute squared times the moral and fitness factors, divided by 100, so these grow
     * quadratically and sit on a different scale from the ratings. Goalkeepers get only handling,
     * concentration and aerial; outfield players get the other six.
     */
    private double handling_real; // capacidade real atual
    private double concentration_real;
    private double aerial_real;
    private double physical_real;
    private double defence_real;
    private double passing_real;
    private double atacking_real;
    private double skill_real;
    private double pace_real;

    /**
     * Starts at 1, where the moral factor in calculate_real_atributes is exactly 1.0. The add…
     * methods clamp it to the commented range; setMoral does not.
     */
    private double moral = 1;   // 0.8 minimo ; 1.2 maximo
    /**
     * Fitness from 0 to 100. addFitness clamps to that range, while setFitness stores whatever it
     * is given.
     */
    private double fitness = 100;
    /**
     * Kept between 0 and 100 by addHarmony; none of the rating, value or star calculations here
     * read it.
     */
    private double squad_harmony;

    private int id_team;
    private int id_jog;
    /**
     * Star grade from 1 to 5 in half steps, computed by calculateStars or taken as given by the
     * short constructor.
     */
    private double stars;
    /**
     * Transfer value. The full and short constructors take it as given; the generating constructor
     * computes it as a whole multiple of 10000.
     */
    private int valor;
    /**
     * Wage. The full constructor takes it as given, the short one leaves it 0, and the generating
     * one computes a multiple of 100 with a floor of 10000.
     */
    private int salario;
    private boolean transferMarket = false;

    /**
     * Current attributes. Every rating, real value and star calculation reads these, yet their
     * setters trigger no recalculation.
     */
    private int handling_now; // capacidade atual real
    private int concentration_now;
    private int defence_now;
    private int passing_now;
    private int attacking_now;
    private int skill_now;

    private int aerial_now;  // capacidade atual real
    private int physical_now;
    private int pace_now;

    /**
     * Stored and returned as given; no calculation here reads the work rates.
     */
    private int defensive_work_rate;
    private int attacking_work_rate;
    private String nacionality = "";

    /**
     * Leaves moral at 1, fitness at 100 and every other number at 0, including posicao_id, so the
     * object reads as a goalkeeper. Nothing is derived and posicao stays null.
     */
    public Player() {
    }

    /**
     * Rebuilds a saved player: base and current attributes, fitness, moral, value and wage are
     * taken as given; only the ratings, real values and stars are derived. The parameters do not
     * follow the field order (defesas to handling, defesa to concentration, desarme to defence,
     * fisico to physical), so match each argument by its name.
     */
    public Player(int id_team, int id_jog, String name, String position, int defesas, int defesa, int jogo_aereo, int desarme,
           int passe_jogo, int remate, int finaliza, int fisico, int velocidade, double fitness, double moral,
           int defesas_now, int defesa_now, int jogo_aereo_now, int desarme_now,
           int passe_jogo_now, int remate_now, int finaliza_now, int fisico_now, int velocidade_now, int salario,
           int preco, boolean transferMarket, String nacionality, int defensive_work_rate,
           int attacking_work_rate, int posicao_id_2, double squad_harmony) {
        //posiçao 0-GR;1-CB;2-CM;3-ST

        this.id_team = id_team;
        this.id_jog = id_jog;
        this.name = name;
        this.posicao = position;
        this.handling = defesas;
        this.concentration = defesa;
        this.aerial = jogo_aereo;
        this.physical = fisico;
        this.defence = desarme;
        this.passing = passe_jogo;
        this.attacking = remate;
        this.skill = finaliza;
        this.pace = velocidade;
        this.fitness = fitness;
        this.moral = moral;
        this.handling_now = defesas_now;
        this.concentration_now = defesa_now;
        this.defence_now = desarme_now;
        this.passing_now = passe_jogo_now;
        this.attacking_now = remate_now;
        this.skill_now = finaliza_now;
        this.transferMarket = transferMarket;
        this.aerial_now = jogo_aereo_now;
        this.physical_now = fisico_now;
        this.pace_now = velocidade_now;
        this.defensive_work_rate = defensive_work_rate;
        this.attacking_work_rate = attacking_work_rate;
        this.squad_harmony = squad_harmony;
        this.posicao_id_2 = posicao_id_2;
        this.salario = salario;
        this.valor = preco;

        // Exact, case-sensitive comparison: "gk" or "Def" becomes 3. A null position throws
        // NullPointerException here, before any field that depends on it is set.
        if (position.equals("GK")) this.posicao_id = 0;
        else if (position.equals("DEF")) this.posicao_id = 1;
        else if (position.equals("MED")) this.posicao_id = 2;
        else this.posicao_id = 3;

        this.nacionality = nacionality;


        //OVERALL TOTAL PLAYER (now)
        calculate_OverallNow();

        //ATRIBUTOS REAIS NOW
        calculate_real_atributes();

        //calculate stars
        calculateStars();

    }

    /**
     * Lightweight listing form: stores identity, position, price and a ready-made star grade
     * without computing anything. Attributes, ratings, real values and wage stay 0, and moral and
     * fitness keep their defaults.
     */
    public Player(int id_team, int id_jog, String name, String position, int posicao_id_2, double stars, int preco) {

        this.id_team = id_team;
        this.id_jog = id_jog;
        this.name = name;
        this.posicao = position;
        this.valor = preco;
        this.stars = stars;
        this.posicao_id_2 = posicao_id_2;

        if (position.equals("GK")) this.posicao_id = 0;
        else if (position.equals("DEF")) this.posicao_id = 1;
        else if (position.equals("MED")) this.posicao_id = 2;
        else this.posicao_id = 3;

    }

    /**
     * Creates a player from current attributes alone. Base attributes mirror the current ones,
     * fitness is 100, harmony 50, moral 1, and the player starts off the transfer market. It then
     * prices him with a position-specific formula over tier-scaled attributes, and finally derives
     * ratings, real values and stars.
     */
    public Player(int id_team, int id_jog, String name, String position, int posicao_id_2, int handling_now, int concentration_now, int aerial_now, int defence_now, int passing_now
            , int attacking_now, int skill_now, int physical_now, int pace_now, int defensive_work_rate, int attacking_work_rate) {

        this.id_team = id_team;
        this.id_jog = id_jog;
        this.name = name;
        this.posicao = position;
        this.posicao_id_2 = posicao_id_2;
        // These setters write the base attributes; the *_now fields are assigned directly below,
        // so both sets start with the same numbers.
        setHandling(handling_now);
        setConcentration(concentration_now);
        setDefence(defence_now);
        setAttacking(attacking_now);
        setPassing(passing_now);
        setSkill(skill_now);
        setAerial(aerial_now);
        setPhysical(physical_now);
        setPace((pace_now));
        setDefensive_work_rate(defensive_work_rate);
        setAttacking_work_rate(attacking_work_rate);
        setFitness(100);
        setSquad_harmony(50);
        this.transferMarket = false;

        this.handling_now = handling_now;
        this.concentration_now = concentration_now;
        this.defence_now = defence_now;
        this.passing_now = passing_now;
        this.attacking_now = attacking_now;
        this.skill_now = skill_now;
        this.aerial_now = aerial_now;
        this.physical_now = physical_now;
        this.pace_now = pace_now;
        setMoral(1);

        // The striker branch below tests this id rather than the string, so any unrecognised
        // position string combined with posicao_id_2 0 is priced as a striker.
        if (position.equals("GK")) this.posicao_id = 0;
        else if (position.equals("DEF")) this.posicao_id = 1;
        else if (position.equals("MED")) this.posicao_id = 2;
        else this.posicao_id = 3;

        // working copies of the attributes, scaled by rating tier for the value and wage
        double handling = handling_now;
        double concentration = concentration_now;
        double aerial = aerial_now;
        double defence = defence_now;
        double passing = passing_now;
        double attacking = attacking_now;
        double skill = skill_now;
        double pace = pace_now;
        double physical = physical_now;

        if (position.equals("GK")) {
            // goalkeeper
            overall_now = (handling_now * 2.5 + concentration_now * 1.0 + aerial_now * 2.0) / 5.5;


            // Handling bands: under 40 ×0.65 truncated to a whole number, 40-59 ×0.80, 60-74
            // unchanged, 75-79 ×1.10, 80-87 ×1.30, 88-94 ×1.48, 95 and above ×1.7. The 1.30 band
            // is the last test and catches what the others miss; for example 80 fails every
            // earlier test and becomes 104.
            if (handling_now < 40) {
                handling = ((int) (handling * 0.65));
            } else if (handling < 60) {
                handling *= 0.80;
            } else if (handling > 74 && handling < 80) {
                double a = 1.10;
                handling *= a;
            } else if (handling > 87 && handling < 95) {
                double a = 1.48;
                handling *= a;
            } else if (handling > 94) {
                double a = 1.7;
                handling *= a;
            } else if (handling > 79) {
                double a = 1.30;
                handling *= a;
            }

            // Concentration bands start lower than handling's: 73-77 ×1.10 and 78-87 ×1.30, while
            // 60-72 stays unchanged and values under 40 are not truncated. For example 74 becomes
            // 81.4 here but would stay 74 as handling.
            if (concentration_now < 40) {
                concentration *= 0.65;
            } else if (concentration > 87 && concentration < 95) {
                double a = 1.48;
                concentration *= a;
            } else if (concentration < 60) {
                concentration *= 0.80;
            } else if (concentration > 77 && concentration < 88) {
                double a = 1.30;
                concentration *= a;
            } else if (concentration > 72 && concentration < 78) {
                double a = 1.10;
                concentration *= a;
            } else if (concentration > 94) {
                double a = 1.7;
                concentration *= a;
            }

            // Same bands as handling, including the truncation below 40: for example 35 gives
            // 22.75, stored as 22.
            if (aerial_now < 40) {
                aerial = ((int) (aerial * 0.65));
            } else if (aerial < 60) {
                aerial *= 0.80;
            } else if (aerial > 74 && aerial < 80) {
                double a = 1.10;
                aerial *= a;
            } else if (aerial > 87 && aerial < 95) {
                double a = 1.48;
                aerial *= a;
            } else if (aerial > 94) {
                double a = 1.7;
                aerial *= a;
            } else if (aerial > 79) {
                double a = 1.30;
                aerial *= a;
            }

            double m_res;
            // Cubing the scaled attributes makes value rise steeply with quality. Worked example:
            // handling 80, concentration 70 and aerial 70 scale to 104, 70 and 70, so (25·1124864
            // + 10·343000 + 20·343000)·13/12/6 ≈ 6935427.8, which rounds to 6935428.
            m_res = (25.0 * handling * handling * handling +
                    10.0 * concentration * concentration * concentration +
                    20.0 * aerial * aerial * aerial) * (13.0 / 12.0) / 6.0;
            valor = (int) Math.round((double) Math.round(m_res));

            // Same attributes: (0.32·1124864 + 0.12·343000 + 0.22·343000)·13/12/5.8 ≈ 89015.7,
            // which rounds to 89016.
            m_res = (0.32 * handling * handling * handling +
                    0.12 * concentration * concentration * concentration +
                    0.22 * aerial * aerial * aerial) * (13.0 / 12.0) / 5.8;
            salario = (int) Math.round((double) Math.round(m_res));

            // salario / 100 is integer division, so the wage is rounded down to a whole hundred
            // before Math.round sees it: 89016 gives 890, then 89000.
            salario = Math.round(salario / 100);
            salario *= 100;

            // The floor applies after rounding, so every goalkeeper priced here earns at least
            // 10000.
            if (salario < 10000) salario = 10000;

            // Integer division again rounds down, this time to a whole 10000: 6935428 gives 693,
            // then 6930000.
            valor = Math.round(valor / 10000);
            valor *= 10000;

        } else if (position.equals("DEF") && posicao_id_2 == 0) {
            // centre back

            overall_now = (attacking_now + passing_now * 3 + skill_now * 2 + defence_now * 12) / 18.0;

            // Defence gets the steep bands: under 40 ×0.65, 40-59 ×0.80, 60-74 unchanged, 75-79
            // ×1.10, 80-87 ×1.30, 88-94 ×1.48, 95 and above ×1.7. Once the earlier tests fail the
            // remaining ranges do not overlap, so the order of the tests does not change the
            // result.
            if (defence < 40) {
                defence *= 0.65;
            } else if (defence > 87 && defence < 95) {
                double a = 1.48;
                defence *= a;
            } else if (defence < 60) {
                defence *= 0.80;
            } else if (defence > 79 && defence < 88) {
                double a = 1.30;
                defence *= a;
            } else if (defence > 74 && defence < 80) {
                double a = 1.10;
                defence *= a;
            } else if (defence > 94) {
                double a = 1.7;
                defence *= a;
            }

            // The other attributes get the flat bands: under 40 ×0.65, 40-59 ×0.80, 60-77
            // unchanged, 78-87 ×1.10, 88 and above ×1.40. For example passing 90 becomes 126; pace
            // and physical below use the same bands.
            if (passing < 40) {
                passing *= 0.65;
            } else if (passing > 87) {
                passing *= 1.40;
            } else if (passing < 60) {
                passing *= 0.80;
            } else if (passing > 77) {
                passing *= 1.10;
            }

            if (attacking < 40) {
                attacking *= 0.65;
            } else if (attacking > 87) {
                attacking *= 1.40;
            } else if (attacking < 60) {
                attacking *= 0.80;
            } else if (attacking > 77) {
                attacking *= 1.10;
            }

            if (skill < 40) {
                skill *= 0.65;
            } else if (skill > 87) {
                skill *= 1.40;
            } else if (skill < 60) {
                skill *= 0.80;
            } else if (skill > 77) {
                skill *= 1.10;
            }

            if (pace < 40) {
                pace *= 0.65;
            } else if (pace > 87) {
                pace *= 1.40;
            } else if (pace < 60) {
                pace *= 0.80;
            } else if (pace > 77) {
                pace *= 1.10;
            }

            if (physical < 40) {
                physical *= 0.65;
            } else if (physical > 87) {
                physical *= 1.40;
            } else if (physical < 60) {
                physical *= 0.80;
            } else if (physical > 77) {
                physical *= 1.10;
            }

            // the value uses the scaled defence twice and the raw defence once
            double m_res;
            // Defence and physical carry the largest weights. Example with every attribute at 70:
            // nothing is scaled, so m_res = (60+80+60+160+80+100)·343000/24 = 7717500, which is
            // stored as 7710000.
            m_res = (60.0 * attacking * attacking * attacking +
                    80.0 * passing * passing * passing +
                    60.0 * skill * skill * skill +
                    160.0 * defence * defence * defence_now +
                    80.0 * pace * pace * pace +
                    100.0 * physical * physical * physical) / 24.0;
            valor = (int) Math.round((double) Math.round(m_res));

            // With every attribute at 70: 1.65·343000·1.08/4.1 ≈ 149079.5, which rounds to 149080.
            m_res = (0.15 * attacking * attacking * attacking +
                    0.25 * passing * passing * passing +
                    0.15 * skill * skill * skill +
                    0.6 * defence * defence * defence +
                    0.25 * pace * pace * pace +
                    0.25 * physical * physical * physical) * 1.08 / 4.1;
            salario = (int) Math.round((double) Math.round(m_res));

            // Rounds down to a whole hundred, so 149080 gives 149000; the 10000 floor is applied
            // afterwards.
            salario = Math.round(salario / 100);
            salario *= 100;

            valor = Math.round(valor / 10000);
            valor *= 10000;

            if (salario < 10000) salario = 10000;


        } else if (position.equals("DEF") && posicao_id_2 == 1) {
            // full back

            overall_now = (attacking_now + passing_now * 3 + skill_now * 2 + defence_now * 12) / 18.0;

            // Same steep defence bands as the centre back.
            if (defence < 40) {
                defence *= 0.65;
            } else if (defence > 87 && defence < 95) {
                defence *= 1.48;
            } else if (defence < 60) {
                defence *= 0.80;
            } else if (defence > 79 && defence < 88) {
                defence *= 1.30;
            } else if (defence > 74 && defence < 80) {
                defence *= 1.10;
            } else if (defence > 94) {
                defence *= 1.7;
            }

            // Same flat bands as the centre back for passing, attacking, skill, pace and physical.
            if (passing < 40) {
                passing *= 0.65;
            } else if (passing > 87) {
                passing *= 1.40;
            } else if (passing < 60) {
                passing *= 0.80;
            } else if (passing > 77) {
                passing *= 1.10;
            }

            if (attacking < 40) {
                attacking *= 0.65;
            } else if (attacking > 87) {
                attacking *= 1.40;
            } else if (attacking < 60) {
                attacking *= 0.80;
            } else if (attacking > 77) {
                attacking *= 1.10;
            }

            if (skill < 40) {
                skill *= 0.65;
            } else if (skill > 87) {
                skill *= 1.40;
            } else if (skill < 60) {
                skill *= 0.80;
            } else if (skill > 77) {
                skill *= 1.10;
            }

            if (pace < 40) {
                pace *= 0.65;
            } else if (pace > 87) {
                pace *= 1.40;
            } else if (pace < 60) {
                pace *= 0.80;
            } else if (pace > 77) {
                pace *= 1.10;
            }

            if (physical < 40) {
                physical *= 0.65;
            } else if (physical > 87) {
                physical *= 1.40;
            } else if (physical < 60) {
                physical *= 0.80;
            } else if (physical > 77) {
                physical *= 1.10;
            }

            // the value uses the scaled defence twice and the raw defence once
            double m_res;
            // Compared with the centre back, pace weighs more and physical less, with divisor 21.
            // With every attribute at 70: 520·343000/21 ≈ 8493333.3, stored as 8490000.
            m_res = (60.0 * attacking * attacking * attacking +
                    80.0 * passing * passing * passing +
                    60.0 * skill * skill * skill +
                    160.0 * defence * defence * defence_now +
                    100.0 * pace * pace * pace +
                    60.0 * physical * physical * physical) / 21.0;
            valor = (int) Math.round((double) Math.round(m_res));

            // With every attribute at 70: 1.55·343000·1.08/3.5 = 164052, which ends as 164000.
            m_res = (0.2 * attacking * attacking * attacking +
                    0.25 * passing * passing * passing +
                    0.2 * skill * skill * skill +
                    0.5 * defence * defence * defence +
                    0.25 * pace * pace * pace +
                    0.15 * physical * physical * physical) * 1.08 / 3.5;
            salario = (int) Math.round((double) Math.round(m_res));

            salario = Math.round(salario / 100);
            salario *= 100;

            if (salario < 10000) salario = 10000;

            valor = Math.round(valor / 10000);
            valor *= 10000;

        } else if (position.equals("MED") && posicao_id_2 == 0) {
            // centre midfielder

            overall_now = (passing_now * 3 + attacking_now + skill_now + defence_now) / 6.0;

            // For midfielders defence moves to the flat bands (88 and above ×1.4, 78-87 ×1.1) and
            // passing takes the steep ones.
            if (defence < 40) {
                defence *= 0.65;
            } else if (defence > 87) {
                defence *= 1.4;
            } else if (defence < 60) {
                defence *= 0.80;
            } else if (defence > 77) {
                defence *= 1.1;
            }

            // Passing bands: under 40 ×0.65, 40-59 ×0.80, 60-74 unchanged, 75-79 ×1.10, 80-87
            // ×1.30, 88-94 ×1.48, 95 and above ×1.7.
            if (passing < 40) {
                passing *= 0.65;
            } else if (passing > 87 && passing < 95) {
                passing *= 1.48;
            } else if (passing < 60) {
                passing *= 0.80;
            } else if (passing > 74 && passing < 80) {
                passing *= 1.10;
            } else if (passing > 79 && passing < 88) {
                passing *= 1.30;
            } else if (passing > 94) {
                passing *= 1.7;
            }

            if (attacking < 40) {
                attacking *= 0.65;
            } else if (attacking > 87) {
                attacking *= 1.40;
            } else if (attacking < 60) {
                attacking *= 0.80;
            } else if (attacking > 77) {
                attacking *= 1.10;
            }

            if (skill < 40) {
                skill *= 0.65;
            } else if (skill > 87) {
                skill *= 1.40;
            } else if (skill < 60) {
                skill *= 0.80;
            } else if (skill > 77) {
                skill *= 1.10;
            }

            if (pace < 40) {
                pace *= 0.65;
            } else if (pace > 87) {
                pace *= 1.40;
            } else if (pace < 60) {
                pace *= 0.80;
            } else if (pace > 77) {
                pace *= 1.10;
            }

            if (physical < 40) {
                physical *= 0.65;
            } else if (physical > 87) {
                physical *= 1.40;
            } else if (physical < 60) {
                physical *= 0.80;
            } else if (physical > 77) {
                physical *= 1.10;
            }

            double m_res;
            // Passing carries the largest weight. With every attribute at 70: 620·343000/20 =
            // 10633000, stored as 10630000.
            m_res = (110.0 * attacking * attacking * attacking +
                    200.0 * passing * passing * passing +
                    100.0 * skill * skill * skill +
                    70.0 * defence * defence * defence +
                    70.0 * pace * pace * pace +
                    70.0 * physical * physical * physical) / 20.0;
            valor = (int) Math.round((double) Math.round(m_res));
            // With every attribute at 70: 1.55·343000·1.08/4.4 ≈ 130495.9, which rounds to 130496
            // and then to 130400.
            m_res = (0.3 * attacking * attacking * attacking +
                    0.55 * passing * passing * passing +
                    0.25 * skill * skill * skill +
                    0.1 * defence * defence * defence +
                    0.1 * pace * pace * pace +
                    0.25 * physical * physical * physical) * 1.08 / 4.4;
            salario = (int) Math.round((double) Math.round(m_res));

            salario = Math.round(salario / 100);
            salario *= 100;

            if (salario < 10000) salario = 10000;

            valor = Math.round(valor / 10000);
            valor *= 10000;

        } else if (position.equals("MED") && posicao_id_2 == 1) {
            // wide midfielder

            overall_now = (passing_now * 3 + attacking_now + skill_now + defence_now) / 6.0;

            // Same bands as the centre midfielder: flat for defence, steep for passing.
            if (defence < 40) {
                defence *= 0.65;
            } else if (defence > 87) {
                defence *= 1.4;
            } else if (defence < 60) {
                defence *= 0.80;
            } else if (defence > 77) {
                defence *= 1.1;
            }

            if (passing < 40) {
                passing *= 0.65;
            } else if (passing > 87 && passing < 95) {
                passing *= 1.48;
            } else if (passing < 60) {
                passing *= 0.80;
            } else if (passing > 74 && passing < 80) {
                passing *= 1.10;
            } else if (passing > 79 && passing < 88) {
                passing *= 1.30;
            } else if (passing > 94) {
                passing *= 1.7;
            }

            if (attacking < 40) {
                attacking *= 0.65;
            } else if (attacking > 87) {
                attacking *= 1.40;
            } else if (attacking < 60) {
                attacking *= 0.80;
            } else if (attacking > 77) {
                attacking *= 1.10;
            }

            if (skill < 40) {
                skill *= 0.65;
            } else if (skill > 87) {
                skill *= 1.40;
            } else if (skill < 60) {
                skill *= 0.80;
            } else if (skill > 77) {
                skill *= 1.10;
            }

            if (pace < 40) {
                pace *= 0.65;
            } else if (pace > 87) {
                pace *= 1.40;
            } else if (pace < 60) {
                pace *= 0.80;
            } else if (pace > 77) {
                pace *= 1.10;
            }

            if (physical < 40) {
                physical *= 0.65;
            } else if (physical > 87) {
                physical *= 1.40;
            } else if (physical < 60) {
                physical *= 0.80;
            } else if (physical > 77) {
                physical *= 1.10;
            }

            double m_res;
            // Compared with the centre midfielder, pace weighs more and defence less. With every
            // attribute at 70: 610·343000/20 = 10461500, stored as 10460000.
            m_res = (100.0 * attacking * attacking * attacking +
                    190.0 * passing * passing * passing +
                    100.0 * skill * skill * skill +
                    50.0 * defence * defence * defence +
                    100.0 * pace * pace * pace +
                    70.0 * physical * physical * physical) / 20.0;
            valor = (int) Math.round((double) Math.round(m_res));
            // With every attribute at 70: 1.7·343000·1.08/4.4 ≈ 143124.5, which rounds to 143125
            // and then to 143100.
            m_res = (0.35 * attacking * attacking * attacking +
                    0.55 * passing * passing * passing +
                    0.35 * skill * skill * skill +
                    0.1 * defence * defence * defence +
                    0.25 * pace * pace * pace +
                    0.1 * physical * physical * physical) * 1.08 / 4.4;
            salario = (int) Math.round((double) Math.round(m_res));

            salario = Math.round(salario / 100);
            salario *= 100;

            if (salario < 10000) salario = 10000;

            valor = Math.round(valor / 10000);
            valor *= 10000;

        } else if (this.posicao_id == 3 && posicao_id_2 == 0) {
            // striker
            overall_now = (attacking_now * 20 + passing_now * 3 + skill_now * 6 + defence_now) / 30.0;

            // Flat bands written with explicit lower bounds: under 40 ×0.65, 40-59 ×0.80, 60-77
            // unchanged, 78-87 ×1.10, 88 and above ×1.40. The passing block below uses the same
            // bands.
            if (defence < 40) {
                defence *= 0.65;
            } else if (defence > 87) {
                defence *= 1.40;
            } else if (defence > 39 && defence < 60) {
                defence *= 0.80;
            } else if (defence > 77 && defence < 88) {
                defence *= 1.10;
            }

            if (passing < 40) {
                passing *= 0.65;
            } else if (passing > 87) {
                passing *= 1.40;
            } else if (passing > 39 && passing < 60) {
                passing *= 0.80;
            } else if (passing > 77 && passing < 88) {
                passing *= 1.10;
            }

            // Attacking gets the steep bands: 75-79 ×1.10, 80-87 ×1.30, 88-94 ×1.48, 95 and above
            // ×1.7, with ×0.80 and ×0.65 below 60 and 40.
            if (attacking < 40) {
                attacking *= 0.65;
            } else if (attacking > 87 && attacking < 95) {
                attacking *= 1.48;
            } else if (attacking > 39 && attacking < 60) {
                attacking *= 0.80;
            } else if (attacking > 74 && attacking < 80) {
                attacking *= 1.10;
            } else if (attacking > 79 && attacking < 88) {
                attacking *= 1.30;
            } else if (attacking > 94) {
                attacking *= 1.7;
            }

            // Skill has its own mix: 95 and above ×1.70, 88-94 only ×1.40, 78-87 ×1.10, and no
            // ×1.30 band.
            if (skill < 40) {
                skill *= 0.65;
            } else if (skill > 94) {
                skill *= 1.70;
            } else if (skill > 87 && skill < 95) {
                skill *= 1.40;
            } else if (skill > 39 && skill < 60) {
                skill *= 0.80;
            } else if (skill > 77 && skill < 88) {
                skill *= 1.10;
            }

            if (pace < 40) {
                pace *= 0.65;
            } else if (pace > 87) {
                pace *= 1.40;
            } else if (pace < 60) {
                pace *= 0.80;
            } else if (pace > 77) {
                pace *= 1.10;
            }

            if (physical < 40) {
                physical *= 0.65;
            } else if (physical > 87) {
                physical *= 1.40;
            } else if (physical < 60) {
                physical *= 0.80;
            } else if (physical > 77) {
                physical *= 1.10;
            }

            double m_res;
            // Attacking dominates the weights. With every attribute at 70: 680·343000/21 ≈
            // 11106666.7, stored as 11100000.
            m_res = (270.0 * attacking * attacking * attacking +
                    80.0 * passing * passing * passing +
                    160.0 * skill * skill * skill +
                    10.0 * defence * defence * defence +
                    80.0 * pace * pace * pace +
                    80.0 * physical * physical * physical) / 21.0;
            valor = (int) Math.round((double) Math.round(m_res));
            // With every attribute at 70: 1.44·343000·1.08/4.3 ≈ 124054.3, which rounds to 124054
            // and then to 124000.
            m_res = (0.7 * attacking * attacking * attacking +
                    0.14 * passing * passing * passing +
                    0.3 * skill * skill * skill +
                    0.02 * defence * defence * defence +
                    0.14 * pace * pace * pace +
                    0.14 * physical * physical * physical) * 1.08 / 4.3;
            salario = (int) Math.round((double) Math.round(m_res));

            salario = Math.round(salario / 100);
            salario *= 100;

            if (salario < 10000) salario = 10000;

            valor = Math.round(valor / 10000);
            valor *= 10000;


        } else {
            // winger
            overall_now = (attacking_now * 20 + passing_now * 3 + skill_now * 6 + defence_now) / 30.0;


            // Any outfield pairing not matched above lands here and is priced as a winger, with
            // the same bands as the striker.
            if (defence < 40) {
                defence *= 0.65;
            } else if (defence > 87) {
                defence *= 1.40;
            } else if (defence > 39 && defence < 60) {
                defence *= 0.80;
            } else if (defence > 77 && defence < 88) {
                defence *= 1.10;
            }

            if (passing < 40) {
                passing *= 0.65;
            } else if (passing > 87) {
                passing *= 1.40;
            } else if (passing > 39 && passing < 60) {
                passing *= 0.80;
            } else if (passing > 77 && passing < 88) {
                passing *= 1.10;
            }

            if (attacking < 40) {
                attacking *= 0.65;
            } else if (attacking > 87 && attacking < 95) {
                attacking *= 1.48;
            } else if (attacking > 39 && attacking < 60) {
                attacking *= 0.80;
            } else if (attacking > 74 && attacking < 80) {
                attacking *= 1.10;
            } else if (attacking > 79 && attacking < 88) {
                attacking *= 1.30;
            } else if (attacking > 94) {
                attacking *= 1.7;
            }

            if (skill < 40) {
                skill *= 0.65;
            } else if (skill > 94) {
                skill *= 1.70;
            } else if (skill > 87 && skill < 95) {
                skill *= 1.40;
            } else if (skill > 39 && skill < 60) {
                skill *= 0.80;
            } else if (skill > 77 && skill < 88) {
                skill *= 1.10;
            }

            if (pace < 40) {
                pace *= 0.65;
            } else if (pace > 87) {
                pace *= 1.40;
            } else if (pace < 60) {
                pace *= 0.80;
            } else if (pace > 77) {
                pace *= 1.10;
            }

            if (physical < 40) {
                physical *= 0.65;
            } else if (physical > 87) {
                physical *= 1.40;
            } else if (physical < 60) {
                physical *= 0.80;
            } else if (physical > 77) {
                physical *= 1.10;
            }

            double m_res;
            // Only the pace and physical weights differ from the striker's (110/50 against 80/80),
            // and the weight sum is still 680. With every attribute at 70, value and wage
            // therefore match the striker's exactly.
            m_res = (270.0 * attacking * attacking * attacking +
                    80.0 * passing * passing * passing +
                    160.0 * skill * skill * skill +
                    10.0 * defence * defence * defence +
                    110.0 * pace * pace * pace +
                    50.0 * physical * physical * physical) / 21.0;
            valor = (int) Math.round((double) Math.round(m_res));

            m_res = (0.7 * attacking * attacking * attacking +
                    0.14 * passing * passing * passing +
                    0.3 * skill * skill * skill +
                    0.02 * defence * defence * defence +
                    0.21 * pace * pace * pace +
                    0.07 * physical * physical * physical) * 1.08 / 4.3;
            salario = (int) Math.round((double) Math.round(m_res));

            // Rounds the wage down to a whole hundred; the wage weights also sum to 1.44, as for
            // the striker.
            salario = Math.round(salario / 100);
            salario *= 100;

            if (salario < 10000) salario = 10000;

            valor = Math.round(valor / 10000);
            valor *= 10000;
        }

        //OVERALL TOTAL PLAYER
        calculate_OverallNow();

        //ATRIBUTOS REAIS
        calculate_real_atributes();

        //calculate stars
        calculateStars();

    }

    /**
     * Fills the role ratings from the *_now attributes and copies the one for the player's own
     * role into overall_now. Each outfield formula is a weighted sum of six attributes. Its
     * divisor equals the weight sum in the player's own role, and elsewhere that sum times 1.2,
     * 1.5 or 3, so an out-of-position rating is cut by that factor.
     */
    private void calculate_OverallNow() {

        // Weights 2.5 + 2 + 1 add up to 5.5, so this is a weighted mean. Example: handling 80,
        // aerial 70, concentration 70 give 410/5.5 ≈ 74.5. No outfield role is rated for a keeper.
        if (posicao_id == 0) {
            overall_gk_now = (handling_now * 2.5 + aerial_now * 2.0 + concentration_now) / 5.5;
            overall_now = overall_gk_now;
        } else if (posicao_id == 1 && this.posicao_id_2 == 0) {
            // Centre back: cb divides by its weight sum of 26, fb is cut ×1.2 (27.6 = 23·1.2), cm
            // ×1.5, and wm, st and wg ×3. Example with every attribute at 60: cb 60, fb 50,
            // cm_attack 40, wm_attack 20.
            overall_cb_now = (attacking_now + passing_now * 3 + skill_now + defence_now * 14 + pace_now * 2 + physical_now * 5) / 26.0;
            overall_fb_now = (attacking_now * 2 + passing_now * 3 + skill_now * 2 + defence_now * 10 + pace_now * 4 + physical_now * 2) / (138.0 / 5.0);
            overall_cm_attack_now = (attacking_now * 3 + passing_now * 10 + skill_now * 2 + defence_now + pace_now * 2 + physical_now) / 28.5;
            overall_cm_center_now = (attacking_now + passing_now * 8 + skill_now + defence_now + pace_now + physical_now) / 19.5;
            overall_cm_defend_now = (attacking_now + passing_now * 10 + skill_now + defence_now * 3 + pace_now + physical_now * 2) / 27.0;
            overall_wm_attack_now = (attacking_now * 6 + passing_now * 10 + skill_now * 4 + defence_now + pace_now * 2 + physical_now) / 72.0;
            overall_wm_center_now = (attacking_now * 2 + passing_now * 8 + skill_now * 2 + defence_now + pace_now * 2 + physical_now) / 48.0;
            overall_wm_defend_now = (attacking_now + passing_now * 8 + skill_now * 2 + defence_now * 5 + pace_now * 2 + physical_now * 2) / 60.0;
            overall_st_now = (attacking_now * 20 + passing_now * 3 + skill_now * 8 + defence_now + pace_now * 4 + physical_now * 7) / 129.0;
            overall_wg_now = (attacking_now * 15 + passing_now * 7 + skill_now * 8 + defence_now + pace_now * 5 + physical_now) / 111.0;
            overall_now = overall_cb_now;
        } else if (this.posicao_id == 1 && this.posicao_id_2 == 1) {
            // Full back: fb divides by its weight sum of 23; cb is cut ×1.2, wm ×1.5, and cm, st
            // and wg ×3.
            overall_cb_now = (attacking_now + passing_now * 3 + skill_now + defence_now * 14 + pace_now * 2 + physical_now * 5) / 31.2;
            overall_fb_now = (attacking_now * 2 + passing_now * 3 + skill_now * 2 + defence_now * 10 + pace_now * 4 + physical_now * 2) / 23.0;
            overall_cm_attack_now = (attacking_now * 3 + passing_now * 10 + skill_now * 2 + defence_now + pace_now * 2 + physical_now) / 57.0;
            overall_cm_center_now = (attacking_now + passing_now * 8 + skill_now + defence_now + pace_now + physical_now) / 39.0;
            overall_cm_defend_now = (attacking_now + passing_now * 10 + skill_now + defence_now * 3 + pace_now + physical_now * 2) / 54.0;
            overall_wm_attack_now = (attacking_now * 6 + passing_now * 10 + skill_now * 4 + defence_now + pace_now * 2 + physical_now) / 36.0;
            overall_wm_center_now = (attacking_now * 2 + passing_now * 8 + skill_now * 2 + defence_now + pace_now * 2 + physical_now) / 24.0;
            overall_wm_defend_now = (attacking_now + passing_now * 8 + skill_now * 2 + defence_now * 5 + pace_now * 2 + physical_now * 2) / 30.0;
            overall_st_now = (attacking_now * 20 + passing_now * 3 + skill_now * 8 + defence_now + pace_now * 4 + physical_now * 7) / 129.0;
            overall_wg_now = (attacking_now * 15 + passing_now * 7 + skill_now * 8 + defence_now + pace_now * 5 + physical_now) / 111.0;
            overall_now = overall_fb_now;
        } else if (this.posicao_id == 2 && posicao_id_2 == 0) {
            // Centre midfielder: all three cm variants divide by their own weight sums; wm is cut
            // ×1.2, cb and st ×1.5, fb and wg ×3. overall_now takes the centre variant.
            overall_cb_now = (attacking_now + passing_now * 3 + skill_now + defence_now * 14 + pace_now * 2 + physical_now * 5) / 39.0;
            overall_fb_now = (attacking_now * 2 + passing_now * 3 + skill_now * 2 + defence_now * 10 + pace_now * 4 + physical_now * 2) / 69.0;
            overall_cm_attack_now = (attacking_now * 3 + passing_now * 10 + skill_now * 2 + defence_now + pace_now * 2 + physical_now) / 19.0;
            overall_cm_center_now = (attacking_now + passing_now * 8 + skill_now + defence_now + pace_now + physical_now) / 13.0;
            overall_cm_defend_now = (attacking_now + passing_now * 10 + skill_now + defence_now * 3 + pace_now + physical_now * 2) / 18.0;
            overall_wm_attack_now = (attacking_now * 6 + passing_now * 10 + skill_now * 4 + defence_now + pace_now * 2 + physical_now) / 28.8;
            overall_wm_center_now = (attacking_now * 2 + passing_now * 8 + skill_now * 2 + defence_now + pace_now * 2 + physical_now) / 19.2;
            overall_wm_defend_now = (attacking_now + passing_now * 8 + skill_now * 2 + defence_now * 5 + pace_now * 2 + physical_now * 2) / 24.0;
            overall_st_now = (attacking_now * 20 + passing_now * 3 + skill_now * 8 + defence_now + pace_now * 4 + physical_now * 7) / 64.5;
            overall_wg_now = (attacking_now * 15 + passing_now * 7 + skill_now * 8 + defence_now + pace_now * 5 + physical_now) / 111.0;
            overall_now = overall_cm_center_now;
        } else if (this.posicao_id == 2 && posicao_id_2 == 1) {
            // Wide midfielder: the three wm variants are uncut; cm is cut ×1.2, fb and wg ×1.5, cb
            // and st ×3. overall_now takes wm_center.
            overall_cb_now = (attacking_now + passing_now * 3 + skill_now + defence_now * 14 + pace_now * 2 + physical_now * 5) / 78.0;
            overall_fb_now = (attacking_now * 2 + passing_now * 3 + skill_now * 2 + defence_now * 10 + pace_now * 4 + physical_now * 2) / (69.0 / 2.0);
            overall_cm_attack_now = (attacking_now * 3 + passing_now * 10 + skill_now * 2 + defence_now + pace_now * 2 + physical_now) / 22.8;
            overall_cm_center_now = (attacking_now + passing_now * 8 + skill_now + defence_now + pace_now + physical_now) / 15.6;
            overall_cm_defend_now = (attacking_now + passing_now * 10 + skill_now + defence_now * 3 + pace_now + physical_now * 2) / 21.6;
            overall_wm_attack_now = (attacking_now * 6 + passing_now * 10 + skill_now * 4 + defence_now + pace_now * 2 + physical_now) / 24.0;
            overall_wm_center_now = (attacking_now * 2 + passing_now * 8 + skill_now * 2 + defence_now + pace_now * 2 + physical_now) / 16.0;
            overall_wm_defend_now = (attacking_now + passing_now * 8 + skill_now * 2 + defence_now * 5 + pace_now * 2 + physical_now * 2) / 20.0;
            overall_st_now = (attacking_now * 20 + passing_now * 3 + skill_now * 8 + defence_now + pace_now * 4 + physical_now * 7) / 129.0;
            overall_wg_now = (attacking_now * 15 + passing_now * 7 + skill_now * 8 + defence_now + pace_now * 5 + physical_now) / (111.0 / 2.0);
            overall_now = overall_wm_center_now;
        } else if (this.posicao_id == 3 && posicao_id_2 == 0) {
            // Striker: st divides by its weight sum of 43; wg is cut ×1.2 (44.4 = 37·1.2), cm
            // ×1.5, and cb, fb and wm ×3.
            overall_cb_now = (attacking_now + passing_now * 3 + skill_now + defence_now * 14 + pace_now * 2 + physical_now * 5) / 78.0;
            overall_fb_now = (attacking_now * 2 + passing_now * 3 + skill_now * 2 + defence_now * 10 + pace_now * 4 + physical_now * 2) / 69.0;
            overall_cm_attack_now = (attacking_now * 3 + passing_now * 10 + skill_now * 2 + defence_now + pace_now * 2 + physical_now) / 28.5;
            overall_cm_center_now = (attacking_now + passing_now * 8 + skill_now + defence_now + pace_now + physical_now) / 19.5;
            overall_cm_defend_now = (attacking_now + passing_now * 10 + skill_now + defence_now * 3 + pace_now + physical_now * 2) / 27.0;
            overall_wm_attack_now = (attacking_now * 6 + passing_now * 10 + skill_now * 4 + defence_now + pace_now * 2 + physical_now) / 72.0;
            overall_wm_center_now = (attacking_now * 2 + passing_now * 8 + skill_now * 2 + defence_now + pace_now * 2 + physical_now) / 48.0;
            overall_wm_defend_now = (attacking_now + passing_now * 8 + skill_now * 2 + defence_now * 5 + pace_now * 2 + physical_now * 2) / 60.0;
            overall_st_now = (attacking_now * 20 + passing_now * 3 + skill_now * 8 + defence_now + pace_now * 4 + physical_now * 7) / 43.0;
            overall_wg_now = (attacking_now * 15 + passing_now * 7 + skill_now * 8 + defence_now + pace_now * 5 + physical_now) / 44.4;
            overall_now = overall_st_now;
        } else {
            // Reached by every other outfield pairing and rated as a winger: wg divides by 37, st
            // is cut ×1.2, wm ×1.5, and cb, fb and cm ×3.
            overall_cb_now = (attacking_now + passing_now * 3 + skill_now + defence_now * 14 + pace_now * 2 + physical_now * 5) / 78.0;
            overall_fb_now = (attacking_now * 2 + passing_now * 3 + skill_now * 2 + defence_now * 10 + pace_now * 4 + physical_now * 2) / 69.0;
            overall_cm_attack_now = (attacking_now * 3 + passing_now * 10 + skill_now * 2 + defence_now + pace_now * 2 + physical_now) / 57.0;
            overall_cm_center_now = (attacking_now + passing_now * 8 + skill_now + defence_now + pace_now + physical_now) / 39.0;
            overall_cm_defend_now = (attacking_now + passing_now * 10 + skill_now + defence_now * 3 + pace_now + physical_now * 2) / 54.0;
            overall_wm_attack_now = (attacking_now * 6 + passing_now * 10 + skill_now * 4 + defence_now + pace_now * 2 + physical_now) / 36.0;
            overall_wm_center_now = (attacking_now * 2 + passing_now * 8 + skill_now * 2 + defence_now + pace_now * 2 + physical_now) / 24.0;
            overall_wm_defend_now = (attacking_now + passing_now * 8 + skill_now * 2 + defence_now * 5 + pace_now * 2 + physical_now * 2) / 30.0;
            overall_st_now = (attacking_now * 20 + passing_now * 3 + skill_now * 8 + defence_now + pace_now * 4 + physical_now * 7) / 51.6;
            overall_wg_now = (attacking_now * 15 + passing_now * 7 + skill_now * 8 + defence_now + pace_now * 5 + physical_now) / 37.0;
            overall_now = overall_wg_now;
        }
    }

    /**
     * Turns current attributes and role ratings into match-ready values using a moral factor and a
     * fitness factor. Role ratings scale linearly, while each attribute is squared before scaling.
     * It must run after calculate_OverallNow, which supplies the role ratings it reads.
     */
    private void calculate_real_atributes(){

        //calcular atributos atuais reais
        double moral_t;
        double fitness_t;
        // moral 0.8..1.2 maps to a factor of about 0.95..1.05
        moral_t = (moral - 1.2) * 0.2500000000000003 + 1.05;
        // Linear in fitness: 100 gives 60.4, 50 gives 30.4 and 0 gives 0.4. At moral 1 a
        // full-fitness outfield player's overall_real is therefore 0.604 × overall_now.
        fitness_t = (1.0 + (fitness - 1.0) * 0.6);

        // The goalkeeper branch scales handling, aerial and the overall by fitness/100 but
        // concentration by fitness_t. So at fitness 100 and moral 1, overall_gk_real equals
        // overall_gk_now, and the outfield real fields are left as they were.
        if (posicao_id == 0) {
            handling_real = handling_now * moral_t * handling_now * fitness / 100.0;
            concentration_real = concentration_now * moral_t * concentration_now * fitness_t / 100.0;
            aerial_real = aerial_now * moral_t * aerial_now * fitness / 100.0;
            overall_gk_real = (overall_gk_now*moral_t*fitness/100.0);

            overall_real = overall_gk_real;


        } else if (posicao_id == 1) {
            // Defenders get a 1.2 bonus on defence: defence_now 70 at moral 1 and fitness 100
            // gives 1.2·70·70·60.4/100 = 3551.52.
            defence_real = 1.2 * moral_t * defence_now * defence_now * fitness_t / 100.0;
            passing_real = passing_now * moral_t * passing_now * fitness_t / 100.0;
            atacking_real = attacking_now * moral_t * attacking_now * fitness_t / 100.0;
            skill_real = skill_now * moral_t * skill_now * fitness_t / 100.0;
            physical_real = physical_now * moral_t * physical_now * fitness_t / 100.0;
            pace_real = pace_now * moral_t * pace_now * fitness_t / 100.0;

            overall_cb_real = (overall_cb_now*moral_t*fitness_t/100.0);
            overall_fb_real = (overall_fb_now*moral_t*fitness_t/100.0);
            overall_cm_attack_real = (overall_cm_attack_now*moral_t*fitness_t/100.0);
            overall_cm_center_real = (overall_cm_center_now*moral_t*fitness_t/100.0);
            overall_cm_defend_real = (overall_cm_defend_now*moral_t*fitness_t/100.0);
            overall_wm_attack_real = (overall_wm_attack_now*moral_t*fitness_t/100.0);
            overall_wm_center_real = (overall_wm_center_now*moral_t*fitness_t/100.0);
            overall_wm_defend_real = (overall_wm_defend_now*moral_t*fitness_t/100.0);
            overall_st_real = (overall_st_now*moral_t*fitness_t/100.0);
            overall_wg_real = (overall_wg_now*moral_t*fitness_t/100.0);

            // Scales the own-role rating, so overall_real always matches the role field that
            // overall_now was copied from.
            overall_real = overall_now*moral_t*fitness_t/100.0;


        } else if (posicao_id == 2) {
            defence_real = defence_now * moral_t * defence_now * fitness_t / 100.0;
            // midfielders get a bonus on passing and skill
            double peso_posicao = 1.2 * moral_t;
            // Example: passing_now 80 at moral 1 and fitness 100 gives 80·1.2·80·60.4/100 =
            // 4638.72.
            passing_real = passing_now * peso_posicao * passing_now * fitness_t / 100.0;
            atacking_real = attacking_now * moral_t * attacking_now * fitness_t / 100.0;
            skill_real = peso_posicao * skill_now * skill_now * fitness_t / 100.0;
            physical_real = physical_now * moral_t * physical_now * fitness_t / 100.0;
            pace_real = pace_now * moral_t * pace_now * fitness_t / 100.0;

            overall_cb_real = (overall_cb_now*moral_t*fitness_t/100.0);
            overall_fb_real = (overall_fb_now*moral_t*fitness_t/100.0);
            overall_cm_attack_real = (overall_cm_attack_now*moral_t*fitness_t/100.0);
            overall_cm_center_real = (overall_cm_center_now*moral_t*fitness_t/100.0);
            overall_cm_defend_real = (overall_cm_defend_now*moral_t*fitness_t/100.0);
            overall_wm_attack_real = (overall_wm_attack_now*moral_t*fitness_t/100.0);
            overall_wm_center_real = (overall_wm_center_now*moral_t*fitness_t/100.0);
            overall_wm_defend_real = (overall_wm_defend_now*moral_t*fitness_t/100.0);
            overall_st_real = (overall_st_now*moral_t*fitness_t/100.0);
            overall_wg_real = (overall_wg_now*moral_t*fitness_t/100.0);

            overall_real = overall_now*moral_t*fitness_t/100.0;


        } else {
            // Covers posicao_id 3, with a 1.18 bonus on attacking in the next line but one.
            defence_real = defence_now * moral_t * defence_now * fitness_t / 100.0;
            passing_real = passing_now * moral_t * passing_now * fitness_t / 100.0;
            atacking_real = 1.18 * moral_t * attacking_now * attacking_now * fitness_t / 100.0;
            skill_real = skill_now * moral_t * skill_now * fitness_t / 100.0;
            physical_real = physical_now * moral_t * physical_now * fitness_t / 100.0;
            pace_real = pace_now * moral_t * pace_now * fitness_t / 100.0;

            overall_cb_real = (overall_cb_now*moral_t*fitness_t/100.0);
            overall_fb_real = (overall_fb_now*moral_t*fitness_t/100.0);
            overall_cm_attack_real = (overall_cm_attack_now*moral_t*fitness_t/100.0);
            overall_cm_center_real = (overall_cm_center_now*moral_t*fitness_t/100.0);
            overall_cm_defend_real = (overall_cm_defend_now*moral_t*fitness_t/100.0);
            overall_wm_attack_real = (overall_wm_attack_now*moral_t*fitness_t/100.0);
            overall_wm_center_real = (overall_wm_center_now*moral_t*fitness_t/100.0);
            overall_wm_defend_real = (overall_wm_defend_now*moral_t*fitness_t/100.0);
            overall_st_real = (overall_st_now*moral_t*fitness_t/100.0);
            overall_wg_real = (overall_wg_now*moral_t*fitness_t/100.0);

            overall_real = overall_now*moral_t*fitness_t/100.0;


        }
    }

    /**
     * Grades the player from current attributes only, so moral and fitness never change the stars.
     * Each position takes a weighted mean of attribute/reference ratios whose weights add up to
     * the divisor, so a score of 1.0 means every counted attribute sits at its reference value.
     * The score is then matched against bands about 0.07-0.08 wide.
     */
    private void calculateStars(){
        if (posicao_id == 0) {
            // Aerial does not count. Example: handling 80 and concentration 70 give (1.1028·3 +
            // 0.9939·2)/5 ≈ 1.059, which falls in the 3.5-star band.
            double overall_total = (handling_now / 72.54 * 3.0 + concentration_now / 70.43 * 2.0) / 5.0;
            // Bands: below 0.70 one star, then 1.5 from 0.70, 2 from 0.77, 2.5 from 0.85, 3 from
            // 0.92, 3.5 from 1.00, 4 from 1.07, 4.5 from 1.15, and 5 from 1.22 here (1.25 for
            // outfield positions).
            if (overall_total < 0.7) {
                stars = 1;
            } else if (overall_total >= 0.70 && overall_total < 0.77) {
                stars = 1.5;
            } else if (overall_total >= 0.77 && overall_total < 0.85) {
                stars = 2;
            } else if (overall_total >= 0.85 && overall_total < 0.92) {
                stars = 2.5;
            } else if (overall_total >= 0.92 && overall_total < 1.0) {
                stars = 3;
            } else if (overall_total >= 1.0 && overall_total < 1.07) {
                stars = 3.5;
            } else if (overall_total >= 1.07 && overall_total < 1.15) {
                stars = 4;
            } else if (overall_total >= 1.15 && overall_total < 1.22) {
                stars = 4.5;
            } else {
                stars = 5;
            }
        }

        if (posicao_id == 1) {
            // Weights 5 + 1 + 0.5 + 1 add up to 7.5; pace and physical never enter the stars.
            // Example: defence 70, passing 60, attacking 40, skill 50 give about 7.677/7.5 ≈
            // 1.024, so 3.5 stars.
            double overall_total = (defence_now / 71.17 * 5.0 +
                    passing_now / 54.5 * 1.0 +
                    attacking_now / 29.16 * 0.5 +
                    skill_now / 51.42 * 1.0) / 7.5;
            if (overall_total < 0.7) {
                stars = 1;
            } else if (overall_total >= 0.70 && overall_total < 0.77) {
                stars = 1.5;
            } else if (overall_total >= 0.77 && overall_total < 0.85) {
                stars = 2;
            } else if (overall_total >= 0.85 && overall_total < 0.92) {
                stars = 2.5;
            } else if (overall_total >= 0.92 && overall_total < 1.0) {
                stars = 3;
            } else if (overall_total >= 1.0 && overall_total < 1.07) {
                stars = 3.5;
            } else if (overall_total >= 1.07 && overall_total < 1.15) {
                stars = 4;
            } else if (overall_total >= 1.15 && overall_total < 1.25) {
                stars = 4.5;
            } else {
                stars = 5;
            }
        }

        if (posicao_id == 2) {
            // Weights 2.5 + 5 + 2.5 + 1 add up to 11; skill counts once, against reference 70.69.
            double overall_total = (defence_now / 47.58 * 2.5 +
                    passing_now / 70.4 * 5.0 +
                    attacking_now / 49.9 * 2.5 +
                    skill_now / 70.69) / 11.0;
            if (overall_total < 0.7) {
                stars = 1;
            } else if (overall_total >= 0.70 && overall_total < 0.77) {
                stars = 1.5;
            } else if (overall_total >= 0.77 && overall_total < 0.85) {
                stars = 2;
            } else if (overall_total >= 0.85 && overall_total < 0.92) {
                stars = 2.5;
            } else if (overall_total >= 0.92 && overall_total < 1.0) {
                stars = 3;
            } else if (overall_total >= 1.0 && overall_total < 1.07) {
                stars = 3.5;
            } else if (overall_total >= 1.07 && overall_total < 1.15) {
                stars = 4;
            } else if (overall_total >= 1.15 && overall_total < 1.25) {
                stars = 4.5;
            } else {
                stars = 5;
            }
        }

        if (posicao_id == 3) {
            // Weights 0.5 + 2 + 5 + 2.5 add up to 10. Example: defence 20, passing 60, attacking
            // 80, skill 75 give about 10.628/10 ≈ 1.063, so 3.5 stars.
            double overall_total = (defence_now / 20.71 * 0.5 +
                    passing_now / 55.92 * 2.0 +
                    attacking_now / 73.6 * 5.0 +
                    skill_now / 73.12 * 2.5) / 10.0;
            if (overall_total < 0.7) {
                stars = 1;
            } else if (overall_total >= 0.70 && overall_total < 0.77) {
                stars = 1.5;
            } else if (overall_total >= 0.77 && overall_total < 0.85) {
                stars = 2;
            } else if (overall_total >= 0.85 && overall_total < 0.92) {
                stars = 2.5;
            } else if (overall_total >= 0.92 && overall_total < 1.0) {
                stars = 3;
            } else if (overall_total >= 1.0 && overall_total < 1.07) {
                stars = 3.5;
            } else if (overall_total >= 1.07 && overall_total < 1.15) {
                stars = 4;
            } else if (overall_total >= 1.15 && overall_total < 1.25) {
                stars = 4.5;
            } else {
                stars = 5;
            }
        }
    }

    /**
     * Localised label read from Android string resources, so cx must be non-null; any id other
     * than 0-2 gets the Forward label.
     */
    String getPosicao_description(Context cx) {

        if (posicao_id == 0) return cx.getString(R.string.Goalkeeper);
        if (posicao_id == 1) return cx.getString(R.string.Defender);
        if (posicao_id == 2) return cx.getString(R.string.Midfielder);
        else return cx.getString(R.string.Forward);

    }

    /**
     * Label for the exact role. Any outfield pairing not listed, such as posicao_id 3 with
     * posicao_id_2 1, gets the Winger label.
     */
    String getPosicao_description2(Context cx) {

        if (posicao_id == 0) return cx.getString(R.string.Goalkeeper);
        if (posicao_id == 1 && posicao_id_2 == 0) return cx.getString(R.string.Centerback);
        if (posicao_id == 1 && posicao_id_2 == 1) return cx.getString(R.string.Fullback);
        if (posicao_id == 2 && posicao_id_2 == 0) return cx.getString(R.string.CentreMidfielder);
        if (posicao_id == 2 && posicao_id_2 == 1) return cx.getString(R.string.Wide);
        if (posicao_id == 3 && posicao_id_2 == 0) return cx.getString(R.string.Striker);
        return cx.getString(R.string.Winger);

    }

    /**
     * Chooses pos_0 to pos_6 in the same role order as getPosicao_description2, including the same
     * fallback to the last one.
     */
    String getPosicao_description_resume(Context cx) {

        if (posicao_id == 0) return cx.getString(R.string.pos_0);
        if (posicao_id == 1 && posicao_id_2 == 0) return cx.getString(R.string.pos_1);
        if (posicao_id == 1 && posicao_id_2 == 1) return cx.getString(R.string.pos_2);
        if (posicao_id == 2 && posicao_id_2 == 0) return cx.getString(R.string.pos_3);
        if (posicao_id == 2 && posicao_id_2 == 1) return cx.getString(R.string.pos_4);
        if (posicao_id == 3 && posicao_id_2 == 0) return cx.getString(R.string.pos_5);
        return cx.getString(R.string.pos_6);

    }

    /**
     * One short label per posicao_id; any id above 2 gets pos2_3.
     */
    String getPosicao_description_midresume(Context cx) {

        if (posicao_id == 0) return cx.getString(R.string.pos2_0);
        if (posicao_id == 1) return cx.getString(R.string.pos2_1);
        if (posicao_id == 2) return cx.getString(R.string.pos2_2);
        return cx.getString(R.string.pos2_3);

    }

    /**
     * Returns the base attribute, not handling_now, which is what the calculations read.
     */
    public int getHandling() {
        return handling;
    }

    public void setHandling(int handling) {
        this.handling = handling;
    }

    /**
     * Set only for goalkeepers, so it stays 0 for an outfield player.
     */
    public double getHandling_real() {
        return handling_real;
    }

    public int getConcentration() {
        return concentration;
    }

    public void setConcentration(int defesa) {
        this.concentration = defesa;
    }

    public double getConcentration_real() {
        return concentration_real;
    }

    public int getDefence() {
        return defence;
    }

    public void setDefence(int desarme) {
        this.defence = desarme;
    }

    public double getDefence_real() {
        return defence_real;
    }

    public int getPassing() {
        return passing;
    }

    public void setPassing(int passe_jogo) {
        this.passing = passe_jogo;
    }

    public double getPassing_real() {
        return passing_real;
    }

    public int getAttacking() {
        return attacking;
    }

    public void setAttacking(int remate) {
        this.attacking = remate;
    }

    public double getAtacking_real() {
        return atacking_real;
    }

    public int getSkill() {
        return skill;
    }

    public void setSkill(int finaliza) {
        this.skill = finaliza;
    }

    public double getSkill_real() {
        return skill_real;
    }

    public double getMoral() {
        return moral;
    }

    /**
     * Unclamped. It is called only with 1, so moral starts and resets at the neutral value.
     */
    private void setMoral(double moral) {
        this.moral = moral;
    }

    /**
     * Clamps to 0.8-1.2 after adding. It does not refresh the real values; addMoralGolo does that
     * after calling it.
     */
    private void addMoral(double moral) {
        this.moral += moral;
        if (this.moral > 1.2) this.moral = 1.2;
        if (this.moral < 0.8) this.moral = 0.8;
    }

    /**
     * Goal bonus by position: defender +0.04, midfielder +0.02, forward +0.01, goalkeeper nothing.
     * The real values are then refreshed so the new moral takes effect. Example: a defender at
     * 1.19 reaches 1.23 and is clamped to 1.2.
     */
    public void addMoralGolo() {
        if (posicao_id == 1) this.addMoral(0.04);
        else if (posicao_id == 2) this.addMoral(0.02);
        else if (posicao_id == 3) this.addMoral(0.01);

        if (this.moral > 1.2) this.moral = 1.2;
        if (this.moral < 0.8) this.moral = 0.8;

        calculate_real_atributes();
    }

    /**
     * Lowers moral after a defeat by diferencial goals, harder at home (casa true). At home a
     * one-goal loss costs 0.015 and larger margins 0.011 per goal (3 goals cost 0.033), while a
     * diferencial of 0 changes nothing. Away, a margin under 2 costs 0.005 and anything else 0.01.
     * The real values are not refreshed here.
     */
    public void addMoralLoss(int diferencial, boolean casa) {
        if (casa) {
            if (diferencial == 1) {
                this.moral -= 0.015;
            } else {
                this.moral -= diferencial * 0.011;
            }
        } else {
            if (diferencial < 2) {
                this.moral -= 0.005;
            } else {
                this.moral -= 0.01;
            }
        }

        if (this.moral > 1.2) this.moral = 1.2;
        if (this.moral < 0.8) this.moral = 0.8;
    }

    /**
     * Fixed small drop, clamped to 0.8-1.2; the real values are not refreshed.
     */
    void addMoralLossSubs() {
        this.moral -= 0.002;
        if (this.moral > 1.2) this.moral = 1.2;
        if (this.moral < 0.8) this.moral = 0.8;
    }

    /**
     * Mirror of addMoralLoss with home and away swapped, so away wins pay more. Away, a margin
     * under 2 (0 included) adds 0.015 and larger margins 0.011 per goal (3 goals add 0.033); at
     * home a one-goal win adds 0.005 and any other margin 0.01. The real values are not refreshed
     * here.
     */
    public void addMoralVitoria(int diferencial, boolean casa) {
        if (casa) {
            if (diferencial == 1) {
                this.moral += 0.005;
            } else {
                this.moral += 0.01;
            }
        } else {
            if (diferencial < 2) {
                this.moral += 0.015;
            } else {
                this.moral += diferencial * 0.011;
            }
        }

        if (this.moral > 1.2) this.moral = 1.2;
        if (this.moral < 0.8) this.moral = 0.8;
    }

    /**
     * Fixed small gain, clamped to 0.8-1.2; the real values are not refreshed.
     */
    void addMoralVitoriaSubs() {
        this.moral += 0.002;
        if (this.moral > 1.2) this.moral = 1.2;
        if (this.moral < 0.8) this.moral = 0.8;
    }

    public double getFitness() {
        return fitness;
    }

    /**
     * Clamps to 0-100: 95 + 10 gives 100 and 5 - 10 gives 0. It then refreshes the real values,
     * which scale with fitness.
     */
    public void addFitness(double amount) {
        if (fitness + amount > 100) {
            this.fitness = 100;
        } else {
            if (fitness + amount < 0) {
                this.fitness = 0;
            } else {
                this.fitness += amount;
            }
        }

        calculate_real_atributes();
    }

    /**
     * Clamps to 0-100 like addFitness, but triggers no recalculation because no rating reads
     * harmony.
     */
    public void addHarmony(double amount) {
        if (this.squad_harmony + amount > 100) {
            this.squad_harmony = 100;
        } else {
            if (this.squad_harmony + amount < 0) {
                this.squad_harmony = 0;
            } else {
                this.squad_harmony += amount;
            }
        }
    }

    /**
     * Stores the value unclamped and leaves the real values as they were until the next refresh.
     */
    public void setFitness(double fitness) {
        this.fitness = fitness;
    }

    /**
     * Prints one debug line to standard output, with fitness truncated to a whole number.
     */
    public void atributos() {
        System.out.println(name + "   fitness:" + (int) fitness + "   moral:" + moral + " salario: " + salario + "  valor: " + valor);
    }

    /**
     * Restores moral 1 and fitness 100, then recomputes real values and stars. The role ratings
     * are not recomputed, so they still reflect the *_now values from the last
     * calculate_OverallNow.
     */
    void resetPlayer() {
        setMoral(1.0);
        setFitness(100);
        calculate_real_atributes();
        calculateStars();
    }

    public String getNacionality() {
        return nacionality;
    }

    public void setNacionality(String nacionality) {
        this.nacionality = nacionality;
    }

    public int getId_team() {
        return id_team;
    }

    public void setId_team(int id_team) {
        this.id_team = id_team;
    }

    public int getValor() {
        return valor;
    }

    public void setValor(int valor) {
        this.valor = valor;
    }

    public int getSalario() {
        return salario;
    }

    public void setSalario(int salario) {
        this.salario = salario;
    }

    public int getId_jog() {
        return id_jog;
    }

    public double getStars() {
        return stars;
    }

    public void setStars(double stars) {
        this.stars = stars;
    }

    /**
     * No setter: the full constructor takes the flag, the generating one sets false, and the
     * others keep the default false.
     */
    public boolean isTransferMarket() {
        return transferMarket;
    }

    public String getName() {
        return name;
    }

    public String getPosicao() {
        return posicao;
    }

    public int getPosicao_id() {
        return posicao_id;
    }

    public int getHandling_now() {
        return handling_now;
    }

    public int getConcentration_now() {
        return concentration_now;
    }

    public int getDefence_now() {
        return defence_now;
    }

    public int getPassing_now() {
        return passing_now;
    }

    public int getAttacking_now() {
        return attacking_now;
    }

    public int getSkill_now() {
        return skill_now;
    }

    /**
     * Own-role rating from current attributes, before any moral or fitness scaling.
     */
    public double getOverall_now() {
        return overall_now;
    }

    /**
     * None of the *_now setters recompute overall, real values or stars.
     */
    public void setHandling_now(int handling_now) {
        this.handling_now = handling_now;
    }

    public void setConcentration_now(int concentration_now) {
        this.concentration_now = concentration_now;
    }

    public void setDefence_now(int defence_now) {
        this.defence_now = defence_now;
    }

    public void setPassing_now(int passing_now) {
        this.passing_now = passing_now;
    }

    public void setAttacking_now(int attacking_now) {
        this.attacking_now = attacking_now;
    }

    public void setSkill_now(int skill_now) {
        this.skill_now = skill_now;
    }

    /**
     * Base attribute; the calculations read aerial_now instead.
     */
    public int getAerial() {
        return aerial;
    }

    public void setAerial(int aerial) {
        this.aerial = aerial;
    }

    public int getPhysical() {
        return physical;
    }

    public void setPhysical(int physical) {
        this.physical = physical;
    }

    public double getAerial_real() {
        return aerial_real;
    }

    /**
     * Replaced by the next calculate_real_atributes run for a goalkeeper; outfield runs leave it
     * alone.
     */
    public void setAerial_real(double aerial_real) {
        this.aerial_real = aerial_real;
    }

    public double getPhysical_real() {
        return physical_real;
    }

    /**
     * Replaced by the next calculate_real_atributes run for any outfield player.
     */
    public void setPhysical_real(double physical_real) {
        this.physical_real = physical_real;
    }

    public int getAerial_now() {
        return aerial_now;
    }

    public void setAerial_now(int aerial_now) {
        this.aerial_now = aerial_now;
    }

    public int getPhysical_now() {
        return physical_now;
    }

    public void setPhysical_now(int physical_now) {
        this.physical_now = physical_now;
    }

    public int getAttacking_work_rate() {
        return attacking_work_rate;
    }

    public void setAttacking_work_rate(int attacking_work_rate) {
        this.attacking_work_rate = attacking_work_rate;
    }

    public int getDefensive_work_rate() {
        return defensive_work_rate;
    }

    public void setDefensive_work_rate(int defensive_work_rate) {
        this.defensive_work_rate = defensive_work_rate;
    }

    public int getPace() {
        return pace;
    }

    public void setPace(int pace) {
        this.pace = pace;
    }

    public double getPace_real() {
        return pace_real;
    }

    public void setPace_real(double pace_real) {
        this.pace_real = pace_real;
    }

    public int getPace_now() {
        return pace_now;
    }

    public void setPace_now(int pace_now) {
        this.pace_now = pace_now;
    }

    public double getSquad_harmony() {
        return squad_harmony;
    }

    public void setSquad_harmony(double squad_harmony) {
        this.squad_harmony = squad_harmony;
    }

    public int getPosicao_id_2() {
        return posicao_id_2;
    }

    /**
     * Changing the sub-role leaves posicao_id and every derived rating untouched, but the labels
     * from getPosicao_description2 and getPosicao_description_resume change at once.
     */
    public void setPosicao_id_2(int posicao_id_2) {
        this.posicao_id_2 = posicao_id_2;
    }

    public double getOverall_gk_real() {
        return overall_gk_real;
    }

    /**
     * A value set here is replaced by the next calculate_real_atributes run only if the player is
     * a goalkeeper.
     */
    public void setOverall_gk_real(double overall_gk_real) {
        this.overall_gk_real = overall_gk_real;
    }

    public double getOverall_fb_real() {
        return overall_fb_real;
    }

    /**
     * For outfield players this and the other role setters below are replaced by the next
     * calculate_real_atributes run.
     */
    public void setOverall_fb_real(double overall_fb_real) {
        this.overall_fb_real = overall_fb_real;
    }

    public double getOverall_cb_real() {
        return overall_cb_real;
    }

    public void setOverall_cb_real(double overall_cb_real) {
        this.overall_cb_real = overall_cb_real;
    }

    public double getOverall_wg_real() {
        return overall_wg_real;
    }

    public void setOverall_wg_real(double overall_wg_real) {
        this.overall_wg_real = overall_wg_real;
    }

    public double getOverall_st_real() {
        return overall_st_real;
    }

    public void setOverall_st_real(double overall_st_real) {
        this.overall_st_real = overall_st_real;
    }

    public double getOverall_wm_attack_real() {
        return overall_wm_attack_real;
    }

    public void setOverall_wm_attack_real(double overall_wm_attack_real) {
        this.overall_wm_attack_real = overall_wm_attack_real;
    }

    public double getOverall_wm_center_real() {
        return overall_wm_center_real;
    }

    public void setOverall_wm_center_real(double overall_wm_center_real) {
        this.overall_wm_center_real = overall_wm_center_real;
    }

    public double getOverall_wm_defend_real() {
        return overall_wm_defend_real;
    }

    public void setOverall_wm_defend_real(double overall_wm_defend_real) {
        this.overall_wm_defend_real = overall_wm_defend_real;
    }

    public double getOverall_cm_attack_real() {
        return overall_cm_attack_real;
    }

    public void setOverall_cm_attack_real(double overall_cm_attack_real) {
        this.overall_cm_attack_real = overall_cm_attack_real;
    }

    public double getOverall_cm_center_real() {
        return overall_cm_center_real;
    }

    public void setOverall_cm_center_real(double overall_cm_center_real) {
        this.overall_cm_center_real = overall_cm_center_real;
    }

    public double getOverall_cm_defend_real() {
        return overall_cm_defend_real;
    }

    public void setOverall_cm_defend_real(double overall_cm_defend_real) {
        this.overall_cm_defend_real = overall_cm_defend_real;
    }

    /**
     * Own-role rating after moral and fitness scaling; for a goalkeeper it equals overall_gk_real.
     */
    public double getOverall_real() {
        return overall_real;
    }

    /**
     * Replaced for every position by the next calculate_real_atributes run, such as the one
     * addFitness triggers.
     */
    public void setOverall_real(double overall_real) {
        this.overall_real = overall_real;
    }
}
