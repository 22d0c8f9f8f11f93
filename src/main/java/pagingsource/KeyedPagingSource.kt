package pagingsource

import androidx.paging.PagingSource
import androidx.paging.PagingState

/**
 * Pages keyed by the last item: each page is loaded after the key of the previous page's last
 * item; an empty page ends the list.
 */
class KeyedPagingSource<Key : Any, Value : Any>(
    private val getItemKey: (Value) -> Key?,
    private val loader: suspend (Key?, Int) -> List<Value>
) : PagingSource<Key, Value>() {

    override suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value> {
        return try {
            val items = loader(params.key, params.loadSize)
            val nextKey = if (items.isEmpty()) null else getItemKey(items.last())
            LoadResult.Page(items, null, if (nextKey == params.key) null else nextKey)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Key, Value>): Key? = null
}
