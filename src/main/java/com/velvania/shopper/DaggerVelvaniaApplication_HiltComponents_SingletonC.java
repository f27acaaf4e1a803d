/*
 * Wires the application's object graph as a tree of nested components, each made by a small
 * builder from its parent plus one Android object. The singleton component owns networking and
 * shared repositories, with an activity-retained component under it; activity, view-model,
 * fragment, view and service components hang below those. Each child keeps references to its
 * ancestors so it can read their provider fields directly. Scoped objects sit behind DoubleCheck
 * or SingleCheck providers and are made on first get(); unscoped ones are rebuilt by a method or
 * SwitchingProvider case on every request. Nothing resolves until builder() receives an
 * ApplicationContextModule and build() runs.
 */
package com.velvania.shopper;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.velvania.shopper.app_modules.address.AddressDetailViewModel;
import com.velvania.shopper.app_modules.address.AddressDetailViewModel_HiltModules;
import com.velvania.shopper.app_modules.address.AddressDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.velvania.shopper.app_modules.address.AddressDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.velvania.shopper.app_modules.address.AddressListViewModel;
import com.velvania.shopper.app_modules.address.AddressListViewModel_HiltModules;
import com.velvania.shopper.app_modules.address.AddressListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.velvania.shopper.app_modules.address.AddressListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.velvania.shopper.app_modules.address.AddressRepository;
import com.velvania.shopper.app_modules.alarm.AddPriceAlarmFragment;
import com.velvania.shopper.app_modules.alarm.AddPriceAlarmFragment_MembersInjector;
import com.velvania.shopper.app_modules.alarm.AlarmMapper;
import com.velvania.shopper.app_modules.alarm.AlarmRepositoryImpl;
import com.velvania.shopper.app_modules.alarm.AlarmRepositoryImpl_Factory;
import com.velvania.shopper.app_modules.alarm.AlarmUseCaseImpl;
import com.velvania.shopper.app_modules.alarm.AlarmVM;
import com.velvania.shopper.app_modules.alarm.AlarmVM_HiltModules;
import com.velvania.shopper.app_modules.alarm.AlarmVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.velvania.shopper.app_modules.alarm.AlarmVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.velvania.shopper.app_modules.alarm.price.PriceAlarmFragment;
import com.velvania.shopper.app_modules.alarm.stock.StockAlarmFragment;
import com.velvania.shopper.app_modules.app_info.aboutapp.AboutTheAppFragment;
import com.velvania.shopper.app_modules.app_info.aboutapp.AboutTheAppVM;
import com.velvania.shopper.app_modules.app_info.aboutapp.AboutTheAppVM_HiltModules;
import com.velvania.shopper.app_modules.app_info.aboutapp.AboutTheAppVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.velvania.shopper.app_modules.app_info.aboutapp.AboutTheAppVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.velvania.shopper.app_modules.app_info.contactUs.ContactUsFragment;
import com.velvania.shopper.app_modules.app_info.contactUs.ContactUsVM;
import com.velvania.shopper.app_modules.app_info.contactUs.ContactUsVM_HiltModules;
import com.velvania.shopper.app_modules.app_info.contactUs.ContactUsVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.velvania.shopper.app_modules.app_info.contactUs.ContactUsVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.velvania.shopper.app_modules.app_info.license.LicenseFragment;
import com.velvania.shopper.app_modules.app_info.license.LicenseViewModel;
import com.velvania.shopper.app_modules.app_info.license.LicenseViewModel_HiltModules;
import com.velvania.shopper.app_modules.app_info.license.LicenseViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.velvania.shopper.app_modules.app_info.license.LicenseViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.velvania.shopper.app_modules.app_opening.InitCallback;
import com.velvania.shopper.app_modules.app_opening.InitPresenterImpl;
import com.velvania.shopper.app_modules.app_opening.InitPresenterImpl_Factory;
import com.velvania.shopper.app_modules.app_opening.SplashActivity;
import com.velvania.shopper.app_modules.app_opening.SplashActivity_MembersInjector;
import com.velvania.shopper.app_modules.app_opening.SplashRepository;
import com.velvania.shopper.app_modules.app_opening.SplashViewModel;
import com.velvania.shopper.app_modules.app_opening.SplashViewModel_HiltModules;
import com.velvania.shopper.app_modules.app_opening.SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.velvania.shopper.app_modules.app_opening.SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.velvania.shopper.app_modules.app_opening.WebAppActivity;
import com.velvania.shopper.app_modules.base.BaseFragment;
import com.velvania.shopper.app_modules.base.BaseFragment_MembersInjector;
import com.velvania.shopper.app_modules.base.LocalizedFragment;
import com.velvania.shopper.app_modules.basket.AddBasketDialogFragment;
import com.velvania.shopper.app_modules.basket.AddBasketDialogFragment_MembersInjector;
import com.velvania.shopper.app_modules.basket.BasketFragment;
import com.velvania.shopper.app_modules.basket.BasketFragmentRepository;
import com.velvania.shopper.app_modules.basket.BasketFragmentViewModel;
import com.velvania.shopper.app_modules.basket.BasketFragmentViewModel_HiltModules;
import com.velvania.shopper.app_modules.basket.BasketFragmentViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.velvania.shopper.app_modules.basket.BasketFragmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.velvania.shopper.app_modules.basket.BasketFragment_MembersInjector;
import com.velvania.shopper.app_modules.basket.BasketRepositoryImpl;
import com.velvania.shopper.app_modules.basket.BasketRepositoryImpl_Factory;
import com.velvania.shopper.app_modules.basket.BasketUseCaseImpl;
import com.velvania.shopper.app_modules.basket.BasketViewModel;
import com.velvania.shopper.app_modules.basket.BasketViewModel_HiltModules;
import com.velvania.shopper.app_modules.basket.BasketViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.velvania.shopper.app_modules.basket.BasketViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.velvania.shopper.app_modules.categories.CategoriesFragment;
import com.velvania.shopper.app_modules.categories.CategoriesRepository;
import com.velvania.shopper.app_modules.categories.CategoriesRepository_Factory;
import com.velvania.shopper.app_modules.categories.CategoriesViewModel;
import com.velvania.shopper.app_modules.categories.CategoriesViewModel_HiltModules;
import com.velvania.shopper.app_modules.categories.CategoriesViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.velvania.shopper.app_modules.categories.CategoriesViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.velvania.shopper.app_modules.common.GetSiteSettingByKeyRepository;
import com.velvania.shopper.app_modules.content.ContentHtmlWebActivity;
import com.velvania.shopper.app_modules.content.ContentHtmlWebActivity_MembersInjector;
import com.velvania.shopper.app_modules.content.ContentViewerFragment;
import com.velvania.shopper.app_modules.content.ContentViewerFragment_MembersInjector;
import com.velvania.shopper.app_modules.coupon.CouponListFragment;
import com.velvania.shopper.app_modules.coupon.CouponListVM;
import com.velvania.shopper.app_modules.coupon.CouponListVM_HiltModules;
import com.velvania.shopper.app_modules.coupon.CouponListVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.velvania.shopper.app_modules.coupon.CouponListVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.velvania.shopper.app_modules.coupon.CouponMapper;
import com.velvania.shopper.app_modules.coupon.CouponRepositoryImpl;
import com.velvania.shopper.app_modules.coupon.CouponRepositoryImpl_Factory;
import com.velvania.shopper.app_modules.coupon.CouponUseCaseImpl;
import com.velvania.shopper.app_modules.favorite.FavoritesFragment;
import com.velvania.shopper.app_modules.favorite.FavoritesFragment_MembersInjector;
import com.velvania.shopper.app_modules.favorite.similar_products.SimilarProductsBottomSheetFragment;
import com.velvania.shopper.app_modules.favorite.similar_products.SimilarProductsRepository;
import com.velvania.shopper.app_modules.favorite.similar_products.SimilarProductsRepository_Factory;
import com.velvania.shopper.app_modules.favorite.similar_products.SimilarProductsViewModel;
import com.velvania.shopper.app_modules.favorite.similar_products.SimilarProductsViewModel_HiltModules;
import com.velvania.shopper.app_modules.favorite.similar_products.SimilarProductsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.velvania.shopper.app_modules.favorite.similar_products.SimilarProductsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.velvania.shopper.app_modules.hopi.HopiRepository;
import com.velvania.shopper.app_modules.hopi.HopiSelectCampaignFragment;
import com.velvania.shopper.app_modules.hopi.HopiSelectCampaignViewModel;
import com.velvania.shopper.app_modules.hopi.HopiSelectCampaignViewModel_HiltModules;
import com.velvania.shopper.app_modules.hopi.HopiSelectCampaignViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.velvania.shopper.app_modules.hopi.HopiSelectCampaignViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.velvania.shopper.app_modules.kvkk.KvkkApproveWindowViewModel;
import com.velvania.shopper.app_modules.kvkk.KvkkApproveWindowViewModel_HiltModules;
import com.velvania.shopper.app_modules.kvkk.KvkkApproveWindowViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.velvania.shopper.app_modules.kvkk.KvkkApproveWindowViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.velvania.shopper.app_modules.kvkk.VelvaniaSettingViewModel;
import com.velvania.shopper.app_modules.kvkk.VelvaniaSettingViewModel_HiltModules;
import com.velvania.shopper.app_modules.kvkk.VelvaniaSettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.velvania.shopper.app_modules.kvkk.VelvaniaSettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.velvania.shopper.app_modules.last_viewed_products.LastViewedProductsFragment;
import com.velvania.shopper.app_modules.last_viewed_products.LastViewedProductsViewModel;
import com.velvania.shopper.app_modules.last_viewed_products.LastViewedProductsViewModel_Factory;
import com.velvania.shopper.app_modules.last_viewed_products.LastViewedProductsViewModel_HiltModules;
import com.velvania.shopper.app_modules.last_viewed_products.LastViewedProductsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.velvania.shopper.app_modules.last_viewed_products.LastViewedProductsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.velvania.shopper.app_modules.last_viewed_products.LastViewedProductsViewModel_MembersInjector;
import com.velvania.shopper.app_modules.link.DeepLinkActivity;
import com.velvania.shopper.app_modules.link.DeepLinkActivity_MembersInjector;
import com.velvania.shopper.app_modules.link.MobileLinkParseCallback;
import com.velvania.shopper.app_modules.link.MobileLinkParsePresenter;
import com.velvania.shopper.app_modules.location_based_shipping.LocationBasedShippingRepository;
import com.velvania.shopper.app_modules.location_based_shipping.LocationBasedShippingRepository_Factory;
import com.velvania.shopper.app_modules.location_based_shipping.SelectDeliveryAddressAreaViewModel;
import com.velvania.shopper.app_modules.location_based_shipping.SelectDeliveryAddressAreaViewModel_HiltModules;
import com.velvania.shopper.app_modules.location_based_shipping.SelectDeliveryAddressAreaViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.velvania.shopper.app_modules.location_based_shipping.SelectDeliveryAddressAreaViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.velvania.shopper.app_modules.location_based_shipping.SelectDeliveryTimeViewModel;
import com.velvania.shopper.app_modules.location_based_shipping.SelectDeliveryTimeViewModel_HiltModules;
import com.velvania.shopper.app_modules.location_based_shipping.SelectDeliveryTimeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.velvania.shopper.app_modules.location_based_shipping.SelectDeliveryTimeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.velvania.shopper.app_modules.login_logout.LoginActivity;
import com.velvania.shopper.app_modules.login_logout.LoginActivity_MembersInjector;
import com.velvania.shopper.app_modules.my_messages.CreateNewMessageViewModel;
import com.velvania.shopper.app_modules.my_messages.CreateNewMessageViewModel_HiltModules;
import com.velvania.shopper.app_modules.my_messages.CreateNewMessageViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.velvania.shopper.app_modules.my_messages.CreateNewMessageViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.velvania.shopper.app_modules.my_messages.MessagesDetailsFragment;
import com.velvania.shopper.app_modules.my_messages.MessagesDetailsFragment_MembersInjector;
import com.velvania.shopper.app_modules.my_messages.MessagesDetailsViewModel;
import com.velvania.shopper.app_modules.my_messages.MessagesDetailsViewModel_HiltModules;
import com.velvania.shopper.app_modules.my_messages.MessagesDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.velvania.shopper.app_modules.my_messages.MessagesDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.velvania.shopper.app_modules.my_messages.MyMessagesViewModel;
import com.velvania.shopper.app_modules.my_messages.MyMessagesViewModel_HiltModules;
import com.velvania.shopper.app_modules.my_messages.MyMessagesViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.velvania.shopper.app_modules.my_messages.MyMessagesViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.velvania.shopper.app_modules.my_messages.NewMessageBottomSheetFragment;
import com.velvania.shopper.app_modules.my_messages.NewMessageBottomSheetFragment_MembersInjector;
import com.velvania.shopper.app_modules.notification_center.NotificationListFragment;
import com.velvania.shopper.app_modules.notification_center.NotificationListViewModel;
import com.velvania.shopper.app_modules.notification_center.NotificationListViewModel_HiltModules;
import com.velvania.shopper.app_modules.notification_center.NotificationListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.velvania.shopper.app_modules.notification_center.NotificationListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.velvania.shopper.app_modules.order.AddToCartUseCaseImpl;
import com.velvania.shopper.app_modules.order.GetOrderUseCaseImpl;
import com.velvania.shopper.app_modules.order.NewGetOrderActivity;
import com.velvania.shopper.app_modules.order.NewGetOrderActivity_MembersInjector;
import com.velvania.shopper.app_modules.order.NewGetOrderViewModel;
import com.velvania.shopper.app_modules.order.NewGetOrderViewModel_HiltModules;
import com.velvania.shopper.app_modules.order.NewGetOrderViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.velvania.shopper.app_modules.order.NewGetOrderViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.velvania.shopper.app_modules.order.OrderDetailFragment;
import com.velvania.shopper.app_modules.order.OrderDetailFragment_MembersInjector;
import com.velvania.shopper.app_modules.order.OrderRepositoryImpl;
import com.velvania.shopper.app_modules.order.OrderRepositoryImpl_Factory;
import com.velvania.shopper.app_modules.order.OrderReturnViewModel;
import com.velvania.shopper.app_modules.order.OrderReturnViewModel_HiltModules;
import com.velvania.shopper.app_modules.order.OrderReturnViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.velvania.shopper.app_modules.order.OrderReturnViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.velvania.shopper.app_modules.order.OrderViewModel;
import com.velvania.shopper.app_modules.order.OrderViewModel_HiltModules;
import com.velvania.shopper.app_modules.order.OrderViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.velvania.shopper.app_modules.order.OrderViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.velvania.shopper.app_modules.order.TimeFilterManager;
import com.velvania.shopper.app_modules.points.PointFragmentViewModel;
import com.velvania.shopper.app_modules.points.PointFragmentViewModel_HiltModules;
import com.velvania.shopper.app_modules.points.PointFragmentViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.velvania.shopper.app_modules.points.PointFragmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.velvania.shopper.app_modules.points.PointsRepository;
import com.velvania.shopper.app_modules.product_comment.CommentPopupFragment;
import com.velvania.shopper.app_modules.product_comment.CommentPopupViewModel;
import com.velvania.shopper.app_modules.product_comment.CommentPopupViewModel_HiltModules;
import com.velvania.shopper.app_modules.product_comment.CommentPopupViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.velvania.shopper.app_modules.product_comment.CommentPopupViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.velvania.shopper.app_modules.product_comment.CommentRepositoryImpl;
import com.velvania.shopper.app_modules.product_comment.CommentRepositoryImpl_Factory;
import com.velvania.shopper.app_modules.product_comment.ProductSendCommentActivity;
import com.velvania.shopper.app_modules.product_comment.ProductSendCommentActivity_MembersInjector;
import com.velvania.shopper.app_modules.product_detail.PersonalizationRepository;
import com.velvania.shopper.app_modules.product_detail.PersonalizationRepository_Factory;
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity;
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity_MembersInjector;
import com.velvania.shopper.app_modules.product_detail.ProductDetailRepositoryImpl;
import com.velvania.shopper.app_modules.product_detail.ProductDetailRepositoryImpl_Factory;
import com.velvania.shopper.app_modules.product_detail.ProductDetailViewModel;
import com.velvania.shopper.app_modules.product_detail.ProductDetailViewModel_Factory;
import com.velvania.shopper.app_modules.product_detail.ProductDetailViewModel_HiltModules;
import com.velvania.shopper.app_modules.product_detail.ProductDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.velvania.shopper.app_modules.product_detail.ProductDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.velvania.shopper.app_modules.product_detail.ProductDetailViewModel_MembersInjector;
import com.velvania.shopper.app_modules.product_detail.ProductRepository;
import com.velvania.shopper.app_modules.product_detail.ProductRepository_Factory;
import com.velvania.shopper.app_modules.product_detail.WhichStoreMapperImpl;
import com.velvania.shopper.app_modules.product_detail.WhichStoreUseCaseImpl;
import com.velvania.shopper.app_modules.product_detail.slidable.SlidableFeaturesActivity;
import com.velvania.shopper.app_modules.product_detail.slidable.SlidableFeaturesViewModel;
import com.velvania.shopper.app_modules.product_detail.slidable.SlidableFeaturesViewModel_HiltModules;
import com.velvania.shopper.app_modules.product_detail.slidable.SlidableFeaturesViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.velvania.shopper.app_modules.product_detail.slidable.SlidableFeaturesViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.velvania.shopper.app_modules.product_detail.slidable.description.ProductDescriptionFragment;
import com.velvania.shopper.app_modules.product_detail.slidable.description.ProductDescriptionFragment_MembersInjector;
import com.velvania.shopper.app_modules.product_gallery.ProductGalleryFragment;
import com.velvania.shopper.app_modules.product_gallery.ProductGalleryFragment_MembersInjector;
import com.velvania.shopper.app_modules.product_gallery.ProductGalleryViewModel;
import com.velvania.shopper.app_modules.product_gallery.ProductGalleryViewModel_HiltModules;
import com.velvania.shopper.app_modules.product_gallery.ProductGalleryViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.velvania.shopper.app_modules.product_gallery.ProductGalleryViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.velvania.shopper.app_modules.product_gallery.related_products.RelatedProductsBottomSheet;
import com.velvania.shopper.app_modules.product_gallery.related_products.RelatedProductsViewModel;
import com.velvania.shopper.app_modules.product_gallery.related_products.RelatedProductsViewModel_HiltModules;
import com.velvania.shopper.app_modules.product_gallery.related_products.RelatedProductsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.velvania.shopper.app_modules.product_gallery.related_products.RelatedProductsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.velvania.shopper.app_modules.product_search.SearchProductFragment;
import com.velvania.shopper.app_modules.product_search.SearchProductFragment_MembersInjector;
import com.velvania.shopper.app_modules.profile.ProfileFragment;
import com.velvania.shopper.app_modules.profile.ProfileFragmentViewModel;
import com.velvania.shopper.app_modules.profile.ProfileFragmentViewModel_HiltModules;
import com.velvania.shopper.app_modules.profile.ProfileFragmentViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.velvania.shopper.app_modules.profile.ProfileFragmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.velvania.shopper.app_modules.profile.ProfileFragment_MembersInjector;
import com.velvania.shopper.app_modules.purchase.BuyWebviewActivity;
import com.velvania.shopper.app_modules.purchase.BuyWebviewActivity_MembersInjector;
import com.velvania.shopper.app_modules.register_customer_info_management.ChangePasswordFragment;
import com.velvania.shopper.app_modules.register_customer_info_management.ChangePasswordFragment_MembersInjector;
import com.velvania.shopper.app_modules.register_customer_info_management.CustomerInformationManagementFragment;
import com.velvania.shopper.app_modules.register_customer_info_management.CustomerInformationManagementViewModel;
import com.velvania.shopper.app_modules.register_customer_info_management.CustomerInformationManagementViewModel_HiltModules;
import com.velvania.shopper.app_modules.register_customer_info_management.CustomerInformationManagementViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.velvania.shopper.app_modules.register_customer_info_management.CustomerInformationManagementViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.velvania.shopper.app_modules.register_customer_info_management.CustomerRepository;
import com.velvania.shopper.app_modules.register_customer_info_management.CustomerRepository_Factory;
import com.velvania.shopper.app_modules.showcase.ShowcaseFragment;
import com.velvania.shopper.app_modules.showcase.ShowcaseFragment_MembersInjector;
import com.velvania.shopper.app_modules.showcase.ShowcaseViewModel;
import com.velvania.shopper.app_modules.showcase.ShowcaseViewModel_HiltModules;
import com.velvania.shopper.app_modules.showcase.ShowcaseViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.velvania.shopper.app_modules.showcase.ShowcaseViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.velvania.shopper.app_modules.store_branches.OurStoresActivity;
import com.velvania.shopper.app_modules.store_branches.OurStoresActivity_MembersInjector;
import com.velvania.shopper.custom_views.DeleteDialogFragment;
import com.velvania.shopper.di.ApiProvider;
import com.velvania.shopper.di.ContextDependency_ProvideContextDependencyFactory;
import com.velvania.shopper.di.DynamicRetrofitProvider;
import com.velvania.shopper.di.InitCallbackModule_ProvideInitCallbackFactory;
import com.velvania.shopper.di.NetworkModule_ProvideApiProviderFactory;
import com.velvania.shopper.di.NetworkModule_ProvideConvertFactoryFactory;
import com.velvania.shopper.di.NetworkModule_ProvideOkHttpClientFactory;
import com.velvania.shopper.di.NetworkModule_ProvidePosgrestServiceRefactorFactory;
import com.velvania.shopper.di.NetworkModule_ProvidesPosgrestLogFactory;
import com.velvania.shopper.di.NetworkModule_ProvidesPureOkHttpClientBuilderFactory;
import com.velvania.shopper.di.NetworkModule_ProvidesVelvaNiaRetrofitFactory;
import com.velvania.shopper.di.NetworkModule_ProvidesVelvaNiaRetrofitOnlyHostFactory;
import com.velvania.shopper.di.NetworkModule_ProvidesVelvaNiaServicesFactory;
import com.velvania.shopper.di.NetworkModule_ProvidesVelvaNiaWebServiceFactory;
import com.velvania.shopper.di.NetworkModule_ProvidesVelvaNiaWebServiceOnlyHostFactory;
import com.velvania.shopper.di.SharedModule_ProvideAppContextFactory;
import com.velvania.shopper.di.SingletonRepositoryModuleObject_ProvideBaseRepositoryFactory;
import com.velvania.shopper.domain.ContextDependency;
import com.velvania.shopper.main.MainActivity;
import com.velvania.shopper.main.MainActivity_MembersInjector;
import com.velvania.shopper.main.MainRepositoryImpl;
import com.velvania.shopper.main.MainRepositoryImpl_Factory;
import com.velvania.shopper.main.MainVM;
import com.velvania.shopper.main.MainVM_HiltModules;
import com.velvania.shopper.main.MainVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.velvania.shopper.main.MainVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.velvania.shopper.main.SendHeapRegisterDeviceUseCaseImpl;
import com.velvania.shopper.main.SendHeapRepositoryImpl;
import com.velvania.shopper.main.SendHeapRepositoryImpl_Factory;
import com.velvania.shopper.posgrestLog.PosgrestLogRepositoryImpl;
import com.velvania.shopper.refactoring.PlatformService;
import com.velvania.shopper.refactoring.Service;
import com.velvania.shopper.refactoring.WebServiceOnlyHost;
import com.velvania.shopper.refactoring.core.base.BaseRepository;
import com.velvania.shopper.refactoring.core.base.BaseRepository_MembersInjector;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Public entry point to the graph: only the static builder() is exposed, and every component,
 * builder and provider below is a private nested class reached through the object build() returns.
 */
