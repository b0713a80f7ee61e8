/*
 * Robolectric tests of favorites, reusing ArticlesTest's reader helpers. Favoriting runs on the
 * database executor, so each tap is followed by settle before the favorites table is counted
 * directly. The Favorites page is reached by moving MainActivity's pager to page 2, and removals
 * go through the confirmation dialog in the page's child fragment manager.
 */
package org.bridedor.everystudent;

import static org.bridedor.everystudent.ArticlesTest.article;
import static org.bridedor.everystudent.ArticlesTest.read;
import static org.bridedor.everystudent.ScreenTestHelper.nextStarted;
import static org.bridedor.everystudent.ScreenTestHelper.row;
import static org.bridedor.everystudent.ScreenTestHelper.settle;
import static org.bridedor.everystudent.ScreenTestHelper.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.bridedor.everystudent.database.AppDatabase;
import org.bridedor.everystudent.model.Article;
import org.bridedor.everystudent.view.ArticleActivity;
import org.bridedor.everystudent.view.ArticleFragment;
import org.bridedor.everystudent.view.FavoritesFragment;
import org.bridedor.everystudent.view.MainActivity;
import org.bridedor.everystudent.view.OpenArticleActivity;
import org.bridedor.everystudent.view.dialog.ConformationDialog;

/**
 * Favoriting an article, and the Favorites page with its confirmed removal.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    /**
     * Reads the resource id that the image view's drawable was created from, so the icon state can
     * be compared with drawable ids.
     */
    static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Counts rows of the favorites table directly, so the check does not depend on any screen.
     */
    static long storedFavorites() {
        return AppDatabase.run(RuntimeEnvironment.getApplication(),
                db -> DatabaseUtils.queryNumEntries(db, "favorites"));
    }

    /**
     * Starts a fresh MainActivity and moves it to page 2. settle lets the page's database load
     * finish before the fragment at index 2 is returned.
     */
    static FavoritesFragment favoritesPage() {
        MainActivity main = start(MainActivity.class, null);
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);
        settle();
        return (FavoritesFragment) main.getSupportFragmentManager().getFragments().get(2);
    }

    /**
     * Finds the dialog by the simple class name used as its tag, presses the given button, then
     * settles so any removal reaches the table and the list.
     */
    static void answer(FavoritesFragment page, int button) {
        ConformationDialog dialog = (ConformationDialog) page.getChildFragmentManager()
                .findFragmentByTag(ConformationDialog.class.getSimpleName());
        ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
        settle();
    }

    @Test
    public void favoriteButtonStoresTheArticleOnceInBothScreens() {
        ArticleFragment fragment = read(article("god.html"));
        ImageView favorite = fragment.binding.favorite;
        assertTrue(favorite.isEnabled());
        // The grey icon means not a favorite, and the selected icon means stored.
        assertEquals(R.drawable.icon_fav_grey, icon(favorite));
        favorite.performClick();
        settle();
        assertEquals(R.drawable.icon_fav_sel, icon(favorite));
        assertEquals(1, storedFavorites());

        Intent intent = new Intent().putExtra(OpenArticleActivity.ARTICLE_KEY, Parcels.wrap(article("god.html")));
        OpenArticleActivity open = start(OpenArticleActivity.class, intent);
        // Once stored, OpenArticleActivity shows the article as a favorite with its button
        // disabled. Calling its handler anyway still leaves one row, so a repeat never duplicates
        // it.
        assertFalse(open.binding.favorite.isEnabled());
        assertEquals(R.drawable.icon_fav_sel, icon(open.binding.favorite));

        open.favoriteClicked(open.binding.favorite);
        settle();
        assertEquals(1, storedFavorites());

        // A second article, favorited from OpenArticleActivity, adds a second row.
        intent = new Intent().putExtra(OpenArticleActivity.ARTICLE_KEY, Parcels.wrap(article("peace.html")));
        open = start(OpenArticleActivity.class, intent);
        open.binding.favorite.performClick();
        settle();
        assertEquals(R.drawable.icon_fav_sel, icon(open.binding.favorite));
        assertEquals(2, storedFavorites());
    }

    @Test
    public void favoritesPageListsOpensAndRemovesOnlyWhenConfirmed() {
        FavoritesFragment empty = favoritesPage();
        assertEquals(View.VISIBLE, empty.binding.empty.getVisibility());

        // The page is opened only after both inserts have settled, because it loads the list when
        // it starts.
        read(article("god.html")).binding.favorite.performClick();
        read(article("peace.html")).binding.favorite.performClick();
        settle();
        FavoritesFragment page = favoritesPage();
        assertEquals(View.VISIBLE, page.binding.recyclerView.getVisibility());
        assertEquals(2, page.adapter.getItemCount());
        View first = row(page.binding.recyclerView, 0);
        assertEquals("Is there a God?", ((TextView) first.findViewById(R.id.title)).getText().toString());

        // Tapping the row opens the article in ArticleActivity, while tapping its favorite button
        // only asks for removal.
        first.performClick();
        Article opened = Parcels.unwrap(nextStarted().getParcelableExtra(ArticleActivity.ARTICLE_KEY));
        assertEquals("Is there a God?", opened.getTitle());

        first.findViewById(R.id.favorite).performClick();
        settle();
        // Answering no keeps both the row and the stored favorite.
        answer(page, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, page.adapter.getItemCount());
        assertEquals(2, storedFavorites());

        // Removes the remaining two through row 0, confirming each. After every yes, both the
        // adapter and the table shrink by one, down to 0.
        for (int left = 1; left >= 0; left--) {
            row(page.binding.recyclerView, 0).findViewById(R.id.favorite).performClick();
            settle();
            answer(page, DialogInterface.BUTTON_POSITIVE);
            assertEquals(left, page.adapter.getItemCount());
            assertEquals(left, storedFavorites());
        }
        // An emptied list swaps the list view for the empty view.
        assertEquals(View.VISIBLE, page.binding.empty.getVisibility());
        assertEquals(View.GONE, page.binding.recyclerView.getVisibility());
    }
}
