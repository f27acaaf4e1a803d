package com.velvania.shopper.app_modules.last_viewed_products;

import dagger.hilt.internal.UnsafeCasts;
import javax.annotation.processing.Generated;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated class. If using the Gradle plugin, this is swapped as the base class via bytecode transformation.
 */
@Generated("dagger.hilt.android.processor.internal.androidentrypoint.FragmentGenerator")
public abstract class Hilt_LastViewedProductsFragment extends com.velvania.shopper.app_modules.base.BaseFragment {
  private boolean injected = false;

  Hilt_LastViewedProductsFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((LastViewedProductsFragment_GeneratedInjector) this.generatedComponent()).injectLastViewedProductsFragment(UnsafeCasts.<LastViewedProductsFragment>unsafeCast(this));
    }
  }
}
