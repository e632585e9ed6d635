package com.bratatec.btm.bethemanager2019;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays a match screen's ticks on Robolectric's clock: each java.util.Timer the screen keeps in
 * its "timer" field is swapped, before anything is scheduled on it, for one that posts the task
 * to the main looper at the same period.
 */
final class MatchClock extends Timer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable tick;
    long period;

    private MatchClock() {
        super(true);
        super.cancel();
    }

    @Override
    public void schedule(final TimerTask task, long delay, final long period) {
        cancel();
        this.period = period;
        tick = new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(this, period);
                task.run();
            }
        };
        handler.postDelayed(tick, delay);
    }

    @Override
    public void cancel() {
        if (tick != null)
            handler.removeCallbacks(tick);
        tick = null;
    }

    @Override
    public int purge() {
        return 0;
    }

    /**
     * The screen's clock, after swapping a fresh Timer for a MatchClock.
     */
    static MatchClock attach(Activity screen) {
        try {
            Field field = screen.getClass().getDeclaredField("timer");
            field.setAccessible(true);
            Object timer = field.get(screen);
            if (!(timer instanceof MatchClock)) {
                ((Timer) timer).cancel();
                timer = new MatchClock();
                field.set(screen, timer);
            }
            return (MatchClock) timer;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Taps a control of the screen, with its clock swapped first.
     */
    static void press(Activity screen, int id) {
        attach(screen);
        screen.findViewById(id).performClick();
    }

    /**
     * Runs the main looper's tasks one at a time, swapping each fresh Timer between them, until
     * the condition holds; fails after maxSeconds of the clock. With no task due it waits for the
     * screen's background work to post its result, a minute at most.
     */
    static void runUntil(Activity screen, Callable<Boolean> condition, int maxSeconds) throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + maxSeconds * 1000L, wait = System.currentTimeMillis() + 60000;
        while (SystemClock.uptimeMillis() <= end && System.currentTimeMillis() < wait) {
            attach(screen);
            if (condition.call())
                return;
            if (looper.getNextScheduledTaskTime().isZero()) {
                Thread.sleep(10);
                looper.idle();
            } else {
                looper.runOneTask();
            }
        }
        fail("the match screen did not get there in " + maxSeconds + " s of its clock");
    }
}
