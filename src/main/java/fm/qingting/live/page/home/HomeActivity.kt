/*
 * Home screen that hosts a web view fragment with the podcaster tool page, plus title-bar
 * shortcuts to the message center and recording. On creation it fetches the user profile and picks
 * a path: a blacklist or pending-deregistration dialog shown at once, or a batch of prompts (push
 * permission, app update, phone binding, supplementary phone number) handed to showDialog.
 * onResume closes the bind-phone prompt once a phone number exists, reports a changed push token
 * and refreshes the red dot. The class keeps the dialog state that DialogQueue asks for, and Back
 * walks the web history before leaving.
 */
package fm.qingting.live.page.home

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import autodispose2.androidx.lifecycle.scope
import autodispose2.autoDispose
import app.util5.DateUtils
import app.util5.ErrorHandler
import app.util5.SharedPreferencesManager
import app.util5.UserManager
import app.headframe.LiveShowUrls
import app.databinding.FrameLayoutBinding
import app.dialog.AppStoreDialog
import app.dialog.ConfirmDialog
import app.dialog.DialogQueue
import app.dialog.PushAuthDialog
import fm.qingting.live.R
import fm.qingting.live.page.webview.WebViewFragment
import fm.qingting.live.page.webview.WebViewViewModel
import io.reactivex.rxjava3.core.Single
import java.text.SimpleDateFormat
import java.util.Deque
import java.util.LinkedList
import java.util.Locale
import javax.inject.Inject
import app.message2.UserProfile
import app.navigation.Navigator
import app.push3.PushManager
import push.analytics.PushAnalytics
import org.joda.time.DateTime
import app.rx2.observeOnMain
import app.rx2.subscribeIoObserveMain
import tracking.EventTracker

/**
 * Implements DialogQueue by supplying currentDialog and queue, and hands its dialogs to showDialog
 * or showDialogImmediately instead of calling show itself.
 */
class HomeActivity : HomeBaseActivity<FrameLayoutBinding>(), DialogQueue {
    @Inject
    lateinit var mActivityNavigator: Navigator

    @Inject
    lateinit var mUserManager: UserManager

    /**
     * dagger.Lazy builds the push dialog only when get() is first called and returns that same
     * instance on every later get().
     */
    @Inject
    lateinit var openPushDialog: dagger.Lazy<PushAuthDialog>

    @Inject
    lateinit var appVersionUpdateDialog: dagger.Lazy<AppStoreDialog>

    @Inject
    lateinit var alertDialogProvider: javax.inject.Provider<ConfirmDialog>

    @Inject
    lateinit var sharedPreferencesManager: SharedPreferencesManager

    @Inject
    lateinit var errorHandler: ErrorHandler

    override fun getTitleText(): String =
        getString(R.string.main_page_title)

    override fun getLayoutId(): Int = R.layout.frame_layout

    /**
     * Kept so the same bind-phone dialog is reused and can be dismissed from onResume once the
     * user has a phone number.
     */
    private var bindPhoneDialog: ConfirmDialog? = null

    private val homeViewModel: HomeViewModel by viewModels()

    private lateinit var mWebViewFragment: WebViewFragment
    private val webViewViewModel: WebViewViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The page URL is requested through the activity's WebViewViewModel before the fragment
        // that displays it is created.
        webViewViewModel.loadUrl(LiveShowUrls.podcasterToolUrl, true)

