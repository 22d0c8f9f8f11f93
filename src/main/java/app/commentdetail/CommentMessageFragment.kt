package app.commentdetail

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import app.R
import app.databinding.TabPageBinding
import app.logger.Logger2
import app.message2.CommentInfo
import app.rx2.observeOnMain
import autodispose2.autoDispose
import fm.qingting.live.page.messagecenter.MessageCenterActivity
import fm.qingting.live.page.messagecenter.viewmodel.MessageCenterCommentViewModel

/**
 * Two-tab pager of comments and likes that shows an unread badge on the like tab.
 */
class CommentMessageFragment : BaseBindingFragment<TabPageBinding>() {
    private val viewModel by viewModels<MessageCenterCommentViewModel>()
    lateinit var adapter: FragmentPagerItemAdapter
    /**
     * Set on the first visit to the like tab; from then on the badge stays hidden and later counts
     * are ignored.
     */
    private var hasDot = false

    private val backListener = object : ActionListener {
        override fun onAction() {
            (activity as? MessageCenterActivity)?.onBackPressed()
        }
    }

    override val eventName: String
        get() = "CommentMessage"

    override val layoutId: Int
        get() = R.layout.tab_page


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tab order matters: index 0 is comments and index 1 is likes, and the listener, badge and
        // initial tab all assume this.
        val pages = FragmentPagerItems.with(requireContext())
            .add(getString(R.string.comment_info), CommentMessageFragment2::class.java, Bundle().also{
                it.putString("page_type", "comment")
            })
            .add(getString(R.string.like_info), CommentMessageFragment2::class.java, Bundle().also {
                it.putString("page_type", "like_me")
            })
            .create()
        adapter = FragmentPagerItemAdapter(childFragmentManager, pages)
        binding.viewPager.adapter = adapter
        binding.tabLayout.setViewPager(binding.viewPager)
        binding.setClickHandler(backListener)

        binding.tabLayout.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                when (position) {
                    0 ->
                        Logger2.action("comment_me_tab_click")
                    1 ->
                        Logger2.action("like_me_tab_click")
                }
                // Only the first visit to the like tab hides its badge and tells that page to load
                // comments.
                if (position == 1 && !hasDot) {
                    hasDot = true
                    binding.tabLayout.getTabAt(1).findViewById<TextView>(R.id.message_num)?.visibility = View.GONE
                    (adapter.getPage(1) as? CommentMessageFragment2)?.loadComments()
                }
            }
        })

        // A missing or unknown type leaves the pager on the comment tab.
        val commentType = arguments?.getString(KEY_COMMENT_TYPE) ?: ""
        if (commentType == COMMENT_LIKE_ME)
            binding.viewPager.setCurrentItem(1, true)

        viewModel.getUnreadCommentCount()
            .observeOnMain()
            .autoDispose(scopeProvider)
            .subscribe({
                onUnreadCountChanged(it)
            }, {
                onLoadError(it)
            })
    }

    private fun onUnreadCountChanged(it: Int) {
        // A count of zero, or one that arrives after the like tab was opened, leaves the badge
        // unchanged.
        if (it > 0 && !hasDot) {
            binding.tabLayout.getTabAt(1).findViewById<TextView>(R.id.message_num)?.apply {
                text = "${it}"
                visibility = View.VISIBLE
            }
        }
    }

    private fun onLoadError(it: Throwable) {
        // Errors of the unread count are ignored
    }

    /**
     * Sent to every page that implements RefreshDataInterface; other pages are skipped.
     */
    fun updateCommentInfo(commentInfo: CommentInfo) {
        for (i in 0 until adapter.count) {
            (adapter.getPage(i) as? RefreshDataInterface)?.onResult(commentInfo)
        }
    }

    /**
     * Every page that implements RefreshDataInterface gets the same id and flag.
     */
    fun updateItemStatus(idPrimary: String, enable: Boolean) {
        for (i in 0 until adapter.count) {
            (adapter.getPage(i) as? RefreshDataInterface)?.setEnabled(idPrimary, enable)
        }
    }

    /**
     * Every page that implements RefreshDataInterface gets the same id.
     */
    fun refreshItemsById(idPrimary: String) {
        for (i in 0 until adapter.count) {
            (adapter.getPage(i) as? RefreshDataInterface)?.showMessage(idPrimary)
        }
    }

    /**
     * Position 0 is comments and 1 is likes.
     */
    fun setCurrentPage(position: Int) {
        binding.viewPager.setCurrentItem(position, true)
    }

    /**
     * The refresh runs only when the host is a MessageCenterActivity; any other host skips it.
     */
    override fun onDestroy() {
        super.onDestroy()
        (activity as? MessageCenterActivity)?.refreshMessageList()
    }

    companion object {
        const val KEY_COMMENT_TYPE = "COMMENT_TYPE"
        /**
         * Only this value opens on the like tab.
         */
        const val COMMENT_LIKE_ME: String = "LIKE_ME"
        fun newInstance(type: String) = CommentMessageFragment().also {
            it.arguments = Bundle().also { b ->
                b.putString(KEY_COMMENT_TYPE, type)
            }
        }
    }

}
