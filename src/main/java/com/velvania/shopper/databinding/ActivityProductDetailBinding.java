/*
 * Holds a typed reference to each view of the activity_product_detail layout, plus one bindable
 * ProductItem data variable. Some references are views and some are objects of other binding
 * types, such as the price bars, rich bar, comments and which-store sections. The static inflate
 * overloads build the view tree from R.layout.activity_product_detail through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a root view that is already inflated.
 * Every overload without a component argument fills it with DataBindingUtil.getDefaultComponent()
 * and forwards to a deprecated overload that takes one explicitly. References are set once in the
 * protected constructor and stay fixed for the life of the binding.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.rd.PageIndicatorView;
import com.velvania.model.ProductItem;
import com.velvania.shopper.R;

/**
 * Abstract because setData is left to a concrete subclass, so instances are obtained only through
 * inflate or bind, which ask the data binding library for the class tied to this layout id.
 */
public abstract class ActivityProductDetailBinding extends ViewDataBinding {
    /**
     * Every field below is final and marked NonNull, so each must be passed a real object by the
     * constructor; changing the layout so a view can be absent would break that annotation
     * contract for callers that skip null checks.
     */
    @NonNull
    public final NestedScrollView allScreen;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final MaterialButton buttonAskStore;
    @NonNull
    public final Button buttonOpenDescription;
    @NonNull
    public final Button buttonOpenDocument;
    /**
     * Typed as a TextView rather than a Button, so only TextView and View methods apply to it
     * despite its name.
     */
    @NonNull
    public final TextView buttonOpenFilter;
    @NonNull
    public final Button buttonOpenPaymentMethods;
    /**
     * Typed as ProductDetailCommentViewBinding, not as a LinearLayout. Its views are reached
     * through that object's own members, and layout calls such as visibility need its root view
     * rather than this field directly.
     */
    @NonNull
    public final ProductDetailCommentViewBinding commentsLinearLayout;
    @NonNull
    public final LinearLayout containerLinear;
    @NonNull
    public final TextView dayOfRemaining;
    @NonNull
    public final MaterialTextView deliveryTimeTextview;
    @NonNull
    public final RelativeLayout emptyLayout;
    @NonNull
    public final LinearLayout extraWebviewContainer;
    /**
     * A WebView held directly, so any content, settings or lifecycle handling for it must be done
     * by the code that uses this binding; the binding itself only stores the reference.
     */
    @NonNull
    public final WebView extraWebviewRow;
    @NonNull
    public final ImageView favoriteButtonOnToolbar;
    @NonNull
    public final RelativeLayout feature1Container;
    @NonNull
    public final View feature1Line;
    @NonNull
    public final RecyclerView feature1Recyclerview;
    @NonNull
    public final TextView feature1Title;
    @NonNull
    public final RelativeLayout feature2Container;
    @NonNull
    public final View feature2Line;
    @NonNull
    public final RecyclerView feature2Recyclerview;
    @NonNull
    public final TextView feature2Title;
    @NonNull
    public final LinearLayout filterContainer;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final TextView hidePriceDescription;
    @NonNull
    public final LinearLayout hidePriceDescriptionContainer;
    @NonNull
    public final TextView hourOfRemaining;
    @NonNull
    public final ImageView imgEyes;
    /**
     * Another binding-typed reference, like commentsLinearLayout. The which-store section is
     * reached through this object, while whichStoreAvailableContainer further down is a separate
     * plain LinearLayout.
     */
    @NonNull
    public final ProductDetailWhichStoreBinding includeWhichStore;
    /**
     * Declared as an AppCompatButton, unlike the other buttons here, which are Button or
     * MaterialButton. MaterialButton-specific calls therefore do not apply to it.
     */
    @NonNull
    public final AppCompatButton isVideoBtn;
    @NonNull
    public final LinearLayout linearAskStore;
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final Button makeFirstComment;
    @NonNull
    public final MaterialButton minusButtonDetailTwo;
    @NonNull
    public final TextView minuteOfRemaining;
    @NonNull
    public final LinearLayout missedTheOpportunityLayout;
    @NonNull
    public final TextView missedTheOpportunityTextView;
    @NonNull
    public final TextView newProduct;
    @NonNull
    public final LinearLayout opportunityCounterLayout;
    @NonNull
    public final LinearLayout opportunityCounterParentLayout;
    @NonNull
    public final TextView opportunityCounterTitleTextView;
    /**
     * The indicator type comes from the com.rd library. This binding only holds the reference and
     * does not connect it to viewPager; any syncing must be done by the caller.
     */
    @NonNull
    public final PageIndicatorView pagerIndicator;
    @NonNull
    public final LinearLayout personalizationLayout;
    @NonNull
    public final RecyclerView personalizationRecyclerview;
    @NonNull
    public final TextView personalizationTitle;
    @NonNull
    public final ConstraintLayout pictureContainer;
    @NonNull
    public final MaterialButton plusButtonDetailTwo;
    /**
     * priceBar and priceBarWithCount are two separate binding objects of different types. Code
     * that updates prices must pick the right one, since writing to one does not touch the other.
     */
    @NonNull
    public final PriceBarBinding priceBar;
    /**
     * A plain container held apart from the priceBar binding, so showing or hiding it affects the
     * whole block regardless of which price bar is filled.
     */
    @NonNull
    public final LinearLayout priceBarContainer;
    @NonNull
    public final View priceBarContainerLine;
    @NonNull
    public final PriceBarWithCountBinding priceBarWithCount;
    @NonNull
    public final RelativeLayout productContentLayout;
    @NonNull
    public final ImageView productQuantityArrowImageView;
    @NonNull
    public final TextView productQuantityTextView;
    @NonNull
    public final TextView productQuantityTextViewDetail;
    @NonNull
    public final TextView productQuantityTitleTextView;
    @NonNull
    public final LinearLayout productRunningOutLinearLayout;
    @NonNull
    public final TextView productRunningOutTextView;
    @NonNull
    public final LinearLayout productTitleBar;
    @NonNull
    public final View productUnitView;
    @NonNull
    public final LinearLayout quantityCustomizationLinearLayout;
    @NonNull
    public final RecyclerView recyclerViewProductFilter;
    @NonNull
    public final TextView remittanceDiscountPercentageTV;
    @NonNull
    public final LinearLayout remittanceLL;
    @NonNull
    public final TextView remittancePriceTV;
    /**
     * A binding-typed reference for the rich bar. richBarContainer below is its separate
     * LinearLayout holder in this layout.
     */
    @NonNull
    public final ProductDetailRichBarBinding richBar;
    @NonNull
    public final LinearLayout richBarContainer;
    /**
     * Declared as a LinearLayout, not a RecyclerView, despite its prefix. No adapter can be set on
     * it, while personalizationRecyclerview above is the RecyclerView of that section.
     */
    @NonNull
    public final LinearLayout rvPersonalization;
    /**
     * A RecyclerView, so it shows nothing until a caller sets an adapter and, unless the layout
     * defines one, a layout manager.
     */
    @NonNull
    public final RecyclerView rvProductArtistTitle;
    @NonNull
    public final TextView s1;
    @NonNull
    public final TextView s2;
    @NonNull
    public final TextView s3;
    @NonNull
    public final TextView s4;
    @NonNull
    public final ImageView sadIcon;
    @NonNull
    public final TextView secondOfRemaining;
    @NonNull
    public final RelativeLayout selectProductQuantityCustomizationContainer;
    @NonNull
    public final LinearLayout selectProductQuantityCustomizationContainerTwo;
    @NonNull
    public final LinearLayout selectProductQuantityLinearLayout;
    @NonNull
    public final TextView selectSize;
    @NonNull
    public final TextView selectSize2;
    @NonNull
    public final ImageView selectSize2Arrow;
    @NonNull
    public final ImageView selectSizeArrow;
    @NonNull
    public final LinearLayout selectSizeLayout;
    @NonNull
    public final LinearLayout selectSizeLayout2;
    @NonNull
    public final ImageView shareButtonOnToolbar;
    /**
     * showcaseRecyclerView and showcaseVariantRecyclerview are distinct lists. Each needs its own
     * adapter, and neither is populated by the binding.
     */
    @NonNull
    public final RecyclerView showcaseRecyclerView;
    @NonNull
    public final View showcaseVariantColorLine;
    @NonNull
    public final LinearLayout showcaseVariantContainer;
    @NonNull
    public final TextView showcaseVariantCount;
    @NonNull
    public final RecyclerView showcaseVariantRecyclerview;
    @NonNull
    public final TextView showcaseVariantTitle;
    @NonNull
    public final TextView stock;
    @NonNull
    public final MaterialTextView stockCount;
    @NonNull
    public final TextView textAskStoreInfo;
    @NonNull
    public final RelativeLayout toolBarDetail;
    @NonNull
    public final LinearLayout tryInRoomContainer;
    @NonNull
    public final MaterialButton tryInYourRoom;
    @NonNull
    public final TextView viewMore;
    @NonNull
    public final ConstraintLayout viewMoreConstraint;
    /**
     * The ViewPager2 needs an adapter from the caller before it can show pages; the binding only
     * stores the reference.
     */
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final TextView viewerCount;
    @NonNull
    public final LinearLayout viewsProductLL;
    @NonNull
    public final LinearLayout whichStoreAvailableContainer;

