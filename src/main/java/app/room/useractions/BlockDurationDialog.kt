/*
 * A bottom-sheet fragment lets the user pick a block duration for one user and sends that choice
 * through the AudienceViewModel it shares with the activity. Callers set it up with the chained
 * with* setters before showing it, and later code reads those fields. onViewCreated adds one row
 * for each hour option. A click either asks for an unblock (the 0 row) or turns the hours into
 * seconds, with an optional confirm dialog first, and then calls viewModel.blockUser. On success
 * the matching callback runs and the sheet dismisses itself; errors go to ErrorHandler.
 */
package app.room.useractions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import autodispose2.AutoDispose.autoDisposable
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import app.hilt.BlockType
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.LinearTextBinding
import app.dialog.ConfirmDialog
import fm.qingting.live.R
import fm.qingting.live.page.streaming.userinfo.AudienceViewModel
import javax.inject.Provider
import java.time.LocalDateTime
import javax.inject.Inject
import app.model.Audience
import javax.inject.Provider as DialogProvider
import app.util5.ErrorHandler
import app.util5.UserManager

@AndroidEntryPoint
class BlockDurationDialog : BaseHiltBindingViewFragment<LinearTextBinding>() {
    /**
     * When this is null or empty, both submitBlock and blockUser return without sending any
     * request.
     */
    private var targetUserId: String? = null

    /**
     * Set by withDefaultOption; addDurationOption adds the 0-hour row only when this is true.
     */
    private var canUnblock = false

    /**
     * Set by withConfirmation; when true, a non-zero choice goes through a ConfirmDialog before it
     * is submitted.
     */
    private var needsConfirmation = false

    private var blockCallback: ((String) -> Unit)? = null

    private var unBlockCallback: (() -> Unit)? = null

    @Inject
    lateinit var mErrorHandler: Provider<ErrorHandler>

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var alertDialogProvider: DialogProvider<ConfirmDialog>

    /**
     * The type string is sent with every request and chooses the mute (chat) or ban wording in
     * labels and confirm texts; it defaults to the chat type.
     */
    private var mBlockType = BlockType.BLOCK_CHAT.type

    /**
     * Bound into the layout; onCancel closes the sheet.
     */
    private val dismissListener = object : ItemClickListener {
        override fun onCancel() {
            dismiss()
        }
    }

    /**
     * activityViewModels gives the same instance to every fragment in the activity,
     * BlockMenuDialog among them.
     */
    private val viewModel: AudienceViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.setItem(dismissListener)

