/*
 * Binds the customer_information_edit_text layout: a LinearLayout root holding an edit text and a
 * title text view. The inflate overloads inflate the layout and pass the result to bind. bind
 * resolves edit_text and then title_text_view, and stops at the first missing one. The root is
 * stored twice, as rootView and as linearLayout.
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

import com.velvania.shopper.R;

public final class CustomerInformationEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView titleTextView;

  private CustomerInformationEditTextBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editText, @NonNull LinearLayout linearLayout,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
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
  public static CustomerInformationEditTextBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so whichever lookup fails determines the resource
    // named in the exception below.
    missingId: {
      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // If the root is some other ViewGroup, a ClassCastException is thrown here instead of the
      // missing-view error.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new CustomerInformationEditTextBinding((LinearLayout) rootView, editText, linearLayout,
          titleTextView);
    }
    // Reached only through a break. getResourceName turns the integer id into its resource name
    // for the message, e.g. an absent title view yields a name ending in title_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CustomerInformationEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerInformationEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; attaching is decided by attachToParent
    // afterwards, and a true value needs a non-null parent.
    View root = inflater.inflate(R.layout.customer_information_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
