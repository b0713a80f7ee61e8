/*
 * Robolectric tests of subscribing to the starter kit special. Most tests write the subscription
 * row straight into the subscriptions table with a start time in the past, then open
 * SubscriptionArticlesActivity for it. This lets the two-day opening schedule be checked without
 * waiting. settle after each step lets the activity's database reads and writes finish before
 * asserting.
 */
package org.bridedor.everystudent;

import static org.bridedor.everystudent.ScreenTestHelper.nextStarted;
import static org.bridedor.everystudent.ScreenTestHelper.row;
import static org.bridedor.everystudent.ScreenTestHelper.settle;
import static org.bridedor.everystudent.ScreenTestHelper.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import org.bridedor.everystudent.database.AppDatabase;
import org.bridedor.everystudent.database.SubscriptionsDAO;
import org.bridedor.everystudent.model.Article;
import org.bridedor.everystudent.model.Subscription;
import org.bridedor.everystudent.utils.ArticleHelper;
import org.bridedor.everystudent.view.ArticleActivity;
import org.bridedor.everystudent.view.ArticleFragment;
import org.bridedor.everystudent.view.MainActivity;
import org.bridedor.everystudent.view.SubscriptionActivity;
import org.bridedor.everystudent.view.SubscriptionArticlesActivity;
import org.bridedor.everystudent.view.SubscriptionsListFragment;
import org.bridedor.everystudent.view.dialog.ConformationDialog;

