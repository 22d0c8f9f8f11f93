package collection

/**
 * The element at index, or null when the index is outside the list.
 */
fun <T> List<T>.itemOrNull(index: Int): T? = getOrNull(index)
