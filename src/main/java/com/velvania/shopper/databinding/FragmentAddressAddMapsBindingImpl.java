/*
 * Maps seven named views of fragment_address_add_maps to slots 1 to 7 and passes them to the
 * superclass fields in that class's parameter order, then tags the root and schedules a pass. With
 * no variables or observed fields, setVariable refuses every id and each pass only clears the
 * dirty flag under the object's lock.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.velvania.shopper.R;

/**
 * fragment_address_add_maps has no variables: the screen looks its views up by id and fills them itself.
 */
public class FragmentAddressAddMapsBindingImpl extends FragmentAddressAddMapsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers 1 to 7 follow the order the ids are listed here, and the constructor reads
        // the same numbers.
        sViewsWithIds.put(R.id.iv_center_position, 1);
        sViewsWithIds.put(R.id.cv_slide, 2);
        sViewsWithIds.put(R.id.tv_slide, 3);
        sViewsWithIds.put(R.id.pb_slide, 4);
        sViewsWithIds.put(R.id.iv_slide, 5);
        sViewsWithIds.put(R.id.fab_user_location, 6);
        sViewsWithIds.put(R.id.send_information, 7);
    }

    public FragmentAddressAddMapsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 plus the seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentAddressAddMapsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's field order, so slots are read out of sequence: 2
        // (cv_slide) first, then 6, 1, 5, 4, 7 and finally 3 (tv_slide). Moving an id in the map
        // without changing its index here would hand a view to the wrong field or fail the cast.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only bit, 0x1, stands for a full rebind. requestRebind then schedules a pass
                // that has nothing to copy into views.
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
        // No variables are declared for this layout, so every id is refused.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are cleared under the lock, so hasPendingBindings reports false once the pass
            // has run.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
