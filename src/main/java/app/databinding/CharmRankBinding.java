/*
 * Abstract data-binding base with two bound variables, a CharmRankViewModel and a
 * StreamingActivity click listener. Subclasses implement the two setters. The getters read the
 * protected fields directly, so each returns null until a subclass stores a value there.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import fm.qingting.live.page.streaming.StreamingActivity;
import fm.qingting.live.page.streaming.charm.CharmRankViewModel;

public abstract class CharmRankBinding extends ViewDataBinding {
  protected CharmRankViewModel viewModel;

  protected StreamingActivity.ClickListener handler;

  protected CharmRankBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(CharmRankViewModel viewModel);

  public abstract void setHandler(StreamingActivity.ClickListener handler);

    public CharmRankViewModel getViewModel() {
        return viewModel;
    }

    public StreamingActivity.ClickListener getHandler() {
        return handler;
    }
}
