/*
 * A single queue of Chunks that can be added to, peeked at, counted and observed as a Flowable.
 */
package app.feed

import queue.Chunk
import io.reactivex.rxjava3.core.Flowable

/**
 * 单个队列
 */
interface ItemQueue {

    fun addAll(log: List<Chunk>)

    fun add(log: Chunk)

    fun observe(): Flowable<Chunk>

    fun peek(): Chunk?

    fun size(): Long
}
