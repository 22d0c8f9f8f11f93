/*
 * Audio category id and name, usable as a picker entry.
 */
package app.message2

import com.contrarywind.interfaces.IPickerViewData
import java.io.Serializable

data class AudioCategoryItem(
    val id: String?,
    val name: String?
) : Serializable, IPickerViewData {

    /**
     * A null name yields empty picker text.
     */
    override fun getPickerViewText(): String = name.orEmpty()

}
