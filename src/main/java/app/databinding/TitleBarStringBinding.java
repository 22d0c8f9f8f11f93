/*
 * Declares the views and string variables of a title bar layout: a view stub proxy, top and bottom
 * line views and a title bar view, with nullable title and right text. TitleBarFormBinding
 * implements the two abstract setters, storing each string and scheduling a rebind that copies it
 * into the title bar.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fm.qingting.live.view.TitleBarView;

public abstract class TitleBarStringBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.databinding.ViewStubProxy stubProxy;
    @NonNull
    public final View topLine;
    @NonNull
    public final View bottomLine;
    @NonNull
    public final TitleBarView titleBar;
    // variables
    @Nullable
    protected String title;
    @Nullable
    protected String rightText;

    protected TitleBarStringBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.databinding.ViewStubProxy stubProxy
        , View topLine
        , View bottomLine
        , TitleBarView titleBar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.stubProxy = stubProxy;
        this.topLine = topLine;
        this.bottomLine = bottomLine;
        this.titleBar = titleBar;
    }
    public abstract void setRightText(@Nullable String rightText);
    public abstract void setTitle(@Nullable String title);

}
