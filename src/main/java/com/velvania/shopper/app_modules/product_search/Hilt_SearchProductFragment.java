package com.velvania.shopper.app_modules.product_search;

import dagger.hilt.internal.UnsafeCasts;
import javax.annotation.processing.Generated;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated class. If using the Gradle plugin, this is swapped as the base class via bytecode transformation.
 */
@Generated("dagger.hilt.android.processor.internal.androidentrypoint.FragmentGenerator")
public abstract class Hilt_SearchProductFragment extends com.velvania.shopper.app_modules.base.LocalizedFragment {
  private boolean injected = false;

  Hilt_SearchProductFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SearchProductFragment_GeneratedInjector) this.generatedComponent()).injectSearchProductFragment(UnsafeCasts.<SearchProductFragment>unsafeCast(this));
    }
  }
}
