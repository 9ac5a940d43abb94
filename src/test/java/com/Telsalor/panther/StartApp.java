/*
 * Launches MainActivity from the package's launch intent, then builds whichever activity it
 * started, found by the class name in the recorded intent. It prints both names, then polls the
 * grid until every attached cell has a drawable or 100 rounds of 50 ms pass. Last it prints the
 * item count, the span count and how many cells show an image, and it asserts nothing.
 */
package com.Telsalor.panther;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import example.wallpapers.WallpaperHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/**
 * Starts the app under Robolectric as the launcher does (README: mvn -q test -Dtest=StartApp) and
 * prints what opens. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StartApp {
    @Test
    public void start() throws Exception {
        WallpaperHost.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity launcher = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        // asSubclass turns the recorded component name back into an Activity class, and throws
        // ClassCastException if the class is not one.
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Launcher intent started " + launcher.getLocalClassName() + ", which opened " + screen.getLocalClassName());

        RecyclerView grid = screen.findViewById(R.id.rcvMain);
        int shown = 0;
        // shown starts at 0, so a grid with children is polled at least once; a grid with no
        // attached children skips the wait entirely.
        for (int wait = 0; wait < 100 && shown < grid.getChildCount(); wait++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            shown = 0;
            for (int i = 0; i < grid.getChildCount(); i++) {
                // A cell counts only once Glide has set its drawable; the cast assumes every grid
                // child is an ImageView.
                shown += ((ImageView) grid.getChildAt(i)).getDrawable() != null ? 1 : 0;
            }
        }
        System.out.println("Grid: " + grid.getAdapter().getItemCount() + " wallpapers in "
                + ((GridLayoutManager) grid.getLayoutManager()).getSpanCount() + " columns; "
                + shown + " of the " + grid.getChildCount() + " cells on screen show their image");
    }
}
