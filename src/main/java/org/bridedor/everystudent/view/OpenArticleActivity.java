/*
 * Shows one article in a WebView and lets the user mark it as a favorite, share it, or follow its
 * links. The Article travels in the starting Intent, wrapped with Parceler under ARTICLE_KEY, and
 * each handler unwraps it again from the Intent rather than keeping it in a field. The favorite
 * button starts disabled until FavoritesDAO answers in onIsFavorite, and onFavoriteInsert marks it
 * selected after a save. Link taps go through ArticleWebViewClient, which sends web links to the
 * browser, invitation and a few fixed local pages to openSpecial, and other pages to a new
 * instance of this activity through openArticle.
 */
package org.bridedor.everystudent.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;

import org.bridedor.everystudent.R;
import org.bridedor.everystudent.database.FavoritesDAO;
import org.bridedor.everystudent.database.SubscriptionsDAO;
import org.bridedor.everystudent.databinding.ActivityOpenArticleBinding;
import org.bridedor.everystudent.model.Article;
import org.bridedor.everystudent.model.Special;
import org.bridedor.everystudent.utils.AppAnalytics;
import org.bridedor.everystudent.utils.ArticleHelper;
import org.bridedor.everystudent.utils.UrlConverter;
import org.parceler.Parcels;

public class OpenArticleActivity extends AppCompatActivity implements FavoritesDAO.FavoritesDAOListener {
    /**
     * Intent extra key shared by start and every unwrap below.
     */
    public static final String ARTICLE_KEY             = "article";

    /**
     * Opened in the browser when a link equal to CONTACT_PHP is tapped.
     */
    public static final String CONTACT_US_URL          = "http://www.campus-site.example/contact.php";
    /**
     * This and the two titles below are looked up with findSpecialByTitle when the matching local
     * page link is tapped.
     */
    public static final String THE_SPIRITUAL_STARTER_KIT = "The Spiritual Starter Kit";
    /**
     * Local page paths matched exactly in the switch of shouldOverrideUrlLoading; a link is routed
     * by them only if it equals one of these strings.
     */
    public static final String KNOWING_GOD_HTML        = "file:////knowingGod.html";
    public static final String FEATURES_FOLLOWUP_HTML  = "file:///features/followup.html";
    public static final String PACK_HTML               = "file:///pack.html";
    public static final String CONTACT_PHP             = "file:///contact.php";
    public static final String SEE_GOD_IN_GOSPEL_OF_JOHN = "See God in Gospel of John";
    public static final String SPIRITUAL_ADVENTURE_PACK = "Spiritual Adventure Pack";

    public ActivityOpenArticleBinding binding;

    /**
     * Wraps the article with Parcels so it can travel as a Parcelable extra; onCreate and the
     * click handlers unwrap it with the same key.
     */
    public static void start(Activity activity, Article article){
        Intent intent = new Intent(activity, OpenArticleActivity.class);
        intent.putExtra(ARTICLE_KEY, Parcels.wrap(article));
        activity.startActivity(intent);
    }

    /**
     * Takes a View so it can serve as a click handler; it only closes the screen.
     */
    public void closeClicked(View view) {
        finish();
    }

    /**
     * Saves the article asynchronously; the DAO reports back in onFavoriteInsert, which switches
     * the icon to selected.
     */
    public void favoriteClicked(View view) {
        Article article = Parcels.unwrap(getIntent().getParcelableExtra(ARTICLE_KEY));
        FavoritesDAO.insertAsync(this, article, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_open_article);
        binding.setListener(this);

        // The extra is expected to have been put by start; the title, favorite check and page load
        // all read from this article.
        Article article = Parcels.unwrap(getIntent().getParcelableExtra(ARTICLE_KEY));

        // setup title
        binding.title.setText(article.getTitle());

        // is favorite
        binding.favorite.setEnabled(false);
        // The button was disabled just before, so it cannot be pressed until the DAO's answer in
        // onIsFavorite sets its enabled state.
        FavoritesDAO.isFavoriteAsync(this, article.getLink(), this);

        // load the Article html on the WebView
        binding.webView.loadUrl(article.getLink());
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // Installs the router below, so taps on links inside the page go through
        // shouldOverrideUrlLoading.
        binding.webView.setWebViewClient(new ArticleWebViewClient());
    }

