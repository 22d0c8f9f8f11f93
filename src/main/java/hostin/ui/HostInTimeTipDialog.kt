/*
 * A tip dialog that vibrates once and shows the hostin_time_tip text filled with a comma-joined
 * list of names. Names may be added before or after the dialog is shown. Dismissing it clears the
 * names and stops the vibration.
 */
package hostin.ui

import android.content.DialogInterface
import android.os.Bundle
import android.os.Vibrator
import android.text.TextUtils
import android.view.View
import app.databinding.BaseNobleBinding
import fm.qingting.live.R
import javax.inject.Inject

class HostInTimeTipDialog : BaseTipDialog<BaseNobleBinding>() {
    /**
     * The names pile up across addName calls and are cleared only in onDismiss, so a reused
     * instance starts out empty.
     */
    private val names = mutableListOf<String>()

    @Inject
    lateinit var mVibrator: Vibrator

    override fun getLayoutId(): Int {
        return R.layout.dialog_two_text
    }
    private fun joinNames(): String {
        return names.joinToString(",")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        names.clear()
        mVibrator.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Under the Vibrator pattern rules, this waits 1000 ms and then vibrates for 2000 ms; a
        // repeat index of -1 plays the pattern only once.
        mVibrator.vibrate(longArrayOf(1000, 2000), -1)

        // For example, the names "a" and "b" fill the format argument with "a,b".
        mBinding.secondText.text = String.format(requireContext().getString(R.string.hostin_time_tip), joinNames())
        mBinding.firstText.setOnClickListener {
            onDoneClicked(it)
        }
    }

    /**
     * Empty names are skipped. When the fragment is already added, the text is rewritten at once;
     * otherwise onViewCreated renders the list later. It returns this so calls can be chained.
     */
    fun addName(name: String): HostInTimeTipDialog {
        if (TextUtils.isEmpty(name)) {
            return this
        }
        names.add(name)
        if (this.isAdded) {
            mBinding.secondText.text = String.format(requireContext().getString(R.string.hostin_time_tip), joinNames())
        }
        return this
    }

    private fun onDoneClicked(view: View) {
        dismiss()
    }
}
