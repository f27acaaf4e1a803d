/*
 * Gives typed, final access to the views of the item_product_gallery_vertical layout, so callers
 * use fields instead of their own id lookups. Both inflate overloads build the view tree and pass
 * it to bind. Bind checks each required id in a fixed order. It then either builds the object with
 * the root cast to CardView or throws, naming the first id it could not find. The private
 * constructor is the only way in, so each public field holds a non-null view found at bind time,
 * and no field changes afterwards.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.rd.PageIndicatorView;
import com.velvania.shopper.R;

public final class ItemProductGalleryVerticalBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed only through getRoot, and it is
   * typed as CardView because bind casts the root to that class.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView addToCartContainer;

  @NonNull
  public final TextView addToCartTextView;

  @NonNull
  public final RatingBar commentsRatingBar;

  @NonNull
  public final TextView commentsTitle;

  @NonNull
  public final TextView discountPercent;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final ConstraintLayout firstTagContainer;

  @NonNull
  public final ImageView firstTagImageView;

  @NonNull
  public final TextView firstTagTextView;

  @NonNull
  public final FrameLayout frmRelatedProducts;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout linearTitle;

  @NonNull
  public final MaterialButton minusButton;

  @NonNull
  public final TextView newProduct;

  /**
   * The only id in this layout written in camelCase; the other fields are named from snake_case
   * ids such as price_sell.
   */
  @NonNull
  public final PageIndicatorView pagerIndicatorGallery;

  @NonNull
  public final MaterialButton plusButton;

  @NonNull
  public final LinearLayout priceContainer;

  @NonNull
  public final TextView priceNotDiscounted;

  @NonNull
  public final TextView priceSell;

  @NonNull
  public final ConstraintLayout productContainer;

  @NonNull
  public final AppCompatTextView productQuantityTextView;

  @NonNull
  public final LinearLayout quantityCustomizationLinearLayout;

  @NonNull
  public final TextView s1;

  @NonNull
  public final TextView s2;

  @NonNull
  public final TextView s3;

  @NonNull
  public final TextView s4;

  @NonNull
  public final ConstraintLayout secondTagContainer;

  @NonNull
  public final ImageView secondTagImageView;

  @NonNull
  public final TextView secondTagTextView;

  /**
   * A WebView that bind resolves like any other child; finding it does not load anything into it.
   */
  @NonNull
  public final WebView specialDiscountInTheCart;

  @NonNull
  public final LinearLayout specialDiscountInTheCartContainer;

  @NonNull
  public final TextView stock;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvRelatedProducts;

  @NonNull
  public final ViewPager2 viewPager;

  private ItemProductGalleryVerticalBinding(@NonNull CardView rootView,
      @NonNull CardView addToCartContainer, @NonNull TextView addToCartTextView,
      @NonNull RatingBar commentsRatingBar, @NonNull TextView commentsTitle,
      @NonNull TextView discountPercent, @NonNull ImageView favorite,
      @NonNull ConstraintLayout firstTagContainer, @NonNull ImageView firstTagImageView,
      @NonNull TextView firstTagTextView, @NonNull FrameLayout frmRelatedProducts,
      @NonNull View line, @NonNull LinearLayout linearTitle, @NonNull MaterialButton minusButton,
      @NonNull TextView newProduct, @NonNull PageIndicatorView pagerIndicatorGallery,
      @NonNull MaterialButton plusButton, @NonNull LinearLayout priceContainer,
      @NonNull TextView priceNotDiscounted, @NonNull TextView priceSell,
      @NonNull ConstraintLayout productContainer,
      @NonNull AppCompatTextView productQuantityTextView,
      @NonNull LinearLayout quantityCustomizationLinearLayout, @NonNull TextView s1,
      @NonNull TextView s2, @NonNull TextView s3, @NonNull TextView s4,
      @NonNull ConstraintLayout secondTagContainer, @NonNull ImageView secondTagImageView,
      @NonNull TextView secondTagTextView, @NonNull WebView specialDiscountInTheCart,
      @NonNull LinearLayout specialDiscountInTheCartContainer, @NonNull TextView stock,
      @NonNull TextView title, @NonNull TextView tvRelatedProducts,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.addToCartContainer = addToCartContainer;
    this.addToCartTextView = addToCartTextView;
    this.commentsRatingBar = commentsRatingBar;
    this.commentsTitle = commentsTitle;
    this.discountPercent = discountPercent;
    this.favorite = favorite;
    this.firstTagContainer = firstTagContainer;
    this.firstTagImageView = firstTagImageView;
    this.firstTagTextView = firstTagTextView;
    this.frmRelatedProducts = frmRelatedProducts;
    this.line = line;
    this.linearTitle = linearTitle;
    this.minusButton = minusButton;
    this.newProduct = newProduct;
    this.pagerIndicatorGallery = pagerIndicatorGallery;
    this.plusButton = plusButton;
    this.priceContainer = priceContainer;
    this.priceNotDiscounted = priceNotDiscounted;
    this.priceSell = priceSell;
    this.productContainer = productContainer;
    this.productQuantityTextView = productQuantityTextView;
    this.quantityCustomizationLinearLayout = quantityCustomizationLinearLayout;
    this.s1 = s1;
    this.s2 = s2;
    this.s3 = s3;
    this.s4 = s4;
    this.secondTagContainer = secondTagContainer;
    this.secondTagImageView = secondTagImageView;
    this.secondTagTextView = secondTagTextView;
    this.specialDiscountInTheCart = specialDiscountInTheCart;
    this.specialDiscountInTheCartContainer = specialDiscountInTheCartContainer;
    this.stock = stock;
    this.title = title;
    this.tvRelatedProducts = tvRelatedProducts;
    this.viewPager = viewPager;
  }

  /**
   * Narrows the ViewBinding return type to CardView, the class bind cast the root to, so callers
   * need no cast of their own.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so layout parameters on the layout's root element are
   * not resolved against any container.
   */
  @NonNull
  public static ItemProductGalleryVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView is called on it
   * directly and a null parent fails there with NullPointerException.
   */
  @NonNull
  public static ItemProductGalleryVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout parameters, and the view
    // is added by hand below, so root stays the inflated item rather than the parent that
    // LayoutInflater returns when it attaches the view itself.
    View root = inflater.inflate(R.layout.item_product_gallery_vertical, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if a required id is missing, it is already in the
      // parent when bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants hold all 35 looked-up ids. The root itself must be a
   * CardView, and that cast happens only after every lookup succeeds, so a wrong root class
   * surfaces as ClassCastException, not as a missing-id error.
   */
  @NonNull
  public static ItemProductGalleryVerticalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores the id before searching, so after any break, id still names the failed
    // lookup. Example: if comments_title is absent, the first three lookups pass, id is set to
    // R.id.comments_title, the null check breaks out, and the message below names that resource.
    missingId: {
      id = R.id.add_to_cart_container;
      // findChildViewById searches the root's descendants, not the root itself, and its result is
      // cast unchecked. A view of another class under this id fails with ClassCastException at
      // this assignment instead of breaking out.
      CardView addToCartContainer = ViewBindings.findChildViewById(rootView, id);
      if (addToCartContainer == null) {
        break missingId;
      }

      id = R.id.add_to_cart_text_view;
      TextView addToCartTextView = ViewBindings.findChildViewById(rootView, id);
      if (addToCartTextView == null) {
        break missingId;
      }

      id = R.id.comments_rating_bar;
      RatingBar commentsRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (commentsRatingBar == null) {
        break missingId;
      }

      id = R.id.comments_title;
      TextView commentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentsTitle == null) {
        break missingId;
      }

      id = R.id.discount_percent;
      TextView discountPercent = ViewBindings.findChildViewById(rootView, id);
      if (discountPercent == null) {
        break missingId;
      }

      id = R.id.favorite;
      ImageView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.first_tag_container;
      ConstraintLayout firstTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstTagContainer == null) {
        break missingId;
      }

      id = R.id.first_tag_image_view;
      ImageView firstTagImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstTagImageView == null) {
        break missingId;
      }

      id = R.id.first_tag_text_view;
      TextView firstTagTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTagTextView == null) {
        break missingId;
      }

      id = R.id.frm_related_products;
      FrameLayout frmRelatedProducts = ViewBindings.findChildViewById(rootView, id);
      if (frmRelatedProducts == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.linear_title;
      LinearLayout linearTitle = ViewBindings.findChildViewById(rootView, id);
      if (linearTitle == null) {
        break missingId;
      }

      id = R.id.minus_button;
      MaterialButton minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.new_product;
      TextView newProduct = ViewBindings.findChildViewById(rootView, id);
      if (newProduct == null) {
        break missingId;
      }

      id = R.id.pagerIndicatorGallery;
      PageIndicatorView pagerIndicatorGallery = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicatorGallery == null) {
        break missingId;
      }

      id = R.id.plus_button;
      MaterialButton plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.price_container;
      LinearLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.price_not_discounted;
      TextView priceNotDiscounted = ViewBindings.findChildViewById(rootView, id);
      if (priceNotDiscounted == null) {
        break missingId;
      }

      id = R.id.price_sell;
      TextView priceSell = ViewBindings.findChildViewById(rootView, id);
      if (priceSell == null) {
        break missingId;
      }

      id = R.id.product_container;
      ConstraintLayout productContainer = ViewBindings.findChildViewById(rootView, id);
      if (productContainer == null) {
        break missingId;
      }

      // Typed as AppCompatTextView rather than TextView, so the view under this id must be that
      // class or a subclass of it.
      id = R.id.product_quantity_text_view;
      AppCompatTextView productQuantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (productQuantityTextView == null) {
        break missingId;
      }

      id = R.id.quantity_customization_linear_layout;
      LinearLayout quantityCustomizationLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (quantityCustomizationLinearLayout == null) {
        break missingId;
      }

      id = R.id.s1;
      TextView s1 = ViewBindings.findChildViewById(rootView, id);
      if (s1 == null) {
        break missingId;
      }

      id = R.id.s2;
      TextView s2 = ViewBindings.findChildViewById(rootView, id);
      if (s2 == null) {
        break missingId;
      }

      id = R.id.s3;
      TextView s3 = ViewBindings.findChildViewById(rootView, id);
      if (s3 == null) {
        break missingId;
      }

      id = R.id.s4;
      TextView s4 = ViewBindings.findChildViewById(rootView, id);
      if (s4 == null) {
        break missingId;
      }

      id = R.id.second_tag_container;
      ConstraintLayout secondTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondTagContainer == null) {
        break missingId;
      }

      id = R.id.second_tag_image_view;
      ImageView secondTagImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondTagImageView == null) {
        break missingId;
      }

      id = R.id.second_tag_text_view;
      TextView secondTagTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTagTextView == null) {
        break missingId;
      }

      id = R.id.special_discount_in_the_cart;
      WebView specialDiscountInTheCart = ViewBindings.findChildViewById(rootView, id);
      if (specialDiscountInTheCart == null) {
        break missingId;
      }

      id = R.id.special_discount_in_the_cart_container;
      LinearLayout specialDiscountInTheCartContainer = ViewBindings.findChildViewById(rootView, id);
      if (specialDiscountInTheCartContainer == null) {
        break missingId;
      }

      id = R.id.stock;
      TextView stock = ViewBindings.findChildViewById(rootView, id);
      if (stock == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_related_products;
      TextView tvRelatedProducts = ViewBindings.findChildViewById(rootView, id);
      if (tvRelatedProducts == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all 35 lookups returned non-null; the argument order must match the
      // constructor's parameter order exactly.
      return new ItemProductGalleryVerticalBinding((CardView) rootView, addToCartContainer,
          addToCartTextView, commentsRatingBar, commentsTitle, discountPercent, favorite,
          firstTagContainer, firstTagImageView, firstTagTextView, frmRelatedProducts, line,
          linearTitle, minusButton, newProduct, pagerIndicatorGallery, plusButton, priceContainer,
          priceNotDiscounted, priceSell, productContainer, productQuantityTextView,
          quantityCustomizationLinearLayout, s1, s2, s3, s4, secondTagContainer, secondTagImageView,
          secondTagTextView, specialDiscountInTheCart, specialDiscountInTheCartContainer, stock,
          title, tvRelatedProducts, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The method never returns null; a missing view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
