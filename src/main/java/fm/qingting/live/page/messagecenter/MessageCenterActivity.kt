/*
 * Hosts the message center's pages as fragments in one container, with MessageCenterFragment as
 * the root and other pages pushed over it on the back stack. Pages open from the public show
 * methods or from a router URI in an intent extra, which is read at first launch and again on each
 * new intent. The notify methods push comment and like changes into each CommentMessageFragment
 * the manager holds, so lists under the top page stay current. On creation it may also show a
 * push-permission dialog, throttled by a timestamp kept in shared preferences.
 */
package fm.qingting.live.page.messagecenter

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import app.commentdetail.AssistantMessageFragment
import app.commentdetail.CollectMessageFragment
import app.commentdetail.CommentDetailFragment
import app.commentdetail.CommentMessageFragment
import app.commentdetail.FragmentType
import app.commentdetail.MessageCenterFragment
import app.databinding.ContainerBinding2
import app.dialog.PushAuthDialog
import fm.qingting.live.R
import javax.inject.Inject
import app.message2.CommentInfo
import app.util5.SharedPreferencesManager

class MessageCenterActivity : MessageCenterBaseActivity<ContainerBinding2>() {

    companion object {
        const val BACKSTACK_LIMIT = 8
    }

    fun getEventName(): String {
        return "MessageCenter"
    }

    override fun getLayoutId(): Int {
        return R.layout.container_2;
    }

    @Inject
    lateinit var sharedPreferencesManager: SharedPreferencesManager

    @Inject
    lateinit var openPushDialog: dagger.Lazy<PushAuthDialog>

    /**
     * With needPop the fragment replaces the container's content with no animation and no
     * back-stack entry, as done for the root page; otherwise it is added over the current page
     * with slide animations and a back-stack entry, so Back returns to the page beneath.
     */
    private fun showFragment(fragment: Fragment, needPop: Boolean = false) {
        supportFragmentManager.beginTransaction().apply {
            if (needPop) {
                replace(R.id.fragment_layout, fragment)
            } else {
                setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_left)
                add(R.id.fragment_layout,fragment)
                addToBackStack(null)
            }
        }.commit()
    }

    public fun showCommentList(type:String = "COMMENT_ME") {
        showFragment(CommentMessageFragment.newInstance(type), false)
    }

    public fun showCommentDetail(detailId: String) {
        showFragment(CommentDetailFragment.newInstance(detailId), false)
    }

    public fun showSystemDetail(title: String, fragmentType: FragmentType, msgType: String? = null) {
        showFragment(AssistantMessageFragment.newInstance(title, fragmentType, msgType), false)
    }

    public fun showCollect() {
        showFragment(CollectMessageFragment(), false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        templateBinding!!.titleBar.visibility = View.GONE
        // The fragment manager restores fragments after recreation, so the root page is added only
        // on a fresh start to avoid a second copy.
        if (savedInstanceState == null) {
            showFragment(MessageCenterFragment(), true)
        }
        // The prompt shows only when notifications are off and at least 7 days (604,800,000 ms)
        // have passed since the last one; the timestamp is written before showing, so the prompt
        // is offered at most once per window.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()
            && (System.currentTimeMillis() - sharedPreferencesManager.lastRequestNotifyPermission) >= 7 * 24 * 60 * 60 * 1000) {
            sharedPreferencesManager.lastRequestNotifyPermission = System.currentTimeMillis()
            openPushDialog.get().setOpenFrom(PushAuthDialog.OpenSource.OPEN_FROM_MESSAGE_CENTER).setHelper(exposureHelper).show()
        }
        // A recreated activity gets its pages back from the fragment manager, so the intent is
        // routed only on a fresh start; later intents come through onNewIntent.
        if (savedInstanceState == null) {
            handleRouterPath(intent)
        }
    }

    private fun handleRouterPath(intent: Intent?) {
        intent?.getStringExtra("MESSAGE_CENTER_ROUTER_PATH")?.let {
            val router = Uri.parse(it)
            var path = router.path ?: ""
            val queryParams = router.queryParameterNames
            // The last fragment in the manager's list is taken as the visible page; each branch
            // reuses it when it already shows the target instead of pushing a duplicate.
            var topFragment = supportFragmentManager.fragments.lastOrNull()
            // For example, a likeComment path with a CommentMessageFragment on top only switches
            // it to page 1; from any other page it pushes a new list opened on LIKE_ME.
            if (path.startsWith("/notifyCenter/comment/myComment")) {
                if (topFragment is CommentMessageFragment) {
                    topFragment.setCurrentPage(0)
                } else {
                    showCommentList("COMMENT_ME")
                }
            } else if (path.startsWith("/notifyCenter/comment/likeComment")) {
                if (topFragment is CommentMessageFragment) {
                    topFragment.setCurrentPage(1)
                } else {
                    showCommentList("LIKE_ME")
                }
            } else if (path.startsWith("/notifyCenter/comment/detail") && queryParams.contains("comment_detail_id")) {
                if (topFragment !is CommentDetailFragment || (router.getQueryParameter("comment_detail_id") ?: "") != topFragment.detailId) {
                     showCommentDetail(router.getQueryParameter("comment_detail_id") ?:  "")
                }
            } else if (path.startsWith("/notifyCenter/collect")) {
                if (topFragment !is CollectMessageFragment) {
                    showCollect()
                }
            } else if (path.startsWith("/notifyCenter/systemDetail") && queryParams.contains("title") && queryParams.contains("msg_type")) {
                if (topFragment !is AssistantMessageFragment || (router.getQueryParameter("msg_type") ?: "") != topFragment.msgType) {
                    showSystemDetail(router.getQueryParameter("title") ?: "", FragmentType.FRAGMENT_ASSISTANT, router.getQueryParameter("msg_type") ?: "")
                }
            }
        }
    }

    public fun notifyCommentUpdated(commentInfo: CommentInfo) {
        supportFragmentManager.fragments.forEach {
            if (it is CommentMessageFragment) {
                it.updateCommentInfo(commentInfo)
            }
        }
    }

    public fun notifyLikeChanged(idPrimary: String, liked: Boolean) {
        supportFragmentManager.fragments.forEach {
            if (it is CommentMessageFragment) {
                it.updateItemStatus(idPrimary, liked)
            }
        }
    }

    public fun notifyCommentRemoved(idPrimary: String) {
        supportFragmentManager.fragments.forEach {
            if (it is CommentMessageFragment) {
                it.refreshItemsById(idPrimary)
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleRouterPath(intent)
    }

    public fun refreshMessageList() {
        // A page closing with the whole screen has no list to refresh.
        if (isDestroyed) return
        (supportFragmentManager.fragments[0] as? MessageCenterFragment)?.observeFailures()
    }
}
