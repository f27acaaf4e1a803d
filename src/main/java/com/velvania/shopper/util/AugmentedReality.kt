/*
 * Mutable singleton that holds the AR product list between the init and the screens that read it;
 * the list is empty until it is set.
 */
package com.velvania.shopper.util

import com.velvania.model.InitModel

/** The products that have an AR / 3D model, with their model files, as the last init gave them. */
object AugmentedReality {
    var productIds: List<InitModel.Settings.AugmentedReality.ProductIds?> = emptyList()
}
