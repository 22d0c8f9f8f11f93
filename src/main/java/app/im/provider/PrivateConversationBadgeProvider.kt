/*
 * Extends the stock private-conversation row so the title shows the other user's badges before
 * their name, and so conversations flagged as pinned move to the top. Badges come from the user's
 * extra info and are assembled asynchronously by a rich-text builder, with the result posted to
 * the row's title on the main thread. Two maps track in-flight builds, one keyed by user and one
 * by row view. Each bind disposes any earlier build under either key, so a late result cannot
 * overwrite a reused row.
 */
package app.im.provider

import android.graphics.Color
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.webkit.URLUtil

import androidx.collection.ArrayMap

import io.rong.imkit.RongIM
import io.rong.imkit.model.ConversationProviderTag
import io.rong.imkit.model.UIConversation
import io.rong.imkit.widget.provider.PrivateConversationProvider

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as AppSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import richtext.RichTextBuilder

@ConversationProviderTag(conversationType = "private",
                         portraitPosition = 1)
class PrivateConversationBadgeProvider : PrivateConversationProvider() {

    /**
     * Holds the latest title build per other-party user id, so binding the same conversation again
     * cancels the previous build.
     */
    private val pendingBadges = ArrayMap<String, Disposable>()

    /**
     * Holds the in-flight title build per row view, so a reused row drops the build of the
     * conversation it showed before.
     */
    private val pendingViews = ArrayMap<View, Disposable>()

    override fun bindView(view: View,
                          position: Int,
                          data: UIConversation) {
        // The parent binds first, so the title it sets stays in place when the user has no badges.
        super.bindView(view, position, data)
        val holder = view.tag as ViewHolder
        try {
            // Picks the other participant: the target when the current user sent the last message,
            // otherwise the sender.
            val userId =
                if (data.conversationSenderId == RongIM.getInstance().currentUserId) {
                    data.conversationTargetId
                } else {
                    data.conversationSenderId
                }
            pendingBadges.get(userId)?.dispose()
            pendingViews.remove(view)?.dispose()
            val extraInfo = data.parseExtraInfo()
            extraInfo?.let { info ->
                info.badges?.let { badgeList ->
                    val richTextBuilder = RichTextBuilder.create(view.context)
                    badgeList.forEach { badge ->
                        if (URLUtil.isValidUrl(badge)) {
                            // URL badges become images sized to 16dp, about 32 pixels at density
                            // 2.0. Other strings become orange text.
                            richTextBuilder.appendImage(badge, Int.MIN_VALUE,
                                                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                                                                  16.toFloat(),
                                                                                  view.context.resources.displayMetrics)
                                                            .toInt())
                        } else {
                            richTextBuilder.appendStyled(badge,
                                                         ForegroundColorSpan(Color.parseColor("#FD9A04")))
                        }
                        // Each badge is followed by a space, so badges [a, b] with title T read "a
                        // b T".
                        richTextBuilder.appendStyled(" ")
                    }
                    richTextBuilder.appendStyled(data.uiConversationTitle)
                    val build = richTextBuilder.build()
                        .observeOn(AppSchedulers.mainThread())
                        .subscribe({ holder.title.text = it }, { it.printStackTrace() })
                    // Stored under both keys, so a later bind of either the same user or the same
                    // view disposes it.
                    pendingBadges.put(userId, build)
                    pendingViews.put(view, build)
                }
                // Pins only when the extra info says pinned and the conversation is not already on
                // top. A false or missing flag never unpins.
                if (info.pinned == true && !data.isTop) {
                    RongIM.getInstance()
                        .setConversationToTop(data.conversationType, data.conversationTargetId, true,
                                              null)
                }
            }
        } catch (e: Exception) {
            // Errors from parsing, building or pinning are printed and do not propagate out of
            // bindView.
            e.printStackTrace()
        }


    }

}
