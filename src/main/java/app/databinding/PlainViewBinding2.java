/*
 * Abstract binding for a layout that exposes no views or variables; it only forwards to the base
 * class.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainViewBinding2 extends ViewDataBinding {
    protected PlainViewBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
