/*
 * Wraps the customer_information_note layout, whose root is itself a TextView, so bind does no
 * child lookups, and textView and getRoot() return that same single view.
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

public final class CustomerInformationNoteBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private CustomerInformationNoteBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerInformationNoteBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would give a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class fails here with ClassCastException.
    TextView textView = (TextView) rootView;
    return new CustomerInformationNoteBinding((TextView) rootView, textView);
  }

  @NonNull
  public static CustomerInformationNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerInformationNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens by addView when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.customer_information_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
