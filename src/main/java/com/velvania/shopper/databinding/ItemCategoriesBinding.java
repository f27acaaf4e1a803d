/*
 * View binding for the category row, a LinearLayout with an arrow, an icon, a banner image, a
 * divider view, a name text and an inner LinearLayout. inflate creates the layout and hands it to
 * bind. bind searches the six children by id in a fixed order and stops at the first one absent. A
 * binding is built only when all six are found; otherwise a NullPointerException carries the
 * resource name of the missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvania.shopper.R;

public final class ItemCategoriesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final ImageView categoryIcon;

    @NonNull
    public final ImageView ivCategoryBanner;

    /**
     * A plain View with no narrower type, found by the id "line" like the other children.
     */
    @NonNull
    public final View line;

    @NonNull
    public final TextView nameNumber;

    /**
     * A child layout found by its own id, distinct from rootView; both are LinearLayouts.
     */
    @NonNull
    public final LinearLayout rlItemCategories;

    private ItemCategoriesBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
            @NonNull ImageView categoryIcon, @NonNull ImageView ivCategoryBanner,
            @NonNull View line, @NonNull TextView nameNumber,
            @NonNull LinearLayout rlItemCategories) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.categoryIcon = categoryIcon;
        this.ivCategoryBanner = ivCategoryBanner;
        this.line = line;
        this.nameNumber = nameNumber;
        this.rlItemCategories = rlItemCategories;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCategoriesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent only supplies layout params; attachToParent
        // adds the view afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_categories, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCategoriesBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks to the shared error path. Because the checks run in this
        // order, the first missing view is the one reported: if both arrow and line were absent,
        // the message names arrow.
        missingId: {
            id = R.id.arrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.category_icon;
            ImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
            if (categoryIcon == null) {
                break missingId;
            }

            id = R.id.iv_category_banner;
            ImageView ivCategoryBanner = ViewBindings.findChildViewById(rootView, id);
            if (ivCategoryBanner == null) {
                break missingId;
            }

            id = R.id.line;
            // Typed as a plain View, so this lookup involves no narrowing cast.
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.name_number;
            TextView nameNumber = ViewBindings.findChildViewById(rootView, id);
            if (nameNumber == null) {
                break missingId;
            }

            id = R.id.rl_item_categories;
            // Searched for among the children like the others, so the root's own id is never
            // matched here.
            LinearLayout rlItemCategories = ViewBindings.findChildViewById(rootView, id);
            if (rlItemCategories == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed; the root must be a LinearLayout or the
            // cast throws.
            return new ItemCategoriesBinding((LinearLayout) rootView, arrow, categoryIcon,
                    ivCategoryBanner, line, nameNumber, rlItemCategories);
        }
        // Reached only by a break, while id still holds the last id that was searched for.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
