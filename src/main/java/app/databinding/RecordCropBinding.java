/*
 * Abstract data-binding base for an audio crop panel. A generated subclass supplies texts,
 * buttons, a WaveIndicatorView and a ScrollWaveformView. A RecordCropViewModel and a crop listener
 * from RecordFragment2 come in through abstract setters. The constructor renames several views
 * between parameter and field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fm.qingting.live.page.record.RecordCropViewModel;
import fm.qingting.live.page.record.RecordFragment2;
import fm.qingting.live.page.record.ScrollWaveformView;
import fm.qingting.live.page.record.WaveIndicatorView;

public abstract class RecordCropBinding extends ViewDataBinding {

    public final TextView startTimeText;

    public final TextView playStateText;

    public final ImageView playButton;

    public final ImageView cropButton;

    public final ImageView closeButton;

    public final WaveIndicatorView waveIndicator;

    public final TextView durationText;

    public final TextView positionText;

    public final TextView confirmText;

    public final TextView cancelText;

    public final ScrollWaveformView wave;

    /**
     * The view model and the listener are both null until the subclass stores them.
     */
    protected RecordCropViewModel mViewModel;

    protected RecordFragment2.RecordCropListener mHandler;

    /**
     * Mapping: endTimeText to playStateText, playIcon to playButton, pauseIcon to cropButton,
     * closeIcon to closeButton and waveformView to wave. The other parameters keep their names.
     */
    protected RecordCropBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView startTimeText, TextView endTimeText, ImageView playIcon, ImageView pauseIcon,
            ImageView closeIcon, WaveIndicatorView waveIndicator, TextView durationText,
            TextView positionText, TextView confirmText, TextView cancelText,
            ScrollWaveformView waveformView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startTimeText = startTimeText;
        this.playStateText = endTimeText;
        this.playButton = playIcon;
        this.cropButton = pauseIcon;
        this.closeButton = closeIcon;
        this.waveIndicator = waveIndicator;
        this.durationText = durationText;
        this.positionText = positionText;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.wave = waveformView;
    }

    public abstract void setViewModel(RecordCropViewModel viewModel);

    /**
     * The listener is kept in mHandler, though this setter is named setListener.
     */
    public abstract void setListener(RecordFragment2.RecordCropListener listener);
}
