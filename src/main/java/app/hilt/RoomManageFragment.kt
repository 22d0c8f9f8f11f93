/*
 * Builds a two-tab screen, room admins and block settings, in a view pager whose tab strip follows
 * the pager, and wires a back handler that closes the host activity.
 */
package app.hilt

import android.os.Bundle
import android.view.View
import app.base.BaseDataBindingFragment
import app.databinding.TabPagerBinding
import fm.qingting.live.R
import fm.qingting.live.page.roommanage.RoomManageActivity
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems as PagerItemsBuilder
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter as TabFragmentAdapter

class RoomManageFragment : BaseDataBindingFragment<TabPagerBinding>() {
    lateinit var adapter: TabFragmentAdapter

    private val backPressListener = object : TabHandler {
        // Does nothing when the host is not a RoomManageActivity.
        override fun onBackPressed() {
            (activity as? RoomManageActivity)?.finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the child fragment manager so the tab pages live inside this fragment.
        adapter = TabFragmentAdapter(childFragmentManager, PagerItemsBuilder.with(requireContext())
            .add(getString(R.string.room_admin), RoomManageAdminFragment::class.java)
            .add(getString(R.string.blink_list_title), BlockSettingFragment::class.java)
            .create())
        binding.viewPager.adapter = adapter
        // Bound after the adapter is set so the tabs are built from it.
        binding.tabLayout.setViewPager(binding.viewPager)
        binding.setHandler(backPressListener)
    }

    override fun getLayoutId(): Int = R.layout.tab_pager
}
