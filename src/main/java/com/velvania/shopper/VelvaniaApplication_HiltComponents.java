/*
 * Wires the app's dependency graph as one root component and a tree of child components for
 * retained activity state, activities, fragments, views, view models and services. Each child is
 * named as a subcomponent by a small module that its parent installs, and that fixes the tree:
 * SingletonC holds ActivityRetainedC and ServiceC, ActivityRetainedC holds ActivityC and
 * ViewModelC, ActivityC holds FragmentC and ViewC, and FragmentC holds ViewWithFragmentC. A child
 * sees all bindings of its ancestors but none of its siblings'. Hilt's runtime managers build
 * children top-down, asking each parent for a child builder through the entry-point interfaces it
 * implements.
 */
package com.velvania.shopper;

import com.velvania.shopper.app_modules.address.AddressDetailViewModel_HiltModules;
import com.velvania.shopper.app_modules.address.AddressListViewModel_HiltModules;
import com.velvania.shopper.app_modules.alarm.AddPriceAlarmFragment_GeneratedInjector;
import com.velvania.shopper.app_modules.alarm.AlarmVM_HiltModules;
import com.velvania.shopper.app_modules.alarm.price.PriceAlarmFragment_GeneratedInjector;
import com.velvania.shopper.app_modules.alarm.stock.StockAlarmFragment_GeneratedInjector;
import com.velvania.shopper.app_modules.app_info.aboutapp.AboutTheAppFragment_GeneratedInjector;
import com.velvania.shopper.app_modules.app_info.aboutapp.AboutTheAppVM_HiltModules;
import com.velvania.shopper.app_modules.app_info.contactUs.ContactUsFragment_GeneratedInjector;
import com.velvania.shopper.app_modules.app_info.contactUs.ContactUsVM_HiltModules;
import com.velvania.shopper.app_modules.app_info.license.LicenseFragment_GeneratedInjector;
import com.velvania.shopper.app_modules.app_info.license.LicenseViewModel_HiltModules;
import com.velvania.shopper.app_modules.app_opening.SplashActivity_GeneratedInjector;
import com.velvania.shopper.app_modules.app_opening.SplashViewModel_HiltModules;
import com.velvania.shopper.app_modules.app_opening.WebAppActivity_GeneratedInjector;
import com.velvania.shopper.app_modules.base.BaseFragment_GeneratedInjector;
import com.velvania.shopper.app_modules.base.LocalizedFragment_GeneratedInjector;
import com.velvania.shopper.app_modules.basket.AddBasketDialogFragment_GeneratedInjector;
import com.velvania.shopper.app_modules.basket.BasketFragmentViewModel_HiltModules;
import com.velvania.shopper.app_modules.basket.BasketFragment_GeneratedInjector;
import com.velvania.shopper.app_modules.basket.BasketViewModel_HiltModules;
import com.velvania.shopper.app_modules.categories.CategoriesFragment_GeneratedInjector;
import com.velvania.shopper.app_modules.categories.CategoriesViewModel_HiltModules;
import com.velvania.shopper.app_modules.content.ContentHtmlWebActivity_GeneratedInjector;
import com.velvania.shopper.app_modules.content.ContentViewerFragment_GeneratedInjector;
import com.velvania.shopper.app_modules.coupon.CouponListFragment_GeneratedInjector;
import com.velvania.shopper.app_modules.coupon.CouponListVM_HiltModules;
import com.velvania.shopper.app_modules.favorite.FavoritesFragment_GeneratedInjector;
import com.velvania.shopper.app_modules.favorite.similar_products.SimilarProductsBottomSheetFragment_GeneratedInjector;
import com.velvania.shopper.app_modules.favorite.similar_products.SimilarProductsViewModel_HiltModules;
import com.velvania.shopper.app_modules.hopi.HopiSelectCampaignFragment_GeneratedInjector;
import com.velvania.shopper.app_modules.hopi.HopiSelectCampaignViewModel_HiltModules;
import com.velvania.shopper.app_modules.kvkk.KvkkApproveWindowViewModel_HiltModules;
import com.velvania.shopper.app_modules.kvkk.VelvaniaSettingViewModel_HiltModules;
import com.velvania.shopper.app_modules.last_viewed_products.LastViewedProductsFragment_GeneratedInjector;
import com.velvania.shopper.app_modules.last_viewed_products.LastViewedProductsViewModel_HiltModules;
import com.velvania.shopper.app_modules.link.DeepLinkActivity_GeneratedInjector;
import com.velvania.shopper.app_modules.location_based_shipping.SelectDeliveryAddressAreaViewModel_HiltModules;
import com.velvania.shopper.app_modules.location_based_shipping.SelectDeliveryTimeViewModel_HiltModules;
import com.velvania.shopper.app_modules.login_logout.LoginActivity_GeneratedInjector;
import com.velvania.shopper.app_modules.my_messages.CreateNewMessageViewModel_HiltModules;
import com.velvania.shopper.app_modules.my_messages.MessagesDetailsFragment_GeneratedInjector;
import com.velvania.shopper.app_modules.my_messages.MessagesDetailsViewModel_HiltModules;
import com.velvania.shopper.app_modules.my_messages.MyMessagesViewModel_HiltModules;
import com.velvania.shopper.app_modules.my_messages.NewMessageBottomSheetFragment_GeneratedInjector;
import com.velvania.shopper.app_modules.notification_center.NotificationListFragment_GeneratedInjector;
import com.velvania.shopper.app_modules.notification_center.NotificationListViewModel_HiltModules;
import com.velvania.shopper.app_modules.order.NewGetOrderActivity_GeneratedInjector;
import com.velvania.shopper.app_modules.order.NewGetOrderViewModel_HiltModules;
import com.velvania.shopper.app_modules.order.OrderDetailFragment_GeneratedInjector;
import com.velvania.shopper.app_modules.order.OrderReturnViewModel_HiltModules;
import com.velvania.shopper.app_modules.order.OrderViewModel_HiltModules;
import com.velvania.shopper.app_modules.points.PointFragmentViewModel_HiltModules;
import com.velvania.shopper.app_modules.product_comment.CommentPopupFragment_GeneratedInjector;
import com.velvania.shopper.app_modules.product_comment.CommentPopupViewModel_HiltModules;
import com.velvania.shopper.app_modules.product_comment.ProductSendCommentActivity_GeneratedInjector;
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity_GeneratedInjector;
import com.velvania.shopper.app_modules.product_detail.ProductDetailViewModel_HiltModules;
import com.velvania.shopper.app_modules.product_detail.slidable.SlidableFeaturesActivity_GeneratedInjector;
import com.velvania.shopper.app_modules.product_detail.slidable.SlidableFeaturesViewModel_HiltModules;
import com.velvania.shopper.app_modules.product_detail.slidable.description.ProductDescriptionFragment_GeneratedInjector;
import com.velvania.shopper.app_modules.product_gallery.ProductGalleryFragment_GeneratedInjector;
import com.velvania.shopper.app_modules.product_gallery.ProductGalleryViewModel_HiltModules;
import com.velvania.shopper.app_modules.product_gallery.related_products.RelatedProductsBottomSheet_GeneratedInjector;
import com.velvania.shopper.app_modules.product_gallery.related_products.RelatedProductsViewModel_HiltModules;
import com.velvania.shopper.app_modules.product_search.SearchProductFragment_GeneratedInjector;
import com.velvania.shopper.app_modules.profile.ProfileFragmentViewModel_HiltModules;
import com.velvania.shopper.app_modules.profile.ProfileFragment_GeneratedInjector;
import com.velvania.shopper.app_modules.purchase.BuyWebviewActivity_GeneratedInjector;
import com.velvania.shopper.app_modules.register_customer_info_management.ChangePasswordFragment_GeneratedInjector;
import com.velvania.shopper.app_modules.register_customer_info_management.CustomerInformationManagementFragment_GeneratedInjector;
import com.velvania.shopper.app_modules.register_customer_info_management.CustomerInformationManagementViewModel_HiltModules;
import com.velvania.shopper.app_modules.showcase.ShowcaseFragment_GeneratedInjector;
import com.velvania.shopper.app_modules.showcase.ShowcaseViewModel_HiltModules;
import com.velvania.shopper.app_modules.store_branches.OurStoresActivity_GeneratedInjector;
import com.velvania.shopper.custom_views.DeleteDialogFragment_GeneratedInjector;
import com.velvania.shopper.di.ContextDependency;
import com.velvania.shopper.di.InitCallbackModule;
import com.velvania.shopper.di.MapperModule;
import com.velvania.shopper.di.NetworkModule;
import com.velvania.shopper.di.RepoEntryPoint;
import com.velvania.shopper.di.SharedModule;
import com.velvania.shopper.di.SingletonRepositoryModuleAbstract;
import com.velvania.shopper.di.SingletonRepositoryModuleObject;
import com.velvania.shopper.di.UseCaseModule;
import com.velvania.shopper.di.ViewModelRepositoryModule;
import com.velvania.shopper.main.MainActivity_GeneratedInjector;
import com.velvania.shopper.main.MainVM_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import javax.inject.Singleton;

