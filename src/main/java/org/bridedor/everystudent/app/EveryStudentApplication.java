/*
 * Calls StrictModeHelper.enableStrictMode and then ArticleHelper.init with the application
 * context, once per process, before any activity is created.
 */
package org.bridedor.everystudent.app;

import android.app.Application;

import org.bridedor.everystudent.utils.ArticleHelper;
import org.bridedor.everystudent.utils.StrictModeHelper;

public class EveryStudentApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        StrictModeHelper.enableStrictMode(this);
        ArticleHelper.init(this);
    }
}
