/*
 * Concrete binding for item_coupon_list that shows a CouponEntity's code, description and
 * application area in three text views. mapBindings fills a 17-slot array. Slots 0 to 3 hold the
 * root card and the three bound text views; slots 4 to 16 hold views located by id through
 * sViewsWithIds. setData sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings clears the
 * mask under the lock and rewrites the three texts when either bit is set. The date, price,
 * percent, isUsed and other views are only exposed as fields and are not written here.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

public class ItemCouponListBindingImpl extends ItemCouponListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; these views take no bound values
        // and are reached only by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.is_used, 4);
        sViewsWithIds.put(R.id.top_line, 5);
        sViewsWithIds.put(R.id.center_layout, 6);
        sViewsWithIds.put(R.id.start_date_label, 7);
        sViewsWithIds.put(R.id.start_date_text_view, 8);
        sViewsWithIds.put(R.id.finish_date_label, 9);
        sViewsWithIds.put(R.id.finish_date_text_view, 10);
        sViewsWithIds.put(R.id.area_label, 11);
        sViewsWithIds.put(R.id.min_price_label, 12);
        sViewsWithIds.put(R.id.min_price_text_view, 13);
        sViewsWithIds.put(R.id.percent_value_text_view, 14);
        sViewsWithIds.put(R.id.copy_button, 15);
        sViewsWithIds.put(R.id.bottom_line, 16);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemCouponListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: 4 views found by binding tag (0 to 3) plus the 13 id entries (4 to 16).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemCouponListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order. For example,
        // areaLabel comes first from slot 11, and code comes from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[16]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[5]
            );
        // Only the four views located by binding tag have their tags cleared; the id-mapped views
        // are left untouched.
        this.areaTextView.setTag(null);
        this.code.setTag(null);
        this.descriptionTextView.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass writes the texts even if setData is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment drops a pending 0x1, which is harmless because executeBindings
                // tests 0x3, covering both bits.
                mDirtyFlags = 0x2L;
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
        // 6 is the id of the data variable; other ids are ignored and return false.
        if (6 == variableId) {
            setData((com.velvania.model.data.CouponEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.velvania.model.data.CouponEntity Data) {
        this.mData = Data;
        synchronized(this) {
            // The lock keeps this update from racing with executeBindings reading and clearing the
            // mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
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
        java.lang.String dataCode = null;
        java.lang.String dataApplicationArea = null;
        com.velvania.model.data.CouponEntity data = mData;
        java.lang.String dataDescription = null;

        // With null data all three strings stay null, so the texts are set with null and any text
        // from an earlier entity is cleared.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.code
                    dataCode = data.getCode();
                    // read data.description
                    dataDescription = data.getDescription();
                    // read data.applicationArea
                    dataApplicationArea = data.getApplicationArea();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.areaTextView, dataApplicationArea);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.code, dataCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionTextView, dataDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
