/*
 * Abstract data-binding base whose only view is a single FrameLayout. FrameBindingImpl fills it
 * from slot 0 of its mapped views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding2 extends ViewDataBinding {

    public final FrameLayout frame;

    protected FrameBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout frame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
    }
}
