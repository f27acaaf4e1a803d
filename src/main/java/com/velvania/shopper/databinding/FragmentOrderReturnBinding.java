/*
 * Holds typed references to the four views of the order return screen: the description field, the
 * product list, a progress bar and the send control, which is a TextView rather than a Button. The
 * class fills none of them and sets no adapter or listener; the holder of the binding does that.
 * inflate builds the tree from R.layout.fragment_order_return and bind wraps an existing one. Both
 * return the concrete subclass through the data binding library.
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
 * Data binding for fragment_order_return. The return request of one order: its products, why they go back and the send button.
 */
public abstract class FragmentOrderReturnBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText descriptionEditText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView productsRecyclerView;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.TextView sendButton;

  /**
   * The views must come in the order FragmentOrderReturnBindingImpl passes them. _localFieldCount
   * is the count of observed fields, 0 here.
   */
  protected FragmentOrderReturnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText descriptionEditText, androidx.recyclerview.widget.RecyclerView productsRecyclerView, android.widget.ProgressBar progressBar, android.widget.TextView sendButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionEditText = descriptionEditText;
    this.productsRecyclerView = productsRecyclerView;
    this.progressBar = progressBar;
    this.sendButton = sendButton;
  }

  @NonNull
  public static FragmentOrderReturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderReturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderReturnBinding>inflateInternal(inflater, R.layout.fragment_order_return, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderReturnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderReturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root gets no layout parameters until it is added
    // to a container.
    return ViewDataBinding.<FragmentOrderReturnBinding>inflateInternal(inflater, R.layout.fragment_order_return, null, false, component);
  }

  public static FragmentOrderReturnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderReturnBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of R.layout.fragment_order_return, since the library picks the binding
    // class by that layout id.
    return (FragmentOrderReturnBinding)bind(component, view, R.layout.fragment_order_return);
  }
}
