/*
 * Supplies the activity's ViewModelStore on demand, reading it again each time the lambda is
 * invoked.
 */
package fm.qingting.live.page.streaming

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreGetter5(private val activity: ComponentActivity): Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
