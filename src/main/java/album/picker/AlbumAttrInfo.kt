/*
 * Wraps an id and label for picker wheels, which show the label.
 */
package album.picker

import com.contrarywind.interfaces.IPickerViewData

data class AlbumAttrInfo(val id: String?, val text: String?) : IPickerViewData{
    override fun getPickerViewText(): String? {
        return text
    }
}
