// Stand-in for Sceneform's 3D view (com.google.ar.sceneform, archived and not served here): a plain view holding
// a scene; there is no renderer here, so it draws nothing.
package com.google.ar.sceneform;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.ar.core.exceptions.CameraNotAvailableException;

public class SceneView extends View {

    private final Scene scene = new Scene();

    public SceneView(Context context) {
        super(context);
    }

    public SceneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Scene getScene() {
        return scene;
    }

    /**
     * Empty here and never throws; Sceneform's resume starts rendering.
     */
    public void resume() throws CameraNotAvailableException {
    }

    public void pause() {
    }

    public void destroy() {
        scene.clearChildren();
    }
}
