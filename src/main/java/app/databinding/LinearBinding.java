/*
 * Exposes one LinearLayout container that the subclass passes in and the constructor stores after
 * base setup.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LinearBinding extends ViewDataBinding {

    public final LinearLayout container;

    protected LinearBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
}
