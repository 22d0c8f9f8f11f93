package fm.qingting.lib.sns.exception


/**
 * 未初始化异常
 */
class NotInitException : IllegalStateException()
