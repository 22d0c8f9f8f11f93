package album.picker

import app.picker.PickerItem

/**
 * The picker wheel shows text, which may be null.
 */
data class AlbumAttrInfo(val id: String?, val text: String?) : PickerItem{
    override fun getPickerViewText(): String? {
        return text
    }
}
