/*
 * Holds the subscription-articles screen's views as final fields that a subclass constructor
 * passes in, already found. The class declares no variables or setters, so its behaviour comes
 * from ViewDataBinding and the subclass.
 */
package org.bridedor.everystudent.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.bridedor.everystudent.view.ProportionImageView;

/**
 * Binding of the subscription articles layout, written by hand as the data binding compiler makes
 * it.
 */
public abstract class ActivitySubscriptionArticlesBinding extends ViewDataBinding {
    @NonNull
    public final ProportionImageView clock;
    @NonNull
    public final ImageView close;
    @NonNull
    public final TextView daysLeft;
    @NonNull
    public final TextView label1;
    @NonNull
    public final SwitchCompat receiveSwitch;
    @NonNull
    public final FrameLayout receiveSwitchFl;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView title;

    /**
     * _localFieldCount goes straight to ViewDataBinding, which sizes its tracking of observed
     * fields by it; the views are stored in the order the parameters list them.
     */
    protected ActivitySubscriptionArticlesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProportionImageView clock, ImageView close, TextView daysLeft, TextView label1,
            SwitchCompat receiveSwitch, FrameLayout receiveSwitchFl, RecyclerView recyclerView, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clock = clock;
        this.close = close;
        this.daysLeft = daysLeft;
        this.label1 = label1;
        this.receiveSwitch = receiveSwitch;
        this.receiveSwitchFl = receiveSwitchFl;
        this.recyclerView = recyclerView;
        this.title = title;
    }
}
