/*
 * Dialog showing the scroll_detail layout that closes when its labelNonary view is clicked.
 */
package podhostin

import android.os.Bundle
import android.view.View
import app.databinding.ScrollDetailBinding
import app.dialog.BaseBindingDialogFragment
import fm.qingting.live.R

class DismissableDialogFragment : BaseBindingDialogFragment<ScrollDetailBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clicking this label is the only dismiss path set here.
        mBinding.labelNonary.setOnClickListener {
            dismiss()
        }
    }

    override val layoutRes: Int
        get() = R.layout.scroll_detail
}
