/*
 * Holds typed references to every view of the fragment_address_detail layout, plus the bindable
 * address detail view model. The static inflate methods build an instance by inflating that layout
 * resource, and the bind methods attach one to a view that is already inflated. Both paths go
 * through ViewDataBinding and use the default binding component when the caller gives none. The
 * constructor passes the component, the root view and the local field count to the superclass,
 * then stores each view reference. The view model lives in mViewModel: getViewModel reads it, and
 * setViewModel, which the class leaves abstract, writes it.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.velvania.shopper.R;
import com.velvania.shopper.app_modules.address.AddressDetailViewModel;

/**
 * Being abstract, it cannot be created with new. Callers obtain an instance only through the
 * static inflate and bind methods, which return whichever concrete subclass ViewDataBinding
 * produces for this layout.
 */
public abstract class FragmentAddressDetailBinding extends ViewDataBinding {

  /**
   * The address card view; its sibling card letUsFindYourAddress is a separate CardView further
   * down.
   */
  @NonNull
  public final CardView addressCV;

  /**
   * The address, city, company, country, district, post code, state and town parts each come as a
   * group of four: a LinearLayout container, a TextInputLayout, the TextInputEditText inside it
   * and a TextView label. Showing or hiding a part of the form involves the views of that group.
   */
  @NonNull
  public final LinearLayout addressContainerLL;

  @NonNull
  public final TextInputEditText addressEditText;

  @NonNull
  public final TextInputLayout addressLayout;

  @NonNull
  public final TextView addressTV;

  @NonNull
  public final TextView addressTypeTV;

  /**
   * The three MaterialCheckBox fields (this one, hasEInvoiceCheckbox and nationalityCheckbox)
   * carry their state only in the widget, so a caller reads them with isChecked.
   */
  @NonNull
  public final MaterialCheckBox alsoInvoiceCheckbox;

  @NonNull
  public final LinearLayout cityContainerLL;

  @NonNull
  public final TextInputEditText cityEditText;

  @NonNull
  public final TextInputLayout cityLayout;

  @NonNull
  public final TextView cityTV;

  @NonNull
  public final LinearLayout companyContainerLL;

  @NonNull
  public final TextInputEditText companyEditText;

  @NonNull
  public final TextInputLayout companyLayout;

  @NonNull
  public final TextView companyTV;

  @NonNull
  public final TextView contactInformationTV;

  /**
   * One of the two MaterialButtons for the address type; individualMB is the other.
   */
  @NonNull
  public final MaterialButton corporateAddressMB;

  @NonNull
  public final LinearLayout countryContainerLL;

  @NonNull
  public final TextInputEditText countryEditText;

  @NonNull
  public final TextInputLayout countryLayout;

  @NonNull
  public final TextView countryTV;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final LinearLayout districtContainerLL;

  @NonNull
  public final TextInputEditText districtEditText;

  @NonNull
  public final TextInputLayout districtLayout;

  @NonNull
  public final TextView districtTV;

  /**
   * The full name and identity number inputs have only a TextInputLayout and its edit text, with
   * no container row or label of their own.
   */
  @NonNull
  public final TextInputEditText fullNameEditText;

  @NonNull
  public final TextInputLayout fullNameLayout;

  @NonNull
  public final MaterialCheckBox hasEInvoiceCheckbox;

  /**
   * The home and mobile phone rows pair a CountryCodePicker with a plain EditText inside a
   * LinearLayout, unlike most inputs, which use a TextInputEditText inside a TextInputLayout. The
   * dialing code and the local number therefore sit in two separate views.
   */
  @NonNull
  public final CountryCodePicker homePhoneCcp;

  @NonNull
  public final EditText homePhoneEditText;

  @NonNull
  public final LinearLayout homePhoneLayout;

  @NonNull
  public final TextInputEditText identityNumberEditText;

  @NonNull
  public final TextInputLayout identityNumberLayout;

  @NonNull
  public final MaterialButton individualMB;

