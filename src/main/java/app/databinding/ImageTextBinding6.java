package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * There are no setters here, so handler and viewModel can only be assigned by subclasses.
 */
public abstract class ImageTextBinding6 extends ViewDataBinding {

    @Bindable
    protected fragment.AudioEffects.AudioEffectCallback handler;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView checkView;

    @NonNull
    public final TextView title;

    @Bindable
    protected fragment.EffectItem viewModel;

    /**
     * icon comes before checkView. Both are ImageViews, so swapping them still compiles.
     */
    protected ImageTextBinding6(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount
            , android.widget.ImageView iconView, android.widget.ImageView coverView, TextView nameView) {

        super(bindingComponent, root, localFieldCount);

        this.icon = iconView;
        this.checkView = coverView;
        this.title = nameView;
    }
}
