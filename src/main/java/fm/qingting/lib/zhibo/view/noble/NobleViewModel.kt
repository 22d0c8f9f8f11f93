/*
 * Abstract holder of observable list state for data binding: the items, an online count, and the
 * loading and empty flags. The initial values are an empty list, 0, false and true.
 */
package fm.qingting.lib.zhibo.view.noble

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

abstract class NobleViewModel : ViewModel() {
    val nobleList = ObservableField<List<NobleItem>>(emptyList())
    val onlineCount = ObservableField(0)
    val loadingState = ObservableField(false)
    val showEmpty = ObservableField(true)
    private var page = 1
}