public final class VelvaniaApplication_HiltComponents {
  /**
   * The private constructor keeps the outer class from being instantiated; it only groups the
   * component and module declarations.
   */
  private VelvaniaApplication_HiltComponents() {
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Dagger implements this builder; the methods inherited from ViewWithFragmentComponentBuilder
     * take the View the component is created for, before build() returns a new instance.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class
      }
  )
  @FragmentScoped
  public abstract static class FragmentC implements AddPriceAlarmFragment_GeneratedInjector, PriceAlarmFragment_GeneratedInjector, StockAlarmFragment_GeneratedInjector, AboutTheAppFragment_GeneratedInjector, ContactUsFragment_GeneratedInjector, LicenseFragment_GeneratedInjector, BaseFragment_GeneratedInjector, LocalizedFragment_GeneratedInjector, AddBasketDialogFragment_GeneratedInjector, BasketFragment_GeneratedInjector, CategoriesFragment_GeneratedInjector, ContentViewerFragment_GeneratedInjector, CouponListFragment_GeneratedInjector, FavoritesFragment_GeneratedInjector, SimilarProductsBottomSheetFragment_GeneratedInjector, HopiSelectCampaignFragment_GeneratedInjector, LastViewedProductsFragment_GeneratedInjector, MessagesDetailsFragment_GeneratedInjector, NewMessageBottomSheetFragment_GeneratedInjector, NotificationListFragment_GeneratedInjector, OrderDetailFragment_GeneratedInjector, CommentPopupFragment_GeneratedInjector, ProductDescriptionFragment_GeneratedInjector, ProductGalleryFragment_GeneratedInjector, RelatedProductsBottomSheet_GeneratedInjector, SearchProductFragment_GeneratedInjector, ProfileFragment_GeneratedInjector, ChangePasswordFragment_GeneratedInjector, CustomerInformationManagementFragment_GeneratedInjector, ShowcaseFragment_GeneratedInjector, DeleteDialogFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    // Builder for FragmentC; the inherited FragmentComponentBuilder methods take the Fragment
    // instance, so a component is built for each fragment that asks for one.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Per-view child of ActivityC, installed through ViewCBuilderModule, for views hosted by an
   * activity. With no modules and no injector interfaces, it only passes on bindings from
   * ActivityC and its ancestors; FragmentC bindings are not visible here because FragmentC is a
   * sibling, not an ancestor.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Builder for ViewC; the inherited ViewComponentBuilder methods take the View instance before
     * build().
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Per-ViewModel component, child of ActivityRetainedC through ViewModelCBuilderModule. Each
   * listed BindsModule contributes the provider for one ViewModel class, while its KeyModule
   * partner sits in ActivityRetainedC. The two lists must name the same ViewModels, or the factory
   * will recognise a class it has no provider for. ContextDependency, MapperModule, UseCaseModule
   * and ViewModelRepositoryModule are installed only here, so their bindings can be injected into
   * ViewModels and ViewModel-scoped objects but not into activities, fragments or views.
   */
  @Subcomponent(
      modules = {
          AboutTheAppVM_HiltModules.BindsModule.class,
          AddressDetailViewModel_HiltModules.BindsModule.class,
          AddressListViewModel_HiltModules.BindsModule.class,
          AlarmVM_HiltModules.BindsModule.class,
          BasketFragmentViewModel_HiltModules.BindsModule.class,
          BasketViewModel_HiltModules.BindsModule.class,
          CategoriesViewModel_HiltModules.BindsModule.class,
          CommentPopupViewModel_HiltModules.BindsModule.class,
          ContactUsVM_HiltModules.BindsModule.class,
          ContextDependency.class,
          CouponListVM_HiltModules.BindsModule.class,
          CreateNewMessageViewModel_HiltModules.BindsModule.class,
          CustomerInformationManagementViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HopiSelectCampaignViewModel_HiltModules.BindsModule.class,
          KvkkApproveWindowViewModel_HiltModules.BindsModule.class,
          LastViewedProductsViewModel_HiltModules.BindsModule.class,
          LicenseViewModel_HiltModules.BindsModule.class,
          MainVM_HiltModules.BindsModule.class,
          MapperModule.class,
          MessagesDetailsViewModel_HiltModules.BindsModule.class,
          MyMessagesViewModel_HiltModules.BindsModule.class,
          NewGetOrderViewModel_HiltModules.BindsModule.class,
          NotificationListViewModel_HiltModules.BindsModule.class,
          OrderReturnViewModel_HiltModules.BindsModule.class,
          OrderViewModel_HiltModules.BindsModule.class,
          PointFragmentViewModel_HiltModules.BindsModule.class,
          ProductDetailViewModel_HiltModules.BindsModule.class,
          ProductGalleryViewModel_HiltModules.BindsModule.class,
          ProfileFragmentViewModel_HiltModules.BindsModule.class,
          RelatedProductsViewModel_HiltModules.BindsModule.class,
          SelectDeliveryAddressAreaViewModel_HiltModules.BindsModule.class,
          SelectDeliveryTimeViewModel_HiltModules.BindsModule.class,
          SharedViewModel_HiltModules.BindsModule.class,
          ShowcaseViewModel_HiltModules.BindsModule.class,
          SimilarProductsViewModel_HiltModules.BindsModule.class,
          SlidableFeaturesViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          VelvaniaSettingViewModel_HiltModules.BindsModule.class,
          UseCaseModule.class,
          ViewModelRepositoryModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Builder for ViewModelC; Hilt's ViewModel factory seeds it with the ViewModel's
    // SavedStateHandle through the inherited methods and builds one component per ViewModel, so
    // @ViewModelScoped objects live as long as that ViewModel.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          InitCallbackModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements SplashActivity_GeneratedInjector, WebAppActivity_GeneratedInjector, ContentHtmlWebActivity_GeneratedInjector, DeepLinkActivity_GeneratedInjector, LoginActivity_GeneratedInjector, NewGetOrderActivity_GeneratedInjector, ProductSendCommentActivity_GeneratedInjector, ProductDetailActivity_GeneratedInjector, SlidableFeaturesActivity_GeneratedInjector, BuyWebviewActivity_GeneratedInjector, OurStoresActivity_GeneratedInjector, MainActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Builder for ActivityC; the inherited ActivityComponentBuilder methods take the Activity
    // instance, which then becomes injectable within this component and its children.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          AboutTheAppVM_HiltModules.KeyModule.class,
          AddressDetailViewModel_HiltModules.KeyModule.class,
          AddressListViewModel_HiltModules.KeyModule.class,
          AlarmVM_HiltModules.KeyModule.class,
          BasketFragmentViewModel_HiltModules.KeyModule.class,
          BasketViewModel_HiltModules.KeyModule.class,
          CategoriesViewModel_HiltModules.KeyModule.class,
          CommentPopupViewModel_HiltModules.KeyModule.class,
          ContactUsVM_HiltModules.KeyModule.class,
          CouponListVM_HiltModules.KeyModule.class,
          CreateNewMessageViewModel_HiltModules.KeyModule.class,
          CustomerInformationManagementViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HopiSelectCampaignViewModel_HiltModules.KeyModule.class,
          KvkkApproveWindowViewModel_HiltModules.KeyModule.class,
          LastViewedProductsViewModel_HiltModules.KeyModule.class,
          LicenseViewModel_HiltModules.KeyModule.class,
          MainVM_HiltModules.KeyModule.class,
          MessagesDetailsViewModel_HiltModules.KeyModule.class,
          MyMessagesViewModel_HiltModules.KeyModule.class,
          NewGetOrderViewModel_HiltModules.KeyModule.class,
          NotificationListViewModel_HiltModules.KeyModule.class,
          OrderReturnViewModel_HiltModules.KeyModule.class,
          OrderViewModel_HiltModules.KeyModule.class,
          PointFragmentViewModel_HiltModules.KeyModule.class,
          ProductDetailViewModel_HiltModules.KeyModule.class,
          ProductGalleryViewModel_HiltModules.KeyModule.class,
          ProfileFragmentViewModel_HiltModules.KeyModule.class,
          RelatedProductsViewModel_HiltModules.KeyModule.class,
          SelectDeliveryAddressAreaViewModel_HiltModules.KeyModule.class,
          SelectDeliveryTimeViewModel_HiltModules.KeyModule.class,
          SharedViewModel_HiltModules.KeyModule.class,
          ShowcaseViewModel_HiltModules.KeyModule.class,
          SimilarProductsViewModel_HiltModules.KeyModule.class,
          SlidableFeaturesViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          VelvaniaSettingViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // Builder for ActivityRetainedC, reached from SingletonC through the builder entry point that
    // SingletonC implements; the retained component is kept across configuration changes.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Per-service child of SingletonC through ServiceCBuilderModule. It has no modules or injector
   * interfaces of its own, so it offers only the bindings of SingletonC; activity, fragment and
   * ViewModel bindings are not visible to it.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Builder for ServiceC; the inherited ServiceComponentBuilder methods take the Service
     * instance before build().
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          NetworkModule.class,
          SharedModule.class,
          SingletonRepositoryModuleAbstract.class,
          SingletonRepositoryModuleObject.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements HiltWrapper_VelvaniaApplication_ServiceRefactorEntryPoint, VelvaniaApplication_GeneratedInjector, RepoEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  @DisableInstallInCheck
  interface ViewWithFragmentCBuilderModule {
    /**
     * Answers a request for the generic ViewWithFragmentComponentBuilder with a fresh
     * ViewWithFragmentC.Builder, which is what the fragment-level builder entry point hands to
     * views.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Makes FragmentC a child of ActivityC, the only component that lists this module.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  @DisableInstallInCheck
  interface FragmentCBuilderModule {
    /**
     * Lets FragmentComponentManager, which knows only FragmentComponentBuilder, obtain a FragmentC
     * builder from an activity's component.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Makes ViewC a child of ActivityC. Because ViewWithFragmentC hangs off FragmentC through a
   * separate module, a view can get a component either with or without fragment bindings.
   */
  @Module(
      subcomponents = ViewC.class
  )
  @DisableInstallInCheck
  interface ViewCBuilderModule {
    /**
     * Binds ViewComponentBuilder to ViewC.Builder so the activity-level view builder entry point
     * can create ViewC without naming it.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Makes ViewModelC a child of ActivityRetainedC rather than of ActivityC, so a ViewModel's
   * component outlives the activity instance that first requested it.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  @DisableInstallInCheck
  interface ViewModelCBuilderModule {
    /**
     * Gives HiltViewModelFactory a new ViewModelC builder each time it creates a Hilt ViewModel.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Makes ActivityC a child of ActivityRetainedC.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  @DisableInstallInCheck
  interface ActivityCBuilderModule {
    /**
     * Binds ActivityComponentBuilder to ActivityC.Builder for ActivityComponentManager, which
     * builds one ActivityC per activity instance.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Makes ActivityRetainedC a child of SingletonC; only the root installs this module.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  @DisableInstallInCheck
  interface ActivityRetainedCBuilderModule {
    /**
     * Binds ActivityRetainedComponentBuilder so the retained-component manager can create
     * ActivityRetainedC from SingletonC through the builder entry point.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Makes ServiceC a direct child of SingletonC, outside the activity branch.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  @DisableInstallInCheck
  interface ServiceCBuilderModule {
    /**
     * Binds ServiceComponentBuilder to ServiceC.Builder for ServiceComponentManager, which builds
     * one ServiceC per service it injects.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
