// Stand-in for ARCore's hit result (com.google.ar:core is not served here); with no AR device no plane is ever hit.
package com.google.ar.core;

public class HitResult {

    HitResult() {}

    public Anchor createAnchor() {
        // Gives an anchor tied to no pose, unlike ARCore's.
        return new Anchor();
    }
}
