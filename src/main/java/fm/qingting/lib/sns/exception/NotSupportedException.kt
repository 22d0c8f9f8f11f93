package fm.qingting.lib.sns.exception


/**
 * 对应的客户端应用未支持的异常
 */
class NotSupportedException(message: String? = null) : IllegalStateException(message)
