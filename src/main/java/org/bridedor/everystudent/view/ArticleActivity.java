/*
 * Hosts an article screen, built either from a special plus an article number or from a plain
 * article passed in the launch intent. onCreate inflates the container layout and shows an
 * ArticleFragment without adding it to the back stack, while openArticle later pushes further
 * articles that Back can pop. start decides whether a link leaves the app or opens here.
 */
package org.bridedor.everystudent.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import org.bridedor.everystudent.R;
import org.bridedor.everystudent.database.SubscriptionsDAO;
import org.bridedor.everystudent.databinding.LayoutContainerBinding;
import org.bridedor.everystudent.model.Article;
import org.bridedor.everystudent.model.Special;
import org.bridedor.everystudent.utils.UrlConverter;
import org.parceler.Parcels;

public class ArticleActivity extends AppCompatActivity {

    public static final String ARTICLE_KEY = "article";
    public static final String SPECIAL_KEY = "special";
    public static final String SPECIAL_ARTICLE_NUMBER_KEY = "special_article_number";
    public LayoutContainerBinding binding;



    public static void start(Activity from, Article article) {

        if(article.getLink().startsWith("http://")) {
            from.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(article.getLink())));
        } else {
            Intent intent = new Intent(from, ArticleActivity.class);
            intent.putExtra(ARTICLE_KEY, Parcels.wrap(article));
            from.startActivity(intent);
        }
    }

    public final void showFragment(Fragment fragment, boolean canGoBack) {
        // Fragments of any other type are ignored without notice, and a freshly created fragment
        // has no tag yet, so the transaction tag is null.
        if (fragment instanceof ArticleFragment) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (canGoBack) {
                transaction.addToBackStack(null);
            }
            transaction.replace(binding.content.getId(), fragment, fragment.getTag());
            transaction.commit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.layout_container);
        if (getIntent().hasExtra(SPECIAL_KEY)) {
            Special special = Parcels.unwrap(getIntent().getParcelableExtra(SPECIAL_KEY));
            // A missing number defaults to 1, so for article title T the title becomes "T #1", and
            // index 3 gives "T #3"; the viewed-state update starts with a null listener and is not
            // awaited.
            int index = getIntent().getIntExtra(SPECIAL_ARTICLE_NUMBER_KEY, 1);
            SubscriptionsDAO.updateViewedAsync(this, special, index, null);
            String title = special.getArticleTitle() + " #" + index;
            String url = UrlConverter.getSpecialUrl(special, index);
            Article article = new Article(title, url, null, true);
            showFragment(ArticleFragment.getInstance(article), false);
        } else {
            Article article = Parcels.unwrap(getIntent().getParcelableExtra(ARTICLE_KEY));
            showFragment(ArticleFragment.getInstance(article), false);
        }
    }

    public void openArticle(Article article) {
        showFragment(ArticleFragment.getInstance(article), true);
    }

}
