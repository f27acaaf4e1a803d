/*
 * Declares the data-binding type for the add-price-alarm fragment layout. It exposes typed views
 * for the day and price inputs, their clear icons, the current price, the cancel and save buttons
 * and the surrounding containers, plus a bindable AddAlarmData variable. Inflate and bind
 * overloads all route to ViewDataBinding with layout fragment_add_price_alarm, and the shorter
 * ones supply the default component from DataBindingUtil. The data variable is read through
 * getData and written through the abstract setData.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvania.model.data.AddAlarmData;
import com.velvania.shopper.R;
import com.velvania.shopper.custom_views.CurrencyEdittext;

public abstract class FragmentAddPriceAlarmBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout alarmDayContainer;

  @NonNull
  public final EditText alarmDayEdit;

  @NonNull
  public final ImageView alarmDayEditClear;

  @NonNull
  public final LinearLayout alarmPriceContainer;

  @NonNull
  public final CurrencyEdittext alarmPriceEdit;

  @NonNull
  public final ImageView alarmPriceEditClear;

  @NonNull
  public final Button buttonCancelAlarm;

  @NonNull
  public final Button buttonSaveAlarm;

  @NonNull
  public final RelativeLayout cardContainer;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView currentPriceEdit;

  @NonNull
  public final LinearLayout editableFieldsContainer;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView title;

  @Bindable
  protected AddAlarmData mData;

  /**
   * super receives the component, root and local field count used by ViewDataBinding, and each
   * view parameter is then stored in its matching public field.
   */
  protected FragmentAddPriceAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout alarmDayContainer, EditText alarmDayEdit, ImageView alarmDayEditClear,
      LinearLayout alarmPriceContainer, CurrencyEdittext alarmPriceEdit,
      ImageView alarmPriceEditClear, Button buttonCancelAlarm, Button buttonSaveAlarm,
      RelativeLayout cardContainer, ConstraintLayout constraintLayout, TextView currentPriceEdit,
      LinearLayout editableFieldsContainer, ImageView profileImage, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarmDayContainer = alarmDayContainer;
    this.alarmDayEdit = alarmDayEdit;
    this.alarmDayEditClear = alarmDayEditClear;
    this.alarmPriceContainer = alarmPriceContainer;
    this.alarmPriceEdit = alarmPriceEdit;
    this.alarmPriceEditClear = alarmPriceEditClear;
    this.buttonCancelAlarm = buttonCancelAlarm;
    this.buttonSaveAlarm = buttonSaveAlarm;
    this.cardContainer = cardContainer;
    this.constraintLayout = constraintLayout;
    this.currentPriceEdit = currentPriceEdit;
    this.editableFieldsContainer = editableFieldsContainer;
    this.profileImage = profileImage;
    this.title = title;
  }

  /**
   * Abstract: a concrete implementation decides how the value is stored and rebound, and the
   * parameter may be null.
   */
  public abstract void setData(@Nullable AddAlarmData data);

  @Nullable
  public AddAlarmData getData() {
    return mData;
  }

  @NonNull
  public static FragmentAddPriceAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component from DataBindingUtil, which is null when none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAddPriceAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddPriceAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root must be non-null when attachToRoot is true. The layout id decides both which layout is
    // inflated and which binding class comes back.
    return ViewDataBinding.<FragmentAddPriceAlarmBinding>inflateInternal(inflater, R.layout.fragment_add_price_alarm, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAddPriceAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAddPriceAlarmBinding>inflateInternal(inflater, R.layout.fragment_add_price_alarm, null, false, component);
  }

  public static FragmentAddPriceAlarmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddPriceAlarmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_add_price_alarm, because
    // ViewDataBinding.bind chooses the binding class by that layout id.
    return (FragmentAddPriceAlarmBinding)bind(component, view, R.layout.fragment_add_price_alarm);
  }
}
