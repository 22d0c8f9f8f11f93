/*
 * Describes one album category parsed from JSON. A picker shows it by its category text, which may
 * be null; listAttrs starts null.
 */
package app.message2

import album.picker.AlbumAttrInfo
import com.contrarywind.interfaces.IPickerViewData
import com.google.gson.annotations.SerializedName

data class AlbumClassifyInfo(
    @SerializedName("radio_category_id") val radioCategoryId: String?,
    val category: String?,
    val attributes: LinkedHashMap<String, String>?
) : IPickerViewData {
    var listAttrs: List<AlbumAttrInfo>? = null

    override fun getPickerViewText() = category
}
