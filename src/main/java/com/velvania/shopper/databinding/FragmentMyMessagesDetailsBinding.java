/*
 * Declares the typed holder for fragment_my_messages_details: the message list, the reply area,
 * its text field and the send button. The inflate overloads reach ViewDataBinding.inflateInternal
 * with R.layout.fragment_my_messages_details, and the bind overloads reach the superclass bind
 * with that id. The concrete subclass passes the four views into the protected constructor. The
 * forms without a component use DataBindingUtil.getDefaultComponent().
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

/**
 * One ticket (FragmentMyMessagesDetailsBinding): its messages and, while it is open, the reply box.
 */
public abstract class FragmentMyMessagesDetailsBinding extends ViewDataBinding {
  /**
   * Final and non-null; editMessage and buttonSend are separate fields, although both sit in the
   * layout that replyArea refers to.
   */
  @NonNull
  public final Button buttonSend;

  @NonNull
  public final EditText editMessage;

  @NonNull
  public final RecyclerView recyclerMessages;

  @NonNull
  public final LinearLayout replyArea;

  /**
   * Parameter order: send button, text field, list, reply area; the subclass casts in this order.
   */
  protected FragmentMyMessagesDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonSend,
      EditText editMessage,
      RecyclerView recyclerMessages,
      LinearLayout replyArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSend = buttonSend;
    this.editMessage = editMessage;
    this.recyclerMessages = recyclerMessages;
    this.replyArea = replyArea;
  }

  @NonNull
  public static FragmentMyMessagesDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component; attachToRoot decides whether the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyMessagesDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every parented inflate ends here with this layout id.
    return ViewDataBinding.<FragmentMyMessagesDetailsBinding>inflateInternal(inflater, R.layout.fragment_my_messages_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyMessagesDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form; the view is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyMessagesDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null root and false attach; the caller adds the view later.
    return ViewDataBinding.<FragmentMyMessagesDetailsBinding>inflateInternal(inflater, R.layout.fragment_my_messages_details, null, false, component);
  }

  public static FragmentMyMessagesDetailsBinding bind(@NonNull View view) {
    // Expects the root view of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyMessagesDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast is needed because the superclass returns the base binding type.
    return (FragmentMyMessagesDetailsBinding)bind(component, view, R.layout.fragment_my_messages_details);
  }
}
