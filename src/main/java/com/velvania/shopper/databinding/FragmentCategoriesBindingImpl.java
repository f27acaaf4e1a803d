/*
 * Holds the categories screen's views and an included search bar binding, and keeps the two in
 * step. Inside the AppBarLayout in slot 1, the include puts a LayoutSearchBarBinding into slot 2,
 * and slots 3 to 7 come from ids. invalidateAll, hasPendingBindings, executeBindings and
 * setLifecycleOwner all pass through to the search bar binding, so the parent's rebind also runs
 * the child's pending bindings. Observer slot 0 watches the child binding and sets bit 0x1 when it
 * changes, while bit 0x2 marks a full invalidation.
 */
package com.velvania.shopper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

public class FragmentCategoriesBindingImpl extends FragmentCategoriesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The array size 8 matches the bindings count given to mapBindings. setIncludes says the
        // view in slot 1 contains one include of layout_search_bar, whose binding goes into slot
        // 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"layout_search_bar"},
            new int[] {2},
            new int[] {R.layout.layout_search_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar_relative, 3);
        sViewsWithIds.put(R.id.header_container, 4);
        sViewsWithIds.put(R.id.back_arrow, 5);
        sViewsWithIds.put(R.id.header_text_view, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
    }

    // views
    @NonNull
    private final com.google.android.material.appbar.AppBarLayout mboundView1;

    public FragmentCategoriesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentCategoriesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observer slot, used for the included search bar binding as
        // localFieldId 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.velvania.shopper.databinding.LayoutSearchBarBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            );
        this.container.setTag(null);
        // Makes this binding the container of the search bar binding, so the child is driven
        // through this parent.
        setContainedBinding(this.containerSearchBar);
        this.mboundView1 = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Cascades the invalidation so the search bar binding also re-applies everything on the
        // next pass.
        containerSearchBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the child counts as pending here even when this binding's own bits
        // are clear.
        if (containerSearchBar.hasPendingBindings()) {
            return true;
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
        switch (localFieldId) {
            case 0 :
                return onChangeContainerSearchBar((com.velvania.shopper.databinding.LayoutSearchBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContainerSearchBar(com.velvania.shopper.databinding.LayoutSearchBarBinding ContainerSearchBar, int fieldId) {
        // Only fieldId 0, a whole change of the child binding, sets bit 0x1; other field ids are
        // ignored.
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
        // Runs the child's pending bindings as part of this pass; this binding has no expressions
        // of its own, so that is all the pass does beyond clearing the flags.
        androidx.databinding.ViewDataBinding.executeBindingsOn(containerSearchBar);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed to the child as well, so LiveData in the search bar binding is
        // observed with the same lifecycle as this screen.
        containerSearchBar.setLifecycleOwner(lifecycleOwner);
    }
}
