/*
 * Holds the two TextViews of a counters layout as public final fields, assigned once through the
 * constructor, which passes the local field count on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CountersBindingBase extends ViewDataBinding {

    public final TextView firstText;
    public final TextView secondText;

    protected CountersBindingBase(Object bindingComponent, View root, int localFieldCount
        , TextView firstText
        , TextView secondText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
