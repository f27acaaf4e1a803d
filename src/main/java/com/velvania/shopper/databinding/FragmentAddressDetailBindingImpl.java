/*
 * Binds the address detail form to an AddressDetailViewModel in both directions. When the view
 * model changes or a full refresh is flagged, executeBindings reads twelve strings from the view
 * model's AddressModel and a delete-button visibility, then pushes them into the views. On a full
 * refresh it also attaches a text watcher to each of the twelve edit fields. Each watcher runs one
 * InverseBindingListener field, which copies the edited text back through the matching
 * AddressModel setter. mDirtyFlags, guarded by synchronized(this), is the shared state:
 * setViewModel and invalidateAll set bits and ask for a rebind, and executeBindings takes and
 * clears them.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvania.model.data.AddressModel;
import com.velvania.shopper.R;
import com.velvania.shopper.app_modules.address.AddressDetailViewModel;

/**
 * Concrete binding for the address detail layout. The superclass holds the typed view fields and
 * mViewModel. This class owns the slot table, the dirty bits, the write-back listeners and the
 * bind pass that moves values between the model and the views.
 */
public class FragmentAddressDetailBindingImpl
        extends FragmentAddressDetailBinding {

    /**
     * Null here means the layout has no included sub-layouts, so mapBindings has no nested
     * bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slots 0 to 13 hold the root ScrollView,
     * the twelve bound text fields and deleteButton. Slots 14 to 77 are views reached only through
     * their id. The highest slot, 77, is why mapBindings is asked for 78 entries. A new id here
     * needs a slot below that count, or the count must grow with it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 14 because slots 0 to 13 are reserved for the root and the views
        // that carry binding expressions. Ids alone do not fill those lower slots.
        sViewsWithIds.put(R.id.ll_container, 14);
        sViewsWithIds.put(R.id.addressTypeTV, 15);
        sViewsWithIds.put(R.id.addressCV, 16);
        sViewsWithIds.put(R.id.individualMB, 17);
        sViewsWithIds.put(R.id.corporateAddressMB, 18);
        sViewsWithIds.put(R.id.contactInformationTV, 19);
        sViewsWithIds.put(R.id.nameSurnameTV, 20);
        sViewsWithIds.put(R.id.full_name_layout, 21);
        sViewsWithIds.put(R.id.tcContainerLL, 22);
        sViewsWithIds.put(R.id.tcNoTV, 23);
        sViewsWithIds.put(R.id.identity_number_layout, 24);
        sViewsWithIds.put(R.id.nationality_checkbox, 25);
        sViewsWithIds.put(R.id.mobile_phone_layout, 26);
        sViewsWithIds.put(R.id.mobile_phone_ccp, 27);
        sViewsWithIds.put(R.id.mobile_phone_edit_text, 28);
        sViewsWithIds.put(R.id.home_phone_layout, 29);
        sViewsWithIds.put(R.id.home_phone_ccp, 30);
        sViewsWithIds.put(R.id.home_phone_edit_text, 31);
        sViewsWithIds.put(R.id.orderAddressInfoTV, 32);
        sViewsWithIds.put(R.id.let_us_find_your_address, 33);
        sViewsWithIds.put(R.id.title_layout_container, 34);
        sViewsWithIds.put(R.id.titleHintTV, 35);
        sViewsWithIds.put(R.id.title_layout, 36);
        sViewsWithIds.put(R.id.companyContainerLL, 37);
        sViewsWithIds.put(R.id.companyTV, 38);
        sViewsWithIds.put(R.id.company_layout, 39);
        sViewsWithIds.put(R.id.taxOfficeLL, 40);
        sViewsWithIds.put(R.id.taxOfficeTV, 41);
        sViewsWithIds.put(R.id.tax_office_layout, 42);
        sViewsWithIds.put(R.id.taxNumberLL, 43);
        sViewsWithIds.put(R.id.taxNumberTV, 44);
        sViewsWithIds.put(R.id.tax_number_layout, 45);
        sViewsWithIds.put(R.id.has_e_invoice_checkbox, 46);
        sViewsWithIds.put(R.id.addressContainerLL, 47);
        sViewsWithIds.put(R.id.addressTV, 48);
        sViewsWithIds.put(R.id.address_layout, 49);
        sViewsWithIds.put(R.id.tv_warning_text, 50);
        sViewsWithIds.put(R.id.postaCodeContainerLL, 51);
        sViewsWithIds.put(R.id.postaCodeTV, 52);
        sViewsWithIds.put(R.id.post_code_layout, 53);
        sViewsWithIds.put(R.id.countryContainerLL, 54);
        sViewsWithIds.put(R.id.countryTV, 55);
        sViewsWithIds.put(R.id.country_layout, 56);
        sViewsWithIds.put(R.id.stateContainerLL, 57);
        sViewsWithIds.put(R.id.stateTV, 58);
        sViewsWithIds.put(R.id.state_layout, 59);
        sViewsWithIds.put(R.id.cityContainerLL, 60);
        sViewsWithIds.put(R.id.cityTV, 61);
        sViewsWithIds.put(R.id.city_layout, 62);
        sViewsWithIds.put(R.id.townContainerLL, 63);
        sViewsWithIds.put(R.id.townTV, 64);
        sViewsWithIds.put(R.id.town_layout, 65);
        sViewsWithIds.put(R.id.districtContainerLL, 66);
        sViewsWithIds.put(R.id.districtTV, 67);
        sViewsWithIds.put(R.id.district_layout, 68);
        // district_edit_text, mobile_phone_edit_text (28) and home_phone_edit_text (31) are edit
        // fields reached only by id. They get no text watcher and no model value here, so their
        // contents reach the model only through code elsewhere.
        sViewsWithIds.put(R.id.district_edit_text, 69);
        sViewsWithIds.put(R.id.also_invoice_checkbox, 70);
        sViewsWithIds.put(R.id.save_button, 71);
        sViewsWithIds.put(R.id.map_hint_text_view, 72);
        sViewsWithIds.put(R.id.home_phone_text_view, 73);
        sViewsWithIds.put(R.id.cell_phone_text_view, 74);
        sViewsWithIds.put(R.id.neighborhood_text_view, 75);
        sViewsWithIds.put(R.id.neighborhood_layout, 76);
        // Slots 72 to 77 are the last six arguments passed to the superclass constructor, the ones
        // without a name comment there. They run in this order: map hint, home phone text, cell
        // phone text, neighborhood text, neighborhood layout, progress bar.
        sViewsWithIds.put(R.id.progress_bar, 77);
    }

    // views
    @NonNull
    private final ScrollView scrollView;
    // variables
    // bit 0x1: viewModel changed, bit 0x2: full rebind requested
    private long mDirtyFlags = -1L;
    // listeners
    private InverseBindingListener addressEditTextandroidTextAttrChanged = new InverseBindingListener() {
        // Runs after the user edits addressEditText. It reads mViewModel at call time rather than
        // capturing it, so the same listener keeps working after setViewModel swaps in a new view
        // model. That is why the watchers need reinstalling only on a full rebind.
        @Override
        public void onChange() {
            // Inverse of viewModel.addressData.address
            // is viewModel.addressData.setAddress((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(addressEditText);
            // viewModel.addressData
            AddressModel viewModelAddressData = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            AddressDetailViewModel viewModel = mViewModel;
            // viewModel.addressData != null
            boolean viewModelAddressDataJavaLangObjectNull = false;


            // With no view model yet, the typed text is dropped: nothing is stored, and the view
            // keeps the text until the next bind overwrites it.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // The AddressModel is fetched again on every keystroke rather than cached, so a
                // model replaced inside the view model is picked up at once.
                viewModelAddressData = viewModel.getAddressData();

                // A view model whose getAddressData returns null also drops the edit silently.
                // There is no exception, and no field is created.
                viewModelAddressDataJavaLangObjectNull = (viewModelAddressData) != (null);
                if (viewModelAddressDataJavaLangObjectNull) {




                    // The write goes straight to the model. Since no fields are observed, this
                    // does not schedule a rebind, so the view and the model stay equal without
                    // looping back.
                    viewModelAddressData.setAddress(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same read-check-write path as the address listener, for cityEditText (slot 11) into
     * AddressModel.setCity. Edits are lost while the view model or its address data is null.
     */
    private InverseBindingListener cityEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.addressData.city
            // is viewModel.addressData.setCity((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(cityEditText);
            // viewModel.addressData
            AddressModel viewModelAddressData = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            AddressDetailViewModel viewModel = mViewModel;
            // viewModel.addressData != null
            boolean viewModelAddressDataJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAddressData = viewModel.getAddressData();

                viewModelAddressDataJavaLangObjectNull = (viewModelAddressData) != (null);
                if (viewModelAddressDataJavaLangObjectNull) {




                    viewModelAddressData.setCity(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies companyEditText (slot 4) into setCompany. The company field sits in the corporate
     * section of the form, but this listener runs whatever that section's visibility is.
     */
    private InverseBindingListener companyEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.addressData.company
            // is viewModel.addressData.setCompany((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(companyEditText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.addressData
            AddressModel viewModelAddressData = null;
            // viewModel
            AddressDetailViewModel viewModel = mViewModel;
            // viewModel.addressData != null
            boolean viewModelAddressDataJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelAddressData = viewModel.getAddressData();

                viewModelAddressDataJavaLangObjectNull = (viewModelAddressData) != (null);
                if (viewModelAddressDataJavaLangObjectNull) {



                    viewModelAddressData.setCompany(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies countryEditText (slot 9) into setCountry. The text is stored exactly as shown, with
     * no lookup or validation here.
     */
    private InverseBindingListener countryEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.addressData.country
            // is viewModel.addressData.setCountry((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(countryEditText);
            // viewModel.addressData
            AddressModel viewModelAddressData = null;
            // viewModel
            AddressDetailViewModel viewModel = mViewModel;
            // viewModel.addressData != null
            boolean viewModelAddressDataJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelAddressData = viewModel.getAddressData();

                viewModelAddressDataJavaLangObjectNull = (viewModelAddressData) != (null);
                if (viewModelAddressDataJavaLangObjectNull) {



                    viewModelAddressData.setCountry(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies fullNameEditText (slot 1) into setFullName. An empty field stores the empty string
     * that getTextString returns, not null.
     */
    private InverseBindingListener fullNameEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.addressData.fullName
            // is viewModel.addressData.setFullName((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(fullNameEditText);
            // viewModel.addressData
            AddressModel viewModelAddressData = null;
            // viewModel
            AddressDetailViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.addressData != null
            boolean viewModelAddressDataJavaLangObjectNull = false;




            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelAddressData = viewModel.getAddressData();

                viewModelAddressDataJavaLangObjectNull = (viewModelAddressData) != (null);
                if (viewModelAddressDataJavaLangObjectNull) {



                    viewModelAddressData.setFullName(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies identityNumberEditText (slot 2) into setIdentityNumber. The value stays a String, so
     * any leading zeros the user types are kept.
     */
    private InverseBindingListener identityNumberEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.addressData.identityNumber
            // is viewModel.addressData.setIdentityNumber((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(identityNumberEditText);
            // viewModel.addressData
            AddressModel viewModelAddressData = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            AddressDetailViewModel viewModel = mViewModel;
            // viewModel.addressData != null
            boolean viewModelAddressDataJavaLangObjectNull = false;




            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelAddressData = viewModel.getAddressData();

                viewModelAddressDataJavaLangObjectNull = (viewModelAddressData) != (null);
                if (viewModelAddressDataJavaLangObjectNull) {



                    viewModelAddressData.setIdentityNumber(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies postCodeEditText (slot 8) into setPostCode as raw text. Format checks, if any, happen
     * outside this binding.
     */
    private InverseBindingListener postCodeEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.addressData.postCode
            // is viewModel.addressData.setPostCode((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(postCodeEditText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            AddressDetailViewModel viewModel = mViewModel;
            // viewModel.addressData
            AddressModel viewModelAddressData = null;
            // viewModel.addressData != null
            boolean viewModelAddressDataJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelAddressData = viewModel.getAddressData();

                viewModelAddressDataJavaLangObjectNull = (viewModelAddressData) != (null);
                if (viewModelAddressDataJavaLangObjectNull) {



                    viewModelAddressData.setPostCode(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * The view is named state, but the model property is province. Text typed into stateEditText
     * is stored with setProvince, and executeBindings fills this view from getProvince.
     */
    private InverseBindingListener stateEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.addressData.province
            // is viewModel.addressData.setProvince((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(stateEditText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            AddressDetailViewModel viewModel = mViewModel;
            // viewModel.addressData != null
            boolean viewModelAddressDataJavaLangObjectNull = false;
            // viewModel.addressData
            AddressModel viewModelAddressData = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelAddressData = viewModel.getAddressData();

                viewModelAddressDataJavaLangObjectNull = (viewModelAddressData) != (null);
                if (viewModelAddressDataJavaLangObjectNull) {



                    viewModelAddressData.setProvince(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies taxNumberEditText (slot 6) into setTaxNumber, following the same null guards as the
     * other listeners.
     */
    private InverseBindingListener taxNumberEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.addressData.taxNumber
            // is viewModel.addressData.setTaxNumber((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(taxNumberEditText);
            // viewModel.addressData
            AddressModel viewModelAddressData = null;
            // viewModel.addressData != null
            boolean viewModelAddressDataJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            AddressDetailViewModel viewModel = mViewModel;




            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelAddressData = viewModel.getAddressData();

                viewModelAddressDataJavaLangObjectNull = (viewModelAddressData) != (null);
                if (viewModelAddressDataJavaLangObjectNull) {



                    viewModelAddressData.setTaxNumber(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * taxOfficeEditText is an AutoCompleteTextView rather than a TextInputEditText. Because it is
     * still a TextView, a chosen suggestion changes its text and reaches setTaxOffice through this
     * same watcher.
     */
    private InverseBindingListener taxOfficeEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.addressData.taxOffice
            // is viewModel.addressData.setTaxOffice((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(taxOfficeEditText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            AddressDetailViewModel viewModel = mViewModel;
            // viewModel.addressData != null
            boolean viewModelAddressDataJavaLangObjectNull = false;
            // viewModel.addressData
            AddressModel viewModelAddressData = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelAddressData = viewModel.getAddressData();

                viewModelAddressDataJavaLangObjectNull = (viewModelAddressData) != (null);
                if (viewModelAddressDataJavaLangObjectNull) {



                    viewModelAddressData.setTaxOffice(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies titleEditText (slot 3) into setTitle. The title is the address label the user gives
     * the entry, read back by executeBindings through getTitle.
     */
    private InverseBindingListener titleEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.addressData.title
            // is viewModel.addressData.setTitle((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(titleEditText);
            // viewModel.addressData != null
            boolean viewModelAddressDataJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            AddressDetailViewModel viewModel = mViewModel;
            // viewModel.addressData
            AddressModel viewModelAddressData = null;




            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelAddressData = viewModel.getAddressData();

                viewModelAddressDataJavaLangObjectNull = (viewModelAddressData) != (null);
                if (viewModelAddressDataJavaLangObjectNull) {



                    viewModelAddressData.setTitle(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies townEditText (slot 12) into setTown. The fields of one form share a single
     * AddressModel instance, so the twelve listeners each write a different property of the same
     * object.
     */
    private InverseBindingListener townEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.addressData.town
            // is viewModel.addressData.setTown((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(townEditText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            AddressDetailViewModel viewModel = mViewModel;
            // viewModel.addressData != null
            boolean viewModelAddressDataJavaLangObjectNull = false;
            // viewModel.addressData
            AddressModel viewModelAddressData = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelAddressData = viewModel.getAddressData();

                viewModelAddressDataJavaLangObjectNull = (viewModelAddressData) != (null);
                if (viewModelAddressDataJavaLangObjectNull) {



                    viewModelAddressData.setTown(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the view tree under root once and fills a 78-slot array from the layout
     * tags and sViewsWithIds. The private constructor then unpacks that array.
     */
    public FragmentAddressDetailBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root
    ) {
        // The 78 passed here must stay above the highest index in sViewsWithIds, or mapBindings
        // has no slot for that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 78, sIncludes, sViewsWithIds));
    }

    /**
     * Unpacks the slot array. Each cast assumes the view at that slot has the stated widget type;
     * a layout change that puts a different widget there fails here with a ClassCastException.
     */
    private FragmentAddressDetailBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // The 0 is the count of observable fields this binding watches; onFieldChange depends on
        // it. The arguments must follow the superclass constructor's parameter order exactly,
        // which is alphabetical by view name rather than by slot number.
        super(bindingComponent, root, 0
                // addressCV
                , (androidx.cardview.widget.CardView) bindings[16]
                // addressContainerLL
                , (android.widget.LinearLayout) bindings[47]
                // addressEditText
                , (com.google.android.material.textfield.TextInputEditText) bindings[7]
                // address_layout
                , (com.google.android.material.textfield.TextInputLayout) bindings[49]
                // addressTV
                , (android.widget.TextView) bindings[48]
                // addressTypeTV
                , (android.widget.TextView) bindings[15]
                // also_invoice_checkbox
                , (com.google.android.material.checkbox.MaterialCheckBox) bindings[70]
                // cityContainerLL
                , (android.widget.LinearLayout) bindings[60]
                // cityEditText
                , (com.google.android.material.textfield.TextInputEditText) bindings[11]
                // city_layout
                , (com.google.android.material.textfield.TextInputLayout) bindings[62]
                // cityTV
                , (android.widget.TextView) bindings[61]
                // companyContainerLL
                , (android.widget.LinearLayout) bindings[37]
                // companyEditText
                , (com.google.android.material.textfield.TextInputEditText) bindings[4]
                // company_layout
                , (com.google.android.material.textfield.TextInputLayout) bindings[39]
                // companyTV
                , (android.widget.TextView) bindings[38]
                // contactInformationTV
                , (android.widget.TextView) bindings[19]
                // corporateAddressMB
                , (com.google.android.material.button.MaterialButton) bindings[18]
                // countryContainerLL
                , (android.widget.LinearLayout) bindings[54]
                // countryEditText
                , (com.google.android.material.textfield.TextInputEditText) bindings[9]
                // country_layout
                , (com.google.android.material.textfield.TextInputLayout) bindings[56]
                // countryTV
                , (android.widget.TextView) bindings[55]
                // deleteButton
                , (com.google.android.material.button.MaterialButton) bindings[13]
                // districtContainerLL
                , (android.widget.LinearLayout) bindings[66]
                // district_edit_text
                , (com.google.android.material.textfield.TextInputEditText) bindings[69]
                // district_layout
                , (com.google.android.material.textfield.TextInputLayout) bindings[68]
                // districtTV
                , (android.widget.TextView) bindings[67]
                // fullNameEditText
                , (com.google.android.material.textfield.TextInputEditText) bindings[1]
                // full_name_layout
                , (com.google.android.material.textfield.TextInputLayout) bindings[21]
                // has_e_invoice_checkbox
                , (com.google.android.material.checkbox.MaterialCheckBox) bindings[46]
                // home_phone_ccp
                , (com.hbb20.CountryCodePicker) bindings[30]
                // home_phone_edit_text
                , (android.widget.EditText) bindings[31]
                // home_phone_layout
                , (android.widget.LinearLayout) bindings[29]
                // identityNumberEditText
                , (com.google.android.material.textfield.TextInputEditText) bindings[2]
                // identity_number_layout
                , (com.google.android.material.textfield.TextInputLayout) bindings[24]
                // individualMB
                , (com.google.android.material.button.MaterialButton) bindings[17]
                // let_us_find_your_address
                , (androidx.cardview.widget.CardView) bindings[33]
                // ll_container
                , (android.widget.LinearLayout) bindings[14]
                // mobile_phone_ccp
                , (com.hbb20.CountryCodePicker) bindings[27]
                // mobile_phone_edit_text
                , (android.widget.EditText) bindings[28]
                // mobile_phone_layout
                , (android.widget.LinearLayout) bindings[26]
                // nameSurnameTV
                , (android.widget.TextView) bindings[20]
                // nationality_checkbox
                , (com.google.android.material.checkbox.MaterialCheckBox) bindings[25]
                // orderAddressInfoTV
                , (android.widget.TextView) bindings[32]
                // postCodeEditText
                , (com.google.android.material.textfield.TextInputEditText) bindings[8]
                // post_code_layout
                , (com.google.android.material.textfield.TextInputLayout) bindings[53]
                // postaCodeContainerLL
                , (android.widget.LinearLayout) bindings[51]
                // postaCodeTV
                , (android.widget.TextView) bindings[52]
                // save_button
                , (com.google.android.material.button.MaterialButton) bindings[71]
                // stateContainerLL
                , (android.widget.LinearLayout) bindings[57]
                // stateEditText
                , (com.google.android.material.textfield.TextInputEditText) bindings[10]
                // state_layout
                , (com.google.android.material.textfield.TextInputLayout) bindings[59]
                // stateTV
                , (android.widget.TextView) bindings[58]
                // taxNumberEditText
                , (com.google.android.material.textfield.TextInputEditText) bindings[6]
                // taxNumberLL
                , (android.widget.LinearLayout) bindings[43]
                // tax_number_layout
                , (com.google.android.material.textfield.TextInputLayout) bindings[45]
                // taxNumberTV
                , (android.widget.TextView) bindings[44]
                // taxOfficeEditText
                , (android.widget.AutoCompleteTextView) bindings[5]
                // taxOfficeLL
                , (android.widget.LinearLayout) bindings[40]
                // tax_office_layout
                , (com.google.android.material.textfield.TextInputLayout) bindings[42]
                // taxOfficeTV
                , (android.widget.TextView) bindings[41]
                // tcContainerLL
                , (android.widget.LinearLayout) bindings[22]
                // tcNoTV
                , (android.widget.TextView) bindings[23]
                // titleEditText
                , (com.google.android.material.textfield.TextInputEditText) bindings[3]
                // titleHintTV
                , (android.widget.TextView) bindings[35]
                // title_layout
                , (com.google.android.material.textfield.TextInputLayout) bindings[36]
                // title_layout_container
                , (android.widget.LinearLayout) bindings[34]
                // townContainerLL
                , (android.widget.LinearLayout) bindings[63]
                // townEditText
                , (com.google.android.material.textfield.TextInputEditText) bindings[12]
                // town_layout
                , (com.google.android.material.textfield.TextInputLayout) bindings[65]
                // townTV
                , (android.widget.TextView) bindings[64]
                // tv_warning_text
                , (android.widget.TextView) bindings[50]
                , (android.widget.TextView) bindings[72]
                , (android.widget.TextView) bindings[73]
                , (android.widget.TextView) bindings[74]
                , (android.widget.TextView) bindings[75]
                , (com.google.android.material.textfield.TextInputLayout) bindings[76]
                , (android.widget.ProgressBar) bindings[77]
        );
        // Clears the marker tags that mapBindings used to find the bound views, so the views no
        // longer carry them once their fields are set.
        this.addressEditText.setTag(null);
        this.cityEditText.setTag(null);
        this.companyEditText.setTag(null);
        this.countryEditText.setTag(null);
        this.deleteButton.setTag(null);
        this.fullNameEditText.setTag(null);
        this.identityNumberEditText.setTag(null);
        // Slot 0 is the root ScrollView. It is the one view this subclass stores itself rather
        // than passing to the superclass.
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.postCodeEditText.setTag(null);
        this.stateEditText.setTag(null);
        this.taxNumberEditText.setTag(null);
        this.taxOfficeEditText.setTag(null);
        this.titleEditText.setTag(null);
        this.townEditText.setTag(null);
        // Links this binding to the root view, so later lookups from that view return this object
        // instead of building a new binding.
        setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings both fills the fields and
        // installs the text watchers.
        invalidateAll();
    }

    /**
     * Assigns 0x2 instead of OR-ing it in, which also drops a pending 0x1. That loses nothing,
     * because the 0x3 mask in executeBindings matches 0x2 alone. Example: flags -1 from
     * construction become 2, and both blocks run.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Called after the lock is released, so scheduling work never runs while this object's
        // monitor is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no child bindings to ask, so a nonzero mDirtyFlags is the only pending state.
        // The check turns false as soon as executeBindings clears the flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 35 is accepted, and it routes to setViewModel. Any other id returns false so the
     * caller can tell the variable is not declared here. A non-null value of the wrong type throws
     * a ClassCastException; null is accepted and clears the view model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (35 == variableId) {
            setViewModel((AddressDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * No fields are observed, since the count passed to super is 0, so this always returns false.
     * Changes made to AddressModel from code show up only after setViewModel or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Sets only bit 0x1. Example: with flags 0, a call leaves them at 1, which refreshes texts and
     * visibility in executeBindings but skips reinstalling the watchers.
     */
    @Override
    public void setViewModel(@Nullable AddressDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 35 that setVariable matches, so anything listening on this binding
        // learns the view model changed.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    /**
     * Takes a snapshot of the flags and zeroes them under the lock before reading any values. A
     * setViewModel that arrives mid-pass therefore sets fresh bits and schedules another pass
     * instead of being wiped out.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.deleteAddressButtonVisibility
        int viewModelDeleteAddressButtonVisibility = 0;
        // viewModel.addressData.postCode
        java.lang.String viewModelAddressDataPostCode = null;
        // viewModel.addressData.fullName
        java.lang.String viewModelAddressDataFullName = null;
        // viewModel.addressData
        AddressModel viewModelAddressData = null;
        // viewModel
        AddressDetailViewModel viewModel = mViewModel;
        // viewModel.addressData.identityNumber
        java.lang.String viewModelAddressDataIdentityNumber = null;
        // viewModel.addressData.town
        java.lang.String viewModelAddressDataTown = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.addressData.city
        java.lang.String viewModelAddressDataCity = null;
        // viewModel.addressData.taxOffice
        java.lang.String viewModelAddressDataTaxOffice = null;
        // viewModel.addressData.taxNumber
        java.lang.String viewModelAddressDataTaxNumber = null;
        // viewModel.addressData.company
        java.lang.String viewModelAddressDataCompany = null;
        // viewModel.addressData.address
        java.lang.String viewModelAddressDataAddress = null;
        // viewModel.addressData.title
        java.lang.String viewModelAddressDataTitle = null;
        // viewModel.addressData.province
        java.lang.String viewModelAddressDataProvince = null;
        // viewModel.addressData.country
        java.lang.String viewModelAddressDataCountry = null;

        // Matches either bit. Example: flags 0x1 after setViewModel pass here, and so does 0x2
        // from invalidateAll; only flags 0 skip all reads.
        if ((dirtyFlags & 0x3L) != 0) {



                // read viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
            // With a null view model, addressData stays null and the visibility stays 0, which is
            // View.VISIBLE. The delete button then shows, and every field gets a null text.
            if (viewModelJavaLangObjectNull) {


                // read viewModel.addressData
                viewModelAddressData = viewModel.getAddressData();
                // read viewModel.deleteAddressButtonVisibility
                viewModelDeleteAddressButtonVisibility = viewModel.deleteAddressButtonVisibility();
            }


            // This is checked separately because a non-null view model can still return null
            // address data. In that case all twelve strings stay null, while the delete-button
            // visibility still comes from the view model.
            if (viewModelAddressData != null) {
                // read viewModel.addressData.postCode
                viewModelAddressDataPostCode = viewModelAddressData.getPostCode();
                // read viewModel.addressData.fullName
                viewModelAddressDataFullName = viewModelAddressData.getFullName();
                // read viewModel.addressData.identityNumber
                viewModelAddressDataIdentityNumber = viewModelAddressData.getIdentityNumber();
                // read viewModel.addressData.town
                viewModelAddressDataTown = viewModelAddressData.getTown();
                // read viewModel.addressData.city
                viewModelAddressDataCity = viewModelAddressData.getCity();
                // read viewModel.addressData.taxOffice
                viewModelAddressDataTaxOffice = viewModelAddressData.getTaxOffice();
                // read viewModel.addressData.taxNumber
                viewModelAddressDataTaxNumber = viewModelAddressData.getTaxNumber();
                // read viewModel.addressData.company
                viewModelAddressDataCompany = viewModelAddressData.getCompany();
                // read viewModel.addressData.address
                viewModelAddressDataAddress = viewModelAddressData.getAddress();
                // read viewModel.addressData.title
                viewModelAddressDataTitle = viewModelAddressData.getTitle();
                // read viewModel.addressData.province
                viewModelAddressDataProvince = viewModelAddressData.getProvince();
                // read viewModel.addressData.country
                viewModelAddressDataCountry = viewModelAddressData.getCountry();
            }
        }
        // Writes to the views use the same mask as the reads, so values are pushed exactly when
        // they were just read.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressEditText, viewModelAddressDataAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityEditText, viewModelAddressDataCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.companyEditText, viewModelAddressDataCompany);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countryEditText, viewModelAddressDataCountry);
            // The int goes straight to setVisibility, so deleteAddressButtonVisibility must return
            // one of the View visibility constants.
            this.deleteButton.setVisibility(viewModelDeleteAddressButtonVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullNameEditText, viewModelAddressDataFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.identityNumberEditText, viewModelAddressDataIdentityNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.postCodeEditText, viewModelAddressDataPostCode);
            // Fills the state field from province, mirroring the setProvince call in
            // stateEditTextandroidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stateEditText, viewModelAddressDataProvince);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.taxNumberEditText, viewModelAddressDataTaxNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.taxOfficeEditText, viewModelAddressDataTaxOffice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleEditText, viewModelAddressDataTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.townEditText, viewModelAddressDataTown);
        }
        // Watchers are attached only on a full rebind because the listeners look up mViewModel
        // themselves. On the first pass the texts above are set before any watcher exists, so the
        // initial values are not echoed back into the model.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, addressEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cityEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, cityEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.companyEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, companyEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.countryEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, countryEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fullNameEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, fullNameEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.identityNumberEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, identityNumberEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.postCodeEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, postCodeEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.stateEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, stateEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.taxNumberEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, taxNumberEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.taxOfficeEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, taxOfficeEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, titleEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.townEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, townEditTextandroidTextAttrChanged);
        }
    }
}
