package fm.qingting.lib.sns.exception


/**
 * 对应的客户端应用未安装异常
 */
class NotInstallException(message: String? = null) : IllegalStateException(message)
