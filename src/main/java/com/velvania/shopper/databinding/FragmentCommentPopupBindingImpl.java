/*
 * Connects the comment popup layout's views to fields and keeps one text, the product name, in
 * step with the bound OrderDetailItem. The constructor resolves 25 view slots from the inflated
 * tree, passes slots 1 to 24 to the superclass and schedules a full rebind. setData stores the
 * item, raises bit 0x1 and asks for a rebind; executeBindings then takes and clears the dirty bits
 * under the lock and, if either bit was set, writes the item's product name into productName.
 * mDirtyFlags is the only state shared between the setters and the rebind, always read and written
 * under the instance lock.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvania.model.OrderDetailItem;
import com.velvania.shopper.BR;
import com.velvania.shopper.R;

/**
 * fragment_comment_popup binds one variable, data (the ordered product being rated): the product's
 * name is shown from it; the popup drives every other view itself.
 */
public class FragmentCommentPopupBindingImpl extends FragmentCommentPopupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings resolves only the ids listed below.
        sIncludes = null;
        // Each id maps to its slot in the bindings array, with slot 0 reserved for the root; these
        // numbers must match the indices the private constructor casts, so renumbering an entry
        // hands the wrong view to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_cancel, 1);
        sViewsWithIds.put(R.id.btn_close, 2);
        sViewsWithIds.put(R.id.btn_ok, 3);
        sViewsWithIds.put(R.id.btn_rating, 4);
        sViewsWithIds.put(R.id.checkbox_comments, 5);
        sViewsWithIds.put(R.id.cl_comment, 6);
        sViewsWithIds.put(R.id.cl_image_info, 7);
        sViewsWithIds.put(R.id.comment_edt_text, 8);
        sViewsWithIds.put(R.id.comment_title, 9);
        sViewsWithIds.put(R.id.iv_product, 10);
        sViewsWithIds.put(R.id.iv_product_multi, 11);
        sViewsWithIds.put(R.id.ll_dont_name, 12);
        sViewsWithIds.put(R.id.ll_selected_cancel_ok, 13);
        sViewsWithIds.put(R.id.piece_count, 14);
        sViewsWithIds.put(R.id.product_name, 15);
        sViewsWithIds.put(R.id.product_price, 16);
        sViewsWithIds.put(R.id.rating_bar, 17);
        sViewsWithIds.put(R.id.rl_product_multi, 18);
        sViewsWithIds.put(R.id.title, 19);
        sViewsWithIds.put(R.id.title_star, 20);
        sViewsWithIds.put(R.id.tv_product_multi, 21);
        sViewsWithIds.put(R.id.txt_checkbox, 22);
        sViewsWithIds.put(R.id.txt_comment, 23);
        sViewsWithIds.put(R.id.txt_comment_title, 24);
    }

    public FragmentCommentPopupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the root slot plus the 24 ids above; mapBindings fills the array the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentCommentPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing observable is tracked; slots 1 to 24 are passed in
        // sequence, matching the superclass parameter order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RatingBar) bindings[17]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            );
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        // The first pass must run before any variable is set, so the product name starts out
        // cleared to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, the bit tied to no variable; executeBindings tests 0x3, so
                // this alone rewrites the product name even when data is unchanged.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.data is accepted; any other id returns false and changes nothing.
        if (BR.data == variableId) {
            // A value that is not an OrderDetailItem throws ClassCastException here.
            setData((OrderDetailItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable OrderDetailItem Data) {
        // The field is written outside the lock and only the dirty bit under it; null is allowed
        // and clears the product name on the next pass.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked step means a setData that arrives during the
            // rebind sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderDetailItem data = mData;
        java.lang.String dataProductName = null;

        // Example: after setData alone dirtyFlags is 0x1, and 0x1 & 0x3 = 0x1, so the name is
        // read; when both bits are clear the block is skipped and the view keeps its text.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves dataProductName null, which clears the text.
                if (data != null) {
                    // read data.ProductName
                    dataProductName = data.getProductName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.productName, dataProductName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
