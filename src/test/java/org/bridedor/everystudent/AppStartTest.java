/*
 * Resolves the app's launcher intent, checks that it names MainActivity, and starts that activity
 * under Robolectric. It then inspects the pager's page titles and the thread policy left behind by
 * start-up.
 */
package org.bridedor.everystudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.content.Context;
import android.content.Intent;
import android.os.StrictMode;


import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.bridedor.everystudent.view.MainActivity;

/**
 * The launcher activity shows a page per article group, then Favorites and Subscriptions.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsGroupsFavoritesAndSubscriptions() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        // Start-up is expected to replace the lax default thread policy; assertNotSame compares by
        // reference against the LAX constant.
        assertNotSame(StrictMode.ThreadPolicy.LAX, StrictMode.getThreadPolicy());
        PagerAdapter pages = ((ViewPager) activity.findViewById(R.id.pager)).getAdapter();
        // Pages 0 and 1 are the article groups, and pages 2 and 3 are fixed. The other tests rely
        // on these indexes when they pick Favorites (2) and Subscriptions (3).
        assertEquals(4, pages.getCount());
        assertEquals("Questions", pages.getPageTitle(0));
        assertEquals("Life", pages.getPageTitle(1));
        assertEquals("Favorites", pages.getPageTitle(2));
        assertEquals("Subscriptions", pages.getPageTitle(3));
    }
}
