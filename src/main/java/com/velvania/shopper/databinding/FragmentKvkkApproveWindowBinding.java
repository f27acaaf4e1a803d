/*
 * Declares the typed view holder for fragment_kvkk_approve_window and the static ways to get one.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_kvkk_approve_window, and both bind overloads end in the superclass bind with
 * the same id. The concrete subclass then fills the four public view fields through the protected
 * constructor. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so callers normally need only those.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

/**
 * The blocking data-protection approval window (FragmentKvkkApproveWindowBinding): the card with the link to the text and the approve button, and a progress bar.
 */
public abstract class FragmentKvkkApproveWindowBinding extends ViewDataBinding {
  /**
   * The view fields are final and set once in the constructor, so one holder always refers to the
   * views of a single inflation.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView kvkkButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only subclasses call this; _localFieldCount goes straight to the superclass, which uses it to
   * size the tracking of observed fields.
   */
  protected FragmentKvkkApproveWindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView,
      Button confirmButton,
      TextView kvkkButton,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.confirmButton = confirmButton;
    this.kvkkButton = kvkkButton;
    this.progressBar = progressBar;
  }

  @NonNull
  public static FragmentKvkkApproveWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component; when attachToRoot is false, root only supplies layout params and
    // the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKvkkApproveWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate path meets here; the layout id decides which binding class the superclass
    // creates.
    return ViewDataBinding.<FragmentKvkkApproveWindowBinding>inflateInternal(inflater, R.layout.fragment_kvkk_approve_window, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentKvkkApproveWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is neither attached nor given parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKvkkApproveWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<FragmentKvkkApproveWindowBinding>inflateInternal(inflater, R.layout.fragment_kvkk_approve_window, null, false, component);
  }

  public static FragmentKvkkApproveWindowBinding bind(@NonNull View view) {
    // Wraps a view that already exists and is expected to be the root of this layout, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKvkkApproveWindowBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass result is cast to this type, so the view must come from
    // R.layout.fragment_kvkk_approve_window.
    return (FragmentKvkkApproveWindowBinding)bind(component, view, R.layout.fragment_kvkk_approve_window);
  }
}
