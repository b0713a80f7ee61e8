/*
 * Plain public fields that ArticleHelper fills from the asset data and that Parceler copies
 * through a Parcel; days has no getter and is read directly.
 */
package org.bridedor.everystudent.model;

import org.parceler.Parcel;

/**
 * A series of numbered articles: article #n is the page link + n + ".html", and one more opens
 * every {@code days} days after subscribing, up to {@code size}.
 */
@Parcel
public class Special {
    public String title;
    public String articleTitle;
    public String invitationLink;
    public String link;
    public int size;
    /**
     * Subscription divides by days times one day, so days must be above 0.
     */
    public int days;

    public String getTitle() {
        return title;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getInvitationLink() {
        return invitationLink;
    }

    public String getLink() {
        return link;
    }

    public int getSize() {
        return size;
    }
}
