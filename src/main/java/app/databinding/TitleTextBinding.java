/*
 * Abstract data-binding base for a layout with an icon and primary, secondary, footer and action
 * texts exposed as public final fields. It holds a button listener and a title string as binding
 * variables: subclasses store them through setItem and setTitle, and getItem and getTitle return
 * the stored values, which are null until set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dialog.AppStoreDialog;

public abstract class TitleTextBinding extends ViewDataBinding {

  public final TextView actionText;

  public final TextView footerText;

  public final ImageView iconImage;

  protected AppStoreDialog.ButtonListener item;

  public final TextView primaryText;

  public final TextView secondaryText;

  protected String title;

  protected TitleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView primaryText, TextView secondaryText, TextView footerText,
      TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.footerText = footerText;
    this.actionText = actionText;
  }

  public abstract void setItem(AppStoreDialog.ButtonListener item);

  public abstract void setTitle(String title);

  public AppStoreDialog.ButtonListener getItem() {
    return item;
  }

  public String getTitle() {
    return title;
  }
}
