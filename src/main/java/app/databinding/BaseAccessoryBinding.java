/*
 * Abstract data-binding base for a title-bar layout. A generated subclass passes four views to the
 * constructor, which stores them as public final fields. Two abstract setters, for a click
 * listener and a badge count, are left for the subclass to implement against the protected fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fm.qingting.live.view.TitleBarView;

public abstract class BaseAccessoryBinding extends ViewDataBinding {

    public final View backgroundView;

    public final ImageView leftButton;

    public final ImageView rightButton;

    public final TextView rightText;

    /**
     * Click listener of the type TitleBarView declares; it stays null until something assigns it.
     */
    protected TitleBarView.TitleBarClickListener mClickListener;

    /**
     * This is boxed, so it can be null, which is a different state from a count of 0.
     */
    protected Integer mBadgeCount;

    /**
     * Stores the view references and nothing more. The _localFieldCount value goes to
     * ViewDataBinding, which sizes its table of observed fields from it.
     */
    protected BaseAccessoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View backgroundView, ImageView leftButton, ImageView rightButton, TextView rightText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundView = backgroundView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.rightText = rightText;
    }

    public abstract void setClickListener(TitleBarView.TitleBarClickListener clickListener);

    public abstract void setBadgeCount(Integer badgeCount);
}
