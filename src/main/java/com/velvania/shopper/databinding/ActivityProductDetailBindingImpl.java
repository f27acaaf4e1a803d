/*
 * Binds one product item to the product detail screen and keeps the screen's visibility and
 * favorite state in step with it. The public constructor collects every view and included binding
 * into one 111-slot array, hands them to the superclass, and forces a full first bind. Setting the
 * item, or a change reported by the item or by one of five included bindings, sets bits in the
 * shared mDirtyFlags field under a lock on this object. executeBindings then takes and clears
 * those bits, reads only the item properties whose bits are set, pushes the results to the views,
 * and finally runs the included bindings.
 */
package com.velvania.shopper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvania.shopper.R;

/**
 * The superclass holds the view fields this class fills. This class adds the dirty-flag
 * bookkeeping that decides which of those views are touched on each pass.
 */
public class ActivityProductDetailBindingImpl extends ActivityProductDetailBinding  {

    /**
     * Describes, for each parent slot, which included layouts sit inside it and the slots their
     * child bindings land in.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view id resources to binding slots, so mapBindings can place plain id-carrying views in
     * the array alongside the tagged ones.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 111 is the size of the bindings array, so slots 0 through 110 are usable. It must equal
        // the count passed to mapBindings below and exceed the highest index in sViewsWithIds
        // (110).
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(111);
        // The view at slot 8 contains one include. Its binding is stored at slot 18, which the
        // private constructor casts to ProductDetailWhichStoreBinding, so the layout, name and
        // slot must stay paired.
        sIncludes.setIncludes(8, 
            new String[] {"product_detail_which_store"},
            new int[] {18},
            new int[] {com.velvania.shopper.R.layout.product_detail_which_store});
        // Slot 9 holds the rich bar include, whose binding lands at 19 and is cast to
        // ProductDetailRichBarBinding.
        sIncludes.setIncludes(9, 
            new String[] {"product_detail_rich_bar"},
            new int[] {19},
            new int[] {com.velvania.shopper.R.layout.product_detail_rich_bar});
        // Slot 10 holds the comment view include, whose binding lands at 20. Slot 10 is also kept
        // as mboundView10.
        sIncludes.setIncludes(10, 
            new String[] {"product_detail_comment_view"},
            new int[] {20},
            new int[] {com.velvania.shopper.R.layout.product_detail_comment_view});
        // Slot 17 holds two includes. The three arrays are read in parallel: the first name goes
        // with slot 21 and the first layout, and the second with slot 22. Swapping one array alone
        // would make the constructor's casts of 21 to PriceBarBinding and 22 to
        // PriceBarWithCountBinding fail.
        sIncludes.setIncludes(17, 
            new String[] {"price_bar", "price_bar_with_count"},
            new int[] {21, 22},
            new int[] {com.velvania.shopper.R.layout.price_bar, com.velvania.shopper.R.layout.price_bar_with_count});
        // These views carry an id but no bound expression. Indices 23 to 110 follow the include
        // slots so that each id gets its own array slot.
        sViewsWithIds = new android.util.SparseIntArray();
        // Worked example: the view with id product_content_layout ends up at bindings[23], which
        // the private constructor casts to RelativeLayout. Every later entry follows the same
        // pattern up to slot 110.
        sViewsWithIds.put(com.velvania.shopper.R.id.product_content_layout, 23);
        sViewsWithIds.put(com.velvania.shopper.R.id.all_screen, 24);
        sViewsWithIds.put(com.velvania.shopper.R.id.container_linear, 25);
        sViewsWithIds.put(com.velvania.shopper.R.id.picture_container, 26);
        sViewsWithIds.put(com.velvania.shopper.R.id.view_pager, 27);
        sViewsWithIds.put(com.velvania.shopper.R.id.pagerIndicator, 28);
        sViewsWithIds.put(com.velvania.shopper.R.id.stock, 29);
        sViewsWithIds.put(com.velvania.shopper.R.id.rv_product_artist_title, 30);
        sViewsWithIds.put(com.velvania.shopper.R.id.isVideoBtn, 31);
        sViewsWithIds.put(com.velvania.shopper.R.id.frame, 32);
        sViewsWithIds.put(com.velvania.shopper.R.id.viewsProductLL, 33);
        sViewsWithIds.put(com.velvania.shopper.R.id.imgEyes, 34);
        sViewsWithIds.put(com.velvania.shopper.R.id.viewerCount, 35);
        sViewsWithIds.put(com.velvania.shopper.R.id.product_title_bar, 36);
        sViewsWithIds.put(com.velvania.shopper.R.id.product_running_out_linear_layout, 37);
        sViewsWithIds.put(com.velvania.shopper.R.id.product_running_out_text_view, 38);
        sViewsWithIds.put(com.velvania.shopper.R.id.view_more_constraint, 39);
        sViewsWithIds.put(com.velvania.shopper.R.id.view_more, 40);
        sViewsWithIds.put(com.velvania.shopper.R.id.delivery_time_textview, 41);
        sViewsWithIds.put(com.velvania.shopper.R.id.stockCount, 42);
        sViewsWithIds.put(com.velvania.shopper.R.id.extra_webview_container, 43);
        sViewsWithIds.put(com.velvania.shopper.R.id.extra_webview_row, 44);
        sViewsWithIds.put(com.velvania.shopper.R.id.hide_price_description_container, 45);
        sViewsWithIds.put(com.velvania.shopper.R.id.hide_price_description, 46);
        sViewsWithIds.put(com.velvania.shopper.R.id.recycler_view_product_filter, 47);
        sViewsWithIds.put(com.velvania.shopper.R.id.opportunity_counter_parent_layout, 48);
        sViewsWithIds.put(com.velvania.shopper.R.id.opportunity_counter_layout, 49);
        sViewsWithIds.put(com.velvania.shopper.R.id.opportunity_counter_title_text_view, 50);
        sViewsWithIds.put(com.velvania.shopper.R.id.day_of_remaining, 51);
        sViewsWithIds.put(com.velvania.shopper.R.id.hour_of_remaining, 52);
        sViewsWithIds.put(com.velvania.shopper.R.id.minute_of_remaining, 53);
        sViewsWithIds.put(com.velvania.shopper.R.id.second_of_remaining, 54);
        sViewsWithIds.put(com.velvania.shopper.R.id.missed_the_opportunity_layout, 55);
        sViewsWithIds.put(com.velvania.shopper.R.id.missed_the_opportunity_text_view, 56);
        sViewsWithIds.put(com.velvania.shopper.R.id.showcase_variant_container, 57);
        sViewsWithIds.put(com.velvania.shopper.R.id.showcase_variant_title, 58);
        sViewsWithIds.put(com.velvania.shopper.R.id.showcase_variant_count, 59);
        sViewsWithIds.put(com.velvania.shopper.R.id.showcase_variant_color_line, 60);
        sViewsWithIds.put(com.velvania.shopper.R.id.showcase_variant_recyclerview, 61);
        sViewsWithIds.put(com.velvania.shopper.R.id.feature1_container, 62);
        sViewsWithIds.put(com.velvania.shopper.R.id.feature1_title, 63);
        sViewsWithIds.put(com.velvania.shopper.R.id.feature1_line, 64);
        sViewsWithIds.put(com.velvania.shopper.R.id.select_size_layout, 65);
        sViewsWithIds.put(com.velvania.shopper.R.id.select_size, 66);
        sViewsWithIds.put(com.velvania.shopper.R.id.select_size_arrow, 67);
        sViewsWithIds.put(com.velvania.shopper.R.id.feature1_recyclerview, 68);
        sViewsWithIds.put(com.velvania.shopper.R.id.feature2_container, 69);
        sViewsWithIds.put(com.velvania.shopper.R.id.feature2_title, 70);
        sViewsWithIds.put(com.velvania.shopper.R.id.feature2_line, 71);
        sViewsWithIds.put(com.velvania.shopper.R.id.select_size_layout2, 72);
        sViewsWithIds.put(com.velvania.shopper.R.id.select_size2, 73);
        sViewsWithIds.put(com.velvania.shopper.R.id.select_size2_arrow, 74);
        sViewsWithIds.put(com.velvania.shopper.R.id.feature2_recyclerview, 75);
        sViewsWithIds.put(com.velvania.shopper.R.id.select_product_quantity_customization_container_two, 76);
        sViewsWithIds.put(com.velvania.shopper.R.id.quantity_customization_linear_layout, 77);
        sViewsWithIds.put(com.velvania.shopper.R.id.minus_button_detail_two, 78);
        sViewsWithIds.put(com.velvania.shopper.R.id.product_quantity_text_view_detail, 79);
        sViewsWithIds.put(com.velvania.shopper.R.id.plus_button_detail_two, 80);
        sViewsWithIds.put(com.velvania.shopper.R.id.select_product_quantity_customization_container, 81);
        sViewsWithIds.put(com.velvania.shopper.R.id.product_quantity_title_text_view, 82);
        sViewsWithIds.put(com.velvania.shopper.R.id.product_unit_view, 83);
        sViewsWithIds.put(com.velvania.shopper.R.id.select_product_quantity_linear_layout, 84);
        sViewsWithIds.put(com.velvania.shopper.R.id.product_quantity_text_view, 85);
        sViewsWithIds.put(com.velvania.shopper.R.id.product_quantity_arrow_image_view, 86);
        sViewsWithIds.put(com.velvania.shopper.R.id.personalization_layout, 87);
        sViewsWithIds.put(com.velvania.shopper.R.id.ll_container, 88);
        sViewsWithIds.put(com.velvania.shopper.R.id.personalizationTitle, 89);
        sViewsWithIds.put(com.velvania.shopper.R.id.rv_personalization, 90);
        sViewsWithIds.put(com.velvania.shopper.R.id.personalization_recyclerview, 91);
        sViewsWithIds.put(com.velvania.shopper.R.id.linearAskStore, 92);
        sViewsWithIds.put(com.velvania.shopper.R.id.textAskStoreInfo, 93);
        sViewsWithIds.put(com.velvania.shopper.R.id.buttonAskStore, 94);
        sViewsWithIds.put(com.velvania.shopper.R.id.showcase_recycler_view, 95);
        sViewsWithIds.put(com.velvania.shopper.R.id.empty_layout, 96);
        sViewsWithIds.put(com.velvania.shopper.R.id.sad_icon, 97);
        sViewsWithIds.put(com.velvania.shopper.R.id.tool_bar_detail, 98);
        sViewsWithIds.put(com.velvania.shopper.R.id.back_button, 99);
        sViewsWithIds.put(com.velvania.shopper.R.id.try_in_room_container, 100);
        sViewsWithIds.put(com.velvania.shopper.R.id.try_in_your_room, 101);
        sViewsWithIds.put(com.velvania.shopper.R.id.price_bar_container_line, 102);
        sViewsWithIds.put(com.velvania.shopper.R.id.remittanceLL, 103);
        sViewsWithIds.put(com.velvania.shopper.R.id.remittancePriceTV, 104);
        sViewsWithIds.put(com.velvania.shopper.R.id.remittanceDiscountPercentageTV, 105);
        sViewsWithIds.put(com.velvania.shopper.R.id.base, 106);
        sViewsWithIds.put(com.velvania.shopper.R.id.showcase_product_img, 107);
        sViewsWithIds.put(com.velvania.shopper.R.id.showcase_variant_title_d, 108);
        sViewsWithIds.put(com.velvania.shopper.R.id.top_layout, 109);
        sViewsWithIds.put(com.velvania.shopper.R.id.description_textview, 110);
    }
    /**
     * Root of the layout at slot 0. The superclass takes no parameter for it, so it is kept here,
     * only to clear its tag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Parent of the comment view include at slot 10. It is kept here for the same reason as
     * mboundView0.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView10;

    /**
     * Callers supply the already inflated root. The array built here is used only during
     * construction and is not stored.
     */
    public ActivityProductDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 111-slot array indexed as in the tables
        // above. The private constructor casts from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 111, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array and splits it between the superclass fields and the two local
     * ones.
     */
    private ActivityProductDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of local observable ids, 0 to 5, that onFieldChange handles. The casts
        // must follow the superclass constructor's parameter order. Slots 0 to 17 are tagged bound
        // views, 18 to 22 are included bindings, and 23 to 110 are id-only views, so a slot used
        // with the wrong type fails with ClassCastException here.
        super(bindingComponent, root, 6
            , (androidx.core.widget.NestedScrollView) bindings[24]
            , (android.widget.ImageView) bindings[99]
            , (com.google.android.material.button.MaterialButton) bindings[94]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[13]
            , (com.velvania.shopper.databinding.ProductDetailCommentViewBinding) bindings[20]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[51]
            , (com.google.android.material.textview.MaterialTextView) bindings[41]
            , (android.widget.RelativeLayout) bindings[96]
            , (android.widget.LinearLayout) bindings[43]
            , (android.webkit.WebView) bindings[44]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[62]
            , (android.view.View) bindings[64]
            , (androidx.recyclerview.widget.RecyclerView) bindings[68]
            , (android.widget.TextView) bindings[63]
            , (android.widget.RelativeLayout) bindings[69]
            , (android.view.View) bindings[71]
            , (androidx.recyclerview.widget.RecyclerView) bindings[75]
            , (android.widget.TextView) bindings[70]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[32]
            , (android.widget.TextView) bindings[46]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.TextView) bindings[52]
            , (android.widget.ImageView) bindings[34]
            , (com.velvania.shopper.databinding.ProductDetailWhichStoreBinding) bindings[18]
            , (androidx.appcompat.widget.AppCompatButton) bindings[31]
            , (android.widget.LinearLayout) bindings[92]
            , (android.widget.LinearLayout) bindings[88]
            , (android.widget.Button) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[78]
            , (android.widget.TextView) bindings[53]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.TextView) bindings[50]
            , (com.rd.PageIndicatorView) bindings[28]
            , (android.widget.LinearLayout) bindings[87]
            , (androidx.recyclerview.widget.RecyclerView) bindings[91]
            , (android.widget.TextView) bindings[89]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (com.google.android.material.button.MaterialButton) bindings[80]
            , (com.velvania.shopper.databinding.PriceBarBinding) bindings[21]
            , (android.widget.LinearLayout) bindings[17]
            , (android.view.View) bindings[102]
            , (com.velvania.shopper.databinding.PriceBarWithCountBinding) bindings[22]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.ImageView) bindings[86]
            , (android.widget.TextView) bindings[85]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[82]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.LinearLayout) bindings[36]
            , (android.view.View) bindings[83]
            , (android.widget.LinearLayout) bindings[77]
            , (androidx.recyclerview.widget.RecyclerView) bindings[47]
            , (android.widget.TextView) bindings[105]
            , (android.widget.LinearLayout) bindings[103]
            , (android.widget.TextView) bindings[104]
            , (com.velvania.shopper.databinding.ProductDetailRichBarBinding) bindings[19]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[90]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[97]
            , (android.widget.TextView) bindings[54]
            , (android.widget.RelativeLayout) bindings[81]
            , (android.widget.LinearLayout) bindings[76]
            , (android.widget.LinearLayout) bindings[84]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[73]
            , (android.widget.ImageView) bindings[74]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.LinearLayout) bindings[72]
            , (android.widget.ImageView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[95]
            , (android.view.View) bindings[60]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.TextView) bindings[59]
            , (androidx.recyclerview.widget.RecyclerView) bindings[61]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[29]
            , (com.google.android.material.textview.MaterialTextView) bindings[42]
            , (android.widget.TextView) bindings[93]
            , (android.widget.RelativeLayout) bindings[98]
            , (android.widget.LinearLayout) bindings[100]
            , (com.google.android.material.button.MaterialButton) bindings[101]
            , (android.widget.TextView) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.viewpager2.widget.ViewPager2) bindings[27]
            , (android.widget.TextView) bindings[35]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[106]
            , (android.widget.ImageView) bindings[107]
            , (android.widget.TextView) bindings[108]
            , (android.widget.LinearLayout) bindings[109]
            , (com.velvania.shopper.app_modules.product_detail.HtmlTextView) bindings[110]
            );
        // The tags mapBindings used to find the bound views are cleared once the views have been
        // captured. Only views that receive bound values or are kept locally are cleared here.
        this.buttonOpenDescription.setTag(null);
        this.buttonOpenDocument.setTag(null);
        this.buttonOpenFilter.setTag(null);
        this.buttonOpenPaymentMethods.setTag(null);
        // Marks the included binding as contained in this one, so its rebind requests are
        // scheduled through this binding instead of on their own.
        setContainedBinding(this.commentsLinearLayout);
        this.favoriteButtonOnToolbar.setTag(null);
        this.filterContainer.setTag(null);
        setContainedBinding(this.includeWhichStore);
        this.makeFirstComment.setTag(null);
        // Slot 0 is the root LinearLayout, assigned after the super call because final fields of
        // this class can only be set once the superclass is built.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.newProduct.setTag(null);
        setContainedBinding(this.priceBar);
        this.priceBarContainer.setTag(null);
        setContainedBinding(this.priceBarWithCount);
        setContainedBinding(this.richBar);
        this.richBarContainer.setTag(null);
        this.s1.setTag(null);
        this.s2.setTag(null);
        this.s3.setTag(null);
        this.s4.setTag(null);
        this.shareButtonOnToolbar.setTag(null);
        this.whichStoreAvailableContainer.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // The field initializer had set every bit. invalidateAll narrows that to the full-rebind
        // flag and schedules the first pass, which also applies the data-independent drawables and
        // tags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Flag 0x1000 alone is enough because every mask tested
                // in executeBindings (0x1fd0, 0x1050, 0x1810, 0x1110, 0x1210, 0x1090, 0x1410,
                // 0x1000) contains it, so all branches run on the next pass.
                mDirtyFlags = 0x1000L;
        }
        // Each included binding has its own dirty state, so each must be invalidated separately.
        // They are all re-executed at the end of executeBindings.
        includeWhichStore.invalidateAll();
        richBar.invalidateAll();
        commentsLinearLayout.invalidateAll();
        priceBar.invalidateAll();
        priceBarWithCount.invalidateAll();
        // Schedules executeBindings instead of running it inline, so several invalidations before
        // the next frame cost one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock covers only this binding's flags. The included bindings are asked afterwards
        // and keep their own locking.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeWhichStore.hasPendingBindings()) {
            return true;
        }
        if (richBar.hasPendingBindings()) {
            return true;
        }
        if (commentsLinearLayout.hasPendingBindings()) {
            return true;
        }
        if (priceBar.hasPendingBindings()) {
            return true;
        }
        if (priceBarWithCount.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns whether the id was recognized. An unknown id leaves all state untouched and
        // returns false.
        boolean variableSet = true;
        // 6 is the id of the "data" variable
        if (6 == variableId) {
            // A value that is not a ProductItem fails here with ClassCastException.
            setData((com.velvania.model.ProductItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.velvania.model.ProductItem Data) {
        // Registers this binding as the observer of the new item under local id 4, dropping the
        // listener on any previous item. That is why later property changes on the item arrive in
        // onFieldChange case 4.
        updateRegistration(4, Data);
        this.mData = Data;
        synchronized(this) {
            // Flag 0x10 is part of every data mask in executeBindings, so replacing the item
            // recomputes all six item-driven values, and passing null sets all five visibilities
            // to GONE and favorite to false.
            mDirtyFlags |= 0x10L;
        }
        // Tells anything observing this binding itself that its data variable (id 6) changed. This
        // is separate from the view updates.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId says which registered observable changed: 0 to 3 and 5 are the included
        // bindings, and 4 is the item. A true result makes the caller schedule a rebind, while any
        // other id returns false and changes nothing.
        switch (localFieldId) {
            case 0 :
                return onChangePriceBarWithCount((com.velvania.shopper.databinding.PriceBarWithCountBinding) object, fieldId);
            case 1 :
                return onChangeIncludeWhichStore((com.velvania.shopper.databinding.ProductDetailWhichStoreBinding) object, fieldId);
            case 2 :
                return onChangeRichBar((com.velvania.shopper.databinding.ProductDetailRichBarBinding) object, fieldId);
            case 3 :
                return onChangePriceBar((com.velvania.shopper.databinding.PriceBarBinding) object, fieldId);
            case 4 :
                return onChangeData((com.velvania.model.ProductItem) object, fieldId);
            case 5 :
                return onChangeCommentsLinearLayout((com.velvania.shopper.databinding.ProductDetailCommentViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePriceBarWithCount(com.velvania.shopper.databinding.PriceBarWithCountBinding PriceBarWithCount, int fieldId) {
        // Field id 0 means every property of the source changed. Bit 0x1 is in none of the masks
        // in executeBindings, so such a change only causes the included bindings to be re-run at
        // the end of the pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeWhichStore(com.velvania.shopper.databinding.ProductDetailWhichStoreBinding IncludeWhichStore, int fieldId) {
        // Same pattern for the which-store include, using bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRichBar(com.velvania.shopper.databinding.ProductDetailRichBarBinding RichBar, int fieldId) {
        // Same pattern for the rich bar include, using bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePriceBar(com.velvania.shopper.databinding.PriceBarBinding PriceBar, int fieldId) {
        // Same pattern for the plain price bar include, using bit 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData(com.velvania.model.ProductItem Data, int fieldId) {
        // Each recognized property id of the item sets one bit, and executeBindings recomputes
        // only the value whose mask contains that bit. Field 0 sets 0x10, which is in every data
        // mask, so it refreshes everything.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentsLinearLayout(com.velvania.shopper.databinding.ProductDetailCommentViewBinding CommentsLinearLayout, int fieldId) {
        // Same pattern for the comment view include, using bit 0x20, which also lies outside every
        // mask in executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step. A change that arrives while views
        // are being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when data is null: every boolean stays false. A visibility local
        // starting at 0 is only read when its own mask matched, and in that case it has just been
        // assigned.
        boolean dataFeaturesContainerActive = false;
        int dataFeaturesContainerActiveViewVISIBLEViewGONE = 0;
        boolean dataOpenCommentsButtonActive = false;
        int dataOpenCommentsButtonActiveViewVISIBLEViewGONE = 0;
        boolean dataOpenProductDescriptionButtonActive = false;
        int dataOpenProductDescriptionButtonActiveViewVISIBLEViewGONE = 0;
        boolean dataOpenProductDocumentButtonActive = false;
        int dataOpenProductDocumentButtonActiveViewVISIBLEViewGONE = 0;
        boolean dataOpenPaymentMethodsButtonActive = false;
        int dataOpenPaymentMethodsButtonActiveViewVISIBLEViewGONE = 0;
        // mData is read once, so the whole pass sees one item even if setData runs on another
        // thread meanwhile.
        com.velvania.model.ProductItem data = mData;
        boolean dataFavoriteActiveData = false;

        // 0x1fd0 is the union of all data masks below, so the item is not read at all when only
        // included-binding bits are set.
        if ((dirtyFlags & 0x1fd0L) != 0) {
            // 0x1050 combines full rebind, item replaced and field 14.
            if ((dirtyFlags & 0x1050L) != 0) {
                    if (data != null) {
                        // read data.featuresContainerActive
                        dataFeaturesContainerActive = data.getFeaturesContainerActive();
                    }
                    // The chosen branch is recorded in the local copy only; mDirtyFlags is not
                    // touched here.
                    dirtyFlags |= dataFeaturesContainerActive ? 0x10000L : 0x8000L;
                    // Worked example: featuresContainerActive true gives View.VISIBLE. False, or a
                    // null item, gives View.GONE, which also frees the container's layout space.
                    dataFeaturesContainerActiveViewVISIBLEViewGONE = dataFeaturesContainerActive ? View.VISIBLE : View.GONE;
            }
            // 0x1810 combines full rebind, item replaced and field 20.
            if ((dirtyFlags & 0x1810L) != 0) {
                    if (data != null) {
                        // read data.openCommentsButtonActive
                        dataOpenCommentsButtonActive = data.getOpenCommentsButtonActive();
                    }
                    dirtyFlags |= dataOpenCommentsButtonActive ? 0x4000L : 0x2000L;
                    dataOpenCommentsButtonActiveViewVISIBLEViewGONE = dataOpenCommentsButtonActive ? View.VISIBLE : View.GONE;
            }
            // 0x1110 combines full rebind, item replaced and field 22.
            if ((dirtyFlags & 0x1110L) != 0) {
                    if (data != null) {
                        // read data.openProductDescriptionButtonActive
                        dataOpenProductDescriptionButtonActive = data.getOpenProductDescriptionButtonActive();
                    }
                    dirtyFlags |= dataOpenProductDescriptionButtonActive ? 0x100000L : 0x80000L;
                    dataOpenProductDescriptionButtonActiveViewVISIBLEViewGONE = dataOpenProductDescriptionButtonActive ? View.VISIBLE : View.GONE;
            }
            // 0x1210 combines full rebind, item replaced and field 23.
            if ((dirtyFlags & 0x1210L) != 0) {
                    if (data != null) {
                        // read data.openProductDocumentButtonActive
                        dataOpenProductDocumentButtonActive = data.getOpenProductDocumentButtonActive();
                    }
                    dirtyFlags |= dataOpenProductDocumentButtonActive ? 0x40000L : 0x20000L;
                    dataOpenProductDocumentButtonActiveViewVISIBLEViewGONE = dataOpenProductDocumentButtonActive ? View.VISIBLE : View.GONE;
            }
            // Favorite is not turned into a visibility. The raw boolean is handed on to the
            // toolbar icon and the rich bar.
            if ((dirtyFlags & 0x1090L) != 0) {
                    if (data != null) {
                        // read data.favoriteActive
                        dataFavoriteActiveData = data.getFavoriteActive();
                    }
            }
            // 0x1410 combines full rebind, item replaced and field 21.
            if ((dirtyFlags & 0x1410L) != 0) {
                    if (data != null) {
                        // read data.openPaymentMethodsButtonActive
                        dataOpenPaymentMethodsButtonActive = data.getOpenPaymentMethodsButtonActive();
                    }
                    dirtyFlags |= dataOpenPaymentMethodsButtonActive ? 0x400000L : 0x200000L;
                    dataOpenPaymentMethodsButtonActiveViewVISIBLEViewGONE = dataOpenPaymentMethodsButtonActive ? View.VISIBLE : View.GONE;
            }
        }
        // Views are written only after all reads are done, and each one only when the same mask
        // that computed its value is set, so unchanged views are not touched.
        if ((dirtyFlags & 0x1110L) != 0) {
            this.buttonOpenDescription.setVisibility(dataOpenProductDescriptionButtonActiveViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1210L) != 0) {
            this.buttonOpenDocument.setVisibility(dataOpenProductDocumentButtonActiveViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1410L) != 0) {
            this.buttonOpenPaymentMethods.setVisibility(dataOpenPaymentMethodsButtonActiveViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1090L) != 0) {
            // The toolbar icon and the rich bar's favorite variable both get the same value, so
            // the two stay in step. Setting the rich bar variable marks that include dirty for its
            // own run below.
            com.velvania.shopper.util.DataBindingAdatpers.setToolbarFavoriteIcon(this.favoriteButtonOnToolbar, dataFavoriteActiveData);
            this.richBar.setFavorite(dataFavoriteActiveData);
        }
        if ((dirtyFlags & 0x1050L) != 0) {
            this.filterContainer.setVisibility(dataFeaturesContainerActiveViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            this.makeFirstComment.setVisibility(dataOpenCommentsButtonActiveViewVISIBLEViewGONE);
        }
        // Only a full rebind reaches this block, because no other flag is in it. The drawables,
        // the tag value 0 and the "share" icon name do not depend on the item and are applied once
        // after invalidateAll.
        if ((dirtyFlags & 0x1000L) != 0) {
            android.widget.TextView view = this.buttonOpenDescription;
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(view, androidx.appcompat.content.res.AppCompatResources.getDrawable(view.getContext(), R.drawable.ic_arrow_right_24));
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.buttonOpenDocument, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.buttonOpenDocument.getContext(), R.drawable.ic_arrow_right_24));
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.buttonOpenFilter, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.buttonOpenFilter.getContext(), R.drawable.ic_chevron_right_grey_24));
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.buttonOpenPaymentMethods, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.buttonOpenPaymentMethods.getContext(), R.drawable.ic_arrow_right_24));
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.makeFirstComment, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.makeFirstComment.getContext(), R.drawable.ic_arrow_right_24));
            com.velvania.shopper.util.DataBindingAdatpers.setNewTag(this.newProduct, 0);
            com.velvania.shopper.util.DataBindingAdatpers.setS1Tag(this.s1, 0);
            com.velvania.shopper.util.DataBindingAdatpers.setS2Tag(this.s2, 0);
            android.widget.TextView view1 = this.s3;
            com.velvania.shopper.util.DataBindingAdatpers.setS3Tag(view1, 0);
            com.velvania.shopper.util.DataBindingAdatpers.setS4Tag(this.s4, 0);
            com.velvania.shopper.util.DataBindingAdatpers.setTagCustomIcon(this.shareButtonOnToolbar, "share");
        }
        // The included bindings run after this binding's own updates, so values just handed to
        // them, such as favorite, are applied in the same pass.
        executeBindingsOn(includeWhichStore);
        executeBindingsOn(richBar);
        executeBindingsOn(commentsLinearLayout);
        executeBindingsOn(priceBar);
        executeBindingsOn(priceBarWithCount);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): priceBarWithCount
        flag 1 (0x2L): includeWhichStore
        flag 2 (0x4L): richBar
        flag 3 (0x8L): priceBar
        flag 4 (0x10L): data
        flag 5 (0x20L): commentsLinearLayout
        flag 6 (0x40L): data, field 14
        flag 7 (0x80L): data, field 11
        flag 8 (0x100L): data, field 22
        flag 9 (0x200L): data, field 23
        flag 10 (0x400L): data, field 21
        flag 11 (0x800L): data, field 20
        flag 12 (0x1000L): full rebind
        flag 13 (0x2000L): data.openCommentsButtonActive ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): data.openCommentsButtonActive ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): data.featuresContainerActive ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): data.featuresContainerActive ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): data.openProductDocumentButtonActive ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): data.openProductDocumentButtonActive ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): data.openProductDescriptionButtonActive ? View.VISIBLE : View.GONE
        flag 20 (0x100000L): data.openProductDescriptionButtonActive ? View.VISIBLE : View.GONE
        flag 21 (0x200000L): data.openPaymentMethodsButtonActive ? View.VISIBLE : View.GONE
        flag 22 (0x400000L): data.openPaymentMethodsButtonActive ? View.VISIBLE : View.GONE
    flag mapping end*/
}
