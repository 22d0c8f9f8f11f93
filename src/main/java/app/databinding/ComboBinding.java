/*
 * Gives a combo layout two image views, two text views, a ComboTextView and a ConstraintLayout
 * Barrier as fields, plus a bindable SmallAnimItem presenter. The Barrier holds no content of its
 * own and only shapes the constraint layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.live.smallanim.SmallAnimItem;
import fm.qingting.live.page.streaming.smallanim.view.ComboTextView;

public abstract class ComboBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final ComboTextView comboText;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  /**
   * Marked Bindable so that a generated subclass can use it in binding expressions. No setter is
   * declared here, so only a subclass can assign it.
   */
  @Bindable
  protected SmallAnimItem presenter;

  /**
   * Stores each view exactly as it was passed in, with no renaming between parameters and fields.
   */
  protected ComboBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ImageView leftImage, ImageView rightImage, ComboTextView comboText,
      TextView leftText, TextView rightText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.comboText = comboText;
    this.leftText = leftText;
    this.rightText = rightText;
  }
}
