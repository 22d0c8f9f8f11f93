/*
 * Supplies a report entry's id and text, and the drawables and text color used for its row view.
 */
package app.report

import android.graphics.drawable.Drawable
import android.view.View

interface ReportData {
    fun getItemId(): String
    fun getItemTxt(): String
    fun getItemCheckboxBackgroundDrawable(itemView: View): Drawable?
    fun getItemDividerBackgroundDrawable(itemView: View): Drawable?
    fun getItemTxtColor(itemView: View): Int
}
