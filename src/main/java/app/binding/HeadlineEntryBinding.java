/*
 * Abstract data binding base for the headline entry layout. It holds the layout's root frame, four
 * images and three texts, plus the HeadlineData being shown, and offers static inflate helpers.
 * Subclasses implement setEntryState to take the data and refresh the views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fm.qingting.lib.zhibo.R;
import fm.qingting.lib.zhibo.view.headline.HeadlineEntryView;

public abstract class HeadlineEntryBinding extends ViewDataBinding {

    public final FrameLayout rootLayout;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final ImageView fourthImage;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    /**
     * Returned unchanged by getEntryState.
     */
    protected HeadlineEntryView.HeadlineData entryState;


    protected HeadlineEntryBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout layout, ImageView firstImage, ImageView secondImage, ImageView thirdImage, ImageView fourthImage, TextView firstText, TextView secondText, TextView thirdText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = layout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    /**
     * Delegates to the four-argument form using DataBindingUtil's default binding component.
     */
    public static HeadlineEntryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attached) {
        return inflate(inflater, root, attached, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HeadlineEntryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attached, Object bindingComponent) {
        // The cast holds only if view_liveshow_headline_entry is bound to a subclass of this type;
        // attached decides whether the inflated view is added to root.
        return (HeadlineEntryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_liveshow_headline_entry, root, attached, bindingComponent);
    }

    public HeadlineEntryView.HeadlineData getEntryState() {
        return entryState;
    }

    /**
     * Implemented by the concrete binding, which also decides how the views react to null.
     */
    public abstract void setEntryState(@Nullable HeadlineEntryView.HeadlineData data);
}
