/*
 * Keeps the alarm price and day edit boxes in step with an AddAlarmData in both directions.
 * setData stores the object and sets the data bit. executeBindings then reads the two values and
 * pushes them into the boxes, and on a full invalidation it also installs text watchers whose
 * listeners parse the typed text and write it back through the setters. The dirty flags, guarded
 * by the object's lock, tell each pass which of the two jobs to do. The other twelve views are
 * only mapped so the fragment can reach them.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

/**
 * fragment_add_price_alarm: the alarm price and day boxes are bound two-way to data.alarmPrice and data.alarmDay
 * (DataBindingAdatpers' android:text adapters); the fragment fills the current price itself.
 */
public class FragmentAddPriceAlarmBindingImpl extends FragmentAddPriceAlarmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Fourteen ids get slots 1 to 14. The two listeners below depend on alarm_day_edit being
        // slot 2 and alarm_price_edit slot 5, through the fields those slots fill.
        sViewsWithIds.put(R.id.alarm_day_container, 1);
        sViewsWithIds.put(R.id.alarm_day_edit, 2);
        sViewsWithIds.put(R.id.alarm_day_edit_clear, 3);
        sViewsWithIds.put(R.id.alarm_price_container, 4);
        sViewsWithIds.put(R.id.alarm_price_edit, 5);
        sViewsWithIds.put(R.id.alarm_price_edit_clear, 6);
        sViewsWithIds.put(R.id.button_cancel_alarm, 7);
        sViewsWithIds.put(R.id.button_save_alarm, 8);
        sViewsWithIds.put(R.id.card_container, 9);
        sViewsWithIds.put(R.id.constraint_layout, 10);
        sViewsWithIds.put(R.id.current_price_edit, 11);
        sViewsWithIds.put(R.id.editable_fields_container, 12);
        sViewsWithIds.put(R.id.profile_image, 13);
        sViewsWithIds.put(R.id.title, 14);
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener alarmDayEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs from the day box's text watcher on each text change, parsing the current text with
        // getTextAsInt.
        @Override
        public void onChange() {
            // Inverse of data.alarmDay
            //         is data.setAlarmDay((int) callbackArg_0)
            int callbackArg_0 = com.velvania.shopper.util.DataBindingAdatpers.getTextAsInt(alarmDayEdit);
            // mData is read once into a local, so the null check and the setter call see the same
            // object. With no data bound, the typed value is dropped.
            com.velvania.model.data.AddAlarmData data = mData;
            if ((data) != (null)) {
                data.setAlarmDay(callbackArg_0);
            }
        }
    };
    /**
     * Same pattern for the price box: the text is read as a double with getTextAsDouble and stored
     * with setAlarmPrice when data is non-null.
     */
    private androidx.databinding.InverseBindingListener alarmPriceEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.alarmPrice
            //         is data.setAlarmPrice((double) callbackArg_0)
            double callbackArg_0 = com.velvania.shopper.util.DataBindingAdatpers.getTextAsDouble(alarmPriceEdit);
            com.velvania.model.data.AddAlarmData data = mData;
            if ((data) != (null)) {
                data.setAlarmPrice(callbackArg_0);
            }
        }
    };

    public FragmentAddPriceAlarmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root at 0 and the fourteen mapped ids at 1 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentAddPriceAlarmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in order 1 to 14, so bindings[2] arrives as the day EditText and
        // bindings[5] as the CurrencyEdittext price box.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.velvania.shopper.custom_views.CurrencyEdittext) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-invalidation bit 0x2 is set, yet it also satisfies the 0x3 test in
                // executeBindings. A full pass therefore refills the boxes as well as installing
                // the watchers.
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
        // Only BR.data is accepted. Its value is cast to AddAlarmData, so a value of another type
        // throws ClassCastException instead of returning false.
        if (com.velvania.shopper.BR.data == variableId) {
            setData((com.velvania.model.data.AddAlarmData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.velvania.model.data.AddAlarmData data) {
        this.mData = data;
        synchronized(this) {
            // Only the data bit is added, so the next pass rewrites the two boxes but leaves the
            // installed watchers alone.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told that data changed, and the rebind is then scheduled
        // instead of run at once.
        notifyPropertyChanged(com.velvania.shopper.BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset under the lock. A setData arriving during this pass sets a
        // fresh bit and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when data is null, so the boxes are then filled from 0.0 and 0.
        double dataAlarmPrice = 0.0;
        int dataAlarmDay = 0;
        com.velvania.model.data.AddAlarmData data = mData;
        // Worked case: after construction the flags are 0x2, so the first pass takes both
        // branches. A later setData leaves just 0x1, which passes this test but fails the 0x2 test
        // below.
        if ((dirtyFlags & 0x3L) != 0) {
            if (data != null) {
                // read data.alarmPrice
                dataAlarmPrice = data.getAlarmPrice();
                // read data.alarmDay
                dataAlarmDay = data.getAlarmDay();
            }
            com.velvania.shopper.util.DataBindingAdatpers.setDouble(this.alarmPriceEdit, dataAlarmPrice);
            com.velvania.shopper.util.DataBindingAdatpers.setText(this.alarmDayEdit, dataAlarmDay);
        }
        // Watchers are set after the values in the same pass, so the first fill of the boxes
        // happens before any inverse listener is attached. setTextWatcher removes a watcher it
        // installed earlier, so repeated full passes do not stack them.
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.alarmDayEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, alarmDayEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.alarmPriceEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, alarmPriceEditandroidTextAttrChanged);
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
