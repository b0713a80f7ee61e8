/*
 * Holds the subscription screen's hint, subscribe button, title and web view as final fields that
 * a subclass constructor passes in.
 */
package org.bridedor.everystudent.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the subscription layout, written by hand as the data binding compiler makes it.
 */
public abstract class ActivitySubscriptionBinding extends ViewDataBinding {
    @NonNull
    public final TextView hint;
    @NonNull
    public final ImageView subscribe;
    @NonNull
    public final TextView title;
    @NonNull
    public final WebView webView;

    /**
     * The local field count goes straight to ViewDataBinding; no variables or setters are declared
     * here, so any binding of data lives in the subclass.
     */
    protected ActivitySubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView hint, ImageView subscribe, TextView title, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hint = hint;
        this.subscribe = subscribe;
        this.title = title;
        this.webView = webView;
    }
}
