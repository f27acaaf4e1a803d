/*
 * Gives typed access to the views of the customer_information_check_box_with_text layout: a
 * LinearLayout root, a check box and a text view. Each inflate overload inflates that layout and
 * passes the root to bind. bind looks up each child by id, builds the object, and throws if a
 * child is absent. The linearLayout field holds the same object as the root, so getRoot() and
 * linearLayout refer to one view.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvania.shopper.R;

public final class CustomerInformationCheckBoxWithTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView;

  private CustomerInformationCheckBoxWithTextBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox checkBox, @NonNull LinearLayout linearLayout,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.linearLayout = linearLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerInformationCheckBoxWithTextBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the id that failed. For example, if the check box is found but the text view is not,
    // id is left at R.id.text_view and the message names that view.
    missingId: {
      id = R.id.check_box;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout. This is checked only
      // after the check box lookup has succeeded.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new CustomerInformationCheckBoxWithTextBinding((LinearLayout) rootView, checkBox,
          linearLayout, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CustomerInformationCheckBoxWithTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerInformationCheckBoxWithTextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the parent supply layout parameters
    // without attaching the view. Attaching is done by hand below, so a true attachToParent needs
    // a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.customer_information_check_box_with_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
