/*
 * Holds a LinearLayout container and declares three bindable variables, header, label and text,
 * with abstract setters and concrete getters. Each getter returns the field as the subclass setter
 * left it, or null before any value is set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.autotrack.AutoTrackData;

public abstract class TextLinearBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    @Bindable
    protected app.autotrack.AutoTrackData mHeader;

    /**
     * CharSequence, so styled text can be passed, unlike the plain String held in mText.
     */
    @Bindable
    protected java.lang.CharSequence mLabel;

    @Bindable
    protected java.lang.String mText;

    protected TextLinearBinding(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount
            , LinearLayout container) {

        super(bindingComponent, root, localFieldCount);

        this.container = container;
    }

    public abstract void setHeader(@Nullable AutoTrackData Header);

    public abstract void setLabel(@Nullable java.lang.CharSequence Label);

    public abstract void setText(@Nullable java.lang.String Text);
    @Nullable
    public AutoTrackData getHeader() {
        return mHeader;
    }
    @Nullable
    public java.lang.CharSequence getLabel() {
        return mLabel;
    }
    @Nullable
    public java.lang.String getText() {
        return mText;
    }
}
