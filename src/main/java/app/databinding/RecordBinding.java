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

/**
 * Base binding for the recorder. It holds the control images, status texts, the wave view and two
 * variables.
 */
public abstract class RecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView micImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView pauseImage;

  @NonNull
  public final ImageView doneImage;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final View divider;

  @NonNull
  public final RecorderWaveView waveView;

  /**
   * Both variables stay null until set.
   */
  @Bindable
  protected RecordFragment.RecordListener mPresenter;

  @Bindable
  protected RecordViewModel mViewModel;

  /**
   * The four ImageViews and four TextViews are assigned by position. Swapping two of the same type
   * compiles silently, so keep this order in step with the subclass.
   */
  protected RecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView micImage, ImageView closeImage, ImageView pauseImage, ImageView doneImage,
      TextView timeText, TextView titleText, TextView hintText, TextView statusText, View divider,
      RecorderWaveView waveView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.micImage = micImage;
    this.closeImage = closeImage;
    this.pauseImage = pauseImage;
    this.doneImage = doneImage;
    this.timeText = timeText;
    this.titleText = titleText;
    this.hintText = hintText;
    this.statusText = statusText;
    this.divider = divider;
    this.waveView = waveView;
  }

  /**
   * Null is accepted for the presenter.
   */
  public abstract void setPresenter(@Nullable RecordFragment.RecordListener presenter);

  public abstract void setViewModel(@Nullable RecordViewModel viewModel);
}
