// Stand-in for com.uzairiqbal.circulartimerview.CircularTimerView (not served by Maven Central): the ring of the averaging timer.
package com.uzairiqbal.circulartimerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircularTimerView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularTimerView(Context context) {
        this(context, null);
    }

    public CircularTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#2E7D32"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = (Math.min(getWidth(), getHeight()) - paint.getStrokeWidth()) / 2f;
        // The stub always draws a full, static ring; unlike the library, it draws no progress arc
        // or countdown text.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
    }
}
