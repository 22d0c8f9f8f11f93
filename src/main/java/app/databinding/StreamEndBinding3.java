/*
 * Declares the abstract base for a rank-list binding that keeps one title view, an action listener
 * and a view model. The subclass fills these and reads them while binding and on clicks.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fm.qingting.live.page.aldevik.StreamEndViewModel;
import app.streamend.ui.StreamEndRankFragment;

/**
 * Keeps one view, titleText, plus an action listener and a view model, each with its own abstract
 * setter.
 */
public abstract class StreamEndBinding3 extends ViewDataBinding {

  public final TextView titleText;

  /**
   * The subclass reads this at tap time and calls onAction only when it is non-null.
   */
  protected StreamEndRankFragment.ActionListener item;

  protected StreamEndViewModel viewModel;

  /**
   * The subclass passes the number of observed local fields, which is 1 for the list LiveData.
   */
  protected StreamEndBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  public abstract void setItem(StreamEndRankFragment.ActionListener item);

  public abstract void setViewModel(StreamEndViewModel viewModel);

    public StreamEndRankFragment.ActionListener getItem() {
        return item;
    }

    public StreamEndViewModel getViewModel() {
        return viewModel;
    }
}
