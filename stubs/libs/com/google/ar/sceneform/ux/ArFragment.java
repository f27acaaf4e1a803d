// Stand-in for Sceneform UX's AR fragment (com.google.ar.sceneform.ux, archived and not served here): it shows an
// empty AR scene view; with no AR device here no plane is found, so the tap listener is kept but never called.
package com.google.ar.sceneform.ux;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.ar.core.HitResult;
import com.google.ar.core.Plane;
import com.google.ar.sceneform.ArSceneView;

public class ArFragment extends Fragment {

    private ArSceneView arSceneView;
    private TransformationSystem transformationSystem;
    private OnTapArPlaneListener onTapArPlaneListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        arSceneView = new ArSceneView(inflater.getContext());
        transformationSystem = new TransformationSystem(getResources().getDisplayMetrics(), new FootprintSelectionVisualizer());
        return arSceneView;
    }

    public ArSceneView getArSceneView() {
        return arSceneView;
    }

    public TransformationSystem getTransformationSystem() {
        return transformationSystem;
    }

    /**
     * Kept only; with no plane detection here it is never called, unlike Sceneform's, which calls
     * it on taps that hit a plane.
     */
    public void setOnTapArPlaneListener(OnTapArPlaneListener listener) {
        onTapArPlaneListener = listener;
    }

    public interface OnTapArPlaneListener {
        void onTapPlane(HitResult hitResult, Plane plane, MotionEvent motionEvent);
    }
}
