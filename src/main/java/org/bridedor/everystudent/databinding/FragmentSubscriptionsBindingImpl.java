/*
 * Binds the subscriptions fragment layout and switches between an empty-state block and the list,
 * based on one variable, the subscription list. Calling setSubscriptionList, or setVariable with
 * id 1, stores the list, raises flag 0x1 and requests a rebind, while invalidateAll raises 0x2.
 * executeBindings takes and clears the flags under the lock, then shows the LinearLayout at slot 2
 * and hides the RecyclerView when the list is null or empty, and does the reverse otherwise.
 */
package org.bridedor.everystudent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.bridedor.everystudent.R;

public class FragmentSubscriptionsBindingImpl extends FragmentSubscriptionsBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the title and empty-text views are registered by id; the RecyclerView and the
        // LinearLayout still fill slots 1 and 2 of the five-slot array, and their tags are cleared
        // in the constructor.
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.subscriptions_empty_text, 4);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView2;

    public FragmentSubscriptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FragmentSubscriptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate flag from the mapping below, and executeBindings
                // tests the mask 0x3, so this flag or the list flag 0x1 triggers the visibility
                // update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the same id announced by notifyPropertyChanged in setSubscriptionList; a value
        // that is not a List throws ClassCastException here, but the element type is not checked.
        if (1 == variableId) {
            setSubscriptionList((java.util.List<org.bridedor.everystudent.model.Subscription>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubscriptionList(@Nullable java.util.List<org.bridedor.everystudent.model.Subscription> SubscriptionList) {
        this.mSubscriptionList = SubscriptionList;
        // executeBindings reads and clears mDirtyFlags under the same lock, so a change made
        // during a rebind is either consumed by it or kept for the next one.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<org.bridedor.everystudent.model.Subscription> subscriptionList = mSubscriptionList;
        boolean subscriptionListIsNull = false;
        boolean subscriptionListEmptyBoolean = false;
        int subscriptionListEmptyViewVISIBLEViewGONE = 0;
        int subscriptionListEmptyViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // read subscriptionList == null
                subscriptionListIsNull = (subscriptionList) == (null);
            // On the local copy only, 0x8 records a null list and 0x4 a non-null one; isEmpty runs
            // only under 0x4, so a null list never reaches it.
            if((dirtyFlags & 0x3L) != 0) {
                if(subscriptionListIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // read subscriptionList.isEmpty()
        if (((dirtyFlags & 0x4L) != 0) && (subscriptionList != null)) {
            subscriptionListEmptyBoolean = subscriptionList.isEmpty();
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // read (subscriptionList) == (null) ? true : subscriptionList.isEmpty()
                subscriptionListEmptyBoolean = ((subscriptionListIsNull) ? (true) : (subscriptionListEmptyBoolean));
            // Bits 0x10 to 0x80 record the empty or non-empty branch on the local copy and are not
            // read again before the method returns.
            if((dirtyFlags & 0x3L) != 0) {
                if(subscriptionListEmptyBoolean) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read (subscriptionList) == (null) ? true : subscriptionList.isEmpty() ? View.VISIBLE : View.GONE
                subscriptionListEmptyViewVISIBLEViewGONE = ((subscriptionListEmptyBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (subscriptionList) == (null) ? true : subscriptionList.isEmpty() ? View.GONE : View.VISIBLE
                subscriptionListEmptyViewGONEViewVISIBLE = ((subscriptionListEmptyBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: a list of three subscriptions is not empty, so the LinearLayout becomes GONE
        // and the RecyclerView VISIBLE; a null or empty list gives the reverse, so exactly one of
        // the two is shown.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView2.setVisibility(subscriptionListEmptyViewVISIBLEViewGONE);
            this.recyclerView.setVisibility(subscriptionListEmptyViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): subscriptionList
        flag 1 (0x2L): null
    flag mapping end*/
}
