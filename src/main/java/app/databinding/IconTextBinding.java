/*
 * Binds one row of a drop-down pop-up, an icon and a title, to a DropPopItem and a
 * DropPopWindow.ItemClickListener.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.droppop.DropPopItem;
import app.droppop.DropPopWindow;

public abstract class IconTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  /**
   * Bindable item that supplies the row's content. A subclass assigns it, because this class
   * declares no setter.
   */
  @Bindable
  protected DropPopItem viewModel;

  @Bindable
  protected DropPopWindow.ItemClickListener presenter;

  protected IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleText = titleText;
  }
}
