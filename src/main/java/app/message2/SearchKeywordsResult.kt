package app.message2

/*
 * 搜索关键词结果
 */
data class SearchKeywordsResult(
    val items: MutableList<Keywords>? = null
)
