/*
 * Concrete binding for item_my_messages: the constructor maps the inflated tree into an
 * eleven-slot array using the id table built in the static block, passes the views to the parent
 * constructor, and schedules a first rebind. One long, mDirtyFlags, records pending work under
 * this object's lock: invalidateAll sets it, hasPendingBindings reads it and executeBindings
 * clears it. setMyMessagesModel only stores the model and executeBindings writes nothing to the
 * views, so no view content comes from the model here.
 */
package com.velvania.shopper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

public class ItemMyMessagesBindingImpl extends ItemMyMessagesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the bindings array; slot 0 is the root card, which needs no
        // entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.no_area, 2);
        sViewsWithIds.put(R.id.tv_ticket_id, 3);
        sViewsWithIds.put(R.id.department_area, 4);
        sViewsWithIds.put(R.id.tv_department_name, 5);
        sViewsWithIds.put(R.id.linear_situtation, 6);
        sViewsWithIds.put(R.id.situtation_image, 7);
        sViewsWithIds.put(R.id.situtation_text, 8);
        sViewsWithIds.put(R.id.last_updated_area, 9);
        sViewsWithIds.put(R.id.tv_update_date_time_stamp, 10);
    }

    public ItemMyMessagesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots are the root plus the ten ids above; sIncludes is null because the layout
        // includes no other layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemMyMessagesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tag the root card carried from inflation; setRootTag then records this
        // binding on the root so a later bind on the same view can find it.
        this.cardViewMessage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind; hasPendingBindings returns true until
                // executeBindings sets the flags back to 0.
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
        // 17 is the generated variable id of myMessagesModel
        if (17 == variableId) {
            // The cast throws ClassCastException if the value is not a GetTicketsResponse; any
            // other variable id returns false so the caller learns the variable does not belong to
            // this layout.
            setMyMessagesModel((com.velvania.model.data.GetTicketsResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMyMessagesModel(@Nullable com.velvania.model.data.GetTicketsResponse MyMessagesModel) {
        // Only stores the model: no dirty bit is set and no rebind is requested.
        this.mMyMessagesModel = MyMessagesModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so no change is ever
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Field initializers run after super returns but before the constructor body, so this all-ones
     * value is at once replaced by 0x2 when the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
