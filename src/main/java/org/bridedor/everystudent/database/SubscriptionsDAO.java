/*
 * Keeps one row per special title in the subscriptions table and turns rows back into Subscription
 * objects by looking each title up among ArticleHelper's specials. Writes and loads are queued on
 * AppDatabase and answered on the main thread, while isSubscription reads at once on the caller's
 * thread. ArticleHelper must have been initialised before any load, since query asks it for the
 * special of each row.
 */
package org.bridedor.everystudent.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import org.bridedor.everystudent.model.Special;
import org.bridedor.everystudent.model.Subscription;
import org.bridedor.everystudent.utils.ArticleHelper;

/**
 * The user's subscriptions to specials, kept in the app's database by the special's title with
 * the day of subscribing and the articles viewed. Listeners are answered on the main thread.
 */
public class SubscriptionsDAO {

    public interface SubscriptionInsertListener {
        void onSubscriptionInserted(Subscription subscription);
    }

    public interface SubscriptionLoadListener {
        void onSubscriptionLoaded(Subscription subscription);
    }

    public interface SubscriptionLoadAllListener {
        void onSubscriptionsLoaded(ArrayList<Subscription> subscriptionList);
    }

    public interface SubscriptionDeleteListener {
        void onSubscriptionDeleted(Subscription subscription);
    }

    public static void insertAsync(Context context, Special special, SubscriptionInsertListener listener) {
        AppDatabase.async(context, db -> {
            // A new subscription starts now, with the viewed list "," meaning nothing read yet;
            // the same object is stored and answered.
            Subscription subscription = new Subscription(special, System.currentTimeMillis(), ",");
            ContentValues values = new ContentValues();
            values.put("title", special.getTitle());
            values.put("subscribed_at", subscription.subscribedAt);
            values.put("viewed", subscription.viewed);
            // CONFLICT_REPLACE overwrites an earlier row for this title, so subscribing again
            // restarts the clock and clears the viewed list.
            db.insertWithOnConflict("subscriptions", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            return subscription;
        }, listener::onSubscriptionInserted);
    }

    /**
     * Loads the subscription to the special with this title. A current subscription that is given
     * is refreshed in place and answered, so that whoever holds it sees the change.
     */
    public static void load(Subscription current, Context context, String title, SubscriptionLoadListener listener) {
        // The title must be subscribed: with no row, get(0) throws on the background thread and
        // the listener is never called.
        AppDatabase.async(context, db -> query(db, title).get(0), loaded -> {
            // The copy into current happens inside the answer, on the main thread, so views that
            // read current never see it change from the background thread.
            if (current != null) {
                current.set(loaded, loaded.subscribedAt, loaded.viewed);
                loaded = current;
            }
            listener.onSubscriptionLoaded(loaded);
        });
    }

    public static void loadAll(Context context, SubscriptionLoadAllListener listener) {
        // A null title makes query return every row, oldest subscription first.
        AppDatabase.async(context, db -> query(db, null), listener::onSubscriptionsLoaded);
    }

    /**
     * Marks the special's article #number as viewed, and answers the subscription as it is then.
     */
    public static void updateViewedAsync(Context context, Special special, int number, SubscriptionLoadListener listener) {
        // A null listener becomes a null answer, which AppDatabase.async skips, so the update
        // still runs with nobody told.
        AppDatabase.async(context, db -> {
            // SQL's || appends "number," to the stored list: ",1," with number 3 becomes ",1,3,".
            // Viewing an article twice appends it twice, which isViewed still reads as viewed.
            db.execSQL("UPDATE subscriptions SET viewed = viewed || ? WHERE title = ?",
                    new Object[]{number + ",", special.getTitle()});
            // The row is read back in the same job, after the update, so the answer carries the
            // new viewed list.
            return query(db, special.getTitle()).get(0);
        }, listener == null ? null : listener::onSubscriptionLoaded);
    }

    public static void deleteAsync(Context context, Subscription subscription, SubscriptionDeleteListener listener) {
        AppDatabase.async(context, db -> {
            // The subscription passed in is answered as it is, whether a row was deleted or not.
            db.delete("subscriptions", "title = ?", new String[]{subscription.getTitle()});
            return subscription;
        }, listener::onSubscriptionDeleted);
    }

    /**
     * Answered at once, on the calling thread.
     */
    public static boolean isSubscription(Context context, String title) {
        // AppDatabase.run opens the database on the calling thread, so on the main thread this is
        // disk access that StrictModeHelper's policy logs when it is on.
        return AppDatabase.run(context,
                db -> DatabaseUtils.queryNumEntries(db, "subscriptions", "title = ?", new String[]{title}) > 0);
    }

    /**
     * The subscriptions in the order they were made: the one with this title, or all for null.
     */
    private static ArrayList<Subscription> query(SQLiteDatabase db, String title) {
        ArrayList<Subscription> subscriptions = new ArrayList<>();
        // The single-title query needs no ORDER BY, since title is the key and at most one row
        // comes back.
        try (Cursor cursor = title == null
                ? db.rawQuery("SELECT title, subscribed_at, viewed FROM subscriptions ORDER BY subscribed_at", null)
                : db.rawQuery("SELECT title, subscribed_at, viewed FROM subscriptions WHERE title = ?", new String[]{title})) {
            while (cursor.moveToNext()) {
                // A stored title that the asset data no longer has gives a null special, and the
                // Subscription constructor then throws reading its fields.
                Special special = ArticleHelper.getInstance().findSpecialByTitle(cursor.getString(0));
                subscriptions.add(new Subscription(special, cursor.getLong(1), cursor.getString(2)));
            }
        }
        return subscriptions;
    }
}
