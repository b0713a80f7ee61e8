/*
 * Shows one text row per subscription, titled with its article title, and passes the tapped
 * subscription to the listener. loadSpecials swaps in a whole new list and redraws every row.
 */
package org.bridedor.everystudent.view.adapter;

import java.util.ArrayList;

import org.bridedor.everystudent.model.Subscription;

/**
 * Lists the user's subscriptions and reports the one tapped.
 */
public class SubscriptionsAdapter extends TextRowAdapter {

    public interface OnSubscriptionClickListener {
        void onSubscriptionClicked(Subscription subscription);
    }

    public final OnSubscriptionClickListener listener;
    /**
     * Starts as an empty list, so the adapter shows no rows before loadSpecials is called.
     */
    public ArrayList<Subscription> subscriptions = new ArrayList<>();

    public SubscriptionsAdapter(OnSubscriptionClickListener listener) {
        this.listener = listener;
    }

    public void loadSpecials(ArrayList<Subscription> subscriptions) {
        this.subscriptions = subscriptions;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return subscriptions.size();
    }

    @Override
    public String getText(int position) {
        return subscriptions.get(position).getArticleTitle();
    }

    @Override
    public void onRowClicked(int position) {
        listener.onSubscriptionClicked(subscriptions.get(position));
    }
}
