// Stand-in for PhotoView (com.github.chrisbanes.photoview, not served): an image view that fits
// its picture; double tap zooms in two times around the tap and back.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    private final GestureDetector detector;
    private boolean zoomed;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomed = !zoomed;
                if (zoomed) {
                    Matrix matrix = new Matrix(getImageMatrix());
                    matrix.postScale(2f, 2f, e.getX(), e.getY());
                    setScaleType(ScaleType.MATRIX);
                    setImageMatrix(matrix);
                } else {
                    setScaleType(ScaleType.FIT_CENTER);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only double tap is handled here. PhotoView also pinch-zooms, pans and flings, and its
        // double tap steps through 1.75× and 3× scales before returning to fit.
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
