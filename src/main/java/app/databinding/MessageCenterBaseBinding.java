/*
 * Abstract base for a message-center binding that exposes a title text and two side layouts and
 * holds four variables: two Boolean flags, a title string and a comment-menu listener. Subclasses
 * implement the setters, which store values in the protected fields for their bind pass. Both
 * Boolean flags are boxed, so they can be null as well as true or false.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fm.qingting.live.page.messagecenter.CommentMenuDialog;

public abstract class MessageCenterBaseBinding extends ViewDataBinding {
  // views
  @NonNull
  public final TextView titleText;
  @NonNull
  public final LinearLayout leftLayout;
  @NonNull
  public final LinearLayout rightLayout;
  // variables
  protected Boolean firstFlag;
  protected Boolean secondFlag;
  protected String title;
  protected CommentMenuDialog.CommentMenuListener item;

  protected MessageCenterBaseBinding(Object bindingComponent, @NonNull View root,
      int localFieldCount, @NonNull TextView titleText, @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout rightLayout) {
    // localFieldCount is the number of observable slots the subclass will register.
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
  }

  public abstract void setFirstFlag(@Nullable Boolean firstFlag);

  public abstract void setSecondFlag(@Nullable Boolean secondFlag);

  public abstract void setTitle(@Nullable String title);

  public abstract void setItem(@Nullable CommentMenuDialog.CommentMenuListener item);
}
