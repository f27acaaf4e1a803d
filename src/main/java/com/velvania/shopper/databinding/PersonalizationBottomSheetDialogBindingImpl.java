/*
 * Builds the binding for the personalization bottom sheet. The public constructor has mapBindings
 * walk the inflated tree into a five-slot array, and the private one casts slots 1 to 4 into the
 * base class's view fields, then marks everything dirty. With no variables and no observed fields,
 * the only state is mDirtyFlags: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it, each under the instance lock.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

/**
 * personalization_bottom_sheet_dialog has no variables: the views are only looked up by id and the code drives them itself.
 */
public class PersonalizationBottomSheetDialogBindingImpl extends PersonalizationBottomSheetDialogBinding {

    /**
     * Null because mapBindings has no included layouts to look for here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array. Slot 0 is kept for the root, so the
        // numbering starts at 1 and the array size passed to mapBindings is one more than the
        // highest slot: 4 + 1 = 5.
        sViewsWithIds.put(R.id.personalization_recyclerview, 1);
        sViewsWithIds.put(R.id.personalization_title_text_view, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.save_personalization, 4);
    }

    public PersonalizationBottomSheetDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PersonalizationBottomSheetDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves one rebind pending, so the first frame after construction runs executeBindings
        // once and clears the flag.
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
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
