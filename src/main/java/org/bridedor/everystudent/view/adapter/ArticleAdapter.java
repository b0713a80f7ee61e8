/*
 * Feeds a group's articles to the one-line text rows of its base adapter. Row count, row text and
 * taps all index the same group's article list by adapter position, and a tap hands the matching
 * article to the listener.
 */
package org.bridedor.everystudent.view.adapter;

import org.bridedor.everystudent.model.Article;
import org.bridedor.everystudent.model.ArticleGroup;

/**
 * Lists the titles of a group's articles and reports the one tapped.
 */
public class ArticleAdapter extends TextRowAdapter {

    public interface OnArticleSelectedListener {
        void onArticleSelected(Article article);
    }

    public final ArticleGroup group;
    public final OnArticleSelectedListener listener;

    public ArticleAdapter(ArticleGroup group, OnArticleSelectedListener listener) {
        this.group = group;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return group.getArticles().size();
    }

    @Override
    public String getText(int position) {
        return group.getArticles().get(position).getTitle();
    }

    @Override
    public void onRowClicked(int position) {
        listener.onArticleSelected(group.getArticles().get(position));
    }
}
