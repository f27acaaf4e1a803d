package dagger.hilt.internal.aggregatedroot.codegen;

import dagger.hilt.android.HiltAndroidApp;
import dagger.hilt.internal.aggregatedroot.AggregatedRoot;
import javax.annotation.processing.Generated;

/**
 * This class should only be referenced by generated code! This class aggregates information across multiple compilations.
 * (The checked-in component tree names the app's root by its earlier class name; the root is VelvaniaApplication.)
 */
@AggregatedRoot(
    root = "com.velvania.shopper.VelvaniaApplication",
    rootPackage = "com.velvania.shopper",
    originatingRoot = "com.velvania.shopper.VelvaniaApplication",
    originatingRootPackage = "com.velvania.shopper",
    rootAnnotation = HiltAndroidApp.class,
    rootSimpleNames = "VelvaniaApplication",
    originatingRootSimpleNames = "VelvaniaApplication"
)
@Generated("dagger.hilt.processor.internal.root.AggregatedRootGenerator")
public class _com_velvania_shopper_TsoftApplication {
}
