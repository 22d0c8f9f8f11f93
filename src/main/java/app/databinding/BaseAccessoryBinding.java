package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fm.qingting.live.view.TitleBarView;

/**
 * Abstract binding for a title bar part with left and right icons, a right text and a background
 * view.
 */
public abstract class BaseAccessoryBinding extends ViewDataBinding {

    public final View backgroundView;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final TextView rightText;

    protected TitleBarView.TitleBarClickListener mTitleBarClickListener;

    /**
     * This is boxed, so it can be null, which is a different state from a color int of 0.
     */
    protected Integer mRightTextColor;

    protected BaseAccessoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View backgroundView, ImageView leftIcon, ImageView rightIcon, TextView rightText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundView = backgroundView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.rightText = rightText;
    }

    public abstract void setTitleBarClickListener(TitleBarView.TitleBarClickListener titleBarClickListener);

    public abstract void setRightTextColor(Integer rightTextColor);
}
