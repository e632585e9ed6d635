package com.bratatec.btm.bethemanager2019;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

/**
 * Formation screen holding 25 ball slots numbered 1 to 25. For each slot N there are three fields:
 * the ball view ball_N, the flag pos_N_active and the flag pos_N_active_longpressed. All three
 * must be kept in step when a slot is added or renumbered.
 */
public class Squad_formation_frag extends Fragment implements AdapterView.OnItemSelectedListener, View.OnLongClickListener, View.OnClickListener {

    //Ball views
    protected TextView ball_1;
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

    //Positons active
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

    //Positons longpressed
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
     * Handles a tap on a ball. It stops any shaking, calls enableButtonsOnLongPress, performs the
     * substitution for the tapped slot and redraws the DEF, MID and FOR groups, in that order.
     */
    @Override
    public void onClick(View view) {

        // These are separate ifs, not an else-if chain, so every check runs on each click. Only
        // one can match, provided the 25 fields hold distinct views. A view that is none of the
        // balls falls through and nothing happens.
        if (view == ball_1) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            // Running animations are stopped before the substitution and the redraw below. The
            // shake on the other balls therefore ends as soon as any ball is tapped, whichever
            // slot it is.
            Squad_formation_frag.this.enableButtonsOnLongPress();

            // The number passed here is the slot index of the tapped ball, so ball_N always maps
            // to N. If the balls are renumbered, these arguments must move with them or the wrong
            // slot is substituted.
            Squad_formation_frag.this.makeSubstitution(1);
            // All three groups are redrawn after every substitution, not only the group that holds
            // the tapped slot.
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (view == ball_2) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(2);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (view == ball_3) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(3);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (view == ball_4) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(4);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (view == ball_5) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(5);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (view == ball_6) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(6);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (view == ball_7) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(7);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (view == ball_8) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(8);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (view == ball_9) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(9);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (view == ball_10) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(10);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (view == ball_11) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(11);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (view == ball_12) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(12);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (view == ball_13) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(13);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (view == ball_14) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(14);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (view == ball_15) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(15);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (view == ball_16) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(16);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (view == ball_17) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(17);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (view == ball_18) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(18);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (view == ball_19) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(19);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (view == ball_20) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(20);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (view == ball_21) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(21);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (view == ball_22) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(22);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (view == ball_23) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(23);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (view == ball_24) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(24);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (view == ball_25) {
            //Stop animations
            Squad_formation_frag.this.stopAnimations();
            Squad_formation_frag.this.enableButtonsOnLongPress();

            Squad_formation_frag.this.makeSubstitution(25);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }

    }

