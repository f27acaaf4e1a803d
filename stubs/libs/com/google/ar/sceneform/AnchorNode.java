// Stand-in for Sceneform's anchor node (com.google.ar.sceneform, archived and not served here).
package com.google.ar.sceneform;

import com.google.ar.core.Anchor;

public class AnchorNode extends Node {

    private final Anchor anchor;

    public AnchorNode(Anchor anchor) {
        this.anchor = anchor;
    }
}
