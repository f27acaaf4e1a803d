/*
 * Gives the 3D model screen typed access to five views, including a Sceneform SceneView and a
 * progress bar. The views arrive already cast through the protected constructor and are kept in
 * final fields, so they stay fixed for the binding's lifetime. The static inflate overloads pass
 * the layout id to ViewDataBinding.inflateInternal, and the bind overloads attach to a tree that
 * is already inflated. Overloads without a component fill it in from
 * DataBindingUtil.getDefaultComponent().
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
 * Data-bound holder for activity_product_obje: the product's 3D model viewer (scene, progress, back, go to AR).
 */
public abstract class ActivityProductObjeBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton goToAr;

  @NonNull
  public final android.widget.ProgressBar objeProgressBar;

  @NonNull
  public final android.widget.ImageView productObjeBackButton;

  @NonNull
  public final android.widget.FrameLayout productObjeContainer;

  /**
   * Typed as Sceneform's SceneView, so the layout's scene_view element must be that class or a
   * subclass, otherwise the cast in the concrete constructor fails.
   */
  @NonNull
  public final com.google.ar.sceneform.SceneView sceneView;

  protected ActivityProductObjeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton goToAr,
      android.widget.ProgressBar objeProgressBar,
      android.widget.ImageView productObjeBackButton,
      android.widget.FrameLayout productObjeContainer,
      com.google.ar.sceneform.SceneView sceneView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goToAr = goToAr;
    this.objeProgressBar = objeProgressBar;
    this.productObjeBackButton = productObjeBackButton;
    this.productObjeContainer = productObjeContainer;
    this.sceneView = sceneView;
  }

  @NonNull
  public static ActivityProductObjeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProductObjeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ActivityProductObjeBinding>inflateInternal(inflater, R.layout.activity_product_obje, null, false, _bindingComponent);
  }

  @NonNull
  public static ActivityProductObjeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated layout is added to root; with
    // false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProductObjeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ActivityProductObjeBinding>inflateInternal(inflater, R.layout.activity_product_obje, root, attachToRoot, _bindingComponent);
  }

  public static ActivityProductObjeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProductObjeBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The layout id is passed so the lookup builds this layout's binding for the given view.
    return (ActivityProductObjeBinding)bind(_bindingComponent, view, R.layout.activity_product_obje);
  }
}
