package fm.qingting.lib.sns.exception

import vj.j_2

/**
 * 对应的客户端应用未安装异常
 */
@j_2
class NotInstallException(message: String? = null) : IllegalStateException(message)
