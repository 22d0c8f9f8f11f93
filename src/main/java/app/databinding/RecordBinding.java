/*
 * Binds the recording screen: four image controls, four text views, a divider and a
 * RecorderWaveView, tied to a RecordFragment.RecordListener presenter and a RecordViewModel. The
 * constructor's parameter names differ from most field names, so which view each field holds is
 * decided by the assignment order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import fm.qingting.live.page.record.RecordFragment;
import fm.qingting.live.page.record.RecordViewModel;
import fm.qingting.live.view.RecorderWaveView;

public abstract class RecordBinding extends ViewDataBinding {
  /**
   * Filled from the micImage parameter.
   */
  @NonNull
  public final ImageView finishView;

  /**
   * Filled from the closeImage parameter.
   */
  @NonNull
  public final ImageView stopView;

  /**
   * Filled from the pauseImage parameter.
   */
  @NonNull
  public final ImageView cancelView;

  /**
   * Filled from the doneImage parameter.
   */
  @NonNull
  public final ImageView recordActionView;

  @NonNull
  public final TextView finishTextView;

  @NonNull
  public final TextView cancelTextView;

  @NonNull
  public final TextView actionTextView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final View divider;

  @NonNull
  public final RecorderWaveView waveView;

  @Bindable
  protected RecordFragment.RecordListener mPresenter;

  @Bindable
  protected RecordViewModel viewModel;

  /**
   * Maps timeText to finishTextView, titleText to cancelTextView and hintText to actionTextView,
   * while statusText, divider and waveView keep their own names. Swapping two image or text
   * parameters compiles without error but puts views in the wrong fields.
   */
  protected RecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView micImage, ImageView closeImage, ImageView pauseImage, ImageView doneImage,
      TextView timeText, TextView titleText, TextView hintText, TextView statusText, View divider,
      RecorderWaveView waveView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.finishView = micImage;
    this.stopView = closeImage;
    this.cancelView = pauseImage;
    this.recordActionView = doneImage;
    this.finishTextView = timeText;
    this.cancelTextView = titleText;
    this.actionTextView = hintText;
    this.statusText = statusText;
    this.divider = divider;
    this.waveView = waveView;
  }

  /**
   * Both setters are implemented by the subclass and accept null.
   */
  public abstract void setPresenter(@Nullable RecordFragment.RecordListener presenter);

  public abstract void setViewModel(@Nullable RecordViewModel viewModel);
}
