/*
 * Finds the article page's views by id through SimpleBinding.map and keeps them as final fields,
 * then lets an ArticleFragment receive the three button clicks.
 */
package org.bridedor.everystudent.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import org.bridedor.everystudent.R;
import org.bridedor.everystudent.view.ArticleFragment;

/**
 * Binding of fragment_article: the article's title, its close, favorite and share buttons, and
 * the page.
 */
public class FragmentArticleBinding extends SimpleBinding {
    public final TextView title;
    public final ImageView close;
    public final ImageView favorite;
    public final ImageView share;
    public final WebView webView;

    public FragmentArticleBinding(DataBindingComponent bindingComponent, View root) {
        // map returns the root in slot 0 and the ids in slots 1 to 5 in the order listed, so the
        // private constructor reads slots 1 to 5; reordering the ids means reordering the casts.
        this(bindingComponent, root, map(bindingComponent, root, R.id.title, R.id.close, R.id.favorite, R.id.share, R.id.web_view));
    }

    private FragmentArticleBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root);
        title = (TextView) views[1];
        close = (ImageView) views[2];
        favorite = (ImageView) views[3];
        share = (ImageView) views[4];
        webView = (WebView) views[5];
    }

    public void setListener(ArticleFragment listener) {
        // The method references pass the clicked View on to the fragment's handlers.
        close.setOnClickListener(listener::closeClicked);
        favorite.setOnClickListener(listener::favoriteClicked);
        share.setOnClickListener(listener::shareClicked);
    }
}
