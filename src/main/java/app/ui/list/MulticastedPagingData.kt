/*
 * Wraps a parent PagingData: parent.a() is passed with scope to c_2, and c, if set, gets b on
 * start and a on a caught error; a() rebuilds PagingData from accumulated.f() and parent.b().
 */
package app.ui.list

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

internal class MulticastedPagingData<T> (
    private val scope: CoroutineScope,
    private val parent: PagingData<T>,
    val c: a_2? = null,
){
    private val accumulated = c_2(
        parent.a().onStart {
            c?.b(a_2.a_3.PAGE_EVENT_FLOW)
        }.catch {
            c?.a(a_2.a_3.PAGE_EVENT_FLOW)
        },
        scope
    )

    fun a() =
        PagingData(
            accumulated.f(),
            parent.b()
        )

    suspend fun b() {
        accumulated.e()
    }
}
