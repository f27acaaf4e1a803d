/*
 * Shows or hides the layout's unnamed TextView from the view model's showEmptyView LiveData, and
 * passes the RecyclerView found by id up to the holder. Three dirty bits feed one pass: the
 * LiveData changing sets 0x1 through onFieldChange, setView sets 0x2, and invalidateAll sets 0x4.
 * executeBindings snapshots those bits and re-registers the LiveData observer on whatever the
 * current model returns. It then sets the TextView to VISIBLE when the value is true, and to GONE
 * when it is false or missing.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

/**
 * fragment_similar_products_bottom_sheet shows its note while the view model's showEmptyView is true; the list itself is filled by the sheet.
 */
public class FragmentSimilarProductsBottomSheetBindingImpl extends FragmentSimilarProductsBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView has an id entry; slot 1, the TextView, is filled by mapBindings
        // without an id, and slot 0 is the root.
        sViewsWithIds.put(R.id.rv_similar_products, 2);
    }

    // views
    @NonNull
    private final android.widget.TextView mboundView1;

    public FragmentSimilarProductsBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 slots are root, TextView and RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentSimilarProductsBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves local field 0 for the showEmptyView LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        ((android.view.View) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // The TextView's tag is cleared once the view is captured, since this binding now holds it
        // directly.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. Any of 0x1, 0x2 or 0x4 falls inside the 0x7 mask
                // that executeBindings tests, so the visibility is recomputed.
                mDirtyFlags = 0x4L;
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
        // 34 is the id for the view variable, the same id setView notifies. Any other id leaves
        // the binding unchanged and returns false.
        if (34 == variableId) {
            setView((com.velvania.shopper.app_modules.favorite.similar_products.SimilarProductsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable com.velvania.shopper.app_modules.favorite.similar_products.SimilarProductsViewModel view) {
        // The field is written before the flag is set, so the pass triggered below reads the new
        // model.
        this.mView = view;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners on this binding's own property 34 that the model changed.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is only ever registered with the LiveData from getShowEmptyView,
                // which is why this cast is safe within this class.
                return onChangeViewShowEmptyView((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewShowEmptyView(androidx.lifecycle.LiveData<java.lang.Boolean> ViewShowEmptyView, int fieldId) {
        // fieldId 0 means the LiveData's value changed; other ids are ignored and do not mark the
        // binding dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a change arriving mid-pass sets fresh bits and
            // triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.velvania.shopper.app_modules.favorite.similar_products.SimilarProductsViewModel view = mView;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewShowEmptyView = null;
        java.lang.Boolean viewShowEmptyViewGetValue = null;
        int viewShowEmptyViewVisibility = 0;

        // 0x7 is 0x1, 0x2 and 0x4 together, so any of the three causes runs this block.
        if ((dirtyFlags & 0x7L) != 0) {
                if (view != null) {
                    // read view.showEmptyView
                    viewShowEmptyView = view.getShowEmptyView();
                }
                // This runs even when the model or its LiveData is null, so the slot is replaced
                // and a previous model's LiveData no longer triggers rebinds.
                updateLiveDataRegistration(0, viewShowEmptyView);

                if (viewShowEmptyView != null) {
                    // read view.showEmptyView.getValue()
                    viewShowEmptyViewGetValue = viewShowEmptyView.getValue();
                }
                // safeUnbox turns null into false. With no model, or a model whose value is unset,
                // the TextView becomes GONE, and it becomes VISIBLE only for a true value.
                viewShowEmptyViewVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewShowEmptyViewGetValue) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            this.mboundView1.setVisibility(viewShowEmptyViewVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
