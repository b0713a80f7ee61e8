/*
 * A Parceler-backed group with a title and a list of articles that starts out empty rather than
 * null.
 */
package org.bridedor.everystudent.model;

import org.parceler.Parcel;

import java.util.ArrayList;

/**
 * A titled group of articles, shown as one page of the main screen.
 */
@Parcel
public class ArticleGroup {
    public String title;
    public ArrayList<Article> articles = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public ArrayList<Article> getArticles() {
        return articles;
    }
}
