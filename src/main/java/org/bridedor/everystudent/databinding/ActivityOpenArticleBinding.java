/*
 * Gives the open-article screen the views of an article fragment, with the three buttons wired to
 * an OpenArticleActivity instead.
 */
package org.bridedor.everystudent.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import org.bridedor.everystudent.view.OpenArticleActivity;

/**
 * Binding of activity_open_article, which stands for the fragment_article layout.
 */
public class ActivityOpenArticleBinding extends FragmentArticleBinding {

    public ActivityOpenArticleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Overloads the parent's setListener; both set the same three click listeners, and the last
     * call wins.
     */
    public void setListener(OpenArticleActivity listener) {
        close.setOnClickListener(listener::closeClicked);
        favorite.setOnClickListener(listener::favoriteClicked);
        share.setOnClickListener(listener::shareClicked);
    }
}
