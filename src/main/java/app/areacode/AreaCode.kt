/*
 * Serializable value pairing a nullable country string with a nullable code string.
 */
package app.areacode

import java.io.Serializable

data class AreaCode(
    val country: String?,
    val code: String?
) : Serializable
