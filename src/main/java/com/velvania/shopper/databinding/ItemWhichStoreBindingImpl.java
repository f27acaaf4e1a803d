/*
 * Fills the item_which_store holder from a single walk of the inflated tree. The id table maps
 * eight view ids to slots 1 to 8, the root takes slot 0, and the private constructor casts each
 * slot into its field. The root itself is not kept in a field. With no variables or observable
 * fields, a rebind pass only clears mDirtyFlags under this object's lock.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

/**
 * item_which_store has no variables: the views are only looked up by id and the screen drives them itself.
 */
public class ItemWhichStoreBindingImpl extends ItemWhichStoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number here must match the cast of the same index in the private constructor;
        // for example R.id.store_phone is slot 7 and becomes storePhone, while slot 8 becomes
        // storePhoneCopy.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_show_map, 1);
        sViewsWithIds.put(R.id.item_which_available, 2);
        sViewsWithIds.put(R.id.item_which_store_right, 3);
        sViewsWithIds.put(R.id.item_witch_store_title, 4);
        sViewsWithIds.put(R.id.map_container, 5);
        sViewsWithIds.put(R.id.store_address, 6);
        sViewsWithIds.put(R.id.store_phone, 7);
        sViewsWithIds.put(R.id.store_phone_copy, 8);
    }

    public ItemWhichStoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 9 is the root plus eight ids, so slots 0 to 8 are all used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemWhichStoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 4, 6 and 7 all hold TextViews, so swapping two of those casts would still
        // compile yet put text in the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            );
        ((android.view.View) bindings[0]).setTag(null);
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
