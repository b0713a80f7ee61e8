/*
 * Stores, checks, lists and removes favorite articles by queueing work on AppDatabase and handing
 * each outcome to the matching FavoritesDAOListener callback. All calls share AppDatabase's single
 * thread, so a check or a list asked for after an insert or a delete sees its result.
 */
package org.bridedor.everystudent.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import org.bridedor.everystudent.model.Article;

/**
 * The favorite articles, one for each link, kept in the app's database. Each call answers its
 * listener on the main thread.
 */
public class FavoritesDAO {

    public interface FavoritesDAOListener {
        void onFavoriteInsert(Article article);

        void onIsFavorite(boolean isFavorite);

        void onFavoritesLoaded(ArrayList<Article> favorites);

        void onFavoriteDelete(String link);
    }

    public static void insertAsync(Context context, Article article, FavoritesDAOListener listener) {
        AppDatabase.async(context, db -> {
            ContentValues values = new ContentValues();
            values.put("link", article.getLink());
            values.put("title", article.getTitle());
            values.put("share", article.getShare());
            values.put("special", article.isSpecial());
            // CONFLICT_IGNORE keeps the row already stored for this link, so a second insert
            // changes nothing, yet the listener still gets the article passed in.
            db.insertWithOnConflict("favorites", null, values, SQLiteDatabase.CONFLICT_IGNORE);
            return article;
        }, listener::onFavoriteInsert);
    }

    public static void isFavoriteAsync(Context context, String link, FavoritesDAOListener listener) {
        // queryNumEntries counts the rows with this link; any count above 0 means favorite.
        AppDatabase.async(context,
                db -> DatabaseUtils.queryNumEntries(db, "favorites", "link = ?", new String[]{link}) > 0,
                listener::onIsFavorite);
    }

    /**
     * The favorites in the order they were stored.
     */
    public static void loadAll(Context context, FavoritesDAOListener listener) {
        AppDatabase.async(context, db -> {
            ArrayList<Article> favorites = new ArrayList<>();
            try (Cursor cursor = db.query("favorites", null, null, null, null, null, "rowid")) {
                while (cursor.moveToNext()) {
                    // A query with null columns returns the table's columns in declared order,
                    // link, title, share, special, so column 1 is the title and column 0 the link,
                    // as the Article constructor's order needs.
                    favorites.add(new Article(cursor.getString(1), cursor.getString(0), cursor.getString(2),
                            cursor.getInt(3) != 0));
                }
            }
            return favorites;
        }, listener::onFavoritesLoaded);
    }

    public static void deleteAsync(Context context, String link, FavoritesDAOListener listener) {
        AppDatabase.async(context, db -> {
            // Deleting a link that is not stored is no error; the listener still gets the link.
            db.delete("favorites", "link = ?", new String[]{link});
            return link;
        }, listener::onFavoriteDelete);
    }
}
