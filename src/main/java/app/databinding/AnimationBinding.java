/*
 * Holds a layout's Lottie animation view and text view as final, non-null fields, so callers reach
 * both views directly through the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AnimationBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView countText;

  /**
   * Passes the binding component, root view and count of observed local fields to ViewDataBinding,
   * then keeps the two view references supplied by the concrete subclass.
   */
  protected AnimationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.countText = countText;
  }
}