@DaggerGenerated
public final class DaggerVelvaniaApplication_HiltComponents_SingletonC {
  /**
   * The outer class is never instantiated; it only namespaces the nested classes, and all state
   * lives in the SingletonCImpl that build() creates.
   */
  private DaggerVelvaniaApplication_HiltComponents_SingletonC() {
  }

  /**
   * Each call hands out a fresh Builder, so two callers never share a half-configured module.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the one input the whole graph needs; every Context binding further down comes from
   * the module stored here.
   */
  public static final class Builder {
    /**
     * Stays null until applicationContextModule(...) is called; build() checks this before
     * creating anything.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * A null argument fails here with a NullPointerException, at the call that passed it, rather
     * than later inside build().
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Every call creates a new SingletonCImpl, so building twice yields two separate graphs: two
     * OkHttpClients, two Retrofit sets and two BaseRepository singletons that share nothing.
     */
    public VelvaniaApplication_HiltComponents.SingletonC build() {
      // If the module was never set, this throws an IllegalStateException naming
      // ApplicationContextModule, and no component is created.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Builder for the activity-retained level, obtained from
   * SingletonCImpl.retainedComponentBuilder(); it holds its parent from birth and only needs the
   * SavedStateHandleHolder before build().
   */
  private static final class ActivityRetainedCBuilder implements VelvaniaApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    /**
     * Null until savedStateHandleHolder(...) is called; build() refuses to continue while it is
     * unset.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Rejects null right away, so a missing holder shows up at the call site and not as a
      // failure inside the component.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public VelvaniaApplication_HiltComponents.ActivityRetainedC build() {
      // With no holder supplied this throws an IllegalStateException naming
      // SavedStateHandleHolder; otherwise every call makes a new, independent
      // ActivityRetainedCImpl.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Builder for one activity's component, created by
   * ActivityRetainedCImpl.activityComponentBuilder(); the singleton and activity-retained parents
   * are fixed in the constructor, so only the Activity is left to supply.
   */
  private static final class ActivityCBuilder implements VelvaniaApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The Activity passed here is kept by the resulting ActivityCImpl and later handed to
     * InitCallbackModule, which is why it must be set before build().
     */
    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public VelvaniaApplication_HiltComponents.ActivityC build() {
      // Each build() gives a new ActivityCImpl with its own SingleCheck factory provider, so
      // presenter factories are never shared across separate activity components.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Builder for a fragment's component, made by ActivityCImpl.fragmentComponentBuilder(); it
   * carries all three ancestors so the fragment component can read activity-level and singleton
   * providers without walking a chain.
   */
  private static final class FragmentCBuilder implements VelvaniaApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Null is rejected here; build() then only has to check whether the fragment was set at all.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public VelvaniaApplication_HiltComponents.FragmentC build() {
      // The fragment is required even though FragmentCImpl keeps only its ancestors; without it
      // build() throws an IllegalStateException naming Fragment.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builder for views created inside a fragment, reached from
   * FragmentCImpl.viewWithFragmentComponentBuilder(); it holds the full four-level ancestry and
   * needs only the View.
   */
  private static final class ViewWithFragmentCBuilder implements VelvaniaApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public VelvaniaApplication_HiltComponents.ViewWithFragmentC build() {
      // Fails with an IllegalStateException naming View when view(...) was never called; each
      // successful call returns a new component.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builder for views attached directly to an activity (no fragment), made by
   * ActivityCImpl.viewComponentBuilder(); it mirrors the fragment-view builder minus the fragment
   * ancestor.
   */
  private static final class ViewCBuilder implements VelvaniaApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public VelvaniaApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Builder for one view model's component; note it sits under the activity-retained component,
   * not the activity, so view models never see Activity or Fragment objects.
   */
  private static final class ViewModelCBuilder implements VelvaniaApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Both this handle and the lifecycle below must be set; the handle is what AlarmVM and
     * SlidableFeaturesViewModel later receive.
     */
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public VelvaniaApplication_HiltComponents.ViewModelC build() {
      // The handle is checked first, so when both inputs are missing the error names
      // SavedStateHandle rather than ViewModelLifecycle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Builder for an Android service's component; android.app.Service is written fully qualified
   * throughout because the simple name Service is imported for the project's network interface.
   */
  private static final class ServiceCBuilder implements VelvaniaApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private android.app.Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(android.app.Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public VelvaniaApplication_HiltComponents.ServiceC build() {
      // A missing service makes this throw an IllegalStateException naming android.app.Service;
      // each call returns a new ServiceCImpl.
      Preconditions.checkBuilderRequirement(service, android.app.Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Component for a view inside a fragment: it declares no bindings of its own and only keeps its
   * four ancestors, so anything requested at this level is served from their provider fields.
   */
  private static final class ViewWithFragmentCImpl extends VelvaniaApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Self-reference kept in the same shape as the other components, so code written against "the
     * current component" reads a field instead of using this.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Per-fragment component: it performs field injection for the fragment types below, pulling the
   * presenter factory from the activity component and the network and repository singletons from
   * the singleton component.
   */
  private static final class FragmentCImpl extends VelvaniaApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the activity so that view models requested from a fragment use the same key map
     * and a ViewModelCBuilder rooted at the same activity-retained component.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * A new builder on every call; each view inside the fragment gets a separate
     * ViewWithFragmentCImpl.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    @Override
    public void injectBaseFragment(BaseFragment baseFragment) {
      // The public inject methods only forward to the private helpers ending in 2, which return
      // the instance for chaining; the returned value is discarded here.
      injectBaseFragment2(baseFragment);
    }

    /**
     * Unscoped: each call builds a new OrderRepositoryImpl from the singleton PlatformService and
     * Service and then fills its BaseRepository members. In this component only
     * OrderDetailFragment asks for it.
     */
    OrderRepositoryImpl orderRepositoryImpl() {
      return injectOrderRepositoryImpl(OrderRepositoryImpl_Factory.newInstance(singletonCImpl.providesVelvaNiaWebServiceProvider.get(), singletonCImpl.providesVelvaNiaServicesProvider.get()));
    }

    /**
     * Sets the three BaseFragment fields. The presenter factory comes from the activity's
     * SingleCheck provider, so MainActivity and every fragment in that activity share one factory
     * object; Service and BaseRepository are app-wide singletons.
     */
    @CanIgnoreReturnValue
    private BaseFragment injectBaseFragment2(BaseFragment instance) {
      BaseFragment_MembersInjector.injectPresenterFactory(instance, activityCImpl.factoryProvider.get());
      BaseFragment_MembersInjector.injectService(instance, singletonCImpl.providesVelvaNiaServicesProvider.get());
      BaseFragment_MembersInjector.injectBaseRepository(instance, singletonCImpl.provideBaseRepositoryProvider.get());
      return instance;
    }

    /**
     * Gets exactly the three BaseFragment_MembersInjector fields and nothing type-specific; the
     * helpers for ContactUs, the alarm lists, coupons, last-viewed products, license,
     * notifications and categories follow the same pattern.
     */
    @CanIgnoreReturnValue
    private AboutTheAppFragment injectAboutTheAppFragment2(AboutTheAppFragment instance) {
      BaseFragment_MembersInjector.injectPresenterFactory(instance, activityCImpl.factoryProvider.get());
      BaseFragment_MembersInjector.injectService(instance, singletonCImpl.providesVelvaNiaServicesProvider.get());
      BaseFragment_MembersInjector.injectBaseRepository(instance, singletonCImpl.provideBaseRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ContactUsFragment injectContactUsFragment2(ContactUsFragment instance) {
      BaseFragment_MembersInjector.injectPresenterFactory(instance, activityCImpl.factoryProvider.get());
      BaseFragment_MembersInjector.injectService(instance, singletonCImpl.providesVelvaNiaServicesProvider.get());
      BaseFragment_MembersInjector.injectBaseRepository(instance, singletonCImpl.provideBaseRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private StockAlarmFragment injectStockAlarmFragment2(StockAlarmFragment instance) {
      BaseFragment_MembersInjector.injectPresenterFactory(instance, activityCImpl.factoryProvider.get());
      BaseFragment_MembersInjector.injectService(instance, singletonCImpl.providesVelvaNiaServicesProvider.get());
      BaseFragment_MembersInjector.injectBaseRepository(instance, singletonCImpl.provideBaseRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private PriceAlarmFragment injectPriceAlarmFragment2(PriceAlarmFragment instance) {
      BaseFragment_MembersInjector.injectPresenterFactory(instance, activityCImpl.factoryProvider.get());
      BaseFragment_MembersInjector.injectService(instance, singletonCImpl.providesVelvaNiaServicesProvider.get());
      BaseFragment_MembersInjector.injectBaseRepository(instance, singletonCImpl.provideBaseRepositoryProvider.get());
      return instance;
    }

    /**
     * Unlike the BaseFragment-style helpers, this one gets no presenter factory: only the
     * BaseRepository singleton and the Service singleton, through its own injector.
     */
    @CanIgnoreReturnValue
    private AddPriceAlarmFragment injectAddPriceAlarmFragment2(AddPriceAlarmFragment instance) {
      AddPriceAlarmFragment_MembersInjector.injectBaseRepo(instance, singletonCImpl.provideBaseRepositoryProvider.get());
      AddPriceAlarmFragment_MembersInjector.injectService(instance, singletonCImpl.providesVelvaNiaServicesProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private CouponListFragment injectCouponListFragment2(CouponListFragment instance) {
      BaseFragment_MembersInjector.injectPresenterFactory(instance, activityCImpl.factoryProvider.get());
      BaseFragment_MembersInjector.injectService(instance, singletonCImpl.providesVelvaNiaServicesProvider.get());
      BaseFragment_MembersInjector.injectBaseRepository(instance, singletonCImpl.provideBaseRepositoryProvider.get());
      return instance;
    }

    /**
     * After the three base fields, serviceRefactor receives the same Service singleton already
     * passed to injectService, so both fields point to one object; platformService gets the shared
     * PlatformService.
     */
    @CanIgnoreReturnValue
    private ShowcaseFragment injectShowcaseFragment2(ShowcaseFragment instance) {
      BaseFragment_MembersInjector.injectPresenterFactory(instance, activityCImpl.factoryProvider.get());
      BaseFragment_MembersInjector.injectService(instance, singletonCImpl.providesVelvaNiaServicesProvider.get());
      BaseFragment_MembersInjector.injectBaseRepository(instance, singletonCImpl.provideBaseRepositoryProvider.get());
      ShowcaseFragment_MembersInjector.injectServiceRefactor(instance, singletonCImpl.providesVelvaNiaServicesProvider.get());
      ShowcaseFragment_MembersInjector.injectPlatformService(instance, singletonCImpl.providesVelvaNiaWebServiceProvider.get());
      return instance;
    }

    /**
     * Receives only BaseRepository and Service through its own injector; no presenter factory is
     * involved, so this fragment does not depend on the activity component's providers.
     */
    @CanIgnoreReturnValue
    private ContentViewerFragment injectContentViewerFragment2(ContentViewerFragment instance) {
      ContentViewerFragment_MembersInjector.injectBaseRepository(instance, singletonCImpl.provideBaseRepositoryProvider.get());
      ContentViewerFragment_MembersInjector.injectService(instance, singletonCImpl.providesVelvaNiaServicesProvider.get());
      return instance;
    }

    /**
     * The base fields plus serviceRefactor, which again is the identical Service instance given to
     * injectService a line earlier.
     */
    @CanIgnoreReturnValue
    private FavoritesFragment injectFavoritesFragment2(FavoritesFragment instance) {
      BaseFragment_MembersInjector.injectPresenterFactory(instance, activityCImpl.factoryProvider.get());
      BaseFragment_MembersInjector.injectService(instance, singletonCImpl.providesVelvaNiaServicesProvider.get());
      BaseFragment_MembersInjector.injectBaseRepository(instance, singletonCImpl.provideBaseRepositoryProvider.get());
      FavoritesFragment_MembersInjector.injectServiceRefactor(instance, singletonCImpl.providesVelvaNiaServicesProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private LastViewedProductsFragment injectLastViewedProductsFragment2(
        LastViewedProductsFragment instance) {
      BaseFragment_MembersInjector.injectPresenterFactory(instance, activityCImpl.factoryProvider.get());
      BaseFragment_MembersInjector.injectService(instance, singletonCImpl.providesVelvaNiaServicesProvider.get());
      BaseFragment_MembersInjector.injectBaseRepository(instance, singletonCImpl.provideBaseRepositoryProvider.get());
      return instance;
    }

    /**
     * Like ContentViewerFragment, this bottom sheet gets BaseRepository and Service through its
     * own injector and nothing from the activity level.
     */
    @CanIgnoreReturnValue
    private NewMessageBottomSheetFragment injectNewMessageBottomSheetFragment2(
        NewMessageBottomSheetFragment instance) {
      NewMessageBottomSheetFragment_MembersInjector.injectBaseRepository(instance, singletonCImpl.provideBaseRepositoryProvider.get());
      NewMessageBottomSheetFragment_MembersInjector.injectService(instance, singletonCImpl.providesVelvaNiaServicesProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private MessagesDetailsFragment injectMessagesDetailsFragment2(MessagesDetailsFragment instance) {
      BaseFragment_MembersInjector.injectPresenterFactory(instance, activityCImpl.factoryProvider.get());
      BaseFragment_MembersInjector.injectService(instance, singletonCImpl.providesVelvaNiaServicesProvider.get());
      BaseFragment_MembersInjector.injectBaseRepository(instance, singletonCImpl.provideBaseRepositoryProvider.get());
      MessagesDetailsFragment_MembersInjector.injectServiceRefactor(instance, singletonCImpl.providesVelvaNiaServicesProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ChangePasswordFragment injectChangePasswordFragment2(ChangePasswordFragment instance) {
      BaseFragment_MembersInjector.injectPresenterFactory(instance, activityCImpl.factoryProvider.get());
      BaseFragment_MembersInjector.injectService(instance, singletonCImpl.providesVelvaNiaServicesProvider.get());
      BaseFragment_MembersInjector.injectBaseRepository(instance, singletonCImpl.provideBaseRepositoryProvider.get());
      ChangePasswordFragment_MembersInjector.injectServiceRefactor(instance, singletonCImpl.providesVelvaNiaServicesProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private LicenseFragment injectLicenseFragment2(LicenseFragment instance) {
      BaseFragment_MembersInjector.injectPresenterFactory(instance, activityCImpl.factoryProvider.get());
      BaseFragment_MembersInjector.injectService(instance, singletonCImpl.providesVelvaNiaServicesProvider.get());
      BaseFragment_MembersInjector.injectBaseRepository(instance, singletonCImpl.provideBaseRepositoryProvider.get());
      return instance;
    }

    /**
     * Five assignments: the three base fields, serviceRefactor (the same Service as the base
     * field) and the PlatformService singleton.
     */
    @CanIgnoreReturnValue
    private AddBasketDialogFragment injectAddBasketDialogFragment2(AddBasketDialogFragment instance) {
      BaseFragment_MembersInjector.injectPresenterFactory(instance, activityCImpl.factoryProvider.get());
      BaseFragment_MembersInjector.injectService(instance, singletonCImpl.providesVelvaNiaServicesProvider.get());
      BaseFragment_MembersInjector.injectBaseRepository(instance, singletonCImpl.provideBaseRepositoryProvider.get());
      AddBasketDialogFragment_MembersInjector.injectServiceRefactor(instance, singletonCImpl.providesVelvaNiaServicesProvider.get());
      AddBasketDialogFragment_MembersInjector.injectPlatformService(instance, singletonCImpl.providesVelvaNiaWebServiceProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private NotificationListFragment injectNotificationListFragment2(
        NotificationListFragment instance) {
      BaseFragment_MembersInjector.injectPresenterFactory(instance, activityCImpl.factoryProvider.get());
      BaseFragment_MembersInjector.injectService(instance, singletonCImpl.providesVelvaNiaServicesProvider.get());
      BaseFragment_MembersInjector.injectBaseRepository(instance, singletonCImpl.provideBaseRepositoryProvider.get());
      return instance;
    }

    /**
     * mService and the base service field both receive the same singleton Service; platformService
     * is the shared PlatformService built from the same Retrofit as that Service.
     */
    @CanIgnoreReturnValue
    private BasketFragment injectBasketFragment2(BasketFragment instance) {
      BaseFragment_MembersInjector.injectPresenterFactory(instance, activityCImpl.factoryProvider.get());
      BaseFragment_MembersInjector.injectService(instance, singletonCImpl.providesVelvaNiaServicesProvider.get());
      BaseFragment_MembersInjector.injectBaseRepository(instance, singletonCImpl.provideBaseRepositoryProvider.get());
      BasketFragment_MembersInjector.injectMService(instance, singletonCImpl.providesVelvaNiaServicesProvider.get());
      BasketFragment_MembersInjector.injectPlatformService(instance, singletonCImpl.providesVelvaNiaWebServiceProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private CategoriesFragment injectCategoriesFragment2(CategoriesFragment instance) {
      BaseFragment_MembersInjector.injectPresenterFactory(instance, activityCImpl.factoryProvider.get());
      BaseFragment_MembersInjector.injectService(instance, singletonCImpl.providesVelvaNiaServicesProvider.get());
      BaseFragment_MembersInjector.injectBaseRepository(instance, singletonCImpl.provideBaseRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ProductGalleryFragment injectProductGalleryFragment2(ProductGalleryFragment instance) {
      BaseFragment_MembersInjector.injectPresenterFactory(instance, activityCImpl.factoryProvider.get());
      BaseFragment_MembersInjector.injectService(instance, singletonCImpl.providesVelvaNiaServicesProvider.get());
      BaseFragment_MembersInjector.injectBaseRepository(instance, singletonCImpl.provideBaseRepositoryProvider.get());
      ProductGalleryFragment_MembersInjector.injectServiceRefactor(instance, singletonCImpl.providesVelvaNiaServicesProvider.get());
      return instance;
    }

    /**
     * Gets BaseRepository and Service only; the activity-level presenter factory is not touched.
     */
    @CanIgnoreReturnValue
    private ProductDescriptionFragment injectProductDescriptionFragment2(
        ProductDescriptionFragment instance) {
      ProductDescriptionFragment_MembersInjector.injectBaseRepository(instance, singletonCImpl.provideBaseRepositoryProvider.get());
      ProductDescriptionFragment_MembersInjector.injectService(instance, singletonCImpl.providesVelvaNiaServicesProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ProfileFragment injectProfileFragment2(ProfileFragment instance) {
      BaseFragment_MembersInjector.injectPresenterFactory(instance, activityCImpl.factoryProvider.get());
      BaseFragment_MembersInjector.injectService(instance, singletonCImpl.providesVelvaNiaServicesProvider.get());
      BaseFragment_MembersInjector.injectBaseRepository(instance, singletonCImpl.provideBaseRepositoryProvider.get());
      ProfileFragment_MembersInjector.injectServiceRefactor(instance, singletonCImpl.providesVelvaNiaServicesProvider.get());
      return instance;
    }

    /**
     * The repository is a fresh OrderRepositoryImpl for every injection, so a recreated fragment
     * gets a new one rather than the previous instance.
     */
    @CanIgnoreReturnValue
    private OrderDetailFragment injectOrderDetailFragment2(OrderDetailFragment instance) {
      OrderDetailFragment_MembersInjector.injectBaseRepository(instance, singletonCImpl.provideBaseRepositoryProvider.get());
      OrderDetailFragment_MembersInjector.injectRepository(instance, orderRepositoryImpl());
      OrderDetailFragment_MembersInjector.injectService(instance, singletonCImpl.providesVelvaNiaServicesProvider.get());
      return instance;
    }

    /**
     * retrofitProvider is a new DynamicRetrofitProvider per injection, but it wraps the singleton
     * Converter.Factory and OkHttpClient, so connection pooling and conversion setup are shared
     * with the rest of the app.
     */
    @CanIgnoreReturnValue
    private SearchProductFragment injectSearchProductFragment2(SearchProductFragment instance) {
      SearchProductFragment_MembersInjector.injectBaseRepository(instance, singletonCImpl.provideBaseRepositoryProvider.get());
      SearchProductFragment_MembersInjector.injectService(instance, singletonCImpl.providesVelvaNiaServicesProvider.get());
      SearchProductFragment_MembersInjector.injectRetrofitProvider(instance, activityCImpl.dynamicRetrofitProvider());
      return instance;
    }

    /**
     * Completes an OrderRepositoryImpl after construction: it gets its own new
     * PosgrestLogRepositoryImpl and ApiProvider, while the Context comes straight from the
     * application module. ViewModelCImpl holds an identical helper of its own.
     */
    @CanIgnoreReturnValue
    private OrderRepositoryImpl injectOrderRepositoryImpl(OrderRepositoryImpl instance) {
      BaseRepository_MembersInjector.injectPosgrestLogRepository(instance, singletonCImpl.posgrestLogRepositoryImpl());
      BaseRepository_MembersInjector.injectApiProvider(instance, singletonCImpl.apiProvider());
      BaseRepository_MembersInjector.injectAppContext(instance, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
      return instance;
    }

    /**
     * Empty body: CommentPopupFragment receives no members from this component, so its
     * dependencies must come from elsewhere, such as its view model.
     */
    @Override
    public void injectCommentPopupFragment(CommentPopupFragment commentPopupFragment) {
    }

    @Override
    public void injectRelatedProductsBottomSheet(RelatedProductsBottomSheet relatedProductsBottomSheet) {
    }

    @Override
    public void injectSimilarProductsBottomSheetFragment(
        SimilarProductsBottomSheetFragment similarProductsBottomSheetFragment) {
    }

    @Override
    public void injectHopiSelectCampaignFragment(HopiSelectCampaignFragment hopiSelectCampaignFragment) {
    }

    @Override
    public void injectBasketFragment(BasketFragment basketFragment) {
      injectBasketFragment2(basketFragment);
    }

    @Override
    public void injectProductGalleryFragment(ProductGalleryFragment productGalleryFragment) {
      injectProductGalleryFragment2(productGalleryFragment);
    }

    @Override
    public void injectProductDescriptionFragment(ProductDescriptionFragment productDescriptionFragment) {
      injectProductDescriptionFragment2(productDescriptionFragment);
    }

    @Override
    public void injectCategoriesFragment(CategoriesFragment categoriesFragment) {
      injectCategoriesFragment2(categoriesFragment);
    }

    @Override
    public void injectNotificationListFragment(NotificationListFragment notificationListFragment) {
      injectNotificationListFragment2(notificationListFragment);
    }

    @Override
    public void injectChangePasswordFragment(ChangePasswordFragment changePasswordFragment) {
      injectChangePasswordFragment2(changePasswordFragment);
    }

    @Override
    public void injectProfileFragment(ProfileFragment profileFragment) {
      injectProfileFragment2(profileFragment);
    }

    @Override
    public void injectCustomerInformationManagementFragment(
        CustomerInformationManagementFragment customerInformationManagementFragment) {
    }

    @Override
    public void injectAddBasketDialogFragment(AddBasketDialogFragment addBasketDialogFragment) {
      injectAddBasketDialogFragment2(addBasketDialogFragment);
    }

    @Override
    public void injectMessagesDetailsFragment(MessagesDetailsFragment messagesDetailsFragment) {
      injectMessagesDetailsFragment2(messagesDetailsFragment);
    }

    @Override
    public void injectLicenseFragment(LicenseFragment licenseFragment) {
      injectLicenseFragment2(licenseFragment);
    }

    @Override
    public void injectDeleteDialogFragment(DeleteDialogFragment deleteDialogFragment) {
    }

    @Override
    public void injectLastViewedProductsFragment(
        LastViewedProductsFragment lastViewedProductsFragment) {
      injectLastViewedProductsFragment2(lastViewedProductsFragment);
    }

    @Override
    public void injectCouponListFragment(CouponListFragment couponListFragment) {
      injectCouponListFragment2(couponListFragment);
    }

    @Override
    public void injectLocalizedFragment(LocalizedFragment localizedFragment) {
    }

    @Override
    public void injectOrderDetailFragment(OrderDetailFragment orderDetailFragment) {
      injectOrderDetailFragment2(orderDetailFragment);
    }

    @Override
    public void injectSearchProductFragment(SearchProductFragment searchProductFragment) {
      injectSearchProductFragment2(searchProductFragment);
    }

    @Override
    public void injectShowcaseFragment(ShowcaseFragment showcaseFragment) {
      injectShowcaseFragment2(showcaseFragment);
    }

    @Override
    public void injectContentViewerFragment(ContentViewerFragment contentViewerFragment) {
      injectContentViewerFragment2(contentViewerFragment);
    }

    @Override
    public void injectFavoritesFragment(FavoritesFragment favoritesFragment) {
      injectFavoritesFragment2(favoritesFragment);
    }

    @Override
    public void injectNewMessageBottomSheetFragment(
        NewMessageBottomSheetFragment newMessageBottomSheetFragment) {
      injectNewMessageBottomSheetFragment2(newMessageBottomSheetFragment);
    }

    @Override
    public void injectAboutTheAppFragment(AboutTheAppFragment aboutTheAppFragment) {
      injectAboutTheAppFragment2(aboutTheAppFragment);
    }

    @Override
    public void injectContactUsFragment(ContactUsFragment contactUsFragment) {
      injectContactUsFragment2(contactUsFragment);
    }

    @Override
    public void injectStockAlarmFragment(StockAlarmFragment stockAlarmFragment) {
      injectStockAlarmFragment2(stockAlarmFragment);
    }

    @Override
    public void injectPriceAlarmFragment(PriceAlarmFragment priceAlarmFragment) {
      injectPriceAlarmFragment2(priceAlarmFragment);
    }

    @Override
    public void injectAddPriceAlarmFragment(AddPriceAlarmFragment addPriceAlarmFragment) {
      injectAddPriceAlarmFragment2(addPriceAlarmFragment);
    }
  }

  /**
   * Component for a view attached directly to an activity; like the fragment-view component it
   * adds no bindings and only keeps its ancestors.
   */
  private static final class ViewCImpl extends VelvaniaApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Per-activity component: it owns the one activity-scoped binding (the presenter factory),
   * exposes view-model lookup for the activity and its fragments, and field-injects the activity
   * classes listed below.
   */
  private static final class ActivityCImpl extends VelvaniaApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    /**
     * Kept so initCallback() can hand this Activity to InitCallbackModule each time a presenter is
     * built.
     */
    private final Activity activity;

    /**
     * Package-private so FragmentCImpl can read it directly; it is null until initialize() runs in
     * the constructor.
     */
    Provider<MobileLinkParsePresenter.Factory> factoryProvider;

    ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activity = activityParam;

      // Must run inside the constructor: injection methods read factoryProvider without a null
      // check, so a component handed out before this call would fail with a NullPointerException.
      initialize(activityParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final Activity activityParam) {
      // SingleCheck caches the first factory without taking a lock, giving one
      // MobileLinkParsePresenter.Factory per activity component; concurrent first calls could each
      // build one.
      this.factoryProvider = SingleCheck.provider(new SwitchingProvider<MobileLinkParsePresenter.Factory>(singletonCImpl, activityRetainedCImpl, activityCImpl, 0));
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // A new InternalFactoryFactory on every call, pairing this activity's key map with a
      // ViewModelCBuilder that roots view models at the activity-retained component.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Lists every view model this graph can create, keyed by class-name strings, so
     * LazyClassKeyMap resolves a Class only when looked up instead of loading all 36 classes up
     * front.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // The 36 entries match builderWithExpectedSize(36); the values are whatever each
      // KeyModule.provide() returns. Guava's build() throws on a repeated key, so a view model
      // added twice fails here. A new map is built on each call.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(36).put(AboutTheAppVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AboutTheAppVM_HiltModules.KeyModule.provide()).put(AddressDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AddressDetailViewModel_HiltModules.KeyModule.provide()).put(AddressListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AddressListViewModel_HiltModules.KeyModule.provide()).put(AlarmVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AlarmVM_HiltModules.KeyModule.provide()).put(BasketFragmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BasketFragmentViewModel_HiltModules.KeyModule.provide()).put(BasketViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BasketViewModel_HiltModules.KeyModule.provide()).put(CategoriesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CategoriesViewModel_HiltModules.KeyModule.provide()).put(CommentPopupViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CommentPopupViewModel_HiltModules.KeyModule.provide()).put(ContactUsVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ContactUsVM_HiltModules.KeyModule.provide()).put(CouponListVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CouponListVM_HiltModules.KeyModule.provide()).put(CreateNewMessageViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CreateNewMessageViewModel_HiltModules.KeyModule.provide()).put(CustomerInformationManagementViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CustomerInformationManagementViewModel_HiltModules.KeyModule.provide()).put(HopiSelectCampaignViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, HopiSelectCampaignViewModel_HiltModules.KeyModule.provide()).put(KvkkApproveWindowViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, KvkkApproveWindowViewModel_HiltModules.KeyModule.provide()).put(LastViewedProductsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LastViewedProductsViewModel_HiltModules.KeyModule.provide()).put(LicenseViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LicenseViewModel_HiltModules.KeyModule.provide()).put(MainVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MainVM_HiltModules.KeyModule.provide()).put(MessagesDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MessagesDetailsViewModel_HiltModules.KeyModule.provide()).put(MyMessagesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MyMessagesViewModel_HiltModules.KeyModule.provide()).put(NewGetOrderViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, NewGetOrderViewModel_HiltModules.KeyModule.provide()).put(NotificationListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, NotificationListViewModel_HiltModules.KeyModule.provide()).put(OrderReturnViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, OrderReturnViewModel_HiltModules.KeyModule.provide()).put(OrderViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, OrderViewModel_HiltModules.KeyModule.provide()).put(PointFragmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PointFragmentViewModel_HiltModules.KeyModule.provide()).put(ProductDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProductDetailViewModel_HiltModules.KeyModule.provide()).put(ProductGalleryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProductGalleryViewModel_HiltModules.KeyModule.provide()).put(ProfileFragmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProfileFragmentViewModel_HiltModules.KeyModule.provide()).put(RelatedProductsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RelatedProductsViewModel_HiltModules.KeyModule.provide()).put(SelectDeliveryAddressAreaViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SelectDeliveryAddressAreaViewModel_HiltModules.KeyModule.provide()).put(SelectDeliveryTimeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SelectDeliveryTimeViewModel_HiltModules.KeyModule.provide()).put(SharedViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SharedViewModel_HiltModules.KeyModule.provide()).put(ShowcaseViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ShowcaseViewModel_HiltModules.KeyModule.provide()).put(SimilarProductsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SimilarProductsViewModel_HiltModules.KeyModule.provide()).put(SlidableFeaturesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SlidableFeaturesViewModel_HiltModules.KeyModule.provide()).put(SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SplashViewModel_HiltModules.KeyModule.provide()).put(VelvaniaSettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, VelvaniaSettingViewModel_HiltModules.KeyModule.provide()).build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Separate from getHiltInternalFactoryFactory: it gives callers a bare builder over the same
      // singleton and activity-retained parents.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Each view gets a new ViewCImpl sharing this activity's factoryProvider through the
      // activityCImpl reference.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Each fragment gets its own FragmentCImpl, but all of them read this component's
      // factoryProvider and therefore share one presenter factory.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public void injectSlidableFeaturesActivity(
        SlidableFeaturesActivity slidableFeaturesActivity) {
    }

    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
      injectLoginActivity2(loginActivity);
    }

    @Override
    public void injectOurStoresActivity(OurStoresActivity ourStoresActivity) {
      injectOurStoresActivity2(ourStoresActivity);
    }

    @Override
    public void injectBuyWebviewActivity(BuyWebviewActivity buyWebviewActivity) {
      injectBuyWebviewActivity2(buyWebviewActivity);
    }

    @Override
    public void injectContentHtmlWebActivity(ContentHtmlWebActivity contentHtmlWebActivity) {
      injectContentHtmlWebActivity2(contentHtmlWebActivity);
    }

    @Override
    public void injectWebAppActivity(WebAppActivity webAppActivity) {
    }

    @Override
    public void injectProductSendCommentActivity(
        ProductSendCommentActivity productSendCommentActivity) {
      injectProductSendCommentActivity2(productSendCommentActivity);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
      injectSplashActivity2(splashActivity);
    }

    @Override
    public void injectNewGetOrderActivity(NewGetOrderActivity newGetOrderActivity) {
      injectNewGetOrderActivity2(newGetOrderActivity);
    }

    @Override
    public void injectProductDetailActivity(ProductDetailActivity productDetailActivity) {
      injectProductDetailActivity2(productDetailActivity);
    }

    @Override
    public void injectDeepLinkActivity(DeepLinkActivity deepLinkActivity) {
      injectDeepLinkActivity2(deepLinkActivity);
    }

    /**
     * Sets Service and BaseRepository, both app-wide singletons, so LoginActivity sees the same
     * instances as every fragment and view model.
     */
    @CanIgnoreReturnValue
    private LoginActivity injectLoginActivity2(LoginActivity instance) {
      LoginActivity_MembersInjector.injectService(instance, singletonCImpl.providesVelvaNiaServicesProvider.get());
      LoginActivity_MembersInjector.injectBaseRepository(instance, singletonCImpl.provideBaseRepositoryProvider.get());
      return instance;
    }

    /**
     * The presenter factory is the same cached object that fragments in this activity receive;
     * retrofitProvider is a new DynamicRetrofitProvider per call over the shared converter and
     * client.
     */
    @CanIgnoreReturnValue
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectPresenterFactory(instance, factoryProvider.get());
      MainActivity_MembersInjector.injectBaseRepository(instance, singletonCImpl.provideBaseRepositoryProvider.get());
      MainActivity_MembersInjector.injectService(instance, singletonCImpl.providesVelvaNiaServicesProvider.get());
      MainActivity_MembersInjector.injectPlatformService(instance, singletonCImpl.providesVelvaNiaWebServiceProvider.get());
      MainActivity_MembersInjector.injectRetrofitProvider(instance, dynamicRetrofitProvider());
      return instance;
    }

    /**
     * The presenter is a new InitPresenterImpl bound to this activity through initCallback();
     * PlatformService, Service and BaseRepository are singletons.
     */
    @CanIgnoreReturnValue
    private SplashActivity injectSplashActivity2(SplashActivity instance) {
      SplashActivity_MembersInjector.injectPresenter(instance, initPresenterImpl());
      SplashActivity_MembersInjector.injectPlatformService(instance, singletonCImpl.providesVelvaNiaWebServiceProvider.get());
      SplashActivity_MembersInjector.injectService(instance, singletonCImpl.providesVelvaNiaServicesProvider.get());
      SplashActivity_MembersInjector.injectBaseRepo(instance, singletonCImpl.provideBaseRepositoryProvider.get());
      return instance;
    }

    /**
     * Gets BaseRepository and Service only; the store-list activity uses no activity-scoped
     * bindings.
     */
    @CanIgnoreReturnValue
    private OurStoresActivity injectOurStoresActivity2(OurStoresActivity instance) {
      OurStoresActivity_MembersInjector.injectBaseRepository(instance, singletonCImpl.provideBaseRepositoryProvider.get());
      OurStoresActivity_MembersInjector.injectService(instance, singletonCImpl.providesVelvaNiaServicesProvider.get());
      return instance;
    }

    /**
     * Service and BaseRepository singletons only; the order of the two calls has no effect since
     * each sets an independent field.
     */
    @CanIgnoreReturnValue
    private BuyWebviewActivity injectBuyWebviewActivity2(BuyWebviewActivity instance) {
      BuyWebviewActivity_MembersInjector.injectService(instance, singletonCImpl.providesVelvaNiaServicesProvider.get());
      BuyWebviewActivity_MembersInjector.injectBaseRepository(instance, singletonCImpl.provideBaseRepositoryProvider.get());
      return instance;
    }

    /**
     * ProductDetailActivity receives the two singletons only; its repositories are built in its
     * view model's component instead.
     */
    @CanIgnoreReturnValue
    private ProductDetailActivity injectProductDetailActivity2(ProductDetailActivity instance) {
      ProductDetailActivity_MembersInjector.injectBaseRepository(instance, singletonCImpl.provideBaseRepositoryProvider.get());
      ProductDetailActivity_MembersInjector.injectService(instance, singletonCImpl.providesVelvaNiaServicesProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ContentHtmlWebActivity injectContentHtmlWebActivity2(ContentHtmlWebActivity instance) {
      ContentHtmlWebActivity_MembersInjector.injectBaseRepository(instance, singletonCImpl.provideBaseRepositoryProvider.get());
      ContentHtmlWebActivity_MembersInjector.injectService(instance, singletonCImpl.providesVelvaNiaServicesProvider.get());
      return instance;
    }

    /**
     * Only serviceRefactor is set, receiving the singleton Service.
     */
    @CanIgnoreReturnValue
    private ProductSendCommentActivity injectProductSendCommentActivity2(
        ProductSendCommentActivity instance) {
      ProductSendCommentActivity_MembersInjector.injectServiceRefactor(instance, singletonCImpl.providesVelvaNiaServicesProvider.get());
      return instance;
    }

    /**
     * One field: the BaseRepository singleton.
     */
    @CanIgnoreReturnValue
    private NewGetOrderActivity injectNewGetOrderActivity2(NewGetOrderActivity instance) {
      NewGetOrderActivity_MembersInjector.injectBaseRepository(instance, singletonCImpl.provideBaseRepositoryProvider.get());
      return instance;
    }

    /**
     * Like SplashActivity it gets a fresh InitPresenterImpl, so the two activities never share
     * presenter state; webService receives the PlatformService singleton under a different field
     * name.
     */
    @CanIgnoreReturnValue
    private DeepLinkActivity injectDeepLinkActivity2(DeepLinkActivity instance) {
      DeepLinkActivity_MembersInjector.injectPresenter(instance, initPresenterImpl());
      DeepLinkActivity_MembersInjector.injectBaseRepo(instance, singletonCImpl.provideBaseRepositoryProvider.get());
      DeepLinkActivity_MembersInjector.injectWebService(instance, singletonCImpl.providesVelvaNiaWebServiceProvider.get());
      DeepLinkActivity_MembersInjector.injectService(instance, singletonCImpl.providesVelvaNiaServicesProvider.get());
      return instance;
    }

    /**
     * Fills BaseRepository-declared members on a new InitPresenterImpl: a fresh
     * PosgrestLogRepositoryImpl, a fresh ApiProvider and the application Context.
     */
    @CanIgnoreReturnValue
    private InitPresenterImpl injectInitPresenterImpl(InitPresenterImpl instance) {
      BaseRepository_MembersInjector.injectPosgrestLogRepository(instance, singletonCImpl.posgrestLogRepositoryImpl());
      BaseRepository_MembersInjector.injectApiProvider(instance, singletonCImpl.apiProvider());
      BaseRepository_MembersInjector.injectAppContext(instance, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
      return instance;
    }

    /**
     * Unscoped: every call makes a new DynamicRetrofitProvider, but both constructor arguments
     * come from DoubleCheck singletons, so all instances share one converter factory and one
     * OkHttpClient.
     */
    DynamicRetrofitProvider dynamicRetrofitProvider() {
      return new DynamicRetrofitProvider(singletonCImpl.provideConvertFactoryProvider.get(), singletonCImpl.provideOkHttpClientProvider.get());
    }

    /**
     * Constructor injection first (callback for this activity, singleton Service), then member
     * injection; this order is required because members can only be set on an existing instance.
     */
    InitPresenterImpl initPresenterImpl() {
      return injectInitPresenterImpl(InitPresenterImpl_Factory.newInstance(initCallback(), singletonCImpl.providesVelvaNiaServicesProvider.get()));
    }

    /**
     * Asks InitCallbackModule on each call, passing the Activity this component was built for, so
     * a presenter's callback is always tied to its own activity.
     */
    InitCallback initCallback() {
      return InitCallbackModule_ProvideInitCallbackFactory.provideInitCallback(activity);
    }

    /**
     * Single provider class for this component's bindings, chosen by id; id 0 is the only case,
     * and any other id throws an AssertionError.
     */
    @SuppressWarnings("unchecked")
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ActivityCImpl activityCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.velvania.shopper.app_modules.link.MobileLinkParsePresenter.Factory
          // The factory object is cached per activity, but each create(...) builds a new
          // presenter: callback and FragmentActivity come from the caller, while the application
          // Context, BaseRepository and Service come from the singleton component.
          return (T) new MobileLinkParsePresenter.Factory() {
            @Override
            public MobileLinkParsePresenter create(MobileLinkParseCallback callback,
                FragmentActivity activity) {
              return new MobileLinkParsePresenter(callback, activity, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideBaseRepositoryProvider.get(), singletonCImpl.providesVelvaNiaServicesProvider.get());
            }
          };

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component for one view model instance: it holds the SavedStateHandle, a scoped
   * ContextDependency and one provider per view model, plus helper methods that build each
   * repository and use case fresh on every call.
   */
  private static final class ViewModelCImpl extends VelvaniaApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Kept as a field because AlarmVM and SlidableFeaturesViewModel read it when their
     * SwitchingProvider case runs, long after the constructor returns.
     */
    private final SavedStateHandle savedStateHandle;

    private final ViewModelCImpl viewModelCImpl = this;

    Provider<AboutTheAppVM> aboutTheAppVMProvider;

    Provider<AddressDetailViewModel> addressDetailViewModelProvider;

    Provider<AddressListViewModel> addressListViewModelProvider;

    Provider<AlarmVM> alarmVMProvider;

    Provider<BasketFragmentViewModel> basketFragmentViewModelProvider;

    Provider<BasketViewModel> basketViewModelProvider;

    Provider<CategoriesViewModel> categoriesViewModelProvider;

    Provider<CommentPopupViewModel> commentPopupViewModelProvider;

    Provider<ContactUsVM> contactUsVMProvider;

    Provider<CouponListVM> couponListVMProvider;

    Provider<CreateNewMessageViewModel> createNewMessageViewModelProvider;

    Provider<CustomerInformationManagementViewModel> customerInformationManagementViewModelProvider;

    /**
     * The one scoped binding here: within a single ViewModelCImpl every request for
     * ContextDependency gets the same object, whereas separate view model components each get
     * their own.
     */
    Provider<ContextDependency> provideContextDependencyProvider;

    Provider<HopiSelectCampaignViewModel> hopiSelectCampaignViewModelProvider;

    Provider<KvkkApproveWindowViewModel> kvkkApproveWindowViewModelProvider;

    Provider<LastViewedProductsViewModel> lastViewedProductsViewModelProvider;

    Provider<LicenseViewModel> licenseViewModelProvider;

    Provider<MainVM> mainVMProvider;

    Provider<MessagesDetailsViewModel> messagesDetailsViewModelProvider;

    Provider<MyMessagesViewModel> myMessagesViewModelProvider;

    Provider<NewGetOrderViewModel> newGetOrderViewModelProvider;

    Provider<NotificationListViewModel> notificationListViewModelProvider;

    Provider<OrderReturnViewModel> orderReturnViewModelProvider;

    Provider<OrderViewModel> orderViewModelProvider;

    Provider<PointFragmentViewModel> pointFragmentViewModelProvider;

    Provider<ProductDetailViewModel> productDetailViewModelProvider;

    Provider<ProductGalleryViewModel> productGalleryViewModelProvider;

    Provider<ProfileFragmentViewModel> profileFragmentViewModelProvider;

    Provider<RelatedProductsViewModel> relatedProductsViewModelProvider;

    Provider<SelectDeliveryAddressAreaViewModel> selectDeliveryAddressAreaViewModelProvider;

    Provider<SelectDeliveryTimeViewModel> selectDeliveryTimeViewModelProvider;

    Provider<SharedViewModel> sharedViewModelProvider;

    Provider<ShowcaseViewModel> showcaseViewModelProvider;

    Provider<SimilarProductsViewModel> similarProductsViewModelProvider;

    Provider<SlidableFeaturesViewModel> slidableFeaturesViewModelProvider;

    Provider<SplashViewModel> splashViewModelProvider;

    Provider<VelvaniaSettingViewModel> velvaniaSettingViewModelProvider;

    ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;

      // The providers are split across two methods only to keep each method small; both must
      // finish before any provider is used, and their relative order does not matter because
      // SwitchingProvider reads fields only inside get().
      initialize(savedStateHandleParam, viewModelLifecycleParam);
      initialize2(savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Wrapped in DoubleCheck so the ContextDependency is made once per component under a lock;
      // it is id 1 even though it is assigned first, so ids do not follow field order.
      this.provideContextDependencyProvider = DoubleCheck.provider(new SwitchingProvider<ContextDependency>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1));
      // The view model providers are plain SwitchingProviders, not cached: each get() builds a new
      // view model, so a caller that must keep one instance has to hold on to it.
      this.aboutTheAppVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.addressDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.addressListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.alarmVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.basketFragmentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.basketViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.categoriesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.commentPopupViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.contactUsVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.couponListVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.createNewMessageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.customerInformationManagementViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.hopiSelectCampaignViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.kvkkApproveWindowViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.lastViewedProductsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.licenseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.mainVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.messagesDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.myMessagesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.newGetOrderViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.notificationListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.orderReturnViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.orderViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.pointFragmentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
    }

    @SuppressWarnings("unchecked")
    private void initialize2(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // ids 25 to 36 continue the numbering from initialize(); each id must match the case with
      // the same number in SwitchingProvider.get().
      this.productDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.productGalleryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.profileFragmentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.relatedProductsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.selectDeliveryAddressAreaViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.selectDeliveryTimeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.sharedViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.showcaseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.similarProductsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.slidableFeaturesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.splashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.velvaniaSettingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
    }

    /**
     * The raw Provider casts let typed providers sit in a map of Provider<ViewModel>; every class
     * listed in getViewModelKeys appears here under its binds key, 36 entries in all, and
     * duplicates would make build() throw.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(36).put(AboutTheAppVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) aboutTheAppVMProvider)).put(AddressDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) addressDetailViewModelProvider)).put(AddressListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) addressListViewModelProvider)).put(AlarmVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) alarmVMProvider)).put(BasketFragmentViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) basketFragmentViewModelProvider)).put(BasketViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) basketViewModelProvider)).put(CategoriesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) categoriesViewModelProvider)).put(CommentPopupViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) commentPopupViewModelProvider)).put(ContactUsVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) contactUsVMProvider)).put(CouponListVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) couponListVMProvider)).put(CreateNewMessageViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) createNewMessageViewModelProvider)).put(CustomerInformationManagementViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) customerInformationManagementViewModelProvider)).put(HopiSelectCampaignViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) hopiSelectCampaignViewModelProvider)).put(KvkkApproveWindowViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) kvkkApproveWindowViewModelProvider)).put(LastViewedProductsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) lastViewedProductsViewModelProvider)).put(LicenseViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) licenseViewModelProvider)).put(MainVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) mainVMProvider)).put(MessagesDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) messagesDetailsViewModelProvider)).put(MyMessagesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) myMessagesViewModelProvider)).put(NewGetOrderViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) newGetOrderViewModelProvider)).put(NotificationListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) notificationListViewModelProvider)).put(OrderReturnViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) orderReturnViewModelProvider)).put(OrderViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) orderViewModelProvider)).put(PointFragmentViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) pointFragmentViewModelProvider)).put(ProductDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) productDetailViewModelProvider)).put(ProductGalleryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) productGalleryViewModelProvider)).put(ProfileFragmentViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) profileFragmentViewModelProvider)).put(RelatedProductsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) relatedProductsViewModelProvider)).put(SelectDeliveryAddressAreaViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) selectDeliveryAddressAreaViewModelProvider)).put(SelectDeliveryTimeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) selectDeliveryTimeViewModelProvider)).put(SharedViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) sharedViewModelProvider)).put(ShowcaseViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) showcaseViewModelProvider)).put(SimilarProductsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) similarProductsViewModelProvider)).put(SlidableFeaturesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) slidableFeaturesViewModelProvider)).put(SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) splashViewModelProvider)).put(VelvaniaSettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) velvaniaSettingViewModelProvider)).build());
    }

    /**
     * Always empty: no view model here is created through an assisted factory.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * Dispatches on id to build the object for one binding; the (T) casts are unchecked, so an id
     * wired to the wrong field type would only fail with a ClassCastException at the caller.
     */
    @SuppressWarnings("unchecked")
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.velvania.shopper.app_modules.app_info.aboutapp.AboutTheAppVM
          // Draws on the cached ContextDependency, so AboutTheAppVM shares it with anything else
          // in the same component, such as an AlarmMapper.
          return (T) new AboutTheAppVM(viewModelCImpl.provideContextDependencyProvider.get());

          case 1: // com.velvania.shopper.domain.ContextDependency
          // Builds the ContextDependency from the application Context; DoubleCheck ensures this
          // case runs at most once per component.
          return (T) ContextDependency_ProvideContextDependencyFactory.provideContextDependency(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2: // com.velvania.shopper.app_modules.address.AddressDetailViewModel
          // A fresh AddressRepository is built for this view model from the three singleton
          // services.
          return (T) new AddressDetailViewModel(viewModelCImpl.addressRepository());

          case 3: // com.velvania.shopper.app_modules.address.AddressListViewModel
          // The use case wraps a new BasketRepositoryImpl, so this view model does not share
          // repository state with BasketViewModel or ShowcaseViewModel.
          return (T) new AddressListViewModel(viewModelCImpl.basketUseCaseImpl());

          case 4: // com.velvania.shopper.app_modules.alarm.AlarmVM
          // Gets a new AlarmUseCaseImpl plus the SavedStateHandle this component was built with.
          return (T) new AlarmVM(viewModelCImpl.alarmUseCaseImpl(), viewModelCImpl.savedStateHandle);

          case 5: // com.velvania.shopper.app_modules.basket.BasketFragmentViewModel
          return (T) new BasketFragmentViewModel(viewModelCImpl.basketFragmentRepository());

          case 6: // com.velvania.shopper.app_modules.basket.BasketViewModel
          return (T) new BasketViewModel(viewModelCImpl.basketUseCaseImpl());

          case 7: // com.velvania.shopper.app_modules.categories.CategoriesViewModel
          return (T) new CategoriesViewModel(viewModelCImpl.categoriesRepository());

          case 8: // com.velvania.shopper.app_modules.product_comment.CommentPopupViewModel
          return (T) new CommentPopupViewModel(viewModelCImpl.commentRepositoryImpl());

          case 9: // com.velvania.shopper.app_modules.app_info.contactUs.ContactUsVM
          // No dependencies: the view model is constructed directly.
          return (T) new ContactUsVM();

          case 10: // com.velvania.shopper.app_modules.coupon.CouponListVM
          return (T) new CouponListVM(viewModelCImpl.couponUseCaseImpl());

          case 11: // com.velvania.shopper.app_modules.my_messages.CreateNewMessageViewModel
          // Receives the app-wide BaseRepository and Service, not a per-view-model repository.
          return (T) new CreateNewMessageViewModel(singletonCImpl.provideBaseRepositoryProvider.get(), singletonCImpl.providesVelvaNiaServicesProvider.get());

          case 12: // com.velvania.shopper.app_modules.register_customer_info_management.CustomerInformationManagementViewModel
          // Two separate repositories, each freshly built and completed for this one view model.
          return (T) new CustomerInformationManagementViewModel(viewModelCImpl.customerRepository(), viewModelCImpl.addressRepository());

          case 13: // com.velvania.shopper.app_modules.hopi.HopiSelectCampaignViewModel
          return (T) new HopiSelectCampaignViewModel(viewModelCImpl.hopiRepository());

          case 14: // com.velvania.shopper.app_modules.kvkk.KvkkApproveWindowViewModel
          return (T) new KvkkApproveWindowViewModel(singletonCImpl.providesVelvaNiaWebServiceProvider.get(), singletonCImpl.provideBaseRepositoryProvider.get());

          case 15: // com.velvania.shopper.app_modules.last_viewed_products.LastViewedProductsViewModel
          // Built with a no-argument constructor, then BaseRepository and PlatformService are set
          // as fields by injectLastViewedProductsViewModel.
          return (T) viewModelCImpl.injectLastViewedProductsViewModel(LastViewedProductsViewModel_Factory.newInstance());

          case 16: // com.velvania.shopper.app_modules.app_info.license.LicenseViewModel
          return (T) new LicenseViewModel();

          case 17: // com.velvania.shopper.main.MainVM
          // The use case wraps a fresh SendHeapRepositoryImpl, and mainRepositoryImpl() lives on
          // the singleton component yet is unscoped, so it also builds a new instance per call.
          return (T) new MainVM(viewModelCImpl.sendHeapRegisterDeviceUseCaseImpl(), singletonCImpl.mainRepositoryImpl());

          case 18: // com.velvania.shopper.app_modules.my_messages.MessagesDetailsViewModel
          return (T) new MessagesDetailsViewModel(singletonCImpl.provideBaseRepositoryProvider.get(), singletonCImpl.providesVelvaNiaServicesProvider.get());

          case 19: // com.velvania.shopper.app_modules.my_messages.MyMessagesViewModel
          return (T) new MyMessagesViewModel(singletonCImpl.provideBaseRepositoryProvider.get(), singletonCImpl.providesVelvaNiaServicesProvider.get());

          case 20: // com.velvania.shopper.app_modules.order.NewGetOrderViewModel
          // addToCartUseCaseImpl() and getOrderUseCaseImpl() each call orderRepositoryImpl(), so
          // one NewGetOrderViewModel ends up with two distinct OrderRepositoryImpl objects;
          // timeFilterManager() adds a third fresh object.
          return (T) new NewGetOrderViewModel(viewModelCImpl.addToCartUseCaseImpl(), viewModelCImpl.timeFilterManager(), viewModelCImpl.getOrderUseCaseImpl());

          case 21: // com.velvania.shopper.app_modules.notification_center.NotificationListViewModel
          return (T) new NotificationListViewModel();

          case 22: // com.velvania.shopper.app_modules.order.OrderReturnViewModel
          // A fresh OrderRepositoryImpl per view model; OrderViewModel below gets its own separate
          // one.
          return (T) new OrderReturnViewModel(viewModelCImpl.orderRepositoryImpl());

          case 23: // com.velvania.shopper.app_modules.order.OrderViewModel
          return (T) new OrderViewModel(viewModelCImpl.orderRepositoryImpl());

          case 24: // com.velvania.shopper.app_modules.points.PointFragmentViewModel
          return (T) new PointFragmentViewModel(viewModelCImpl.pointsRepository());

          case 25: // com.velvania.shopper.app_modules.product_detail.ProductDetailViewModel
          // Constructor arguments first, then field injection. productDetailRepositoryImpl() runs
          // twice here, once directly and once inside whichStoreUseCaseImpl(), so two separate
          // ProductDetailRepositoryImpl objects are made for one view model.
          return (T) viewModelCImpl.injectProductDetailViewModel(ProductDetailViewModel_Factory.newInstance(singletonCImpl.productDetailRepositoryImpl(), viewModelCImpl.whichStoreUseCaseImpl(), viewModelCImpl.productRepository(), viewModelCImpl.personalizationRepository()));

          case 26: // com.velvania.shopper.app_modules.product_gallery.ProductGalleryViewModel
          // Only the singleton Service is needed; nothing is built per view model.
          return (T) new ProductGalleryViewModel(singletonCImpl.providesVelvaNiaServicesProvider.get());

          case 27: // com.velvania.shopper.app_modules.profile.ProfileFragmentViewModel
          return (T) new ProfileFragmentViewModel(singletonCImpl.providesVelvaNiaWebServiceProvider.get(), singletonCImpl.provideBaseRepositoryProvider.get());

          case 28: // com.velvania.shopper.app_modules.product_gallery.related_products.RelatedProductsViewModel
          return (T) new RelatedProductsViewModel(singletonCImpl.provideBaseRepositoryProvider.get(), singletonCImpl.providesVelvaNiaServicesProvider.get());

          case 29: // com.velvania.shopper.app_modules.location_based_shipping.SelectDeliveryAddressAreaViewModel
          // Both repositories are created fresh for this view model.
          return (T) new SelectDeliveryAddressAreaViewModel(viewModelCImpl.addressRepository(), viewModelCImpl.locationBasedShippingRepository());

          case 30: // com.velvania.shopper.app_modules.location_based_shipping.SelectDeliveryTimeViewModel
          return (T) new SelectDeliveryTimeViewModel(viewModelCImpl.locationBasedShippingRepository());

          case 31: // com.velvania.shopper.SharedViewModel
          // SharedViewModel and its factory live in this file's package, so they need no import;
          // construction takes BaseRepository, then Service is set as a field.
          return (T) viewModelCImpl.injectSharedViewModel(SharedViewModel_Factory.newInstance(singletonCImpl.provideBaseRepositoryProvider.get()));

          case 32: // com.velvania.shopper.app_modules.showcase.ShowcaseViewModel
          // Gets a new BasketUseCaseImpl (with its own BasketRepositoryImpl) and a new
          // CustomerRepository.
          return (T) new ShowcaseViewModel(viewModelCImpl.basketUseCaseImpl(), viewModelCImpl.customerRepository());

          case 33: // com.velvania.shopper.app_modules.favorite.similar_products.SimilarProductsViewModel
          return (T) new SimilarProductsViewModel(viewModelCImpl.similarProductsRepository());

          case 34: // com.velvania.shopper.app_modules.product_detail.slidable.SlidableFeaturesViewModel
          // Combines this component's SavedStateHandle, a fresh CommentRepositoryImpl and the
          // component's cached ContextDependency.
          return (T) new SlidableFeaturesViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.commentRepositoryImpl(), viewModelCImpl.provideContextDependencyProvider.get());

          case 35: // com.velvania.shopper.app_modules.app_opening.SplashViewModel
          return (T) new SplashViewModel(viewModelCImpl.splashRepository());

          case 36: // com.velvania.shopper.app_modules.kvkk.VelvaniaSettingViewModel
          return (T) new VelvaniaSettingViewModel(viewModelCImpl.getSiteSettingByKeyRepository());

          // Reached only if an id is used that has no case; ids 0 to 36 are all covered above.
          default: throw new AssertionError(id);
        }
      }
    }

    /**
     * Fields are set after construction, so the view model must not use them in its constructor.
     */
    @CanIgnoreReturnValue
    private LastViewedProductsViewModel injectLastViewedProductsViewModel(
        LastViewedProductsViewModel instance) {
      LastViewedProductsViewModel_MembersInjector.injectBaseRepository(instance, singletonCImpl.provideBaseRepositoryProvider.get());
      LastViewedProductsViewModel_MembersInjector.injectPlatformService(instance, singletonCImpl.providesVelvaNiaWebServiceProvider.get());
      return instance;
    }

    /**
     * Sets the Service field after SharedViewModel_Factory has supplied the BaseRepository through
     * the constructor.
     */
    @CanIgnoreReturnValue
    private SharedViewModel injectSharedViewModel(SharedViewModel instance) {
      SharedViewModel_MembersInjector.injectService(instance, singletonCImpl.providesVelvaNiaServicesProvider.get());
      return instance;
    }

    /**
     * Runs after the four-argument constructor; these two fields are therefore unavailable while
     * the constructor itself runs.
     */
    @CanIgnoreReturnValue
    private ProductDetailViewModel injectProductDetailViewModel(ProductDetailViewModel instance) {
      ProductDetailViewModel_MembersInjector.injectBaseRepository(instance, singletonCImpl.provideBaseRepositoryProvider.get());
      ProductDetailViewModel_MembersInjector.injectPlatformService(instance, singletonCImpl.providesVelvaNiaWebServiceProvider.get());
      return instance;
    }

    /**
     * Unscoped: a new PersonalizationRepository per call, built on the singleton PlatformService
     * and then completed with BaseRepository members.
     */
    PersonalizationRepository personalizationRepository() {
      return injectPersonalizationRepository(PersonalizationRepository_Factory.newInstance(singletonCImpl.providesVelvaNiaWebServiceProvider.get()));
    }

    /**
     * Separate from FragmentCImpl's method of the same name but built the same way; each call
     * returns a new instance.
     */
    OrderRepositoryImpl orderRepositoryImpl() {
      return injectOrderRepositoryImpl(OrderRepositoryImpl_Factory.newInstance(singletonCImpl.providesVelvaNiaWebServiceProvider.get(), singletonCImpl.providesVelvaNiaServicesProvider.get()));
    }

    /**
     * The BaseRepository-member helpers below all follow one pattern: a new
     * PosgrestLogRepositoryImpl, a new ApiProvider and the application Context, set on the
     * instance they are given.
     */
    @CanIgnoreReturnValue
    private PersonalizationRepository injectPersonalizationRepository(
        PersonalizationRepository instance) {
      BaseRepository_MembersInjector.injectPosgrestLogRepository(instance, singletonCImpl.posgrestLogRepositoryImpl());
      BaseRepository_MembersInjector.injectApiProvider(instance, singletonCImpl.apiProvider());
      BaseRepository_MembersInjector.injectAppContext(instance, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
      return instance;
    }

    @CanIgnoreReturnValue
    private CustomerRepository injectCustomerRepository(CustomerRepository instance) {
      BaseRepository_MembersInjector.injectPosgrestLogRepository(instance, singletonCImpl.posgrestLogRepositoryImpl());
      BaseRepository_MembersInjector.injectApiProvider(instance, singletonCImpl.apiProvider());
      BaseRepository_MembersInjector.injectAppContext(instance, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
      return instance;
    }

    @CanIgnoreReturnValue
    private AlarmRepositoryImpl injectAlarmRepositoryImpl(AlarmRepositoryImpl instance) {
      BaseRepository_MembersInjector.injectPosgrestLogRepository(instance, singletonCImpl.posgrestLogRepositoryImpl());
      BaseRepository_MembersInjector.injectApiProvider(instance, singletonCImpl.apiProvider());
      BaseRepository_MembersInjector.injectAppContext(instance, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
      return instance;
    }

    /**
     * Builds a new repository and a new mapper on every call; the mapper's ContextDependency is
     * the component-wide cached one.
     */
    AlarmUseCaseImpl alarmUseCaseImpl() {
      return new AlarmUseCaseImpl(alarmRepositoryImpl(), alarmMapper());
    }

    LocationBasedShippingRepository locationBasedShippingRepository() {
      return injectLocationBasedShippingRepository(LocationBasedShippingRepository_Factory.newInstance(singletonCImpl.providesVelvaNiaWebServiceProvider.get()));
    }

    @CanIgnoreReturnValue
    private SendHeapRepositoryImpl injectSendHeapRepositoryImpl(SendHeapRepositoryImpl instance) {
      BaseRepository_MembersInjector.injectPosgrestLogRepository(instance, singletonCImpl.posgrestLogRepositoryImpl());
      BaseRepository_MembersInjector.injectApiProvider(instance, singletonCImpl.apiProvider());
      BaseRepository_MembersInjector.injectAppContext(instance, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
      return instance;
    }

    /**
     * Wraps a fresh OrderRepositoryImpl, distinct from the one addToCartUseCaseImpl() creates.
     */
    GetOrderUseCaseImpl getOrderUseCaseImpl() {
      return new GetOrderUseCaseImpl(orderRepositoryImpl());
    }

    @CanIgnoreReturnValue
    private LocationBasedShippingRepository injectLocationBasedShippingRepository(
        LocationBasedShippingRepository instance) {
      BaseRepository_MembersInjector.injectPosgrestLogRepository(instance, singletonCImpl.posgrestLogRepositoryImpl());
      BaseRepository_MembersInjector.injectApiProvider(instance, singletonCImpl.apiProvider());
      BaseRepository_MembersInjector.injectAppContext(instance, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
      return instance;
    }

    @CanIgnoreReturnValue
    private CouponRepositoryImpl injectCouponRepositoryImpl(CouponRepositoryImpl instance) {
      BaseRepository_MembersInjector.injectPosgrestLogRepository(instance, singletonCImpl.posgrestLogRepositoryImpl());
      BaseRepository_MembersInjector.injectApiProvider(instance, singletonCImpl.apiProvider());
      BaseRepository_MembersInjector.injectAppContext(instance, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
      return instance;
    }

    @CanIgnoreReturnValue
    private CategoriesRepository injectCategoriesRepository(CategoriesRepository instance) {
      BaseRepository_MembersInjector.injectPosgrestLogRepository(instance, singletonCImpl.posgrestLogRepositoryImpl());
      BaseRepository_MembersInjector.injectApiProvider(instance, singletonCImpl.apiProvider());
      BaseRepository_MembersInjector.injectAppContext(instance, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
      return instance;
    }

    /**
     * A new mapper on every call, given the application Context from the module.
     */
    WhichStoreMapperImpl whichStoreMapperImpl() {
      return new WhichStoreMapperImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Constructed with the singleton Service, then completed with BaseRepository members.
     */
    AlarmRepositoryImpl alarmRepositoryImpl() {
      return injectAlarmRepositoryImpl(AlarmRepositoryImpl_Factory.newInstance(singletonCImpl.providesVelvaNiaServicesProvider.get()));
    }

    /**
     * Uses provideAppContextProvider, the singleton-scoped Context from SharedModule, rather than
     * reading ApplicationContextModule directly as most helpers here do.
     */
    TimeFilterManager timeFilterManager() {
      return new TimeFilterManager(singletonCImpl.provideAppContextProvider.get());
    }

    @CanIgnoreReturnValue
    private CommentRepositoryImpl injectCommentRepositoryImpl(CommentRepositoryImpl instance) {
      BaseRepository_MembersInjector.injectPosgrestLogRepository(instance, singletonCImpl.posgrestLogRepositoryImpl());
      BaseRepository_MembersInjector.injectApiProvider(instance, singletonCImpl.apiProvider());
      BaseRepository_MembersInjector.injectAppContext(instance, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
      return instance;
    }

    /**
     * Needs both singleton network interfaces; SlidableFeaturesViewModel and CommentPopupViewModel
     * each get their own instance.
     */
    CommentRepositoryImpl commentRepositoryImpl() {
      return injectCommentRepositoryImpl(CommentRepositoryImpl_Factory.newInstance(singletonCImpl.providesVelvaNiaServicesProvider.get(), singletonCImpl.providesVelvaNiaWebServiceProvider.get()));
    }

    @CanIgnoreReturnValue
    private BasketRepositoryImpl injectBasketRepositoryImpl(BasketRepositoryImpl instance) {
      BaseRepository_MembersInjector.injectPosgrestLogRepository(instance, singletonCImpl.posgrestLogRepositoryImpl());
      BaseRepository_MembersInjector.injectApiProvider(instance, singletonCImpl.apiProvider());
      BaseRepository_MembersInjector.injectAppContext(instance, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
      return instance;
    }

    @CanIgnoreReturnValue
    private SimilarProductsRepository injectSimilarProductsRepository(
        SimilarProductsRepository instance) {
      BaseRepository_MembersInjector.injectPosgrestLogRepository(instance, singletonCImpl.posgrestLogRepositoryImpl());
      BaseRepository_MembersInjector.injectApiProvider(instance, singletonCImpl.apiProvider());
      BaseRepository_MembersInjector.injectAppContext(instance, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
      return instance;
    }

    /**
     * Pure constructor injection with three singletons; no BaseRepository member injection
     * follows, unlike the Factory-built repositories.
     */
    AddressRepository addressRepository() {
      return new AddressRepository(singletonCImpl.provideBaseRepositoryProvider.get(), singletonCImpl.providesVelvaNiaWebServiceProvider.get(), singletonCImpl.providesVelvaNiaServicesProvider.get());
    }

    CouponRepositoryImpl couponRepositoryImpl() {
      return injectCouponRepositoryImpl(CouponRepositoryImpl_Factory.newInstance(singletonCImpl.providesVelvaNiaWebServiceProvider.get()));
    }

    /**
     * Constructor-only, like AddressRepository: BaseRepository and PlatformService are passed in
     * directly.
     */
    BasketFragmentRepository basketFragmentRepository() {
      return new BasketFragmentRepository(singletonCImpl.provideBaseRepositoryProvider.get(), singletonCImpl.providesVelvaNiaWebServiceProvider.get());
    }

    /**
     * The mapper is created with new directly because it takes no dependencies.
     */
    CouponUseCaseImpl couponUseCaseImpl() {
      return new CouponUseCaseImpl(couponRepositoryImpl(), new CouponMapper());
    }

    /**
     * Built on the singleton PlatformService and completed by injectProductRepository.
     */
    ProductRepository productRepository() {
      return injectProductRepository(ProductRepository_Factory.newInstance(singletonCImpl.providesVelvaNiaWebServiceProvider.get()));
    }

    HopiRepository hopiRepository() {
      return new HopiRepository(singletonCImpl.provideBaseRepositoryProvider.get(), singletonCImpl.providesVelvaNiaWebServiceProvider.get());
    }

    CategoriesRepository categoriesRepository() {
      return injectCategoriesRepository(CategoriesRepository_Factory.newInstance(singletonCImpl.providesVelvaNiaServicesProvider.get()));
    }

    SimilarProductsRepository similarProductsRepository() {
      return injectSimilarProductsRepository(SimilarProductsRepository_Factory.newInstance(singletonCImpl.providesVelvaNiaServicesProvider.get()));
    }

    /**
     * Reads the component's DoubleCheck provider, so repeated calls within one view model
     * component share one ContextDependency.
     */
    AlarmMapper alarmMapper() {
      return new AlarmMapper(provideContextDependencyProvider.get());
    }

    SendHeapRegisterDeviceUseCaseImpl sendHeapRegisterDeviceUseCaseImpl() {
      return new SendHeapRegisterDeviceUseCaseImpl(sendHeapRepositoryImpl());
    }

    /**
     * Needs both PlatformService and Service in the constructor, then BaseRepository members.
     */
    CustomerRepository customerRepository() {
      return injectCustomerRepository(CustomerRepository_Factory.newInstance(singletonCImpl.providesVelvaNiaWebServiceProvider.get(), singletonCImpl.providesVelvaNiaServicesProvider.get()));
    }

    AddToCartUseCaseImpl addToCartUseCaseImpl() {
      return new AddToCartUseCaseImpl(orderRepositoryImpl());
    }

    @CanIgnoreReturnValue
    private OrderRepositoryImpl injectOrderRepositoryImpl(OrderRepositoryImpl instance) {
      BaseRepository_MembersInjector.injectPosgrestLogRepository(instance, singletonCImpl.posgrestLogRepositoryImpl());
      BaseRepository_MembersInjector.injectApiProvider(instance, singletonCImpl.apiProvider());
      BaseRepository_MembersInjector.injectAppContext(instance, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
      return instance;
    }

    @CanIgnoreReturnValue
    private ProductRepository injectProductRepository(ProductRepository instance) {
      BaseRepository_MembersInjector.injectPosgrestLogRepository(instance, singletonCImpl.posgrestLogRepositoryImpl());
      BaseRepository_MembersInjector.injectApiProvider(instance, singletonCImpl.apiProvider());
      BaseRepository_MembersInjector.injectAppContext(instance, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
      return instance;
    }

    /**
     * Mixes singletons (BaseRepository, Service) with two fresh objects: a new
     * ProductDetailRepositoryImpl from the singleton component and a new WhichStoreMapperImpl.
     */
    WhichStoreUseCaseImpl whichStoreUseCaseImpl() {
      return new WhichStoreUseCaseImpl(singletonCImpl.provideBaseRepositoryProvider.get(), singletonCImpl.productDetailRepositoryImpl(), whichStoreMapperImpl(), singletonCImpl.providesVelvaNiaServicesProvider.get());
    }

    GetSiteSettingByKeyRepository getSiteSettingByKeyRepository() {
      return new GetSiteSettingByKeyRepository(singletonCImpl.provideBaseRepositoryProvider.get(), singletonCImpl.providesVelvaNiaWebServiceProvider.get());
    }

    PointsRepository pointsRepository() {
      return new PointsRepository(singletonCImpl.provideBaseRepositoryProvider.get(), singletonCImpl.providesVelvaNiaWebServiceProvider.get());
    }

    /**
     * The factory takes no arguments, so every dependency of BasketRepositoryImpl arrives through
     * the BaseRepository member injection.
     */
    BasketRepositoryImpl basketRepositoryImpl() {
      return injectBasketRepositoryImpl(BasketRepositoryImpl_Factory.newInstance());
    }

    SendHeapRepositoryImpl sendHeapRepositoryImpl() {
      return injectSendHeapRepositoryImpl(SendHeapRepositoryImpl_Factory.newInstance(singletonCImpl.providesVelvaNiaWebServiceProvider.get()));
    }

    SplashRepository splashRepository() {
      return new SplashRepository(singletonCImpl.provideBaseRepositoryProvider.get(), singletonCImpl.providesVelvaNiaWebServiceProvider.get());
    }

    /**
     * Each call makes a new use case around a new BasketRepositoryImpl; AddressListViewModel,
     * BasketViewModel and ShowcaseViewModel never share one.
     */
    BasketUseCaseImpl basketUseCaseImpl() {
      return new BasketUseCaseImpl(basketRepositoryImpl());
    }
  }

  /**
   * Component that outlives activity recreation; it owns the retained lifecycle and is the parent
   * of both activity components and view model components.
   */
  private static final class ActivityRetainedCImpl extends VelvaniaApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck keeps one ActivityRetainedLifecycle per retained component, so every
      // getActivityRetainedLifecycle() call on this instance returns the same object.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // A new ActivityCBuilder per call; each activity instance created under this retained
      // component gets its own ActivityCImpl.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the cached lifecycle; the first call creates it through SwitchingProvider id 0.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * One-case provider: id 0 yields the retained lifecycle, and any other id throws an
     * AssertionError.
     */
    @SuppressWarnings("unchecked")
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service-level component with no bindings of its own; anything a service needs would be read
   * from the singleton component it keeps.
   */
  private static final class ServiceCImpl extends VelvaniaApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    ServiceCImpl(SingletonCImpl singletonCImpl, android.app.Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  /**
   * Application-wide component: it owns the OkHttp and Retrofit stack, both network interfaces and
   * the BaseRepository, all cached by DoubleCheck, plus unscoped helpers that build log
   * repositories and ApiProviders fresh on each call.
   */
  private static final class SingletonCImpl extends VelvaniaApplication_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * Shared by all three Retrofit instances, so every base URL uses the same converter.
     */
    Provider<Converter.Factory> provideConvertFactoryProvider;

    Provider<OkHttpClient.Builder> providesPureOkHttpClientBuilderProvider;

    /**
     * Also shared by all three Retrofit instances and by every DynamicRetrofitProvider, so one
     * client configuration serves all network calls.
     */
    Provider<OkHttpClient> provideOkHttpClientProvider;

    /**
     * Main Retrofit, id 1: the source of both the Service singleton and the PlatformService
     * singleton.
     */
    Provider<Retrofit> providesVelvaNiaRetrofitProvider;

    Provider<Service> providesVelvaNiaServicesProvider;

    /**
     * Second Retrofit, id 6, used only to build the log Service behind
     * providePosgrestServiceRefactorProvider.
     */
    Provider<Retrofit> providesPosgrestLogProvider;

    /**
     * Same Service type as providesVelvaNiaServicesProvider but a separate instance built from the
     * log Retrofit; only posgrestLogRepositoryImpl() reads it.
     */
    Provider<Service> providePosgrestServiceRefactorProvider;

    Provider<Context> provideAppContextProvider;

    Provider<PlatformService> providesVelvaNiaWebServiceProvider;

    Provider<BaseRepository> provideBaseRepositoryProvider;

    /**
     * Third Retrofit, id 11, feeding only WebServiceOnlyHost.
     */
    Provider<Retrofit> providesVelvaNiaRetrofitOnlyHostProvider;

    Provider<WebServiceOnlyHost> providesVelvaNiaWebServiceOnlyHostProvider;

    SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      // Assigns all provider fields; no object is created yet, because DoubleCheck defers each
      // SwitchingProvider until its first get().
      initialize(applicationContextModuleParam);

    }

    /**
     * Unscoped although it sits on the singleton component: each call builds a new
     * MainRepositoryImpl from the cached PlatformService.
     */
    MainRepositoryImpl mainRepositoryImpl() {
      return injectMainRepositoryImpl(MainRepositoryImpl_Factory.newInstance(providesVelvaNiaWebServiceProvider.get()));
    }

    /**
     * Also unscoped: a new instance per call, built from the WebServiceOnlyHost and
     * PlatformService singletons, then completed with BaseRepository members.
     */
    ProductDetailRepositoryImpl productDetailRepositoryImpl() {
      return injectProductDetailRepositoryImpl(ProductDetailRepositoryImpl_Factory.newInstance(providesVelvaNiaWebServiceOnlyHostProvider.get(), providesVelvaNiaWebServiceProvider.get()));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // Fields are assigned roughly dependency-first, but order is not essential: each
      // SwitchingProvider reads sibling fields only inside get(), after every field has been set.
      this.provideConvertFactoryProvider = DoubleCheck.provider(new SwitchingProvider<Converter.Factory>(singletonCImpl, 2));
      this.providesPureOkHttpClientBuilderProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient.Builder>(singletonCImpl, 4));
      this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 3));
      this.providesVelvaNiaRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 1));
      // The Service singleton, id 0; the first get() also creates the main Retrofit, the converter
      // factory, the OkHttpClient and its builder.
      this.providesVelvaNiaServicesProvider = DoubleCheck.provider(new SwitchingProvider<Service>(singletonCImpl, 0));
      this.providesPosgrestLogProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 6));
      this.providePosgrestServiceRefactorProvider = DoubleCheck.provider(new SwitchingProvider<Service>(singletonCImpl, 5));
      // A cached Context from SharedModule, id 7; used by log repositories and TimeFilterManager.
      this.provideAppContextProvider = DoubleCheck.provider(new SwitchingProvider<Context>(singletonCImpl, 7));
      this.providesVelvaNiaWebServiceProvider = DoubleCheck.provider(new SwitchingProvider<PlatformService>(singletonCImpl, 8));
      // One BaseRepository for the whole app, id 9, built with its own PosgrestLogRepositoryImpl
      // on first use.
      this.provideBaseRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<BaseRepository>(singletonCImpl, 9));
      this.providesVelvaNiaRetrofitOnlyHostProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 11));
      // Built lazily from the only-host Retrofit, id 10; productDetailRepositoryImpl() is its one
      // reader.
      this.providesVelvaNiaWebServiceOnlyHostProvider = DoubleCheck.provider(new SwitchingProvider<WebServiceOnlyHost>(singletonCImpl, 10));
    }

    /**
     * Gives a MainRepositoryImpl its BaseRepository members: a new log repository, a new
     * ApiProvider and the application Context.
     */
    @CanIgnoreReturnValue
    private MainRepositoryImpl injectMainRepositoryImpl(MainRepositoryImpl instance) {
      BaseRepository_MembersInjector.injectPosgrestLogRepository(instance, posgrestLogRepositoryImpl());
      BaseRepository_MembersInjector.injectApiProvider(instance, apiProvider());
      BaseRepository_MembersInjector.injectAppContext(instance, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
      return instance;
    }

    /**
     * Same member pattern for ProductDetailRepositoryImpl; each call of
     * productDetailRepositoryImpl() runs it on a fresh instance.
     */
    @CanIgnoreReturnValue
    private ProductDetailRepositoryImpl injectProductDetailRepositoryImpl(
        ProductDetailRepositoryImpl instance) {
      BaseRepository_MembersInjector.injectPosgrestLogRepository(instance, posgrestLogRepositoryImpl());
      BaseRepository_MembersInjector.injectApiProvider(instance, apiProvider());
      BaseRepository_MembersInjector.injectAppContext(instance, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
      return instance;
    }

    @Override
    public void injectVelvaniaApplication(VelvaniaApplication velvaniaApplication) {
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Always empty, so no binding in this graph contributes to that Hilt setting.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call yields a new builder; the retained component itself is only created when build()
      // is called on it.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // A new ServiceCBuilder per call, rooted directly at this singleton component.
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Unscoped: every call makes a new PosgrestLogRepositoryImpl from the log Service (id 5), not
     * the main Service (id 0), plus the cached SharedModule Context.
     */
    PosgrestLogRepositoryImpl posgrestLogRepositoryImpl() {
      return new PosgrestLogRepositoryImpl(providePosgrestServiceRefactorProvider.get(), provideAppContextProvider.get());
    }

    /**
     * A new ApiProvider per call, combining the two singleton network interfaces built from the
     * main Retrofit.
     */
    ApiProvider apiProvider() {
      return NetworkModule_ProvideApiProviderFactory.provideApiProvider(providesVelvaNiaServicesProvider.get(), providesVelvaNiaWebServiceProvider.get());
    }

    @Override
    public Service getServiceRefactor() {
      // Both this and serviceRefactor() return the same cached Service, so callers of either
      // accessor share one object.
      return providesVelvaNiaServicesProvider.get();
    }

    @Override
    public Service serviceRefactor() {
      return providesVelvaNiaServicesProvider.get();
    }

    /**
     * Builds each singleton binding by id. Example chain for the first get() of id 0: case 0 asks
     * for id 1, which asks for id 2 and id 3; id 3 asks for id 4, which needs the application
     * Context. Each result is then cached by its DoubleCheck.
     */
    @SuppressWarnings("unchecked")
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.velvania.shopper.refactoring.Service
          // The main Service is built from the main Retrofit, so it shares that Retrofit with
          // PlatformService (id 8).
          return (T) NetworkModule_ProvidesVelvaNiaServicesFactory.providesVelvaNiaServices(singletonCImpl.providesVelvaNiaRetrofitProvider.get());

          case 1: // retrofit2.Retrofit
          // Combines the shared converter factory and the shared OkHttpClient into the main
          // Retrofit.
          return (T) NetworkModule_ProvidesVelvaNiaRetrofitFactory.providesVelvaNiaRetrofit(singletonCImpl.provideConvertFactoryProvider.get(), singletonCImpl.provideOkHttpClientProvider.get());

          case 2: // retrofit2.Converter.Factory
          return (T) NetworkModule_ProvideConvertFactoryFactory.provideConvertFactory();

          case 3: // okhttp3.OkHttpClient
          // The client is built from the cached OkHttpClient.Builder; because both are
          // DoubleCheck-scoped, the builder is made at most once per component.
          return (T) NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(singletonCImpl.providesPureOkHttpClientBuilderProvider.get());

          case 4: // okhttp3.OkHttpClient.Builder
          // The builder needs the application Context from the module, the only input this
          // networking chain takes from outside.
          return (T) NetworkModule_ProvidesPureOkHttpClientBuilderFactory.providesPureOkHttpClientBuilder(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 5: // com.velvania.shopper.refactoring.Service
          // Log Service built from the separate log Retrofit (id 6), distinct from the main
          // Service instance in case 0.
          return (T) NetworkModule_ProvidePosgrestServiceRefactorFactory.providePosgrestServiceRefactor(singletonCImpl.providesPosgrestLogProvider.get());

          case 6: // retrofit2.Retrofit
          // Same converter and client as the main Retrofit; only the module method, and therefore
          // the Retrofit configuration it produces, differs.
          return (T) NetworkModule_ProvidesPosgrestLogFactory.providesPosgrestLog(singletonCImpl.provideConvertFactoryProvider.get(), singletonCImpl.provideOkHttpClientProvider.get());

          case 7: // android.content.Context
          return (T) SharedModule_ProvideAppContextFactory.provideAppContext(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 8: // com.velvania.shopper.refactoring.PlatformService
          return (T) NetworkModule_ProvidesVelvaNiaWebServiceFactory.providesVelvaNiaWebService(singletonCImpl.providesVelvaNiaRetrofitProvider.get());

          case 9: // com.velvania.shopper.refactoring.core.base.BaseRepository
          // The BaseRepository singleton is built with a fresh PosgrestLogRepositoryImpl, meaning
          // it holds a log repository separate from the one each member-injected repository
          // receives.
          return (T) SingletonRepositoryModuleObject_ProvideBaseRepositoryFactory.provideBaseRepository(singletonCImpl.posgrestLogRepositoryImpl(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 10: // com.velvania.shopper.refactoring.WebServiceOnlyHost
          // WebServiceOnlyHost comes from the only-host Retrofit (id 11), not from the main
          // Retrofit.
          return (T) NetworkModule_ProvidesVelvaNiaWebServiceOnlyHostFactory.providesVelvaNiaWebServiceOnlyHost(singletonCImpl.providesVelvaNiaRetrofitOnlyHostProvider.get());

          case 11: // retrofit2.Retrofit
          // Third Retrofit built from the same shared converter factory and OkHttpClient as the
          // other two.
          return (T) NetworkModule_ProvidesVelvaNiaRetrofitOnlyHostFactory.providesVelvaNiaRetrofitOnlyHost(singletonCImpl.provideConvertFactoryProvider.get(), singletonCImpl.provideOkHttpClientProvider.get());

          // No case exists beyond id 11, so an out-of-range id throws an AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
