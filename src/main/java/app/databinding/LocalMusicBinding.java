package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fm.qingting.live.page.localmusic.LocalMusicViewModel;

/**
 * Holds the local music layout's views. The subclass stores mViewModel through setViewModel.
 */
public abstract class LocalMusicBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final TextView titleText;
    public final TextView secondText;

    protected LocalMusicViewModel mViewModel;

    /**
     * Views arrive as container, titleText, secondText. Passing the two TextViews in the other
     * order compiles but swaps their fields.
     */
    protected LocalMusicBinding(Object bindingComponent, View view, int i, LinearLayout linearLayout, TextView appCompatTextView, TextView textView) {
        super(bindingComponent, view, i);
        this.container = linearLayout;
        this.titleText = appCompatTextView;
        this.secondText = textView;
    }

    public abstract void setViewModel(LocalMusicViewModel localMusicViewModel);

}
