// Stand-in for Sceneform's scene node (com.google.ar.sceneform, archived and not served here): a place in the scene
// tree with the model it would show; no renderer draws it here.
package com.google.ar.sceneform;

import com.google.ar.sceneform.rendering.ModelRenderable;

public class Node extends NodeParent {

    private NodeParent parent;
    private ModelRenderable renderable;

    public NodeParent getParent() {
        return parent;
    }

    /** Moves the node under another parent (or out of the tree with null). */
    public void setParent(NodeParent parent) {
        if (this.parent == parent) return;
        if (this.parent != null) this.parent.detach(this);
        this.parent = parent;
        if (parent != null) parent.attach(this);
    }

    public ModelRenderable getRenderable() {
        return renderable;
    }

    public void setRenderable(ModelRenderable renderable) {
        this.renderable = renderable;
    }
}
