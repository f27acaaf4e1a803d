/*
 * Fills the item_simple_product_list holder by walking the inflated tree once. The id table maps
 * six view ids to array slots 1 to 6, slot 0 is the root, and the private constructor casts each
 * slot into the matching field. No variables or observable fields exist, so a rebind pass only
 * clears mDirtyFlags, which this object's lock guards.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

/**
 * item_simple_product_list has no variables: the adapter fills the views itself.
 */
public class ItemSimpleProductListBindingImpl extends ItemSimpleProductListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must stay in step with the casts in the private constructor and with the
        // array size 7 passed to mapBindings: adding a view id means a new slot, a larger size and
        // a new cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.discountPercent, 1);
        sViewsWithIds.put(R.id.photo, 2);
        sViewsWithIds.put(R.id.priceContainer, 3);
        sViewsWithIds.put(R.id.priceNotDiscounted, 4);
        sViewsWithIds.put(R.id.priceSell, 5);
        sViewsWithIds.put(R.id.title, 6);
    }

    public ItemSimpleProductListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemSimpleProductListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root takes slot 0 and becomes productContainer; photo, for example, comes from slot
        // 2 because R.id.photo was put at 2 in the id table.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            );
        // productContainer is the root, so this clears the root's layout tag before setRootTag
        // stores the binding on it.
        this.productContainer.setTag(null);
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
