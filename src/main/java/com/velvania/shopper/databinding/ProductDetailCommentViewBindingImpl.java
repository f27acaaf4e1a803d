/*
 * Creates the comments-block binding from an inflated tree. The public constructor has mapBindings
 * fill an eleven-slot array from the ten registered ids. The private one casts slots 1 to 10 to
 * their view types in the base constructor's parameter order, then tags the root and invalidates.
 * The only mutable state is mDirtyFlags: since no expression is bound, executeBindings only resets
 * it and never touches a view.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

/**
 * product_detail_comment_view: the views are looked up by id and the screen drives them itself.
 */
public class ProductDetailCommentViewBindingImpl extends ProductDetailCommentViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids are numbered 1 to 10 in the same order as the casts and the base constructor's
        // parameters. Inserting a view means renumbering the later slots, adjusting the casts and
        // raising the array size.
        sViewsWithIds.put(R.id.comment_rank_image_view, 1);
        sViewsWithIds.put(R.id.comment_rank_text_view, 2);
        sViewsWithIds.put(R.id.comments_recycler_view, 3);
        sViewsWithIds.put(R.id.product_reviews_comment_count, 4);
        sViewsWithIds.put(R.id.product_reviews_product_brand_text_view, 5);
        sViewsWithIds.put(R.id.product_reviews_product_image_view, 6);
        sViewsWithIds.put(R.id.product_reviews_product_title_text_view, 7);
        sViewsWithIds.put(R.id.see_all_comments_image_view, 8);
        sViewsWithIds.put(R.id.see_all_text_view, 9);
        sViewsWithIds.put(R.id.total_comment_text_view, 10);
    }


    public ProductDetailCommentViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 = slot 0 for the root + 10 id slots; total_comment_text_view, for example, lands in
        // slot 10, the last index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * A view whose runtime type differs from its cast fails here with ClassCastException, for
     * example if comment_rank_image_view became a TextView in the layout.
     */
    private ProductDetailCommentViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        ((android.view.View) bindings[0]).setTag(null);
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

    /**
     * Reads the flags under the same lock the writers use. Returns true from construction until
     * executeBindings has run once.
     */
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
