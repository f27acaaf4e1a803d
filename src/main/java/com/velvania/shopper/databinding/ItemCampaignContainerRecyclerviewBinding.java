/*
 * View binding for the campaign container, a LinearLayout holding a RecyclerView and a title. The
 * root view carries the container's own id, so one of the fields is simply the root again. inflate
 * creates the layout and hands it to bind. bind looks up the two children by id, recyclerview
 * first and then title. It throws with the resource name of the first one missing, so a returned
 * binding has every view present.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvania.shopper.R;

public final class ItemCampaignContainerRecyclerviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView, because the root carries this id; bind assigns it from the root
     * instead of searching for it.
     */
    @NonNull
    public final LinearLayout itemCampaignContainerRecyclerview;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final TextView title;

    private ItemCampaignContainerRecyclerviewBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout itemCampaignContainerRecyclerview,
            @NonNull RecyclerView recyclerview, @NonNull TextView title) {
        this.rootView = rootView;
        this.itemCampaignContainerRecyclerview = itemCampaignContainerRecyclerview;
        this.recyclerview = recyclerview;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCampaignContainerRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCampaignContainerRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent only supplies layout params; attachToParent
        // adds the view here and requires a non-null parent.
        View root = inflater.inflate(R.layout.item_campaign_container_recyclerview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCampaignContainerRecyclerviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Taken from the root by cast, so this view can never be reported missing; a root that
            // is not a LinearLayout throws ClassCastException instead.
            LinearLayout itemCampaignContainerRecyclerview = (LinearLayout) rootView;

            // From here on, id holds the id being searched, which the error path reads if the
            // lookup fails.
            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when both lookups succeed; the root is passed twice, once as the root
            // and once as the container field.
            return new ItemCampaignContainerRecyclerviewBinding((LinearLayout) rootView,
                    itemCampaignContainerRecyclerview, recyclerview, title);
        }
        // Only reached by a break, naming recyclerview or title, whichever was checked first and
        // not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
