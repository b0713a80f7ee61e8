/*
 * Parses the bundled JSON once into lists of article groups and specials held by one static
 * instance, and searches those lists in order. init must run before getInstance, which until then
 * returns null; a read or parse failure comes out as an IllegalStateException. The lists are
 * public and mutable, and every caller shares the same ones.
 */
package org.bridedor.everystudent.utils;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

import org.bridedor.everystudent.model.Article;
import org.bridedor.everystudent.model.ArticleGroup;
import org.bridedor.everystudent.model.Special;

/**
 * Holds the article groups and the specials that {@link #init(Context)} loads from the app's
 * assets/articles.json, and finds articles and specials in them.
 */
public class ArticleHelper {
    public static final String DATA_FILE = "articles.json";

    /**
     * Set only by init; a later init replaces it with a freshly parsed copy.
     */
    private static ArticleHelper instance;

    public final ArrayList<ArticleGroup> articleGroups = new ArrayList<>();
    public final ArrayList<Special> specials = new ArrayList<>();

    public static void init(Context context) {
        try (InputStream in = context.getAssets().open(DATA_FILE)) {
            // A Scanner split on \A, the start of input, reads the whole stream as one token; an
            // empty file makes next() throw NoSuchElementException, which the catch below does not
            // cover.
            JSONObject data = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            instance = new ArticleHelper(data);
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("The article data can't be read", e);
        }
    }

    public static ArticleHelper getInstance() {
        return instance;
    }

    private ArticleHelper(JSONObject data) throws JSONException {
        JSONArray groups = data.getJSONArray("groups");
        for (int i = 0; i < groups.length(); i++) {
            JSONObject json = groups.getJSONObject(i);
            ArticleGroup group = new ArticleGroup();
            group.title = json.getString("title");
            JSONArray articles = json.getJSONArray("articles");
            for (int j = 0; j < articles.length(); j++) {
                JSONObject article = articles.getJSONObject(j);
                // title and link are required, and a missing one throws JSONException; share falls
                // back to null and special to false.
                group.articles.add(new Article(article.getString("title"), article.getString("link"),
                        article.optString("share", null), article.optBoolean("special")));
            }
            articleGroups.add(group);
        }
        JSONArray specialList = data.getJSONArray("specials");
        for (int i = 0; i < specialList.length(); i++) {
            JSONObject json = specialList.getJSONObject(i);
            Special special = new Special();
            special.title = json.getString("title");
            special.articleTitle = json.getString("articleTitle");
            special.invitationLink = json.getString("invitationLink");
            special.link = json.getString("link");
            // All six fields of a special are required; a missing one or a size or days that is
            // not a number throws JSONException.
            special.size = json.getInt("size");
            special.days = json.getInt("days");
            specials.add(special);
        }
    }

    public ArrayList<ArticleGroup> getArticleGroups() {
        return articleGroups;
    }

    public Special findSpecialByTitle(String title) {
        for (Special special : specials) {
            // The first match wins; a null title matches nothing.
            if (special.getTitle().equals(title)) return special;
        }
        return null;
    }

    /**
     * The special whose invitation page is at this link.
     */
    public Special findSpecialByLink(String link) {
        for (Special special : specials) {
            if (special.getInvitationLink().equals(link)) return special;
        }
        return null;
    }

    /**
     * The article whose page link ends in this last part, or null when there is none.
     */
    public Article findArticleByHTML(String lastPart) {
        for (ArticleGroup group : articleGroups) {
            for (Article article : group.getArticles()) {
                // Only the part after the last '/' is compared, so when two links end the same way
                // the first article in group order is returned.
                if (UrlConverter.getLastPart(article.getLink()).equals(lastPart)) return article;
            }
        }
        return null;
    }
}
