package queue

import stream.ItemStream

interface ChunkQueue {
    fun add(chunk: Chunk)
    fun addAll(cs: List<Chunk>)
    /**
     * peek() is nullable, so callers must handle having no chunk to return.
     */
    fun peek(): Chunk?
    fun size(): Long
    fun observe(): ItemStream<Chunk>
}
