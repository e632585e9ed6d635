package com.bratatec.btm.bethemanager2019;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.fail;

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
     * Advances the clock 100 ms at a time until the condition holds, for at most maxSeconds.
     */
    static void runUntil(Activity screen, Callable<Boolean> condition, int maxSeconds) throws Exception {
        for (int step = 0; step < maxSeconds * 10; step++) {
            attach(screen);
            if (condition.call())
                return;
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        fail("the match screen did not get there in " + maxSeconds + " s of its clock");
    }
}
