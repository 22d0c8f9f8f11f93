/*
 * Describes an item through optional properties that default to null, and packs them into
 * PageParams. card calls toCard on every read, so overriding toCard also changes card.
 */
package app.feed

import app.analytics2.PageParams
import com.google.gson.JsonObject

interface ItemInfo {

    /** 默认为实现类的类名 */
    val id2: String
        get() = this.javaClass.name

    @get:JvmSynthetic
    val title: String?
        get() = null

    val cover: String?
        get() = null

    val url: String?
        get() = null

    val description: String?
        get() = null

    val extras: JsonObject?
        get() = null

    /** The page's parameters for page-view events. */
    val card: PageParams
        get() = toCard()

    /**
     * Arguments follow PageParams' positional order: id2, title, cover, url, description, extras.
     */
    fun toCard(): PageParams {
        return PageParams(
            id2, title, cover, url, description, extras
        )
    }
}
