/*
 * Wraps the container layout, whose only kept view is its root.
 */
package org.bridedor.everystudent.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout_container, whose root is the content frame.
 */
public class LayoutContainerBinding extends SimpleBinding {
    public final FrameLayout content;

    public LayoutContainerBinding(DataBindingComponent bindingComponent, View root) {
        // No ids are passed, so map fills only slot 0 with the root, which is cast to FrameLayout;
        // a root of any other type makes that cast throw.
        this(bindingComponent, root, map(bindingComponent, root));
    }

    private LayoutContainerBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root);
        content = (FrameLayout) views[0];
    }
}
