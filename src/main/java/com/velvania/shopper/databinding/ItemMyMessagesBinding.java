/*
 * Abstract data-binding holder for the item_my_messages layout: it keeps final references to the
 * card, layouts, image and text views of one message row, plus one bindable GetTicketsResponse
 * model. Every inflate and bind factory ends in a ViewDataBinding call with
 * R.layout.item_my_messages, and the overloads without a component fill in DataBindingUtil's
 * default one. Subclasses must supply setMyMessagesModel, which is the only writer of the model
 * field here.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.velvania.model.data.GetTicketsResponse;
import com.velvania.shopper.R;

public abstract class ItemMyMessagesBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardViewMessage;

  @NonNull
  public final LinearLayout departmentArea;

  @NonNull
  public final LinearLayout lastUpdatedArea;

  @NonNull
  public final LinearLayout linearSitutation;

  @NonNull
  public final LinearLayout noArea;

  @NonNull
  public final ImageView situtationImage;

  @NonNull
  public final TextView situtationText;

  @NonNull
  public final TextView tvDepartmentName;

  @NonNull
  public final TextView tvTicketId;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateDateTimeStamp;

  /**
   * Null until a subclass's setMyMessagesModel stores a value; getMyMessagesModel returns it as
   * is.
   */
  @Bindable
  protected GetTicketsResponse mMyMessagesModel;

  /**
   * Subclasses pass the views already pulled from the mapped layout tree, so each final field is
   * set exactly once here; _localFieldCount is the number of observable fields the base class
   * tracks.
   */
  protected ItemMyMessagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardViewMessage, LinearLayout departmentArea,
      LinearLayout lastUpdatedArea, LinearLayout linearSitutation, LinearLayout noArea,
      ImageView situtationImage, TextView situtationText, TextView tvDepartmentName,
      TextView tvTicketId, TextView tvTitle, TextView tvUpdateDateTimeStamp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewMessage = cardViewMessage;
    this.departmentArea = departmentArea;
    this.lastUpdatedArea = lastUpdatedArea;
    this.linearSitutation = linearSitutation;
    this.noArea = noArea;
    this.situtationImage = situtationImage;
    this.situtationText = situtationText;
    this.tvDepartmentName = tvDepartmentName;
    this.tvTicketId = tvTicketId;
    this.tvTitle = tvTitle;
    this.tvUpdateDateTimeStamp = tvUpdateDateTimeStamp;
  }

  public abstract void setMyMessagesModel(@Nullable GetTicketsResponse myMessagesModel);

  @Nullable
  public GetTicketsResponse getMyMessagesModel() {
    return mMyMessagesModel;
  }

  @NonNull
  public static ItemMyMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default binding component, which avoids calling
    // the deprecated overload directly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_my_messages against root and attaches it only when
    // attachToRoot is true.
    return ViewDataBinding.<ItemMyMessagesBinding>inflateInternal(inflater, R.layout.item_my_messages, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false mean the row is neither attached nor given layout params from a
    // parent; the caller must add it.
    return ViewDataBinding.<ItemMyMessagesBinding>inflateInternal(inflater, R.layout.item_my_messages, null, false, component);
  }

  public static ItemMyMessagesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyMessagesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from item_my_messages; a view from another
    // layout gives a binding of another type.
    return (ItemMyMessagesBinding)bind(component, view, R.layout.item_my_messages);
  }
}
