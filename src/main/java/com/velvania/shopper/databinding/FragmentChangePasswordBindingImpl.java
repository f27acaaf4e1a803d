/*
 * Binds a PasswordChangeFields object both ways to the old, new and confirmation password EditText
 * fields. setData registers a listener on the object, sets a dirty bit and requests a rebind.
 * executeBindings then reads and clears the dirty bits and copies the three strings into the
 * fields. On a full invalidation it also attaches text watchers and passes an animation name to
 * the progress image. Each watcher fires an InverseBindingListener that writes the field's current
 * text back through the matching setter. mDirtyFlags is the state these paths share, and every
 * method that touches it does so inside synchronized(this).
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

public class FragmentChangePasswordBindingImpl extends FragmentChangePasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no expression map to fixed slots of the bindings array,
        // filling slots 5 to 9. Slots 0 to 4 hold the root FrameLayout, the old, new and
        // confirmation fields, and the progress image.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.password_old_input, 5);
        sViewsWithIds.put(R.id.password_new_input, 6);
        sViewsWithIds.put(R.id.password_confirm_input, 7);
        sViewsWithIds.put(R.id.button_update_password, 8);
        sViewsWithIds.put(R.id.progress_bar_layout, 9);
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener passwordConfirmandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.newPasswordConfirm
            //         is data.setNewPasswordConfirm((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordConfirm);
            // localize variables for thread safety
            // data != null
            boolean dataJavaLangObjectNull = false;
            // data
            com.velvania.model.data.PasswordChangeFields data = mData;


            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {




                data.setNewPasswordConfirm(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same inverse path for the new-password field, ending in setNewPassword.
     */
    private androidx.databinding.InverseBindingListener passwordNewandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.newPassword
            //         is data.setNewPassword((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordNew);
            // localize variables for thread safety
            // data
            com.velvania.model.data.PasswordChangeFields data = mData;
            // data != null
            boolean dataJavaLangObjectNull = false;


            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {




                data.setNewPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same inverse path for the old-password field, ending in setOldPasword.
     */
    private androidx.databinding.InverseBindingListener passwordOldandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.oldPasword
            //         is data.setOldPasword((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordOld);
            // localize variables for thread safety
            // data != null
            boolean dataJavaLangObjectNull = false;
            // data
            com.velvania.model.data.PasswordChangeFields data = mData;


            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {




                data.setOldPasword(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * Bit 0x1 marks a changed data object and bit 0x2 a full invalidation. The initial -1L sets
     * every bit, but the constructor then overwrites it through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public FragmentChangePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 10-slot array, one slot for each view this
        // binding keeps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares a single observable slot, slot 0, which setData fills through
        // updateRegistration.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.EditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.widget.EditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (android.widget.EditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[4]
            );
        // Clears the tags that marked these views for mapBindings, once the views have been found.
        this.changePasswordContainer.setTag(null);
        this.passwordConfirm.setTag(null);
        this.passwordNew.setTag(null);
        this.passwordOld.setTag(null);
        this.simpleDrawProgress.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the watchers and animation are set up even if setData is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces a pending 0x1 bit instead of keeping it. The text is still
                // refreshed, because 0x2 alone passes the 0x3 test in executeBindings.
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
        // 6 is the id of the "data" variable
        if (6 == variableId) {
            // A non-null argument of another type throws ClassCastException here. Null is accepted
            // and unbinds the object.
            setData((com.velvania.model.data.PasswordChangeFields) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.velvania.model.data.PasswordChangeFields Data) {
        // Moves the slot-0 listener from the previous object to Data, so changes on the old object
        // no longer reach onFieldChange.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // Only 0x1 is set, so the next pass refreshes the three texts but leaves the watchers
            // and animation untouched.
            mDirtyFlags |= 0x1L;
        }
        // Reports the change to observers of this binding, using the same id that setVariable
        // accepts.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot, so every change callback from the bound
                // object arrives here.
                return onChangeData((com.velvania.model.data.PasswordChangeFields) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.velvania.model.data.PasswordChangeFields Data, int fieldId) {
        // Only field id 0 marks the texts dirty. Any other field id returns false and causes no
        // rebind.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and zeroed together under the lock. A change that arrives while
            // the rest of this method runs therefore sets fresh bits and triggers another pass
            // instead of being lost.
            mDirtyFlags = 0;
        }
        // field com.velvania.model.data.PasswordChangeFields data
        com.velvania.model.data.PasswordChangeFields Data = mData;
        // variables for data.oldPasword, data.newPassword, data.newPasswordConfirm
        java.lang.String data1OldPasword = null;
        java.lang.String data1NewPassword = null;
        java.lang.String data1NewPasswordConfirm = null;

        // The mask covers both bits. After setData the flags are 0x1, and 0x1 & 0x3 is nonzero, so
        // the getters are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no bound object the three strings stay null and are handed to setText as
                // null.
                if (Data != null) {
                    // read data.oldPasword
                    data1OldPasword = Data.getOldPasword();
                    // read data.newPassword
                    data1NewPassword = Data.getNewPassword();
                    // read data.newPasswordConfirm
                    data1NewPasswordConfirm = Data.getNewPasswordConfirm();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text is unchanged. That
            // stops the watchers attached below from immediately writing the same value back into
            // the object.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordConfirm, data1NewPasswordConfirm);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordNew, data1NewPassword);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordOld, data1OldPasword);
        }
        // This runs only on a full invalidation, such as the first pass after construction.
        // setData alone never re-attaches the watchers.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordConfirm, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordConfirmandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordNew, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordNewandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordOld, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordOldandroidTextAttrChanged);

            // Hands the string "loading" to the app's setAnimation adapter for the progress image.
            com.velvania.shopper.util.DataBindingAdatpers.setAnimation(this.simpleDrawProgress, "loading");
        }
    }
}
