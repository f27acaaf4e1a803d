/*
 * Binds the 3D model screen from an inflated view tree. Five ids map to slots 1 to 5 of a six-slot
 * array that mapBindings fills while walking the tree, and the private constructor casts each slot
 * to the parent's field type. No variables or observed fields exist, so rebinding only sets and
 * clears one dirty flag, guarded by this object's lock.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

/**
 * activity_product_obje has no variables: the views are only looked up by id and the screen drives them itself.
 */
public class ActivityProductObjeBindingImpl extends ActivityProductObjeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.go_to_ar, 1);
        sViewsWithIds.put(R.id.obje_progress_bar, 2);
        sViewsWithIds.put(R.id.product_obje_back_button, 3);
        sViewsWithIds.put(R.id.product_obje_container, 4);
        // Each slot number is the index read in the constructor below; R.id.scene_view goes to
        // slot 5 and becomes sceneView. Adding an id means adding a slot here, raising the 6
        // passed to mapBindings and casting the new index.
        sViewsWithIds.put(R.id.scene_view, 5);
    }

    public ActivityProductObjeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityProductObjeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (com.google.ar.sceneform.SceneView) bindings[5]
            );
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from racing the clear in executeBindings when the two run on
        // different threads.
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
