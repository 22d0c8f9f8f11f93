package fm.qingting.lib.sns.exception

import vj.j_2

/**
 * 对应的客户端应用未支持的异常
 */
@j_2
class NotSupportedException(message: String? = null) : IllegalStateException(message)
