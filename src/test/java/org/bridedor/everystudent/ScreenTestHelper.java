/*
 * Static helpers imported by the screen tests. start builds an activity through its whole start-up
 * and settles, and nextStarted pops the next intent the application was asked to start. row lays a
 * list out at a fixed size so that the holder at a position exists.
 */
package org.bridedor.everystudent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import org.bridedor.everystudent.database.AppDatabase;

/**
 * What the screen tests share: starting screens, waiting for the database and tapping list rows.
 */
public class ScreenTestHelper {

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Waits for the database work asked so far and runs the answers it posted to the main thread.
     */
    public static void settle() {
        // Three rounds cover work that hops between threads: an answer run on the main thread can
        // queue more database work, which the next round waits for.
        for (int i = 0; i < 3; i++) {
            try {
                AppDatabase.EXECUTOR.submit(() -> { }).get();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Measuring and laying out at 1000x2000 pixels binds the visible rows; without a layout,
     * findViewHolderForAdapterPosition has no holder to give.
     */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
