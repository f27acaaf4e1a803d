/*
 * Binds the customer_information_radio_group layout: a LinearLayout root, exposed as container,
 * holding a radio group and a text view. The inflate overloads inflate the layout and hand the
 * root to bind. bind looks up radio_group and then text_view, and throws naming whichever is found
 * missing first.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvania.shopper.R;

public final class CustomerInformationRadioGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView textView;

  private CustomerInformationRadioGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull RadioGroup radioGroup, @NonNull TextView textView) {
    this.rootView = rootView;
    this.container = container;
    this.radioGroup = radioGroup;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerInformationRadioGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast precedes all lookups, so a non-LinearLayout root throws ClassCastException even
      // if both children exist. The result is stored as container, the same object as rootView.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.radio_group;
      // Returns null when no descendant of the root has this id; that null sends control to the
      // error path with id still set to R.id.radio_group.
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new CustomerInformationRadioGroupBinding((LinearLayout) rootView, linearLayout,
          radioGroup, textView);
    }
    // Example: a present radio group but absent text view leaves id at R.id.text_view, so the
    // exception reads "Missing required view with ID: " plus that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CustomerInformationRadioGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerInformationRadioGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only. When attachToParent is true, addView attaches
    // the view and requires a non-null parent.
    View root = inflater.inflate(R.layout.customer_information_radio_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
