/*
 * Holds a title, a subtitle and an icon view, and declares three bindable variables. header and
 * text have abstract setters and getters, while mInfo has neither here and can only be assigned by
 * subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.dialog.PushAuthDialog;

public abstract class TwoTextImageBinding extends ViewDataBinding {

    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleView;

    @Bindable
    protected PushAuthDialog.Callback2 mHeader;

    @Bindable
    protected exposure.PageExposureHelper mInfo;

    @Bindable
    protected java.lang.String mText;

    /**
     * Fields take the views in title, subtitle, icon order, which differs from the order in which
     * the fields are declared.
     */
    protected TwoTextImageBinding(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount
            , TextView titleView, TextView subtitleView, ImageView iconView) {

        super(bindingComponent, root, localFieldCount);

        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
    }

    public abstract void setHeader(@Nullable PushAuthDialog.Callback2 Header);

    public abstract void setText(@Nullable java.lang.String Text);

    @Nullable
    public PushAuthDialog.Callback2 getHeader() {
        return mHeader;
    }

    @Nullable
    public java.lang.String getText() {
        return mText;
    }
}
