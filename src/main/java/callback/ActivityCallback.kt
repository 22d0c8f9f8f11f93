/*
 * Declares a callback that receives an activity together with serializable data.
 */
package callback

import android.app.Activity
import java.io.Serializable

interface ActivityCallback<T : Serializable?> {
    fun handle(activity: Activity, data: T)
}
