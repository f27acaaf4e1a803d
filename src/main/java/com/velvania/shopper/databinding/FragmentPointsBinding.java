/*
 * Holds typed references to the views of the points screen: two lists, the earned and used totals
 * with their icon and containers, a MotionLayout and a ComposeView. The class sets no adapter,
 * text, content or transition itself; the holder of the binding fills every view through these
 * fields. inflate builds the tree from R.layout.fragment_points and bind wraps an existing tree.
 * Both return the concrete subclass from the data binding library, with each field assigned once.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

/**
 * My points (FragmentPointsBinding): the categories, the point movements, the earned/used summary card and a compose area for the header or the empty state.
 */
public abstract class FragmentPointsBinding extends ViewDataBinding {
  /**
   * Shows nothing until setContent is called on it, which this class never does.
   */
  @NonNull
  public final ComposeView composeView;

  /**
   * Typed as MotionLayout, so its transitions can be started through this reference without a
   * cast.
   */
  @NonNull
  public final MotionLayout cvBottom;

  @NonNull
  public final ImageView ivSum;

  @NonNull
  public final LinearLayout llInformation;

  @NonNull
  public final LinearLayout llSum;

  @NonNull
  public final RecyclerView rvPoints;

  @NonNull
  public final RecyclerView rvSelectedPoint;

  @NonNull
  public final TextView tvEarnedPoint;

  @NonNull
  public final TextView tvUsedPoint;

  /**
   * Views are stored in parameter order, so the caller must pass them in exactly this order.
   * rvPoints and rvSelectedPoint are both RecyclerViews, and tvEarnedPoint and tvUsedPoint are
   * both TextViews, so swapping either pair would compile but show each list or total in the
   * other's place.
   */
  protected FragmentPointsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView,
      MotionLayout cvBottom,
      ImageView ivSum,
      LinearLayout llInformation,
      LinearLayout llSum,
      RecyclerView rvPoints,
      RecyclerView rvSelectedPoint,
      TextView tvEarnedPoint,
      TextView tvUsedPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.cvBottom = cvBottom;
    this.ivSum = ivSum;
    this.llInformation = llInformation;
    this.llSum = llSum;
    this.rvPoints = rvPoints;
    this.rvSelectedPoint = rvSelectedPoint;
    this.tvEarnedPoint = tvEarnedPoint;
    this.tvUsedPoint = tvUsedPoint;
  }

  @NonNull
  public static FragmentPointsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPointsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPointsBinding>inflateInternal(inflater, R.layout.fragment_points, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPointsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the root has no layout parameters until it is added
    // to a container.
    return ViewDataBinding.<FragmentPointsBinding>inflateInternal(inflater, R.layout.fragment_points, null, false, component);
  }

  public static FragmentPointsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPointsBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of R.layout.fragment_points, since the library picks the binding class
    // by that layout id.
    return (FragmentPointsBinding)bind(component, view, R.layout.fragment_points);
  }
}
