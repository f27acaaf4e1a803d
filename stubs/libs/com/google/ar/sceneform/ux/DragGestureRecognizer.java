// Stand-in for Sceneform UX's drag gesture recognizer (com.google.ar.sceneform.ux, archived and not served here).
package com.google.ar.sceneform.ux;

public class DragGestureRecognizer {
    DragGestureRecognizer() {}
}
