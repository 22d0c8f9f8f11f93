/*
 * Declares one method that takes a Context and an i_2 and returns an f_2.
 */
package p9;

import android.content.Context;

public interface b_2 {
    f_2 a(Context context, i_2 kernel);
}
