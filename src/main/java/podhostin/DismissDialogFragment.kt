/*
 * Shows a dialog that uses the R.layout.pk_end layout and closes when its root view is tapped; it
 * adds no other behaviour and keeps no state of its own.
 */
package podhostin

import android.os.Bundle
import android.view.View
import app.databinding.PlainViewBinding2 as PkEndBinding
import app.dialog.BaseBindingDialogFragment
import fm.qingting.live.R

class DismissDialogFragment : BaseBindingDialogFragment<PkEndBinding>() {
    override val layoutRes: Int
        get() = R.layout.pk_end

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tap anywhere on the root view closes the dialog.
        mBinding.root.setOnClickListener {
            dismiss()
        }
    }

}
