/*
 * Shows link messages as the message text followed by a bold, blue, underlined label that opens
 * the message's redirect when tapped. bindView builds the whole line as one spannable and installs
 * a link movement method so the clickable span receives touches. It relies on newView inflating a
 * layout whose root is a TextView; any other view is left untouched. Summaries use the message
 * content cut to 100 characters.
 */
package app.im.provider

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.udesk.R

import fm.qingting.live.im.msg.LinkMessage
import fm.qingting.live.page.im.ConversationActivity

import io.rong.imkit.emoticon.AndroidEmoji
import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider

@ProviderTag(messageContent = LinkMessage::class)
class LinkMessageProvider : IContainerItemProvider.MessageProvider<LinkMessage>() {

    override fun bindView(p0: View?,
                          p1: Int,
                          data: LinkMessage,
                          p3: UIMessage?) {
        (p0 as? TextView)?.let {
            val builder = SpannableStringBuilder(data.body?.content ?: "")
            // Emoji are converted before the label is appended, so only the message content is
            // scanned.
            AndroidEmoji.ensure(builder)
            builder.append(" ")
            val text = it.context.getString(R.string.im_link_msg_text)
            // The spans cover just the label. Content "Hi" plus the space gives length 3, so a
            // four-letter label spans 3 to 7.
            val start = builder.length
            val end = start + text.length
            builder.append(text)
            // INCLUSIVE_EXCLUSIVE lets text inserted at the label's start take its style, but not
            // text added after its end.
            builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.setSpan(ForegroundColorSpan(Color.parseColor("#2266E4")),
                            start,
                            end,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The link opens only when the widget sits in a ConversationActivity. Failures
                    // are logged as warnings instead of propagating out of the click.
                    try {
                        (widget.context as? ConversationActivity)?.router?.get()
                            ?.openUrl(null, data.body?.redirectScheme.orEmpty(), data.body?.redirectUrl)
                    } catch (e: Exception) {
                        Log.w("LinkMessageProvider", "Failed to open link", e)
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Keeps the underline but skips the default link colouring, so the colour
                    // comes from the ForegroundColorSpan.
                    ds.isUnderlineText = true
                }
            }, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // Without a link movement method, a TextView does not pass taps to ClickableSpans.
            it.movementMethod = LinkMovementMethod.getInstance()
            it.text = builder
        }
    }

    override fun getContentSummary(p0: Context?,
                                   p1: LinkMessage?): Spannable? {
        var content: SpannableString? = null
        p1?.body?.content?.let {
            content = SpannableString(AndroidEmoji.ensure(if (it.length > 100) it.substring(
                0, 100) else it))
        }
        return content
    }

    /**
     * Returns no summary; the overload taking a Context builds it.
     */
    override fun getContentSummary(p0: LinkMessage?): Spannable? = null

    override fun onItemClick(p0: View?,
                             p1: Int,
                             p2: LinkMessage?,
                             p3: UIMessage?) {
    }

    /**
     * The inflated root must be a TextView for bindView to fill it.
     */
    override fun newView(context: Context,
                         p1: ViewGroup?): View =
        LayoutInflater.from(context).inflate(R.layout.im_text_msg, p1, false)
}
