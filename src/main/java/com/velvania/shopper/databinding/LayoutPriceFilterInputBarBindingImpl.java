/*
 * Looks up the four price-filter views in one tree walk and hands them, cast to their Material
 * types, to the abstract parent. The public constructor sizes the bindings array from the root
 * plus the four ids in sViewsWithIds. The private one maps slots to parameters, clears the root's
 * tag and invalidates. With no variables, the dirty flag only records whether the first
 * executeBindings pass has run yet.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

/**
 * layout_price_filter_input_bar has no variables: the views are only looked up by id and the screen drives them itself.
 */
public class LayoutPriceFilterInputBarBindingImpl extends LayoutPriceFilterInputBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids are numbered min_price_til 1, min_price_edittext 2, max_price_til 3,
        // max_price_edittext 4. The constructor needs the max edit text first, so it reads
        // bindings[4], [3], [2] and [1] in that order.
        sViewsWithIds.put(R.id.min_price_til, 1);
        sViewsWithIds.put(R.id.min_price_edittext, 2);
        sViewsWithIds.put(R.id.max_price_til, 3);
        sViewsWithIds.put(R.id.max_price_edittext, 4);
    }

    public LayoutPriceFilterInputBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are needed: slot 0 for the root and slots 1 to 4 for the mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutPriceFilterInputBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            );
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        // Invalidating here leaves hasPendingBindings true until the scheduled executeBindings
        // clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock on this keeps the update visible to hasPendingBindings, which
        // reads the flag under the same lock.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
