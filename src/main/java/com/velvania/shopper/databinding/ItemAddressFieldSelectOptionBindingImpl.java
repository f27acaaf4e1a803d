/*
 * Backs the address-field select-option layout, a text input layout (slot 0) wrapping an edit text
 * (slot 1). It has no bindable variables, so its dirty flag is the only state. The constructor
 * maps the two views and calls invalidateAll, which sets the flag and requests a rebind.
 * executeBindings then only clears the flag, and nothing is written to the views.
 */
package com.velvania.shopper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvania.shopper.R;

public class ItemAddressFieldSelectOptionBindingImpl extends ItemAddressFieldSelectOptionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The edit text is located by its id and stored at slot 1 of the array that mapBindings
        // fills; the root layout takes slot 0.
        sViewsWithIds.put(R.id.text_input_edit_text, 1);
    }
    /**
     * Starts with every bit set, so a binding counts as pending even before invalidateAll runs.
     */
    private  long mDirtyFlags = -1L;

    public ItemAddressFieldSelectOptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 2 slots, matching indices 0 and 1 read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemAddressFieldSelectOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[0]
            );
        // The tag that let mapBindings find the root layout is cleared once the view is held in a
        // field.
        this.textInputLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit in the flag mapping below, so this resets the flags to
                // exactly that bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is due; only executeBindings clears the flags back to
            // zero.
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
        // No observable fields are bound, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to write, clearing the flags is the whole bind and makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
