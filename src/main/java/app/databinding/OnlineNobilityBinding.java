/*
 * Wraps a single nobility view with a view model and a nobility listener as bound variables. Both
 * are protected fields with abstract setters only, and no getters are declared.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import fm.qingting.bj.lib.ui.nobility.OnlineNobilityView;
import fm.qingting.live.page.streaming.nobility.OnlineNobilityViewModel;

public abstract class OnlineNobilityBinding extends ViewDataBinding {
  public final OnlineNobilityView nobilityView;

  protected OnlineNobilityViewModel viewModel;

  protected OnlineNobilityView.NobilityListener handler;

  protected OnlineNobilityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OnlineNobilityView nobilityView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nobilityView = nobilityView;
  }

  public abstract void setHandler(OnlineNobilityView.NobilityListener handler);

  public abstract void setViewModel(OnlineNobilityViewModel viewModel);
}
