/*
 * Declares the typed holder for fragment_my_messages: the list plus the contact image and text.
 * The inflate overloads reach ViewDataBinding.inflateInternal with R.layout.fragment_my_messages,
 * the bind overloads reach the superclass bind with the same id, and the concrete subclass fills
 * the three fields through the protected constructor. The forms without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

/**
 * The messages list (FragmentMyMessagesBinding): the tickets, and the contact hint shown when there are none.
 */
public abstract class FragmentMyMessagesBinding extends ViewDataBinding {
  /**
   * Final and non-null; set once, from the view mapped to its id.
   */
  @NonNull
  public final ImageView imageContactUs;

  @NonNull
  public final RecyclerView recyclerMessages;

  @NonNull
  public final TextView textContactUs;

  /**
   * Parameter order: image, list, text; the subclass casts its slots in this order.
   */
  protected FragmentMyMessagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageContactUs,
      RecyclerView recyclerMessages,
      TextView textContactUs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageContactUs = imageContactUs;
    this.recyclerMessages = recyclerMessages;
    this.textContactUs = textContactUs;
  }

  @NonNull
  public static FragmentMyMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component; root supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class is made.
    return ViewDataBinding.<FragmentMyMessagesBinding>inflateInternal(inflater, R.layout.fragment_my_messages, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the view is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null root, not attached.
    return ViewDataBinding.<FragmentMyMessagesBinding>inflateInternal(inflater, R.layout.fragment_my_messages, null, false, component);
  }

  public static FragmentMyMessagesBinding bind(@NonNull View view) {
    // The view should be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyMessagesBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base binding returned by the superclass.
    return (FragmentMyMessagesBinding)bind(component, view, R.layout.fragment_my_messages);
  }
}
