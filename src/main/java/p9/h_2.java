/*
 * Four of its six methods return an h_2, so calls on it can be chained.
 */
package p9;

import android.animation.ValueAnimator;

public interface h_2 {
    ValueAnimator c(int min_y);
    i_2 d();
    h_2 a(g_2 header, int header_width);
    h_2 e(q9.b_2 state);
    h_2 f(int size_limit, boolean is_loading);
    h_2 b();
}
