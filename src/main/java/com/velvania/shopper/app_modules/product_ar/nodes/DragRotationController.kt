package com.velvania.shopper.app_modules.product_ar.nodes

import com.google.ar.sceneform.ux.DragGestureRecognizer

/**
 * The 3D viewer's spin control of one node: it belongs to the node and takes its drags from the
 * transformation system's drag recognizer.
 */
class DragRotationController(
    val transformableNode: DragTransformableNode,
    val gestureRecognizer: DragGestureRecognizer
)
