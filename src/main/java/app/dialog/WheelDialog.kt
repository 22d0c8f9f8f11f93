/*
 * A bottom-sheet picker is built from wheel columns. addWheel records each column's adapter,
 * weight and starting index, and onCreate turns them into WheelView instances placed side by side
 * by weight. Confirm copies each wheel's current position back into its column before calling the
 * confirm callback, so callers read selections from the columns. Columns must be added before the
 * sheet is created. Back and outside touches do not cancel it.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.bottomsheet.BaseBindingBottomSheet
import app.R
import app.databinding.ImageLinearBinding
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.view.WheelView

open class WheelDialog(context: Context) : BaseBindingBottomSheet<ImageLinearBinding>(context) {

    private var onConfirm: (() -> Unit)? = null

    /**
     * Entries are kept in left-to-right column order. This list is protected so subclasses
     * overriding bindWheels can rebuild it.
     */
    protected val wheels = mutableListOf<WheelColumn>()

    override fun getLayoutId(): Int {
        return R.layout.image_linear
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        bindWheels()
        mBinding.leftImage.setOnClickListener { handleCancel(this, it) }
        mBinding.rightImage.setOnClickListener { handleConfirm(this, it) }
    }

    protected open fun bindWheels() {
        // The container is cleared first, so calling this again never duplicates wheel views.
        this.mBinding.container.removeAllViews()
        if (wheels.isEmpty()) {
            // With no columns, the bottom divider shows in their place. It is hidden as soon as
            // any wheel exists.
            this.mBinding.dividerBottom.visibility = View.VISIBLE
        } else {
            this.mBinding.dividerBottom.visibility = View.GONE
            for (i in wheels) {
                val wheelView = WheelView(context)
                // A width of 0 with a weight splits the row proportionally. For example, weights 1
                // and 2 give one third and two thirds.
                val lp = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, i.weight)
                i.wheelView = wheelView
                configureWheel(wheelView)
                this.mBinding.container.addView(wheelView, lp)
                wheelView.adapter = i.adapter
                wheelView.currentItem = i.currentIndex
            }
        }
    }

    protected fun configureWheel(wheelView: WheelView) {
        wheelView.setLabel("")
        wheelView.setCyclic(false)
        wheelView.setGravity(Gravity.CENTER)
        wheelView.setDividerColor(ContextCompat.getColor(context, R.color.home2))
        wheelView.setTextColorCenter(Color.BLACK)
        wheelView.setTextColorOut(ContextCompat.getColor(context, R.color.color999_nt))
        wheelView.setTextSize(20.0f)
    }

    class WheelColumn(
            var adapter: WheelAdapter<*>,
            val weight: Float,
            var wheelView: WheelView?,
            var currentIndex: Int
    )

    fun addWheel(adapter: WheelAdapter<*>, weight: Int, currentIndex: Int = 0): WheelDialog {
        /**
         * The integer weight is stored as a float for the layout params. wheelView stays null
         * until bindWheels attaches a view.
         */
        wheels.add(WheelColumn(adapter, weight.toFloat(), null, currentIndex))
        return this
    }

    fun setOnConfirm(onConfirm: () -> Unit): WheelDialog {
        this.onConfirm = onConfirm
        return this
    }

    /**
     * The property and setTitle both write the same binding text. JvmName keeps this setter from
     * clashing on the JVM with setTitle(String).
     */
    var title: String?
        get() = mBinding.text
        @JvmName("updateTitle") set(value) { mBinding.text = value }

    fun setTitle(title: String): WheelDialog {
        mBinding.text = title
        return this
    }

    private fun handleCancel(dialog: WheelDialog, view: View) {
        dialog.dismiss()
    }

    private fun handleConfirm(dialog: WheelDialog, view: View) {
        val onConfirm = dialog.onConfirm
        // The callback runs only when at least one column exists and a callback is set. The dialog
        // is dismissed either way.
        if (dialog.wheels.size > 0 && onConfirm != null) {
            for (i in dialog.wheels) {
                // The non-null assertion relies on bindWheels having attached a view to every
                // column before confirm is clicked.
                i.currentIndex = i.wheelView!!.currentItem
            }
            onConfirm()
        }
        dialog.dismiss()
    }
}
