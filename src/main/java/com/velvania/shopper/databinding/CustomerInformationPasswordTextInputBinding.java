/*
 * Binds the customer_information_password_text_input layout: a LinearLayout root with an edit
 * text, a Material TextInputLayout and a title text view. The inflate overloads create the view
 * tree and pass its root to bind. bind resolves edit_text, text_input_layout and title_text_view
 * in order, and throws at the first missing one. linearLayout is the root object under a second
 * name.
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

import com.google.android.material.textfield.TextInputLayout;
import com.velvania.shopper.R;

public final class CustomerInformationPasswordTextInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextView titleTextView;

  private CustomerInformationPasswordTextInputBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editText, @NonNull LinearLayout linearLayout,
      @NonNull TextInputLayout textInputLayout, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.editText = editText;
    this.linearLayout = linearLayout;
    this.textInputLayout = textInputLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerInformationPasswordTextInputBinding bind(@NonNull View rootView) {
    int id;
    // The label gives one shared exit for every failed lookup. Because id is overwritten just
    // before each lookup, it holds the failing id when control leaves the block.
    missingId: {
      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this throws ClassCastException. This happens only after
      // edit_text has been found.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.text_input_layout;
      // The result is typed by inference to TextInputLayout. A view with this id of another class
      // throws ClassCastException rather than being reported as missing.
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView is passed both as the root and as linearLayout, so the two fields hold the same
      // object.
      return new CustomerInformationPasswordTextInputBinding((LinearLayout) rootView, editText,
          linearLayout, textInputLayout, titleTextView);
    }
    // Example: with edit_text and text_input_layout present but no title view, id is
    // R.id.title_text_view, and the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CustomerInformationPasswordTextInputBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerInformationPasswordTextInputBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout parameters while attaching is deferred to the check below.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.customer_information_password_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
