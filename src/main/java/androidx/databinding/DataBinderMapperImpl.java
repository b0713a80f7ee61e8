/*
 * Chooses the binding class for a layout resource id and builds it over an already inflated root
 * view, by one switch on the id. Only the single-root lookup builds anything: the lookup by
 * several roots and the string conversion answer null, and getLayoutId answers 0 for every tag.
 * Each binding finds its own child views when it is built, so the view passed in must really be an
 * inflated copy of the layout named by the id.
 */
package androidx.databinding;

import android.view.View;

import org.bridedor.everystudent.R;
import org.bridedor.everystudent.databinding.ActivityOpenArticleBinding;
import org.bridedor.everystudent.databinding.ActivitySubscriptionArticlesBindingImpl;
import org.bridedor.everystudent.databinding.ActivitySubscriptionBindingImpl;
import org.bridedor.everystudent.databinding.FragmentArticleBinding;
import org.bridedor.everystudent.databinding.FragmentArticleGroupBinding;
import org.bridedor.everystudent.databinding.FragmentFavoritesBinding;
import org.bridedor.everystudent.databinding.FragmentSubscriptionsBindingImpl;
import org.bridedor.everystudent.databinding.LayoutContainerBinding;

/**
 * Written by hand in place of the mapper that the data binding compiler generates, which
 * DataBindingUtil loads: it gives each of the app's layouts its binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Every call builds a new binding, passing the component and root view straight to that
     * binding's constructor, so calling this twice for the same view gives two bindings.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_open_article:
                // activity_open_article is bound by a subclass of FragmentArticleBinding, so that
                // layout must carry the same view ids as fragment_article: title, close, favorite,
                // share and web_view.
                return new ActivityOpenArticleBinding(component, view);
            case R.layout.activity_subscription:
                return new ActivitySubscriptionBindingImpl(component, view);
            case R.layout.activity_subscription_articles:
                return new ActivitySubscriptionArticlesBindingImpl(component, view);
            case R.layout.fragment_article:
                return new FragmentArticleBinding(component, view);
            case R.layout.fragment_article_group:
                return new FragmentArticleGroupBinding(component, view);
            case R.layout.fragment_favorites:
                return new FragmentFavoritesBinding(component, view);
            case R.layout.fragment_subscriptions:
                return new FragmentSubscriptionsBindingImpl(component, view);
            case R.layout.layout_container:
                return new LayoutContainerBinding(component, view);
        }
        // A layout id that matches no case falls through to null.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
