/*
 * Turns an inflated price_bar tree into a PriceBarBinding. mapBindings fills an eight-slot array
 * (the root plus seven ids), the private constructor hands slots 1 to 7 to the base class in
 * declaration order, and invalidateAll schedules one rebind. Because nothing is bound from
 * expressions, that rebind only clears mDirtyFlags, and hasPendingBindings stays true from
 * construction until the first pass runs.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

/**
 * price_bar: the views are looked up by id and the screen drives them itself.
 */
public class PriceBarBindingImpl extends PriceBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the casts in the private constructor, where slot 1 is cast
        // to LinearLayout. A change of view type or order in one place has to be mirrored in the
        // other.
        sViewsWithIds.put(R.id.add_to_cart, 1);
        sViewsWithIds.put(R.id.add_to_cart_textview, 2);
        sViewsWithIds.put(R.id.discount_percent, 3);
        sViewsWithIds.put(R.id.price_not_discounted, 4);
        sViewsWithIds.put(R.id.price_sell, 5);
        sViewsWithIds.put(R.id.special_discount_in_the_cart_linear_layout, 6);
        sViewsWithIds.put(R.id.special_discount_in_the_cart_web_view, 7);
    }


    public PriceBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PriceBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.webkit.WebView) bindings[7]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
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

    /**
     * No variable id is recognised, so every call reports false and nothing changes.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, but invalidateAll overwrites it with 0x1 before the constructor
     * returns.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
