package com.velvania.shopper.app_modules.hopi;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;
import javax.annotation.processing.Generated;

@OriginatingElement(
    topLevelClass = HopiSelectCampaignFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@Generated("dagger.hilt.android.processor.internal.androidentrypoint.InjectorEntryPointGenerator")
public interface HopiSelectCampaignFragment_GeneratedInjector {
  void injectHopiSelectCampaignFragment(HopiSelectCampaignFragment hopiSelectCampaignFragment);
}
