/*
 * Keeps a playlist of local music files and drives the LiveEngine audio player from it. Public
 * actions change the MutableList and LinkedHashSet held inside LiveData in place, then assign the
 * same value back so observers are notified. playIndex tracks the list slot, while currentMusicId
 * follows the started item by its position id, so removals and moves can find it again. Engine
 * position events flow through playPosition into the current item's progress, and finished-audio
 * events advance through playNext according to playMode. Failures to play are thrown as exceptions
 * with localized messages, and pendingIndex keeps the failing slot for removePendingItem.
 */
package fm.qingting.live.page.streaming.playmusic

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import autodispose2.AutoDispose
import app.lifecycle.LifecycleApplicationViewModel
import app.live.AudioFinishedEvent
import app.live.LiveEngine
import app.rx2.observeOnMain
import fm.qingting.live.tool.NetworkMonitor
import app.music.LocalMusic
import app.headframe.PlaybackState
import app.playmusic.PlayMusicItem
import app.util.FileHelper
import java.util.Random

class PlayMusicViewModel(
    app: Application, private val mNetworkMonitor: NetworkMonitor, private val mLiveEngine: LiveEngine
) : LifecycleApplicationViewModel(app) {

    /**
     * Starts at 30 and is handed to playMediaFile each time a track starts.
     */
    internal val volume = MutableLiveData<Int>()
    /**
     * Derived from playState through addSource, so it is true only in PLAYING.
     */
    private val playing = MediatorLiveData<Boolean?>()
    private val playState = MutableLiveData<PlaybackState>()
    /**
     * A MediatorLiveData so it can watch playPosition; its list is changed in place rather than
     * replaced.
     */
    private val musicList = MediatorLiveData<MutableList<PlayMusicItem>>()
    internal val playIndex = MutableLiveData<Int>()
    private val playPosition = MutableLiveData<Int>()
    private val playMode = MutableLiveData<PlayMode>()
    /**
     * LinkedHashSet keeps selected items in the order they were picked, with no duplicates.
     */
    private val selectedItems = MutableLiveData<LinkedHashSet<PlayMusicItem>>()

    internal val listEmpty: LiveData<Boolean>
    private val allSelected: LiveData<Boolean>
    private val selectedCount: LiveData<Int>

    /**
     * Only ever incremented, so within one ViewModel every added item gets a distinct position id,
     * even after removals.
     */
    private var nextId = 0

    private fun toPlaylistItems(osList: List<LocalMusic>): MutableList<PlayMusicItem> {
        val localList = mutableListOf<PlayMusicItem>()
        for (i in osList.indices) {
            localList.add(toPlaylistItem(osList[i]))
        }
        return localList
    }

    /**
     * Position id of the started item, or -1 after stop; play2 compares it to choose between pause
     * or resume and a fresh start.
     */
    private var currentMusicId = -1
    /**
     * Slot that last failed checkPlayable, consumed by removePendingItem.
     */
    private var pendingIndex = -1

    init {
        // The map transformations observe their sources, so they emit once the values below are
        // set.
        listEmpty = musicList.map { list -> checkListEmpty(list) }

        allSelected = selectedItems.map { integer -> checkAllSelected(integer) }

        selectedCount = selectedItems.map { list -> countSelected(list) }

        musicList.value = ArrayList()
        playIndex.value = 0
        playPosition.value = 0
        volume.value = 30
        playState.value = PlaybackState.STOPPED
        // Links playing to playState before any later change can be missed.
        playing.addSource(playState) { state -> onPlayStateChanged(state) }

        playMode.value = PlayMode.LIST

        selectedItems.value = LinkedHashSet()

        observePosition()

        // A song that played to its end goes on to the next by the play mode; one that can't be played stops the music.
        mLiveEngine.volumeEventStream.observeOnMain().to(AutoDispose.autoDisposable(this))
            .subscribe({ event -> if (event is AudioFinishedEvent) try { playNext() } catch (e: Exception) { stop() } }, {})

        // playPosition is only observed while musicList itself has an active observer.
        musicList.addSource(playPosition) { integer -> onProgressChanged(integer) }
    }

    /**
     * True when every item is selected and the list is non-empty, e.g. 3 of 3 is true and 0 of 0
     * is false.
     */
    private fun checkAllSelected(integer: LinkedHashSet<PlayMusicItem>?) =
        integer?.size == musicList.value?.size && musicList.value?.size!! > 0

    /**
     * Wraps at the end: with 4 items, index 3 gives 0 and index 1 gives 2.
     */
    private fun nextListIndex(): Int {
        return if (playIndex.value!! < musicList.value!!.size - 1)
            playIndex.value!! + 1
        else 0
    }

    private fun nextIndex(): Int {
        return when (playMode.value) {
            PlayMode.LIST -> nextListIndex()
            PlayMode.SINGLE -> currentIndex()
            PlayMode.RANDOM -> randomIndex()
            else -> currentIndex()
        }
    }

    /**
     * Draws again until the result differs from playIndex unless the list has one item, e.g. with
     * 3 items and playIndex 1 a draw of 1 is retried.
     */
    private fun randomIndex(): Int {
        if (musicList.value.isNullOrEmpty()) return 0
        while (true) {
            val random = Random()
            val randomIndex = random.nextInt(musicList.value!!.size)
            return if (musicList.value!!.size == 1) randomIndex else if (randomIndex != playIndex.value!!) randomIndex else continue
        }
    }

    /**
     * Events are not moved to the main thread here, which is why onPositionChanged uses postValue.
     */
    private fun observePosition() {
        mLiveEngine.intEventStream.to(AutoDispose.autoDisposable(this))
            .subscribe(
                { position -> onPositionChanged(position) },
                { t -> onPositionError() }
            )
    }

    /**
     * Assigning playIndex to itself re-emits it so list observers redraw the cleared playing flag.
     */
    private fun pause() {

        musicList.value!![playIndex.value!!].playing.set(false)
        playIndex.value = playIndex.value
        mLiveEngine.pauseAudio()
        playState.value = PlaybackState.PAUSED
    }

    private fun resume() {

        musicList.value!![playIndex.value!!].playing.set(true)
        playIndex.value = playIndex.value
        mLiveEngine.switchCamera()
        playState.value = PlaybackState.PLAYING
    }

    /**
     * Flags on the old slot are cleared before playIndex moves, so only the new item shows as
     * playing and loading.
     */
    private fun startPlay(index: Int) {
        musicList.value!![playIndex.value!!].let {
            it.playing.set(false)
            it.loading.set(false)
        }

        playIndex.value = index

        musicList.value!![playIndex.value!!].let {
            it.playing.set(true)
            it.loading.set(true)
        }
        // Progress of the new track starts from 0 rather than the previous track's position.
        playPosition.value = 0
        currentMusicId = musicList.value!![playIndex.value!!].position
        val url = musicList.value!![playIndex.value!!].url
        mLiveEngine.playMediaFile((url), volume.value!!)
        playState.value = PlaybackState.PLAYING
    }

    /**
     * Never returns false: it either returns true or throws, setting pendingIndex first.
     */
    @Throws(Exception::class)
    private fun checkPlayable(index: Int): Boolean {
        if (!FileHelper.fileExists(musicList.value!![index].url)) {
            pendingIndex = index
            // "music file not found" message with the file name
            throw FileNotExitException(
                getApplication<Application>().getString(
                    2131755788, musicList.value!![index].name
                )
            )
        }

        val ext = musicList.value!![index].url
        // The extension is taken from the last dot and compared ignoring case, e.g. "/a/song.MP3"
        // gives ".MP3", which is accepted.
        val format = ext.substring(ext.lastIndexOf("."))
        return if (!format.equals(".mp3", true) && !format.equals(
                ".aac", true
            ) && !format.equals(".3gp", true) && !format.equals(".wav", true) && !format.equals(".m4a", true)
        ) {
            pendingIndex = index
            // "music file not supported" message
            throw UnSupportFormatException(
                getApplication<Application>().getString(
                    2131755789
                )
            )
        } else {
            true
        }
    }

    private fun toPlaylistItem(localMusic: LocalMusic): PlayMusicItem {
        return PlayMusicItem().apply {
            position = nextId++
            duration = localMusic.duration ?: 0L
            name = localMusic.name ?: ""
            progress.set(0L)
            playing.set(false)
            url = localMusic.path
        }
    }

    /**
     * After removal, playIndex is relocated by currentMusicId; if that item is gone or playback
     * stopped, indexOfFirst gives -1 and nextIndex picks a slot, e.g. LIST or SINGLE mode turns -1
     * into 0.
     */
    fun removeSelected(stopPlaying: Boolean) {
        if (stopPlaying) {
            stop()
        }
        musicList.value?.removeAll(selectedItems.value?.toList() ?: emptyList())
        selectedItems.value?.clear()
        playIndex.value = musicList.value!!.indexOfFirst { musicItem -> musicItem.position == currentMusicId }
        if (playIndex.value == -1) {
            playIndex.value = nextIndex()
        }
        // postValue re-notifies both LiveData with their already mutated contents.
        selectedItems.postValue(selectedItems.value)
        musicList.postValue(musicList.value)
    }

    /**
     * Out-of-range or equal indices are ignored.
     */
    fun moveItem(from: Int, to: Int) {
        if (from < 0 || from >= musicList.value!!.size) return
        if (to < 0 || to >= musicList.value!!.size) return
        if (from == to) return
        musicList.value!!.add(to, musicList.value!!.removeAt(from))
        // Moving 1 to 3 shifts slots 2..3 left, so playIndex 2 becomes 1; moving 3 to 1 shifts
        // slots 1..2 right, so playIndex 1 becomes 2.
        when (val currentIndex = playIndex.value) {
            from -> playIndex.value = to
            in from + 1..to -> {
                playIndex.value = playIndex.value!! - 1
            }

            else -> if (currentIndex in to until from) playIndex.value = playIndex.value!! + 1
        }
        musicList.value = musicList.value
    }

    @Throws(Exception::class)
    fun play2(index: Int = playIndex.value!!) {
        if (!mNetworkMonitor.isConnected) {
            // "network disconnected" message
            throw ConnectionLostException(
                getApplication<Application>().getString(
                    2131755637
                )
            )
        }
        // An empty list or an out-of-range index does nothing.
        if (musicList.value!!.isEmpty() || index < 0 || index >= (musicList.value?.size ?: 0)) {
            return
        }
        if (currentMusicId == musicList.value!![index].position && playState.value == PlaybackState.PLAYING) {
            pause()
            return
        }
        if (currentMusicId == musicList.value!![index].position && playState.value == PlaybackState.PAUSED) {
            resume()
            return
        }
        if (checkPlayable(index)) {
            startPlay(index)
        }
    }

    @Throws(Exception::class)
    fun playNext() {
        if (!mNetworkMonitor.isConnected) {
            // "network disconnected" message
            throw ConnectionLostException(
                getApplication<Application>().getString(
                    2131755637
                )
            )
        }
        if (musicList.value!!.isEmpty()) return
        val nextIndex = nextIndex()
        if (checkPlayable(nextIndex)) {
            startPlay(nextIndex)
        }
    }

    /**
     * When nothing failed, pendingIndex is -1 and removeItem returns at once.
     */
    fun removePendingItem() {
        removeItem(pendingIndex)
        pendingIndex = -1
    }

    /**
     * Removing before the current slot shifts playIndex down by one; if it then points past the
     * end it wraps to 0, e.g. 3 items, playIndex 2, removing 2 leaves size 2, so playIndex becomes
     * 0.
     */
    fun removeItem(index: Int) {
        if (index < 0 || index > musicList.value!!.size - 1) return
        musicList.value!!.removeAt(index)
        musicList.value = musicList.value
        if (index < playIndex.value!!) {
            playIndex.value = playIndex.value!! - 1
        }
        if (playIndex.value!! >= musicList.value!!.size) {
            playIndex.value = 0
        }
    }

    /**
     * Clears both the set and each item's selected flag, then re-emits both.
     */
    fun clearSelection() {
        selectedItems.value?.clear()
        selectedItems.value = selectedItems.value
        (musicList.value ?: emptyList()).forEach { it.selected.set(false) }
        musicList.value = musicList.value
    }

    /**
     * An empty playlist is replaced outright; otherwise new items are appended and continue
     * numbering from nextId.
     */
    fun addMusics(musicList: List<LocalMusic>) {
        if (this.musicList.value!!.isEmpty()) {
            this.musicList.value = toPlaylistItems(musicList)
        } else {
            this.musicList.value!!.addAll(toPlaylistItems(musicList))
            this.musicList.value = this.musicList.value
        }
    }

    /**
     * The bounds check is needed because playIndex can be out of range after removals.
     */
    fun stop() {
        // Applies both while playing and while paused.
        if (musicList.value!!.isNotEmpty() && playIndex.value!! >= 0 && playIndex.value!! < musicList.value!!.size) {
            musicList.value!![playIndex.value!!].let {
                it.playing.set(false)
                it.loading.set(false)
            }
        }
        mLiveEngine.stopLocalVideo()
        playState.value = PlaybackState.STOPPED
        currentMusicId = -1
    }

    /**
     * The set holds the item itself, while position is its list slot, used only to flip the
     * visible flag.
     */
    fun toggleSelection(item: PlayMusicItem, position: Int) {
        if (selectedItems.value!!.contains(item)) {
            selectedItems.value!!.remove(item)
            musicList.value!![position].selected.set(false)
        } else {
            selectedItems.value!!.add(item)
            musicList.value!![position].selected.set(true)
        }
        selectedItems.value = selectedItems.value
        musicList.value = musicList.value
    }

    /**
     * Stops the engine so audio does not outlive the screen.
     */
    override fun onCleared() {
        super.onCleared()
        stop()
    }

    /**
     * If everything is already selected, all flags are cleared and the set is emptied; otherwise
     * every item is flagged and added.
     */
    fun toggleSelectAll() {
        for (musicItem in musicList.value ?: emptyList()) {
            musicItem.selected.set(allSelected.value != true)
        }
        if (allSelected.value == true) {
            selectedItems.value?.clear()
        } else {
            selectedItems.value?.addAll(musicList.value ?: emptyList())
        }
        selectedItems.value = selectedItems.value
        musicList.value = musicList.value
    }

    fun getMusicList(): LiveData<MutableList<PlayMusicItem>> {
        return musicList
    }

    fun getPlayIndex(): LiveData<Int> {
        return playIndex
    }

    fun getPlayMode(): LiveData<PlayMode> {
        return playMode
    }

    val playingState: LiveData<PlaybackState>
        get() = playState

    fun getSelectedCount(): LiveData<Int> {
        return selectedCount
    }

    fun getVolume(): MutableLiveData<Int> {
        return volume
    }

    fun getListEmpty(): LiveData<Boolean> {
        return listEmpty
    }

    fun getPlaying(): LiveData<Boolean?> {
        return playing
    }

    fun getAllSelected(): LiveData<Boolean> {
        return allSelected
    }

    // False only while the current track is playing and is among the selected items
    fun canAutoPlayNext() = !(playIndex.value != -1
            && playIndex.value!! < musicList.value?.size!!
            && getPlaying().value == true
            && selectedItems.value?.contains(musicList.value?.get(playIndex.value!!)) == true)

    /**
     * Cycles LIST, SINGLE, RANDOM, LIST and returns the new mode's typeName for display.
     */
    fun switchPlayMode(): String {
        playMode.value = PlayMode.next(playMode.value!!)
        return playMode.value!!.typeName
    }

    fun setVolume(volume: Int) {
        mLiveEngine.muteUser(volume)
    }

    /**
     * Clamps a -1 playIndex to 0.
     */
    private fun currentIndex(): Int {
        return Math.max(0, playIndex.value ?: 0)
    }

    enum class PlayMode(val typeName: String) {
        LIST("列表循环模式"), SINGLE("单曲循环模式"), RANDOM("随机播放模式");

        companion object {

            fun next(playMode: PlayMode): PlayMode {
                return when (playMode) {
                    LIST -> SINGLE
                    SINGLE -> RANDOM
                    RANDOM -> LIST
                }
            }
        }
    }

    private fun checkListEmpty(list: List<PlayMusicItem>): Boolean {
        return list.isEmpty()
    }

    private fun countSelected(integer: LinkedHashSet<PlayMusicItem>): Int {
        return integer.size
    }

    /**
     * A position of -1 is ignored.
     */
    private fun onPositionChanged(integer: Int?) {
        if (integer != -1) {
            playPosition.postValue(integer)
        }
    }

    private fun onPositionError() {
    }

    /**
     * Writes the latest position into the current item's progress field.
     */
    private fun onProgressChanged(integer: Int?) {
        musicList.value!!.let {
            if (it.isEmpty()) {
                return
            }
            it[playIndex.value!!].progress.set(integer!!.toLong())
        }

    }

    private fun onPlayStateChanged(state: PlaybackState?) {
        playing.value = state == PlaybackState.PLAYING
    }
}
