package com.velvania.shopper.app_modules.product_detail.slidable;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;
import javax.annotation.processing.Generated;

@OriginatingElement(
    topLevelClass = SlidableFeaturesActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@Generated("dagger.hilt.android.processor.internal.androidentrypoint.InjectorEntryPointGenerator")
public interface SlidableFeaturesActivity_GeneratedInjector {
  void injectSlidableFeaturesActivity(SlidableFeaturesActivity slidableFeaturesActivity);
}
