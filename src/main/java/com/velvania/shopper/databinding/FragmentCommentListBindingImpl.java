/*
 * Supplies the comment-list binding that only locates views and never copies data into them. The
 * constructor maps the view tree into an 11-slot array, passes slots 1 to 10 to the base class and
 * keeps slot 0 as the root ConstraintLayout. It then schedules one pass, and executeBindings only
 * clears mDirtyFlags because no expression needs evaluating. onFieldChange always answers false,
 * since the base class is given zero observable slots.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

public class FragmentCommentListBindingImpl extends FragmentCommentListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every kept view except the root is found by id, so these ten entries fill slots 1 to 10
        // in the order listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ratingStatus, 1);
        sViewsWithIds.put(R.id.tvAverageRating, 2);
        sViewsWithIds.put(R.id.commentRatingBar, 3);
        sViewsWithIds.put(R.id.tvReviewCount, 4);
        sViewsWithIds.put(R.id.ratingDistribution, 5);
        sViewsWithIds.put(R.id.clearFilterButton, 6);
        sViewsWithIds.put(R.id.comment_recycler_view, 7);
        sViewsWithIds.put(R.id.no_comment_text, 8);
        sViewsWithIds.put(R.id.comment_progress, 9);
        sViewsWithIds.put(R.id.comment_fab_button, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;
    public FragmentCommentListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 covers the root plus the ten id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentCommentListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots means nothing is ever registered for change callbacks.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.velvania.shopper.app_modules.product_detail.slidable.comment.RatingDistributionView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // After this, hasPendingBindings reports true until executeBindings runs and
                // zeroes the flags.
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
        // Clearing the flags is the whole pass; there is nothing to read from data or set on the
        // views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
