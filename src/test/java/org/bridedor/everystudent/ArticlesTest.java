/*
 * Robolectric tests of the group pages in MainActivity, the article reader in ArticleActivity, the
 * link rules shared by ArticleFragment and OpenArticleActivity, and the ArticleHelper lookups.
 * Each helper call that starts a screen queues an intent in the application. nextStarted pops the
 * next one, so each assertion consumes the intent produced by the step just before it.
 */
package org.bridedor.everystudent;

import static org.bridedor.everystudent.ScreenTestHelper.nextStarted;
import static org.bridedor.everystudent.ScreenTestHelper.row;
import static org.bridedor.everystudent.ScreenTestHelper.settle;
import static org.bridedor.everystudent.ScreenTestHelper.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import org.bridedor.everystudent.database.SubscriptionsDAO;
import org.bridedor.everystudent.model.Article;
import org.bridedor.everystudent.model.Special;
import org.bridedor.everystudent.utils.ArticleHelper;
import org.bridedor.everystudent.view.ArticleActivity;
import org.bridedor.everystudent.view.ArticleFragment;
import org.bridedor.everystudent.view.ArticleGroupFragment;
import org.bridedor.everystudent.view.MainActivity;
import org.bridedor.everystudent.view.OpenArticleActivity;
import org.bridedor.everystudent.view.SubscriptionActivity;
import org.bridedor.everystudent.view.SubscriptionArticlesActivity;

