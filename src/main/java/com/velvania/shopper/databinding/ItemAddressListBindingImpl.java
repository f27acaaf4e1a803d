/*
 * Concrete binding for the address list row. The constructor maps 11 views, clears their binding
 * tags and invalidates, so the first bind runs straight away. setData stores an AddressModel, sets
 * dirty bit 0x1 and requests a rebind. executeBindings takes a snapshot of the flags, reads the
 * model once, builds the " / "-joined location line and writes it to four TextViews along with
 * address, full name and phone. Bit 0x2 marks a full invalidation; either bit leads to the same
 * complete rebuild.
 */
package com.velvania.shopper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvania.shopper.R;

public class ItemAddressListBindingImpl extends ItemAddressListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that receive no data are mapped by id to slots 5 to 10. Slots 0 to 4 go to the
        // root and the four bound text views, which are found through their tags.
        sViewsWithIds.put(R.id.locationIcon, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.materialButton, 7);
        sViewsWithIds.put(R.id.ll_invoice_delivery_container, 8);
        sViewsWithIds.put(R.id.rb_user_for_invoice, 9);
        sViewsWithIds.put(R.id.rb_user_for_delivery, 10);
    }
    /**
     * The CardView root at slot 0, held only so its tag can be cleared.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * Every bit is set, so bindings count as pending until the first executeBindings.
     */
    private  long mDirtyFlags = -1L;

    public ItemAddressListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots, matching indices 0 through 10 read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemAddressListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: address is slot 4,
        // fullName slot 1, phoneNumber slot 2, rbUserForDelivery slot 10.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.TextView) bindings[6]
            );
        // The root and these four text views carried the tags that mapBindings used to find them;
        // the tags are cleared once the views are held in fields.
        this.address.setTag(null);
        this.districtCity.setTag(null);
        this.fullName.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.phoneNumber.setTag(null);
        setRootTag(root);
        // Forces a first bind, so the text views are filled, or cleared when there is no data,
        // right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2 and drops a pending 0x1, which loses nothing because
                // executeBindings treats both bits under the same 0x3 mask.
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
        // Id 6 is the one setData reports through notifyPropertyChanged. Any other id leaves the
        // binding untouched and returns false.
        if (6 == variableId) {
            setData((com.velvania.model.data.AddressModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.velvania.model.data.AddressModel Data) {
        // Stored before the flag is raised, and executeBindings reads mData after taking the
        // flags, so the rebind sees this model.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that the data property changed, using the same id 6 that
        // setVariable accepts.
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
        // Snapshot and clear under the lock. A setData that arrives during this bind sets its bit
        // again and gets a rebind of its own.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mData is read once, so the whole bind uses a single model even if setData replaces it
        // meanwhile.
        com.velvania.model.data.AddressModel data = mData;
        java.lang.String districtCityDataDistrictAndDataTownAndDataCityAndDataProvinceAndDataCountry = null;
        java.lang.String dataAddress = null;
        java.lang.String dataFullName = null;
        java.lang.String dataMobilePhone = null;
        java.lang.String dataDistrict = null;
        java.lang.String dataProvince = null;
        java.lang.String dataCountry = null;
        java.lang.String dataTown = null;
        java.lang.String dataCity = null;

        // Every string is rebuilt on any flag. For example, district "A", town "B", city "C",
        // province "D" and country "E" give "A / B / C / D / E"; a part the address lacks is left
        // out. With null data, address, fullName and mobilePhone stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.district
                    dataDistrict = data.getDistrict();
                    // read data.province
                    dataProvince = data.getProvince();
                    // read data.country
                    dataCountry = data.getCountry();
                    // read data.town
                    dataTown = data.getTown();
                    // read data.city
                    dataCity = data.getCity();
                    // read data.address
                    dataAddress = data.getAddress();
                    // read data.fullName
                    dataFullName = data.getFullName();
                    // read data.mobilePhone
                    dataMobilePhone = data.getMobilePhone();
                }


                // the parts the address has, e.g. "München / Bayern / Deutschland" for one without district and town
                java.util.List<java.lang.String> parts = new java.util.ArrayList<>();
                // Parts are taken from the smallest area to the largest. Skipping null and empty
                // parts avoids doubled separators. With null data all five are null and the list
                // stays empty.
                for (java.lang.String part : new java.lang.String[] {dataDistrict, dataTown, dataCity, dataProvince, dataCountry}) {
                    if (part != null && !part.isEmpty()) parts.add(part);
                }
                // An empty list joins to "", so districtCity is blanked rather than given null.
                districtCityDataDistrictAndDataTownAndDataCityAndDataProvinceAndDataCountry = android.text.TextUtils.join(" / ", parts);
        }
        // Uses the same mask as the block above, so the views are written exactly when the strings
        // were computed.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.address, dataAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.districtCity, districtCityDataDistrictAndDataTownAndDataCityAndDataProvinceAndDataCountry);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullName, dataFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumber, dataMobilePhone);
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
