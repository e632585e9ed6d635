package com.bratatec.btm.bethemanager2019;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * This is the cup match screen. The method below plays the penalty shoot-out as a chain of view
 * animations on the comment box, one kick per step.
 */
public class MatchCup extends AppCompatActivity implements View.OnClickListener {

	protected Button bt_start;
	private Match matchUser;
	/**
	 * This is the taker's position, starting at 1, in the lineup sorted by rating. It wraps from
	 * 11 back to 1 at the next kick.
	 */
	private int numRound;
	/**
	 * This is the round actually being played, counted from 1 and never wrapped. It selects the
	 * result circle and the decision thresholds.
	 */
	private int numRound_REAL;
	private HashMap<Integer, String> teamNames;
	private HashMap<Integer, String> teamPrincipalColors;
	private HashMap<Integer, String> teamSecundaryColors;
	/**
	 * This is set once the shoot-out is decided. This method only ever sets it to true, so a
	 * decided shoot-out stays decided.
	 */
	private boolean isPenaltiesFinished = false;
	protected TextView commentsBox;


	// PENALTIES
	// home
	protected CircularTextView penaltieHome1;
	protected CircularTextView penaltieHome2;
	protected CircularTextView penaltieHome3;
	protected CircularTextView penaltieHome4;
	protected CircularTextView penaltieHome5;
	// away
	protected CircularTextView penaltieAway1;
	protected CircularTextView penaltieAway2;
	protected CircularTextView penaltieAway3;
	protected CircularTextView penaltieAway4;
	protected CircularTextView penaltieAway5;
	
