/*
 * Wraps the root LinearLayout of the fake catalog layout without binding any children. Every
 * inflate path goes through bind, which rejects a null view and casts the rest to LinearLayout.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvania.shopper.R;

public final class FakeListCatalogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FakeListCatalogLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FakeListCatalogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FakeListCatalogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, and attaching is done by the next step. That
    // step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fake_list_catalog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FakeListCatalogLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException when the view is not a LinearLayout.
    return new FakeListCatalogLayoutBinding((LinearLayout) rootView);
  }
}
