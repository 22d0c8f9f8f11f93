package app.audio.draft

import app.rx2.subscribeIoObserveMain
import io.reactivex.rxjava3.core.b_2
import io.reactivex.rxjava3.core.g_2
import io.reactivex.rxjava3.core.l_2
import io.reactivex.rxjava3.core.n_2
import java.io.File

abstract class AudioDraftDao {
    abstract fun queryByUserId(userId: String): g_2<List<AudioDraft>>

    abstract fun insert(draft: AudioDraft?): Long

    /**
     * Emits the id that insert returns for this draft.
     */
    fun insertAsync(draft: AudioDraft?): l_2<Long> =
            l_2.f<Long> { emitInsertResult(draft, it) }.subscribeIoObserveMain()

    private fun emitInsertResult(draft: AudioDraft?, emitter: n_2<Long>) {
        emitter.onSuccess(insert(draft))
    }

    abstract fun delete2(audioDraft: AudioDraft?)

    fun deleteAsync(draft: AudioDraft?): b_2 = b_2.p { deleteDraftFiles(draft) }.subscribeIoObserveMain()

    /**
     * The record is removed before the file. The file is deleted only if it exists, and the result
     * of delete is ignored.
     */
    private fun deleteDraftFiles(draft: AudioDraft?) {
        delete2(draft)
        if (File(draft?.path ?: "").exists()) {
            File(draft?.path ?: "").delete()
        }
    }
}
