/*
 * Copies a special's fields and adds the time of subscribing and the viewed list, then works out
 * from the clock how many articles are open and how long until the next one.
 */
package org.bridedor.everystudent.model;

import java.util.concurrent.TimeUnit;

/**
 * A special that the user subscribed to: from the day of subscribing article #1 is open, and one
 * more opens every {@code days} days up to {@link #getSize()}.
 */
public class Subscription extends Special {
    public static final long DAY = TimeUnit.DAYS.toMillis(1);

    public long subscribedAt;
    /**
     * The numbers of the articles viewed, each followed by a comma: ",1,3,".
     */
    public String viewed;

    public Subscription(Special special, long subscribedAt, String viewed) {
        set(special, subscribedAt, viewed);
    }

    /**
     * Final because the constructor calls it; SubscriptionsDAO.load also calls it to refresh an
     * existing object in place.
     */
    public final void set(Special special, long subscribedAt, String viewed) {
        title = special.title;
        articleTitle = special.articleTitle;
        invitationLink = special.invitationLink;
        link = special.link;
        size = special.size;
        days = special.days;
        this.subscribedAt = subscribedAt;
        this.viewed = viewed;
    }

    public int getCurrentSubscriptionSize() {
        // Whole periods since subscribing, plus one for the first article: with days 7, eight days
        // in gives 8 / 7 = 1, plus 1, so 2 are open. A days of 0 makes this division throw.
        long opened = (System.currentTimeMillis() - subscribedAt) / (days * DAY) + 1;
        // Capped at size; the count stays a long until this cast.
        return (int) Math.min(size, opened);
    }

    /**
     * Days until the next article opens, to the nearest whole day: 0 when it opens within 12 hours.
     */
    public int getDaysLeft() {
        // Continuing that example, the third article opens 2 × 7 = 14 days after subscribing, so
        // 14 − 8 = 6 days are left. Once all size articles are open this time lies behind the
        // clock, and the result is 0 or below.
        long nextOpensAt = subscribedAt + getCurrentSubscriptionSize() * days * DAY;
        return (int) Math.round((nextOpensAt - System.currentTimeMillis()) / (double) DAY);
    }

    public boolean isViewed(int number) {
        // Commas on both sides keep 1 from matching inside ",11,".
        return viewed.contains("," + number + ",");
    }
}
