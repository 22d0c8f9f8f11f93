/*
 * Declares draft storage: subclasses supply the blocking query, insert and delete. The concrete
 * methods wrap insert and delete in RxJava Maybe, Single and Completable types, each passed
 * through subscribeIoObserveMain before it is returned.
 */
package app.audio.draft

import app.rx2.subscribeIoObserveMain
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeEmitter
import io.reactivex.rxjava3.core.Single
import java.io.File

abstract class AudioDraftDao {
    abstract fun queryByUserId(userId: String): Flowable<List<AudioDraft>>

    abstract fun insert(draft: AudioDraft?): Long

    fun insertAsync(draft: AudioDraft?): Maybe<Long> =
            Maybe.create<Long> { emitInsertResult(draft, it) }.subscribeIoObserveMain()

    fun upsert(draft: AudioDraft?): Single<Long> = Single.fromCallable { insert(draft) }.subscribeIoObserveMain()

    /**
     * Emits the id returned by insert as the Maybe's one success value; an exception thrown by
     * insert reaches the subscriber as an error through Maybe.create.
     */
    private fun emitInsertResult(draft: AudioDraft?, emitter: MaybeEmitter<Long>) {
        emitter.onSuccess(insert(draft))
    }

    abstract fun delete(audioDraft: AudioDraft?)

    fun deleteAsync(draft: AudioDraft?): Completable = Completable.fromAction { deleteDraftFiles(draft) }.subscribeIoObserveMain()

    /**
     * Removes the stored record first, then deletes the file at the draft's path only if that file
     * exists.
     */
    private fun deleteDraftFiles(draft: AudioDraft?) {
        delete(draft)
        if (File(draft?.path ?: "").exists()) {
            File(draft?.path ?: "").delete()
        }
    }
}
