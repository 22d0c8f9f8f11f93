/*
 * Abstract data-binding base for a layout with two text views and no variables. TwoTextBindingImpl
 * fills both views from its mapped bindings, so this class only exposes firstText and secondText.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseNobleBinding extends ViewDataBinding {

    public final TextView firstText;

    public final TextView secondText;

    protected BaseNobleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView firstText, TextView secondText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
    }

}
