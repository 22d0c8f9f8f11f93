package fansrank

/**
 * Handler of the rank lists: a tap on a row hands over its item, or null.
 */
interface BaseCallback {
    fun onItemClick(item: FansRankItem?)
}
