// Stand-in for Sceneform UX's gesture system (com.google.ar.sceneform.ux, archived and not served here): it keeps
// the selected node; with no renderer to hit-test against, touches move nothing.
package com.google.ar.sceneform.ux;

import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.google.ar.sceneform.HitTestResult;

public class TransformationSystem {

    private final DisplayMetrics displayMetrics;
    private final SelectionVisualizer selectionVisualizer;
    private final DragGestureRecognizer dragRecognizer = new DragGestureRecognizer();
    private TransformableNode selectedNode;

    public TransformationSystem(DisplayMetrics displayMetrics, SelectionVisualizer selectionVisualizer) {
        this.displayMetrics = displayMetrics;
        this.selectionVisualizer = selectionVisualizer;
    }

    public DragGestureRecognizer getDragRecognizer() {
        return dragRecognizer;
    }

    /**
     * Does nothing here; Sceneform feeds the touch to its drag, pinch and twist gestures.
     */
    public void onTouch(HitTestResult hitTestResult, MotionEvent motionEvent) {
    }

    boolean selectNode(TransformableNode node) {
        selectedNode = node;
        return true;
    }
}
