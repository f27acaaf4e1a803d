/*
 * Base binding type for item_selected_point that exposes an ImageView and a TextView, which the
 * concrete subclass maps by id and passes to the constructor. The inflate overloads inflate this
 * layout id via ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated.
 * Each overload without a component fetches DataBindingUtil.getDefaultComponent() and delegates to
 * its deprecated twin that takes one. Nothing here sets the icon, the title or the selection
 * state, so whoever holds the binding fills them.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

/**
 * One points category of the strip above the history (ItemSelectedPointBinding): its icon and title; the selected one is marked.
 */
public abstract class ItemSelectedPointBinding extends ViewDataBinding {
  /**
   * The subclass fills this from slot 1 of the mapped views, and it never changes afterwards.
   */
  @NonNull
  public final ImageView ivPointCategory;

  /**
   * Mapped into slot 2 by the subclass. Its text is set by the code that holds the binding.
   */
  @NonNull
  public final TextView tvPointCategory;

  /**
   * The two views come from the subclass's mapped array. _localFieldCount passes straight through
   * to the parent.
   */
  protected ItemSelectedPointBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPointCategory,
      TextView tvPointCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPointCategory = ivPointCategory;
    this.tvPointCategory = tvPointCategory;
  }

  @NonNull
  public static ItemSelectedPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component and continues in the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectedPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root is used for layout parameters, and the view is added to root only when attachToRoot is
    // true.
    return ViewDataBinding.<ItemSelectedPointBinding>inflateInternal(inflater, R.layout.item_selected_point, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectedPointBinding inflate(@NonNull LayoutInflater inflater) {
    // The detached variant, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectedPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns the row detached, so the caller attaches it
    // where it belongs.
    return ViewDataBinding.<ItemSelectedPointBinding>inflateInternal(inflater, R.layout.item_selected_point, null, false, component);
  }

  public static ItemSelectedPointBinding bind(@NonNull View view) {
    // Wraps an existing item_selected_point view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectedPointBinding bind(@NonNull View view, @Nullable Object component) {
    // The parent bind resolves by layout id; the cast narrows its general result to this type.
    return (ItemSelectedPointBinding)bind(component, view, R.layout.item_selected_point);
  }
}
