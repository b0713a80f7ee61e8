/*
 * Looks up the group page's title and list by id once, when the binding is built, and keeps them
 * as final fields.
 */
package org.bridedor.everystudent.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import org.bridedor.everystudent.R;

/**
 * Binding of fragment_article_group: the group's title and its article list.
 */
public class FragmentArticleGroupBinding extends SimpleBinding {
    public final TextView titleTextView;
    public final RecyclerView recyclerView;

    public FragmentArticleGroupBinding(DataBindingComponent bindingComponent, View root) {
        // title_text_view lands in slot 1 and recycler_view in slot 2, as the casts below expect;
        // slot 0 holds the root, which is not kept.
        this(bindingComponent, root, map(bindingComponent, root, R.id.title_text_view, R.id.recycler_view));
    }

    private FragmentArticleGroupBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root);
        titleTextView = (TextView) views[1];
        recyclerView = (RecyclerView) views[2];
    }
}
