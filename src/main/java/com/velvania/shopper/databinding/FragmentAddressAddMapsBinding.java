/*
 * Gives screen code typed, final access to seven views of fragment_address_add_maps: the card with
 * its text, image and progress bar, the centre marker image, the location button and the send
 * button. The subclass constructor supplies each view from the mapped tree. The static inflate and
 * bind methods pass this layout id to the base binding helpers, and the shorter overloads fill in
 * the default component. No variable or observable is declared, so every update to these views is
 * made by the code holding the binding.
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
 * Data binding for fragment_address_add_maps. The map to pick an address location on: the pin at its centre, the place label under it, the my-location and send buttons.
 */
public abstract class FragmentAddressAddMapsBinding extends ViewDataBinding {
  /**
   * The card and the other views are fixed at construction; no field here is reassigned
   * afterwards.
   */
  @NonNull
  public final androidx.cardview.widget.CardView cvSlide;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fabUserLocation;

  @NonNull
  public final android.widget.ImageView ivCenterPosition;

  @NonNull
  public final android.widget.ImageView ivSlide;

  @NonNull
  public final android.widget.ProgressBar pbSlide;

  @NonNull
  public final com.google.android.material.button.MaterialButton sendInformation;

  @NonNull
  public final android.widget.TextView tvSlide;

  /**
   * Parameters follow alphabetical field order, not the slot numbers. ivCenterPosition and ivSlide
   * share the ImageView type, so only the argument order keeps them apart.
   */
  protected FragmentAddressAddMapsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.cardview.widget.CardView cvSlide,
      com.google.android.material.floatingactionbutton.FloatingActionButton fabUserLocation,
      android.widget.ImageView ivCenterPosition,
      android.widget.ImageView ivSlide,
      android.widget.ProgressBar pbSlide,
      com.google.android.material.button.MaterialButton sendInformation,
      android.widget.TextView tvSlide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvSlide = cvSlide;
    this.fabUserLocation = fabUserLocation;
    this.ivCenterPosition = ivCenterPosition;
    this.ivSlide = ivSlide;
    this.pbSlide = pbSlide;
    this.sendInformation = sendInformation;
    this.tvSlide = tvSlide;
  }

  @NonNull
  public static FragmentAddressAddMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddressAddMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot true adds the inflated view to that parent within this
    // call.
    return ViewDataBinding.<FragmentAddressAddMapsBinding>inflateInternal(inflater, R.layout.fragment_address_add_maps, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddressAddMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddressAddMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give an unattached root with no parent layout params applied.
    return ViewDataBinding.<FragmentAddressAddMapsBinding>inflateInternal(inflater, R.layout.fragment_address_add_maps, null, false, component);
  }

  public static FragmentAddressAddMapsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddressAddMapsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of fragment_address_add_maps; the cast narrows the base
    // result to this type.
    return (FragmentAddressAddMapsBinding)bind(component, view, R.layout.fragment_address_add_maps);
  }
}
