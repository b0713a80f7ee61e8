/*
 * Holds one article as public fields, with a no-argument constructor next to the full one so that
 * Parceler's @Parcel can rebuild it from a Parcel.
 */
package org.bridedor.everystudent.model;

import org.parceler.Parcel;

/**
 * An article to read: its page link, the text sent when it is shared, and whether it stands for a
 * special.
 */
@Parcel
public class Article {
    public String title;
    public String link;
    public String share;
    /**
     * Stored as 0 or 1 in the favorites table and read back as true for any value other than 0.
     */
    public boolean special;

    public Article() {
    }

    public Article(String title, String link, String share, boolean special) {
        this.title = title;
        this.link = link;
        this.share = share;
        this.special = special;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getShare() {
        return share;
    }

    public boolean isSpecial() {
        return special;
    }
}
