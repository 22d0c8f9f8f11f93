package app.expansion

/**
 * 扩展区各个功能列表
 */
enum class ExpansionAction(val action: String) {
    /**
     * 麦克风
     */
    MIC("microphone"),

    /**
     * 拍照
     */
    PHOTO("photo"),

    /**
     * 跳转
     */
    REDIRECT("redirect"),

    /**
     * 分享
     */
    SHARE("share"),

    /**
     * 背景音乐
     */
    BGM("bgm"),

    /**
     * 监听
     */
    EARBACK("monitoring"),

    /**
     * IM私信
     */
    IM("im")
}
