/*
 * Wraps an upstream flow as a channel flow operator. createChannelFlow builds a new operator over
 * the same upstream with the given context, capacity and overflow setting. collectFlow hands the
 * collector straight to the upstream's b.
 */
package app.flow

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.d_2
import pk.e_2

/**
 * Channel flow operator that collects its upstream flow directly into the collector.
 */
internal class ChannelFlowOperator<T>(
    flow: d_2<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -3,
    onBufferOverflow: e_2 = e_2.SUSPEND,
) : ChannelFlowBase<T, T>(flow, context, capacity, onBufferOverflow) {

    override fun createChannelFlow(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: e_2
    ): ChannelFlow<T> =
        ChannelFlowOperator(flow, context, capacity, onBufferOverflow)

    override fun getFlow(): d_2<T> {
        return flow
    }

    /**
     * The collector is passed to the upstream unchanged, with no wrapping.
     */
    override suspend fun collectFlow(collector: kotlinx.coroutines.flow.e_2<T>) =
        flow.b(collector)
}
