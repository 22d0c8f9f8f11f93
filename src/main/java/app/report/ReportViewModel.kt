/*
 * Holds a report screen's item list and its single selected item. Subclasses supply
 * fetchReportList, and loadReportList wraps each ReportData in a ReportItem and posts the list.
 * selectItem moves the checked flag, so through it at most one item is checked at a time.
 */
package app.report

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import fm.qingting.live.BR
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView
import fm.qingting.lib.zhibo.R
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

abstract class ReportViewModel : ViewModel() {
    private val reportListLiveData: MutableLiveData<List<ReportItem>> = MutableLiveData()
    val reportList: MutableLiveData<List<ReportItem>> get() = reportListLiveData
    val selectedItemLiveData: MutableLiveData<ReportItem> = MutableLiveData()
    protected abstract fun fetchReportList(): Single<List<ReportData>>

    fun loadReportList(): Completable {
        // postValue lets the success callback run on any scheduler thread, and nothing loads until
        // the returned Completable is subscribed.
        return fetchReportList().doOnSuccess { dataList ->
            reportList.postValue(dataList.map { ReportItem(it) })
        }.ignoreElement()
    }

    fun selectItem(item: ReportItem) {
        // Selecting the current item again changes nothing, so a tap never unchecks a row. The
        // value is set directly, so this must be called on the main thread.
        if (item != selectedItemLiveData.value) {
            selectedItemLiveData.value?.checked?.set(false)
            item.checked.set(true)
            selectedItemLiveData.value = item
        }
    }

    class ReportItem(val data: ReportData) : DataBindingRecyclerView.RecyclerItem() {
        val checked: ObservableField<Boolean> = ObservableField(false)
        /**
         * Two rows count as the same item when their texts match, while content equality compares
         * ids.
         */
        override fun isItemSame(other: DataBindingRecyclerView.RecyclerItem): Boolean {
            return data.getItemTxt() == (other as? ReportItem)?.data?.getItemTxt()
        }

        override fun isContentSame(other: DataBindingRecyclerView.RecyclerItem): Boolean {
            return data.getItemId() == (other as? ReportItem)?.data?.getItemId()
        }

        override fun getVariableId(): Int {
            return BR.item
        }

        override fun getLayoutId(): Int {
            return R.layout.zhibo_item_report
        }

        override fun getHandlerId(): Int {
            return BR.listener
        }
    }
}