  /**
   * These five fields use fully qualified types and are declared after the rest. The constructor
   * receives them as its last five parameters, in this same order.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout base;

  @NonNull
  public final android.widget.ImageView showcaseProductImg;

  @NonNull
  public final android.widget.TextView showcaseVariantTitleD;

  @NonNull
  public final android.widget.LinearLayout topLayout;

  /**
   * The type is an app-level class from the product_detail package rather than a framework widget.
   * Any HTML handling happens in that class, not in this binding.
   */
  @NonNull
  public final com.velvania.shopper.app_modules.product_detail.HtmlTextView descriptionTextview;

    /**
     * Parameters are positional: each is assigned to the field of the same name, so the argument
     * order must match exactly. Adding a view means adding a field, a parameter in the matching
     * slot, and an assignment. _localFieldCount tells ViewDataBinding how many observable local
     * fields to track for change listeners.
     */
    protected ActivityProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            NestedScrollView allScreen, ImageView backButton, MaterialButton buttonAskStore,
            Button buttonOpenDescription, Button buttonOpenDocument, TextView buttonOpenFilter,
            Button buttonOpenPaymentMethods, ProductDetailCommentViewBinding commentsLinearLayout,
            LinearLayout containerLinear, TextView dayOfRemaining, MaterialTextView deliveryTimeTextview,
            RelativeLayout emptyLayout, LinearLayout extraWebviewContainer, WebView extraWebviewRow,
            ImageView favoriteButtonOnToolbar, RelativeLayout feature1Container, View feature1Line,
            RecyclerView feature1Recyclerview, TextView feature1Title, RelativeLayout feature2Container,
            View feature2Line, RecyclerView feature2Recyclerview, TextView feature2Title,
            LinearLayout filterContainer, FrameLayout frame, TextView hidePriceDescription,
            LinearLayout hidePriceDescriptionContainer, TextView hourOfRemaining, ImageView imgEyes,
            ProductDetailWhichStoreBinding includeWhichStore, AppCompatButton isVideoBtn,
            LinearLayout linearAskStore, LinearLayout llContainer, Button makeFirstComment,
            MaterialButton minusButtonDetailTwo, TextView minuteOfRemaining,
            LinearLayout missedTheOpportunityLayout, TextView missedTheOpportunityTextView,
            TextView newProduct, LinearLayout opportunityCounterLayout,
            LinearLayout opportunityCounterParentLayout, TextView opportunityCounterTitleTextView,
            PageIndicatorView pagerIndicator, LinearLayout personalizationLayout,
            RecyclerView personalizationRecyclerview, TextView personalizationTitle,
            ConstraintLayout pictureContainer, MaterialButton plusButtonDetailTwo, PriceBarBinding priceBar,
            LinearLayout priceBarContainer, View priceBarContainerLine, PriceBarWithCountBinding priceBarWithCount,
            RelativeLayout productContentLayout, ImageView productQuantityArrowImageView,
            TextView productQuantityTextView, TextView productQuantityTextViewDetail,
            TextView productQuantityTitleTextView, LinearLayout productRunningOutLinearLayout,
            TextView productRunningOutTextView, LinearLayout productTitleBar, View productUnitView,
            LinearLayout quantityCustomizationLinearLayout, RecyclerView recyclerViewProductFilter,
            TextView remittanceDiscountPercentageTV, LinearLayout remittanceLL, TextView remittancePriceTV,
            ProductDetailRichBarBinding richBar, LinearLayout richBarContainer,
            LinearLayout rvPersonalization, RecyclerView rvProductArtistTitle, TextView s1, TextView s2,
            TextView s3, TextView s4, ImageView sadIcon, TextView secondOfRemaining,
            RelativeLayout selectProductQuantityCustomizationContainer,
            LinearLayout selectProductQuantityCustomizationContainerTwo,
            LinearLayout selectProductQuantityLinearLayout, TextView selectSize, TextView selectSize2,
            ImageView selectSize2Arrow, ImageView selectSizeArrow, LinearLayout selectSizeLayout,
            LinearLayout selectSizeLayout2, ImageView shareButtonOnToolbar,
            RecyclerView showcaseRecyclerView, View showcaseVariantColorLine,
            LinearLayout showcaseVariantContainer, TextView showcaseVariantCount,
            RecyclerView showcaseVariantRecyclerview, TextView showcaseVariantTitle, TextView stock,
            MaterialTextView stockCount, TextView textAskStoreInfo, RelativeLayout toolBarDetail,
            LinearLayout tryInRoomContainer, MaterialButton tryInYourRoom, TextView viewMore,
            ConstraintLayout viewMoreConstraint, ViewPager2 viewPager, TextView viewerCount,
            LinearLayout viewsProductLL, LinearLayout whichStoreAvailableContainer,
      androidx.constraintlayout.widget.ConstraintLayout base, android.widget.ImageView showcaseProductImg, android.widget.TextView showcaseVariantTitleD, android.widget.LinearLayout topLayout, com.velvania.shopper.app_modules.product_detail.HtmlTextView descriptionTextview) {
        // Must come first, as Java requires. It hands the binding component and root view to
        // ViewDataBinding before any field is filled, so the root is known to the base class
        // throughout construction.
        super(_bindingComponent, _root, _localFieldCount);
        this.allScreen = allScreen;
        this.backButton = backButton;
        this.buttonAskStore = buttonAskStore;
        this.buttonOpenDescription = buttonOpenDescription;
        this.buttonOpenDocument = buttonOpenDocument;
        this.buttonOpenFilter = buttonOpenFilter;
        this.buttonOpenPaymentMethods = buttonOpenPaymentMethods;
        this.commentsLinearLayout = commentsLinearLayout;
        this.containerLinear = containerLinear;
        this.dayOfRemaining = dayOfRemaining;
        this.deliveryTimeTextview = deliveryTimeTextview;
        this.emptyLayout = emptyLayout;
        this.extraWebviewContainer = extraWebviewContainer;
        this.extraWebviewRow = extraWebviewRow;
        this.favoriteButtonOnToolbar = favoriteButtonOnToolbar;
        this.feature1Container = feature1Container;
        this.feature1Line = feature1Line;
        this.feature1Recyclerview = feature1Recyclerview;
        this.feature1Title = feature1Title;
        this.feature2Container = feature2Container;
        this.feature2Line = feature2Line;
        this.feature2Recyclerview = feature2Recyclerview;
        this.feature2Title = feature2Title;
        this.filterContainer = filterContainer;
        this.frame = frame;
        this.hidePriceDescription = hidePriceDescription;
        this.hidePriceDescriptionContainer = hidePriceDescriptionContainer;
        this.hourOfRemaining = hourOfRemaining;
        this.imgEyes = imgEyes;
        this.includeWhichStore = includeWhichStore;
        this.isVideoBtn = isVideoBtn;
        this.linearAskStore = linearAskStore;
        this.llContainer = llContainer;
        this.makeFirstComment = makeFirstComment;
        this.minusButtonDetailTwo = minusButtonDetailTwo;
        this.minuteOfRemaining = minuteOfRemaining;
        this.missedTheOpportunityLayout = missedTheOpportunityLayout;
        this.missedTheOpportunityTextView = missedTheOpportunityTextView;
        this.newProduct = newProduct;
        this.opportunityCounterLayout = opportunityCounterLayout;
        this.opportunityCounterParentLayout = opportunityCounterParentLayout;
        this.opportunityCounterTitleTextView = opportunityCounterTitleTextView;
        this.pagerIndicator = pagerIndicator;
        this.personalizationLayout = personalizationLayout;
        this.personalizationRecyclerview = personalizationRecyclerview;
        this.personalizationTitle = personalizationTitle;
        this.pictureContainer = pictureContainer;
        this.plusButtonDetailTwo = plusButtonDetailTwo;
        this.priceBar = priceBar;
        this.priceBarContainer = priceBarContainer;
        this.priceBarContainerLine = priceBarContainerLine;
        this.priceBarWithCount = priceBarWithCount;
        this.productContentLayout = productContentLayout;
        this.productQuantityArrowImageView = productQuantityArrowImageView;
        this.productQuantityTextView = productQuantityTextView;
        this.productQuantityTextViewDetail = productQuantityTextViewDetail;
        this.productQuantityTitleTextView = productQuantityTitleTextView;
        this.productRunningOutLinearLayout = productRunningOutLinearLayout;
        this.productRunningOutTextView = productRunningOutTextView;
        this.productTitleBar = productTitleBar;
        this.productUnitView = productUnitView;
        this.quantityCustomizationLinearLayout = quantityCustomizationLinearLayout;
        this.recyclerViewProductFilter = recyclerViewProductFilter;
        this.remittanceDiscountPercentageTV = remittanceDiscountPercentageTV;
        this.remittanceLL = remittanceLL;
        this.remittancePriceTV = remittancePriceTV;
        this.richBar = richBar;
        this.richBarContainer = richBarContainer;
        this.rvPersonalization = rvPersonalization;
        this.rvProductArtistTitle = rvProductArtistTitle;
        this.s1 = s1;
        this.s2 = s2;
        this.s3 = s3;
        this.s4 = s4;
        this.sadIcon = sadIcon;
        this.secondOfRemaining = secondOfRemaining;
        this.selectProductQuantityCustomizationContainer = selectProductQuantityCustomizationContainer;
        this.selectProductQuantityCustomizationContainerTwo = selectProductQuantityCustomizationContainerTwo;
        this.selectProductQuantityLinearLayout = selectProductQuantityLinearLayout;
        this.selectSize = selectSize;
        this.selectSize2 = selectSize2;
        this.selectSize2Arrow = selectSize2Arrow;
        this.selectSizeArrow = selectSizeArrow;
        this.selectSizeLayout = selectSizeLayout;
        this.selectSizeLayout2 = selectSizeLayout2;
        this.shareButtonOnToolbar = shareButtonOnToolbar;
        this.showcaseRecyclerView = showcaseRecyclerView;
        this.showcaseVariantColorLine = showcaseVariantColorLine;
        this.showcaseVariantContainer = showcaseVariantContainer;
        this.showcaseVariantCount = showcaseVariantCount;
        this.showcaseVariantRecyclerview = showcaseVariantRecyclerview;
        this.showcaseVariantTitle = showcaseVariantTitle;
        this.stock = stock;
        this.stockCount = stockCount;
        this.textAskStoreInfo = textAskStoreInfo;
        this.toolBarDetail = toolBarDetail;
        this.tryInRoomContainer = tryInRoomContainer;
        this.tryInYourRoom = tryInYourRoom;
        this.viewMore = viewMore;
        this.viewMoreConstraint = viewMoreConstraint;
        this.viewPager = viewPager;
        this.viewerCount = viewerCount;
        this.viewsProductLL = viewsProductLL;
        this.whichStoreAvailableContainer = whichStoreAvailableContainer;
      // The trailing five assignments follow the last five constructor parameters. Because several
      // of them share types with neighbouring parameters, a slot swap would compile yet point a
      // field at the wrong view.
      this.base = base;
    this.showcaseProductImg = showcaseProductImg;
    this.showcaseVariantTitleD = showcaseVariantTitleD;
    this.topLayout = topLayout;
    this.descriptionTextview = descriptionTextview;
  }

    /**
     * Only declared here, so the concrete subclass decides how a new ProductItem is stored and how
     * views are refreshed. Null is allowed by the annotation, so implementations must cope with
     * clearing the data.
     */
    public abstract void setData(@Nullable ProductItem data);

    /**
     * Returns mData as it currently stands. Within this class that field starts as null, so
     * callers must handle a null result before setData has stored a value.
     */
    @Nullable
    public ProductItem getData() {
        return mData;
    }

    /**
     * Protected so the concrete subclass can write it from setData. The Bindable annotation lets
     * the data binding library give this property an id used to signal that it changed.
     */
    @Bindable
    protected ProductItem mData;

    /**
     * Uses the default component and forwards to the deprecated four-argument overload. When
     * attachToRoot is true, the inflated tree is added to root; when false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Forwards with the default component to the two-argument overload. That overload passes a
     * null root and false, so the layout's own root layout parameters are not resolved against any
     * parent.
     */
    @NonNull
    public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attachment. Deprecated in favour of passing a component
     * through DataBindingUtil, but still the target of the one-argument overload above.
     */
    @NonNull
    @Deprecated
    public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityProductDetailBinding>inflateInternal(inflater, R.layout.activity_product_detail, null, false, component);
    }
    /**
     * The single point where R.layout.activity_product_detail is inflated with a parent. The
     * generic type argument fixes the return type, so the layout id and this class must stay
     * paired.
     */
    @NonNull
    @Deprecated
    public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityProductDetailBinding>inflateInternal(inflater, R.layout.activity_product_detail, root, attachToRoot, component);
    }
    /**
     * For a view tree that is already inflated. It uses the default component and expects view to
     * be the root of an activity_product_detail layout.
     */
    public static ActivityProductDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated overload taking an explicit component; the no-component bind above forwards here
     * with the default one.
     */
    @Deprecated
    public static ActivityProductDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to ViewDataBinding's bind with this layout id and casts the result. The cast
        // assumes the library returns this type for that id, so passing a root from a different
        // layout cannot yield a valid ActivityProductDetailBinding.
        return (ActivityProductDetailBinding)bind(component, view, R.layout.activity_product_detail);
    }
}
