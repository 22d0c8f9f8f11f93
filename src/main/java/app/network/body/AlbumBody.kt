/*
 * Gson request body for an album; every field is nullable, and Gson by default omits null fields
 * from the JSON.
 */
package app.network.body

import com.google.gson.annotations.SerializedName

data class AlbumBody(@SerializedName("title") val title: String?, @SerializedName("cover") val cover: String?, @SerializedName("description") val description: String?,
                     @SerializedName("radio_category_id") val radioCategoryId: String?, @SerializedName("attribute_value_id") val attributeValueId: String?)
