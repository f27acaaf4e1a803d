/*
 * Builds the profile binding from an inflated view tree. A static table links 25 view ids to array
 * slots, mapBindings walks the tree and fills the array, and the private constructor casts each
 * slot into the matching field of FragmentProfileBinding. After construction, invalidateAll,
 * hasPendingBindings and executeBindings share one dirty-flag word guarded by a lock on the
 * instance.
 */
package com.velvania.shopper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

/**
 * Concrete binding for fragment_profile: maps the views by id; the layout has no expressions, so a rebind only
 * clears the flags.
 */
public class FragmentProfileBindingImpl extends FragmentProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run from 1 to 25, with slot 0 kept for the root. Each number must match the index
        // cast in the private constructor, so accountContainer at slot 6 becomes the first view
        // argument.
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.profileComposeTopbar, 2);
        sViewsWithIds.put(R.id.welcomeContainer, 3);
        sViewsWithIds.put(R.id.profileOkIV, 4);
        sViewsWithIds.put(R.id.loginButton, 5);
        sViewsWithIds.put(R.id.accountContainer, 6);
        sViewsWithIds.put(R.id.userProfileName, 7);
        sViewsWithIds.put(R.id.userNameTextView, 8);
        sViewsWithIds.put(R.id.userEmail, 9);
        sViewsWithIds.put(R.id.myAccountTitle, 10);
        sViewsWithIds.put(R.id.rcVAccount, 11);
        sViewsWithIds.put(R.id.rcVHelp, 12);
        sViewsWithIds.put(R.id.lastViewedContainer, 13);
        sViewsWithIds.put(R.id.textLastViewedMore, 14);
        sViewsWithIds.put(R.id.recyclerLastViewed, 15);
        sViewsWithIds.put(R.id.languageCurrencyContainer, 16);
        sViewsWithIds.put(R.id.languageAndCurrencyTitle, 17);
        sViewsWithIds.put(R.id.llCountry, 18);
        sViewsWithIds.put(R.id.countryIcon, 19);
        sViewsWithIds.put(R.id.pbCountryIcon, 20);
        sViewsWithIds.put(R.id.countryButton, 21);
        sViewsWithIds.put(R.id.languageButton, 22);
        sViewsWithIds.put(R.id.currencyButton, 23);
        sViewsWithIds.put(R.id.logOutContainer, 24);
        sViewsWithIds.put(R.id.icExit, 25);
    }
    /**
     * The layout's root LinearLayout. It has no public field and is held only so its tag can be
     * cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is one root slot plus the 25 id slots. mapBindings stores every view under root whose
        // id is in the table at that id's slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the parent constructor's name order, not by number: slot 6 first, slot
        // 1 second, and slot 3 last.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ProgressBar) bindings[20]
            , (androidx.compose.ui.platform.ComposeView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one rebind pending after construction, so hasPendingBindings reports true until
        // executeBindings first runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, and any nonzero value means a rebind is pending. For
                // example, the initial all-ones value becomes 1 here.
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
        // No observable value is registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The lock on this is the one invalidateAll and hasPendingBindings take, so the flag is
        // never read while half updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
