/*
 * Shows plain text messages in a TextView with emoji converted, and supplies their
 * conversation-list summary cut to 100 characters.
 */
package app.im.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.udesk.R

import fm.qingting.live.im.msg.TextMessage

import io.rong.imkit.emoticon.AndroidEmoji
import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider

@ProviderTag(messageContent = TextMessage::class)
class TextMessageProvider : IContainerItemProvider.MessageProvider<TextMessage>() {

    override fun bindView(itemView: View,
                          position: Int,
                          data: TextMessage,
                          message: UIMessage) {
        (itemView as? TextView)?.let {
            it.text = SpannableString(data.body?.content ?: "").apply {
                // Emoji are converted in place on the spannable before it is assigned.
                AndroidEmoji.ensure(this)
            }
        }
    }

    override fun getContentSummary(p0: Context?,
                                   p1: TextMessage?): Spannable? {
        var content: SpannableString? = null
        p1?.body?.content?.let {
            // A null message, body or content gives no summary. Longer content keeps its first 100
            // characters.
            content = SpannableString(AndroidEmoji.ensure(if (it.length > 100) it.substring(
                0, 100) else it))
        }
        return content
    }

    /**
     * Returns no summary; the overload taking a Context builds it.
     */
    override fun getContentSummary(p0: TextMessage?): Spannable? = null

    /**
     * Row taps are ignored here.
     */
    override fun onItemClick(p0: View?,
                             p1: Int,
                             p2: TextMessage?,
                             p3: UIMessage?) {
    }

    override fun newView(mContext: Context,
                         p1: ViewGroup?): View {
        val view = LayoutInflater.from(mContext).inflate(R.layout.im_text_msg, p1, false)
        return view
    }
}
