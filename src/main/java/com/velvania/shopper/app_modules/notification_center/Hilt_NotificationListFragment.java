package com.velvania.shopper.app_modules.notification_center;

import com.velvania.shopper.app_modules.base.BaseFragment;
import dagger.hilt.internal.UnsafeCasts;
import java.lang.Override;
import javax.annotation.processing.Generated;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated class. If using the Gradle plugin, this is swapped as the base class via bytecode transformation.
 */
@Generated("dagger.hilt.android.processor.internal.androidentrypoint.FragmentGenerator")
public abstract class Hilt_NotificationListFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_NotificationListFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((NotificationListFragment_GeneratedInjector) this.generatedComponent()).injectNotificationListFragment(UnsafeCasts.<NotificationListFragment>unsafeCast(this));
    }
  }
}
