/*
 * Non-cancellable horizontal progress dialog, determinate from 0 to 100, whose setTitleRes sets a
 * resource title and returns the dialog for chaining.
 */
package app.dialog

import android.app.ProgressDialog
import android.content.Context

class TitledProgressDialog(context: Context) : ProgressDialog(context) {

    init {
        isIndeterminate = false
        setCancelable(false)
        setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        progress = 0
        max = 100
    }

    fun setTitleRes(titleRes: Int): TitledProgressDialog {
        setTitle(titleRes)
        return this
    }
}
