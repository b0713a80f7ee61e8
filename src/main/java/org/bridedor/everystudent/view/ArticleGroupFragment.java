/*
 * Lists the articles of one ArticleGroup, which getInstance parcels into the arguments and
 * bindGroup unparcels when the view is created. The adapter reports taps through
 * onArticleSelected, which opens ordinary articles through ArticleActivity.start and sends
 * specials to their article list or to their subscription screen.
 */
package org.bridedor.everystudent.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import org.bridedor.everystudent.R;
import org.bridedor.everystudent.database.SubscriptionsDAO;
import org.bridedor.everystudent.databinding.FragmentArticleGroupBinding;
import org.bridedor.everystudent.model.Article;
import org.bridedor.everystudent.model.ArticleGroup;
import org.bridedor.everystudent.model.Special;
import org.bridedor.everystudent.utils.ArticleHelper;
import org.bridedor.everystudent.view.adapter.ArticleAdapter;
import org.parceler.Parcels;

public class ArticleGroupFragment extends Fragment implements ArticleAdapter.OnArticleSelectedListener {

    public static final String ARTICLE_GROUP_KEY = "article_group";
    public FragmentArticleGroupBinding binding;
    public ArticleAdapter adapter;

    public static ArticleGroupFragment getInstance(ArticleGroup articles) {
        ArticleGroupFragment fragment = new ArticleGroupFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARTICLE_GROUP_KEY, Parcels.wrap(articles));
        fragment.setArguments(bundle);
        return fragment;
    }

    public final void bindGroup() {
        // Expects arguments set by getInstance; each time the view is recreated, the group is
        // unparcelled again and a new adapter replaces the old one.
        ArticleGroup group = Parcels.unwrap(getArguments().getParcelable(ARTICLE_GROUP_KEY));
        binding.titleTextView.setText(group.getTitle());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ArticleAdapter(group, this);
        binding.recyclerView.setAdapter(adapter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_article_group, container, false);
        bindGroup();
        return binding.getRoot();
    }

    @Override
    public void onArticleSelected(Article article) {
        if(!article.isSpecial()) {
            ArticleActivity.start(getActivity(), article);
        } else {
            // The special is looked up by the tapped article's title, and SubscriptionsDAO then
            // chooses between the article list and the subscription screen, as in
            // ArticleFragment.launchSpecial.
            Special special = ArticleHelper.getInstance().findSpecialByTitle(article.getTitle());
            if(SubscriptionsDAO.isSubscription(getActivity(), special.getTitle())) {
                SubscriptionArticlesActivity.start(getActivity(), special.getTitle(), special.getArticleTitle());
            } else {
                SubscriptionActivity.start(getActivity(), special);
            }
        }
    }
}
