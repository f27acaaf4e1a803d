// Stand-in for Sceneform UX's node that gestures move (com.google.ar.sceneform.ux, archived and not served here).
package com.google.ar.sceneform.ux;

import com.google.ar.sceneform.Node;

public class TransformableNode extends Node {

    private final TransformationSystem transformationSystem;

    public TransformableNode(TransformationSystem transformationSystem) {
        this.transformationSystem = transformationSystem;
    }

    /** Makes this the node the transformation system's gestures act on. */
    public boolean select() {
        return transformationSystem.selectNode(this);
    }
}
