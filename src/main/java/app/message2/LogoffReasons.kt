package app.message2

/*
 * 注销原因列表
 */
data class LogoffReasons(
    val items: MutableList<LogoffReason>? = null
)
