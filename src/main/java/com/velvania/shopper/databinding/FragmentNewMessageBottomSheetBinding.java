/*
 * Holds typed references to the four views of the new-message sheet, so the screen can read the
 * title and message text, fill the department spinner and listen to the send button without
 * looking anything up by id. The inflate overloads build the tree from
 * R.layout.fragment_new_message_bottom_sheet, and the bind overloads wrap a tree that already
 * exists. Every path ends in the data binding library, which returns the concrete subclass with
 * all fields filled. Each field is assigned once in the constructor and never changes.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

/**
 * A new message (FragmentNewMessageBottomSheetBinding): department, title, text and the send button.
 */
public abstract class FragmentNewMessageBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonSend;

  @NonNull
  public final EditText editMessage;

  @NonNull
  public final EditText editTitle;

  @NonNull
  public final Spinner spinnerDepartment;

  /**
   * The views arrive in the order FragmentNewMessageBottomSheetBindingImpl passes them, so adding
   * a view means changing this list and that call together. _localFieldCount counts observed
   * fields and is 0 here.
   */
  protected FragmentNewMessageBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonSend,
      EditText editMessage,
      EditText editTitle,
      Spinner spinnerDepartment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSend = buttonSend;
    this.editMessage = editMessage;
    this.editTitle = editTitle;
    this.spinnerDepartment = spinnerDepartment;
  }

  @NonNull
  public static FragmentNewMessageBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewMessageBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewMessageBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_new_message_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewMessageBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewMessageBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewMessageBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_new_message_bottom_sheet, null, false, component);
  }

  public static FragmentNewMessageBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewMessageBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNewMessageBottomSheetBinding)bind(component, view, R.layout.fragment_new_message_bottom_sheet);
  }
}
