/*
 * Stores six ImageViews in public final fields, taking icons one to six from the constructor in
 * that order. The handler and view model fields have no setters here, so only subclasses can
 * assign them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Six icons bound to a RoomFansRankViewModel, with clicks sent to a ClickListener.
 */
public abstract class ImageGridBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconFive;

    @NonNull
    public final ImageView iconFour;

    @Bindable
    protected fm.qingting.live.page.streaming.StreamingActivity.ClickListener mHandler;

    @NonNull
    public final ImageView iconOne;

    @NonNull
    public final ImageView iconSix;

    @Bindable
    protected fm.qingting.live.page.streaming.roomfansrank.RoomFansRankViewModel mViewModel;

    @NonNull
    public final ImageView iconThree;

    @NonNull
    public final ImageView iconTwo;

    /**
     * The field declarations are interleaved with the variables, but the assignments follow the
     * parameter order: the first ImageView passed becomes iconOne and the last becomes iconSix.
     */
    protected ImageGridBinding(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount
            , ImageView iconOne, ImageView iconTwo, ImageView iconThree, ImageView iconFour, ImageView iconFive, ImageView iconSix) {

        super(bindingComponent, root, localFieldCount);

        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
    }
}
