/*
 * Declares ten methods: the implementation is bound to an h_2 with content and header views,
 * receives motion events and a listener, and returns an animator update listener for an int
 * target.
 */
package p9;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

public interface d_2 {
    void d(boolean isRefreshing);
    void f(h_2 kernel, View content, View header);
    void i(j_2 delegateListener);
    boolean a();
    boolean g();
    void c(int spinner, int maxHeaderHeight, int minHeaderHeight);
    View getView();
    View j();
    void b(MotionEvent motionEvent);
    ValueAnimator.AnimatorUpdateListener e(int target);
}
