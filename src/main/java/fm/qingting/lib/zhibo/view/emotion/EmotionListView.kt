/*
 * A FrameLayout that inflates a data-binding emotion panel and drives it through binding
 * variables. Its list uses a PagerLayoutManager whose page listener first calls setCurrent with
 * the new page and then notifies the optional page listener. Each public setter writes one binding
 * variable and runs executePendingBindings, so the panel updates at once rather than on the next
 * frame. Click handling is passed into the binding, not stored in the view.
 */
package fm.qingting.lib.zhibo.view.emotion

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.binding.EmotionPanelBinding
import emotion.EmotionItem
import fm.qingting.lib.ui.view.gridpager.PagerLayoutManager
import fm.qingting.lib.zhibo.R

class EmotionListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: EmotionPanelBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_emotion_list, this, true)

    private var listener: OnEmotionPageChangeListener? = null

    init {
        binding.emotionList.isHorizontalScrollBarEnabled = false
        // The page listener is attached before the first binding pass, so page selections from the
        // start reach setCurrent.
        binding.emotionList.layoutManager = PagerLayoutManager(2, 5)
                .also {
                    it.addPageListener(object : PagerLayoutManager.OnPageSelectedListener {
                        override fun onPageSelected(position: Int) {
                            setCurrent(position)
                            listener?.onEmotionPageSelected(position)
                        }
                    })
                }
        binding.executePendingBindings()
    }

    fun setCount(count: Int){
        binding.pageIndex = count
        binding.executePendingBindings()
    }

    fun setCurrent(current: Int){
        // Called both by callers and by the page listener, so the page position selected by
        // swiping ends up in this binding variable.
        binding.columnCount = current
        binding.executePendingBindings()
    }

    fun setData(list: List<EmotionItem>) {
        binding.emotions = list
        binding.executePendingBindings()
    }

    fun setIndicatorRes(res: Int){
        binding.rowCount = res
        binding.executePendingBindings()
    }

    fun setOnEmotionItemClickHandler(handler: OnEmotionItemClickHandler) {
        binding.emotionListener = handler
        binding.executePendingBindings()
    }

    fun setOnEmotionPageChangeListener(listener: OnEmotionPageChangeListener) {
        this.listener = listener
    }

    interface OnEmotionItemClickHandler {

        fun onEmotionItemClick(item: EmotionItem)
    }

    interface OnEmotionPageChangeListener {

        fun onEmotionPageSelected(position: Int)
    }
}
