// Stand-in for ARCore's detected plane (com.google.ar:core is not served here); with no AR device none is detected.
package com.google.ar.core;

public class Plane {
    Plane() {}
}
