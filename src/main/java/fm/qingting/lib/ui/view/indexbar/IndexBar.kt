/*
 * A vertical strip of index strings that highlights the row under the finger and reports it to a
 * listener. setData stores the strings and requests layout. onMeasure sizes the strip from the
 * largest glyph bounds, onSizeChanged splits the padded height into equal integer rows, and onDraw
 * centers each string in its row. Touches map y to a clamped row through selectFromEvent, which
 * notifies only when the row changes, and lifting or cancelling clears the highlight.
 */
package fm.qingting.lib.ui.view.indexbar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * 快速滚动索引条
 */
class IndexBar @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defAttrStyle: Int = 0
) : View(context, attr, defAttrStyle) {

    /**
     * 索引点击回调
     */
    interface OnIndexTouchedListener {
        /**
         * 选中字母
         * @param index 索引
         */
        fun onIndexSelected(index: Int)

        /**
         * 清除字母选择
         */
        fun onSelectionCleared()
    }

    /**
     * 索引列表
     */
    private var letters: List<String> = emptyList()
    /**
     * Pixel height of one letter row. It is set in onSizeChanged and setData and stays 0 until
     * the view is sized.
     */
    private var itemHeight = 0

    /**
     * Gets onIndexSelected when the touched row changes and onSelectionCleared at the end of every
     * gesture; null means no callbacks.
     */
    private var listener: OnIndexTouchedListener? = null

    /**
     * 初始化 Paint
     */
    private val textPaint = Paint()
    /**
     * Draws the selected row; setTextSize keeps its size equal to textPaint's, while its color is
     * set on its own.
     */
    private val highlightPaint = Paint()

    /**
     * 缓存测量字符串的宽高
     */
    private val textBounds = Rect()

    /**
     * Row to highlight, or null for none; only touch handling changes it, apart from the edit-mode
     * sample.
     */
    private var selectedIndex: Int? = null

    init {
        textPaint.isAntiAlias = true
        highlightPaint.isAntiAlias = true

        setTextSize(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                DEFAULT_TEXT_SIZE, resources.displayMetrics
            )
        )
        setTextColor(DEFAULT_TEXT_COLOR)
        setTextHighLightColor(DEFAULT_TEXT_HIGHLIGHT_COLOR)
        if (isInEditMode) {
            letters = listOf(
                "☆", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
                "L", "M", "N", "O", "P", "Q", "R", "S", "T",
                "U", "V", "W", "X", "Y", "Z", "#"
            )
            selectedIndex = 6
        }
    }

    override fun onDraw(canvas: Canvas) {
        val paddingTop = paddingTop
        letters.forEachIndexed { index, s ->
            val paint = if (selectedIndex == index) highlightPaint else textPaint
            paint.getTextBounds(s, 0, s.length, textBounds)
            // fontMetrics.top is negative, so halving itemHeight minus (bottom + top) centers the
            // font box in the row; e.g. itemHeight 40, top -30, bottom 8 gives (40 + 22) / 2 = 31,
            // so the box spans 1 to 39.
            val metricsOffset = paint.fontMetrics.run { bottom + top }
            val textWidthOffset = (itemHeight - metricsOffset) / 2
            canvas.drawText(
                s, (measuredWidth / 2 - textBounds.width() / 2).toFloat(),
                (paddingTop + itemHeight * letters.indexOf(s) + textWidthOffset),
                if (selectedIndex == index) highlightPaint else textPaint
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthModel = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightModel = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // Widest glyph plus start and end padding, and tallest glyph, over all strings; with no
        // strings the width is 0 and the height is just the vertical padding.
        var textBoundWidth = 0
        var textBoundHeight = 0
        letters.forEach { s ->
            textPaint.getTextBounds(s, 0, s.length, textBounds)
            textBoundWidth = max(textBounds.width() + paddingStart + paddingEnd, textBoundWidth)
            textBoundHeight = max(textBounds.height(), textBoundHeight)
        }
        // Height is the tallest glyph times the letter count plus 25% spacing, plus vertical
        // padding. For example, 28 letters at 10px give 350 before padding. Width already
        // includes horizontal padding.
        val measureHeight =
            (textBoundHeight * letters.size * 1.25F).roundToInt() + paddingTop + paddingBottom
        val measureWidth = textBoundWidth
        // EXACTLY takes the parent's size, AT_MOST caps the desired size by it, and UNSPECIFIED
        // takes the desired size; the bound variables are reused for the results.
        when (widthModel) {
            MeasureSpec.EXACTLY -> textBoundWidth = widthSize
            MeasureSpec.AT_MOST -> textBoundWidth = Math.min(measureWidth, widthSize)
            else -> textBoundWidth = measureWidth
        }
        when (heightModel) {
            MeasureSpec.EXACTLY -> textBoundHeight = heightSize
            MeasureSpec.AT_MOST -> textBoundHeight = Math.min(measureHeight, heightSize)
            else -> textBoundHeight = measureHeight
        }
        setMeasuredDimension(textBoundWidth, textBoundHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (letters.isEmpty()) {
            return
        }
        // Integer division leaves any remainder as unused space at the bottom; e.g. height 300
        // with 10px top and bottom padding and 28 strings gives 280 / 28 = 10px rows.
        itemHeight = (h - paddingTop - paddingBottom) / letters.size
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Returning true claims the gesture, so later moves and the final up or cancel reach
            // this view.
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_MOVE -> {
                selectFromEvent(event)
                return true
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // The row under the final position is selected before clearing, so a quick tap
                // still reports onIndexSelected and then onSelectionCleared.
                selectFromEvent(event)
                clearSelection()
                return true
            }
            else -> {
                return super.onTouchEvent(event)
            }
        }
    }

    /**
     * 设置索引列表
     */
    fun setData(data: List<String>?) {
        data ?: return
        this.letters = data
        // Before the first layout height is 0 and onSizeChanged sets itemHeight later;
        // requestLayout is needed because the measured height depends on the string count.
        if (letters.isNotEmpty() && height > 0) {
            itemHeight = (height - paddingTop - paddingBottom) / letters.size
        }
        requestLayout()
        invalidate()
    }

    /**
     * 设置文本颜色
     */
    fun setTextColor(@ColorInt textColorValue: Int) {
        textPaint.color = textColorValue
        invalidate()
    }

    /**
     * 设置选中文本颜色
     */
    fun setTextHighLightColor(@ColorInt textHighLightValue: Int) {
        highlightPaint.color = textHighLightValue
        invalidate()
    }

    /**
     * 设置文本大小
     */
    fun setTextSize(textSize: Float) {
        textPaint.textSize = textSize
        highlightPaint.textSize = textSize
        invalidate()
    }

    /**
     * 计算 touch event 对应索引
     */
    private fun selectFromEvent(event: MotionEvent) {
        if (letters.isEmpty()) {
            return
        }
        // toInt truncates toward zero, so a touch less than one row above the content still maps
        // to row 0; e.g. paddingTop 10, itemHeight 10, y 95 gives 8, and y past the last row is
        // clamped to size - 1.
        val tempIndex = ((event.y - paddingTop) / itemHeight).toInt()
        val newIndex = if (tempIndex < 0) {
            0
        } else if (tempIndex >= letters.size) {
            letters.size - 1
        } else {
            tempIndex
        }
        selectIndex(newIndex)
    }

    /**
     * 设置索引高亮
     * @param index 索引
     */
    private fun selectIndex(index: Int) {
        // Moving within one row changes nothing, so the listener is not called again for the same
        // row.
        if (selectedIndex != index) {
            selectedIndex = index
            invalidate()
            listener?.onIndexSelected(index)
        }
    }

    /**
     * 清除索引高亮
     */
    private fun clearSelection() {
        selectedIndex = null
        invalidate()
        listener?.onSelectionCleared()
    }

    /**
     * 设置索引点击回调
     */
    fun setOnIndexTouchedListener(listener: OnIndexTouchedListener?) {
        this.listener = listener
    }

    companion object {
        private const val DEFAULT_TEXT_SIZE = 12F
        private const val DEFAULT_TEXT_COLOR = Color.BLACK
        private const val DEFAULT_TEXT_HIGHLIGHT_COLOR = Color.RED
    }
}
