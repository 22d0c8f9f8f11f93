/*
 * Feeds Paging from a suspending loader: each load fetches one page, and any exception the loader
 * throws is returned as an error result instead of ending the stream.
 */
package source

import androidx.paging.PagingSource
import androidx.paging.PagingState

/**
 * Pages numbered from 1; a page shorter than pageSize is the last.
 */
class PageSource<Value : Any>(
    private val pageSize: Int,
    private val loader: suspend (page: Int, pageSize: Int) -> List<Value>
) : PagingSource<Int, Value>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> {
        val page = params.key ?: 1
        return try {
            val items = loader(page, pageSize)
            // Page 3 links back to page 2, while page 1 has no previous key.
            LoadResult.Page(items, if (page > 1) page - 1 else null, if (items.size < pageSize) null else page + 1)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * A null refresh key makes a reload start over, and load reads a null key as page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, Value>): Int? = null
}
