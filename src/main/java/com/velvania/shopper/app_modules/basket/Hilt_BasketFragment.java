package com.velvania.shopper.app_modules.basket;

import com.velvania.shopper.app_modules.base.BaseFragment;
import dagger.hilt.internal.UnsafeCasts;
import java.lang.Override;
import javax.annotation.processing.Generated;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated class. If using the Gradle plugin, this is swapped as the base class via bytecode transformation.
 */
@Generated("dagger.hilt.android.processor.internal.androidentrypoint.FragmentGenerator")
public abstract class Hilt_BasketFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_BasketFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((BasketFragment_GeneratedInjector) this.generatedComponent()).injectBasketFragment(UnsafeCasts.<BasketFragment>unsafeCast(this));
    }
  }
}
