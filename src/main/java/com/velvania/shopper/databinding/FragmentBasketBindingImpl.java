/*
 * Holds the view references for the basket screen's layout, with no variables and no LiveData to
 * observe. The constructor uses mapBindings to fill a 56-slot array: slot 0 is the root
 * RelativeLayout, found by its tag, and slots 1 to 55 are views found through the ids in
 * sViewsWithIds. The constructor then passes the slots to the superclass as typed view fields. The
 * dirty-flag methods only track whether the first pass has run, because executeBindings has
 * nothing to write into the views.
 */
package com.velvania.shopper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.R;

public class FragmentBasketBindingImpl extends FragmentBasketBinding {

    /**
     * Null because the basket layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each entry maps a view id to a slot in the bindings array that mapBindings fills, and
        // the constructor later reads that slot and casts it. Because the slots are positional,
        // changing a number here without changing the matching cast in the constructor would put a
        // view into a field of the wrong type.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.tool_bar, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.empty_cart, 4);
        sViewsWithIds.put(R.id.logo, 5);
        sViewsWithIds.put(R.id.main, 6);
        sViewsWithIds.put(R.id.empty_cart_linear_layout, 7);
        sViewsWithIds.put(R.id.empty_cart_image_view, 8);
        sViewsWithIds.put(R.id.empty_cart_title_text_view, 9);
        sViewsWithIds.put(R.id.empty_cart_description_text_view, 10);
        sViewsWithIds.put(R.id.emptyButtonActionHome, 11);
        sViewsWithIds.put(R.id.free_shipping_limit_linear_layout, 12);
        sViewsWithIds.put(R.id.free_shipping_limit, 13);
        sViewsWithIds.put(R.id.recycler_view, 14);
        sViewsWithIds.put(R.id.recycler_view_widget, 15);
        sViewsWithIds.put(R.id.need_login_or_empty_container, 16);
        sViewsWithIds.put(R.id.need_login_or_empty_text_view, 17);
        sViewsWithIds.put(R.id.login_button, 18);
        sViewsWithIds.put(R.id.recycler_view_widget2, 19);
        sViewsWithIds.put(R.id.bottom_linear, 20);
        sViewsWithIds.put(R.id.hopi_layout, 21);
        sViewsWithIds.put(R.id.hopi_signin_layout, 22);
        sViewsWithIds.put(R.id.icon_hopi, 23);
        sViewsWithIds.put(R.id.first_hopi_text, 24);
        sViewsWithIds.put(R.id.second_hopi_text, 25);
        sViewsWithIds.put(R.id.hopi_arrow, 26);
        sViewsWithIds.put(R.id.hopi_change_or_remove_layout, 27);
        sViewsWithIds.put(R.id.hopi_campaign_desc_title, 28);
        sViewsWithIds.put(R.id.hopi_icon, 29);
        sViewsWithIds.put(R.id.hopi_campaign_name, 30);
        sViewsWithIds.put(R.id.change_hopi_campaign, 31);
        sViewsWithIds.put(R.id.remove_hopi_campaign, 32);
        sViewsWithIds.put(R.id.prices_container, 33);
        sViewsWithIds.put(R.id.total_price_layout, 34);
        sViewsWithIds.put(R.id.price_cart, 35);
        sViewsWithIds.put(R.id.hopi_coin_amount_layout, 36);
        sViewsWithIds.put(R.id.hopi_coin_amount, 37);
        sViewsWithIds.put(R.id.hopi_coin_benefit_total_layout, 38);
        sViewsWithIds.put(R.id.hopi_coin_benefit_total, 39);
        sViewsWithIds.put(R.id.cargo_layout, 40);
        sViewsWithIds.put(R.id.cargo_price, 41);
        sViewsWithIds.put(R.id.personalization_layout, 42);
        sViewsWithIds.put(R.id.price_personalization, 43);
        sViewsWithIds.put(R.id.gift_price_layout, 44);
        sViewsWithIds.put(R.id.price_gift_package, 45);
        sViewsWithIds.put(R.id.coupon_layout, 46);
        sViewsWithIds.put(R.id.coupon_text, 47);
        sViewsWithIds.put(R.id.campaign_layout, 48);
        sViewsWithIds.put(R.id.campaign_discount, 49);
        sViewsWithIds.put(R.id.price_general, 50);
        sViewsWithIds.put(R.id.buy_button, 51);
        sViewsWithIds.put(R.id.web_view_container, 52);
        sViewsWithIds.put(R.id.frame_layout, 53);
        sViewsWithIds.put(R.id.progress_bar, 54);
        sViewsWithIds.put(R.id.web_view, 55);
    }

    public FragmentBasketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 56 is the array size: the root in slot 0 plus the 55 id-mapped views in slots 1 to 55.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
    }
    private FragmentBasketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observer slots are reserved, which fits onFieldChange handling nothing. The
        // casts must follow the superclass constructor's parameter order, not the slot order; for
        // example, slot 13 (free_shipping_limit) is passed as a WebView.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.TextView) bindings[49]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[31]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[24]
            , (android.widget.FrameLayout) bindings[53]
            , (android.webkit.WebView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.TextView) bindings[37]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.TextView) bindings[39]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.Button) bindings[18]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[43]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.ProgressBar) bindings[54]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[25]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.webkit.WebView) bindings[55]
            , (android.widget.LinearLayout) bindings[52]
            );
        // Only the root had a binding tag to clear; the other 55 views were located by id and keep
        // their own tags.
        this.baseRelativeLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and requests a rebind, and that pass only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 stands for a full invalidation; because no other bits exist,
                // hasPendingBindings is true only between invalidateAll and the next
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no binding expressions, the pass only resets the flags, so hasPendingBindings
        // reports false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
