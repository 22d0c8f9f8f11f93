/*
 * Report choice parsed from JSON that also implements ReportData so a report list can show it: the
 * id becomes the item key, the title becomes the label, and colours and drawables come from app
 * resources through the view's context.
 */
package app.model

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import app.report.ReportData
import fm.qingting.live.R

data class ReportOption(
    val id: Int? = null,
    val title: String? = null,
    val pos: Int? = null,
    @com.google.gson.annotations.SerializedName("is_deleted")
    val isDeleted: Boolean? = null
) : ReportData {
    /**
     * A null id yields the string "null".
     */
    override fun getItemId(): String = id.toString()

    override fun getItemTxt(): String = title.orEmpty()

    override fun getItemTxtColor(view: View): Int {
        return ContextCompat.getColor(view.context, R.color.report_option_text)
    }

    override fun getItemCheckboxBackgroundDrawable(view: View): Drawable? {
        return ContextCompat.getDrawable(view.context, 2131231832)
    }

    override fun getItemDividerBackgroundDrawable(view: View): Drawable? {
        return ContextCompat.getDrawable(view.context, R.color.report_option_divider)
    }
}
