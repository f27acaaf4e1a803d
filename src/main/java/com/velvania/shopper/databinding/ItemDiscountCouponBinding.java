/*
 * Binds the item_discount_coupon layout, which has a CardView root holding an icon ImageView and a
 * MaterialTextView header. Each inflate overload ends in bind. bind looks up both children by id
 * and throws a NullPointerException naming the first missing one.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.velvania.shopper.R;

public final class ItemDiscountCouponBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final MaterialTextView tvHeader;

  private ItemDiscountCouponBinding(@NonNull CardView rootView, @NonNull ImageView imgIcon,
      @NonNull MaterialTextView tvHeader) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscountCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscountCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, then adds the view only when asked; a null parent with
    // attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.item_discount_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscountCouponBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // img_icon is checked before tv_header. If only the header is absent, id ends as
    // R.id.tv_header and the message names that id.
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tv_header;
      MaterialTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CardView; any other root throws
      // ClassCastException.
      return new ItemDiscountCouponBinding((CardView) rootView, imgIcon, tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
