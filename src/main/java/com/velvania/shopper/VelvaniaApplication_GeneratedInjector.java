/*
 * Hilt entry point on the singleton component that injects VelvaniaApplication's members.
 */
package com.velvania.shopper;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = VelvaniaApplication.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface VelvaniaApplication_GeneratedInjector {
  /**
   * Called with the application instance to fill its injected members.
   */
  void injectVelvaniaApplication(VelvaniaApplication velvaniaApplication);
}
