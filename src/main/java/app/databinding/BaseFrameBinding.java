/*
 * Abstract data-binding base for a layout with one directly referenced frame container; the
 * constructor stores it and forwards the remaining arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseFrameBinding extends ViewDataBinding {

    // views
    public final android.widget.FrameLayout mContainer;

    protected BaseFrameBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.FrameLayout Container
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mContainer = Container;
    }
}
