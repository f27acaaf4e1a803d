package com.velvania.shopper.app_modules.register_customer_info_management;

import com.velvania.shopper.app_modules.base.LocalizedFragment;
import dagger.hilt.internal.UnsafeCasts;
import java.lang.Override;
import javax.annotation.processing.Generated;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated class. If using the Gradle plugin, this is swapped as the base class via bytecode transformation.
 */
@Generated("dagger.hilt.android.processor.internal.androidentrypoint.FragmentGenerator")
public abstract class Hilt_CustomerInformationManagementFragment extends LocalizedFragment {
  private boolean injected = false;

  Hilt_CustomerInformationManagementFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((CustomerInformationManagementFragment_GeneratedInjector) this.generatedComponent()).injectCustomerInformationManagementFragment(UnsafeCasts.<CustomerInformationManagementFragment>unsafeCast(this));
    }
  }
}
