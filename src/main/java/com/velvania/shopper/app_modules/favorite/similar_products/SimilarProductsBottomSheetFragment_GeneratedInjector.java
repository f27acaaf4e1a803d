package com.velvania.shopper.app_modules.favorite.similar_products;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;
import javax.annotation.processing.Generated;

@OriginatingElement(
    topLevelClass = SimilarProductsBottomSheetFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@Generated("dagger.hilt.android.processor.internal.androidentrypoint.InjectorEntryPointGenerator")
public interface SimilarProductsBottomSheetFragment_GeneratedInjector {
  void injectSimilarProductsBottomSheetFragment(SimilarProductsBottomSheetFragment similarProductsBottomSheetFragment);
}
