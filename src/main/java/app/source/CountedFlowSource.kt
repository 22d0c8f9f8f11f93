package app.source

import mk.d_2

/**
 * The flow may emit null, and count is exposed separately from it.
 */
interface CountedFlowSource<T> {
    val flow: d_2<T?>
    val count: Int
}
