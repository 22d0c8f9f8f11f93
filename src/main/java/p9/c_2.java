/*
 * Declares one method that takes a Context and an i_2 and returns nothing.
 */
package p9;

import android.content.Context;

public interface c_2 {
    void a(Context context, i_2 kernel);
}
