/*
 * Exposes a ViewGroup layout and a method that takes a refreshing flag and returns an i_2.
 */
package p9;

import android.view.ViewGroup;

public interface i_2 {
    ViewGroup getLayout();
    i_2 a(boolean isRefreshing);
}
