/*
 * Wraps the customer_information_spinner layout, whose root is itself a Spinner, so bind only
 * casts that root, and spinner and getRoot() return the same view.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvania.shopper.R;

public final class CustomerInformationSpinnerBinding implements ViewBinding {
  @NonNull
  private final Spinner rootView;

  @NonNull
  public final Spinner spinner;

  private CustomerInformationSpinnerBinding(@NonNull Spinner rootView, @NonNull Spinner spinner) {
    this.rootView = rootView;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public Spinner getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerInformationSpinnerBinding bind(@NonNull View rootView) {
    // A null root would pass the cast below unchanged, so this explicit check is what keeps null
    // out of both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a Spinner throws ClassCastException here.
    Spinner spinner = (Spinner) rootView;
    return new CustomerInformationSpinnerBinding((Spinner) rootView, spinner);
  }

  @NonNull
  public static CustomerInformationSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerInformationSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and calls addView only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.customer_information_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
