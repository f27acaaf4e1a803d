package com.velvania.shopper.util

/** Google's Scene Viewer (AR / 3D model viewer) intent target and the apps that serve it. */
object ConstantValues {
    const val SCENE_VIEWER_URL = "https://arvr.google.com/scene-viewer/1.0"
    const val AR_MODEL_PACKAGE = "com.google.ar.core"
    const val THREED_VIEW_PACKAGE = "com.google.android.googlequicksearchbox"
}
