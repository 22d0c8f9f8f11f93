/*
 * Shows a card for one room audience member and turns its buttons into view-model requests, a
 * block-duration dialog, a mention callback or a chat screen. onViewCreated binds the layout to
 * the activity-scoped AudienceViewModel and to actionListener, starts fetchAudienceOfRoom, and
 * redraws the medal text each time the audience LiveData changes. Every action reads the current
 * audience from viewModel.audience and then dismisses. Requests that must finish after that
 * dismissal are tied to the activity's lifecycle instead of this fragment's.
 */
package app.room.useractions

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import app.databinding.AudienceItemBinding
import db.RichTextBuilder
import fm.qingting.live.R
import fm.qingting.live.page.streaming.userinfo.AudienceViewModel
import app.hilt.BlockType
import app.rx2.observeOnMain
import io.reactivex.rxjava3.disposables.Disposable
import app.util5.ErrorHandler
import app.util5.ScreenMetrics
import app.util5.ToastHelper
import app.navigation.Navigator
import dagger.Lazy
import app.model.Audience
import io.reactivex.rxjava3.functions.Consumer
import util.NumberUtils
import javax.inject.Inject

class AudienceUserDialog : BaseHiltBindingScreenFragment<AudienceItemBinding>() {

    @Inject
    lateinit var mDisplayHelper: ScreenMetrics

    @Inject
    lateinit var activityNavigator: Navigator

    @Inject
    lateinit var toastMaker: ToastHelper

    @Inject
    lateinit var mErrorHandler: Lazy<ErrorHandler>

    /**
     * Created on first block action, then the same instance is reused for every later block from
     * this dialog.
     */
    private val presenter: BlockDurationDialog by lazy { BlockDurationDialog() }

    /**
     * Scoped to the host activity, so the audience and its requests are shared with other screens
     * of that activity and outlive this dialog.
     */
    private val viewModel: AudienceViewModel by activityViewModels()

    /**
     * Holds the running medal build so that a newer audience value can cancel the older one.
     */
    private var subscription: Disposable? = null

    override fun getLayoutRes(): Int {
        return R.layout.dialog_pop_userinfo
    }

    /**
     * Set through setTextCallback; while it is null, a mention only dismisses the dialog.
     */
    private var textCallback: ((String) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().setViewModel(viewModel)
        requireBinding().setInfo(actionListener)
        requireBinding().avatarIcon.setOnClickListener { onCloseClicked(this, it) }
        // One medal builder is created per view and reused for each audience update below.
        val medalFactory = RichTextBuilder.createMedalBuilder(requireContext(), null, false)
        // Bound to this fragment's lifecycle, so the fetch is dropped when the dialog goes away;
        // failures go to the shared error handler.
        viewModel.fetchAudienceOfRoom().to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(Consumer {
                    onUserLoaded(it)
                }, Consumer(mErrorHandler.get()::showDefaultError))
        // viewLifecycleOwner stops updates once the view is destroyed, even if the fragment object
        // lives on.
        viewModel.audience.observe(viewLifecycleOwner, Observer {
            bindUserInfo(this, medalFactory, it)
        })
    }

