/*
 * An IOException that carries a nullable API error code and message, with msg also used as the
 * exception message.
 */
package fm.qingting.live.api.common

import java.io.IOException

data class ApiResponseException(val code: Int?, val msg: String?) : IOException(msg)
