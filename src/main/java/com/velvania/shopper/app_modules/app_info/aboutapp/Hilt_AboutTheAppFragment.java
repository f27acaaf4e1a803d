package com.velvania.shopper.app_modules.app_info.aboutapp;

import com.velvania.shopper.app_modules.base.BaseFragment;
import dagger.hilt.internal.UnsafeCasts;
import java.lang.Override;
import javax.annotation.processing.Generated;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated class. If using the Gradle plugin, this is swapped as the base class via bytecode transformation.
 */
@Generated("dagger.hilt.android.processor.internal.androidentrypoint.FragmentGenerator")
public abstract class Hilt_AboutTheAppFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_AboutTheAppFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((AboutTheAppFragment_GeneratedInjector) this.generatedComponent()).injectAboutTheAppFragment(UnsafeCasts.<AboutTheAppFragment>unsafeCast(this));
    }
  }
}
