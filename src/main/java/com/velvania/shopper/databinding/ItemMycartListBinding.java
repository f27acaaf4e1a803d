/*
 * View-binding holder for the item_mycart_list row: it holds the root LinearLayout and 27 final
 * child view references. inflate inflates the layout and passes its root to bind, which looks up
 * each child by id and builds the holder only when all of them are found. If any lookup fails,
 * bind throws a NullPointerException naming the first absent id, so a returned holder never has a
 * null field. No text, data or listeners are set here; callers read the public fields and fill the
 * views themselves.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvania.shopper.R;

public final class ItemMycartListBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the root to LinearLayout, so a layout whose root is
   * another type fails with ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addGiftNote;

  @NonNull
  public final TextView addOrderNote;

  @NonNull
  public final CardView cartItem;

  @NonNull
  public final CheckBox checkboxGift;

  /**
   * Typed AppCompatTextView, so the view with this id must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView closeTheCampaing;

  @NonNull
  public final LinearLayout countContainer;

  @NonNull
  public final TextView countTextView;

  @NonNull
  public final TextView couponNameText;

  @NonNull
  public final LinearLayout giftAndNoteLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView itemDescriptionTextView;

  /**
   * Typed as plain View, so any widget with this id is accepted; the same holds for line2.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final Button minusButton;

  @NonNull
  public final TextView persoanlizationTextView;

  @NonNull
  public final Button plusButton;

  @NonNull
  public final RelativeLayout priceLayout;

  @NonNull
  public final TextView priceNotDiscounted;

  @NonNull
  public final TextView priceSell;

  @NonNull
  public final ImageView removeButton;

  @NonNull
  public final RelativeLayout removeButtonContainer;

  @NonNull
  public final TextView stockMessageWarning;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView totalProduct;

  @NonNull
  public final TextView variantName;

  /**
   * Private so that only bind creates instances, after every lookup has returned a non-null view.
   */
  private ItemMycartListBinding(@NonNull LinearLayout rootView, @NonNull TextView addGiftNote,
      @NonNull TextView addOrderNote, @NonNull CardView cartItem, @NonNull CheckBox checkboxGift,
      @NonNull AppCompatTextView closeTheCampaing, @NonNull LinearLayout countContainer,
      @NonNull TextView countTextView, @NonNull TextView couponNameText,
      @NonNull LinearLayout giftAndNoteLayout, @NonNull ImageView image,
      @NonNull TextView itemDescriptionTextView, @NonNull View line, @NonNull View line2,
      @NonNull Button minusButton, @NonNull TextView persoanlizationTextView,
      @NonNull Button plusButton, @NonNull RelativeLayout priceLayout,
      @NonNull TextView priceNotDiscounted, @NonNull TextView priceSell,
      @NonNull ImageView removeButton, @NonNull RelativeLayout removeButtonContainer,
      @NonNull TextView stockMessageWarning, @NonNull TextView title,
      @NonNull LinearLayout titleLayout, @NonNull LinearLayout topBar,
      @NonNull TextView totalProduct, @NonNull TextView variantName) {
    this.rootView = rootView;
    this.addGiftNote = addGiftNote;
    this.addOrderNote = addOrderNote;
    this.cartItem = cartItem;
    this.checkboxGift = checkboxGift;
    this.closeTheCampaing = closeTheCampaing;
    this.countContainer = countContainer;
    this.countTextView = countTextView;
    this.couponNameText = couponNameText;
    this.giftAndNoteLayout = giftAndNoteLayout;
    this.image = image;
    this.itemDescriptionTextView = itemDescriptionTextView;
    this.line = line;
    this.line2 = line2;
    this.minusButton = minusButton;
    this.persoanlizationTextView = persoanlizationTextView;
    this.plusButton = plusButton;
    this.priceLayout = priceLayout;
    this.priceNotDiscounted = priceNotDiscounted;
    this.priceSell = priceSell;
    this.removeButton = removeButton;
    this.removeButtonContainer = removeButtonContainer;
    this.stockMessageWarning = stockMessageWarning;
    this.title = title;
    this.titleLayout = titleLayout;
    this.topBar = topBar;
    this.totalProduct = totalProduct;
    this.variantName = variantName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout passed to bind, not a parent it may have been added to.
    return rootView;
  }

  @NonNull
  public static ItemMycartListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root gets no layout params from a parent and the caller must
    // add it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMycartListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so that the returned View is the layout root; with
    // true, inflate would return the parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.item_mycart_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    // Any missing child makes bind throw, so a layout that does not match these ids fails here
    // rather than later.
    return bind(root);
  }

  @NonNull
  public static ItemMycartListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Every failed lookup breaks out of this labelled block with id still holding the id that
    // failed; the return inside runs only when all 27 lookups succeed.
    missingId: {
      id = R.id.add_gift_note;
      // findChildViewById searches the descendants of each direct child of rootView, so the root
      // itself never matches, and a root that is not a ViewGroup makes this first lookup return
      // null.
      TextView addGiftNote = ViewBindings.findChildViewById(rootView, id);
      if (addGiftNote == null) {
        break missingId;
      }

      id = R.id.add_order_note;
      TextView addOrderNote = ViewBindings.findChildViewById(rootView, id);
      if (addOrderNote == null) {
        break missingId;
      }

      id = R.id.cart_item;
      CardView cartItem = ViewBindings.findChildViewById(rootView, id);
      if (cartItem == null) {
        break missingId;
      }

      id = R.id.checkbox_gift;
      CheckBox checkboxGift = ViewBindings.findChildViewById(rootView, id);
      if (checkboxGift == null) {
        break missingId;
      }

      // This id constant is camel case while most others are snake case; each constant must match
      // the layout's id as spelled there.
      id = R.id.closeTheCampaing;
      AppCompatTextView closeTheCampaing = ViewBindings.findChildViewById(rootView, id);
      if (closeTheCampaing == null) {
        break missingId;
      }

      id = R.id.count_container;
      LinearLayout countContainer = ViewBindings.findChildViewById(rootView, id);
      if (countContainer == null) {
        break missingId;
      }

      id = R.id.count_text_view;
      TextView countTextView = ViewBindings.findChildViewById(rootView, id);
      if (countTextView == null) {
        break missingId;
      }

      id = R.id.coupon_name_text;
      TextView couponNameText = ViewBindings.findChildViewById(rootView, id);
      if (couponNameText == null) {
        break missingId;
      }

      id = R.id.gift_and_note_layout;
      LinearLayout giftAndNoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftAndNoteLayout == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.item_description_text_view;
      TextView itemDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.line;
      // A View typed as View needs no cast, so only its presence is checked.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.minus_button;
      Button minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.persoanlization_text_view;
      TextView persoanlizationTextView = ViewBindings.findChildViewById(rootView, id);
      if (persoanlizationTextView == null) {
        break missingId;
      }

      id = R.id.plus_button;
      Button plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.price_layout;
      RelativeLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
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

      id = R.id.remove_button;
      ImageView removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.remove_button_container;
      RelativeLayout removeButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (removeButtonContainer == null) {
        break missingId;
      }

      // Like closeTheCampaing, this id is written in camel case in the layout, unlike its
      // neighbours.
      id = R.id.stockMessageWarning;
      TextView stockMessageWarning = ViewBindings.findChildViewById(rootView, id);
      if (stockMessageWarning == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.total_product;
      TextView totalProduct = ViewBindings.findChildViewById(rootView, id);
      if (totalProduct == null) {
        break missingId;
      }

      id = R.id.variant_name;
      TextView variantName = ViewBindings.findChildViewById(rootView, id);
      if (variantName == null) {
        break missingId;
      }

      // Reached only when all views are found; the casting of rootView to LinearLayout is the last
      // point at which bind can fail.
      return new ItemMycartListBinding((LinearLayout) rootView, addGiftNote, addOrderNote,
          cartItem, checkboxGift, closeTheCampaing, countContainer, countTextView, couponNameText,
          giftAndNoteLayout, image, itemDescriptionTextView, line, line2, minusButton,
          persoanlizationTextView, plusButton, priceLayout, priceNotDiscounted, priceSell,
          removeButton, removeButtonContainer, stockMessageWarning, title, titleLayout, topBar,
          totalProduct, variantName);
    }
    // This gives the full resource name, in the form "com.velvania.shopper:id/title", rather than the
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if add_gift_note is found but add_order_note is absent, the second check breaks
    // out, id still holds add_order_note, and the message names it; the later ids are never
    // checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
