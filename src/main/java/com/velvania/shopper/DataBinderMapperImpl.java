/*
 * Maps each of this app's 133 data-bound layouts to the binding class that wraps its inflated
 * views, and maps tags and binding-variable ids back to resource ids and names. When the class
 * loads, a static block fills INTERNAL_LAYOUT_ID_LOOKUP, which turns R.layout ids into dense local
 * ids from 1 to 133. getDataBinder then turns the resource id into a local id, checks the root
 * view's tag against the one string that layout must carry, and constructs the matching
 * *BindingImpl with the component and the view. Local ids 1 to 50 are switched on directly, 51 to
 * 100 go to internalGetViewDataBinding1, and 101 to 133 go to internalGetViewDataBinding2.
 * getLayoutId reads the tag-to-resource map in InnerLayoutIdLookup, convertBrIdToString reads the
 * id-to-name table in InnerBrLookup, and collectDependencies names two more mappers. No method
 * shown here writes to any table after its static block has run.
 */
package com.velvania.shopper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.databinding.ActivityBaseLayoutBindingImpl;
import com.velvania.shopper.databinding.ActivityCouponGameBindingImpl;
import com.velvania.shopper.databinding.ActivityDeepLinkLayoutBindingImpl;
import com.velvania.shopper.databinding.ActivityLoginBindingImpl;
import com.velvania.shopper.databinding.ActivityMainBindingImpl;
import com.velvania.shopper.databinding.ActivityMultiSplashBindingImpl;
import com.velvania.shopper.databinding.ActivityNewGetOrdersBindingImpl;
import com.velvania.shopper.databinding.ActivityPriceAlarmListBindingImpl;
import com.velvania.shopper.databinding.ActivityProductAractivityBindingImpl;
import com.velvania.shopper.databinding.ActivityProductDetailBindingImpl;
import com.velvania.shopper.databinding.ActivityProductObjeBindingImpl;
import com.velvania.shopper.databinding.ActivitySimpleActionBarLayoutBindingImpl;
import com.velvania.shopper.databinding.ActivitySlidableFeaturesBindingImpl;
import com.velvania.shopper.databinding.ActivityStoryBindingImpl;
import com.velvania.shopper.databinding.AdapterViewPagerGalleryPhotoItemBindingImpl;
import com.velvania.shopper.databinding.DialogWhichStoreBindingImpl;
import com.velvania.shopper.databinding.EmptyCouponListBindingImpl;
import com.velvania.shopper.databinding.EmptyFilterListBindingImpl;
import com.velvania.shopper.databinding.EmptyLastViewedProductsBindingImpl;
import com.velvania.shopper.databinding.EmptyNotificationListBindingImpl;
import com.velvania.shopper.databinding.EmptyPriceAlarmListBindingImpl;
import com.velvania.shopper.databinding.EmptyProductGalleryBindingImpl;
import com.velvania.shopper.databinding.EmptyStockAlarmListBindingImpl;
import com.velvania.shopper.databinding.FragmentAccountSettingsBindingImpl;
import com.velvania.shopper.databinding.FragmentAddBasketDialogBindingImpl;
import com.velvania.shopper.databinding.FragmentAddPriceAlarmBindingImpl;
import com.velvania.shopper.databinding.FragmentAddressAddMapsBindingImpl;
import com.velvania.shopper.databinding.FragmentAddressDetailBindingImpl;
import com.velvania.shopper.databinding.FragmentAddressListBindingImpl;
import com.velvania.shopper.databinding.FragmentBaseBindingImpl;
import com.velvania.shopper.databinding.FragmentBaseBottomSheetBindingImpl;
import com.velvania.shopper.databinding.FragmentBasketBindingImpl;
import com.velvania.shopper.databinding.FragmentBrandsLayoutBindingImpl;
import com.velvania.shopper.databinding.FragmentCategoriesBindingImpl;
import com.velvania.shopper.databinding.FragmentChangePasswordBindingImpl;
import com.velvania.shopper.databinding.FragmentCommentListBindingImpl;
import com.velvania.shopper.databinding.FragmentCommentPopupBindingImpl;
import com.velvania.shopper.databinding.FragmentCouponListBindingImpl;
import com.velvania.shopper.databinding.FragmentCustomerInformationManagementBindingImpl;
import com.velvania.shopper.databinding.FragmentDeleteBasketItemSuggestionBindingImpl;
import com.velvania.shopper.databinding.FragmentDeleteDialogBindingImpl;
import com.velvania.shopper.databinding.FragmentDiscountCouponDialogBindingImpl;
import com.velvania.shopper.databinding.FragmentFavoritesBindingImpl;
import com.velvania.shopper.databinding.FragmentFilterBindingImpl;
import com.velvania.shopper.databinding.FragmentFilterDetailBindingImpl;
import com.velvania.shopper.databinding.FragmentHopiSelectCampaignBindingImpl;
import com.velvania.shopper.databinding.FragmentKvkkApproveWindowBindingImpl;
import com.velvania.shopper.databinding.FragmentLastViewedProductsBindingImpl;
import com.velvania.shopper.databinding.FragmentLoginKvkkBindingImpl;
import com.velvania.shopper.databinding.FragmentMyMessagesBindingImpl;
import com.velvania.shopper.databinding.FragmentMyMessagesDetailsBindingImpl;
import com.velvania.shopper.databinding.FragmentNewMessageBottomSheetBindingImpl;
import com.velvania.shopper.databinding.FragmentNotificationListBindingImpl;
import com.velvania.shopper.databinding.FragmentOrderDetailBindingImpl;
import com.velvania.shopper.databinding.FragmentOrderReturnBindingImpl;
import com.velvania.shopper.databinding.FragmentPointsBindingImpl;
import com.velvania.shopper.databinding.FragmentProductAllFeaturesBindingImpl;
import com.velvania.shopper.databinding.FragmentProductDescriptionBindingImpl;
import com.velvania.shopper.databinding.FragmentProductGalleryBindingImpl;
import com.velvania.shopper.databinding.FragmentProductInstallmentListBindingImpl;
import com.velvania.shopper.databinding.FragmentProductQuantityDialogBindingImpl;
import com.velvania.shopper.databinding.FragmentProfileBindingImpl;
import com.velvania.shopper.databinding.FragmentRelatedProductsBottomSheetBindingImpl;
import com.velvania.shopper.databinding.FragmentSearchProductBindingImpl;
import com.velvania.shopper.databinding.FragmentSelectColorDialogBindingImpl;
import com.velvania.shopper.databinding.FragmentSelectDeliveryAddressAreaBindingImpl;
import com.velvania.shopper.databinding.FragmentSelectDeliveryTimeBindingImpl;
import com.velvania.shopper.databinding.FragmentSelectFirstVariantBindingImpl;
import com.velvania.shopper.databinding.FragmentSelectSecondVariantBindingImpl;
import com.velvania.shopper.databinding.FragmentSelectSizeDialogBindingImpl;
import com.velvania.shopper.databinding.FragmentShowcaseBindingImpl;
import com.velvania.shopper.databinding.FragmentSimilarProductsBottomSheetBindingImpl;
import com.velvania.shopper.databinding.FragmentSortBindingImpl;
import com.velvania.shopper.databinding.FragmentStoryDisplayBindingImpl;
import com.velvania.shopper.databinding.FragmentVelvaniaSettingViewerBindingImpl;
import com.velvania.shopper.databinding.FragmentWebviewBindingImpl;
import com.velvania.shopper.databinding.IsVideoPopupBindingImpl;
import com.velvania.shopper.databinding.ItemAddressFieldCheckboxBindingImpl;
import com.velvania.shopper.databinding.ItemAddressFieldFlatTextInputBindingImpl;
import com.velvania.shopper.databinding.ItemAddressFieldPhoneNumberBindingImpl;
import com.velvania.shopper.databinding.ItemAddressFieldSelectOptionBindingImpl;
import com.velvania.shopper.databinding.ItemAddressListBindingImpl;
import com.velvania.shopper.databinding.ItemCountryRegionBindingImpl;
import com.velvania.shopper.databinding.ItemCouponListBindingImpl;
import com.velvania.shopper.databinding.ItemFavoriteBindingImpl;
import com.velvania.shopper.databinding.ItemFilterDetailBindingImpl;
import com.velvania.shopper.databinding.ItemImageVariantBindingImpl;
import com.velvania.shopper.databinding.ItemLoginKvkkBindingImpl;
import com.velvania.shopper.databinding.ItemMessageDetailsBindingImpl;
import com.velvania.shopper.databinding.ItemMyMessagesBindingImpl;
import com.velvania.shopper.databinding.ItemNewGetOrderBindingImpl;
import com.velvania.shopper.databinding.ItemNotificationsBindingImpl;
import com.velvania.shopper.databinding.ItemOrderProductBindingImpl;
import com.velvania.shopper.databinding.ItemOrderReturnProductBindingImpl;
import com.velvania.shopper.databinding.ItemOrderTimeItemBindingImpl;
import com.velvania.shopper.databinding.ItemOurStoresNewBindingImpl;
import com.velvania.shopper.databinding.ItemPointsBindingImpl;
import com.velvania.shopper.databinding.ItemPriceAlarmListBindingImpl;
import com.velvania.shopper.databinding.ItemProductDetailAuthorTitleBindingImpl;
import com.velvania.shopper.databinding.ItemProductDetailCommentBindingImpl;
import com.velvania.shopper.databinding.ItemProductDetailFilterBindingImpl;
import com.velvania.shopper.databinding.ItemProductDetailShowcaseProductBindingImpl;
import com.velvania.shopper.databinding.ItemProductDetailTitleBarBindingImpl;
import com.velvania.shopper.databinding.ItemProductQuantityDialogBindingImpl;
import com.velvania.shopper.databinding.ItemRelatedProductsBannerBindingImpl;
import com.velvania.shopper.databinding.ItemSelectedPointBindingImpl;
import com.velvania.shopper.databinding.ItemShowcaseCatalogProductBindingImpl;
import com.velvania.shopper.databinding.ItemShowcaseCatalogProductTitleBindingImpl;
import com.velvania.shopper.databinding.ItemShowcaseSingleBannerBindingImpl;
import com.velvania.shopper.databinding.ItemShowcaseTabProductBindingImpl;
import com.velvania.shopper.databinding.ItemSimpleProductListBindingImpl;
import com.velvania.shopper.databinding.ItemSortFragmentBindingImpl;
import com.velvania.shopper.databinding.ItemSpinnerVariantBindingImpl;
import com.velvania.shopper.databinding.ItemTextVariantBindingImpl;
import com.velvania.shopper.databinding.ItemViewpagerRecyclerviewBindingImpl;
import com.velvania.shopper.databinding.ItemWhichStoreBindingImpl;
import com.velvania.shopper.databinding.ItemsBasketCategoryBindingImpl;
import com.velvania.shopper.databinding.ItemsBasketFavoriteBindingImpl;
import com.velvania.shopper.databinding.ItemsBasketFavoritesAndLastViewedBindingImpl;
import com.velvania.shopper.databinding.LayoutPriceFilterInputBarBindingImpl;
import com.velvania.shopper.databinding.LayoutSearchBarBindingImpl;
import com.velvania.shopper.databinding.PersonalizationBottomSheetDialogBindingImpl;
import com.velvania.shopper.databinding.PriceBarBindingImpl;
import com.velvania.shopper.databinding.PriceBarWithCountBindingImpl;
import com.velvania.shopper.databinding.ProductDetailCatalogRowItemBindingImpl;
import com.velvania.shopper.databinding.ProductDetailCommentViewBindingImpl;
import com.velvania.shopper.databinding.ProductDetailRichBarBindingImpl;
import com.velvania.shopper.databinding.ProductDetailWhichStoreBindingImpl;
import com.velvania.shopper.databinding.SimpleImageViewBindingImpl;
import com.velvania.shopper.databinding.SmsVerificationDialogBindingImpl;
import com.velvania.shopper.databinding.SubscribepopupBindingImpl;
import com.velvania.shopper.databinding.TabTextViewLayoutBindingImpl;
import com.velvania.shopper.databinding.ViewRatingRowBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the data binding library's DataBinderMapper for this app's layouts. It holds no
 * instance state: every field is static, so any number of instances share the same three tables
 * and behave identically. Each lookup runs in two steps. An R.layout id first becomes a small
 * local id through INTERNAL_LAYOUT_ID_LOOKUP, and that local id then selects a case in one of
 * three switch statements. The local ids run without gaps from 1 to 133, which is what lets
 * getDataBinder pick a helper by simple integer division.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not hold.
   * getDataBinder relies on this by treating any local id above 0 as known. The 133 constants
   * follow the ASCII order of their layout file names, from activity_base_layout here to
   * view_rating_row at 133, with no gaps and no repeats.
   */
  private static final int LAYOUT_ACTIVITYBASELAYOUT = 1;

  private static final int LAYOUT_ACTIVITYCOUPONGAME = 2;

  private static final int LAYOUT_ACTIVITYDEEPLINKLAYOUT = 3;

  private static final int LAYOUT_ACTIVITYLOGIN = 4;

  private static final int LAYOUT_ACTIVITYMAIN = 5;

  private static final int LAYOUT_ACTIVITYMULTISPLASH = 6;

  private static final int LAYOUT_ACTIVITYNEWGETORDERS = 7;

  private static final int LAYOUT_ACTIVITYPRICEALARMLIST = 8;

  private static final int LAYOUT_ACTIVITYPRODUCTARACTIVITY = 9;

  private static final int LAYOUT_ACTIVITYPRODUCTDETAIL = 10;

  private static final int LAYOUT_ACTIVITYPRODUCTOBJE = 11;

  private static final int LAYOUT_ACTIVITYSIMPLEACTIONBARLAYOUT = 12;

  private static final int LAYOUT_ACTIVITYSLIDABLEFEATURES = 13;

  private static final int LAYOUT_ACTIVITYSTORY = 14;

  private static final int LAYOUT_ADAPTERVIEWPAGERGALLERYPHOTOITEM = 15;

  private static final int LAYOUT_DIALOGWHICHSTORE = 16;

  private static final int LAYOUT_EMPTYCOUPONLIST = 17;

  private static final int LAYOUT_EMPTYFILTERLIST = 18;

  private static final int LAYOUT_EMPTYLASTVIEWEDPRODUCTS = 19;

  private static final int LAYOUT_EMPTYNOTIFICATIONLIST = 20;

  private static final int LAYOUT_EMPTYPRICEALARMLIST = 21;

  private static final int LAYOUT_EMPTYPRODUCTGALLERY = 22;

  private static final int LAYOUT_EMPTYSTOCKALARMLIST = 23;

  /**
   * Local id 24, the first of the fragment_ layouts. Like every id from 1 to 50, it is resolved
   * inside getDataBinder's own switch and never reaches a helper, since (24 - 1) / 50 = 0.
   */
  private static final int LAYOUT_FRAGMENTACCOUNTSETTINGS = 24;

  private static final int LAYOUT_FRAGMENTADDBASKETDIALOG = 25;

  private static final int LAYOUT_FRAGMENTADDPRICEALARM = 26;

  private static final int LAYOUT_FRAGMENTADDRESSADDMAPS = 27;

  private static final int LAYOUT_FRAGMENTADDRESSDETAIL = 28;

  private static final int LAYOUT_FRAGMENTADDRESSLIST = 29;

  private static final int LAYOUT_FRAGMENTBASE = 30;

  private static final int LAYOUT_FRAGMENTBASEBOTTOMSHEET = 31;

  private static final int LAYOUT_FRAGMENTBASKET = 32;

  private static final int LAYOUT_FRAGMENTBRANDSLAYOUT = 33;

  private static final int LAYOUT_FRAGMENTCATEGORIES = 34;

  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 35;

  private static final int LAYOUT_FRAGMENTCOMMENTLIST = 36;

  private static final int LAYOUT_FRAGMENTCOMMENTPOPUP = 37;

  private static final int LAYOUT_FRAGMENTCOUPONLIST = 38;

  private static final int LAYOUT_FRAGMENTCUSTOMERINFORMATIONMANAGEMENT = 39;

  private static final int LAYOUT_FRAGMENTDELETEBASKETITEMSUGGESTION = 40;

  private static final int LAYOUT_FRAGMENTDELETEDIALOG = 41;

  private static final int LAYOUT_FRAGMENTDISCOUNTCOUPONDIALOG = 42;

  private static final int LAYOUT_FRAGMENTFAVORITES = 43;

  private static final int LAYOUT_FRAGMENTFILTER = 44;

  private static final int LAYOUT_FRAGMENTFILTERDETAIL = 45;

  private static final int LAYOUT_FRAGMENTHOPISELECTCAMPAIGN = 46;

  private static final int LAYOUT_FRAGMENTKVKKAPPROVEWINDOW = 47;

  private static final int LAYOUT_FRAGMENTLASTVIEWEDPRODUCTS = 48;

  private static final int LAYOUT_FRAGMENTLOGINKVKK = 49;

  /**
   * Id 50 is the last one that getDataBinder resolves in its own switch. Every case from 1 to 50
   * there either returns or throws, so control reaches the index test only with a local id of 51
   * or more.
   */
  private static final int LAYOUT_FRAGMENTMYMESSAGES = 50;

  /**
   * Id 51 opens the range for internalGetViewDataBinding1, since (51 - 1) / 50 = 1. Inserting a
   * new constant earlier in this list would shift this layout and every later one up by one and
   * move boundary layouts between switches. After such a shift, each case must sit in the switch
   * that matches its new number, or getDataBinder returns null for it.
   */
  private static final int LAYOUT_FRAGMENTMYMESSAGESDETAILS = 51;

  private static final int LAYOUT_FRAGMENTNEWMESSAGEBOTTOMSHEET = 52;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONLIST = 53;

  private static final int LAYOUT_FRAGMENTORDERDETAIL = 54;

  private static final int LAYOUT_FRAGMENTORDERRETURN = 55;

  private static final int LAYOUT_FRAGMENTPOINTS = 56;

  private static final int LAYOUT_FRAGMENTPRODUCTALLFEATURES = 57;

  private static final int LAYOUT_FRAGMENTPRODUCTDESCRIPTION = 58;

  private static final int LAYOUT_FRAGMENTPRODUCTGALLERY = 59;

  private static final int LAYOUT_FRAGMENTPRODUCTINSTALLMENTLIST = 60;

  private static final int LAYOUT_FRAGMENTPRODUCTQUANTITYDIALOG = 61;

  private static final int LAYOUT_FRAGMENTPROFILE = 62;

  private static final int LAYOUT_FRAGMENTRELATEDPRODUCTSBOTTOMSHEET = 63;

  private static final int LAYOUT_FRAGMENTSEARCHPRODUCT = 64;

  private static final int LAYOUT_FRAGMENTSELECTCOLORDIALOG = 65;

  private static final int LAYOUT_FRAGMENTSELECTDELIVERYADDRESSAREA = 66;

  private static final int LAYOUT_FRAGMENTSELECTDELIVERYTIME = 67;

  private static final int LAYOUT_FRAGMENTSELECTFIRSTVARIANT = 68;

  private static final int LAYOUT_FRAGMENTSELECTSECONDVARIANT = 69;

  private static final int LAYOUT_FRAGMENTSELECTSIZEDIALOG = 70;

  private static final int LAYOUT_FRAGMENTSHOWCASE = 71;

  private static final int LAYOUT_FRAGMENTSIMILARPRODUCTSBOTTOMSHEET = 72;

  private static final int LAYOUT_FRAGMENTSORT = 73;

  private static final int LAYOUT_FRAGMENTSTORYDISPLAY = 74;

  /**
   * This constant is keyed to R.layout.fragment_velvania_setting_viewer in the static block.
   * internalGetViewDataBinding1 uses it to build FragmentVelvaniaSettingViewerBindingImpl against
   * the tag "layout/fragment_velvania_setting_viewer_0". Renaming it means changing both of those
   * uses together.
   */
  private static final int LAYOUT_FRAGMENTTSOFTSETTINGVIEWER = 75;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 76;

  /**
   * Local id 77 sits between the fragment_ and item_ layouts because "is_" sorts after "fragment"
   * and before "item". It is resolved in internalGetViewDataBinding1, since (77 - 1) / 50 = 1.
   */
  private static final int LAYOUT_ISVIDEOPOPUP = 77;

  private static final int LAYOUT_ITEMADDRESSFIELDCHECKBOX = 78;

  private static final int LAYOUT_ITEMADDRESSFIELDFLATTEXTINPUT = 79;

  private static final int LAYOUT_ITEMADDRESSFIELDPHONENUMBER = 80;

  private static final int LAYOUT_ITEMADDRESSFIELDSELECTOPTION = 81;

  private static final int LAYOUT_ITEMADDRESSLIST = 82;

  private static final int LAYOUT_ITEMCOUNTRYREGION = 83;

  private static final int LAYOUT_ITEMCOUPONLIST = 84;

  private static final int LAYOUT_ITEMFAVORITE = 85;

  private static final int LAYOUT_ITEMFILTERDETAIL = 86;

  private static final int LAYOUT_ITEMIMAGEVARIANT = 87;

  private static final int LAYOUT_ITEMLOGINKVKK = 88;

  private static final int LAYOUT_ITEMMESSAGEDETAILS = 89;

  private static final int LAYOUT_ITEMMYMESSAGES = 90;

  private static final int LAYOUT_ITEMNEWGETORDER = 91;

  private static final int LAYOUT_ITEMNOTIFICATIONS = 92;

  private static final int LAYOUT_ITEMORDERPRODUCT = 93;

  private static final int LAYOUT_ITEMORDERRETURNPRODUCT = 94;

  private static final int LAYOUT_ITEMORDERTIMEITEM = 95;

  private static final int LAYOUT_ITEMOURSTORESNEW = 96;

  private static final int LAYOUT_ITEMPOINTS = 97;

  private static final int LAYOUT_ITEMPRICEALARMLIST = 98;

  private static final int LAYOUT_ITEMPRODUCTDETAILAUTHORTITLE = 99;

  /**
   * Id 100 is the last in internalGetViewDataBinding1, since (100 - 1) / 50 = 1. Id 101 gives (101
   * - 1) / 50 = 2, so the boundary between the two helpers falls exactly between these two
   * constants.
   */
  private static final int LAYOUT_ITEMPRODUCTDETAILCOMMENT = 100;

  /**
   * First id handled by internalGetViewDataBinding2, which receives local ids 101 through 133, 33
   * layouts in all.
   */
  private static final int LAYOUT_ITEMPRODUCTDETAILFILTER = 101;

  private static final int LAYOUT_ITEMPRODUCTDETAILSHOWCASEPRODUCT = 102;

  private static final int LAYOUT_ITEMPRODUCTDETAILTITLEBAR = 103;

  private static final int LAYOUT_ITEMPRODUCTQUANTITYDIALOG = 104;

  private static final int LAYOUT_ITEMRELATEDPRODUCTSBANNER = 105;

  private static final int LAYOUT_ITEMSELECTEDPOINT = 106;

  private static final int LAYOUT_ITEMSHOWCASECATALOGPRODUCT = 107;

  private static final int LAYOUT_ITEMSHOWCASECATALOGPRODUCTTITLE = 108;

  private static final int LAYOUT_ITEMSHOWCASESINGLEBANNER = 109;

  private static final int LAYOUT_ITEMSHOWCASETABPRODUCT = 110;

  private static final int LAYOUT_ITEMSIMPLEPRODUCTLIST = 111;

  private static final int LAYOUT_ITEMSORTFRAGMENT = 112;

  private static final int LAYOUT_ITEMSPINNERVARIANT = 113;

  private static final int LAYOUT_ITEMTEXTVARIANT = 114;

  private static final int LAYOUT_ITEMVIEWPAGERRECYCLERVIEW = 115;

  private static final int LAYOUT_ITEMWHICHSTORE = 116;

  /**
   * The three items_basket_ layouts take ids 117 to 119 because "items" sorts after every "item_"
   * name: '_' comes before 's' in ASCII. That places them after item_which_store at 116.
   */
  private static final int LAYOUT_ITEMSBASKETCATEGORY = 117;

  private static final int LAYOUT_ITEMSBASKETFAVORITE = 118;

  private static final int LAYOUT_ITEMSBASKETFAVORITESANDLASTVIEWED = 119;

  private static final int LAYOUT_LAYOUTPRICEFILTERINPUTBAR = 120;

  private static final int LAYOUT_LAYOUTSEARCHBAR = 121;

  private static final int LAYOUT_PERSONALIZATIONBOTTOMSHEETDIALOG = 122;

  private static final int LAYOUT_PRICEBAR = 123;

  private static final int LAYOUT_PRICEBARWITHCOUNT = 124;

  private static final int LAYOUT_PRODUCTDETAILCATALOGROWITEM = 125;

  private static final int LAYOUT_PRODUCTDETAILCOMMENTVIEW = 126;

  private static final int LAYOUT_PRODUCTDETAILRICHBAR = 127;

  private static final int LAYOUT_PRODUCTDETAILWHICHSTORE = 128;

  private static final int LAYOUT_SIMPLEIMAGEVIEW = 129;

  private static final int LAYOUT_SMSVERIFICATIONDIALOG = 130;

  private static final int LAYOUT_SUBSCRIBEPOPUP = 131;

  private static final int LAYOUT_TABTEXTVIEWLAYOUT = 132;

  /**
   * Highest local id. (133 - 1) / 50 = 2, so index never exceeds 2 and the two helper branches in
   * getDataBinder cover every known layout. A local id of 151 or more would give index 3, which no
   * branch tests, and getDataBinder would return null for it. The count of 133 also matches the
   * initial capacity of INTERNAL_LAYOUT_ID_LOOKUP and of InnerLayoutIdLookup's map.
   */
  private static final int LAYOUT_VIEWRATINGROW = 133;

  /**
   * Maps R.layout resource ids, whose values come from the app's R class and are neither small nor
   * contiguous, to the dense local ids above. The initial capacity of 133 equals the number of
   * puts in the static block, so the backing arrays need not grow while it runs. Any layout id
   * absent from this table reads back as 0, which getDataBinder treats as "not mine".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(133);

  static {
    // Runs once, when the class is initialized and before any instance method can use the table.
    // Each R.layout id appears once here. If two puts used the same key, the later would overwrite
    // the earlier and leave a local id that no lookup reaches. Every layout added here also needs
    // a case in the switch matching its local id and a tag entry in InnerLayoutIdLookup, or the
    // three tables fall out of step.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_layout, LAYOUT_ACTIVITYBASELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coupon_game, LAYOUT_ACTIVITYCOUPONGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_deep_link_layout, LAYOUT_ACTIVITYDEEPLINKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_multi_splash, LAYOUT_ACTIVITYMULTISPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_get_orders, LAYOUT_ACTIVITYNEWGETORDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_price_alarm_list, LAYOUT_ACTIVITYPRICEALARMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_aractivity, LAYOUT_ACTIVITYPRODUCTARACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_detail, LAYOUT_ACTIVITYPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_obje, LAYOUT_ACTIVITYPRODUCTOBJE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_simple_action_bar_layout, LAYOUT_ACTIVITYSIMPLEACTIONBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_slidable_features, LAYOUT_ACTIVITYSLIDABLEFEATURES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_story, LAYOUT_ACTIVITYSTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_view_pager_gallery_photo_item, LAYOUT_ADAPTERVIEWPAGERGALLERYPHOTOITEM);
    // dialog_which_store gets local id 16, after adapter_view_pager_gallery_photo_item at 15,
    // because the constants follow the ASCII order of the file names rather than any grouping by
    // screen.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_which_store, LAYOUT_DIALOGWHICHSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_coupon_list, LAYOUT_EMPTYCOUPONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_filter_list, LAYOUT_EMPTYFILTERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_last_viewed_products, LAYOUT_EMPTYLASTVIEWEDPRODUCTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_notification_list, LAYOUT_EMPTYNOTIFICATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_price_alarm_list, LAYOUT_EMPTYPRICEALARMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_product_gallery, LAYOUT_EMPTYPRODUCTGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_stock_alarm_list, LAYOUT_EMPTYSTOCKALARMLIST);
    // From here to fragment_webview, the fragment_ layouts occupy local ids 24 to 76. That run
    // crosses the 50 boundary, so some of these layouts are built in getDataBinder's own switch
    // and the rest in internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_settings, LAYOUT_FRAGMENTACCOUNTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_basket_dialog, LAYOUT_FRAGMENTADDBASKETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_price_alarm, LAYOUT_FRAGMENTADDPRICEALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_address_add_maps, LAYOUT_FRAGMENTADDRESSADDMAPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_address_detail, LAYOUT_FRAGMENTADDRESSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_address_list, LAYOUT_FRAGMENTADDRESSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base, LAYOUT_FRAGMENTBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_bottom_sheet, LAYOUT_FRAGMENTBASEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_basket, LAYOUT_FRAGMENTBASKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_brands_layout, LAYOUT_FRAGMENTBRANDSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_categories, LAYOUT_FRAGMENTCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comment_list, LAYOUT_FRAGMENTCOMMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comment_popup, LAYOUT_FRAGMENTCOMMENTPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coupon_list, LAYOUT_FRAGMENTCOUPONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_customer_information_management, LAYOUT_FRAGMENTCUSTOMERINFORMATIONMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_delete_basket_item_suggestion, LAYOUT_FRAGMENTDELETEBASKETITEMSUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_delete_dialog, LAYOUT_FRAGMENTDELETEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discount_coupon_dialog, LAYOUT_FRAGMENTDISCOUNTCOUPONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorites, LAYOUT_FRAGMENTFAVORITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_filter, LAYOUT_FRAGMENTFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_filter_detail, LAYOUT_FRAGMENTFILTERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hopi_select_campaign, LAYOUT_FRAGMENTHOPISELECTCAMPAIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kvkk_approve_window, LAYOUT_FRAGMENTKVKKAPPROVEWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_last_viewed_products, LAYOUT_FRAGMENTLASTVIEWEDPRODUCTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_kvkk, LAYOUT_FRAGMENTLOGINKVKK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_messages, LAYOUT_FRAGMENTMYMESSAGES);
    // From this entry on, the local ids fall into the helper ranges. fragment_my_messages_details
    // gets 51 and is built by internalGetViewDataBinding1, while fragment_my_messages just above
    // gets 50 and stays in the main switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_messages_details, LAYOUT_FRAGMENTMYMESSAGESDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_message_bottom_sheet, LAYOUT_FRAGMENTNEWMESSAGEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification_list, LAYOUT_FRAGMENTNOTIFICATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_detail, LAYOUT_FRAGMENTORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_return, LAYOUT_FRAGMENTORDERRETURN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_points, LAYOUT_FRAGMENTPOINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_all_features, LAYOUT_FRAGMENTPRODUCTALLFEATURES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_description, LAYOUT_FRAGMENTPRODUCTDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_gallery, LAYOUT_FRAGMENTPRODUCTGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_installment_list, LAYOUT_FRAGMENTPRODUCTINSTALLMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_quantity_dialog, LAYOUT_FRAGMENTPRODUCTQUANTITYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_related_products_bottom_sheet, LAYOUT_FRAGMENTRELATEDPRODUCTSBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_product, LAYOUT_FRAGMENTSEARCHPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_color_dialog, LAYOUT_FRAGMENTSELECTCOLORDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_delivery_address_area, LAYOUT_FRAGMENTSELECTDELIVERYADDRESSAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_delivery_time, LAYOUT_FRAGMENTSELECTDELIVERYTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_first_variant, LAYOUT_FRAGMENTSELECTFIRSTVARIANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_second_variant, LAYOUT_FRAGMENTSELECTSECONDVARIANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_size_dialog, LAYOUT_FRAGMENTSELECTSIZEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_showcase, LAYOUT_FRAGMENTSHOWCASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_similar_products_bottom_sheet, LAYOUT_FRAGMENTSIMILARPRODUCTSBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sort, LAYOUT_FRAGMENTSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_story_display, LAYOUT_FRAGMENTSTORYDISPLAY);
    // The resource fragment_velvania_setting_viewer is paired with
    // LAYOUT_FRAGMENTTSOFTSETTINGVIEWER, local id 75. The pairing is made only here, so this put
    // is what links that layout to its case in internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_velvania_setting_viewer, LAYOUT_FRAGMENTTSOFTSETTINGVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_webview, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.is_video_popup, LAYOUT_ISVIDEOPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_address_field_checkbox, LAYOUT_ITEMADDRESSFIELDCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_address_field_flat_text_input, LAYOUT_ITEMADDRESSFIELDFLATTEXTINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_address_field_phone_number, LAYOUT_ITEMADDRESSFIELDPHONENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_address_field_select_option, LAYOUT_ITEMADDRESSFIELDSELECTOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_address_list, LAYOUT_ITEMADDRESSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_country_region, LAYOUT_ITEMCOUNTRYREGION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coupon_list, LAYOUT_ITEMCOUPONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_favorite, LAYOUT_ITEMFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter_detail, LAYOUT_ITEMFILTERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image_variant, LAYOUT_ITEMIMAGEVARIANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_login_kvkk, LAYOUT_ITEMLOGINKVKK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_details, LAYOUT_ITEMMESSAGEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_messages, LAYOUT_ITEMMYMESSAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_new_get_order, LAYOUT_ITEMNEWGETORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notifications, LAYOUT_ITEMNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_product, LAYOUT_ITEMORDERPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_return_product, LAYOUT_ITEMORDERRETURNPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_time_item, LAYOUT_ITEMORDERTIMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_our_stores_new, LAYOUT_ITEMOURSTORESNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_points, LAYOUT_ITEMPOINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_price_alarm_list, LAYOUT_ITEMPRICEALARMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_detail_author_title, LAYOUT_ITEMPRODUCTDETAILAUTHORTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_detail_comment, LAYOUT_ITEMPRODUCTDETAILCOMMENT);
    // item_product_detail_filter gets 101, the first local id handled by
    // internalGetViewDataBinding2. The entry just above, item_product_detail_comment at 100, stays
    // in the first helper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_detail_filter, LAYOUT_ITEMPRODUCTDETAILFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_detail_showcase_product, LAYOUT_ITEMPRODUCTDETAILSHOWCASEPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_detail_title_bar, LAYOUT_ITEMPRODUCTDETAILTITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_quantity_dialog, LAYOUT_ITEMPRODUCTQUANTITYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_related_products_banner, LAYOUT_ITEMRELATEDPRODUCTSBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_selected_point, LAYOUT_ITEMSELECTEDPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_showcase_catalog_product, LAYOUT_ITEMSHOWCASECATALOGPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_showcase_catalog_product_title, LAYOUT_ITEMSHOWCASECATALOGPRODUCTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_showcase_single_banner, LAYOUT_ITEMSHOWCASESINGLEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_showcase_tab_product, LAYOUT_ITEMSHOWCASETABPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_simple_product_list, LAYOUT_ITEMSIMPLEPRODUCTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sort_fragment, LAYOUT_ITEMSORTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_spinner_variant, LAYOUT_ITEMSPINNERVARIANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_text_variant, LAYOUT_ITEMTEXTVARIANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_viewpager_recyclerview, LAYOUT_ITEMVIEWPAGERRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_which_store, LAYOUT_ITEMWHICHSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.items_basket_category, LAYOUT_ITEMSBASKETCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.items_basket_favorite, LAYOUT_ITEMSBASKETFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.items_basket_favorites_and_last_viewed, LAYOUT_ITEMSBASKETFAVORITESANDLASTVIEWED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_price_filter_input_bar, LAYOUT_LAYOUTPRICEFILTERINPUTBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_bar, LAYOUT_LAYOUTSEARCHBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personalization_bottom_sheet_dialog, LAYOUT_PERSONALIZATIONBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.price_bar, LAYOUT_PRICEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.price_bar_with_count, LAYOUT_PRICEBARWITHCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_detail_catalog_row_item, LAYOUT_PRODUCTDETAILCATALOGROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_detail_comment_view, LAYOUT_PRODUCTDETAILCOMMENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_detail_rich_bar, LAYOUT_PRODUCTDETAILRICHBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_detail_which_store, LAYOUT_PRODUCTDETAILWHICHSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_image_view, LAYOUT_SIMPLEIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sms_verification_dialog, LAYOUT_SMSVERIFICATIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subscribepopup, LAYOUT_SUBSCRIBEPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_text_view_layout, LAYOUT_TABTEXTVIEWLAYOUT);
    // Last of the 133 entries. After this block the table holds exactly as many keys as its
    // initial capacity, and no shown method writes to it afterwards.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_rating_row, LAYOUT_VIEWRATINGROW);
  }

  /**
   * Builds the binding object for a single root view inflated from layout layoutId. The result
   * comes in three stages: resource id to local id through INTERNAL_LAYOUT_ID_LOOKUP, a tag check,
   * and a constructor call chosen by the local id. It returns null only when layoutId is not one
   * of this mapper's 133 layouts. For a known layout it either returns a new binding or throws, so
   * a null never means a bad tag. The DataBindingComponent is passed unchanged to the binding's
   * constructor.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Turns the resource id into a local id. For example, R.layout.activity_login gives 4, and any
    // id missing from the table, such as a layout of another module, gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout is not one of this mapper's, so the method skips the tag read and
    // every switch and falls through to return null.
    if(localizedLayoutId > 0) {
      // The root view's tag is read once here and passed to whichever helper handles the layout.
      // The helpers therefore compare the same object and never read the tag again.
      final Object tag = view.getTag();
      // A missing tag fails here for every known layout before any case is chosen. It throws a
      // RuntimeException, a different exception type from the IllegalArgumentException raised for
      // a tag that is present but wrong.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Covers local ids 1 to 50. Every case either returns a new binding or throws, so execution
      // leaves this switch only when the local id is 51 or above. Each tag is compared by calling
      // equals on the string literal. That comparison is simply false for a tag of another type,
      // such as an Integer, which then leads to the IllegalArgumentException instead of a
      // ClassCastException.
      switch(localizedLayoutId) {
        // Every case follows this pattern: the tag must equal "layout/" plus the layout file name
        // plus "_0". For activity_base_layout, a tag of "layout/activity_base_layout_0" builds
        // ActivityBaseLayoutBindingImpl. A tag such as "layout/activity_main_0" on this view
        // throws IllegalArgumentException, with the received tag appended to the message.
        case  LAYOUT_ACTIVITYBASELAYOUT: {
          if ("layout/activity_base_layout_0".equals(tag)) {
            return new ActivityBaseLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOUPONGAME: {
          if ("layout/activity_coupon_game_0".equals(tag)) {
            return new ActivityCouponGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coupon_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEEPLINKLAYOUT: {
          if ("layout/activity_deep_link_layout_0".equals(tag)) {
            return new ActivityDeepLinkLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_deep_link_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // Local id 5. The binding built here wraps the view passed in, and this mapper keeps no
        // reference to either. A second call with the same view therefore constructs a second
        // ActivityMainBindingImpl instead of returning the first.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMULTISPLASH: {
          if ("layout/activity_multi_splash_0".equals(tag)) {
            return new ActivityMultiSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_multi_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWGETORDERS: {
          if ("layout/activity_new_get_orders_0".equals(tag)) {
            return new ActivityNewGetOrdersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_get_orders is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRICEALARMLIST: {
          if ("layout/activity_price_alarm_list_0".equals(tag)) {
            return new ActivityPriceAlarmListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_price_alarm_list is invalid. Received: " + tag);
        }
        // Local id 9. The layout name activity_product_aractivity appears in the tag literal, the
        // exception message and the binding class name ActivityProductAractivityBindingImpl, and
        // these three must stay spelled alike.
        case  LAYOUT_ACTIVITYPRODUCTARACTIVITY: {
          if ("layout/activity_product_aractivity_0".equals(tag)) {
            return new ActivityProductAractivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_aractivity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTDETAIL: {
          if ("layout/activity_product_detail_0".equals(tag)) {
            return new ActivityProductDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTOBJE: {
          if ("layout/activity_product_obje_0".equals(tag)) {
            return new ActivityProductObjeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_obje is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIMPLEACTIONBARLAYOUT: {
          if ("layout/activity_simple_action_bar_layout_0".equals(tag)) {
            return new ActivitySimpleActionBarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_simple_action_bar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSLIDABLEFEATURES: {
          if ("layout/activity_slidable_features_0".equals(tag)) {
            return new ActivitySlidableFeaturesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_slidable_features is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTORY: {
          if ("layout/activity_story_0".equals(tag)) {
            return new ActivityStoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_story is invalid. Received: " + tag);
        }
        // Local id 15, the only layout here whose name starts with "adapter_". Its tag literal
        // still uses the common "layout/" prefix and "_0" suffix checked by every other case.
        case  LAYOUT_ADAPTERVIEWPAGERGALLERYPHOTOITEM: {
          if ("layout/adapter_view_pager_gallery_photo_item_0".equals(tag)) {
            return new AdapterViewPagerGalleryPhotoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_view_pager_gallery_photo_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWHICHSTORE: {
          if ("layout/dialog_which_store_0".equals(tag)) {
            return new DialogWhichStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_which_store is invalid. Received: " + tag);
        }
        // Local id 17 opens the seven empty_ layouts, ids 17 to 23. Each has its own tag and
        // binding class, so a view inflated from empty_coupon_list is rejected if it is passed
        // with R.layout.empty_filter_list.
        case  LAYOUT_EMPTYCOUPONLIST: {
          if ("layout/empty_coupon_list_0".equals(tag)) {
            return new EmptyCouponListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_coupon_list is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYFILTERLIST: {
          if ("layout/empty_filter_list_0".equals(tag)) {
            return new EmptyFilterListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_filter_list is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYLASTVIEWEDPRODUCTS: {
          if ("layout/empty_last_viewed_products_0".equals(tag)) {
            return new EmptyLastViewedProductsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_last_viewed_products is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYNOTIFICATIONLIST: {
          if ("layout/empty_notification_list_0".equals(tag)) {
            return new EmptyNotificationListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_notification_list is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYPRICEALARMLIST: {
          if ("layout/empty_price_alarm_list_0".equals(tag)) {
            return new EmptyPriceAlarmListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_price_alarm_list is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYPRODUCTGALLERY: {
          if ("layout/empty_product_gallery_0".equals(tag)) {
            return new EmptyProductGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_product_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYSTOCKALARMLIST: {
          if ("layout/empty_stock_alarm_list_0".equals(tag)) {
            return new EmptyStockAlarmListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_stock_alarm_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTSETTINGS: {
          if ("layout/fragment_account_settings_0".equals(tag)) {
            return new FragmentAccountSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDBASKETDIALOG: {
          if ("layout/fragment_add_basket_dialog_0".equals(tag)) {
            return new FragmentAddBasketDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_basket_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDPRICEALARM: {
          if ("layout/fragment_add_price_alarm_0".equals(tag)) {
            return new FragmentAddPriceAlarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_price_alarm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDRESSADDMAPS: {
          if ("layout/fragment_address_add_maps_0".equals(tag)) {
            return new FragmentAddressAddMapsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_address_add_maps is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDRESSDETAIL: {
          if ("layout/fragment_address_detail_0".equals(tag)) {
            return new FragmentAddressDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_address_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDRESSLIST: {
          if ("layout/fragment_address_list_0".equals(tag)) {
            return new FragmentAddressListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_address_list is invalid. Received: " + tag);
        }
        // fragment_base and fragment_base_bottom_sheet (ids 30 and 31) share the start
        // "fragment_base". equals compares the whole string, so a view tagged
        // "layout/fragment_base_bottom_sheet_0" that arrives with R.layout.fragment_base throws
        // here; it is not matched as a prefix.
        case  LAYOUT_FRAGMENTBASE: {
          if ("layout/fragment_base_0".equals(tag)) {
            return new FragmentBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASEBOTTOMSHEET: {
          if ("layout/fragment_base_bottom_sheet_0".equals(tag)) {
            return new FragmentBaseBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASKET: {
          if ("layout/fragment_basket_0".equals(tag)) {
            return new FragmentBasketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_basket is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBRANDSLAYOUT: {
          if ("layout/fragment_brands_layout_0".equals(tag)) {
            return new FragmentBrandsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_brands_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORIES: {
          if ("layout/fragment_categories_0".equals(tag)) {
            return new FragmentCategoriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_categories is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEPASSWORD: {
          if ("layout/fragment_change_password_0".equals(tag)) {
            return new FragmentChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMENTLIST: {
          if ("layout/fragment_comment_list_0".equals(tag)) {
            return new FragmentCommentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMENTPOPUP: {
          if ("layout/fragment_comment_popup_0".equals(tag)) {
            return new FragmentCommentPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comment_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOUPONLIST: {
          if ("layout/fragment_coupon_list_0".equals(tag)) {
            return new FragmentCouponListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coupon_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUSTOMERINFORMATIONMANAGEMENT: {
          if ("layout/fragment_customer_information_management_0".equals(tag)) {
            return new FragmentCustomerInformationManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_customer_information_management is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELETEBASKETITEMSUGGESTION: {
          if ("layout/fragment_delete_basket_item_suggestion_0".equals(tag)) {
            return new FragmentDeleteBasketItemSuggestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delete_basket_item_suggestion is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELETEDIALOG: {
          if ("layout/fragment_delete_dialog_0".equals(tag)) {
            return new FragmentDeleteDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delete_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISCOUNTCOUPONDIALOG: {
          if ("layout/fragment_discount_coupon_dialog_0".equals(tag)) {
            return new FragmentDiscountCouponDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_discount_coupon_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITES: {
          if ("layout/fragment_favorites_0".equals(tag)) {
            return new FragmentFavoritesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorites is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILTER: {
          if ("layout/fragment_filter_0".equals(tag)) {
            return new FragmentFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILTERDETAIL: {
          if ("layout/fragment_filter_detail_0".equals(tag)) {
            return new FragmentFilterDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filter_detail is invalid. Received: " + tag);
        }
        // Local id 46. As in every case, the exception message embeds the received tag through
        // string concatenation. A tag object that is not a String is shown through its toString,
        // so the message stays readable whatever the tag's type.
        case  LAYOUT_FRAGMENTHOPISELECTCAMPAIGN: {
          if ("layout/fragment_hopi_select_campaign_0".equals(tag)) {
            return new FragmentHopiSelectCampaignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hopi_select_campaign is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKVKKAPPROVEWINDOW: {
          if ("layout/fragment_kvkk_approve_window_0".equals(tag)) {
            return new FragmentKvkkApproveWindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kvkk_approve_window is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLASTVIEWEDPRODUCTS: {
          if ("layout/fragment_last_viewed_products_0".equals(tag)) {
            return new FragmentLastViewedProductsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_last_viewed_products is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINKVKK: {
          if ("layout/fragment_login_kvkk_0".equals(tag)) {
            return new FragmentLoginKvkkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_kvkk is invalid. Received: " + tag);
        }
        // Local id 50, the last case in this switch. The next layout in order,
        // fragment_my_messages_details, has local id 51 and is handled in
        // internalGetViewDataBinding1.
        case  LAYOUT_FRAGMENTMYMESSAGES: {
          if ("layout/fragment_my_messages_0".equals(tag)) {
            return new FragmentMyMessagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_messages is invalid. Received: " + tag);
        }
      }
      // ids past the first 50 are resolved by the helpers, 50 per helper
      int index = (localizedLayoutId - 1) / 50;
      // Local ids 51 to 100 give index 1. For example, fragment_webview at local id 76 gives (76 -
      // 1) / 50 = 1 and goes to the first helper, whose result, binding or exception, passes
      // straight through.
      if (index == 1) {
        return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
      }
      // Local ids 101 to 133 give index 2. For example, view_rating_row at local id 133 gives 132
      // / 50 = 2. Integer division truncates, so 100 gives 99 / 50 = 1 and stays in the first
      // helper.
      if (index == 2) {
        return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
      }
    }
    // Reached when the layout id is unknown to this mapper. It would also be reached if index were
    // neither 1 nor 2, which the current numbering never produces, because every local id up to 50
    // is settled in the switch and the highest is 133.
    return null;
  }

  /**
   * Variant for a layout whose root is several views. A null or empty views array returns null
   * before any lookup. Otherwise only views[0] is read, and only for its tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload. An unknown layout id returns null without
    // the views being examined.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // As in the single-view overload, an untagged first view throws for any of the 133 known
      // layouts. Here the exception comes before a switch that could not have produced a binding
      // anyway.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so for any of the 133 layouts the method ends with null after
      // the tag check. None of them is served by this multi-root path, and a caller with several
      // root views gets no binding from this mapper.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check: turns a root-view tag such as "layout/fragment_profile_0" into
   * R.layout.fragment_profile. It returns 0 for a null tag, for a tag that is not one of the 133
   * keys, and for any string that differs in case or suffix, since HashMap lookup is exact. A
   * returned id can be passed straight to getDataBinder, which maps it back to the local id of the
   * same layout.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 without touching InnerLayoutIdLookup, so a call with a null
    // tag does not load or fill that nested class.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup triggers its static initializer, so its 133-entry
    // map is built on the first non-null call rather than when this class loads. The value is read
    // as a boxed Integer so that a missing key shows up as null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null test, because unboxing a null Integer would throw
    // NullPointerException. The 0 returned for a miss is the same value that
    // INTERNAL_LAYOUT_ID_LOOKUP uses to mean "unknown".
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into the variable's name using InnerBrLookup. Ids 0 to 35 are
   * known, with 0 mapping to "_all" and 35 to "viewModel". Any other id, such as 36 or -1, returns
   * null, since SparseArray.get gives null for an absent key. The first call loads InnerBrLookup
   * and fills its table.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // No default name is substituted, so callers receive null unchanged for an unknown id and must
    // handle it themselves.
    return tmpVal;
  }

  /**
   * Lists the two further mappers, one from the data binding library's base adapters and one from
   * com.velvania.model. Each call builds a new list holding new mapper instances. The capacity of 2
   * matches the two adds below.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.velvania.model.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves local ids 51 to 100, which getDataBinder sends here after its own switch for 1 to 50
   * falls through. The caller has already read the tag and rejected a null one, so this method
   * does neither; it only compares the tag with each case's string. The same rule holds as in the
   * main switch: a known id either yields a new binding or raises IllegalArgumentException.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
        int localizedLayoutId, Object tag) {
    // There is one case for every id from 51 to 100, 50 in all. That is why the trailing return
    // null is never reached through getDataBinder.
    switch(localizedLayoutId) {
        // First case in this helper, local id 51. A view tagged for fragment_my_messages but
        // passed with this layout's id gets the message "The tag for fragment_my_messages_details
        // is invalid. Received: layout/fragment_my_messages_0".
        case  LAYOUT_FRAGMENTMYMESSAGESDETAILS: {
          if ("layout/fragment_my_messages_details_0".equals(tag)) {
            return new FragmentMyMessagesDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_messages_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWMESSAGEBOTTOMSHEET: {
          if ("layout/fragment_new_message_bottom_sheet_0".equals(tag)) {
            return new FragmentNewMessageBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_message_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONLIST: {
          if ("layout/fragment_notification_list_0".equals(tag)) {
            return new FragmentNotificationListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERDETAIL: {
          if ("layout/fragment_order_detail_0".equals(tag)) {
            return new FragmentOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERRETURN: {
          if ("layout/fragment_order_return_0".equals(tag)) {
            return new FragmentOrderReturnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_return is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOINTS: {
          if ("layout/fragment_points_0".equals(tag)) {
            return new FragmentPointsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_points is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTALLFEATURES: {
          if ("layout/fragment_product_all_features_0".equals(tag)) {
            return new FragmentProductAllFeaturesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_all_features is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTDESCRIPTION: {
          if ("layout/fragment_product_description_0".equals(tag)) {
            return new FragmentProductDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_description is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTGALLERY: {
          if ("layout/fragment_product_gallery_0".equals(tag)) {
            return new FragmentProductGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTINSTALLMENTLIST: {
          if ("layout/fragment_product_installment_list_0".equals(tag)) {
            return new FragmentProductInstallmentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_installment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTQUANTITYDIALOG: {
          if ("layout/fragment_product_quantity_dialog_0".equals(tag)) {
            return new FragmentProductQuantityDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_quantity_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRELATEDPRODUCTSBOTTOMSHEET: {
          if ("layout/fragment_related_products_bottom_sheet_0".equals(tag)) {
            return new FragmentRelatedProductsBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_related_products_bottom_sheet is invalid. Received: " + tag);
        }
        // Local id 64, so (64 - 1) / 50 = 1 brought it here. The component argument is handed to
        // the constructor exactly as getDataBinder received it, including when it is null.
        case  LAYOUT_FRAGMENTSEARCHPRODUCT: {
          if ("layout/fragment_search_product_0".equals(tag)) {
            return new FragmentSearchProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_product is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTCOLORDIALOG: {
          if ("layout/fragment_select_color_dialog_0".equals(tag)) {
            return new FragmentSelectColorDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_color_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTDELIVERYADDRESSAREA: {
          if ("layout/fragment_select_delivery_address_area_0".equals(tag)) {
            return new FragmentSelectDeliveryAddressAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_delivery_address_area is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTDELIVERYTIME: {
          if ("layout/fragment_select_delivery_time_0".equals(tag)) {
            return new FragmentSelectDeliveryTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_delivery_time is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTFIRSTVARIANT: {
          if ("layout/fragment_select_first_variant_0".equals(tag)) {
            return new FragmentSelectFirstVariantBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_first_variant is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTSECONDVARIANT: {
          if ("layout/fragment_select_second_variant_0".equals(tag)) {
            return new FragmentSelectSecondVariantBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_second_variant is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTSIZEDIALOG: {
          if ("layout/fragment_select_size_dialog_0".equals(tag)) {
            return new FragmentSelectSizeDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_size_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOWCASE: {
          if ("layout/fragment_showcase_0".equals(tag)) {
            return new FragmentShowcaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_showcase is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIMILARPRODUCTSBOTTOMSHEET: {
          if ("layout/fragment_similar_products_bottom_sheet_0".equals(tag)) {
            return new FragmentSimilarProductsBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_similar_products_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSORT: {
          if ("layout/fragment_sort_0".equals(tag)) {
            return new FragmentSortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sort is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORYDISPLAY: {
          if ("layout/fragment_story_display_0".equals(tag)) {
            return new FragmentStoryDisplayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_story_display is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTSOFTSETTINGVIEWER: {
          if ("layout/fragment_velvania_setting_viewer_0".equals(tag)) {
            return new FragmentVelvaniaSettingViewerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_velvania_setting_viewer is invalid. Received: " + tag);
        }
        // Local id 76, the last fragment_ layout. The is_video_popup and item_ layouts that follow
        // keep their ids contiguous through 100 in this helper.
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if ("layout/fragment_webview_0".equals(tag)) {
            return new FragmentWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ISVIDEOPOPUP: {
          if ("layout/is_video_popup_0".equals(tag)) {
            return new IsVideoPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for is_video_popup is invalid. Received: " + tag);
        }
        // Local ids 78 to 81 are the four item_address_field layouts. Each has its own binding
        // class and tag, so a view inflated from the checkbox layout cannot be bound as the
        // phone-number one even though the names share a prefix.
        case  LAYOUT_ITEMADDRESSFIELDCHECKBOX: {
          if ("layout/item_address_field_checkbox_0".equals(tag)) {
            return new ItemAddressFieldCheckboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_address_field_checkbox is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDRESSFIELDFLATTEXTINPUT: {
          if ("layout/item_address_field_flat_text_input_0".equals(tag)) {
            return new ItemAddressFieldFlatTextInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_address_field_flat_text_input is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDRESSFIELDPHONENUMBER: {
          if ("layout/item_address_field_phone_number_0".equals(tag)) {
            return new ItemAddressFieldPhoneNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_address_field_phone_number is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDRESSFIELDSELECTOPTION: {
          if ("layout/item_address_field_select_option_0".equals(tag)) {
            return new ItemAddressFieldSelectOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_address_field_select_option is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDRESSLIST: {
          if ("layout/item_address_list_0".equals(tag)) {
            return new ItemAddressListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_address_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUNTRYREGION: {
          if ("layout/item_country_region_0".equals(tag)) {
            return new ItemCountryRegionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_country_region is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUPONLIST: {
          if ("layout/item_coupon_list_0".equals(tag)) {
            return new ItemCouponListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coupon_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAVORITE: {
          if ("layout/item_favorite_0".equals(tag)) {
            return new ItemFavoriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_favorite is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILTERDETAIL: {
          if ("layout/item_filter_detail_0".equals(tag)) {
            return new ItemFilterDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filter_detail is invalid. Received: " + tag);
        }
        // Local id 87. Like every case, it builds the binding without checking what else the view
        // hierarchy contains. The only condition tested here is the exact tag string.
        case  LAYOUT_ITEMIMAGEVARIANT: {
          if ("layout/item_image_variant_0".equals(tag)) {
            return new ItemImageVariantBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image_variant is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOGINKVKK: {
          if ("layout/item_login_kvkk_0".equals(tag)) {
            return new ItemLoginKvkkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_login_kvkk is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGEDETAILS: {
          if ("layout/item_message_details_0".equals(tag)) {
            return new ItemMessageDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYMESSAGES: {
          if ("layout/item_my_messages_0".equals(tag)) {
            return new ItemMyMessagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_messages is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWGETORDER: {
          if ("layout/item_new_get_order_0".equals(tag)) {
            return new ItemNewGetOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_get_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTIFICATIONS: {
          if ("layout/item_notifications_0".equals(tag)) {
            return new ItemNotificationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notifications is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERPRODUCT: {
          if ("layout/item_order_product_0".equals(tag)) {
            return new ItemOrderProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERRETURNPRODUCT: {
          if ("layout/item_order_return_product_0".equals(tag)) {
            return new ItemOrderReturnProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_return_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERTIMEITEM: {
          if ("layout/item_order_time_item_0".equals(tag)) {
            return new ItemOrderTimeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_time_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOURSTORESNEW: {
          if ("layout/item_our_stores_new_0".equals(tag)) {
            return new ItemOurStoresNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_our_stores_new is invalid. Received: " + tag);
        }
        // Local id 97, item_points. It differs from fragment_points (56, handled above) and
        // item_selected_point (106, handled in the second helper), and each of the three has its
        // own tag literal.
        case  LAYOUT_ITEMPOINTS: {
          if ("layout/item_points_0".equals(tag)) {
            return new ItemPointsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_points is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRICEALARMLIST: {
          if ("layout/item_price_alarm_list_0".equals(tag)) {
            return new ItemPriceAlarmListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_price_alarm_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTDETAILAUTHORTITLE: {
          if ("layout/item_product_detail_author_title_0".equals(tag)) {
            return new ItemProductDetailAuthorTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_detail_author_title is invalid. Received: " + tag);
        }
        // Local id 100, the last in this helper. item_product_detail_filter, next in order, has
        // local id 101 and is handled in internalGetViewDataBinding2.
        case  LAYOUT_ITEMPRODUCTDETAILCOMMENT: {
          if ("layout/item_product_detail_comment_0".equals(tag)) {
            return new ItemProductDetailCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_detail_comment is invalid. Received: " + tag);
        }
    }
    // Reached only for a local id outside 51 to 100, which getDataBinder never passes here.
    return null;
  }

  /**
   * Resolves local ids 101 to 133, the 33 layouts from item_product_detail_filter to
   * view_rating_row. It has the same contract as the first helper: the caller has already
   * translated the id and rejected a null tag, and each case returns a new binding or throws
   * IllegalArgumentException.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
        int localizedLayoutId, Object tag) {
    // There are 33 cases, one for each id from 101 to 133. This range is shorter than 50 because
    // it ends at the last layout, and a new layout sorted after view_rating_row would take id 134
    // and still fall within this helper.
    switch(localizedLayoutId) {
        case  LAYOUT_ITEMPRODUCTDETAILFILTER: {
          if ("layout/item_product_detail_filter_0".equals(tag)) {
            return new ItemProductDetailFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_detail_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTDETAILSHOWCASEPRODUCT: {
          if ("layout/item_product_detail_showcase_product_0".equals(tag)) {
            return new ItemProductDetailShowcaseProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_detail_showcase_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTDETAILTITLEBAR: {
          if ("layout/item_product_detail_title_bar_0".equals(tag)) {
            return new ItemProductDetailTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_detail_title_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTQUANTITYDIALOG: {
          if ("layout/item_product_quantity_dialog_0".equals(tag)) {
            return new ItemProductQuantityDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_quantity_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRELATEDPRODUCTSBANNER: {
          if ("layout/item_related_products_banner_0".equals(tag)) {
            return new ItemRelatedProductsBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_related_products_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTEDPOINT: {
          if ("layout/item_selected_point_0".equals(tag)) {
            return new ItemSelectedPointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_selected_point is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHOWCASECATALOGPRODUCT: {
          if ("layout/item_showcase_catalog_product_0".equals(tag)) {
            return new ItemShowcaseCatalogProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_showcase_catalog_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHOWCASECATALOGPRODUCTTITLE: {
          if ("layout/item_showcase_catalog_product_title_0".equals(tag)) {
            return new ItemShowcaseCatalogProductTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_showcase_catalog_product_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHOWCASESINGLEBANNER: {
          if ("layout/item_showcase_single_banner_0".equals(tag)) {
            return new ItemShowcaseSingleBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_showcase_single_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHOWCASETABPRODUCT: {
          if ("layout/item_showcase_tab_product_0".equals(tag)) {
            return new ItemShowcaseTabProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_showcase_tab_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSIMPLEPRODUCTLIST: {
          if ("layout/item_simple_product_list_0".equals(tag)) {
            return new ItemSimpleProductListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_simple_product_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSORTFRAGMENT: {
          if ("layout/item_sort_fragment_0".equals(tag)) {
            return new ItemSortFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sort_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPINNERVARIANT: {
          if ("layout/item_spinner_variant_0".equals(tag)) {
            return new ItemSpinnerVariantBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_spinner_variant is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEXTVARIANT: {
          if ("layout/item_text_variant_0".equals(tag)) {
            return new ItemTextVariantBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_text_variant is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWPAGERRECYCLERVIEW: {
          if ("layout/item_viewpager_recyclerview_0".equals(tag)) {
            return new ItemViewpagerRecyclerviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_viewpager_recyclerview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWHICHSTORE: {
          if ("layout/item_which_store_0".equals(tag)) {
            return new ItemWhichStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_which_store is invalid. Received: " + tag);
        }
        // Local id 117. The tag literal begins "layout/items_", with the plural, so the tag of the
        // item_ layouts above never matches here.
        case  LAYOUT_ITEMSBASKETCATEGORY: {
          if ("layout/items_basket_category_0".equals(tag)) {
            return new ItemsBasketCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for items_basket_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSBASKETFAVORITE: {
          if ("layout/items_basket_favorite_0".equals(tag)) {
            return new ItemsBasketFavoriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for items_basket_favorite is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSBASKETFAVORITESANDLASTVIEWED: {
          if ("layout/items_basket_favorites_and_last_viewed_0".equals(tag)) {
            return new ItemsBasketFavoritesAndLastViewedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for items_basket_favorites_and_last_viewed is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPRICEFILTERINPUTBAR: {
          if ("layout/layout_price_filter_input_bar_0".equals(tag)) {
            return new LayoutPriceFilterInputBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_price_filter_input_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSEARCHBAR: {
          if ("layout/layout_search_bar_0".equals(tag)) {
            return new LayoutSearchBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_search_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_PERSONALIZATIONBOTTOMSHEETDIALOG: {
          if ("layout/personalization_bottom_sheet_dialog_0".equals(tag)) {
            return new PersonalizationBottomSheetDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for personalization_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        // price_bar (123) and price_bar_with_count (124) share a prefix. The exact equals
        // comparison keeps a "layout/price_bar_with_count_0" tag from being accepted as price_bar.
        case  LAYOUT_PRICEBAR: {
          if ("layout/price_bar_0".equals(tag)) {
            return new PriceBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for price_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_PRICEBARWITHCOUNT: {
          if ("layout/price_bar_with_count_0".equals(tag)) {
            return new PriceBarWithCountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for price_bar_with_count is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTDETAILCATALOGROWITEM: {
          if ("layout/product_detail_catalog_row_item_0".equals(tag)) {
            return new ProductDetailCatalogRowItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_detail_catalog_row_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTDETAILCOMMENTVIEW: {
          if ("layout/product_detail_comment_view_0".equals(tag)) {
            return new ProductDetailCommentViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_detail_comment_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTDETAILRICHBAR: {
          if ("layout/product_detail_rich_bar_0".equals(tag)) {
            return new ProductDetailRichBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_detail_rich_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTDETAILWHICHSTORE: {
          if ("layout/product_detail_which_store_0".equals(tag)) {
            return new ProductDetailWhichStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_detail_which_store is invalid. Received: " + tag);
        }
        case  LAYOUT_SIMPLEIMAGEVIEW: {
          if ("layout/simple_image_view_0".equals(tag)) {
            return new SimpleImageViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for simple_image_view is invalid. Received: " + tag);
        }
        // Local id 130, so (130 - 1) / 50 = 2 routes it here. The binding is constructed only
        // after the tag matches, so a mismatched view never reaches
        // SmsVerificationDialogBindingImpl.
        case  LAYOUT_SMSVERIFICATIONDIALOG: {
          if ("layout/sms_verification_dialog_0".equals(tag)) {
            return new SmsVerificationDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sms_verification_dialog is invalid. Received: " + tag);
        }
        // Local id 131. The file name subscribepopup has no underscores, and the tag literal and
        // the class SubscribepopupBindingImpl follow that same single-word spelling.
        case  LAYOUT_SUBSCRIBEPOPUP: {
          if ("layout/subscribepopup_0".equals(tag)) {
            return new SubscribepopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for subscribepopup is invalid. Received: " + tag);
        }
        case  LAYOUT_TABTEXTVIEWLAYOUT: {
          if ("layout/tab_text_view_layout_0".equals(tag)) {
            return new TabTextViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tab_text_view_layout is invalid. Received: " + tag);
        }
        // Local id 133, the highest, and the last case anywhere in the class. Any new layout needs
        // its own case in the switch that matches the local id it is given.
        case  LAYOUT_VIEWRATINGROW: {
          if ("layout/view_rating_row_0".equals(tag)) {
            return new ViewRatingRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_rating_row is invalid. Received: " + tag);
        }
    }
    // Reached only for a local id outside 101 to 133, which getDataBinder never passes here.
    return null;
  }

  /**
   * Holds binding-variable names by numeric id: 36 entries, 0 to 35, in ASCII order of the name,
   * starting with "_all". As a nested static class it is initialized on its first use in
   * convertBrIdToString, not when the outer class loads. The keys are contiguous, so every id in
   * 0..35 has a name and no other id does.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 36 equals the number of puts below, so the table does not grow while they
     * run.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(36);

    static {
      // Names are stored exactly as written, whether they use underscores, such as
      // "add_cart_text_size", or camel case, such as "activeButtonName", and callers get them back
      // unchanged.
      sKeys.put(0, "_all");
      sKeys.put(1, "activeButtonName");
      sKeys.put(2, "activeScreen");
      sKeys.put(3, "add_cart_text_size");
      sKeys.put(4, "column");
      sKeys.put(5, "country");
      sKeys.put(6, "data");
      sKeys.put(7, "email");
      sKeys.put(8, "favori_padding_size");
      sKeys.put(9, "favori_text_size");
      sKeys.put(10, "favorite");
      sKeys.put(11, "favoriteActive");
      sKeys.put(12, "favoriteData");
      sKeys.put(13, "favoriteExtraAreaShow");
      sKeys.put(14, "featuresContainerActive");
      sKeys.put(15, "model");
      // Ids 16 and 17 follow ASCII order: "myMessagesDetailsModel" comes before "myMessagesModel"
      // because 'D' sorts before 'M' at the first differing character.
      sKeys.put(16, "myMessagesDetailsModel");
      sKeys.put(17, "myMessagesModel");
      sKeys.put(18, "name");
      sKeys.put(19, "new_pic_size");
      sKeys.put(20, "openCommentsButtonActive");
      sKeys.put(21, "openPaymentMethodsButtonActive");
      sKeys.put(22, "openProductDescriptionButtonActive");
      sKeys.put(23, "openProductDocumentButtonActive");
      sKeys.put(24, "password");
      sKeys.put(25, "phone");
      sKeys.put(26, "pointModel");
      sKeys.put(27, "price_not_discounted_text_size");
      sKeys.put(28, "price_text_size");
      sKeys.put(29, "ratio");
      sKeys.put(30, "surname");
      sKeys.put(31, "tag_text_size");
      sKeys.put(32, "title");
      sKeys.put(33, "title_text_size");
      sKeys.put(34, "view");
      // Id 35, the highest key. Adding a name that sorts before it renumbers every later entry, so
      // ids held elsewhere for those variables must change with it.
      sKeys.put(35, "viewModel");
    }
  }

  /**
   * Maps each root tag string back to its R.layout id for getLayoutId. Its 133 keys are written in
   * the same order and form as the tag literals in the switches, one for each layout. Like
   * InnerBrLookup, it is a nested static class, so its map is built on first use.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With an initial capacity of 133 and the default load factor of 0.75, HashMap sizes its table
     * to 256 buckets. The resize threshold of 192 is above the 133 entries, so the static block
     * runs without a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(133);

    static {
      // Each key has the form "layout/" plus the file name plus "_0", matching the literals in the
      // switches. Changing a tag string in one place but not the other breaks the round trip from
      // getLayoutId back to getDataBinder.
      sKeys.put("layout/activity_base_layout_0", R.layout.activity_base_layout);
      sKeys.put("layout/activity_coupon_game_0", R.layout.activity_coupon_game);
      sKeys.put("layout/activity_deep_link_layout_0", R.layout.activity_deep_link_layout);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_multi_splash_0", R.layout.activity_multi_splash);
      sKeys.put("layout/activity_new_get_orders_0", R.layout.activity_new_get_orders);
      sKeys.put("layout/activity_price_alarm_list_0", R.layout.activity_price_alarm_list);
      sKeys.put("layout/activity_product_aractivity_0", R.layout.activity_product_aractivity);
      sKeys.put("layout/activity_product_detail_0", R.layout.activity_product_detail);
      sKeys.put("layout/activity_product_obje_0", R.layout.activity_product_obje);
      sKeys.put("layout/activity_simple_action_bar_layout_0", R.layout.activity_simple_action_bar_layout);
      sKeys.put("layout/activity_slidable_features_0", R.layout.activity_slidable_features);
      sKeys.put("layout/activity_story_0", R.layout.activity_story);
      sKeys.put("layout/adapter_view_pager_gallery_photo_item_0", R.layout.adapter_view_pager_gallery_photo_item);
      sKeys.put("layout/dialog_which_store_0", R.layout.dialog_which_store);
      sKeys.put("layout/empty_coupon_list_0", R.layout.empty_coupon_list);
      sKeys.put("layout/empty_filter_list_0", R.layout.empty_filter_list);
      sKeys.put("layout/empty_last_viewed_products_0", R.layout.empty_last_viewed_products);
      sKeys.put("layout/empty_notification_list_0", R.layout.empty_notification_list);
      sKeys.put("layout/empty_price_alarm_list_0", R.layout.empty_price_alarm_list);
      sKeys.put("layout/empty_product_gallery_0", R.layout.empty_product_gallery);
      sKeys.put("layout/empty_stock_alarm_list_0", R.layout.empty_stock_alarm_list);
      sKeys.put("layout/fragment_account_settings_0", R.layout.fragment_account_settings);
      sKeys.put("layout/fragment_add_basket_dialog_0", R.layout.fragment_add_basket_dialog);
      sKeys.put("layout/fragment_add_price_alarm_0", R.layout.fragment_add_price_alarm);
      sKeys.put("layout/fragment_address_add_maps_0", R.layout.fragment_address_add_maps);
      sKeys.put("layout/fragment_address_detail_0", R.layout.fragment_address_detail);
      sKeys.put("layout/fragment_address_list_0", R.layout.fragment_address_list);
      sKeys.put("layout/fragment_base_0", R.layout.fragment_base);
      sKeys.put("layout/fragment_base_bottom_sheet_0", R.layout.fragment_base_bottom_sheet);
      sKeys.put("layout/fragment_basket_0", R.layout.fragment_basket);
      sKeys.put("layout/fragment_brands_layout_0", R.layout.fragment_brands_layout);
      sKeys.put("layout/fragment_categories_0", R.layout.fragment_categories);
      sKeys.put("layout/fragment_change_password_0", R.layout.fragment_change_password);
      sKeys.put("layout/fragment_comment_list_0", R.layout.fragment_comment_list);
      sKeys.put("layout/fragment_comment_popup_0", R.layout.fragment_comment_popup);
      sKeys.put("layout/fragment_coupon_list_0", R.layout.fragment_coupon_list);
      sKeys.put("layout/fragment_customer_information_management_0", R.layout.fragment_customer_information_management);
      sKeys.put("layout/fragment_delete_basket_item_suggestion_0", R.layout.fragment_delete_basket_item_suggestion);
      sKeys.put("layout/fragment_delete_dialog_0", R.layout.fragment_delete_dialog);
      sKeys.put("layout/fragment_discount_coupon_dialog_0", R.layout.fragment_discount_coupon_dialog);
      sKeys.put("layout/fragment_favorites_0", R.layout.fragment_favorites);
      sKeys.put("layout/fragment_filter_0", R.layout.fragment_filter);
      sKeys.put("layout/fragment_filter_detail_0", R.layout.fragment_filter_detail);
      sKeys.put("layout/fragment_hopi_select_campaign_0", R.layout.fragment_hopi_select_campaign);
      sKeys.put("layout/fragment_kvkk_approve_window_0", R.layout.fragment_kvkk_approve_window);
      sKeys.put("layout/fragment_last_viewed_products_0", R.layout.fragment_last_viewed_products);
      sKeys.put("layout/fragment_login_kvkk_0", R.layout.fragment_login_kvkk);
      sKeys.put("layout/fragment_my_messages_0", R.layout.fragment_my_messages);
      // This key resolves to R.layout.fragment_my_messages_details, which
      // INTERNAL_LAYOUT_ID_LOOKUP maps to 51. A tag found here therefore leads, through
      // getDataBinder, to the first case of internalGetViewDataBinding1.
      sKeys.put("layout/fragment_my_messages_details_0", R.layout.fragment_my_messages_details);
      sKeys.put("layout/fragment_new_message_bottom_sheet_0", R.layout.fragment_new_message_bottom_sheet);
      sKeys.put("layout/fragment_notification_list_0", R.layout.fragment_notification_list);
      sKeys.put("layout/fragment_order_detail_0", R.layout.fragment_order_detail);
      sKeys.put("layout/fragment_order_return_0", R.layout.fragment_order_return);
      sKeys.put("layout/fragment_points_0", R.layout.fragment_points);
      sKeys.put("layout/fragment_product_all_features_0", R.layout.fragment_product_all_features);
      sKeys.put("layout/fragment_product_description_0", R.layout.fragment_product_description);
      sKeys.put("layout/fragment_product_gallery_0", R.layout.fragment_product_gallery);
      sKeys.put("layout/fragment_product_installment_list_0", R.layout.fragment_product_installment_list);
      sKeys.put("layout/fragment_product_quantity_dialog_0", R.layout.fragment_product_quantity_dialog);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_related_products_bottom_sheet_0", R.layout.fragment_related_products_bottom_sheet);
      sKeys.put("layout/fragment_search_product_0", R.layout.fragment_search_product);
      sKeys.put("layout/fragment_select_color_dialog_0", R.layout.fragment_select_color_dialog);
      sKeys.put("layout/fragment_select_delivery_address_area_0", R.layout.fragment_select_delivery_address_area);
      sKeys.put("layout/fragment_select_delivery_time_0", R.layout.fragment_select_delivery_time);
      sKeys.put("layout/fragment_select_first_variant_0", R.layout.fragment_select_first_variant);
      sKeys.put("layout/fragment_select_second_variant_0", R.layout.fragment_select_second_variant);
      sKeys.put("layout/fragment_select_size_dialog_0", R.layout.fragment_select_size_dialog);
      sKeys.put("layout/fragment_showcase_0", R.layout.fragment_showcase);
      sKeys.put("layout/fragment_similar_products_bottom_sheet_0", R.layout.fragment_similar_products_bottom_sheet);
      sKeys.put("layout/fragment_sort_0", R.layout.fragment_sort);
      sKeys.put("layout/fragment_story_display_0", R.layout.fragment_story_display);
      sKeys.put("layout/fragment_velvania_setting_viewer_0", R.layout.fragment_velvania_setting_viewer);
      sKeys.put("layout/fragment_webview_0", R.layout.fragment_webview);
      sKeys.put("layout/is_video_popup_0", R.layout.is_video_popup);
      sKeys.put("layout/item_address_field_checkbox_0", R.layout.item_address_field_checkbox);
      sKeys.put("layout/item_address_field_flat_text_input_0", R.layout.item_address_field_flat_text_input);
      sKeys.put("layout/item_address_field_phone_number_0", R.layout.item_address_field_phone_number);
      sKeys.put("layout/item_address_field_select_option_0", R.layout.item_address_field_select_option);
      sKeys.put("layout/item_address_list_0", R.layout.item_address_list);
      sKeys.put("layout/item_country_region_0", R.layout.item_country_region);
      sKeys.put("layout/item_coupon_list_0", R.layout.item_coupon_list);
      sKeys.put("layout/item_favorite_0", R.layout.item_favorite);
      sKeys.put("layout/item_filter_detail_0", R.layout.item_filter_detail);
      sKeys.put("layout/item_image_variant_0", R.layout.item_image_variant);
      sKeys.put("layout/item_login_kvkk_0", R.layout.item_login_kvkk);
      sKeys.put("layout/item_message_details_0", R.layout.item_message_details);
      sKeys.put("layout/item_my_messages_0", R.layout.item_my_messages);
      sKeys.put("layout/item_new_get_order_0", R.layout.item_new_get_order);
      sKeys.put("layout/item_notifications_0", R.layout.item_notifications);
      sKeys.put("layout/item_order_product_0", R.layout.item_order_product);
      sKeys.put("layout/item_order_return_product_0", R.layout.item_order_return_product);
      sKeys.put("layout/item_order_time_item_0", R.layout.item_order_time_item);
      sKeys.put("layout/item_our_stores_new_0", R.layout.item_our_stores_new);
      sKeys.put("layout/item_points_0", R.layout.item_points);
      sKeys.put("layout/item_price_alarm_list_0", R.layout.item_price_alarm_list);
      sKeys.put("layout/item_product_detail_author_title_0", R.layout.item_product_detail_author_title);
      sKeys.put("layout/item_product_detail_comment_0", R.layout.item_product_detail_comment);
      sKeys.put("layout/item_product_detail_filter_0", R.layout.item_product_detail_filter);
      sKeys.put("layout/item_product_detail_showcase_product_0", R.layout.item_product_detail_showcase_product);
      sKeys.put("layout/item_product_detail_title_bar_0", R.layout.item_product_detail_title_bar);
      sKeys.put("layout/item_product_quantity_dialog_0", R.layout.item_product_quantity_dialog);
      sKeys.put("layout/item_related_products_banner_0", R.layout.item_related_products_banner);
      sKeys.put("layout/item_selected_point_0", R.layout.item_selected_point);
      sKeys.put("layout/item_showcase_catalog_product_0", R.layout.item_showcase_catalog_product);
      sKeys.put("layout/item_showcase_catalog_product_title_0", R.layout.item_showcase_catalog_product_title);
      sKeys.put("layout/item_showcase_single_banner_0", R.layout.item_showcase_single_banner);
      sKeys.put("layout/item_showcase_tab_product_0", R.layout.item_showcase_tab_product);
      sKeys.put("layout/item_simple_product_list_0", R.layout.item_simple_product_list);
      sKeys.put("layout/item_sort_fragment_0", R.layout.item_sort_fragment);
      sKeys.put("layout/item_spinner_variant_0", R.layout.item_spinner_variant);
      sKeys.put("layout/item_text_variant_0", R.layout.item_text_variant);
      sKeys.put("layout/item_viewpager_recyclerview_0", R.layout.item_viewpager_recyclerview);
      sKeys.put("layout/item_which_store_0", R.layout.item_which_store);
      sKeys.put("layout/items_basket_category_0", R.layout.items_basket_category);
      sKeys.put("layout/items_basket_favorite_0", R.layout.items_basket_favorite);
      sKeys.put("layout/items_basket_favorites_and_last_viewed_0", R.layout.items_basket_favorites_and_last_viewed);
      sKeys.put("layout/layout_price_filter_input_bar_0", R.layout.layout_price_filter_input_bar);
      sKeys.put("layout/layout_search_bar_0", R.layout.layout_search_bar);
      sKeys.put("layout/personalization_bottom_sheet_dialog_0", R.layout.personalization_bottom_sheet_dialog);
      sKeys.put("layout/price_bar_0", R.layout.price_bar);
      sKeys.put("layout/price_bar_with_count_0", R.layout.price_bar_with_count);
      sKeys.put("layout/product_detail_catalog_row_item_0", R.layout.product_detail_catalog_row_item);
      sKeys.put("layout/product_detail_comment_view_0", R.layout.product_detail_comment_view);
      sKeys.put("layout/product_detail_rich_bar_0", R.layout.product_detail_rich_bar);
      sKeys.put("layout/product_detail_which_store_0", R.layout.product_detail_which_store);
      sKeys.put("layout/simple_image_view_0", R.layout.simple_image_view);
      sKeys.put("layout/sms_verification_dialog_0", R.layout.sms_verification_dialog);
      sKeys.put("layout/subscribepopup_0", R.layout.subscribepopup);
      sKeys.put("layout/tab_text_view_layout_0", R.layout.tab_text_view_layout);
      // Last of the 133 entries, matching the layout whose local id is 133.
      sKeys.put("layout/view_rating_row_0", R.layout.view_rating_row);
    }
  }
}
