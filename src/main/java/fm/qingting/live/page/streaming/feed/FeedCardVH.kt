/*
 * Chat row that shows the sender's medals and level-coloured name in levelText. The text is built
 * asynchronously and delivered on the main thread. The previous subscription is disposed on each
 * bind, so a slower result for an earlier item cannot overwrite the current one.
 */
package fm.qingting.live.page.streaming.feed

import android.graphics.Color
import android.text.style.ForegroundColorSpan
import app.chat.ChatMessageItem
import app.databinding.StreamingAvatarBinding
import app.device2.AppComponent
import fm.qingting.lib.view.DataBindingRecyclerView
import fm.qingting.live.R
import app.util5.MedalSpanBuilder
import app.util5.UserLevelHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import javax.inject.Inject
import app.util2.intOrDefault
import app.util2.intOrZero

class FeedCardVH(binding: StreamingAvatarBinding) :
    DataBindingRecyclerView.ViewHolder<ChatMessageItem, StreamingAvatarBinding>(binding) {

    private var userDisposable: Disposable? = null

    @Inject
    lateinit var userLevelHelper: UserLevelHelper

    /**
     * Resumes the avatar frame's SVGA animation on reattach, only when a drawable is already set.
     */
    override fun onViewAttachedToWindow() {
        super.onViewAttachedToWindow()
        binding.avatarView.frameView.svgaView.run {
            if (this.drawable != null) {
                this.startAnimation()
            }
        }
    }

    init {
        // Injection runs at construction, before any bindTo uses userLevelHelper.
        AppComponent.PROVIDER.getComponent(binding.root.context).injectFeedCard(this)
    }

    override fun bindTo(item: ChatMessageItem, payload: Any?) {
        super.bindTo(item, payload)
        userDisposable?.dispose()
        // With no user, levelText is not reset, so it keeps whatever it last showed.
        item.msg.user?.let {
            // A missing nobility level becomes 0 and a missing medal level becomes 1. The name
            // colour is looked up from the level's string form.
            userDisposable = MedalSpanBuilder(binding.root.context).appendMedals(
                privilegeRole = it.role,
                nobilityLevel = it.nobilityLevel.intOrZero(),
                fanMedals = it.medals,
                lvicLevel = it.level.intOrDefault(1),
                height = binding.root.context.resources.getDimensionPixelSize(R.dimen.msg_medal_size)
            ).appendStyled(
                it.name.toString(),
                ForegroundColorSpan(Color.parseColor(userLevelHelper.getLevelColor(it.level.toString())))
            )

                .build().observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    binding.levelText.text = it
                }, Consumer<Throwable> {
                    it.printStackTrace()
                })
        }
    }
}
