/*
 * Wraps an inflated item_message_details view tree so its incoming and outgoing containers, names,
 * messages and times can be reached as typed fields. The public constructor walks the tree once
 * through mapBindings, guided by the id-to-slot table built in the static block. The private
 * constructor then passes those slots to the superclass in its own parameter order. Dirty flags
 * start with every bit set; invalidateAll narrows them to bit 0 and schedules a rebind, and
 * executeBindings just clears them, since nothing here reads a variable or an observable field.
 */
package com.velvania.shopper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

/**
 * Concrete binding for item_message_details: maps the views by id; the layout has no expressions, so a rebind only
 * clears the flags.
 */
public class ItemMessageDetailsBindingImpl extends ItemMessageDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root view and these eight ids fill slots 1 to 8, which is why mapBindings
        // is asked for 9 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraint_incoming, 1);
        sViewsWithIds.put(R.id.name_incoming, 2);
        sViewsWithIds.put(R.id.message_incoming, 3);
        sViewsWithIds.put(R.id.time_incoming, 4);
        sViewsWithIds.put(R.id.constraint_outgoing, 5);
        sViewsWithIds.put(R.id.name_outgoing, 6);
        sViewsWithIds.put(R.id.message_outgoing, 7);
        sViewsWithIds.put(R.id.time_outgoing, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemMessageDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemMessageDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so the third argument
        // is slot 3 (message_incoming) and the fifth is slot 2 (name_incoming); the leading 0 says
        // no observable fields are watched.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        boolean variableSet = true;
            return variableSet;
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
