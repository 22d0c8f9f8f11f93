package podhostin

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import autodispose2.autoDispose
import app.databinding.PodHostInBinding2
import fm.qingting.live.R
import fm.qingting.live.page.streaming.garbenia.PodHostInViewModel
import javax.inject.Inject
import app.logger.Logger2
import app.util5.BlurHelper
import app.util5.ErrorHandler
import app.util5.ToastHelper
import app.util5.UserManager

/**
 * This view model is shared with the hosting activity, so accept and refuse act on the same state
 * the activity sees.
 */
class PodHostInInvitationDialog : HiltBindingSheetFragment<PodHostInBinding2>() {
    @Inject
    lateinit var errorHandler: dagger.Lazy<ErrorHandler>

    @Inject
    lateinit var toastMaker: ToastHelper

    @Inject
    lateinit var userManager: UserManager

    private val viewModel: PodHostInViewModel by activityViewModels()

    override val isBottomSheetStyle: Boolean get() = true

    override fun getTheme(): Int = R.style.AppTheme_BottomSheetDialog_WithShadow

    override val layoutRes: Int get() = R.layout.list_dialog_garbenia

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            // Blur is applied only while attached to an activity; 8f is the blur radius passed to
            // BlurHelper.
            BlurHelper.applyBlur(mBinding.blurView, it, 8f)
        }
        mBinding.setViewModel(viewModel)
        // hostInfo receives the dismiss listener and podInfo the click handler, so the layout's
        // variable types must match these.
        mBinding.setHostInfo(dismissListener)
        mBinding.setPodInfo(actionListener)
    }

    private val dismissListener = object : DismissListener {
        override fun onDismiss() {
            // Allows state loss so dismissing after the activity has saved its state does not
            // throw.
            dismissAllowingStateLoss()
        }
    }

    private val actionListener = object : InvitationItem.InvitationClickHandler {
        override fun onRefuse(item: InvitationItem) {
            // The logged action tells PK invitations apart from connect invitations.
            if (item.isPk) {
                Logger2.action("connect_invitation_button_click", "refuse_pk", "button_type", item.data.uid, "podcaster")
            } else {
                Logger2.action("connect_invitation_button_click", "refuse_connect", "button_type", item.data.uid, "podcaster")
            }
            // The request is tied to this dialog's lifecycle. A successful refuse keeps the dialog
            // open for the other invitations.
            viewModel.rejectInvitation(item).autoDispose(
                AndroidLifecycleScopeProvider.from(
                    this@PodHostInInvitationDialog
                )
            ).subscribe(
                {
                    // nothing
                },
                {
                    errorHandler.get().showDefaultError(it)
                }
            )
        }

        override fun onAccept(item: InvitationItem) {
            if (item.isPk) {
                Logger2.action("connect_invitation_button_click", "accept_pk", "button_type", item.data.uid, "podcaster")
            } else {
                Logger2.action("connect_invitation_button_click", "accept_connect", "button_type", item.data.uid, "podcaster")
            }
            // 2 for a PK invitation, 1 for a connect invitation
            viewModel.acceptInvitation(if (item.isPk) 2 else 1, item).autoDispose(
                AndroidLifecycleScopeProvider.from(
                    this@PodHostInInvitationDialog
                )
            ).subscribe(
                {
                    // The dialog closes only after a successful accept. A failure shows the error
                    // and leaves it open to try again.
                    toastMaker.show5(R.string.hostin_accept_toast)
                    dismissAllowingStateLoss()
                },
                {
                    errorHandler.get().showDefaultError(it)
                }
            )
        }
    }

    interface DismissListener {
        fun onDismiss()
    }
}
