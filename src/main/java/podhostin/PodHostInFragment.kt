/*
 * A bottom-sheet panel in one of two modes, POD_HOSTIN or PK, read from the type argument, with a
 * tabs page and a search page in a view pager. Clicking a list item sends a PK request, and
 * clicking its menu sends a connect request. On success a PodHostInDialog shows the request with
 * type 2 or 1 and the returned ttl. The last such dialog is kept in currentDialog and dismissed
 * when the shared view model's state returns to INIT. A switch shows and posts the mode's invite
 * setting.
 */
package podhostin

import app.dialog.BaseBindingDialogFragment
import app.databinding.PodHostInBinding
import app.logger.Logger2
import app.util2.booleanOrFalse
import app.util2.intOrDefault
import app.util5.BlurHelper
import app.util5.ToastHelper
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import autodispose2.autoDispose
import fm.qingting.live.R
import fm.qingting.live.page.streaming.garbenia.PodHostInViewModel
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import android.view.View
import android.view.WindowManager
import javax.inject.Inject
import podhostin.ConnectionStage as PodHostInState
import podhostin.DismissableDialogFragment
import podhostin.PodHostInListItem

class PodHostInFragment : BaseBindingFragment<PodHostInBinding>(), PodHostInListItem.ClickHandler {

    @Inject
    lateinit var navigator: dagger.Lazy<app.navigation.Navigator>

    @Inject
    lateinit var errorHandler: dagger.Lazy<app.util5.ErrorHandler>

    @Inject
    lateinit var toastMaker: ToastHelper

    private lateinit var mType: Type2

    private val viewModel: PodHostInViewModel by activityViewModels()

    private var currentDialog: BaseBindingDialogFragment<*>? = null

    override val layoutRes: Int get() = R.layout.podhost_in

    override val isBottomSheetStyle: Boolean get() = true

    override fun getTheme(): Int {
        return R.style.Base_Theme_GarbeNia_Dialog
    }

    override fun onViewCreated(
        view: View,
        bundle: android.os.Bundle?
    ) {
        super.onViewCreated(view, bundle)
        // mType is lateinit and set only here, so handlers that read it must not run before the
        // view exists; the cast throws if newInstance was bypassed.
        mType = arguments?.getSerializable("type") as Type2
        activity?.let {
            BlurHelper.applyBlur(mBinding.blurView, it, 8f)
        }
        // With ADJUST_NOTHING, a keyboard opened on the search page neither resizes nor pans the
        // sheet.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        val podHostTabs = PodHostTabsFragment.newInstance(mType)
        val pkHostInSearch = PodHostInSearchFragment.newInstance(mType)
        // The order fixes the pages: index 0 is the tabs page and index 1 the search page, as
        // showFirstPage and showSecondPage expect.
        val fragments = listOf<Fragment>(podHostTabs, pkHostInSearch)
        val pagerAdapter = PodHostInPagerAdapter(
            fragments,
            childFragmentManager
        )
        mBinding.setPresenter(mType)
        mBinding.setViewModel(viewModel)
        mBinding.viewPager.adapter = pagerAdapter
        // A tap on the background closes the whole panel.
        mBinding.background.setOnClickListener(::onCloseClick)
        // Observed with the view's lifecycle, so state changes stop reaching onDialogStateChanged
        // once the view is destroyed.
        viewModel.stateLiveData.observe(viewLifecycleOwner) {
            onDialogStateChanged(it)
        }
        mBinding.selectBox.setOnClickListener(::onSettingsSwitchClick)
        mBinding.avatar.setOnClickListener(::onAddClick)
        // The switch shows the setting the server holds.
        viewModel.inviteEnabled(mType == Type2.PK).autoDispose(AndroidLifecycleScopeProvider.from(this))
            .subscribe({ mBinding.selectBox.isChecked = it }, ::onPkSwitchError)
    }

    override fun onItemClick(item: PodHostInListItem) {
        // A null uid is sent as an empty string. The dialog opens only after the request succeeds,
        // and errors go to the default error display.
        viewModel.requestPk(item.data.uid.orEmpty())
            .autoDispose(AndroidLifecycleScopeProvider.from(this))
            .subscribe({ ttlInfo ->
                showRequestDialog(item, ttlInfo)
            }, ::onRequestError)

    }

    override fun onItemMenuClick(item: PodHostInListItem) {
        Logger2.action("invitation_podcaster_connect_click", item.primaryId, "source", item.data.uid, "podcaster")
        viewModel.requestPodHostIn(item.data.uid.orEmpty())
            .autoDispose(AndroidLifecycleScopeProvider.from(this))
            .subscribe({ ttlInfo ->
                showInvitationDialog(item, ttlInfo)
            }, ::onInvitationError)
    }

