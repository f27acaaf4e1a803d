/*
 * Binds the campaign selection screen to its view model through two LiveData fields, keeping the
 * amount field and data.paracik in step in both directions. Each change arrives as a dirty bit:
 * setData sets 0x1, the observed paracik and equivalentParacik LiveData set 0x2 and 0x4 through
 * onFieldChange, and invalidateAll sets all four bits. executeBindings takes and clears the bits
 * under the lock, then redoes only the groups whose bits are set, re-registering the current
 * LiveData as it goes. The text watcher and the rewrite check both compare before writing, so an
 * edit does not bounce back and forth.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.velvania.shopper.R;

/**
 * fragment_hopi_select_campaign shows its variables: data (the paracık typed in, kept both ways with
 * data.paracik, and the paracık it is worth under the chosen campaign, data.equivalentParacik)
 */
public class FragmentHopiSelectCampaignBindingImpl extends FragmentHopiSelectCampaignBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.toolbar_text, 3);
        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.welcome_text_name, 5);
        sViewsWithIds.put(R.id.welcome_text_cart_price, 6);
        sViewsWithIds.put(R.id.campaign_for_my_cart_recycler_view, 7);
        sViewsWithIds.put(R.id.other_campaign_container, 8);
        sViewsWithIds.put(R.id.campaign_other_recycler_view, 9);
        sViewsWithIds.put(R.id.paracik_edit_text, 10);
        sViewsWithIds.put(R.id.remaining_paracik, 11);
        sViewsWithIds.put(R.id.equivalent_paracik_text, 12);
        sViewsWithIds.put(R.id.confirm_button, 13);
    }

    public FragmentHopiSelectCampaignBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root at 0 plus the thirteen ids in slots 1 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentHopiSelectCampaignBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: field 0 watches data.paracik and field 1 watches
        // data.equivalentParacik.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.Button) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.EditText) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // Registered once for the life of the binding. It reads mData on each change, so it
        // follows a later setData without being added again.
        setRootTag(root);
        // The typed amount goes back into data.paracik (an empty or unreadable entry counts as 0).
        this.paracikEditText.addTextChangedListener(new android.text.TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(android.text.Editable s) {
                com.velvania.shopper.app_modules.hopi.HopiSelectCampaignViewModel data = mData;
                // Typing while no model is bound changes nothing in a view model.
                if (data == null) return;
                double value;
                try {
                    // A comma is read as a decimal point, so "12,5" and "12.5" both give 12.5, and
                    // an empty field gives 0.0.
                    value = s.length() == 0 ? 0.0 : Double.parseDouble(s.toString().replace(',', '.'));
                } catch (NumberFormatException e) {
                    value = 0.0;
                }
                java.lang.Double current = data.getParacik().getValue();
                // The unboxed comparison skips setValue when the amount is unchanged. For example,
                // a field showing "5" while data.paracik holds 5.0 sends nothing, which ends the
                // loop after executeBindings rewrites the field.
                if (current == null || current != value) {
                    data.getParacik().setValue(value);
                }
            }
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0xf sets the data, paracik, equivalentParacik and invalidate-all bits, so both
                // groups in executeBindings run.
                mDirtyFlags = 0xfL;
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
        // Only BR.data is accepted; any other id returns false and leaves mData alone.
        if (com.velvania.shopper.BR.data == variableId) {
            setData((com.velvania.shopper.app_modules.hopi.HopiSelectCampaignViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable com.velvania.shopper.app_modules.hopi.HopiSelectCampaignViewModel data) {
        // mData is written before the bit is set, so the pass that follows reads the new model.
        this.mData = data;
        synchronized(this) {
            // Bit 0x1 alone reruns both groups, because each group's mask includes it.
            mDirtyFlags |= 0x1L;
        }
        // Notifies the property callbacks registered on this binding that data has changed.
        notifyPropertyChanged(com.velvania.shopper.BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value notices from the observed LiveData count; any other field id is
        // ignored.
        if (fieldId != com.velvania.shopper.BR._all) {
            return false;
        }
        switch (localFieldId) {
            // Field 0 is data.paracik, and bit 0x2 reruns only the amount-field group.
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            // Field 1 is data.equivalentParacik, and bit 0x4 reruns only the equivalent-text
            // group.
            case 1 :
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that lands during this pass sets
            // new bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so both groups in this pass use the same instance.
        com.velvania.shopper.app_modules.hopi.HopiSelectCampaignViewModel data = mData;
        androidx.lifecycle.MutableLiveData<java.lang.Double> dataParacik = null;
        java.lang.Double dataParacikGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Double> dataEquivalentParacik = null;
        java.lang.Double dataEquivalentParacikGetValue = null;

        // Runs when data (0x1) or data.paracik (0x2) is dirty. For example, flags of 0x4 give 0x4
        // & 0x3 = 0, so this group is skipped.
        if ((dirtyFlags & 0x3L) != 0) {
            if (data != null) {
                dataParacik = data.getParacik();
            }
            // Moves observation slot 0 to the current LiveData, or drops it when data is null, so
            // a replaced model's old LiveData stops triggering rebinds.
            updateLiveDataRegistration(0, dataParacik);
            if (dataParacik != null) {
                dataParacikGetValue = dataParacik.getValue();
            }
            // The field is rewritten only when it holds another amount (e.g. after the view model
            // capped it at the balance), so typing is not disturbed.
            if (dataParacikGetValue != null) {
                double shown;
                try {
                    // Reads what the field shows now, using the same comma rule as the watcher, so
                    // both sides compare the same numbers.
                    java.lang.String text = this.paracikEditText.getText().toString().replace(',', '.');
                    shown = text.isEmpty() ? 0.0 : Double.parseDouble(text);
                } catch (NumberFormatException e) {
                    // An unreadable field gets -1.0, so it differs from a normal stored amount and
                    // is overwritten.
                    shown = -1.0;
                }
                // For example, a field showing "5." parses to 5.0, which equals a stored 5.0, so
                // the dot the user just typed stays.
                if (shown != dataParacikGetValue) {
                    // stripTrailingZeros drops trailing zeros and toPlainString avoids exponent
                    // form, so 12.50 is shown as "12.5" and 100.0 as "100". This setText fires the
                    // watcher, which finds the same value and sends nothing.
                    this.paracikEditText.setText(java.math.BigDecimal.valueOf(dataParacikGetValue).stripTrailingZeros().toPlainString());
                }
            }
        }
        // Runs when data (0x1) or data.equivalentParacik (0x4) is dirty, so a paracik change alone
        // (0x2) skips it.
        if ((dirtyFlags & 0x5L) != 0) {
            if (data != null) {
                dataEquivalentParacik = data.getEquivalentParacik();
            }
            // Observation slot 1 follows the current model's equivalentParacik, or is dropped when
            // there is no model.
            updateLiveDataRegistration(1, dataEquivalentParacik);
            if (dataEquivalentParacik != null) {
                dataEquivalentParacikGetValue = dataEquivalentParacik.getValue();
            }
            // A missing model or value blanks the text rather than leaving an old amount in place.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.equivalentParacikText,
                dataEquivalentParacikGetValue == null ? "" : com.velvania.shopper.util.ExtensionKt.decimalFormatWithZero(dataEquivalentParacikGetValue));
        }
    }
    /**
     * Every bit is set at construction. invalidateAll then sets exactly 0xf, and executeBindings
     * resets it to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data.paracik
        flag 2 (0x4L): data.equivalentParacik
        flag 3 (0x8L): null
    flag mapping end*/
}
