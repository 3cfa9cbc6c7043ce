// Stand-in for the touchview library's listener (com.ortiz.touchview, not served by Maven Central): the gesture callbacks the app's map plots use.
package com.ortiz.touchview;

public interface OnTouchImageViewListener {
    void onMove(float x, float y, float scaleFactor);

    void onScaleBegin(float x, float y, float scaleFactor);

    void onScaleEnd(float x, float y, float scaleFactor);

    void onSpan(float currX, float currY, float prevX, float prevY);

    void onDrag(float deltax, float deltay);

    void onSingleTap(float x, float y);

    void onDragEnd();
}
