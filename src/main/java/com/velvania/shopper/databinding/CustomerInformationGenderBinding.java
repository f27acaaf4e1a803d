/*
 * Binds the customer_information_gender layout: a LinearLayout root, exposed as container, that
 * holds two radio buttons, a radio group and a text view. inflate produces the root and passes it
 * to bind. bind resolves female_radio_button, male_radio_button, radio_group and text_view in that
 * order. The first one it cannot find ends the search with a NullPointerException naming its
 * resource.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvania.shopper.R;

public final class CustomerInformationGenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RadioButton femaleRadioButton;

  @NonNull
  public final RadioButton maleRadioButton;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView textView;

  /**
   * container and rootView receive the same LinearLayout from bind, so getRoot() and container are
   * interchangeable.
   */
  private CustomerInformationGenderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull RadioButton femaleRadioButton,
      @NonNull RadioButton maleRadioButton, @NonNull RadioGroup radioGroup,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.container = container;
    this.femaleRadioButton = femaleRadioButton;
    this.maleRadioButton = maleRadioButton;
    this.radioGroup = radioGroup;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerInformationGenderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup. A root that is not a LinearLayout therefore fails with
      // ClassCastException before any missing id could be reported.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.female_radio_button;
      // findChildViewById searches the descendants of rootView and returns null if none has this
      // id. The declared type is applied on assignment, so a view of the wrong class with this id
      // throws ClassCastException instead of taking the missing-id path.
      RadioButton femaleRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (femaleRadioButton == null) {
        break missingId;
      }

      id = R.id.male_radio_button;
      RadioButton maleRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (maleRadioButton == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new CustomerInformationGenderBinding((LinearLayout) rootView, linearLayout,
          femaleRadioButton, maleRadioButton, radioGroup, textView);
    }
    // Example: if both radio buttons exist but radio_group does not, id equals R.id.radio_group at
    // the break, and the message is "Missing required view with ID: " followed by that resource's
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CustomerInformationGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerInformationGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view to parent only if asked. attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.customer_information_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
