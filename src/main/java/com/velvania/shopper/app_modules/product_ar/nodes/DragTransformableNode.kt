/*
 * Adds a fixed radius and a drag-driven rotation controller to a Sceneform transformable node.
 */
package com.velvania.shopper.app_modules.product_ar.nodes

import com.google.ar.sceneform.ux.TransformableNode
import com.google.ar.sceneform.ux.TransformationSystem

class DragTransformableNode(
    val radius: Float,
    transformationSystem: TransformationSystem
) : TransformableNode(transformationSystem) {
    /**
     * Created with this node and the transformation system's own drag recognizer.
     */
    val dragRotationController = DragRotationController(this, transformationSystem.dragRecognizer)
}
