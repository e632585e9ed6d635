/*
 * Recalculates player values and salaries at the end of a season, handles promotion and relegation
 * of teams, and then hands over to EndOfSeason_Jobs. On creation it reads the user id, loads that
 * user's players and works out a new value and salary for each one from its current attributes.
 * Only players whose figures moved beyond a tolerance go into a read-only ListView. Tapping
 * continue starts MyAsyncTask, which runs the same calculation over every player in the database
 * and rewrites the player table. The task then re-sorts the teams, swaps two teams between each
 * pair of adjacent divisions, archives each team's yearly finances for the current season and
 * rewrites the team table before moving to the next screen. The formulas are duplicated in
 * defineSalAndValofPlayer and updatePlayers, so any change to one must be copied to the other, or
 * the listed figures will not match what is saved.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The activity is its own click listener, and onClick checks which view was clicked by identity,
 * so only bt_continue starts any work.
 */
public class EndOfSeason_updateValues extends AppCompatActivity implements View.OnClickListener {
	
	/**
	 * Filled from SQLHandler_info.getPlayerId() in onCreate; loadTeam uses it to choose whose
	 * players are listed, and advanceToJobCentre forwards it as the "user_id" extra.
	 */
	private int user_id;
	/**
	 * MyAsyncTask reads this field to make the button unclickable while the database is rewritten
	 * and clickable again afterwards.
	 */
	protected Button bt_continue;
	/**
	 * Players for user_id, loaded once by loadTeam; only the listing reads them, because
	 * updatePlayers loads its own list of all players.
	 */
	private ArrayList<Player> userPlayers;
	/**
	 * First of five parallel lists: entries at the same index in each list belong to the same
	 * player, because every add happens in a fixed group of five; the adapter receives these same
	 * list objects.
	 */
	private ArrayList<Integer> newSalOfPlayers = new ArrayList<Integer>();
	/**
	 * Salary stored before recalculation, paired by index with newSalOfPlayers.
	 */
	private  ArrayList<Integer> oldSalOfPlayers = new ArrayList<Integer>();
	/**
	 * Recalculated value, always a multiple of 10000 by the time it is added.
	 */
	private ArrayList<Integer> newValOfPlayers = new ArrayList<Integer>();
	/**
	 * Value stored before recalculation, paired by index with newValOfPlayers.
	 */
	private  ArrayList<Integer> oldValOfPlayers = new ArrayList<Integer>();
	/**
	 * Its size is the number of rows shown; a player whose value and salary both stayed within the
	 * tolerance has no entry in any of the five lists.
	 */
	private  ArrayList<String> namesOfPlayers= new ArrayList<String>();
    /**
     * Progress container, hidden in onCreate and shown only between onPreExecute and onPostExecute
     * of MyAsyncTask.
     */
    protected LinearLayout linlaHeaderProgress;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_end_of_season_update_values);

        linlaHeaderProgress = findViewById(R.id.linlaHeaderProgress);
        // Stays hidden until the continue button starts the background update.
        linlaHeaderProgress.setVisibility(View.GONE);


        
		// The handler is opened only to read the id and is closed again straight away.
		SQLHandler_info s_info = new SQLHandler_info(this);
		user_id = s_info.getPlayerId();
		s_info.close();
		
		

		// Order matters: loadTeam fills userPlayers, which defineSalAndValofPlayer iterates, so
		// swapping the two calls would hit a null list.
		loadTeam();
		defineSalAndValofPlayer();
		
		ListView l2 = findViewById(R.id.teamUpdate_listview);
				
		// The five lists are already filled here and nothing in this class adds to them later, so
		// the ListView shows a fixed snapshot of the predicted changes.
		EndOfSeason_updateValuesAdapter n_adapter = new EndOfSeason_updateValuesAdapter(this, namesOfPlayers, newSalOfPlayers , 
				oldSalOfPlayers, newValOfPlayers, oldValOfPlayers);
		l2.setAdapter(n_adapter);
		
		
		bt_continue = findViewById(R.id.bt_continue);
		// Clicks arrive in onClick below, which starts the background update.
		bt_continue.setOnClickListener(this);
		
		
	}
	
	/**
	 * Fills userPlayers with the players returned for user_id, so user_id must already be set; the
	 * handler is closed right after the read.
	 */
	private void loadTeam(){
		SQLHandler_player s_player  = new SQLHandler_player(this);
		userPlayers = s_player.getPlayers(user_id);
		
		s_player.close();
	}
	

	/**
	 * For each of the user's players, scales every relevant attribute by a band multiplier, cubes
	 * the scaled values, weights them by position to get a value and a salary, and rounds both.
	 * The player is appended to the five lists when either figure moved beyond the tolerance.
	 * Nothing is written to the database here.
	 */
	private void defineSalAndValofPlayer(){
		// With an empty userPlayers the loop never runs and the ListView stays empty.
		for (int i =0; i<userPlayers.size(); i++){
			
			int handling_now = userPlayers.get(i).getHandling_now();
			int concentration_now = userPlayers.get(i).getConcentration_now();
			int aerial_now	= userPlayers.get(i).getAerial_now();
			int defence_now=userPlayers.get(i).getDefence_now();
			int passing_now=userPlayers.get(i).getPassing_now();
			int attacking_now=userPlayers.get(i).getAttacking_now();
			int skill_now=userPlayers.get(i).getSkill_now();
			int pace_now=userPlayers.get(i).getPace_now();
			int physical_now=userPlayers.get(i).getPhysical_now();
			
			// posicao_id picks the formula family and posicao_id_2 the variant; a pair not matched
			// by an explicit branch falls through to the final else.
			int posicao_id = userPlayers.get(i).getPosicao_id();
			int posicao_id_2 = userPlayers.get(i).getPosicao_id_2();
			double x;
			
			
			
			// The goalkeeper branch depends only on posicao_id and reads only handling,
			// concentration and aerial; the outfield attributes play no part.
			if (userPlayers.get(i).getPosicao_id()==0){
				// guarda-redes
				x= handling_now;
				// Handling bands, where the first matching test wins: below 40 ×0.65, 40–59 ×0.80,
				// 75–79 ×1.10, 88–94 ×1.48, 95 and up ×1.70. The last test, >79, is reached only
				// for 80–87 and gives ×1.30. Values from 60 to 74 stay unchanged, so handling 85
				// becomes 110.5.
				if (handling_now<40){
				   // The int cast drops the fraction, so handling 39 gives 25.35, which is stored
				   // as 25.0.
				   x=(int)(x*0.65);
				}
				else if (handling_now<60){
				   x=x*0.80;
				}
				else if (handling_now>74 && handling_now<80){
				   x=x*1.10;
				} 
				else if (handling_now>87 && handling_now<95){
					 x=x*1.48;
					} 
				else if (handling_now>94){
							 x=x*1.70;
							} 
				else if (handling_now>79){
							 x=x*1.30;
							} 
				
				
				// Concentration uses different middle bands from handling: 73–77 ×1.10 and 78–87
				// ×1.30, so only 60–72 stay unscaled, and concentration 75 becomes 82.5.
				double y = concentration_now;
				// The 88–94 test comes before the below-60 test, but the two ranges cannot
				// overlap, so the order of those two tests does not change the result.
				if (concentration_now<40){
					   y=y*0.65;
					}
				else if (concentration_now>87 && concentration_now<95){
							 y=y*1.48;
							} 
				
				else if (concentration_now<60){
					   y=y*0.80;
					}
				else if (concentration_now>72 && concentration_now<78){
					   y=y*1.10;
					} 
				else if (concentration_now>77 && concentration_now<88){
					 y=y*1.30;
					} 
				else if (concentration_now>94){
						 y=y*1.70;
						} 
				
				// Aerial uses the same bands as handling, including the int truncation below 40.
				double z = aerial_now;
				if (aerial_now<40){
					   z=(int)(z*0.65);
					}
				else if (aerial_now<60){
					   z=z*0.80;
					}
				else if (aerial_now>74 && aerial_now<80){
					   z=z*1.10;
					} 
				else if (aerial_now>87 && aerial_now<95){
							 z=z*1.48;
							} 
				else if (aerial_now>94){
							 z=z*1.70;
							} 
				else if (aerial_now>79){
							 z=z*1.30;
							} 
				
				
				
				
				//calcula o valor base do jogador, teorico, pelas qualidades
				double quall_num_base = 25*x*x*x + 10*y*y*y + 20*z*z*z;
				// Cubing lets high attributes dominate. With all three attributes at 70 (none
				// scaled), the numerator is 55×343000 = 18865000, which times 1.0833… gives
				// 20437083.3 and divided by 6 gives 3406180.6.
				double quall_den_base = 6;
				// The inner Math.round gives 3406181 for that example; the outer Math.round only
				// turns the already whole number back into a long before the int cast.
				int rating_base=(int)Math.round((double)Math.round((quall_num_base * 1.0833333333333333) / quall_den_base));
				
				// salário
				quall_num_base = 0.32*x*x*x + 0.12*y*y*y + 0.22*z*z*z;
				// Salary reuses the same scaled attributes with much smaller weights and its own
				// divisor.
				quall_den_base = 5.8;
				// Math.round gives a long, and the int cast plus integer division by 100 cut off
				// the last two digits (truncation, not rounding); the outer Math.round of an int
				// returns it unchanged. For all attributes at 70: 0.66×343000 = 226380, times
				// 1.0833… = 245245, divided by 5.8 = 42283.6, rounded to 42284, then divided by
				// 100 = 422.
				int sal_base=Math.round((int) Math.round((double) Math.round((quall_num_base * 1.0833333333333333) / quall_den_base))/100); //obtido em decimos de milhar
				// Back to whole hundreds, so 422 becomes 42200.
				sal_base = sal_base*100;
				// Floor: any result below 10000 is raised to 10000.
				if(sal_base<10000) sal_base=10000;
				//---------------------------------------------------------------------------------------------------------------
				

				rating_base=Math.round(rating_base/10000)*10000;

				// rating_base has just been cut down to a multiple of 10000 by integer division,
				// so 3406181 becomes 3400000. A rise of more than 100000 in value or more than
				// 5000 in salary lists the player. With a stored value of 3250000, 3400000 exceeds
				// 3350000, so the player is listed with both new figures even if the salary barely
				// moved.
				if (rating_base > userPlayers.get(i).getValor() + 100000 || sal_base> userPlayers.get(i).getSalario() + 5000){
					// The five adds always happen together and in this order, which keeps the
					// lists aligned by index.
					namesOfPlayers.add(userPlayers.get(i).getName());
					newSalOfPlayers.add(sal_base);
					newValOfPlayers.add(rating_base);
					oldSalOfPlayers.add(userPlayers.get(i).getSalario());
					oldValOfPlayers.add(userPlayers.get(i).getValor());
					
				}
				else if (rating_base < userPlayers.get(i).getValor() - 100000 || sal_base< userPlayers.get(i).getSalario() - 5000){
					// Reached only when neither figure rose beyond the tolerance. A drop of more
					// than 100000 or 5000 adds the same five entries, so only a player within
					// ±100000 on value and ±5000 on salary is left out; an exact change of 100000
					// or 5000 counts as within.
					namesOfPlayers.add(userPlayers.get(i).getName());
					newSalOfPlayers.add(sal_base);
					newValOfPlayers.add(rating_base);
					oldSalOfPlayers.add(userPlayers.get(i).getSalario());
					oldValOfPlayers.add(userPlayers.get(i).getValor());
				}
			}
			////////////////////////////////////////////////////////////////////////////////////////
			else if(posicao_id==1 && posicao_id_2==0){
				
				// Outfield branches scale double copies of six attributes, while the band tests
				// read the raw int values.
				double x_def = defence_now;
				double y_pass = passing_now;
				double z_att = attacking_now;
				double w_skill = skill_now;
				double kk_pace = pace_now;
				double t_physical = physical_now;
				// Defence bands for this family: below 40 ×0.65, 88–94 ×1.48, 40–59 ×0.80, 75–79
				// ×1.10, 80–87 ×1.30, 95 and up ×1.70, with 60–74 unchanged; defence 90 becomes
				// 133.2.
				if (defence_now<40){
					   x_def=x_def*0.65;
					}
				else if (defence_now>87 && defence_now<95){
							 x_def=x_def*1.48;
							} 
				else if (defence_now<60){
					   x_def=x_def*0.80;
					}
				else if (defence_now>74 && defence_now<80){
					   x_def=x_def*1.10;
					} 
				else if (defence_now>79 && defence_now<88){
					 x_def=x_def*1.30;
					} 
				else if (defence_now>94){
						 x_def=x_def*1.70;
						} 
				
				// Four-band scale shared by most outfield attributes: below 40 ×0.65, 88 and up
				// ×1.40, 40–59 ×0.80, 78–87 ×1.10, with 60–77 unchanged. Passing 80 becomes 88.
				if (passing_now<40){
					   y_pass=y_pass*0.65;
					}
				else if (passing_now>87){
						 y_pass=y_pass*1.40;
						} 
				else if (passing_now<60){
					   y_pass=y_pass*0.80;
					}
				else if (passing_now>77){
					   y_pass=y_pass*1.10;
					} 
				
				
				// Attacking uses the same four-band scale as passing in this branch.
				if (attacking_now<40){
					   z_att=z_att*0.65;
					}
				else if (attacking_now>87){
						 z_att=z_att*1.40;
						} 
				else if (attacking_now<60){
					   z_att=z_att*0.80;
					}
				else if (attacking_now>77){
					   z_att=z_att*1.10;
					} 
				
				
				// Skill also uses the four-band scale here, with no separate top band above 94.
				if (skill_now<40){
					   w_skill=w_skill*0.65;
					}
				else if (skill_now>87){
						 w_skill=w_skill*1.40;
						} 
				else if (skill_now<60){
					   w_skill=w_skill*0.80;
					}
				else if (skill_now>77){
					   w_skill=w_skill*1.10;
					} 
				
				
				// Pace uses the four-band scale here.
				if (pace_now<40){
					   kk_pace=kk_pace*0.65;
					}
				else if (pace_now>87){
						 kk_pace=kk_pace*1.40;
						} 
				else if (pace_now<60){
					   kk_pace=kk_pace*0.80;
					}
				else if (pace_now>77){
					   kk_pace=kk_pace*1.10;
					} 
				
				// Physical uses the four-band scale here.
				if (physical_now<40){
					   t_physical=t_physical*0.65;
					}
				else if (physical_now>87){
						 t_physical=t_physical*1.40;
						} 
				else if (physical_now<60){
					   t_physical=t_physical*0.80;
					}
				else if (physical_now>77){
					   t_physical=t_physical*1.10;
					} 
				


				// a defesa entra no valor como quadrado ajustado vezes o valor sem ajuste
				double quall_num_base = 60*z_att*z_att*z_att + 80*y_pass*y_pass*y_pass + 60*w_skill*w_skill*w_skill + 160*x_def*x_def*defence_now + 80*kk_pace*kk_pace*kk_pace + 100*t_physical*t_physical*t_physical;
				// The divisor is 24 and there is no extra multiplier (the "* 1" below changes
				// nothing). With all six attributes at 70 and unscaled, the weights sum to 540, so
				// 540×343000 = 185220000 and dividing by 24 gives 7717500, later cut to 7710000.
				double quall_den_base = 24;
				int rating_base=(int)Math.round((double)Math.round(quall_num_base * 1   / quall_den_base));
				
				// salário
				quall_num_base = 0.15*z_att*z_att*z_att + 0.25*y_pass*y_pass*y_pass + 0.15*w_skill*w_skill*w_skill + 0.6*x_def*x_def*x_def + 0.25*kk_pace*kk_pace*kk_pace + 0.25*t_physical*t_physical*t_physical;
				// Unlike the value formula, salary cubes the scaled defence. With all attributes
				// at 70: 1.65×343000 = 565950, times 1.08 = 611226, divided by 4.1 = 149079.5,
				// rounded to 149080, truncated to 1490 hundreds, giving 149000.
				quall_den_base = 4.1;
				int sal_base=Math.round((int) Math.round((double) Math.round((quall_num_base * 1.08) / quall_den_base))/100); //obtido em decimos de milhar
				sal_base = sal_base*100;
				if(sal_base<10000) sal_base=10000;
				//---------------------------------------------------------------------------------------------------------------
				

				rating_base=Math.round(rating_base/10000)*10000;

				// Same tolerance test and five-way append as the goalkeeper branch.
				if (rating_base > userPlayers.get(i).getValor() + 100000 || sal_base> userPlayers.get(i).getSalario() + 5000){
					namesOfPlayers.add(userPlayers.get(i).getName());
					newSalOfPlayers.add(sal_base);
					newValOfPlayers.add(rating_base);
					oldSalOfPlayers.add(userPlayers.get(i).getSalario());
					oldValOfPlayers.add(userPlayers.get(i).getValor());
					
				}
				else if (rating_base < userPlayers.get(i).getValor() - 100000 || sal_base< userPlayers.get(i).getSalario() - 5000){
					namesOfPlayers.add(userPlayers.get(i).getName());
					newSalOfPlayers.add(sal_base);
					newValOfPlayers.add(rating_base);
					oldSalOfPlayers.add(userPlayers.get(i).getSalario());
					oldValOfPlayers.add(userPlayers.get(i).getValor());
				}
			}
			
			//------------------------------------------------------------------------
			else if(posicao_id==1 && posicao_id_2==1) {
				
				// Uses the same attribute bands as the posicao_id_2 0 variant; only the weights
				// and divisors below differ.
				double x_def = defence_now;
				double y_pass = passing_now;
				double z_att = attacking_now;
				double w_skill = skill_now;
				double kk_pace = pace_now;
				double t_physical = physical_now;
				// Defence again has the six-band scale, with the top bands 1.48 and 1.70.
				if (defence_now<40){
					x_def=x_def*0.65;
				}
				else if (defence_now>87 && defence_now<95){
					x_def=x_def*1.48;
				}
				else if (defence_now<60){
					x_def=x_def*0.80;
				}
				else if (defence_now>74 && defence_now<80){
					x_def=x_def*1.10;
				}
				else if (defence_now>79 && defence_now<88){
					x_def=x_def*1.30;
				}
				else if (defence_now>94){
					x_def=x_def*1.70;
				}
				
				if (passing_now<40){
					y_pass=y_pass*0.65;
				}
				else if (passing_now>87){
					y_pass=y_pass*1.40;
				}
				else if (passing_now<60){
					y_pass=y_pass*0.80;
				}
				else if (passing_now>77){
					y_pass=y_pass*1.10;
				}
				
				
				if (attacking_now<40){
					z_att=z_att*0.65;
				}
				else if (attacking_now>87){
					z_att=z_att*1.40;
				}
				else if (attacking_now<60){
					z_att=z_att*0.80;
				}
				else if (attacking_now>77){
					z_att=z_att*1.10;
				}
				
				
				if (skill_now<40){
					w_skill=w_skill*0.65;
				}
				else if (skill_now>87){
					w_skill=w_skill*1.40;
				}
				else if (skill_now<60){
					w_skill=w_skill*0.80;
				}
				else if (skill_now>77){
					w_skill=w_skill*1.10;
				}
				
				
				if (pace_now<40){
					kk_pace=kk_pace*0.65;
				}
				else if (pace_now>87){
					kk_pace=kk_pace*1.40;
				}
				else if (pace_now<60){
					kk_pace=kk_pace*0.80;
				}
				else if (pace_now>77){
					kk_pace=kk_pace*1.10;
				}
				
				if (physical_now<40){
					t_physical=t_physical*0.65;
				}
				else if (physical_now>87){
					t_physical=t_physical*1.40;
				}
				else if (physical_now<60){
					t_physical=t_physical*0.80;
				}
				else if (physical_now>77){
					t_physical=t_physical*1.10;
				}
				
				
				
				// Weights sum to 520 and pace outweighs physical. With all attributes at 70:
				// 520×343000 = 178360000, divided by 21 = 8493333, cut to 8490000.
				double quall_num_base = 60*z_att*z_att*z_att + 80*y_pass*y_pass*y_pass + 60*w_skill*w_skill*w_skill + 160*x_def*x_def*defence_now + 100*kk_pace*kk_pace*kk_pace + 60*t_physical*t_physical*t_physical;
				double quall_den_base = 21;
				int rating_base=(int)Math.round((double)Math.round(quall_num_base * 1   / quall_den_base));
				
				// salário
				quall_num_base = 0.2*z_att*z_att*z_att + 0.25*y_pass*y_pass*y_pass + 0.2*w_skill*w_skill*w_skill + 0.5*x_def*x_def*x_def + 0.25*kk_pace*kk_pace*kk_pace + 0.15* t_physical*t_physical*t_physical;
				// Salary weights sum to 1.55. With all attributes at 70: 531650, times 1.08 =
				// 574182, divided by 3.5 = 164052, giving 164000.
				quall_den_base = 3.5;
				int sal_base=Math.round((int) Math.round((double) Math.round((quall_num_base * 1.08) / quall_den_base))/100); //obtido em decimos de milhar
				sal_base = sal_base*100;
				if(sal_base<10000) sal_base=10000;
				//---------------------------------------------------------------------------------------------------------------
				

				rating_base=Math.round(rating_base/10000)*10000;

				// Same tolerance test and append as the other branches.
				if (rating_base > userPlayers.get(i).getValor() + 100000 || sal_base> userPlayers.get(i).getSalario() + 5000){
					namesOfPlayers.add(userPlayers.get(i).getName());
					newSalOfPlayers.add(sal_base);
					newValOfPlayers.add(rating_base);
					oldSalOfPlayers.add(userPlayers.get(i).getSalario());
					oldValOfPlayers.add(userPlayers.get(i).getValor());
					
				}
				else if (rating_base < userPlayers.get(i).getValor() - 100000 || sal_base< userPlayers.get(i).getSalario() - 5000){
					namesOfPlayers.add(userPlayers.get(i).getName());
					newSalOfPlayers.add(sal_base);
					newValOfPlayers.add(rating_base);
					oldSalOfPlayers.add(userPlayers.get(i).getSalario());
					oldValOfPlayers.add(userPlayers.get(i).getValor());
				}
			}
			
			//------------------------------------------------------------------------
			else if(posicao_id==2 && posicao_id_2==0) {
				
				// In this family defence drops to the four-band scale and passing gets the
				// six-band scale.
				double x_def = defence_now;
				double y_pass = passing_now;
				double z_att = attacking_now;
				double w_skill = skill_now;
				double kk_pace = pace_now;
				double t_physical = physical_now;
				if (defence_now<40){
					x_def=x_def*0.65;
				}
				else if (defence_now>87){
					x_def=x_def*1.40;
				}
				else if (defence_now<60){
					x_def=x_def*0.80;
				}
				else if (defence_now>77){
					x_def=x_def*1.10;
				}
				
				// Passing bands: below 40 ×0.65, 88–94 ×1.48, 40–59 ×0.80, 75–79 ×1.10, 80–87
				// ×1.30, 95 and up ×1.70, with 60–74 unchanged.
				if (passing_now<40){
					y_pass=y_pass*0.65;
				}
				else if (passing_now>87 && passing_now<95){
					y_pass=y_pass*1.48;
				}
				else if (passing_now<60){
					y_pass=y_pass*0.80;
				}
				else if (passing_now>74 && passing_now<80){
					y_pass=y_pass*1.10;
				}
				else if (passing_now>79 && passing_now<88){
					y_pass=y_pass*1.30;
				}
				else if (passing_now>94){
					y_pass=y_pass*1.70;
				}
				
				
				if (attacking_now<40){
					z_att=z_att*0.65;
				}
				else if (attacking_now>87){
					z_att=z_att*1.40;
				}
				else if (attacking_now<60){
					z_att=z_att*0.80;
				}
				else if (attacking_now>77){
					z_att=z_att*1.10;
				}
				
				
				if (skill_now<40){
					w_skill=w_skill*0.65;
				}
				else if (skill_now>87){
					w_skill=w_skill*1.40;
				}
				else if (skill_now<60){
					w_skill=w_skill*0.80;
				}
				else if (skill_now>77){
					w_skill=w_skill*1.10;
				}
				
				
				if (pace_now<40){
					kk_pace=kk_pace*0.65;
				}
				else if (pace_now>87){
					kk_pace=kk_pace*1.40;
				}
				else if (pace_now<60){
					kk_pace=kk_pace*0.80;
				}
				else if (pace_now>77){
					kk_pace=kk_pace*1.10;
				}
				
				if (physical_now<40){
					t_physical=t_physical*0.65;
				}
				else if (physical_now>87){
					t_physical=t_physical*1.40;
				}
				else if (physical_now<60){
					t_physical=t_physical*0.80;
				}
				else if (physical_now>77){
					t_physical=t_physical*1.10;
				}
				
				
				// Passing carries the heaviest weight, 200, and the weights sum to 620. With all
				// attributes at 70: 620×343000 = 212660000, divided by 20 = 10633000, cut to
				// 10630000.
				double quall_num_base = 110*z_att*z_att*z_att + 200*y_pass*y_pass*y_pass + 100*w_skill*w_skill*w_skill + 70*x_def*x_def*x_def + 70*kk_pace*kk_pace*kk_pace + 70*t_physical*t_physical*t_physical;
				double quall_den_base = 20;
				int rating_base=(int)Math.round((double)Math.round(quall_num_base    / quall_den_base));
				
				// salário
				quall_num_base = 0.3*z_att*z_att*z_att + 0.55*y_pass*y_pass*y_pass + 0.25*w_skill*w_skill*w_skill + 0.1*x_def*x_def*x_def + 0.1*kk_pace*kk_pace*kk_pace + 0.25* t_physical*t_physical*t_physical;
				// With all attributes at 70: 1.55×343000 = 531650, times 1.08 = 574182, divided by
				// 4.4 = 130495.9, rounded to 130496, giving 130400.
				quall_den_base = 4.4;
				int sal_base=Math.round((int) Math.round((double) Math.round((quall_num_base * 1.08) / quall_den_base))/100); //obtido em decimos de milhar
				sal_base = sal_base*100;
				if(sal_base<10000) sal_base=10000;
				//---------------------------------------------------------------------------------------------------------------
				

				rating_base=Math.round(rating_base/10000)*10000;

				// Same tolerance test and append.
				if (rating_base > userPlayers.get(i).getValor() + 100000 || sal_base> userPlayers.get(i).getSalario() + 5000){
					namesOfPlayers.add(userPlayers.get(i).getName());
					newSalOfPlayers.add(sal_base);
					newValOfPlayers.add(rating_base);
					oldSalOfPlayers.add(userPlayers.get(i).getSalario());
					oldValOfPlayers.add(userPlayers.get(i).getValor());
					
				}
				else if (rating_base < userPlayers.get(i).getValor() - 100000 || sal_base< userPlayers.get(i).getSalario() - 5000){
					namesOfPlayers.add(userPlayers.get(i).getName());
					newSalOfPlayers.add(sal_base);
					newValOfPlayers.add(rating_base);
					oldSalOfPlayers.add(userPlayers.get(i).getSalario());
					oldValOfPlayers.add(userPlayers.get(i).getValor());
				}
			}
			
			//------------------------------------------------------------------------
			else if(posicao_id==2 && posicao_id_2==1) {
				
				// Same bands as the posicao_id_2 0 variant of this family.
				double x_def = defence_now;
				double y_pass = passing_now;
				double z_att = attacking_now;
				double w_skill = skill_now;
				double kk_pace = pace_now;
				double t_physical = physical_now;
				if (defence_now<40){
					x_def=x_def*0.65;
				}
				else if (defence_now>87){
					x_def=x_def*1.40;
				}
				else if (defence_now<60){
					x_def=x_def*0.80;
				}
				else if (defence_now>77){
					x_def=x_def*1.10;
				}
				
				if (passing_now<40){
					y_pass=y_pass*0.65;
				}
				else if (passing_now>87 && passing_now<95){
					y_pass=y_pass*1.48;
				}
				else if (passing_now<60){
					y_pass=y_pass*0.80;
				}
				else if (passing_now>74 && passing_now<80){
					y_pass=y_pass*1.10;
				}
				else if (passing_now>79 && passing_now<88){
					y_pass=y_pass*1.30;
				}
				else if (passing_now>94){
					y_pass=y_pass*1.70;
				}
				
				
				if (attacking_now<40){
					z_att=z_att*0.65;
				}
				else if (attacking_now>87){
					z_att=z_att*1.40;
				}
				else if (attacking_now<60){
					z_att=z_att*0.80;
				}
				else if (attacking_now>77){
					z_att=z_att*1.10;
				}
				
				
				if (skill_now<40){
					w_skill=w_skill*0.65;
				}
				else if (skill_now>87){
					w_skill=w_skill*1.40;
				}
				else if (skill_now<60){
					w_skill=w_skill*0.80;
				}
				else if (skill_now>77){
					w_skill=w_skill*1.10;
				}
				
				
				if (pace_now<40){
					kk_pace=kk_pace*0.65;
				}
				else if (pace_now>87){
					kk_pace=kk_pace*1.40;
				}
				else if (pace_now<60){
					kk_pace=kk_pace*0.80;
				}
				else if (pace_now>77){
					kk_pace=kk_pace*1.10;
				}
				
				if (physical_now<40){
					t_physical=t_physical*0.65;
				}
				else if (physical_now>87){
					t_physical=t_physical*1.40;
				}
				else if (physical_now<60){
					t_physical=t_physical*0.80;
				}
				else if (physical_now>77){
					t_physical=t_physical*1.10;
				}
				
				
				// Weights sum to 610, with pace raised and defence lowered compared with the other
				// variant. With all attributes at 70: 209230000 divided by 20 = 10461500, cut to
				// 10460000.
				double quall_num_base = 100*z_att*z_att*z_att + 190*y_pass*y_pass*y_pass + 100*w_skill*w_skill*w_skill + 50*x_def*x_def*x_def + 100*kk_pace*kk_pace*kk_pace + 70*t_physical*t_physical*t_physical;
				double quall_den_base = 20;
				int rating_base=(int)Math.round((double)Math.round(quall_num_base    / quall_den_base));
				
				// salário
				quall_num_base = 0.35*z_att*z_att*z_att + 0.55*y_pass*y_pass*y_pass + 0.35*w_skill*w_skill*w_skill + 0.1*x_def*x_def*x_def + 0.25*kk_pace*kk_pace*kk_pace + 0.1* t_physical*t_physical*t_physical;
				// With all attributes at 70: 1.7×343000 = 583100, times 1.08 = 629748, divided by
				// 4.4 = 143124.5, rounded to 143125, giving 143100.
				quall_den_base = 4.4;
				int sal_base=Math.round((int) Math.round((double) Math.round((quall_num_base * 1.08) / quall_den_base))/100); //obtido em decimos de milhar
				sal_base = sal_base*100;
				if(sal_base<10000) sal_base=10000;
				//---------------------------------------------------------------------------------------------------------------
				

				rating_base=Math.round(rating_base/10000)*10000;

				// Same tolerance test and append.
				if (rating_base > userPlayers.get(i).getValor() + 100000 || sal_base> userPlayers.get(i).getSalario() + 5000){
					namesOfPlayers.add(userPlayers.get(i).getName());
					newSalOfPlayers.add(sal_base);
					newValOfPlayers.add(rating_base);
					oldSalOfPlayers.add(userPlayers.get(i).getSalario());
					oldValOfPlayers.add(userPlayers.get(i).getValor());
					
				}
				else if (rating_base < userPlayers.get(i).getValor() - 100000 || sal_base< userPlayers.get(i).getSalario() - 5000){
					namesOfPlayers.add(userPlayers.get(i).getName());
					newSalOfPlayers.add(sal_base);
					newValOfPlayers.add(rating_base);
					oldSalOfPlayers.add(userPlayers.get(i).getSalario());
					oldValOfPlayers.add(userPlayers.get(i).getValor());
				}
			}
			
			//------------------------------------------------------------------------
			else if(posicao_id==3 && posicao_id_2==0) {
				
				// In this family attacking takes the six-band scale and skill gets its own scale
				// with a top band.
				double x_def = defence_now;
				double y_pass = passing_now;
				double z_att = attacking_now;
				double w_skill = skill_now;
				double kk_pace = pace_now;
				double t_physical = physical_now;
				if (defence_now<40){
					x_def=x_def*0.65;
				}
				else if (defence_now>87){
					x_def=x_def*1.40;
				}
				else if (defence_now<60){
					x_def=x_def*0.80;
				}
				else if (defence_now>77){
					x_def=x_def*1.10;
				}
				
				if (passing_now<40){
					y_pass=y_pass*0.65;
				}
				else if (passing_now>87){
					y_pass=y_pass*1.40;
				}
				else if (passing_now<60){
					y_pass=y_pass*0.80;
				}
				else if (passing_now>77){
					y_pass=y_pass*1.10;
				}
				
				
				// Attacking bands: below 40 ×0.65, 88–94 ×1.48, 40–59 ×0.80, 75–79 ×1.10, 80–87
				// ×1.30, 95 and up ×1.70.
				if (attacking_now<40){
					z_att=z_att*0.65;
				}
				else if (attacking_now>87 && attacking_now<95){
					z_att=z_att*1.48;
				}
				else if (attacking_now<60){
					z_att=z_att*0.80;
				}
				else if (attacking_now>74 && attacking_now<80){
					z_att=z_att*1.10;
				}
				else if (attacking_now>79 && attacking_now<88){
					z_att=z_att*1.30;
				}
				else if (attacking_now>94){
					z_att=z_att*1.70;
				}
				
				
				
				// Skill bands: below 40 ×0.65, then 95 and up ×1.70 (tested first, so it wins over
				// the next test), 88–94 ×1.40, 40–59 ×0.80, 78–87 ×1.10, with 60–77 unchanged.
				// Skill 96 becomes 163.2.
				if (skill_now<40){
					w_skill=w_skill*0.65;
				}
				else if (skill_now>94){
					w_skill=w_skill*1.70;
				}
				else if (skill_now>87){
					w_skill=w_skill*1.40;
				}
				else if (skill_now<60){
					w_skill=w_skill*0.80;
				}
				else if (skill_now>77){
					w_skill=w_skill*1.10;
				}
				
				
				if (pace_now<40){
					kk_pace=kk_pace*0.65;
				}
				else if (pace_now>87){
					kk_pace=kk_pace*1.40;
				}
				else if (pace_now<60){
					kk_pace=kk_pace*0.80;
				}
				else if (pace_now>77){
					kk_pace=kk_pace*1.10;
				}
				
				if (physical_now<40){
					t_physical=t_physical*0.65;
				}
				else if (physical_now>87){
					t_physical=t_physical*1.40;
				}
				else if (physical_now<60){
					t_physical=t_physical*0.80;
				}
				else if (physical_now>77){
					t_physical=t_physical*1.10;
				}
				
				
				// Attacking weight 270 dominates and defence counts for only 10; the total is 680.
				// With all attributes at 70: 233240000, divided by 21 = 11106666.7, cut to
				// 11100000.
				double quall_num_base = 270*z_att*z_att*z_att + 80*y_pass*y_pass*y_pass + 160*w_skill*w_skill*w_skill + 10*x_def*x_def*x_def + 80*kk_pace*kk_pace*kk_pace + 80*t_physical*t_physical*t_physical;
				double quall_den_base = 21;
				int rating_base=(int)Math.round((double)Math.round(quall_num_base    / quall_den_base));
				
				// salário
				quall_num_base = 0.7*z_att*z_att*z_att + 0.14*y_pass*y_pass*y_pass + 0.3*w_skill*w_skill*w_skill + 0.02*x_def*x_def*x_def + 0.14*kk_pace*kk_pace*kk_pace + 0.14* t_physical*t_physical*t_physical;
				// With all attributes at 70: 1.44×343000 = 493920, times 1.08 = 533433.6, divided
				// by 4.3 = 124054, giving 124000.
				quall_den_base = 4.3;
				int sal_base=Math.round((int) Math.round((double) Math.round((quall_num_base * 1.08) / quall_den_base))/100); //obtido em decimos de milhar
				sal_base = sal_base*100;
				if(sal_base<10000) sal_base=10000;
				//---------------------------------------------------------------------------------------------------------------
				

				rating_base=Math.round(rating_base/10000)*10000;

				// Same tolerance test and append.
				if (rating_base > userPlayers.get(i).getValor() + 100000 || sal_base> userPlayers.get(i).getSalario() + 5000){
					namesOfPlayers.add(userPlayers.get(i).getName());
					newSalOfPlayers.add(sal_base);
					newValOfPlayers.add(rating_base);
					oldSalOfPlayers.add(userPlayers.get(i).getSalario());
					oldValOfPlayers.add(userPlayers.get(i).getValor());
					
				}
				else if (rating_base < userPlayers.get(i).getValor() - 100000 || sal_base< userPlayers.get(i).getSalario() - 5000){
					namesOfPlayers.add(userPlayers.get(i).getName());
					newSalOfPlayers.add(sal_base);
					newValOfPlayers.add(rating_base);
					oldSalOfPlayers.add(userPlayers.get(i).getSalario());
					oldValOfPlayers.add(userPlayers.get(i).getValor());
				}
			}
			
			
			//------------------------------------------------------------------------
			else {
				
				// Catches every pair not matched above, for example posicao_id 3 with posicao_id_2
				// 1. It uses the same bands as the posicao_id 3, posicao_id_2 0 branch.
				double x_def = defence_now;
				double y_pass = passing_now;
				double z_att = attacking_now;
				double w_skill = skill_now;
				double kk_pace = pace_now;
				double t_physical = physical_now;
				if (defence_now<40){
					x_def=x_def*0.65;
				}
				else if (defence_now>87){
					x_def=x_def*1.40;
				}
				else if (defence_now<60){
					x_def=x_def*0.80;
				}
				else if (defence_now>77){
					x_def=x_def*1.10;
				}
				
				if (passing_now<40){
					y_pass=y_pass*0.65;
				}
				else if (passing_now>87){
					y_pass=y_pass*1.40;
				}
				else if (passing_now<60){
					y_pass=y_pass*0.80;
				}
				else if (passing_now>77){
					y_pass=y_pass*1.10;
				}
				
				
				if (attacking_now<40){
					z_att=z_att*0.65;
				}
				else if (attacking_now>87 && attacking_now<95){
					z_att=z_att*1.48;
				}
				else if (attacking_now<60){
					z_att=z_att*0.80;
				}
				else if (attacking_now>74 && attacking_now<80){
					z_att=z_att*1.10;
				}
				else if (attacking_now>79 && attacking_now<88){
					z_att=z_att*1.30;
				}
				else if (attacking_now>94){
					z_att=z_att*1.70;
				}
				
				
				
				if (skill_now<40){
					w_skill=w_skill*0.65;
				}
				else if (skill_now>94){
					w_skill=w_skill*1.70;
				}
				else if (skill_now>87){
					w_skill=w_skill*1.40;
				}
				else if (skill_now<60){
					w_skill=w_skill*0.80;
				}
				else if (skill_now>77){
					w_skill=w_skill*1.10;
				}
				
				
				if (pace_now<40){
					kk_pace=kk_pace*0.65;
				}
				else if (pace_now>87){
					kk_pace=kk_pace*1.40;
				}
				else if (pace_now<60){
					kk_pace=kk_pace*0.80;
				}
				else if (pace_now>77){
					kk_pace=kk_pace*1.10;
				}
				
				if (physical_now<40){
					t_physical=t_physical*0.65;
				}
				else if (physical_now>87){
					t_physical=t_physical*1.40;
				}
				else if (physical_now<60){
					t_physical=t_physical*0.80;
				}
				else if (physical_now>77){
					t_physical=t_physical*1.10;
				}
				
				
				// The weight total is still 680, but pace (110) counts more and physical (50) less
				// than in the branch above, so all-70 players come out the same at 11100000 while
				// fast players are worth more here.
				double quall_num_base = 270*z_att*z_att*z_att + 80*y_pass*y_pass*y_pass + 160*w_skill*w_skill*w_skill + 10*x_def*x_def*x_def + 110*kk_pace*kk_pace*kk_pace + 50*t_physical*t_physical*t_physical;
				double quall_den_base = 21;
				int rating_base=(int)Math.round((double)Math.round(quall_num_base    / quall_den_base));
				
				// salário
				quall_num_base = 0.7*z_att*z_att*z_att + 0.14*y_pass*y_pass*y_pass + 0.3*w_skill*w_skill*w_skill + 0.02*x_def*x_def*x_def + 0.21*kk_pace*kk_pace*kk_pace + 0.07* t_physical*t_physical*t_physical;
				// Salary shifts weight from physical to pace with the same 1.44 total, so an
				// all-70 player again gets 124000.
				quall_den_base = 4.3;
				int sal_base=Math.round((int) Math.round((double) Math.round((quall_num_base * 1.08) / quall_den_base))/100); //obtido em decimos de milhar
				sal_base = sal_base*100;
				if(sal_base<10000) sal_base=10000;
				//---------------------------------------------------------------------------------------------------------------
				

				rating_base=Math.round(rating_base/10000)*10000;

				// Same tolerance test and append.
				if (rating_base > userPlayers.get(i).getValor() + 100000 || sal_base> userPlayers.get(i).getSalario() + 5000){
					namesOfPlayers.add(userPlayers.get(i).getName());
					newSalOfPlayers.add(sal_base);
					newValOfPlayers.add(rating_base);
					oldSalOfPlayers.add(userPlayers.get(i).getSalario());
					oldValOfPlayers.add(userPlayers.get(i).getValor());
					
				}
				else if (rating_base < userPlayers.get(i).getValor() - 100000 || sal_base< userPlayers.get(i).getSalario() - 5000){
					namesOfPlayers.add(userPlayers.get(i).getName());
					newSalOfPlayers.add(sal_base);
					newValOfPlayers.add(rating_base);
					oldSalOfPlayers.add(userPlayers.get(i).getSalario());
					oldValOfPlayers.add(userPlayers.get(i).getValor());
				}
			}
			

			
		}
		
	}
	
	
	/**
	 * Runs the database rewrite off the UI thread. It holds the activity only through a
	 * WeakReference so a pending task does not keep a destroyed activity in memory, and each
	 * callback gives up if the activity is gone or finishing.
	 */
	private static class MyAsyncTask extends AsyncTask<Void, Void, Void> {

		private WeakReference<EndOfSeason_updateValues> activityReference;

		MyAsyncTask(EndOfSeason_updateValues context) {
			activityReference = new WeakReference<>(context);
		}

		@Override
		protected void onPreExecute()
		{
			// get a reference to the activity if it is still there
			EndOfSeason_updateValues activity = activityReference.get();
			// If the activity is already finishing, the button and progress view are left as they
			// are.
			if (activity == null || activity.isFinishing()) return;
			// Keeps a second tap from starting another run while this one is writing to the
			// database.
			activity.bt_continue.setClickable(false);
			// Shows the progress view for the length of the background work.
			activity.linlaHeaderProgress.setVisibility(View.VISIBLE);

		}

		//Isto roda na outra thread
		// Cannot call View methods (other than to invalidate)
		@Override
		protected Void doInBackground(Void... params) {
			EndOfSeason_updateValues activity = activityReference.get();
			// If the activity is gone or finishing, neither update runs, and onPostExecute bails
			// out under the same check, so nothing is saved and the screen does not advance.
			if (activity == null || activity.isFinishing()) return null;
			// Players are rewritten before teams; both methods use the activity as the Context for
			// their database handlers.
			activity.updatePlayers();
			activity.updateTeams();

			return null;
		}

		//Isto roda na UI thread
		@Override
		// can use View objects
		protected void onPostExecute(Void result) {

			// Fetched again because the activity may have been destroyed while the background work
			// ran.
			EndOfSeason_updateValues activity = activityReference.get();
			if (activity == null || activity.isFinishing()) return;

			// update the UI (this is executed on UI thread)
			activity.linlaHeaderProgress.setVisibility(View.GONE);
			// Reached only after both updates have returned in doInBackground.
			activity.advanceToJobCentre();
			activity.bt_continue.setClickable(true);
		}


	}
	
	@Override
	public void onClick(View v) {
		// Identity comparison; onCreate registers this listener only on bt_continue.
		if (v == bt_continue){


            // A new task is created on each tap, since an AsyncTask instance can be executed only
            // once.
            new MyAsyncTask(this).execute();
			
			
		}
		
	}
	
	/**
	 * Opens EndOfSeason_Jobs and finishes this activity, so going back from the next screen does
	 * not return here.
	 */
	private void advanceToJobCentre(){
		Intent i = new Intent(this, EndOfSeason_Jobs.class);
		// The next screen receives the same id under the key "user_id".
		i.putExtra("user_id", user_id);
   		startActivity(i);
   		finish();
	}
	
	/**
	 * Applies the formulas of defineSalAndValofPlayer to every player returned by getPlayers()
	 * with no user filter, then replaces the player table with the result. It is called only from
	 * MyAsyncTask.doInBackground, so it runs on a background thread.
	 */
	private void updatePlayers(){
		SQLHandler_player s_player  = new SQLHandler_player(this);
		// With an empty list the loop does nothing, but deleteAll and addPlayer still run below.
		ArrayList<Player> finalPlayers =  s_player.getPlayers();
		
		for (int i =0; i<finalPlayers.size(); i++){
			
			// Attributes and positions are copied into locals before resetPlayer() below, so the
			// formulas use these captured values whatever that call changes.
			int handling_now = finalPlayers.get(i).getHandling_now();
			int concentration_now = finalPlayers.get(i).getConcentration_now();
			int aerial_now	= finalPlayers.get(i).getAerial_now();
			int defence_now=finalPlayers.get(i).getDefence_now();
			int passing_now=finalPlayers.get(i).getPassing_now();
			int attacking_now=finalPlayers.get(i).getAttacking_now();
			int skill_now=finalPlayers.get(i).getSkill_now();
			int pace_now=finalPlayers.get(i).getPace_now();
			int physical_now=finalPlayers.get(i).getPhysical_now();
			
			
			// Chooses the same branch as in defineSalAndValofPlayer for the same pair.
			int posicao_id = finalPlayers.get(i).getPosicao_id();
			int posicao_id_2 = finalPlayers.get(i).getPosicao_id_2();
		
			// Called on every player, whether or not value or salary is updated later; this same
			// object is what addPlayer saves.
			finalPlayers.get(i).resetPlayer();
			double x;
			
			
			
			// Goalkeeper bands, weights and divisors match the listing method exactly; keep the
			// two copies identical.
			if (finalPlayers.get(i).getPosicao_id()==0){
				// guarda-redes
				x= handling_now;
				// Handling: below 40 ×0.65 (truncated), 40–59 ×0.80, 75–79 ×1.10, 88–94 ×1.48, 95
				// and up ×1.70, 80–87 ×1.30.
				if (handling_now<40){
				   x=(int)(x*0.65);
				}
				else if (handling_now<60){
				   x=x*0.80;
				}
				else if (handling_now>74 && handling_now<80){
				   x=x*1.10;
				} 
				else if (handling_now>87 && handling_now<95){
					 x=x*1.48;
					} 
				else if (handling_now>94){
							 x=x*1.70;
							} 
				else if (handling_now>79){
							 x=x*1.30;
							} 
				
				
				// Concentration keeps its own bands: 73–77 ×1.10 and 78–87 ×1.30.
				double y = concentration_now;
				if (concentration_now<40){
					   y=y*0.65;
					}
				else if (concentration_now>87 && concentration_now<95){
							 y=y*1.48;
							} 
				
				else if (concentration_now<60){
					   y=y*0.80;
					}
				else if (concentration_now>72 && concentration_now<78){
					   y=y*1.10;
					} 
				else if (concentration_now>77 && concentration_now<88){
					 y=y*1.30;
					} 
				else if (concentration_now>94){
						 y=y*1.70;
						} 
				
				// Aerial uses the handling bands again.
				double z = aerial_now;
				if (aerial_now<40){
					   z=(int)(z*0.65);
					}
				else if (aerial_now<60){
					   z=z*0.80;
					}
				else if (aerial_now>74 && aerial_now<80){
					   z=z*1.10;
					} 
				else if (aerial_now>87 && aerial_now<95){
							 z=z*1.48;
							} 
				else if (aerial_now>94){
							 z=z*1.70;
							} 
				else if (aerial_now>79){
							 z=z*1.30;
							} 
				
				
				
				
				//calcula o valor base do jogador, teorico, pelas qualidades
				double quall_num_base = 25*x*x*x + 10*y*y*y + 20*z*z*z;
				// Same divisor of 6 after the ×1.0833… factor; all attributes at 70 give 3406181,
				// cut to 3400000 below.
				double quall_den_base = 6;
				int rating_base=(int)Math.round((double)Math.round((quall_num_base * 1.0833333333333333) / quall_den_base));
				
				// salário
				quall_num_base = 0.32*x*x*x + 0.12*y*y*y + 0.22*z*z*z;
				quall_den_base = 5.8;
				// The same truncation to whole hundreds; all attributes at 70 give 42200.
				int sal_base=Math.round((int) Math.round((double) Math.round((quall_num_base * 1.0833333333333333) / quall_den_base))/100); //obtido em decimos de milhar
				sal_base = sal_base*100;
				// Same 10000 salary floor as in the listing.
				if(sal_base<10000) sal_base=10000;
				//---------------------------------------------------------------------------------------------------------------
				

				rating_base=Math.round(rating_base/10000)*10000;


				// Uses the same tolerance as the listing: if value rose by more than 100000 or
				// salary by more than 5000, both new figures are written into the object.
				if (rating_base > finalPlayers.get(i).getValor() + 100000 || sal_base> finalPlayers.get(i).getSalario() + 5000){
					finalPlayers.get(i).setSalario(sal_base);
					finalPlayers.get(i).setValor(rating_base);
				}
				else if (rating_base < finalPlayers.get(i).getValor() - 100000 || sal_base< finalPlayers.get(i).getSalario() - 5000){
					// Drops beyond the tolerance also replace both figures; within ±100000 and
					// ±5000 the stored figures are kept.
					finalPlayers.get(i).setSalario(sal_base);
					finalPlayers.get(i).setValor(rating_base);
					
				}
				
			}
			////////////////////////////////////////////////////////////////////////////////////////
			else if(posicao_id==1 && posicao_id_2==0){
				
				// Same bands and weights as the posicao_id 1, posicao_id_2 0 branch of
				// defineSalAndValofPlayer.
				double x_def = defence_now;
				double y_pass = passing_now;
				double z_att = attacking_now;
				double w_skill = skill_now;
				double kk_pace = pace_now;
				double t_physical = physical_now;
				// Defence uses the six-band scale; the other five attributes use the four-band
				// scale.
				if (defence_now<40){
					   x_def=x_def*0.65;
					}
				else if (defence_now>87 && defence_now<95){
							 x_def=x_def*1.48;
							} 
				else if (defence_now<60){
					   x_def=x_def*0.80;
					}
				else if (defence_now>74 && defence_now<80){
					   x_def=x_def*1.10;
					} 
				else if (defence_now>79 && defence_now<88){
					 x_def=x_def*1.30;
					} 
				else if (defence_now>94){
						 x_def=x_def*1.70;
						} 
				
				if (passing_now<40){
					   y_pass=y_pass*0.65;
					}
				else if (passing_now>87){
						 y_pass=y_pass*1.40;
						} 
				else if (passing_now<60){
					   y_pass=y_pass*0.80;
					}
				else if (passing_now>77){
					   y_pass=y_pass*1.10;
					} 
				
				
				if (attacking_now<40){
					   z_att=z_att*0.65;
					}
				else if (attacking_now>87){
						 z_att=z_att*1.40;
						} 
				else if (attacking_now<60){
					   z_att=z_att*0.80;
					}
				else if (attacking_now>77){
					   z_att=z_att*1.10;
					} 
				
				
				if (skill_now<40){
					   w_skill=w_skill*0.65;
					}
				else if (skill_now>87){
						 w_skill=w_skill*1.40;
						} 
				else if (skill_now<60){
					   w_skill=w_skill*0.80;
					}
				else if (skill_now>77){
					   w_skill=w_skill*1.10;
					} 
				
				
				if (pace_now<40){
					   kk_pace=kk_pace*0.65;
					}
				else if (pace_now>87){
						 kk_pace=kk_pace*1.40;
						} 
				else if (pace_now<60){
					   kk_pace=kk_pace*0.80;
					}
				else if (pace_now>77){
					   kk_pace=kk_pace*1.10;
					} 
				
				if (physical_now<40){
					   t_physical=t_physical*0.65;
					}
				else if (physical_now>87){
						 t_physical=t_physical*1.40;
						} 
				else if (physical_now<60){
					   t_physical=t_physical*0.80;
					}
				else if (physical_now>77){
					   t_physical=t_physical*1.10;
					} 
				


				// a defesa entra no valor como quadrado ajustado vezes o valor sem ajuste
				double quall_num_base = 60*z_att*z_att*z_att + 80*y_pass*y_pass*y_pass + 60*w_skill*w_skill*w_skill + 160*x_def*x_def*defence_now + 80*kk_pace*kk_pace*kk_pace + 100*t_physical*t_physical*t_physical;
				// Divisor 24, and defence enters as scaled squared times raw.
				double quall_den_base = 24;
				int rating_base=(int)Math.round((double)Math.round(quall_num_base * 1   / quall_den_base));
				
				// salário
				quall_num_base = 0.15*z_att*z_att*z_att + 0.25*y_pass*y_pass*y_pass + 0.15*w_skill*w_skill*w_skill + 0.6*x_def*x_def*x_def + 0.25*kk_pace*kk_pace*kk_pace + 0.25*t_physical*t_physical*t_physical;
				// Salary divisor 4.1 with the ×1.08 factor.
				quall_den_base = 4.1;
				int sal_base=Math.round((int) Math.round((double) Math.round((quall_num_base * 1.08) / quall_den_base))/100); //obtido em decimos de milhar
				sal_base = sal_base*100;
				if(sal_base<10000) sal_base=10000;
				//---------------------------------------------------------------------------------------------------------------
				

				rating_base=Math.round(rating_base/10000)*10000;

				// Same tolerance as the listing.
				if (rating_base > finalPlayers.get(i).getValor() + 100000 || sal_base> finalPlayers.get(i).getSalario() + 5000){
					finalPlayers.get(i).setSalario(sal_base);
					finalPlayers.get(i).setValor(rating_base);
				}
				else if (rating_base < finalPlayers.get(i).getValor() - 100000 || sal_base< finalPlayers.get(i).getSalario() - 5000){
					finalPlayers.get(i).setSalario(sal_base);
					finalPlayers.get(i).setValor(rating_base);
					
				}
			}
			
			//------------------------------------------------------------------------
			else if(posicao_id==1 && posicao_id_2==1) {
				
				// Mirrors the posicao_id 1, posicao_id_2 1 branch of the listing.
				double x_def = defence_now;
				double y_pass = passing_now;
				double z_att = attacking_now;
				double w_skill = skill_now;
				double kk_pace = pace_now;
				double t_physical = physical_now;
				// Same six-band defence scale.
				if (defence_now<40){
					x_def=x_def*0.65;
				}
				else if (defence_now>87 && defence_now<95){
					x_def=x_def*1.48;
				}
				else if (defence_now<60){
					x_def=x_def*0.80;
				}
				else if (defence_now>74 && defence_now<80){
					x_def=x_def*1.10;
				}
				else if (defence_now>79 && defence_now<88){
					x_def=x_def*1.30;
				}
				else if (defence_now>94){
					x_def=x_def*1.70;
				}
				
				if (passing_now<40){
					y_pass=y_pass*0.65;
				}
				else if (passing_now>87){
					y_pass=y_pass*1.40;
				}
				else if (passing_now<60){
					y_pass=y_pass*0.80;
				}
				else if (passing_now>77){
					y_pass=y_pass*1.10;
				}
				
				
				if (attacking_now<40){
					z_att=z_att*0.65;
				}
				else if (attacking_now>87){
					z_att=z_att*1.40;
				}
				else if (attacking_now<60){
					z_att=z_att*0.80;
				}
				else if (attacking_now>77){
					z_att=z_att*1.10;
				}
				
				
				if (skill_now<40){
					w_skill=w_skill*0.65;
				}
				else if (skill_now>87){
					w_skill=w_skill*1.40;
				}
				else if (skill_now<60){
					w_skill=w_skill*0.80;
				}
				else if (skill_now>77){
					w_skill=w_skill*1.10;
				}
				
				
				if (pace_now<40){
					kk_pace=kk_pace*0.65;
				}
				else if (pace_now>87){
					kk_pace=kk_pace*1.40;
				}
				else if (pace_now<60){
					kk_pace=kk_pace*0.80;
				}
				else if (pace_now>77){
					kk_pace=kk_pace*1.10;
				}
				
				if (physical_now<40){
					t_physical=t_physical*0.65;
				}
				else if (physical_now>87){
					t_physical=t_physical*1.40;
				}
				else if (physical_now<60){
					t_physical=t_physical*0.80;
				}
				else if (physical_now>77){
					t_physical=t_physical*1.10;
				}
				
				
				
				double quall_num_base = 60*z_att*z_att*z_att + 80*y_pass*y_pass*y_pass + 60*w_skill*w_skill*w_skill + 160*x_def*x_def*defence_now + 100*kk_pace*kk_pace*kk_pace + 60*t_physical*t_physical*t_physical;
				// Weights total 520 over a divisor of 21.
				double quall_den_base = 21;
				int rating_base=(int)Math.round((double)Math.round(quall_num_base * 1   / quall_den_base));
				
				// salário
				quall_num_base = 0.2*z_att*z_att*z_att + 0.25*y_pass*y_pass*y_pass + 0.2*w_skill*w_skill*w_skill + 0.5*x_def*x_def*x_def + 0.25*kk_pace*kk_pace*kk_pace + 0.15* t_physical*t_physical*t_physical;
				// Salary divisor 3.5.
				quall_den_base = 3.5;
				int sal_base=Math.round((int) Math.round((double) Math.round((quall_num_base * 1.08) / quall_den_base))/100); //obtido em decimos de milhar
				sal_base = sal_base*100;
				if(sal_base<10000) sal_base=10000;
				//---------------------------------------------------------------------------------------------------------------
				

				rating_base=Math.round(rating_base/10000)*10000;

				// Same tolerance.
				if (rating_base > finalPlayers.get(i).getValor() + 100000 || sal_base> finalPlayers.get(i).getSalario() + 5000){
					finalPlayers.get(i).setSalario(sal_base);
					finalPlayers.get(i).setValor(rating_base);
				}
				else if (rating_base < finalPlayers.get(i).getValor() - 100000 || sal_base< finalPlayers.get(i).getSalario() - 5000){
					finalPlayers.get(i).setSalario(sal_base);
					finalPlayers.get(i).setValor(rating_base);
					
				}
			}
			
			//------------------------------------------------------------------------
			else if(posicao_id==2 && posicao_id_2==0) {
				
				// Mirrors the posicao_id 2, posicao_id_2 0 branch; passing has the six-band scale.
				double x_def = defence_now;
				double y_pass = passing_now;
				double z_att = attacking_now;
				double w_skill = skill_now;
				double kk_pace = pace_now;
				double t_physical = physical_now;
				if (defence_now<40){
					x_def=x_def*0.65;
				}
				else if (defence_now>87){
					x_def=x_def*1.40;
				}
				else if (defence_now<60){
					x_def=x_def*0.80;
				}
				else if (defence_now>77){
					x_def=x_def*1.10;
				}
				
				// Passing top bands: 88–94 ×1.48 and 95 and up ×1.70.
				if (passing_now<40){
					y_pass=y_pass*0.65;
				}
				else if (passing_now>87 && passing_now<95){
					y_pass=y_pass*1.48;
				}
				else if (passing_now<60){
					y_pass=y_pass*0.80;
				}
				else if (passing_now>74 && passing_now<80){
					y_pass=y_pass*1.10;
				}
				else if (passing_now>79 && passing_now<88){
					y_pass=y_pass*1.30;
				}
				else if (passing_now>94){
					y_pass=y_pass*1.70;
				}
				
				
				if (attacking_now<40){
					z_att=z_att*0.65;
				}
				else if (attacking_now>87){
					z_att=z_att*1.40;
				}
				else if (attacking_now<60){
					z_att=z_att*0.80;
				}
				else if (attacking_now>77){
					z_att=z_att*1.10;
				}
				
				
				if (skill_now<40){
					w_skill=w_skill*0.65;
				}
				else if (skill_now>87){
					w_skill=w_skill*1.40;
				}
				else if (skill_now<60){
					w_skill=w_skill*0.80;
				}
				else if (skill_now>77){
					w_skill=w_skill*1.10;
				}
				
				
				if (pace_now<40){
					kk_pace=kk_pace*0.65;
				}
				else if (pace_now>87){
					kk_pace=kk_pace*1.40;
				}
				else if (pace_now<60){
					kk_pace=kk_pace*0.80;
				}
				else if (pace_now>77){
					kk_pace=kk_pace*1.10;
				}
				
				if (physical_now<40){
					t_physical=t_physical*0.65;
				}
				else if (physical_now>87){
					t_physical=t_physical*1.40;
				}
				else if (physical_now<60){
					t_physical=t_physical*0.80;
				}
				else if (physical_now>77){
					t_physical=t_physical*1.10;
				}
				
				
				double quall_num_base = 110*z_att*z_att*z_att + 200*y_pass*y_pass*y_pass + 100*w_skill*w_skill*w_skill + 70*x_def*x_def*x_def + 70*kk_pace*kk_pace*kk_pace + 70*t_physical*t_physical*t_physical;
				// Weights total 620 over a divisor of 20.
				double quall_den_base = 20;
				int rating_base=(int)Math.round((double)Math.round(quall_num_base    / quall_den_base));
				
				// salário
				quall_num_base = 0.3*z_att*z_att*z_att + 0.55*y_pass*y_pass*y_pass + 0.25*w_skill*w_skill*w_skill + 0.1*x_def*x_def*x_def + 0.1*kk_pace*kk_pace*kk_pace + 0.25* t_physical*t_physical*t_physical;
				// Salary divisor 4.4.
				quall_den_base = 4.4;
				int sal_base=Math.round((int) Math.round((double) Math.round((quall_num_base * 1.08) / quall_den_base))/100); //obtido em decimos de milhar
				sal_base = sal_base*100;
				if(sal_base<10000) sal_base=10000;
				//---------------------------------------------------------------------------------------------------------------
				

				rating_base=Math.round(rating_base/10000)*10000;

				// Same tolerance.
				if (rating_base > finalPlayers.get(i).getValor() + 100000 || sal_base> finalPlayers.get(i).getSalario() + 5000){
					finalPlayers.get(i).setSalario(sal_base);
					finalPlayers.get(i).setValor(rating_base);
				}
				else if (rating_base < finalPlayers.get(i).getValor() - 100000 || sal_base< finalPlayers.get(i).getSalario() - 5000){
					finalPlayers.get(i).setSalario(sal_base);
					finalPlayers.get(i).setValor(rating_base);
					
				}
			}
			
			//------------------------------------------------------------------------
			else if(posicao_id==2 && posicao_id_2==1) {
				
				// Mirrors the posicao_id 2, posicao_id_2 1 branch.
				double x_def = defence_now;
				double y_pass = passing_now;
				double z_att = attacking_now;
				double w_skill = skill_now;
				double kk_pace = pace_now;
				double t_physical = physical_now;
				if (defence_now<40){
					x_def=x_def*0.65;
				}
				else if (defence_now>87){
					x_def=x_def*1.40;
				}
				else if (defence_now<60){
					x_def=x_def*0.80;
				}
				else if (defence_now>77){
					x_def=x_def*1.10;
				}
				
				// Same six-band passing scale.
				if (passing_now<40){
					y_pass=y_pass*0.65;
				}
				else if (passing_now>87 && passing_now<95){
					y_pass=y_pass*1.48;
				}
				else if (passing_now<60){
					y_pass=y_pass*0.80;
				}
				else if (passing_now>74 && passing_now<80){
					y_pass=y_pass*1.10;
				}
				else if (passing_now>79 && passing_now<88){
					y_pass=y_pass*1.30;
				}
				else if (passing_now>94){
					y_pass=y_pass*1.70;
				}
				
				
				if (attacking_now<40){
					z_att=z_att*0.65;
				}
				else if (attacking_now>87){
					z_att=z_att*1.40;
				}
				else if (attacking_now<60){
					z_att=z_att*0.80;
				}
				else if (attacking_now>77){
					z_att=z_att*1.10;
				}
				
				
				if (skill_now<40){
					w_skill=w_skill*0.65;
				}
				else if (skill_now>87){
					w_skill=w_skill*1.40;
				}
				else if (skill_now<60){
					w_skill=w_skill*0.80;
				}
				else if (skill_now>77){
					w_skill=w_skill*1.10;
				}
				
				
				if (pace_now<40){
					kk_pace=kk_pace*0.65;
				}
				else if (pace_now>87){
					kk_pace=kk_pace*1.40;
				}
				else if (pace_now<60){
					kk_pace=kk_pace*0.80;
				}
				else if (pace_now>77){
					kk_pace=kk_pace*1.10;
				}
				
				if (physical_now<40){
					t_physical=t_physical*0.65;
				}
				else if (physical_now>87){
					t_physical=t_physical*1.40;
				}
				else if (physical_now<60){
					t_physical=t_physical*0.80;
				}
				else if (physical_now>77){
					t_physical=t_physical*1.10;
				}
				
				
				double quall_num_base = 100*z_att*z_att*z_att + 190*y_pass*y_pass*y_pass + 100*w_skill*w_skill*w_skill + 50*x_def*x_def*x_def + 100*kk_pace*kk_pace*kk_pace + 70*t_physical*t_physical*t_physical;
				// Weights total 610 over a divisor of 20.
				double quall_den_base = 20;
				int rating_base=(int)Math.round((double)Math.round(quall_num_base    / quall_den_base));
				
				// salário
				quall_num_base = 0.35*z_att*z_att*z_att + 0.55*y_pass*y_pass*y_pass + 0.35*w_skill*w_skill*w_skill + 0.1*x_def*x_def*x_def + 0.25*kk_pace*kk_pace*kk_pace + 0.1* t_physical*t_physical*t_physical;
				// Salary weights total 1.7 over a divisor of 4.4.
				quall_den_base = 4.4;
				int sal_base=Math.round((int) Math.round((double) Math.round((quall_num_base * 1.08) / quall_den_base))/100); //obtido em decimos de milhar
				sal_base = sal_base*100;
				if(sal_base<10000) sal_base=10000;
				//---------------------------------------------------------------------------------------------------------------
				

				rating_base=Math.round(rating_base/10000)*10000;

				// Same tolerance.
				if (rating_base > finalPlayers.get(i).getValor() + 100000 || sal_base> finalPlayers.get(i).getSalario() + 5000){
					finalPlayers.get(i).setSalario(sal_base);
					finalPlayers.get(i).setValor(rating_base);
				}
				else if (rating_base < finalPlayers.get(i).getValor() - 100000 || sal_base< finalPlayers.get(i).getSalario() - 5000){
					finalPlayers.get(i).setSalario(sal_base);
					finalPlayers.get(i).setValor(rating_base);
					
				}
			}
			
			//------------------------------------------------------------------------
			else if(posicao_id==3 && posicao_id_2==0) {
				
				// Mirrors the posicao_id 3, posicao_id_2 0 branch; attacking has the six-band
				// scale.
				double x_def = defence_now;
				double y_pass = passing_now;
				double z_att = attacking_now;
				double w_skill = skill_now;
				double kk_pace = pace_now;
				double t_physical = physical_now;
				if (defence_now<40){
					x_def=x_def*0.65;
				}
				else if (defence_now>87){
					x_def=x_def*1.40;
				}
				else if (defence_now<60){
					x_def=x_def*0.80;
				}
				else if (defence_now>77){
					x_def=x_def*1.10;
				}
				
				if (passing_now<40){
					y_pass=y_pass*0.65;
				}
				else if (passing_now>87){
					y_pass=y_pass*1.40;
				}
				else if (passing_now<60){
					y_pass=y_pass*0.80;
				}
				else if (passing_now>77){
					y_pass=y_pass*1.10;
				}
				
				
				// Attacking top bands: 88–94 ×1.48 and 95 and up ×1.70.
				if (attacking_now<40){
					z_att=z_att*0.65;
				}
				else if (attacking_now>87 && attacking_now<95){
					z_att=z_att*1.48;
				}
				else if (attacking_now<60){
					z_att=z_att*0.80;
				}
				else if (attacking_now>74 && attacking_now<80){
					z_att=z_att*1.10;
				}
				else if (attacking_now>79 && attacking_now<88){
					z_att=z_att*1.30;
				}
				else if (attacking_now>94){
					z_att=z_att*1.70;
				}
				
				
				
				// Skill's 95-and-up test comes before its 88-and-up test, so 95 and up gets 1.70
				// rather than 1.40.
				if (skill_now<40){
					w_skill=w_skill*0.65;
				}
				else if (skill_now>94){
					w_skill=w_skill*1.70;
				}
				else if (skill_now>87){
					w_skill=w_skill*1.40;
				}
				else if (skill_now<60){
					w_skill=w_skill*0.80;
				}
				else if (skill_now>77){
					w_skill=w_skill*1.10;
				}
				
				
				if (pace_now<40){
					kk_pace=kk_pace*0.65;
				}
				else if (pace_now>87){
					kk_pace=kk_pace*1.40;
				}
				else if (pace_now<60){
					kk_pace=kk_pace*0.80;
				}
				else if (pace_now>77){
					kk_pace=kk_pace*1.10;
				}
				
				if (physical_now<40){
					t_physical=t_physical*0.65;
				}
				else if (physical_now>87){
					t_physical=t_physical*1.40;
				}
				else if (physical_now<60){
					t_physical=t_physical*0.80;
				}
				else if (physical_now>77){
					t_physical=t_physical*1.10;
				}
				
				
				double quall_num_base = 270*z_att*z_att*z_att + 80*y_pass*y_pass*y_pass + 160*w_skill*w_skill*w_skill + 10*x_def*x_def*x_def + 80*kk_pace*kk_pace*kk_pace + 80*t_physical*t_physical*t_physical;
				// Weights total 680 over a divisor of 21.
				double quall_den_base = 21;
				int rating_base=(int)Math.round((double)Math.round(quall_num_base    / quall_den_base));
				
				// salário
				quall_num_base = 0.7*z_att*z_att*z_att + 0.14*y_pass*y_pass*y_pass + 0.3*w_skill*w_skill*w_skill + 0.02*x_def*x_def*x_def + 0.14*kk_pace*kk_pace*kk_pace + 0.14* t_physical*t_physical*t_physical;
				// Salary divisor 4.3.
				quall_den_base = 4.3;
				int sal_base=Math.round((int) Math.round((double) Math.round((quall_num_base * 1.08) / quall_den_base))/100); //obtido em decimos de milhar
				sal_base = sal_base*100;
				if(sal_base<10000) sal_base=10000;
				//---------------------------------------------------------------------------------------------------------------
				

				rating_base=Math.round(rating_base/10000)*10000;

				// Same tolerance.
				if (rating_base > finalPlayers.get(i).getValor() + 100000 || sal_base> finalPlayers.get(i).getSalario() + 5000){
					finalPlayers.get(i).setSalario(sal_base);
					finalPlayers.get(i).setValor(rating_base);
				}
				else if (rating_base < finalPlayers.get(i).getValor() - 100000 || sal_base< finalPlayers.get(i).getSalario() - 5000){
					finalPlayers.get(i).setSalario(sal_base);
					finalPlayers.get(i).setValor(rating_base);
					
				}
			}
			
			
			//------------------------------------------------------------------------
			else {
				
				// Fallback for any other pair, mirroring the final else of the listing.
				double x_def = defence_now;
				double y_pass = passing_now;
				double z_att = attacking_now;
				double w_skill = skill_now;
				double kk_pace = pace_now;
				double t_physical = physical_now;
				if (defence_now<40){
					x_def=x_def*0.65;
				}
				else if (defence_now>87){
					x_def=x_def*1.40;
				}
				else if (defence_now<60){
					x_def=x_def*0.80;
				}
				else if (defence_now>77){
					x_def=x_def*1.10;
				}
				
				if (passing_now<40){
					y_pass=y_pass*0.65;
				}
				else if (passing_now>87){
					y_pass=y_pass*1.40;
				}
				else if (passing_now<60){
					y_pass=y_pass*0.80;
				}
				else if (passing_now>77){
					y_pass=y_pass*1.10;
				}
				
				
				if (attacking_now<40){
					z_att=z_att*0.65;
				}
				else if (attacking_now>87 && attacking_now<95){
					z_att=z_att*1.48;
				}
				else if (attacking_now<60){
					z_att=z_att*0.80;
				}
				else if (attacking_now>74 && attacking_now<80){
					z_att=z_att*1.10;
				}
				else if (attacking_now>79 && attacking_now<88){
					z_att=z_att*1.30;
				}
				else if (attacking_now>94){
					z_att=z_att*1.70;
				}
				
				
				
				if (skill_now<40){
					w_skill=w_skill*0.65;
				}
				else if (skill_now>94){
					w_skill=w_skill*1.70;
				}
				else if (skill_now>87){
					w_skill=w_skill*1.40;
				}
				else if (skill_now<60){
					w_skill=w_skill*0.80;
				}
				else if (skill_now>77){
					w_skill=w_skill*1.10;
				}
				
				
				if (pace_now<40){
					kk_pace=kk_pace*0.65;
				}
				else if (pace_now>87){
					kk_pace=kk_pace*1.40;
				}
				else if (pace_now<60){
					kk_pace=kk_pace*0.80;
				}
				else if (pace_now>77){
					kk_pace=kk_pace*1.10;
				}
				
				if (physical_now<40){
					t_physical=t_physical*0.65;
				}
				else if (physical_now>87){
					t_physical=t_physical*1.40;
				}
				else if (physical_now<60){
					t_physical=t_physical*0.80;
				}
				else if (physical_now>77){
					t_physical=t_physical*1.10;
				}
				
				
				// Pace is weighted 110 and physical 50 here.
				double quall_num_base = 270*z_att*z_att*z_att + 80*y_pass*y_pass*y_pass + 160*w_skill*w_skill*w_skill + 10*x_def*x_def*x_def + 110*kk_pace*kk_pace*kk_pace + 50*t_physical*t_physical*t_physical;
				double quall_den_base = 21;
				int rating_base=(int)Math.round((double)Math.round(quall_num_base    / quall_den_base));
				
				// salário
				quall_num_base = 0.7*z_att*z_att*z_att + 0.14*y_pass*y_pass*y_pass + 0.3*w_skill*w_skill*w_skill + 0.02*x_def*x_def*x_def + 0.21*kk_pace*kk_pace*kk_pace + 0.07* t_physical*t_physical*t_physical;
				// Salary divisor 4.3, with pace at 0.21 and physical at 0.07.
				quall_den_base = 4.3;
				int sal_base=Math.round((int) Math.round((double) Math.round((quall_num_base * 1.08) / quall_den_base))/100); //obtido em decimos de milhar
				sal_base = sal_base*100;
				if(sal_base<10000) sal_base=10000;
				//---------------------------------------------------------------------------------------------------------------
				

				rating_base=Math.round(rating_base/10000)*10000;

				// Same tolerance.
				if (rating_base > finalPlayers.get(i).getValor() + 100000 || sal_base> finalPlayers.get(i).getSalario() + 5000){
					finalPlayers.get(i).setSalario(sal_base);
					finalPlayers.get(i).setValor(rating_base);
				}
				else if (rating_base < finalPlayers.get(i).getValor() - 100000 || sal_base< finalPlayers.get(i).getSalario() - 5000){
					finalPlayers.get(i).setSalario(sal_base);
					finalPlayers.get(i).setValor(rating_base);

				}
			}
		
			
		}
		
		// The table is emptied and refilled from finalPlayers, so every loaded player is written
		// back, changed or not; the list must already hold every player when deleteAll runs.
		s_player.deleteAll();
		s_player.addPlayer(finalPlayers);
		// Closed only after both the delete and the re-insert have run.
		s_player.close();
		
	}
	
	/**
	 * Orders teams by division and then by place. It moves two teams each way between each pair of
	 * adjacent divisions from 1 to 5, archives each team's yearly finances under the current
	 * season, sets an overall rank, resets each team and replaces the team table.
	 */
	private void updateTeams(){
		SQLHandler_team s_team= new SQLHandler_team(this);
		
		// Every team, from all divisions.
		ArrayList<Team> finalTeams = s_team.getAllTeamData();
		
		
		// Ascending division number, so division 1 comes first in the list.
		Comparator<Team> firstOrderdivision = new Comparator<Team>() {    
	        public int compare(Team one, Team other) {
	        	return (one.getDivision()- other.getDivision());
	        }
		};
		
		
		// Within one division the inner comparator returns other.place − one.place, and
		// reverseOrder flips it to ascending place; across divisions it returns 0.
		// Collections.sort is stable, so the grouping from the first sort is meant to carry
		// through.
		Comparator<Team> SecondOrdercomparator = Collections.reverseOrder(new Comparator<Team>() {

	    public int compare(Team one, Team other) {
	    	if (one.getDivision() == other.getDivision()) {
				return other.getPlace() - one.getPlace();
			} else return 0;
	    }
		});
		//ordena direito
		Collections.sort(finalTeams, firstOrderdivision); //primeiro por divisão (filtro)
		// After both sorts, place p of division d is expected at index 14×(d−1)+p−1, which assumes
		// exactly 14 teams in each division.
		Collections.sort(finalTeams, SecondOrdercomparator); //depois por classificacao dentro da divisao
		
		
		// Places 13 and 14 of division 1 (indices 12 and 13) move to division 2 as places 1 and 2,
		// so the later re-sort puts them at the top of that division.
		finalTeams.get(12).setDivision(2);finalTeams.get(12).setPlace(1);
		finalTeams.get(13).setDivision(2);finalTeams.get(13).setPlace(2);
		// Places 1 and 2 of division 2 (indices 14 and 15) move to division 1 as places 13 and 14,
		// which puts them at the bottom of it.
		finalTeams.get(14).setDivision(1);finalTeams.get(14).setPlace(13);
		finalTeams.get(15).setDivision(1);finalTeams.get(15).setPlace(14);
		
		// The same two-for-two swap between divisions 2 and 3.
		finalTeams.get(26).setDivision(3);finalTeams.get(26).setPlace(1);
		finalTeams.get(27).setDivision(3);finalTeams.get(27).setPlace(2);
		finalTeams.get(28).setDivision(2);finalTeams.get(28).setPlace(13);
		finalTeams.get(29).setDivision(2);finalTeams.get(29).setPlace(14);
		
		// The same swap between divisions 3 and 4.
		finalTeams.get(40).setDivision(4);finalTeams.get(40).setPlace(1);
		finalTeams.get(41).setDivision(4);finalTeams.get(41).setPlace(2);
		finalTeams.get(42).setDivision(3);finalTeams.get(42).setPlace(13);
		finalTeams.get(43).setDivision(3);finalTeams.get(43).setPlace(14);
		
		// The same swap between divisions 4 and 5; index 57 is the highest used, so a list of
		// fewer than 58 teams throws IndexOutOfBoundsException here.
		finalTeams.get(54).setDivision(5);finalTeams.get(54).setPlace(1);
		finalTeams.get(55).setDivision(5);finalTeams.get(55).setPlace(2);
		finalTeams.get(56).setDivision(4);finalTeams.get(56).setPlace(13);
		finalTeams.get(57).setDivision(4);finalTeams.get(57).setPlace(14);
		
		
		// new ordering after promotions / downgrades
		Collections.sort(finalTeams, firstOrderdivision); //primeiro por divisão (filtro)
		// Re-sorting moves the swapped teams into their new divisions, so the list order used for
		// rank below reflects the new line-up.
		Collections.sort(finalTeams, SecondOrdercomparator);
		
		
		SQLHandler_info s_info = new SQLHandler_info(this);

		// The season under which each team's finances are archived.
		int season = s_info.getSeason();
		s_info.close();
		//----- processar finanças---------------------------
		//-----------------------------------------------------------------
				
		SQLHandler_finances_history s_fin_hist = new SQLHandler_finances_history(this);
	
		// One history row per team, written before reset() in the next loop, so it holds the
		// yearly totals as they stood.
		for (int i = 0; i<finalTeams.size(); i++){
			s_fin_hist.addFinances(finalTeams.get(i).getId(), season, finalTeams.get(i).getTvRightsYear_prizes(),
					finalTeams.get(i).getSponsorYear_performance(), finalTeams.get(i).getUpgradesYear(), 
					finalTeams.get(i).getPrizesYear(), finalTeams.get(i).getInjectionYear(), 
					finalTeams.get(i).getMerchadisingYear(), finalTeams.get(i).getSponsorYear(),
					finalTeams.get(i).getTvRightsYear(), finalTeams.get(i).getBilheteiraYear(), 
					finalTeams.get(i).getTransfersIn(), finalTeams.get(i).getTransfersOut(), 
					finalTeams.get(i).getSalariesYear());
			
		}
		
		
		// Closed once all rows are written and before the ranks are assigned.
		s_fin_hist.close();
		for (int i = 0; i<finalTeams.size(); i++){
			// The rank is the 1-based position in the sorted list: division 1 place 1 gets rank 1,
			// and the first team of division 2 gets rank 15.
			finalTeams.get(i).setRank(i+1);
			// Runs only after the finances were archived above.
			finalTeams.get(i).reset();
			
		}

		// The team table is replaced wholesale by finalTeams, including the new divisions, places
		// and ranks.
		s_team.deleteAll();
		s_team.add(finalTeams);
		s_team.close();
		// Empties the in-memory list once the teams have been saved.
		finalTeams.clear();

	}

    @Override
    public void onBackPressed() {

        // Shows a short message and never calls super.onBackPressed(), so back does not leave this
        // screen; only the continue button moves on.
        Toast.makeText(getApplicationContext(), getString(R.string.backpressed) , Toast.LENGTH_SHORT).show();
    }
	
}
