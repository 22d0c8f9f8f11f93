/*
 * Abstract binding for a header bar layout with a status-bar placeholder and back, share and more
 * icons inside a ConstraintLayout. Its single @Bindable slot, a PrivacyCollectListener, is set
 * through an abstract setter a subclass implements, and this class offers no getter for it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.privacy.PrivacyCollectListener;
import fm.qingting.live.view.StatusBarPlaceHolder;

public abstract class StatusBarBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * StatusBarPlaceHolder sits at the top of the root layout and takes the space of the system
     * status bar.
     */
    @NonNull
    public final StatusBarPlaceHolder statusBarHolder;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final ImageView moreIcon;

    @Bindable
    protected PrivacyCollectListener handler;

    /**
     * The five views are assigned to the fields with matching names.
     */
    protected StatusBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, StatusBarPlaceHolder statusBarHolder, ImageView backIcon,
            ImageView shareIcon, ImageView moreIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.statusBarHolder = statusBarHolder;
        this.backIcon = backIcon;
        this.shareIcon = shareIcon;
        this.moreIcon = moreIcon;
    }

    /**
     * Subclasses must store the listener in handler themselves, since only the field is declared
     * here.
     */
    public abstract void setHandler(@Nullable PrivacyCollectListener handler);
}
