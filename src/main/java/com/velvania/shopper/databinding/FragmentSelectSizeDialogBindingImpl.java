/*
 * Finds the sixteen id-bearing views of fragment_select_size_dialog in one pass over the tree and
 * passes them to the abstract holder's constructor. sViewsWithIds maps each view id to a slot in
 * the bindings array that mapBindings fills, and the private constructor casts each slot to its
 * widget type. The layout declares no variables and observes no fields. The dirty-flag cycle of
 * invalidateAll, hasPendingBindings and executeBindings only sets and clears a single bit and
 * never writes to a view.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

/**
 * fragment_select_size_dialog: the views are looked up by id and the screen drives them itself.
 */
public class FragmentSelectSizeDialogBindingImpl extends FragmentSelectSizeDialogBinding {

    /**
     * Null because the layout includes no other bound layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must match the indices cast in the private constructor:
        // R.id.price_text_view goes to slot 5, which is cast to TextView and passed on as
        // priceTextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_to_cart_material_button, 1);
        sViewsWithIds.put(R.id.dialog_description, 2);
        sViewsWithIds.put(R.id.dismiss_the_dialog_linear_layout, 3);
        sViewsWithIds.put(R.id.notify_me_button, 4);
        sViewsWithIds.put(R.id.price_text_view, 5);
        sViewsWithIds.put(R.id.product_brand_text_view, 6);
        sViewsWithIds.put(R.id.product_image_view, 7);
        sViewsWithIds.put(R.id.product_running_out_text_view, 8);
        sViewsWithIds.put(R.id.product_title_text_view, 9);
        sViewsWithIds.put(R.id.reduced_price_from_the_cart_text_view, 10);
        sViewsWithIds.put(R.id.reduced_price_text_view, 11);
        sViewsWithIds.put(R.id.remaining_product_count_text_view, 12);
        sViewsWithIds.put(R.id.select_size_error_message_text_view, 13);
        sViewsWithIds.put(R.id.select_size_recyclerview, 14);
        sViewsWithIds.put(R.id.select_size_sheet_dialog, 15);
        sViewsWithIds.put(R.id.select_size_title_text_view, 16);
    }


    public FragmentSelectSizeDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots means slot 0 for the root plus the sixteen id slots registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentSelectSizeDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: this binding registers no LiveData or observables, so onFieldChange
        // never receives a call that matters.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.velvania.shopper.app_modules.product_detail.ExpandableSheetLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // The preceding step clears the root's tag. This line then stores the binding on the root,
        // so a later bind(view) on the same root can find this instance.
        setRootTag(root);
        // This schedules a first binding pass, even though that pass only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this layout defines, and no expression depends on it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for every id, because this layout declares no variables to set.
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no watched fields, so no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, but no view is updated afterwards
            // because nothing depends on them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits start set, so hasPendingBindings already reports work before the constructor's
     * invalidateAll narrows the flags to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
