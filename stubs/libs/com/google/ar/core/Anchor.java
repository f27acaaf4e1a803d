// Stand-in for ARCore's anchor (com.google.ar:core is not served here): a fixed point in the (absent) tracked world.
package com.google.ar.core;

public class Anchor {
    Anchor() {}
}
