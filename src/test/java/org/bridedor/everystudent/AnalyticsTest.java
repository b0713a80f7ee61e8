/*
 * Checks that AppAnalytics sends nothing when handed a null context or activity and instead logs
 * one message per call through Timber. A tree planted for the test collects the messages in order,
 * and every tree is uprooted after each test.
 */
package org.bridedor.everystudent;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.bridedor.everystudent.utils.AppAnalytics;

import timber.log.Timber;

/**
 * Without a context or an activity, the analytics call is logged through Timber and
 * dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @After
    public void uprootTrees() {
        // Timber's trees are global, so without this the collecting tree would stay planted for
        // later tests.
        Timber.uprootAll();
    }

    @Test
    public void nullContextOrActivityIsLoggedAndDropped() {
        List<String> logged = new ArrayList<>();
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                logged.add(message);
            }
        });

        AppAnalytics.sendEvent(null, "action", "category", "label");
        AppAnalytics.setScreenName(null, "screen");

        assertEquals(Arrays.asList("The log event was not sent because the context is null",
                "The screen name was not sent because the activity is null"), logged);
    }
}
