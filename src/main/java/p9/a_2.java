/*
 * Declares one method that takes a Context and an i_2 and returns an e_2.
 */
package p9;

import android.content.Context;

public interface a_2 {
    e_2 a(Context context, i_2 kernel);
}
