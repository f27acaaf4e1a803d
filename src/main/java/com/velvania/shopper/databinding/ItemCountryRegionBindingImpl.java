/*
 * Concrete binding for item_country_region that copies a CountryModel into the image and title
 * views. A 64-bit dirty mask records what changed: setCountry sets bit 0x1 and invalidateAll sets
 * 0x2, and each then calls requestRebind, which later leads to executeBindings. executeBindings
 * reads and clears the mask under the object's lock. If either bit is set, it reads title and code
 * from the model and writes them to the views. Changes inside the model itself are not observed,
 * because onFieldChange always returns false.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemCountryRegionBindingImpl extends ItemCountryRegionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No included layouts and no id-only views, so mapBindings needs no id table for this
        // layout.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemCountryRegionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 3 slots: 0 is the ConstraintLayout root, 1 the image and 2 the
        // title, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCountryRegionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags used to locate each view, then setRootTag marks the root so the binding
        // can be found from it.
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills the views even if setCountry
        // is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is dropped; that is harmless
                // because executeBindings tests both bits together with 0x3.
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
        // 5 is the id of the country variable; any other id is ignored and reported with false.
        if (5 == variableId) {
            setCountry((com.velvania.model.data.CountryModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCountry(@Nullable com.velvania.model.data.CountryModel Country) {
        this.mCountry = Country;
        synchronized(this) {
            // The lock keeps this update from racing with executeBindings clearing the mask on
            // another thread.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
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
        java.lang.String titleCountryTitle = null;
        java.lang.String countryCode = null;
        com.velvania.model.data.CountryModel country = mCountry;

        // 0x3 is 0x1 | 0x2, so a new model and a full invalidation both cause a re-read. With a
        // null model both strings stay null, and the views are set with null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (country != null) {
                    // read country.title
                    titleCountryTitle = country.getTitle();
                    // read country.code
                    countryCode = country.getCode();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // countryCode is passed as is, including null when there is no model.
            com.velvania.shopper.util.ExtensionKt.downloadImage(this.image, countryCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleCountryTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): country
        flag 1 (0x2L): null
    flag mapping end*/
}
