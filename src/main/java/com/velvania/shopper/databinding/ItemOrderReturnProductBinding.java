/*
 * Gives one row of the return form typed access to its checkbox, product name, count text and the
 * minus and plus controls, and supplies the inflate and bind factories for
 * item_order_return_product. All factories end in inflateInternal or bind with that layout id. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent(). The constructor stores
 * each view once, so the fields never change after creation.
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
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Data binding for item_order_return_product. One product of the return request: chosen or not, and how many go back.
 */
public abstract class ItemOrderReturnProductBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox checkBox;

  @NonNull
  public final android.widget.TextView countText;

  /**
   * minusButton and plusButton are TextViews, not Button widgets, so they offer only what TextView
   * provides.
   */
  @NonNull
  public final android.widget.TextView minusButton;

  @NonNull
  public final android.widget.TextView plusButton;

  @NonNull
  public final android.widget.TextView productName;

  /**
   * Parameters follow the field names alphabetically; ItemOrderReturnProductBindingImpl supplies
   * slots 1 to 5 in that same order.
   */
  protected ItemOrderReturnProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckBox checkBox, android.widget.TextView countText, android.widget.TextView minusButton, android.widget.TextView plusButton, android.widget.TextView productName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.countText = countText;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
    this.productName = productName;
  }

  @NonNull
  public static ItemOrderReturnProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, which the component
    // overloads accept as null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOrderReturnProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOrderReturnProductBinding>inflateInternal(inflater, R.layout.item_order_return_product, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOrderReturnProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOrderReturnProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemOrderReturnProductBinding>inflateInternal(inflater, R.layout.item_order_return_product, null, false, component);
  }

  /**
   * view must be the root of an inflated item_order_return_product layout.
   */
  public static ItemOrderReturnProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOrderReturnProductBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemOrderReturnProductBinding)bind(component, view, R.layout.item_order_return_product);
  }
}
