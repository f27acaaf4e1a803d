/*
 * Holds the single AppCompatTextView of tab_text_view_layout, the view a caller fills with text.
 * An instance comes from inflating the layout, with or without a parent, or from binding to a view
 * already inflated from it. All routes reach ViewDataBinding with R.layout.tab_text_view_layout,
 * which chooses the concrete subclass. The overloads without a component argument pass
 * DataBindingUtil's default component, and the field is assigned once in the constructor.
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
 * Data binding for tab_text_view_layout. One tab of the delivery days: the day's date.
 */
public abstract class TabTextViewLayoutBinding extends ViewDataBinding {
  /**
   * Typed as AppCompatTextView so callers can use its AppCompat text methods without a cast; the
   * concrete class casts slot 1 of the found views to this type.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textView;

  protected TabTextViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  /**
   * When attachToRoot is true the tab view is added to root; otherwise root, which may be null,
   * only lends layout parameters.
   */
  @NonNull
  public static TabTextViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabTextViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TabTextViewLayoutBinding>inflateInternal(inflater, R.layout.tab_text_view_layout, root, attachToRoot, component);
  }

  /**
   * Inflates detached: with no parent, the root's layout_ attributes are not applied until the
   * view is added to a container.
   */
  @NonNull
  public static TabTextViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabTextViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TabTextViewLayoutBinding>inflateInternal(inflater, R.layout.tab_text_view_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from tab_text_view_layout, with the layout id choosing the
   * concrete class.
   */
  public static TabTextViewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabTextViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (TabTextViewLayoutBinding)bind(component, view, R.layout.tab_text_view_layout);
  }
}
