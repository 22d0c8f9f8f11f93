/*
 * Hosts the podcaster charm rank list. Items and a CharmRankContract listener may arrive before or
 * after the binding exists: each setter caches the value and pushes it to the binding only once it
 * is initialized, and onViewCreated then applies whatever was cached. onViewCreated also sets an
 * empty top-three summary, turns off item animations and adds a decoration that spaces rows by
 * adapter position.
 */
package liveshow.podcaster.rank

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.RankListBindingBase
import app.fragment3.BaseBindingFragment
import app.util2.intOrZero
import fm.qingting.lib.zhibo.R

class PodcasterRankFragment2 : BaseBindingFragment<RankListBindingBase>() {
  private var items : List<CharmRankItem>? = null
  fun setItems(items : List<CharmRankItem>?) {
    this.items = items
    // Before the view exists, the value is only cached here; onViewCreated applies it later, so
    // callers may set it at any point in the lifecycle.
    if (isBindingInitialized) {
      mBinding.rankItems = items
    }
  }

  private var listener : CharmRankContract? = null
  fun setListener(listener: CharmRankContract?) {
    this.listener = listener
    if (isBindingInitialized) {
      mBinding.viewModel = listener
    }
  }

  override fun getLayoutId(): Int {
    return R.layout.liveshow_podcaster_rank_list
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    mBinding
      .apply {
        rankItems = items
        viewModel = listener
        // All three summary entries are null, so the summary's name getters return the empty-top3
        // string and its gap getters end in a dash.
        rankSummary = PodcasterTop3Item(null, null, null)
      }
      .run { rankList }
      .run {
        // With no animator, updated rows change in place without change animations.
        itemAnimator = null
        addItemDecoration(object: RecyclerView.ItemDecoration() {
          // First item has no top margin, the second gets the top-rank spacing, the last gets the bottom spacing.
          override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
          ) {
            super.getItemOffsets(outRect, view, parent, state)
            // A view being removed reports RecyclerView.NO_POSITION (-1), which falls through to
            // the plain margin branch below.
            val position = parent.getChildAdapterPosition(view)
            if (0 == position) {
              outRect.run {
                top = 0
                bottom = this@PodcasterRankFragment2.resources.getDimensionPixelSize(R.dimen.live_show_fans_rank_item_margin)
              }
            } else if (1 == position) {
              outRect.run {
                top = this@PodcasterRankFragment2.resources.getDimensionPixelSize(R.dimen.live_show_fans_rank_top)
                bottom = this@PodcasterRankFragment2.resources.getDimensionPixelSize(R.dimen.live_show_fans_rank_item_margin)
              }
            } else {
              // Detects the last row: with 5 items, position 4 gets the bottom spacing. A missing
              // adapter counts as 0 items, giving -1, which no position matches. Positions 0 and 1
              // are handled earlier, so a list of one or two items never gets the bottom spacing.
              if (
                mBinding.rankList.adapter?.itemCount.intOrZero()
                -
                1
                ==
                position
              ) {
                outRect.run {
                  top = this@PodcasterRankFragment2.resources.getDimensionPixelSize(R.dimen.live_show_fans_rank_item_margin)
                  bottom = this@PodcasterRankFragment2.resources.getDimensionPixelSize(R.dimen.live_show_fans_rank_bottom)
                }
              } else {
                outRect.run {
                  top = this@PodcasterRankFragment2.resources.getDimensionPixelSize(R.dimen.live_show_fans_rank_item_margin)
                  bottom = this@PodcasterRankFragment2.resources.getDimensionPixelSize(R.dimen.live_show_fans_rank_item_margin)
                }
              }
            }
          }
        })
      }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
