/*
 * Shows a report list through RecyclerTextBinding beneath a configurable title bar. newInstance
 * stores the title text and colors as arguments, and onViewCreated reads them back into fields and
 * styles the title view. It also hands the binding the click listener and the viewModel, so a
 * tapped row reaches ReportViewModel.selectItem.
 */
package app.report

import android.os.Bundle
import android.view.View
import app.binding.RecyclerTextBinding
import app.fragment3.BaseBindingFragment
import app.util2.orZero
import fm.qingting.lib.zhibo.R

class ReportFragment : BaseBindingFragment<RecyclerTextBinding>() {

    /**
     * Must be assigned before onViewCreated, because the binding receives it only there and the
     * setter merely stores the value.
     */
    var viewModel: ReportViewModel? = null
        set(value) {
            field = value
        }

    private var titleText: String = ""
    private var titleBgColor: Int = 0
    private var titleTextColor: Int = 0

    private val clickListener = object : ReportItemClickListener {
        override fun onItemClick(item: ReportViewModel.ReportItem) {
            // A click does nothing while viewModel is still null.
            viewModel?.selectItem(item)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.zhibo_fragment_report
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        arguments?.run {
            titleText = getString(KEY_TITLE_TEXT) ?: ""
            // Bundle.getInt returns 0 for a missing key, so a color that was never set arrives as
            // 0.
            titleBgColor = getInt(KEY_TITLE_BG_COLOR).orZero()
            titleTextColor = getInt(KEY_TITLE_TEXT_COLOR).orZero()
        }
        mBinding.run {
            setListener(clickListener)
            setModel(viewModel)
            titleView.let {
                it.text = titleText
                it.setBackgroundColor(titleBgColor)
                it.setTextColor(titleTextColor)
            }
        }
    }

    interface ReportItemClickListener {
        fun onItemClick(item: ReportViewModel.ReportItem)
    }

    companion object {
        private const val KEY_TITLE_TEXT = "key_title_txt"
        private const val KEY_TITLE_BG_COLOR = "key_title_bg"
        private const val KEY_TITLE_TEXT_COLOR = "key_title_txt_color"

        /**
         * bg and txtColor are color ints, later passed to setBackgroundColor and setTextColor.
         */
        fun newInstance(titleTxt: String, bg: Int, txtColor: Int): ReportFragment =
                ReportFragment().also {
                    it.arguments = Bundle().apply {
                        putString(KEY_TITLE_TEXT, titleTxt)
                        putInt(KEY_TITLE_BG_COLOR, bg)
                        putInt(KEY_TITLE_TEXT_COLOR, txtColor)
                    }
                }
    }
}