        // Durations in hours; Int.MAX_VALUE is permanent, 0 is the unblock option
        arrayOf(
            1, 2, 3, 6, 12, 24, Int.MAX_VALUE, 0
        ).forEach {
            addDurationOption(it)
        }
    }

    /**
     * Each row is inflated with attachToRoot false and then added by hand, so rows appear in array
     * order: six hour rows, then permanent, then unblock.
     */
    private fun addDurationOption(hours: Int) {
        if (hours == 0 && !canUnblock) return

        val item = LayoutInflater.from(context).inflate(
            R.layout.dialog_block_duration_item,
            mBinding.linearContainer,
            false
        ) as TextView

        // Label choice: 0 gets the unmute/unban text, Int.MAX_VALUE the permanent mute/ban text,
        // and any other value the hours-formatted text.
        when (hours) {
            0 -> {
                item.text = when (mBlockType) {
                    BlockType.BLOCK_CHAT.type -> getString(R.string.block_unmute_user)
                    else -> getString(R.string.block_unban_user)
                }
            }

            Int.MAX_VALUE -> {
                item.text = when (mBlockType) {
                    BlockType.BLOCK_CHAT.type -> getString(R.string.block_mute_user)
                    else -> getString(R.string.block_ban_user)
                }
            }

            else -> {
                item.text = getString(R.string.block_mute_for_hours, hours)
            }
        }

        item.setOnClickListener { view ->
            onDurationClicked(hours, view)
        }
        mBinding.linearContainer.addView(item)
    }

    /**
     * Zero skips confirmation and goes straight to blockUser, which sends an unblock request.
     */
    private fun onDurationClicked(hours: Int, view: View) {
        if (hours == 0) {
            blockUser()
            return
        }

        // The confirm title and button text depend on the block type and on whether the choice is
        // permanent.
        if (needsConfirmation) {
            val alertDialog = alertDialogProvider.get()
            val text = if (mBlockType == BlockType.BLOCK_CHAT.type) {
                when (hours) {
                    Int.MAX_VALUE -> getString(R.string.block_dialog_confirm_mute_forever)
                    else -> String.format(getString(R.string.room_manage_confirm_block_chat), hours)
                }
            } else {
                when (hours) {
                    Int.MAX_VALUE -> getString(R.string.block_dialog_confirm_ban_forever)
                    else -> String.format(getString(R.string.room_manage_confirm_block_enter), hours)
                }
            }

            alertDialog.setTitleText(text)

            // Cancel dismisses this sheet too, not only the confirm dialog; confirm converts the
            // hours in the same way as the direct path below.
            alertDialog.addCancelButton({
                dismiss()
            }).addConfirmButton(
                listener = {
                    submitBlock(if (hours == Int.MAX_VALUE) 0 else hours * 60 * 60)
                },
                type = ConfirmDialog.ButtonConfig.ButtonType.DANGER,
                btnResId = if (mBlockType == BlockType.BLOCK_CHAT.type) {
                    R.string.btn_yes_mute_user
                } else {
                    R.string.btn_yes_ban_user
                }
            ).show()
            alertDialog.setCanceledOnTouchOutside(true)
        } else {
            // Hours become seconds, so 6 gives 6*60*60 = 21600; a permanent choice is sent as 0.
            submitBlock(
                when (hours) {
                    Int.MAX_VALUE -> 0 // 0: never expires
                    else -> hours * 60 * 60
                }
            )
        }
    }

    /**
     * AutoDispose ties the request to this fragment's lifecycle, so it is disposed if the fragment
     * ends before the result arrives; failures show the default error.
     */
    private fun submitBlock(durationInSeconds: Int) {
        if (targetUserId.isNullOrEmpty()) return

        viewModel.blockUser(durationInSeconds, targetUserId.orEmpty(), mBlockType)
            .to(autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({
                onBlockResult(durationInSeconds, it)
            }, mErrorHandler.get()::showDefaultError)
    }

    /**
     * The callback gets a locally computed expiry as a LocalDateTime ISO string: 0 seconds maps to
     * now plus 100 years, and 21600 maps to now plus six hours.
     */
    private fun onBlockResult(durationInSeconds: Int, audience: Audience) {
        blockCallback?.invoke(
            when (durationInSeconds) {
                0 -> LocalDateTime.now().plusYears(100).toString()
                else -> LocalDateTime.now().plusSeconds(durationInSeconds.toLong()).toString()
            }
        )
        dismiss()
    }

    /**
     * Sends an unblock for the target user and the current type; on success the unblock callback
     * runs and the sheet dismisses.
     */
    private fun blockUser() {
        if (targetUserId.isNullOrEmpty()) return

        viewModel.unblockUser(targetUserId.orEmpty(), mBlockType)
            .to(autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({
                onUnblockSuccess(it)
            }, mErrorHandler.get()::showDefaultError)
    }

    private fun onUnblockSuccess(audience: Audience) {
        unBlockCallback?.invoke()
        dismiss()
    }

    override val isBottomSheetStyle: Boolean
        get() = true

    override val layoutRes: Int
        get() = R.layout.dialog_block_duration

    override fun getTheme(): Int {
        return R.style.AppTheme
    }

    interface ItemClickListener {
        fun onCancel()
    }

    /**
     * The setters return this through apply so calls can chain; they only set fields, so they must
     * run before the view is created for the rows to reflect them.
     */
    fun withUserId(userId: String) = apply {
        this.targetUserId = userId
    }

    fun withDefaultOption() = apply {
        this.canUnblock = true
    }

    fun withConfirmation() = apply {
        this.needsConfirmation = true
    }

    fun withBlockCallback(blockCallBack: (String) -> Unit) = apply {
        this.blockCallback = blockCallBack
    }

    fun withUnBlockCallback(unBlockCallBack: () -> Unit) = apply {
        this.unBlockCallback = unBlockCallBack
    }

    fun withBlockType(blockType: String) = apply{
        this.mBlockType = blockType
    }
}
