/*
 * Lets an implementer render itself as a Gson JsonObject.
 */
package app.feed

import com.google.gson.JsonObject

interface JsonSource {

    fun toJson(): JsonObject
}