    @Override
    public void onFavoriteInsert(Article article) {
        // Only the icon changes here; the enabled state is left as onIsFavorite set it.
        binding.favorite.setImageResource(R.drawable.icon_fav_sel);
    }

    @Override
    public void onFavoritesLoaded(ArrayList<Article> favorites) {
        // not interested!
    }

    @Override
    public void onFavoriteDelete(String url) {
    }

    @Override
    public void onIsFavorite(boolean isFavorite) {
        // A saved article gets a disabled button with the selected icon, so it cannot be saved
        // again from here; an unsaved one gets an enabled button with the grey icon.
        binding.favorite.setEnabled(!isFavorite);
        binding.favorite.setImageResource(isFavorite ? R.drawable.icon_fav_sel : R.drawable.icon_fav_grey);
    }

    /**
     * Sends the article's share text as plain text through ACTION_SEND, so the system picks the
     * receiving app.
     */
    public void shareClicked(View v) {
        Article article = Parcels.unwrap(getIntent().getParcelableExtra(ARTICLE_KEY));
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, article.getShare());
        startActivity(shareIntent);
    }

    /**
     * Routes links clicked in the article to the browser, other articles or specials.
     */
    public class ArticleWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The order of checks matters. An http(s) link containing "Invitation" goes to the
            // browser, because the http(s) test runs before the Invitation test.
            if (url.startsWith("#")) {
                // if it starts with "#", webView will handle the scroll
                return false;
            }

            if (url.startsWith("http://") || url.startsWith("https://")) {
                // start in browser if link starts with "http://" or "https://"
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            }

            // the subscription Invitation pages contain "Invitation" in the urls
            if (url.contains("Invitation")){
                // Invitation links are matched to a Special by the full url, not only its last
                // part.
                Special special = ArticleHelper.getInstance().findSpecialByLink(url);
                openSpecial(special);
                return true;
            }

            // Only exact string matches reach the four named cases; for example a link equal to
            // PACK_HTML opens the special titled SPIRITUAL_ADVENTURE_PACK, while any other local
            // path falls to default.
            switch (url){
                case CONTACT_PHP:
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(CONTACT_US_URL));
                    startActivity(intent);
                    break;
                case KNOWING_GOD_HTML:
                    Special special= ArticleHelper.getInstance().findSpecialByTitle(SEE_GOD_IN_GOSPEL_OF_JOHN);
                    openSpecial(special);
                    break;
                case PACK_HTML:
                    special= ArticleHelper.getInstance().findSpecialByTitle(SPIRITUAL_ADVENTURE_PACK);
                    openSpecial(special);
                    break;
                case FEATURES_FOLLOWUP_HTML:
                    // Logs a click event labelled with the current article's title before opening
                    // the starter kit special.
                    AppAnalytics.sendEvent(
                            getApplicationContext(),
                            getString(R.string.analytics_action_click),
                            getString(R.string.analytics_category),
                            binding.title.getText().toString()
                    );

                    special = ArticleHelper.getInstance().findSpecialByTitle(THE_SPIRITUAL_STARTER_KIT);
                    openSpecial(special);
                    break;
                default:
                    // it ends in html. remove eveything before and click on an article
                    String htmlUrl = UrlConverter.getLastPart(url);
                    // Looks up a known article by the last url segment; if none matches nothing
                    // opens, yet true is still returned so the WebView never loads the link
                    // itself.
                    Article article = ArticleHelper.getInstance().findArticleByHTML(htmlUrl);
                    if (article != null) {
                        openArticle(article);
                    }
                    return true;
            }

            // Reached by the four named cases after their break; every path except "#" links
            // returns true.
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only passes through to the default behaviour.
            super.onReceivedError(view, request, error);
        }
    }

    /**
     * Starts another instance of this activity on top, so Back returns to the current article.
     */
    public final void openArticle(Article article) {
        OpenArticleActivity.start(OpenArticleActivity.this, article);
    }

    /**
     * The special's title decides the target: users already subscribed to it go to its article
     * list, others see the subscription offer.
     */
    public final void openSpecial(Special special) {
        // if the user already has this subscription,
        // go to Subscription Articles
        if (SubscriptionsDAO.isSubscription(OpenArticleActivity.this, special.getTitle())){
            SubscriptionArticlesActivity.start(OpenArticleActivity.this, special.getTitle(), special.getArticleTitle());
        }else{
            // otherwise, go to Subscription Activity
            SubscriptionActivity.start(OpenArticleActivity.this, special);
        }
    }

}