/**
 * Subscribing, a subscription's articles and its opening rule, unsubscribing, the
 * Subscriptions page and a special's numbered article.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionsTest {
    /**
     * Full title of the special; its article title, shown in rows and screen titles, is "Starter
     * Kit".
     */
    static final String KIT = "The Spiritual Starter Kit";

    final Context context = RuntimeEnvironment.getApplication();

    /** Subscribes to the starter kit (an article every 2 days, 3 in all) as if some time ago. */
    void subscribedAgo(long millis, String viewed) {
        // INSERT OR REPLACE lets later calls overwrite the row, as the schedule loop does each
        // round. The values are the title, the start time in milliseconds, and the viewed numbers
        // between commas: ",1," means article 1 viewed and "," means none.
        AppDatabase.run(context, db -> {
            db.execSQL("INSERT OR REPLACE INTO subscriptions VALUES (?, ?, ?)",
                    new Object[]{KIT, System.currentTimeMillis() - millis, viewed});
            return null;
        });
    }

    /**
     * Opens the article list with the full title and the short article title as extras. It returns
     * the controller so a test can pause and resume the activity.
     */
    ActivityController<SubscriptionArticlesActivity> articles() {
        Intent intent = new Intent().putExtra(SubscriptionArticlesActivity.TITLE_KEY, KIT)
                .putExtra(SubscriptionArticlesActivity.ARTICLE_TITLE_KEY, "Starter Kit");
        ActivityController<SubscriptionArticlesActivity> controller =
                Robolectric.buildActivity(SubscriptionArticlesActivity.class, intent).setup();
        settle();
        return controller;
    }

    @Test
    public void subscribingStoresItAndOpensItsArticles() {
        MainActivity main = start(MainActivity.class, null);
        // The hint's $tick placeholder must be replaced by one image span over its first
        // character.
        SubscriptionActivity.start(main, ArticleHelper.getInstance().findSpecialByTitle(KIT));
        SubscriptionActivity activity = start(SubscriptionActivity.class, nextStarted());
        assertEquals("Starter Kit", activity.binding.title.getText().toString());
        CharSequence hint = activity.binding.hint.getText();
        assertFalse(hint.toString().contains("$tick"));
        assertEquals(1, ((Spanned) hint).getSpans(0, 1, ImageSpan.class).length);
        assertEquals("file:///android_asset/specials/kit/Invitation.html",
                shadowOf(activity.binding.webView).getLastLoadedUrl());

        // Subscribing stores the row, opens the subscription's article list and finishes this
        // screen.
        activity.binding.subscribe.performClick();
        settle();
        assertTrue(SubscriptionsDAO.isSubscription(context, KIT));
        Intent intent = nextStarted();
        assertEquals(SubscriptionArticlesActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(KIT, intent.getStringExtra(SubscriptionArticlesActivity.TITLE_KEY));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void openArticlesAreListedAndATapMarksOneViewed() {
        // Started 2 days and a minute ago with article 1 viewed, so two articles are open, row 0
        // is faded and row 1 is at full alpha.
        subscribedAgo(2 * Subscription.DAY + 60_000, ",1,");
        ActivityController<SubscriptionArticlesActivity> controller = articles();
        SubscriptionArticlesActivity activity = controller.get();
        assertEquals(2, activity.adapter.getItemCount());
        View second = row(activity.binding.recyclerView, 1);
        assertEquals("Starter Kit #2", ((TextView) second).getText().toString());
        assertEquals(0.5f, row(activity.binding.recyclerView, 0).getAlpha(), 0);
        assertEquals(1f, second.getAlpha(), 0);

        // The tapped row opens article 2 as an Article whose title carries the number and whose
        // link is the numbered asset page.
        second.performClick();
        Article article = Parcels.unwrap(nextStarted().getParcelableExtra(ArticleActivity.ARTICLE_KEY));
        assertEquals("Starter Kit #2", article.getTitle());
        assertEquals("file:///android_asset/specials/kit/2.html", article.getLink());

        // The article screen is never started here, so the tap itself marks article 2 viewed;
        // pause and resume make the list show it faded.
        controller.pause().resume();
        settle();
        assertEquals(0.5f, row(activity.binding.recyclerView, 1).getAlpha(), 0);

        activity.binding.close.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nextArticleOpensEveryTwoDaysUntilAllAreOpen() {
        // Each case is the time since subscribing, the open article count, and the days-left text.
        // One article opens at once and another every two days. So 2 days less an hour still shows
        // 1 with "today", 3 days shows 2 with "1 day" left, and after 4 days all 3 are open with
        // no countdown.
        long hour = Subscription.DAY / 24;
        Object[][] cases = {
                {0L, 1, "2 days"},
                {2 * Subscription.DAY - hour, 1, "today"},
                {2 * Subscription.DAY + hour, 2, "2 days"},
                {3 * Subscription.DAY, 2, "1 day"},
                {4 * Subscription.DAY + hour, 3, null},
        };
        for (Object[] c : cases) {
            // "," means no article viewed; each round overwrites the row and starts a fresh
            // activity.
            subscribedAgo((Long) c[0], ",");
            SubscriptionArticlesActivity activity = articles().get();
            assertEquals(c[1], activity.adapter.getItemCount());
            if (c[2] == null) {
                assertEquals("No more articles", activity.binding.label1.getText().toString());
                assertEquals(View.GONE, activity.binding.daysLeft.getVisibility());
            } else {
                assertEquals("Next article in", activity.binding.label1.getText().toString());
                assertEquals(c[2], activity.binding.daysLeft.getText().toString());
            }
        }
    }

    @Test
    public void switchingOffUnsubscribesOnlyWhenConfirmed() {
        subscribedAgo(0, ",");
        SubscriptionArticlesActivity activity = articles().get();
        // Runs no first, then yes, on the same activity. No puts the switch back on and keeps the
        // row; yes deletes it and finishes the screen.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            // Turning the switch off only asks; the dialog is found in the activity's fragment
            // manager by its class's simple name.
            activity.binding.receiveSwitch.setChecked(false);
            settle();
            DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(ConformationDialog.class.getSimpleName());
            ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
            settle();
            boolean kept = button == DialogInterface.BUTTON_NEGATIVE;
            assertEquals(kept, activity.binding.receiveSwitch.isChecked());
            assertEquals(kept, SubscriptionsDAO.isSubscription(context, KIT));
            assertEquals(!kept, activity.isFinishing());
        }
    }

    @Test
    public void subscriptionsPageListsThemOrShowsTheEmptyText() {
        MainActivity main = start(MainActivity.class, null);
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3);
        settle();
        // The tag follows the "android:switcher:<pager id>:<position>" form the pager's adapter
        // gives its fragments, so this finds page 3 whatever order the manager holds them in.
        SubscriptionsListFragment page = (SubscriptionsListFragment) main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":3");
        TextView empty = page.binding.subscriptionsEmptyText;
        // The empty text's parent is what gets shown or hidden, and the text carries exactly one
        // style span.
        assertEquals(View.VISIBLE, ((View) empty.getParent()).getVisibility());
        assertEquals(1, ((Spanned) empty.getText()).getSpans(0, empty.length(), StyleSpan.class).length);

        // The subscription is written straight into the table, and calling onResume makes the page
        // reload without leaving it.
        subscribedAgo(0, ",");
        page.onResume();
        settle();
        assertEquals(View.GONE, ((View) empty.getParent()).getVisibility());
        assertEquals(View.VISIBLE, page.binding.recyclerView.getVisibility());
        View first = row(page.binding.recyclerView, 0);
        assertEquals("Starter Kit", ((TextView) first).getText().toString());
        first.performClick();
        assertEquals(KIT, nextStarted().getStringExtra(SubscriptionArticlesActivity.TITLE_KEY));
    }

    @Test
    public void specialsNumberedArticleIsMarkedViewedAndCannotBeShared() {
        // Opens article 2 of the special directly, with the special and the article number as
        // extras instead of an article.
        subscribedAgo(0, ",");
        Intent intent = new Intent().putExtra(ArticleActivity.SPECIAL_KEY,
                        Parcels.wrap(ArticleHelper.getInstance().findSpecialByTitle(KIT)))
                .putExtra(ArticleActivity.SPECIAL_ARTICLE_NUMBER_KEY, 2);
        ArticleActivity activity = start(ArticleActivity.class, intent);
        ArticleFragment fragment = (ArticleFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        assertEquals("Starter Kit #2", fragment.binding.title.getText().toString());
        assertEquals("file:///android_asset/specials/kit/2.html", shadowOf(fragment.binding.webView).getLastLoadedUrl());
        // Numbered special articles hide the share button; INVISIBLE keeps its space in the
        // layout.
        assertEquals(View.INVISIBLE, fragment.binding.share.getVisibility());

        // Reopening the list reads the stored viewed numbers: 2 is now viewed while 1 is not.
        SubscriptionArticlesActivity articles = articles().get();
        assertTrue(articles.subscription.isViewed(2));
        assertFalse(articles.subscription.isViewed(1));
    }
}
