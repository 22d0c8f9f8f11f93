/*
 * Shows the pk_win layout as a dialog that an outside tap cannot cancel. It closes when its bound
 * view calls the dismiss listener.
 */
package pk

import android.os.Bundle
import android.view.View
import app.databinding.PkWinBinding
import app.dialog.BaseBindingDialogFragment
import fm.qingting.lib.zhibo.view.pk.PkWinView
import fm.qingting.live.R

class PkWinDialogFragment : BaseBindingDialogFragment<PkWinBinding>() {
    private val dismissListener = object : PkWinView.DismissListener {
        override fun dismiss() {
            // Allowing state loss lets the dialog close even after its host has saved its state.
            this@PkWinDialogFragment.dismissAllowingStateLoss()
        }
    }

    override val layoutRes: Int get() {
        return R.layout.pk_win
    }

    override val isCanceledOnTouchOutside: Boolean get() {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.setHandler(dismissListener)

    }
}
