/*
 * Abstract data-binding base that exposes eight views of a card layout as public final fields: an
 * image, a root ConstraintLayout and six text views, two of them named as agree and disagree
 * buttons. It declares no binding variables or setters, so callers use it only to reach these
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardInfoBinding extends ViewDataBinding {

  public final ImageView cardImage;

  public final TextView footerText;

  public final ConstraintLayout rootLayout;

  public final TextView subtitleText;

  public final TextView titleText;

  public final TextView tvContent;

  public final TextView btnAgree;

  public final TextView btnDisagree;

  protected CardInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView cardImage, TextView titleText, TextView subtitleText,
      TextView footerText, TextView tvContent, TextView btnAgree, TextView btnDisagree) {
    // Passes the binding component, root view and observed-field count to ViewDataBinding, then
    // stores each view argument in the field of the same name; the assignment order differs from
    // the declaration order and has no effect.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.btnAgree = btnAgree;
    this.btnDisagree = btnDisagree;
    this.rootLayout = rootLayout;
    this.cardImage = cardImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }
}
