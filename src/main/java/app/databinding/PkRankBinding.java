/*
 * Declares the binding holder for a PK rank panel with five text views and a PkRankView.State
 * handler. Its static inflate methods let callers create the binding straight from a
 * LayoutInflater.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fm.qingting.live.page.streaming.garbenia.PkRankView;

public abstract class PkRankBinding extends ViewDataBinding {
  public final TextView rankTitle;

  public final TextView rankValue;

  public final TextView rankCount;

  public final TextView rankTime;

  public final TextView rankLabel;

  /**
   * Set only through setRankHandler; this class declares no getter for it.
   */
  protected PkRankView.State rankHandler;

  protected PkRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView rankTitle, TextView rankValue, TextView rankCount, TextView rankTime,
      TextView rankLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rankTitle = rankTitle;
    this.rankValue = rankValue;
    this.rankCount = rankCount;
    this.rankTime = rankTime;
    this.rankLabel = rankLabel;
  }

  public abstract void setRankHandler(PkRankView.State rankHandler);

  /**
   * Uses the application's default binding component, so most callers don't need to pass one.
   */
  public static PkRankBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The overload that takes an explicit component is marked deprecated, so new code should use the
   * three-argument form.
   */
  @Deprecated
  public static PkRankBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates the layout with this resource id and casts the result. If that layout produces a
    // different binding class, the cast throws ClassCastException. attachToRoot has the usual
    // LayoutInflater meaning: when it is true, the new view is added to root.
    return (PkRankBinding)ViewDataBinding.inflateInternal(inflater, 2131493483, root, attachToRoot, component);
  }
}
