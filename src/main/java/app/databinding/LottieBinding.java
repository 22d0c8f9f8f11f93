/*
 * Exposes a single Lottie animation view and no variables; the constructor forwards the root and
 * observed-field count to ViewDataBinding and keeps that view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieBinding extends ViewDataBinding {

    // views
    @NonNull
    public final LottieAnimationView animationView;

    protected LottieBinding(Object bindingComponent, View root, int localFieldCount
        , LottieAnimationView animationView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.animationView = animationView;
    }
}
