/*
 * Abstract data-binding base holding a title text view and a Lottie animation view, passed to the
 * constructor in that order and stored as final fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fm.qingting.lib.ui.view.QTLottieAnimationView;

public abstract class LottieItemBinding2 extends ViewDataBinding {
  
  
   
  public final TextView titleView;
 
  public final QTLottieAnimationView animationView;
 
  protected LottieItemBinding2(Object bindingComponent, View root, int localFieldCount
      , TextView titleView
      , QTLottieAnimationView animationView
      ) {
    super(bindingComponent, root, localFieldCount);
    this.titleView = titleView;
    this.animationView = animationView;
  }

 
}
