package app.feed

import queue.Chunk
import stream.DataStream

/**
 * 单个队列
 */
interface ItemQueue {

    fun addAll(log: List<Chunk>)

    fun add(log: Chunk)

    fun observe(): DataStream<Chunk>

    /**
     * May return null, so callers must check before using the chunk.
     */
    fun peek(): Chunk?

    fun size(): Long
}
