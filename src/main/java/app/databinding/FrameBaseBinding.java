/*
 * Exposes a single FrameLayout container, which the subclass passes to the constructor after the
 * base ViewDataBinding setup.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBaseBinding extends ViewDataBinding {

    public final FrameLayout container;

    protected FrameBaseBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
}
