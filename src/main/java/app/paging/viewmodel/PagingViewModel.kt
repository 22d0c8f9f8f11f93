package app.paging.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.insertFooterItem
import androidx.paging.insertHeaderItem
import androidx.paging.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

/**
 * A ViewModel that loads paged data using [PagingSource].
 *
 * @param Value Type of items in [PagingData], and the type loaded by the [PagingSource].
 */
abstract class PagingViewModel<Key : Any, Value : Any> : ViewModel() {

    var pagingFlow: Flow<PagingData<Value>>? = null

    /**
     * Edits recorded since the current PagingSource was created, replayed in order onto every
     * emitted PagingData.
     */
    private val events = MutableStateFlow<List<PagingEvent<Value>>>(emptyList())

    private fun applyEvents(
        pagingData: PagingData<Value>, event: PagingEvent<Value>
    ): PagingData<Value> {
        return when (event) {
            is PagingEvent.Delete<Value> -> pagingData.filter {
                // Delete and Update match by equals, so every equal item is affected, not just the
                // first.
                event.item != it
            }
            is PagingEvent.Update<Value> -> pagingData.map {
                if (event.old == it) event.new else it
            }
            is PagingEvent.InsertToHeader<Value> -> pagingData.insertHeaderItem(
                item = event.item
            )
            is PagingEvent.InsertToFooter<Value> -> pagingData.insertFooterItem(
                item = event.item
            )
        }
    }

    private fun newPager(
        pagingSourceFactory: () -> PagingSource<Key, Value>
    ): Pager<Key, Value> {
        // The sizes are read once per call, so overrides only affect pagers created afterwards.
        return Pager<Key, Value>(
            PagingConfig(
                initialLoadSize = getInitialLoadSize(),
                pageSize = getPageSize(),
                prefetchDistance = getPrefetchDistance()
            )
        ) {
            // PagingSource 重新创建时清空已有事件
            events.value = emptyList()
            // Runs each time the Pager creates a source; events recorded against earlier data are
            // dropped before it loads.
            pagingSourceFactory()
        }
    }

    /**
     * The minimum number of items to retrieve when loading more data.
     */
    open fun getPageSize() = 20

    /**
     * Prefetch distance which defines how far from the last loaded item to load next page,
     * set to half of [getPageSize] by default.
     */
    open fun getPrefetchDistance() = getPageSize() / 2

    /**
     * Defines the number of items loaded initially from the [PagingSource.load]. 20 by default.
     */
    open fun getInitialLoadSize() = 20

    /**
     * 创建分页数据流，并应用已记录的事件
     */
    protected fun newPagingFlow(
        pagingSourceFactory: () -> PagingSource<Key, Value>
    ): Flow<PagingData<Value>> {
        // cachedIn keeps loaded pages in viewModelScope, so a change to events re-applies the
        // whole list to the cached data without reloading.
        return combine(newPager(pagingSourceFactory).flow.cachedIn(viewModelScope), events) { pagingData, events ->
            var result = pagingData
            // Order matters: an Update after a Delete of the same item finds nothing to change.
            for (event in events) result = applyEvents(result, event)
            result
        }
    }

    /**
     * 删除 item
     */
    fun deleteItem(item: Value) {
        // A new list is assigned so the StateFlow sees a different value and emits.
        events.value = events.value.plusElement(PagingEvent.Delete(item))
    }

    /**
     * 更新 item
     * @param oldItem
     * @param newItem
     */
    fun updateItem(oldItem: Value, newItem: Value) {
        events.value = events.value.plusElement(PagingEvent.Update(oldItem, newItem))
    }

    companion object {}

    sealed class PagingEvent<T> {

        /**
         * 删除 PagingData 列表的事件
         */
        data class Delete<T : Any>(val item: T) : PagingEvent<T>()

        /**
         * 更新 PagingData 列表的事件，old 要被更新为 new
         */
        data class Update<T : Any>(val old: T, val new: T) : PagingEvent<T>()

        /**
         * 往列表头部添加一个 item
         */
        data class InsertToHeader<T : Any> protected constructor(val item: T) : PagingEvent<T>()

        /**
         * 往列表底部添加一个 item
         */
        data class InsertToFooter<T : Any> protected constructor(val item: T) : PagingEvent<T>()

    }

}
