package app.autotrack

/**
 * 自动埋点数据
 */
data class AutoTrackData(
    /**
     * 事件ID，所有埋点都需要设置，代表当前操作的事件类型
     */
    val eventId: String,
    /**
     * 主要访问对象ID
     */
    val primaryId: String? = null,
    /**
     * 主要访问对象类型
     */
    val primaryType: String? = null,
    /**
     * 次要访问对象ID
     */
    val secondaryId: String? = null,
    /**
     * 次要访问对象类型
     */
    val secondaryType: String? = null,
    /**
     * 该view本次PV/UV的识别id
     */
    val exposeId: String? = null,
    /**
     * 页码
     */
    val pageNumber: Int? = null,
    /**
     * 数据行序号
     */
    val row: Int? = null,
    /**
     * 数据列序号
     */
    val pos: Int? = null,
    /**
     * 扩展字段
     */
    val extend: Map<String, Any>? = null
)
