/*
 * Exception carrying an optional code and extra text beside its message.
 */
package fm.qingting.lib.sns.exception

class SnsException(
    private val code: String? = null,
    message: String? = null,
    private val extra: String? = null
) : Exception(message)
