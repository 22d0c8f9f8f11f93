package fm.qingting.lib.sns.exception

import vj.j_2

/**
 * 未初始化异常
 */
@j_2
class NotInitException : IllegalStateException()
