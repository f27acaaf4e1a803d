/*
 * Wraps the root LinearLayout of the fake show-case layout and looks up no child views. inflate
 * creates the tree from the layout resource and then calls bind, which rejects null and casts the
 * root.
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

public final class FakeShowCaseLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FakeShowCaseLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FakeShowCaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FakeShowCaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params without the view being added yet. Attaching happens next
    // and needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.fake_show_case_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FakeShowCaseLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new FakeShowCaseLayoutBinding((LinearLayout) rootView);
  }
}
