/*
 * Binds the customer_information_phone layout: a LinearLayout root containing a CountryCodePicker,
 * an edit text and a title text view. The inflate overloads inflate the layout and pass the root
 * to bind. bind resolves country_code_picker, edit_text and title_text_view in that order. The
 * first one absent aborts with a NullPointerException naming it.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbb20.CountryCodePicker;
import com.velvania.shopper.R;

public final class CustomerInformationPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView titleTextView;

  private CustomerInformationPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull CountryCodePicker countryCodePicker, @NonNull EditText editText,
      @NonNull LinearLayout linearLayout, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.countryCodePicker = countryCodePicker;
    this.editText = editText;
    this.linearLayout = linearLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerInformationPhoneBinding bind(@NonNull View rootView) {
    int id;
    // A break from anywhere in this block skips construction, and id keeps whichever id was being
    // looked up when the null was found.
    missingId: {
      id = R.id.country_code_picker;
      // Checked first, so if the picker and the edit text are both missing, the error names
      // country_code_picker.
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The root is reused as the linearLayout field. A root that is not a LinearLayout throws
      // ClassCastException here, after two lookups have already succeeded.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new CustomerInformationPhoneBinding((LinearLayout) rootView, countryCodePicker,
          editText, linearLayout, titleTextView);
    }
    // Only reached after a break. For instance, a missing edit text leaves id at R.id.edit_text,
    // and getResourceName converts it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CustomerInformationPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerInformationPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here. addView runs only for attachToParent true, and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.customer_information_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
