/*
 * Dialogs are shown strictly one after another. Implementers supply the deque and the
 * current-dialog slot, and both show methods register this queue as each dialog's dismiss
 * listener, so every dismissal hands control back here.
 */
package app.dialog

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatDialog
import java.util.Deque

// Shows queued dialogs one at a time; dismissing the current one shows the next.
interface DialogQueue : DialogInterface.OnDismissListener {

    val queue: Deque<AppCompatDialog>
    var currentDialog: AppCompatDialog?

    fun showDialog(dialog: AppCompatDialog) {
        dialog.setOnDismissListener(this)
        queue.offerLast(dialog)
        // A null current dialog means nothing is on screen, so the new dialog is shown right away
        // instead of waiting.
        if (currentDialog == null) {
            showNextFromQueue()
        }
    }

    fun showDialogImmediately(dialog: AppCompatDialog) {
        dialog.setOnDismissListener(this)
        queue.offerFirst(dialog)
        // Dismissing the visible dialog fires onDismiss, which polls the deque head, the dialog
        // just inserted in front.
        if (currentDialog != null) {
            currentDialog?.dismiss()
        } else {
            showNextFromQueue()
        }
    }

    override fun onDismiss(di: DialogInterface?) {
        showNextFromQueue()
    }

    private fun showNextFromQueue() {
        // poll returns null on an empty deque, which clears currentDialog so the next showDialog
        // call displays at once.
        val dialog = queue.poll()
        currentDialog = dialog
        currentDialog?.show()
    }
}
