/*
 * Maps each user action in the app to the screen, web page, chat or store page it opens, always
 * starting from the owning FragmentActivity. Most methods build an intent and pass it to
 * launchIntent from BaseNavigator. Screens that need the user's room first fetch it through
 * observeRoom, and those subscriptions are bound to the activity lifecycle with AutoDispose.
 * startStreaming also checks network state and initializes the live engine before opening the
 * streaming screen. Screens opened for a result use fixed request codes 10001 and 10002, or a code
 * the caller supplies, and the caller's result handling must match that code.
 */
package app.navigation

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import api2.PodcasterApi
import app.audio.draft.AudioDraft
import javax.inject.Provider
import app.util2.orZero
import app.headframe.LiveShowUrls
import app.headframe.ServerHosts
import app.live.LiveEngine
import app.message2.Program as ProgramInfo
import app.message2.UserIdentity
import app.model.Program
import app.rx2.observeOnMain
import app.util5.CustomerServiceHelper
import app.util5.ToastHelper
import app.util5.UserManager
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import fm.qingting.live.R
import fm.qingting.live.page.album.CreateAlbumActivity
import fm.qingting.live.page.bindphone.BindPhoneActivity
import fm.qingting.live.page.createprogram.CreateProgramActivity
import fm.qingting.live.page.forecast.ForecastActivity
import fm.qingting.live.page.guild.GuildActivity
import fm.qingting.live.page.home.HomeActivity
import fm.qingting.live.page.identity.IdentityActivity
import fm.qingting.live.page.identity.SupplementActivity
import fm.qingting.live.page.im.ConversationListActivity
import fm.qingting.live.page.im.ConversationSettingActivity
import fm.qingting.live.page.law.LawActivity
import fm.qingting.live.page.localmusic.LocalMusicActivity
import fm.qingting.live.page.logoff.LogoffActivity
import fm.qingting.live.page.messagecenter.MessageCenterActivity
import fm.qingting.live.page.privacy.PrivacyCollectActivity
import fm.qingting.live.page.profile.EditProfileActivity
import fm.qingting.live.page.program.ProgramsActivity
import fm.qingting.live.page.record.RecordActivity
import fm.qingting.live.page.relationship.RelationshipActivity
import fm.qingting.live.page.resetpwd.ModifyPasswordActivity
import fm.qingting.live.page.resetpwd.ResetPasswordActivity
import fm.qingting.live.page.roommanage.RoomManageActivity
import fm.qingting.live.page.search.SearchActivity
import fm.qingting.live.page.setting.SettingActivity
import fm.qingting.live.page.snsbind.SnsBindActivity
import fm.qingting.live.page.streaming.StreamingActivity
import fm.qingting.live.page.aldevik.AldeVikActivity
import fm.qingting.live.page.userinfo.UserInfoActivity
import fm.qingting.live.page.webview.WebViewActivity
import fm.qingting.lib.common.tool.NetworkMonitor
import io.reactivex.rxjava3.core.Single
import io.rong.imkit.RongIM
import io.rong.imlib.model.Conversation

/**
 * The activity is also passed to BaseNavigator, so launches can be for a result and logout is
 * scoped to the activity lifecycle.
 */
