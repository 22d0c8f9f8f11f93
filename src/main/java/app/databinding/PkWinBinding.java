/*
 * Holds no views, only a protected dismiss listener that subclasses set through the abstract
 * setHandler.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import fm.qingting.lib.zhibo.view.pk.PkWinView;

public abstract class PkWinBinding extends ViewDataBinding {


    protected PkWinView.DismissListener handler;

    public abstract void setHandler(PkWinView.DismissListener listener);

    protected PkWinBinding(
            Object bindingComponent,
            View root,
            int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
