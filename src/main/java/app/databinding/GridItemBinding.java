/*
 * Exposes the views of a grid-style item: a background, title, five icons, three labels and a
 * line. The constructor takes them in its own order and copies each into the matching public
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class GridItemBinding extends ViewDataBinding {

    public final View iconA;
    public final TextView textA;
    public final View iconB;
    public final TextView textB;
    public final View iconC;
    public final TextView textC;
    public final View iconD;
    public final View iconE;
    public final View backgroundView;
    public final View lineView;
    public final TextView titleText;

    /**
     * Icons A to E come before texts A to C here, unlike the field order, so a subclass must
     * follow this parameter order.
     */
    protected GridItemBinding(Object bindingComponent, View root, int localFieldCount,
            View backgroundView, TextView titleText,
            View iconA, View iconB, View iconC, View iconD, View iconE,
            TextView textA, TextView textB, TextView textC, View lineView) {
        super(bindingComponent, root, localFieldCount);
        this.backgroundView = backgroundView;
        this.titleText = titleText;
        this.iconA = iconA;
        this.iconB = iconB;
        this.iconC = iconC;
        this.iconD = iconD;
        this.iconE = iconE;
        this.textA = textA;
        this.textB = textB;
        this.textC = textC;
        this.lineView = lineView;
    }
}
