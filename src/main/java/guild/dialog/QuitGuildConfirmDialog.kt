package guild.dialog

import android.content.Context
import app.dialog.ConfirmDialog
import dagger.hilt.android.qualifiers.ActivityContext
import fm.qingting.live.R
import javax.inject.Inject

/**
 * Asks whether to send the quit request again after the last one expired; the confirm button runs
 * the listener given to setOnConfirm.
 */
class QuitGuildConfirmDialog @Inject constructor(@ActivityContext context: Context) : ConfirmDialog(context) {
    private var onConfirm: (() -> Unit)? = null

    init {
        setTitleText(context.getString(R.string.dialog_title_attention))
        setMessage(R.string.guild_quit_alert_message)
        addButton(null, R.string.cancel)
        addTypedButton({ onConfirm?.invoke() }, ButtonConfig.ButtonType.DANGER, R.string.guild_quit)
    }

    fun setOnConfirm(listener: () -> Unit): QuitGuildConfirmDialog {
        onConfirm = listener
        return this
    }
}
