/*
 * Concrete binding for the order detail screen. A single mapBindings pass over the inflated tree
 * fills a 34-slot array: slot 0 holds the root and slots 1 to 33 the views named in sViewsWithIds.
 * The private constructor casts each slot to its type and hands it to the parent. The rest keeps a
 * dirty flag and nothing else: invalidateAll sets bit 0 and schedules a rebind, executeBindings
 * clears it without touching a view, and hasPendingBindings reports whether it is set. There are
 * no variables or observed fields, so setVariable and onFieldChange refuse everything.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.velvania.shopper.R;

/**
 * fragment_order_detail has no variables: the screen looks its views up by id and fills them itself.
 */
public class FragmentOrderDetailBindingImpl extends FragmentOrderDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot. Slot numbers must stay unique and below 34, the size
        // passed to mapBindings, or one view would take another's place or the mapping would fail.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_detail_topbar, 1);
        sViewsWithIds.put(R.id.tv_order_code, 2);
        sViewsWithIds.put(R.id.tv_order_date, 3);
        sViewsWithIds.put(R.id.tv_payment_type, 4);
        sViewsWithIds.put(R.id.tv_order_status, 5);
        sViewsWithIds.put(R.id.tv_cargo, 6);
        sViewsWithIds.put(R.id.lbl_cargo_track_number, 7);
        sViewsWithIds.put(R.id.tv_cargo_track_number, 8);
        sViewsWithIds.put(R.id.track_cargo, 9);
        sViewsWithIds.put(R.id.buyer, 10);
        sViewsWithIds.put(R.id.tv_delivery_name, 11);
        sViewsWithIds.put(R.id.tv_delivery_mobile, 12);
        sViewsWithIds.put(R.id.tv_delivery_address, 13);
        sViewsWithIds.put(R.id.buyer_invoice, 14);
        sViewsWithIds.put(R.id.tv_invoice_name, 15);
        sViewsWithIds.put(R.id.tv_invoice_mobile, 16);
        sViewsWithIds.put(R.id.tv_invoice_address, 17);
        sViewsWithIds.put(R.id.lbl_delivery_date, 18);
        sViewsWithIds.put(R.id.tv_delivery_date, 19);
        sViewsWithIds.put(R.id.lbl_delivery_time, 20);
        sViewsWithIds.put(R.id.tv_delivery_time, 21);
        sViewsWithIds.put(R.id.lbl_cargo_price, 22);
        sViewsWithIds.put(R.id.tv_cargo_price, 23);
        sViewsWithIds.put(R.id.lbl_service_price, 24);
        sViewsWithIds.put(R.id.tv_service_price, 25);
        sViewsWithIds.put(R.id.lbl_discount_total, 26);
        sViewsWithIds.put(R.id.tv_discount_total, 27);
        sViewsWithIds.put(R.id.tv_total_price, 28);
        sViewsWithIds.put(R.id.ic_address, 29);
        sViewsWithIds.put(R.id.ic_address2, 30);
        sViewsWithIds.put(R.id.cancel_or_return_order, 31);
        sViewsWithIds.put(R.id.progress_bar, 32);
        sViewsWithIds.put(R.id.recyclerview_products, 33);
    }

    public FragmentOrderDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the root plus the 33 ids above; adding an id means raising it by one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private FragmentOrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order. The first, buyer, comes
        // from slot 10 because R.id.buyer maps to 10, and tvTotalPrice comes last from slot 28.
        // The 0 is the number of observed fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.Button) bindings[31]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (androidx.compose.ui.platform.ComposeView) bindings[1]
            , (android.widget.ProgressBar) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[28]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // The root's layout tag was cleared just before, after mapBindings used it. setRootTag now
        // puts this binding on the root so the library can return it for that view.
        setRootTag(root);
        // Sets the one dirty bit and asks for a rebind, so hasPendingBindings stays true until the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // The layout declares no variables, so every id is refused and false is returned.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change never triggers a rebind.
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
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x1, the single
     * flag listed below, and executeBindings returns it to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
