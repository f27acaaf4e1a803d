package com.velvania.shopper.app_modules.product_gallery.related_products;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;
import javax.annotation.processing.Generated;

@OriginatingElement(
    topLevelClass = RelatedProductsBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@Generated("dagger.hilt.android.processor.internal.androidentrypoint.InjectorEntryPointGenerator")
public interface RelatedProductsBottomSheet_GeneratedInjector {
  void injectRelatedProductsBottomSheet(RelatedProductsBottomSheet relatedProductsBottomSheet);
}
