/*
 * Binds a toggle row with label, value, detail and hint texts, an icon, a divider and a border
 * view, plus two boxed Boolean flags, selected and checked. Each flag has an abstract setter that
 * a subclass implements and a getter that reads the protected field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ToggleItemBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView label;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View border;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView hintText;

  /**
   * A boxed Boolean gives three states: null before any assignment, then true or false. Unboxing a
   * null getter result into a boolean throws NullPointerException.
   */
  protected Boolean selected;

  protected Boolean checked;

  protected ToggleItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label, View divider, TextView valueText, ImageView icon, View border,
      TextView detailText, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.divider = divider;
    this.valueText = valueText;
    this.icon = icon;
    this.border = border;
    this.detailText = detailText;
    this.hintText = hintText;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  /**
   * Returns the stored value unchanged, null included; getChecked does the same for checked.
   */
  @Nullable
  public Boolean getSelected() {
    return selected;
  }

  public abstract void setChecked(@Nullable Boolean checked);

  @Nullable
  public Boolean getChecked() {
    return checked;
  }
}
