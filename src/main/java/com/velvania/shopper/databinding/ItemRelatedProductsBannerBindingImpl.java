/*
 * Concrete binding for item_related_products_banner that maps the root card and three views by id
 * into a four-slot array, then passes them to the parent in its parameter order. As with the other
 * layouts, the constructor clears the root's layout tag, registers the binding on the root, and
 * calls invalidateAll. That call sets the one dirty flag and schedules a rebind. executeBindings
 * only clears the flag again, because the layout has no variables or observed fields.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

/**
 * item_related_products_banner has no variables: the views are only looked up by id and the screen drives them itself.
 */
public class ItemRelatedProductsBannerBindingImpl extends ItemRelatedProductsBannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // img_banner goes to slot 1, frm_error_view to slot 2 and tv_error_view to slot 3. Slot 0
        // is the root, which gives the four slots requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_banner, 1);
        sViewsWithIds.put(R.id.frm_error_view, 2);
        sViewsWithIds.put(R.id.tv_error_view, 3);
    }

    public ItemRelatedProductsBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of length 4, filled from the root and the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemRelatedProductsBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to fit the parent's parameters: 0 is the card, 2 the frame, 1
        // the image and 3 the text.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the layout tag on the root card now that the views have been mapped.
        this.cvRoot.setTag(null);
        setRootTag(root);
        // Placed after setRootTag, so the binding is registered on its root before the first
        // rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the same lock used by hasPendingBindings and executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Right after construction the flag is 0x1, so this returns true until the scheduled
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were passed to the parent, so no observed field can reach this method.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, under the lock; there are no expressions to apply to the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
