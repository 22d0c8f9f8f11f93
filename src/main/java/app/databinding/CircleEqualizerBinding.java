/*
 * Abstract data-binding base for a layout built around a CircleEqualizerView, exposing that view,
 * an icon, title and status texts, two divider views and the root ConstraintLayout as public final
 * fields. It also carries one binding variable, a streaming view model: the concrete subclass
 * implements setViewModel, and getViewModel returns whatever was last stored in the protected
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import fm.qingting.live.page.streaming.StreamingViewModel;
import fm.qingting.live.view.CircleEqualizerView;

public abstract class CircleEqualizerBinding extends ViewDataBinding {

  public final CircleEqualizerView equalizer;

  public final ConstraintLayout rootLayout;

  public final ImageView iconImage;

  public final View leftDivider;

  public final View rightDivider;

  public final TextView statusText;

  public final TextView titleText;

  /**
   * Protected so the concrete subclass can store the value given to setViewModel; nothing in this
   * class assigns it, so it stays null until then.
   */
  protected StreamingViewModel viewModel;

  protected CircleEqualizerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleEqualizerView equalizer, TextView titleText, ImageView iconImage, View leftDivider,
      View rightDivider, TextView statusText, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.equalizer = equalizer;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.leftDivider = leftDivider;
    this.rightDivider = rightDivider;
    this.statusText = statusText;
    this.rootLayout = rootLayout;
  }

  /**
   * Left to the concrete subclass; getViewModel only reads back the field and does not trigger any
   * binding.
   */
  public abstract void setViewModel(StreamingViewModel viewModel);

    public StreamingViewModel getViewModel() {
        return viewModel;
    }
}
