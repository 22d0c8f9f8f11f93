/*
 * Abstract binding that only exposes one FrameLayout container, set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding4 extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;

    protected ContainerBinding4(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
