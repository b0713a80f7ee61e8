/*
 * Shows one text row per article of a subscription that is open now, with the row count taken from
 * getCurrentSubscriptionSize. Rows and taps use 1-based article numbers, so position 0 shows and
 * reports number 1. Each bind fades a row whose number the subscription reports as viewed.
 */
package org.bridedor.everystudent.view.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.bridedor.everystudent.model.Subscription;

/**
 * Lists a subscription's open articles as "<article title> #n", n from 1, the viewed ones faded,
 * and reports the number tapped.
 */
public class SubscriptionArticlesAdapter extends TextRowAdapter {
    /**
     * Alpha for viewed rows. Every other row is set back to 1 on bind, so a reused faded row does
     * not stay faded.
     */
    public static final float VIEWED_ALPHA = 0.5f;

    public interface OnSpecialClickListener {
        void onSpecialClicked(int number);
    }

    public final Subscription subscription;
    public final OnSpecialClickListener listener;

    public SubscriptionArticlesAdapter(Subscription subscription, OnSpecialClickListener listener) {
        this.subscription = subscription;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return subscription.getCurrentSubscriptionSize();
    }

    @Override
    public String getText(int position) {
        return subscription.getArticleTitle() + " #" + (position + 1);
    }

    @Override
    public void onRowClicked(int position) {
        listener.onSpecialClicked(position + 1);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.setAlpha(subscription.isViewed(position + 1) ? VIEWED_ALPHA : 1f);
    }
}
