/*
 * Binds the item_favor_coupon layout, whose LinearLayout root holds a CardView, an ImageView and
 * two TextViews, all prefixed doABeauty. Each inflate overload inflates without attaching,
 * optionally adds the view to a parent, and then calls bind. bind finds the four views by id from
 * the root in a fixed order. It builds the binding only when all four are present; otherwise it
 * throws a NullPointerException with the resource name of the first missing id.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvania.shopper.R;

public final class ItemFavorCouponBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, typed as LinearLayout to match the layout's root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView doABeautyCardView;

  @NonNull
  public final ImageView doABeautyImageView;

  @NonNull
  public final TextView doABeautyTextView;

  @NonNull
  public final TextView doABeautyTitleTextView;

  private ItemFavorCouponBinding(@NonNull LinearLayout rootView,
      @NonNull CardView doABeautyCardView, @NonNull ImageView doABeautyImageView,
      @NonNull TextView doABeautyTextView, @NonNull TextView doABeautyTitleTextView) {
    this.rootView = rootView;
    this.doABeautyCardView = doABeautyCardView;
    this.doABeautyImageView = doABeautyImageView;
    this.doABeautyTextView = doABeautyTextView;
    this.doABeautyTitleTextView = doABeautyTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavorCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavorCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds afterwards, so attached and detached callers share the
    // same bind path; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_favor_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavorCouponBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Order is card, image, body text, then title. If the image and the title are both absent, id
    // holds R.id.do_a_beauty_image_view when the loop breaks, so the message names only the image.
    missingId: {
      id = R.id.do_a_beauty_card_view;
      // Every lookup starts from rootView, not from the card, so the later views are found
      // wherever they sit below the root.
      CardView doABeautyCardView = ViewBindings.findChildViewById(rootView, id);
      if (doABeautyCardView == null) {
        break missingId;
      }

      id = R.id.do_a_beauty_image_view;
      ImageView doABeautyImageView = ViewBindings.findChildViewById(rootView, id);
      if (doABeautyImageView == null) {
        break missingId;
      }

      id = R.id.do_a_beauty_text_view;
      TextView doABeautyTextView = ViewBindings.findChildViewById(rootView, id);
      if (doABeautyTextView == null) {
        break missingId;
      }

      id = R.id.do_a_beauty_title_text_view;
      TextView doABeautyTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (doABeautyTitleTextView == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemFavorCouponBinding((LinearLayout) rootView, doABeautyCardView, doABeautyImageView,
          doABeautyTextView, doABeautyTitleTextView);
    }
    // getResourceName turns the int id into its resource name for the message; it runs only after
    // a lookup has failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