/**
 * Browsing a group, reading an article, following its links and sharing it.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {
    /**
     * Base URL of the app's bundled assets; article pages are loaded from under it.
     */
    static final String PAGES = "file:///android_asset/";

    /**
     * Looks up an article by its HTML file name in the ArticleHelper singleton, giving null when
     * none matches.
     */
    static Article article(String page) {
        return ArticleHelper.getInstance().findArticleByHTML(page);
    }

    /**
     * Goes through the real start path. ArticleActivity.start queues an intent from MainActivity,
     * which is popped with nextStarted and used to start the activity, and the activity's content
     * fragment is returned.
     */
    static ArticleFragment read(Article article) {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ArticleActivity.start(main, article);
        ArticleActivity activity = start(ArticleActivity.class, nextStarted());
        return (ArticleFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /**
     * Indexes the fragments held by MainActivity's fragment manager; the tests use 0 for Questions
     * and 1 for Life.
     */
    static ArticleGroupFragment page(MainActivity main, int index) {
        return (ArticleGroupFragment) main.getSupportFragmentManager().getFragments().get(index);
    }

    @Test
    public void groupPageListsArticlesAndOpensEachKind() {
        MainActivity main = start(MainActivity.class, null);
        ArticleGroupFragment questions = page(main, 0);
        RecyclerView list = questions.binding.recyclerView;
        assertEquals("Questions", questions.binding.titleTextView.getText().toString());
        assertEquals("Why Jesus?", ((TextView) row(list, 1)).getText().toString());

        // Rows of a group open different things: row 0 is an article shown in ArticleActivity,
        // while row 2 is a web link opened with ACTION_VIEW.
        row(list, 0).performClick();
        Intent intent = nextStarted();
        assertEquals(ArticleActivity.class.getName(), intent.getComponent().getClassName());
        Article opened = Parcels.unwrap(intent.getParcelableExtra(ArticleActivity.ARTICLE_KEY));
        assertEquals("Is there a God?", opened.getTitle());

        row(list, 2).performClick();
        intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.campus-site.example/features/web.html", intent.getDataString());

        RecyclerView life = page(main, 1).binding.recyclerView;
        // Row 1 of Life is a special. Before subscribing it opens SubscriptionActivity with the
        // special; after subscribing it opens the subscription's article list instead.
        row(life, 1).performClick();
        Special special = Parcels.unwrap(nextStarted().getParcelableExtra(SubscriptionActivity.SPECIAL_KEY));
        assertEquals("The Spiritual Starter Kit", special.getTitle());

        // The insert runs on the database executor, so settle waits for it before the row is
        // tapped again; the callback is not needed.
        SubscriptionsDAO.insertAsync(main, special, subscription -> { });
        settle();
        row(life, 1).performClick();
        intent = nextStarted();
        assertEquals(SubscriptionArticlesActivity.class.getName(), intent.getComponent().getClassName());
        // The extra carries the short article title, not the special's full title.
        assertEquals("Starter Kit", intent.getStringExtra(SubscriptionArticlesActivity.ARTICLE_TITLE_KEY));
    }

    @Test
    public void articleShowsTitleAndPageAndCloses() {
        ArticleFragment fragment = read(article("god.html"));
        assertEquals("Is there a God?", fragment.binding.title.getText().toString());
        // The web view loads the asset page from the articles folder named by the article's HTML
        // file.
        assertEquals(PAGES + "articles/god.html", shadowOf(fragment.binding.webView).getLastLoadedUrl());

        fragment.binding.close.performClick();
        assertTrue(fragment.getActivity().isFinishing());
    }

    @Test
    public void shareSendsTheArticlesShareText() {
        ArticleFragment fragment = read(article("jesus.html"));
        fragment.binding.share.performClick();
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        // The shared text is the article's title followed by a fixed suffix.
        assertEquals("Why Jesus? An article from EveryStudent", intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void linksInBothArticleScreensGoWhereTheSwitchSays() {
        ArticleFragment fragment = read(article("god.html"));
        WebView view = fragment.binding.webView;
        // ArticleWebViewClient is an inner class, so it is built on its outer instance with .new.
        // The same rules are then checked on OpenArticleActivity, whose contact address is passed
        // separately.
        followLinks(fragment.new ArticleWebViewClient(), view, "http://www.everystudent.com/contact.php");

        Intent intent = new Intent().putExtra(OpenArticleActivity.ARTICLE_KEY, Parcels.wrap(article("god.html")));
        OpenArticleActivity open = start(OpenArticleActivity.class, intent);
        assertEquals(PAGES + "articles/god.html", shadowOf(open.binding.webView).getLastLoadedUrl());
        followLinks(open.new ArticleWebViewClient(), open.binding.webView, OpenArticleActivity.CONTACT_US_URL);
    }

    /**
     * Feeds URLs straight to shouldOverrideUrlLoading and checks the return value and the intent
     * queued, if any.
     */
    static void followLinks(WebViewClient client, WebView view, String contactUrl) {
        // An in-page anchor is left to the web view; it is the only URL here for which false is
        // returned.
        assertFalse(client.shouldOverrideUrlLoading(view, "#more"));

        // http and https links both leave the app through a view intent carrying the same URL.
        assertTrue(client.shouldOverrideUrlLoading(view, "http://www.campus-site.example/"));
        assertEquals("http://www.campus-site.example/", nextStarted().getDataString());
        assertTrue(client.shouldOverrideUrlLoading(view, "https://www.campus-site.example/"));
        assertEquals("https://www.campus-site.example/", nextStarted().getDataString());

        // Each special link, whether under the specials asset folder or a bare file URL, opens
        // SubscriptionActivity with the named special. The URL doubles as the assertion message.
        String[][] specials = {
                {PAGES + "specials/john/Invitation.html", "See God in Gospel of John"},
                {"file:///features/followup.html", "The Spiritual Starter Kit"},
                {"file:///pack.html", "Spiritual Adventure Pack"},
                {"file:////knowingGod.html", "See God in Gospel of John"},
        };
        for (String[] link : specials) {
            assertTrue(client.shouldOverrideUrlLoading(view, link[0]));
            Special special = Parcels.unwrap(nextStarted().getParcelableExtra(SubscriptionActivity.SPECIAL_KEY));
            assertEquals(link[0], link[1], special.getTitle());
        }

        // A file link to contact.php is redirected to the screen's own contact address.
        assertTrue(client.shouldOverrideUrlLoading(view, "file:///contact.php"));
        assertEquals(contactUrl, nextStarted().getDataString());

        // A known article page opens in OpenArticleActivity. An unknown one is still consumed but
        // starts nothing, so nextStarted gives null.
        assertTrue(client.shouldOverrideUrlLoading(view, PAGES + "articles/jesus.html"));
        Intent intent = nextStarted();
        assertEquals(OpenArticleActivity.class.getName(), intent.getComponent().getClassName());
        Article article = Parcels.unwrap(intent.getParcelableExtra(OpenArticleActivity.ARTICLE_KEY));
        assertEquals("Why Jesus?", article.getTitle());

        assertTrue(client.shouldOverrideUrlLoading(view, PAGES + "articles/unknown.html"));
        assertNull(nextStarted());
    }

    @Test
    public void lookupsGiveNullWhenNothingMatches() {
        ArticleHelper helper = ArticleHelper.getInstance();
        assertNull(helper.findArticleByHTML("unknown.html"));
        // The short article title is not a special's title, and a numbered article page is not a
        // special's link, so both lookups give null.
        assertNull(helper.findSpecialByTitle("Starter Kit"));
        assertNull(helper.findSpecialByLink(PAGES + "specials/kit/1.html"));
    }
}