    private fun showInvitationDialog(
        item: PodHostInListItem,
        t: app.model.TtlInfo
    ) {
        // The copy's type 1 makes the dialog withdraw the request through cancelInvitation, and
        // the ttl from the answer sets its countdown.
        PodHostInDialog.newInstance(item.data.copy(
            type = 1
        ), t.ttl.intOrDefault(30))
            .also { currentDialog = it }
            .show(childFragmentManager)
    }

    private fun showRequestDialog(
        item: PodHostInListItem,
        t: app.model.TtlInfo
    ) {
        // Type 2 routes the dialog's cancel through cancelPkInvitation.
        PodHostInDialog.newInstance(item.data.copy(
            type = 2
        ), t.ttl.intOrDefault(30))
            .also { currentDialog = it }
            .show(childFragmentManager)
    }

    /**
     * Only the last dialog shown is tracked, and it is dismissed only while it is added, so a
     * dialog that is already closed is left alone.
     */
    private fun onDialogStateChanged(it: PodHostInState) {
        if (it == PodHostInState.INIT) {
            currentDialog?.let {
                if (it.isAdded.booleanOrFalse()) {
                    it.dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * One instance is kept and shown again on each click, unlike DismissableDialogFragment, which is new each
     * time.
     */
    private val pkFragment: DismissDialogFragment by lazy {
        DismissDialogFragment()
    }

    /**
     * A checkbox toggles before its click listener runs, so isChecked already holds the new
     * setting that is both logged and posted.
     */
    private fun onSettingsSwitchClick(view: View) {
        if (mType == Type2.POD_HOSTIN) {
            Logger2.action("podcaster_connect_list_switch_settings_click", if (mBinding.selectBox.isChecked) "open" else "close", "operation_type")
            viewModel.postPodHostInInviteStatus(openInvite = mBinding.selectBox.isChecked)
                .autoDispose(AndroidLifecycleScopeProvider.from(this))
                .subscribe(::onPodHostInSwitchResult, ::onPodHostInSwitchError)
        } else {
            Logger2.action("pk_switch_install_click", if (mBinding.selectBox.isChecked) "open" else "close", "button_type")
            viewModel.postPkInviteStatus(openInvite = mBinding.selectBox.isChecked)
                .autoDispose(AndroidLifecycleScopeProvider.from(this))
                .subscribe(::onPkSwitchResult, ::onPkSwitchError)
        }
    }

    private fun onPodHostInSwitchResult(t: app.model.ToggleInfo) {
        // The toast follows the server's answer rather than the switch; a null enabled counts as
        // off.
        toastMaker.show5(if (t.enabled == true) R.string.on_pod_host_in_settings else R.string.off_pod_host_in_settings)
    }

    private fun onPodHostInSwitchError(e: Throwable) {
        errorHandler.get().showDefaultError(e)
    }

    private fun onPkSwitchResult(t: app.model.ToggleInfo) {
        toastMaker.show5(if (t.enabled == true) R.string.on_pk_settings else R.string.off_pk_settings)
    }

    private fun onPkSwitchError(e: Throwable) {
        errorHandler.get().showDefaultError(e)
    }

    private fun onAddClick(view: View) {
        if (mType == Type2.POD_HOSTIN) {
            pkFragment.show(childFragmentManager)
        } else {
            val dialog = DismissableDialogFragment()
            dialog.show(childFragmentManager)
        }
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onInvitationError(e: Throwable) {
        errorHandler.get().showDefaultError(e)
    }

    private fun onRequestError(e: Throwable) {
        errorHandler.get().showDefaultError(e)
    }

    override fun onHostinAction(item: PodHostInItem) {
        // Only an item with a redirectUrl opens a web page, but the click is logged either way.
        Logger2.action("pk_function_window_extension_position_click", item.data.id.toString(), "advertisement")
        item.data.redirectUrl?.let {
            navigator.get().openWebPage(it)
        }
    }

    fun showFirstPage() {
        mBinding.viewPager.currentItem = 0
    }

    fun showSecondPage() {
        mBinding.viewPager.currentItem = 1
    }

    companion object {
        /**
         * The type key is the one onViewCreated reads.
         */
        fun newInstance(type: Type2): PodHostInFragment {
            val fragment = PodHostInFragment()
            val args = android.os.Bundle()
            args.putSerializable("type", type)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Each mode carries the string ids of its title and its history title, and the mode is set as
     * the binding's presenter.
     */
    enum class Type2(private val title: Int, private val historyTitle: Int) {
        POD_HOSTIN(R.string.name_of_pod_host_in_v, R.string.historical_podcaster_cooperator),
        PK(R.string.pk_host_in, R.string.pk_history);

        fun getHistoryTitle(): Int {
            return historyTitle
        }

        fun getTitle(): Int {
            return title
        }
    }
}
