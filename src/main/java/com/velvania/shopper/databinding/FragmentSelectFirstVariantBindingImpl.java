/*
 * Fills the fields of FragmentSelectFirstVariantBinding from the first-variant layout. mapBindings
 * gathers the root and fourteen id-tagged views into a 15-slot array, and the private constructor
 * casts each slot and passes them in field order. One dirty flag under synchronized(this) records
 * whether a bind pass is pending; with no variables, a pass only clears it.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

/**
 * fragment_select_first_variant has no variables: the views are only looked up by id and the screen drives them itself.
 */
public class FragmentSelectFirstVariantBindingImpl extends FragmentSelectFirstVariantBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets the slot that the constructor later reads, numbered in layout order from 1;
        // slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dismiss_the_dialog_linear_layout, 1);
        // product_image_view is put at 2, so the ImageView argument in the constructor is
        // bindings[2].
        sViewsWithIds.put(R.id.product_image_view, 2);
        sViewsWithIds.put(R.id.product_brand_text_view, 3);
        sViewsWithIds.put(R.id.product_title_text_view, 4);
        sViewsWithIds.put(R.id.percentage_of_discount_text_view, 5);
        sViewsWithIds.put(R.id.real_price_text_view, 6);
        sViewsWithIds.put(R.id.sale_price_text_view, 7);
        sViewsWithIds.put(R.id.remaining_product_count_text_view, 8);
        sViewsWithIds.put(R.id.product_running_out_text_view, 9);
        sViewsWithIds.put(R.id.select_title_text_view, 10);
        sViewsWithIds.put(R.id.select_recyclerview, 11);
        sViewsWithIds.put(R.id.select_error_message_text_view, 12);
        sViewsWithIds.put(R.id.select_variant_material_button, 13);
        sViewsWithIds.put(R.id.notify_me_button, 14);
    }

    public FragmentSelectFirstVariantBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the root plus the fourteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentSelectFirstVariantBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the fields, not the slots. dismissTheDialogLinearLayout comes from
        // slot 1, but notifyMeButton, the second argument, comes from slot 14, where
        // notify_me_button was put.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            );
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag, and it stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a bind pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so no id is ever accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes never mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the lock is the whole bind pass; no view is changed.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
