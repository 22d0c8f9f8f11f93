/*
 * Draws a vertical strip of letter indexes and turns touches on it into selections. The list
 * starts as A to Z and can be replaced through setIndexList or the index_list binding, which keep
 * only entries found in the A–Z table. onMeasure asks for the widest letter plus horizontal
 * padding and for the tallest letter times the count. onSizeChanged splits the height, less
 * vertical padding, into equal slices, and onDraw and handleTouch both use that slice height to
 * map between positions and letters. A registered IndexPressedListener gets the slice index and
 * letter on each down, move and up, then onPressEnd when the touch ends.
 */
package fm.qingting.live.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.databinding.BindingAdapter
import fm.qingting.live.R

class RecyclerIndexBar @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    companion object IndexBarCompanion {
        private val LETTERS = arrayOf("A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
                "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z")

        @JvmStatic
        @BindingAdapter("index_list")
        fun bindIndexList(view: RecyclerIndexBar, list: List<String>?) {
            // A null list leaves the current letters in place.
            list?.let {
                view.setIndexList(it)
            }
        }
    }

    private val textBounds = Rect()
    private var indexList = LETTERS.toList()
    /**
     * Size from the last onSizeChanged; inside this class these private fields shadow View's width
     * and height.
     */
    private var width = 0
    private var height = 0
    /**
     * Height of one letter's slice in pixels; it stays 0 until a size is known.
     */
    private var itemHeight = 0
    private var paint: Paint
    private var listener: IndexPressedListener? = null

    fun setOnIndexPressedListener(listener: IndexPressedListener) {
        this.listener = listener
    }

    init {
        // 11sp turned into pixels using this screen's density and font scale.
        val textSize: Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, resources.displayMetrics)
        paint = Paint()
        paint.apply {
            isAntiAlias = true
            this.textSize = textSize
            color = resources.getColor(R.color.text_title)
        }
    }

    /**
     * Returning true for ACTION_DOWN is what makes the moves and the up of the same gesture arrive
     * here. Up and cancel first report the letter under the finger, then call onPressEnd.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                handleTouch(event)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                handleTouch(event)
                listener?.onPressEnd()
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                handleTouch(event)
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun handleTouch(event: MotionEvent) {
        // nothing to select when no index is shown
        if (indexList.isEmpty()) return
        // This is a float division, so a slice height of 0 does not throw: the result is NaN or
        // infinite, and toInt plus the clamp below still give a valid index. Example: with 26
        // letters, height 520 and top and bottom padding of 10, the slice is (520-20)/26 = 19; a
        // touch at y = 100 gives (100-10)/19 = 4.7, so index 4, letter E.
        var index = ((event.y - paddingTop) / itemHeight).toInt()
        //index默认位于最顶
        val indexLength = indexList.size
        // Touches above or below the strip select the first or last letter.
        if (index < 0) {
            index = 0
        } else if (index >= indexLength) {
            index = indexLength - 1
        }
        listener?.onIndexSelected(index, indexList[index])
    }

    //文本居中
    override fun onDraw(canvas: Canvas) {
        var x: Int
        var y: Float
        indexList.forEach {
            paint.getTextBounds(it, 0, it.length, textBounds)
            val fontMetrics = paint.fontMetrics
            // fontMetrics.top is negative, so this puts the middle of the text at the middle of
            // the slice. For example, a slice of 19 with top -10 and bottom 3 gives a baseline 13
            // px below the slice top.
            val baseLine = (itemHeight - fontMetrics.bottom - fontMetrics.top) / 2
            // Each letter is centred horizontally on its own measured width, using the cached view
            // width.
            x = width / 2 - textBounds.width() / 2
            y = itemHeight * indexList.indexOf(it) + paddingTop + baseLine
            canvas.drawText(it, x.toFloat(), y, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)

        var width = 0
        var heightSize = 0

        // 单个文字的宽高
        indexList.forEach {
            paint.getTextBounds(it, 0, it.length, textBounds)
            // Width is the widest letter plus start and end padding. Height below is the tallest
            // letter times the count, with no vertical padding added: letters 8 px tall, 26 of
            // them, want 208 px.
            width = width.coerceAtLeast(textBounds.width() + paddingStart + paddingEnd)
            heightSize = heightSize.coerceAtLeast(textBounds.height())
        }
        val height = heightSize * indexList.size

        // AT_MOST takes the wanted size capped at the parent's limit, EXACTLY keeps the parent's
        // size, and UNSPECIFIED takes the wanted size as it is.
        when (widthMode) {
            MeasureSpec.AT_MOST -> {
                widthSpecSize = widthSpecSize.coerceAtMost(width)
            }

            MeasureSpec.EXACTLY -> {
            }

            else -> {
                widthSpecSize = width
            }
        }

        when (heightMode) {
            MeasureSpec.AT_MOST -> {
                heightSpecSize = heightSpecSize.coerceAtMost(height)
            }

            MeasureSpec.EXACTLY -> {
            }

            else -> {
                heightSpecSize = height
            }
        }

        setMeasuredDimension(widthSpecSize, heightSpecSize)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // With no letters there is nothing to divide by, so the cached size stays as it was.
        if (indexList.isEmpty()) return
        width = w
        height = h
        // Integer division drops the remainder, so leftover pixels stay unused below the last
        // slice.
        itemHeight = (height - paddingTop - paddingBottom) / indexList.size
    }

    fun setIndexList(list: List<String>) {
        val indexList: MutableList<String> = mutableListOf()
        list.forEach {
            // This is an exact, case-sensitive match against A–Z: lowercase and other entries are
            // dropped, while order and repeats are kept.
            if (LETTERS.contains(it)) {
                indexList.add(it)
            }
        }
        this.indexList = indexList
        // The wanted size depends on the list, so the view is measured again. The size may not
        // change, so the slice height is worked out here too.
        if (indexList.isNotEmpty()) itemHeight = (height - paddingTop - paddingBottom) / indexList.size
        requestLayout()
        invalidate()
    }

    /**
     * onIndexSelected fires on every down, move and up, so it can repeat the same index many times
     * in one gesture; onPressEnd follows on up or cancel.
     */
    interface IndexPressedListener {
        fun onPressEnd()
        fun onIndexSelected(current: Int, text: String)
    }
}
