/*
 * Binds an emotion grid page and its page indicator. Five setters each store a value, set one
 * dirtyFlags bit and request a rebind, and executeBindings applies only the blocks whose bits are
 * set. No LiveData is observed, so values change only through the setters and onFieldChange always
 * returns false. The emotions list and listener go to the recycler binder, while the three
 * integers configure the indicator.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;
import fm.qingting.lib.zhibo.R;
import fm.qingting.lib.zhibo.view.emotion.EmotionListView;
import fm.qingting.lib.zhibo.view.indicator.IndicatorView;

import emotion.EmotionItem;
import app.ui.recycler.RecyclerBinder;
import adapter.VisibilityBindingAdapter;
import fm.qingting.live.BR;

import java.util.List;

/**
 * Bits of dirtyFlags: 0x1 listener, 0x2 pageIndex, 0x4 columnCount, 0x8 emotions, 0x10 rowCount,
 * 0x20 full invalidation.
 */
public class EmotionIndicatorBinding extends EmotionPanelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id; mapBindings fills all three slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public EmotionIndicatorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EmotionIndicatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots because nothing is observed; slot 0 is the root layout, 1 the
        // emotion list and 2 the indicator.
        super(bindingComponent, root, 0
            , (IndicatorView) bindings[2]
            , (DataBindingRecyclerView) bindings[1]
            );
        this.indicator.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emotionList.setTag(null);
        setRootTag(root);
        // Starts with the full-invalidation bit so the first pass sets every indicator property
        // and binds the list.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is assigned outright because it selects every block in executeBindings.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.listener routes to setEmotionListener; an unknown id returns false, and a value of
        // another type fails its cast.
        if (BR.listener == variableId) {
            setEmotionListener((EmotionListView.OnEmotionItemClickHandler) variable);
        }
        else if (BR.pageIndex == variableId) {
            setPageIndex((Integer) variable);
        }
        else if (BR.columnCount == variableId) {
            setColumnCount((Integer) variable);
        }
        else if (BR.emotions == variableId) {
            setEmotions((List<EmotionItem>) variable);
        }
        else  if (BR.rowCount == variableId) {
            setRowCount((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPageIndex(@Nullable Integer PageIndex) {
        this.pageIndex = PageIndex;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.pageIndex);
        super.requestRebind();
    }
    @Override
    public void setColumnCount(@Nullable Integer ColumnCount) {
        this.columnCount = ColumnCount;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.columnCount);
        super.requestRebind();
    }
    @Override
    public void setEmotions(@Nullable List<EmotionItem> Emotions) {
        this.emotions = Emotions;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.emotions);
        super.requestRebind();
    }
    @Override
    public void setEmotionListener(@Nullable EmotionListView.OnEmotionItemClickHandler EmotionListener) {
        this.emotionListener = EmotionListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setRowCount(@Nullable Integer RowCount) {
        this.rowCount = RowCount;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.rowCount);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        EmotionListView.OnEmotionItemClickHandler emotionListener = this.emotionListener;
        Integer pageIndex = this.pageIndex;
        Integer columnCount = this.columnCount;
        List<EmotionItem> emotions = this.emotions;
        Integer rowCount = this.rowCount;
        // 0x29 covers emotions, the listener and full invalidation, the inputs of the recycler
        // bind.
        long dirtyFlagsOne = dirtyFlags & 0x29L;
        boolean isSingleColumn = false;
        long dirtyFlagsTwo = dirtyFlags & 0x22L;
        // fewer than two pages hide the indicator
        if (dirtyFlagsTwo != 0 && ViewDataBinding.safeUnbox(pageIndex) < 2) {
            isSingleColumn = true;
        }
        long dirtyFlagsThree = dirtyFlags & 0x24L;
        long dirtyFlagsFour = dirtyFlags & 0x30L;
        // isSingleColumn stays false when pageIndex is not dirty, but this block is then skipped
        // as well.
        if ((dirtyFlagsTwo) != 0) {
            this.indicator.setCount(pageIndex);
            VisibilityBindingAdapter.bindGone(this.indicator, isSingleColumn);
        }
        if ((dirtyFlagsThree) != 0) {
            // columnCount is passed as the current position and reapplied only when it or the
            // whole binding is dirty.
            this.indicator.setCurrent(columnCount);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            IndicatorView view = this.indicator;
            // The gap comes from a dimension resource that setters never change, so it is set only
            // on full invalidation.
            view.setGap(view.getResources().getDimension(R.dimen.indicator_margin));
        }
        if ((dirtyFlagsFour) != 0) {
            // rowCount is handed to setIndicatorDrawable whenever it changes or on full
            // invalidation.
            this.indicator.setIndicatorDrawable(rowCount);
        }
        if ((dirtyFlagsOne) != 0) {
            // A null list or listener is passed straight to the binder.
            RecyclerBinder.bind(this.emotionList, emotions, emotionListener);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local field slots, no observed change can arrive, so nothing is ever marked
        // dirty here.
        return false;
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
