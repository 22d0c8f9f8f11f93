/*
 * Abstract binding for an audio player layout, holding its seek bar, play icon and the
 * current-time and total-time texts. A subclass passes the four views into the constructor, which
 * assigns each one to a final field once, so the references never change after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AudioPlayerBinding extends ViewDataBinding {
    @NonNull
    public final SeekBar progressBar;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final TextView currentTimeText;

    @NonNull
    public final TextView totalTimeText;

    /**
     * The local field count goes straight to the base class; this class declares no variables of
     * its own.
     */
    protected AudioPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SeekBar progressBar, ImageView playIcon, TextView currentTimeText,
            TextView totalTimeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.playIcon = playIcon;
        this.currentTimeText = currentTimeText;
        this.totalTimeText = totalTimeText;
    }
}
