package com.velvania.shopper.app_modules.product_gallery;

import dagger.hilt.internal.UnsafeCasts;
import javax.annotation.processing.Generated;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated class. If using the Gradle plugin, this is swapped as the base class via bytecode transformation.
 */
@Generated("dagger.hilt.android.processor.internal.androidentrypoint.FragmentGenerator")
public abstract class Hilt_ProductGalleryFragment extends com.velvania.shopper.app_modules.base.BaseFragment {
  private boolean injected = false;

  Hilt_ProductGalleryFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ProductGalleryFragment_GeneratedInjector) this.generatedComponent()).injectProductGalleryFragment(UnsafeCasts.<ProductGalleryFragment>unsafeCast(this));
    }
  }
}
