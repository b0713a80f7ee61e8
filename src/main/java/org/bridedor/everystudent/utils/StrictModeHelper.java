/*
 * Sets both the thread policy and the VM policy to detect every check the platform offers, with
 * logging as the only penalty.
 */
package org.bridedor.everystudent.utils;

import android.app.Application;
import android.os.StrictMode;

/**
 * Turns StrictMode on for the whole app: what it detects is logged, and the app is never killed.
 */
public class StrictModeHelper {

    public static void enableStrictMode(Application application) {
        // A thread policy applies to the calling thread only, so this must run on the main thread
        // for main-thread checks to be made.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build());
    }
}
