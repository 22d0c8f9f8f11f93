/*
 * Fills a user row's levelText with medal badges. bind builds a rich-text chain from the user's
 * nobility level, medals and level, then subscribes to its build result. It writes either the
 * resulting spans or empty text. A single disposable per holder tracks the pending build.
 */
package app.profile

import android.text.SpannableStringBuilder
import android.util.TypedValue
import app.databinding.ProfileBinding
import app.util2.intOrZero
import db.RichTextBuilder
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView
import kotlin.math.roundToInt

class UserBadgeViewHolder(binding: ProfileBinding) :
    DataBindingRecyclerView.BindingViewHolder<OnlineUserItem, ProfileBinding>(binding) {
    /**
     * This is 18dp in pixels for the badge image height, for example 54px at density 3.0. It is
     * computed once per holder and rounded when passed in.
     */
    private val nobilityIconSize =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            18f,
            binding.root.context.resources.displayMetrics
        )
    private var disposable: io.reactivex.rxjava3.disposables.Disposable? = null
    override fun bind(item: OnlineUserItem, payload: Any?) {
        super.bind(item, payload)
        // Cancels the previous item's pending build so its late result cannot overwrite this
        // recycled row.
        disposable?.dispose()
        val context = itemView.context
        val badgeText = RichTextBuilder.createMedalBuilder(context, isSimple = false)
            .appendStyled(" ")
            .appendRoomUserMedals(
                null,
                item.user.nobilityLevel,
                item.user.medals,
                item.user.level.intOrZero(),
                imgHeight = nobilityIconSize.roundToInt()
            )
        disposable = badgeText
            .build()
            .subscribe({
                setBadgeText(it)
            }, {
                // On failure the row shows no badges instead of the previous item's.
                setBadgeText(SpannableStringBuilder())
            })
    }

    private fun setBadgeText(badges: SpannableStringBuilder) {
        binding.levelText.setText(badges)
    }

    override fun onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow()
        // Drops the pending build once the row leaves the window. The next bind starts a fresh
        // one.
        disposable?.dispose()
        disposable = null
    }
}
