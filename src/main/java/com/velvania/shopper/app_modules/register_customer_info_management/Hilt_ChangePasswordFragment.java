package com.velvania.shopper.app_modules.register_customer_info_management;

import com.velvania.shopper.app_modules.base.BaseFragment;
import dagger.hilt.internal.UnsafeCasts;
import java.lang.Override;
import javax.annotation.processing.Generated;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated class. If using the Gradle plugin, this is swapped as the base class via bytecode transformation.
 */
@Generated("dagger.hilt.android.processor.internal.androidentrypoint.FragmentGenerator")
public abstract class Hilt_ChangePasswordFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_ChangePasswordFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ChangePasswordFragment_GeneratedInjector) this.generatedComponent()).injectChangePasswordFragment(UnsafeCasts.<ChangePasswordFragment>unsafeCast(this));
    }
  }
}
