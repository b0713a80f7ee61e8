/*
 * The fragment's only input is an Article parcelled into its arguments by getInstance and read
 * back on demand by getArticle. onCreateView inflates the layout, passes the fragment to the
 * binding as its listener for the View-taking click methods, and calls bindArticle. bindArticle
 * fills the title, keeps the favorite button disabled until onIsFavorite answers, and loads the
 * link, with in-page taps going through ArticleWebViewClient.
 */
package org.bridedor.everystudent.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import java8.util.Optional;

import org.bridedor.everystudent.R;
import org.bridedor.everystudent.database.FavoritesDAO;
import org.bridedor.everystudent.database.SubscriptionsDAO;
import org.bridedor.everystudent.databinding.FragmentArticleBinding;
import org.bridedor.everystudent.model.Article;
import org.bridedor.everystudent.model.Special;
import org.bridedor.everystudent.utils.AppAnalytics;
import org.bridedor.everystudent.utils.ArticleHelper;
import org.bridedor.everystudent.utils.UrlConverter;
import org.parceler.Parcels;

/**
 * Shows one article in a WebView and routes link taps to outside apps, specials or other articles.
 * Favorite state comes back through the FavoritesDAO callbacks.
 */
public class ArticleFragment extends Fragment implements FavoritesDAO.FavoritesDAOListener {

    public FragmentArticleBinding binding;

    public class ArticleWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        /**
         * The checks run in order and the first match wins: anchors, web links, Invitation links,
         * four fixed file URLs, and finally an article lookup.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Returning false lets the WebView handle the anchor itself; every other path returns
            // true, so the WebView never loads those URLs.
            if (url.startsWith("#")) {
                return false;
            }

            if(url.startsWith("http://") || url.startsWith("https://")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            }

            // This is a substring test run before the fixed file URLs, so any URL containing
            // Invitation anywhere is treated as a special.
            if (url.contains("Invitation")) {
                Special special = ArticleHelper.getInstance().findSpecialByLink(url);
                launchSpecial(special);
                return true;
            }

            // Check to see if the URL selected is one we don't want loaded in
            // the WebView. Rather, we want to fire some code in the native app
            switch (url) {
                // The cases compare the whole URL exactly, so a URL with an extra slash or a query
                // falls through to the article lookup.
                case "file:///features/followup.html":
                    AppAnalytics.sendEvent(getContext(), getString(R.string.analytics_action_click),
                            getString(R.string.analytics_category), binding.title.getText().toString());
                    // Only this case sends an analytics event, labelled with the title currently
                    // shown.
                    Special special = ArticleHelper.getInstance().findSpecialByTitle("The Spiritual Starter Kit");
                    launchSpecial(special);
                    return true;
                case "file:///pack.html":
                    special = ArticleHelper.getInstance().findSpecialByTitle("Spiritual Adventure Pack");
                    launchSpecial(special);
                    return true;
                case "file:////knowingGod.html":
                    special = ArticleHelper.getInstance().findSpecialByTitle("See God in Gospel of John");
                    launchSpecial(special);
                    return true;
                case "file:///contact.php":
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://www.everystudent.com/contact.php"));
                    startActivity(intent);
                    return true;
            }

            // Any other URL is reduced to its last part and matched against article HTML names;
            // when nothing matches, the tap is still consumed and nothing opens.
            Article article = ArticleHelper.getInstance().findArticleByHTML(UrlConverter.getLastPart(url));

            if (article != null) openArticleInActivity(article);

            return true;
        }
    }

    public final void openArticleInActivity(Article article) {
        OpenArticleActivity.start(getActivity(), article);
    }

    public final void launchSpecial(Special special) {
        // If SubscriptionsDAO lists the special's title, its article list opens; otherwise
        // SubscriptionActivity starts with the whole special.
        if(SubscriptionsDAO.isSubscription(getActivity(), special.getTitle())) {
            SubscriptionArticlesActivity.start(getActivity(), special.getTitle(), special.getArticleTitle());
        } else {
            SubscriptionActivity.start(getActivity(), special);
        }
    }

    public static ArticleFragment getInstance(Article article) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("article", Parcels.wrap(article));
        ArticleFragment fragment = new ArticleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public final Optional<Article> getArticle() {
        // A missing arguments bundle or a missing "article" key gives an empty Optional, and every
        // caller then does nothing.
        return Optional
                .ofNullable(getArguments())
                .<android.os.Parcelable>map(bundle -> bundle.getParcelable("article"))
                .map(Parcels::unwrap);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void bindArticle() {
        getArticle().ifPresent(article -> {
            binding.title.setText(article.getTitle());
            // A favorite article keeps the button disabled after onIsFavorite, so it cannot be
            // inserted twice.
            binding.favorite.setEnabled(false);
            FavoritesDAO.isFavoriteAsync(getActivity(), article.getLink(), this);
            if (article.isSpecial()) {
                // INVISIBLE hides the share button for specials but keeps its space in the layout.
                binding.share.setVisibility(View.INVISIBLE);
            }
            binding.webView.loadUrl(article.getLink());
            binding.webView.getSettings().setJavaScriptEnabled(true);
            binding.webView.setWebViewClient(new ArticleWebViewClient());
        });
    }

    public void closeClicked(View view) {
        getActivity().finish();
    }

    public void favoriteClicked(View view) {
        getArticle().ifPresent(article -> {
            // After the insert, onFavoriteInsert switches to the selected icon but leaves the
            // enabled state as it was.
            FavoritesDAO.insertAsync(getActivity(), article, this);
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_article, container, false);
        binding.setListener(this);
        bindArticle();
        return binding.getRoot();
    }

    @Override
    public void onFavoriteInsert(Article article) {
        binding.favorite.setImageResource(R.drawable.icon_fav_sel);
    }

    @Override
    public void onFavoritesLoaded(ArrayList<Article> favorites) {
    }

    @Override
    public void onIsFavorite(boolean isFavorite) {
        // Example: true disables the button and shows the selected icon, while false enables it
        // with the grey icon.
        binding.favorite.setEnabled(!isFavorite);
        binding.favorite.setImageResource(isFavorite ? R.drawable.icon_fav_sel : R.drawable.icon_fav_grey);
    }

    @Override
    public void onFavoriteDelete(String baseUrl) {
    }

    @Override
    public void onResume() {
        super.onResume();
        getArticle()
                .map(Article::getTitle)
                .ifPresent(title -> {
                    // Runs on every resume, so coming back from a launched screen sets this
                    // article's screen name again.
                    AppAnalytics.setScreenName(getActivity(), getString(R.string.analytics_title, title));
                });
    }

    public void shareClicked(View view) {
        getArticle().ifPresent(article -> {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, article.getShare());
            startActivity(sendIntent);
        });
    }
}
