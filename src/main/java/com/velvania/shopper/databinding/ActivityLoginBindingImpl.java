/*
 * Binds a LoginDataItem to the login layout in both directions. Its activeButtonName, email,
 * password and phone fill four text views, and four InverseBindingListeners copy user edits back
 * through the item's setters. Six bits in mDirtyFlags, listed in the flag mapping, record what
 * changed. setData and onChangeData raise these bits under the object's lock, and executeBindings
 * takes and clears them, rereading and setting only the values whose masks match. Bit 0x20 stands
 * for a full rebind. invalidateAll sets it, and the pass it triggers also installs the text
 * watchers and starts the loading animation, so those steps run only then.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views without binding tags are looked up by id, each taking a fixed slot from 6 to 39 in
        // the forty-slot bindings array. Slots 0 to 5 hold the tagged views whose tags the
        // constructor clears.
        sViewsWithIds.put(R.id.container, 6);
        sViewsWithIds.put(R.id.email_login_form, 7);
        sViewsWithIds.put(R.id.decision_bar, 8);
        sViewsWithIds.put(R.id.decision_phone_container, 9);
        sViewsWithIds.put(R.id.decision_phone, 10);
        sViewsWithIds.put(R.id.line_bottom_phone_decision, 11);
        sViewsWithIds.put(R.id.between_telmail_line, 12);
        sViewsWithIds.put(R.id.decision_email_container, 13);
        sViewsWithIds.put(R.id.decision_email, 14);
        sViewsWithIds.put(R.id.line_bottom_email_decision, 15);
        sViewsWithIds.put(R.id.email_frame_layout, 16);
        sViewsWithIds.put(R.id.email_image_view, 17);
        sViewsWithIds.put(R.id.phone_container, 18);
        sViewsWithIds.put(R.id.country_code_picker, 19);
        sViewsWithIds.put(R.id.password_frame_layout, 20);
        sViewsWithIds.put(R.id.password_image_view, 21);
        sViewsWithIds.put(R.id.password_input_layout, 22);
        sViewsWithIds.put(R.id.forgot_password, 23);
        sViewsWithIds.put(R.id.loginAlertMessageTextView, 24);
        sViewsWithIds.put(R.id.options_layout, 25);
        sViewsWithIds.put(R.id.signin, 26);
        sViewsWithIds.put(R.id.sign_up_dealer, 27);
        sViewsWithIds.put(R.id.sign_up_text_view, 28);
        sViewsWithIds.put(R.id.sign_up, 29);
        sViewsWithIds.put(R.id.desc_multi, 30);
        sViewsWithIds.put(R.id.facebook, 31);
        sViewsWithIds.put(R.id.login_facebook_icon_image_view, 32);
        sViewsWithIds.put(R.id.login_facebook_text_view, 33);
        sViewsWithIds.put(R.id.fb_button, 34);
        sViewsWithIds.put(R.id.google, 35);
        sViewsWithIds.put(R.id.login_google_icon_image_view, 36);
        sViewsWithIds.put(R.id.login_google_text_view, 37);
        sViewsWithIds.put(R.id.progressBarLayout, 38);
        sViewsWithIds.put(R.id.fragment, 39);
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener activeButtonandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.activeButtonName
            //         is data.setActiveButtonName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(activeButton);
            com.velvania.shopper.model.LoginDataItem data = mData;
            // data != null
            boolean dataJavaLangObjectNull = false;

            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {
                data.setActiveButtonName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern for the email field: the current text goes to setEmail, or nowhere when no item
     * is set.
     */
    private androidx.databinding.InverseBindingListener emailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.email
            //         is data.setEmail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(email);
            com.velvania.shopper.model.LoginDataItem data = mData;
            // data != null
            boolean dataJavaLangObjectNull = false;

            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {
                data.setEmail(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern for the password field, feeding setPassword.
     */
    private androidx.databinding.InverseBindingListener passwordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.password
            //         is data.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(password);
            com.velvania.shopper.model.LoginDataItem data = mData;
            // data != null
            boolean dataJavaLangObjectNull = false;

            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {
                data.setPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern for the phone field, feeding setPhone. The country code is not part of the text
     * that is sent.
     */
    private androidx.databinding.InverseBindingListener phoneEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.phone
            //         is data.setPhone((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneEditText);
            com.velvania.shopper.model.LoginDataItem data = mData;
            // data != null
            boolean dataJavaLangObjectNull = false;

            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {
                data.setPhone(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a forty-slot array from the view tags and from sViewsWithIds before
        // the private constructor unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the superclass that one local field is observed, namely the item, which
        // setData registers as field 0. Each cast selects a slot: for example, bindings[1] is the
        // email field, bindings[3] the password and bindings[0] the root container.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[12]
            , (android.widget.ScrollView) bindings[6]
            , (com.hbb20.CountryCodePicker) bindings[19]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[30]
            , (android.widget.EditText) bindings[1]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[31]
            , (com.facebook.login.widget.LoginButton) bindings[34]
            , (android.widget.TextView) bindings[23]
            , (android.widget.FrameLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[24]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.LinearLayout) bindings[25]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.EditText) bindings[2]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[5]
            );
        // Once references are held, the tags that marked slots 0 to 5 are no longer needed.
        this.activeButton.setTag(null);
        this.email.setTag(null);
        this.loginContainer.setTag(null);
        this.password.setTag(null);
        this.phoneEditText.setTag(null);
        this.simpleDrawProgress.setTag(null);
        setRootTag(root);
        // Sets only flag 0x20, which every read mask in executeBindings includes, so the first
        // pass reads and sets all four values as well as installing the watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Any raised bit counts, including one raised by a field change that has not been bound yet.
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

    /**
     * Only variable id 6 is accepted. Any other id returns false and leaves the binding untouched.
     * A value of another type for id 6 fails at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the variable id of data
        if (6 == variableId) {
            setData((com.velvania.shopper.model.LoginDataItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration points observation slot 0 at the new item, so that item's property
     * notifications reach onFieldChange. Flag 0x1 is part of every read mask, so the next pass
     * rereads all four values. notifyPropertyChanged(6) then tells listeners on this binding that
     * the data variable changed.
     */
    public void setData(@Nullable com.velvania.shopper.model.LoginDataItem Data) {
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so changes reported for any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.velvania.shopper.model.LoginDataItem) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id from the item to a dirty bit. Field id 0 raises 0x1, which rereads
     * everything. Each other listed id raises the single bit that the flag mapping ties to one
     * property. For example, id 7 raises 0x2, which only the 0x23 mask includes, so only the email
     * is reread and set.
     */
    private boolean onChangeData(com.velvania.shopper.model.LoginDataItem Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Property ids not listed here leave the flags unchanged and report that the layout is not
        // affected.
        return false;
    }

    /**
     * Copies the flags and zeroes them under the lock, so a change that arrives during the pass
     * raises a new bit for another pass rather than being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataActiveButtonName = null;
        java.lang.String dataEmail = null;
        java.lang.String dataPassword = null;
        com.velvania.shopper.model.LoginDataItem data = mData;
        java.lang.String dataPhone = null;

        // 0x3f is the union of all six bits. Each inner mask pairs one property bit with 0x1 (item
        // replaced) and 0x20 (full rebind). For example, 0x25 = 0x20 | 0x4 | 0x1 selects the phone
        // read.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x25L) != 0) {

                    // With no item set, the local stays null and the view below receives null
                    // text.
                    if (data != null) {
                        // read data.phone
                        dataPhone = data.getPhone();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    if (data != null) {
                        // read data.password
                        dataPassword = data.getPassword();
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (data != null) {
                        // read data.activeButtonName
                        dataActiveButtonName = data.getActiveButtonName();
                    }
            }
            if ((dirtyFlags & 0x23L) != 0) {

                    if (data != null) {
                        // read data.email
                        dataEmail = data.getEmail();
                    }
            }
        }
        // The same mask as the read above, so the text is set only when it was reread. The content
        // description follows the text when ViewDataBinding reports a build SDK of at least 4.
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.activeButton, dataActiveButtonName);
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.activeButton.setContentDescription(dataActiveButtonName);
            }
        }
        // Runs only on a full rebind. It attaches each inverse listener through a text watcher and
        // starts the loading animation. A later setData raises 0x1 and not 0x20, so these watchers
        // are not attached again.
        if ((dirtyFlags & 0x20L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.activeButton, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, activeButtonandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.password, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneEditTextandroidTextAttrChanged);
            com.velvania.shopper.util.DataBindingAdatpers.setAnimation(this.simpleDrawProgress, "loading");
        }
        // Runs when the item was replaced, its email changed, or on a full rebind (0x20 | 0x2 |
        // 0x1).
        if ((dirtyFlags & 0x23L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, dataEmail);
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.email.setContentDescription(dataEmail);
            }
        }
        // Mask 0x29 = 0x20 | 0x8 | 0x1 covers the password. Its content description receives the
        // same string as the text.
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.password, dataPassword);
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.password.setContentDescription(dataPassword);
            }
        }
        // Mask 0x25 = 0x20 | 0x4 | 0x1 covers the phone.
        if ((dirtyFlags & 0x25L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEditText, dataPhone);
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.phoneEditText.setContentDescription(dataPhone);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data.email
        flag 2 (0x4L): data.phone
        flag 3 (0x8L): data.password
        flag 4 (0x10L): data.activeButtonName
        flag 5 (0x20L): null
    flag mapping end*/
}
