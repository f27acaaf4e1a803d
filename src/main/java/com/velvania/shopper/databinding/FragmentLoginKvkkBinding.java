/*
 * Declares the typed holder for fragment_login_kvkk, with six public view fields filled by the
 * concrete subclass. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_login_kvkk, and both bind overloads end in the superclass bind with that id.
 * The overloads that take a component are deprecated wrappers, and the others supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

/**
 * The consent checkboxes shown after a social login (FragmentLoginKvkkBinding): the list, apply and cancel, a progress bar.
 */
public abstract class FragmentLoginKvkkBinding extends ViewDataBinding {
  /**
   * Each field is final and non-null and is assigned once in the constructor, from the view mapped
   * to its id.
   */
  @NonNull
  public final Button btnApply;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout llIvCancel;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RecyclerView rvKvkk;

  /**
   * The parameter order here fixes the order in which the subclass must cast its binding slots.
   */
  protected FragmentLoginKvkkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnApply,
      FrameLayout flContainer,
      LinearLayout llIvCancel,
      ProgressBar progress,
      RelativeLayout rlContainer,
      RecyclerView rvKvkk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApply = btnApply;
    this.flContainer = flContainer;
    this.llIvCancel = llIvCancel;
    this.progress = progress;
    this.rlContainer = rlContainer;
    this.rvKvkk = rvKvkk;
  }

  @NonNull
  public static FragmentLoginKvkkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component; with attachToRoot false, root only gives layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginKvkkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // All parented inflation meets here; the layout id picks the binding class that is created.
    return ViewDataBinding.<FragmentLoginKvkkBinding>inflateInternal(inflater, R.layout.fragment_login_kvkk, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginKvkkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the view is left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginKvkkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null root and false attach: the view has no parent params until the caller adds it.
    return ViewDataBinding.<FragmentLoginKvkkBinding>inflateInternal(inflater, R.layout.fragment_login_kvkk, null, false, component);
  }

  public static FragmentLoginKvkkBinding bind(@NonNull View view) {
    // Expects the root view of this layout; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginKvkkBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base-type result of the superclass bind to this holder.
    return (FragmentLoginKvkkBinding)bind(component, view, R.layout.fragment_login_kvkk);
  }
}
