/*
 * Lists the user's subscriptions and opens a subscription's article list when it is tapped. The
 * adapter is built once in onCreateView. The list itself is reloaded from SubscriptionsDAO on
 * every onResume and pushed both into the adapter and into the binding as a layout variable.
 */
package org.bridedor.everystudent.view;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import org.bridedor.everystudent.R;
import org.bridedor.everystudent.database.SubscriptionsDAO;
import org.bridedor.everystudent.databinding.FragmentSubscriptionsBinding;
import org.bridedor.everystudent.model.Subscription;
import org.bridedor.everystudent.view.adapter.SubscriptionsAdapter;

public class SubscriptionsListFragment extends Fragment implements SubscriptionsAdapter.OnSubscriptionClickListener, SubscriptionsDAO.SubscriptionLoadAllListener {

    public FragmentSubscriptionsBinding binding;
    public SubscriptionsAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_subscriptions, container, false);

        setupRecyclerView();

        return binding.getRoot();
    }

    public final void setupRecyclerView() {
        // Fixed size is set here, while the adapter set below is still empty; the list is filled
        // later in onSubscriptionsLoaded.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new SubscriptionsAdapter(this);
        binding.recyclerView.setAdapter(adapter);

        // The empty-state text resource holds HTML markup, rendered as styled text through
        // Html.fromHtml.
        binding.subscriptionsEmptyText.setText(Html.fromHtml(getString(R.string.subscriptions_empty_text)));
    }

    @Override
    public void onResume() {
        // Loading here rather than in onCreateView refreshes the list after returning from a
        // subscribe or unsubscribe screen.
        super.onResume();
        // load the subscriptions on every resume
        loadSubscriptions();
    }

    public final void loadSubscriptions(){
        SubscriptionsDAO.loadAll(getActivity(), this);
    }

    @Override
    public void onSubscriptionClicked(Subscription subscription) {
        // Passes the title and article title, the two values SubscriptionArticlesActivity reads
        // from its Intent.
        SubscriptionArticlesActivity.start(getActivity(), subscription.getTitle(), subscription.getArticleTitle());
    }

    @Override
    public void onSubscriptionsLoaded(ArrayList<Subscription> subscriptionList) {
        // The same list goes to the adapter for the rows and to the binding for the layout's own
        // use.
        adapter.loadSpecials(subscriptionList);
        binding.setSubscriptionList(subscriptionList);
    }
}
