// Stand-in for PhotoView (com.github.chrisbanes.photoview, com.github.chrisbanes:PhotoView, not served by the
// registry), written from the app's use of it in the photo gallery pages: an ImageView, declared in a layout and
// given its image by the caller, that shows the whole image centred and lets the user zoom it (pinch, double tap)
// and move the zoomed image.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final Matrix zoom = new Matrix();
    private final Matrix shown = new Matrix();
    private float scale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                zoom.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                scale = target;
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoom.reset();
                if (scale > 1f) {
                    scale = 1f;
                } else {
                    scale = DOUBLE_TAP_SCALE;
                    zoom.postScale(scale, scale, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale <= 1f) return false;
                zoom.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed in, a drag moves the image instead of the pager around it.
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (scaleDetector == null) return; // called from ImageView's constructor
        zoom.reset();
        scale = 1f;
        applyMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (changed) applyMatrix();
        return changed;
    }

    /** Fits the whole image into the view, then applies the zoom, keeping the zoomed image over the view. */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || width <= 0 || height <= 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        RectF image = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        RectF view = new RectF(0, 0, width, height);
        shown.setRectToRect(image, view, Matrix.ScaleToFit.CENTER);
        shown.postConcat(zoom);
        RectF bounds = new RectF(image);
        shown.mapRect(bounds);
        float dx = bounds.width() <= width ? (width - bounds.width()) / 2 - bounds.left
                : Math.min(0, -bounds.left) + Math.max(0, width - bounds.right);
        float dy = bounds.height() <= height ? (height - bounds.height()) / 2 - bounds.top
                : Math.min(0, -bounds.top) + Math.max(0, height - bounds.bottom);
        zoom.postTranslate(dx, dy);
        shown.postTranslate(dx, dy);
        setImageMatrix(shown);
    }
}
