/*
 * Wraps the item_customer_information_spinner layout, whose root is itself a TextView. The same
 * view is therefore exposed both as the root and as textView. inflate inflates without attaching,
 * adds the view to parent if asked, and then calls bind.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvania.shopper.R;

public final class ItemCustomerInformationSpinnerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private ItemCustomerInformationSpinnerBinding(@NonNull TextView rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerInformationSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerInformationSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_customer_information_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerInformationSpinnerBinding bind(@NonNull View rootView) {
    // There is no child lookup to fail, so a null root is rejected explicitly; the message names
    // only the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and textView are the same object; a root of any other type throws
    // ClassCastException here.
    TextView textView = (TextView) rootView;

    return new ItemCustomerInformationSpinnerBinding((TextView) rootView, textView);
  }
}
