/*
 * Exposes a flow that may emit null, alongside an integer count.
 */
package app.source

import kotlinx.coroutines.flow.Flow

interface CountedFlowSource<T> {
    val flow: Flow<T?>
    val count: Int
}
