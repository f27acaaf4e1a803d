/*
 * Builds the fragment_login_kvkk holder and tracks whether a rebind is due. The public constructor
 * has mapBindings fill seven slots, the root plus six id-mapped views, and the private constructor
 * casts them into the superclass fields and then calls invalidateAll. A single dirty bit, read and
 * written only under synchronized(this), links invalidateAll, hasPendingBindings and
 * executeBindings.
 */
package com.velvania.shopper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

/**
 * Concrete binding for fragment_login_kvkk: maps the views by id; the layout has no expressions, so a rebind only
 * clears the flags.
 */
public class FragmentLoginKvkkBindingImpl extends FragmentLoginKvkkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers start at 1 because mapBindings keeps slot 0 for the root.
        sViewsWithIds.put(R.id.fl_container, 1);
        sViewsWithIds.put(R.id.rl_container, 2);
        sViewsWithIds.put(R.id.ll_iv_cancel, 3);
        sViewsWithIds.put(R.id.rv_kvkk, 4);
        sViewsWithIds.put(R.id.btn_apply, 5);
        sViewsWithIds.put(R.id.progress, 6);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentLoginKvkkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 7 is the root plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentLoginKvkkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields; slots follow the superclass parameter order: apply 5, fl 1, cancel
        // 3, progress 6, rl 2, list 4.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The tag is used only by mapping, so it is cleared; setRootTag then stores this binding
        // on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must run after the fields are set, since it requests a rebind that may run later on this
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with the one bit this layout uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a rebind is still due.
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
        // Nothing is observed, so no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Reset under the same lock that invalidateAll takes.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
