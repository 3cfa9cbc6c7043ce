// Stand-in for com.imangazaliev.circlemenu.CircleMenu (not served by Maven Central): the round menu button of the topo survey screen.
package com.imangazaliev.circlemenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleMenu extends View {

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint plus = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleMenu(Context context) {
        this(context, null);
    }

    public CircleMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        fill.setColor(Color.parseColor("#1565C0"));
        plus.setColor(Color.WHITE);
        plus.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        setClickable(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy);
        // The stub draws only a round button with a plus; unlike the library, a click opens no
        // ring of menu items.
        canvas.drawCircle(cx, cy, r, fill);
        canvas.drawLine(cx - r / 2, cy, cx + r / 2, cy, plus);
        canvas.drawLine(cx, cy - r / 2, cx, cy + r / 2, plus);
    }
}
