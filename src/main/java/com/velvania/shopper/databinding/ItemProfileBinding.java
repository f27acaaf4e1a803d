/*
 * Binds the item_profile layout, a ConstraintLayout root with three images and a title, to final
 * fields. Both inflate overloads end in bind, which looks up arrow, icon_image, mini_orange and
 * title in that order and throws, naming the first one that is absent.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvania.shopper.R;

public final class ItemProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView miniOrange;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance comes from bind, with each view already checked for null.
   */
  private ItemProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView iconImage, @NonNull ImageView miniOrange, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.iconImage = iconImage;
    this.miniOrange = miniOrange;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so root is the item itself. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout. That cast happens only after all four lookups succeed, so
   * a wrong root class throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static ItemProfileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so after a break it names the missing view. For
    // example, if mini_orange is absent, arrow and icon_image are found and the message names
    // mini_orange.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.mini_orange;
      ImageView miniOrange = ViewBindings.findChildViewById(rootView, id);
      if (miniOrange == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemProfileBinding((ConstraintLayout) rootView, arrow, iconImage, miniOrange,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
