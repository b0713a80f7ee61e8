/*
 * Fills a ViewPager from ArticleHelper's groups, one page per group followed by a favorites page
 * and a subscriptions page, with page titles taken from the same positions.
 */
package org.bridedor.everystudent.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import org.bridedor.everystudent.R;
import org.bridedor.everystudent.model.ArticleGroup;
import org.bridedor.everystudent.utils.ArticleHelper;

/**
 * The launcher screen: a page for each article group, then the favorites, then the
 * subscriptions.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // ArticleHelper.init must have run before this activity starts, or getInstance returns
        // null here.
        List<ArticleGroup> groups = ArticleHelper.getInstance().getArticleGroups();
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return groups.size() + 2;
            }

            @Override
            public Fragment getItem(int position) {
                if (position < groups.size()) return ArticleGroupFragment.getInstance(groups.get(position));
                // With 3 groups, positions 0 to 2 are groups, 3 is the favorites page and 4 the
                // subscriptions page, matching the count of groups plus 2.
                return position == groups.size() ? new FavoritesFragment() : new SubscriptionsListFragment();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                if (position < groups.size()) return groups.get(position).getTitle();
                // The same position rule as getItem, so each tab's name matches its page.
                return getString(position == groups.size() ? R.string.favorites : R.string.subscriptions);
            }
        });
    }
}
