/*
 * Wraps the customer_information_edit_text_area layout, giving direct fields for its root
 * LinearLayout, an edit text and a title text view. The inflate overloads produce the root view
 * and hand it to bind. bind finds each child by id, edit_text first and then title_text_view, and
 * throws naming the first id it cannot find. linearLayout refers to the same view as the root.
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

public final class CustomerInformationEditTextAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView titleTextView;

  private CustomerInformationEditTextAreaBinding(@NonNull LinearLayout rootView,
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
  public static CustomerInformationEditTextAreaBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the lookup that returned null, so the thrown message names exactly
    // that view and not one checked later.
    missingId: {
      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // Not a lookup but a cast of the root itself, which throws ClassCastException if the
      // layout's root is not a LinearLayout.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new CustomerInformationEditTextAreaBinding((LinearLayout) rootView, editText,
          linearLayout, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CustomerInformationEditTextAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and false, so the new view gets no parent layout parameters and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerInformationEditTextAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent is only consulted for layout parameters. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.customer_information_edit_text_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
