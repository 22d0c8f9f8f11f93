/*
 * Shows a podcaster card during streaming, using the activity's StreamingViewModel. When its view
 * is created, it binds its click handlers and the view model, then starts the loads it needs. The
 * caller supplies the follow, report, emblem and gift-atlas actions through chained setters before
 * showing it. Each handled click dismisses the dialog first and then runs the matching action, if
 * one was set.
 */
package app.streaming.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.R
import app.databinding.StreamingGiftBinding
import app.logger.Logger2 as EventLogger
import app.model.Audience
import autodispose2.androidx.lifecycle.scope
import autodispose2.autoDispose
import fm.qingting.lib.zhibo.view.card.GiftBriefView
import fm.qingting.lib.zhibo.view.card.PodcasterCardView
import fm.qingting.live.page.streaming.StreamingViewModel

class StreamingCardDialog : BaseBindingFragment<StreamingGiftBinding>() {
    /**
     * The owner is the activity, so this dialog shares its view model instance with the activity
     * and anything else scoped to it.
     */
    private val viewModel: StreamingViewModel by viewModels(
        { requireActivity() },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )
    /**
     * These stay null until a setter is called. A null action is skipped through the safe call.
     */
    private var itemSelectedAction: ((Audience) -> Unit)? = null
    private var primaryAction: (() -> Unit)? = null
    private var secondaryAction: (() -> Unit)? = null
    private var atlasAction: (() -> Unit)? = null

    /**
     * A tap outside the card closes it.
     */
    override fun isCancelableOutside(): Boolean = true

    private val cardListener = object : CardActionCallback {
        override fun onFollowClick() {
            // Dismissing before the action means the action runs after the card has started to
            // close.
            dismiss()
            primaryAction?.invoke()
        }

        // A fans click is not acted on here.
        override fun onFansClick() {
        }

        override fun onEmblemsClick() {
            dismiss()
            // The Audience comes from the view model's fans rank data, which initData requests
            // through loadFansRank.
            itemSelectedAction?.invoke(viewModel.buildAudienceFromFansRank())
        }

        override fun onReportClick() {
            dismiss()
            secondaryAction?.invoke()
        }

        override fun onDismissRequested() {
            dismiss()
        }
    }

    private val giftListener = object : GiftBriefView.GiftBriefClickHandler {
        override fun onClick() {
            // Records the gift atlas entrance click with fixed event names before leaving the
            // card.
            EventLogger.action("gift_atlas_entrance_click", "anchor_card", "entrance_type")

            dismiss()
            atlasAction?.invoke()
        }
    }

    override fun getLayoutId(): Int = R.layout.streaming_card

    private fun initData() {
        // Unlike the loads below, its return value is not subscribed here.
        viewModel.loadPodcasterCard()

        // Completion and errors are ignored here
        viewModel.loadFansRank()
            .autoDispose(scope())
            .subscribe({}, {})

        // Each load is tied to this fragment's lifecycle scope, so its subscription is dropped
        // when the scope ends.
        viewModel.loadPodcasterFollows()
            .autoDispose(scope())
            .subscribe({}, {})

        viewModel.loadFanClub()
            .autoDispose(scope())
            .subscribe({}, {})

        viewModel.loadPodcasterEmblems()
            .autoDispose(scope())
            .subscribe({}, {})

        viewModel.loadPodcasterGifts()
            .autoDispose(scope())
            .subscribe({}, {})
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The handlers and the view model are bound before initData starts the loads.
        requireBinding().setItem(cardListener)
        requireBinding().setGift(giftListener)
        requireBinding().setViewModel(viewModel)
        initData()
    }

    /**
     * Each setter replaces any earlier action and returns this for chaining.
     */
    fun setSecondaryAction(listener: () -> Unit): StreamingCardDialog {
        this.secondaryAction = listener
        return this
    }

    fun setPrimaryAction(listener: () -> Unit): StreamingCardDialog {
        this.primaryAction = listener
        return this
    }

    fun setAtlasAction(listener: () -> Unit): StreamingCardDialog {
        this.atlasAction = listener
        return this
    }

    fun setItemSelectedAction(listener: (Audience) -> Unit): StreamingCardDialog {
        this.itemSelectedAction = listener
        return this
    }

    /**
     * Adds onDismissRequested to the card view's click handler, which cardListener uses to close
     * the dialog.
     */
    interface CardActionCallback : PodcasterCardView.PodcasterCardClickHandler {
        fun onDismissRequested()
    }
}
