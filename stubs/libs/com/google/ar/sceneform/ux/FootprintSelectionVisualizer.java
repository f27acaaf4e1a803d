// Stand-in for Sceneform UX's footprint under a selected node (com.google.ar.sceneform.ux, archived and not served
// here); with no renderer nothing is drawn.
package com.google.ar.sceneform.ux;

public class FootprintSelectionVisualizer implements SelectionVisualizer {
}
