/*
 * Binds the views of the estimated-location dialog layout to typed fields so callers avoid
 * repeated lookups. Callers either use inflate, which builds the view tree from the layout
 * resource and then hands its root to bind, or call bind on a tree they already have. bind
 * resolves each child by id in a fixed order and stops at the first one absent. As a result, a
 * constructed instance holds non-null references for all ten views. getRoot returns the outer
 * ConstraintLayout, which is also exposed as constraintLayout.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.velvania.shopper.R;

public final class EstimatedLocationDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final LinearLayout buttonSaveAlarm;

  @NonNull
  public final RelativeLayout cardContainer;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout editableFieldsContainer;

  @NonNull
  public final TextInputEditText etEstimatedOpenAddress;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvProvinceDistrict;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private EstimatedLocationDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNo, @NonNull Button btnYes, @NonNull LinearLayout buttonSaveAlarm,
      @NonNull RelativeLayout cardContainer, @NonNull ConstraintLayout constraintLayout,
      @NonNull LinearLayout editableFieldsContainer,
      @NonNull TextInputEditText etEstimatedOpenAddress, @NonNull ImageView profileImage,
      @NonNull TextView title, @NonNull TextView tvProvinceDistrict) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.buttonSaveAlarm = buttonSaveAlarm;
    this.cardContainer = cardContainer;
    this.constraintLayout = constraintLayout;
    this.editableFieldsContainer = editableFieldsContainer;
    this.etEstimatedOpenAddress = etEstimatedOpenAddress;
    this.profileImage = profileImage;
    this.title = title;
    this.tvProvinceDistrict = tvProvinceDistrict;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EstimatedLocationDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the result gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EstimatedLocationDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets LayoutInflater build layout params from the
    // parent without adding the view, and the next step attaches it instead. When attachToParent
    // is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.estimated_location_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EstimatedLocationDialogLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view jumps out to the error below with its id.
    int id;
    // Each lookup stores its id into id before searching, so when a break leaves the block, id
    // names exactly the first view not found. For example, if btn_no and btn_yes exist but
    // button_save_alarm does not, id ends as R.id.button_save_alarm.
    missingId: {
      id = R.id.btn_no;
      Button btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      Button btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.button_save_alarm;
      LinearLayout buttonSaveAlarm = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveAlarm == null) {
        break missingId;
      }

      id = R.id.card_container;
      RelativeLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      // No lookup here because the root itself is this view, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.editable_fields_container;
      LinearLayout editableFieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (editableFieldsContainer == null) {
        break missingId;
      }

      id = R.id.et_estimated_open_address;
      TextInputEditText etEstimatedOpenAddress = ViewBindings.findChildViewById(rootView, id);
      if (etEstimatedOpenAddress == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_province_district;
      TextView tvProvinceDistrict = ViewBindings.findChildViewById(rootView, id);
      if (tvProvinceDistrict == null) {
        break missingId;
      }

      return new EstimatedLocationDialogLayoutBinding((ConstraintLayout) rootView, btnNo, btnYes,
          buttonSaveAlarm, cardContainer, constraintLayout, editableFieldsContainer,
          etEstimatedOpenAddress, profileImage, title, tvProvinceDistrict);
    }
    // Reached only through a break; getResourceName turns the id into a name of the form
    // package:id/entry, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