	/**
	 * Runs one step of the penalty shoot-out and schedules the next from an animation callback.
	 * stageOfPenalties is 1 to take a kick, 2 to show a goal, 3 to show a miss and 4 for the
	 * closing message. Any other value matches no branch, so nothing is shown or scheduled after
	 * the setup. penaltieStartsAtHome tells which side the step is for. Every self-call passes the
	 * four color strings in the same home-then-away order, and round and round_REAL are copied
	 * into the fields on entry.
	 */
	private void commentsFill_Penalties(int stageOfPenalties, boolean penaltieStartsAtHome, String homeTeamColorPrimary,
                                        String homeTeamColorSecundary, String awayTeamColorPrimary, String awayTeamColorSecundary,
                                        int round, int round_REAL) {

		String bt_penaltycomments_0 = getResources().getString(R.string.match_bt_penaltycomments_0);
		String bt_penaltycomments_1 = getResources().getString(R.string.match_bt_penaltycomments_1);
		String bt_penaltycomments_2 = getResources().getString(R.string.match_bt_penaltycomments_2);
		String bt_penaltycomments_3 = getResources().getString(R.string.match_bt_penaltycomments_3);
		String bt_penaltycomments_4 = getResources().getString(R.string.match_bt_penaltycomments_4);
		String bt_penaltycomments_5 = getResources().getString(R.string.match_bt_penaltycomments_5);
		String bt_penaltycomments_6 = getResources().getString(R.string.match_bt_penaltycomments_6);
		String bt_penaltycomments_7 = getResources().getString(R.string.match_bt_penaltycomments_7);
		String bt_penaltycomments_8 = getResources().getString(R.string.match_bt_penaltycomments_8);
		String bt_penaltycomments_9 = getResources().getString(R.string.match_bt_penaltycomments_9);
		String bt_penaltycomments_10 = getResources().getString(R.string.match_bt_penaltycomments_10);
		String bt_penaltycomments_11 = getResources().getString(R.string.match_bt_penaltycomments_11);
		String bt_penaltycomments_12 = getResources().getString(R.string.match_bt_penaltycomments_12);
		String bt_penaltycomments_13 = getResources().getString(R.string.match_bt_penaltycomments_13);

		ArrayList<Player> playersHome = new ArrayList<>();
		ArrayList<Player> playersAway = new ArrayList<>();

		// Lineup values arrive in map iteration order. The sorts below fix the taking order; ties
		// keep the map order, because Collections.sort is stable.
		for (Map.Entry me : matchUser.getActualLineup_home().entrySet()) {
			playersHome.add((Player) me.getValue());
		}

		for (Map.Entry me : matchUser.getActualLineup_away().entrySet()) {
			playersAway.add((Player) me.getValue());
		}

		// The round counters are copied into fields because the animation callbacks run after this
		// method has returned. Those callbacks read and advance the fields and pass them back in,
		// so the arguments of the next call always carry the current values.
		this.numRound = round;
		this.numRound_REAL = round_REAL;

		Comparator<Player> comparator_toSort = new Comparator<Player>() {
			@Override
			public int compare(Player r1, Player r2) {
				// This sorts ascending by position id. The keeper-strength lines read index 0 of
				// this order, so whoever has the lowest position id in a lineup is the one treated
				// as goalkeeper.
				return (r1.getPosicao_id() - r2.getPosicao_id());
			}
		};

		Comparator<Player> comparator_toSort_2 = new Comparator<Player>() {
			@Override
			public int compare(Player player1, Player player2) {
				// The arguments are deliberately read the other way round (player2 first), so the
				// sort is descending. The highest average of concentration, attacking and skill
				// lands at index 0 and takes the earliest kicks. This ranking divides skill by 3,
				// while the kick formula does not, so the ranking order and the scoring chances
				// weigh skill differently.
				double score1 = player2.getConcentration_now() / 3.0 + player2.getAttacking_now() / 3.0 + player2.getSkill_now() / 3.0;
				double score2 = player1.getConcentration_now() / 3.0 + player1.getAttacking_now() / 3.0 + player1.getSkill_now() / 3.0;
				return Double.compare(score1, score2);
			}
		};

		// This first sort exists only to find the keeper. The second sort below reorders the same
		// lists, so the keeper strength must be read between the two sorts; moving it after them
		// would use the best taker instead.
		Collections.sort(playersHome, comparator_toSort);
		Collections.sort(playersAway, comparator_toSort);

		// Keeper strength is g = concentration + handling/4; for example, concentration 60 and
		// handling 80 give 80. An empty lineup throws IndexOutOfBoundsException here, before any
		// stage runs.
		double strengthGK_Home = playersHome.get(0).getConcentration_now() + playersHome.get(0).getHandling_now() / 4.0;
		double strengthGK_Away = playersAway.get(0).getConcentration_now() + playersAway.get(0).getHandling_now() / 4.0;


		Collections.sort(playersHome, comparator_toSort_2);
		Collections.sort(playersAway, comparator_toSort_2);


		if (stageOfPenalties == 1) {
			if (penaltieStartsAtHome == true) {

				// numRound is the 1-based position of the taker in the sorted list. After the
				// tenth taker it wraps back to 1, so the best taker starts again, while
				// numRound_REAL keeps counting. A lineup with fewer players than the current
				// numRound throws IndexOutOfBoundsException at the lookup below.
				if (this.numRound == 11) this.numRound = 1;

				// rand1 alone decides goal or miss. rand2 only picks which commentary sequence
				// plays, so the text shown never influences the outcome.
				double rand1 = Math.random();
				double rand2 = Math.random();
				// The chance to score pits the taker's rating s = concentration/3 + attacking/3 +
				// skill against the away keeper's strength g, as p = s/(s+g) * 0.6 * (s/g) + 0.4.
				// For concentration, attacking and skill of 60 against a keeper with g = 80, s =
				// 100 and p = 0.556 * 0.6 * 1.25 + 0.4 ≈ 0.817. With non-negative ratings p never
				// drops below 0.4. It is not capped at 1, so once s is well above g every kick
				// scores. A keeper strength of 0 makes p infinite (always a goal) when s > 0. When
				// s is also 0, p is NaN, and that is always a miss because rand1 < NaN is false.
				double PenaltiePerc_HomeTeam = ((playersHome.get(this.numRound - 1).getConcentration_now() / 3.0 +
						(playersHome.get(this.numRound - 1)).getAttacking_now() / 3.0 +
						(playersHome.get(this.numRound - 1)).getSkill_now()) /
						((playersHome.get(this.numRound - 1).getConcentration_now() / 3.0 +
								(playersHome.get(this.numRound - 1)).getAttacking_now() / 3.0 + (playersHome.get(this.numRound - 1)).getSkill_now()) + strengthGK_Away)) * 0.6 *
						((playersHome.get(this.numRound - 1).getConcentration_now() / 3.0 + (playersHome.get(this.numRound - 1)).getAttacking_now() / 3.0 + (playersHome.get(this.numRound - 1)).getSkill_now()) / strengthGK_Away) + 0.4;


				// The taker's name is looked up and the handler closed before any animation
				// starts, so no database handle is held while the delayed callbacks run.
				SQLHandler_player sqlHandler_player = new SQLHandler_player(this);
				String playerName_penaltie_home = sqlHandler_player.getPlayerName(playersHome.get(this.numRound - 1).getId_jog());
				sqlHandler_player.close();


				// Team colors must be strings that Color.parseColor accepts, such as "#RRGGBB", or
				// it throws IllegalArgumentException. Every stage parses them again, so a bad
				// value fails at the first step that uses it.
				int color1 = Color.parseColor(homeTeamColorPrimary);
				int color2 = Color.parseColor(homeTeamColorSecundary);

				ValueAnimator colorAnimation1 = ValueAnimator.ofObject(new ArgbEvaluator(), color1, color2);
				colorAnimation1.setRepeatMode(ValueAnimator.REVERSE);
				colorAnimation1.setRepeatCount(8);
				colorAnimation1.setDuration(250);
				ValueAnimator colorAnimation2 = ValueAnimator.ofObject(new ArgbEvaluator(), color2, color1);
				colorAnimation2.setRepeatMode(ValueAnimator.REVERSE);
				colorAnimation2.setRepeatCount(8);
				colorAnimation2.setDuration(250);

				// The rand2 bands, each with odds of 0.2, are: below 0.2; 0.8 and above; 0.6 to
				// 0.8; 0.4 to 0.6; and 0.2 to 0.4 in the final else. The 0.4 test relies on the
				// earlier branches having taken the higher values.
				if (rand2 < 0.2) {

					// For this band, the taker's name with comment 0 shows for 3.5 s, then "..."
					// for 1.7 s, and then the result follows, about 5.2 s in all.
					String commentsToShow_0 = playerName_penaltie_home + bt_penaltycomments_0;
					// Each AlphaAnimation dips the box to 80% opacity and fades it back to full.
					// Its main job is timing: the end callback of one step starts the next.
					Animation animComments_1 = new AlphaAnimation((float) 0.8, 1);
					animComments_1.setDuration(3500);
					Animation animComments_2 = new AlphaAnimation((float) 0.8, 1);
					animComments_2.setDuration(1700);

					animComments_1.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
							// The comment box background must be a GradientDrawable, or this cast
							// throws ClassCastException. The same holds for every cast of that
							// background in this method.
							GradientDrawable drawable1 = (GradientDrawable) commentsBox.getBackground();
							drawable1.setColor(color1);
							commentsBox.setTextColor(color2);
							commentsBox.setText(commentsToShow_0);
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							commentsBox.setText("...");
							commentsBox.startAnimation(animComments_2);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}
					});

					animComments_2.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationEnd(Animation animation) {
							// The result is only revealed after the commentary chain has played:
							// stage 2 means goal and stage 3 means miss. The same side flag is
							// passed on so the result is credited to the team that kicked. This
							// call comes from an animation callback after the current call has
							// returned, so the shoot-out does not build up stack however long it
							// lasts.
							if (rand1 < PenaltiePerc_HomeTeam) {
								commentsFill_Penalties(2, true, teamPrincipalColors.get(matchUser.getId_home()),
										teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
										teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
							} else {
								commentsFill_Penalties(3, true, teamPrincipalColors.get(matchUser.getId_home()),
										teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
										teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
							}

						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}
						@Override
						public void onAnimationStart(Animation animation) {
						}
					});

					commentsBox.startAnimation(animComments_1);
				} else if (rand2 >= 0.8) {

					// For this band, the name with comment 1 shows for 2.5 s, then comment 2 for
					// 1.5 s, then "..." for 1.7 s, about 5.7 s in all. animComments_2 runs first
					// despite its name.
					String commentsToShow_1 = playerName_penaltie_home + bt_penaltycomments_1;
					Animation animComments_1 = new AlphaAnimation((float) 0.8, 1);
					animComments_1.setDuration(1500);
					Animation animComments_2 = new AlphaAnimation((float) 0.8, 1);
					animComments_2.setDuration(2500);
					Animation animComments_3 = new AlphaAnimation((float) 0.8, 1);
					animComments_3.setDuration(1700);

					animComments_2.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
							GradientDrawable drawable1 = (GradientDrawable) commentsBox.getBackground();
							drawable1.setColor(color1);
							commentsBox.setTextColor(color2);
							commentsBox.setText(commentsToShow_1);
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							commentsBox.setText(bt_penaltycomments_2);
							commentsBox.startAnimation(animComments_1);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}
					});

					animComments_1.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}
						@Override
						public void onAnimationRepeat(Animation animation) {
						}
						@Override
						public void onAnimationEnd(Animation animation) {
							commentsBox.setText("...");
							commentsBox.startAnimation(animComments_3);
						}
					});

					animComments_3.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationEnd(Animation animation) {
							if (rand1 < PenaltiePerc_HomeTeam) {
								commentsFill_Penalties(2, true, teamPrincipalColors.get(matchUser.getId_home()),
										teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
										teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
							} else {
								commentsFill_Penalties(3, true, teamPrincipalColors.get(matchUser.getId_home()),
										teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
										teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
							}

						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}
						@Override
						public void onAnimationStart(Animation animation) {
						}
					});

					commentsBox.startAnimation(animComments_2);
				} else if (rand2 >= 0.6 && rand2 < 0.8) {

					// For this band, comment 3 followed by the taker's name shows for 2.5 s, then
					// comment 4 for 1.5 s, then "..." for 1.7 s.
					String commentsToShow_2 = bt_penaltycomments_3 + playerName_penaltie_home + "!";
					Animation animComments_1 = new AlphaAnimation((float) 0.8, 1);
					animComments_1.setDuration(1500);
					Animation animComments_2 = new AlphaAnimation((float) 0.8, 1);
					animComments_2.setDuration(2500);
					Animation animComments_3 = new AlphaAnimation((float) 0.8, 1);
					animComments_3.setDuration(1700);

					animComments_2.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
							GradientDrawable drawable1 = (GradientDrawable) commentsBox.getBackground();
							drawable1.setColor(color1);
							commentsBox.setTextColor(color2);
							commentsBox.setText(commentsToShow_2);
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							commentsBox.setText(bt_penaltycomments_4);
							commentsBox.startAnimation(animComments_1);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}
					});

					animComments_1.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}
						@Override
						public void onAnimationRepeat(Animation animation) {
						}
						@Override
						public void onAnimationEnd(Animation animation) {
							commentsBox.setText("...");
							commentsBox.startAnimation(animComments_3);
						}
					});

					animComments_3.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}
						@Override
						public void onAnimationRepeat(Animation animation) {
						}
						@Override
						public void onAnimationEnd(Animation animation) {
							if (rand1 < PenaltiePerc_HomeTeam) {
								commentsFill_Penalties(2, true, teamPrincipalColors.get(matchUser.getId_home()),
										teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
										teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
							} else {
								commentsFill_Penalties(3, true, teamPrincipalColors.get(matchUser.getId_home()),
										teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
										teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
							}
						}
					});

					commentsBox.startAnimation(animComments_2);
				} else if (rand2 >= 0.4) {

					String commentsToShow_3 = playerName_penaltie_home + bt_penaltycomments_5;
					Animation animComments_1 = new AlphaAnimation((float) 0.8, 1);
					animComments_1.setDuration(1500);
					Animation animComments_2 = new AlphaAnimation((float) 0.8, 1);
					animComments_2.setDuration(2500);
					Animation animComments_3 = new AlphaAnimation((float) 0.8, 1);
					animComments_2.setDuration(2500);

					animComments_2.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
							GradientDrawable drawable1 = (GradientDrawable) commentsBox.getBackground();
							drawable1.setColor(color1);
							commentsBox.setTextColor(color2);
							commentsBox.setText(commentsToShow_3);
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							commentsBox.setText(bt_penaltycomments_6);
							commentsBox.startAnimation(animComments_1);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}
					});

					animComments_1.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							commentsBox.setText("...");
							commentsBox.startAnimation(animComments_3);
						}
					});

					animComments_3.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							if (rand1 < PenaltiePerc_HomeTeam) {
								commentsFill_Penalties(2, true, teamPrincipalColors.get(matchUser.getId_home()),
										teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
										teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
							} else {
								commentsFill_Penalties(3, true, teamPrincipalColors.get(matchUser.getId_home()),
										teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
										teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
							}

						}
					});

					commentsBox.startAnimation(animComments_2);
				} else {

					// For the last band, the name with comment 7 shows for 2.5 s, then "..." for
					// 1.7 s.
					String commentsToShow_4 = playerName_penaltie_home + bt_penaltycomments_7;
					Animation animComments_1 = new AlphaAnimation((float) 0.8, 1);
					animComments_1.setDuration(2500);
					Animation animComments_3 = new AlphaAnimation((float) 0.8, 1);
					animComments_3.setDuration(1700);

					animComments_1.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
							GradientDrawable drawable1 = (GradientDrawable) commentsBox.getBackground();
							drawable1.setColor(color1);
							commentsBox.setTextColor(color2);
							commentsBox.setText(commentsToShow_4);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							commentsBox.setText("...");
							commentsBox.startAnimation(animComments_3);
						}
					});

					animComments_3.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}
						@Override
						public void onAnimationRepeat(Animation animation) {
						}
						@Override
						public void onAnimationEnd(Animation animation) {
							if (rand1 < PenaltiePerc_HomeTeam) {
								commentsFill_Penalties(2, true, teamPrincipalColors.get(matchUser.getId_home()),
										teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
										teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
							} else {
								commentsFill_Penalties(3, true, teamPrincipalColors.get(matchUser.getId_home()),
										teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
										teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
							}
						}
					});

					commentsBox.startAnimation(animComments_1);
				}
			} else {

				if (this.numRound == 11) this.numRound = 1;

				double rand1 = Math.random();
				double rand2 = Math.random();
				// This is the same formula as the home side with the roles swapped: the away taker
				// faces the home keeper's strength. Each side's keeper only ever defends against
				// the other side's takers.
				double PenaltiePerc_AwayTeam = ((playersAway.get(this.numRound - 1).getConcentration_now() / 3.0 + playersAway.get(this.numRound - 1).getAttacking_now() / 3.0 + playersAway.get(this.numRound - 1).getSkill_now()) /
						((playersAway.get(this.numRound - 1).getConcentration_now() / 3.0 +
								playersAway.get(this.numRound - 1).getAttacking_now() / 3.0 + playersAway.get(this.numRound - 1).getSkill_now()) + strengthGK_Home)) * 0.6 *
						((playersAway.get(this.numRound - 1).getConcentration_now() / 3.0 + playersAway.get(this.numRound - 1).getAttacking_now() / 3.0 +
								playersAway.get(this.numRound - 1).getSkill_now()) / strengthGK_Home) + 0.4;

				// The away taker's name is looked up the same way, with the handler closed before
				// the animations start.
				SQLHandler_player sqlHandler_player = new SQLHandler_player(this);
				String playerName_penaltie_away = sqlHandler_player.getPlayerName(playersAway.get(this.numRound - 1).getId_jog());
				sqlHandler_player.close();

				int color1 = Color.parseColor(awayTeamColorPrimary);
				int color2 = Color.parseColor(awayTeamColorSecundary);

				ValueAnimator colorAnimation1 = ValueAnimator.ofObject(new ArgbEvaluator(), color1, color2);
				colorAnimation1.setRepeatMode(ValueAnimator.REVERSE);
				colorAnimation1.setRepeatCount(8);
				colorAnimation1.setDuration(250);
				ValueAnimator colorAnimation2 = ValueAnimator.ofObject(new ArgbEvaluator(), color2, color1);
				colorAnimation2.setRepeatMode(ValueAnimator.REVERSE);
				colorAnimation2.setRepeatCount(8);
				colorAnimation2.setDuration(250);

				// These are the same commentary bands as for the home side; here the 0.4 to 0.6
				// band has both bounds written out.
				if (rand2 < 0.2) {

					String commentsToShow_0 = playerName_penaltie_away + bt_penaltycomments_0;
					Animation animComments_1 = new AlphaAnimation((float) 0.8, 1);
					animComments_1.setDuration(3500);
					Animation animComments_2 = new AlphaAnimation((float) 0.8, 1);
					animComments_2.setDuration(1700);

					animComments_1.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
							GradientDrawable drawable1 = (GradientDrawable) commentsBox.getBackground();
							drawable1.setColor(color1);
							commentsBox.setTextColor(color2);
							commentsBox.setText(commentsToShow_0);
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							commentsBox.setText("...");
							commentsBox.startAnimation(animComments_2);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}
					});

					animComments_2.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationEnd(Animation animation) {
							if (rand1 < PenaltiePerc_AwayTeam) {
								commentsFill_Penalties(2, false, teamPrincipalColors.get(matchUser.getId_home()),
										teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
										teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
							} else {
								commentsFill_Penalties(3, false, teamPrincipalColors.get(matchUser.getId_home()),
										teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
										teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
							}
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationStart(Animation animation) {
						}
					});

					commentsBox.startAnimation(animComments_1);
				} else if (rand2 >= 0.8) {

					String commentsToShow_1 = playerName_penaltie_away + bt_penaltycomments_1;
					Animation animComments_1 = new AlphaAnimation((float) 0.8, 1);
					animComments_1.setDuration(1500);
					Animation animComments_2 = new AlphaAnimation((float) 0.8, 1);
					animComments_2.setDuration(2500);
					Animation animComments_3 = new AlphaAnimation((float) 0.8, 1);
					animComments_3.setDuration(1700);

					animComments_2.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
							GradientDrawable drawable1 = (GradientDrawable) commentsBox.getBackground();
							drawable1.setColor(color1);
							commentsBox.setTextColor(color2);
							commentsBox.setText(commentsToShow_1);
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							commentsBox.setText(bt_penaltycomments_2);
							commentsBox.startAnimation(animComments_1);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}
					});

					animComments_1.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							commentsBox.setText("...");
							commentsBox.startAnimation(animComments_3);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}
					});

					animComments_3.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationEnd(Animation animation) {
							if (rand1 < PenaltiePerc_AwayTeam) {
								commentsFill_Penalties(2, false, teamPrincipalColors.get(matchUser.getId_home()),
										teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
										teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
							} else {
								commentsFill_Penalties(3, false, teamPrincipalColors.get(matchUser.getId_home()),
										teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
										teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
							}
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationStart(Animation animation) {
						}
					});
					commentsBox.startAnimation(animComments_2);
				} else if (rand2 >= 0.6 && rand2 < 0.8) {

					String commentsToShow_2 = bt_penaltycomments_3 + playerName_penaltie_away + "!";
					Animation animComments_1 = new AlphaAnimation((float) 0.8, 1);
					animComments_1.setDuration(1500);
					Animation animComments_2 = new AlphaAnimation((float) 0.8, 1);
					animComments_2.setDuration(2500);
					Animation animComments_3 = new AlphaAnimation((float) 0.8, 1);
					animComments_3.setDuration(1700);

					animComments_2.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
							GradientDrawable drawable1 = (GradientDrawable) commentsBox.getBackground();
							drawable1.setColor(color1);
							commentsBox.setTextColor(color2);
							commentsBox.setText(commentsToShow_2);
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							commentsBox.setText(bt_penaltycomments_4);
							commentsBox.startAnimation(animComments_1);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}
					});

					animComments_1.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							commentsBox.setText("...");
							commentsBox.startAnimation(animComments_3);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}
					});

					animComments_3.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							if (rand1 < PenaltiePerc_AwayTeam) {
								commentsFill_Penalties(2, false, teamPrincipalColors.get(matchUser.getId_home()),
										teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
										teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
							} else {
								commentsFill_Penalties(3, false, teamPrincipalColors.get(matchUser.getId_home()),
										teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
										teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
							}
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationStart(Animation animation) {
						}
					});

					commentsBox.startAnimation(animComments_2);
				} else if (rand2 >= 0.4 && rand2 < 0.6) {

					String commentsToShow_3 = playerName_penaltie_away + bt_penaltycomments_5;
					Animation animComments_1 = new AlphaAnimation((float) 0.8, 1);
					animComments_1.setDuration(1500);
					Animation animComments_2 = new AlphaAnimation((float) 0.8, 1);
					animComments_2.setDuration(2500);
					Animation animComments_3 = new AlphaAnimation((float) 0.8, 1);
					animComments_2.setDuration(2500);

					animComments_2.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
							GradientDrawable drawable1 = (GradientDrawable) commentsBox.getBackground();
							drawable1.setColor(color1);
							commentsBox.setTextColor(color2);
							commentsBox.setText(commentsToShow_3);
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							commentsBox.setText(bt_penaltycomments_6);
							commentsBox.startAnimation(animComments_1);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}
					});

					animComments_1.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							commentsBox.setText("...");
							commentsBox.startAnimation(animComments_3);
						}
					});

					animComments_3.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							if (rand1 < PenaltiePerc_AwayTeam) {
								commentsFill_Penalties(2, false, teamPrincipalColors.get(matchUser.getId_home()),
										teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
										teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
							} else {
								commentsFill_Penalties(3, false, teamPrincipalColors.get(matchUser.getId_home()),
										teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
										teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
							}
						}
					});

					commentsBox.startAnimation(animComments_2);
				} else {

					String commentsToShow_4 = playerName_penaltie_away + bt_penaltycomments_7;
					Animation animComments_1 = new AlphaAnimation((float) 0.8, 1);
					animComments_1.setDuration(2500);
					Animation animComments_3 = new AlphaAnimation((float) 0.8, 1);
					animComments_3.setDuration(1700);

					animComments_1.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
							GradientDrawable drawable1 = (GradientDrawable) commentsBox.getBackground();
							drawable1.setColor(color1);
							commentsBox.setTextColor(color2);
							commentsBox.setText(commentsToShow_4);
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							commentsBox.setText("...");
							commentsBox.startAnimation(animComments_3);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}
					});

					animComments_3.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationEnd(Animation animation) {
							if (rand1 < PenaltiePerc_AwayTeam) {
								commentsFill_Penalties(2, false, teamPrincipalColors.get(matchUser.getId_home()),
										teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
										teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
							} else {
								commentsFill_Penalties(3, false, teamPrincipalColors.get(matchUser.getId_home()),
										teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
										teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
							}
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationStart(Animation animation) {
						}
					});

					commentsBox.startAnimation(animComments_1);
				}
			}

		} else if (stageOfPenalties == 2) {

			// Goal for the home side. The home kick never advances the round counters, because the
			// away side takes the same round next with the same numRound and numRound_REAL.
			if (penaltieStartsAtHome == true) {

				int color1 = Color.parseColor(homeTeamColorPrimary);
				int color2 = Color.parseColor(homeTeamColorSecundary);

				ValueAnimator colorAnimation1 = ValueAnimator.ofObject(new ArgbEvaluator(), color1, color2);
				colorAnimation1.setRepeatMode(ValueAnimator.REVERSE);
				// With REVERSE mode and a repeat count of 8, the color runs 9 times at 250 ms
				// each, back and forth, for about 2.25 s. All of that fits inside the 3.5 s goal
				// message. colorAnimation1 drives the background and ends by setting the fixed
				// color also used for the score line; colorAnimation2 drives the text color.
				colorAnimation1.setRepeatCount(8);
				colorAnimation1.setDuration(250);
				ValueAnimator colorAnimation2 = ValueAnimator.ofObject(new ArgbEvaluator(), color2, color1);
				colorAnimation2.setRepeatMode(ValueAnimator.REVERSE);
				colorAnimation2.setRepeatCount(8);
				colorAnimation2.setDuration(250);

				// The goal text is set once before the flash. The color animations never touch the
				// text, so it stays until the score replaces it.
				commentsBox.setText(getResources().getString(R.string.match_goal));

				colorAnimation1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

					@Override
					public void onAnimationUpdate(ValueAnimator animator) {
						GradientDrawable drawable1 = (GradientDrawable) commentsBox.getBackground();
						int colorSet = (int) animator.getAnimatedValue();

						drawable1.setColor(colorSet);

					}
				});
				colorAnimation1.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animator) {

						GradientDrawable drawable1 = (GradientDrawable) commentsBox.getBackground();
						drawable1.setColor(Color.parseColor("#9BBAB5"));


					}
				});
				colorAnimation1.start();


				colorAnimation2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animator) {
						commentsBox.setTextColor((int) animator.getAnimatedValue());
					}
				});
				colorAnimation2.start();

				colorAnimation2.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animator) {


					}
				});

				colorAnimation2.start();

				Animation animComments_2 = new AlphaAnimation((float) 0.8, 1);
				animComments_2.setDuration(2500);
				Animation animComments_3 = new AlphaAnimation((float) 0.8, 1);
				animComments_3.setDuration(3500);

				animComments_3.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						// The score is raised when the goal message starts, not when it ends. That
						// way the score line shown at the end of this step already includes the
						// goal.
						matchUser.setPenaltiesHome(matchUser.getPenaltiesHome() + 1);
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// After the goal message, the text color returns to the dark gray used for
						// the score line, which then shows for 2.5 s before the circle is filled.
						commentsBox.setTextColor(ContextCompat.getColor(MatchCup.this, R.color.darkgray_comments));
						commentsBox.setText(matchUser.getPenaltiesHome() + " - " + matchUser.getPenaltiesAway());
						commentsBox.startAnimation(animComments_2);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}
				});

				// A scored kick's circle fades from white to green over 350 ms. The animator is
				// built fresh on each call, and only one branch below adds listeners to it, so
				// they never accumulate across kicks.
				int colorPenalty = ContextCompat.getColor(this, R.color.ball_darkgreen);
				final ValueAnimator colorAnimation_penalty = ValueAnimator.ofObject(new ArgbEvaluator(), Color.WHITE, colorPenalty);
				colorAnimation_penalty.setDuration(350);

				animComments_2.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationEnd(Animation animation) {

						// Only rounds 1 to 5 have a result circle. In sudden death (numRound_REAL
						// of 6 and up), no circle changes, but the score line still updates and
						// the decision checks still run.
						if (numRound_REAL == 1) {

							CircularTextView homeText = penaltieHome1;
							colorAnimation_penalty.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animator) {
									homeText.setSolidColor((int) animator.getAnimatedValue());
								}
							});
							colorAnimation_penalty.addListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animator) {

								}
							});
							colorAnimation_penalty.start();

						} else if (numRound_REAL == 2) {

							CircularTextView homeText = penaltieHome2;
							colorAnimation_penalty.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animator) {
									homeText.setSolidColor((int) animator.getAnimatedValue());
								}
							});
							colorAnimation_penalty.addListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animator) {

								}
							});
							colorAnimation_penalty.start();

						} else if (numRound_REAL == 3) {

							CircularTextView homeText = penaltieHome3;
							colorAnimation_penalty.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animator) {
									homeText.setSolidColor((int) animator.getAnimatedValue());
								}
							});
							colorAnimation_penalty.addListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animator) {

								}
							});
							colorAnimation_penalty.start();
						} else if (numRound_REAL == 4) {

							CircularTextView homeText = penaltieHome4;
							colorAnimation_penalty.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animator) {
									homeText.setSolidColor((int) animator.getAnimatedValue());
								}
							});
							colorAnimation_penalty.addListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animator) {

								}
							});
							colorAnimation_penalty.start();
						} else if (numRound_REAL == 5) {

							CircularTextView homeText = penaltieHome5;
							colorAnimation_penalty.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animator) {
									homeText.setSolidColor((int) animator.getAnimatedValue());
								}
							});
							colorAnimation_penalty.addListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animator) {
								}
							});
							colorAnimation_penalty.start();
						}

						// After the home kick of round 4, the away side has two kicks left, so a
						// home lead of 3 or more cannot be caught. After the home kick of round 5,
						// one kick is left, so a lead of 2 is enough. For example, 4-1 after the
						// home side's fourth kick ends the shoot-out.
						if (numRound_REAL == 4) {

							if ((matchUser.getPenaltiesHome() - matchUser.getPenaltiesAway()) > 2)
								isPenaltiesFinished = true;
						}

						if (numRound_REAL == 5) {
							if ((matchUser.getPenaltiesHome() - matchUser.getPenaltiesAway()) > 1)
								isPenaltiesFinished = true;
						}

						if (isPenaltiesFinished) {
							commentsFill_Penalties(4, true, teamPrincipalColors.get(matchUser.getId_home()),
									teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
									teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
						} else {
							// If the shoot-out is not decided, the away side takes the same round
							// next.
							commentsFill_Penalties(1, false, teamPrincipalColors.get(matchUser.getId_home()),
									teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
									teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
						}
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationStart(Animation animation) {
					}
				});

				commentsBox.startAnimation(animComments_3);

			} else {

				int color1 = Color.parseColor(awayTeamColorPrimary);
				int color2 = Color.parseColor(awayTeamColorSecundary);

				ValueAnimator colorAnimation1 = ValueAnimator.ofObject(new ArgbEvaluator(), color1, color2);
				// These are the same flash timings as for a home goal, here in the away team's
				// colors.
				colorAnimation1.setRepeatMode(ValueAnimator.REVERSE);
				colorAnimation1.setRepeatCount(8);
				colorAnimation1.setDuration(250);
				ValueAnimator colorAnimation2 = ValueAnimator.ofObject(new ArgbEvaluator(), color2, color1);
				colorAnimation2.setRepeatMode(ValueAnimator.REVERSE);
				colorAnimation2.setRepeatCount(8);
				colorAnimation2.setDuration(250);

				// The away goal shows the same goal text before its flash starts.
				commentsBox.setText(getResources().getString(R.string.match_goal));

				colorAnimation1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animator) {
						GradientDrawable drawable1 = (GradientDrawable) commentsBox.getBackground();
						int colorSet = (int) animator.getAnimatedValue();

						drawable1.setColor(colorSet);
					}
				});
				colorAnimation1.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animator) {
						GradientDrawable drawable1 = (GradientDrawable) commentsBox.getBackground();
						drawable1.setColor(Color.parseColor("#9BBAB5"));

					}
				});
				colorAnimation1.start();

				colorAnimation2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animator) {
						commentsBox.setTextColor((int) animator.getAnimatedValue());
					}
				});
				colorAnimation2.start();
				colorAnimation2.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animator) {
					}
				});

				colorAnimation2.start();
				Animation animComments_2 = new AlphaAnimation((float) 0.8, 1);
				animComments_2.setDuration(2500);
				Animation animComments_3 = new AlphaAnimation((float) 0.8, 1);
				animComments_3.setDuration(3500);

				// The away goal message leads into the score line and then the away circle, in the
				// same order as the home goal.
				animComments_3.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						// The away goal is counted at the start of the message for the same reason
						// as the home goal.
						matchUser.setPenaltiesAway(matchUser.getPenaltiesAway() + 1);
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						commentsBox.setTextColor(ContextCompat.getColor(MatchCup.this, R.color.darkgray_comments));
						commentsBox.setText(matchUser.getPenaltiesHome() + " - " + matchUser.getPenaltiesAway());
						commentsBox.startAnimation(animComments_2);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}
				});

				int colorPenalty = ContextCompat.getColor(this, R.color.ball_darkgreen);
				final ValueAnimator colorAnimation_penalty = ValueAnimator.ofObject(new ArgbEvaluator(), Color.WHITE, colorPenalty);
				colorAnimation_penalty.setDuration(350);

				animComments_2.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationEnd(Animation animation) {
						// The away circles follow the same rule: rounds 1 to 5 only.
						if (numRound_REAL == 1) {
							CircularTextView awayText = penaltieAway1;
							colorAnimation_penalty.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animator) {
									awayText.setSolidColor((int) animator.getAnimatedValue());
								}
							});
							colorAnimation_penalty.addListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animator) {
								}
							});
							colorAnimation_penalty.start();
						} else if (numRound_REAL == 2) {

							CircularTextView awayText = penaltieAway2;
							colorAnimation_penalty.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animator) {
									awayText.setSolidColor((int) animator.getAnimatedValue());
								}
							});
							colorAnimation_penalty.addListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animator) {
								}
							});
							colorAnimation_penalty.start();

						} else if (numRound_REAL == 3) {
							CircularTextView awayText = penaltieAway3;
							colorAnimation_penalty.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animator) {
									awayText.setSolidColor((int) animator.getAnimatedValue());
								}
							});
							colorAnimation_penalty.addListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animator) {

								}
							});
							colorAnimation_penalty.start();
						} else if (numRound_REAL == 4) {
							CircularTextView awayText = penaltieAway4;
							colorAnimation_penalty.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animator) {
									awayText.setSolidColor((int) animator.getAnimatedValue());
								}
							});
							colorAnimation_penalty.addListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animator) {

								}
							});
							colorAnimation_penalty.start();
						} else if (numRound_REAL == 5) {

							CircularTextView awayText = penaltieAway5;
							colorAnimation_penalty.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animator) {
									awayText.setSolidColor((int) animator.getAnimatedValue());
								}
							});
							colorAnimation_penalty.addListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animator) {

								}
							});
							colorAnimation_penalty.start();
						}

						// After the away kick of round 3, each side has two kicks left, so a lead
						// of 3 ends it. After round 4, one kick each remains, so a lead of 2 ends
						// it. From round 5 on, any difference after both sides have kicked ends
						// it, which makes every later round sudden death.
						if (numRound_REAL == 3)
							if ((matchUser.getPenaltiesHome() - matchUser.getPenaltiesAway()) > 2)
								isPenaltiesFinished = true;
						if (numRound_REAL == 3)
							if ((matchUser.getPenaltiesAway() - matchUser.getPenaltiesHome()) > 2)
								isPenaltiesFinished = true;
						if (numRound_REAL == 4)
							if ((matchUser.getPenaltiesHome() - matchUser.getPenaltiesAway()) > 1)
								isPenaltiesFinished = true;
						if (numRound_REAL == 4)
							if ((matchUser.getPenaltiesAway() - matchUser.getPenaltiesHome()) > 1)
								isPenaltiesFinished = true;
						if (numRound_REAL >= 5)
							if ((matchUser.getPenaltiesAway() - matchUser.getPenaltiesHome()) != 0)
								isPenaltiesFinished = true;
						// Both counters advance only here, after the away kick. A round is
						// therefore a home kick followed by an away kick. numRound may reach 11
						// here and is wrapped on the next kick.
						numRound = numRound + 1;
						numRound_REAL = numRound_REAL + 1;

						if (isPenaltiesFinished) {
							commentsFill_Penalties(4, false, teamPrincipalColors.get(matchUser.getId_home()),
									teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
									teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
						} else {
							// If the shoot-out is not decided, the home side opens the next round.
							commentsFill_Penalties(1, true, teamPrincipalColors.get(matchUser.getId_home()),
									teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
									teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
						}
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationStart(Animation animation) {
					}
				});

				commentsBox.startAnimation(animComments_3);
			}
		} else if (stageOfPenalties == 3) {

			// Miss for the home side. The score stays the same, the circle turns red, and the same
			// kind of decision checks run before control passes to the other side.
			if (penaltieStartsAtHome == true) {

				double rand = Math.random();

				int color1 = Color.parseColor(homeTeamColorPrimary);
				int color2 = Color.parseColor(homeTeamColorSecundary);

				// The team-colored miss comment shows for 3.5 s and stays for another 2 s. The box
				// then returns to the fixed color and shows the score for 2.5 s before the circle
				// is marked and the next step starts.
				Animation animComments_1 = new AlphaAnimation((float) 0.9, 1);
				animComments_1.setDuration(3500);
				Animation animComments_2 = new AlphaAnimation((float) 0.8, 1);
				animComments_2.setDuration(2000);
				Animation animComments_3 = new AlphaAnimation((float) 0.8, 1);
				animComments_3.setDuration(2500);

				// A missed kick's circle fades from white to red over 350 ms; a fresh animator is
				// used each call, as for a goal.
				int colorPenalty = ContextCompat.getColor(this, R.color.ball_red);
				final ValueAnimator colorAnimation_penalty = ValueAnimator.ofObject(new ArgbEvaluator(), Color.WHITE, colorPenalty);
				colorAnimation_penalty.setDuration(350);

				if (rand < 0.4) {
					commentsBox.setText(bt_penaltycomments_8);
				} else if (rand > 0.25) {
					commentsBox.setText(bt_penaltycomments_9);
				} else {
					commentsBox.setText(bt_penaltycomments_10);
				}

				animComments_1.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						GradientDrawable drawable1 = (GradientDrawable) commentsBox.getBackground();
						drawable1.setColor(color1);
						commentsBox.setTextColor(color2);
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						commentsBox.startAnimation(animComments_2);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}
				});

				animComments_2.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationEnd(Animation animation) {
						GradientDrawable drawable1 = (GradientDrawable) commentsBox.getBackground();
						drawable1.setColor(Color.parseColor("#9BBAB5"));
						commentsBox.setTextColor(ContextCompat.getColor(MatchCup.this, R.color.darkgray_comments));
						commentsBox.setText(matchUser.getPenaltiesHome() + " - " + matchUser.getPenaltiesAway());
						commentsBox.startAnimation(animComments_3);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationStart(Animation animation) {
					}
				});

				animComments_3.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationEnd(Animation animation) {

						if (numRound_REAL == 1) {
							CircularTextView homeText = penaltieHome1;
							colorAnimation_penalty.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animator) {
									homeText.setSolidColor((int) animator.getAnimatedValue());
								}
							});
							colorAnimation_penalty.addListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animator) {

								}
							});
							colorAnimation_penalty.start();

						} else if (numRound_REAL == 2) {
							CircularTextView homeText = penaltieHome2;
							colorAnimation_penalty.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animator) {
									homeText.setSolidColor((int) animator.getAnimatedValue());
								}
							});
							colorAnimation_penalty.addListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animator) {

								}
							});
							colorAnimation_penalty.start();

						} else if (numRound_REAL == 3) {
							CircularTextView homeText = penaltieHome3;
							colorAnimation_penalty.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animator) {
									homeText.setSolidColor((int) animator.getAnimatedValue());
								}
							});
							colorAnimation_penalty.addListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animator) {

								}
							});
							colorAnimation_penalty.start();
						} else if (numRound_REAL == 4) {
							CircularTextView homeText = penaltieHome4;
							colorAnimation_penalty.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animator) {
									homeText.setSolidColor((int) animator.getAnimatedValue());
								}
							});
							colorAnimation_penalty.addListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animator) {

								}
							});
							colorAnimation_penalty.start();
						} else if (numRound_REAL == 5) {

							CircularTextView homeText = penaltieHome5;
							colorAnimation_penalty.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animator) {
									homeText.setSolidColor((int) animator.getAnimatedValue());
								}
							});
							colorAnimation_penalty.addListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animator) {

								}
							});
							colorAnimation_penalty.start();
						}

						// After a home miss, only an away lead can settle it, because the away
						// side still has its kick in this round and any lead it already holds can
						// only grow. Past round 3, 4 or 5, the lead must be more than 2, 1 or 0
						// respectively. For example, home 2 and away 5 after the home side's third
						// kick is decided.
						if (numRound_REAL == 3)
							if ((matchUser.getPenaltiesAway() - matchUser.getPenaltiesHome()) > 2)
								isPenaltiesFinished = true;
						if (numRound_REAL == 4)
							if ((matchUser.getPenaltiesAway() - matchUser.getPenaltiesHome()) > 1)
								isPenaltiesFinished = true;
						if (numRound_REAL >= 5)
							if ((matchUser.getPenaltiesAway() - matchUser.getPenaltiesHome()) > 0)
								isPenaltiesFinished = true;

						if (isPenaltiesFinished) {
							commentsFill_Penalties(4, false, teamPrincipalColors.get(matchUser.getId_home()),
									teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
									teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
						} else {
							// If the shoot-out is not decided, the away side takes the same round
							// next, with the counters unchanged.
							commentsFill_Penalties(1, false, teamPrincipalColors.get(matchUser.getId_home()),
									teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
									teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
						}

					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}


					@Override
					public void onAnimationStart(Animation animation) {
					}
				});

				commentsBox.startAnimation(animComments_1);
			} else {
				// Miss for the away side; the timings and colors follow the home miss, using the
				// away team's colors.
				double rand = Math.random();

				int color1 = Color.parseColor(awayTeamColorPrimary);
				int color2 = Color.parseColor(awayTeamColorSecundary);
				Animation animComments_1 = new AlphaAnimation((float) 0.9, 1);
				animComments_1.setDuration(3500);
				Animation animComments_2 = new AlphaAnimation((float) 0.8, 1);
				animComments_2.setDuration(2000);
				Animation animComments_3 = new AlphaAnimation((float) 0.8, 1);
				animComments_3.setDuration(2500);

				int colorPenalty = ContextCompat.getColor(this, R.color.ball_red);
				final ValueAnimator colorAnimation_penalty = ValueAnimator.ofObject(new ArgbEvaluator(), Color.WHITE, colorPenalty);
				colorAnimation_penalty.setDuration(350);

				if (rand < 0.4) {
					commentsBox.setText(bt_penaltycomments_8);
				} else if (rand > 0.25) {
					commentsBox.setText(bt_penaltycomments_9);
				} else {
					commentsBox.setText(bt_penaltycomments_10);
				}

				animComments_1.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						GradientDrawable drawable1 = (GradientDrawable) commentsBox.getBackground();
						drawable1.setColor(color1);
						commentsBox.setTextColor(color2);
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						commentsBox.startAnimation(animComments_2);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}
				});

				animComments_2.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationEnd(Animation animation) {
						GradientDrawable drawable1 = (GradientDrawable) commentsBox.getBackground();
						drawable1.setColor(Color.parseColor("#9BBAB5"));
						commentsBox.setTextColor(ContextCompat.getColor(MatchCup.this, R.color.darkgray_comments));
						commentsBox.setText(matchUser.getPenaltiesHome() + " - " + matchUser.getPenaltiesAway());
						commentsBox.startAnimation(animComments_3);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationStart(Animation animation) {
					}
				});

				animComments_3.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationEnd(Animation animation) {

						// A missed away kick marks the same round's away circle; past round 5 no
						// circle changes.
						if (numRound_REAL == 1) {
							CircularTextView awayText = penaltieAway1;
							colorAnimation_penalty.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animator) {
									awayText.setSolidColor((int) animator.getAnimatedValue());
								}
							});
							colorAnimation_penalty.addListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animator) {
								}
							});
							colorAnimation_penalty.start();
						} else if (numRound_REAL == 2) {
							CircularTextView awayText = penaltieAway2;
							colorAnimation_penalty.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animator) {
									awayText.setSolidColor((int) animator.getAnimatedValue());
								}
							});
							colorAnimation_penalty.addListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animator) {
								}
							});
							colorAnimation_penalty.start();
						} else if (numRound_REAL == 3) {
							CircularTextView awayText = penaltieAway3;
							colorAnimation_penalty.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animator) {
									awayText.setSolidColor((int) animator.getAnimatedValue());
								}
							});
							colorAnimation_penalty.addListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animator) {

								}
							});
							colorAnimation_penalty.start();
						} else if (numRound_REAL == 4) {
							CircularTextView awayText = penaltieAway4;
							colorAnimation_penalty.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animator) {
									awayText.setSolidColor((int) animator.getAnimatedValue());
								}
							});
							colorAnimation_penalty.addListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animator) {

								}
							});
							colorAnimation_penalty.start();
						} else if (numRound_REAL == 5) {
							CircularTextView awayText = penaltieAway5;
							colorAnimation_penalty.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animator) {
									awayText.setSolidColor((int) animator.getAnimatedValue());
								}
							});
							colorAnimation_penalty.addListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animator) {

								}
							});
							colorAnimation_penalty.start();
						}

						// These are the same checks as after an away goal, since the score did not
						// change on this kick.
						if (numRound_REAL == 3)
							if ((matchUser.getPenaltiesHome() - matchUser.getPenaltiesAway()) > 2)
								isPenaltiesFinished = true;
						if (numRound_REAL == 3)
							if ((matchUser.getPenaltiesAway() - matchUser.getPenaltiesHome()) > 2)
								isPenaltiesFinished = true;
						if (numRound_REAL == 4)
							if ((matchUser.getPenaltiesHome() - matchUser.getPenaltiesAway()) > 1)
								isPenaltiesFinished = true;
						if (numRound_REAL == 4)
							if ((matchUser.getPenaltiesAway() - matchUser.getPenaltiesHome()) > 1)
								isPenaltiesFinished = true;
						if (numRound_REAL >= 5)
							if ((matchUser.getPenaltiesAway() - matchUser.getPenaltiesHome()) != 0)
								isPenaltiesFinished = true;

						// The counters advance after the away kick, exactly as after an away goal.
						numRound = numRound + 1;
						numRound_REAL = numRound_REAL + 1;

						if (isPenaltiesFinished) {
							commentsFill_Penalties(4, true, teamPrincipalColors.get(matchUser.getId_home()),
									teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
									teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
						} else {
							// If the shoot-out is not decided, the home side opens the next round.
							commentsFill_Penalties(1, true, teamPrincipalColors.get(matchUser.getId_home()),
									teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()),
									teamSecundaryColors.get(matchUser.getId_away()), numRound, numRound_REAL);
						}

					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationStart(Animation animation) {
					}
				});

				commentsBox.startAnimation(animComments_1);

			}

		} else if (stageOfPenalties == 4) {

			// This is the closing stage. It shows the winner message, then the score, and then
			// ends the chain. The side flag picks whose name and colors appear and which closing
			// step runs.
			if (penaltieStartsAtHome == true) {

				double rand = Math.random();

				int color1 = Color.parseColor(homeTeamColorPrimary);
				int color2 = Color.parseColor(homeTeamColorSecundary);

				// The winner message shows for 3 s and stays for another 1 s. The score then shows
				// for 2 s before the closing step.
				Animation animComments_1 = new AlphaAnimation((float) 0.9, 1);
				animComments_1.setDuration(3000);
				Animation animComments_2 = new AlphaAnimation((float) 0.8, 1);
				animComments_2.setDuration(1000);
				Animation animComments_3 = new AlphaAnimation((float) 0.8, 1);
				animComments_3.setDuration(2000);

				// The team name comes from teamNames by team id. Comments 11, or 12 and 13, supply
				// the text around it, each form having even odds.
				String teamName = teamNames.get(matchUser.getId_home());

				if (rand < 0.5) {
					String commentFull = teamName + bt_penaltycomments_11;
					commentsBox.setText(commentFull);
				} else {
					String commentFull = bt_penaltycomments_12 + teamName + bt_penaltycomments_13;
					commentsBox.setText(commentFull);
				}

				animComments_1.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						GradientDrawable drawable1 = (GradientDrawable) commentsBox.getBackground();
						drawable1.setColor(color1);
						commentsBox.setTextColor(color2);
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						commentsBox.startAnimation(animComments_2);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}
				});

				animComments_2.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationEnd(Animation animation) {
						GradientDrawable drawable1 = (GradientDrawable) commentsBox.getBackground();
						drawable1.setColor(Color.parseColor("#9BBAB5"));
						commentsBox.setTextColor(ContextCompat.getColor(MatchCup.this, R.color.darkgray_comments));
						commentsBox.setText(matchUser.getPenaltiesHome() + " - " + matchUser.getPenaltiesAway());
						commentsBox.startAnimation(animComments_3);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationStart(Animation animation) {
					}
				});

				animComments_3.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationEnd(Animation animation) {
						// With the home flag, the chain ends by turning the start button back on
						// as "NEXT". Nothing further happens in the shoot-out until it is pressed.
						bt_start.setTextColor(Color.parseColor("#ffffff"));
						bt_start.setBackground(ContextCompat.getDrawable(MatchCup.this,
								R.drawable.bt_transparent_white));
						bt_start.setClickable(true);
						bt_start.setText("NEXT");
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationStart(Animation animation) {

					}

				});

				commentsBox.startAnimation(animComments_1);
			} else {
				// The closing stage for the away flag uses the away team's name and colors with
				// the same timings.
				double rand = Math.random();

				int color1 = Color.parseColor(awayTeamColorPrimary);
				int color2 = Color.parseColor(awayTeamColorSecundary);

				Animation animComments_1 = new AlphaAnimation((float) 0.9, 1);
				animComments_1.setDuration(3000);
				Animation animComments_2 = new AlphaAnimation((float) 0.8, 1);
				animComments_2.setDuration(1000);
				Animation animComments_3 = new AlphaAnimation((float) 0.8, 1);
				animComments_3.setDuration(2000);

				String teamName = teamNames.get(matchUser.getId_away());

				if (rand < 0.5) {
					String commentFull = teamName + bt_penaltycomments_11;
					commentsBox.setText(commentFull);
				} else {
					String commentFull = bt_penaltycomments_12 + teamName + bt_penaltycomments_13;
					commentsBox.setText(commentFull);
				}

				animComments_1.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						GradientDrawable drawable1 = (GradientDrawable) commentsBox.getBackground();
						drawable1.setColor(color1);
						commentsBox.setTextColor(color2);
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						commentsBox.startAnimation(animComments_2);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}
				});

				animComments_2.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationEnd(Animation animation) {
						GradientDrawable drawable1 = (GradientDrawable) commentsBox.getBackground();
						drawable1.setColor(Color.parseColor("#9BBAB5"));
						commentsBox.setTextColor(ContextCompat.getColor(MatchCup.this, R.color.darkgray_comments));
						commentsBox.setText(matchUser.getPenaltiesHome() + " - " + matchUser.getPenaltiesAway());
						commentsBox.startAnimation(animComments_3);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationStart(Animation animation) {
					}
				});

				animComments_3.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationEnd(Animation animation) {
						// With the away flag, the chain ends by running MyAsyncTask instead of
						// turning the button back on.
						new MyAsyncTask(MatchCup.this).execute();
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationStart(Animation animation) {
					}
				});

				commentsBox.startAnimation(animComments_1);
			}
		}
	}

}
