package com.bratatec.btm.bethemanager2019;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Starts the program: the launcher, firstMenu, under Robolectric, and saves what the screen shows
 * to target/firstMenu.png. -Dclicks=a,b,... then taps, one after another, the view with that id
 * (on the open dialog first, then on the screen on top; button1/button2 are an alert's Yes/No),
 * or with id:N row N of that list, or with id:N:child the view child in that row; after each tap
 * it follows the screen opened or closed and saves target/screen-N.png.
 * Run: mvn -B -ntp test -Dtest=StartProgram [-Dclicks=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    private final Deque<Activity> screens = new ArrayDeque<>();
    private final Deque<ShadowActivity.IntentForResult> opened = new ArrayDeque<>();

    @Test
    public void run() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        screens.push(Robolectric.buildActivity(firstMenu.class).setup().get());
        save("firstMenu");
        int step = 0;
        for (String click : System.getProperty("clicks", "").split(",")) {
            if (click.isEmpty()) continue;
            tap(click.split(":"));
            shadowOf(Looper.getMainLooper()).idle();
            follow();
            save("screen-" + ++step);
        }
    }

    private View find(String name) {
        Activity top = screens.peek();
        int id = top.getResources().getIdentifier(name, "id", top.getPackageName());
        if (id == 0) id = top.getResources().getIdentifier(name, "id", "android");
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        return view != null ? view : top.findViewById(id);
    }

    private void tap(String[] click) {
        View view = find(click[0]);
        if (click.length == 1) {
            view.performClick();
            return;
        }
        ListView list = (ListView) view;
        int row = Integer.parseInt(click[1]);
        View rowView = list.getAdapter().getView(row, null, list);
        if (click.length == 2) {
            list.performItemClick(rowView, row, row);
        } else {
            rowView.findViewById(rowView.getResources().getIdentifier(click[2], "id", rowView.getContext().getPackageName())).performClick();
        }
    }

    /** Builds each screen started from the top one; a screen that closes hands its result back. */
    private void follow() throws Exception {
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(screens.peek()).getNextStartedActivityForResult()) != null) {
            Class<? extends Activity> type = Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class);
            screens.push(Robolectric.buildActivity(type, next.intent).setup().get());
            opened.push(next);
        }
        while (screens.size() > 1 && screens.peek().isFinishing()) {
            Activity done = screens.pop();
            ShadowActivity.IntentForResult how = opened.pop();
            if (how.requestCode >= 0) {
                shadowOf(screens.peek()).receiveResult(how.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            }
            follow();
        }
    }

    private void save(String name) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : screens.peek().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getAbsolutePath() + " (" + screens.peek().getClass().getSimpleName() + ")");
    }
}
