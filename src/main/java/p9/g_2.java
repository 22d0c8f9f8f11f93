/*
 * Extends v9.e_2 with a spinner style, a view and primary colours, plus callbacks that receive an
 * i_2 or h_2 with header heights and drag limits; e returns an int.
 */
package p9;

import android.view.View;

public interface g_2 extends v9.e_2 {
    q9.c_2 getSpinnerStyle();
    View getView();

    boolean c();
    void b(float percentDragged, int spinner, int maxDragHeight);
    int e(i_2 kernel, boolean success);
    void f(i_2 kernel, int headerHeight, int maxDragHeight);
    void h(i_2 kernel, int headerHeight, int maxDragHeight);
    void g(boolean hasDragged, float percentDragged, int startHeaderOffset, int headerExtendHeight, int startContentOffset);
    void i(h_2 layout, int offsetEnd, int offsetLimit);
    void setPrimaryColors(int... colors);
}
