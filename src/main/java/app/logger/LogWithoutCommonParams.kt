/*
 * Holds an event whose common parameters have not been filled in yet.
 */
package app.logger

import com.google.gson.JsonObject

data class LogWithoutCommonParams(val type: String, val content: JsonObject)
