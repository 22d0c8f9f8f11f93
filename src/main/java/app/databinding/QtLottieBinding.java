/*
 * Declares the binding holder for a bottom bar item with an image, a Lottie animation view, a
 * divider and a label. BottomBarState data and a BottomBarListener handler are written through
 * abstract setters and read through getters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import bottombar.BottomBarState;
import bottombar.BottomBarView;
import fm.qingting.lib.ui.view.QTLottieAnimationView;

public abstract class QtLottieBinding extends ViewDataBinding {
  public final ImageView imgBar;

  public final QTLottieAnimationView lottie;

  public final View divider;

  public final TextView label;

  protected BottomBarState mData;

  protected BottomBarView.BottomBarListener mHandler;

  /**
   * The parameters image and animationView are stored as imgBar and lottie, so the argument order,
   * not the names, decides what each field holds.
   */
  protected QtLottieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, QTLottieAnimationView animationView, View divider, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBar = image;
    this.lottie = animationView;
    this.divider = divider;
    this.label = label;
  }

  /**
   * Returns mData as stored, which is null until a subclass assigns it.
   */
  public BottomBarState getData() {
    return mData;
  }

  public abstract void setData(BottomBarState data);

  /**
   * Returns mHandler as stored, with no copy or null check.
   */
  public BottomBarView.BottomBarListener getHandler() {
    return mHandler;
  }

  public abstract void setHandler(BottomBarView.BottomBarListener handler);
}
