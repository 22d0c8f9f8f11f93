/*
 * Abstract data-binding base that exposes a single FrameLayout container as a public final field
 * and declares no binding variables.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBinding4 extends ViewDataBinding {

  public final FrameLayout container;

  protected FrameLayoutBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
