package com.velvania.shopper.app_modules.my_messages;

import com.velvania.shopper.app_modules.base.BaseFragment;
import dagger.hilt.internal.UnsafeCasts;
import java.lang.Override;
import javax.annotation.processing.Generated;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated class. If using the Gradle plugin, this is swapped as the base class via bytecode transformation.
 */
@Generated("dagger.hilt.android.processor.internal.androidentrypoint.FragmentGenerator")
public abstract class Hilt_MessagesDetailsFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_MessagesDetailsFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((MessagesDetailsFragment_GeneratedInjector) this.generatedComponent()).injectMessagesDetailsFragment(UnsafeCasts.<MessagesDetailsFragment>unsafeCast(this));
    }
  }
}
