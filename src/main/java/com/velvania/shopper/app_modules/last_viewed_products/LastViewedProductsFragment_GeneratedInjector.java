package com.velvania.shopper.app_modules.last_viewed_products;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;
import javax.annotation.processing.Generated;

@OriginatingElement(
    topLevelClass = LastViewedProductsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@Generated("dagger.hilt.android.processor.internal.androidentrypoint.InjectorEntryPointGenerator")
public interface LastViewedProductsFragment_GeneratedInjector {
  void injectLastViewedProductsFragment(LastViewedProductsFragment lastViewedProductsFragment);
}
