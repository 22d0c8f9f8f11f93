package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * There are no setters here, so mHandler and mViewModel can only be assigned by subclasses.
 */
public abstract class ImageTextBinding6 extends ViewDataBinding {

    @Bindable
    protected fragment.AudioEffects.AudioEffectCallback mHandler;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ImageView coverView;

    @NonNull
    public final TextView nameView;

    @Bindable
    protected fragment.EffectItem mViewModel;

    /**
     * iconView comes before coverView. Both are ImageViews, so swapping them still compiles.
     */
    protected ImageTextBinding6(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount
            , android.widget.ImageView iconView, android.widget.ImageView coverView, TextView nameView) {

        super(bindingComponent, root, localFieldCount);

        this.iconView = iconView;
        this.coverView = coverView;
        this.nameView = nameView;
    }
}