    /**
     * Shakes every ball whose slot is active and not long-pressed. The long-pressed ball stays
     * still while the other active balls shake. Inactive slots are left unchanged.
     */
    public void shakeBallsAnimation() {
        //Button position 1
        if (pos_1_active && (!pos_1_active_longpressed)) {
            // A fresh Animation is loaded for each ball, so every shake runs its own timing.
            // getActivity() is null when the fragment is not attached, so this method should only
            // be called while it is attached.
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            // startAnimation replaces any animation already on the ball. Calling this method twice
            // restarts the shake rather than stacking a second one.
            ball_1.startAnimation(shakeWrong);
        }
        // Both flags are boxed Booleans, so this test unboxes them and throws a
        // NullPointerException if either is still null when read. Because && short-circuits, the
        // long-press flag is only read for slots whose active flag is true, so it may stay null on
        // inactive slots. This rule holds for all 25 checks below.
        if (pos_2_active && (!pos_2_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_2.startAnimation(shakeWrong);
        }
        if (pos_3_active && (!pos_3_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_3.startAnimation(shakeWrong);
        }
        if (pos_4_active && (!pos_4_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_4.startAnimation(shakeWrong);
        }
        if (pos_5_active && (!pos_5_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_5.startAnimation(shakeWrong);
        }
        if (pos_6_active && (!pos_6_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_6.startAnimation(shakeWrong);
        }
        if (pos_7_active && (!pos_7_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_7.startAnimation(shakeWrong);
        }
        if (pos_8_active && (!pos_8_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_8.startAnimation(shakeWrong);
        }
        if (pos_9_active && (!pos_9_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_9.startAnimation(shakeWrong);
        }
        if (pos_10_active && (!pos_10_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_10.startAnimation(shakeWrong);
        }
        if (pos_11_active && (!pos_11_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_11.startAnimation(shakeWrong);
        }
        if (pos_12_active && (!pos_12_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_12.startAnimation(shakeWrong);
        }
        if (pos_13_active && (!pos_13_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_13.startAnimation(shakeWrong);
        }
        if (pos_14_active && (!pos_14_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_14.startAnimation(shakeWrong);
        }
        if (pos_15_active && (!pos_15_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_15.startAnimation(shakeWrong);
        }
        if (pos_16_active && (!pos_16_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_16.startAnimation(shakeWrong);
        }
        if (pos_17_active && (!pos_17_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_17.startAnimation(shakeWrong);
        }
        if (pos_18_active && (!pos_18_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_18.startAnimation(shakeWrong);
        }
        if (pos_19_active && (!pos_19_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_19.startAnimation(shakeWrong);
        }
        if (pos_20_active && (!pos_20_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_20.startAnimation(shakeWrong);
        }
        if (pos_21_active && (!pos_21_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_21.startAnimation(shakeWrong);
        }
        if (pos_22_active && (!pos_22_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_22.startAnimation(shakeWrong);
        }
        if (pos_23_active && (!pos_23_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_23.startAnimation(shakeWrong);
        }
        if (pos_24_active && (!pos_24_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_24.startAnimation(shakeWrong);
        }
        if (pos_25_active && (!pos_25_active_longpressed)) {
            Animation shakeWrong = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            ball_25.startAnimation(shakeWrong);
        }

    }

    /**
     * Stops the animation on a single view. The view must have an animation attached.
     */
    public void stopAnimation(final View view) {
        Animation animation = view.getAnimation();
        // getAnimation() returns null when the view has no animation attached, and this call would
        // then throw. Callers must check for null first, as stopAnimations does.
        animation.cancel();
        // cancel() ends the running animation, and clearAnimation() then detaches it from the
        // view. After this the view's getAnimation() returns null, so a later stopAnimations skips
        // this ball.
        view.clearAnimation();
    }

    /**
     * Stops the shake on every ball that is currently animating. All 25 animations are read before
     * any of them is stopped. Balls with no animation, or whose animation has already ended, are
     * skipped.
     */
    public void stopAnimations() {

        // Every ball view must be bound before this runs, since getAnimation is called on all 25
        // without a null check. Only the animation they return is null-checked.
        Animation positon_1_Anim = ball_1.getAnimation();
        Animation positon_2_Anim = ball_2.getAnimation();
        Animation positon_3_Anim = ball_3.getAnimation();
        Animation positon_4_Anim = ball_4.getAnimation();
        Animation positon_5_Anim = ball_5.getAnimation();
        Animation positon_6_Anim = ball_6.getAnimation();
        Animation positon_7_Anim = ball_7.getAnimation();
        Animation positon_8_Anim = ball_8.getAnimation();
        Animation positon_9_Anim = ball_9.getAnimation();
        Animation positon_10_Anim = ball_10.getAnimation();
        Animation positon_11_Anim = ball_11.getAnimation();
        Animation positon_12_Anim = ball_12.getAnimation();
        Animation positon_13_Anim = ball_13.getAnimation();
        Animation positon_14_Anim = ball_14.getAnimation();
        Animation positon_15_Anim = ball_15.getAnimation();
        Animation positon_16_Anim = ball_16.getAnimation();
        Animation positon_17_Anim = ball_17.getAnimation();
        Animation positon_18_Anim = ball_18.getAnimation();
        Animation positon_19_Anim = ball_19.getAnimation();
        Animation positon_20_Anim = ball_20.getAnimation();
        Animation positon_21_Anim = ball_21.getAnimation();
        Animation positon_22_Anim = ball_22.getAnimation();
        Animation positon_23_Anim = ball_23.getAnimation();
        Animation positon_24_Anim = ball_24.getAnimation();
        Animation positon_25_Anim = ball_25.getAnimation();

        // This null check is what keeps stopAnimation from dereferencing a missing animation.
        // Every ball needs it, because a ball that has never been shaken has no animation.
        if (positon_1_Anim != null) {
            // Only an animation that has started and not yet ended is stopped. One that has
            // finished stays attached and is not touched. One that was set but not yet started is
            // also left alone, so it can still begin after this call.
            if (positon_1_Anim.hasStarted() && !positon_1_Anim.hasEnded())
                stopAnimation(ball_1);
        }
        if (positon_2_Anim != null) {
            if (positon_2_Anim.hasStarted() && !positon_2_Anim.hasEnded())
                stopAnimation(ball_2);
        }
        if (positon_3_Anim != null) {
            if (positon_3_Anim.hasStarted() && !positon_3_Anim.hasEnded())
                stopAnimation(ball_3);
        }
        if (positon_4_Anim != null) {
            if (positon_4_Anim.hasStarted() && !positon_4_Anim.hasEnded())
                stopAnimation(ball_4);
        }
        if (positon_5_Anim != null) {
            if (positon_5_Anim.hasStarted() && !positon_5_Anim.hasEnded())
                stopAnimation(ball_5);
        }
        if (positon_6_Anim != null) {
            if (positon_6_Anim.hasStarted() && !positon_6_Anim.hasEnded())
                stopAnimation(ball_6);
        }
        if (positon_7_Anim != null) {
            if (positon_7_Anim.hasStarted() && !positon_7_Anim.hasEnded())
                stopAnimation(ball_7);
        }
        if (positon_8_Anim != null) {
            if (positon_8_Anim.hasStarted() && !positon_8_Anim.hasEnded())
                stopAnimation(ball_8);
        }
        if (positon_9_Anim != null) {
            if (positon_9_Anim.hasStarted() && !positon_9_Anim.hasEnded())
                stopAnimation(ball_9);
        }
        if (positon_10_Anim != null) {
            if (positon_10_Anim.hasStarted() && !positon_10_Anim.hasEnded())
                stopAnimation(ball_10);
        }
        if (positon_11_Anim != null) {
            if (positon_11_Anim.hasStarted() && !positon_11_Anim.hasEnded())
                stopAnimation(ball_11);
        }
        if (positon_12_Anim != null) {
            if (positon_12_Anim.hasStarted() && !positon_12_Anim.hasEnded())
                stopAnimation(ball_12);
        }
        if (positon_13_Anim != null) {
            if (positon_13_Anim.hasStarted() && !positon_13_Anim.hasEnded())
                stopAnimation(ball_13);
        }
        if (positon_14_Anim != null) {
            if (positon_14_Anim.hasStarted() && !positon_14_Anim.hasEnded())
                stopAnimation(ball_14);
        }
        if (positon_15_Anim != null) {
            if (positon_15_Anim.hasStarted() && !positon_15_Anim.hasEnded())
                stopAnimation(ball_15);
        }
        if (positon_16_Anim != null) {
            if (positon_16_Anim.hasStarted() && !positon_16_Anim.hasEnded())
                stopAnimation(ball_16);
        }
        if (positon_17_Anim != null) {
            if (positon_17_Anim.hasStarted() && !positon_17_Anim.hasEnded())
                stopAnimation(ball_17);
        }
        if (positon_18_Anim != null) {
            if (positon_18_Anim.hasStarted() && !positon_18_Anim.hasEnded())
                stopAnimation(ball_18);
        }
        if (positon_19_Anim != null) {
            if (positon_19_Anim.hasStarted() && !positon_19_Anim.hasEnded())
                stopAnimation(ball_19);
        }
        if (positon_20_Anim != null) {
            if (positon_20_Anim.hasStarted() && !positon_20_Anim.hasEnded())
                stopAnimation(ball_20);
        }
        if (positon_21_Anim != null) {
            if (positon_21_Anim.hasStarted() && !positon_21_Anim.hasEnded())
                stopAnimation(ball_21);
        }
        if (positon_22_Anim != null) {
            if (positon_22_Anim.hasStarted() && !positon_22_Anim.hasEnded())
                stopAnimation(ball_22);
        }
        if (positon_23_Anim != null) {
            if (positon_23_Anim.hasStarted() && !positon_23_Anim.hasEnded())
                stopAnimation(ball_23);
        }
        if (positon_24_Anim != null) {
            if (positon_24_Anim.hasStarted() && !positon_24_Anim.hasEnded())
                stopAnimation(ball_24);
        }
        if (positon_25_Anim != null) {
            if (positon_25_Anim.hasStarted() && !positon_25_Anim.hasEnded())
                stopAnimation(ball_25);
        }
    }
}
