/*
 * Enumerates the four share destinations as plain constants with no extra data.
 */
package app.share.config

/**
 * 分享目标平台
 */
enum class ShareTarget {
    CHAT,

    TIMELINE,

    QQ,

    QZONE
}
