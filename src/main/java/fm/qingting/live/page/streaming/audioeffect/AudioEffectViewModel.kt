/*
 * Keeps the list of selectable sound effects for a live stream. The init block builds one
 * unselected EffectItem per effect type, named from a string resource. selectEffect asks the
 * engine to play a sound and marks that item selected. A finish event from the engine's volume
 * event stream clears the mark again, and AutoDispose ends that subscription with this view
 * model's lifecycle.
 */
package fm.qingting.live.page.streaming.audioeffect

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import autodispose2.AutoDispose
import fragment.EffectItem
import fragment.EffectType
import app.lifecycle.LifecycleViewModel
import app.live.AudioEffectFinished
import app.live.AudioEvent
import app.live.LiveEngine

class AudioEffectViewModel(app: Application, private val mLiveEngine: LiveEngine) : LifecycleViewModel() {

    private val effects = listOf(
        EffectType.CROW,
        EffectType.SPRING,
        EffectType.APPLAUD,
        EffectType.LAUGH,
        EffectType.KISS,
        EffectType.DEMACIA,
        EffectType.MINIONS,
        EffectType.ANSWER
    )
    private val effectItems = MutableLiveData<List<EffectItem>>()

    init {
        // 创建所有特效选择项
        effectItems.value = effects.map { EffectItem(it, app.getString(it.effectNameResId)).also { item -> item.selected.set(false) } }

        // 监听特效播放完成
        mLiveEngine.volumeEventStream.to(AutoDispose.autoDisposable(this)).subscribe({ event ->
            onEngineEvent(event)
        }, { ignoreError(it) })
    }

    private fun onEngineEvent(event: AudioEvent) {
        if (event is AudioEffectFinished) {
            // Items are matched by sound id, so a finish event for a sound outside this list
            // changes nothing.
            effectItems.value?.find { it.type.soundId == event.soundId }?.selected?.set(false)
        }
    }

    private fun ignoreError(e: Throwable) {}

    fun selectEffect(item: EffectItem) {
        // 播放特效
        mLiveEngine.playAudioEffect(item.type.soundId, item.type.fileName)
        // The match is by type, so the list's own item is marked even if the caller passes a
        // different instance.
        effectItems.value?.find { item.type == it.type }?.selected?.set(true)
    }

    fun clearSelection() {
        // Only the selection marks are reset; no playing effect is stopped here.
        effectItems.value?.forEach { it.selected.set(false) }
    }

    fun getEffectItems(): LiveData<List<EffectItem>> = effectItems
}
