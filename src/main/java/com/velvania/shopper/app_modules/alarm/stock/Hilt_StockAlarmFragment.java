package com.velvania.shopper.app_modules.alarm.stock;

import dagger.hilt.internal.UnsafeCasts;
import java.lang.Override;
import javax.annotation.processing.Generated;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated class. If using the Gradle plugin, this is swapped as the base class via bytecode transformation.
 */
@Generated("dagger.hilt.android.processor.internal.androidentrypoint.FragmentGenerator")
public abstract class Hilt_StockAlarmFragment extends com.velvania.shopper.app_modules.base.BaseFragment {
  private boolean injected = false;

  Hilt_StockAlarmFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((StockAlarmFragment_GeneratedInjector) this.generatedComponent()).injectStockAlarmFragment(UnsafeCasts.<StockAlarmFragment>unsafeCast(this));
    }
  }
}
