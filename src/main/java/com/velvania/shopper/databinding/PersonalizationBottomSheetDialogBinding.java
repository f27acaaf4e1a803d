/*
 * Exposes the views of personalization_bottom_sheet_dialog: a RecyclerView for the options, a
 * title TextView, a ProgressBar and a save TextView. No adapter, listener or visibility logic
 * lives here, so filling the list, toggling progress and handling save all happen through these
 * fields. The static inflate and bind overloads pass R.layout.personalization_bottom_sheet_dialog
 * to ViewDataBinding and use DataBindingUtil.getDefaultComponent() when no component is given.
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
 * Data-bound holder for personalization_bottom_sheet_dialog: a cart line's personalization options with their title, progress and save.
 */
public abstract class PersonalizationBottomSheetDialogBinding extends ViewDataBinding {
  /**
   * Nothing here assigns an adapter, so the list stays empty until the code holding the binding
   * sets one.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView personalizationRecyclerview;

  @NonNull
  public final android.widget.TextView personalizationTitleTextView;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  /**
   * This is a TextView rather than a Button, so it responds to taps only through a click listener
   * set on it by the caller.
   */
  @NonNull
  public final android.widget.TextView savePersonalization;

  /**
   * Arguments arrive in alphabetical field order, and the two TextViews are told apart only by
   * position, so a swap would make the title and the save action trade places.
   */
  protected PersonalizationBottomSheetDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView personalizationRecyclerview,
      android.widget.TextView personalizationTitleTextView,
      android.widget.ProgressBar progressBar,
      android.widget.TextView savePersonalization) {
    super(_bindingComponent, _root, _localFieldCount);
    this.personalizationRecyclerview = personalizationRecyclerview;
    this.personalizationTitleTextView = personalizationTitleTextView;
    this.progressBar = progressBar;
    this.savePersonalization = savePersonalization;
  }

  @NonNull
  public static PersonalizationBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalizationBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the root's layout_ attributes are not
    // applied until the view is placed in a container.
    return ViewDataBinding.<PersonalizationBottomSheetDialogBinding>inflateInternal(inflater, R.layout.personalization_bottom_sheet_dialog, null, false, _bindingComponent);
  }

  @NonNull
  public static PersonalizationBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalizationBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // Passing a parent lets the root take its layout params from that parent even when
    // attachToRoot is false.
    return ViewDataBinding.<PersonalizationBottomSheetDialogBinding>inflateInternal(inflater, R.layout.personalization_bottom_sheet_dialog, root, attachToRoot, _bindingComponent);
  }

  public static PersonalizationBottomSheetDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PersonalizationBottomSheetDialogBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Returns any binding already attached to the view; the cast fails for a view inflated from a
    // different layout.
    return (PersonalizationBottomSheetDialogBinding)bind(_bindingComponent, view, R.layout.personalization_bottom_sheet_dialog);
  }
}