  @NonNull
  public final CardView letUsFindYourAddress;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final CountryCodePicker mobilePhoneCcp;

  @NonNull
  public final EditText mobilePhoneEditText;

  @NonNull
  public final LinearLayout mobilePhoneLayout;

  @NonNull
  public final TextView nameSurnameTV;

  @NonNull
  public final MaterialCheckBox nationalityCheckbox;

  @NonNull
  public final TextView orderAddressInfoTV;

  @NonNull
  public final TextInputEditText postCodeEditText;

  @NonNull
  public final TextInputLayout postCodeLayout;

  @NonNull
  public final LinearLayout postaCodeContainerLL;

  @NonNull
  public final TextView postaCodeTV;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final LinearLayout stateContainerLL;

  @NonNull
  public final TextInputEditText stateEditText;

  @NonNull
  public final TextInputLayout stateLayout;

  @NonNull
  public final TextView stateTV;

  /**
   * The tax number and tax office rows use an LL-suffixed LinearLayout as their container instead
   * of a ContainerLL one.
   */
  @NonNull
  public final TextInputEditText taxNumberEditText;

  @NonNull
  public final LinearLayout taxNumberLL;

  @NonNull
  public final TextInputLayout taxNumberLayout;

  @NonNull
  public final TextView taxNumberTV;

  /**
   * Despite the EditText suffix this is an AutoCompleteTextView, so it can show suggestions from
   * an adapter and does not have the TextInputEditText type of the other inputs.
   */
  @NonNull
  public final AutoCompleteTextView taxOfficeEditText;

  @NonNull
  public final LinearLayout taxOfficeLL;

  @NonNull
  public final TextInputLayout taxOfficeLayout;

  @NonNull
  public final TextView taxOfficeTV;

  @NonNull
  public final LinearLayout tcContainerLL;

  @NonNull
  public final TextView tcNoTV;

  @NonNull
  public final TextInputEditText titleEditText;

  /**
   * The title row's label is titleHintTV, and its container is titleLayoutContainer rather than a
   * ContainerLL field.
   */
  @NonNull
  public final TextView titleHintTV;

  @NonNull
  public final TextInputLayout titleLayout;

  @NonNull
  public final LinearLayout titleLayoutContainer;

  @NonNull
  public final LinearLayout townContainerLL;

  @NonNull
  public final TextInputEditText townEditText;

  @NonNull
  public final TextInputLayout townLayout;

  @NonNull
  public final TextView townTV;

  @NonNull
  public final TextView tvWarningText;

  // The field-settings observer also shows and hides these: the map hint, the labels of the two
  // phone rows, the neighbourhood row and the loading bar.
  @NonNull
  public final TextView mapHintTextView;

  @NonNull
  public final TextView homePhoneTextView;

  @NonNull
  public final TextView cellPhoneTextView;

  @NonNull
  public final TextView neighborhoodTextView;

  /**
   * The neighbourhood input has only its TextInputLayout here, with no separate edit text or
   * container field.
   */
  @NonNull
  public final TextInputLayout neighborhoodLayout;

  /**
   * Written with its full class name because ProgressBar is not among the imports.
   */
  @NonNull
  public final android.widget.ProgressBar progressBar;

  @Bindable
  protected AddressDetailViewModel mViewModel;

