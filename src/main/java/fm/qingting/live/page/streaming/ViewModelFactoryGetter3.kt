/*
 * Supplies the activity's default ViewModelProvider.Factory on demand, reading the property at
 * each call rather than capturing it at construction.
 */
package fm.qingting.live.page.streaming

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryGetter3(private val activity: ComponentActivity): Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
