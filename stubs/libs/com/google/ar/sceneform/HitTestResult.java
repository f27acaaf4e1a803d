// Stand-in for Sceneform's touch hit test result (com.google.ar.sceneform, archived and not served here).
package com.google.ar.sceneform;

public class HitTestResult {
    HitTestResult() {}
}
