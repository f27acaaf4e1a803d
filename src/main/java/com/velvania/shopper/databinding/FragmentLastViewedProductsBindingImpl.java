/*
 * Builds the fragment_last_viewed_products holder, wires in the included empty layout as a child
 * binding, and keeps both in step. mapBindings fills four slots, including the child binding
 * created for the include, and the private constructor registers that child as observed field 0.
 * Changes in the child set bit 0x1 through onChangeEmptyView, while invalidateAll sets this
 * binding's own bit 0x2 and also invalidates the child. hasPendingBindings, executeBindings and
 * setLifecycleOwner all pass on to the child, so both levels rebind and observe together.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

/**
 * fragment_last_viewed_products has no variables: the views are only looked up by id and the screen drives them itself.
 */
public class FragmentLastViewedProductsBindingImpl extends FragmentLastViewedProductsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: root 0, LinearLayout 1, included binding 2, RecyclerView 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // States that the view in slot 1 holds the include empty_last_viewed_products, whose
        // binding goes into slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"empty_last_viewed_products"},
            new int[] {2},
            new int[] {R.layout.empty_last_viewed_products});
        sViewsWithIds = new SparseIntArray();
        // Only the list needs an id mapping; the include is already covered above.
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentLastViewedProductsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 matches the slot layout of sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentLastViewedProductsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the included binding, with local field id 0.
        super(bindingComponent, root, 1
            , (com.velvania.shopper.databinding.EmptyLastViewedProductsBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // Registers emptyView as observed field 0, which is how its changes reach onFieldChange.
        setContainedBinding(this.emptyView);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is this binding's own bit and 0x1 marks child changes, so the two sources
                // stay apart.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full rebind also refreshes the include.
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the include counts as pending here.
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so false reports that no id was taken.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is emptyView, as registered in the constructor.
                return onChangeEmptyView((com.velvania.shopper.databinding.EmptyLastViewedProductsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyView(com.velvania.shopper.databinding.EmptyLastViewedProductsBinding EmptyView, int fieldId) {
        // fieldId 0 stands for a change to the whole child: flags 0 become 0x1 and true asks for a
        // rebind; any other id changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The child's pending bindings run in this same pass, after this binding's flags are
        // reset.
        executeBindingsOn(emptyView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the include observes with the same lifecycle owner as this binding.
        emptyView.setLifecycleOwner(lifecycleOwner);
    }
}
