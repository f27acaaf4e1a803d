package com.velvania.shopper.app_modules.showcase;

import dagger.hilt.internal.UnsafeCasts;
import javax.annotation.processing.Generated;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated class. If using the Gradle plugin, this is swapped as the base class via bytecode transformation.
 */
@Generated("dagger.hilt.android.processor.internal.androidentrypoint.FragmentGenerator")
public abstract class Hilt_ShowcaseFragment extends com.velvania.shopper.app_modules.base.BaseFragment {
  private boolean injected = false;

  Hilt_ShowcaseFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ShowcaseFragment_GeneratedInjector) this.generatedComponent()).injectShowcaseFragment(UnsafeCasts.<ShowcaseFragment>unsafeCast(this));
    }
  }
}
