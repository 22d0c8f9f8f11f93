/*
 * Holds the single Lottie animation view of a data-binding layout. The constructor forwards the
 * component, root and observable-field count to ViewDataBinding and stores the view as a final
 * public field.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AbstractLottieBinding extends ViewDataBinding {
    public final LottieAnimationView animationView;
    protected AbstractLottieBinding(
            Object bindingComponent,
            View root,
            int localFieldCount
            , LottieAnimationView animationView
            ) {
        super(bindingComponent, root, localFieldCount);
        this.animationView = animationView;
    }
}
