/*
 * Builds a four-tab relationship screen: a title bar with a search action, plus a tab strip and a
 * ViewPager that follow each other both ways. onCreate must run setupTitleBar and then
 * setupViewPager. The fragments list is filled once and shared by the pager adapter and
 * removeFragmentsExcept. After recreation, the pages already restored by the fragment manager are
 * reused instead of new ones being built. A successful result for request code 10002 refreshes
 * every page.
 */
package fm.qingting.live.page.relationship

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import app.databinding.TabPagerBinding2
import fm.qingting.lib.zhibo.entity.TabEntity
import fm.qingting.live.R
import app.navigation.Navigator
import relationship.BaseRelationshipFragment
import relationship.RelationshipFansFragment
import relationship.RelationshipFollowFragment
import relationship.RelationshipFriendsFragment
import relationship.RelationshipRecommendFragment
import app.tabs.TabDisplay
import app.tabs.TabListener
import app.ui.FragmentListPagerAdapter
import javax.inject.Inject

class RelationshipActivity : RelationshipActivityHiltBase<TabPagerBinding2>(), TabListener {

    /**
     * Page order must match the tab label order, because a tab index is used directly as a page
     * index.
     */
    private val fragments = mutableListOf<BaseRelationshipFragment>()

    /**
     * The numbers 0 to 3 line up with the tab and page order built in setupViewPager;
     * RELATIONSHIP_ALL's -1 has no tab.
     */
    enum class RelationshipType(private val value: Int) {
        RELATIONSHIP_RECOMMEND(0), // 推荐
        RELATIONSHIP_FRIEND(1),    // 好友
        RELATIONSHIP_FOLLOW(2),    // 关注
        RELATIONSHIP_FANS(3),      // 粉丝
        RELATIONSHIP_ALL(-1)
    }

    /**
     * Only read when the search text is tapped, so it must be injected before the user can
     * interact with the screen.
     */
    @Inject
    lateinit var mActivityNavigator: Navigator

    override fun getLayoutId(): Int = R.layout.activity_relationship

    override fun getTitleText(): String = getString(R.string.relationship_title)

    /**
     * If titleBinding is null, no search action is added.
     */
    private fun setupTitleBar() {
        titleBinding?.titleBar?.setRightText(getString(R.string.search_with_dot))
        titleBinding?.titleBar?.setRightTextListener {
            mActivityNavigator.openSearch()
        }
    }

    private fun setupViewPager(savedInstanceState: Bundle?) {

        val tabs = mutableListOf<TabDisplay>()
        tabs.add(TabEntity(getString(R.string.relationship_tab_recommend)))
        tabs.add(TabEntity(getString(R.string.relationship_tab_friends)))
        tabs.add(TabEntity(getString(R.string.relationship_tab_follow)))
        tabs.add(TabEntity(getString(R.string.relationship_tab_fans)))
        binding.tabLayout.setTabData(tabs)
        binding.tabLayout.setOnTabSelectListener(this)

        // On recreation the fragment manager has already restored the pages, so creating new ones
        // here would duplicate them; the order then comes from the manager's fragment list.
        if (savedInstanceState != null) {
            fragments.apply { addAll(supportFragmentManager.fragments.map { it as BaseRelationshipFragment }) }
        } else {
            fragments.apply {
                addAll(
                    listOf(
                        RelationshipRecommendFragment(),// 推荐
                        RelationshipFriendsFragment(),  // 我的好友
                        RelationshipFollowFragment(),   // 我的关注
                        RelationshipFansFragment()      // 我的粉丝
                    )
                )
            }
        }

        binding.viewPager.apply {
            // With four pages this limit is 3, so every page stays alive and switching tabs never
            // rebuilds one.
            offscreenPageLimit = fragments.size - 1
            adapter = FragmentListPagerAdapter(supportFragmentManager, fragments)
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(p0: Int, p1: Float, p2: Int) = Unit
                override fun onPageScrollStateChanged(p0: Int) = Unit
                // Swiping updates the tab strip, while onTabSelected updates the pager, keeping
                // both in step.
                override fun onPageSelected(position: Int) {
                    binding.tabLayout.currentTab = position
                }
            })
        }
        // Always opens on the Recommend page with no animation, even after recreation.
        binding.viewPager.setCurrentItem(0, false)
    }

    // Refreshes every page except the given one.
    fun removeFragmentsExcept(fragment: BaseRelationshipFragment? = null) {
        // With the default null, no page matches, so all four refresh.
        fragments.filter { it != fragment }.forEach {
            it.refreshOrDefer()
        }
    }

    override fun onTabUnselected(position: Int) {}

    override fun onTabSelected(position: Int) {
        binding.viewPager.setCurrentItem(position, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a cancelled result, leaves the pages as they are.
        if (resultCode == Activity.RESULT_OK && requestCode == 10002) {
            removeFragmentsExcept()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupTitleBar()
        setupViewPager(savedInstanceState)
    }

}
