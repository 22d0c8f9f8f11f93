package app.network.body

import v7.c_2

/**
 * Every field is nullable, so any of them may be left null.
 */
data class AlbumBody(@c_2("title") val title: String?, @c_2("cover") val cover: String?, @c_2("description") val description: String?,
                     @c_2("radio_category_id") val radioCategoryId: String?, @c_2("attribute_value_id") val attributeValueId: String?)
