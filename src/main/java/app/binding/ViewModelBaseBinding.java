/*
 * Abstract base binding with no views of its own; it holds a state model and an action handler as
 * protected fields for a subclass to bind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import viewmodel.ActionHandler;
import viewmodel.StateModel;

public abstract class ViewModelBaseBinding extends ViewDataBinding {
    protected StateModel mStateModel;
    protected ActionHandler mActionHandler;

    protected ViewModelBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
