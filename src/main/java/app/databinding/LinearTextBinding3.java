/*
 * Exposes a title TextView and a LinearLayout container, taken in that order by the constructor
 * and stored unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LinearTextBinding3 extends ViewDataBinding {

    public final TextView titleText;
    public final LinearLayout container;

    protected LinearTextBinding3(Object bindingComponent, View root, int localFieldCount,
            TextView titleText, LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.container = container;
    }
}
