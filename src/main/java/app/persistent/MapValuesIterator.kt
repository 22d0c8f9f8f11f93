/*
 * Iterates a map's values by returning each current entry's value and advancing, failing when none
 * remains.
 */
package app.persistent

private class MapValuesIterator<K, V>(
    map: LocalMusicItemData<K, V>,
    iterator: Iterator<Map.Entry<K, V>>
) :
    BaseActivity<K, V>(map, iterator), Iterator<V> {

    override fun next() = (
        currentEntry()
            ?: throw IllegalStateException()
        ).also { advance() }.value
}
