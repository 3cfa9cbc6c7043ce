// Stand-in for com.ortiz.touchview.TouchImageView (not served by Maven Central): an ImageView that reports pinch, drag and tap gestures to its listener; the app redraws the bitmap itself.
package com.ortiz.touchview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class TouchImageView extends ImageView {

    private OnTouchImageViewListener listener;
    private boolean dragging;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector d) {
                if (listener != null) listener.onScaleBegin(d.getFocusX(), d.getFocusY(), d.getScaleFactor());
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector d) {
                if (listener != null) {
                    listener.onSpan(d.getCurrentSpanX(), d.getCurrentSpanY(), d.getPreviousSpanX(), d.getPreviousSpanY());
                    listener.onMove(d.getFocusX(), d.getFocusY(), d.getScaleFactor());
                }
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector d) {
                if (listener != null) listener.onScaleEnd(d.getFocusX(), d.getFocusY(), d.getScaleFactor());
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (listener != null && !scaleDetector.isInProgress()) {
                    dragging = true;
                    listener.onDrag(-distanceX, -distanceY);
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (listener != null) listener.onSingleTap(e.getX(), e.getY());
                return true;
            }
        });
    }

    public void setOnTouchImageViewListener(OnTouchImageViewListener listener) {
        this.listener = listener;
    }

    /**
     * Gestures only reach the listener, and the image is never scaled or moved, whereas the
     * library view zooms and pans the image itself.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && dragging) {
            dragging = false;
            if (listener != null) listener.onDragEnd();
        }
        return true;
    }
}
