/*
 * Exposes the views of one ordered-product row as typed fields and provides the static factories
 * that inflate item_order_product or bind an already inflated copy. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.item_order_product, so the concrete class
 * chosen depends only on that layout id. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(), and the overloads that take a component are deprecated.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.velvania.shopper.R;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Data binding for item_order_product. One product of an order: photo, name, variant, price, quantity and the evaluate button.
 */
public abstract class ItemOrderProductBinding extends ViewDataBinding {
  /**
   * The only Button among the fields; the remaining row views are one ImageView and four
   * TextViews.
   */
  @NonNull
  public final android.widget.Button evaluateTheProduct;

  @NonNull
  public final android.widget.ImageView photo;

  @NonNull
  public final android.widget.TextView productName;

  @NonNull
  public final android.widget.TextView property;

  @NonNull
  public final android.widget.TextView quantityStockUnit;

  @NonNull
  public final android.widget.TextView sellingPrice;

  /**
   * Assigns each view exactly once; ItemOrderProductBindingImpl passes them in this parameter
   * order, which is alphabetical by field and unrelated to the view slots.
   */
  protected ItemOrderProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button evaluateTheProduct,
      android.widget.ImageView photo,
      android.widget.TextView productName,
      android.widget.TextView property,
      android.widget.TextView quantityStockUnit,
      android.widget.TextView sellingPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.evaluateTheProduct = evaluateTheProduct;
    this.photo = photo;
    this.productName = productName;
    this.property = property;
    this.quantityStockUnit = quantityStockUnit;
    this.sellingPrice = sellingPrice;
  }

  @NonNull
  public static ItemOrderProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the row to root at once; inside a list adapter, pass the parent with
    // false, because the list attaches rows itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOrderProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOrderProductBinding>inflateInternal(inflater, R.layout.item_order_product, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOrderProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOrderProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemOrderProductBinding>inflateInternal(inflater, R.layout.item_order_product, null, false, component);
  }

  /**
   * view must be the root of an inflated item_order_product layout.
   */
  public static ItemOrderProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOrderProductBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemOrderProductBinding)bind(component, view, R.layout.item_order_product);
  }
}
