package app.message2

/*
 * 注销的结果
 */
data class LogoffResult(
    val id: Int? = null
)
