/*
 * Wraps a BaseEmotion, a precomputed tint color and an optional drawable as a data-binding
 * recycler row, and tells list diffing which rows match.
 */
package emotion

import android.graphics.drawable.Drawable
import fm.qingting.live.BR
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView.RecyclerItem
import fm.qingting.lib.zhibo.R
import fm.qingting.lib.zhibo.api.response.BaseEmotion

/**
 * Recycler row bound to item_emotion through BR.emotionItem and BR.listener.
 */
class EmotionItem : RecyclerItem {
    private val emotion: BaseEmotion
    val color: Int
    val drawable: Drawable?

    constructor(emotion: BaseEmotion, color: Int, drawable: Drawable?) {
        this.emotion = emotion
        this.color = color
        this.drawable = drawable
    }

    /**
     * Rows match only when name, image URL, drawable resource and file path are all equal. Any
     * other RecyclerItem type never matches.
     */
    public override fun isItemSame(other: RecyclerItem): Boolean {
        if ((other is EmotionItem)) {
            return (other.emotion.name == emotion.name
                    && other.emotion.imgUrl == emotion.imgUrl
                    && other.emotion.drawableResId == emotion.drawableResId
                    && other.emotion.filePath == emotion.filePath)
        }
        return false
    }

    /**
     * Content counts as the same when ids are equal, whatever the other emotion fields, color or
     * drawable hold.
     */
    public override fun isContentSame(other: RecyclerItem): Boolean {
        if ((other is EmotionItem)) {
            return other.emotion.id == emotion.id
        }
        return false
    }

    public override fun getVariableId(): Int {
        return BR.emotionItem
    }

    public override fun getHandlerId(): Int {
        return BR.listener
    }

    override fun getLayoutId(): Int {
        return R.layout.item_emotion
    }

    fun getEmotion(): BaseEmotion {
        return emotion
    }
}
