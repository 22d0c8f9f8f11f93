/*
 * Abstract data-binding base for a row of three icons, left, center and right, with top, bottom
 * and action divider views, all exposed as public final fields. A comment-item listener and a
 * status item are held as protected binding variables with no accessors here, leaving subclasses
 * to set and use them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.commentdetail.CommentItemListener;
import app.messages.model.StatusItem;

public abstract class IconRowBinding extends ViewDataBinding {

  public final View actionDivider;

  public final View bottomDivider;

  public final ImageView iconCenter;

  public final ImageView iconLeft;

  public final ImageView iconRight;

  protected CommentItemListener item;

  public final View topDivider;

  protected StatusItem viewModel;

  protected IconRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View topDivider, View bottomDivider, ImageView iconLeft, ImageView iconCenter,
      ImageView iconRight, View actionDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.iconLeft = iconLeft;
    this.iconCenter = iconCenter;
    this.iconRight = iconRight;
    this.actionDivider = actionDivider;
  }
}
