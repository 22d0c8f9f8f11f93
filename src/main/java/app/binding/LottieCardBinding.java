/*
 * Base binding for a card that combines a Lottie animation view, an image, two texts and their
 * enclosing layouts. The url and caption variables are left for a subclass to bind; its
 * constructor just keeps the views it is given.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import fm.qingting.lib.ui.view.QTLottieAnimationView;

public abstract class LottieCardBinding extends ViewDataBinding {
  @NonNull
  public final QTLottieAnimationView lottieView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  protected String url;

  protected String caption;

  /**
   * _localFieldCount is passed to ViewDataBinding unchanged and fixes how many observable slots a
   * subclass may register.
   */
  protected LottieCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QTLottieAnimationView lottieView, ImageView imageView, ConstraintLayout rootLayout,
      FrameLayout container, TextView primaryText, TextView secondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lottieView = lottieView;
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.container = container;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }
}
