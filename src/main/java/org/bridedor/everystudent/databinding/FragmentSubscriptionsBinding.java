/*
 * Holds the subscriptions page's list, empty text and title as final fields passed in by a
 * subclass, plus a bindable list of subscriptions. The subclass supplies the setter that stores
 * that list.
 */
package org.bridedor.everystudent.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.bridedor.everystudent.model.Subscription;

/**
 * Binding of the subscriptions layout, written by hand as the data binding compiler makes it.
 */
public abstract class FragmentSubscriptionsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView subscriptionsEmptyText;
    @NonNull
    public final TextView title;

    @Bindable
    protected List<Subscription> mSubscriptionList;

    protected FragmentSubscriptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, TextView subscriptionsEmptyText, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.subscriptionsEmptyText = subscriptionsEmptyText;
        this.title = title;
    }

    public abstract void setSubscriptionList(@Nullable List<Subscription> subscriptionList);
}
