// Stand-in for Sceneform's AR view (com.google.ar.sceneform, archived and not served here): the camera view of an
// AR session; with no AR device here it shows nothing.
package com.google.ar.sceneform;

import android.content.Context;
import android.util.AttributeSet;

public class ArSceneView extends SceneView {

    public ArSceneView(Context context) {
        super(context);
    }

    public ArSceneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
