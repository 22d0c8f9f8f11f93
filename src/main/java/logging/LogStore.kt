package logging

import app.feed.ItemQueue
import fm.qingting.lib.log.db.ELDatabase
import io.reactivex.rxjava3.core.Flowable
import queue.Chunk
import io.reactivex.rxjava3.functions.Function

class LogStore(private val db: ELDatabase) : ItemQueue {

    override fun observe(): Flowable<Chunk> =
        db.getDao().observe()
            .distinctUntilChanged(LogIdFunction)

    override fun add(el: Chunk) =
        db.getDao().add(el)

    override fun addAll(els: List<Chunk>) =
        db.getDao().addAll(els)

    override fun peek(): Chunk? =
        db.getDao().peek()

    override fun size(): Long =
        db.getDao().size()

    // Keys the head log by its id, so it is only emitted again when the id changes
    private object LogIdFunction : Function<Chunk, Long> {
        override fun apply(log: Chunk): Long {
            return log.position
        }
    }
}
