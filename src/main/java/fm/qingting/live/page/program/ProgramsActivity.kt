/*
 * Hosts two tabs in a ViewPager: published programs (ProgramsFragment) first and drafts
 * (ProgramListFragment) second. A SmartTabLayout inflated by `getTitleView` serves as the tab
 * strip. `setupViewPager` builds the adapter, links the tab strip, selects the tab given by the
 * intent and keeps the title text in step with the selected page. It runs on create and again on
 * each new intent. One activity result is forwarded to the first fragment.
 */
package fm.qingting.live.page.program

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.ogaclejapan.smarttablayout.SmartTabLayout
import app.databinding.TabPagerBaseBinding
import fm.qingting.live.R
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems as PagerBuilder
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter as TabPagerAdapter

class ProgramsActivity : BaseProgramsActivity<TabPagerBaseBinding>() {
    /**
     * Set only by `getTitleView`; `setupViewPager` reads it, so that method must run first or the
     * lateinit access throws.
     */
    private lateinit var tabLayout: SmartTabLayout

    override fun getLayoutId(): Int = R.layout.activity_programs

    override fun getTitleView(): View {
        tabLayout = LayoutInflater.from(this).inflate(R.layout.custom_view_program_tabs, null, false) as SmartTabLayout
        return tabLayout
    }

    private fun setupViewPager(intent: Intent?) {
        // Index from the `fragment_index` extra: 0 selects programs, and any other value gets the
        // drafts title; for example 1 opens the draft tab titled as drafts.
        var selected = 0
        if (intent != null) {
            selected = intent.getIntExtra("fragment_index", 0)
        }

        binding.viewPager.adapter = TabPagerAdapter(
            supportFragmentManager,
            PagerBuilder.with(this)
                .add(getString(R.string.programs_tab), ProgramsFragment::class.java)
                .add(getString(R.string.draft_tab), ProgramListFragment::class.java)
                .create())

        tabLayout.setViewPager(binding.viewPager)

        binding.viewPager.currentItem = selected
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                binding.titleText.text = resources.getString(if (position == 0) R.string.programs_title else R.string.drafts_title)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })

        // Set directly because selecting the starting item here does not go through the
        // page-change listener added above.
        binding.titleText.text = resources.getString(if (selected == 0) R.string.programs_title else R.string.drafts_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViewPager(intent)
    }

    /**
     * Re-runs the whole setup so a new intent's `fragment_index` can switch the tab again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setupViewPager(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code with RESULT_OK is passed on, and only to the first fragment held
        // by `supportFragmentManager`.
        if (requestCode == 10003 && resultCode == Activity.RESULT_OK) {
            val fragment = supportFragmentManager.fragments.get(0)
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object
}
