// Stand-in for com.android.support:support-v4's ViewCompat (not served; GraphView 4.2.2 calls it): the platform call it wraps.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {
    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }
}
