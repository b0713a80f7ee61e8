package org.bridedor.everystudent.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;

import timber.log.Timber;

/**
 * Static wrappers around Firebase Analytics. A null context or activity is logged and the call is
 * dropped instead of throwing.
 */
public class AppAnalytics {

    /**
     * Track an event with the given parameters.
     *
     * @param action   Type of interaction (e.g., 'button clicks') for which you want to assign the
     *                 event.
     * @param category A category that you want to assign to the event.
     * @param label    An optional string to provide additional dimensions to the event data.
     */
    public static void sendEvent(@Nullable Context context, String action, String category,
                                 String label) {
        if (context == null) {
            Timber.e("The log event was not sent because the context is null");
            return;
        }

        // Every event is sent as SELECT_CONTENT. Category, action and label travel as string
        // parameters under these fixed keys.
        Bundle params = new Bundle();
        params.putString("category", category);
        params.putString("action", action);
        params.putString("label", label);

        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,
                params);
    }

    /**
     * To set a custom name for the current screen for use in later log events.
     * After calling it, all writes to the firebase log will have the screenName name.
     *
     * @param screenName The screen name
     */
    public static void setScreenName(@Nullable Activity activity, String screenName) {
        if (activity == null) {
            Timber.e("The screen name was not sent because the activity is null");
            return;
        }

        // The null third argument sets no screen class override.
        FirebaseAnalytics.getInstance(activity).setCurrentScreen(activity, screenName, null);
    }
}
