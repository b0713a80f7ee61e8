/*
 * Gives bindings of fixed views a ViewDataBinding with no observed fields and no variables. Every
 * hook answers false or does nothing, so there is never anything to rebind after construction.
 */
package org.bridedor.everystudent.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the hand-written bindings whose layouts declare no variables: they only hold the views
 * that map() finds, the root in slot 0 and the given ids from slot 1 on.
 */
public abstract class SimpleBinding extends ViewDataBinding {

    protected SimpleBinding(Object bindingComponent, View root) {
        // Zero local fields, since none of these layouts observes data.
        super(bindingComponent, root, 0);
    }

    protected static Object[] map(DataBindingComponent bindingComponent, View root, int... ids) {
        SparseIntArray viewsWithIds = new SparseIntArray();
        for (int i = 0; i < ids.length; i++) {
            // ids[i] goes to slot i + 1, leaving 0 for the root: with ids {a, b}, a maps to 1, b
            // to 2, and the array has 3 slots.
            viewsWithIds.put(ids[i], i + 1);
        }
        // mapBindings walks the views under root and fills the array; null means there are no
        // included layouts to bind, and an id that is not found leaves its slot null.
        return mapBindings(bindingComponent, root, ids.length + 1, null, viewsWithIds);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
