package com.velvania.shopper.app_modules.my_messages;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;
import javax.annotation.processing.Generated;

@OriginatingElement(
    topLevelClass = MessagesDetailsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@Generated("dagger.hilt.android.processor.internal.androidentrypoint.InjectorEntryPointGenerator")
public interface MessagesDetailsFragment_GeneratedInjector {
  void injectMessagesDetailsFragment(MessagesDetailsFragment messagesDetailsFragment);
}
