/*
 * Exposes the filter detail screen's views as non-null fields, together with the inflate and bind
 * entry points for fragment_filter_detail. The price input bar is held as a nested binding rather
 * than a plain view. All overloads end in inflateInternal or the parent's bind with that layout,
 * and the component defaults when none is passed. The concrete subclass fills the fields through
 * the protected constructor and keeps the nested binding in step with this one.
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
 * Data-bound holder for fragment_filter_detail: one filter group's values (and, for the price, the price fields) with back, clear and apply.
 */
public abstract class FragmentFilterDetailBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton applyButton;

  @NonNull
  public final android.widget.ImageView backButton;

  @NonNull
  public final android.widget.TextView clearFilterButton;

  /**
   * A binding of its own for the included layout_price_filter_input_bar, and its views are reached
   * through it. The subclass forwards invalidation, pending checks and the lifecycle owner to it.
   */
  @NonNull
  public final com.velvania.shopper.databinding.LayoutPriceFilterInputBarBinding containerPriceInputBar;

  @NonNull
  public final android.widget.TextView headerTextView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected FragmentFilterDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton applyButton,
      android.widget.ImageView backButton,
      android.widget.TextView clearFilterButton,
      com.velvania.shopper.databinding.LayoutPriceFilterInputBarBinding containerPriceInputBar,
      android.widget.TextView headerTextView,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    // For this screen the subclass passes 1, the slot that watches the included binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.applyButton = applyButton;
    this.backButton = backButton;
    this.clearFilterButton = clearFilterButton;
    this.containerPriceInputBar = containerPriceInputBar;
    this.headerTextView = headerTextView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentFilterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the binding is returned detached and the caller must add its
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFilterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Deprecated entry with an untyped component. inflateInternal inflates fragment_filter_detail
    // and builds the binding, including the nested one.
    return ViewDataBinding.<FragmentFilterDetailBinding>inflateInternal(inflater, R.layout.fragment_filter_detail, null, false, _bindingComponent);
  }

  @NonNull
  public static FragmentFilterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFilterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // With attachToRoot true, the tree joins root at once, and the binding still wraps the
    // layout's own root.
    return ViewDataBinding.<FragmentFilterDetailBinding>inflateInternal(inflater, R.layout.fragment_filter_detail, root, attachToRoot, _bindingComponent);
  }

  public static FragmentFilterDetailBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFilterDetailBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast holds only if the view came from fragment_filter_detail.
    return (FragmentFilterDetailBinding)bind(_bindingComponent, view, R.layout.fragment_filter_detail);
  }
}
