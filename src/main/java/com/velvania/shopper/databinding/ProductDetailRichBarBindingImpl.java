/*
 * Wires the action bar's binding. mapBindings fills eight slots: six from registered ids, and slot
 * 7 for an image view that has no id entry, which the constructor keeps as mboundView7. Changes
 * arrive through setFavorite or setVariable, which set bit 0x1 of mDirtyFlags and request a
 * rebind; invalidateAll sets 0x2 instead. When the rebind runs, executeBindings snapshots and
 * clears the flags under the lock. If either bit was set, it passes mboundView7 and mFavorite to
 * DataBindingAdatpers.setToolbarFavoriteIcon.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

/**
 * product_detail_rich_bar: the favourite icon follows the favorite variable; the other views are driven by the screen.
 */
public class ProductDetailRichBarBindingImpl extends ProductDetailRichBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_favorite_container, 1);
        sViewsWithIds.put(R.id.add_price_alarm_container, 2);
        sViewsWithIds.put(R.id.add_stock_alarm_container, 3);
        sViewsWithIds.put(R.id.dynamic_price, 4);
        sViewsWithIds.put(R.id.product_dynamic_price, 5);
        sViewsWithIds.put(R.id.share_container, 6);
    }

    /**
     * The favourite icon view. It is found through its binding tag rather than through
     * sViewsWithIds, which is why the map stops at slot 6 while the array holds 8.
     */
    @NonNull
    private final android.widget.ImageView mboundView7;

    public ProductDetailRichBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ProductDetailRichBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            );
        ((android.view.View) bindings[0]).setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        // Clears the binding tag once the view is captured, as is done for the root.
        this.mboundView7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (com.velvania.shopper.BR.favorite == variableId) {
            // Unboxes the Boolean, so passing null for this id throws NullPointerException.
            setFavorite((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFavorite(boolean favorite) {
        // Stored before the flag is raised, so the rebind this call schedules reads the new value.
        this.mFavorite = favorite;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.velvania.shopper.BR.favorite);
        super.requestRebind();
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
        // Mask 0x3 covers both flags. After construction the flags are 0x2, so the icon is set
        // once with the default false. After setFavorite(true) they are 0x1, and the adapter
        // receives true.
        if ((dirtyFlags & 0x3L) != 0) {
            com.velvania.shopper.util.DataBindingAdatpers.setToolbarFavoriteIcon(this.mboundView7, mFavorite);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): favorite
        flag 1 (0x2L): null
    flag mapping end*/
}
