/*
 * Binds one FansRankItem, a BaseCallback and a selected flag onto a rank row. setVariable sends
 * each id to a setter that stores the value, ORs its bit and requests a rebind. executeBindings
 * takes and clears the bits. It refills every row view from the item when the item changed or on a
 * full rebind, then applies the selected state and, on a full rebind only, attaches the throttled
 * row click. A tap reaches onCallbackClick, which reads the handler and the item at that moment.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import adapter.ImageBindingAdapter;
import adapter.VisibilityBindingAdapter;
import adapters.TextBindingAdapter;
import app.callback.ClickHandler;
import fansrank.BaseCallback;
import fansrank.FansRankItem;
import fm.qingting.live.BR;
import resources.ResourceUtils;

/**
 * Binding of liveshow_fans_rank_list_item, one row of a fans rank list. imageFirst is the avatar,
 * imageSecond the level icon (loaded by RankLevelHolder), imageThird the rank medal of the first
 * three, imageFourth the trend icon, animationView the live mark; textFirst the rank, textSecond
 * the nickname (rankId), textThird the count text and textFourth the amount or gap line (getNickname). A click on the row hands the
 * item to the list's BaseCallback. Dirty bits: 0x1 item, 0x2 detail, 0x4 selected, 0x8 full rebind.
 */
public class LiveshowFansRankListItemBinding extends LottieItemBinding implements ClickHandler.ClickCallback {
    /**
     * Both are null because there are no included layouts and no views found by id only; every
     * mapped view carries a binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final View rootView;
    private final View.OnClickListener rowClickListener;
    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x8.
     */
    private long mDirtyFlags = -1L;

    public LiveshowFansRankListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots, indices 0 to 9, matching the root and the nine casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private LiveshowFansRankListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no local observable fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (LottieAnimationView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
        );
        this.rootView = (View) bindings[0];
        this.rootView.setTag(null);
        this.imageFirst.setTag(null);
        this.imageSecond.setTag(null);
        this.imageThird.setTag(null);
        this.imageFourth.setTag(null);
        this.animationView.setTag(null);
        this.textFirst.setTag(null);
        this.textSecond.setTag(null);
        this.textThird.setTag(null);
        this.textFourth.setTag(null);
        setRootTag(root);
        // Id 1 is the only source, and onCallbackClick does not look at it.
        this.rowClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in all three tests of executeBindings (0x9, 0xc and 0x8), so the next pass
            // redoes the whole row.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false, and the handler variable goes to setDetail. A value of the
        // wrong type fails its cast with ClassCastException.
        if (BR.item == variableId) {
            setItem((FansRankItem) variable);
        } else if (BR.handler == variableId) {
            setDetail((BaseCallback) variable);
        } else if (BR.selected == variableId) {
            setSelected((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable FansRankItem Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    /**
     * The handler is read only when a click arrives, so bit 0x2 gates no view work.
     */
    public void setDetail(@Nullable BaseCallback Detail) {
        this.detail = Detail;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.selected = Selected;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FansRankItem item = this.item;
        // 0x9 is the item bit or a full rebind. A null item skips the block, so the row keeps what
        // it showed before.
        if ((dirtyFlags & 0x9L) != 0 && item != null) {
            int placeholder = item.getAvatarPlaceholder();
            // Only circle and the placeholder are set. With an avatar url the image is
            // circle-cropped; with an empty url and no srcRes, loadImage just shows the
            // placeholder, or clears the view when the placeholder id is 0.
            ImageBindingAdapter.loadImage(this.imageFirst, item.getAvatarUrl(),
                    placeholder != 0 ? ResourceUtils.getDrawable(this.imageFirst.getContext(), placeholder) : null,
                    null, null, Boolean.TRUE, null, null, null, null, null, false, null);
            // Only the first three carry a medal; the others show their rank number.
            Integer rank = item.getRank();
            // Example: rank 2 shows imageThird and hides textFirst, while rank 4 or a null rank
            // does the reverse.
            boolean medal = rank != null && rank >= 1 && rank <= 3;
            VisibilityBindingAdapter.setVisible(this.imageThird, medal);
            // The icon is set even when the medal view is gone.
            this.imageThird.setImageResource(item.getRankIcon());
            VisibilityBindingAdapter.setVisible(this.textFirst, !medal);
            TextBindingAdapter.setText(this.textFirst, item.getRankText());
            this.textFirst.setTextColor(ViewDataBinding.getColorFromResource(this.textFirst, item.getIndexColor()));
            Integer trendIcon = item.getTrendIcon();
            VisibilityBindingAdapter.setVisible(this.imageFourth, trendIcon != null);
            // With no trend icon the view is gone, and resource id 0 clears its image.
            this.imageFourth.setImageResource(trendIcon != null ? trendIcon : 0);
            VisibilityBindingAdapter.setVisible(this.animationView, item.isLive());
            TextBindingAdapter.setText(this.textSecond, item.getRankId());
            this.textSecond.setTextColor(ViewDataBinding.getColorFromResource(this.textSecond, item.getHeadColor()));
            TextBindingAdapter.setText(this.textThird, item.getCountText(this.textThird));
            this.textThird.setTextColor(ViewDataBinding.getColorFromResource(this.textThird, item.getSecondLineValueColor()));
            TextBindingAdapter.setText(this.textFourth, item.getNickname(this.textFourth));
            this.textFourth.setTextColor(ViewDataBinding.getColorFromResource(this.textFourth, item.getSecondLineColor()));
            this.rootView.setBackgroundResource(item.getItemBackground());
        }
        // 0xc is the selected bit or a full rebind; a null selected unboxes to false.
        if ((dirtyFlags & 0xcL) != 0) {
            this.rootView.setSelected(ViewDataBinding.safeUnbox(this.selected));
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached once; setOnClick passes at most one click per 600 ms.
            VisibilityBindingAdapter.setOnClick(this.rootView, this.rowClickListener, null);
        }
    }

    @Override
    public final void onCallbackClick(int sourceId, View callbackView) {
        // The handler is read once into a local, so the null check and the call see the same
        // handler.
        BaseCallback detail = this.detail;
        // With no handler the click does nothing.
        if (detail != null) {
            // The item is read at tap time and is null if none was set.
            detail.onItemClick(this.item);
        }
    }
}
