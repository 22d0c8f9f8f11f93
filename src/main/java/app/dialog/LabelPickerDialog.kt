/*
 * Wheel dialog for choosing one label: setLabels fills a single wheel from the list, and the
 * confirm action passes the highlighted label, or null, to the callback. While the dialog is
 * showing, a non-empty list replaces and rebinds the wheel. A null or empty list instead hides the
 * right image and appends a tips text.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.R
import fm.qingting.live.db.albumdraft.LabelData
import com.contrarywind.adapter.WheelAdapter

class LabelPickerDialog(context: Context) : WheelDialog(context) {
    private var labels: List<LabelData>? = null
    private var onLabelSelected: ((LabelData?) -> Unit)? = null

    fun setLabels(labels: List<LabelData>?): LabelPickerDialog {
        if (this.isShowing) {
            // 已显示时，有标签则重新绘制，否则显示无标签提示
            if (labels != null && labels.isNotEmpty()) {
                this@LabelPickerDialog.labels = labels
                this.wheels.clear()
                this@LabelPickerDialog.labels?.apply {
                    this@LabelPickerDialog.addWheel(
                        LabelListAdapter(this),
                        1
                    )
                }
                bindWheels()
            } else {
                // In this branch the labels field and the wheels are left unchanged, so any wheel
                // bound earlier stays in place and confirm still reads it.
                mBinding.rightImage.visibility = View.INVISIBLE
                val tips = TextView(context)
                val layoutParams =
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                tips.gravity = Gravity.CENTER
                tips.layoutParams = layoutParams
                tips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                tips.setTextColor(context.resources.getColor(R.color.common_text_dark_gray_1))
                tips.text = context.getString(R.string.no_labels_tips)
                mBinding.container.addView(tips)
            }
        } else {
            // 直接进行填充
            this@LabelPickerDialog.labels = labels
            this.wheels.clear()
            this@LabelPickerDialog.labels?.apply {
                this@LabelPickerDialog.addWheel(
                    LabelListAdapter(this),
                    1
                )
            }
        }
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(true)
        title = context.resources.getString(R.string.select_label_title)
        setOnConfirm {
            // Requires at least one wheel, so confirming after setLabels(null), or with no labels
            // ever set, has no wheels[0] to read.
            val labelIndex = wheels[0].wheelView!!.currentItem
            val label = if (labelIndex < wheels[0].wheelView!!.itemsCount) {
                wheels[0].adapter.getItem(wheels[0].wheelView!!.currentItem) as LabelData
            } else {
                null
            }
            onLabelSelected?.invoke(label)
        }
    }

    fun setOnLabelSelected(onLabelSelected: ((LabelData?) -> Unit)?): LabelPickerDialog {
        this.onLabelSelected = onLabelSelected
        return this
    }

    private class LabelListAdapter(private val list: List<LabelData>) :
        WheelAdapter<LabelData> {

        override fun getCount(): Int {
            return list.size
        }

        /**
         * Throws for out-of-range positions; confirm checks the index against the item count
         * first.
         */
        override fun getItem(position: Int): LabelData? {
            return list[position]
        }
    }
}
