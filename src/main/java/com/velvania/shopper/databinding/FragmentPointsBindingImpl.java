/*
 * Binds the fragment_points layout to typed view fields. The static id table tells mapBindings
 * which array slot each view lands in, and the private constructor hands those slots to the base
 * class. The dirty-flag methods form the rebind cycle: invalidateAll marks the binding dirty and
 * schedules a rebind, hasPendingBindings reports the flag, and executeBindings clears it. The flag
 * is shared state, read and written under the instance lock.
 */
package com.velvania.shopper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

/**
 * Concrete binding for fragment_points: maps the views by id; the layout has no expressions, so a rebind only
 * clears the flags.
 */
public class FragmentPointsBindingImpl extends FragmentPointsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root LinearLayout and these ids take slots 1 to 9, so mapBindings needs an
        // array of 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.compose_view, 1);
        sViewsWithIds.put(R.id.ll_information, 2);
        sViewsWithIds.put(R.id.rv_selected_point, 3);
        sViewsWithIds.put(R.id.rv_points, 4);
        sViewsWithIds.put(R.id.cv_bottom, 5);
        sViewsWithIds.put(R.id.ll_sum, 6);
        sViewsWithIds.put(R.id.iv_sum, 7);
        sViewsWithIds.put(R.id.tv_earned_point, 8);
        sViewsWithIds.put(R.id.tv_used_point, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentPointsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns each view in the slot that sIncludes
        // and sViewsWithIds give it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentPointsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is tracked. Arguments follow the base
        // constructor's parameter order, not slot order: slot 5 (cv_bottom) goes in second, cast
        // to MotionLayout.
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[1]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that data binding left on the root view, which mapBindings has already
        // used to find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The binding starts with a pending rebind, so hasPendingBindings is true until the first
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because no variable has its own flag; this also
                // overwrites the all-ones field initializer.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is reset, under the same lock that hasPendingBindings reads it with;
            // no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