class Navigator(
    private val mActivity: FragmentActivity,
    private val papiApiService: Provider<PodcasterApi>,
    private val mLiveEngine: Provider<LiveEngine>,
    private val mNetworkMonitor: NetworkMonitor,
    private val mToastMaker: ToastHelper,
    private val mUserManager: Provider<UserManager>,
    private val mUdeskHelper: Provider<CustomerServiceHelper>
) : BaseNavigator(mActivity, mUserManager, papiApiService) {

    /**
     * Moves delivery of the fetched room to the main thread, so the success and error callbacks in
     * the callers can start activities directly.
     */
    private fun observeRoom() = mUserManager.get().fetchRoom().observeOnMain()

    /**
     * Opened for a result with request code 10001; a null activityId is still put into the extras
     * as a null value.
     */
    fun openCreateAlbum(activityId: String?) {
        launchIntent(Intent(mActivity, CreateAlbumActivity::class.java).apply {
            putExtra("activity_id", activityId)
        }, true, 10001)
    }

    /**
     * The caller picks requestCode and must match it when the result comes back.
     */
    fun createProgramWithFile(filePath: String, duration: Long?, requestCode: Int, source: String?) {
        launchIntent(
            CreateProgramActivity.createAudioIntent(
                mActivity,
                AudioDraft(path = filePath, duration = duration.orZero()),
                source
            ), true, requestCode
        )
    }

    fun navigateToForecast(
        type: ForecastActivity.PageType,
        pid: String? = null,
        beforeLaunch: (() -> Unit)? = null
    ) {
        // The room's value is not read here; the fetch only has to succeed. On failure a network
        // error toast is shown and nothing is launched. beforeLaunch runs only on success, just
        // before the screen starts.
        observeRoom()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mActivity)))
            .subscribe({
                val intent = Intent(mActivity, ForecastActivity::class.java)
                intent.putExtra("page_type", type)
                intent.putExtra("pid", pid)
                if (beforeLaunch != null) {
                    beforeLaunch.invoke()
                }
                launchIntent(intent)
            }, {
                mToastMaker.show(R.string.error_network_error)
            })
    }

    fun openIdentity(identity: UserIdentity?) {
        val intent = Intent(mActivity, IdentityActivity::class.java)
        // The extra is added only for a non-null identity, so the screen can tell "no identity"
        // apart from a given one.
        if (identity != null) {
            intent.putExtra("identity", identity)
        }
        launchIntent(intent)
    }

    fun openSupplement(identity: UserIdentity?) {
        val intent = Intent(mActivity, SupplementActivity::class.java)
        if (identity != null) {
            intent.putExtra("identity", identity)
        }
        launchIntent(intent)
    }

    fun startStreaming(program: Program? = null) {
        // When offline, no room fetch is made and a long toast is shown instead.
        if (!mNetworkMonitor.isConnected()) {
            mToastMaker.show2(R.string.live_network_error, Toast.LENGTH_LONG)
            return
        }
        // Without a given program, stream the room's current one
        val programObservable = if (program == null) {
            // If the room has no current program, the exception thrown inside map reaches the
            // error callback, so the user sees the network error toast and the engine is not
            // initialized.
            observeRoom().map { it.current!! }
        } else {
            Single.just(program)
        }
        programObservable.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mActivity))).subscribe({
            // The engine is initialized only on success, right before the streaming screen is
            // started with the resolved program.
            mLiveEngine.get().initialize()
            launchIntent(StreamingActivity.createIntent(mActivity, it))
        }, { mToastMaker.show(R.string.error_network_error) })
    }

    fun openAppMarket(market: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // With a non-empty market, the intent is limited to that store package and opens this
        // app's details page; with an empty one, any store can handle a fixed search query.
        if (!TextUtils.isEmpty(market)) {
            intent.setPackage(market)
            intent.data = Uri.parse("market://details?id=" + "fm.qingting.live")
        } else {
            intent.data = Uri.parse("market://search?q=示例主播")
        }
        launchIntent(intent)
    }

    /**
     * Defaults to an empty router path, which is still put into the extras.
     */
    fun openMessageCenter(routerPath: String = "") {
        val intent = Intent(mActivity, MessageCenterActivity::class.java)
        intent.putExtra("MESSAGE_CENTER_ROUTER_PATH", routerPath)
        launchIntent(intent)
    }

    fun editNotice() {
        // The editor opens whether or not the room loads: on success it gets the room notice, with
        // a null notice sent as an empty string, and on failure it opens without a notice.
        observeRoom()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mActivity)))
            .subscribe({
                launchIntent(EditProfileActivity.createNoticeIntent(mActivity, it.notice ?: ""))
            }, {
                launchIntent(EditProfileActivity.createNoticeIntent(mActivity))
            })
    }

    fun openRecord(activityId: String? = null) {
        launchIntent(Intent(mActivity, RecordActivity::class.java).apply {
            putExtra("activity_id", activityId)
        })
    }

    fun openSearch() {
        val intent = Intent(mActivity, SearchActivity::class.java)
        // Calls startActivityForResult directly instead of launchIntent, with request code 10002.
        mActivity.startActivityForResult(intent, 10002)
    }

    fun openPrograms(fragmentIndex: Int) {
        launchIntent(Intent(mActivity, ProgramsActivity::class.java).apply {
            putExtra("fragment_index", fragmentIndex)
        })
    }

    /**
     * Opens a private conversation through the RongIM instance, not through an intent; a null
     * title is sent as an empty string.
     */
    fun startConversation2(targetId: String, title: String?) {
        RongIM.getInstance().startConversation(
            mActivity,
            Conversation.ConversationType.PRIVATE,
            targetId,
            title ?: ""
        )
    }

    fun openConversationSettings(targetUserId: String) {
        launchIntent(Intent(mActivity, ConversationSettingActivity::class.java).apply {
            putExtra("target_user_id", targetUserId)
        })
    }

    fun openWebPage(url: String, title: String = "", showTitleBar: Boolean = true) {
        // Starts the activity directly; because this is not a for-result launch, it behaves the
        // same as calling launchIntent.
        mActivity.startActivity(WebViewActivity.createIntent(mActivity, url, title, showTitleBar))
    }

    /**
     * Opens url in the web page screen with its title bar.
     */
    fun openWebUrl(url: String) = openWebPage(url)

    fun openProgramEditor(info: AudioDraft) {
        launchIntent(CreateProgramActivity.createAudioIntent(mActivity, info))
    }

    /**
     * Opens the program editor for an existing program, for a result with the caller's request
     * code.
     */
    fun editProgramInfo(programInfo: ProgramInfo, requestCode: Int) {
        launchIntent(
            CreateProgramActivity.createProgramIntent(mActivity, programInfo),
            true,
            requestCode
        )
    }

    fun openAgreement() = openWebPage(LiveShowUrls.fansClubMembersUrl, showTitleBar = false)

    fun openGuild() = startActivityOf(GuildActivity::class.java)

    fun openHome() = startActivityOf(HomeActivity::class.java)

    /**
     * The given flags replace any flags already set on the new intent for HomeActivity.
     */
    fun openHomeTab(flags: Int) = startActivityWithFlags(HomeActivity::class.java, flags)

    fun openIdentityPage() = startActivityOf(IdentityActivity::class.java)

    fun openLaw() = startActivityOf(LawActivity::class.java)

    fun openUserAgreement() = openWebPage(LiveShowUrls.protocolLiveshowUrl)

    fun openLocalMusic() {
        launchIntent(
            LocalMusicActivity.createIntent(mActivity, LocalMusicActivity.PageType.MANAGEABLE)
        )
    }

    fun openLogoff() = startActivityOf(LogoffActivity::class.java)

    fun openEditFans(fans: String) {
        launchIntent(EditProfileActivity.createFansIntent(mActivity, fans))
    }

    fun openModifyPassword() = startActivityOf(ModifyPasswordActivity::class.java)

    fun openEditDesc(desc: String) = launchIntent(EditProfileActivity.createDescIntent(mActivity, desc))

    fun openEditName(name: String) {
        launchIntent(EditProfileActivity.createNameIntent(mActivity, name))
    }

    fun openPrivacyPolicy() = openWebPage(LiveShowUrls.protocolSdkUrl)

    fun openServiceTerms() = openWebPage(LiveShowUrls.protocolPodcasterUrl, showTitleBar = false)

    /**
     * The base host comes from ServerHosts.host with a default given, and the fixed contract path
     * is appended to it.
     */
    fun openContract() =
        openWebPage(ServerHosts.host("https://bp.example/") + "contract/62bc09df3d17b516f1223f46/index.html")

    fun openPrivacyCollect() = startActivityOf(PrivacyCollectActivity::class.java)

    fun openDisclaimer() = openWebPage(LiveShowUrls.contractUrl, showTitleBar = false)

    fun openRelationship() = startActivityOf(RelationshipActivity::class.java)

    fun openResetPassword() = startActivityOf(ResetPasswordActivity::class.java)

    fun openRoomManage() = startActivityOf(RoomManageActivity::class.java)

    /**
     * Hands off to the customer service helper; no intent is built here.
     */
    fun startUdeskChat() = mUdeskHelper.get().openChat()

    fun openTopicPage() {
        // The title bar is hidden for this fixed topic page.
        openWebPage("https://sss.example/newTopic/index.html?newTopicId=5fe988c64954e90840840d48&partner=topic_5fe988c64954e90840840d48", showTitleBar = false)
    }

    fun openBindPhone() = startActivityOf(BindPhoneActivity::class.java)

    fun openSettings() = startActivityOf(SettingActivity::class.java)

    fun openSnsBind() = startActivityOf(SnsBindActivity::class.java)

    fun openConversationList() = startActivityOf(ConversationListActivity::class.java)

    /**
     * Starts AldeVikActivity with a plain intent and no extras.
     */
    fun openStreamEnd() = startActivityOf(AldeVikActivity::class.java)

    fun openUserInfo() = startActivityOf(UserInfoActivity::class.java)
}
