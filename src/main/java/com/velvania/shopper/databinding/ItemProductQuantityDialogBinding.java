/*
 * Base binding type for item_product_quantity_dialog that exposes the layout's one TextView as a
 * final field, filled in by the concrete subclass from the views it maps. A caller gets an
 * instance in one of two ways. The inflate overloads all end in ViewDataBinding.inflateInternal
 * with this layout's id. The bind overloads wrap a view that is already inflated. Overloads
 * without a component argument fetch DataBindingUtil.getDefaultComponent() and pass it to the
 * deprecated overloads that take one explicitly.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

/**
 * Data-bound holder for item_product_quantity_dialog: one quantity the customer can pick in the quantity dialog.
 */
public abstract class ItemProductQuantityDialogBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the subclass's mapped views and never reassigned
   * afterwards.
   */
  @NonNull
  public final android.widget.TextView productQuantityTextView;

  /**
   * _localFieldCount tells the parent how many observable fields to watch; the subclass picks the
   * number and passes it through unchanged.
   */
  protected ItemProductQuantityDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView productQuantityTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productQuantityTextView = productQuantityTextView;
  }

  @NonNull
  public static ItemProductQuantityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, so the result matches inflating with the deprecated overload and
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemProductQuantityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With a null parent and attachToRoot false, the inflated view comes back detached, and any
    // layout_ attributes on the layout's root are not resolved against a parent.
    return ViewDataBinding.<ItemProductQuantityDialogBinding>inflateInternal(inflater, R.layout.item_product_quantity_dialog, null, false, _bindingComponent);
  }

  @NonNull
  public static ItemProductQuantityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemProductQuantityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // root supplies the layout parameters; only when attachToRoot is true is the new view also
    // added to root.
    return ViewDataBinding.<ItemProductQuantityDialogBinding>inflateInternal(inflater, R.layout.item_product_quantity_dialog, root, attachToRoot, _bindingComponent);
  }

  public static ItemProductQuantityDialogBinding bind(@NonNull View view) {
    // For a view inflated from this layout without binding, for example by a plain LayoutInflater.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProductQuantityDialogBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The parent bind returns a general binding for this layout id; the cast narrows it to this
    // type.
    return (ItemProductQuantityDialogBinding)bind(_bindingComponent, view, R.layout.item_product_quantity_dialog);
  }
}
