// Stand-in for Sceneform UX's selection visualizer type (com.google.ar.sceneform.ux, archived and not served here).
package com.google.ar.sceneform.ux;

public interface SelectionVisualizer {
}
