/*
 * Binds a layout built around one FrameLayout container to a CharmRankDialog.DismissListener
 * presenter. Content is placed into the container, and the listener can be used by binding
 * expressions.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import charm.rank.ui.CharmRankDialog;

public abstract class ContainerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @Bindable
  protected CharmRankDialog.DismissListener presenter;

  protected ContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  /**
   * Left abstract so that the concrete binding can store the listener, mark it dirty and request a
   * rebind. Null is accepted.
   */
  public abstract void setPresenter(@Nullable CharmRankDialog.DismissListener presenter);
}
