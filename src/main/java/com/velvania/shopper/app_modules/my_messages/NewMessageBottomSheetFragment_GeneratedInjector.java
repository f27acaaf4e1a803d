package com.velvania.shopper.app_modules.my_messages;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;
import javax.annotation.processing.Generated;

@OriginatingElement(
    topLevelClass = NewMessageBottomSheetFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@Generated("dagger.hilt.android.processor.internal.androidentrypoint.InjectorEntryPointGenerator")
public interface NewMessageBottomSheetFragment_GeneratedInjector {
  void injectNewMessageBottomSheetFragment(NewMessageBottomSheetFragment newMessageBottomSheetFragment);
}