  /**
   * The views arrive as positional parameters in the same order as the fields. Many share a type
   * (TextView, LinearLayout, TextInputLayout), so swapping two arguments would still compile but
   * would wire the wrong view to a field.
   */
  protected FragmentAddressDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView addressCV, LinearLayout addressContainerLL, TextInputEditText addressEditText,
      TextInputLayout addressLayout, TextView addressTV, TextView addressTypeTV,
      MaterialCheckBox alsoInvoiceCheckbox, LinearLayout cityContainerLL,
      TextInputEditText cityEditText, TextInputLayout cityLayout, TextView cityTV,
      LinearLayout companyContainerLL, TextInputEditText companyEditText, TextInputLayout companyLayout,
      TextView companyTV, TextView contactInformationTV, MaterialButton corporateAddressMB,
      LinearLayout countryContainerLL, TextInputEditText countryEditText,
      TextInputLayout countryLayout, TextView countryTV, MaterialButton deleteButton,
      LinearLayout districtContainerLL, TextInputEditText districtEditText,
      TextInputLayout districtLayout, TextView districtTV, TextInputEditText fullNameEditText,
      TextInputLayout fullNameLayout, MaterialCheckBox hasEInvoiceCheckbox,
      CountryCodePicker homePhoneCcp, EditText homePhoneEditText, LinearLayout homePhoneLayout,
      TextInputEditText identityNumberEditText, TextInputLayout identityNumberLayout,
      MaterialButton individualMB, CardView letUsFindYourAddress, LinearLayout llContainer,
      CountryCodePicker mobilePhoneCcp, EditText mobilePhoneEditText,
      LinearLayout mobilePhoneLayout, TextView nameSurnameTV, MaterialCheckBox nationalityCheckbox,
      TextView orderAddressInfoTV, TextInputEditText postCodeEditText,
      TextInputLayout postCodeLayout, LinearLayout postaCodeContainerLL, TextView postaCodeTV,
      MaterialButton saveButton, LinearLayout stateContainerLL, TextInputEditText stateEditText,
      TextInputLayout stateLayout, TextView stateTV, TextInputEditText taxNumberEditText,
      LinearLayout taxNumberLL, TextInputLayout taxNumberLayout, TextView taxNumberTV,
      AutoCompleteTextView taxOfficeEditText, LinearLayout taxOfficeLL,
      TextInputLayout taxOfficeLayout, TextView taxOfficeTV, LinearLayout tcContainerLL,
      TextView tcNoTV, TextInputEditText titleEditText, TextView titleHintTV,
      TextInputLayout titleLayout, LinearLayout titleLayoutContainer, LinearLayout townContainerLL,
      TextInputEditText townEditText, TextInputLayout townLayout, TextView townTV,
      TextView tvWarningText, TextView mapHintTextView, TextView homePhoneTextView,
      TextView cellPhoneTextView, TextView neighborhoodTextView, TextInputLayout neighborhoodLayout,
      android.widget.ProgressBar progressBar) {
    // Must run first, as Java requires for a super call. ViewDataBinding keeps the component, the
    // root view and the count of local observable fields it will track.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment stores a reference to the passed view without copying it, so the fields and
    // the view hierarchy refer to the same objects.
    this.addressCV = addressCV;
    this.addressContainerLL = addressContainerLL;
    this.addressEditText = addressEditText;
    this.addressLayout = addressLayout;
    this.addressTV = addressTV;
    this.addressTypeTV = addressTypeTV;
    this.alsoInvoiceCheckbox = alsoInvoiceCheckbox;
    this.cityContainerLL = cityContainerLL;
    this.cityEditText = cityEditText;
    this.cityLayout = cityLayout;
    this.cityTV = cityTV;
    this.companyContainerLL = companyContainerLL;
    this.companyEditText = companyEditText;
    this.companyLayout = companyLayout;
    this.companyTV = companyTV;
    this.contactInformationTV = contactInformationTV;
    this.corporateAddressMB = corporateAddressMB;
    this.countryContainerLL = countryContainerLL;
    this.countryEditText = countryEditText;
    this.countryLayout = countryLayout;
    this.countryTV = countryTV;
    this.deleteButton = deleteButton;
    this.districtContainerLL = districtContainerLL;
    this.districtEditText = districtEditText;
    this.districtLayout = districtLayout;
    this.districtTV = districtTV;
    this.fullNameEditText = fullNameEditText;
    this.fullNameLayout = fullNameLayout;
    this.hasEInvoiceCheckbox = hasEInvoiceCheckbox;
    this.homePhoneCcp = homePhoneCcp;
    this.homePhoneEditText = homePhoneEditText;
    this.homePhoneLayout = homePhoneLayout;
    this.identityNumberEditText = identityNumberEditText;
    this.identityNumberLayout = identityNumberLayout;
    this.individualMB = individualMB;
    this.letUsFindYourAddress = letUsFindYourAddress;
    this.llContainer = llContainer;
    this.mobilePhoneCcp = mobilePhoneCcp;
    this.mobilePhoneEditText = mobilePhoneEditText;
    this.mobilePhoneLayout = mobilePhoneLayout;
    this.nameSurnameTV = nameSurnameTV;
    this.nationalityCheckbox = nationalityCheckbox;
    this.orderAddressInfoTV = orderAddressInfoTV;
    this.postCodeEditText = postCodeEditText;
    this.postCodeLayout = postCodeLayout;
    this.postaCodeContainerLL = postaCodeContainerLL;
    this.postaCodeTV = postaCodeTV;
    this.saveButton = saveButton;
    this.stateContainerLL = stateContainerLL;
    this.stateEditText = stateEditText;
    this.stateLayout = stateLayout;
    this.stateTV = stateTV;
    this.taxNumberEditText = taxNumberEditText;
    this.taxNumberLL = taxNumberLL;
    this.taxNumberLayout = taxNumberLayout;
    this.taxNumberTV = taxNumberTV;
    this.taxOfficeEditText = taxOfficeEditText;
    this.taxOfficeLL = taxOfficeLL;
    this.taxOfficeLayout = taxOfficeLayout;
    this.taxOfficeTV = taxOfficeTV;
    this.tcContainerLL = tcContainerLL;
    this.tcNoTV = tcNoTV;
    this.titleEditText = titleEditText;
    this.titleHintTV = titleHintTV;
    this.titleLayout = titleLayout;
    this.titleLayoutContainer = titleLayoutContainer;
    this.townContainerLL = townContainerLL;
    this.townEditText = townEditText;
    this.townLayout = townLayout;
    this.townTV = townTV;
    this.tvWarningText = tvWarningText;
    this.mapHintTextView = mapHintTextView;
    this.homePhoneTextView = homePhoneTextView;
    this.cellPhoneTextView = cellPhoneTextView;
    this.neighborhoodTextView = neighborhoodTextView;
    this.neighborhoodLayout = neighborhoodLayout;
    this.progressBar = progressBar;
  }

  /**
   * Left abstract, so each concrete subclass supplies how the view model is stored and how bound
   * expressions are refreshed. Passing null is allowed by the annotation.
   */
  public abstract void setViewModel(@Nullable AddressDetailViewModel viewModel);

  @Nullable
  public AddressDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAddressDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil.getDefaultComponent so callers need not supply a binding component,
    // then delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddressDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_address_detail against root. With attachToRoot
    // true, the layout is added to root. With root given and attachToRoot false, root only
    // supplies layout params. With root null, the view has no parent params.
    return ViewDataBinding.<FragmentAddressDetailBinding>inflateInternal(inflater, R.layout.fragment_address_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddressDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the no-parent case: it adds the default component and hands off to the
    // two-argument overload, which inflates with a null root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddressDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the inflated hierarchy is neither attached to a parent nor given
    // parent layout params. The caller must add it to a container itself.
    return ViewDataBinding.<FragmentAddressDetailBinding>inflateInternal(inflater, R.layout.fragment_address_detail, null, false, component);
  }

  public static FragmentAddressDetailBinding bind(@NonNull View view) {
    // Binds to a view hierarchy that already exists rather than inflating a new one, using the
    // default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddressDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind looks up the binding for the given layout id. The cast
    // assumes view is the root of fragment_address_detail, so a view from another layout makes the
    // lookup or the cast fail.
    return (FragmentAddressDetailBinding)bind(component, view, R.layout.fragment_address_detail);
  }
}
