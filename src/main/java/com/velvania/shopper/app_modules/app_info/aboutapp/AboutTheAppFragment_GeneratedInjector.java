package com.velvania.shopper.app_modules.app_info.aboutapp;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;
import javax.annotation.processing.Generated;

@OriginatingElement(
    topLevelClass = AboutTheAppFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@Generated("dagger.hilt.android.processor.internal.androidentrypoint.InjectorEntryPointGenerator")
public interface AboutTheAppFragment_GeneratedInjector {
  void injectAboutTheAppFragment(AboutTheAppFragment aboutTheAppFragment);
}
