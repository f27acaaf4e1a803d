/*
 * Holds only the root LinearLayout of the fake catalog balloon layout, with no child views looked
 * up. inflate builds the tree from the layout resource and passes the root to bind, which checks
 * it for null and casts it.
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

public final class FakeListCatalogBalloonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FakeListCatalogBalloonLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FakeListCatalogBalloonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FakeListCatalogBalloonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fake_list_catalog_balloon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FakeListCatalogBalloonLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A null view has already failed above with the message rootView, and a view of another class
    // fails here with ClassCastException.
    return new FakeListCatalogBalloonLayoutBinding((LinearLayout) rootView);
  }
}
