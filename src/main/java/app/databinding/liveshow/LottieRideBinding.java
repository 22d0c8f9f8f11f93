/*
 * Declares the views of an entrance banner (an animation, an avatar, two labels, and their frame
 * and content containers) plus two string variables that the subclass binds to image loaders.
 */
package app.databinding.liveshow;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieRideBinding extends ViewDataBinding {
    public final LottieAnimationView animationView;

    public final ImageView avatarView;

    public final ConstraintLayout contentLayout;

    public final FrameLayout frameLayout;

    public final TextView comeLabel;

    public final TextView nameLabel;

    /**
     * The subclass passes this value to the avatar image loader.
     */
    protected String mNameValue;

    /**
     * Drives both the visibility and the image source of the subclass's badge view.
     */
    protected String mImageValue;

    protected LottieRideBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
                                final LottieAnimationView animationView, final ImageView avatarView, final ConstraintLayout contentLayout, final FrameLayout frameLayout, final TextView comeLabel, final TextView nameLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.avatarView = avatarView;
        this.contentLayout = contentLayout;
        this.frameLayout = frameLayout;
        this.comeLabel = comeLabel;
        this.nameLabel = nameLabel;
    }
}
