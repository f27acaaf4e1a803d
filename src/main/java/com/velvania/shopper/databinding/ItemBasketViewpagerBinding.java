/*
 * View binding for the basket pager item, a LinearLayout holding a ViewPager2, a page indicator
 * and a title. inflate builds the layout and passes it to bind. bind looks up each child by id in
 * a fixed order. The first view not found ends the search and throws with that id's resource name,
 * so a binding is returned only when all three views exist.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.rd.PageIndicatorView;
import com.velvania.shopper.R;

public final class ItemBasketViewpagerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPager2 itemBasketViewpager;

    @NonNull
    public final PageIndicatorView pagerIndicator;

    @NonNull
    public final TextView titleBasketViewpager;

    private ItemBasketViewpagerBinding(@NonNull LinearLayout rootView,
            @NonNull ViewPager2 itemBasketViewpager, @NonNull PageIndicatorView pagerIndicator,
            @NonNull TextView titleBasketViewpager) {
        this.rootView = rootView;
        this.itemBasketViewpager = itemBasketViewpager;
        this.pagerIndicator = pagerIndicator;
        this.titleBasketViewpager = titleBasketViewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBasketViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBasketViewpagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent supplies layout params only; when
        // attachToParent is true the view is added here, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_basket_viewpager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBasketViewpagerBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this labeled block to the shared error path. id always
        // holds the id just searched, so the error names the view that was missing.
        missingId: {
            id = R.id.item_basket_viewpager;
            // Searches the root's child views for this id; null means the layout lacks it.
            ViewPager2 itemBasketViewpager = ViewBindings.findChildViewById(rootView, id);
            if (itemBasketViewpager == null) {
                break missingId;
            }

            id = R.id.pagerIndicator;
            PageIndicatorView pagerIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pagerIndicator == null) {
                break missingId;
            }

            id = R.id.title_basket_viewpager;
            TextView titleBasketViewpager = ViewBindings.findChildViewById(rootView, id);
            if (titleBasketViewpager == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed; the root is cast to LinearLayout, the
            // root type of this layout.
            return new ItemBasketViewpagerBinding((LinearLayout) rootView, itemBasketViewpager,
                    pagerIndicator, titleBasketViewpager);
        }
        // Reached only by a break. getResourceName turns the numeric id into its
        // "package:type/name" form, e.g. "com.velvania.shopper:id/pagerIndicator" if the indicator
        // was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
