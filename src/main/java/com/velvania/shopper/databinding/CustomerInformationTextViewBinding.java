/*
 * Binds the customer_information_text_view layout: a LinearLayout root holding a title text view
 * and a value text view. The inflate overloads create the layout and pass its root to bind. bind
 * resolves title_text_view and then value_text_view, and throws a NullPointerException naming the
 * first missing id. linearLayout and the root are one object.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvania.shopper.R;

public final class CustomerInformationTextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView valueTextView;

  private CustomerInformationTextViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull TextView titleTextView,
      @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.titleTextView = titleTextView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerInformationTextViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a non-LinearLayout root fails with ClassCastException before either
      // lookup runs.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // id is overwritten before this lookup, so if the title view was found but this one is not,
      // id is R.id.value_text_view when the block is left.
      id = R.id.value_text_view;
      TextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      return new CustomerInformationTextViewBinding((LinearLayout) rootView, linearLayout,
          titleTextView, valueTextView);
    }
    // getResourceName turns the failing integer id into its resource name for the message; this
    // runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CustomerInformationTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerInformationTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it set layout parameters without attaching; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.customer_information_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
