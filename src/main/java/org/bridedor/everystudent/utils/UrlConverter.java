/*
 * Two string helpers that keep no state.
 */
package org.bridedor.everystudent.utils;

import org.bridedor.everystudent.model.Special;

/**
 * Turns links into the parts the app looks articles up by, and builds the links of a special's
 * numbered articles.
 */
public class UrlConverter {

    /**
     * What follows the last "/", such as "god.html" for "file:///android_asset/articles/god.html".
     */
    public static String getLastPart(String url) {
        // With no '/' in the url, lastIndexOf gives -1, so the whole string comes back.
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * The page of the special's article #number, number from 1.
     */
    public static String getSpecialUrl(Special special, int number) {
        // Plain concatenation, so the link must end where the number goes: link "articles/s" with
        // number 3 gives "articles/s3.html".
        return special.getLink() + number + ".html";
    }
}
