/*
 * Binds an invitation row layout with an icon, two text lines, a count label, a divider and a
 * border view, plus an int mode and an invitation item. Callers get an instance through the static
 * inflate methods, which go through ViewDataBinding.inflateInternal with this binding's layout id.
 * The shorter overload supplies DataBindingUtil's default component. A subclass implements the
 * mode and row model setters, and the getters return whatever those fields currently hold.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import podhostin.InvitationItem;

public abstract class ItemRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View border;

  @NonNull
  public final TextView countText;

  protected int mode;

  protected InvitationItem rowModel;

  protected ItemRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, View divider, TextView titleText, TextView subtitleText, View border,
      TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.border = border;
    this.countText = countText;
  }

  public abstract void setMode(int mode);

  public abstract void setRowModel(@Nullable InvitationItem rowModel);

  @NonNull
  public static ItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes inflateInternal builds an ItemRowBinding for this layout id; if it produced
   * another binding type, the cast would throw ClassCastException.
   */
  @NonNull
  @Deprecated
  public static ItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // 2131493497 is the layout resource id of this binding
    return (ItemRowBinding) ViewDataBinding.inflateInternal(inflater, 2131493497, parent, attachToParent, component);
  }
    /**
     * mode is a primitive int, so it reads 0 before any assignment, and getRowModel returns null
     * until the field is written.
     */
    public int getMode() { return mode; }
    public InvitationItem getRowModel() { return rowModel; }
}
