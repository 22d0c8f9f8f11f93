/*
 * Shows a card with a background URL and a row of image buttons built from QtCardItem entries.
 * Every click, whether on the cover view or on an image, is tracked and then sent to one listener
 * along with the clicked view. The listener tells items apart by their fields.
 */
package fm.qingting.lib.zhibo.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.autotrack.AutoTrackHelper
import app.binding.AbstractMediaItemBinding
import app.glide.RequestManagers
import app.util2.orDefault
import fm.qingting.lib.zhibo.R

class QtCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding =
        DataBindingUtil.inflate<AbstractMediaItemBinding>(LayoutInflater.from(context), R.layout.view_card, this, true)

    fun setBgImg(url: String?) {
        binding.url = url
    }

    init {

        // The close button reports an item of type "close" to the listener
        binding.coverView.setOnClickListener {
            AutoTrackHelper.trackViewOnClick(it)
            this.btnClickListener?.invoke(QtCardItem(type = "close"), binding.coverView)
        }
    }

    /**
     * Clearing first makes each call replace the row, and a null list leaves it empty. Each image
     * gets weight 1 so the row splits evenly, and it is cropped to fill its cell. If
     * getRequestManager returns null, the view is still added but no image is loaded.
     */
    fun setBtnList(list: List<QtCardItem>?) {
        binding.container.removeAllViews()
        list?.forEach {
            val imageView = ImageView(context)
            val params = LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            params.weight = 1f
            imageView.layoutParams = params
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            binding.container.addView(imageView)
            RequestManagers.getRequestManager(imageView)?.load(it.imageUrl)?.into(imageView)
            imageView.setOnClickListener { view ->
                AutoTrackHelper.trackViewOnClick(view)
                // The listener is read when the click happens, so it may be set after the buttons
                // are built.
                btnClickListener?.invoke(it, imageView)
            }
        }

    }

    fun setBtnClickListener(listener: (QtCardItem, View) -> Unit) {
        this.btnClickListener = listener
    }

    private var btnClickListener: ((QtCardItem, View) -> Unit)? = null

    class QtCardItem(val imageUrl: String? = null,
                     val type: String? = null,
                     val title: String? = null,
                     val link: String? = null) {

        /**
         * When type is null, as for an item built with no arguments, this falls back through
         * orDefault to "close".
         */
        fun getTypeName(): String {
            return type.orDefault("close")
        }
    }

}