        mWebViewFragment = WebViewFragment.newInstance(true)

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.container, mWebViewFragment).commit()

        // titleBinding is forced non-null here, so this relies on super.onCreate having set up the
        // title bar.
        titleBinding!!.titleBar.setRightIcon(R.drawable.message_icon) {
            EventTracker.track("message_entry_click")
            mActivityNavigator.openMessageCenter()
        }

        titleBinding!!.titleBar.setSecondRightIcon(R.drawable.ic_add_program_icon) {
            mActivityNavigator.openRecord()
        }

        // On every page reload the unread dot is hidden and the supplementary-phone check runs
        // again, but only for users who are not blacklisted; failures of that check are ignored.
        mWebViewFragment.setReloadListener {
            homeViewModel.hideUnreadSystemDot()
            val userProfile = mUserManager.userProfile
            // A missing profile or podcasterConfig counts as not blacklisted, so the check still
            // runs.
            val block = userProfile?.podcasterConfig?.type == UserProfile.PodcasterConfig.PodcasterType.BLACK_LIST
            if (!block) {
                homeViewModel.requestNeedSupplementPhoneNumber()
                    .autoDispose(scope())
                    .subscribe(
                        { needSupplement ->
                            if (needSupplement) {
                                showDialog(createAttentionDialog())
                            }
                        }, {
                        }
                    )
            }
        }
        // Null values are skipped, so the left title keeps its previous text.
        homeViewModel.leftTitleLiveData().observe(this) {
            if (it != null) {
                titleBinding!!.titleBar.setLeftTxt(it)
            }
        }
        refreshUserState()
    }

    override fun onResume() {
        super.onResume()
        homeViewModel.hideUnreadSystemDot()
        val userProfile = mUserManager.userProfile
        // A null profile yields a null phone number, which counts as empty, so the dialog is left
        // alone until a real number appears.
        if (!userProfile?.phoneNumber.isNullOrEmpty()) {
            val temp = bindPhoneDialog
            if (temp != null && temp.isShowing()) {
                temp.dismiss()
            }
        }
        // Each new push token goes to the log server with the user once (logout forgets the last one).
        PushManager.channelToken?.takeIf { it != sharedPreferencesManager.lastPushToken }?.let {
            // A null token, or one equal to the saved value, skips both the report and the save;
            // the token is saved only after the report call.
            PushAnalytics.reportPushInfo(this, mUserManager.getUserId())
            sharedPreferencesManager.setLastPushToken(it)
        }
        // The result and any error are discarded; subscribing only triggers the request, and
        // autoDispose ends it with the lifecycle.
        homeViewModel.requestRedDot()
            .autoDispose(scope())
            .subscribe(
                {

                }, {
                }
            )
    }

    override fun onBackPressed() {
        // Back presses walk the web page history first and only close the activity when no history
        // is left.
        if (mWebViewFragment.canGoBack()) {
            mWebViewFragment.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun hasBackButton(): Boolean {
        return false
    }

    override val id2: String get() = "HomePage"

    /**
     * currentDialog and queue are the state the DialogQueue members read and change; the queue
     * starts empty.
     */
    override var currentDialog: AppCompatDialog? = null
    override val queue: Deque<AppCompatDialog> = LinkedList<AppCompatDialog>()

    /**
     * Dialogs from this chain are handed over in a fixed order: blacklist first, then
     * deregistration, and otherwise the zipped prompts. Every branch ends in Single.just(Unit) so
     * the chain completes.
     */
    private fun refreshUserState() {
        mUserManager.fetchUserInfo()
            .subscribeIoObserveMain()
            .flatMap { gotUserProfile ->
                if (mUserManager.userProfile?.podcasterConfig?.type == UserProfile.PodcasterConfig.PodcasterType.BLACK_LIST) {
                    showDialogImmediately(createBlackListDialog())
                    Single.just(Unit)
                } else if (mUserManager.userProfile?.deregister != null) {
                    // Account is pending deregistration: log out once it has expired, else offer to cancel it
                    val expiredDate = mUserManager.userProfile?.deregister?.expiredDate
                    // An empty or null expiredDate skips the logout and shows the
                    // cancel-deregistration dialog instead, which then uses an empty date string.
                    if (!expiredDate.isNullOrEmpty() && DateUtils.isPast(DateTime(expiredDate ?: ""))) {
                        mActivityNavigator.logout()
                        Single.just(Unit)
                    } else {
                        showDialogImmediately(
                            createDeregisterDialog(
                                mUserManager.userProfile?.deregister?.expiredDate ?: ""
                            )
                        )
                        Single.just(Unit)
                    }
                } else {
                    // A failed version check becomes an empty string, so zip still emits and no
                    // update dialog is shown.
                    val requestNewAppVersionInfo =
                        homeViewModel.requestNewAppVersionInfo().onErrorResumeNext { Single.just("") }
                    // A failed check is treated as not needing a phone number, so the attention
                    // prompt is skipped.
                    val requestNeedSupplement =
                        homeViewModel.requestNeedSupplementPhoneNumber().onErrorResumeNext { Single.just(false) }
                    // zip waits for both requests and then offers, in this order, the push prompt,
                    // the update dialog, the bind-phone dialog and the supplementary-phone prompt.
                    Single.zip(
                        requestNewAppVersionInfo,
                        requestNeedSupplement,
                        { newVersion: String, needSupplement: Boolean ->
                            val openPush =
                                NotificationManagerCompat.from(this).areNotificationsEnabled()
                            // -1 marks that the push prompt has never been offered. Setting it to
                            // 0 before showing means it is offered at most once, even if
                            // notifications stay disabled.
                            if (!openPush && sharedPreferencesManager.openPushDialogTime == -1L) {
                                sharedPreferencesManager.openPushDialogTime = 0L
                                showDialog(
                                    openPushDialog.get().setOpenFrom(PushAuthDialog.OpenSource.OPEN_FROM_HOME)
                                        .setHelper(exposureHelper)
                                )
                            }
                            if (newVersion.isNotEmpty()) {
                                showDialog(getAppVersionUpdateDialog(newVersion))
                            }
                            // This uses the freshly fetched profile from fetchUserInfo, not the
                            // cached mUserManager.userProfile.
                            if (gotUserProfile.phoneNumber.isNullOrEmpty()) {
                                showDialog(createBindPhoneDialog())
                            }
                            if (needSupplement) {
                                showDialog(createAttentionDialog())
                            }
                            Unit
                        }
                    )
                }
            }
            .ignoreElement()
            .autoDispose(scope())
            .subscribe(
                {

                }, {
                }
            )
    }

    private fun createAlertDialog(
        titleTextRes: Int,
        messageRes: Int
    ): ConfirmDialog {
        return alertDialogProvider.get()
            .setTitleText(getString(titleTextRes))
            .setMessage(messageRes)
    }

    /**
     * This overload takes a CharSequence so styled text, such as the coloured deregistration date,
     * keeps its spans.
     */
    private fun createAlertDialog(
        titleTextRes: Int,
        messageCharSequence: CharSequence
    ): ConfirmDialog {
        return alertDialogProvider.get()
            .setTitleText(getString(titleTextRes))
            .setMessage(messageCharSequence)
    }

    private fun createAttentionDialog(): ConfirmDialog {
        val dialog = createAlertDialog(R.string.dialog_title_attention, R.string.voice_page_dialog_need_supplement_phone_number)
            .addTypedButton(
                { mActivityNavigator.openSupplement(mUserManager.identity2) },
                ConfirmDialog.ButtonConfig.ButtonType.DANGER,
                R.string.voice_page_dialog_goto_edit_profile
            )
        // Unlike the blacklist, bind-phone and deregister dialogs, this prompt can be dismissed by
        // touching outside it.
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    private fun createBindPhoneDialog(): ConfirmDialog {
        // Built only once, so repeated refreshes reuse the same instance and its buttons are not
        // added twice.
        if (bindPhoneDialog == null) {
            bindPhoneDialog = createAlertDialog(
                R.string.podcaster_dialog_bind_phone_title,
                R.string.podcaster_dialog_bind_phone_message
            )
                .addButton(mActivityNavigator::logout, R.string.podcaster_dialog_bind_phone_logout, false)
                .addTypedButton(
                    mActivityNavigator::openBindPhone,
                    ConfirmDialog.ButtonConfig.ButtonType.DANGER,
                    R.string.podcaster_dialog_bind_phone_to,
                    false
                )
                .setCancelable2(false)
        }
        return bindPhoneDialog!!
    }

    private fun createBlackListDialog(): ConfirmDialog {
        // The single button has no action, and the dialog cannot be cancelled.
        return createAlertDialog(R.string.podcaster_dialog_blacklist_title, R.string.podcaster_dialog_blacklist)
            .addTypedButton(
                null,
                ConfirmDialog.ButtonConfig.ButtonType.DANGER,
                R.string.xeffect_dialog_negative_enter
            )
            .setCancelable2(false)
    }

    private fun createDeregisterDialog(expiredDate: String): ConfirmDialog {
        var message: CharSequence
        // A date in the form year-month-day is reformatted as year年month月day日 and coloured inside
        // the message. Any failure falls back to the plain message with a blank in place of the
        // date: an unparsable date, a null parse result, or the date missing from the text, where
        // indexOf returns -1 and setSpan throws.
        try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val sdf = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
            val date = dateFormat.parse(expiredDate)
            val formatDate: String = sdf.format(date!!)
            val content: String = getString(R.string.podcaster_dialog_deregister_message, formatDate)
            val color = ContextCompat.getColor(this, R.color.main_color)
            val ssb = SpannableString(content)
            val dateIndex = content.indexOf(formatDate)
            ssb.setSpan(
                ForegroundColorSpan(color),
                dateIndex,
                dateIndex + formatDate.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            message = ssb
        } catch (e: Exception) {
            e.printStackTrace()
            message = getString(R.string.podcaster_dialog_deregister_message, " ")
        }
        return createAlertDialog(
            R.string.podcaster_dialog_deregister_title,
            message
        )
            .addButton(
                { mActivityNavigator.logout() },
                R.string.podcaster_dialog_deregister_negative
            )
            .addTypedButton(
                {
                    // Errors from cancelling the deregistration are shown through errorHandler; on
                    // success nothing more happens here.
                    homeViewModel.cancelDeregister()
                        .observeOnMain()
                        .autoDispose(scope())
                        .subscribe(
                            {

                            }, {
                                errorHandler.showDefaultError(it)
                            }
                        )
                },
                ConfirmDialog.ButtonConfig.ButtonType.DANGER,
                R.string.podcaster_dialog_deregister_positive
            )
            .setCancelable2(false)
    }

    private fun getAppVersionUpdateDialog(newVersion: String): AppCompatDialog {
        // Both calls return the same Lazy-held instance, so the version set here is on the dialog
        // that is returned.
        appVersionUpdateDialog.get().setVersion(newVersion)
        return appVersionUpdateDialog.get()
    }
}
