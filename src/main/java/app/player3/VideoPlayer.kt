package app.player3

import androidx.lifecycle.LiveData

import io.reactivex.rxjava3.core.Observable

import java.io.FileNotFoundException

/**
 * 播放器接口。
 */
interface VideoPlayer {

    /**
     * 当前播放器状态
     */
    val state: PlayerState

    /**
     * 是否正在播放
     */
    val isPlaying: Boolean

    /**
     * 当前播放进度
     */
    val progress: LiveData<Int>

    /**
     * 状态变化流
     */
    val stateChanges: Observable<PlayerState>

    /**
     * 设置播放地址
     */
    @Throws(FileNotFoundException::class, IllegalStateException::class)
    fun setDataSource(url: String)

    /**
     * 开始播放
     */
    fun play(url: String? = null)

    /**
     * 暂停播放
     */
    fun pause()

    /**
     * 释放资源
     */
    fun release()

    /**
     * 切换播放/暂停
     */
    fun togglePlayPause(url: String? = null)

    /**
     * 跳转指定位置
     */
    fun seekTo(position: Int)

    /**
     * 重置播放器
     */
    fun reset()
}
