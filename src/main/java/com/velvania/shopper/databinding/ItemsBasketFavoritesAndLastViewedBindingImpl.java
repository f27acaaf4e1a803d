/*
 * Resolves the sixteen views of items_basket_favorites_and_last_viewed in a single walk of the
 * tree and passes them to the abstract parent, which keeps them as public fields. mapBindings
 * fills a seventeen-slot array, with slot 0 for the root and slots 1 to 16 taken from
 * sViewsWithIds. The private constructor then casts each slot to its widget type in the parent's
 * parameter order. There are no variables or observables, so invalidateAll, requestRebind and
 * executeBindings only set and clear one bit.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

/**
 * items_basket_favorites_and_last_viewed has no variables: the views are only looked up by id and the code drives them itself.
 */
public class ItemsBasketFavoritesAndLastViewedBindingImpl extends ItemsBasketFavoritesAndLastViewedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These slot numbers are exactly what the private constructor indexes:
        // R.id.button_add_basket maps to 16, so bindings[16] becomes buttonAddBasket even though
        // it is the first view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.photo, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.price, 3);
        sViewsWithIds.put(R.id.price_not_discounted, 4);
        sViewsWithIds.put(R.id.discount_percent, 5);
        sViewsWithIds.put(R.id.product_stock_status_text_view, 6);
        sViewsWithIds.put(R.id.select_variant_container_linear_layout, 7);
        sViewsWithIds.put(R.id.selectFirstVariantLL, 8);
        sViewsWithIds.put(R.id.selectFirstVariantTV, 9);
        sViewsWithIds.put(R.id.selectFirstVariantIV, 10);
        sViewsWithIds.put(R.id.selectSecondVariantLL, 11);
        sViewsWithIds.put(R.id.selectSecondVariantTV, 12);
        sViewsWithIds.put(R.id.selectSecondVariantIV, 13);
        sViewsWithIds.put(R.id.single_size_linear_layout, 14);
        sViewsWithIds.put(R.id.single_size_text_view, 15);
        sViewsWithIds.put(R.id.button_add_basket, 16);
    }

    public ItemsBasketFavoritesAndLastViewedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the root plus the sixteen mapped ids; a smaller size would leave no room for slot
        // 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast has to agree with the widget type of that view in the layout; a mismatch throws
     * ClassCastException here, at construction time.
     */
    private ItemsBasketFavoritesAndLastViewedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            );
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        // Invalidates at once, so the binding reports pending work until its first executeBindings
        // pass, which here only resets the flag.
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
    /**
     * Begins with all bits set, and after that is only ever 0x1 (rebind owed) or 0 (bound), always
     * changed under the lock on this.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
