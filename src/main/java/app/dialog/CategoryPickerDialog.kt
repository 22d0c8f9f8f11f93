/*
 * Wheel dialog for choosing one audio category. setCategories rebuilds a single wheel from the
 * list and rebinds it at once if the dialog is already showing. The confirm action then reports
 * the highlighted category, or null, to the registered callback.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import app.R
import app.message2.AudioCategoryItem
import com.contrarywind.adapter.WheelAdapter

class CategoryPickerDialog(context: Context) : WheelDialog(context) {
    private var categories: List<AudioCategoryItem>? = null
    private var onCategorySelected: ((AudioCategoryItem?) -> Unit)? = null

    fun setCategories(categories: List<AudioCategoryItem>?): CategoryPickerDialog {
        this.categories = categories
        this.wheels.clear()
        this.categories?.apply {
            this@CategoryPickerDialog.addWheel(
                CategoryListAdapter(this),
                1
            )
        }
        if (isShowing) {
            bindWheels()
        }
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = context.resources.getString(R.string.audio_select_category)
        setCanceledOnTouchOutside(true)
        setOnConfirm {
            // Reads the first wheel, so setCategories must have been given a non-null list before
            // confirming; with an empty list itemsCount is 0 and the callback receives null.
            val categoryIndex = wheels[0].wheelView!!.currentItem
            val category = if (categoryIndex < wheels[0].wheelView!!.itemsCount) {
                wheels[0].adapter.getItem(wheels[0].wheelView!!.currentItem) as AudioCategoryItem
            } else {
                null
            }
            onCategorySelected?.invoke(category)
        }
    }

    fun setOnCategorySelected(onCategorySelected: ((AudioCategoryItem?) -> Unit)?): CategoryPickerDialog {
        this.onCategorySelected = onCategorySelected
        return this
    }

    private class CategoryListAdapter(private val list: List<AudioCategoryItem>) :
        WheelAdapter<AudioCategoryItem> {

        override fun getCount(): Int {
            return list.size
        }

        /**
         * Throws for positions outside the list; the confirm handler calls this only after
         * checking the index against the wheel's item count.
         */
        override fun getItem(position: Int): AudioCategoryItem? {
            return list[position]
        }
    }
}
