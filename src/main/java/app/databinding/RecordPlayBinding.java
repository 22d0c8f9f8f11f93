/*
 * Declares the views of a recording playback screen: title and artist text, play, pause, previous
 * and next buttons, a wave indicator, time and duration text, status text and a waveform view. A
 * record action listener and a RecordPlayViewModel are held in protected fields and set through
 * the two abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fm.qingting.live.page.record.RecordFragment3;
import fm.qingting.live.page.record.RecordPlayViewModel;
import fm.qingting.live.page.record.WaveIndicatorView;
import fm.qingting.live.page.record.WaveformView;

public abstract class RecordPlayBinding extends ViewDataBinding {
  public final TextView titleText;

  public final TextView artistText1;

  public final ImageView playButton;

  public final ImageView pauseButton;

  public final ImageView prevButton;

  public final ImageView nextButton;

  public final WaveIndicatorView indicatorView;

  public final TextView timeText;

  public final TextView durationText;

  public final TextView artistText;

  public final TextView statusText;

  public final WaveformView wave;

  protected RecordFragment3.RecordActionListener handler;

  protected RecordPlayViewModel viewModel;

  /**
   * Parameters are stored in public final fields, some of them under different names, as noted
   * below.
   */
  protected RecordPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, ImageView playButton, ImageView pauseButton,
      ImageView prevButton, ImageView nextButton, WaveIndicatorView indicatorView,
      TextView timeText, TextView durationText, TextView artistText, TextView statusText,
      WaveformView waveformView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    // subtitleText goes into artistText1, which is a separate field from artistText.
    this.artistText1 = subtitleText;
    this.playButton = playButton;
    this.pauseButton = pauseButton;
    this.prevButton = prevButton;
    this.nextButton = nextButton;
    this.indicatorView = indicatorView;
    this.timeText = timeText;
    this.durationText = durationText;
    this.artistText = artistText;
    this.statusText = statusText;
    // The waveformView parameter is stored as wave.
    this.wave = waveformView;
  }

  public abstract void setHandler(RecordFragment3.RecordActionListener handler);

  public abstract void setViewModel(RecordPlayViewModel viewModel);
}
