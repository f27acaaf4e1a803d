/*
 * Gives typed, non-null access to the campaign selection screen's views: two campaign lists, the
 * amount field and its derived texts, the header texts and the confirm button. It also holds one
 * bindable variable, data, which is the screen's view model. The inflate and bind overloads all
 * end in inflateInternal or the parent's bind with fragment_hopi_select_campaign, using the
 * default component when none is passed. The concrete subclass supplies the views, implements
 * setData and reacts to the view model's LiveData.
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
 * Data binding for fragment_hopi_select_campaign. Choosing a Hopi campaign for the cart and the paracık to spend.
 */
public abstract class FragmentHopiSelectCampaignBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton backButton;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView campaignForMyCartRecyclerView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView campaignOtherRecyclerView;

  @NonNull
  public final android.widget.Button confirmButton;

  /**
   * The subclass writes this text from data.equivalentParacik.
   */
  @NonNull
  public final android.widget.TextView equivalentParacikText;

  @NonNull
  public final android.widget.LinearLayout otherCampaignContainer;

  /**
   * Two-way: the subclass pushes typed amounts into data.paracik and writes the field back when
   * the stored amount differs.
   */
  @NonNull
  public final android.widget.EditText paracikEditText;

  @NonNull
  public final android.widget.TextView remainingParacik;

  @NonNull
  public final androidx.core.widget.NestedScrollView scrollView;

  @NonNull
  public final android.widget.LinearLayout toolbar;

  @NonNull
  public final android.widget.TextView toolbarText;

  @NonNull
  public final android.widget.TextView welcomeTextCartPrice;

  @NonNull
  public final android.widget.TextView welcomeTextName;

  /**
   * Null until setData is called. The subclass reads it on every rebind and from its text watcher.
   */
  @Bindable
  protected com.velvania.shopper.app_modules.hopi.HopiSelectCampaignViewModel mData;

  protected FragmentHopiSelectCampaignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton backButton,
      androidx.recyclerview.widget.RecyclerView campaignForMyCartRecyclerView,
      androidx.recyclerview.widget.RecyclerView campaignOtherRecyclerView,
      android.widget.Button confirmButton,
      android.widget.TextView equivalentParacikText,
      android.widget.LinearLayout otherCampaignContainer,
      android.widget.EditText paracikEditText,
      android.widget.TextView remainingParacik,
      androidx.core.widget.NestedScrollView scrollView,
      android.widget.LinearLayout toolbar,
      android.widget.TextView toolbarText,
      android.widget.TextView welcomeTextCartPrice,
      android.widget.TextView welcomeTextName) {
    // The subclass passes 2, one slot for each LiveData it observes on data.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.campaignForMyCartRecyclerView = campaignForMyCartRecyclerView;
    this.campaignOtherRecyclerView = campaignOtherRecyclerView;
    this.confirmButton = confirmButton;
    this.equivalentParacikText = equivalentParacikText;
    this.otherCampaignContainer = otherCampaignContainer;
    this.paracikEditText = paracikEditText;
    this.remainingParacik = remainingParacik;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
    this.welcomeTextCartPrice = welcomeTextCartPrice;
    this.welcomeTextName = welcomeTextName;
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind. Passing null stops
   * both observations, blanks the equivalent text and leaves the amount field as it is.
   */
  public abstract void setData(@Nullable com.velvania.shopper.app_modules.hopi.HopiSelectCampaignViewModel data);

  @Nullable
  public com.velvania.shopper.app_modules.hopi.HopiSelectCampaignViewModel getData() {
    // Returns whatever was last set, including null.
    return mData;
  }

  @NonNull
  public static FragmentHopiSelectCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches to root only when attachToRoot is true; either way, the binding wraps the layout's
    // own root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHopiSelectCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated entry that takes an untyped component; inflateInternal inflates the layout and
    // builds the binding.
    return ViewDataBinding.<FragmentHopiSelectCampaignBinding>inflateInternal(inflater, R.layout.fragment_hopi_select_campaign, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHopiSelectCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the binding comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHopiSelectCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHopiSelectCampaignBinding>inflateInternal(inflater, R.layout.fragment_hopi_select_campaign, null, false, component);
  }

  public static FragmentHopiSelectCampaignBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHopiSelectCampaignBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that came from fragment_hopi_select_campaign.
    return (FragmentHopiSelectCampaignBinding)bind(component, view, R.layout.fragment_hopi_select_campaign);
  }
}
