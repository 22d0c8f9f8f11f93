/*
 * Declares three rank icon views, first to third, with a fans-rank view model and a streaming
 * click listener as bound variables. The getters return whatever the abstract setters last stored,
 * and null before any setter has run. The icons are final and fixed at construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import fm.qingting.live.page.streaming.StreamingActivity;
import fm.qingting.live.page.streaming.roomfansrank.RoomFansRankViewModel;

public abstract class RoomFansRankBinding extends ViewDataBinding {
  public final ImageView firstRankIcon;

  public final ImageView secondRankIcon;

  public final ImageView thirdRankIcon;

  protected RoomFansRankViewModel viewModel;

  protected StreamingActivity.ClickListener handler;

  protected RoomFansRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstRankIcon, ImageView secondRankIcon, ImageView thirdRankIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstRankIcon = firstRankIcon;
    this.secondRankIcon = secondRankIcon;
    this.thirdRankIcon = thirdRankIcon;
  }

  public abstract void setHandler(StreamingActivity.ClickListener handler);

  public abstract void setViewModel(RoomFansRankViewModel viewModel);

    public StreamingActivity.ClickListener getHandler() {
        return handler;
    }

    public RoomFansRankViewModel getViewModel() {
        return viewModel;
    }
}
