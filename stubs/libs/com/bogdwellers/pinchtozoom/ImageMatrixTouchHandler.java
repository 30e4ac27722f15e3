// Stand-in for the pinchtozoom library (com.bogdwellers:pinchtozoom), which no registry here serves: only the members this app calls.
package com.bogdwellers.pinchtozoom;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/** Pinch scales and drag translates the touched ImageView's image matrix. */
public class ImageMatrixTouchHandler implements View.OnTouchListener {
    private final Matrix matrix = new Matrix();
    private float lastX, lastY, lastDist;
    private boolean stale; // baseline invalid after a pointer leaves

    public ImageMatrixTouchHandler(Context context) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        if (!(v instanceof ImageView)) return false;
        ImageView iv = (ImageView) v;
        int n = e.getPointerCount();
        float fx = 0, fy = 0;
        for (int i = 0; i < n; i++) {
            fx += e.getX(i);
            fy += e.getY(i);
        }
        fx /= n;
        fy /= n;
        float dist = n > 1 ? (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1)) : 0;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                matrix.set(iv.getImageMatrix());
                iv.setScaleType(ImageView.ScaleType.MATRIX);
                iv.setImageMatrix(matrix); // keep the current look when leaving FIT_CENTER etc.
                stale = false;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                stale = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!stale) {
                    matrix.postTranslate(fx - lastX, fy - lastY);
                    if (n > 1 && lastDist > 0 && dist > 0) matrix.postScale(dist / lastDist, dist / lastDist, fx, fy);
                    iv.setImageMatrix(matrix);
                }
                stale = false;
                break;
            default:
                break;
        }
        lastX = fx;
        lastY = fy;
        lastDist = dist;
        return true;
    }
}
