/*
 * Holds typed references to every view of the order detail screen that carries an id. These are
 * the order, cargo, address and price text views, two icons, a button, a Compose top bar, a
 * progress bar and the product list. The class only stores these views; filling texts, toggling
 * visibility, setting the list adapter and handling the button are left to whoever holds the
 * binding. inflate builds the tree from R.layout.fragment_order_detail and bind wraps an existing
 * one. Both return the concrete subclass with every field assigned once.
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
 * Data binding for fragment_order_detail. One order: its codes, status, cargo, delivery and invoice addresses, prices and products.
 */
public abstract class FragmentOrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView buyer;

  @NonNull
  public final android.widget.TextView buyerInvoice;

  /**
   * The only Button in the layout. No listener is attached in this class, so clicks do nothing
   * until one is set on this reference.
   */
  @NonNull
  public final android.widget.Button cancelOrReturnOrder;

  @NonNull
  public final android.widget.ImageView icAddress;

  @NonNull
  public final android.widget.ImageView icAddress2;

  @NonNull
  public final android.widget.TextView lblCargoPrice;

  @NonNull
  public final android.widget.TextView lblCargoTrackNumber;

  @NonNull
  public final android.widget.TextView lblDeliveryDate;

  @NonNull
  public final android.widget.TextView lblDeliveryTime;

  @NonNull
  public final android.widget.TextView lblDiscountTotal;

  @NonNull
  public final android.widget.TextView lblServicePrice;

  /**
   * A ComposeView inside a view-based layout: its content only appears once setContent is called
   * on it, which this class never does.
   */
  @NonNull
  public final androidx.compose.ui.platform.ComposeView orderDetailTopbar;

  /**
   * Visibility is not managed here; the bar stays as the layout declares it until the holder of
   * the binding changes it.
   */
  @NonNull
  public final android.widget.ProgressBar progressBar;

  /**
   * No adapter is set by this class, so the list shows nothing until one is attached.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerviewProducts;

  @NonNull
  public final android.widget.TextView trackCargo;

  @NonNull
  public final android.widget.TextView tvCargo;

  @NonNull
  public final android.widget.TextView tvCargoPrice;

  @NonNull
  public final android.widget.TextView tvCargoTrackNumber;

  @NonNull
  public final android.widget.TextView tvDeliveryAddress;

  @NonNull
  public final android.widget.TextView tvDeliveryDate;

  @NonNull
  public final android.widget.TextView tvDeliveryMobile;

  @NonNull
  public final android.widget.TextView tvDeliveryName;

  @NonNull
  public final android.widget.TextView tvDeliveryTime;

  @NonNull
  public final android.widget.TextView tvDiscountTotal;

  @NonNull
  public final android.widget.TextView tvInvoiceAddress;

  @NonNull
  public final android.widget.TextView tvInvoiceMobile;

  @NonNull
  public final android.widget.TextView tvInvoiceName;

  @NonNull
  public final android.widget.TextView tvOrderCode;

  @NonNull
  public final android.widget.TextView tvOrderDate;

  @NonNull
  public final android.widget.TextView tvOrderStatus;

  @NonNull
  public final android.widget.TextView tvPaymentType;

  @NonNull
  public final android.widget.TextView tvServicePrice;

  @NonNull
  public final android.widget.TextView tvTotalPrice;

  /**
   * Takes 33 views in the order FragmentOrderDetailBindingImpl passes them. Most are TextViews, so
   * two TextView arguments swapped in either list would still compile but put each text in the
   * other's view; tvDeliveryName and tvInvoiceName are one such pair. _localFieldCount is the
   * number of observed fields and is 0 here.
   */
  protected FragmentOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView buyer,
      android.widget.TextView buyerInvoice,
      android.widget.Button cancelOrReturnOrder,
      android.widget.ImageView icAddress,
      android.widget.ImageView icAddress2,
      android.widget.TextView lblCargoPrice,
      android.widget.TextView lblCargoTrackNumber,
      android.widget.TextView lblDeliveryDate,
      android.widget.TextView lblDeliveryTime,
      android.widget.TextView lblDiscountTotal,
      android.widget.TextView lblServicePrice,
      androidx.compose.ui.platform.ComposeView orderDetailTopbar,
      android.widget.ProgressBar progressBar,
      androidx.recyclerview.widget.RecyclerView recyclerviewProducts,
      android.widget.TextView trackCargo,
      android.widget.TextView tvCargo,
      android.widget.TextView tvCargoPrice,
      android.widget.TextView tvCargoTrackNumber,
      android.widget.TextView tvDeliveryAddress,
      android.widget.TextView tvDeliveryDate,
      android.widget.TextView tvDeliveryMobile,
      android.widget.TextView tvDeliveryName,
      android.widget.TextView tvDeliveryTime,
      android.widget.TextView tvDiscountTotal,
      android.widget.TextView tvInvoiceAddress,
      android.widget.TextView tvInvoiceMobile,
      android.widget.TextView tvInvoiceName,
      android.widget.TextView tvOrderCode,
      android.widget.TextView tvOrderDate,
      android.widget.TextView tvOrderStatus,
      android.widget.TextView tvPaymentType,
      android.widget.TextView tvServicePrice,
      android.widget.TextView tvTotalPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyer = buyer;
    this.buyerInvoice = buyerInvoice;
    this.cancelOrReturnOrder = cancelOrReturnOrder;
    this.icAddress = icAddress;
    this.icAddress2 = icAddress2;
    this.lblCargoPrice = lblCargoPrice;
    this.lblCargoTrackNumber = lblCargoTrackNumber;
    this.lblDeliveryDate = lblDeliveryDate;
    this.lblDeliveryTime = lblDeliveryTime;
    this.lblDiscountTotal = lblDiscountTotal;
    this.lblServicePrice = lblServicePrice;
    this.orderDetailTopbar = orderDetailTopbar;
    this.progressBar = progressBar;
    this.recyclerviewProducts = recyclerviewProducts;
    this.trackCargo = trackCargo;
    this.tvCargo = tvCargo;
    this.tvCargoPrice = tvCargoPrice;
    this.tvCargoTrackNumber = tvCargoTrackNumber;
    this.tvDeliveryAddress = tvDeliveryAddress;
    this.tvDeliveryDate = tvDeliveryDate;
    this.tvDeliveryMobile = tvDeliveryMobile;
    this.tvDeliveryName = tvDeliveryName;
    this.tvDeliveryTime = tvDeliveryTime;
    this.tvDiscountTotal = tvDiscountTotal;
    this.tvInvoiceAddress = tvInvoiceAddress;
    this.tvInvoiceMobile = tvInvoiceMobile;
    this.tvInvoiceName = tvInvoiceName;
    this.tvOrderCode = tvOrderCode;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderStatus = tvOrderStatus;
    this.tvPaymentType = tvPaymentType;
    this.tvServicePrice = tvServicePrice;
    this.tvTotalPrice = tvTotalPrice;
  }

  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends its layout parameters and the caller attaches the
    // view; true adds it to root straight away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_order_detail through the library, which builds the concrete
    // subclass for that layout and passes component to it. The overloads without component pass
    // DataBindingUtil.getDefaultComponent().
    return ViewDataBinding.<FragmentOrderDetailBinding>inflateInternal(inflater, R.layout.fragment_order_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above but with no parent, so the root view gets no layout parameters until it is
    // added to a container.
    return ViewDataBinding.<FragmentOrderDetailBinding>inflateInternal(inflater, R.layout.fragment_order_detail, null, false, component);
  }

  public static FragmentOrderDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // view must come from R.layout.fragment_order_detail, since the library chooses the binding
    // class by that layout id.
    return (FragmentOrderDetailBinding)bind(component, view, R.layout.fragment_order_detail);
  }
}
