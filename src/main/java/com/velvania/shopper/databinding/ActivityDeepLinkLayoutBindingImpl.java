/*
 * Locates the deep link layout's views, clears their binding tags and starts an animation named
 * "loading" on the progress image when a full rebind runs. A single dirty bit, 0x1, records that
 * such a rebind is due. invalidateAll sets the bit and requests a rebind, and executeBindings
 * reads and clears it under the object's lock before applying the animation. Nothing else sets the
 * bit: onFieldChange returns false, and setVariable stores nothing.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

public class ActivityDeepLinkLayoutBindingImpl extends ActivityDeepLinkLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 2 of the bindings array is found by this id, while slots 0 and 1 are filled from
        // the tagged container and progress image.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBarLayout, 2);
    }

    public ActivityDeepLinkLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root into a three-slot array, which the private constructor
        // unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityDeepLinkLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // The tags used to find these two views are no longer needed once the references are
        // stored, so they are cleared.
        this.deepLinkContainer.setTag(null);
        this.simpleDrawProgress.setTag(null);
        setRootTag(root);
        // Marks the bit so that the first executeBindings pass starts the animation.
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
     * Ignores both the id and the value and reports true for every id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying the flags and zeroing them inside the lock lets a request that arrives during
        // this pass set a fresh bit and trigger another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            com.velvania.shopper.util.DataBindingAdatpers.setAnimation(this.simpleDrawProgress, "loading");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
