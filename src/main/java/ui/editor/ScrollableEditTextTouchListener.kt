/*
 * Touch listener that lets a scrollable EditText keep vertical drags away from its parent while
 * its own text can still scroll.
 */
package ui.editor

import android.view.MotionEvent
import android.view.View
import android.widget.EditText

/** 优化 EditText 内的滑动体验  */
class ScrollableEditTextTouchListener(private val mEditText: EditText) : View.OnTouchListener {


    private fun canScroll(editText: EditText): Boolean {
        val scrollY = editText.scrollY
        val scrollRange = editText.layout.height - (editText.height -
                editText.compoundPaddingBottom - editText.compoundPaddingTop)
        // Example: a 500 px layout in a 300 px view with 20 px paddings gives a range of 240, so
        // at scrollY 0 it can scroll. Text shorter than the view gives a negative range and
        // returns false.
        return scrollRange != 0 && (scrollY > 0 || scrollY < scrollRange - 1)
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (view.id == mEditText.id && canScroll(mEditText)) {
            view.parent.requestDisallowInterceptTouchEvent(true)
            when (event.action) {
                MotionEvent.ACTION_UP -> view.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Returning false leaves the event to the EditText's own handling.
        return false
    }

}
