/*
 * Builds the concrete binding for item_favorite. The constructor first collects every view with an
 * id into an array slot, then hands the slots to the parent constructor in the order that
 * constructor expects. The layout declares no variables or expressions, so the dirty-flag logic
 * has a single bit: invalidateAll sets it, executeBindings clears it, and setVariable and
 * onFieldChange refuse everything.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

/**
 * item_favorite has no variables: the views are only looked up by id and the screen drives them itself.
 */
public class ItemFavoriteBindingImpl extends ItemFavoriteBinding {

    /**
     * There are no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root,
        // which has no entry here, so the slots run from 1 to 27.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.photo, 1);
        sViewsWithIds.put(R.id.discount_percent_layout, 2);
        sViewsWithIds.put(R.id.discount_percent, 3);
        sViewsWithIds.put(R.id.product_brand_text_view, 4);
        sViewsWithIds.put(R.id.show_extra_area, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.comment_rank_linear_layout, 7);
        sViewsWithIds.put(R.id.comment_rank_rating_bar, 8);
        sViewsWithIds.put(R.id.comment_rank_text_view, 9);
        sViewsWithIds.put(R.id.price_container, 10);
        sViewsWithIds.put(R.id.price_not_discounted, 11);
        sViewsWithIds.put(R.id.price_sell, 12);
        sViewsWithIds.put(R.id.numeric1_layout, 13);
        sViewsWithIds.put(R.id.numeric1_text, 14);
        sViewsWithIds.put(R.id.product_stock_status_text_view_layout, 15);
        sViewsWithIds.put(R.id.product_stock_status_text_view, 16);
        sViewsWithIds.put(R.id.variant_selected_layout, 17);
        sViewsWithIds.put(R.id.select_first_variant_linear_layout, 18);
        sViewsWithIds.put(R.id.select_first_variant_text_view, 19);
        sViewsWithIds.put(R.id.select_first_variant_image_view, 20);
        sViewsWithIds.put(R.id.select_second_variant_linear_layout, 21);
        sViewsWithIds.put(R.id.select_second_variant_text_view, 22);
        sViewsWithIds.put(R.id.select_second_variant_image_view, 23);
        sViewsWithIds.put(R.id.single_size_linear_layout, 24);
        sViewsWithIds.put(R.id.single_size_text_view, 25);
        sViewsWithIds.put(R.id.show_similar_products_material_button, 26);
        sViewsWithIds.put(R.id.add_to_cart_material_button, 27);
    }

    public ItemFavoriteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the root's slot 0 plus the 27 ids mapped above. The array has exactly this many
        // slots, so this count must stay one above the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ItemFavoriteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are read in the parent's alphabetical parameter order, not in slot order. For
        // example, the first argument is bindings[27] (add_to_cart_material_button) and the second
        // is bindings[7] (comment_rank_linear_layout). The 0 means there are no observed local
        // fields.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[27]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RatingBar) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[26]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[17]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // Before this, the tag on the root, slot 0, was cleared. setRootTag then stores this
        // binding on the root view so a later lookup of the binding from that view finds it.
        setRootTag(root);
        // Schedules the first rebind, so hasPendingBindings reports true until executeBindings has
        // run once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set, because there is nothing else to track; requestRebind
                // then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true between an invalidateAll and the next executeBindings. The read is synchronized
     * on this so it pairs with the synchronized writes.
     */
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
     * The layout has no variables, so every id is rejected by returning false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to push to the views, so clearing the flags is the whole rebind.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
