/*
 * Builds the filter detail screen's binding and nests the price input bar's binding inside it.
 * mapBindings fills eight slots and creates the included binding at slot 2, inside the container
 * at slot 1. setContainedBinding makes this binding observe the included one as local field 0.
 * Invalidation, pending checks, executeBindings and the lifecycle owner are all passed down. As a
 * result, the outer binding never reports idle while the price bar still has work to do.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

/**
 * fragment_filter_detail has no variables: the views are only looked up by id and the screen drives them itself.
 */
public class FragmentFilterDetailBindingImpl extends FragmentFilterDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: the root at 0, the include's container at 1, the included binding at 2, and
        // the five id-tagged views at 3 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The include sits under the view in slot 1, and its binding is placed in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"layout_price_filter_input_bar"},
            new int[] {2},
            new int[] {R.layout.layout_price_filter_input_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 3);
        sViewsWithIds.put(R.id.header_text_view, 4);
        sViewsWithIds.put(R.id.clear_filter_button, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.apply_button, 7);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentFilterDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentFilterDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the included binding, which the parent watches for change notices.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.velvania.shopper.databinding.LayoutPriceFilterInputBarBinding) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // Registers the nested binding as field 0, so its changes reach onFieldChange here.
        setContainedBinding(this.containerPriceInputBar);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Clears the marker tag that the binder used to find the include's container.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, while 0x1 is kept for a change reported by the
                // price bar.
                mDirtyFlags = 0x2L;
        }
        // The price bar is invalidated as well, so both bindings rebind from scratch.
        containerPriceInputBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, for example when only the
        // price bar was invalidated.
        if (containerPriceInputBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0 exists, so any other local field id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeContainerPriceInputBar((com.velvania.shopper.databinding.LayoutPriceFilterInputBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContainerPriceInputBar(com.velvania.shopper.databinding.LayoutPriceFilterInputBarBinding ContainerPriceInputBar, int fieldId) {
        // Only field id 0 marks this binding dirty; any other property id from the price bar
        // leaves it clean.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending work inside this pass, after the flags have been
        // cleared.
        executeBindingsOn(containerPriceInputBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The price bar gets the same owner, so it observes with the same lifecycle as this
        // binding.
        containerPriceInputBar.setLifecycleOwner(lifecycleOwner);
    }
}
