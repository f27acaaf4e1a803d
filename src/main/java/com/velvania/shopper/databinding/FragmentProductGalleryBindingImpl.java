/*
 * Builds the fragment_product_gallery binding, which, unlike the simpler layouts, owns two nested
 * bindings for included layouts. The static tables tell mapBindings where each include and each id
 * goes, and the constructor links both nested bindings to this one. A change reported by either
 * child sets its bit in mDirtyFlags, and invalidateAll sets this binding's own bit and invalidates
 * both children. executeBindings clears the flags and then runs both children, so one rebind here
 * also refreshes the includes. hasPendingBindings and setLifecycleOwner reach into both children
 * the same way.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

/**
 * fragment_product_gallery has no variables: the views are only looked up by id and the screen drives them itself.
 */
public class FragmentProductGalleryBindingImpl extends FragmentProductGalleryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 22 slots: root at 0, the two include parents at 1 and 2, the include roots at 3 and 4,
        // and the ids at 5 to 21.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        // The included layout_search_bar root found under the view in slot 1 is bound as its own
        // binding and stored in slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"layout_search_bar"},
            new int[] {3},
            new int[] {R.layout.layout_search_bar});
        // Likewise, empty_product_gallery under slot 2 (emptyViewContainer) is stored in slot 4.
        sIncludes.setIncludes(2, 
            new String[] {"empty_product_gallery"},
            new int[] {4},
            new int[] {R.layout.empty_product_gallery});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 5);
        sViewsWithIds.put(R.id.filter_bar_container, 6);
        sViewsWithIds.put(R.id.sort_container, 7);
        sViewsWithIds.put(R.id.sort_text_view, 8);
        sViewsWithIds.put(R.id.sort_activated_view, 9);
        sViewsWithIds.put(R.id.filter_container, 10);
        sViewsWithIds.put(R.id.filter_text_view, 11);
        sViewsWithIds.put(R.id.filter_activated_view, 12);
        sViewsWithIds.put(R.id.grid_type_button, 13);
        sViewsWithIds.put(R.id.containerFL, 14);
        sViewsWithIds.put(R.id.base_container, 15);
        sViewsWithIds.put(R.id.recycler_view_widget, 16);
        sViewsWithIds.put(R.id.recycler_view, 17);
        sViewsWithIds.put(R.id.compose_view, 18);
        sViewsWithIds.put(R.id.shimmer_layout, 19);
        sViewsWithIds.put(R.id.progress_bar_layout, 20);
        sViewsWithIds.put(R.id.bottom_page_up_button, 21);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentProductGalleryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size must be the highest slot plus one: 21 + 1 = 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentProductGalleryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, numbered 0 for the search bar and 1 for the empty view, as
        // onFieldChange expects.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.ImageView) bindings[21]
            , (androidx.compose.ui.platform.ComposeView) bindings[18]
            , (android.widget.FrameLayout) bindings[14]
            , (com.velvania.shopper.databinding.LayoutSearchBarBinding) bindings[3]
            , (com.velvania.shopper.databinding.EmptyProductGalleryBinding) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (android.view.View) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.FrameLayout) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[19]
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // The include parent in slot 2 was tagged for lookup like the other bound views, so its
        // tag is cleared too.
        this.emptyViewContainer.setTag(null);
        // Makes this binding the child's container, so a rebind the child requests goes through
        // this binding's rebind.
        setContainedBinding(this.containerSearchBar);
        setContainedBinding(this.emptyView);
        // Slot 1 is the LinearLayout holding the search bar include; it has no public field, so it
        // is kept here.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 (0x4) is this binding's own flag; bits 0 and 1 belong to the two children.
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated as well, so a full invalidate also refreshes the included
        // layouts.
        containerSearchBar.invalidateAll();
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work makes this binding pending even when its own flags are clear.
        if (containerSearchBar.hasPendingBindings()) {
            return true;
        }
        if (emptyView.hasPendingBindings()) {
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
        // Local field 0 is the search bar binding and 1 the empty view; any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeContainerSearchBar((com.velvania.shopper.databinding.LayoutSearchBarBinding) object, fieldId);
            case 1 :
                return onChangeEmptyView((com.velvania.shopper.databinding.EmptyProductGalleryBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContainerSearchBar(com.velvania.shopper.databinding.LayoutSearchBarBinding ContainerSearchBar, int fieldId) {
        // Only field id 0 sets the child's bit; any other field id returns false and marks
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyView(com.velvania.shopper.databinding.EmptyProductGalleryBinding EmptyView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 is the empty view's bit; changes from both children leave mDirtyFlags at
                    // 0x1 | 0x2 = 0x3.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This binding's flags are cleared first, and the children then execute their own
            // pending bindings against their own dirty state.
            mDirtyFlags = 0;
        }
        // Search bar first, then the empty view.
        executeBindingsOn(containerSearchBar);
        executeBindingsOn(emptyView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The children get the same owner, so anything they observe follows this fragment's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        containerSearchBar.setLifecycleOwner(lifecycleOwner);
        emptyView.setLifecycleOwner(lifecycleOwner);
    }
}
