/*
 * Renders banner messages in the chat list as an image, a title, a text and a details button that
 * opens the message's redirect through the hosting activity's router. newView inflates the row and
 * stores its views in a ViewHolder on the tag. bindView reads that tag back, so it works only on
 * views this provider created. The conversation-list summary shows the title cut to 100
 * characters.
 */
package app.im.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cn.udesk.R

import fm.qingting.live.im.msg.BannerMessage
import fm.qingting.live.page.im.ConversationActivity

import io.rong.imkit.emoticon.AndroidEmoji
import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider

import app.glide.RequestManagers

@ProviderTag(messageContent = BannerMessage::class)
class BannerMessageProvider : IContainerItemProvider.MessageProvider<BannerMessage>() {

    override fun bindView(itemView: View,
                          position: Int,
                          data: BannerMessage,
                          message: UIMessage?) {
        // The cast fails unless the view came from newView, which sets this tag.
        val holder = itemView.tag as ViewHolder
        // A missing body loads an empty string. If no request manager is returned, the image is
        // left unchanged.
        RequestManagers.getRequestManager(holder.image)?.load(data.body?.imageUri ?: "")?.into(holder.image)
        holder.content.text = data.body?.content
        holder.title.text = data.body?.title
        // The listener is replaced on each bind so it captures the current message. It does
        // nothing unless the view's context is a ConversationActivity, and exceptions from opening
        // are caught here.
        holder.details.setOnClickListener {
            try {
                (it.context as? ConversationActivity)?.router?.get()
                    ?.openUrl(null, data.body?.redirectScheme.orEmpty(), data.body?.redirectUrl)
            } catch (e: Exception) {
            }
        }
    }

    override fun getContentSummary(p0: Context?, p1: BannerMessage?): Spannable? {
        var content: SpannableString? = null
        // A missing message, body or title yields null. A 150-character title keeps only its first
        // 100.
        p1?.body?.title?.let {
            content = SpannableString(AndroidEmoji.ensure(if (it.length > 100) it.substring(
                0, 100) else it))
        }
        return content
    }

    override fun newView(mContext: Context?,
                         p1: ViewGroup?): View {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_message_banner, p1, false)
        // requireViewById throws if the layout lacks the id, so a layout mismatch fails when the
        // row is created rather than when it is bound.
        val image: ImageView = view.requireViewById(R.id.image)
        val title: TextView = view.requireViewById(R.id.title)
        val content: TextView = view.requireViewById(R.id.content)
        val details = view.requireViewById<View>(R.id.details)
        view.tag = ViewHolder(image, title, content, details)
        return view
    }

    /**
     * Returns no summary; the overload taking a Context builds it.
     */
    override fun getContentSummary(p0: BannerMessage?): Spannable? = null

    /**
     * Row taps do nothing here; only the details view reacts to clicks.
     */
    override fun onItemClick(p0: View?,
                             p1: Int,
                             p2: BannerMessage?,
                             p3: UIMessage?) {
    }

    class ViewHolder(val image: ImageView,
                     val title: TextView,
                     val content: TextView,
                     val details: View)
}
