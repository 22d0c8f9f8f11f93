/*
 * A profile row that inflates item_user_info into itself, with a title on the left and either an
 * image or a text on the right. Layouts set it through the "description", "avatar" and "title"
 * binding attributes. Each adapter skips null, so an unset value leaves the row as it was.
 */
package fm.qingting.live.page.userinfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.databinding.TitleBinding2
import fm.qingting.live.R

class UserInfoItem @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attr, defStyleAttr) {

    /**
     * attachToRoot is true, so the inflated layout becomes a child of this LinearLayout.
     */
    private val binding: TitleBinding2 = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_user_info, this, true)

    fun setDescription(desc: String) {
        // The right image and the right text take turns in one slot; a description hides the
        // image.
        binding.rightImage.visibility = View.GONE
        binding.rightText.visibility = View.VISIBLE
        binding.rightText.text = desc
    }

    fun setAvatar(imageUrl: String) {
        binding.setTitle(imageUrl)
    }

    fun setTitle(title: String) {
        binding.leftText.text = title
    }

    companion object {

        @JvmStatic
        @androidx.databinding.BindingAdapter("description")
        fun bindDescription(view: UserInfoItem, description: String?) {
            if (description != null) {
                view.setDescription(description)
            }
        }

        @JvmStatic
        @androidx.databinding.BindingAdapter("avatar")
        fun bindAvatar(view: UserInfoItem, avatar: String?) {
            if (avatar != null) {
                view.setAvatar(avatar)
            }
        }

        @JvmStatic
        @androidx.databinding.BindingAdapter("title", requireAll = false)
        fun bindTitle(view: UserInfoItem, title: String?) {
            if (title != null) {
                view.setTitle(title)
            }
        }
    }
}