    private val actionListener = object : AudienceHandler {
        override fun onReport() {
            // Uses the activity's lifecycle because dismiss() runs straight after and would
            // otherwise cancel the request.
            viewModel.updateRoomAssistant()
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(requireActivity())))
                    .subscribe({ onAssistantUpdated(it) }, Consumer(mErrorHandler.get()::showDefaultError))
            dismiss()
        }

        override fun onMention() {
            val callback = this@AudienceUserDialog.textCallback
            val u = viewModel.audience.value
            // A name such as Ann gives "@Ann ", and the trailing space lets typing continue after
            // the mention.
            val text = String.format("@%s ", u?.name)
            if (callback != null) {
                callback.invoke(text)
            }
            dismiss()
        }

        override fun onBlockEnter() {
            val u = viewModel.audience.value
            val type = BlockType.BLOCK_ENTER.type
            // With no loaded audience the user counts as not blocked, so the block dialog is
            // shown.
            if (u != null && u.isBlockedEnter) {
                unblockUser(type)
            } else {
                showBlockDialog(type)
            }
            dismiss()
        }

        override fun onBlockChat() {
            val u = viewModel.audience.value
            val type = BlockType.BLOCK_CHAT.type
            // Chat blocking reads isBlocked, while entry blocking reads isBlockedEnter.
            if (u != null && u.isBlocked) {
                unblockUser(type)
            } else {
                showBlockDialog(type)
            }
            dismiss()
        }

        override fun openChat() {
            viewModel.audience.value?.let {
                // Opens a conversation only when both the audience and its userId are present; the
                // dialog is dismissed either way.
                it.userId?.let { it1 -> activityNavigator.startConversation2(it1, it.name) }
            }
            dismiss()
        }

        private fun onAssistantUpdated(it: Audience) {
        }
    }

    private fun showBlockDialog(type: String) {
        // The toast text is built now from the current name and shown later, when the block
        // callback runs.
        val info = if (type == BlockType.BLOCK_CHAT.type) {
            String.format(getString(R.string.room_manage_block_user_chat_suc), viewModel.audience.value?.name ?: "")
        } else {
            String.format(getString(R.string.room_manage_block_user_enter_suc), viewModel.audience.value?.name ?: "")
        }
        // Falls back to an empty user id when no audience is loaded.
        presenter.withUserId(viewModel.audience.value?.userId ?: "")
                .withConfirmation()
                .withBlockType(type)
                .withBlockCallback {
                    toastMaker.show3(info)
                }
                .show(requireFragmentManager())
    }

    private fun unblockUser(type: String) {
        // Any type other than chat blocking gets the entry message.
        val info = if (type == BlockType.BLOCK_CHAT.type) {
            String.format(getString(R.string.room_manage_un_block_chat_toast), viewModel.audience.value?.name
                    ?: "")
        } else {
            String.format(getString(R.string.room_manage_un_block_enter_toast), viewModel.audience.value?.name
                    ?: "")
        }
        // Results move to the main thread before the toast is shown. The request is tied to the
        // activity's lifecycle through AutoDispose, as this dialog is dismissed right after.
        viewModel.unblockUser(viewModel.audience.value?.userId ?: "", type)
                .observeOnMain()
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(requireActivity())))
                .subscribe(
                        Consumer {
                            toastMaker.show3(info)
                        },
                        Consumer(mErrorHandler.get()::showDefaultError)
                )
    }

    interface AudienceHandler {
        fun onBlockChat()
        fun onBlockEnter()
        fun openChat()
        fun onReport()
        fun onMention()
    }

    /**
     * Returns the dialog so the call can be chained after construction.
     */
    fun setTextCallback(cb: (String) -> Unit): AudienceUserDialog {
        this.textCallback = cb
        return this
    }

    companion object {
        private fun onCloseClicked(audienceUserDialog: AudienceUserDialog, it: View?) {
            audienceUserDialog.dismiss()
        }

        private fun onUserLoaded(it: Audience?) {
        }

        private fun bindUserInfo(audienceUserDialog: AudienceUserDialog, medalFactory: RichTextBuilder, it: Audience) {
            // Cancelling first keeps a slower, older medal build from overwriting the text of a
            // newer audience.
            audienceUserDialog.subscription?.dispose()
            // Missing role and nobility become 0, a missing level becomes 1, and medal icons are
            // sized to 15dp in pixels.
            audienceUserDialog.subscription = medalFactory.appendRoomUserMedals(NumberUtils.orZero(it.role),
                    NumberUtils.orZero(it.nobilityLevel),
                    it.medals,
                    NumberUtils.orDefault(it.level, 1),
                    0,
                    audienceUserDialog.mDisplayHelper.dpToPx(15)
            ).build()
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(audienceUserDialog)))
                    .subscribe(
                            { audienceUserDialog.requireBinding().audienceReward.setText(it) },
                            { it.printStackTrace() }
                    )
        }
    }
}
