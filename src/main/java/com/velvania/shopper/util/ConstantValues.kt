/*
 * Holds fixed strings for launching the Scene Viewer, and a host read from a system property.
 */
package com.velvania.shopper.util

/**
 * Google's Scene Viewer (AR / 3D model viewer) intent target and the apps that serve it; the base URL of the
 * search service one shop uses (a setting, the system property velvania.wawlabs_host, on this machine by default).
 */
object ConstantValues {
    /**
     * A getter, so the property is read on every access; when velvania.wawlabs_host is unset, the
     * loopback default is returned.
     */
    val BKM_WAW_LABS_BASE_URL: String
        get() = System.getProperty("velvania.wawlabs_host", "http://127.0.0.1/")

    const val SCENE_VIEWER_URL = "https://arvr.google.com/scene-viewer/1.0"
    const val AR_MODEL_PACKAGE = "com.google.ar.core"
    const val THREED_VIEW_PACKAGE = "com.google.android.googlequicksearchbox"
}
