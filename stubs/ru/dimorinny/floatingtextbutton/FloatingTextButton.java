// Stand-in for ru.dimorinny:floatingtextbutton (not served by Maven Central): a pill-shaped text button with a title.
package ru.dimorinny.floatingtextbutton;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class FloatingTextButton extends TextView {

    public FloatingTextButton(Context context) {
        this(context, null);
    }

    public FloatingTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#1565C0"));
        background.setCornerRadius(100f);
        setBackground(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(2 * pad, pad, 2 * pad, pad);
        setClickable(true);
    }

    public String getTitle() {
        return getText().toString();
    }

    public void setTitle(String title) {
        setText(title);
    }
}
