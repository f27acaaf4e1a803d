// Stand-in for Sceneform's scene (com.google.ar.sceneform, archived and not served here): the root of the node tree;
// it keeps the touch listeners it is given, and with no renderer here no touch is hit-tested against it.
package com.google.ar.sceneform;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class Scene extends NodeParent {

    private final List<OnPeekTouchListener> peekTouchListeners = new ArrayList<>();

    Scene() {}

    public void addOnPeekTouchListener(OnPeekTouchListener listener) {
        // Stored only; Sceneform would call them on every touch.
        peekTouchListeners.add(listener);
    }

    public interface OnPeekTouchListener {
        void onPeekTouch(HitTestResult hitTestResult, MotionEvent motionEvent);
    }
}
