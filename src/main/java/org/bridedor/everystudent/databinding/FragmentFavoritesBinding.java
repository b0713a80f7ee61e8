/*
 * Looks up the favorites page's list, empty text and progress bar by id once, when the binding is
 * built, and keeps them as final fields.
 */
package org.bridedor.everystudent.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import org.bridedor.everystudent.R;

/**
 * Binding of fragment_favorites: the list, its empty view and the progress bar.
 */
public class FragmentFavoritesBinding extends SimpleBinding {
    public final RecyclerView recyclerView;
    public final TextView empty;
    public final ProgressBar progressBar;

    public FragmentFavoritesBinding(DataBindingComponent bindingComponent, View root) {
        // The ids fill slots 1, 2 and 3 in this order and the private constructor casts those
        // slots, so both lists must change together.
        this(bindingComponent, root, map(bindingComponent, root, R.id.recycler_view, R.id.empty, R.id.progress_bar));
    }

    private FragmentFavoritesBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root);
        recyclerView = (RecyclerView) views[1];
        empty = (TextView) views[2];
        progressBar = (ProgressBar) views[3];
    }
}
