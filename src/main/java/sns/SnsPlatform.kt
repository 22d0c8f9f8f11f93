package sns

/**
 * The when in SnsManager.authorize is exhaustive, so each new value needs its own branch.
 */
enum class SnsPlatform {
    WECHAT,
    QQ,
    WEIBO
}
