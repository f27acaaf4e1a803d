package com.velvania.shopper.app_modules.product_detail.slidable.description;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;
import javax.annotation.processing.Generated;

@OriginatingElement(
    topLevelClass = ProductDescriptionFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@Generated("dagger.hilt.android.processor.internal.androidentrypoint.InjectorEntryPointGenerator")
public interface ProductDescriptionFragment_GeneratedInjector {
  void injectProductDescriptionFragment(ProductDescriptionFragment productDescriptionFragment);
}
