/*
 * Keeps the local music list shown to the UI, the set of selected tracks and the track currently
 * being played. The list comes from the music store's stream and is wrapped into item data using
 * the current editable and active modes. A scan queries the platform media store, replaces the
 * store contents and posts the new items. Headset state drives the current item's playing flag,
 * and an unplug puts the current item back into a loading, not-playing state through
 * setCurrentItem. updateModes should run before items are built, because the modes are only read
 * at wrapping time.
 */
package fm.qingting.live.page.localmusic

import android.app.Application
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import api.ConfigApi
import autodispose2.AutoDispose
import fm.qingting.live.LiveApplication
import fm.qingting.live.tool.HeadsetStateManager
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import app.logging.Logger2
import app.music.LocalMusic
import app.music.LocalMusicStore
import app.util5.SharedPreferencesManager
import app.rx2.observeOnMain
import app.lifecycle.LifecycleApplicationViewModel

class LocalMusicViewModel(
    app: Application,
    private val mRootStoragePath: String,
    private val mDownloadService: ConfigApi,
    private val mHeadsetStateManager: HeadsetStateManager,
    private val mLocalMusicDao: LocalMusicStore,
    private val mSharedPreferencesManager: SharedPreferencesManager
) : LifecycleApplicationViewModel(app) {

    /**
     * Read by toItems when wrapping each track, so a change made through updateModes only affects
     * items built afterwards.
     */
    private var active = false
    private var editable = false

    /**
     * Insertion-ordered set that is mutated in place and then reassigned to itself, which is what
     * notifies observers such as selectedCount.
     */
    private val selectedMusicsData = MutableLiveData<LinkedHashSet<LocalMusic>>()
    private val localMusicsData = MutableLiveData<List<LocalMusicItemData>?>()
    private val currentData = MediatorLiveData<LocalMusicItemData?>()
    private val headsetPluggedData = MutableLiveData<Boolean>()

    val isActive: Boolean
        get() = this.active

    val isEditable: Boolean
        get() = this.editable

    val musicCount: LiveData<Int>
    val selectedCount: LiveData<Int>
    val localMusics: LiveData<List<LocalMusicItemData>?>
        get() = this.localMusicsData
    val currentItem: LiveData<LocalMusicItemData?>
        get() = this.currentData
    val selectedMusicList: List<LocalMusic>
        get() = this.selectedMusicsData.value!!.toList()
    val headsetPlugged: LiveData<Boolean>
        get() = this.headsetPluggedData

    init {
        // Reports 0 while the list is still null, that is, before the store first emits or a scan
        // posts.
        this.musicCount = localMusicsData.map { musics -> musics?.size ?: 0 }
        this.selectedCount = selectedMusicsData.map { selectedMusics -> selectedMusics.size }

        // Seeding headsetPluggedData with false matters because toItems reads headsetPlugged.value
        // with !!.
        localMusicsData.value = null
        selectedMusicsData.value = LinkedHashSet()
        currentData.value = null
        headsetPluggedData.value = false

        // Each store emission is rebuilt into items off the main thread, which is why postValue is
        // used instead of setValue.
        mLocalMusicDao.observeAll()
            .map { musics -> this.toItems(musics) }
            .doOnNext { musics -> localMusicsData.postValue(musics.toMutableList()) }
            .to(AutoDispose.autoDisposable(this))
            .subscribe({ }, Logger2::logError)

        // Mirrors headset changes onto the current item's playing flag. As a MediatorLiveData
        // source, it only fires while currentData itself has an active observer.
        currentData.addSource(headsetPlugged) { plugged -> currentData.value?.playing?.set(plugged) }
        mHeadsetStateManager.observeHeadsetPlugged()
            .to(AutoDispose.autoDisposable(this))
            .subscribe({ plugged ->
                if (!plugged) {
                    // Re-selecting the same item first clears its flags and then sets loading to
                    // true, so playback has to start again.
                    currentData.value?.also(this::setCurrentItem)
                }
            }, Logger2::logError)
    }

    /**
     * 插入配乐。
     */
    fun insertMusic(itemData: LocalMusicItemData) {
        // Failures are dropped by the empty error handler.
        mLocalMusicDao.insertAsync(itemData.info)
            .to(AutoDispose.autoDisposable<Any>(this))
            .subscribe({ }, { })
    }

    /**
     * 更新配乐列表模式。
     */
    fun updateModes(active: Boolean, editable: Boolean) {
        this.active = active
        this.editable = editable
    }

    /**
     * 扫描本地配乐。
     */
    fun scanLocalMusics(listener: (String, Int) -> Unit): Single<List<LocalMusicItemData>> {
        // Playback and selection are cleared before the list is replaced, because the old items
        // are about to be discarded.
        resetCurrent()
        selectedMusicsData.value?.clear()
        // The returned Single is cold, so nothing below is fetched or scanned until the caller
        // subscribes. onErrorReturnItem reads the saved folders when the chain is built, not when
        // the error happens.
        selectedMusicsData.value = selectedMusicsData.value
        // 最多等待 1 秒获取扫描目录，否则以空目录扫描全部配乐
        return Single.amb(arrayListOf(
            mDownloadService.fetchScanDirectories()
                .doOnSuccess { array -> mSharedPreferencesManager.setScanFolders(array) },
            Single.just(emptyArray<String>()).delay(1, TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.io())
        ))
            .onErrorReturnItem(mSharedPreferencesManager.scanFolders)
            .map { folders -> queryLocalMusics(folders, listener) }
            .doOnSuccess(this::replaceLocalMusics)
            .map(this::toItems)
            .doOnSuccess { musics -> localMusicsData.postValue(musics.toMutableList()) }
            .observeOnMain()
    }

    /**
     * 重置当前播放配乐。
     */
    fun resetCurrent() {
        // The guard avoids notifying observers when nothing is current.
        if (currentData.value != null) {
            currentData.value?.loading?.set(false)
            currentData.value?.playing?.set(false)
            currentData.value = null
        }
    }

    /**
     * 切换当前播放配乐。
     */
    fun setCurrentItem(item: LocalMusicItemData) {
        // The previous item's flags are cleared first. Passing the current item itself therefore
        // leaves it loading and not playing.
        currentData.value?.loading?.set(false)
        currentData.value?.playing?.set(false)
        item.loading.set(true)
        currentData.value = item
    }

    /**
     * 切换配乐选中状态。
     */
    fun toggleSelected(item: LocalMusicItemData) {
        // Membership is decided by the equality of LocalMusic, not of the item wrapper. The item's
        // own selected flag is kept in step with it.
        if (selectedMusicsData.value!!.contains(item.info)) {
            selectedMusicsData.value!!.remove(item.info)
            item.selected.set(false)
        } else {
            selectedMusicsData.value!!.add(item.info)
            item.selected.set(true)
        }
        selectedMusicsData.value = selectedMusicsData.value
    }

    /**
     * 清除当前正在播放的音乐。
     */
    fun clearPlaying() {
        currentData.value?.playing?.set(false)
    }

    /**
     * 耳机插拔通知。
     */
    fun setHeadsetPlugged(plugged: Boolean) {
        // Uses setValue, so it must be called on the main thread. Through the mediator, it updates
        // the current item's playing flag.
        headsetPluggedData.value = plugged
    }

    private fun toItems(musics: List<LocalMusic>): List<LocalMusicItemData> {
        // An item starts as playing only when its path equals the current item's path and the
        // headset is plugged in.
        return musics.map { music ->
            LocalMusicItemData(music, isEditable, isActive).also { item ->
                item.playing.set(item.info.path == currentData.value?.info?.path && headsetPlugged.value!!)
            }
        }
    }

    private fun replaceLocalMusics(musics: List<LocalMusic>) {
        // Persists the scanned list, and any error is dropped.
        mLocalMusicDao.replaceAllAsync(musics)
            .to(AutoDispose.autoDisposable<Any>(this))
            .subscribe({ }, { })
    }

    private fun queryLocalMusics(
        folders: Array<String>?,
        listener: (String, Int) -> Unit
    ): List<LocalMusic> {
        val musics = arrayListOf<LocalMusic>()
        val app = getApplication<LiveApplication>()
        // A null or empty folder list queries all external audio, sorted by title key.
        val cursor = if (folders == null || folders.isEmpty()) {
            app.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null,
                MediaStore.Audio.Media.TITLE_KEY
            )
        } else {
            // Builds one "DATA like ?" clause per folder, joined by " or ". For example, root
            // "/sd/" with folders ["a/", "b/"] gives two clauses with the args "/sd/a/%" and
            // "/sd/b/%".
            val selectionArgs = arrayOfNulls<String>(folders.size)
            val selection = StringBuilder()
                .append(MediaStore.Audio.Media.DATA).append(" like ?")
            for (i in folders.indices) {
                selectionArgs[i] = mRootStoragePath + folders[i] + "%"
                if (i < folders.size - 1) {
                    selection.append(" or ")
                        .append(MediaStore.Audio.Media.DATA).append(" like ?")
                }
            }

            app.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, selection.toString(), selectionArgs,
                MediaStore.Audio.Media.TITLE_KEY
            )
        }

        // The exception is thrown inside the scan's map step, so it reaches the subscriber as an
        // error of the returned Single.
        if (cursor == null) {
            throw IllegalArgumentException()
        }
        while (cursor.moveToNext()) {
            // Column indexes are looked up on every row, and a row missing any of the three
            // columns is skipped.
            val dataIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DATA)
            val displayNameIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME)
            val durationIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)
            if (dataIndex != -1 && displayNameIndex != -1 && durationIndex != -1) {
                val path = cursor.getString(dataIndex)
                val name = cursor.getString(displayNameIndex)
                val duration = cursor.getLong(durationIndex)
                // Rows with an empty path or name, or a non-positive duration, are neither
                // reported nor kept. The listener receives the cursor position, which also counts
                // skipped rows, so the numbers it gets can have gaps.
                if (!path.isNullOrEmpty() && !name.isNullOrEmpty() && duration > 0) {
                    listener(name, cursor.position)
                    musics.add(LocalMusic(path, name, duration))
                }
            }
        }
        cursor.close()
        return musics
    }
}
