/*
 * A Serializable, Gson-mapped label tree in which tags holds nested child labels. Picker views
 * display its title.
 */
package fm.qingting.live.db.albumdraft

import androidx.annotation.Keep
import com.contrarywind.interfaces.IPickerViewData
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class LabelData(
        val isAct: Boolean? = null,
        val id: String? = null,
        val title: String? = null,
        @SerializedName("aggregation_title")
        val aggregationTitle: String? = null,
        val tags: List<LabelData>? = null
) : Serializable, IPickerViewData {
    /**
     * A missing title shows as an empty string rather than null.
     */
    override fun getPickerViewText(): String {
        return title ?: ""
    }
}
