/*
 * Opens the app's SQLite file, creates both tables the first time, and runs database work either
 * at once on the caller's thread or queued behind earlier work. Each run opens a fresh helper,
 * hands its writable database to the work and closes the helper when the work returns. A work must
 * therefore finish with the database and any cursor before it returns.
 */
package org.bridedor.everystudent.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's SQLite database, with the favorites and the subscriptions. The DAOs' work runs on one
 * background thread, in the order it is asked for, and answers on the main thread.
 */
public class AppDatabase extends SQLiteOpenHelper {
    public static final String NAME = "everystudent.db";
    /**
     * One shared thread for all queued work, so two writes never overlap and a later job sees what
     * earlier jobs wrote.
     */
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public interface Work<T> {
        T run(SQLiteDatabase db);
    }

    public interface Answer<T> {
        void onAnswer(T result);
    }

    public AppDatabase(Context context) {
        super(context, NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // link is the key, so there is at most one row per link; special holds the boolean as 0 or
        // 1.
        db.execSQL("CREATE TABLE favorites (link TEXT PRIMARY KEY, title TEXT, share TEXT, special INTEGER)");
        // viewed lists the numbers of the articles read, each followed by a comma: ",1,3,"
        db.execSQL("CREATE TABLE subscriptions (title TEXT PRIMARY KEY, subscribed_at INTEGER, viewed TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Runs the work at once, on the calling thread.
     */
    public static <T> T run(Context context, Work<T> work) {
        // try-with-resources closes the helper, and with it the database, whether the work returns
        // or throws.
        try (AppDatabase helper = new AppDatabase(context)) {
            // The first call on a device creates the file and runs onCreate before the work gets
            // the database.
            return work.run(helper.getWritableDatabase());
        }
    }

    /**
     * Runs the work on the background thread, then hands its result to the answer, when there is
     * one, on the main thread.
     */
    public static <T> void async(Context context, Work<T> work, Answer<T> answer) {
        // Only the application context is kept by the queued job, so the job does not hold on to
        // an activity that may be destroyed before it runs.
        Context appContext = context.getApplicationContext();
        EXECUTOR.execute(() -> {
            // If the work throws, the job ends here and no answer is posted.
            T result = run(appContext, work);
            if (answer != null) {
                // The answer is posted to the main looper, so listeners may touch views; it runs
                // after the main-thread message that is running now.
                new Handler(Looper.getMainLooper()).post(() -> answer.onAnswer(result));
            }
        });
    }
}
