// Stand-in for Sceneform (com.google.ar.sceneform, archived and not served here): something that holds child nodes.
package com.google.ar.sceneform;

import java.util.ArrayList;
import java.util.List;

public abstract class NodeParent {

    private final List<Node> children = new ArrayList<>();

    public void addChild(Node child) {
        child.setParent(this);
    }

    void attach(Node child) {
        if (!children.contains(child)) children.add(child);
    }

    void detach(Node child) {
        children.remove(child);
    }

    void clearChildren() {
        children.clear();
    }
}
