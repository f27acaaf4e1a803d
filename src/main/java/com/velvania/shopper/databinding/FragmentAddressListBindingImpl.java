/*
 * Maps seven named views of fragment_address_list to slots 1 to 7, passes them to the superclass
 * fields, then tags the root and schedules a first pass. The layout binds no variables or observed
 * fields, so setVariable refuses every id. executeBindings only clears the dirty flag, and the
 * screen itself fills the list, the not-found image and text, and the buttons.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.velvania.shopper.R;

/**
 * fragment_address_list has no variables: the screen looks its views up by id and fills them itself.
 */
public class FragmentAddressListBindingImpl extends FragmentAddressListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets a fixed slot; the constructor reads the views back by these same numbers.
        sViewsWithIds.put(R.id.addAddressMCV, 1);
        sViewsWithIds.put(R.id.addAddressText, 2);
        sViewsWithIds.put(R.id.addressNotFoundImageView, 3);
        sViewsWithIds.put(R.id.addressNotFoundTextView, 4);
        sViewsWithIds.put(R.id.btn_continue, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.rl_apply, 7);
    }

    public FragmentAddressListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 plus the seven ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentAddressListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the slot numbers run 1 to 7 in argument order. btn_continue (5) and rl_apply (7)
        // are both RelativeLayouts, so a swapped index would still pass the cast and give each
        // field the other view.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            );
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and means a full rebind; the pass it triggers has nothing
                // to copy.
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
        // No variables are declared for this layout, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock is the pass's whole effect, so hasPendingBindings
            // turns false.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
