/*
 * Contract for a queue of Chunk items, with peek, size and a Flowable stream.
 */
package queue

import io.reactivex.rxjava3.core.Flowable

interface ChunkQueue {
    fun add(chunk: Chunk)
    fun addAll(cs: List<Chunk>)
    fun peek(): Chunk?
    fun size(): Long
    fun observe(): Flowable<Chunk>
}
