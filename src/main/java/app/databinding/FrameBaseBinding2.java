/*
 * Abstract binding base that exposes a layout's FrameLayout as the public container field;
 * subclasses pass it in along with their observed-field count.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameBaseBinding2 extends ViewDataBinding {
  // views
  @NonNull
  public final FrameLayout container;

  protected FrameBaseBinding2(Object bindingComponent, @NonNull View root,
      int localFieldCount, @NonNull FrameLayout container) {
    super(bindingComponent, root, localFieldCount);
    this.container = container;
  }
}
