/*
 * Binds a list item's banner entries to a banner recycler and keeps a page indicator in step with
 * it. With two or more entries it restarts auto-scroll, shows the indicator sized to the entry
 * count, starts it at page 0 and moves it on each page selection. Otherwise it stops auto-scroll
 * and hides the indicator. Detaching the view also stops auto-scroll.
 */
package podhostin

import android.util.TypedValue
import android.view.View
import app.databinding.BannerIndicatorBinding
import app.util2.intOrZero
import fm.qingting.lib.ui.view.BannerRecyclerView
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView

class PkBannerViewHolder(binding: BannerIndicatorBinding) : DataBindingRecyclerView.BindingViewHolder<PodHostInListItems, BannerIndicatorBinding>(binding) {

    /**
     * Indicator spacing of 2.5 dp, converted to pixels once per holder; at a display density of 3
     * that gives 7.5 px.
     */
    private val gap = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        2.5f,
        binding.root.context.resources.displayMetrics
    )

    override fun bind(item: PodHostInListItems, args: Any?) {
        super.bind(item, args)

        // The bind args are passed through to the banner recycler as its handler.
        binding.bannerRecycler.setHandler(args)

        binding.bannerRecycler.setListData(item.items)

        // A single-entry or null list takes the else branch, with no scrolling and no indicator.
        if ((item.items?.size).intOrZero() > 1) {
            binding.bannerRecycler.resetAutoScroll()
            binding.indicatorView.visibility = View.VISIBLE
            binding.indicatorView.setIndicatorDrawable(2131231842)
            binding.indicatorView.setGap(gap)
            binding.indicatorView.setCount(item.items?.size.intOrZero())
            binding.indicatorView.setCurrent(0)

            // Page selections move the indicator, while scroll-state changes are ignored.
            binding.bannerRecycler.setOnPageChangeListener(object : BannerRecyclerView.OnPageChangeListener() {
                override fun onScrollStateChanged2(state: Int) {

                }

                override fun onPageSelected(position: Int) {
                    binding.indicatorView.setCurrent(position)
                }
            })

        } else {
            // Needed when a recycled holder that last showed several entries is bound again with
            // one entry or none.
            binding.bannerRecycler.stopAutoScroll()
            binding.indicatorView.visibility = View.GONE
        }

    }

    override fun onViewDetachedFromWindow() {
        binding.bannerRecycler.stopAutoScroll()
    }
}
