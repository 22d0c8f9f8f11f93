/*
 * Exposes a single title bar view and no variables; the constructor forwards the root to
 * ViewDataBinding and keeps that view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import fm.qingting.live.view.TitleBarView;

public abstract class TitleBarBinding3 extends ViewDataBinding {

    // views
    @NonNull
    public final TitleBarView titleBar;

    protected TitleBarBinding3(Object bindingComponent, View root, int localFieldCount
        , TitleBarView titleBar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
    }
}
