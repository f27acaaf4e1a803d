/*
 * Binds the item_product_gallery_waw_labs_vertical layout to typed fields. Both inflate overloads
 * build the tree and hand it to bind, which resolves three child ids plus the root and either
 * builds the object or throws, naming the first missing id.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvania.shopper.R;

public final class ItemProductGalleryWawLabsVerticalBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivItem;

  /**
   * Same object as rootView: bind fills it from the root cast to CardView, not from a lookup.
   */
  @NonNull
  public final CardView productWawLabsCardView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvPriceNotDiscounted;

  @NonNull
  public final TextView tvPriceSell;

  private ItemProductGalleryWawLabsVerticalBinding(@NonNull CardView rootView,
      @NonNull ImageView ivItem, @NonNull CardView productWawLabsCardView,
      @NonNull TextView title, @NonNull TextView tvPriceNotDiscounted,
      @NonNull TextView tvPriceSell) {
    this.rootView = rootView;
    this.ivItem = ivItem;
    this.productWawLabsCardView = productWawLabsCardView;
    this.title = title;
    this.tvPriceNotDiscounted = tvPriceNotDiscounted;
    this.tvPriceSell = tvPriceSell;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductGalleryWawLabsVerticalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductGalleryWawLabsVerticalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and added by hand below, so root is always the item view.
    // If attachToParent is true with a null parent, the call fails at addView.
    View root = inflater.inflate(R.layout.item_product_gallery_waw_labs_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductGalleryWawLabsVerticalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_item;
      ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      // No id lookup here, because findChildViewById only searches descendants, so the root is
      // taken directly. This cast runs before the title lookup, so a root that is not a CardView
      // throws ClassCastException even when later ids are missing.
      CardView productWawLabsCardView = (CardView) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_price_not_discounted;
      TextView tvPriceNotDiscounted = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceNotDiscounted == null) {
        break missingId;
      }

      id = R.id.tv_price_sell;
      TextView tvPriceSell = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceSell == null) {
        break missingId;
      }

      return new ItemProductGalleryWawLabsVerticalBinding((CardView) rootView, ivItem,
          productWawLabsCardView, title, tvPriceNotDiscounted, tvPriceSell);
    }
    // Reached only by a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
