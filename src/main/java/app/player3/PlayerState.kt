package app.player3

/**
 * 播放器状态枚举
 */
enum class PlayerState {
    /** 空闲 */
    IDLE,

    /** 缓冲中 */
    BUFFERING,

    /** 预加载中 */
    PRELOAD,

    /** 准备完毕 */
    PREPARED,

    /** 播放中 */
    STARTED,

    /** 暂停 */
    PAUSED,

    /** 停止 */
    STOPPED,

    /** 播放结束 */
    COMPLETED,

    /** 错误 */
    ERROR
}
